/*
 * A Swing form showing a combo box of gateway devices and two radio-button pairs, one for a device
 * kind and one for an up/down part, with all four buttons starting hidden and disabled so the
 * owning page decides which to show. setChoices fills the combo and, with more than one gateway,
 * puts an empty placeholder first so no gateway is preselected; getChoiceInterfaceAddress turns
 * that placeholder or an empty box into null. A custom renderer labels each gateway with a name
 * looked up from its address in the database, falling back to the hex address and the bean's own
 * name. The button groups are created here but left empty for the caller to fill.
 */
package crs.etpro.configure.wizard;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.Utils;

import java.awt.Component;
import java.sql.SQLException;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;

import org.openide.util.NbBundle;

/**
 * Pannello per la scelta del transceiver
 */
public class SelectWirelessInterfacePanel extends javax.swing.JPanel {

    public static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");

    /** Creates new form SelectWirelessInterfacePanel */
    public SelectWirelessInterfacePanel() {
        initComponents();
    }

    public void setChoices(Map<Integer, DeviceBean> gateways) {
        // Capacity size + 1 leaves room for the placeholder; entries follow the map's iteration
        // order.
        Vector<DeviceBean> deviceBeansVector = new Vector<DeviceBean>(gateways.size() + 1);
        deviceBeansVector.addAll(gateways.values());
        // Example: three gateways give four entries with the placeholder at index 0, which
        // DefaultComboBoxModel selects as the first item, forcing an explicit pick; a single
        // gateway is listed alone and preselected; no gateways leave the box empty with no
        // selection.
        if (gateways.size() > 1) {
            deviceBeansVector.add(0, DeviceBean.newNull());
        }

        cbInterfaces.setModel(new DefaultComboBoxModel<DeviceBean>(deviceBeansVector));
    }

    public Integer getChoiceInterfaceAddress() {
        DeviceBean selectedBean = (DeviceBean) cbInterfaces.getSelectedItem();
        // The placeholder is recognized through isNull, so any bean from DeviceBean.newNull counts
        // as no choice.
        if (selectedBean == null || selectedBean.isNull()) {
            return null;
        }
        return selectedBean.getAddress();
    }

    /**
     * The count includes the placeholder when setChoices added one, so three gateways report four.
     */
    public int getNumberOfInterface() {
        return cbInterfaces.getItemCount();
    }

    public JComboBox getInterfacesComboBox() {
        return cbInterfaces;
    }

    public JRadioButton getTastoRadioButton() {
        return rbTasto;
    }

    public JRadioButton getReleRadioButton() {
        return rbRele;
    }

    public ButtonGroup getDeviceTypeButtonGroup() {
        return bgDeviceType;
    }

    public JRadioButton getFBPartUpButton() {
        return rbUp;
    }

    public JRadioButton getFBPartDownButton() {
        return rbDown;
    }

    public ButtonGroup getFBPartButtonGroup() {
        return rbFBPart;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        bgDeviceType = new javax.swing.ButtonGroup();
        rbFBPart = new javax.swing.ButtonGroup();
        cbInterfaces = new JComboBox<>();
        m_label = new javax.swing.JLabel();
        rbRele = new javax.swing.JRadioButton();
        rbTasto = new javax.swing.JRadioButton();
        rbUp = new javax.swing.JRadioButton();
        rbDown = new javax.swing.JRadioButton();

        // Every row, including the placeholder, goes through the address-lookup renderer below.
        cbInterfaces.setRenderer(deviceBeanListCellRenderer);

        m_label.setText(RESOURCE_BUNDLE.getString("LBL_CGW_SelectWirelessInterface_Interface"));

        rbRele.setText(RESOURCE_BUNDLE.getString("LBL_CGW_SelectWirelessInterface_ReleDevice"));
        // Hidden and disabled by default; the owning page turns buttons on per application type.
        rbRele.setEnabled(false);
        rbRele.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        rbRele.setVisible(false);

        rbTasto.setText(RESOURCE_BUNDLE.getString("LBL_CGW_SelectWirelessInterface_TastoDevice"));
        rbTasto.setEnabled(false);
        rbTasto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        rbTasto.setVisible(false);

        rbUp.setText(RESOURCE_BUNDLE.getString("LBL_CGW_SelectWirelessInterface_FBPartUp"));
        rbUp.setEnabled(false);
        rbUp.setVisible(false);

        rbDown.setText(RESOURCE_BUNDLE.getString("LBL_CGW_SelectWirelessInterface_FBPartDown"));
        rbDown.setEnabled(false);
        rbDown.setVisible(false);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The combo has minimum width 0 and preferred width 305, and takes up any extra horizontal
        // space.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(rbDown).addComponent(rbUp).addComponent(rbTasto).addComponent(rbRele).addGroup(layout.createSequentialGroup().addComponent(m_label).addGap(18, 18, 18).addComponent(cbInterfaces, 0, 305, Short.MAX_VALUE))).addContainerGap()));
        // The stretchable gap with preferred height 259 pushes the radio buttons to the bottom, in
        // the order rbUp, rbDown, rbRele, rbTasto.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cbInterfaces, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(m_label)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 259, Short.MAX_VALUE).addComponent(rbUp).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rbDown).addGap(6, 6, 6).addComponent(rbRele).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rbTasto).addContainerGap()));
        m_label.getAccessibleContext().setAccessibleName("");
        m_label.getAccessibleContext().setAccessibleDescription("");
    }

    private ListCellRenderer deviceBeanListCellRenderer = new DefaultListCellRenderer() {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // A single space instead of an empty string keeps the placeholder row at normal text
            // height.
            String beanName = " ";
            if (value instanceof DeviceBean) {
                if (!((DeviceBean) value).isNull()) {
                    int addr = ((DeviceBean) value).getAddress();
                    try {
                        // This database lookup runs on every render call for a real gateway.
                        DeviceDescription rfDevInterface = Utils.getDeviceDescriptor(addr);
                        beanName = CoreUtils.getDeviceName(rfDevInterface);
                    } catch (SQLException ex) {
                        Logger.getLogger(getClass().getSimpleName()).log(Level.INFO, "Error during the request of a RF Interface. (The device may be present) ", ex);
                        // Example: address 419 with name "Gw" renders as "01A3 Gw"; the exception
                        // is only logged at INFO.
                        beanName = String.format("%04X %s", addr, ((DeviceBean) value).getName());
                    }
                }
            }
            // The computed text, not the bean, goes to the default renderer so the label shows
            // that text.
            return super.getListCellRendererComponent(list, beanName, index, isSelected, cellHasFocus);
        }
    };
    // Variables declaration
    private javax.swing.ButtonGroup bgDeviceType;
    /**
     * Raw type; its items are DeviceBean instances, which getChoiceInterfaceAddress casts back.
     */
    private javax.swing.JComboBox cbInterfaces;
    private javax.swing.JLabel m_label;
    private javax.swing.JRadioButton rbDown;
    private javax.swing.ButtonGroup rbFBPart;
    private javax.swing.JRadioButton rbRele;
    private javax.swing.JRadioButton rbTasto;
    private javax.swing.JRadioButton rbUp;
}
