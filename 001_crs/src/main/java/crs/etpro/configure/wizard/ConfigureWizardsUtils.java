package crs.etpro.configure.wizard;

import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.businesslogic.configure.energycontrol.IRepositoryUtils;
import crs.etpro.configure.controller.GatewayController;
import crs.etpro.configure.wizard.energycontrol.DeleteEnergyControlWizard;
import crs.etpro.core.cookieactions.IConfigureGroupCookie;
import crs.etpro.core.cookieactions.IConfigureSceneCookie;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.openide.util.Lookup;

/**
 *
 * utilities functions for Wizard for Configure module
 * 
 */
public class ConfigureWizardsUtils {
    
    public static int MAX_CHANNELS_IN_SAI_GROUP = 60;
    public static int MAX_CHANNELS_IN_AUTOMATION_GROUP = 256;

    /**
     * It returns a list of AreaLine.
     * If the ApplicationType is AUTOMATION or CLIMATE and the AreaLine is 00 only, the list is empty
     * If the ApplicationType is SAI, it returns the AreaLine 00.
     * If the ApplicationType is not SAI, AUTOMATION or CLIMATE it returns the AreaLine list without AreaLine 00
     * 
     * @param idCentrale 
     * @param appType
     * @return the List of AreaLine
     */
    public static List<Pair<Integer, Integer>> getAreaLine(final Integer idCentrale, final ConfiguratorBean.ApplicationType appType) {
        // The list is a fresh copy, so clearing or removing entries below never touches the
        // setup's own area-line list.
        List<Pair<Integer, Integer>> possibleAreaLine = new ArrayList<Pair<Integer, Integer>>();
        // area line list from centrale
        possibleAreaLine.addAll(CoreUtils.getSetupAreaLine().get(idCentrale));
        // area line that couldn't add in list 
        Pair<Integer, Integer> areaLine00 = new Pair<Integer, Integer>(0, 0);
        // Area-line 0/0 only changes the result when the central has it; otherwise every type gets
        // the central's list unchanged.
        if (possibleAreaLine.contains(areaLine00)) {
            switch (appType) {
                case SAI:
                    // SAI keeps only 0/0, even if the central also has other area-lines.
                    possibleAreaLine.clear();
                    possibleAreaLine.add(areaLine00);
                    break;
                case AUTOMATION:
                case CLIMATE:
                    // For AUTOMATION and CLIMATE, 0/0 alone gives an empty list; with other
                    // area-lines present, 0/0 stays in the result.
                    if (possibleAreaLine.size() == 1) {
                        possibleAreaLine.clear();
                    }
                    break;
                default:
                    // Every other type drops 0/0 and keeps the rest, so a central with only 0/0
                    // yields an empty list.
                    possibleAreaLine.remove(areaLine00);
                    break;
            }
        }
        return possibleAreaLine;
    }

    /**
     * It returns a list of AreaLine.
     * If the ApplicationType is AUTOMATION or CLIMATE and the AreaLine is 00 only, the list is empty
     * If the ApplicationType is SAI, it returns the AreaLine 00.
     * 
     * @param groupDescription 
     * @return the List of AreaLine
     */
    public static List<Pair<Integer, Integer>> getAreaLine(final GroupDescription groupDescription) throws ModelException{
        // area line list from centrale
        ConfiguratorBean.ApplicationType apptype = Utils.convert(groupDescription.getApplication());
        // The group's application id is converted first, so a conversion failure throws
        // ModelException before any area-line lookup.
        return getAreaLine(groupDescription.getIdCentraleByMe(), apptype);
    }

    /**
     * It returns a list of AreaLine.
     * If the ApplicationType is AUTOMATION or CLIMATE and the AreaLine is 00 only, the list is empty
     * If the ApplicationType is SAI, it returns the AreaLine 00.
     * If the ApplicationType is not SAI, AUTOMATION or CLIMATE it returns the AreaLine list without AreaLine 00
     * 
     * @param idCentrale 
     * @param applType
     * @return the List of AreaLine
     */
    public static List<Pair<Integer, Integer>> getAreaLine(final Integer idCentrale, final Integer applType) throws ModelException {
        // area line list from centrale
        ConfiguratorBean.ApplicationType apptype = Utils.convert(applType);
        return getAreaLine(idCentrale, apptype);
    }
    
