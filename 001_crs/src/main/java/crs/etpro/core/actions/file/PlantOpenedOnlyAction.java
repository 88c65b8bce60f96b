/*
 * Base for actions that are enabled only while a plant is open. It listens to the Impianto results
 * of the IBusinessLogic lookup and enables itself when the result holds at least one instance.
 */
package crs.etpro.core.actions.file;

import crs.etpro.core.model.IBusinessLogic;
import crs.etpro.db.table.Impianto;

import javax.swing.AbstractAction;

import org.openide.util.ContextAwareAction;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;

/**
 * Action abilitata solo quando c'è un impianto correntemente aperto.
 */
public abstract class PlantOpenedOnlyAction extends AbstractAction implements ContextAwareAction,
                                                                              LookupListener {
	protected Lookup.Result<Impianto> m_lookupResult = 
                                Lookup.getDefault()
                                    .lookup(IBusinessLogic.class)
                                    .getLookup()
                                    .lookup(new Lookup.Template(Impianto.class));

    public PlantOpenedOnlyAction() {
        m_lookupResult.addLookupListener(this);
        // Called once directly so the enabled state is correct before any lookup change arrives;
        // the event argument is not used.
        resultChanged(null);
    }
    @Override
    public void resultChanged(LookupEvent le) {
        super.setEnabled(!m_lookupResult.allInstances().isEmpty());
    }   
}
