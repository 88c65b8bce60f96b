package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.exceptions.configurator.UnknownIndexException;

/**
 * Extends an exception used by the AL to denote unknown index.
 */
class UnknownIndexStubException extends UnknownIndexException
{
	
	/**
	 * C'tor of <code>UnknownIndexStubException</code>
	 * @param groupAddress the group address
	 * @param dpt the datapoint type
	 */
	public UnknownIndexStubException(int groupAddress, String dpt)
	{
		// The message names the dpt and group address that could not be resolved.
		super("The Configurator stub is not able to calculate the Index related to the given datapoint type "+dpt+" and group address "+groupAddress+".");
	}
}
