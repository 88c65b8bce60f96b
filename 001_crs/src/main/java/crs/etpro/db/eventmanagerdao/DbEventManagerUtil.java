package crs.etpro.db.eventmanagerdao;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.eventmanager.DbEventManagerException;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventManager;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.eventmanagerdao.spec.AudioZoneDbEventDao;

import java.sql.SQLException;
import java.util.Comparator;
import java.util.List;

/**
 * An utility used to send the dbEvent and register the event manager to listen to DbEvent
 * managers for {@link DbEventGenericDao}. 
 */
public class DbEventManagerUtil {

    /**
     * The util used to access to the event manager lookup that give the port of
     * comunication to notify the event to listeners.
     *
     * @param <T>
     * @param typeKey
     * @return the event manager registered for the key
     */
    @Deprecated
    public <T> IDbEventManager<T> getEventManager(Class<T> typeKey) {
        // Unchecked cast: the lookup stores managers by class key, so the caller must register a
        // manager of matching type for that key or a ClassCastException may surface at use.
        return DbEventManagerLookup.getInstance().get(typeKey);
    }

    /**
     *
     * @param <T> the type of record, used to determine the dbEventManager's
     * lookup instance that is the hub of comunication to notify the event to
     * listeners.
     * @param typeKey the type class of the value given
     * @param event the event to send to notify
     * @throws SQLException
     */
    public <T> void fireInsert(Class<T> typeKey, InsertDbEvent<T> event) throws SQLException {
        // The manager is used as looked up; no null check is made on it before firing.
        IDbEventManager<T> em = getEventManager(typeKey);
        fireInsert(em, event);
    }

    /**
     * Notify the change to the event listener.
     *
     * @param <T> the type
     * @param typeKey the type class of the value given
     * @param event the event to notify
     * @throws SQLException
     */
    public <T> void fireUpdate(Class<T> typeKey, UpdateDbEvent<T> event) throws SQLException {
        IDbEventManager<T> em = getEventManager(typeKey);
        fireUpdate(em, event);
    }

    /**
     * Notify the deletion of an instance <T> to all the interested listeners.
     *
     * @param <T> the component generic type
     * @param typeKey the type class of the value given
     * @param deleteEvent the event to notify
     * @throws SQLException
     */
    public <T> void fireDelete(Class<T> typeKey, DeleteDbEvent<T> deleteEvent) throws SQLException {
        IDbEventManager<T> em = getEventManager(typeKey);
        fireDelete(em, deleteEvent);
    }

    /**
     * Fire an insert event of an element T
     * @param <T>
     * @param em
     * @param event
     * @throws SQLException
     */
    public <T> void fireInsert(IDbEventManager<T> em, InsertDbEvent<T> event) throws SQLException {
        try {
            em.fireInsert(event);
        } catch (DbEventManagerException ex) {
            convertToSqlException(ex);
        }
    }

    /**
     * Fire an update event of an element T
     * @param <T>
     * @param em
     * @param event 
     * @throws SQLException
     */
    public <T> void fireUpdate(IDbEventManager<T> em, UpdateDbEvent<T> event) throws SQLException {
        try {
            em.fireUpdate(event);
        } catch (DbEventManagerException ex) {
            convertToSqlException(ex);
        }
    }

    /**
     * Fire a delete event of an element T
     * @param <T>
     * @param em
     * @param deletedEventList 
     * @throws SQLException
     */
    public <T> void fireDelete(IDbEventManager<T> em, List<DeleteDbEvent<T>> deletedEventList)
            throws SQLException {
        // Events are fired in list order and the first failure stops the rest.
        for (DeleteDbEvent<T> event : deletedEventList) {
            fireDelete(em, event);
        }
    }

    /**
     * Fire an delete event of an element T
     * @param <T>
     * @param em
     * @param event 
     * @throws SQLException
     */
    public <T> void fireDelete(IDbEventManager<T> em, DeleteDbEvent<T> event) throws SQLException {
        try {
            em.fireDelete(event);
        } catch (DbEventManagerException ex) {
            convertToSqlException(ex);
        }
    }

    /**
     * Converts the event manager exception to an sql exception.
     *
     * @param <T>
     * @param ex the exception to convert
     * @throws SQLException always
     */
    private <T> void convertToSqlException(DbEventManagerException ex) throws SQLException {
        // Same conversion as in DbEventGenericDao: an SQLException cause is rethrown as is, any
        // other cause is wrapped.
        SQLException toThrown = null;
        if (ex.getCause() instanceof SQLException) {
            toThrown = (SQLException) ex.getCause();
        } else {
            toThrown = new SQLException(ex);
        }
        throw toThrown;
    }

    /**
     * Create an event manager on top of generic dao that notify the event 
     * of the input elements.
     * @param <T>
     * @param dao the iternal dao of elements
     * @param comparator used to comapre if two values v1 & v2 are the same
     * @param keys the value that have to be intercepted by the dao
     * @return the event manager
     */
    public static <T> IGenericDao createAndRegister(IGenericDao dao, Comparator<T> comparator, Class... keys) {
        // One dao instance is both the data access wrapper and the event manager, so writes
        // through it notify its own listeners.
        DbEventGenericDao evenDao = new DbEventGenericDao(dao, comparator);
        // The same manager is registered under every given key; with no keys it is created but not
        // reachable through the lookup.
        register(evenDao, keys);
        return evenDao;
    }

    /**
     * Create an instance of the spec sub class.
     * 
     * @param <T>
     * @param dao
     * @param comparator
     * @param keys
     * @return the event manager
     */
    public static <T> IGenericDao createAndRegisterForAudioZone(IGenericDao dao, Comparator<T> comparator, Class... keys) {
        AudioZoneDbEventDao evenDao = new AudioZoneDbEventDao(dao, comparator);
        register(evenDao, keys);
        return evenDao;
    }

    /**
     * Register the event manager for the entities of type T that the event 
     * could observer.
     * @param <T>
     * @param evenDao
     * @param keys 
     */
    public static <T> void register(IDbEventManager<T> evenDao, Class... keys) {
        DbEventManagerLookup eventManagerLookup = DbEventManagerLookup.getInstance();
        // Each key is added unchecked; whether a later registration of the same key replaces an
        // earlier one depends on the lookup.
        for (Class<T> key : keys) {
            eventManagerLookup.addEventManager(key, evenDao);
        }
    }
}
