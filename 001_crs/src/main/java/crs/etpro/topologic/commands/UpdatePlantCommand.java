/*
 * A command that replaces the current plant and selects the topological view. It first records the
 * plant that was current, so that restore can put it back.
 */
package crs.etpro.topologic.commands;

import crs.etpro.core.model.IBusinessLogic;
import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.db.table.Impianto;
import crs.etpro.topologic.TopologicManager;

import org.openide.util.Lookup;

class UpdatePlantCommand extends CommandAdapter {

    private Impianto m_plant;
    /**
     * Null until execute runs, and stays null if no plant was current at that point.
     */
    private Impianto m_oldPlant;
    
    public UpdatePlantCommand(Impianto plant) {
        m_plant = plant;
    }

    @Override
    public void execute() throws CommandException {
        IBusinessLogic bl = Lookup.getDefault().lookup(IBusinessLogic.class);
        // This must be read before updateCurrentPlant runs, or it would capture the new plant
        // instead of the previous one.
        m_oldPlant = bl.getLookup().lookup(Impianto.class);
        bl.updateCurrentPlant(m_plant);        
        TopologicManager.getInstance().selectTopologicalEM();  
    }
    
    @Override
    public void restore(){
        IBusinessLogic bl = Lookup.getDefault().lookup(IBusinessLogic.class);
        // With no plant current before execute, the plant it made current is closed again.
        if (m_oldPlant != null) {
            bl.updateCurrentPlant(m_oldPlant);
        } else {
            bl.closeCurrentPlant();
        }
    }
}
