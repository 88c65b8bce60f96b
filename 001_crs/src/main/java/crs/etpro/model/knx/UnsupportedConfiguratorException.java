package crs.etpro.model.knx;

import crs.etpro.model.ModelException;

/**
 * This exception indicates that the application attempted to process the information provided by an
 * archive created by an unsupported Configurator product.
 */
public class UnsupportedConfiguratorException extends ModelException
{
	/**
	 * Thrown when an archive comes from a Configurator product this model does not handle.
	 */
	public UnsupportedConfiguratorException()
	{
		super();
	}

	public UnsupportedConfiguratorException(String msg)
	{
		super(msg);
	}

	public UnsupportedConfiguratorException(Throwable ex)
	{
		super(ex);
	}

	public UnsupportedConfiguratorException(String msg, Throwable ex)
	{
		super(msg, ex);
	}
}
