/*
 * Builds the wizard's page objects once and assembles the list the wizard walks for a given index.
 * The order is overview, selection, one of two progress pages chosen by the selection page, then
 * the summary. Once the index has passed the progress step, the summary's description is replaced
 * by the chosen progress page's error text if that page reports an error. From the progress step
 * onward, previousIndex returns -1.
 */
package crs.etpro.configure.wizard.usb;

import crs.etpro.core.wizards.AbstractGenericIterator;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Set;

import org.openide.WizardDescriptor;

public final class ConfigureUsbIterator extends  AbstractGenericIterator {
    //declare panels//  
  private OverviewPage m_page_start = null;
  private SelectCentraleUsbPage m_page_select = null;
  private ProgressConfigureUsbCemiPage m_page_progress_cemi= null;
  private ProgressConfigureUsbPage m_page_progress = null;
      
  private SummaryPage m_page_end = null;
      
  //Per Aiuto
  public String idHelp = "crs.etpro.configure.usbByme"; 

  private String summaryPageTitle;
  private String summaryPageShortDescription ;
  private String summaryPageLongDescription ;

  public ConfigureUsbIterator(ResourceBundle resource) {
        
  String overviewPageTitle = resource.getString("LBL_ConfigureUW_OverviewPageTitle"); 
  String overviewPageShortDescription = resource.getString("LBL_ConfigureUW_OverviewPageSDescr"); 
  String overviewPageLongDescription = resource.getString("LBL_ConfigureUW_OverviewPageLDescr"); 
  // Fills the [mode1] placeholder in the overview text with the simple-mode label.
  overviewPageLongDescription = overviewPageLongDescription.replace("[mode1]", resource.getString("LBL_CUW_SelectCentraleUsbPage_ModeSimple"));
  summaryPageTitle = resource.getString("LBL_ConfigureUW_SummaryPageTitle");
  summaryPageShortDescription = resource.getString("LBL_ConfigureUW_SummaryPageSDescr"); 
  summaryPageLongDescription = resource.getString("LBL_ConfigureUW_SummaryPageLDescr"); 
  
  m_page_start = new OverviewPage(overviewPageTitle, overviewPageShortDescription,  overviewPageLongDescription,idHelp);
  m_page_select = new SelectCentraleUsbPage(resource,idHelp);
  m_page_progress_cemi = new ProgressConfigureUsbCemiPage(idHelp);
  // Every page gets the same help id. Both progress pages are created up front, but getPanels
  // places only one of them in the list.
  m_page_progress = new ProgressConfigureUsbPage(idHelp);       
  m_page_end = new SummaryPage(summaryPageTitle,summaryPageShortDescription, summaryPageLongDescription,idHelp);    
  }

    @Override
    public WizardDescriptor.Panel[] getPanels(int nuovoIndex) {
            ArrayList<WizardDescriptor.Panel> list = new ArrayList<>();
            list.add(m_page_start);
            list.add(m_page_select);
            // Before the progress step only the first two pages are returned, so the summary is
            // not yet in the list; for example, nuovoIndex 1 gives [overview, select].
            if(nuovoIndex < 2){return list.toArray(new WizardDescriptor.Panel[list.size()]);}
            if(nuovoIndex >= 2){
                // A configurator selection picks the cEMI page, otherwise the plain progress page
                // is used. For example, nuovoIndex 2 with a configurator gives [overview, select,
                // cEMI progress, summary].
                if (m_page_select.isSetAsConfigurator())
                    list.add(m_page_progress_cemi);
                else
                    list.add(m_page_progress);
            }
            
            // From index 3 on, the summary text is swapped for the progress page's fixed error
            // message when its bean records a failed step. Without an error the summary keeps
            // whatever description it already has.
            if(nuovoIndex>=3){
                if (m_page_select.isSetAsConfigurator()){
                    if(m_page_progress_cemi.hasError()){
                        String errorMsg = m_page_progress_cemi.getErrorMessage();
                        m_page_end.setDescription(errorMsg);
                    }
                }
                else{
                    if(m_page_progress.hasError()){
                        String errorMsg = m_page_progress.getErrorMessage();
                        m_page_end.setDescription(errorMsg);
                    }
                }
            }
            
            list.add(m_page_end);
            return list.toArray(new WizardDescriptor.Panel[list.size()]);        
    }
  
  @Override
  public Set instantiate() throws IOException {
      // Returns no created objects.
      return Collections.EMPTY_SET;  
  }

  @Override
  public void initialize(WizardDescriptor wizard) {
      this.wizard=  wizard;
  }

  @Override
  public void uninitialize(WizardDescriptor wizard) {
      
  }
  
    @Override
    protected int previousIndex() {
        // From index 2, the progress page, onward, -1 is returned in place of the base class's
        // previous index.
        if(index >=2)
            return -1;
        return super.previousIndex();
    }
}
