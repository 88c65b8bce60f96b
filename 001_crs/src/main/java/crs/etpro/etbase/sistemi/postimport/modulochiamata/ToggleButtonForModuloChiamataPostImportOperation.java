package crs.etpro.etbase.sistemi.postimport.modulochiamata;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.warnings.Alert;
import crs.etpro.core.warnings.AlertFactory;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.tableUtil.IChannelPropertyDao;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

/**
 * This class is used to manage the operations required after the import of the
 * project from the ets.
 * The aimed of this class is to remove all the unneeded property associated with
 * the toggle button of the CallModule.
 */

public class ToggleButtonForModuloChiamataPostImportOperation extends CommandAdapter {
    
    private int m_idCentrale;
    /**
     * The bundle is loaded per instance when the object is constructed, so a missing bundle fails
     * at construction and not during execute.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/etbase/sistemi/Bundle");
    
    /**
     * Constructor with the configurationID as parameter.
     * @param idCentrale: the id of the configurator
     */
    public ToggleButtonForModuloChiamataPostImportOperation(int idCentrale) {
        m_idCentrale = idCentrale;
    }
    
    /* (non-Javadoc)
     * @see crs.etpro.core.util.command.ICommand#execute()
     */
    @Override
    public void execute() throws ICommand.CommandException {
        try {
            WarningManager wm = WarningManager.getDefault();
            // Path communication index 55 is paired with property 101, and index 56 with property
            // 102; keep these pairs together when editing.
            this.deleteChannelProperty(55, 101, wm);
            this.deleteChannelProperty(56, 102, wm);
        } catch (SQLException x) {
            throw new ICommand.CommandException(x);
        }
    }
    
    /**
     * Method used to remove the property, with the path communication index
     * equal to devChInfoFilter, from the configurator.
     * A Warning message is provided to the engineer, so that he know what property
     * was deleted.
     * @param devChInfoFilter: the path communication index of the property.
     * @param propertyId: the propertyId to be deleted.
     * @param wm: the warning manager.
     * @throws java.sql.SQLException
     */
    private void deleteChannelProperty(int devChInfoFilter, int propertyId, WarningManager wm) throws SQLException {
        int objectId = 0;
        // The same other-device filter {60} is used for both the property query and the
        // description query, so both lists cover the same group membership.
        int[] otherDevInGroupChInfo = {60};
        int[] devChInfoFilterArray = {devChInfoFilter};
        IChannelPropertyDao channelPropertyDao = Utils.findDBFactory().getTypedDao(IChannelPropertyDao.class);
        // Object id 0 is passed as the object filter of the property query.
        List<ChannelProperty> channelPropertys = channelPropertyDao.getAudioPropertyForDeviceInGroupWithOtherDevice(m_idCentrale, objectId, propertyId, otherDevInGroupChInfo, devChInfoFilterArray);
        IChannelDescriptionDao channelDescriptionDao = Utils.findDBFactory().getTypedDao(IChannelDescriptionDao.class);
        List<ChannelDescription> channelDescriptions = channelDescriptionDao.getDescriptionForDeviceInAudioReceiverGroup(m_idCentrale, otherDevInGroupChInfo, devChInfoFilterArray);
        
        // Both lists are fetched before anything is deleted, so the description query does not see
        // the effect of the property deletions.
        for (ChannelProperty channelProperty : channelPropertys) {
            channelPropertyDao.delete(channelProperty);
        }
        for (ChannelDescription channelDescription : channelDescriptions) {
            channelDescriptionDao.delete(channelDescription);
            // Function block and group index are turned into text through string concatenation so
            // they can be put into the message template.
            String fbid = "" + channelDescription.getFunctionalBlockIndex();
            String grIndex = "" + channelDescription.getGroupIndex();
            String msg = RESOURCE_BUNDLE.getString("LBL_ALERT_REMOVE_FB_FROM_GROUP");
            // replaceAll treats its first argument as a regex, which is why the brackets are
            // escaped; a replacement value containing '$' or '\' would be read as a group
            // reference.
            msg = msg.replaceAll("\\[FBID\\]", fbid);
            msg = msg.replaceAll("\\[GID\\]", grIndex);
            msg = msg.replaceAll("\\[ADDRESS\\]", CoreUtils.getHexAddress(channelDescription.getPhysicalAddress()));
            Alert alert = new AlertFactory().buildAlert(msg);
            // One alert is raised for each removed description; removed properties produce no
            // alert.
            wm.addAlert(alert);
        }
    }
    
}
