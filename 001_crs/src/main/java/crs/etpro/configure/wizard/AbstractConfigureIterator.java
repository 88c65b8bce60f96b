package crs.etpro.configure.wizard;

import crs.etpro.configure.listeners.FinishedAsyncOpManager;
import crs.etpro.configure.listeners.IFinishedAsyncOpListener;
import crs.etpro.core.wizards.AbstractGenericIterator;

import java.awt.Frame;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.openide.WizardDescriptor;
import org.openide.windows.WindowManager;

/**
 * Registers every instance with FinishedAsyncOpManager so the wizard buttons are re-evaluated
 * whenever the async operation state changes.
 */
abstract public class AbstractConfigureIterator extends AbstractGenericIterator implements IFinishedAsyncOpListener {

    protected List<WizardDescriptor.Panel> PROCEDURE_PANELS = new ArrayList<WizardDescriptor.Panel>();

    public ResourceBundle RESOURCE_BUNDLE = AbstractConfigureWizard.RESOURCE_BUNDLE;
    public Frame PARENT = WindowManager.getDefault().getMainWindow();

    public AbstractConfigureIterator() {
        super();
        // Without this registration changedAsyncOpState is never called and the Back button keeps
        // the state it had when the page was shown.
        FinishedAsyncOpManager.getInstance().addFinishedAsyncOpListener(this);
    }

    // zum Laden eines zusaetzliches ist es nicht noetig.
    // deshalb wird diese Methode ueberschrieben um nichts zu tun
    // instantiate() soll weiterhin implementiert sein 
    public Set instantiate() throws IOException {
        return Collections.EMPTY_SET;
    }

    // Es muessen weder die Listeners registriert noch abgelassen werden 
    // deshalb wird diese Methode ueberschrieben um nichts zu tun.
    public void uninitialize(WizardDescriptor wizard) {
    }

    public void initialize(WizardDescriptor wizard) {
        this.wizard = wizard;
    }

    /**
     * Esamina se la pagina precedente e' abilitata.
     * Da attivare solo se l'operazione asincrona e' terminata e se a livello 
     * di iteratore lo consente
     * 
     * @return  <b>true</b> se esiste una pagina precedente e l'operazione
     *          asincrona e' terminata, <b>false</b> altrimenti
     */
    @Override
    public boolean hasPrevious() {
        // nur wenn keine asynchrone Operation mehr active ist
        // also die boolean variable isFinishedAsyncOp() == true ist
        // kann den Back button wieder ueber die Controller
        // disabled oder enabled werden 
        return super.hasPrevious() && FinishedAsyncOpManager.getInstance().isFinishedAsyncOp();

    }

    /**
     * invocato dalla classe che osserva lo stato corrente dell'operazione
     * asincrona
     * 
     * @param isStatusFinished  <b>true</b> se operazione terminata, <b>false</b>
     *                          altrimenti
     */
    @Override
    public void changedAsyncOpState(boolean isStatusFinished) {
        // un ChangeEvent wird dem Wizard von Iterator mitgeteilt
        fireChangeEvent();
    }

    /**
     * Ritorna lo stato inerente al flag se la pagina corrente e' o meno su
     * PROCEDURE_PANELS
     * 
     * @return  <b>true</b> se e' attivo, <b>false</b> altrimenti
     */
    public boolean isCurrentPageOnProcedureEnvironment() {
        // Membership is by equals on the panel objects, so a panel counts only if the same
        // instance was passed to addToProcedureEnvironment.
        return PROCEDURE_PANELS.contains(current());
    }

    /**
     * Aggiunge il pannello all'insieme PROCEDURE_PANELS
     * 
     * @param  panel  pannello da aggiungere
     */
    public void addToProcedureEnvironment(WizardDescriptor.Panel panel) {
        // Duplicates are not checked; adding the same panel twice only makes contains find it
        // earlier.
        PROCEDURE_PANELS.add(panel);
    }
}
