package crs.etpro.device.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * The "Details" tab of a device node: the catalog data above, the panel of the device kind
 * below.
 */
public class DeviceDetailsPanel extends JPanel {

    /**
     * This bundle is shared by every panel in the package for tab names and row labels.
     */
    static final java.util.ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/device/Bundle"); // NOI18N

    public DeviceDetailsPanel(InfoCatalogPanel catalogPanel, JPanel info) {
        super(new BorderLayout());
        setName(RESOURCE_BUNDLE.getString("DeviceDetailsPanel_Name"));
        add(catalogPanel, BorderLayout.NORTH);
        add(info, BorderLayout.CENTER);
    }

    /**
     * Adds a label and its value component as one row of a form laid out by GridBagLayout.
     */
    static void addRow(JPanel form, int row, String labelKey, Component value) {
        // The layout is replaced only when it is not already GridBagLayout, so later rows reuse
        // it.
        if (!(form.getLayout() instanceof GridBagLayout)) {
            form.setLayout(new GridBagLayout());
        }
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 4, 2, 8);
        form.add(new JLabel(RESOURCE_BUNDLE.getString(labelKey)), c);
        // Fresh constraints are used so the label's anchor and insets do not carry over to the
        // value.
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = row;
        // The value column takes all extra width and stretches horizontally.
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 4, 2, 4);
        form.add(value, c);
    }

    /**
     * A read-only value of a form row; null is shown as an empty text.
     */
    static JLabel value(Object value) {
        // Null is shown as empty text, never as "null".
        return new JLabel(value == null ? "" : value.toString());
    }
}
