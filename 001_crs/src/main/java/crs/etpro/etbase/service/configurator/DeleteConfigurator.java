/*
 * Deletes the configurator at a given address through DeleteConfiguratorCookie, wrapping any
 * failure in a RuntimeException.
 */
package crs.etpro.etbase.service.configurator;

import crs.etpro.core.operations.IDeleteConfigurator;

public class DeleteConfigurator implements IDeleteConfigurator
{
	@Override
	public void deleteConfigurator(int address){
		try
		{ 
			DeleteConfiguratorCookie c = new DeleteConfiguratorCookie(address);
			c.delete();
		}
		catch( Exception exc )
		{
		  throw new RuntimeException(exc);
		}
	}
}
