/*
 * Declares the persistence operations for audio zones. These cover deletion by configurator, by id
 * or of all zones, and lookups by configurator, id, receivers group or master device. They also
 * cover binding a zone to a receivers group and master receiver, and channel and zone-index
 * queries. Each method can throw SQLException.
 */
package crs.etpro.db.soundsystem;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;

import java.sql.SQLException;
import java.util.List;

public interface IAudioZoneDao extends IGenericDao {

    void delForConfigurator(int idConf) throws SQLException;

    /**
     * Varargs, so a caller may pass several zone ids in one call.
     */
    void delForId(int... idAudioZones) throws SQLException;
    
    void deleteAll() throws SQLException;

    List<AudioZone> findAll() throws SQLException;

    List<AudioZone> findForConfigurator(int id) throws SQLException;

    AudioZone findForId(int id) throws SQLException;

    List<AudioZone> findForReceiversGroup(int idGroupDescr) throws SQLException;

    List<AudioZone> findForMasterReceiveDevice(int id) throws SQLException;

    void bindReceiversGroup(AudioZone zone, GroupDescription rxGroup, DeviceDescription master) throws SQLException;

    void unbindRelatedReceiversGroup(AudioZone zone) throws SQLException;

    void updateBindedMasterReceiver(AudioZone zone, DeviceDescription master) throws SQLException;

    List<Integer> getFreeZoneIndexes(int confID) throws SQLException;

    /**
     * Declares IllegalArgumentException besides SQLException; AudioZone.checkChNum throws it for
     * channels outside 0 to 3.
     */
    void addActiveChannel(int idAudioZone, int chNum) throws SQLException, IllegalArgumentException;

    void deleteZoneWithoutGroup() throws SQLException;
}
