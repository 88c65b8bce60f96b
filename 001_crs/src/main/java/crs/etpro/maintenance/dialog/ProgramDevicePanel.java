/*
 * Panel that describes the device being programmed: its name with code, its topology path, the
 * sorted group and scene indexes linked to it, and a status line. setDevice drives the data path.
 * It takes the physical address, picks the single matching wired device from
 * maintenanceDeviceUtils, and asks the database for the device's topology node, group descriptions
 * and scene buttons. The index lists are deduplicated, sorted and joined into label text. The
 * status line is switched by setLabelWaiting and setLabelConfiguring, and the constructor puts it
 * in the waiting state.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceDeviceUtils;
import crs.etpro.maintenance.model.filter.IMaintenanceFilter;
import crs.etpro.maintenance.model.filter.MaintenanceFilterBuilder;
import crs.etpro.model.knx.beans.Address;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

/**
 * Pannello descrittivo del dispositivo in fase di programmazione
 */
//TODO: usare un SoftBevelBorder per il bordo come il pannello info
public class ProgramDevicePanel extends javax.swing.JPanel {
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    /**
     * Used both to join the indexes and to measure the trailing separator that formatIndexes
     * trims. getPath uses its own literal " - " and does not follow this field.
     */
    private String GROUP_SEPARATOR = " - ";
    /**
     * Source of the wired device list searched by address in getDeviceAddress.
     */
    private MaintenanceDeviceUtils maintenanceDeviceUtils;
    /**
     * Used here only to obtain the topology DAO in getTopologicFor.
     */
    private IGenericDbFactory dbFactory;
    
    public ProgramDevicePanel(MaintenanceDeviceUtils maintenanceDeviceUtils, IGenericDbFactory dbFactory, Address device) {
        // The two-argument constructor builds the labels first, so setDevice can write to them.
        this(maintenanceDeviceUtils, dbFactory);
        setDevice(device);
    }
    
    public ProgramDevicePanel(MaintenanceDeviceUtils maintenanceDeviceUtils, IGenericDbFactory dbFactory) {
        this.maintenanceDeviceUtils = maintenanceDeviceUtils;
        this.dbFactory = dbFactory;
        // Must run before setLabelWaiting, which writes to lblMessage, a label created here.
        initComponents();
        setLabelWaiting();
    }

    /**
     * All four values are computed before any label is touched, so an SQLException at any query
     * leaves every label as it was, and the error is only logged at INFO. A device not found as
     * exactly one match throws a RuntimeException, which this catch does not take, so it reaches
     * the caller.
     */
    public void setDevice(Address deviceAddress){
        try {
            // FIXME: c'è sempre lo stesso prob, se è wireless non funziona
            IMaintenanceDevice deviceToVisualize = getDeviceAddress(deviceAddress.getPhysicalAddress());
            String topologicPath = getPath(deviceToVisualize);
            String visualDescription = deviceToVisualize.getDeviceNameWithCode();
            String groupList = formatIndexes(getGroups(deviceToVisualize));
            String sceneList =  formatIndexes(getScene(deviceToVisualize));
            
            lblDevice.setText(visualDescription);
            lblLocalize.setText(topologicPath);
            lblGroups.setText(groupList);
            lblScene.setText(sceneList);
        } catch (SQLException ex) {
            Logger.getLogger("Maintenance").log(Level.INFO, ex.getMessage());
        }
    }

    /**
     * Collects each distinct scene index from the device's scene buttons, keeping the first-seen
     * order. contains compares boxed Integers by equals, so repeated indexes are collapsed by
     * value, not by identity.
     */
    private List<Integer> getScene(IMaintenanceDevice deviceToVisualize) throws SQLException {
        List<Integer> scenes = new ArrayList<Integer>();
        List<SceneButton> sbList = DbUtils.getSceneButton(deviceToVisualize.getIdConfigurator(), deviceToVisualize.getAddress());
        for (SceneButton sb : sbList) {
            if(!scenes.contains(sb.getSceneIndex())){
                scenes.add(sb.getSceneIndex());
            }
        }
        return scenes;
    }

    // FIXME: trova anche descrizioni vuote
    private List<Integer> getGroups(IMaintenanceDevice deviceToVisualize) throws SQLException {
        List<Integer> groups = new ArrayList<Integer>();
        List<ChannelDescription> chdList = DbUtils.getGroupDescriptions(deviceToVisualize.getIdConfigurator(), deviceToVisualize.getAddress());
        for (ChannelDescription chd : chdList) {
            if(!groups.contains(chd.getGroupIndex())){
                groups.add(chd.getGroupIndex());
            }
        }
        return groups;
    }

    /**
     * Sorts the given list in place before joining. Example: [5, 2, 9] becomes [2, 5, 9], then "2
     * - 5 - 9 - ", and removing the last separator's length (3) leaves "2 - 5 - 9". An empty list
     * skips the trim and returns an empty string.
     */
    private String formatIndexes(List<Integer> indexes){
        // indici ordinati e separati da GROUP_SEPARATOR
        Collections.sort(indexes);
        String idxStr = "";
        for (Integer group : indexes) {
            idxStr += group +GROUP_SEPARATOR;
        }
        if(!indexes.isEmpty()){
            idxStr = idxStr.substring(0, idxStr.length() - GROUP_SEPARATOR.length());
        }
        return idxStr;
    }
    
