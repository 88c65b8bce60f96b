/*
 * Shows, in a scrollable list, one line per channel that DbUtils.getGroup returns for the device's
 * configurator, its physical address and the block's id. The list is filled once in the
 * constructor and does not follow later changes.
 */
package crs.etpro.device.panels;

import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.functional.FunctionalLogic;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Tab of a functional block: the groups the block belongs to, as stored for its configurator.
 */
public class GroupPanel extends JPanel {

    private final DefaultListModel groups = new DefaultListModel();

    public GroupPanel(FunctionalBlockBean fb, DeviceDescription device) {
        super(new BorderLayout());
        setName(DeviceDetailsPanel.RESOURCE_BUNDLE.getString("GroupPanel_Name"));
        FunctionalLogic logic = new FunctionalLogic();
        // A FunctionalLogic is created once and reused for every channel in this loop.
        for (ChannelDescription channel : DbUtils.getGroup(device.getIdCentraleByMe(), device.getPhysicalAddress(), fb.getFbid())) {
            // A channel with a group description shows the label FunctionalLogic computes from
            // that description. A channel without one falls back to the bundle's pattern filled
            // with its group index.
            String label = channel.getGroupDescription() != null
                    ? logic.computePresentationLabel(channel.getGroupDescription())
                    : MessageFormat.format(DeviceDetailsPanel.RESOURCE_BUNDLE.getString("GroupPanel_Group"), channel.getGroupIndex());
            groups.addElement(label);
        }
        // The JList reads the model filled above, so its rows come out in the order DbUtils
        // returned the channels.
        add(new JScrollPane(new JList(groups)), BorderLayout.CENTER);
    }
}
