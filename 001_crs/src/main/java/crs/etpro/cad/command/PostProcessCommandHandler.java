/*
 * Handles a PostProcessCommand by passing it to a SceneGroupsForWs_PostProcessCommandHandler built
 * in the constructor. The two-argument constructor fills in the plant library from CoreUtils and a
 * new GroupListenerHandler.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.command.info.AdditionalInfo;
import crs.etpro.cad.command.postprocesses.scenegroupsforws.SceneGroupsForWs_PostProcessCommandHandler;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.importcommands.PostProcessCommand;
import crs.etpro.modules.db.index.GroupListenerHandler;

public class PostProcessCommandHandler extends TypeSafeHandler<PostProcessCommand> {

	SceneGroupsForWs_PostProcessCommandHandler sceneGroupsForWs;

	public PostProcessCommandHandler(AdditionalInfo additionalInfo,
                                         IGenericDbFactory dbFactory,
                                         IKnxPlantLibrary plantLibrary,
                                         GroupListenerHandler groupListenerHandler) {
		
		// The fourth constructor argument is always passed as null from this class.
		sceneGroupsForWs = new SceneGroupsForWs_PostProcessCommandHandler(additionalInfo, 
				dbFactory, 
				plantLibrary,
				null,
				groupListenerHandler);
	}
	
	public PostProcessCommandHandler(AdditionalInfo additionalInfo, IGenericDbFactory dbFactory) {
		// The plant library is resolved once, when the handler is built, not on each command.
		this(additionalInfo, dbFactory, getPlantLibrary(),new GroupListenerHandler());
	}

	private static IKnxPlantLibrary getPlantLibrary() {
		return CoreUtils.getPlantLibrary();
	}

	@Override
	public void handleSafe(PostProcessCommand command)
			throws CommandHandlingException {
		// Exceptions from the delegate propagate unchanged.
		sceneGroupsForWs.handleSafe(command);
	}
	
}
