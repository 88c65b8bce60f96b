package crs.etpro.cad.command.postprocesses.scenegroupsforws;

import crs.etpro.cad.command.info.AdditionalInfo;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableQuery.SceneGroupQuery;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.db.tableUtil.ISceneGroupDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.modules.db.index.GroupListenerHandler;
import crs.etpro.modules.db.index.IIndexServices;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe di utilità, che deteriminerà tutti i groupIndexes dall'AdditionalInfo e li salverà (unendoli in una stringa) nelle
 * relative scene del database.
 * Questa classe si occuperà anche di trovare tutti i gruppi indirizz associati a ogni funktional block
 * (in questo modo potrò recuperare i funktional block associati a quel groupIndex
 * per scriverci sopra una scena nel file di configurazione)
 *
 */
class SceneGroupsForWs_DbOperations {

    private AdditionalInfo additionalInfo;
    private IGenericDbFactory dbFactory;
    private GroupListenerHandler groupListenerHandler;
    private IIndexServices indexServices;

    public SceneGroupsForWs_DbOperations(AdditionalInfo addCadInfo, IGenericDbFactory dbFactory, GroupListenerHandler groupListenerHandler, IIndexServices indexServices) {
        this.additionalInfo = addCadInfo;
        this.dbFactory = dbFactory;
        this.groupListenerHandler = groupListenerHandler;
        this.indexServices = indexServices;
    }

    public SceneGroupsForWs_DbOperations(AdditionalInfo addCadInfo, IGenericDbFactory dbFactory, IIndexServices indexServices) {
        this(addCadInfo, dbFactory, new GroupListenerHandler(), indexServices);
    }

    private IGenericDbFactory getDbFactory() {
        return dbFactory;
    }

    public List<SceneGroupsData> configureSceneGroupsInDb() throws SQLException, ModelException {
        // Everything is computed before the delete, so an exception while calculating leaves the
        // existing scene groups in the table.
        List<SceneGroupsData> calculateAllSceneGroups = calculateAllSceneGroups();
        // Deletes every row because the empty query has no filter; the table is fully rebuilt on
        // each run, so repeated runs do not duplicate rows.
        clearSceneGroupsInDb();
        // Delete and inserts are separate DAO calls with no transaction shown; a failure midway
        // can leave the table partly filled.
        insertSceneGroupsInDb(calculateAllSceneGroups);
        return calculateAllSceneGroups;
    }

    /**
     * Trova nel database tutti i ChannelDescription e per ognuno crea l'associazione tra groupIndex,
     * functional block, indirizzo del device e indirizzo della centrale
     *
     * @return tutti i gruppi indirizz associati a un fb
     * @throws SQLException
     */
    List<GroupIndexForFunctionalBlock> getDbGroupIndexForFunctionalBlock() throws SQLException {
        IChannelDescriptionDao dao = getChannelDescriptionDao();
        // The empty query loads every channel description of every centrale; matching by centrale
        // happens later in the filter.
        List<ChannelDescription> select = dao.select(new ChannelDescriptionQuery());
        List<GroupIndexForFunctionalBlock> allFunctionalBlocks = new ArrayList<GroupIndexForFunctionalBlock>(select.size());
        for (ChannelDescription channelDescription : select) {
            GroupIndexForFunctionalBlock functionalBlock = new GroupIndexForFunctionalBlock(
                    new Address(channelDescription.getPhysicalAddress()), channelDescription.getFunctionalBlockIndex(), channelDescription.getGroupIndex(), new Address(getAddressCentrale(channelDescription.getIdCentraleByMe())));
            allFunctionalBlocks.add(functionalBlock);
        }
        return allFunctionalBlocks;
    }

    private void clearSceneGroupsInDb() throws SQLException {
        getSceneGroupsDao().delete(new SceneGroupQuery());
    }

