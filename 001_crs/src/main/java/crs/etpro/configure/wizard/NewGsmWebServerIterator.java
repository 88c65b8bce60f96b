package crs.etpro.configure.wizard;

import crs.etpro.configure.wizard.gsm.DefineGsmPage;
import crs.etpro.configure.wizard.webserver.DefineWebServerPage;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;

/**
 *	Classe che implementa il set di pagine (iteratore) da mostrare nel wizard di creazione di un nuovo 
 * gestore o webserver, includendo in esso anche le sue sottopagine
 */
public class NewGsmWebServerIterator extends AbstractGsmWebServerIterator{
	public String idHelp = "crs.etpro.configure.newGSM";


	/**
	 * The define page class selects which bundle keys fill the overview and summary texts and is
	 * then instantiated by reflection, together with the configure page class.
	 */
	public NewGsmWebServerIterator(ResourceBundle resource, Class definePage, Class configurePage){
		super(resource);
		//Inizializzo titoli e descrizioni delle pagine comuni in base al tipo di gestore/webserver
		if (definePage == DefineWebServerPage.class){ //create new webServer
			// The help id is switched before the pages are built, since every page below takes
			// idHelp.
			idHelp = "crs.etpro.configure.newWebServer";
			overviewPageTitle     	= resource.getString("LBL_NewGsm_OverviewPageTitle");
			overviewPageShortDesc 	= resource.getString("LBL_NewWebServer_OverviewPageSDesc");
			overviewPageLongDescr 	= resource.getString("LBL_NewWebServer_OverviewPageLDesc");
			summaryPageTitle       	= resource.getString("LBL_NewGsm_SummaryPageTitle"); 
			summaryPageShortDesc 	= resource.getString("LBL_NewWebServer_SummaryPageSDesc");
			summaryPageLongDesc 	= resource.getString("LBL_NewWebServer_SummaryPageLDesc");
		}else if(definePage == DefineGsmPage.class){
			overviewPageTitle     	= resource.getString("LBL_NewGsm_OverviewPageTitle");
			overviewPageShortDesc 	= resource.getString("LBL_NewGsm_OverviewPageSDesc");
			overviewPageLongDescr 	= resource.getString("LBL_NewGsm_OverviewPageLDesc");
			summaryPageTitle       	= resource.getString("LBL_NewGsm_SummaryPageTitle"); 
			summaryPageShortDesc 	= resource.getString("LBL_NewGsm_SummaryPageSDesc");
			summaryPageLongDesc 	= resource.getString("LBL_NewGsm_SummaryPageLDesc");
		}else{
			// For an unknown define page class only the overview texts get placeholders; the
			// summary texts are not set here and the summary page receives the inherited values.
			overviewPageTitle     	= "Set a title inside NewGsmWebServerIterator class";
			overviewPageShortDesc 	= "Set a short description inside NewGsmWebServerIterator class";
			overviewPageLongDescr 	= "Set a long description inside NewGsmWebServerIterator class";
		}
	
		// Pagina inziale del wizard
		m_page_start 		= new OverviewPage(overviewPageTitle, overviewPageShortDesc, overviewPageLongDescr, idHelp);

		//Inizializzo le pagine di configura e di definizione in funzione del tipo (Gsm/WebServer)
		try{
			Constructor configurePageConstr = configurePage.getConstructor(String.class);
			// The define page class must expose a public (ResourceBundle, String) constructor and
			// the configure page class a public (String) one; otherwise NoSuchMethodException is
			// reported and both pages stay unset.
			Constructor definePageConstr = definePage.getConstructor(ResourceBundle.class, String.class);
			try {
				Object configurePageObj = configurePageConstr.newInstance(idHelp);
				Object definePageObj = definePageConstr.newInstance(m_resource, idHelp);
				// The casts are not inside the catch blocks, so a class that is not an
				// AbstractGsmWebServerProgressPage or AbstractWizardPage throws ClassCastException
				// out of the constructor.
				m_page_configure 	= (AbstractGsmWebServerProgressPage) configurePageObj; //viene creato come oggetto e poi castato
				m_page_define 		= (AbstractWizardPage)definePageObj; //viene creato come oggetto e poi castato
			} catch (InstantiationException ex) {
				ErrorManager.getDefault().notify(ex);
			}catch (IllegalAccessException ex) {
				ErrorManager.getDefault().notify(ex);
			}catch (IllegalArgumentException ex) {
				ErrorManager.getDefault().notify(ex);
			}catch (InvocationTargetException ex) {
				ErrorManager.getDefault().notify(ex);
			}
		} catch (NoSuchMethodException ex) {
			ErrorManager.getDefault().notify(ex);
		}catch(SecurityException ex){
			ErrorManager.getDefault().notify(ex);
		}

		// Pagina finale del wizard
		m_page_end  		= new SummaryPage(summaryPageTitle, summaryPageShortDesc, summaryPageLongDesc, idHelp);
	}
}
