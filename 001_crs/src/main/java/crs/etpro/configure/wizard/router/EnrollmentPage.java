/*
 * Runs the router enrollment step of the create-router wizard. Entering the page starts an
 * asynchronous EnrollOperation, and that operation's callbacks drive the progress bar. Leaving the
 * page either copies the enrolled router into the wizard's RouterBean or, on cancel, stops a run
 * that is still going. The page holds the run in m_enrollOp, and the callbacks ignore fatal
 * errors, success and failure once that field is null. Cancel and retry use this to detach a run.
 * validate keeps the wizard here until the run has ended with a router-type device and no fatal
 * error; otherwise it restarts the run.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.configure.wizard.ProgressBarPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;

public class EnrollmentPage extends AbstractWizardPage 
		implements WizardDescriptor.ValidatingPanel, WizardDescriptor.FinishablePanel {

	/**
	 * Built lazily by getComponent, which creates m_centralPanel with it; the other methods assume
	 * both already exist.
	 */
	private GenericPanel m_component = null;
	
	private ProgressBarPanel m_centralPanel = null;
	
	/**
	 * Current enrollment run; null means no run is attached, and prepareObserver creates a fresh
	 * one on the next start.
	 */
	private EnrollOperation m_enrollOp = null;
	
	private CreateRouterWizard m_routerWizard = null;
	
	public EnrollmentPage(ResourceBundle resourceBundle) {
		super(resourceBundle);
	}

	public EnrollmentPage(ResourceBundle resourceBundle, String idHelp) {
        this(resourceBundle);
        this.idHelp = idHelp;
    }
	
	public Component getComponent() {
		if (m_component == null)
		{
			String title = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Enrollment_Title"); 
			String name = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Enrollment_Name");
			String descrText = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Enrollment_Descr");
			m_centralPanel = new ProgressBarPanel();
			m_component = new GenericPanel(name, title, descrText, m_centralPanel);
		}
		return m_component;
	}

	public void readSettings(Object settings) {
		// Every entry into the page tries to start enrollment, and that uses m_centralPanel, so
		// getComponent must have run first.
		m_routerWizard = (CreateRouterWizard) settings;
		m_routerWizard.setCancelEnabled(true);
		
		startConfiguration();
	}

	public void storeSettings(Object settings) {
		m_routerWizard = (CreateRouterWizard) settings;
		// On cancel or close, a run still in progress is stopped and the dialog waits for it to
		// end. Nulling m_enrollOp then detaches the callbacks so late events are ignored. A run
		// that has already ended is left as it is.
		if (m_routerWizard.getValue() == CreateRouterWizard.CANCEL_OPTION || 
				m_routerWizard.getValue() == CreateRouterWizard.CLOSED_OPTION)
		{
			if (!m_enrollOp.isEnded())
			{
				CoreUtils.stopAsyncOpAndLogException();
				String msg = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Enrollment_Wait");
				String title = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Enrollment_Wait_Title");
				BlockableWaitingDialog.openWaitAsyncOpEndDialog(msg, title);
				m_enrollOp = null;
			}	
		}
		else
			m_routerWizard.getRouterBean().setDeviceBean(m_enrollOp.getRouter());
	}

	public void validate() throws WizardValidationException {
		// A run still in progress keeps the wizard on this page.
		if (!m_enrollOp.isEnded())
		{
			String descrText = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Enrollment_Validate_Descr");
			throw new WizardValidationException(m_component, descrText, descrText);
		}
		DeviceBean routerDeviceBean = m_enrollOp.getRouter();
		// Passes only with a device of ROUTER_DEVICE_TYPE and no fatal error. Any other outcome,
		// including a null router, drops the run, starts a new one and reports the retry message.
		if (routerDeviceBean != null && routerDeviceBean.getDescriptor().getDeviceType() == DeviceDescription.ROUTER_DEVICE_TYPE &&
					m_enrollOp.getFatalErrorException() == null)
			return;
		m_enrollOp = null;
		
		startConfiguration();

		String descrText = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Enrollment_FailRetry_Descr");
		throw new WizardValidationException(m_component, descrText, descrText);
	}
	
	private void startConfiguration(){
		
		prepareObserver();
		// Start is attempted only when the operation reports it has ended, so re-entering the page
		// during a run does not start it twice.
		if (m_enrollOp.isEnded())
		{
			try {
				m_centralPanel.showPressButtonLabel();
				boolean isStarted = m_enrollOp.startConfigure();
				m_centralPanel.setProgressBarValue(0);
				// A false return is shown as a bus-connection warning, and the bar stays at 0.
				if (!isStarted){
					String descrText = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Enrollment_BusConnErrorDlg_Descr");
					NotifyDescriptor d = new NotifyDescriptor.Message(descrText, NotifyDescriptor.WARNING_MESSAGE);
					DialogDisplayer.getDefault().notify(d);
				}
			} catch (ModelException ex) {
				String descrText = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Enrollment_Fail_Descr");
				ErrorManager.getDefault().showErrorMsg(ex, descrText);
			}		
		}
	}
	
	private void prepareObserver() {
		// Reuses an existing operation so that its state survives re-entry into the page.
		if (m_enrollOp != null)
			return;
		
		m_enrollOp = new EnrollOperation(m_routerWizard.getRouterBean())
		{
			@Override
			public synchronized void notifyNewResult(DeviceBean result) {
				int value = m_centralPanel.getProgressBarValue();
				int maxValue = m_centralPanel.getProgressBarMaximum();
				// Each result moves the bar half the remaining way to the maximum: with a maximum
				// of 100 it goes 0, 50, 75, 87, and only notifySuccesOpEnd fills it.
				int newValue = value + (maxValue - value)/2;
				m_centralPanel.setProgressBarValue(newValue);
				super.notifyNewResult(result);
			}

			@Override
			public void notifyFatalError(FatalErrorBean error) {
				// Null means cancel or validate has detached the run, so the error is neither
				// recorded nor shown.
				if (m_enrollOp != null)
				{
					super.notifyFatalError(error);
					List<InfoBean> errorList = new ArrayList<InfoBean>();
					errorList.add(error);
					ErrorManager.getDefault().notify(errorList);
				}
			}

			@Override
			public void notifyNewWarning(WarningBean warning) {
				super.notifyNewWarning(warning);
				
				String descrText = RESOURCE_BUNDLE.getString("LBL_CreateRouter_Enrollment_WarningDlg_Descr");
				descrText += "\n" + warning.getMessage();
				
				NotifyDescriptor nd = new NotifyDescriptor.Message(descrText, 
						NotifyDescriptor.WARNING_MESSAGE);
				// notifyLater queues the dialog instead of blocking the callback.
				DialogDisplayer.getDefault().notifyLater(nd);
			}

			@Override
			public void notifyOpEnd() {
				super.notifyOpEnd();
			}
			
			@Override
			public void notifySuccesOpEnd() {
				super.notifySuccesOpEnd();
				// Clears any error text the wizard shows, such as the retry message left by
				// validate.
				cancelWizardMesage();
				if (m_enrollOp != null)
				{
					m_centralPanel.setProgressBarValue(m_centralPanel.getProgressBarMaximum());
					// Once the router is enrolled, cancelling is disabled.
					m_routerWizard.setCancelEnabled(false);
				}
			}

			@Override
			public void notifyFailOpEnd(Exception ex) {
				if (m_enrollOp != null)
				{
					// Resets the panel so the user can press the device button again.
					m_centralPanel.showPressButtonLabel();
					m_centralPanel.setProgressBarValue(0);
					if (m_enrollOp != null)
						super.notifyFailOpEnd(ex);
				}
			}
			
			@Override
			public void notifyNewResultProcessingStarted() {
				m_centralPanel.removeFeedbackLabel();
			}
		};
	}

	private void cancelWizardMesage() {
		// Nulling this wizard property clears the displayed error message.
		m_routerWizard.putProperty("WizardPanel_errorMessage", null);
	}

	public boolean isFinishPanel() {
		return true;
	}
}
