package crs.etpro.db.eventmanager.impl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerException;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.IDbEventManager;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An {@link crs.etpro.db.eventmanager.IDbEventManager} that can be used on top
 * of an IGenericDao to manage the data cache persistence in software layers 
 * over ibatis. This implementation uses weak references to listeners to avoid 
 * holding hard references.
 * 
 * @param <T> the type of the observed elements
 */
public class WeakDbEventManager<T> implements IDbEventManager<T> {

    private IGenericDao m_genericDao;

    /**
     * Each fire method builds one notifier that binds the concrete event, so the looper can call
     * insert, delete or update without knowing which.
     */
    private static abstract class INotifier<T> {

        private String m_name;

        INotifier(String name) {
            m_name = name;
        }

        abstract void doNotify(IDbEventListener<T> listener);

        String name() {
            return m_name;
        }
    }
    
    private static class ListenerLooper<T> {
            
        private final static Logger EVENT_TIME_LOG = Logger.getLogger("crs.etpro.db.ibatis.EventListener.TimeReport");

        /**
         * The list is copied to an array first, so a listener may add or remove listeners during
         * notification without disturbing the loop; such changes take effect from the next fire.
         */
        public void loop(Collection<WeakListenerItem<T>> listeners, DbEvent<T> event, INotifier<T> op) {
            LOG.finest(String.format("Firing change (%s), global %d", op.name(), s_fireCount));
            WeakListenerItem[] list = listeners.toArray(new WeakListenerItem[0]);
            for (WeakListenerItem<T> item : list) {
                // Items whose listener was garbage collected are dropped from the list.
                if (item.m_listenerRef.get() == null) {
                    listeners.remove(item);
                    continue;
                }
                // Interest is tested on event.getValue(); a null value fails the isInstance check,
                // so no listener is notified for it.
                if (item.isInterested(event.getValue())) {
                    IDbEventListener<T> listener = item.m_listenerRef.get();
                    // A listener collected after the check above is skipped here; its item is
                    // dropped on a later fire.
                    if (listener != null) {
                        try {
                            long startTime = System.currentTimeMillis();
                            op.doNotify(listener);
                            long totalTime = System.currentTimeMillis() - startTime;
                            // If single execution is less than 100 millis it 
                            // remains a finest level otherwise
                            // it will be a warning
                            EVENT_TIME_LOG.log(totalTime < 100 ? Level.FINEST : Level.WARNING, ";\t" + op.name() + ";\t" + listener.toString() + ";\t" + ((System.currentTimeMillis() - startTime)));
                        } catch (Throwable e) {
                            // Any Throwable from one listener is logged and swallowed so the
                            // remaining listeners are still notified and fireChange never fails
                            // because of a listener.
                            LOG.log(Level.WARNING, "Error during the fire of an " + op.name() + ". ", e);
                        }
                    }
                }
            }
        }
    }

    /** 
     * Represent an instance of a listener who is interested to update
     */
    public static class WeakListenerItem<T> {

        /** 
         * A weak reference to the listener to notify
         */
        final WeakReference<IDbEventListener<T>> m_listenerRef;
        /**
         * The class type of the elements the listener is interested in, 
         * if it is Object all the elements of the table are allowed.
         */
        Class m_interestingClassType = Object.class;
        
        /**
         * Null means every element of the accepted class is of interest; otherwise only elements
         * matching this one by the comparator, or by equals when there is none.
         */
        final T m_interessingElement;
        /**
         * The manager so the item can get the comparator to compare
         */
        final WeakDbEventManager<T> m_eventManager;

        public WeakListenerItem(IDbEventListener<T> listener, T interessingElement, WeakDbEventManager<T> eventManager, Class interessingType) {
            m_listenerRef = new WeakReference<IDbEventListener<T>>(listener);
            m_interessingElement = interessingElement;
            m_eventManager = eventManager;
            // A null type widens the filter to Object, so every non-null value passes the class
            // check.
            m_interestingClassType = interessingType != null ? interessingType : Object.class;
        }

