package crs.etpro.db.eventmanager;

import crs.etpro.db.util.INullable;

/**
 * An event manager maintains a list of listeners for one type of entity
 * and notifies them about insert, update and delete events.
 * Each event manager can have one or more listener
 * @param <T> the enclosing element
 */
public interface IDbEventManager<T> extends INullable
{

	/**
	 * listener add method, where we pass a return type specific {@link IDbEventListener} implementation
	 * @param listener the listener of events which are notified by the event manager, based on the entity element it is linked
	 * @param observable the object which is linked to the listener
	 * and which will be returned with each received event
	 * so the client can discriminate between 2 different objects listening to the same database point
	 */
	public abstract void addEventListener(final IDbEventListener<T> listener, final T observable);

	/**
	 * simplified add method, the listener can override equal and hascode
	 * in order to discriminate during events which type of 
	 * database point related to the same entity has been changed
	 * @param listener the listener of events which are notified by the event manager, based on the entity element it is linked
	 */
	public abstract void addEventListener(final IDbEventListener<T> listener);
	
	/**
	 * listener remove method
	 * @param listener the listener implementation to be removed from the current entry
	 */
	public abstract void removeEventListener(final IDbEventListener<T> listener);

	/**
	 * @return the number of current listener added to this specific event manager 
	 */
	public abstract int count();

	/**
	 * This method is used to fire a notification that point has been added
	 * to the registered {@link IDbEventListener}s
	 * @param event the insert event which occurred
	 * @throws DbEventManagerException
	 */
	public abstract void fireInsert(final InsertDbEvent<T> event) throws DbEventManagerException;

	/**
	 * This method is used to fire a notification that point has been deleted
	 * to the registered {@link IDbEventListener}s
	 * @param event the delete event which occurred
	 * @throws DbEventManagerException
	 */
	public abstract void fireDelete(final DeleteDbEvent<T> event) throws DbEventManagerException;

	/**
	 * This method is used to fire a notification that point has been updated
	 * to the registered {@link IDbEventListener}s
	 * @param event the update event which occurred
	 * @throws DbEventManagerException
	 */
	public abstract void fireUpdate(final UpdateDbEvent<T> event) throws DbEventManagerException;

	/**
	 * clear the repository of listeners
	 */
	public abstract void clear();


}