    /**
     * Returns the first row when the query matches, or null when nothing matches. Unlike the
     * dialog, a zero id is still queried here.
     */
    private Topologic getTopologicFor(int idTopologic) throws SQLException {
        Topologic topologic = null;
        TopologicQuery query = new TopologicQuery();
        query.setIdTopologic(idTopologic);
        
        List<Topologic> select = dbFactory.getTypedDao(ITopologicDao.class).select(query);
        if (!select.isEmpty()) {
            topologic = select.get(0);
        }
        
        return topologic;
    }
    
    private void initComponents() {
        lblMessage = new javax.swing.JLabel();
        
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblLocalize = new javax.swing.JLabel();
        lblDevice = new javax.swing.JLabel();
        lbl_gr = new javax.swing.JLabel();
        lbl_sc = new javax.swing.JLabel();
        lblGroups = new javax.swing.JLabel();
        lblScene = new javax.swing.JLabel();

        lblMessage.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        // This text is replaced by the bundle text as soon as the constructor calls
        // setLabelWaiting.
        lblMessage.setText("Push the configuration button of device");
        // Places the text to the left of the icon that the two setLabel methods attach.
        lblMessage.setHorizontalTextPosition(SwingConstants.LEFT);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText(RESOURCE_BUNDLE.getString("ProgramDevicePanel_Lbl_Device"));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText(RESOURCE_BUNDLE.getString("ProgramDevicePanel_Lbl_DeviceLocate"));

        lblLocalize.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

        lbl_gr.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lbl_gr.setText(RESOURCE_BUNDLE.getString("ProgramDevicePanel_Lbl_Groups"));

        lbl_sc.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lbl_sc.setText(RESOURCE_BUNDLE.getString("ProgramDevicePanel_Lbl_Scenes"));

        lblGroups.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

        lblScene.setHorizontalAlignment(SwingConstants.LEFT);
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblMessage, GroupLayout.DEFAULT_SIZE, 541, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(lbl_sc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel1, GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2, GroupLayout.Alignment.LEADING)
                            .addComponent(lbl_gr, GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblGroups, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
                            .addComponent(lblLocalize, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
                            .addComponent(lblDevice, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
                            .addComponent(lblScene, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(lblDevice, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(lblLocalize, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addGap(8, 8, 8)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblGroups, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbl_gr))
                .addGap(8, 8, 8)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbl_sc)
                    .addComponent(lblScene, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addGap(8, 8, 8)
                .addComponent(lblMessage)
                .addContainerGap(13, Short.MAX_VALUE))
        );
    }
    
    /**
     * Swaps both the text and the icon of the one status label. It can be called any number of
     * times, alternating with setLabelWaiting.
     */
    public void setLabelConfiguring(){
        lblMessage.setText(RESOURCE_BUNDLE.getString("ProgramDevicePanel_Configuring"));
        lblMessage.setIcon(CoreUtils.getProgressBarIcon());
    }
    
    public void setLabelWaiting(){
        lblMessage.setText(RESOURCE_BUNDLE.getString("ProgramDevicePanel_Lbl_Message"));
        lblMessage.setIcon(CoreUtils.getPressButtonIcon());
    }
            
    /**
     * Builds the path the same way as the dialog: each parent's name is prepended, giving
     * root-first order, and the plant name with concatenated customer surname and name goes in
     * front. A missing topology node yields the plant prefix alone.
     */
    private String getPath(IMaintenanceDevice deviceToVisualize) throws SQLException {
        String path = "";
        Topologic topologic = getTopologicFor(deviceToVisualize.getIdTopologic()); 
        while(topologic != null) {
            path = " - " + topologic.getName() + path;
            topologic = topologic.parent();
        }
        Impianto plant = CoreUtils.getCurrentPlant();
        path = plant.getName() + " (" + plant.getCustomer().getSurname() + plant.getCustomer().getName() + ")" + path;
        return path;
    }

    /**
     * The match must be unique: zero or several wired devices with this address both throw a
     * RuntimeException.
     */
    private IMaintenanceDevice getDeviceAddress(int physicalAddress) {
        List<IMaintenanceDevice> allWiredDevices = maintenanceDeviceUtils.getAllWiredDevices();
        IMaintenanceFilter filter = getFilterByAddress(physicalAddress);
        List<IMaintenanceDevice> filterDeviceToClone = filter.filter(allWiredDevices);
        if(filterDeviceToClone.size() != 1){
            throw new RuntimeException("Not found device with address ["+physicalAddress+"].");
        }
        return filterDeviceToClone.get(0);
    }
    
    private IMaintenanceFilter getFilterByAddress(int physicalAddress) {
        return new MaintenanceFilterBuilder().withAddressFilter(physicalAddress).create();
    }    
    
    // variables declaration - do not modify
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel lblDevice;
    private javax.swing.JLabel lblGroups;
    private javax.swing.JLabel lblLocalize;
    private javax.swing.JLabel lblMessage;
    private javax.swing.JLabel lblScene;
    private javax.swing.JLabel lbl_gr;
    private javax.swing.JLabel lbl_sc;
    // End of variables declaration                   
}
