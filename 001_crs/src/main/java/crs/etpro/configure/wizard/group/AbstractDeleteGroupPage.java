/*
 * Removes a list of groups from one configurator, one group at a time, and leaves progress and
 * messages to subclasses through the abstract methods. doDelete walks a copy of the indexes and
 * calls deleteGroup for each. deleteGroup collects the group's functional blocks and sizes the
 * progress. It then starts the index removal on the bus and blocks on a latch until that operation
 * ends or fails. Only a group whose removal raised no warning or fatal error has its database
 * rows, wireless devices and description cleaned up. m_hasOpProblem is shared across all groups
 * and chooses how the progress bar ends.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Progress page that deletes several groups of one configurator, one after the other, in the way
 * ProgressDeletePage deletes a single group: the functional blocks are removed from the group index
 * on the bus, the database is updated, the wireless devices of the group and finally the group
 * description are deleted. Subclasses show the progress.
 */
public abstract class AbstractDeleteGroupPage extends AbstractWizardPage {

    private static final Logger LOG = Logger.getLogger(AbstractDeleteGroupPage.class.getName());
    /**
     * Set by any failed group; nothing here clears it, so one failure marks the whole run.
     */
    protected boolean m_hasOpProblem;
    protected int idCentrale;
    /**
     * Indexes still to delete; the first one is the group being deleted.
     */
    protected List<Integer> groupIndexes = new ArrayList<Integer>();
    protected DeleteGroupUtils deleteGroupUtils;

    public AbstractDeleteGroupPage(ResourceBundle resourceBundle) {
        super(resourceBundle);
        deleteGroupUtils = new DeleteGroupUtils();
    }

    public void setIdCentrale(int idCentrale) {
        this.idCentrale = idCentrale;
        // Keeps the helper on the same configurator as the page.
        deleteGroupUtils.setIdCentrale(idCentrale);
    }

    /**
     * Adds the steps of a group with initSize functional blocks to the progress.
     */
    public abstract void addSteps(int initSize);

    public abstract void audioTxDevicesWarning();

    protected abstract void incrementProgressBar();

    public abstract void completeProgressBarWithError();

    public abstract void completeProgressBar();

    public abstract void ShowWarningMsg(WarningBean warning);

    public abstract void hasFinished(boolean finished);

    /**
     * Deletes the given groups, blocking until each removal on the bus has ended, so it must not run
     * on the event thread. Each deleted index is taken off the head of groupIndexes.
     */
    public void doDelete(int idCentrale, List<Integer> indexes, int appType) {
        setIdCentrale(idCentrale);
        // Iterating a copy lets the loop remove entries from groupIndexes, even when the caller
        // passed groupIndexes itself.
        List<Integer> toDelete = new ArrayList<Integer>(indexes);
        // An identity check: the page's own list is kept as it is, while a foreign list is copied
        // so the caller's list is never changed.
        if (indexes != groupIndexes) {
            groupIndexes = new ArrayList<Integer>(indexes);
        }
        for (Integer groupIndex : toDelete) {
            deleteGroup(idCentrale, groupIndex, appType);
            // groupIndex is an Integer, so this removes by value, not by position: for indexes [5,
            // 0], remove(5) drops the 5 rather than the element at position 5.
            groupIndexes.remove(groupIndex);
            // One step per group, on top of the per-block steps that addSteps adds.
            incrementProgressBar();
        }
        if (m_hasOpProblem) {
            completeProgressBarWithError();
        } else {
            completeProgressBar();
        }
        hasFinished(true);
        // the wizard asks the page again, so its buttons follow the ended deletion
        fireChangeEvent();
    }

