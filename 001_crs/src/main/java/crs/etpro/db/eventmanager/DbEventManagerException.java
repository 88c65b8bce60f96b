package crs.etpro.db.eventmanager;

/**
 * specific exception for the {@link IDbEventManager} implementations
 */
public class DbEventManagerException extends Exception
{

	/**
	 * default constructor
	 */
	public DbEventManagerException()
	{
		// Message and cause are left null.
		super();
	}

	/**
	 * Constructor with a message
	 * @param message
	 */
	public DbEventManagerException(String message)
	{
		super(message);
	}

	/**
	 * Constructor with a source throwable element
	 * @param cause the throwable element which caused the creation of an instance of the exception
	 */
	public DbEventManagerException(Throwable cause)
	{
		super(cause);
	}

	/**
	 * Constructor with a message and a source throwable element
	 * @param message
	 * @param cause the throwable element which caused the creation of an instance of the exception
	 */
	public DbEventManagerException(String message, Throwable cause)
	{
		super(message, cause);
	}

}
