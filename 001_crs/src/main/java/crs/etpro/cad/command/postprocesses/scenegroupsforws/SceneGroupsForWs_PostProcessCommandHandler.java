/*
 * Runs as a post-process command: it rewrites the database scene group rows from the additional
 * CAD info, then registers the functional blocks that share those groups as scene listeners in the
 * plant model. The database step runs first because the scene data it returns drives the model
 * step.
 */
package crs.etpro.cad.command.postprocesses.scenegroupsforws;

import crs.etpro.cad.command.info.AdditionalInfo;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.IKnxSceneIndexHandler;
import crs.etpro.model.knx.beans.importcommands.PostProcessCommand;
import crs.etpro.modules.db.index.GroupListenerHandler;
import crs.etpro.modules.db.index.SceneIndexServices;
import crs.etpro.modules.db.property.IPropertyService;

import java.sql.SQLException;
import java.util.List;

public class SceneGroupsForWs_PostProcessCommandHandler extends TypeSafeHandler<PostProcessCommand> {

    // DB
    private SceneGroupsForWs_DbOperations dbOperation;
    // WS-configuration
    private SceneGroupsForWs_WsConfiguration wsConfiguration;

    /**
     * The given group listener handler builds the stored group strings, and the plant library's
     * scene index handler and the given property service are passed straight to both helpers.
     */
    public SceneGroupsForWs_PostProcessCommandHandler(AdditionalInfo addCadInfo, IGenericDbFactory dbFactory, IKnxPlantLibrary plantLibrary, IPropertyService propertyService, GroupListenerHandler groupListenerHandler) {
        this.dbOperation = new SceneGroupsForWs_DbOperations(addCadInfo, dbFactory, groupListenerHandler, new SceneIndexServices(dbFactory, plantLibrary.getSceneIndexHandler()));
        this.wsConfiguration = new SceneGroupsForWs_WsConfiguration(addCadInfo, dbFactory, plantLibrary, plantLibrary.getSceneIndexHandler(), propertyService);
    }

    /**
     * The given scene index handler serves only the database step; the model helper resolves its
     * plant library, scene index handler and property service lazily.
     */
    public SceneGroupsForWs_PostProcessCommandHandler(AdditionalInfo addCadInfo, IGenericDbFactory dbFactory, IKnxSceneIndexHandler sceneIndexHandler) {
        this.dbOperation = new SceneGroupsForWs_DbOperations(addCadInfo, dbFactory, new SceneIndexServices(dbFactory, sceneIndexHandler));
        this.wsConfiguration = new SceneGroupsForWs_WsConfiguration(addCadInfo, dbFactory);
    }

    @Override
    public void handleSafe(PostProcessCommand command) throws CommandHandlingException {
        try {
            // Configura le scene nel database, con i groupIndexes che conosco
            configureSceneGroupsForWs();
        } catch (Exception ex) {
            // Both checked and runtime exceptions are wrapped with the cause kept, for example the
            // one raised when a central unit's address cannot be read.
            throw new CommandHandlingException("Error during the PostProcessCommand.", ex);
        }
    }

    private void configureSceneGroupsForWs() throws SQLException, ModelException {
        // salvataggio gruppi indirizz nel database: per ogni scena i gruppi indirizz associati vengono
        // uniti in una stringa e salvati insieme; poi le scene vengono configurate sui functional block di quei gruppi
        List<SceneGroupsData> allSceneGroupsData = dbOperation.configureSceneGroupsInDb();
        // Read from the channel description rows; each entry ties a group index to a device, a
        // functional block and a central address.
        List<GroupIndexForFunctionalBlock> allFunctionalBlocks = dbOperation.getDbGroupIndexForFunctionalBlock();
        wsConfiguration.configureWsConfigurationWithSceneGroups(allSceneGroupsData, allFunctionalBlocks);
    }

}
