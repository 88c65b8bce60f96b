/*
 * Supplies the fallback answer for every AdditionalInfo lookup. Most answers are constants: empty
 * description, id 0, RF id -1, a fixed scene name and icon, an empty group list, and the undefined
 * catalog item. The plant, the configurator catalog item and the group type are read from the
 * database. Group info pairs the first stored ByMeTipo with in-memory room and zone objects that
 * carry id 0 and an empty label. Area and line are derived from the address by Utils, and
 * configurator codes come from a fixed switch on the configurator type.
 */
package crs.etpro.cad.command.info;

import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.ByMeTipoQuery;
import crs.etpro.db.tableQuery.ImpiantoQuery;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.GroupAdditionalInfo;
import crs.etpro.modules.db.index.SceneAdditionalInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.Exceptions;

public class DefaultInfo implements AdditionalInfo {

    /**
     * Returned for every RF device id request, whatever the address or index.
     */
    private static final int DEFOULT_ID_RF_DEVICES = -1;
    /**
     * Id 0 is shared by the GSM flags, the group number and the placeholder room and zone.
     */
    private static final int UNDEFINE_ID = 0;
    private static int DEFALULT_ID_TOPOLOGIC = 0;
    private static String EMPTY_DESCRIPTION = "";
    private IGenericDbFactory dbFactory;

    public DefaultInfo(IGenericDbFactory dbFactory) {
        this.dbFactory = dbFactory;
    }

    @Override
    public Topologic getRoot() {
        // A new Topologic is built on each call, so callers never share one instance.
        return new Topologic();
    }

    @Override
    public CatalogItem getCatalogItem(ConfiguratorBean.ConfiguratorType type) throws CommandHandlingException {
        try {
            // Maps the type to its code and reads that code from the catalog; an unlisted type
            // looks up CatalogItem.UNDEFINED_CODE. SQLException is rewrapped with an empty
            // message.
            return getCatalogItem(getDefaultConfiguratorCode(type));
        } catch (SQLException ex) {
            throw new CommandHandlingException("", ex);
        }
    }

    @Override
    public String getDefaultConfiguratorCode(ConfiguratorBean.ConfiguratorType type) {
        String code;

        // The codes are fixed literals. A null type throws NullPointerException at the switch, and
        // any type other than the three listed gets CatalogItem.UNDEFINED_CODE.
        switch (type) {
            case BYME:
                code = "01960";
                break;
            case BYME_3M:
                code = "21509";
                break;
            case AUDIO_CONFIGURATOR:
                code = "AUDIO";
                break;
            default:
                code = CatalogItem.UNDEFINED_CODE;
        }
        return code;
    }

    @Override
    public SceneAdditionalInfo getSceneAdditionalInfo(Address configuratorAddress, int index)
            throws IllegalArgumentException {
        // Every address and index gets the same name and icon; nothing here throws
        // IllegalArgumentException.
        return new SceneAdditionalInfo("SceneDefaultName", "0000");
    }

    @Override
    public List<Integer> getSceneGroupsData(Address configuratorAddress, int index) {
        // A new list is returned on each call, so a caller may change it without affecting other
        // calls.
        return new ArrayList<>();
    }

    @Override
    public int getGsmFlags(Address configuratorAddress, int index) {
        return UNDEFINE_ID;
    }

    @Override
    public GroupAdditionalInfo getGroupAdditional(Address configuratorAddress, int index) {
        // Only the type needs the database. If that read fails or finds no rows, the trace is
        // printed and null is returned instead of group info.
        try {
            ByMeTipo type = getDeafulByMeTipo();
            ByMeStanza room = getDeafulByMeStanza();
            ByMeZona zone = getDeafulByMeZona();

            return new GroupAdditionalInfo(type, UNDEFINE_ID, room, zone);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return null;
    }

    @Override
    public int getIdTopologic(int address) {
        return DEFALULT_ID_TOPOLOGIC;
    }

    @Override
    public CatalogItem getCatalogItem(int address) {
        return CatalogItem.UNDEFINED_CATALOG_ITEM;
    }

    @Override
    public String getUserDescription(int address) {
        return EMPTY_DESCRIPTION;
    }

    @Override
    public int getIdRfDevices(Address configuratorAddress, int index) {
        return DEFOULT_ID_RF_DEVICES;
    }

    private CatalogItem getCatalogItem(String code) throws SQLException {
        ICatalogItemDao dao = dbFactory.getTypedDao(ICatalogItemDao.class);
        return dao.findByCode(code);
    }

    private ByMeStanza getDeafulByMeStanza() throws SQLException {
        ByMeStanza room = new ByMeStanza();

        room.setIdStanza(UNDEFINE_ID);
        room.setLabDescrizione(EMPTY_DESCRIPTION);
        return room;
    }

    private ByMeTipo getDeafulByMeTipo() throws SQLException {
        IGenericDao<ByMeTipo, ByMeTipoQuery> dao = dbFactory.getDao(ByMeTipo.class);

        // The first row of an unfiltered select is taken as the default type. An empty table is
        // reported as SQLException so getGroupAdditional takes its error path.
        List<ByMeTipo> byMeTypes = dao.select(new ByMeTipoQuery());

        if (byMeTypes.isEmpty()) {
            throw new SQLException("not found ByMeType records");
        }
        return byMeTypes.get(0);
    }

    private ByMeZona getDeafulByMeZona() throws SQLException {
        ByMeZona zone = new ByMeZona();

        zone.setIdZona(UNDEFINE_ID);
        zone.setLabDescrizione(EMPTY_DESCRIPTION);
        return zone;
    }

    @Override
    public Impianto getPlant() throws CommandHandlingException {
        try {
            IGenericDao<Impianto, ImpiantoQuery> dao = dbFactory.getDao(Impianto.class);
            // The first plant row is returned, and a database error becomes a
            // CommandHandlingException with a message.
            return dao.select(new ImpiantoQuery()).get(0);
        } catch (SQLException ex) {
            throw new CommandHandlingException("The plant is not present.", ex);
        }
    }

    @Override
    public int getArea(int address) {
        // Area and line are split out of the address by Utils and not computed here.
        return Utils.getArea(address);
    }

    @Override
    public int getLinea(int address) {
        return Utils.getLine(address);
    }
}
