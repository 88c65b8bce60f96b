package crs.etpro.db.soundsystem;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.GroupDescription;

import java.sql.SQLException;
import java.util.List;

/**
 * TODO (da fare alla fine) controllare il lock del record in modifica (puntato da una query select for update)
 * poichè essendo una transazione lunga è possibile che durante essa scada il tempo di attesa di ibatis,
 * restituendo l'errore SQL1205N (Transaction rolled back because of a systemerror. DB2ConnectionPoolAutoDiscovery
 *  Auto-Discovery SystemError) - è un errore generico che può corrispondere a vari problemi tra i quali anche la
 *  non reperibilità di una connessione al DB anche se sono tutte occupate (fare F1 di SQL1205N per ulteriori approfondimenti.)
 *
 * @param <T>
 * @param <Q>
 */
public interface IAudioTxDao <T extends IGenericRecord, Q extends IGenericQuery> extends IGenericDao<T, Q> {


    /**
     * Transmitter work can run in a long transaction holding a select-for-update lock, so the
     * iBATIS wait can expire and roll it back with a generic SQL1205N error.
     */
    void bindAudioTransmitterToGroup(AudioTx audioTx, GroupDescription groupDescription) throws SQLException;

    void unbindAudioTransmitterFromRelatedGroup(AudioTx audioTx) throws SQLException;

    void removeAllAudioTransmitters(int configuratorID) throws SQLException;

    /**
     * Looks up one transmitter by id together with its channel number.
     */
    AudioTx findAudioTransmitter(int id, int audioChNum)
			throws SQLException;

    List<AudioTx> findAllAudioTransmitters(int id)
			throws SQLException;

    /**
     * Returns a count of removed records as an Integer.
     */
    Integer deleteUnpairedAudioTxRecords()
            throws SQLException;
    
}
