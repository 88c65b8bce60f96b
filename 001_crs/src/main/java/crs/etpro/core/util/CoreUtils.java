/*
 * Static helpers that link the NetBeans UI, the KNX plant library and the database DAOs for the
 * plant that is open. Most lookups start from the global Lookup. The IBusinessLogic service
 * carries the current Impianto, the DiagnosisResult and the ReletedConfigurator in its own lookup.
 * The IKnxPlantLibrary service is cached in a static field until resetCaches clears it. Index
 * helpers convert between the library's partitioned indexes and per-configurator indexes by adding
 * or subtracting an application offset. Many methods dereference getCurrentPlant() directly, so
 * they expect a plant to be open.
 */
package crs.etpro.core.util;

import crs.etpro.core.ReletedConfigurator;
import crs.etpro.core.cookieactions.IConfigureCookie;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.DiagnosisResult;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.model.IBusinessLogic;
import crs.etpro.core.model.ThermostatNotRemovableException;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ByMeCentraleQuery;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.AlreadyExecutingAsyncOpException;
import crs.etpro.model.knx.asynchop.AsyncOpException;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.beans.FBHelper;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;
import crs.utils.DeviceUtils;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.beans.PropertyVetoException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.Utilities;

/**
 *
 * Utility class with static methods.
 *
 */
public class CoreUtils
{

    //ottiene il logger
    public static Logger LOGGER = Logger.getLogger("CoreUtils");
    /**
     *
     * flag validi per le scene
     */
    public static final int SCENE_GLOBAL = 1;
    /**
     * Values stored in a scene's global flag: 0 marks a local scene and 1 a global one.
     * getSceneApplicationType and getSceneFlagGlobal translate between these values and
     * ApplicationType. The scene DAO is queried with both values when used scene indexes are
     * collected.
     */
    public static final int SCENE_LOCAL = 0;
    /*
     * costanti per la centrale byme
     */
    public static final String BYME_CENTRAL_DEFAULT_SERIE = "plana";
    public static final String BYME_CENTRAL_DEFAULT_COLOR = "-";
    /**
     *
     * limiti del numero nel nome del gruppo
     */
    public static final int MIN_GROUP_NAME_NUMBER = 0;
    /**
     * Bounds for the number part of a group name. getGroupName prints the number only when it is
     * above zero, so the lower bound 0 means the name carries no number.
     */
    public static final int MAX_GROUP_NAME_NUMBER = 63;
    /* Indice massimo di indirizzo di gruppo valido per le automazioni.
     */
    public static final int MAX_GROUP_INDEX_AUTOMATION = 480;
    /**
     *
     * nome del bundle con le traduzioni
     */
    public static final String BUNDLE = "crs/etpro/core/Bundle";
    /**
     * Resource Bundle Instance.
     */
    private static final ResourceBundle DB_BUNDLE = ResourceBundle.getBundle("crs/etpro/db/catalog/Bundle");
    /**
     * Filled lazily by getPlantLibrary under the class lock. resetCaches sets it back to null,
     * which makes the next call query the Lookup again.
     */
    private static IKnxPlantLibrary s_plantService = null;
    /**
     * Placed after the type, number and room parts of a group name. The zone, which comes last,
     * gets no separator.
     */
    private static String S_SEPARATOR = " ";
    /**
     * Resource Bundle Instance for the Util class.
     */
    public static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");

    //*** Helper static Methods ***/
    public static List<GroupDescription> getGroupDescriptionList(final int idCentraleByMe, final int groupIndex) throws RuntimeException, SQLException
    {

        // The DAO takes an array of indexes, so the single index is wrapped in a one-element
        // array. The result may hold zero rows, which getGroupDescription and
        // getGroupDescriptionOrNull handle differently.
        final IGroupDescriptionDao dao = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);

