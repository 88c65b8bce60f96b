/*
 * Renders each FunctionalBlock of a list as a label with a 20 by 20 icon scaled from the block's
 * image and a localized name. The superclass call applies the list's selection colors first, then
 * the text and icon are replaced here. A block with an empty name gets empty text, a device entry
 * (fbid -1) shows a device name with a device label, and any other block shows its custom id and
 * block name.
 */
package crs.etpro.maintenance.dialog.customrenderers;

import crs.etpro.maintenance.FunctionalBlock;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import org.openide.util.NbBundle;

@SuppressWarnings("serial") 
public final class FbListCellRendererImpl extends DefaultListCellRenderer {
    ImageIcon alertIcon = new ImageIcon("");

    @Override
    public Component getListCellRendererComponent(@SuppressWarnings("rawtypes") JList list, Object value,
	    int index, boolean isSelected, boolean cellHasFocus) {
	java.awt.Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

	JLabel renderer = (JLabel) c;
	String text = "";

	// Any value that is not a FunctionalBlock throws ClassCastException here.
	FunctionalBlock fb = (FunctionalBlock) value;
	Image img = fb.getImage();
	// The superclass already cleared the icon for a non-Icon value, so a block without an image
	// shows no icon.
	if (img != null) {
	    setImage(renderer, img);
	}

	text = "".equalsIgnoreCase(fb.getFb().getName()) ? "" : getViewText(fb);

	renderer.setText(text);

	return renderer;
    }

    private String getViewText(FunctionalBlock fb) {
        String text;
        if (fb.getFb().getFbid() == -1) {
            text = NbBundle.getBundle("crs/etpro/core/Bundle").getString(fb.getDeviceBean().getName()) + " ("
                    + NbBundle.getBundle("crs/etpro/maintenance/Bundle").getString("Diagnostic_Lbl_Device") + ")"; 
        } else {
            // For example, custom id 12 gives "12 - " followed by the name looked up in the core
            // bundle under the block's name.
            text = fb.getCustomFbid() + " - "
                    + NbBundle.getBundle("crs/etpro/core/Bundle").getString(fb.getFb().getName());
        }
        return text;
    }

    private void setImage(JLabel renderer, Image img) {
        // Draws the image scaled into a new transparent 20 by 20 ARGB buffer, so every icon has
        // the same size whatever the source size.
        BufferedImage bi = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics g = bi.createGraphics();
        // this will draw the image
        g.drawImage(img, 0, 0, 20, 20, null);

        ImageIcon newIcon = new ImageIcon(bi);
        renderer.setIcon(newIcon);
    }

}
