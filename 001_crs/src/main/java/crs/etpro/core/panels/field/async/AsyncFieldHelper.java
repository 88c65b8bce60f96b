/*
 * Keeps a synchronized list of IAsyncFieldListener instances and broadcasts started, completed and
 * aborted events to them. Each fire method maps to a Type value. fireToAllListener walks a
 * snapshot of the list under its lock, and fire picks the listener callback that matches the Type.
 * Callbacks run on the caller's thread while the list lock is held, so add and remove calls from
 * other threads wait until the broadcast ends.
 */
package crs.etpro.core.panels.field.async;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AsyncFieldHelper {

	private final static Logger logg = Logger.getLogger(AsyncFieldHelper.class.getName());

	final private List<IAsyncFieldListener> listeners = Collections.synchronizedList(new LinkedList<IAsyncFieldListener>());

	public void add(IAsyncFieldListener listener) {
		logg.log(Level.FINE, "addListener {0}", listener);
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes every entry equal to the given listener and also drops any null entries it passes. A
	 * listener that is not present leaves the list unchanged.
	 */
	public void remove(IAsyncFieldListener listener) {
		synchronized (listeners) {
			Iterator<IAsyncFieldListener> it = listeners.iterator();
			while (it.hasNext()) {
				IAsyncFieldListener currentListener = it.next();
				if (currentListener == null || currentListener.equals(listener)) {
					removeFromIterator(it, listener);
				}
			}
		}
	}

	protected void removeFromIterator(Iterator<IAsyncFieldListener> it, IAsyncFieldListener listener) {
		it.remove();
		logg.log(Level.FINE, "removed Listener {0} / {1}", new Object[] {listener != null?listener.toString():"null", listeners.size()});
	}

	public void fireFieldChangeStarted(AsyncFieldEvent changedFieldEvent) {
		fireToAllListener(Type.STARTED, changedFieldEvent);
	}

	public void fireFieldChangeCompeted(AsyncFieldEvent event) {
		fireToAllListener(Type.COMPLETED, event);
	}

	public void fireFieldChangeAborted(AsyncFieldEvent event) {
		fireToAllListener(Type.ABORTED, event);
	}

	private void fireToAllListener(Type eventType, AsyncFieldEvent changedFieldEvent ) {
		synchronized (listeners) {
			logg.log(Level.FINE,"fireToAllListener {0}",new Object[]{listeners.size()});
			// Iterating a copy lets the null cleanup below change the list without a
			// ConcurrentModificationException. The same holds for listeners that remove themselves
			// from inside a callback on this thread.
			Iterator<IAsyncFieldListener> it = new LinkedList<IAsyncFieldListener>(listeners).iterator();
			while (it.hasNext()) {
				IAsyncFieldListener currentListener = it.next();
				if (currentListener != null) {
					fireInThread(currentListener, eventType, changedFieldEvent);
				} else {
					listeners.remove(null);
				}
			}
		}
	}

	// Notifies the listener synchronously on the calling thread.
	private void fireInThread(final IAsyncFieldListener currentListener, final Type eventType, final AsyncFieldEvent changedFieldEvent) {
		// Exceptions from one listener are caught and logged, so the remaining listeners still
		// receive the event.
		try {
			fire(currentListener, eventType, changedFieldEvent);
		} catch (Exception e) {
			Logger.getLogger("Async Field event helper").log(Level.OFF, "Error durning Event firing", e);
		}
	}

	private void fire(IAsyncFieldListener currentListener, Type eventType, AsyncFieldEvent changedFieldEvent) {
		switch (eventType) {
		case STARTED:
			currentListener.fieldChangeStarted(changedFieldEvent);
			break;
		case COMPLETED:
			currentListener.fieldChangeCompeted(changedFieldEvent);
			break;
		case ABORTED:
			currentListener.fieldChangeAborted(changedFieldEvent);
		default:
			break;
		}
	}

	private enum Type {
		STARTED, COMPLETED, ABORTED
	}
}
