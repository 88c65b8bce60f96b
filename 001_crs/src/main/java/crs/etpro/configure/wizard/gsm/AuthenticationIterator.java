/*
 * Builds the authentication wizard's four pages once in the constructor, all sharing one help id.
 * getPanels hands them out in a fixed order: overview, define, progress, summary. When the wizard
 * has reached the summary and the progress page has recorded an error, the summary description is
 * replaced by that error message before the list is returned.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.AbstractGsmWebServerIterator;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

public class AuthenticationIterator extends AbstractGsmWebServerIterator {

  /**
   * The pages are created once and reused on every getPanels call, so state such as the progress
   * page's error carries over between calls.
   */
  private OverviewPage  m_page_start = null;
  private SummaryPage   m_page_end= null;
  private AuthDefinePage m_page_define = null;
  private AuthProgressPage m_page_progress = null;
  
  /**
   * The Summary page content.
   */
  private String summaryPageTitle;
  private String summaryPageShortDesc;
  private String summaryPageLongDesc;

  private String idHelp = "crs.etpro.configure.authGSM";

  public AuthenticationIterator(ResourceBundle resource) {
    super(resource);
    
    String overviewPageTitle = resource.getString("LBL_AuthGsm_OverviewPageTitle");        
    String overviewPageShortDesc = resource.getString("LBL_AuthGsm_OverviewPageSDesc");
    String overviewPageLongDescr = resource.getString("LBL_AuthGsm_OverviewPageLDesc");
    
    summaryPageTitle = resource.getString("LBL_AuthGsm_SummaryPageTitle");
    summaryPageShortDesc = resource.getString("LBL_AuthGsm_SummaryPageSDesc");
    summaryPageLongDesc = resource.getString("LBL_AuthGsm_SummaryPageLDesc");

    m_page_start = new OverviewPage(overviewPageTitle, overviewPageShortDesc, overviewPageLongDescr, idHelp);
    m_page_end = new SummaryPage(summaryPageTitle, summaryPageShortDesc, summaryPageLongDesc, idHelp);
    
    m_page_define = new AuthDefinePage(resource, idHelp);
    m_page_progress = new AuthProgressPage(idHelp);
  }

  @Override
  public WizardDescriptor.Panel[] getPanels(int index) {
    ArrayList<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();


    list.add(m_page_start);    
    list.add(m_page_define);   
    list.add(m_page_progress);
    
    // Index 3 is the summary page in the order built below, so its description is overwritten only
    // once the wizard is at or past that page.
    if (index >= 3 && m_page_progress.hasError()) {
      String errorMsg = m_page_progress.getErrorMessage();
      m_page_end.setDescription(errorMsg);
    }         
    
    list.add(m_page_end);
    
    return list.toArray(new WizardDescriptor.Panel[list.size()]);
  }  
  
  @Override
  protected int previousIndex() {
    // From index 2 (the progress page) onward, -1 is returned instead of the parent's result;
    // earlier pages keep the parent's rule.
    if (index >= 2) {
      return -1;
    }
    
    return super.previousIndex();
  }
}
