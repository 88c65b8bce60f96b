/*
 * Deletes a whole index from a configurator after emptying it. handleSafe reads the configurator
 * from the persistent plants and asks the application for the functional blocks that the index
 * holds. For each block it builds a RemoveFbFromIndex command and passes it to the injected
 * handler, so every block goes through the same removal as a single-block command. Only after that
 * is the index itself deleted through the application, which is resolved anew on each use from the
 * configurator address and index.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.importcommands.DeleteIndex;
import crs.etpro.model.knx.beans.importcommands.RemoveFbFromIndex;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.util.List;

public class RemoveIndex extends TypeSafeHandler<DeleteIndex> {	
	IKnxPersistentPlants persistentPlants;
	IKnxIndexHandler indexHandler;
	Resolver<ConfiguratorBean.ApplicationType, IApplication> reslover;
	/**
	 * Handler that removes one functional block; it is reused for each block of the index being
	 * deleted.
	 */
	TypeSafeHandler<RemoveFbFromIndex> removeFbFromIndexHandler;
	
	public RemoveIndex(IKnxPersistentPlants persistentPlants, IKnxIndexHandler indexHandler, 
			Resolver<ConfiguratorBean.ApplicationType, IApplication> resolver, TypeSafeHandler<RemoveFbFromIndex> removeFbFromIndexHandler) {
		this.removeFbFromIndexHandler = removeFbFromIndexHandler;
		this.persistentPlants = persistentPlants;
		this.indexHandler = indexHandler;
		this.reslover = resolver;
	}

	@Override
	public void handleSafe(DeleteIndex command) throws CommandHandlingException {
		DeleteIndex.Params params = command.getParams();
		try{
			ConfiguratorBean configurator = persistentPlants.getConfigurator(new Address(params.getConfiguratorAddress()));
			
			// Blocks are removed while the index still exists, and each delegated removal resolves
			// its application for this same index.
			removeAllFunctionalBlockForIndex(configurator.getConfiguratorKey(), params);		
			deleteIndex(params, configurator);
		}catch(ModelException ex){
			throw new CommandHandlingException("Could not be remove the index [" + params.getIndex() + "] "
					+ "of the configurator whit address " + params.getConfiguratorAddress(), ex);
		}
	}

	private void deleteIndex(DeleteIndex.Params params, ConfiguratorBean configurator)
			throws ModelException {
		getApplication(params).deleteIndex(configurator.getConfiguratorKey(), params.getIndex());
	}

	private IApplication getApplication(DeleteIndex.Params params) throws ModelException {
		return reslover.resolve(indexHandler.getApplication(new Address(params.getConfiguratorAddress()), params.getIndex()));
	}

	private void removeAllFunctionalBlockForIndex(int configuratorKey, DeleteIndex.Params params)
			throws CommandHandlingException, ModelException {
		List<FbInIndexParams> functionalBlocksForIndex = getApplication(params).selectFbsInIndex(configuratorKey, params.getIndex());
		for(FbInIndexParams fbParams : functionalBlocksForIndex){
			RemoveFbFromIndex command = buildRemoveFbFromIndexCommand(fbParams, params);
			// A CommandHandlingException from the delegate is not caught in handleSafe, so a
			// failure part way through leaves the earlier blocks removed and the index in place.
			removeFbFromIndexHandler.handleSafe(command);
		}		
	}

	private RemoveFbFromIndex buildRemoveFbFromIndexCommand( FbInIndexParams fbParams, DeleteIndex.Params params) {
		RemoveFbFromIndex command = new RemoveFbFromIndex();
		// The configurator address and index come from the delete command; the device address,
		// fbid and fb part come from the stored block.
		crs.etpro.model.knx.beans.importcommands.RemoveFbFromIndex.Params paramsFbToRemove = new crs.etpro.model.knx.beans.importcommands.RemoveFbFromIndex.Params();
		
		paramsFbToRemove.setConfiguratorAddress(params.getConfiguratorAddress());
		paramsFbToRemove.setDeviceAddress(fbParams.getDeviceAddress());
		paramsFbToRemove.setFbid(fbParams.getFbid());
		paramsFbToRemove.setFbPart(fbParams.getFbPart());
		paramsFbToRemove.setIndex(params.getIndex());
		
		command.setParams(paramsFbToRemove);
		return command;
	}

}