        return dao.selectByIndex(idCentraleByMe, new int[]
                {
                    groupIndex
                });
    }

    /**
     * For devices with polymorphic functional blocks, the handler maps the block's id to its base
     * id. Callers then compare against the base id rather than the variant id. Other devices use
     * the block's own id.
     */
    protected static int getUserFbId(boolean hasPolymorphicFbs,
            IPolymorphicFbsHandler polymorphicFbsHandler,
            FunctionalBlockBean functionalBlockBean)
    {
        int userFbid;
        if (hasPolymorphicFbs) {
            userFbid = polymorphicFbsHandler.getBaseFbId(functionalBlockBean.getFbid());
        } else {
            userFbid = functionalBlockBean.getFbid();
        }
        return userFbid;
    }

    /**
     * Returns a new empty map when the business logic lookup holds no DiagnosisResult, so callers
     * can iterate without a null check.
     */
    public static Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> getPlantDiagnosis()
    {
        final DiagnosisResult diagnosis = getDiagnosisResult();
        return diagnosis == null ? new HashMap<>() : getDiagnosisResult().getCurrentPlantMap();
    }

    public static Map<Pair<Integer, Integer>, Integer> getPlantRelatedConfigurator()
    {
        // ReletedConfigurator is optional in the lookup. Both its absence and a null map from it
        // end in a new empty map.
        ReletedConfigurator releted = getBusinessLogic().getLookup().lookup(ReletedConfigurator.class);
        Map<Pair<Integer, Integer>, Integer> result = null;
        if (releted != null) {
            result = releted.getCurrentPlantMap();
        }

        return result == null ? new HashMap<Pair<Integer, Integer>, Integer>() : result;
    }

    public static String getHexAddress(final int i)
    {
        // Every address formatted here passes true as the second argument.
        // getDeviceName(RFDevices) passes the same flag when it formats serials.
        return DeviceUtils.getHexAddress(i, true);
    }

    public static Impianto getCurrentPlant()
    {
        // Reads the Impianto from the business logic lookup, so the result is null when no plant
        // is open. Callers such as getAllGroupDescriptions and getSAISetup dereference it without
        // checking.
        return getBusinessLogic().getLookup().lookup(Impianto.class);
    }

    public static Impianto getCurrentPlantOrOpenChoiceDialog()
    {
        final Impianto plant = CoreUtils.getCurrentPlant();
        // The warning dialog only informs the user. Null is still returned, so callers must test
        // the result themselves.
        if (plant == null) {
            final String msg =
                    NbBundle.getBundle(BUNDLE).getString("DLG_Message_NoPlantIsOpen");
            final NotifyDescriptor d = new NotifyDescriptor.Message(msg,
                    NotifyDescriptor.WARNING_MESSAGE);
            DialogDisplayer.getDefault().notify(d);
        }
        return plant;
    }

    public static boolean noGroupsInByMe(final ByMeCentrale byMeCentrale, final boolean isSai)
    {
        final List<GroupDescription> groupDescriptions = byMeCentrale.getGroupDescriptions();

        // An empty list returns early, before any copy is made.
        if (groupDescriptions.isEmpty()) {
            return true;
        }
        // The loop removes entries from this copy while it iterates the original list. Removing
        // from the list under iteration would throw ConcurrentModificationException.
        final List<GroupDescription> groupDescriptionsF = new ArrayList(groupDescriptions);
		//Se sto guardando le automazioni di un impianto SAI, devo togliere il
        //filtro e rimetterlo solo se sto guardando un impianto standard.        

        for (GroupDescription groupD : groupDescriptions) {
            // Group index 31 is discounted only for non-SAI configurators. Example: a configurator
            // whose only group has index 31 counts as having no groups when isSai is false, and as
            // having one when isSai is true.
            if (!isSai && groupD.getGroupIndex().intValue() == 31) {
                groupDescriptionsF.remove(groupD);
            }
        }

        return groupDescriptionsF.isEmpty();
    }

    public static List<Setup> getSetupsWithGroups(final List<Setup> setups)
    {
        final List<Setup> setupL = new ArrayList();
        for (Setup setup : setups) {


            // Each setup costs one database read of its central, plus one plant library call
            // through isSaiSetup. Kept setups stay in their input order.
            final int id = setup.getIdCentraleByMe();
            final ByMeCentrale byMe = DbUtils.getByMeCentrale(id);
            if (!noGroupsInByMe(byMe, isSaiSetup(setup))) {
                setupL.add(setup);
            }
        }
        return setupL;
    }

    public static List<Setup> getSetupsWithScenarios(final List<Setup> setups)
    {
        final List<Setup> setupL = new ArrayList();
        for (Setup setup : setups) {
            setup.getIdCentraleByMe();
            // A central is kept when it has at least one scene, local or global.
            final ByMeCentrale byMe = DbUtils.getByMeCentrale(setup.getIdCentraleByMe());
            if (!byMe.getSceneDescriptions().isEmpty()) {
                setupL.add(setup);
            }
        }
        return setupL;
    }

    public static boolean isSaiSetup(Setup setup)
    {
        try {
            // Asks the plant library which application types are configured for the setup's id. A
            // ModelException is reported through ErrorManager and the setup is treated as not SAI.
            Set<ApplicationType> types = getPlantLibrary().getApplications(setup.getId());
            return types.contains(ApplicationType.SAI);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return false;
    }

    public static boolean isSaiDevice(Integer devicePhysicalAddress)
    {
        if (devicePhysicalAddress == null) {
            return false;
        }
        // Area and line are converted to hex strings only to compare them with "0", which is the
        // same as testing both numbers for zero. Any other area or line gives false, and so does a
        // null address.
        final Pair<Integer, Integer> areaLine = CoreUtils.getAreaLine(devicePhysicalAddress);
        final String area = Integer.toHexString(Pair.get1(areaLine));
        final String line = Integer.toHexString(Pair.get2(areaLine));

        if (area.equals("0") && line.equals("0")) {
            return true;
        }
        return false;
    }

    public static Setup getSAISetup()
    {
        // Returns the first SAI setup in the plant's order of centrals, or null if there is none.
        // It needs an open plant and queries the plant library once per setup until one matches.
        final List<Setup> setups = getCurrentPlant().getCentrali();
        for (Setup setup : setups) {
            if (isSaiSetup(setup)) {
                return setup;
            }
        }
        return null;
    }

    public static Node getSAISetupNode()
    {
        final ExplorerManager explorer = GlobalExplorersManager.getMainExplorerManager();
        // Searches the whole tree of the main explorer, starting from its root context.
        return getSAISetupNode(explorer.getRootContext());
    }

    public static Node getSelectedNode()
    {
        final ExplorerManager explorer = GlobalExplorersManager.getMainExplorerManager();
        final Node[] nodes = explorer.getSelectedNodes();
        // When several nodes are selected, only the first is returned. An empty selection gives
        // null.
        if (nodes.length == 0) {
            return null;
        }
        return nodes[0];
    }

    protected static Node getSAISetupNode(Node node)
    {
        // Depth-first search in child order: each child is tested before its subtree, and the
        // first match anywhere wins. isSAISetupNode calls getSAISetup again for every node it
        // visits.
        final Node[] nodes = node.getChildren().getNodes();
        final List<Node> result = new ArrayList();
        for (Node n : nodes) {
            if (isSAISetupNode(n)) {
                return n;
            }
            if (!n.isLeaf()) {
                Node saiSetup = getSAISetupNode(n);
                if (saiSetup != null) {
                    return saiSetup;
                }
            }
        }
        return null;
    }

    protected static boolean isSAISetupNode(Node node)
    {
        Setup saiSetup = getSAISetup();
        if (saiSetup == null) {
            return false;
        }
        // A node matches when its lookup holds a DeviceInterface whose id equals the SAI setup's
        // id. A node without a DeviceInterface never matches, and neither does any node in a plant
        // that has no SAI setup.
        DeviceInterface deviceI = node.getLookup().lookup(DeviceInterface.class);
        if (deviceI == null) {
            return false;
        }
        if (deviceI.getId().equals(saiSetup.getId())) {
            return true;
        }
        return false;
    }

    public static boolean selectSaiSetupNode()
    {
        final ExplorerManager explorer = GlobalExplorersManager.getMainExplorerManager();
        final Node n = getSAISetupNode();
        if (n != null) {
            try {
                // A PropertyVetoException from the explorer is swallowed and reported as false,
                // the same result as when no SAI node exists.
                explorer.setSelectedNodes(new Node[]
                        {
                            n
                        });
                return true;
            } catch (PropertyVetoException ex) {
            }
        }
        return false;
    }

    public static List<GroupDescription> getAllGroupDescriptions()
    {
        final Impianto plant = CoreUtils.getCurrentPlant();
        final List<GroupDescription> groupDescriptions = new ArrayList<GroupDescription>();

        // Only centrals that pass getSetupsWithGroups are read, but each of them adds all its
        // group descriptions, index 31 included. Example: a non-SAI central with groups 31 and 5
        // adds both, while one with only group 31 adds none. An exception while loading a central
        // skips that central without any report.
        List<Setup> listDeviceDescription = CoreUtils.getSetupsWithGroups(plant.getCentrali());
        for (Setup setup : listDeviceDescription) {
            try {
                final ByMeCentrale byMeCentrale = DbUtils.getByMeCentrale(setup.getIdCentraleByMe());
                groupDescriptions.addAll(byMeCentrale.getGroupDescriptions());
            } catch (Exception ex) {
            }
        }

        return groupDescriptions;
    }

    public static GroupDescription getLastGroupDescription()
    {
        final List<GroupDescription> groups = CoreUtils.getAllGroupDescriptions();
        if (groups.isEmpty()) {
            return null;
        }
        // The result is the last group of the last central that contributed, in the order the
        // plant lists its centrals and each central lists its groups.
        return groups.get(groups.size() - 1);
    }

    public static boolean configuratorContainsAGroupOrOpenDialog()
    {
        final List<GroupDescription> allgroups = CoreUtils.getAllGroupDescriptions();
        // The dialog appears only when the whole plant has no group. A single group anywhere
        // returns true.
        if (!allgroups.isEmpty()) {
            return true;
        }

        final String msg =
                NbBundle.getBundle(BUNDLE).getString("DLG_Message_NoGroupsInPlant");
        final NotifyDescriptor d = new NotifyDescriptor.Message(msg,
                NotifyDescriptor.WARNING_MESSAGE);
        DialogDisplayer.getDefault().notify(d);
        return false;
    }

    public static SceneDescription getLastSceneOrOpenDialog() throws SQLException
    {

        final Impianto plant = CoreUtils.getCurrentPlant();
        SceneDescription sceneDescription = null;

        // Centrals are scanned in plant order. The method returns the last scene of the first
        // central that has scenes, not the last scene of the whole plant. A central that fails to
        // load is skipped.
        List<Setup> listDeviceDescription = plant.getCentrali();
        for (Setup setups : listDeviceDescription) {
            try {
                final ByMeCentrale byMeCentrale = DbUtils.getByMeCentrale(setups.getIdCentraleByMe());
                List<SceneDescription> sceneDescriptions = byMeCentrale.getSceneDescriptions();
                if (sceneDescriptions.isEmpty()) {
                    continue;
                }
                return sceneDescriptions.get(sceneDescriptions.size() - 1);
            } catch (Exception ex) {
            }

        }

        // Reached only when no central yielded a scene: the dialog is shown and null is returned.
        final String msg =
                NbBundle.getBundle(BUNDLE).getString("DLG_Message_NoScenesInPlant");
        final NotifyDescriptor d = new NotifyDescriptor.Message(msg,
                NotifyDescriptor.WARNING_MESSAGE);
        DialogDisplayer.getDefault().notify(d);
        return sceneDescription;
    }

    public static SceneDescription getFirstSceneInByMeCentrale(int idcentrale) throws SQLException
    {

        final Impianto plant = CoreUtils.getCurrentPlant();
        try {
            // Any failure, including a missing central, returns null, just as a central without
            // scenes does.
            final ByMeCentrale byMeCentrale = DbUtils.getByMeCentrale(idcentrale);
            List<SceneDescription> sceneDescriptions = byMeCentrale.getSceneDescriptions();
            if (sceneDescriptions.isEmpty()) {
                return null;
            } else {
                return sceneDescriptions.get(0);
            }
        } catch (Exception ex) {
            return null;
        }
    }

    @Deprecated
    public static void updateCurrentPlant()
    {
        LOGGER.info("invoked CoreUtils.updateCurrentPlant");
        try {
            // Re-reads the current plant row, using the plant object itself as the query, and
            // hands the first fresh copy to the business logic. With no open plant or no matching
            // row, nothing changes. A SQLException is rethrown as an unchecked RuntimeException.
            final IGenericDao plantDao = Utils.findDBFactory().getDao(Impianto.class);
            final Impianto currentPlant = CoreUtils.getCurrentPlant();
            if (currentPlant == null) {
                return;
            }

            List<Impianto> updatePlant = plantDao.select(currentPlant);
            if (updatePlant == null || updatePlant.isEmpty()) {
                return;
            }
            final IBusinessLogic bl = Lookup.getDefault().lookup(IBusinessLogic.class);
            bl.updateCurrentPlant(updatePlant.get(0));
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static DiagnosisResult getDiagnosisResult()
    {
        // Like getCurrentPlant, this needs an IBusinessLogic registered in the default Lookup. The
        // result itself may be null.
        return getBusinessLogic().getLookup().lookup(DiagnosisResult.class);
    }

    public static IBusinessLogic getBusinessLogic()
    {
        return Lookup.getDefault().lookup(IBusinessLogic.class);
    }

    public static IKnxPersistentPlants getKnxPersistentPlants()
    {
        return Lookup.getDefault().lookup(IKnxPersistentPlants.class);
    }

    public static CatalogItem getCatalogItem(final SerialDevice dev)
    {
        // A device without a catalog item gets CatalogItem.UNDEFINED_CATALOG_ITEM, so the
        // description helpers below always have a code to look up.
        final CatalogItem devCatItem = dev.getCatalogItem();
        if (devCatItem == null) {
            return CatalogItem.UNDEFINED_CATALOG_ITEM;
        }
        return devCatItem;
    }

    public static CatalogItem getCatalogItem(final DeviceInterface dev)
    {
        final CatalogItem devCatItem = dev.getCatalogItem();
        if (devCatItem == null) {
            return CatalogItem.UNDEFINED_CATALOG_ITEM;
        }
        return devCatItem;
    }

    private static String safeLocalizedDescription(String key)
    {
        // Catalog descriptions come from the catalog bundle, loaded once into DB_BUNDLE.
        return safeLocalizedDescription(key, DB_BUNDLE);
    }

    /**
     * The parameter named BUNDLE hides the String constant of the same name inside this method.
     */
    public static String safeLocalizedDescription(String key, ResourceBundle BUNDLE)
    {
        // A missing key is logged at WARNING together with the key and replaced by a fixed English
        // text. Callers therefore never receive a MissingResourceException from here.
        String desc = "";
        try {
            desc = BUNDLE.getString(key);
        } catch (MissingResourceException ex) {
            LOGGER.log(Level.WARNING, "***** Missing bundle: item code ''{0}'' ******", key);
            desc = "Unknown object (missing bundle)";
        }
        return desc;
    }

    public static String localizedDescription(CatalogItem catitem)
    {
        // The catalog code is the bundle key for the long text. The short text uses the code plus
        // "_SHORT", so code "X" reads the key "X_SHORT".
        return safeLocalizedDescription(catitem.getCode());
    }

    public static String localizedShortDescription(CatalogItem catitem)
    {
        return safeLocalizedDescription(catitem.getCode() + "_SHORT");
    }

    public static String localizedShortDescription(DeviceInterface device)
    {
        return localizedShortDescription(getCatalogItem(device));
    }

    public static String localizedShortDescription(SerialDevice device)
    {
        return localizedShortDescription(getCatalogItem(device));
    }

    public static String getLocalCatalog(DeviceInterface device)
    {
        return localizedDescription(getCatalogItem(device));
    }

    /**
     *
     * @param device
     * @return la descrizione localizzata del catalogo
     */
    public static String getLocalCatalog(final SerialDevice device)
    {

        // Logged at finest level only. The device must be non-null, because its catalog item is
        // read directly.
        LOGGER.finest("Coreutils.getLocalCatalog device is " + device);

        LOGGER.finest("Coreutils.getLocalCatalog device.catalogItem is " + device.getCatalogItem());

        return localizedDescription(getCatalogItem(device));
    }

    public static Pair<String, String> getDefaultSerieColore()
    {
        // Both values default to empty strings when the preferences hold nothing. The colour key
        // is read as "defult_color", and a writer must use exactly that key for the value to be
        // found.
        final String defaultSerie = NbPreferences.root().get("default_serie", "");
        final String defaultColor = NbPreferences.root().get("defult_color", "");
        return new Pair(defaultSerie, defaultColor);
    }

    public static ApplicationType getSceneApplicationType(final int key)
    {
        // Any key other than 0 or 1 yields null.
        if (key == SCENE_LOCAL) {
            return ApplicationType.LOCAL_SCENE;
        } else if (key == SCENE_GLOBAL) {
            return ApplicationType.GLOBAL_SCENE;
        }
        return null;
    }

    public static int getSceneFlagGlobal(final ApplicationType key)
    {
        // Null, or any other application type, yields -1, which is neither scene flag.
        if (ApplicationType.LOCAL_SCENE.equals(key)) {
            return SCENE_LOCAL;
        }
        if (ApplicationType.GLOBAL_SCENE.equals(key)) {
            return SCENE_GLOBAL;
        }
        return -1;
    }

    //cache
    /**
     * Gets an instance of the plant library.
     *
     * @return a reference to the plant library service.
     */
    public synchronized static IKnxPlantLibrary getPlantLibrary()
    {
        // If the Lookup holds no IKnxPlantLibrary, the field stays null and the next call tries
        // again. The method is synchronized, so concurrent first calls do not race on the field.
        if (s_plantService == null) {
            s_plantService = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        }
        return s_plantService;
    }

    /**
     *
     * @param data - gli indirizzi di gruppo dei dpt associati
     * @return - restituisce i dpt associati ad un determinato indice di gruppo
     */
    public static String getDataByGroupIndex(final String[] data)
    {
        // Stringa di servizio 
        String result = "";
        // Entries are concatenated in order, and a null entry becomes "00". Example: {"1a", null,
        // "03"} gives "1a0003". An empty array gives "".
        for (int i = 0; i < data.length; i++) {
            if (data[i] == null) {
                result += "00";
            } else {
                result += data[i];
            }
        }
        return result;
    }

    /**
     *
     * @param idCentraleByMe - la chiava dela configuratore ETS
     * @param idAppType - il setup applicativo di appartenenza
     * dell'intervallo da determinare
     * @return - restituisce l'offset associato al setup applicativo
     * @throws ModelException
     */
    public static int getIndexOffset(final int idCentraleByMe, final Integer idAppType) throws ModelException
    {
        // Converts the stored application id to an ApplicationType and delegates to the overload
        // below. A failing offset lookup surfaces as ModelException.
        final ApplicationType at = Utils.convert(idAppType);
        return CoreUtils.getIndexOffset(idCentraleByMe, at);
    }

    /**
     *
     * @param idCentraleByMe
     * @param setupApplicativo
     * @return
     * @throws ModelException
     */
    public static int getIndexOffset(final int idCentraleByMe, final ApplicationType setupApplicativo) throws ModelException
    {
        final IKnxPlantLibrary plantService = CoreUtils.getPlantLibrary();
        // The offset locates the configurator's block for this application in the library's
        // partitioned index space. partizionateIndex adds it and getFreeIndex subtracts it.
        return plantService.getIndexHandler().getIndexOffset(idCentraleByMe, setupApplicativo);
    }

    /**
     *
     * @param idCentraleByMe
     * @param idAppType
     * @return
     */
    public static List<Integer> getFreeIndex(final int idCentraleByMe, final Integer idAppType)
    {
        // Defaults to listing the indexes available for a new item.
        return getFreeIndex(idCentraleByMe, idAppType, true);
    }

    /**
     * Builds per-configurator indexes from the library's partitioned ones. With isNew, each free
     * index from the library is kept only if the database does not already use it. Otherwise, each
     * used index from the library is kept only if the database also uses it. In both cases,
     * results above 480 are dropped. Example: with offset 100, library free indexes {101, 102,
     * 103} and database usage {2}, the result is [1, 3].
     */
    public static List<Integer> getFreeIndex(final int idCentraleByMe, final Integer idAppType, boolean isNew)
    {

        IKnxPlantLibrary plantService = CoreUtils.getPlantLibrary();
        List<Integer> indexPar = new ArrayList<Integer>();
        List<Integer> indexFree = new ArrayList<Integer>();
        Set<Integer> indexDb = new HashSet<Integer>();

        try {
            final ApplicationType at = Utils.convert(idAppType);
            if (isNew) {
                indexPar = plantService.getIndexHandler().getFreeIndexes(idCentraleByMe, at);
            } else {
                indexPar = plantService.getIndexHandler().getUsedIndexes(idCentraleByMe, at);
            }
            final int offset = plantService.getIndexHandler().getIndexOffset(idCentraleByMe, at);

            // Scene applications check both local and global scene indexes, so an index taken by
            // either kind of scene counts as used.
            if (ApplicationType.isASceneApplication(at)) {
                ISceneDescriptionDao sceneDescrDao = (ISceneDescriptionDao) Utils.findDBFactory().getDao(SceneDescription.class);
                indexDb.addAll(sceneDescrDao.getUsedIndexes(idCentraleByMe, SCENE_LOCAL));
                indexDb.addAll(sceneDescrDao.getUsedIndexes(idCentraleByMe, SCENE_GLOBAL));
            }
            if (ApplicationType.isAGroupApplication(at)) {
                indexDb.addAll(DbUtils.getGroupIndex(idCentraleByMe, at));
            }
            // A null list from the index handler gives an empty result.
            if (indexPar == null) {
                return indexFree;
            }
            if (isNew) {
                for (Integer par : indexPar) {
                    int index = par - offset;
                    // 480 is the same value as MAX_GROUP_INDEX_AUTOMATION.
                    if (!indexDb.contains(index) && index <= 480) {
                        indexFree.add(index);
                    }
                }
            } else {
                for (Integer par : indexPar) {
                    int index = par - offset;
                    if (indexDb.contains(index) && index <= 480) {
                        indexFree.add(index);
                    }
                }
            }
        } catch (ModelException ex) {
            // ModelException and SQLException are reported through ErrorManager, and whatever was
            // collected is returned. An empty list can therefore mean either no free index or a
            // failure.
            ErrorManager.getDefault().notify(ex);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return indexFree;
    }

    public static String getDeviceName(final DeviceInterface device)
    {
        // Dispatch uses the interface type string, not instanceof. "AudioTx" is handled as a
        // DeviceDescription. Any other type, "SaiRfRemoteControl" included, gives an empty name.
        final String deviceInterfaceType = device.getDeviceInterfaceType();
        if ("Setup".equals(deviceInterfaceType)) {
            return getDeviceName((Setup) device);

        } else if ("RFDevices".equals(deviceInterfaceType)) {
            return getDeviceName((RFDevices) device);

        } else if ("DeviceDescription".equals(deviceInterfaceType) || "AudioTx".equals(deviceInterfaceType)) {
            return getDeviceName((DeviceDescription) device);

        } else {
            return "";
        }
    }

    public static Long getDeviceAddress(final DeviceInterface device)
    {
        final String deviceInterfaceType = device.getDeviceInterfaceType();

        // RF devices, "SaiRfRemoteControl" included, get a number made of the decimal text of the
        // serial followed by that of the type, read back as a Long. Example: serial 1234 and type
        // 5 give 12345. Unknown types give 0.
        if ("Setup".equals(deviceInterfaceType)) {
            return (((Setup) device)).getPhysicalAddress().longValue();

        } else if ("RFDevices".equals(deviceInterfaceType) || "SaiRfRemoteControl".equals(deviceInterfaceType)) {
            final RFDevices rf = (RFDevices) device;
            final String serial_type = rf.getSerial().toString() + rf.getType().toString();
            return new Long(serial_type);

        } else if ("DeviceDescription".equals(deviceInterfaceType) || "AudioTx".equals(deviceInterfaceType)) {
            return (((DeviceDescription) device)).getPhysicalAddress().longValue();

        } else {
            return new Long(0);
        }
    }

    public static String getDeviceName(Orphan orphan)
    {
        // Device names take the form "<hex address> - <short catalog description>".
        final String address = getHexAddress(orphan.getAddress());
        final String description = localizedShortDescription(orphan.getCatalogItem());
        return address + " - " + description;
    }

    public static String getDeviceName(DeviceDescription device)
    {
        return getHexAddress(device.getPhysicalAddress()) + " - " + localizedShortDescription(device);
    }

    public static String getDeviceName(Setup device)
    {
        return getHexAddress(device.getPhysicalAddress()) + " - " + localizedShortDescription(device);
    }

    public static String getDeviceName(RFDevices device)
    {
        // RF devices show their serial where other devices show the address.
        return DeviceUtils.getHexAddress(device.getSerial(), true) + " - " + localizedShortDescription(device);
    }

    public static String getGroupName(final GroupDescription groupDescr)
    {

        // Reperisco le informazioni del filtro BY ME.
        if (groupDescr == null) {
            // A null group gives an empty name instead of failing.
            return "";
        }

        return getGroupName(groupDescr.getByMeType(), groupDescr.getByMeZone(), groupDescr.getByMeRoom(), groupDescr.getGroupNameNumber());
    }

    /**
     * Costruzione del nome del gruppo.
     *
     * @param strTipo
     * @param strZona
     * @param strRoom
     * @param number
     * @return
     */
    private static String getGroupName(String strTipo, String strZona, String strRoom, int number)
    {

        // Costruisco il nome del gruppo.
        String groupName = "";

        // Tipo di Attuatore.
        if (!"".equals(strTipo)) {
            // Parts come in the order type, number, room, zone, each followed by a space except
            // the zone. Example: type "Luce", number 2, room "Cucina" and zone "" give "Luce 2
            // Cucina " with a trailing space.
            groupName += strTipo + S_SEPARATOR;
        }

        // Numero dell'Attuatore.
        if (number > 0) {
            // Numbers of zero or below are left out.
            groupName += number + S_SEPARATOR;
        }

        // Stanza.
        if (!"".equals(strRoom)) {
            groupName += strRoom + S_SEPARATOR;
        }

        // Zona.
        if (!"".equals(strZona)) {
            groupName += strZona;
        }

        return groupName;
    }

    public static String getGroupName(Object tipo, Object zona, Object stanza, int number)
    {
        // The assertion runs only with -ea; without it, a wrong type fails at the cast with
        // ClassCastException. zona and stanza go through the Object overloads, which accept either
        // a ByMe value or a Topologic.
        assert (tipo instanceof ByMeTipo);
        return getGroupName(getTipoName((ByMeTipo) tipo), getZonaName(zona), getRoomName(stanza), number);
    }

    public static String getGroupName(ByMeTipo tipo, ByMeZona zona, ByMeStanza stanza, int number)
    {
        return getGroupName(getTipoName(tipo), getZonaName(zona), getRoomName(stanza), number);
    }

    public static String getGroupName(ByMeTipo tipo, ByMeZona zona, Topologic stanza, int number)
    {
        return getGroupName(getTipoName(tipo), getZonaName(zona), getRoomName(stanza), number);
    }

    public static String getGroupName(ByMeTipo tipo, Topologic zona, ByMeStanza stanza, int number)
    {
        return getGroupName(getTipoName(tipo), getZonaName(zona), getRoomName(stanza), number);
    }

    public static String getGroupName(ByMeTipo tipo, Topologic zona, Topologic stanza, int number)
    {
        return getGroupName(getTipoName(tipo), getZonaName(zona), getRoomName(stanza), number);
    }

    public static String getTipoName(ByMeTipo tipo)
    {
        String name = "";
        if (tipo != null) {
            String desc = tipo.getLabDescrizione();
            // The type's label description is a key into the centraleByMe bundle. A null or empty
            // label gives "". A label missing from the bundle makes getString throw
            // MissingResourceException.
            name = desc != null && !"".equals(desc) ? NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle").getString(desc) : "";
        }

        return name;
    }

    public static String getRoomName(Object stanza)
    {
        assert (stanza instanceof ByMeStanza || stanza instanceof Topologic);
        // Anything that is not a ByMeStanza takes the Topologic branch, so a null room returns "".
        if (stanza instanceof ByMeStanza) {
            return getRoomName((ByMeStanza) stanza);
        } else {
            return getRoomName((Topologic) stanza);
        }
    }

    public static String getRoomName(ByMeStanza stanza)
    {
        String name = "";
        if (stanza != null) {
            String desc = stanza.getLabDescrizione();
            // Same bundle and same rules as getTipoName.
            name = desc != null && !"".equals(desc) ? NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle").getString(desc) : "";
        }

        return name;
    }

    public static String getRoomName(Topologic stanza)
    {
        return stanza == null ? "" : stanza.topologicName();
    }

    public static String getZonaName(Object zona)
    {
        assert (zona instanceof ByMeZona || zona instanceof Topologic);
        // Null and any non-ByMeZona value take the Topologic branch, so a null zone returns "".
        if (zona instanceof ByMeZona) {
            return getZonaName((ByMeZona) zona);
        } else {
            return getZonaName((Topologic) zona);
        }
    }

    public static String getZonaName(ByMeZona zona)
    {
        String name = "";
        if (zona != null) {
            String desc = zona.getLabDescrizione();
            // Same bundle and same rules as getTipoName.
            name = desc != null && !"".equals(desc) ? NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle").getString(desc) : "";
        }

        return name;
    }

    public static String getZonaName(Topologic zona)
    {
        String name = "";
        if (zona != null) {
            String topologicName = zona.topologicName();
            // Walks up the parent chain, putting each ancestor's name in front, joined by "-".
            // Example: zone "Piano1" whose parent is "Edificio", whose parent is the root "Casa",
            // yields "Casa-Edificio-Piano1".
            while (zona.parent() != null) {
                topologicName = zona.parent().topologicName() + "-" + topologicName;
                zona = zona.parent();
            }
            name = topologicName;

        }

        return name;
    }

    public static ByMeCentrale loadCurrentSelectedCentrale()
    {
        //recupero il configuratore memorizzato nel cookie
        final IConfigureCookie conf = Utilities.actionsGlobalContext().lookup(IConfigureCookie.class);

        // The configurator comes from the global action context, that is, from the current
        // selection. Without an IConfigureCookie there, the method returns null without touching
        // the database.
        if (conf == null) {
            return null;
        }
        final IGenericDao bymeCentraleDao = Utils.findDBFactory().getDao(ByMeCentrale.class);
        final ByMeCentraleQuery bymeCentraleQuery = new ByMeCentraleQuery();
        bymeCentraleQuery.setIdCentraleByMe(conf.getIdCentrale());
        List<ByMeCentrale> centrali;
        try {
            centrali = bymeCentraleDao.select(bymeCentraleQuery);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
            return null;
        }
        if (centrali == null || centrali.isEmpty()) {
            return null;
        }
        // The query filters by the central's id, so at most one row is expected. The assertion
        // runs only with -ea, and the first row is returned either way.
        assert (centrali.size() == 1);
        return centrali.get(0);
    }

    public static List<DeviceDescription> getDeviceByAreaLine(final int area, final int line) throws SQLException
    {
        final List<DeviceDescription> result = new ArrayList();

        final String areaHex = Integer.toHexString(area);
        final String lineHex = Integer.toHexString(line);

        final int firstAddress = Integer.parseInt(areaHex + lineHex + "00", 16);
        final int lastAddress = Integer.parseInt(areaHex + lineHex + "FF", 16);

        final DeviceDescriptionQuery deviceQuery = new DeviceDescriptionQuery();
        // All devices of the current plant are loaded and filtered in memory, so an open plant is
        // required.
        deviceQuery.setIdImpianto(CoreUtils.getCurrentPlant().getId());
        List<DeviceDescription> plantDevices =
                Utils.findDBFactory().getDao(DeviceDescription.class).select(deviceQuery);

        for (DeviceDescription device : plantDevices) {
            if (device.getPhysicalAddress() >= firstAddress && device.getPhysicalAddress() <= lastAddress) {
                result.add(device);
            }

        }
        return result;
    }

    public static List<DeviceDescription> getAllDevicesInTopologic(int idTopologic)
    {
        List<DeviceDescription> allDevices = new ArrayList<DeviceDescription>();
        final DeviceDescriptionQuery ddq = new DeviceDescriptionQuery();
        ddq.setIdTopologic(idTopologic);

        try {
            allDevices = Utils.findDBFactory().getDao(DeviceDescription.class).select(ddq);
        } catch (SQLException ex) {
            // A SQLException is logged at SEVERE and the empty list is returned.
            LOGGER.log(Level.SEVERE, "getAllDevicesInTopologic failed {0}", ex);
        }
        return allDevices;
    }

    /**
     * ritorna un Map AreaLine, Elenco centrali in AreaLine
     * @return AreaLine, Elenco centrali in AreaLine.
     */
    public static Map<Pair<Integer, Integer>, List<Setup>> getKnownAreaLine()
    {
        final Impianto plant = CoreUtils.getCurrentPlant();
        final Map<Pair<Integer, Integer>, List<Setup>> result = new HashMap();
        final Map<Integer, Setup> plantSetup = new HashMap();
        // Each central's own area/line key first gets a fresh one-element list. Routers then add
        // their central to the key of the line they sit on. Example: central S at 1.1 with a
        // router at 1.2 yields {(1,1)=[S], (1,2)=[S]}.
        for (Setup setup : plant.getCentrali()) {
            plantSetup.put(setup.getId(), setup);
            List<Setup> setups = new ArrayList<Setup>();
            setups.add(setup);
            result.put(CoreUtils.getAreaLine(setup.getPhysicalAddress()), setups);
        }
        for (DeviceDescription router : plant.getRouters()) {
            Pair<Integer, Integer> key = CoreUtils.getAreaLine(router.getPhysicalAddress());
            List<Setup> setups = new ArrayList<Setup>();
            // An existing list is taken out and put back after the update. A line seen for the
            // first time starts with an empty list.
            if (result.containsKey(key)) {
                setups = result.remove(key);
            }
            // Each router points to its central through idCentraleByMe, which is matched against
            // the setup ids collected above. A central already in the list is not added twice.
            final Setup routerSetup = plantSetup.get(router.getIdCentraleByMe());
            if (!setups.contains(routerSetup)) {
                setups.add(routerSetup);
            }
            result.put(key, setups);
        }

        return result;
    }

    /**
     * ritorna un Map Centraleid, Elenco AreaLine della centrale
     * @return Centraleid, Elenco AreaLine della centrale.
     */
    public static Map<Integer, Set<Pair<Integer, Integer>>> getSetupAreaLine()
    {
        final Impianto plant = CoreUtils.getCurrentPlant();
        final Map<Integer, Set<Pair<Integer, Integer>>> result = new HashMap();
        final Map<Integer, Setup> plantSetup = new HashMap();
        for (Setup setup : plant.getCentrali()) {
            plantSetup.put(setup.getId(), setup);
            // A LinkedHashSet keeps the central's own area/line first, then the routers' lines in
            // router order, without duplicates.
            Set<Pair<Integer, Integer>> areaLine = new LinkedHashSet();
            areaLine.add(CoreUtils.getAreaLine(setup.getPhysicalAddress()));
            result.put(setup.getId(), areaLine);
        }
        for (DeviceDescription router : plant.getRouters()) {
            // Routers whose central is not in this plant are ignored.
            if (result.containsKey(router.getIdCentraleByMe())) {
                result.get(router.getIdCentraleByMe()).add(CoreUtils.getAreaLine(router.getPhysicalAddress()));
            }
        }

        return result;
    }

    public static Pair<Integer, Integer> getAreaLine(int physicalAddress)
    {
        // DeviceUtils does the splitting. getArea and getLine take the first and second element of
        // its result.
        return DeviceUtils.getAreaLine(physicalAddress);
    }

    /**
     * Get the Area of the physical address.
     * @param physicalAddress
     * @return the Area.
     */
    public static int getArea(int physicalAddress)
    {
        Pair<Integer, Integer> areaLine = getAreaLine(physicalAddress);
        return Pair.get1(areaLine);
    }

    /**
     * Get the Line of the physical address.
     * @param physicalAddress
     * @return the Line.
     */
    public static int getLine(int physicalAddress)
    {
        Pair<Integer, Integer> areaLine = getAreaLine(physicalAddress);
        return Pair.get2(areaLine);
    }

    /**
     * Retrieve the setup list of a device address.
     * @param address
     * @return the device setup list of a device address.
     */
    public static List<Setup> getCentrals(Integer address)
    {
        List<Setup> setupList = new ArrayList();
        try {
            // One address can appear in several configurators, and each matching description
            // contributes its central. An interface that is not a Setup is logged and skipped. A
            // SQLException ends the search and returns whatever was found so far.
            final List<DeviceDescription> ddList = Utils.getDeviceDescriptions(address);
            for (DeviceDescription dd : ddList) {
                try {
                    Setup setup = (Setup) Utils.getDeviceInterface(dd.getIdCentraleByMe());
                    setupList.add(setup);
                } catch (ClassCastException ex) {
                    LOGGER.log(Level.INFO, "ClassCastException on CoreUtils.getCentrals(), retrieving setups.", ex);
                }
            }
        } catch (SQLException ex) {
            LOGGER.log(Level.INFO, "SqlException on CoreUtils.getCentrals(), retrieving setups.", ex);
        }
        return setupList;
    }

    /**
     * ritorna le centrali di un dispositivo dato l' Area numero e la Line numero.
     * @param areaLineDevice
     * @return la centrale in base ad Area Linea del dispositivo.
     */
    public static List<Setup> getCentrals(Pair<Integer, Integer> areaLineDevice)
    {
        // Returns null when no plant is open, and an empty list when no central has that
        // area/line. The map is rebuilt on every call.
        if (CoreUtils.getCurrentPlant() != null) {
            Map<Pair<Integer, Integer>, List<Setup>> arealineaSetupMap = CoreUtils.getKnownAreaLine();
            if (arealineaSetupMap.containsKey(areaLineDevice)) {
                return arealineaSetupMap.get(areaLineDevice);
            } else {
                return new ArrayList();
            }
        }
        return null;
    }

    public static boolean currentPlantHasSetup(int area, int line)
    {
        return plantHasSetup(CoreUtils.getCurrentPlant(), area, line);
    }

    public static boolean plantHasSetup(Impianto plant, int area, int line)
    {
        // A SQLException while loading setups is logged and treated as an empty list, which gives
        // false.
        Pair<Integer, Integer> areaLineDevice = new Pair(area, line);
        List<Setup> setups = new ArrayList();
        if (plant != null) {
            try {
                setups = DbUtils.getSetupList(plant.getId());
            } catch (SQLException ex) {
                LOGGER.log(Level.INFO, "SqlError on CoreUtils.plantHasSetup(), retrieving setups.", ex);
            }
            for (Setup setup : setups) {
                // Each setup's own physical address decides its area/line. Routers are not
                // considered here, unlike in getKnownAreaLine.
                final Pair<Integer, Integer> areaLine = CoreUtils.getAreaLine(setup.getPhysicalAddress());
                if (areaLine.equals(areaLineDevice)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean currentPlantHasOffset(int offset) throws Exception
    {
        return plantHasOffset(CoreUtils.getCurrentPlant(), offset);
    }

    public static boolean plantHasOffset(Impianto plant, int offset) throws Exception
    {
        // Unlike plantHasSetup, database errors propagate to the caller. A null plant gives false.
        if (plant != null) {
            final List<Setup> setups = DbUtils.getSetupList(plant.getId());
            for (Setup setup : setups) {
                // True as soon as any setup of the plant uses this group address offset.
                if (offset == setup.getGroupAddressOffset()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get all scene of the currentPlant and for each centrale.
     *
     * @return List<SceneDescription>
     */
    public static List<SceneDescription> getScenaryList() throws SQLException
    {
        List<SceneDescription> result;
        if (CoreUtils.getCurrentPlant() != null) {
            // All scene rows are loaded with an empty query. Each is kept only if its central
            // belongs to the current plant.
            final IGenericDao<SceneDescription, SceneDescriptionQuery> daoScene = (IGenericDao<SceneDescription, SceneDescriptionQuery>) Utils.findDBFactory().getDao(SceneDescription.class);
            final List<SceneDescription> list = daoScene.select(new SceneDescriptionQuery());
            final List<Setup> setupList = CoreUtils.getCurrentPlant().getCentrali();
            final int[] idSetupArray = new int[setupList.size()];
            for (int i = 0; i < setupList.size(); i++) {
                idSetupArray[i] = setupList.get(i).getIdCentraleByMe();
            }
            // Arrays.binarySearch needs a sorted array. Example: central ids [7, 3, 5] sort to [3,
            // 5, 7]. A scene of central 5 is found at position 1 and kept; a scene of central 4
            // gets a negative result and is dropped.
            Arrays.sort(idSetupArray);

            result = new ArrayList(list.size());
            for (SceneDescription scene : list) {
                int searchResult = Arrays.binarySearch(idSetupArray, scene.getIdCentraleByMe());
                if (searchResult >= 0) {
                    result.add(scene);
                }
            }
        } else {
            result = new ArrayList();
        }
        return result;
    }

    /**
     * Get local scene.
     *
     * @param list
     * @param centralId
     * @return List<SceneDescription>
     */
    public static List<SceneDescription> getLocalScenaryList(List<SceneDescription> list, int centralId)
    {
        List<SceneDescription> result = new ArrayList();
        for (SceneDescription sceneDescription : list) {
            // Keeps the local scenes of the given central, in input order.
            if (sceneDescription.getSceneFlagsGlobal() == SCENE_LOCAL && sceneDescription.getIdCentraleByMe() == centralId) {
                result.add(sceneDescription);
            }
        }
        return result;
    }

    /**
     * Get global scene.
     *
     * @param list
     * @return List<SceneDescription>
     */
    public static List<SceneDescription> getGlobalScenaryList(List<SceneDescription> list)
    {
        // Removes duplicates by scene group address, keeping the first scene seen for each
        // address. The initial capacity is only a sizing hint.
        final Set<Integer> grpAddrList = new HashSet(Math.round(list.size() * 1.2f));
        final List<SceneDescription> result = new ArrayList();
        for (SceneDescription sceneDescription : list) {
            // The address is added before the flag is tested, so every scene claims its address,
            // local or global. Example: a local scene with address A followed by a global scene
            // with A leaves the global one out.
            if (grpAddrList.add(sceneDescription.getSceneGroupAddress()) && sceneDescription.getSceneFlagsGlobal() == SCENE_GLOBAL) {
                result.add(sceneDescription);
            }
        }
        return result;
    }

    public static int partizionateIndex(final SceneDescription scene) throws ModelException
    {
        final int sceneIndex = scene.getSceneIndex();
        final int configurationKey = scene.getIdCentraleByMe();
        // The scene flag selects the application: 1 means GLOBAL_SCENE and any other value means
        // LOCAL_SCENE.
        final ApplicationType application = (scene.getSceneFlagsGlobal() == SCENE_GLOBAL) ? ApplicationType.GLOBAL_SCENE
                : ApplicationType.LOCAL_SCENE;
        final int offset = getPlantLibrary().getIndexHandler().getIndexOffset(configurationKey, application);
        // Maps a per-configurator scene index to the library's partitioned index, the reverse of
        // the subtraction in getFreeIndex. Example: index 3 with offset 64 gives 67.
        return sceneIndex + offset;
    }

    public static DeviceBean getDeviceBean(final int address) throws SQLException, ModelException
    {
        // An unknown address gives null. Otherwise the bean is read from the plant library by
        // description id.
        final DeviceDescription dd = Utils.getDeviceDescriptor(address);
        if (dd == null) {
            return null;
        }
        return getDeviceBean(dd);

    }

    public static DeviceBean getDeviceBeanInCache(final DeviceBean deviceBean) throws DeviceNotFoundException
    {
        // The key is the database id of the device's description, so the bean must already have a
        // description row.
        final KnxDeviceKey key = getKnxDeviceKey(deviceBean);
        return getPlantLibrary().getDevice(key);
    }

    public static DeviceBean updateDeviceBeanWithCacheDescriptions(DeviceBean updatedDevice, String deviceDescr, String propDescr)
    {
        try {
            // The cached bean supplies the fallbacks. A null deviceDescr or propDescr keeps the
            // cached value. Functional block user descriptions are copied from the cached bean
            // onto the updated one before the library's image is replaced. A ModelException is
            // reported and the updated bean is still returned.
            DeviceBean originalDevice = getDeviceBeanInCache(updatedDevice);

            final String userDescr = deviceDescr != null ? deviceDescr : getDeviceBeanInCache(originalDevice).getDevUserDescription();
            final String propUserDescr = propDescr != null ? propDescr : getDeviceBeanInCache(originalDevice).getPropertyUserDescr();

            updatedDevice.setDevUserDescription(userDescr);
            updatedDevice.setPropertyUserDescr(propUserDescr);
            FBHelper.copyFBUserDescription(originalDevice, updatedDevice);

            getPlantLibrary().updateDeviceImage(updatedDevice);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return updatedDevice;
    }

    public static DeviceBean getDeviceBean(final DeviceDescription dd) throws DeviceNotFoundException
    {
        // The library cache is keyed by the description's id. A bean missing from the cache
        // surfaces as DeviceNotFoundException.
        final KnxDeviceKey knxDeviceKey = new KnxDeviceKey(dd.getIdDeviceDescription());
        return CoreUtils.getPlantLibrary().getDevice(knxDeviceKey);
    }

    public static KnxDeviceKey getKnxDeviceKey(final DeviceBean deviceBean)
    {
        // Goes through the database description of the bean, so it needs that row to exist.
        final int key = DbUtils.getDeviceDescription(deviceBean).getIdDeviceDescription();
        return new KnxDeviceKey(key);
    }

    public static List<Setup> getSetups(final Integer idCentraleByme) throws SQLException
    {
        final SetupQuery sq = new SetupQuery();
        // The given value is set as the id filter of the setup query.
        sq.setId(idCentraleByme);
        return Utils.findDBFactory().getDao(Setup.class).select(sq);
    }

    public static List<Setup> getAllSetups() throws SQLException
    {
        final SetupQuery sq = new SetupQuery();
        return Utils.findDBFactory().getDao(Setup.class).select(sq);

    }

    public static List<Setup> getSetupsByPlant(final Integer idPlant) throws SQLException
    {
        final SetupQuery sq = new SetupQuery();
        // Only the plant filter is set, so setups of all configurators in that plant are returned.
        sq.setIdImpianto(idPlant);
        List<Setup> setups = new ArrayList<Setup>();
        setups = Utils.findDBFactory().getDao(Setup.class).select(sq);

        return setups;
    }

    public static int getGroupAddressByDpt(final GroupDescription groupDescr, final String dptName) throws ModelException
    {
        final IKnxPlantLibrary pl = CoreUtils.getPlantLibrary();
        final IKnxIndexHandler indexHandler = pl.getIndexHandler();

        final int configuratorKey = groupDescr.getIdCentraleByMe();
        // use .getByMeApplication() to get value stored into the database.
        final ApplicationType appType = ApplicationType.values()[groupDescr.getByMeApplication().getIdApplicazione()];

        // The application type is taken by position in ApplicationType.values(), so the stored
        // application id must equal the enum ordinal. Example: group index 5 with offset 32 asks
        // for the address of partitioned index 37 and the given DPT.
        final int indexOffset = indexHandler.getIndexOffset(configuratorKey, appType);
        return indexHandler.getAddress(configuratorKey, groupDescr.getGroupIndex() + indexOffset, dptName);
    }

    public static void stopAsyncOpAndLogException()
    {
        try {
            // Failures to stop are only logged at INFO. AsyncOpException has its own handler, and
            // other ModelExceptions are logged the same way.
            CoreUtils.stopAsyncOp();
        } catch (AsyncOpException e) {
            LOGGER.info("stopAsyncOpAndLogException() " + e.getLocalizedMessage());
        } catch (ModelException e) {
            LOGGER.info("stopAsyncOpAndLogException() " + e.getLocalizedMessage());
        }
    }

    protected static void stopAsyncOp() throws ModelException
    {
        try {
            CoreUtils.getPlantLibrary().stopAsyncOp();
        } catch (AlreadyExecutingAsyncOpException e) {
            /*
             * Nothing to do, the action is already active.
             */
        } catch (NoExecutingAsyncOpException e) {
            // The assertion checks that the library agrees no operation is running. With
            // assertions disabled, the exception is simply dropped.
            assert getPlantLibrary().isAsyncOpFinished() : "\"NoExecutingAsyncOpException\" raised while stopping " +
                    "operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";
        }
    }

    /**
     * Creates a simple timestamp.
     * @return a String with the current timestamp.
     */
    public static String getTimestamp()
    {
        // The pattern has the day of the month but no month or year, for example "07
        // 14:03:09:042". A new formatter is built per call, because SimpleDateFormat must not be
        // shared between threads.
        final SimpleDateFormat format = new SimpleDateFormat("dd HH:mm:ss:SSS");
        final long ms = System.currentTimeMillis();
        final Date data = new Date(ms);
        return format.format(data);
    }

    /**
     *
     * @param physicalAddress - indirizzo fisico del dispositivo
     * @return - controlla se l'indrizzo del dispositivo è un router
     */
    public static boolean isRouter(final int physicalAddress)
    {
        // An address whose low byte is zero is a router. Example: 0x1200 is a router, 0x1201 is
        // not.
        return (physicalAddress & 0xff) == 0;
    }

    /**
     * Rimuove il dispositivo
     * @param dev - dispositivo da rimuovere
     * @throws SQLException - se sourge un eccezione sql
     * @throws ModelException - se sourge un eccezione generica
     */
    private static void removeDevice(final DeviceBean dev) throws SQLException, ModelException
    {
        // The configurator-side record is removed first, by configurator id and bus address, and
        // then the library cache entry, keyed by the description's id.
        final DeviceDescription device = DbUtils.getDeviceDescription(dev);
        final int idConfigurator = device.getIdCentraleByMe();
        final int devId = device.getId();
        //rimuovo il dispositivo dal config etb
        PersistentDB.removeDevice(idConfigurator, dev.getAddress());
        //rimouvo il dispositivo dal cache
        CoreUtils.getPlantLibrary().removeDevice(new KnxDeviceKey(devId));
    }

    /**
     * Verifica se il dispositivo può essere rimosso
     * @param device - dispositivo da controllare
     * @throws ThermostatNotRemovableException - se il gruppo del dispositivo appartiene a una zona climatica
     */
    public static void checkIfRemovable(final DeviceBean device, int idCentrale) throws SQLException, ThermostatNotRemovableException
    {
        // Throws before anything is changed when the device's group belongs to a climatic zone;
        // otherwise returns normally.
        if (PersistentDB.hasClimaticZone(device, idCentrale)) {
            throw new ThermostatNotRemovableException("Can't remove a thermostat which group belongs to a climate zone");
        }
    }

    /**
     * Rimuovi il blocco funzionale da un indice
     * @param idCentrale - Id dell'etb associato al dispositivo da cancellare
     * @param device - dispositivo da rimuovere
     * @param fbid - id del blocco funzionale da rimuovere
     * @param index - Indice associato al blocco funzionale
     * @param isSceneIndex - Informa se da rimuovere su uno scene index o
     * group index
     * @throws SQLException
     * @throws ModelException
     * @throws ThermostatNotRemovableException
     */
    private static void removeFunctionalBlockFromIndex(final int idCentrale, final DeviceBean device, int fbid, final int index, final boolean isSceneIndex) throws SQLException, ModelException, ThermostatNotRemovableException
    {

        // Normalises fbid, then counts the device's scene buttons and channel descriptions as they
        // will be after the delete. If none would remain, the whole device is removed. The
        // matching row is then deleted. If the device stays, the block's channel properties are
        // dropped once the block has no links left.
        final IGenericDao sbDao = Utils.findDBFactory().getDao(SceneButton.class);
        final IGenericDao chDao = Utils.findDBFactory().getDao(ChannelDescription.class);

        // Gestione dei dispositivi polimorfici.
        if (CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().hasPolymorphicFbs(device)) {
            // Polymorphic variants are mapped to their base id, so the queries match the rows
            // stored for that block.
            fbid = CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler().getBaseFbId(fbid);
        }

        final SceneButtonQuery sbQuery = PersistentDB.sceneButtonQuery(idCentrale, device.getAddress(), fbid, index);
        final ChannelDescriptionQuery chQuery = PersistentDB.channelDescriptionQuery(idCentrale, device.getAddress(), fbid, index);

        // The counts cover the whole device on this configurator. Only the kind being removed is
        // reduced, by the number of rows the query will delete. Example: with 0 scene buttons and
        // 2 channel rows, removing a group index that matches 1 row leaves channelCount at 1, so
        // the device stays.
        int sceneCount = PersistentDB.getSceneButtonByDevice(idCentrale, device).size();
        int channelCount = PersistentDB.getChannelDescriptionByDevice(idCentrale, device).size();

        if (isSceneIndex) {
            sceneCount -= sbDao.select(sbQuery).size();
        } else {
            channelCount -= chDao.select(chQuery).size();
        }

        boolean isDeviceToRemove = (sceneCount == 0 && channelCount == 0);

        // A device that is no longer persisted for this configurator is not removed a second time.
        boolean deviceHasAlreadyBeenRemoved = (PersistentDB.getPersistedDevice(device, idCentrale) == null);

        //se il dispositivo va rimosso(senza scensi o indici da rimuovere)
        //e non e stato ancora rimosso
        if (isDeviceToRemove && !deviceHasAlreadyBeenRemoved) {
            removeDevice(device);
            deviceHasAlreadyBeenRemoved = true;
        }
        final List<InfoBean> infos = new ArrayList<InfoBean>();
        // The clone is trimmed to the single block, so channel properties are gathered for that
        // block only and the caller's bean is not altered.
        final DeviceBean deviceCopy = DeviceCopier.clone(device);
        final Iterator<FunctionalBlockBean> it = deviceCopy.getFunctionalBlocks().iterator();
        while (it.hasNext()) {
            final FunctionalBlockBean fb = it.next();
            if (fb.getFbid() != fbid) {
                it.remove();
            }
        }

        //reuperiamo i channelProperty da rimuovere

        final List<ChannelProperty> channelProperties = PersistentDB.getChannelProperty(idCentrale, deviceCopy, infos);

        //rimuovo lo scene button o channel descritor
        if (isSceneIndex) {
            // The channel properties were collected before this delete, so they still include
            // those tied to the row being removed.
            sbDao.delete(sbQuery);
        } else {
            chDao.delete(chQuery);
        }

        // se il dispositivo non va rimosso
        if (!isDeviceToRemove) {
            // Runs only when the device stays. Continuing the example above: if the remaining
            // channel row belongs to another block, this block has no channel or scene rows left,
            // so its properties are removed. When the whole device was removed, this step is
            // skipped.
            final List<ChannelDescription> chDescrList = PersistentDB.getChannelDescriptionByFb(idCentrale, device.getAddress(), fbid);
            final List<SceneButton> sbList = PersistentDB.getSceneButtonByFb(idCentrale, device.getAddress(), fbid);
            //e se non ho più indici applicativi associati al fb e scene                
            if (chDescrList.isEmpty() && sbList.isEmpty()) {

                final PersistentDB pDB = new PersistentDB();
                pDB.removeChannelProperty(channelProperties);
            }

        }
    }

    /**
     * Rimuove il fb come scene Activator (aka un bottone da una scena)
     * @param idCentrale - Id dell'etb associato al dispositivo da cancellare
     * @param device - dispositivo da rimuovere
     * @param fbid - id del blocco funzionale da rimuovere
     * @param index - Indice associato al blocco funzionale
     * @return true se l'operazione va a buon  fine, altrimenti false
     * @throws SQLException
     * @throws ModelException
     * @throws ThermostatNotRemovableException
     */
    public static synchronized boolean removeFbAsSceneActivator(final int idCentrale, final DeviceBean device, final int fbid, final int index) throws SQLException, ModelException, ThermostatNotRemovableException
    {
        // Static synchronized, so it holds the CoreUtils class lock, the same lock getPlantLibrary
        // uses. When no scene button matches, it prints to stdout and returns false without
        // changing anything.
        final IGenericDao sbDao = Utils.findDBFactory().getDao(SceneButton.class);
        final SceneButtonQuery sbQuery = PersistentDB.sceneButtonQuery(idCentrale, device.getAddress(), fbid, index);
        final List<SceneButton> sceneList = sbDao.select(sbQuery);
        if (sceneList.isEmpty()) {
            System.out.println("!! no scene button !!");
            return false;
        } else {
            CoreUtils.removeFunctionalBlockFromIndex(idCentrale, device, fbid, index, true);
            return true;
        }
    }

    /**
     * Rimuove il fb come group Activator (aka un bottone da un gruppo)
     * @param idCentrale - Id dell'etb associato al dispositivo da cancellare
     * @param device - dispositivo da rimuovere
     * @param fbid - id del blocco funzionale da rimuovere
     * @param index - Indice associato al blocco funzionale
     * @throws SQLException
     * @throws ModelException
     * @throws ThermostatNotRemovableException
     */
    public static void removeFbFromGroupIndex(final int idCentrale, final DeviceBean device, final int fbid, final int index) throws SQLException, ModelException, ThermostatNotRemovableException
    {
        // Performs the same removal for a group index, without first checking that a matching row
        // exists.
        CoreUtils.removeFunctionalBlockFromIndex(idCentrale, device, fbid, index, false);
    }

    /**
     *
     * @param infos - Lista di info bean
     * @param device - Dispositivo da cui recuperare il fb
     * @param fbid - id del fb da ritornare
     * @param idCentraleByMe - id del etb associato al device
     * @return il fb associato al device e id
     * @throws ModelException
     */
    public static FunctionalBlockBean getFbSetted(final List<InfoBean> infos, final DeviceBean device, final int fbid, final int idCentraleByMe) throws ModelException
    {
        // Works on a clone of the device. For polymorphic devices, the handler shrinks the blocks
        // using infos and the configurator, and each block's base id is compared with fbid.
        // Returns the first match, or null.
        DeviceBean userDevice = DeviceCopier.clone(device);
        final IPolymorphicFbsHandler polymorphicFbsHandler =
                getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler();
        final boolean hasPolymorphicFbs = polymorphicFbsHandler.hasPolymorphicFbs(device);
        if (device != null && hasPolymorphicFbs) {
            userDevice = polymorphicFbsHandler.shrinkPolymorphicFbs(device, infos, idCentraleByMe);
        }

        final List<FunctionalBlockBean> functionalBlocks = userDevice.getFunctionalBlocks();
        for (int j = 0; j < functionalBlocks.size(); j++) {
            final FunctionalBlockBean functionalBlockBean = functionalBlocks.get(j);
            final int userFbid = getUserFbId(hasPolymorphicFbs, polymorphicFbsHandler, functionalBlockBean);
            if (userFbid == fbid) {
                return functionalBlockBean;
            }
        }

        return null;

    }

    public static String getDeviceNameWithCode(DeviceInterface di)
    {

        // Every "[code]" placeholder in the bundle text is replaced with the catalog code. The
        // result is appended to the device name after a space.
        String codeMsg =
                NbBundle.getBundle("crs/etpro/core/Bundle").getString("DeviceCodeMsg");
        final CatalogItem devCatItem = CoreUtils.getCatalogItem(di);
        codeMsg = codeMsg.replace("[code]", devCatItem.getCode());
        return CoreUtils.getDeviceName(di) + " " + codeMsg;
    }

    public static String getDeviceNameWithCode(Orphan orphan)
    {

        String codeMsg =
                NbBundle.getBundle("crs/etpro/core/Bundle").getString("DeviceCodeMsg");
        // Same as the DeviceInterface version, except that the orphan's catalog item is used
        // directly, without the undefined-item fallback.
        codeMsg = codeMsg.replace("[code]", orphan.getCatalogItem().getCode());
        return CoreUtils.getDeviceName(orphan) + " " + codeMsg;
    }

    public static int getMAXGroupID(final int idCentrale) throws Exception
    {
        // Starts at 0, so the result is 0 for a configurator without groups and for a failed
        // query, which is reported through ErrorManager.
        int MaxGroupId = 0; // Valore fittizio.

        final IGenericDao dao = Utils.findDBFactory().getDao(GroupDescription.class);
        final GroupDescriptionQuery query = new GroupDescriptionQuery();
        query.setIdCentraleByMe(idCentrale);

        List<GroupDescription> groupDescriptionList = new ArrayList();
        try {
            groupDescriptionList = dao.select(query);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }

        // Cerco il valore più alto tra gli indici di gruppo.
        for (GroupDescription groupDescription : groupDescriptionList) {
            MaxGroupId = Math.max(MaxGroupId, groupDescription.getGroupIndex());
        }

        return MaxGroupId;
    }

    public static int getMax(final int... ints)
    {
        // With no arguments the result is Integer.MIN_VALUE.
        int max = Integer.MIN_VALUE;
        for (int i : ints) {
            max = Math.max(max, i);
        }
        return max;
    }

    /**
     * Filters the given device list for visualization in the device selection
     * page.
     *
     * @param deviceList
     * @return
     */
    public static Set<AbstractWirelessDevice> getFilteredForVisualizationDeviceList(List<AbstractWirelessDevice> deviceList)
    {
        // filters the devices using a treeset with a comparator.
        Set<AbstractWirelessDevice> devices = new TreeSet(new Comparator<AbstractWirelessDevice>() {

            @Override
            public int compare(AbstractWirelessDevice dev1, AbstractWirelessDevice dev2)
            {
                return compareForVisualization(dev1, dev2);
            }
        });
        // The TreeSet treats devices as equal when compareForVisualization returns 0. Devices with
        // the same address, serial and type therefore collapse to the first one added, and the set
        // iterates in comparator order.
        devices.addAll(deviceList);

        return devices;
    }

    /**
     * Compare for visualization two wireless devices.
     *
     * @param dev1
     * @param dev2
     * @return
     */
    public static int compareForVisualization(AbstractWirelessDevice dev1, AbstractWirelessDevice dev2)
    {
        // Devices are ordered by address, then by serial number, then by the string form of their
        // type.
        int addressCompare = Integer.valueOf(dev1.getAddress()).compareTo(Integer.valueOf(dev2.getAddress()));
        if (addressCompare != 0) {
            return addressCompare;
        }
        int serialCompare = dev1.getSerialNumber().compareTo(dev2.getSerialNumber());
        if (serialCompare != 0) {
            return serialCompare;
        }
        return dev1.getType().toString().compareTo(dev2.getType().toString());

    }

    public static ImageIcon getProgressBarIcon()
    {
        // The icon is loaded from the classpath on every call.
        return new ImageIcon(CoreUtils.class.getResource("/crs/etpro/core/progressBar.gif"));
    }

    public static ImageIcon getPressButtonIcon()
    {
        return new ImageIcon(CoreUtils.class.getResource("/crs/etpro/core/IstruzioniCacciavite.gif"));
    }

    public static ImageIcon getVimarButtonIcon()
    {
        return new ImageIcon(CoreUtils.class.getResource("/crs/etpro/core/Icon.png"));
    }

    /**
     * Get the root setup of the current plant.
     *
     * @return
     */
    public static Setup getRootSetup()
    {
        // Delegates to PersistentDB with the current plant, which may be null.
        return PersistentDB.getRootSetup(CoreUtils.getCurrentPlant());
    }

    /**
     * Write the individual address of the setup by the usb dongle.
     *
     * @throws crs.etpro.model.ModelException
     */
    public static void writeUsbAddress(int individualAddress) throws ModelException
    {
        //UsbCemiLink.
        Integer readedAddress = getPlantLibrary().getCemiHandler().getAddress();
        // The service is obtained through getPlantLibrary(), which looks it up again when no
        // lookup has happened yet or resetCaches() has just cleared the field; comparing int with
        // Integer unboxes readedAddress, which throws if the handler returns null.
        if (individualAddress != readedAddress) {
            // The write happens only when the dongle's address differs, so an address already in
            // place is not rewritten.
            getPlantLibrary().getCemiHandler().setAddress(individualAddress);
        }
    }

    /**
     * retrieves the groupDescription.
     *
     * @param idCentraleByMe
     * @param groupIndex
     * @return
     * @throws java.sql.SQLException
     */
    public static GroupDescription getGroupDescription(final int idCentraleByMe, final int groupIndex) throws SQLException
    {
        final List<GroupDescription> groupDescriptionList = getGroupDescriptionList(idCentraleByMe,
                groupIndex);
        // With no matching row, get(0) throws IndexOutOfBoundsException. getGroupDescriptionOrNull
        // returns null in that case instead, and also on SQLException.
        return groupDescriptionList.get(0);
    }

    public static GroupDescription getGroupDescriptionOrNull(final int idCentraleByMe,
            final int groupIndex)
    {
        try {
            final List<GroupDescription> groupDescriptionList = getGroupDescriptionList(idCentraleByMe, groupIndex);
            if (groupDescriptionList.isEmpty()) {
                return null;
            }
            return groupDescriptionList.get(0);
        } catch (SQLException ex) {
            return null;
        }
    }

    public static String getDptBundle(String fieldString)
    {
        String internazionalized;
        try {

            // Any failure, including a missing key, returns the normalised key rather than the
            // original. Example: "X.DPTRDSStringOut.char_5" is looked up as
            // "X.DPTRDSStringOut.char_1", and if that key is absent, that string is returned.
            fieldString = getDptBundleKey(fieldString);

            internazionalized = NbBundle.getBundle("crs/etpro/core/Bundle").getString(fieldString);
        } catch (Exception e) {
            //bundle non trovato
            internazionalized = fieldString;
        }
        return internazionalized;
    }

    public static String getDptBundleKey(String fieldString)
    {
        // Each dot-separated segment containing "char_" is replaced with "char_1" by plain text
        // replacement, so all character positions share one bundle entry.
        if (fieldString.contains("DPTRDSStringOut.char_")) {
            String[] array = fieldString.split("[.]");
            for (String s : array) {
                if (s.contains("char_")) {
                    fieldString = fieldString.replace(s, "char_1");
                }
            }
        }
        return fieldString;
    }

    /**
     * Provides the user friendly descriptor associated to the given key by
     * looking inside Bundle.properties.
     *
     * @param key the key to seek in the resource bundle
     * @return the user friendly string associated to the key.
     */
    public static String getResourceBundleString(String key)
    {

        if (key.contains("DPTIRCommand")) {
            // Any key containing "DPTIRCommand" is read as RESERVED_LABEL. A missing key is logged
            // at INFO and the key itself is returned.
            key = "RESERVED_LABEL";
        }
        String value;
        try {
            value = NbBundle.getBundle("crs/etpro/core/Bundle").getString(key);
        } catch (MissingResourceException ex) {
            value = key;
            LOGGER.log(Level.INFO, "MISSING BUNDLE: " + key);
        }
        return value;
    }

    public static boolean hasLinkedBusInterface(SerialDevice serialDevice){
        // The linked bus interface is cast to DeviceDescription, so any other type throws
        // ClassCastException.
        DeviceDescription dd = (DeviceDescription)serialDevice.getLinkedBusInterface();
        return (dd != null);
    }
    
    public static String toHex8(Integer value)
    {
        // Pads to two hex digits: 10 gives "a" and then "0a". A value needing more than two
        // digits, such as 256 or any negative number, makes substring throw
        // StringIndexOutOfBoundsException.
        String res = Integer.toHexString(value);
        return "00".substring(res.length()) + res;
    }

    public static String toHex16(Integer value)
    {
        // Pads to four hex digits: 419 gives "1a3" and then "01a3". A value needing more than four
        // digits throws StringIndexOutOfBoundsException.
        String res = Integer.toHexString(value);
        return "0000".substring(res.length()) + res;
    }

    public static void resetCaches()
    {
        // The next getPlantLibrary call will look the service up again.
        CoreUtils.s_plantService = null;
    }

    public static String getTranslationAndReplace(ResourceBundle resBundle, String label, String... stringsToReplace)
    {
        // Placeholders "{0}", "{1}" and so on are replaced literally, by argument position, not
        // through MessageFormat, so apostrophes keep their text. Example: "Device {0} on {1}" with
        // "A" and "B" gives "Device A on B". Placeholders without a matching argument stay as they
        // are, and a missing label throws MissingResourceException.
        String translation = resBundle.getString(label);

        int i = 0;
        for (String string : stringsToReplace) {
            translation = translation.replace("{" + i + "}", string);
            i++;
        }
        return translation;
    }
}
