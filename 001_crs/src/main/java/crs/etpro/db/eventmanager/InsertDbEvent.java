package crs.etpro.db.eventmanager;

/**
 * a specific INSERT {@link DbEvent} definition
 */
public class InsertDbEvent<T> extends DbEvent<T>
{
	/** the object which has been inserted by the DB service */
	private final T m_value;

	/**
	 * CONSTRUCTOR of a database insert event
	 * @param source the {@link Object} on which the event initially occurred
	 * @param operationName the name of the operation
	 * @param addedValue the inserted value (if any) or null
	 */
	public InsertDbEvent(Object source, String operationName, T addedValue)
	{
		super(source, operationName);

		// May be null when the inserted value is unknown.
		m_value = addedValue;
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
		return "Adding DbEvent for: " + m_value;
	}
}
