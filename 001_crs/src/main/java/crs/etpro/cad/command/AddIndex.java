/*
 * Handles a CreateIndex command by storing a new index for a configurator. The configurator is
 * found by address in the persistent plants, and the application type that the index handler
 * reports for that address and index picks the IApplication. That application persists the index
 * under the configurator's key, together with the additional-info handler. A ModelException is
 * wrapped into CommandHandlingException naming the index and the configurator address.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.command.info.AdditionalInfo;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.importcommands.CreateIndex;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.IndexAdditionalInfo;

public class AddIndex extends TypeSafeHandler<CreateIndex> {

    IKnxPersistentPlants persistentPlants;
    IKnxIndexHandler indexHandler;
    IndexAdditionalInfo indexAdditionalInfoHandler;
    Resolver<ConfiguratorBean.ApplicationType, IApplication> reslover;

    public AddIndex(IKnxPersistentPlants persistentPlants, IKnxIndexHandler indexHandler,
            Resolver<ConfiguratorBean.ApplicationType, IApplication> resolver, AdditionalInfo addCadInfo) {
        this.persistentPlants = persistentPlants;
        this.indexHandler = indexHandler;
        this.reslover = resolver;
        // The AdditionalInfo argument is stored as an IndexAdditionalInfo, which compiles only
        // because AdditionalInfo is assignable to that interface.
        this.indexAdditionalInfoHandler = addCadInfo;
    }

    @Override
    public void handleSafe(CreateIndex command) throws CommandHandlingException {
        // The params are held in a final local so the catch block reports the same index and
        // address that the persist attempted.
        final CreateIndex.Params params = command.getParams();
        try {
            persistIndex(params);
        } catch (ModelException ex) {
            throw new CommandHandlingException("Could not be saved the index ["
                    + params.getIndex() + "] "
                    + "of the configurator whit address "
                    + params.getConfiguratorAddress(),
                    ex);
        }
    }

    private void persistIndex(CreateIndex.Params params) throws ModelException {
        ConfiguratorBean configurator = persistentPlants.getConfigurator(new Address(params.getConfiguratorAddress()));
        getApplication(params).persistIndex(configurator.getConfiguratorKey(), params.getIndex(), indexAdditionalInfoHandler);
    }

    private IApplication getApplication(CreateIndex.Params params) throws ModelException {
        Address address = new Address(params.getConfiguratorAddress());
        ConfiguratorBean.ApplicationType applicationType = indexHandler.getApplication(address, params.getIndex());
        return reslover.resolve(applicationType);
    }
}
