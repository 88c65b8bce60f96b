/*
 * Wizard page where the user picks a setup, an application type and a group index for a group to
 * create or edit, and which turns that choice into a queued save command. getComponent builds the
 * selection panel once, and it must run before readSettings, which fills the panel from the
 * current plant's centrali and the wizard's group bean. Each combo box change makes the wizard
 * call isValid again. storeSettings copies the three choices into the shared group bean, loads the
 * stored description when editing, and replaces the command this page queued earlier with a new
 * SaveGroupCommand. When creating a group, storeSettings first checks the device record limit and
 * stops the wizard if the limit is reached.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.configure.commands.SaveGroupCommand;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.model.ModelException;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

public class NewGroupPage
        extends AbstractWizardPage
        implements WizardDescriptor.FinishablePanel
{

    private ResourceBundle RESOURCE_BUNDLE;
    private GenericPanel component = null;
    private SelectGroupPanel centralPanel = null;
    private String name;
    private String title;
    private String descrText;
    /**
     * True when creating a group, false when editing. It picks the panel factory in getComponent
     * and decides whether storeSettings runs the limit check or loads the existing description.
     */
    private boolean newGroup;
    /**
     * Records that the limit dialog was already shown, so repeated storeSettings calls while the
     * limit stays reached show it only once. It goes back to false as soon as a check passes.
     */
    private boolean maxNumOfDevReached;
    DbUtils dbUtilities;
    private ErrorManager errorManager;

    public boolean isMaxNumOfDevReached() {
        return maxNumOfDevReached;
    }

    /**
     * An empty setup list for the selected idSetup counts as limit reached. Otherwise the first
     * setup's physical address is split into an area/line pair, and the DbUtils record check
     * decides. A SQLException is reported and yields false, so storeSettings goes on to queue the
     * save.
     */
    protected boolean isMaxNumberOfDevicesReached(ConfigureGroupWizard wd) {
        int idCentrale = centralPanel.getIdSetup();
        try {
            List<Setup> setups = CoreUtils.getSetups(idCentrale);
            if (setups.isEmpty()) {
                return true;
            } else {
                Setup setup = setups.get(0);
                Pair<Integer, Integer> areaLine = CoreUtils.getAreaLine(setup.getPhysicalAddress());
                if (!dbUtilities.isMaxNumOfDevicesRecordsReached(Pair.get1(areaLine), Pair.get2(areaLine), idCentrale)) {
                    return false;
                }
                return true;
            }
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }

        return false;
    }

    protected void showMaxNumberOfDevicesReachedError() {
        String msg = RESOURCE_BUNDLE.getString("MSG_Reached_Max_Number_Of_Devices_In_ByMeCentrale");
        errorManager.showErrorDialog(msg);
    }

    /**
     * Default state: labels from the group wizard bundle, creation mode, and no limit dialog shown
     * yet. Every other constructor chains to this one and then overrides fields.
     */
    public NewGroupPage() {
        RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;
        name = RESOURCE_BUNDLE.getString("LBL_GW_NewGroupPage_Name");
        title = RESOURCE_BUNDLE.getString("LBL_GW_NewGroupPage_Title");
        descrText = RESOURCE_BUNDLE.getString("LBL_GW_NewGroupPage_DescrText");
        newGroup = true;
        maxNumOfDevReached = false;
        dbUtilities = new DbUtils();
        errorManager = ErrorManager.getDefault();
    }

    public NewGroupPage(String idHelp) {
        this();
        this.idHelp = idHelp;
    }

    /**
     * Caller-supplied texts replace the bundle labels, and creation mode stays as the default
     * constructor set it.
     */
    public NewGroupPage(String name, String title, String description, String idHelp) {
        this(idHelp);
        this.title = title;
        this.descrText = description;
        this.name = name;
    }

    public NewGroupPage(String name, String title, String description, boolean isNewGroup, String idHelp) {
        this(name, title, description, idHelp);
        this.newGroup = isNewGroup;
    }

    public NewGroupPage(boolean isNewGroup, String idHelp) {
        this(idHelp);
        this.newGroup = isNewGroup;
    }

    /**
     * Only combo box selections fire a change event, which makes the wizard call isValid again.
     * Other action commands from the panel are ignored.
     */
    private ActionListener changeListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if ("comboBoxChanged".equalsIgnoreCase(e.getActionCommand()))
                fireChangeEvent();
        }
    };

    @Override
    public Component getComponent() {
        // The panel is built on the first call only, so newGroup must be settled before then;
        // changing it later does not swap the panel.
        if (component == null) {
            if (newGroup) {
                centralPanel = SelectGroupPanel.createNewGroupPanel();
            } else {
                centralPanel = SelectGroupPanel.createEditGroupPanel();
            }
            centralPanel.addActionListener(changeListener);
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }

    @Override
    public boolean isValid() {
        // Before the panel exists there is nothing to check, so the page counts as valid.
        if (centralPanel == null) {
            return true;
        }
        boolean selectSetup = centralPanel.getIdSetup() != null;
        boolean selectType = centralPanel.getIdAppType() != null;
        boolean selectIndex = centralPanel.getGroupIndex() != null;

        return selectSetup && selectType && selectIndex;
    }

    /**
     * Uses centralPanel directly, so getComponent must have run first. A ModelException while
     * configuring the model is reported and not rethrown.
     */
    public void readSettings(Object settings) {

        ConfigureGroupWizard csw = (ConfigureGroupWizard) settings;
        Impianto plant = CoreUtils.getCurrentPlant();
        try {
            centralPanel.configureGroupModel(plant.getCentrali(), csw.groupWizardBean);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    public void storeSettings(Object settings) {
        ConfigureGroupWizard wd = (ConfigureGroupWizard) settings;
        // Going back stores nothing, so no limit check is made and no command is queued.
        if (wd.getValue() == ConfigureGroupWizard.PREVIOUS_OPTION) {
            return;
        }
        // Example: the first Next with the limit reached shows the dialog, stops the wizard and
        // clears every queued command. A second Next with the limit still reached returns at once
        // without another dialog.
        if (newGroup && isMaxNumberOfDevicesReached(wd)) {
            if (!maxNumOfDevReached) {
                showMaxNumberOfDevicesReachedError();
                wd.setStopped(true);
                wd.commands.clear();
                maxNumOfDevReached = true;
            }
            return;
        } else {
            maxNumOfDevReached = false;
        }

        // Drops the commands registered with this page as owner, as the add at the end of this
        // method does, so repeated passes leave a single save command from this page.
        wd.commands.removeAllCommands(this);
        wd.groupWizardBean.setIdCentrale(centralPanel.getIdSetup());
        wd.groupWizardBean.setIdAppType(centralPanel.getIdAppType());
        wd.groupWizardBean.setGroupIndex(centralPanel.getGroupIndex());
        if (!newGroup) {
            // When editing, the stored description is fetched by setup id and group index, and the
            // first match goes into the bean. No match leaves the bean's description as it was,
            // and a SQLException is only reported.
            GroupDescriptionQuery groupsQuery = new GroupDescriptionQuery();
            IGroupDescriptionDao groupsDAO = (IGroupDescriptionDao) Utils.findDBFactory().getDao(GroupDescription.class);
            groupsQuery.setIdCentraleByMe(centralPanel.getIdSetup());
            groupsQuery.setGroupIndex(centralPanel.getGroupIndex());
            try {
                List<GroupDescription> groups = groupsDAO.select(groupsQuery);
                if (!groups.isEmpty()) {
                    wd.groupWizardBean.setGroupDescription(groups.get(0));
                }
            } catch (SQLException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }


        SaveGroupCommand command = new SaveGroupCommand(wd.groupWizardBean);
        // Registered with this page as owner so the removal above can find it on a later pass.
        wd.commands.add(command, 100, this);
    }

    /**
     * This page never lets the wizard finish from here.
     */
    public boolean isFinishPanel() {
        return false;
    }
}
