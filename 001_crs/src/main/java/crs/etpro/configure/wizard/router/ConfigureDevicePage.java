/*
 * Wizard step that runs the router configuration when the user arrives with Next. It shows
 * progress on a bar and in a non-modal waiting dialog. readSettings resolves the configurator key
 * and the functional-block map, then configure runs ConfigureDeviceOperation.startConfiguration on
 * a SwingWorker background thread. process moves the bar, and done hides the dialog and reports
 * any captured failure. process writes to m_centralPanel, so getComponent must have run before the
 * worker publishes.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.configure.wizard.ProgressBarPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.SwingWorker;

import org.openide.WizardDescriptor;

public class ConfigureDevicePage extends AbstractWizardPage implements WizardDescriptor.Panel {
	// Instance Variables
    private GenericPanel m_component = null;
    private ProgressBarPanel	m_centralPanel = null;
	/**
	 * Reset at the start of readSettings and set just before configure is called.
	 */
	private	boolean m_isConfigured = false;

	
	/*
	 * Constructor
	 * 
	 * @param resourceBundle
	 */
	public	ConfigureDevicePage( ResourceBundle resourceBundle ) {
		super( resourceBundle );
	}

	/**
	 * Constructor
	 * 
	 * @param resourceBundle
	 * @param idHelp
	 */
	public	ConfigureDevicePage( ResourceBundle resourceBundle, String idHelp ) {
		this( resourceBundle );
		this.idHelp = idHelp;
	}

	/*
	 * (non-Javadoc)
	 * @see org.openide.WizardDescriptor.Panel#getComponent()
	 */
	@Override
	public Component getComponent() {
		// Build if needed
		if	( m_component == null ) {
			String title = RESOURCE_BUNDLE.getString("LBL_CreateRouter_OpenGroups_Title");
			String name = RESOURCE_BUNDLE.getString("LBL_CreateRouter_OpenGroups_Name");
			String descrText = RESOURCE_BUNDLE.getString("LBL_CreateRouter_OpenGroups_Descr");
			// Build the inner panel
			m_centralPanel = new ProgressBarPanel();
			// build this panel
			m_component = new GenericPanel(name, title, descrText, m_centralPanel);
		}

		return m_component;
	}


    /* (non-Javadoc)
     * @see org.openide.WizardDescriptor.Panel#readSettings(java.lang.Object)
     */
    @Override
    public void readSettings(Object settings) {
    	m_isConfigured = false;
    	
		RouterWizard  wd = (RouterWizard) settings;
        RouterBean cr = wd.getRouterBean();

		// Cancel is turned off as soon as the step is entered, whatever button led here; nothing
		// in this class turns it back on.
		wd.setCancelEnabled( false );
				
		// Only arrival through Next starts the configuration. Any other wizard value just shows
		// the step.
		if	( wd.getValue() == WizardDescriptor.NEXT_OPTION ) {
            DeviceBean dev = cr.getDeviceBean();
			DeviceDescription dd = DbUtils.getDeviceDescription(dev);
			// The key read from the device's description is used both to load functional blocks
			// and by the operation itself.
			int configuratorKey = dd.getIdCentraleByMe();

			Map<Integer, List<Pair<Integer, Integer>>> fbMap = cr.getFunctionalBlockMap();
			// The map is cached in the RouterBean, so the database is queried only on the first
			// visit that finds it null.
			if (fbMap == null) {
				fbMap = DbUtils.getFunctionalBlock(configuratorKey);
				cr.setFunctionalBlockMap(fbMap);
			}

			if	(!m_isConfigured ) {
				// configuring the device
				m_isConfigured = true;
				
				BlockableWaitingDialog blockableWaitingDialog = createBlockableWaitingDialog();
				// openNoWait returns at once, so readSettings finishes while the worker runs.
				blockableWaitingDialog.openNoWait();
		
				configure(blockableWaitingDialog, wd, configuratorKey, fbMap);
			}
		}
    }

    
	/*
	 * (non-Javadoc)
	 * @see org.openide.WizardDescriptor.Panel#storeSettings(java.lang.Object)
	 */
	@Override
	public void storeSettings(Object settings) {
        //NO-OP
    }


	/**
	 * Starts the ConfigureOperaton.
	 * 
	 * @param blockableWaitingDialog
	 * @param routerWizard
	 */
	private void configure(final BlockableWaitingDialog blockableWaitingDialog, final RouterWizard routerWizard, final int configuratorKey, final Map<Integer, List<Pair<Integer, Integer>>> fbMap) {
    	SwingWorker<Void, Integer> sw = new SwingWorker<Void, Integer>() {
    		Exception exception = null;
    		
			@Override
			protected Void doInBackground() throws Exception {
				try {
					// Values published here reach process on the event thread, possibly batched.
					publish(10);

					new ConfigureDeviceOperation().startConfiguration(routerWizard.getRouterBean(), configuratorKey, fbMap);

					publish(100);
				} catch (SQLException ex) {
					exception = ex;
				} catch (ModelException ex) {
					exception = ex;
				} catch (Throwable ex) {
					ErrorManager.getDefault().notify(ex);
				}
				return null;
			}

			@Override
			protected void process(List<Integer> chunks) {
				// Only the newest value in a batch is shown; if 10 and 100 arrive together, the
				// bar goes straight to 100.
				m_centralPanel.setProgressBarValue(chunks.get(chunks.size() - 1));
			}
	
			@Override
			protected void done() {
				blockableWaitingDialog.setVisible(false);
				if (exception == null) {
					// Runs on the event thread after doInBackground returns. The bar is set to 100
					// and the wizard error message cleared when nothing was captured; otherwise
					// the bar is set to 0 and the exception reported.
					publish(100);
					routerWizard.putProperty( "WizardPanel_errorMessage", null ); // NOI18N
				} else {
					publish(0);
					ErrorManager.getDefault().notify(exception);
				}
			}

		};
		sw.execute();
    }


	/**
	 * @return the BlockableWaitingDialog for this Job.
	 */
	private BlockableWaitingDialog createBlockableWaitingDialog() {
		String msg     = RESOURCE_BUNDLE.getString("DLG_CreateRouter_OpenGroups_ConfigWaitingDialog_Text");
        String title   = RESOURCE_BUNDLE.getString("DLG_CreateRouter_OpenGroups_ConfigWaitingDialog_Title");
        BlockableWaitingDialog b = BlockableWaitingDialog.createWaitingDialog(title, msg);
		// Non-modal, so opening the dialog does not block the event thread, which done needs in
		// order to hide it.
		b.setModal(false);

		return b;
	}
}
