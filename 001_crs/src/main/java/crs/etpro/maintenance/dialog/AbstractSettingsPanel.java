/*
 * Base panel that takes filter settings from a subclass and opens a maintenance result panel in a
 * dialog. The constructor places the subclass's filter panel. startActionPerformed reads the
 * filter map and type, sends them to the business logic and the result panel, and opens the dialog
 * on a separate thread. When the dialog closes, the running asynchronous plant operation is
 * stopped unless the result panel reports isOpenedMaintenancePanel(). The single result panel
 * passed in is used in every step.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.MaintenanceGlobalUtils;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.utils.tuple.Pair;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public abstract class AbstractSettingsPanel extends JPanel {

    /**
     * Receives the filters and address, is the dialog content, supplies the dialog buttons and
     * holds the progress handle used while stopping.
     */
    private AbstractResultModelPanel m_resultPanel;

    public AbstractSettingsPanel(AbstractResultModelPanel resultPanel){
        m_resultPanel = resultPanel;
        initComponents();
    }

    private void initComponents() {

        groupBtnManAuto = new ButtonGroup();
        groupBtnWholePlantFilter = new ButtonGroup();
        pnlSelection = new JPanel();
        // getFilterPanel is called from this base constructor, before the subclass constructor
        // body runs, so a subclass must return its panel at that point.
        pnlFilter = getFilterPanel();

        setLayout(new BorderLayout());

        pnlSelection.setName("pnlSelection");

        pnlFilter.setName("pnlFilter");

        GroupLayout pnlSelectionLayout = new GroupLayout(pnlSelection);
        pnlSelection.setLayout(pnlSelectionLayout);
        // The filter panel sits between container gaps, preferred 497 by 241, with no maximum, so
        // it grows with the panel.
        pnlSelectionLayout.setHorizontalGroup(
            pnlSelectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlSelectionLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlFilter, GroupLayout.DEFAULT_SIZE, 497, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlSelectionLayout.setVerticalGroup(
            pnlSelectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlSelectionLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlFilter, GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)
                .addContainerGap())
        );
        add(pnlSelection, BorderLayout.CENTER);
    }

    /**
     * MANUAL goes straight to setFilters. Other types update the configurator first. With ADDRESS
     * and a null address, the user sees an information message, and setFilters and the dialog are
     * skipped.
     */
    public void startActionPerformed() {
        Map<Pair<Integer, Integer>, Integer> filters = getFilter();
        if(!MaintenanceGlobalUtils.FilterTypes.MANUAL.equals(getFilterType())) {
            CoreUtils.getBusinessLogic().updateRelatedConfigurator(filters);
            if (MaintenanceGlobalUtils.FilterTypes.ADDRESS.equals(getFilterType())){
                Integer addressFilter = getAddressFilter();
                if(null == addressFilter){
                    String msg = RESOURCE_BUNDLE.getString("LBL_ErrorMsg_ExecuteDirectCommand_AddressNotNumber_Message");
                    NotifyDescriptor d = new NotifyDescriptor.Message(msg, NotifyDescriptor.INFORMATION_MESSAGE);
                    DialogDisplayer.getDefault().notify(d);
                    return;
                }else
                    m_resultPanel.setAddress(addressFilter);
            }
        }
        m_resultPanel.setFilters(getFilterType(), filters);
        openAsyncActionDialog();
    }

    /* Open Action dialog */
    private void openAsyncActionDialog(){
        Runnable asyncOpertion = new Runnable() {
            public void run() {
                openActionDialog();
            }
        };
        // notify blocks until the modal dialog closes, so running it on its own thread lets
        // startActionPerformed return at once.
        Thread t = new Thread(asyncOpertion, "Async Action Dialog");
        t.start();
    }
    /* Open ActionDialog */
    private void openActionDialog() {
        DialogDisplayer.getDefault().notify(getActionDialog());
        // The result panel is cleared and the plant operation stopped only when
        // isOpenedMaintenancePanel() is false.
        if(!m_resultPanel.isOpenedMaintenancePanel()){
            m_resultPanel.clear();
            try {
                String cratedLbl = RESOURCE_BUNDLE.getString("LBL_StopAsyncOp_progress");
                ProgressHandle stopHandle = ProgressHandleFactory.createHandle(cratedLbl);
                // The handle is handed to the result panel before start; on the normal stop path
                // it is not finished here.
                m_resultPanel.setProgressHandle(stopHandle);
                stopHandle.start();
                try {
                    CoreUtils.getPlantLibrary().stopAsyncOp();
                }catch(NoExecutingAsyncOpException excNoExec) {
                    // No operation was running, so the original device bean is restored and
                    // progress ends at once; the assertion is checked only when assertions are
                    // enabled.
                    m_resultPanel.restoreOriginalDeviceBean();

                    stopHandle.finish();
                    assert CoreUtils.getPlantLibrary().isAsyncOpFinished() : "\"NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";
                }
            } catch (ModelException ex) {
                // A ModelException from stopping is reported instead of ending the thread.
                ErrorManager.getDefault().notify(ex);
            }
        }
    }
    public DialogDescriptor getActionDialog(){
        List options = m_resultPanel.getButtonOptions();
        List closingOption = m_resultPanel.getClosingOptions();

        // The dialog is modal and titled with the result panel's name, with CANCEL_OPTION as its
        // initial value and no help context or listener.
        DialogDescriptor dd = new DialogDescriptor(m_resultPanel, m_resultPanel.getName(), true,  options.toArray(), DialogDescriptor.CANCEL_OPTION, DialogDescriptor.DEFAULT_ALIGN, null , null);
        dd.setClosingOptions(closingOption.toArray());

        return dd;
    }

    public abstract JPanel getFilterPanel();
    public abstract Map<Pair<Integer, Integer>, Integer> getFilter();
    public abstract MaintenanceGlobalUtils.FilterTypes getFilterType();
    public abstract Integer getAddressFilter();
// Variables declaration - do not modify
    protected ResourceBundle RESOURCE_BUNDLE =  NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    private ButtonGroup groupBtnManAuto;
    private ButtonGroup groupBtnWholePlantFilter;
    private JPanel pnlFilter;
    private JPanel pnlSelection;
// End of variables declaration
}