    /**
     * It searches if the sceneDescription has a listener
     * @param idCentraleByMe
     * @return true if sceneDescription has a listener or false if it doesn't
     */
    public static boolean sceneDescriptionHasListener(final Integer idCentraleByMe) {
        // Filled with the group indexes of the three checked types; any entry at all counts as a
        // listener.
        List<GroupIndexBean> sceneGroup = new ArrayList<GroupIndexBean>();
        try {
            Map<ConfiguratorBean.ApplicationType, List<GroupIndexBean>> groupsIndex = CoreUtils.getKnxPersistentPlants().getGroupIndexesFromConfiguratorKey(idCentraleByMe);
            // Only AUTOMATION, CLIMATE and AUDIO are checked; groups under other types are
            // ignored.
            sceneDescriptionHasListenerInApplicationType(sceneGroup, groupsIndex, ConfiguratorBean.ApplicationType.AUTOMATION);
            sceneDescriptionHasListenerInApplicationType(sceneGroup, groupsIndex, ConfiguratorBean.ApplicationType.CLIMATE);
            sceneDescriptionHasListenerInApplicationType(sceneGroup, groupsIndex, ConfiguratorBean.ApplicationType.AUDIO);
        } catch (PersistenceException ex) {
            // A persistence failure is reported and the method then returns false, as if there
            // were no listener.
            ErrorManager.getDefault().notify(ex);
        } 
        return !sceneGroup.isEmpty();
    }

    /**
     * It searches if the sceneDescription has a listener in an ApplicationType
     * @param sceneGroup
     * @param groupsIndex 
     * @param apptype
     */
    private static void sceneDescriptionHasListenerInApplicationType(List<GroupIndexBean> sceneGroup, Map<ConfiguratorBean.ApplicationType, List<GroupIndexBean>> groupsIndex, ConfiguratorBean.ApplicationType apptype) {
        // A type missing from the map adds nothing, so a partial map is accepted.
        if (groupsIndex.containsKey(apptype)) {
            sceneGroup.addAll(groupsIndex.get(apptype));
        }
    }
    
    public static boolean sceneDescriptionHasListener(SceneDescription scenedesc) {
        return sceneDescriptionHasListener(scenedesc.getIdCentraleByMe());
    }
    
    public static SceneDescription getSceneDescriptionSelected() {
        // Null when the selected node is not a scene; callers must handle null.
        final IConfigureSceneCookie ck = GlobalExplorersManager.getSelectedNode(IConfigureSceneCookie.class);
        return ck!=null ? ck.getSceneDescription():null;
    }
    
    public static GroupDescription getGroupDescriptionSelected() {
        // Null when the selected node is not a group; callers must handle null.
        final IConfigureGroupCookie ck = GlobalExplorersManager.getSelectedNode(IConfigureGroupCookie.class);
        return ck!=null ? ck.getGroupDescription():null;
    }
    
    /**
     * it checks if it has reached the max numbers of associations (GroupDescription-ChannelDescription)
     * @param groupdesc
     * @return true if it has reached the max numbers of associations.
     */
    public static boolean reachedLimitsInGroup(GroupDescription groupdesc) {
        final GroupDescription groupDescription = groupdesc;
        int channelDescriptionSize = groupDescription.getChannelDescriptions().size();
        // The application id is used as an index into the enum values, so it must match the
        // declaration order of ApplicationType or this picks the wrong type or throws.
        ConfiguratorBean.ApplicationType appType = ConfiguratorBean.ApplicationType.values()[groupDescription.getByMeApplication().getIdApplicazione()];
        return reachedMaxNumberOfChannelDescInGroup(channelDescriptionSize, appType);
    }
    