    /**
     * Per ogni scena del database cerca i groupIndexes (recuperati dall'AdditionalInfo)
     * e li unisce in una stringa, rendendo come lista i dati di tutte le scene.
     *
     * @return tutti i gruppi indirizz trovati nelle scene
     * @throws SQLException
     * @throws ModelException
     */
    private List<SceneGroupsData> calculateAllSceneGroups() throws SQLException, ModelException {
        List<SceneGroupsData> sceneGroups = new ArrayList<SceneGroupsData>();
        for (SceneDescription sceneDescription : getSceneDescriptions()) {
            // Exactly one entry per scene, even when the scene has no groups, so an empty data
            // string is still inserted.
            sceneGroups.add(getSceneGroupFrom(sceneDescription));
        }
        return sceneGroups;
    }

    /**
     * Trova l'indirizzo del configuratore di quella scena, recupera l'indice di scena (che dal database è un'indice usato dal WS, mentre dal modello
     * e quindi dalle altre classi è un'indice usato nel modello) e recupera la lista dei groupIndex associati a quella scena.
     * Trovati tutti i groupIndex li unisce in una stringa che viene messa nella SceneGroup della scena
     *
     * @throws ModelException
     */
    private SceneGroupsData getSceneGroupFrom(SceneDescription sceneDescription) throws ModelException {
        Address configuratorAddress = getConfiguratorsAddress(sceneDescription);
        // AdditionalInfo is keyed by the model index, so the database scene index must be
        // translated before the lookup.
        int modelIndex = indexServices.getModelIndex(configuratorAddress, sceneDescription.getSceneIndex());
        List<Integer> groups = additionalInfo.getSceneGroupsData(configuratorAddress, modelIndex);
        SceneGroup sceneGroup = getSceneGroup(sceneDescription, getSceneGroupsAsDataString(groups));
        // Stores the int physical address; SceneGroupsData rebuilds an Address from it.
        return new SceneGroupsData(configuratorAddress.getPhysicalAddress(), sceneGroup, groups);
    }

    private String getSceneGroupsAsDataString(List<Integer> groups) {
        return groupListenerHandler.buildDataFrom(groups);
    }

    private SceneGroup getSceneGroup(SceneDescription sceneDescription, String data) {
        SceneGroup sceneGroup = new SceneGroup();
        sceneGroup.setIdCentraleByMe(sceneDescription.getIdCentraleByMe());
        sceneGroup.setSceneIndex(sceneDescription.getSceneIndex());
        sceneGroup.setData(data);
        return sceneGroup;
    }

    private void insertSceneGroupsInDb(List<SceneGroupsData> sceneGroups) throws SQLException {
        ISceneGroupDao dao = getSceneGroupsDao();
        for (SceneGroupsData sceneGroup : sceneGroups) {
            // Auto key: the primary key comes from the database, so the fresh SceneGroup objects
            // need no id.
            dao.insertWithAutoKey(sceneGroup.getSceneGroup());
        }
    }

    private Address getConfiguratorsAddress(SceneDescription sceneDescription) {
        int address = getAddressCentrale(sceneDescription.getIdCentraleByMe());
        return new Address(address);
    }

    /**
     * Recupera dal database tutte le scene salvate
     *
     * @throws SQLException
     */
    private List<SceneDescription> getSceneDescriptions() throws SQLException {
        ISceneDescriptionDao dao = getDbFactory().getTypedDao(ISceneDescriptionDao.class);
        return dao.select(new SceneDescriptionQuery());
    }

    /**
     * Recupera l'indirizzo della centrale dato l'indice della centrale stessa (che viene usato nel database)
     */
    private Integer getAddressCentrale(int idCentraleByMe) {
        try {
            DeviceInterface device =
                    getDbFactory().getTypedDao(IDeviceInterfaceDao.class).selectById(idCentraleByMe);

            // Assumes the device with this id is a Setup; any other type, a missing row or a null
            // result ends up wrapped in RuntimeException, which is unchecked and so not declared.
            return ((Setup) device).getPhysicalAddress();
        } catch (Exception ex) {
            throw new RuntimeException("Error getting id centrale", ex);
        }
    }

    private ISceneGroupDao getSceneGroupsDao() {
        return getDbFactory().getTypedDao(ISceneGroupDao.class);
    }

    private IChannelDescriptionDao getChannelDescriptionDao() {
        return getDbFactory().getTypedDao(IChannelDescriptionDao.class);
    }

}