        public boolean isInterested(T elementToInteress) {
            // The class filter runs first, so neither equals nor the comparator is ever called
            // with an element of the wrong type.
            if (!m_interestingClassType.isInstance(elementToInteress)) {
                return false;
            }
            if (m_interessingElement == null) {
                return true;
            }
            if (m_eventManager.m_comparator == null) {
                return m_interessingElement.equals(elementToInteress);
            }
            // The comparator is read from the manager at call time, so the manager's comparator
            // defines identity for all of its items.
            return (m_eventManager.m_comparator.compare(elementToInteress, m_interessingElement) == 0);
        }

        @Override
        public boolean equals(Object obj) {
            boolean result = false;
            if (obj instanceof WeakListenerItem) {
                // Equality is identity of the WeakReference, and each item creates its own, so two
                // items for the same listener are never equal; lookups by equals therefore only
                // match the same item.
                result = m_listenerRef == ((WeakListenerItem) obj).m_listenerRef;
            }
            return result;

        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 67 * hash + (this.m_listenerRef != null ? this.m_listenerRef.hashCode() : 0);
            return hash;
        }
    }
    /**
     * A comparator use to compare the elements v1 and v2 of type T
     */
    private Comparator m_comparator = null;
    /**
     * Contains the listener list
     */
    final List<WeakListenerItem<T>> m_listeners = Collections.synchronizedList(new ArrayList<WeakListenerItem<T>>());
    /**
     * The logger utility
     */
    private static final Logger LOG = Logger.getLogger(WeakDbEventManager.class.getName());
    /** 
     * The number of change event fired from when the application was started
     */
    private static int s_fireCount = 0;
    /**
     * The looper it loop the listener to activate, it is iterested
     * to the event of type T
     */
    private ListenerLooper<T> m_looper = new ListenerLooper<T>();
    
    /**
     * Build the single instance of the DbEventManager that use a comparator to 
     * control the appartenence of the element V to a logic set.
     * @param dao
     * @param comparator
     */
    public WeakDbEventManager(IGenericDao dao, Comparator<T> comparator) {
        m_genericDao = dao;
        m_comparator = comparator;
    }

    /**
     * Builds the EventManager for a simple set of object type T
     * @param dao
     */
    public WeakDbEventManager(IGenericDao dao) {
        this(dao, null);
    }

    public IGenericDao getGenericDao() {
        return m_genericDao;
    }

    /**
     * Adds a new Listener to listen events on elements of set T
     * @param l the listener
     * @param interestingClassType the class type of the elements to observe
     */
    public void addEventListener(IDbEventListener<T> l, Class interestingClassType) {
        // The cast to T picks the three-argument overload rather than addEventListener(l, T).
        addEventListener(l, (T)null, interestingClassType);
    }

    /**
     * Adds a new Listener to listen events on observable element v
     * @param l the listener
     * @param observable the object instance to observe
     */
    @Override
    public void addEventListener(IDbEventListener<T> l, T observable) {
        addEventListener(l, observable, null);
    }

