package crs.etpro.topologic.commands;

import crs.etpro.core.model.IBusinessLogic;
import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.db.table.Impianto;
import crs.etpro.topologic.TopologicManager;

import org.openide.util.Lookup;

class UpdatePlantCommand extends CommandAdapter {

    private Impianto m_plant;
    
    public UpdatePlantCommand(Impianto plant) {
        m_plant = plant;
    }

    @Override
    public void execute() throws CommandException {
        IBusinessLogic bl = Lookup.getDefault().lookup(IBusinessLogic.class);
        bl.updateCurrentPlant(m_plant);        
        TopologicManager.getInstance().selectTopologicalEM();  
    }
    
    @Override
    public void restore(){
        IBusinessLogic bl = Lookup.getDefault().lookup(IBusinessLogic.class);
        bl.updateCurrentPlant(m_plant);        
    }
}
