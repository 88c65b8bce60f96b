/*
 * Builds the ICommand objects for topological operations. The client, plant and database commands
 * wrap a cookie built from the arguments, while the open, update and import commands take the
 * arguments directly. The configurator command picks its cookie type through a private helper. The
 * three topologic update methods all produce UpdateTopologicCommand, differing only in which
 * constructor overload they call. The factory keeps no state, so every call returns a new command.
 */
package crs.etpro.topologic.commands;

import crs.etpro.core.util.ConfiguratorUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.etbase.service.configurator.CreateConfiguratorCookie;
import crs.etpro.topologic.cookie.CreateAudioConfiguratorCookie;
import crs.etpro.topologic.cookie.CreateClienteCookie;
import crs.etpro.topologic.cookie.CreateDatabaseCookie;
import crs.etpro.topologic.cookie.CreatePlantCookie;

import java.io.File;
import java.io.IOException;

public class CommandFactory {       
    public  ICommand createDatabaseCommand(Cliente client, Impianto plant) {
        CreateDatabaseCookie dbCookie= new CreateDatabaseCookie(client,plant);
        return  new CreateDatabaseCommand(dbCookie);
    }    
    
    public ICommand createPlantCommand(Cliente client, Impianto plant) {
        // Unlike the database cookie, this cookie takes the plant first and the client second.
        CreatePlantCookie impiantoCookie = new CreatePlantCookie(plant, client);
        return new CreateImpiantoCommand(impiantoCookie);
    }

    public ICommand createOpenPlantCommand(Impianto plant) {
        return new OpenPlantCommand(plant);
    }
    
    public ICommand createUpdatePlantCommand(Impianto plant) {
        return new UpdatePlantCommand(plant);
    }  

    public ICommand createClientCommand(Cliente client) {
        CreateClienteCookie cc = new CreateClienteCookie(client);
        return new CreateClientCommand(cc);
    }

    /**
     * The plant, area, line and group base offset are passed unchanged into whichever cookie
     * createConfiguratorCookie chooses.
     */
    public ICommand createConfiguratorCommand(boolean isAudioConfigurator, CatalogItem catalogItem, 
            Impianto plant, int area, int line, int groupBaseOffset) {
          
        CreateConfiguratorCookie createConfiguratorCookie = createConfiguratorCookie(isAudioConfigurator, catalogItem, plant, area, line, groupBaseOffset);
        return new CreateConfiguratorCommand(createConfiguratorCookie);
    }
    
    private CreateConfiguratorCookie createConfiguratorCookie(boolean isAudioConfigurator, CatalogItem catalogItem, 
            Impianto plant, int area, int line, int groupBaseOffset) {
        // The audio variant also receives the configurator description that ConfiguratorUtils
        // returns for true. Both branches pass null as the third cookie argument.
        if (isAudioConfigurator) { 
            return new CreateAudioConfiguratorCookie(catalogItem, plant, null, area, line, groupBaseOffset, ConfiguratorUtils.getConfiguratorDescription(true));  
        } else  { 
            return new CreateConfiguratorCookie(catalogItem, plant, null, area, line, groupBaseOffset);
        }    
    }

    /**
     * The file is only stored here and is read when the command executes.
     */
    public ICommand createImportFromCadCommand(File cadFile)throws IOException{ 
        return new ImportFromCadCommand(cadFile);
    }
     
    public ICommand createUpdateTopologicCommand(Topologic topologic, String name, String desc) {
        return new UpdateTopologicCommand(topologic, name, desc);
    }
    
    /**
     * The room overload takes its name from the bundle entry for the room's label, or "" when the
     * label is empty, and its dictionary id from the room id.
     */
    public ICommand createUpdateRoomCommand(Topologic topologic, ByMeStanza room, String desc) {
        return new UpdateTopologicCommand(topologic, room, desc);
    }
    
    /**
     * The zone overload is the same as the room case, using the zone's label and zone id.
     */
    public ICommand createUpdateZoneCommand(Topologic topologic, ByMeZona zone, String desc) { 
        return new UpdateTopologicCommand(topologic, zone, desc);
    }
}
