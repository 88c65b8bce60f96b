package crs.etpro.db.eventmanager;

/**
 * a specific DELETE {@link DbEvent} definition
 */
public class DeleteDbEvent<T> extends DbEvent<T>
{
	/** the object which has been deleted by the DB service */
	private final T m_value;

	/**
	 * CONSTRUCTOR of a database delete event
	 * @param source the {@link Object} on which the event initially occurred
	 * @param operationName the name of the operation
	 * @param deletedValue the deleted value (if any) or null
	 */
	public DeleteDbEvent(Object source, String operationName, T deletedValue)
	{
		super(source, operationName);

		// May be null when the deleted value is unknown.
		m_value = deletedValue;
	}

	/** {@inheritDoc} */
	@Override
	public T getValue()
	{
		return m_value;
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		// A null value prints as "null".
		return "Deleting DbEvent for: " + m_value;
	}
}
