/*
 * Handles a command that takes a group out of a scene on a configurator and persists that change.
 * The command's configurator address is used twice. First it reads the configurator's key from the
 * persistent plants, and that key goes into GroupInSceneParams with the group and scene indexes.
 * Then, together with the scene index, it asks the index handler for the application type, which
 * the scene resolver turns into the ISceneApplication that performs the removal. Only
 * ModelException is wrapped into a CommandHandlingException whose message carries the group and
 * scene indexes.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.importcommands.RemoveGroupFromScene;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.index.ISceneApplication;
import crs.etpro.modules.db.params.GroupInSceneParams;

public class RemoveGroupIndexFromScene extends TypeSafeHandler<RemoveGroupFromScene> {
	
	IKnxPersistentPlants persistentPlants;
	IKnxIndexHandler indexHandler;
	Resolver<ConfiguratorBean.ApplicationType, ISceneApplication> sceneReslover;

	public RemoveGroupIndexFromScene(IKnxPersistentPlants persistentPlants, IKnxIndexHandler indexHandler, Resolver<ConfiguratorBean.ApplicationType, ISceneApplication> sceneReslover) {
		this.persistentPlants = persistentPlants;
		this.indexHandler = indexHandler;
		this.sceneReslover = sceneReslover;
	}
	
	@Override
	public void handleSafe(RemoveGroupFromScene command) throws CommandHandlingException {
		try{
			Address configuratorAddress = new Address(command.getParams().getConfiguratorAddress());
			// The scene index for the application lookup is read back from the converted params,
			// which copy it unchanged from the command.
			GroupInSceneParams params = convertParams(command.getParams());
			
			ISceneApplication scenenApplication = getScenenApplication(configuratorAddress, params.getSceneIndex());
			scenenApplication.persistRemoveGroupFromScene(params);
		}catch(ModelException ex){
			throw new CommandHandlingException("Could not be remove the group index [" + command.getParams().getGroupIndex() 
			+ "] to scene index [" + command.getParams().getSceneIndex() + "].", ex);
		}
	}

	private ISceneApplication getScenenApplication(Address configuratorAddress, int index) throws ModelException {
		ConfiguratorBean.ApplicationType applicationType = indexHandler.getApplication(configuratorAddress, index);
		return sceneReslover.resolve(applicationType);
	}

	private GroupInSceneParams convertParams(RemoveGroupFromScene.Params p) throws PersistenceException {
		GroupInSceneParams params = new GroupInSceneParams();
		ConfiguratorBean configurator =persistentPlants.getConfigurator(new Address(p.getConfiguratorAddress()));
		
		// The persisted params identify the configurator by its key, not by its address.
		params.setConfiguratorId(configurator.getConfiguratorKey());
		params.setGroupIndex(p.getGroupIndex());
		params.setSceneIndex(p.getSceneIndex());
		return params;
	}

}
