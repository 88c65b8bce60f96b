package crs.etpro.db.eventmanager;

import java.util.EventObject;

/**
 * A generic {@link EventObject} to maintain data changes.
 * It has 3 generic sub classes, {@link InsertDbEvent}, {@link DeleteDbEvent} and {@link UpdateDbEvent},
 * which are used respectively to handle a new entity in the DB (Insert), a record removed from DB (Delete), or an update in the DB (Update).
 * Implements all methods shared between all generic DbEvents
 */
public abstract class DbEvent<T> extends EventObject
{
	/**
	 * the name of the operation which has been invoked
	 */
    private final String m_operationName;
    /**
     * Operation creation time (in millisec)
     * From this time we can understand the age of the operation
     */
    private final long m_creationTime;

    /**
	 * CONSTRUCTOR
	 * @param source the {@link Object} on which the {@link EventObject} initially occurred
	 * @param operationName the name of the operation which occurred (add/update/remove)
	 */
    protected DbEvent(Object source, String operationName)
	{
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        
        m_operationName = operationName;
        // Timestamp taken at construction, so the age is measured from when the event object was
        // built, not when the DB change happened.
        m_creationTime = System.currentTimeMillis();
    }

    /**
	 * Returns the name of the operation which occurred
     * It may be {@link DbEvent#INSERT_OP_NAME}, {@link DbEvent#DELETE_OP_NAME}, or {@link DbEvent#UPDATE_OP_NAME}
	 * @return the operation type which occurred
	 */
	public String getOperationName()
	{
		return m_operationName;
	}

	/**
	 * @return the generic stored value of the DbEvent
	 */
	public abstract T getValue();

	/**
	 * This method is used to deduce 
	 * the age of the operation represented by this {@link DbEvent}
	 * @return the creation time of the event
	 */
	public long getCreationTime()
	{
		return m_creationTime;
	}

	/**
	 * Utility method to create a DB Insert event based on a DbEvent source
	 * @param source the source {@link Object} on which the Event initially occurred
	 * @param newValue the inserted value (if any) or null
	 * @return a new instance of {@link InsertDbEvent}
	 */
    public static <T> InsertDbEvent createInsert(Object source, T newValue)
    {
    	// Returns a raw InsertDbEvent, so callers get an unchecked conversion when assigning to a
    	// typed variable.
    	return new InsertDbEvent<>(source, INSERT_OP_NAME, newValue);
    }

    /**
     * 	Utility method to create a DB delete event based on a DbEvent source
	 * @param source the source {@link Object} on which the Event initially occurred
	 * @param oldValue the deleted value (if any) or null
	 * @return a new instance of {@link DeleteDbEvent}
     */
    public static <T> DeleteDbEvent createDelete(Object source, T oldValue)
    {
    	// Returns a raw type like createInsert; the operation name is always DELETE_OP_NAME.
    	return new DeleteDbEvent<>(source, DELETE_OP_NAME, oldValue);
    }

    /**
     *	Utility method to create a DB Update event based on a DbEvent source
	 * @param source the source {@link Object} on which the Event initially occurred
	 * @param newValue the new value (if any) or null
	 * @param oldValue the old value (if any) or null
	 * @return a new instance of {@link UpdateDbEvent}
     */
    public static <T> UpdateDbEvent createUpdate(Object source, T newValue, T oldValue)
    {
    	// Argument order is new then old, the reverse of the natural reading; swapping them passes
    	// compilation silently since both are T.
    	return new UpdateDbEvent<>(source, UPDATE_OP_NAME, newValue, oldValue);
    }
    

    /**
     * the operation name which indicates an insert operation
     */
    public static final String INSERT_OP_NAME = "INSERT";

    /**
     * the operation name which indicates an update operation
     */
    public static final String UPDATE_OP_NAME = "UPDATE";

    /**
     * the operation name which indicates a delete operation
     */
    public static final String DELETE_OP_NAME = "DELETE";

}
