package crs.etpro.core.util;

import java.util.EventObject;

/**
 * Carries the element and its index for CircularListListener callbacks; the index is -1 only if it
 * was never set.
 */
public class CircularListEvent<E> extends EventObject {

    private E m_element = null;
    private int m_index = -1;
    /**
     * Create new CircularList event.
     *
     * @param source the current CircularList
     * @param element the new E that is created or whose value is changed
     * @param index index of the E in modification
     */
    public CircularListEvent(Object source, E element, int index) {
        super(source);
        this.m_element = element;
        this.m_index = index;
    }

    /**
     * The new E.
     *
     * @return the element
     */
    public E getElement() {
        return m_element;
    }
    
    /**
     * index of the E in modification
     * @return the index
     */
    public int getIndex(){
        return m_index;
    }
}