    private void deleteGroup(final int idCentrale, final int groupIndex, int appType) {
        try {
            // A group the audio check refuses is skipped with a warning, and no steps are added
            // for it.
            if (!deleteGroupUtils.isRemovableAudioGroup(idCentrale, appType, groupIndex)) {
                m_hasOpProblem = true;
                ShowWarningMsg(new WarningBean(RESOURCE_BUNDLE.getString("ERR_MSG_GroupAssociatedWithZone")));
                return;
            }
            // One parameter entry is built for each functional block of each device in the group.
            List<DeviceBean> devices = deleteGroupUtils.getPlantLibrary().getIndexHandler().getIndexDeviceFBs(idCentrale, groupIndex);
            final List<FbInIndexParams> fbsToBeRemoved = new ArrayList<FbInIndexParams>();
            for (DeviceBean device : devices) {
                for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
                    FbInIndexParams params = new FbInIndexParams();
                    params.setConfiguratorId(idCentrale);
                    params.setDeviceAddress(device.getAddress());
                    params.setFbid(fb.getFbid());
                    params.setIndex(groupIndex);
                    fbsToBeRemoved.add(params);
                }
            }
            // The per-block steps are counted once each: a block either matches a bus result or is
            // handled in the loop after the wait.
            addSteps(fbsToBeRemoved.size());
            for (FbInIndexParams params : fbsToBeRemoved) {
                deleteGroupUtils.isRemovableClimaGroup(params);
            }
            deleteGroupUtils.loadManagerPriorityManagement(fbsToBeRemoved, idCentrale, Arrays.asList(groupIndex));
            if (ConfiguratorBean.ApplicationType.AUDIO.equals(Utils.convert(appType))
                    && deleteGroupUtils.getPlantLibrary().getPeculiarDevicesHandler().getAudioHandler().isTransmitterGroup(idCentrale, groupIndex)) {
                audioTxDevicesWarning();
            }
            deleteGroupUtils.removeListenerFromScene(fbsToBeRemoved);

            // removeIndex reports its results through the observer; the latch holds this thread
            // until the end or a fatal error.
            final CountDownLatch latch = new CountDownLatch(1);
            // A one-element array, because the anonymous observer cannot assign a local variable.
            final boolean[] groupFailed = new boolean[1];
            deleteGroupUtils.getPlantLibrary().getIndexHandler().removeIndex(idCentrale, groupIndex,
                    new IAsyncOpIncrementalObserver<DeviceBean>() {
                        @Override
                        public void notifyNewResult(DeviceBean deviceBean) {
                            for (FunctionalBlockBean fb : deviceBean.getFunctionalBlocks()) {
                                // take removes the match, so the loop after the wait skips blocks
                                // already stored here.
                                FbInIndexParams removed = take(fbsToBeRemoved, deviceBean.getAddress(), fb.getFbid());
                                if (removed != null) {
                                    deleteGroupUtils.persistRemoveFbFromIndex(removed);
                                    incrementProgressBar();
                                } else {
                                    // A reported block that was not pending only has its device
                                    // properties saved.
                                    deleteGroupUtils.persistProperties(deviceBean);
                                }
                            }
                        }

                        @Override
                        public void notifyOpEnd() {
                            latch.countDown();
                        }

                        @Override
                        public void notifyFatalError(FatalErrorBean error) {
                            // Counting down here too keeps await from blocking forever after a
                            // fatal error.
                            m_hasOpProblem = groupFailed[0] = true;
                            LOG.log(Level.SEVERE, "Deleting group " + groupIndex, error.getException());
                            ErrorManager.getDefault().notifyLater(error.getException());
                            latch.countDown();
                        }

                        @Override
                        public void notifyNewWarning(WarningBean warning) {
                            // A warning does not end the operation; it only marks the group so its
                            // cleanup is skipped.
                            m_hasOpProblem = groupFailed[0] = true;
                            ShowWarningMsg(warning);
                        }
                    });
            latch.await();
            if (groupFailed[0]) {
                return;
            }
            // blocks the bus did not report back are removed from the database as well
            for (FbInIndexParams params : fbsToBeRemoved) {
                deleteGroupUtils.persistRemoveFbFromIndex(params);
                incrementProgressBar();
            }
            deleteGroupUtils.deleteGroupWirelessDevices(idCentrale, groupIndex);
            deleteGroupUtils.removeGroupDescription(idCentrale, groupIndex);
        } catch (InterruptedException ex) {
            m_hasOpProblem = true;
            Thread.currentThread().interrupt();
        } catch (Exception ex) {
            m_hasOpProblem = true;
            ErrorManager.getDefault().notifyLater(ex);
        }
    }

    /**
     * Returns and removes the first entry with the given device address and block id, or null when
     * none is pending.
     */
    private static FbInIndexParams take(List<FbInIndexParams> fbs, int address, int fbid) {
        for (Iterator<FbInIndexParams> it = fbs.iterator(); it.hasNext();) {
            FbInIndexParams params = it.next();
            if (params.getDeviceAddress() == address && params.getFbid() == fbid) {
                it.remove();
                return params;
            }
        }
        return null;
    }
}
