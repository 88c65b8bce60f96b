/*
 * Lays out a labelled row of three spinners for an individual address: area and line each from 0
 * to 15, and device from 1 to 255 starting at 255.
 */
package crs.etpro.configure.wizard.usb;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.openide.util.NbBundle;

/**
 * Shows the individual address (area, line, device) of the USB interface.
 */
public class SelectAddressPanel extends JPanel {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");

    public SelectAddressPanel() {
        setBorder(BorderFactory.createEmptyBorder(15, 5, 5, 5));
        // One row of four cells: the label, then area, line and device.
        setLayout(new GridLayout(1, 4, 5, 5));
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_CUW_Address")));
        add(new JSpinner(new SpinnerNumberModel(0, 0, 15, 1)));
        add(new JSpinner(new SpinnerNumberModel(0, 0, 15, 1)));
        add(new JSpinner(new SpinnerNumberModel(255, 1, 255, 1)));
    }
}