    /**
     * it checks if the size of ArrayList of ChannelDescription in a GroupDescription has reached the max numbers of associations (GroupDescription-ChannelDescription)
     * @param channelDescriptionSize
     * @param appType
     * @return true if the ApplicationType (case AUTOMATION and case SAI) has reached the maximum numbers of associations.
     */
    public static boolean reachedMaxNumberOfChannelDescInGroup(int channelDescriptionSize, ConfiguratorBean.ApplicationType appType) {
        switch(appType) {
            case AUTOMATION:
                // The limit counts as reached at equality: a group with 256 channels can take no
                // more.
                return channelDescriptionSize>=MAX_CHANNELS_IN_AUTOMATION_GROUP;
            case SAI:
                // Same rule with 60 for SAI; other types have no limit.
                return channelDescriptionSize>=MAX_CHANNELS_IN_SAI_GROUP;
            default:
                return false;
        }
    }

    /**
     * It searches the interfaces which control the SceneDescription.
     * @param scene
     * @return true if there are interfaces, false if it doesn't.
     */
    public static boolean hasInterfaces(final SceneDescription scene) {
        if(null==scene) 
            return false;

        // A scene whose flags give no type gets null here, which the overload turns into false.
        ConfiguratorBean.ApplicationType appType = CoreUtils.getSceneApplicationType(scene.getSceneFlagsGlobal());
        return hasInterfaces(appType);
    }

    /**
     * It searches the interfaces which control the ApplicationType
     * @param appType
     * @return true if there are interfaces, false if it doesn't.
     */
    public static boolean hasInterfaces(final ConfiguratorBean.ApplicationType appType) {
        if(null==appType) 
            return false;
        
        GatewayController controller = new GatewayController();
        // Any gateway registered for the type counts as a controlling interface.
        Map<Integer, DeviceBean> interfaces = controller.getGateways(appType);
        return !interfaces.isEmpty();
    }

    /**
     * checks whether an EnergyControl is already present in the setup
     * 
     * @param selectedSetup
     * @return true if at least one EnergyControl is present
     */
    public static boolean isEnergyControlPresentYet(Setup selectedSetup) throws EnergyCommandConfigurationException{
        List<DeviceDescription> energyControlList = getRepositoryUtils().getEnergyControl(selectedSetup.getId());
        return !energyControlList.isEmpty();
    }

    /**
     * checks whether the device is an energy control (device type 176)
     * 
     * @param device
     * @return true if the device is an energy control
     */
    public static boolean isEnergyControl(DeviceDescription device) {
        return device.getDeviceType().intValue() == DeviceDescription.ENERGY_CONGROL_TYPE;
    }

    /**
     * Opens delete energy control window 
     * @param device
     */
    public static void openDeleteECWizard(DeviceDescription device) {
        try {
            // The central is found from the area-line of the device's physical address; with
            // several matches the first one is used.
            List<Setup> centrals = CoreUtils.getCentrals(CoreUtils.getAreaLine(device.getPhysicalAddress().intValue()));
            final DeleteEnergyControlWizard wizard;
            if(centrals.isEmpty()) {
                // Without a central no wizard opens and the user gets no message.
                return;
            }
            wizard = new DeleteEnergyControlWizard(new Address(device.getPhysicalAddress()),
                                              new Address(centrals.get(0).getPhysicalAddress()));
            wizard.openWizard(false);
        } catch (ICommand.CommandException ex) {
            ErrorManager.getDefault().notify(ex);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }
    /**
     * checks whether a control manager is already present in the setup
     * 
     * @param selectedSetup
     * @return true if at least one control manager is present
     */
    public static boolean isControlManagerPresentYet(Setup selectedSetup) throws EnergyCommandConfigurationException{
        List<DeviceDescription> controlManagerList = getRepositoryUtils().getControlManager(selectedSetup.getId());
        return !controlManagerList.isEmpty();
    }

    public static IRepositoryUtils getRepositoryUtils() {
        // Looked up on every call; may be null when no IRepositoryUtils is registered, and the
        // callers above would then throw.
        return Lookup.getDefault().lookup((IRepositoryUtils.class));
    }
}
