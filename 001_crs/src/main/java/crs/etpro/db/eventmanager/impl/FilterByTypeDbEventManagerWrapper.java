/*
 * Wraps a WeakDbEventManager so that every listener registered through it only hears about
 * elements of one fixed class, while firing, removal, counting and clearing go straight to the
 * wrapped manager. The wrapper keeps no listener state of its own, so these calls act on the whole
 * shared listener list.
 */
package crs.etpro.db.eventmanager.impl;

import crs.etpro.db.eventmanager.DbEventManagerException;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.IDbEventManager;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;

/**
 * An utility to provide to the listeners a manager filtered by an input type.
 * 
 * @param <T> the type of the observed elements
 */
public class FilterByTypeDbEventManagerWrapper<T> implements IDbEventManager<T> {
    
    private WeakDbEventManager<T> m_eventManager;
    /**
     * Passed as the interesting class on every registration; an event value that is not an
     * instance of it, null included, is never delivered.
     */
    private Class<? extends T> m_filterType;

    public FilterByTypeDbEventManagerWrapper(WeakDbEventManager<T> eventManagerToWrap, Class<? extends T> filterType) {
        assert(eventManagerToWrap != null );
        assert(filterType != null);
        m_eventManager = eventManagerToWrap;
        m_filterType = filterType;
    }

    @Override
    public void fireInsert(InsertDbEvent<T> event) throws DbEventManagerException {
        m_eventManager.fireInsert(event);
    }

    @Override
    public void fireDelete(DeleteDbEvent<T> event) throws DbEventManagerException {
        m_eventManager.fireDelete(event);
    }

    @Override
    public void fireUpdate(UpdateDbEvent<T> event) throws DbEventManagerException {
        m_eventManager.fireUpdate(event);
    }

    @Override
    public void addEventListener(IDbEventListener<T> l, T interessingElement) {
        // The listener fires only when the value is an instance of the filter type and also
        // matches this element, by comparator or equals.
        m_eventManager.addEventListener(l, interessingElement, m_filterType);
    }

    @Override
    public void addEventListener(IDbEventListener<T> l) {
        // A null element means any value of the filter type matches.
        m_eventManager.addEventListener(l, null, m_filterType);
    }

    @Override
    public void removeEventListener(IDbEventListener<T> l) {
        m_eventManager.removeEventListener(l);
    }

    @Override
    public int count() {
        // Counts every live listener in the shared manager, not only those added here.
        return m_eventManager.count();
    }

    @Override
    public void clear() {
        m_eventManager.clear();
    }

    @Override
    public boolean isNull() {
        return m_eventManager.isNull();
    } 
}
