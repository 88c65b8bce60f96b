package crs.etpro.configure.wizard.group;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableUtil.GroupDescriptionDao;
import crs.etpro.model.ModelException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

/**
 * Page for deleting a group
 *
 */
public class DeleteGroupPage extends AbstractWizardPage implements WizardDescriptor.FinishablePanel {

    private ResourceBundle RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;
    private GenericPanel component = null;
    private SelectGroupPanel centralPanel = null;
    private String name = RESOURCE_BUNDLE.getString("LBL_GW_DeleteGroupPage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_GW_DeleteGroupPage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_GW_DeleteGroupPage_DescrText");

    public DeleteGroupPage() {
    }

    /**
     * Create a new panel for deleting a group
     *
     * @param idhelp the string which explains the help info
     */
    public DeleteGroupPage(String idhelp) {
        this();
        this.idHelp = idhelp;
    }
    private ActionListener changeListener = new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Only combo selection changes fire a change event, so the wizard checks validity
            // again.
            if ("comboBoxChanged".equalsIgnoreCase(e.getActionCommand())) {

                // Notify the change in the box
                fireChangeEvent();
            }

        }
    };

    /**
     * Return the component for the page.
     *
     * @return the component for the page.
     */
    @Override
    public Component getComponent() {
        if (component == null) {
            // The listener is attached once, when the panel is first built, so it is never added
            // twice.
            centralPanel = SelectGroupPanel.createDeleteGroupPanel();
            centralPanel.addActionListener(changeListener);
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }

    /**
     * Check if the current state is valid
     *
     * @return a boolean, true if the current state is valid, the false otherwise
     */
    @Override
    public boolean isValid() {

        return true;
    }

    /**
     * Configuring all the informations needed
     *
     * @param settings the current settings
     */
    @Override
    public void readSettings(Object settings) {

        ConfigureGroupWizard csw = (ConfigureGroupWizard) settings;

        Impianto plant = CoreUtils.getCurrentPlant();

        try {
            // A model failure is reported and leaves the combo unfilled.
            this.centralPanel.configureGroupModel(plant.getCentrali(), csw.groupWizardBean);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }

    }

    /**
     * Set the value from the page to store information about the setup
     *
     * @param settings the settings to be stored
     */
    @Override
    public void storeSettings(Object settings) {
        ConfigureGroupWizard wd = (ConfigureGroupWizard) settings;
        // Going back or cancelling skips the lookup, so the bean keeps its earlier description.
        if (wd.getValue() == ConfigureGroupWizard.PREVIOUS_OPTION || wd.getValue() == ConfigureGroupWizard.CANCEL_OPTION) {
        } else {
            GroupDescriptionQuery gdq = new GroupDescriptionQuery();
            gdq.setIdCentraleByMe(this.centralPanel.getIdSetup());
            gdq.setGroupIndex(centralPanel.getGroupIndex());
            gdq.setApplication(centralPanel.getIdAppType());
            try {
                List<GroupDescription> groups = GroupDescriptionDao.select(gdq);

                // Only checked with assertions enabled; otherwise an empty result throws on get(0)
                // below.
                assert groups.size() > 0 :  "Not found GroupDescription by idCentraleByMe == " + centralPanel.getIdSetup() + ", groupIndex == " + centralPanel.getGroupIndex() + ", idApplication == " + centralPanel.getIdAppType() ;

                // When several rows match, the first one becomes the group to delete.
                wd.groupWizardBean.setGroupDescription(groups.get(0));
            } catch (SQLException ex) {
                // The bean takes the selected group, not the one of an earlier pass.
                wd.groupWizardBean.setIdCentrale(centralPanel.getIdSetup());
                wd.groupWizardBean.setIdAppType(centralPanel.getIdAppType());
                wd.groupWizardBean.setGroupIndex(centralPanel.getGroupIndex());
                ErrorManager.getDefault().notify(ex);
            }
        }
    }

    @Override
    public boolean isFinishPanel() {
        // Never finishable here, so the user must go on to the later pages.
        return false;
    }
}
