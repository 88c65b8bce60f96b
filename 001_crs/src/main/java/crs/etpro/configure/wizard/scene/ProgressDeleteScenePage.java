/*
 * Runs the scene-deletion step of the scene wizard as a progress page. readSettings sorts the
 * scene's device functional blocks into activators and listeners, sizes the progress bar and
 * starts removing the scene listeners, observed by DeleteListenersObserver. When that operation
 * ends it calls removeActivators, whose index removal is observed by DeleteActivatorsObserver,
 * which removes each activator block and finally deletes the scene rows from the database unless a
 * problem was flagged. Callbacks are moved onto the Swing event thread, and both observers share
 * the page's block lists, progress panel and the m_hasOpProblem and m_isOpFinish flags.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.applicationlibraries.exceptions.configurator.IndexNotFoundException;
import crs.etpro.builder.params.GroupInSceneParamsBuilder;
import crs.etpro.configure.controller.GatewayController;
import crs.etpro.configure.wizard.ProgressBarPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableQuery.SceneGroupQuery;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.GroupListenerHandler;
import crs.etpro.modules.db.index.IPersistenceScene;
import crs.etpro.modules.db.params.GroupInSceneParams;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.awt.EventQueue;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;

public class ProgressDeleteScenePage extends AbstractWizardPage implements IWizardPageState, WizardDescriptor.FinishablePanel {
    /**
     * Shares the wizard's bundle, so every label key used here must exist in it.
     */
    private ResourceBundle RESOURCE_BUNDLE = ConfigureSceneWizard.RESOURCE_BUNDLE;
    
    /**
     * Channel value that marks a functional block as a scene activator; blocks on any other
     * channel are treated as listeners.
     */
    private static String CHANNEL_ACTIVATOR = "CH_Scene";
    
    /**
     * Group indices of each block, keyed by (device address, fb id), loaded in readSettings for
     * the scene's configurator.
     */
    private Map<Pair<Integer, Integer>, List<Integer>> m_fbGroupIndex;
    /**
     * Group indices still attached to the scene; entries are dropped as they are detached, so a
     * group used by several listener blocks is removed only once.
     */
    private List<Integer> m_sceneGroupIndex;
    
    private GenericPanel component = null;
    private ProgressBarPanel centralPanel = null;
    private SceneWizardBean m_createSB;
    /**
     * Scene index shifted by the application-type offset, set in setFunctionalBlock and used for
     * all index operations.
     */
    private Integer sceneIndexPart;
    private ConfigureSceneWizard wizard;
    
    /**
     * Set by any failure or warning; it stops the database deletion at the end and makes
     * storeSettings mark the configuration anomalous.
     */
    private boolean m_hasOpProblem;
    /**
     * Read by isValid and isFinishPanel, so the wizard can only move on once the deletion has
     * finished.
     */
    private boolean m_isOpFinish;
    private List<Pair<Integer, Integer>> m_fbActivators;
    private List<Pair<Integer, Integer>> m_fbListeners;
    
    // Strings
    private String name = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressDeleteScenePage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressDeleteScenePage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressDeleteScenePage_DescrText");
    private IPersistenceScene persistenScene;
    private GroupListenerHandler groupListenerManager;
    
    
    public ProgressDeleteScenePage(IPersistenceScene persistenScene){
    	this.persistenScene = persistenScene;
        // Each page owns its own handler, used only to parse the scene group data.
        this.groupListenerManager = new GroupListenerHandler();
    }
    
    public ProgressDeleteScenePage(IPersistenceScene persistenScene, String idHelp) {
        this(persistenScene);
        this.idHelp = idHelp;
    }
    
    /** Stores the change listener registered on centralPanel. */
    private ChangeListener changeListener = new ChangeListener() {
        // Any panel change is forwarded to the wizard, but the page counts as finished only once
        // the bar is full.
        public void stateChanged(ChangeEvent e) {
            if (centralPanel.isProgressBarComplete()) {
                m_isOpFinish = true;
            }
            fireChangeEvent();
        }
    };
    
    @Override
    public Component getComponent() {
        // Built once; the listener is registered only on this first call.
        if (component == null) {
            centralPanel = new ProgressBarPanel();
            centralPanel.addListener(changeListener);
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }
    
    @Override
    public boolean isValid() {
        // Before the panel exists nothing has started, so the page does not block the wizard.
        if (centralPanel == null) {
            return true;
        }
        return m_isOpFinish;
    }
    
    public void readSettings(Object settings) {
        // settings must be the ConfigureSceneWizard; cancel is disabled and this page never
        // enables it again.
        wizard = (ConfigureSceneWizard) settings;
        wizard.setCancelEnabled(false);
        m_createSB = wizard.sceneWizardBean;
        
        m_hasOpProblem = false;
        
        SceneDescription scene = m_createSB.getSceneDescription();
        // Needs centralPanel, so getComponent must have run before readSettings.
        centralPanel.setContextLabel(wizard.getContext());
        centralPanel.setLabels(scene.getSceneName(), scene.getSceneIndex());
        
        // A scene without group data yields an empty string, which is parsed like any other data.
        String data = scene.getSceneGroup() == null ? "" : scene.getSceneGroup().getData();
    	m_sceneGroupIndex = groupListenerManager.extractGroupListenersFrom(data);
        m_fbGroupIndex = DbUtils.getGroupIndex(scene.getIdCentraleByMe());
        
        try {
            setFunctionalBlock(scene);
            // For example 2 activators and 3 listeners give 5 steps, and the "#" in the message
            // becomes "5".
            int steps = m_fbActivators.size() + m_fbListeners.size();
            // With no blocks the bar still gets one step and the message switches to the no-block
            // text.
            int progressBarSteps = (steps == 0 ? 1 : steps);
            centralPanel.setSteps(progressBarSteps);
            String message = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressDeletePage_Message");
            message = (steps != 0 ? message.replaceFirst("#", "" + steps) : RESOURCE_BUNDLE.getString("LBL_CSW_ProgressDeletePage_NoFbMessage"));
            centralPanel.setMessage(message);
            
            // Cleared just before the asynchronous work starts, so the page stays invalid until it
            // reports completion.
            m_isOpFinish = false;
            // Depends on sceneIndexPart, which setFunctionalBlock computed just above; the
            // observer chains to activator removal when this ends.
            CoreUtils.getPlantLibrary().getSceneIndexHandler().removeSceneListeners(
            		m_createSB.getSceneDescription().getIdCentraleByMe(),
            		sceneIndexPart, 
            		m_sceneGroupIndex, 
            		new DeleteListenersObserver());
            
        } catch (ModelException ex) {
            // Filling the bar is what changeListener checks, so the page can still finish after
            // the failure.
            m_hasOpProblem = true;
            ErrorManager.getDefault().notify(ex);
            centralPanel.completeProgressBar();
        }
    }
    
    public void storeSettings(Object settings) {
        wizard = (ConfigureSceneWizard) settings;
        // After a failure the queued wizard commands are dropped and the configuration is flagged
        // instead of applied.
        if (m_hasOpProblem) {
            wizard.commands.clear();
            wizard.setAnomalusConfigure();
        }
    }
    
    public boolean isPageShowable(WizardDescriptor wizardDescriptor) {
        return true;
    }
    
    private void setFunctionalBlock(SceneDescription scene) throws ModelException {
        m_fbActivators = new ArrayList<Pair<Integer, Integer>>();
        m_fbListeners = new ArrayList<Pair<Integer, Integer>>();
        // The offset comes from the application type encoded in the scene's global flags.
        ConfiguratorBean.ApplicationType at = CoreUtils.getSceneApplicationType(scene.getSceneFlagsGlobal());
        int offset = CoreUtils.getPlantLibrary().getSceneIndexHandler().getIndexOffset(
        		m_createSB.getSceneDescription().getIdCentraleByMe(),
        		at);
        // For example, scene index 3 with an offset of 100 gives index 103.
        sceneIndexPart = scene.getSceneIndex() + offset;
        List<DeviceBean> deviceBeans;
        try {
            deviceBeans = CoreUtils.getPlantLibrary().getSceneIndexHandler().getIndexDeviceFBs(scene.getIdCentraleByMe(), sceneIndexPart);
        } catch (IndexNotFoundException ex) {
            deviceBeans = new ArrayList<DeviceBean>();
        }
        for (DeviceBean deviceBean : deviceBeans) {
            List<FunctionalBlockBean> fbBeans = deviceBean.getFunctionalBlocks();
            for (FunctionalBlockBean fb : fbBeans) {
                // get channel of functional block, check for activator
                crs.etpro.model.vimar.beans.FunctionalBlockBean vfb = (crs.etpro.model.vimar.beans.FunctionalBlockBean) (Object) fb;
                Pair<Integer, Integer> val = null;
                
                // For devices with polymorphic blocks the base fb id is used, so all variants of a
                // block share one key.
                if (CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().hasPolymorphicFbs(deviceBean)) {
                    int baseFbId = CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler().getBaseFbId(fb.getFbid());
                    val = new Pair<Integer, Integer>(deviceBean.getAddress(), baseFbId);
                } else {
                    val = new Pair<Integer, Integer>(deviceBean.getAddress(), fb.getFbid());
                }
                
                // The same pair goes to exactly one list, depending on the block's channel.
                if (CHANNEL_ACTIVATOR.equals(vfb.getChannel())) {
                    m_fbActivators.add(val);
                } else {
                    m_fbListeners.add(val);
                }
            }
        }
    }
    
    private void removeActivators() {
        try {
            // Reset because the listener phase may already have filled the bar.
            m_isOpFinish = false;
            int idCentraleByMe = m_createSB.getSceneDescription().getIdCentraleByMe();
            // Uses the shifted index; the observer removes the activator blocks and finishes the
            // page.
            CoreUtils.getPlantLibrary().getSceneIndexHandler().removeIndex(idCentraleByMe, sceneIndexPart, new DeleteActivatorsObserver());
            // Runs right after removeIndex returns, independently of the observer callbacks.
            GatewayController.deleteWirelessSceneIndex(sceneIndexPart);
        } catch (ModelException ex) {
            m_hasOpProblem = true;
            ErrorManager.getDefault().notify(ex);
        }
    }
    
    public boolean isFinishPanel() {
        // Same flag as isValid, so Finish becomes available only after the deletion completes.
        return m_isOpFinish;
    }
    
    /**
     * This inner class implements callback methods used in the scene deletion process.
     */
    private class DeleteActivatorsObserver implements IAsyncOpIncrementalObserver<DeviceBean> {
        /**
         * Every callback of this observer runs its work on the event thread, directly if already
         * there, otherwise queued with invokeLater.
         */
        public void notifyNewResult(final DeviceBean deviceBean) {
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        deleteFB(deviceBean);
                    }
                });
            } else {
                deleteFB(deviceBean);
            }
        }
        
        public void notifyOpEnd() {
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        OpEnd();
                    }
                });
            } else {
                OpEnd();
            }
        }
        
        /** Manages the FatalError notification.
         * This method ends the task and reports the fatal error.
         */
        public void notifyFatalError(FatalErrorBean error) {
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        OpEnd();
                    }
                });
            } else {
                OpEnd();
            }
            
            // Reported after OpEnd has run or been queued; this callback does not set
            // m_hasOpProblem itself.
            ErrorManager.getDefault().notify(error.getException());
        }
        
        /** Manages the Warning notification.
         * This method set the progress info with a warning message. */
        public void notifyNewWarning(final WarningBean warning) {
            // A warning counts as a problem, so the scene rows will not be deleted at the end.
            m_hasOpProblem = true;
            Logger.getLogger(ProgressDeleteScenePage.class.getName()).log(Level.WARNING, warning.getMessage());
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        centralPanel.setWarningMessage(warning.getMessage());
                    }
                });
            } else {
                centralPanel.setWarningMessage(warning.getMessage());
            }
        }
        
        /** Manages the end of this task. */
        private void OpEnd() {
            // Database rows are deleted only when no earlier step failed or warned; a failure here
            // flags the problem too.
            if (!m_hasOpProblem) {
                try {
                    removeSceneData();
                } catch (SQLException ex) {
                    m_hasOpProblem = true;
                    ErrorManager.getDefault().notify(ex);
                }
            }
            // If the bar is not full yet, filling it lets changeListener set the finish flag; if
            // increments already filled it, the flag and event are set here.
            if (!centralPanel.isProgressBarComplete()) {
                centralPanel.completeProgressBar();
            } else {
                m_isOpFinish = true;
                fireChangeEvent();
            }
        }
        
        /** Removes the SceneIndex data from DB. */
        private void removeSceneData() throws SQLException {
            // Scene group rows matching the scene index and configurator id are deleted before the
            // description; this uses the scene's own index, not the shifted one.
            IGenericDao<SceneGroup, SceneGroupQuery> sgDao = Utils.findDBFactory().getDao(SceneGroup.class);
            SceneGroupQuery q = new SceneGroupQuery();
            q.setSceneIndex(m_createSB.getSceneDescription().getSceneIndex());
            q.setIdCentraleByMe(m_createSB.getIdCentrale());
            sgDao.delete(q);
            
            IGenericDao<SceneDescription, SceneDescriptionQuery> sdDao = Utils.findDBFactory().getDao(SceneDescription.class);
            sdDao.delete(m_createSB.getSceneDescription());
        }
        
        /** Removes this FunctionalBlockBean as FunctionalBlock activator.*/
        private void deleteFB(DeviceBean deviceBean) {
            try {
                for (Pair<Integer, Integer> fb : m_fbActivators) {
                    // Only activator pairs whose address matches the reported device are handled.
                    if (Pair.get1(fb) == deviceBean.getAddress()) {
                        removeSceneButton(deviceBean, Pair.get2(fb));
                    }
                }
            } catch (Exception ex) {
                // Any exception flags the problem and skips the device's remaining pairs, but
                // later devices are still processed.
                m_hasOpProblem = true;
                ErrorManager.getDefault().notify(ex);
            }
        }
        
        /** Removes the functional block as scene activator. */
        private void removeSceneButton(DeviceBean device, int fbid) throws SQLException, ModelException, Exception {
            // The bar advances only when the block was actually removed, so it may stay short of
            // full until OpEnd completes it.
            boolean reallyRemoved = CoreUtils.removeFbAsSceneActivator(m_createSB.getSceneDescription().getIdCentraleByMe(), device, fbid, m_createSB.getSceneDescription().getSceneIndex());
            if (reallyRemoved) {
                centralPanel.incrementProgressBarValue();
            }
        }
    }
    
    /**
     * This inner class implements callback methods used in the scene delete listener process.
     */
    private class DeleteListenersObserver implements IAsyncOpIncrementalObserver<DeviceBean> {
        /**
         * Every callback of this observer also runs on the event thread, mirroring
         * DeleteActivatorsObserver.
         */
        public void notifyNewResult(final DeviceBean deviceBean) {
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        deleteFB(deviceBean);
                    }
                });
            } else {
                deleteFB(deviceBean);
            }
        }
        
        public void notifyOpEnd() {
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        // Ending the listener phase starts the activator phase, so the two
                        // removals always run in this order.
                        nextOp();
                    }
                });
            } else {
                nextOp();
            }
        }
        
        public void notifyFatalError(final FatalErrorBean error) {
            // A fatal error stops the chain: activators are not removed and the bar is filled so
            // the page can finish.
            m_hasOpProblem = true;
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        OpEnd();
                    }
                });
            } else {
                OpEnd();
            }
            ErrorManager.getDefault().notify(error.getException());
        }
        
        /** Manages the Warning notification.
         * This method set the progress info with a warning message. */
        public void notifyNewWarning(final WarningBean warning) {
            m_hasOpProblem = true;
            Logger.getLogger(ProgressDeleteScenePage.class.getName()).log(Level.WARNING, warning.getMessage());
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        centralPanel.setWarningMessage(warning.getMessage());
                    }
                });
            } else {
                centralPanel.setWarningMessage(warning.getMessage());
            }
        }
        
        /** Starts the removal of the scene activators. */
        private void nextOp() {
            removeActivators();
        }
        
        private void OpEnd() {
            // Only fills the bar; the database is left untouched on this path.
            if (!centralPanel.isProgressBarComplete()) {
                centralPanel.completeProgressBar();
            }
        }
        
        /** Removes this FunctionalBlockBean as FunctionalBlock listener.
         * and notifies the result in the central panel
         */
        private void deleteFB(DeviceBean deviceBean) {
            try {
                for (Pair<Integer, Integer> fb : m_fbListeners) {
                    // Only listener pairs matching the reported device's address are handled.
                    if (Pair.get1(fb) == deviceBean.getAddress()) {
                        removeGroupIndex(fb);
                        // Advances once per matching pair, even when none of its groups was still
                        // in the scene.
                        centralPanel.incrementProgressBarValue();
                    }
                }
            } catch (PersistenceException ex) {
                m_hasOpProblem = true;
                ErrorManager.getDefault().notify(ex);
            }
        }
        
        private void removeGroupIndex(Pair<Integer, Integer> fb) throws PersistenceException {
            // Looks up the pair built in setFunctionalBlock; a block with no entry detaches
            // nothing.
            List<Integer> fbGroupIndex = m_fbGroupIndex.get(fb);
            if (fbGroupIndex != null) {
                for (Integer groupIndex : fbGroupIndex) {
                    // Groups already detached through another block, or never part of the scene,
                    // are skipped.
                    if (m_sceneGroupIndex.contains(groupIndex)) {
                        GroupInSceneParams params = GroupInSceneParamsBuilder.aGroupInSceneParamsBuilder()
                        							.withConfiguratorKey(
                        								m_createSB.getSceneDescription().getIdCentraleByMe())
                        							.withGroupIndex(groupIndex)
                        							.withSceneIndex(
                        								m_createSB.getSceneDescription().getSceneIndex())
                        							.build();
                        persistenScene.removeGroupFromeScene(params);
                        // groupIndex is an Integer, so this removes the value from the list, not
                        // an element by position.
                        m_sceneGroupIndex.remove(groupIndex);
                        // The scene bean's entry for the group is overwritten with "00" to match
                        // the persisted removal.
                        m_createSB.updateSceneGroup(groupIndex, "00");
                    }
                }
            }
        }
    }
}
