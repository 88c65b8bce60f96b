package crs.etpro.db.eventmanager;

/**
 * The listener interface for receiving database change events.
 * The class that is interested in processing data change events for some type of objects (enclosing types) implements this interface,
 * and the object created with that class is registered with an {@link IDbEventManager}.
 * When the enclosing element's data is inserted, updated or deleted,
 * the event is passed down to the listeners which have been registered.
 * The event passed is one of {@link InsertDbEvent}, {@link UpdateDbEvent}, {@link DeleteDbEvent}
 *
 * @param <T> the enclosing element
 */
public interface IDbEventListener<T>
{
	/** listener method which receives an update event for the enclosing element
	 * @param event the original {@link DbEvent}
	 */
	public void update(UpdateDbEvent<T> event);

	/** listener method which receives an insert event for the enclosing element
	 * @param event the original {@link DbEvent}
	 */
	public void insert(InsertDbEvent<T> event);

	/** listener method which receives a delete event for the enclosing element
	 * @param event the original {@link DbEvent}
	 */
	public void delete(DeleteDbEvent<T> event);

}
