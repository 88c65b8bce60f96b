/*
 * Drives the wizard step where the user picks which group indices should listen to the scene being
 * configured. getComponent builds the DefineScenePanel on its first call and wires its table and
 * add-all/remove-all buttons to fireChangeEvent. It must run before readSettings, which fills that
 * panel. readSettings loads the scene's current listeners and the group descriptions from the
 * database into the table, and storeSettings copies the panel's pending add and remove lists back
 * into the wizard bean. Finishing is allowed only while both lists are empty.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.model.ModelException;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.GroupListenerHandler;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

public class DefineScenePage extends AbstractWizardPage implements WizardDescriptor.FinishablePanel{
    
    private ResourceBundle RESOURCE_BUNDLE=ConfigureSceneWizard.RESOURCE_BUNDLE;

    private GenericPanel                    component                = null;
    private DefineScenePanel                centralPanel             = null;

    private String                          name                = RESOURCE_BUNDLE.getString("LBL_CSW_DefineScenePage_Name");
    private String                          title               = RESOURCE_BUNDLE.getString("LBL_CSW_DefineScenePage_Title");
    private String                          descrText           = RESOURCE_BUNDLE.getString("LBL_CSW_DefineScenePage_DescrText");
    
    /**
     * Set by storeSettings when pending changes exist and cleared by readSettings when loading
     * succeeds; read through isUpdateGroupIndexes.
     */
    private boolean                         m_updateGroupIndexes;
    private GroupListenerHandler            groupListenerManager=new GroupListenerHandler();

    public DefineScenePage() {
    }

    public DefineScenePage(String idHelp) {
        this();
        this.idHelp = idHelp;
    }

    /** Returns the visual component of this wizard panel. */
    @Override
    public Component getComponent() {
        if (component==null) {
           centralPanel=new DefineScenePanel();
           // A click on the table may have toggled a checkbox, so every click fires a change event
           // and lets the wizard re-read isFinishPanel.
           centralPanel.getTable().addMouseListener(new MouseAdapter(){
                @Override
                public void mouseClicked(MouseEvent e) {
                    fireChangeEvent();
                }
            });
          centralPanel.getAddAllButton().addActionListener(new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent e) {
                  // Ticks every row and records each one in the pending lists before notifying, so
                  // the finish state reflects the new lists.
                  centralPanel.setTebleModelValue(true);
                  fireChangeEvent();
              }
          });
          centralPanel.getRemoveAllButton().addActionListener(new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent e) {
                  centralPanel.setTebleModelValue(false);
                  fireChangeEvent();
              }
          });
          component=new GenericPanel(name,title,descrText,centralPanel);
        }
        return component;
    }
    
    /**
     * Expects the settings object to be the ConfigureSceneWizard; centralPanel must already exist,
     * since only getComponent creates it.
     */
    public void readSettings(Object settings) {
        ConfigureSceneWizard w = (ConfigureSceneWizard) settings;
        try {
            w.sceneWizardBean.getMapGroupIndex();
            List<Integer> groupIndices=w.listGroupIndex();
            SceneDescription scene = w.sceneWizardBean.getSceneDescription();
            // Copies the stored scene's group into the bean only when it has one; otherwise the
            // bean keeps the group it already holds, and that group's data yields the current
            // listener indices below.
            if(scene.getSceneGroup()!=null){
                w.sceneWizardBean.setSceneGroup(scene.getSceneGroup());
            }
            List<Integer> sceneListeners = groupListenerManager.extractGroupListenersFrom(
                                                                    w.sceneWizardBean.getSceneGroup().getData());
            Map<Integer, GroupDescription> groupIndexDesc = getAllGroupDescription(
                                                                w.sceneWizardBean.getIdCentrale(), groupIndices);
            centralPanel.setContextLabel(w.getContext());
            centralPanel.setLabels(scene);
            centralPanel.setTable(groupIndices,
                                    sceneListeners,
                                    groupIndexDesc,
                                    w.sceneWizardBean.getGroupIndicesToAdd(),
                                    w.sceneWizardBean.getGroupIndicesToRemove());
            // Reached only when loading succeeded; an exception skips this and leaves the previous
            // value.
            m_updateGroupIndexes = false;
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        // Runs even when loading failed, so the bean's written and setted flags are cleared on
        // every entry to this page.
        w.sceneWizardBean.setWritten(false);
        w.sceneWizardBean.setSetted(false);
    }
    
    public void storeSettings(Object settings) {
        ConfigureSceneWizard wd = (ConfigureSceneWizard)settings;

        // Going back returns before touching the bean or m_updateGroupIndexes.
        if(wd.getValue()==ConfigureSceneWizard.PREVIOUS_OPTION)return;

        wd.sceneWizardBean.setGroupIndicesToAdd(centralPanel.getGroupIndexToAdd());
        wd.sceneWizardBean.setGroupIndicesToRemove(centralPanel.getGroupIndexToRemove());
        m_updateGroupIndexes = haveIndexToUpdate();
    }
    /**
     * Builds a map from group index to its description row for the given idCentrale. One query
     * object is reused and re-set for each index. Only the first row of each result is kept, and
     * indices with no rows are left out, so a missing key means no description. Example: indices
     * [3, 7] where only 3 has rows give {3 → first row for 3}. A SQLException stops the loop and
     * propagates to readSettings.
     */
    private Map<Integer, GroupDescription> getAllGroupDescription(
                                                    int idCentrale,
                                                    List<Integer> listGroupIndex) throws SQLException{
        Map<Integer, GroupDescription> result=new HashMap<Integer, GroupDescription>();
        IGenericDao dao=Utils.findDBFactory().getDao(GroupDescription.class);
        GroupDescriptionQuery gdq=new GroupDescriptionQuery();
        for(Integer groupIndex : listGroupIndex){
            gdq.setIdCentraleByMe(idCentrale);
            gdq.setGroupIndex(groupIndex);
            List<GroupDescription> gdList=dao.select(gdq);
            if(gdList != null && !gdList.isEmpty()){
                result.put(groupIndex, gdList.get(0));
            }
        }
        return result;
    }

    /**
     * Il finish è possibile solo se non ci sono indici di gruppo da aggiornare
     */
    public boolean isFinishPanel() {
        return !haveIndexToUpdate();
    }

    /**
     * A null list counts the same as an empty one. Example: adds [4] and removes [] give true,
     * which blocks finishing and makes storeSettings set m_updateGroupIndexes.
     */
    private boolean haveIndexToUpdate() {
        boolean haveIndexToAdd=centralPanel.getGroupIndexToAdd()!=null &&
                               !centralPanel.getGroupIndexToAdd().isEmpty();
        boolean haveIndexToRemove=centralPanel.getGroupIndexToRemove()!=null &&
                                  !centralPanel.getGroupIndexToRemove().isEmpty();
        return haveIndexToAdd || haveIndexToRemove;
    }

    /**
     * True only after a forward storeSettings found pending adds or removes, until the next
     * successful readSettings clears it.
     */
    public boolean isUpdateGroupIndexes() {
        return m_updateGroupIndexes;
    }

    /**
     * Lets callers check whether getComponent has run before they touch the panel.
     */
    public boolean isCentralPanelCreated() {
        return centralPanel!=null;
    }
}
