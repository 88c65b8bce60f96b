/*
 * Runs the router removal as a wizard step and shows its progress. When the page is entered with
 * the NEXT option, readSettings gets the router's DeviceDescription from the DeviceBean held in
 * the wizard's RouterBean. It then makes sure the functional-block map is loaded, opens a
 * non-modal waiting dialog and hands the work to a SwingWorker. The worker runs two
 * RemoveOperation steps in the background and publishes 10 and 50 as progress; its done method
 * sets 100 and hides the dialog on the event thread. storeSettings later drops the router found by
 * readSettings from the current plant's router list.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.applicationlibraries.exceptions.common.BusException;
import crs.etpro.configure.wizard.ProgressBarPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.SwingWorker;

import org.openide.WizardDescriptor;

/**
 * Wizard page that removes the router and shows the progress.
 *
 */
public class RemoveOperationPage extends AbstractWizardPage implements WizardDescriptor.Panel {

    private GenericPanel m_component = null;
    /**
     * Created only in getComponent, yet the worker's process and done methods write to it, so the
     * page's component must be built before the removal runs.
     */
    private ProgressBarPanel m_centralPanel = null;
    /**
     * Set by readSettings and read by storeSettings, which removes this same object from the
     * plant's routers.
     */
    private DeviceDescription m_router;
    private boolean m_isRemoved = false;

    public RemoveOperationPage(ResourceBundle resourceBundle) {
        super(resourceBundle);
    }

    public RemoveOperationPage(ResourceBundle resourceBundle, String idHelp) {
        this(resourceBundle);
        // Keeps the help id in the field inherited from AbstractWizardPage.
        this.idHelp = idHelp;
    }

    @Override
    public Component getComponent() {
        // Built once and reused on every later call, so one progress panel instance receives all
        // updates.
        if (m_component == null) {
            String title = RESOURCE_BUNDLE.getString("LBL_RemoveRouter_Remove_Title");
            String name = RESOURCE_BUNDLE.getString("LBL_RemoveRouter_Remove_Name");
            String descrText = RESOURCE_BUNDLE.getString("LBL_RemoveRouter_Remove_Descr");
            m_centralPanel = new ProgressBarPanel();
            m_component = new GenericPanel(name, title, descrText, m_centralPanel);
        }
        return m_component;
    }

   
  
    @Override
    public void readSettings(Object settings) {
        m_isRemoved = false;
        RouterWizard routerWizard = (RouterWizard) settings;
        // Cancel is switched off on every entry, before it is known whether a removal will start.
        routerWizard.setCancelEnabled(false);
        RouterBean routerBean = routerWizard.getRouterBean();

        // The removal starts only when the wizard arrived here through NEXT; any other wizard
        // value leaves the page idle.
        if (routerWizard.getValue() == WizardDescriptor.NEXT_OPTION && !m_isRemoved) {
            m_isRemoved = true;

            DeviceBean dev = routerBean.getDeviceBean();
            m_router = DbUtils.getDeviceDescription(dev);
            // This key selects the functional blocks below and is also passed on to
            // closeAllGroupAddress.
            int configuratorKey = m_router.getIdCentraleByMe();

            Map<Integer, List<Pair<Integer, Integer>>> fbMap = routerBean.getFunctionalBlockMap();
            // The map is cached on the RouterBean, so the database is queried only when no earlier
            // step has stored one.
            if (fbMap == null) {
                fbMap = DbUtils.getFunctionalBlock(configuratorKey);
                routerBean.setFunctionalBlockMap(fbMap);
            }

            BlockableWaitingDialog blockableWaitingDialog = createBlockableWaitingDialog();
            // The dialog is opened before the worker starts and is hidden only in the worker's
            // done method.
            blockableWaitingDialog.openNoWait();
            
            removeRouterOperation(blockableWaitingDialog, routerWizard, configuratorKey, fbMap);
        }

    }

    @Override
    public void storeSettings(Object settings) {
        // Removes the DeviceDescription found in readSettings from the plant's router collection.
        CoreUtils.getCurrentPlant().getRouters().remove(m_router);
    }

    private void removeRouterOperation(final JDialog blockableWaitingDialog, final RouterWizard routerWizard,
            final int configuratorKey,
            final Map<Integer, List<Pair<Integer, Integer>>> fbMap) {
        // Void result; Integer progress values travel through publish to process.
        SwingWorker<Void, Integer> sw = new SwingWorker<Void, Integer>() {

            @Override
            protected Void doInBackground() throws Exception {
                try {
                    RemoveOperation removeOperation = new RemoveOperation();
                    publish(10);

                    RouterBean routerBean = routerWizard.getRouterBean();
                    try {
                        // Each step catches its own failures, so a failed group-address close
                        // still lets the device removal below run; bus errors are only logged at
                        // INFO under the remove-router log name, while the other errors go to
                        // ErrorManager.
                        removeOperation.closeAllGroupAddress(routerBean, configuratorKey, fbMap);
                    } catch (BusException ex) {
                        Logger.getLogger(RemoveRouterWizard.RRW_LOG_NAME).info(
                                RemoveOperation.class.getName() + " OP: removeRouterOperation() \n\t" + ex.getLocalizedMessage() + "\n\t" + ex.toString());
                    } catch (ApplicationLibrariesException ex) {
                        ErrorManager.getDefault().notify(ex);
                    } catch (ModelException ex) {
                        ErrorManager.getDefault().notify(ex);
                    } catch (SQLException ex) {
                        ErrorManager.getDefault().notify(ex);
                    }
                    publish(50);

                    try {
                        removeOperation.removeOperation(routerBean.getDeviceBean());
                    } catch (BusException ex) {
                        Logger.getLogger(RemoveRouterWizard.RRW_LOG_NAME).info(
                                RemoveOperation.class.getName() + " OP: removeRouterOperation() \n\t" + ex.getLocalizedMessage() + "\n\t" + ex.toString());
                    } catch (ApplicationLibrariesException ex) {
                        ErrorManager.getDefault().notify(ex);
                    } catch (ModelException ex) {
                        ErrorManager.getDefault().notify(ex);
                    } catch (SQLException ex) {
                        ErrorManager.getDefault().notify(ex);
                    }
                } catch (Throwable ex) {
                        // Anything the inner handlers do not catch is reported here, so
                        // doInBackground always returns normally with null.
                        ErrorManager.getDefault().notify(ex);
                }
                return null;
            }

            @Override
            protected void process(List<Integer> chunks) {
                // Several publish calls can arrive merged in one chunk list, so only the latest
                // value is shown; for example [10, 50] sets the bar to 50.
                m_centralPanel.setProgressBarValue(chunks.get(chunks.size() - 1));
            }

            @Override
            protected void done() {
                // Runs on the event thread after doInBackground returns, whether or not a step
                // failed, so the bar always ends at 100.
                m_centralPanel.setProgressBarValue(100);
                blockableWaitingDialog.setVisible(false);
            }
        };
        sw.execute();
    }

    private BlockableWaitingDialog createBlockableWaitingDialog() {
        String msg = RESOURCE_BUNDLE.getString("DLG_RemoveRouter_RemoveWaitingDialog_Text");
        String title = RESOURCE_BUNDLE.getString("DLG_RemoveRouter_RemoveWaitingDialog_Title");
        BlockableWaitingDialog dialog = BlockableWaitingDialog.createWaitingDialog(title, msg);
        // A modal dialog's setVisible(true) blocks its caller until the dialog closes; keeping it
        // non-modal lets readSettings go on to start the worker.
        dialog.setModal(false);
        return dialog;
    }
}