    /**
     * Adds a new Listener to listen events on observable element v
     * @param l the listener
     * @param interessingElement the object instance to observe
     * @param interesingClassType the class type of the elements to observe
     */
    public void addEventListener(IDbEventListener<T> l, T interessingElement, Class interesingClassType) {
        LOG.fine(String.format("Adding [%s] as event listener on [%s]", l, interessingElement));
        WeakListenerItem<T> item = new WeakListenerItem<T>(l, interessingElement, this, interesingClassType);
        // Duplicates are not checked, so adding the same listener twice notifies it twice per
        // event.
        m_listeners.add(item);
        // The first figure counts live listeners, the second all items including collected ones; a
        // gap shows stale entries.
        LOG.fine("Listeners are now " + count() + "/"+m_listeners.size());
    }

    
    private String dumpListeners() {
        StringBuilder sb = new StringBuilder();
        sb.append(", \n[");
        // A synchronizedList still needs a manual lock while iterating.
        synchronized (m_listeners) {
            for (WeakListenerItem<T> item : m_listeners) {
                sb.append("" + item.m_listenerRef.get());
                if (item.m_listenerRef.get() != null) {
                    sb.append("hash: ").append(item.m_listenerRef.get().hashCode());
                }
                sb.append(", \n");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Adds a new listener an event listener.
     * @param l the listener
     */
    @Override
    public void addEventListener(IDbEventListener<T> l) {
        addEventListener(l, null, null);
    }

    /**
     * Removes a listener from the internal set of listener.
     * @param l
     */
    @Override
    public void removeEventListener(IDbEventListener<T> l) {
        LOG.fine("Removing event listener " + l);
        synchronized (m_listeners) {
            ListIterator<WeakListenerItem<T>> iter = m_listeners.listIterator();
            while (iter.hasNext()) {
                WeakListenerItem<T> item = iter.next();
                IDbEventListener<T> listener = item.m_listenerRef.get();
                // Matches by the listener's equals, so every item of an equal listener is removed,
                // whatever its filter; collected items are left behind.
                if (listener != null && listener.equals(l)) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Returns how many listener are not garbage collected.
     *
     * @return the number of logical listeners
     */
    @Override
    public int count() {
        // Counts only live referents; with 3 items of which one was collected, count() is 2 while
        // m_listeners.size() is 3.
        int len = 0;
        synchronized (m_listeners) {
            for (WeakListenerItem<T> item : m_listeners) {
                if (item.m_listenerRef.get() != null) {
                    len++;
                }
            }
        }
        return len;
    }

    /**
     * It's never a null event Manager
     * @return false
     */
    @Override
    public boolean isNull() {
        return false;
    }

    /**
     * Fire insert event.
     *
     * @param event
     * @throws DbEventManagerException
     */
    @Override
    public void fireInsert(final InsertDbEvent<T> event) throws DbEventManagerException {
        fireChange(event, new INotifier<T>("insertEvent") {

            @Override
            public void doNotify(IDbEventListener<T> listener) {
                listener.insert(event);
            }
        });
    }

    /**
     * Notify that an a delete event was performed in dao.
     *
     * @param event
     * @throws DbEventManagerException
     */
    @Override
    public void fireDelete(final DeleteDbEvent<T> event) throws DbEventManagerException {
        fireChange(event, new INotifier<T>("deleteEvent") {

            @Override
            public void doNotify(IDbEventListener<T> listener) {
                listener.delete(event);
            }
        });
    }

    /**
     * Notify that an update event was performed in dao.
     *
     * @param event
     * @throws DbEventManagerException
     */
    @Override
    public void fireUpdate(final UpdateDbEvent<T> event) throws DbEventManagerException {
        fireChange(event, new INotifier<T>("updateEvent") {

            @Override
            public void doNotify(IDbEventListener<T> listener) {
                listener.update(event);
            }
        });
    }

    private void fireChange(final DbEvent<T> event, final INotifier<T> op) throws DbEventManagerException {
        // The static counter is shared by all managers, is only used in log text and is
        // incremented without synchronization.
        s_fireCount++;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                m_looper.loop(m_listeners, event, op);
            }

            @Override
            public String toString() {
                return " WeakDbEventManager op:" + op.name() + "  event:" + event.toString();
            }
        };
        try {
            // Inside a transaction the notification is deferred to the dao's transaction end, so
            // listeners only see changes once that end is reached; outside, they run synchronously
            // on the calling thread.
            if (m_genericDao.isInTransaction()) {
                m_genericDao.postAtTransactionEnd(task);
            } else {
                task.run();
            }
        } catch (SQLException ex) {
            // Only the SQLException from the transaction check or the posting is wrapped; listener
            // failures never reach here.
            throw new DbEventManagerException(ex.getMessage(), ex);
        }
    }

    /**
     * Removes all the listeners.
     */
    @Override
    public void clear() {
        m_listeners.clear();
    }

    /**
     * Return a description of the contained db
     * @return the description
     */
    @Override
    public String toString() {
        return "WeakDbEventManager for " + m_genericDao.getClass().getSimpleName()+" size:"+m_listeners.size();
    }
}
