package crs.etpro.maintenance.components;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.panels.PropertyFbTable;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.maintenance.FunctionalBlock;
import crs.etpro.maintenance.dialog.customrenderers.FbListCellRendererImpl;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.openide.util.NbBundle;

/**
 * Description of FunctionalBlocksPanel.
 * Panel for the list of FunctionalBlocks of a device and
 * the display of the parameters of the selected FunctionalBlock
 */
public class FunctionalBlocksPanel extends JPanel
{
    //<editor-fold defaultstate="collapsed" desc="members">
    /**
    Resource bundle for direct string access
    */
    private ResourceBundle RESOURCE_BUNDLE=
                        NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    /**
     * Set by setDevice; the selection handler reads it, so the list must only be filled through
     * setDevice.
     */
    private IMaintenanceDevice m_device;
    private IPolymorphicFbsHandler m_polymorphicFbsHandler;
    //</editor-fold>
    public FunctionalBlocksPanel()
    {
        initComponents();
        tableParameters.setRowHeight(16); //standard height of each row
        // Looked up once per panel; setDevice relies on it being non-null for every device.
        m_polymorphicFbsHandler = CoreUtils.getPlantLibrary()
                                  .getAnomalousDevicesHandler()
                                  .getPolymorphicFbsHandler();
    }

    /**
     * Rebuilds the block list for the given device and clears the parameter table, so no
     * parameters stay shown from the previously selected block.
     */
    public void setDevice(IMaintenanceDevice device)
    {
        m_device = device;
        DeviceBean customDevice = device.getDeviceBean();
        // Filled first with one entry per raw functional block; used as is when the device has no
        // polymorphic blocks or when the check throws.
        List<FunctionalBlock> customFb = new ArrayList<FunctionalBlock>();
        for (FunctionalBlockBean fb : customDevice.getFunctionalBlocks()) {
            customFb.add(new FunctionalBlock(m_polymorphicFbsHandler,
                customDevice, fb, null));
        }
        //Adapt GUI to polymorphic FBs if the device has any
        try {
            // If this check throws, the raw list built above is kept and the error is only
            // reported.
            if (m_polymorphicFbsHandler.hasPolymorphicFbs(device.getDeviceBean()))
            {
                // Polymorphic devices replace the raw list entirely, so the raw entries must be
                // dropped before the shrunk blocks are added.
                customFb.clear();
                List<InfoBean> infos = new ArrayList<InfoBean>();
                // customDevice is reassigned to the shrunk bean; the entries below must wrap this
                // bean, not the original one.
                customDevice =  m_polymorphicFbsHandler.shrinkPolymorphicFbs(customDevice, infos, device.getIdConfigurator());
                for (FunctionalBlockBean fb : customDevice.getFunctionalBlocks()) {
                    // Each shrunk block is swapped for its to-persist form before wrapping.
                    FunctionalBlockBean cFb = m_polymorphicFbsHandler.getToPersistPolymorphicFb(customDevice, fb);
                    customFb.add(new FunctionalBlock(m_polymorphicFbsHandler, customDevice, cFb, null));
                }
                // Infos collected while shrinking are reported even when the list is empty.
                ErrorManager.getDefault().notify(infos);
            }
        }catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        // Sorting uses FunctionalBlock's natural order, so the list order does not depend on the
        // order the device bean returns.
        Collections.sort(customFb);
        listFunctionalBlocks.setListData(customFb.toArray());
        //remove all parameters
        ((PropertyFbTable) tableParameters).clear();
    }

    /**
     * Empties both the list and the table; m_device is left as it was.
     */
    public void clearData()
    {
        //remove all FunctionalBlocks
        listFunctionalBlocks.setListData(new FunctionalBlock[0]);
        //remove all parameters
        ((PropertyFbTable) tableParameters).clear();
    }
    //<editor-fold defaultstate="collapsed" desc=" GUI ">
    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {//GEN-BEGIN:initComponents
        pnlFunctionalBlocks = new JScrollPane();
        listFunctionalBlocks = new JList();
        lblParameters = new JLabel();
        pnlTableParameters = new JScrollPane();
        tableParameters = new PropertyFbTable();

        // Minimum and preferred size are equal, so the panel does not request to be smaller than
        // 540 by 160.
        setMinimumSize(new Dimension(540, 160));
        setPreferredSize(new Dimension(540, 160));
        // Single selection lets the handler read one block with getSelectedValue.
        listFunctionalBlocks.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listFunctionalBlocks.setCellRenderer(new FbListCellRendererImpl());
        listFunctionalBlocks.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                listFunctionalBlocksValueChanged(evt);
            }
        });

        pnlFunctionalBlocks.setViewportView(listFunctionalBlocks);

        lblParameters.setFont(new Font("Tahoma", 1, 11)); 
        lblParameters.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_Parameters"));

        pnlTableParameters.setAutoscrolls(true);
        // The parameter table is display only.
        tableParameters.setEnabled(false);
        pnlTableParameters.setViewportView(tableParameters);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlFunctionalBlocks, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblParameters)
                    .addComponent(pnlTableParameters, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE))
                .addContainerGap())
        );

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblParameters)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnlTableParameters, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE))
                    .addComponent(pnlFunctionalBlocks, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void listFunctionalBlocksValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_listFunctionalBlocksValueChanged
        // Acts on every selection change, whether it comes from the mouse, the keyboard or code.
        // Null when the list is cleared or the selection is removed; nothing is shown then.
        FunctionalBlock  fb = (FunctionalBlock) listFunctionalBlocks.getSelectedValue();
        if (fb != null)
            ((PropertyFbTable) tableParameters).setData(m_device.getDeviceBean(), fb.getFb().getFbid(), null, fb.get_fieldsPropReadOnly());
    }//GEN-LAST:event_listFunctionalBlocksValueChanged


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel lblParameters;
    private JList listFunctionalBlocks;
    private JScrollPane pnlFunctionalBlocks;
    private JScrollPane pnlTableParameters;
    private JTable tableParameters;
    // End of variables declaration//GEN-END:variables
    //</editor-fold>
}//End of public class FunctionalBlocksPanel extends JPanel
