/*
 * Copies every key/value pair of an additional-data command into the injected storage, in the
 * order the command lists them.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.dataexchange.additionaldata.AdditionalDataStorage;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.model.knx.beans.importcommands.AdditionalData;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;

public class StoringAdditionalInfoHandler extends TypeSafeHandler<AdditionalData>
{
	private AdditionalDataStorage storage;
	
	public StoringAdditionalInfoHandler( AdditionalDataStorage storage )
	{
		this.storage = storage;
	}
	
	@Override
	public void handleSafe( AdditionalData command ) throws CommandHandlingException
	{
		try
		{
			// An empty data list stores nothing and succeeds.
			for ( AdditionalInfoKeyVal keyVal : command.getParams().getData() )
			{
				storage.put(keyVal.getKey(), keyVal.getValue());
			}
			
		}
		catch (Exception ex )
		{
			throw new CommandHandlingException( "error storing additional infos", ex );
		}
	}

}
