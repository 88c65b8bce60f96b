/*
 * Shows, for one group, each datapoint type used by the functional blocks of the given devices,
 * next to its group address. The constructor stores the group, offset and devices. initComponents
 * then creates the scroll pane, and fillComponents collects the datapoint types and hands them to
 * displayDatapoints. displayDatapoints fills a new SpringLayout panel inside that scroll pane.
 * Addresses come from the plant library's index handler, using the group's configurator id, its
 * group index plus the offset, and the type name.
 */
package crs.etpro.functional.panels;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class GroupIndexCommandPanel extends JPanel {
    private GroupDescription m_groupDescr;
    private List<DeviceBean> m_devices;
    /**
     * Added to the group's own index before an address is requested.
     */
    private int               m_indexOffset;
    
     /** Creates new form GroupIndexCommandPanel */
    public GroupIndexCommandPanel(GroupDescription groupDescription, int indexOffset, List<DeviceBean> devices) {
        m_groupDescr = groupDescription;
        m_indexOffset = indexOffset;
        m_devices = devices;
        setName(NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_TITLE_GroupIndexCommands"));
        
        // initComponents has to run first, because displayDatapoints puts its panel into
        // scrollPnl, which is null until then.
        initComponents();
        fillComponents();
    }
    
    /**
     * Each call replaces the scroll pane's view with a fresh panel holding one row of name and
     * address label per shown type. Types whose name was already shown, or which are scene types,
     * are skipped.
     */
    private void displayDatapoints(Collection<DatapointTypeBean> dpts) throws ModelException {
        IKnxPlantLibrary pl = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        
        JPanel pnl = new JPanel();
        scrollPnl.setViewportView(pnl);
        
        // setup the layout
        SpringLayout layout = new SpringLayout();
        pnl.setLayout(layout);
        
        JComponent prevCompo = null;
        final int horizSpacing = 5;
        final int verticalSpacing = 5;
        List<JLabel> nameLabels = new ArrayList<JLabel>();
        // Deduplication goes by name, not by bean identity, so two beans with the same name give a
        // single row.
        Set<String> alreadyVisualizedDpts = new HashSet<String>();
        IKnxIndexHandler indexHandler = pl.getIndexHandler();
        for (DatapointTypeBean dpt : dpts) {
            // don't put GAs for "scene dpts"
            if (alreadyVisualizedDpts.contains(dpt.getName())
            ||  pl.getSceneIndexHandler().isSceneDpt(dpt)) {
                // we already visualized this DTP (multiple group objects point to
                //  the same object)
                // or the DPT is a scene DPT
                continue;
            }
            
            // Example: group index 3 with offset 16 asks for the address at index 19 for this
            // type's name.
            int addr = indexHandler.getAddress(m_groupDescr.getIdCentraleByMe(), m_groupDescr.getGroupIndex() + m_indexOffset, dpt.getName());
            
            String name = dpt.getName();
            alreadyVisualizedDpts.add(name);
            // The name was marked as shown before translation, so the set holds raw names and the
            // check above compares raw names.
            try {
                /*
                 * Localize the string. A missing translation is allowed:
                 *  the raw name is shown instead.
                 */
                name = NbBundle.getBundle("crs/etpro/core/Bundle").getString(name);
            }
            catch (MissingResourceException ex) {
                // nothing to do
            }
            
            // create the name of the datapoint type and the
            //  group address for this point
            JLabel lblName = new JLabel(name);
            JLabel lblAddress = new JLabel(CoreUtils.getHexAddress(addr));
            pnl.add(lblName);
            pnl.add(lblAddress);
            
            // Kept so the row heights can be summed after layout.
            nameLabels.add(lblName);
            
            // The first row hangs from the panel's top edge. Every later row hangs from the
            // previous address label, so rows stack downwards 5 pixels apart, each 5 pixels from
            // the left edge.
            if (prevCompo == null) {
                // apparently this is the first datapoint -> pin the component
                //  to the upper left corner of its container
                layout.putConstraint(SpringLayout.WEST, lblName,
                        horizSpacing,
                        SpringLayout.WEST,
                        pnl);
                layout.putConstraint(SpringLayout.NORTH, lblName,
                        verticalSpacing,
                        SpringLayout.NORTH,
                        pnl);
                
                layout.putConstraint(SpringLayout.WEST, lblAddress,
                        horizSpacing,
                        SpringLayout.EAST,
                        lblName);
                layout.putConstraint(SpringLayout.NORTH, lblAddress,
                        verticalSpacing,
                        SpringLayout.NORTH,
                        pnl);
            }
            else {
                // there are already GAs in the list -> place the new one below the
                //  last one
                layout.putConstraint(SpringLayout.WEST, lblName,
                        horizSpacing,
                        SpringLayout.WEST,
                        pnl);
                layout.putConstraint(SpringLayout.NORTH, lblName,
                        verticalSpacing,
                        SpringLayout.SOUTH,
                        prevCompo);
                
                layout.putConstraint(SpringLayout.WEST, lblAddress,
                        horizSpacing,
                        SpringLayout.EAST,
                        lblName);
                layout.putConstraint(SpringLayout.NORTH, lblAddress,
                        verticalSpacing,
                        SpringLayout.SOUTH,
                        prevCompo);
            }
      
            // The address label is the anchor for the next row; it shares its row's top edge with
            // the name label.
            prevCompo = lblAddress;
        }
        
        // Laying out now gives the labels their bounds, so getHeight below returns their real
        // heights instead of 0.
        pnl.doLayout();

        // Example: three rows with labels 16 pixels high give 3 * (16 + 5) = 63 as the preferred
        // height. The preferred width is set to 0.
        int height = 0;
        for (JLabel lbl : nameLabels) {
            height += lbl.getHeight() + verticalSpacing;
        }
        pnl.setPreferredSize(new Dimension(0, height));
    }
    
    /**
     * Merges the group objects of every functional block of every device into one map keyed by
     * GroupDatapointBean, so a group object met twice counts once. It then displays the set of
     * their datapoint types. A ModelException is reported through ErrorManager; if it happens
     * before displayDatapoints installs its panel, the scroll pane is left without a view.
     */
    private void fillComponents() {
        try {
            Map<GroupDatapointBean, DatapointTypeBean> allGroupObjects = new HashMap<GroupDatapointBean, DatapointTypeBean>();
            for (DeviceBean device : m_devices) {
                // A new filter per device; filterFbGroups gives a map from group object to
                // datapoint type for one functional block of that device.
                DeviceFilter filter = new DeviceFilter();

                for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
                    allGroupObjects.putAll(filter.filterFbGroups(device, fb.getFbid()));
                }
            }
            
            Set<DatapointTypeBean> dptsToPresent = new HashSet<DatapointTypeBean>();
            Collection<DatapointTypeBean> allDpts = allGroupObjects.values();
            dptsToPresent.addAll(allDpts);
            // With assertions enabled, this holds only if no two group objects map to equal
            // DatapointTypeBean values.
            assert(dptsToPresent.size() == allDpts.size());
            
            displayDatapoints(dptsToPresent);
        }
        catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        // The form keeps the scroll pane filling the panel inside the container gaps, 376 by 276
        // by default and growing without limit.
        scrollPnl = new JScrollPane();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPnl, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPnl, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>                        


    // Variables declaration - do not modify                     
    private JScrollPane scrollPnl;
    // End of variables declaration                   
    
}
