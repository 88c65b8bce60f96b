package crs.etpro.core.util;

import java.util.EventListener;

/**
 * Each of the three callbacks gets a CircularListEvent with the element and the index of the
 * change.
 */
public interface CircularListListener<E> extends EventListener 
{
    /**
     * called when an E is removed from the CircularList/
     *
     * @param event the event
     */
    void removed(CircularListEvent<E> event);
    
    /**
     * called when a new E is added to the CircularList/
     *
     * @param event the event
     */
    void added(CircularListEvent<E> event);

    /**
     * called when a new E is changed in the CircularList/
     *
     * @param event the event
     */
    void changed(CircularListEvent<E> event);
}
