/*
 * Lets the user choose a group's type, zone, room and number, then writes that choice back and
 * runs an update command for the group. readSettings fills the panel from the wizard's shared
 * GroupWizardBean and, for new groups only, preselects zone and room from the node selected in the
 * main explorer. storeSettings copies the panel back into that bean and, unless the wizard value
 * is the previous or cancel option, queues an UpdateInfoGroupCommand and runs the queued commands
 * on a separate thread. An atomic flag lets only one store run until a new-group readSettings
 * clears it again. Combo box and spinner changes fire change events so the wizard re-checks
 * isValid.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.configure.commands.UpdateInfoGroupCommand;
import crs.etpro.configure.wizard.ConfigureWizardsUtils;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.tableQuery.ByMeStanzaQuery;
import crs.etpro.db.tableQuery.ByMeZonaQuery;
import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;

public class SelectInfoGroupPage extends AbstractWizardPage {


    private ResourceBundle RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;
    private GenericPanel component = null;
    private SelectInfoGroupPanel centralPanel = null;
    private List<Pair<Integer, Integer>> m_possibleAreaLine;
    private String name = RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_DescrText");
    private ConfiguratorBean.ApplicationType m_appType;
    /**
     * Label-to-query maps shared by all instances and filled once in the static block; topologic
     * names are looked up here to find the combo item to preselect.
     */
    private static Map<String, ByMeStanzaQuery> s_byMeStanzaLbls = new HashMap<>();
    private static Map<String, ByMeZonaQuery> s_byMeZonaLbls = new HashMap<>();
    private boolean m_isNew = true;
    /**
     * False until a store starts; it is reset only by readSettings for a new group, so for an
     * existing group a second store never runs.
     */
    private AtomicBoolean settingsStored = new AtomicBoolean(false);
    private String idHelp;

    public SelectInfoGroupPage() {
    }

    static {
        s_byMeStanzaLbls = GroupsVisMapsPreparation.prepareByMeStanzaLabels();
        s_byMeZonaLbls = GroupsVisMapsPreparation.prepareByMeZonaLabels();
    }

    public SelectInfoGroupPage(String idHelp) {
        this();
        this.idHelp = idHelp;
    }

    public SelectInfoGroupPage(String name, String title, String description, String idHelp) {
        this(idHelp);
        this.title = title;
        this.descrText = description;
        this.name = name;
    }

    public SelectInfoGroupPage(String name, String title, String description, String idHelp, boolean isNew) {
        this(name, title, description, idHelp);
        m_isNew = isNew;
    }

    private void settingsUnstored() {
        settingsStored.set(false);
    }

    private boolean lockStoreSettings() {
        // Only the call that switches the flag from false to true gets true; every later call gets
        // false until settingsUnstored runs.
        return settingsStored.compareAndSet(false, true);
    }

    @Override
    public Component getComponent() {
        // The panel and its listeners are built once, so repeated calls neither add listeners
        // twice nor replace the panel.
        if (component == null) {
            centralPanel = new SelectInfoGroupPanel();
            centralPanel.getCoboBoxType().addActionListener(actionListener);
            centralPanel.getCoboBoxZone().addActionListener(actionListener);
            centralPanel.getCoboBoxRoom().addActionListener(actionListener);
            centralPanel.getSpinnerNumber().addChangeListener(changeListener);
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }

    @Override
    public boolean isValid() {
        // Before getComponent has built the panel there is nothing to check, so the page counts as
        // valid.
        if (centralPanel == null) {
            return true;
        }
        // A type whose description is the empty string counts as no selection, so the page stays
        // invalid until a real type is chosen.
        boolean selectType = (centralPanel.getByMeTipo() != null && !"".equals(centralPanel.getByMeTipo().getLabDescrizione()));
        boolean validNumber = centralPanel.isValidNumber();
        return selectType && validNumber;
    }

    private GroupWizardBean getGroupWizardBean(ConfigureGroupWizard wd) {
        // Writes straight into the wizard's shared bean and returns that same object, so later
        // pages see these values.
        GroupWizardBean gwBean = wd.groupWizardBean;
        gwBean.setStanza(centralPanel.getByMeStanza());
        gwBean.setTipo(centralPanel.getByMeTipo());
        gwBean.setZona(centralPanel.getByMeZona());
        gwBean.setGroupNameNumber(centralPanel.getNumber());
        gwBean.setGroupName(centralPanel.getGroupName());
        return gwBean;
    }

    private void setCentralPanel(ConfigureGroupWizard csw) {
        ByMeTipo tipo = csw.groupWizardBean.getTipo();
        ByMeZona zona = csw.groupWizardBean.getZona();
        ByMeStanza stanza = csw.groupWizardBean.getStanza();
        Integer number = csw.groupWizardBean.getGroupNameNumber();

        Integer groupIndex = csw.groupWizardBean.getGroupIndex();
        try {
            // If conversion fails, m_appType keeps its old value (null on a first read); the store
            // step tries the conversion again.
            m_appType = Utils.convert(csw.groupWizardBean.getIdAppType());
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }

        try {
            // On failure the previous list is kept, and the error is only reported.
            m_possibleAreaLine = ConfigureWizardsUtils.getAreaLine(csw.groupWizardBean.getIdCentrale(), csw.groupWizardBean.getIdAppType());
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }

        //set context text
        centralPanel.setContextLabel(csw.getContext());

        // The bean's values are set first; for new groups setTopologic then runs and can replace
        // the zone and room.
        centralPanel.setValues(tipo, zona, stanza, number, groupIndex);
    }

    private void setTopologic(ConfigureGroupWizard csw) {
        ExplorerManager manager = GlobalExplorersManager.getMainExplorerManager();
        Node[] nodes = manager.getSelectedNodes();
        //preselect zone and room from the node selected in the main explorer
        if (nodes == null || nodes.length < 1) {
            return;
        }
        Topologic selected = nodes[0].getLookup().lookup(Topologic.class);
        if (selected == null) {
            return;
        }
        // Saved on the wizard so the selected element stays available through the property.
        csw.putProperty("SELECTED_TOPOLOGIC", selected);
        // For a room, its parent is tried as the zone; configureSelectedByMeZone ignores a null
        // parent or one that is not a Zone.
        if (selected.getType() == EnumTopologicType.Room) {
            configureSelectedByMeRoom(selected);
            configureSelectedByMeZone(selected.parent());
        } else {
            configureSelectedByMeZone(selected);
        }
    }

    public void readSettings(Object settings) {
        ConfigureGroupWizard csw = (ConfigureGroupWizard) settings;
        setCentralPanel(csw);
        //only new groups take their preselection from the explorer
        if (!m_isNew) {
            return;
        }
        setTopologic(csw);
        // Clearing the flag after each new-group read lets the next store queue and run the
        // command again.
        settingsUnstored();
    }

    public void storeSettings(Object settings) {
        final ConfigureGroupWizard wd = (ConfigureGroupWizard) settings;
        GroupWizardBean gwBean = getGroupWizardBean(wd);
        // Compared by reference: going back or cancelling keeps the panel values in the bean but
        // runs nothing.
        if (wd.getValue() != ConfigureGroupWizard.PREVIOUS_OPTION && wd.getValue() != ConfigureGroupWizard.CANCEL_OPTION) {
            executeSingleStore(gwBean, wd);
        } else {
            return;
        }
    }

    private void executeSingleStore(GroupWizardBean gwBean, ConfigureGroupWizard wd) {
        if (lockStoreSettings()) {
            storeSettings(gwBean, wd);
        }
    }

    private void storeSettings(GroupWizardBean gwBean, final ConfigureGroupWizard wd) {

        // Covers a failed conversion in readSettings, so hasInterfaces sees a type when possible.
        if (m_appType == null) {
            try {
                m_appType = Utils.convert(gwBean.getIdAppType());
            } catch (ModelException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        try {
            // Area and line are computed again at store time; gwBean is the same object as
            // wd.groupWizardBean, so both ids come from one bean.
            m_possibleAreaLine = ConfigureWizardsUtils.getAreaLine(gwBean.getIdCentrale(), wd.groupWizardBean.getIdAppType());
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }

        gwBean.setValidAreaLine(m_possibleAreaLine);

        // Drops commands this page queued earlier, so that a repeated store does not add a second
        // update.
        wd.commands.removeAllCommands(this);

        UpdateInfoGroupCommand command = new UpdateInfoGroupCommand(gwBean);
        wd.commands.add(command, 0, this);

        // Cancel is turned off while the commands run in the background.
        wd.getCancelButton().setEnabled(false);

        // Runs off the calling thread; any Throwable is reported, and the command list is cleared
        // only when execution returns normally.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WizardUtil.executeAllAndCloseIfError(wd, component);
                    wd.commands.clear();
                } catch (Throwable e) {
                    ErrorManager.getDefault().notify(e);
                }
            }
        }).start();

    }

    /**
     * A null list means area and line were never computed and counts as valid; only an empty list
     * means there is no usable area and line.
     */
    public boolean haveValidAreaLine() {
        if (m_possibleAreaLine != null) {
            return (!m_possibleAreaLine.isEmpty());
        }
        return true;
    }

    public boolean hasInterfaces() {
        return ConfigureWizardsUtils.hasInterfaces(m_appType);
    }

    private ActionListener actionListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Swing uses this action command when a JComboBox selection changes; other combo
            // actions do not fire a change.
            if ("comboBoxChanged".equalsIgnoreCase(e.getActionCommand())) {
                fireChangeEvent();
            }
        }
    };
    private ChangeListener changeListener = new ChangeListener() {
        @Override
        public void stateChanged(ChangeEvent e) {
            fireChangeEvent();
        }
    };

    private void configureSelectedByMeRoom(Topologic t) {
        if (t.getType() != EnumTopologicType.Room) {
            return;
        }
        // Room names that are not in the map leave the room combo as it was.
        if (!s_byMeStanzaLbls.containsKey(t.getName())) {
            return;
        }
        ByMeStanzaQuery toSelect = s_byMeStanzaLbls.get(t.getName());

        // The selection is set on the model, so it goes through the combo's usual change handling.
        centralPanel.getCoboBoxRoom().getModel().setSelectedItem(toSelect);
    }

    private void configureSelectedByMeZone(Topologic t) {
        if (t == null) {
            return;
        }
        if (t.getType() != EnumTopologicType.Zone) {
            return;
        }
        // Zone names are matched exactly against the map keys; unknown zones leave the zone combo
        // as it was.
        boolean isByMeZona = s_byMeZonaLbls.containsKey(t.getName());
        if (!isByMeZona) {
            return;
        }

        ByMeZonaQuery toSelect = s_byMeZonaLbls.get(t.getName());
        centralPanel.getCoboBoxZone().getModel().setSelectedItem(toSelect);
    }
}
