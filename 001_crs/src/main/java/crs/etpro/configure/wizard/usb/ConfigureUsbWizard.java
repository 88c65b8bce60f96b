/*
 * Wizard descriptor for the USB configuration. It wires ConfigureUsbIterator to the shared
 * resource bundle, owns the single ConfigureUsbWizardBean that the pages share, and opens at a
 * fixed 630x520 size. setupInitialData loads the plant's centrali and the catalog's USB interface
 * models into the bean. A cancel press either shows a notice or stops the running asynchronous
 * operation, depending on the current closing options. Finishing runs the queued commands and
 * cancelling discards them.
 */
package crs.etpro.configure.wizard.usb;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.CatalogItemQuery;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.modules.db.Utils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.openide.WizardDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class ConfigureUsbWizard extends AbstractWizardDescriptor {

    /**
     * Static and public so the pages read their labels from this same bundle.
     */
    public static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    private static String CONTEXT = RESOURCE_BUNDLE.getString("LBL_UW_Context");
    private static String TITLE = RESOURCE_BUNDLE.getString("LBL_ConfigureUW_Title");
    
    //Work Bean
    public ConfigureUsbWizardBean configureUsbWizardBean = new ConfigureUsbWizardBean();
    
    //Setup del wizard:
    public static final int SIZE_WIDTH = 630; //larghezza fissa 630px
    public static final int SIZE_HEIGHT = 520; //altezza fissa 520px
    
    public ConfigureUsbWizard() {
        // The iterator is created with this bundle, so every page it builds takes its texts from
        // the same source.
        super( new ConfigureUsbIterator(ConfigureUsbWizard.RESOURCE_BUNDLE) );
        this.setTitle(ConfigureUsbWizard.TITLE);
        this.setButtonListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only the cancel choice is acted on; any other button passes through with no
                // action.
                if(ConfigureUsbWizard.this.getValue() == WizardDescriptor.CANCEL_OPTION)
                    verifyCommand(e);
            }
        });

        
    }

    /**
     * Apertura del wizard.
     * @param modal Stabilisce se la finestra sarà modale o no.
     */
    public void openWizard(boolean modal) {
        super.openWizardAndManageExceptions(modal, new Dimension(SIZE_WIDTH,SIZE_HEIGHT));
    }

    protected void verifyCommand(ActionEvent e) {
        // The cEMI progress page replaces the closing options with an empty array while it runs
        // and with Finish alone afterwards, and this check depends on those options.
        if (getCancelButtonInClosingOptions() == null){ //Se la finestra viene chiusa cliccando sulla X l'evento di cancel non ha un comando
            //visualizza l'alert
            String message = "<html><p>"+ RESOURCE_BUNDLE.getString("LBL_CUW_NoCancelCommand") +"</p>";
            JOptionPane.showMessageDialog(null,message , TITLE, JOptionPane.INFORMATION_MESSAGE);
            
        }else {
            // In the other case, the running asynchronous operation is stopped and its exception
            // logged.
            CoreUtils.stopAsyncOpAndLogException();
        }
    }

    public void setupInitialData() {
        
        //Centrali assoggettate
        Impianto plant = CoreUtils.getCurrentPlant();
        // The plant's centrali become the bean's setup list.
        configureUsbWizardBean.setListSetup(plant.getCentrali());
        
        //Modelli di comunicatori USB
        IGenericDao<CatalogItem, CatalogItemQuery> dao = Utils.findDBFactory().getDao(CatalogItem.class);
        CatalogItemQuery catalogItemQuery = new CatalogItemQuery();
        catalogItemQuery.setDeviceType(DeviceDescription.INTERFACCIA_USB_DEVICE_TYPE);
        List<CatalogItem> listComunicators = new ArrayList<>();
        // On SQLException the trace is printed and the empty list created above is stored, so the
        // bean never receives null from this method.
        try {
            listComunicators = dao.select(catalogItemQuery);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        configureUsbWizardBean.setListComunicators(listComunicators);
        
        //Default parameters
        configureUsbWizardBean.setConfigurationMode(SelectCentraleUsbPanel.UsbConfigurationMode.NORMAL);
        
    }
    

    @Override
    public void finishOperation() throws ICommand.CommandException{
        // Runs all queued commands; a CommandException propagates to the caller.
        commands.executeAll();
    }
    
    @Override
    public void cancelOperation() {
        // Discards the queued commands without running any of them.
        commands.clear();
    }
}
