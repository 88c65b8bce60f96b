package crs.etpro.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of bounded capacity: add refuses new elements once it is full, remove takes out the
 * oldest one. Listeners hear of every addition, removal and other change.
 */
public class CircularList<E> {

    /**
     * Guarded by this; the listeners are not.
     */
    private final List<E> m_elements = new ArrayList<E>();
    private int m_capacity;
    /**
     * Listeners can be added or removed while an event is delivered, and iteration needs no lock.
     */
    private final List<CircularListListener<E>> m_listeners = new CopyOnWriteArrayList<CircularListListener<E>>();

    public CircularList(int capacity) {
        m_capacity = capacity;
    }

    /**
     * Appends the element at the end.
     *
     * @return false, without adding, when the list is full
     */
    public boolean add(E element) {
        int index;
        synchronized (this) {
            // A capacity of zero or less refuses every element.
            if (m_elements.size() >= m_capacity) {
                return false;
            }
            m_elements.add(element);
            index = m_elements.size() - 1;
        }
        // Listeners run outside the lock so that their code does not block other threads. The
        // index may therefore be stale by the time they read it.
        CircularListEvent<E> event = new CircularListEvent<E>(this, element, index);
        for (CircularListListener<E> l : m_listeners) {
            l.added(event);
        }
        return true;
    }

    /**
     * Removes the oldest element.
     *
     * @return the removed element, or null when the list is empty
     */
    public E remove() {
        E element;
        synchronized (this) {
            if (m_elements.isEmpty()) {
                return null;
            }
            element = m_elements.remove(0);
        }
        // The removed element was the oldest, always at index 0.
        CircularListEvent<E> event = new CircularListEvent<E>(this, element, 0);
        for (CircularListListener<E> l : m_listeners) {
            l.removed(event);
        }
        return element;
    }

    /**
     * Throws for an index outside 0 to size() - 1.
     */
    public synchronized E get(int index) {
        return m_elements.get(index);
    }

    public synchronized int size() {
        return m_elements.size();
    }

    public synchronized int getCapacity() {
        return m_capacity;
    }

    /**
     * Sets the capacity; when the list holds more elements than the new capacity the oldest ones
     * are dropped.
     */
    public void ensureCapacity(int capacity) {
        synchronized (this) {
            m_capacity = capacity;
            // Elements dropped here send no removed events, only the one changed event below.
            while (m_elements.size() > m_capacity) {
                m_elements.remove(0);
            }
        }
        fireChanged();
    }

    /**
     * Removes all the elements.
     */
    public void clear() {
        synchronized (this) {
            m_elements.clear();
        }
        fireChanged();
    }

    public void addCircularListListener(CircularListListener<E> listener) {
        m_listeners.add(listener);
    }

    public void removeCircularListListener(CircularListListener<E> listener) {
        m_listeners.remove(listener);
    }

    private void fireChanged() {
        // A change event carries no element, and its index is -1.
        CircularListEvent<E> event = new CircularListEvent<E>(this, null, -1);
        for (CircularListListener<E> l : m_listeners) {
            l.changed(event);
        }
    }
}
