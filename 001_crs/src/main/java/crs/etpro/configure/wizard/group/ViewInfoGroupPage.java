package crs.etpro.configure.wizard.group;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.GroupDescription;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.openide.WizardDescriptor;

/**
 * Read-only wizard page that shows the stored description of one group; it never writes any
 * settings.
 */
public class ViewInfoGroupPage extends AbstractWizardPage implements WizardDescriptor.FinishablePanel{
    
    private ResourceBundle RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;
      //wizard
    
    private GenericPanel component = null;
    private ViewInfoGroupPanel centralPanel = null;  
    private String name = RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_DescrText");
    private final static Logger LOG = Logger.getLogger(ViewInfoGroupPage.class.getName());
    
    public ViewInfoGroupPage() {
       
    }
    
    public ViewInfoGroupPage(String idHelp) {
        this();
        this.idHelp=idHelp;
    }
    
    public ViewInfoGroupPage(String name, String title, String description, String idHelp) {
        this.title = title;
        this.descrText = description;
        this.name = name;  
        this.idHelp = idHelp;
    }    
     
     /**
      * The panel is built lazily on first access. readSettings relies on centralPanel, which is
      * null until this method has run.
      */
     @Override
    public Component getComponent() {
         if (component == null){
           centralPanel = new ViewInfoGroupPanel();
           component  =  new GenericPanel(name, title, descrText, centralPanel);        
        }
        return component;    
    }
        
    @Override
    public boolean isValid() {
        return true;
    }
       
    @Override
    public void readSettings(Object settings) {    
        // get values of group and set into panel
        ConfigureGroupWizard csw = (ConfigureGroupWizard) settings;       
        // The group to display comes from the wizard's shared bean.
        Integer groupIndex = csw.groupWizardBean.getGroupIndex();      
        centralPanel.setContextLabel(csw.getContext());
        
        try {
            GroupDescription gd = CoreUtils.getGroupDescription(csw.groupWizardBean.getIdCentrale(), groupIndex);             
            ByMeTipo tipo = gd.getByMeType();
            // Zone and room are kept as Object, because the view panel takes them untyped and
            // leaves it to CoreUtils to resolve their names.
            Object zona = gd.getByMeZone();
            Object stanza = gd.getByMeRoom();
            Integer number = gd.getGroupNameNumber();
            centralPanel.setValues(tipo, zona, stanza, number, groupIndex);
        } catch (SQLException ex) {
            // If the database fails, the fields keep their previous contents, and only the context
            // label has been updated.
            ErrorManager.getDefault().showErrorDialog(RESOURCE_BUNDLE.getString("LBL_GW_ProgressDeletePage_ErrorMsg")); // User notification
            LOG.severe("Error in ViewInfoGroupPage: "+ex);
        }   
    }
    
    /**
     * Nothing is stored, because this page only displays data.
     */
    @Override
    public void storeSettings(Object settings) {}
    
    @Override
    public boolean isFinishPanel() {
        // The wizard cannot finish on this page.
        return false;
    }
}
