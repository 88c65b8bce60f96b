package crs.etpro.configure.wizard;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractGenericIterator;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Set;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;

/**
 * Fixed four-page flow: overview (0), define (1), configure/progress (2), summary (3); subclasses
 * must set all four page fields before getPanels is called.
 */
abstract public class AbstractGsmWebServerIterator extends AbstractGenericIterator {

    protected OverviewPage m_page_start = null;
    protected SummaryPage m_page_end = null;
    protected AbstractWizardPage m_page_define = null;
    protected AbstractGsmWebServerProgressPage m_page_configure = null;
    //definizione delle label relative alla pagina overview
    protected String overviewPageTitle;
    protected String overviewPageShortDesc;
    protected String overviewPageLongDescr;
    //definizione delle label relative alla pagina summary
    protected String summaryPageTitle;
    protected String summaryPageShortDesc;
    protected String summaryPageLongDesc;
    protected ResourceBundle m_resource;

    public AbstractGsmWebServerIterator(ResourceBundle resource) {
        super();
        m_resource = resource;
    }

    @Override
    public void previousPanel() {
        try {
            // Going back while an async operation runs asks the user first; answering No keeps the
            // current page.
            if (!CoreUtils.getPlantLibrary().isAsyncOpFinished()) {
                String title = m_resource.getString("LBL_ProcedureInExecutionTitle");
                String msg = m_resource.getString("LBL_ProcedureInExecutionMsg");
                Object result = DialogDisplayer.getDefault().notify(
                        new NotifyDescriptor(msg, title, NotifyDescriptor.YES_NO_OPTION,
                        NotifyDescriptor.WARNING_MESSAGE, null, null));
                if (!NotifyDescriptor.YES_OPTION.equals(result)) {
                    return;
                }
                try {
                    // The operation may end between the check and the stop call, so the exception
                    // is expected and only asserted on.
                    CoreUtils.getPlantLibrary().stopAsyncOp();
                } catch (NoExecutingAsyncOpException ex) {
                    assert CoreUtils.getPlantLibrary().isAsyncOpFinished() :
                            "\"NoExecutingAsyncOpException\" raised " +
                            "while stopping operation for safety reasons, but unexpectedly " +
                            "plantLibrary.isAsyncOpFinished() returns false.";
                }
            }
            // Reached both when no operation was running and after stopping it.
            super.previousPanel();
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    // zum Laden eines zusaetzliches ist es nicht noetig.
    // deshalb wird diese Methode ueberschrieben um nichts zu tun
    // instantiate() soll weiterhin implementiert sein 
    public Set instantiate() throws IOException {
        return Collections.EMPTY_SET;
    }

    public void initialize(WizardDescriptor wizard) {
        this.wizard = wizard;
    }

    // Es muessen weder die Listeners registriert noch abgelassen werden 
    // deshalb wird diese Methode ueberschrieben um nichts zu tun.
    public void uninitialize(WizardDescriptor wizard) {
    }

    /**
     * Definisce come sono strutturate le pagine della procedura
     * 
     * @param  index  indice corrente del wizard
     */
    public WizardDescriptor.Panel[] getPanels(int index) {

        ArrayList<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();
        list.add(m_page_start);

        list.add(m_page_define);
        list.add(m_page_configure);
        // From the summary index on, a configuration error replaces the summary description with
        // the progress page's error text.
        if (index >= 3 && m_page_configure.hasError()) {
            //inserisco l'errore che si e' verificato nella Summary page
            String errorMsg = m_page_configure.getErrorMessage();
            m_page_end.setDescription(errorMsg);
        }
        list.add(m_page_end);

        // The array is rebuilt on every call, so the summary description reflects the error state
        // at that moment.
        return list.toArray(
                new WizardDescriptor.Panel[list.size()]);
    }

    @Override
    protected int previousIndex() {
        //dalla pagina di configurazione in poi non e' possibile tornare indietro
        if (index >= 2) {
            // -1 blocks Back from the configure page onward, e.g. index 2 or 3 both give -1.
            return -1;
        }
        return super.previousIndex();
    }    
}
