/*
 * Builds the four pages of a wizard that deletes a GSM or web server device: overview, define,
 * progress and summary. The texts and help id are picked by comparing definePage with two known
 * page classes. The define and progress pages are created by reflection through fixed constructor
 * signatures. Reflection failures go to ErrorManager, and in that case the constructor does not
 * assign those two page fields.
 */
package crs.etpro.configure.wizard;

import crs.etpro.configure.wizard.gsm.DefineDeleteGsmPage;
import crs.etpro.configure.wizard.webserver.DefineDeleteWebServerPage;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;
import crs.etpro.modules.db.DeviceStorageResolver;
import crs.etpro.modules.db.Resolver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;

/**
 *
 * 
 * Iterator for DeleteGsm or WebServer
 */
public class DeleteGsmWebServerIterator extends AbstractGsmWebServerIterator {

    /**
     * This default help id is replaced only when the web server define page is passed.
     */
    public String idHelp = "crs.etpro.configure.deleteGSM";
    
    /**
     * definePage needs a public (ResourceBundle, String) constructor and progressPage a public
     * (Resolver, String) one. The created objects must be an AbstractWizardPage and an
     * AbstractGsmWebServerProgressPage respectively, otherwise the uncaught cast throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public DeleteGsmWebServerIterator(ResourceBundle resource, Class definePage, Class progressPage) {
        super(resource);
        if(definePage == DefineDeleteWebServerPage.class) {
            idHelp = "crs.etpro.configure.deleteWebServer";
            // The web server branch reuses the GSM overview and summary titles but uses its own
            // descriptions.
            overviewPageTitle = resource.getString("LBL_DeleteGsm_OverviewPageTitle");
            overviewPageShortDesc = resource.getString("LBL_DeleteWebServer_OverviewPageSDesc");
            overviewPageLongDescr = resource.getString("LBL_DeleteWebServer_OverviewPageLDesc");
            summaryPageTitle = resource.getString("LBL_DeleteGsm_SummaryPageTitle");
            summaryPageShortDesc = resource.getString("LBL_DeleteWebServer_SummaryPageSDesc");
            summaryPageLongDesc = resource.getString("LBL_DeleteWebServer_SummaryPageLDesc");
        } else if(definePage == DefineDeleteGsmPage.class){
            overviewPageTitle = resource.getString("LBL_DeleteGsm_OverviewPageTitle");
            overviewPageShortDesc = resource.getString("LBL_DeleteGsm_OverviewPageSDesc");
            overviewPageLongDescr = resource.getString("LBL_DeleteGsm_OverviewPageLDesc");
            summaryPageTitle = resource.getString("LBL_DeleteGsm_SummaryPageTitle");
            summaryPageShortDesc = resource.getString("LBL_DeleteGsm_SummaryPageSDesc");
            summaryPageLongDesc = resource.getString("LBL_DeleteGsm_SummaryPageLDesc");
        } else {
            // Any other define page class gets placeholder overview texts. The summary texts are
            // not set in this branch.
            overviewPageTitle = "Set a title inside DeleteGsmWebServerIterator class";
            overviewPageShortDesc = "Set a short description inside DeleteGsmWebServerIterator class";
            overviewPageLongDescr = "Set a long description inside DeleteGsmWebServerIterator class";
        }

        // The overview page is built before the reflective step, so it exists even if page
        // creation fails.
        m_page_start = new OverviewPage(overviewPageTitle, overviewPageShortDesc, overviewPageLongDescr, idHelp);
        try {
            // getConstructor finds only public constructors whose parameter types match exactly.
            Constructor configurePageConstr = progressPage.getConstructor(new Class[]{Resolver.class,String.class});
            Constructor definePageConstr = definePage.getConstructor(new Class[]{ResourceBundle.class,String.class});
            Object configurePageObj;
            Object definePageObj;
            try {
                // Each progress page gets a new DeviceStorageResolver, and all four pages share
                // the same help id. The define page receives m_resource, not the resource
                // argument.
                configurePageObj = configurePageConstr.newInstance(new Object[]{new DeviceStorageResolver(),idHelp});
                definePageObj = definePageConstr.newInstance(new Object[]{m_resource,idHelp});
                // Both casts run only after both instances exist, so if either constructor throws,
                // neither page field is assigned.
                m_page_configure = (AbstractGsmWebServerProgressPage)configurePageObj;
                m_page_define = (AbstractWizardPage)definePageObj;
            } catch (InstantiationException ex) {
                ErrorManager.getDefault().notify(ex);
            } catch (IllegalAccessException ex) {
                ErrorManager.getDefault().notify(ex);
            } catch (IllegalArgumentException ex) {
                ErrorManager.getDefault().notify(ex);
            } catch (InvocationTargetException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        } catch (NoSuchMethodException ex) {
            ErrorManager.getDefault().notify(ex);
        } catch (SecurityException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        // The summary page is built whatever happened in the reflective step.
        m_page_end = new SummaryPage(summaryPageTitle, summaryPageShortDesc, summaryPageLongDesc, idHelp);
    }
}
