/*
 * Runs the scene-writing step of the scene wizard: when the page is entered it first unlinks each
 * group queued for removal from the scene, one group at a time, and then links all queued groups
 * in a single add request. Both requests go through the plant library's scene index handler, which
 * reports progress asynchronously to the DeleteObserver or AddObserver inner classes. These
 * observers move every callback onto the Swing event thread, save group membership through
 * IPersistenceScene and update the shared SceneWizardBean. Each device result advances the
 * progress bar. When the bar completes, the change listener marks the page valid and finishable,
 * and storeSettings copies the outcome back to the wizard.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.builder.params.GroupInSceneParamsBuilder;
import crs.etpro.configure.wizard.ProgressBarPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;
import crs.etpro.model.vimar.beans.wireless.EnOceanDevice;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.GatewayStorage;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.IPersistenceScene;
import crs.etpro.modules.db.params.GroupInSceneParams;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.awt.EventQueue;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;

public class ProgressWriteScenePage
    extends AbstractWizardPage
    implements IWizardPageState, WizardDescriptor.FinishablePanel
{
    private ResourceBundle RESOURCE_BUNDLE = ConfigureSceneWizard.RESOURCE_BUNDLE;

    /**
     * Maps a (device address, functional block id) key to the group indices bound to that block.
     * readSettings reloads it for the scene's configurator, and both observers read it to find
     * which queued groups a reported device touches.
     */
    private Map <Pair <Integer,Integer>,List<Integer>> m_fbMap =
        new HashMap <Pair <Integer,Integer>,List<Integer>> (); // [FB, ListGruppi]

    private GenericPanel component = null;
    private ProgressBarPanel centralPanel = null;
    /**
     * Shared with the wizard: the observers remove entries from its add and remove lists as groups
     * are handled, so these lists always hold the groups still pending.
     */
    private SceneWizardBean m_createSB;
    /**
     * Scene index plus the handler's offset for this configurator and application type. It is
     * passed only to the scene index handler; persistence calls use the plain scene index.
     */
    private Integer sceneIndexPart;
    private ConfigureSceneWizard wizard;
    /**
     * Set by any persistence, model, SQL or fatal asynchronous error; storeSettings then marks the
     * wizard configuration as anomalous.
     */
    private boolean m_hasOpProblem;
    // Controllo se ho finito le op di aggiunta/rimozione, per validare la pagina
    private boolean m_isOpFinish;
    /**
     * Set when the add operation reports at least one device; storeSettings passes it to the bean
     * as the "functional blocks to configure" flag.
     */
    private boolean m_isFBtoConfigure;
    /**
     * Starts as the number of channels in the groups to add. It is decremented for each
     * group-object-full warning and reset to 0 on a fatal add error.
     */
    private int nFBToAdd;
    // Group whose removal is currently running
    private Integer m_groupInDeletion;

    private IPolymorphicFbsHandler m_polymorphicFbsHandler =
        CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler();

    private String name = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressScenePage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressScenePage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressScenePage_DescrText");
    private IPersistenceScene persistenScene;
    
    public ProgressWriteScenePage(IPersistenceScene persistenScene)
    {
    	this.persistenScene  = persistenScene;
    }
    
    public ProgressWriteScenePage(IPersistenceScene persistenScene,String idHelp)
    {
    	this(persistenScene);
        this.idHelp = idHelp;
    }

    /**
     * The progress panel fires on value changes. Recomputing m_isOpFinish here and firing a change
     * event makes the wizard re-query isValid and isFinishPanel, so Next and Finish unlock only
     * once the bar is full.
     */
    private ChangeListener changeListener = new ChangeListener ()
    {
        public void stateChanged(ChangeEvent e)
        {
            m_isOpFinish = centralPanel.isProgressBarComplete();
            fireChangeEvent();
        }
    };

    @Override
    public Component getComponent()
    {
        // Built lazily once; readSettings and the observers use centralPanel, so the wizard must
        // request the component before readSettings runs.
        if (component == null)
        {
            // Create the Central Panel
            centralPanel = new ProgressBarPanel ();
            centralPanel.addListener(changeListener);

            // Create the Generic Panel
            component = new GenericPanel (name, title, descrText, centralPanel);
        }
        return component;
    }

    @Override
    public boolean isValid()
    {
        // Before the panel exists, no operation can be running, so the page reports itself valid.
        if (centralPanel == null)
        {
            return true;
        }
        return m_isOpFinish;
    }

    /**
     * Entering the page resets the per-run flags, reloads the block-to-group map, fills the labels
     * and immediately starts the removal/add chain.
     */
    public void readSettings(Object settings)
    {
        wizard = (ConfigureSceneWizard)settings;
        m_createSB = wizard.sceneWizardBean;
        m_hasOpProblem = false;
        m_isFBtoConfigure = false;
        nFBToAdd = 0;

        // Leggo l'indice di gruppo
        m_fbMap = DbUtils.getGroupIndex(m_createSB.getSceneDescription().getIdCentraleByMe());

        centralPanel.setContextLabel(wizard.getContext());
        // Scrivo il nome della scena e il suo indice di scena
        centralPanel.setLabels(wizard.sceneWizardBean.getSceneDescription().getSceneName(),
            wizard.sceneWizardBean.getSceneDescription().getSceneIndex());

        // Clears any previous step count; updateGroupIndex sets the real one for the first
        // operation.
        centralPanel.setSteps(0);
        updateGroupIndex();
    }

    public void storeSettings(Object settings)
    {
        wizard = (ConfigureSceneWizard)settings;
        // Rimuovo il warning
        centralPanel.setWarningMessage("");
        // Se ho fb da configurare - scrittura con successo
        wizard.sceneWizardBean.setNumberFbToConfigure(m_isFBtoConfigure);
        // The scene counts as written only when the bar completed. isPageShowable then hides this
        // page on later passes through the wizard.
        if (centralPanel.isProgressBarComplete())
        {
            wizard.sceneWizardBean.setWritten(true);
        }
        if (m_hasOpProblem)
        {
            wizard.setAnomalusConfigure();
        }
    }

    public boolean isPageShowable(WizardDescriptor wizardDescriptor)
    {
        ConfigureSceneWizard wd = (ConfigureSceneWizard)wizardDescriptor;
        // Example: no groups to add and one group to remove gives change = true, so the page shows
        // unless the scene was already written.
        boolean change = !wd.sceneWizardBean.getGroupIndicesToAdd().isEmpty()
            || !wd.sceneWizardBean.getGroupIndicesToRemove().isEmpty();
        return !wd.sceneWizardBean.isWritten() && change;
    }

    ////////////////////////////////////////////////////////////////////////////

    private void updateGroupIndex()
    {
        try
        {
            // indice di scena (gestione overflow)
            Integer sceneIndex = m_createSB.getSceneDescription().getSceneIndex();
            ConfiguratorBean.ApplicationType at =
                CoreUtils.getSceneApplicationType(m_createSB.getSceneDescription().getSceneFlagsGlobal());
            int offset =
                CoreUtils.getPlantLibrary().getSceneIndexHandler().getIndexOffset(
                    m_createSB.getSceneDescription().getIdCentraleByMe(), at);
            // The offset shifts the scene index into the range the handler expects for this
            // application type.
            sceneIndexPart = sceneIndex + offset;

            // Removals always run before additions; when removals exist, addGroupIndices is
            // started from OpEnd once the removal list is empty.
            if (!m_createSB.getGroupIndicesToRemove().isEmpty())
            {
                Set <ChannelDescription> channelToRemove =
                    getConfiguredChannel(m_createSB.getGroupIndicesToRemove());
                // One bar step per configured channel in the groups to remove, with a minimum of
                // 1. Example: two groups whose channels total 3 distinct entries give 3 steps;
                // groups with no channels still give 1 step.
                int step = 1;
                if (!channelToRemove.isEmpty())
                {
                    step = channelToRemove.size();
                }
                centralPanel.setSteps(step);
                String message = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressScenePage_RemoveMessage");
                // The first "#" in the resource text is replaced by the number of groups queued
                // for removal.
                message = message.replaceFirst("#", "" + m_createSB.getGroupIndicesToRemove().size());
                centralPanel.setMessage(message);
                deleteNextGroupIndex();
            }
            else
            {
                // Nothing to remove, so additions start at once; if there is nothing to add
                // either, no request is made.
                addGroupIndices();
            }
        }
        catch (ModelException ex)
        {
            // A failure here stops the chain before any request, so the bar may stay incomplete
            // and the page stays in its current valid state.
            m_hasOpProblem = true;
            ErrorManager.getDefault().notify(ex);
        }
        catch (SQLException ex)
        {
            m_hasOpProblem = true;
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Removes only the head of the removal list. The list shrinks in deleteFb or OpEnd, and OpEnd
     * calls back here until it is empty.
     */
    private void deleteNextGroupIndex()
        throws ModelException
    {
      // getGroupIndicesToRemove --> Prendo la prima cella della lista
      int groupToDelete = m_createSB.getGroupIndicesToRemove().get(0);
      m_groupInDeletion = groupToDelete;
      Integer groupIndexPart = null;
      // A group absent from both the bean map and the wizard list is skipped without a listener
      // call, and the chain goes on with the next group.
      if (!m_createSB.getMapGroupIndex().containsKey(groupToDelete)
          && (wizard.listGroupIndex().isEmpty() || !wizard.listGroupIndex().contains(groupToDelete)))
      {
        // The skipped group still goes through notifyOpEnd, so OpEnd drops it via
        // m_groupInDeletion and continues with the next group or the additions.
        centralPanel.setMessage("Errore: groupIndexPart == null");
        new DeleteObserver().notifyOpEnd();
      }
      else
      {
        groupIndexPart = m_createSB.getMapGroupIndex().get(groupToDelete);
               
        // Cleared before the asynchronous request so the page stays invalid until the progress bar
        // reports completion.
        m_isOpFinish = false;
        // A new observer is created for each group, so results and completion from this request
        // drive only this group's step of the chain.
        CoreUtils.getPlantLibrary().getSceneIndexHandler().removeSceneListener(
            m_createSB.getSceneDescription().getIdCentraleByMe(), sceneIndexPart, groupIndexPart, new DeleteObserver());
      }
    }

    private void addGroupIndices()
        throws ModelException, SQLException
    {
        // When the add list is empty, no request is sent and m_isOpFinish keeps the value left by
        // the removal phase.
        if (!m_createSB.getGroupIndicesToAdd().isEmpty())
        {
            Set <ChannelDescription> channelToAdd = getConfiguredChannel(m_createSB.getGroupIndicesToAdd());
            // nFBToAdd and the step count both take the number of distinct channels; an empty set
            // still gives 1 step so the bar can complete.
            int step = nFBToAdd = channelToAdd.size();
            if (channelToAdd.isEmpty())
            {
                step = 1;
            }

            centralPanel.setSteps(step);
            String message = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressScenePage_AddMessage");
            message = message.replaceFirst("#", "" + m_createSB.getGroupIndicesToAdd().size());
            centralPanel.setMessage(message);

            m_isOpFinish = false;
            // All pending add groups go in one request, unlike removals, which are sent one group
            // at a time.
            CoreUtils.getPlantLibrary().getSceneIndexHandler().configureSceneListeners(
                m_createSB.getSceneDescription().getIdCentraleByMe(), sceneIndexPart,
                m_createSB.getGroupIndicesToAdd(), new AddObserver());
        }
    }

    /**
     * Queries the channel table once per group index, restricted to the scene's configurator, and
     * merges the results. The count is used only to size the progress bar.
     */
    private Set <ChannelDescription> getConfiguredChannel(List <Integer> groupIndices)
        throws SQLException
    {
        Set <ChannelDescription> channel = new HashSet <ChannelDescription>();
        for (Integer groupIndex : groupIndices)
        {
            ChannelDescriptionQuery chQuery = new ChannelDescriptionQuery();
            chQuery.setGroupIndex(groupIndex);
            chQuery.setIdCentraleByMe(m_createSB.getSceneDescription().getIdCentraleByMe());
            // Collected into a set, so a channel returned for several groups counts once according
            // to ChannelDescription equality.
            channel.addAll(Utils.findDBFactory().getDao(ChannelDescription.class).select(chQuery));
        }
        return channel;
    }

    /**
     * Finish is enabled on the same condition as validity once the panel exists: the current
     * operation's bar is complete.
     */
    public boolean isFinishPanel()
    {
        return m_isOpFinish;
    }

    private void completeProgressBar()
    {
        // Guarded so completion callbacks arriving after the bar is already full do not complete
        // it again.
        if (!centralPanel.isProgressBarComplete())
        {
            centralPanel.completeProgressBar();
        }
    }

    ////////////////////////////////////////////////////////////////////////////

    private class DeleteObserver
        implements IAsyncOpIncrementalObserver <DeviceBean>
    {
        /**
         * Results may arrive on a worker thread; the handling is re-posted to the Swing event
         * thread so the bean lists, the map and the panel are only touched there.
         */
        public void notifyNewResult(final DeviceBean deviceBean)
        {
            if (!EventQueue.isDispatchThread())
            {
                EventQueue.invokeLater(new Runnable ()
                {
                    public void run()
                    {
                        deleteFb(deviceBean);
                        centralPanel.incrementProgressBarValue();
                    }
                });
            }
            else
            {
                deleteFb(deviceBean);
                centralPanel.incrementProgressBarValue();
            }

        }

        /**
         * Only the end of an operation advances the removal chain, on the event thread, through
         * OpEnd.
         */
        public void notifyOpEnd()
        {
            if (!EventQueue.isDispatchThread())
            {
                EventQueue.invokeLater(new Runnable ()
                {
                    public void run()
                    {
                        OpEnd();
                    }
                });
            }
            else
            {
                OpEnd();
            }
        }

        /**
         * The error flag is set on the calling thread. The bar is completed so the page becomes
         * valid, but OpEnd is not called, so remaining removals and all additions are not started.
         */
        public void notifyFatalError(FatalErrorBean error)
        {
            m_hasOpProblem = true;
            if (!EventQueue.isDispatchThread())
            {
                EventQueue.invokeLater(new Runnable ()
                {
                    public void run()
                    {
                        completeProgressBar();
                    }
                });
            }
            else
            {
                completeProgressBar();
            }
            ErrorManager.getDefault().notify(error.getException());
        }

        /**
         * A warning is shown only when the computed message is non-empty; this observer's
         * getWarningMsg always returns an empty string.
         */
        public void notifyNewWarning(WarningBean warning)
        {
            final String msg = getWarningMsg(warning);
            if (!EventQueue.isDispatchThread())
            {
                EventQueue.invokeLater(new Runnable ()
                {
                    public void run()
                    {
                        if (!"".equals(msg))
                        {
                            centralPanel.setWarningMessage(msg);
                        }
                    }
                });
            }
            else
            {
                if (!"".equals(msg))
                {
                    centralPanel.setWarningMessage(msg);
                }
            }
        }

        /**
         * Unions the groups of all the device's blocks, then for each group still queued for
         * removal deletes the scene membership, drops it from the list and marks it "00" in the
         * scene group data.
         */
        private void deleteFb(DeviceBean deviceBean)
        {
            try
            {
                List <FunctionalBlockBean> fbBeans = deviceBean.getFunctionalBlocks();
                SceneDescription scene = m_createSB.getSceneDescription();

                Set <Integer> groupsOfFb = new HashSet <Integer> ();
                for (FunctionalBlockBean fb : fbBeans)
                {
                    // Removal looks up the raw block id, while addition maps polymorphic blocks to
                    // their base id first.
                    Pair <Integer,Integer> key = new Pair <Integer,Integer> (deviceBean.getAddress(), fb.getFbid());
                    // Controlla se il mapped fbs
                    if (m_fbMap.containsKey(key)) groupsOfFb.addAll(m_fbMap.get(key));
                }

                for (Integer groupIndex : groupsOfFb)
                {
                    // Because the group is removed from the list here, OpEnd's later removal of
                    // m_groupInDeletion may find nothing to remove.
                    if (m_createSB.getGroupIndicesToRemove().contains(groupIndex))
                    {
                        GroupInSceneParams params =
                            GroupInSceneParamsBuilder.aGroupInSceneParamsBuilder().withConfiguratorKey(
                                scene.getIdCentraleByMe()).withGroupIndex(groupIndex).withSceneIndex(
                                scene.getSceneIndex()).build();
                        persistenScene.removeGroupFromeScene(params);

                        m_createSB.getGroupIndicesToRemove().remove(groupIndex);
                        // Aggiorno la tabella dei gruppi della scena da inviare al db
                        m_createSB.updateSceneGroup(groupIndex, "00");
                    }
                }
            }
            catch (PersistenceException ex)
            {
                m_hasOpProblem = true;
                ErrorManager.getDefault().notify(ex);
            }
        }

        /**
         * Runs after each single-group removal: it drops the group just handled, then either
         * starts the next removal or, when none remain, fills the bar and starts the add phase.
         */
        private void OpEnd()
        {
            try
            {
                // The group just handled leaves the list even when no device result removed it.
                m_createSB.getGroupIndicesToRemove().remove(m_groupInDeletion);
                if (!m_createSB.getGroupIndicesToRemove().isEmpty())
                {
                    deleteNextGroupIndex();
                }
                else
                {
                    // Completo le progressbar in caso di gruppi indice non associati a nessun fb
                    completeProgressBar();
                    // addGroupIndices resets the step count and clears m_isOpFinish, so the bar
                    // completed just above does not leave the page finishable while additions run.
                    addGroupIndices();
                }
            }
            catch (ModelException ex)
            {
                m_hasOpProblem = true;
                ErrorManager.getDefault().notify(ex);
            }
            catch (SQLException ex)
            {
                m_hasOpProblem = true;
                ErrorManager.getDefault().notify(ex);
            }
        }

        /**
         * Removal warnings produce no text, so notifyNewWarning never changes the panel.
         */
        private String getWarningMsg(WarningBean warning)
        {
            return "";
        }
    }

    private class AddObserver
        implements IAsyncOpIncrementalObserver <DeviceBean>
    {
        /**
         * Runs on the event thread like DeleteObserver; each reported device also flags that there
         * are functional blocks to configure.
         */
        public void notifyNewResult(final DeviceBean deviceBean)
        {
            if (!EventQueue.isDispatchThread())
            {
                EventQueue.invokeLater(new Runnable ()
                {
                    public void run()
                    {
                        addFb(deviceBean);
                        centralPanel.incrementProgressBarValue();
                        m_isFBtoConfigure = true;
                    }
                });
            }
            else
            {
                addFb(deviceBean);
                centralPanel.incrementProgressBarValue();
                m_isFBtoConfigure = true;
            }
        }

        /**
         * Completing the bar fires the change listener, which marks the page valid and finishable.
         */
        public void notifyOpEnd()
        {
            if (!EventQueue.isDispatchThread())
            {
                EventQueue.invokeLater(new Runnable ()
                {
                    public void run()
                    {
                        completeProgressBar();
                    }
                });
            }
            else
            {
                completeProgressBar();
            }
        }

        /**
         * Clears the configure flag and the count, flags the problem and completes the bar so the
         * user can leave the page.
         */
        public void notifyFatalError(FatalErrorBean error)
        {
            m_hasOpProblem = true;
            m_isFBtoConfigure = false;
            nFBToAdd = 0;
            if (!EventQueue.isDispatchThread())
            {
                EventQueue.invokeLater(new Runnable ()
                {
                    public void run()
                    {
                        completeProgressBar();
                    }
                });
            }
            else
            {
                completeProgressBar();
            }
            ErrorManager.getDefault().notify(error.getException());
        }

        public void notifyNewWarning(WarningBean warning)
        {
            final String msg = getWarningMsg(warning);
            if (!EventQueue.isDispatchThread())
            {
                EventQueue.invokeLater(new Runnable ()
                {
                    public void run()
                    {
                        centralPanel.setWarningMessage(msg);
                    }
                });
            }
            else
            {
                centralPanel.setWarningMessage(msg);
            }
        }

        /**
         * Builds the device's (address, block id) keys, then for each group bound to those keys
         * that is still queued for addition stores the membership, marks it "01" and drops it from
         * the add list.
         */
        private void addFb(DeviceBean deviceBean)
        {
            // Se il dispositivo è un router si esce da questa operazione
            if (CoreUtils.isRouter(deviceBean.getAddress())) return;

            SceneDescription scene = m_createSB.getSceneDescription();
            List <Pair <Integer,Integer>> fbList = new ArrayList <Pair <Integer,Integer>> ();

            // Gateway devices take their block list from the stored gateway description for the
            // current plant. If that lookup fails, fbList stays empty and the device adds no
            // groups.
            if (deviceBean.getDescriptor().getDeviceType() == EnOceanDevice.GATEWAY_DEVICE_TYPE)
            {
                try
                {
                    DeviceDescription rfGateway =
                        (new GatewayStorage ()).getGatewayDescription(deviceBean,
        																CoreUtils.getCurrentPlant().getId());
                    fbList = calculateEnOceanFunctionalBloks(rfGateway);
                }
                catch (PersistenceException ex)
                {
                    m_hasOpProblem = true;
                    ErrorManager.getDefault().notify(ex);
                }
            }
            else
            {
                fbList = calculateFunctionalBloks(deviceBean);
            }

            for (Pair <Integer,Integer> mapKey : fbList)
            {
                // A null entry means the block has no group in the loaded index.
                List <Integer> listGroupIndex = m_fbMap.get(mapKey);
                // Fb senza gruppi associati
                if (listGroupIndex == null) continue;
                // Per ogni gruppo associato all'fb faccio le operazioni sottostanti
                for (Integer gIndex : listGroupIndex)
                {
                    // Only groups still pending are written, so a group reached through several
                    // blocks or devices is stored once.
                    if (m_createSB.getGroupIndicesToAdd().contains(gIndex))
                    {
                        try
                        {
                            GroupInSceneParams params =
                                GroupInSceneParamsBuilder.aGroupInSceneParamsBuilder().withConfiguratorKey(
                                    scene.getIdCentraleByMe()).withGroupIndex(gIndex).withSceneIndex(
                                    scene.getSceneIndex()).build();
                            persistenScene.addGroupToScene(params);

                            // Aggiorno la tabella dei gruppi della scena da inviare al db
                            m_createSB.updateSceneGroup(gIndex, "01");
                            // Aggiornamento lista gruppi da aggiungere
                            m_createSB.getGroupIndicesToAdd().remove(gIndex);
                        }
                        catch (PersistenceException ex)
                        {
                            // On failure the group stays in the add list and the loop continues
                            // with the other groups.
                            m_hasOpProblem = true;
                            ErrorManager.getDefault().notify(ex);
                        }
                    }
                }
            }
        }

        private List <Pair <Integer,Integer>> calculateEnOceanFunctionalBloks(DeviceDescription rfGateway)
        {
        	return new GatewayStorage().getFunctionalBloks(rfGateway);
        }

        /**
         * For devices with polymorphic blocks, each block id is replaced by its base id so that
         * the key matches the block-to-group map.
         */
        private List <Pair <Integer,Integer>> calculateFunctionalBloks(DeviceBean deviceBean)
        {
            List <Pair <Integer,Integer>> fbList = new ArrayList <Pair <Integer,Integer>> ();
            List <FunctionalBlockBean> fbBeanList = deviceBean.getFunctionalBlocks();
            int dbAddres = deviceBean.getAddress();

            for (FunctionalBlockBean fb : fbBeanList)
            {
                Pair <Integer,Integer> mapKey = new Pair <Integer,Integer> (dbAddres, fb.getFbid());
                if (m_polymorphicFbsHandler.hasPolymorphicFbs(deviceBean))
                {
                    int baseFbId = m_polymorphicFbsHandler.getBaseFbId(fb.getFbid());
                    mapKey = new Pair <Integer,Integer> (dbAddres, baseFbId);
                }
                fbList.add(mapKey);
            }
            return fbList;
        }

        /**
         * Builds the full panel text: it starts from what the panel already shows and appends to
         * it, because setWarningMessage replaces the whole text.
         */
        private String getWarningMsg(WarningBean warning)
        {
            String msg = centralPanel.getWarningMessage();
            String wMsg = WizardUtil.getWarningMsg(warning);
            switch (warning.getType())
            {
                case SCENE_GROUP_OBJECT_FULL:
                {
                    // The first group-object-full warning opens an HTML paragraph with the header
                    // text; later ones only append their text.
                    if ("".equals(msg))
                    {
                        msg = "<html><p>" + RESOURCE_BUNDLE.getString("LBL_CSW_ProgressScenePage_WarningAddFb")
                            + "</p>";
                    }
                    // Each such warning reduces the count of blocks expected to be added.
                    nFBToAdd--;
                    msg += wMsg + "<br>";
                    break;
                }
                // This warning type leaves the current message unchanged.
                case SCENE_NO_DPT_VIMAR_SCENE:
                    break;
                default:
                    // Any other type appends its raw message after a newline.
                    msg += "\n" + warning.getMessage();
            }
            return msg;
        }
    }
}
