/*
 * Renders list entries of mixed types as text chosen by each value's runtime type. Group and scene
 * descriptions show their index with a name, integers and strings show as they are, and link
 * warnings show their error message. A value of any other type, or null, gets empty text, while
 * the superclass call still supplies the selection colors.
 */
package crs.etpro.maintenance.dialog.customrenderers;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.model.warning.GoNumberLinkWarningBean;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

@SuppressWarnings("serial") public final class IndexListCellRendererImpl extends DefaultListCellRenderer {
    @Override
    public Component getListCellRendererComponent(
	    @SuppressWarnings("rawtypes") JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	java.awt.Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

	JLabel renderer = (JLabel) c;
	String text = "";
	if (value instanceof GroupDescription) {
	    GroupDescription gd = (GroupDescription) value;
	    String groupName = CoreUtils.getGroupName(gd);
	    // The name is appended only when present: index 5 with the name "Hall" gives "5 - Hall",
	    // and with a null or empty name just "5".
	    String groupNameText = groupName != null && !groupName.isEmpty() ? (" - " + groupName) : "";
	    text = gd.getGroupIndex() + groupNameText;
	}
	if (value instanceof SceneDescription) {
	    SceneDescription sd = (SceneDescription) value;
	    text = sd.getSceneIndex() + " " + sd.getSceneName();
	}
	if (value instanceof Integer) {
	    text = Integer.toString((Integer) value);
	}
	if (value instanceof GoNumberLinkWarningBean) {
	    text = ((GoNumberLinkWarningBean) value).getGoNumberLinkMessageError();
	}
	if (value instanceof String) {
	    text = (String) value;
	}
	renderer.setText(text);

	return renderer;
    }
}
