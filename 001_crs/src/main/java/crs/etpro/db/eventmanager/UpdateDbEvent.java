package crs.etpro.db.eventmanager;

/**
 * a specific UPDATE {@link DbEvent} definition
 * it keeps both the old and the new value of the database point
 */
public class UpdateDbEvent<T> extends DbEvent<T>
{
	/** contains the value after the update */
	private final T m_newValue;
	/** contains the value before the update */
	private final T m_oldValue;

	/**
	 * CONSTRUCTOR of a database update event
	 * @param source the {@link Object} on which the event initially occurred
	 * @param operationName the name of the operation
	 * @param newValue the new value (if any) or null
	 * @param oldValue the old value (if any) or null
	 */
	public UpdateDbEvent(Object source, String operationName, T newValue, T oldValue)
	{
		super(source, operationName);

		// Either value may be null.
		m_newValue = newValue;
		m_oldValue = oldValue;
	}

	/** {@inheritDoc} */
	@Override
	public T getValue()
	{
		// getValue returns the new value; use getOldValue for the value before the update.
		return m_newValue;
	}

	/**
	 * @return the value contained in the database point before its update
	 */
	public T getOldValue()
	{
		// Null when the previous value was not supplied.
		return m_oldValue;
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		return "Updating DbEvent for: newValue: " + m_newValue + "  oldValue: " + m_oldValue;
	}
}
