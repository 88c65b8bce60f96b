/*
 * Drives the configure-FB wizard page from the callbacks of an asynchronous maintenance operation.
 * Results and info requests are moved onto the Swing event thread when they arrive elsewhere,
 * devices other than routers become panel rows, and each info request is resolved to an
 * IUserChoice that asks the user. The first answer is kept and reused for later requests until new
 * result processing clears it, and answers for scene listeners are not kept. When the operation
 * ends while the panel has a dialog, configuration restarts once it closes unless the group limit
 * is reached. Other fatal errors let the user choose to restart.
 */
package crs.etpro.configure.wizard.group.observer;

import crs.etpro.applicationlibraries.exceptions.configurator.LoadManagerDeviceFbNotInIndexException;
import crs.etpro.configure.listeners.FinishedAsyncOpManager;
import crs.etpro.configure.wizard.ConfigureFBPanel;
import crs.etpro.configure.wizard.WizardPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.warnings.AlertFactoryForWarningBean;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.SupervisedIndexInfoBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

public class UserInteractionObserver
	implements IAsyncSupervisedOpIncrementalObserver<DeviceBean>, IAsyncOpFineGrainedObserver<DeviceBean>
{

	private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle ( "crs/etpro/configure/Bundle" );
	/**
	 * Null means the next request asks the user; otherwise this answer is reused without a dialog.
	 */
	private String firstSupervisedResponse;
	private int configuratorKey;
	private ErrorManager errorManager;
	private WarningManager warningManager;
	private SupervisedInfoResolver resolver;
	private ContinueConfigurationManager continueConfigurationManager;
	private ConfigureFBPanel fbPanel;
	private GenericPanel wizardPanel;

	public UserInteractionObserver (ErrorManager errorManager,
		WarningManager warningManager,
		int configuratorKey,
		SupervisedInfoResolver resolver,
		ContinueConfigurationManager continueConfigurationManager,
		WizardPanel <ConfigureFBPanel> panel)
	{
		this.errorManager = errorManager;
		this.warningManager = warningManager;
		this.configuratorKey = configuratorKey;
		this.resolver = resolver;
		this.wizardPanel = panel.getConteiner ();
		this.fbPanel = panel.getPannel ();
		this.continueConfigurationManager = continueConfigurationManager;
		firstSupervisedResponse = null;
	}

	// notificato dall'thread della maintenanceOperation
	@Override
	public void notifyNewResult (final DeviceBean result)
	{
		// Routers, by address, never get rows.
		if ( !isRouter ( result ) )
		{
			addDeviceInOtherThread ( result );
		}
	}

	// notificato dall'thread della maintenanceOperation
	public void notifyInfoNeeded (SupervisedInfoBean availableChoices)
	{
		// The cast throws ClassCastException for any other kind of SupervisedInfoBean.
		SupervisedIndexInfoBean infoBean = ( SupervisedIndexInfoBean ) availableChoices;
		setSupervisedInfoInOtherThread ( infoBean );
		// Runs at once on the calling thread, possibly before the queued setSupervisedInfo.
		showPressButtonLabel ();
	}

	// notificato dall'thread della maintenanceOperation
	@Override
	public void notifyOpEnd ()
	{
		// Fires with true here, while a restart fires with false.
		FinishedAsyncOpManager.getInstance ().fireFinishedAsyncOpListener ( true );

		// With no dialog open, nothing restarts from here.
		if ( isVisibleDialog () )
		{
			addDialogClosedListener ();
		}

	}

	// notificato dall'thread della maintenanceOperation
	@Override
	public void notifyFatalError (FatalErrorBean error)
	{
		Exception exc = error.getException ();
		// Leaves the page unchanged for this exception, which EnergyControlObserver handles.
		if ( exc instanceof LoadManagerDeviceFbNotInIndexException )
		{
			return;
		}
		showPressButtonLabel ();
		setNoProcedureInExecutionMessage ();
		// Restarts only when the manager reads the response as a confirmation.
		askIfContinueConficuration ( exc );
	}

	// notificato dall'thread della maintenanceOperation
	@Override
	public void notifyNewWarning (WarningBean warning)
	{
		warningManager.addAlert ( new AlertFactoryForWarningBean ().buildAlert ( warning ) );
	}

	public void notifyNewResultProcessingStarted ()
	{
		// Clearing the stored answer here makes the next info request prompt the user again.
		continueConfigurationFeedback ();
	}

	private void continueConfigurationFeedback ()
	{
		firstSupervisedResponse = null;
		fbPanel.showConfiguringLabel ();

	}

	private boolean isVisibleDialog ()
	{
		return fbPanel.getDialog () != null;
	}

	private void addDialogClosedListener ()
	{
		// The restart waits for the dialog's windowClosed event.
		fbPanel.getDialog ().addWindowListener ( new WindowAdapter ()
		{
			@Override
			public void windowClosed (WindowEvent e)
			{
				continueConfigurationIfNorReachedLimits ();

			}
		} );
	}

	private void addDeviceInOtherThread (final DeviceBean device)
	{
		// Called directly on the event thread and queued with invokeLater anywhere else.
		if ( !EventQueue.isDispatchThread () )
		{
			EventQueue.invokeLater ( new Runnable ()
			{
				@Override
				public void run ()
				{
					addNewResult ( device );
				}
			} );
		}
		else
		{
			addNewResult ( device );
		}
	}

	private void setSupervisedInfoInOtherThread (final SupervisedIndexInfoBean infoBean)
	{
		if ( !EventQueue.isDispatchThread () )
		{
			EventQueue.invokeLater ( new Runnable ()
			{
				@Override
				public void run ()
				{
					setSupervisedInfo ( infoBean );
				}
			} );
		}
		else
		{
			setSupervisedInfo ( infoBean );
		}
	}

	private boolean isRouter (DeviceBean deviceBean)
	{
		return CoreUtils.isRouter ( deviceBean.getAddress () );

	}

	private void continueConfigurationIfNorReachedLimits ()
	{
		try
		{
			// The dialog is cleared first; then either the limit message is shown or configuration
			// restarts.
			fbPanel.clearDialog ();
			if ( continueConfigurationManager.reachedLimitsInGroup () )
			{
				reachedLimitsUpdateUI ();
			}
			else
			{
				restartIndexConfiguration ();
			}
		}
		catch (ModelException ex)
		{
			errorManager.notify ( ex );
			setNoProcedureInExecutionMessage ();
		}
	}

	/**
	 * On a ModelException the error goes to the error manager and the page turns red, and the
	 * in-execution message and button label are not set.
	 */
	public void restartIndexConfiguration ()
	{
		try
		{
			FinishedAsyncOpManager.getInstance ().fireFinishedAsyncOpListener ( false );
			continueConfigurationManager.restartOperation ();
			setProcedureInExecutionMessage ();
			showPressButtonLabel ();
		}
		catch (ModelException ex)
		{
			errorManager.notify ( ex );
			setNoProcedureInExecutionMessage ();
		}
	}

	private void setSupervisedInfo (final SupervisedIndexInfoBean infoBean)
	{
		SupervisedInfoBean.SupervisedInfoType choicesType = infoBean.getType ();
		try
		{
			IUserChoice userChoice = resolver.resolve ( choicesType );
			// A stored answer is used as is; applies still runs with it.
			String selected = firstSupervisedResponse;
			if ( firstSupervisedResponse == null )
			{
				selected = userChoice.ask ( wizardPanel, infoBean, configuratorKey );
			}
			userChoice.applies ( infoBean, selected, configuratorKey );
			updateFirstUserRespons ( infoBean, selected );
		}
		catch (ModelException ex)
		{
			errorManager.notify ( ex );
		}
	}

	private void updateFirstUserRespons (SupervisedIndexInfoBean infoBean, String selected)
	{
		// Answers given for scene listeners are not stored, so the next request asks again.
		if ( !infoBean.getIsSceneListener () )
		{
			firstSupervisedResponse = selected;
		}
	}

	private void askIfContinueConficuration (Exception ex)
	{
		// The manager builds the question from the exception and also decides which responses
		// count as confirmation.
		Object response = continueConfigurationManager.ask ( ex );
		if ( continueConfigurationManager.selectConfirme ( response ) )
		{
			restartIndexConfiguration ();
		}
	}

	private void setProcedureInExecutionMessage ()
	{
		String message = RESOURCE_BUNDLE.getString ( "LBL_CGW_ConfigureFBPage_DescrText" );
		wizardPanel.setLongDescr ( message );
		wizardPanel.getLongDescrTextArea ().setForeground ( Color.BLACK );
		wizardPanel.repaint ();
	}

	/**
	 * The cause is appended to the localized text and shown in red; an empty cause leaves only the
	 * base text.
	 */
	private void setNoProcedureInExecutionMessage (String cause)
	{
		String message = RESOURCE_BUNDLE.getString ( "LBL_NoProcedureInExecution" )
			+ cause;
		wizardPanel.setLongDescr ( message );
		wizardPanel.getLongDescrTextArea ().setForeground ( Color.RED );
		wizardPanel.repaint ();
	}

	private void setNoProcedureInExecutionMessage ()
	{
		setNoProcedureInExecutionMessage ( "" );
	}

	private void showPressButtonLabel ()
	{
		fbPanel.showPressButtonLabel ();
	}

	protected void reachedLimitsUpdateUI ()
	{
		fbPanel.hideFeedbackLabel ();
		// Hides the feedback label and names the channel limit as the cause.
		String cause = RESOURCE_BUNDLE.getString ( "LBL_maxNumberOfChannelInGroupReached" );
		setNoProcedureInExecutionMessage ( cause );
	}

	private void addNewResult (DeviceBean deviceBean)
	{
		List <FunctionalBlockBean> fbList = deviceBean.getFunctionalBlocks ();
		// One row per functional block of the device, then the group limit is checked.
		for ( FunctionalBlockBean fb : fbList )
		{
			fbPanel.addRow ( deviceBean, fb );
		}
		reachedLimitsCheckAndUpdateUi ();
	}

	private void reachedLimitsCheckAndUpdateUi ()
	{
		// Same check as continueConfigurationIfNorReachedLimits, but below the limit it only shows
		// the running message and does not restart.
		try
		{
			fbPanel.clearDialog ();
			if ( continueConfigurationManager.reachedLimitsInGroup () )
			{
				reachedLimitsUpdateUI ();
			}
			else
			{
				setProcedureInExecutionMessage ();
				showPressButtonLabel ();
			}
		}
		catch (ModelException ex)
		{
			errorManager.notify ( ex );
			setNoProcedureInExecutionMessage ();
		}
	}

}
