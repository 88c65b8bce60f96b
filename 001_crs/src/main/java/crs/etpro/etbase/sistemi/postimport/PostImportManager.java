package crs.etpro.etbase.sistemi.postimport;

import crs.etpro.core.util.command.CommandManager;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.etbase.sistemi.postimport.audio.IRReceiverAudioPropertyPostImportOperation;
import crs.etpro.etbase.sistemi.postimport.properties.DimmerRgbPropertiesPostImportOperation;
import crs.etpro.etbase.sistemi.postimport.properties.PostImportRouterPropertyGenerator;
import crs.etpro.etbase.sistemi.postimport.properties.RgbTransformPropertiesPostImportOperation;

/**
 * This class is used to manage all the operation to be executed after the
 * import project from ets.
 */

public class PostImportManager {
    
    CommandManager commandManager = new CommandManager();
    
    /**
     * Constructor with the configurationID as parameter.
     * @param idCentrale: the id of the configurator
     */
    public PostImportManager(int idCentrale) {
        // All four post-import operations are queued here, so building a manager does no database
        // work until postImportOperation is called.
        this.init(idCentrale);
    }
    
    /**
     * Method used to add all the operation to the commmand manager.
     * @param idCentrale
     */
    private void init (int idCentrale) {
        // Operations are added in this order; whether CommandManager runs them in insertion order,
        // or stops at the first failure, depends on its own code.
        this.commandManager.add(new IRReceiverAudioPropertyPostImportOperation(idCentrale));
        this.commandManager.add(new DimmerRgbPropertiesPostImportOperation(idCentrale));
        this.commandManager.add(new RgbTransformPropertiesPostImportOperation(idCentrale));
        this.commandManager.add(new PostImportRouterPropertyGenerator(idCentrale));
    }
    
    /**
     * Method used to execute all the operation inside the manager.
     * @throws CommandException could be throw if there is an error.
     */
    public void postImportOperation() throws ICommand.CommandException {
        // Any CommandException thrown by an operation reaches the caller unchanged.
        this.commandManager.executeAll();
    }
}
