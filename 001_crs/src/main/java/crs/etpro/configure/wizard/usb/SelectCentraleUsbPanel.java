/*
 * Collects the settings for programming a USB interface: the setup, the catalog model, the
 * individual address and the mode. setSelectCentraleUsbModel fills the setup and catalog boxes and
 * the mode, then copies area and line from the selected setup's physical address. Each later
 * change of setup does the same through the setup box's listener. The getters read the current
 * selections, and getAddress packs the three spinners into one number.
 */
package crs.etpro.configure.wizard.usb;

import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Setup;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.openide.util.NbBundle;

/**
 * Panel of the USB interface wizard: the setup (central) the interface is programmed for, the
 * interface model, its individual address (area.line.device; area and line follow the setup) and
 * whether it works as a normal interface or as the configurator (cEMI).
 */
public class SelectCentraleUsbPanel extends JPanel {

    /**
     * The order of the constants is the order shown in the mode box.
     */
    public enum UsbConfigurationMode {
        NORMAL, CONFIGURATOR
    }

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    private final DefaultComboBoxModel setupModel = new DefaultComboBoxModel();
    private final DefaultComboBoxModel catalogModel = new DefaultComboBoxModel();
    /**
     * Starts with NORMAL selected, because the model selects the first item it is given.
     */
    private final DefaultComboBoxModel modeModel = new DefaultComboBoxModel(UsbConfigurationMode.values());
    /**
     * Area and line each fit in four bits (0..15); the device takes the low byte (1..255).
     */
    private final SpinnerNumberModel areaModel = new SpinnerNumberModel(0, 0, 15, 1);
    private final SpinnerNumberModel lineModel = new SpinnerNumberModel(0, 0, 15, 1);
    private final SpinnerNumberModel deviceModel = new SpinnerNumberModel(255, 1, 255, 1);

    public SelectCentraleUsbPanel() {
        initComponents();
    }

    public void setSelectCentraleUsbModel(List<Setup> setups, List<CatalogItem> catalogItems, UsbConfigurationMode mode) {
        setupModel.removeAllElements();
        for (Setup setup : setups) {
            // The first setup added becomes the selection, because DefaultComboBoxModel selects
            // its first element.
            setupModel.addElement(setup);
        }
        catalogModel.removeAllElements();
        for (CatalogItem item : catalogItems) {
            catalogModel.addElement(item);
        }
        modeModel.setSelectedItem(mode == null ? UsbConfigurationMode.NORMAL : mode);
        // Runs once for the setup selected by the fill; only area and line change, and the device
        // spinner keeps its value.
        followSetupAreaLine();
    }

    /**
     * The individual address as a 16-bit value: area in the high nibble, then line, then device.
     */
    public Integer getAddress() {
        return (areaModel.getNumber().intValue() << 12) | (lineModel.getNumber().intValue() << 8) | deviceModel.getNumber().intValue();
    }

    public Integer getIdCatalog() {
        CatalogItem item = (CatalogItem) catalogModel.getSelectedItem();
        // Null when the catalog list is empty.
        return item == null ? null : item.getIdCatalogItem();
    }

    public Integer getIdCentrale() {
        Setup setup = (Setup) setupModel.getSelectedItem();
        return setup == null ? null : setup.getId();
    }

    public UsbConfigurationMode getUsbConfigurationMode() {
        return (UsbConfigurationMode) modeModel.getSelectedItem();
    }

    public boolean isSetAsConfigurator() {
        return getUsbConfigurationMode() == UsbConfigurationMode.CONFIGURATOR;
    }

    private void followSetupAreaLine() {
        Setup setup = (Setup) setupModel.getSelectedItem();
        // A setup without a physical address leaves the area and line spinners as they were.
        if (setup != null && setup.getPhysicalAddress() != null) {
            int address = setup.getPhysicalAddress();
            // Reverses getAddress: from 0x1203 the area is (0x1203 >> 12) & 0x0F = 1 and the line
            // is (0x1203 >> 8) & 0x0F = 2.
            areaModel.setValue((address >> 12) & 0x0F);
            lineModel.setValue((address >> 8) & 0x0F);
        }
    }

    private void initComponents() {
        JComboBox setupCBox = new JComboBox(setupModel);
        setupCBox.setRenderer(ComboBoxUtils.<Setup>setupDescrComboBoxFactory());
        setupCBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                followSetupAreaLine();
            }
        });
        JComboBox catalogCBox = new JComboBox(catalogModel);
        catalogCBox.setRenderer(ComboBoxUtils.catalogItemDescrComboBoxFactory());
        JPanel address = new JPanel(new GridLayout(1, 3, 5, 5));
        address.add(new JSpinner(areaModel));
        address.add(new JSpinner(lineModel));
        address.add(new JSpinner(deviceModel));

        setBorder(BorderFactory.createEmptyBorder(15, 5, 5, 5));
        setLayout(new GridLayout(4, 2, 5, 5));
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_Setup")));
        add(setupCBox);
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_Device")));
        add(catalogCBox);
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_CUW_Address")));
        add(address);
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_CUW_Mode")));
        JComboBox modeCBox = new JComboBox(modeModel);
        // The label key is built from the constant name, for example LBL_CUW_Mode_CONFIGURATOR.
        modeCBox.setRenderer(ComboBoxUtils.buildLocalizerListCellRenderer(mode -> RESOURCE_BUNDLE.getString("LBL_CUW_Mode_" + mode)));
        add(modeCBox);
    }
}
