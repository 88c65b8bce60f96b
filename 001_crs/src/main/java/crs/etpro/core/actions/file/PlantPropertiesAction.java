/*
 * Edits the open plant's properties and its customer in a dialog and saves them. Enabling follows
 * the Impianto results of a lookup: the business-logic lookup for the registered instance, or a
 * given context for context-aware copies. actionPerformed snapshots the plant and the customer and
 * shows PlantPropertiesPanel. On OK it restores blank names from the snapshots, updates the plant
 * only if isPlantChanged reports a difference, always updates the customer, and commits both in
 * one transaction before refreshing the current plant.
 */
package crs.etpro.core.actions.file;

import crs.etpro.core.dialogs.PlantPropertiesPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.IBusinessLogic;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.modules.db.Utils;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;
import org.openide.util.ContextAwareAction;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.NbBundle;

/**
 * Action per la gestione delle propietà dell'impianto
 */
@ActionID(id = "crs.etpro.core.actions.file.PlantPropertiesAction", category = "File")
@ActionRegistration(
    displayName = "#CTL_PlantPropertiesAction" )
@ActionReferences(value = {
    @ActionReference(path = "Menu/File", position = 450, separatorBefore = 400)
})
public class PlantPropertiesAction extends AbstractAction 
                                   implements ContextAwareAction,
                                              LookupListener {

    private final Lookup m_lkp;
    private final Lookup.Result<Impianto> m_result;

    public PlantPropertiesAction() {

        // Delegates to the private constructor with the business-logic lookup, then sets NAME from
        // the bundle.
        this(Lookup.getDefault().lookup(IBusinessLogic.class).getLookup());

        String name = NbBundle.getBundle("crs/etpro/core/Bundle").
                      getString("CTL_PlantPropertiesAction");
        putValue(NAME, name);

    }

    private PlantPropertiesAction( Lookup lkp ){
        m_lkp = lkp;
        m_result = m_lkp.lookup(new Lookup.Template(Impianto.class));
        m_result.addLookupListener(this);
        // Sets the initial enabled state right away rather than waiting for the first lookup
        // event.
        resultChanged(null);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName()
                                                      + " invoked");
        String locTitle = NbBundle.getBundle("crs/etpro/core/Bundle").
                          getString("DLG_Title_PlantProperties");
        Impianto plant = CoreUtils.getCurrentPlant();
        // Snapshot taken before the panel receives the plant, used to detect changes and to
        // restore a name left empty.
        Impianto oldPlant = plant.clone();
        PlantPropertiesPanel plantPropPanel = new PlantPropertiesPanel(plant);
        Cliente m_cliente = plantPropPanel.getCustomer();
        Cliente oldClient = m_cliente.clone();
        DialogDescriptor dd = new DialogDescriptor(plantPropPanel, locTitle);
        Object result = DialogDisplayer.getDefault().notify(dd);
        // Any answer other than OK, including closing the dialog, returns without any database
        // write.
        if (result != NotifyDescriptor.OK_OPTION) {
            return;
        }
        final IImpiantoDao dao = (IImpiantoDao) Utils.findDBFactory().getDao(Impianto.class);
        final IGenericDao clienteDao = Utils.findDBFactory().getDao(Cliente.class);

         // An emptied name falls back to the snapshot's name, so a blank name is not saved.
         if (plant.getName().equals("")) {
            plant.setName(oldPlant.getName());
        }
        if (m_cliente.getName().equals("")) {
            m_cliente.setName(oldClient.getName());
        }

        // The outer try catches an SQLException thrown by the calls in the finally block, which
        // the inner catch does not reach.
        try {
            try {
                // Both updates and the commit share one transaction. If either update throws,
                // commit is skipped and the error is reported; endTransaction and
                // updateCurrentPlant run in every case.
                dao.startTransaction();
                if (isPlantChanged(oldPlant, plant)) {
                    dao.update(plant);
                }
                clienteDao.update(m_cliente);
                dao.commit();
            } catch( Exception ex ){
                ErrorManager.getDefault().notify(ex);
            } finally {
               dao.endTransaction();
               CoreUtils.updateCurrentPlant();
            }
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Determina se l'impianto è stato modificato dalle proprietà
     *
     * @param oldPlant impianto originale
     * @param newPlant impianto modificato
     * @return vero si il primo impianto ha cambiato i suoi attributi rispetto
     *               al secondo.
     */
    protected static boolean isPlantChanged(Impianto oldPlant, Impianto newPlant) {
        // Rejects null arguments with IllegalArgumentException. Names are compared with equals
        // directly, so oldPlant's name must not be null. Note, phone, address and description
        // count as equal when both are null or when equals holds; for example, an old note of null
        // and a new empty note counts as a change.
        if (oldPlant == null) {
            throw new IllegalArgumentException("oldPlant is null");
        }
        if (newPlant == null) {
            throw new IllegalArgumentException("newPlant is null");
        }
        assert (oldPlant != null);
        assert (newPlant != null);
        String oldNote = oldPlant.getNote();
        String newNote = newPlant.getNote();
        String oldDescr = oldPlant.getDescrizione();
        String oldAddr = oldPlant.getIndirizzo();
        String oldPhone = oldPlant.getTelefono();
        boolean isNameEqual = oldPlant.getName().equals(newPlant.getName());
        boolean isNoteEqual = (oldNote == null && newNote == null)
                              || (oldNote != null && oldNote.equals(newNote));
        boolean isPhoneEqual = (oldPhone == null && newPlant.getTelefono() == null)
                               || (oldPhone != null && oldPhone.equals(newPlant.getTelefono()));
        boolean isAddrEqual = (oldAddr == null && newPlant.getIndirizzo() == null)
                              || (oldAddr != null && oldAddr.equals(
                newPlant.getIndirizzo()));
        boolean isDescrEqual = (oldDescr == null && newPlant.getDescrizione() == null)
                               || (oldDescr != null && oldDescr.equals(
                newPlant.getDescrizione()));
        return !isNameEqual || !isDescrEqual || !isAddrEqual || !isPhoneEqual
               || !isNoteEqual;

    }

    @Override
    public Action createContextAwareInstance(Lookup actionContext) {
        // The context copy watches the given lookup's Impianto results instead of the
        // business-logic lookup.
        return new PlantPropertiesAction(actionContext);
    }

    @Override
    public void resultChanged(LookupEvent ev) {
       // Enabled exactly when the watched lookup holds at least one Impianto.
       super.setEnabled(!m_result.allInstances().isEmpty());
   }

}
