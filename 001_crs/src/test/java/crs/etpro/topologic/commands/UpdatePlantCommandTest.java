/*
 * A plant file named House is opened, and the update command is executed with a copy that has the
 * same id and the name Villa. The test then checks that the current plant is renamed and that
 * restore returns the name House.
 */
package crs.etpro.topologic.commands;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.Impianto;
import crs.etpro.modules.db.PlantFiles;

import org.junit.Test;

import static org.junit.Assert.*;

public class UpdatePlantCommandTest {

    @Test
    public void restoreGivesBackThePlantThatWasCurrent() throws Exception {
        Impianto opened = PlantFileUtils.openSelectedFile(PlantFiles.withPlant("updateplant", "Anna", "House"));
        Impianto renamed = new Impianto();
        // The copy carries the opened plant's id, so the command updates that plant.
        renamed.setId(opened.getId());
        renamed.setName("Villa");

        ICommand command = new CommandFactory().createUpdatePlantCommand(renamed);
        command.execute();
        assertEquals("Villa", CoreUtils.getCurrentPlant().getName());
        // Restore must bring back the name the current plant had before execute, House.
        command.restore();
        assertEquals("House", CoreUtils.getCurrentPlant().getName());
    }
}
