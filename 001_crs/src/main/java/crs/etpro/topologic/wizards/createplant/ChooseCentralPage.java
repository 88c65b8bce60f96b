/*
 * Wizard page for choosing the plant type and the setup catalog item. getComponent builds the
 * panel once and hooks both the setup combo and each plant-type button to fireChangeEvent, so the
 * wizard runs isValid again. readSettings reloads the setup list from the database. storeSettings
 * writes the central type and catalog item into the wizard's bean; for the audio type it takes the
 * item from the database instead of from the combo. isValid requires a setup unless the audio type
 * is chosen, and it posts or clears the wizard's warning message.
 */
package crs.etpro.topologic.wizards.createplant;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.catalog.CatalogItem;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ChooseCentralPage extends AbstractWizardPage {

    public ChooseCentralPage(ResourceBundle resourceBundle) {
        super(resourceBundle);
    }

    public ChooseCentralPage(ResourceBundle resourceBundle, String idHelp) {
        this(resourceBundle);
        this.idHelp = idHelp;
    }
    private String name =
            RESOURCE_BUNDLE.getString("LBL_CPW_ChooseCentral_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CPW_ChooseCentral_Title");
    private String descrText =
            RESOURCE_BUNDLE.getString("LBL_CPW_ChooseCentral_DescrText");
    private GenericPanel component = null;
    private ChooseCentralVisualPanel centralPanel = null;
    private CreatePlantWizard createPlantWizard = null;

    @Override
    public Component getComponent() {
        // Later calls return the same panel, so the listeners are attached only once.
        if (component != null) {
            return component;
        }
        centralPanel = new ChooseCentralVisualPanel();
        addListenerToSetupComboBox();
        addlistenersToBtnGroupPlantType();
        component = new GenericPanel(name, title, descrText, centralPanel);
        return component;
    }

    private void addListenerToSetupComboBox() {
        // Aggiunta gestione di cambiamento selezione del setup controllata
        centralPanel.getChooseConfiguratorPanel().
                getSetupSelectionComboBox().addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                // JComboBox fires an ItemEvent for the deselected item and another for the newly
                // selected one, so each change in selection revalidates the page twice.
                fireChangeEvent();
            }
        });
    }

    private void addlistenersToBtnGroupPlantType() {
        // Aggiunta gestione di cambiamento del tipo di impianto scelto
        Enumeration plantTypeEnumeration =
                centralPanel.getBtnGroupPlantType().getElements();
        while (plantTypeEnumeration.hasMoreElements()) {
            AbstractButton btn = (AbstractButton) plantTypeEnumeration.nextElement();
            // A button's ChangeListener fires on any change of its model, such as rollover or
            // press, not only on selection. Each such change revalidates the page.
            btn.addChangeListener(new ChangeListener() {

                @Override
                public void stateChanged(ChangeEvent e) {
                    fireChangeEvent();
                }
            });
        }

    }

    @Override
    public void readSettings(Object settings) {
        /* Lettura della lista complessiva dei setup */
        try {
            // The setup list is reloaded each time the page is shown. On SQLException the error is
            // reported, the combo keeps its previous model, and the wizard reference below is
            // still stored.
            centralPanel.getChooseConfiguratorPanel().setSetupTypeModel(DbUtils.
                    getRealSetupList());
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        createPlantWizard = (CreatePlantWizard) settings;
    }

    @Override
    public void storeSettings(Object settings) {
        try {
            createPlantWizard = (CreatePlantWizard) settings;
            if (createPlantWizard.getValue() == CreatePlantWizard.PREVIOUS_OPTION) {
                // Going Back leaves the bean unchanged.
                return;
            }
            // set right centralCatalogItem in CreatePlantBean
            boolean isAudioConfigurator =
                    getPlantTypeSelected() == CreatePlantBean.CentralType.AUDIO_CONFIGURATOR;
            if (isAudioConfigurator) {
                // read audioConfigurator from db
                createPlantWizard.createPlantBean.centralCatalogItem =
                        DbUtils.getAudioConfiguratorList().get(0);
            } else {
                createPlantWizard.createPlantBean.centralCatalogItem =
                        getSetupSelected();
            }
            // set central type in CreatePlantBean
            createPlantWizard.createPlantBean.centralType = getPlantTypeSelected();
            
        } catch (SQLException ex) {
            String exceptionMsg = RESOURCE_BUNDLE.getString("LBL_CPW_ChooseCentral_ErrorLocalizedMessage");
            ErrorManager.getDefault().showErrorMsg(ex, exceptionMsg);
        }
    }

    @Override
    public boolean isValid() {
        String errorMsg = "";
        // Errore se non è stato selezionato un setup valido
        if (getSetupSelected() == null && getPlantTypeSelected() != CreatePlantBean.CentralType.AUDIO_CONFIGURATOR) {
            errorMsg = RESOURCE_BUNDLE.getString("LBL_CPW_ChooseConfiguratorError");
        }
        // Before readSettings has run there is no wizard to post to, but the validity result is
        // still returned.
        if(createPlantWizard != null)
            createPlantWizard.
                    putProperty("WizardPanel_warningMessage", errorMsg);
        return errorMsg.isEmpty();
    }

    /**
     * Reads the central type directly from the panel, so it reflects the live choice rather than
     * the bean.
     */
    protected CreatePlantBean.CentralType getPlantTypeSelected() {
        return centralPanel.getCentralType();
    }

    protected CatalogItem getSetupSelected() {
        return centralPanel.getChooseConfiguratorPanel().getSelectedValue();
    }

   
}
