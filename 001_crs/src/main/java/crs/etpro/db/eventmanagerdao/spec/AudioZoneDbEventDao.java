/*
 * Reloads an audio zone record from the database by its id. The constructor hands the DAO and the
 * comparator straight to DbEventGenericDao.
 */
package crs.etpro.db.eventmanagerdao.spec;

import crs.etpro.db.DatabaseUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.eventmanagerdao.DbEventGenericDao;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioZoneDao;

import java.sql.SQLException;
import java.util.Comparator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AudioZoneDbEventDao extends DbEventGenericDao{

    public AudioZoneDbEventDao(IGenericDao dao, Comparator comparator) {
        super(dao, comparator);
    }

    @Override
    protected Object reloadRecord(Object record) {
        AudioZone audioZoneRecord = (AudioZone)record;
        AudioZone result = null;
        try {
            // The typed DAO is looked up through a new DatabaseUtils factory on every reload. A
            // ClassCastException or SQLException from this lookup or query is logged at INFO and
            // leaves the result null, so the caller receives null instead of an exception.
            IAudioZoneDao dao = new DatabaseUtils().findDBFactory().getTypedDao(IAudioZoneDao.class);
            result = dao.findForId(audioZoneRecord.getIdAudioZone());
        }
        catch (ClassCastException ex) {
            Logger.getLogger(DbEventGenericDao.class.getName()).log(Level.INFO, null, ex);
        }
        catch (SQLException ex) {
            Logger.getLogger(DbEventGenericDao.class.getName()).log(Level.INFO, null, ex);
        }
        return result;
    }

}
