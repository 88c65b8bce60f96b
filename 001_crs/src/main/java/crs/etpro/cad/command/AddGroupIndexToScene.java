/*
 * Handles an AddGroupToScene command by adding a group index to a scene index of a configurator.
 * The configurator's key is found from its address in the persistent plants. The index handler
 * reports the application type for that address and scene index, which picks the scene application
 * that persists the group. A ModelException is wrapped into CommandHandlingException naming both
 * indexes.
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
import crs.etpro.model.knx.beans.importcommands.AddGroupToScene;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.index.ISceneApplication;
import crs.etpro.modules.db.params.GroupInSceneParams;

public class AddGroupIndexToScene extends TypeSafeHandler<AddGroupToScene> {

    IKnxPersistentPlants persistentPlants;
    IKnxIndexHandler indexHandler;
    Resolver<ConfiguratorBean.ApplicationType,ISceneApplication> sceneReslover;

    public AddGroupIndexToScene(IKnxPersistentPlants persistentPlants,
            IKnxIndexHandler indexHandler,Resolver<ConfiguratorBean.ApplicationType,ISceneApplication> sceneReslover) {
        this.persistentPlants = persistentPlants;
        this.indexHandler = indexHandler;
        this.sceneReslover = sceneReslover;
    }

    @Override
    public void handleSafe(AddGroupToScene command) throws CommandHandlingException {
        try {
            // This address serves the application lookup; convertParams builds its own Address
            // from the same raw value to find the configurator.
            Address configuratorAddress = new Address(command.getParams().getConfiguratorAddress());
            GroupInSceneParams params = convertParams(command.getParams());
            ISceneApplication scenenApplication = getScenenApplication(configuratorAddress, params.getSceneIndex());
            scenenApplication.persistAddGroupToIndex(params);
        } catch (ModelException ex) {
            throw new CommandHandlingException("Could not be add the group index ["
                    +command.getParams().getGroupIndex()+"] to scene index ["+
                    command.getParams().getSceneIndex()+"].",
                    ex);
        }
    }

    private ISceneApplication getScenenApplication(Address configuratorAddress, int index) throws ModelException {
        // The application type is asked for per configurator and scene index, so scenes on the
        // same configurator can resolve to different scene applications.
        ConfiguratorBean.ApplicationType applicationType = indexHandler.getApplication(configuratorAddress, index);
        return sceneReslover.resolve(applicationType);
    }

    private GroupInSceneParams convertParams(AddGroupToScene.Params p) throws PersistenceException {
        GroupInSceneParams params = new GroupInSceneParams();
        ConfiguratorBean configurator = persistentPlants.getConfigurator(new Address(p.getConfiguratorAddress()));
        // The persisted parameters carry the configurator's key, not its bus address.
        params.setConfiguratorId(configurator.getConfiguratorKey());
        params.setGroupIndex(p.getGroupIndex());
        params.setSceneIndex(p.getSceneIndex());
        return params;
    }
}
