package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.AbstractGsmWebServerIterator;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

/**
 * Iterator of the wizard that monitors the GSM groups.
 * 
 */
public class MonitorGroupsIterator extends AbstractGsmWebServerIterator {
    private OverviewPage m_page_start = null;
    private SummaryPage m_page_end = null;
    private MonitorDefineGsmPage m_page_define = null;
    private MonitorProgressPage m_page_progress = null;
    private String summaryPageTitle;
    private String summaryPageShortDesc;
    private String summaryPageLongDesc;
    
    public String idHelp = "crs.etpro.configure.monitor"; //idhelp per la prima pagina: MonitorGroupsGSM
    
    public MonitorGroupsIterator(ResourceBundle resource) {
        super(resource);

        String overviewPageTitle = resource.getString("LBL_MonitorGroupsGsm_OverviewPageTitle");
        String overviewPageShortDesc = resource.getString("LBL_MonitorGroupsGsm_OverviewPageSDesc");
        String overviewPageLongDescr = resource.getString("LBL_MonitorGroupsGsm_OverviewPageLDesc");

        summaryPageTitle = resource.getString("LBL_MonitorGroupsGsm_SummaryPageTitle");
        summaryPageShortDesc = resource.getString("LBL_MonitorGroupsGsm_SummaryPageSDesc");
        summaryPageLongDesc = resource.getString("LBL_MonitorGroupsGsm_SummaryPageLDesc");

        // All four pages share the same help id.
        m_page_start = new OverviewPage(overviewPageTitle, overviewPageShortDesc, overviewPageLongDescr, idHelp);

        //Pagine standard (bisogna passare l'id della pagina)
        m_page_define = new MonitorDefineGsmPage(resource, idHelp);
        m_page_progress = new MonitorProgressPage(idHelp);
        m_page_end = new SummaryPage(summaryPageTitle, summaryPageShortDesc, summaryPageLongDesc, idHelp);
    }


    /**
     * The pages run in this order: overview 0, define 1, progress 2, summary 3.
     */
    public WizardDescriptor.Panel[] getPanels(int index) {
    	ArrayList<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();

    	list.add(m_page_start);
    	list.add(m_page_define);
    	list.add(m_page_progress); 

    	//Se nella progress page si verifica un errore allora nella summary page si imposta come descrizione
    	//il messaggio di errore recuperato dalla progress page.
    	if (index >= 3) {
    		if (m_page_progress.hasError()) {
    			String errorMsg = m_page_progress.getErrorMessage();
    			m_page_end.setDescription(errorMsg);
    		}
    	}

    	list.add(m_page_end); 
    	return list.toArray(new WizardDescriptor.Panel[list.size()]); 
    }

    //Override to implement particular procedure when user click on previous button.
    @Override
    protected int previousIndex() {
    	//Non permetto di andare indietro se sono nella progress page (index=2) o summary 
    	//(per non far riconfigurare quindi disabilito il tasto anche nelle pagine 2 e 3) 
    	if (index >= 2) {
    		// Returning -1 turns off the Back button from the progress page onwards, so the
    		// monitoring cannot be run again from the define page.
    		return -1;
    	}
    	return super.previousIndex();
    }	
}
