/*
 * Collects the outcome of an asynchronous device read and closes waiting dialogs when the read
 * ends. The async operation calls the notify methods, which record the latest result, a fatal
 * error and a state flag; the owner reads them back through the getters once isOpEnded is true.
 * The state keeps only the last change, so a fatal error or missing database entry replaces an
 * earlier warning. Dialogs are held in arrays so one observer can close several of them together.
 */
package crs.etpro.maintenance.dialog.locate;

import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.maintenance.MaintenanceUtils;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.openide.util.NbBundle;

/**
 *
 * Simple observer Handles fetched deviceBeans and received messages
 *
 */
class DeviceBeanObserver implements IAsyncOpIncrementalObserver<DeviceBean>, IAsyncOpFineGrainedObserver<DeviceBean>
{

    /**
     * Outcome of the read; starts as Normal and is overwritten by each warning, fatal error or
     * unknown device.
     */
    enum ResultState
    {

        FatalError, Warning, Normal, DeviceNotPresentInDB
    }
    private BlockableWaitingDialog[] m_toOpEnd = null;
    private BlockableWaitingDialog[] m_toWarning = null;
    private BlockableWaitingDialog[] m_toFatalError = null;
    private BlockableWaitingDialog[] m_toNewResult = null;
    protected DeviceBean m_newResult = null;
    protected ResultState m_resultState = ResultState.Normal;
    protected FatalErrorBean m_fatal_error = null;
    protected boolean m_isOpEnded = false;
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");

    /**
     * Wraps each single dialog in a one-element array so both constructors fill the same array
     * fields.
     */
    public DeviceBeanObserver(BlockableWaitingDialog toOpEnd, BlockableWaitingDialog toNewResult, BlockableWaitingDialog toWarning, BlockableWaitingDialog toFatalError)
    {
        m_toOpEnd = new BlockableWaitingDialog[1];
        m_toWarning = new BlockableWaitingDialog[1];
        m_toFatalError = new BlockableWaitingDialog[1];
        m_toNewResult = new BlockableWaitingDialog[1];

        m_toOpEnd[0] = toOpEnd;
        m_toWarning[0] = toWarning;
        m_toFatalError[0] = toFatalError;
        m_toNewResult[0] = toNewResult;
    }

    /**
     * Keeps the caller's arrays themselves, so a dialog the caller puts into a slot later is still
     * hidden by close.
     */
    public DeviceBeanObserver(BlockableWaitingDialog[] toOpEnd, BlockableWaitingDialog[] toNewResult, BlockableWaitingDialog[] toWarning, BlockableWaitingDialog[] toFatalError)
    {
        m_toOpEnd = toOpEnd;
        m_toNewResult = toNewResult;
        m_toWarning = toWarning;
        m_toFatalError = toFatalError;
    }

    public ResultState getResultState()
    {
        return m_resultState;
    }

    public DeviceBean getNewResult()
    {
        return m_newResult;
    }

    public FatalErrorBean getError()
    {
        return m_fatal_error;
    }

    public boolean isOpEnded()
    {
        return m_isOpEnded;
    }

    /**
     * Shows the reading message on the first end dialog, so m_toOpEnd must hold a non-null element
     * at index 0.
     */
    public void notifyNewResultProcessingStarted()
    {
        JLabel messageLabel = new JLabel();
        MaintenanceUtils.setLabelWorking(messageLabel, RESOURCE_BUNDLE.getString("LBL_Locate_Reading"));
        this.m_toOpEnd[0].setMessage(messageLabel);

    }

    @Override
    public void notifyNewWarning(WarningBean warning)
    {
        m_resultState = ResultState.Warning;
        Logger.getAnonymousLogger().warning("ManualObserver Warning recived: " + warning.getMessage());

    }

    @Override
    public void notifyNewResult(DeviceBean newResult)
    {
        // The bean is stored even when no description is found; if one is found, the state stays
        // as it was, so an earlier Warning remains.
        m_newResult = newResult;
        DeviceDescription dd = DbUtils.getDeviceDescription(m_newResult);
        if(dd == null)
        {
            m_resultState = ResultState.DeviceNotPresentInDB;
        }
    }

    @Override
    public void notifyFatalError(FatalErrorBean error)
    {
        m_resultState = ResultState.FatalError;
        m_fatal_error = error;
    }

    @Override
    public void notifyOpEnd()
    {
        // The end flag is set before the dialogs are hidden.
        m_isOpEnded = true;
        close(m_toOpEnd);
    }

    private void close(BlockableWaitingDialog dialogList[])
    {
        // Null slots are skipped; each dialog is only made invisible, not disposed.
        for (JDialog dialog : dialogList)
        {
            if (dialog != null)
            {
                dialog.setVisible(false);
            }
        }
    }
}
