/*
 * Wizard step that lets the user pick a router and records it in the wizard's RouterBean.
 * getComponent builds the visual panel lazily. readSettings reloads the router list from the
 * database and reselects the wizard's current device. validate blocks leaving the step with no
 * selection, and storeSettings writes the choice back. readSettings, validate and storeSettings
 * all use m_centralPanel, so getComponent must have run first.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.awt.Component;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;

public class ChooicesPage extends AbstractWizardPage implements WizardDescriptor.ValidatingPanel {
	// Instance Variables
    private GenericPanel m_component = null;
    /**
     * Created together with m_component in getComponent and null until then.
     */
    private ChoicesVisualPanel m_centralPanel = null;
	
	/**
	 * Constructor
	 * 
	 * @param resourceBundle
	 */
	public	ChooicesPage( ResourceBundle resourceBundle ) {
		super( resourceBundle );
	}


	/**
	 * Constructor
	 * 
	 * @param resourceBundle
	 * @param idHelp
	 */
	public	ChooicesPage( ResourceBundle resourceBundle, String idHelp ) {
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
			// Panel parameter
			String title = RESOURCE_BUNDLE.getString("LBL_Router_Choice_Name");
			String name = RESOURCE_BUNDLE.getString("LBL_Router_Choice_Title");
			String descrText = RESOURCE_BUNDLE.getString("LBL_Router_Choice_Descr");
			// Inner Panel
			m_centralPanel = new ChoicesVisualPanel();
			m_component = new GenericPanel(name, title, descrText, m_centralPanel);
		}

		return m_component;
	}

    /* (non-Javadoc)
     * @see org.openide.WizardDescriptor.ValidatingPanel#validate()
     */
    @Override
    public void validate() throws WizardValidationException {
		// The panel returns null when no routers were loaded or nothing is selected.
		if	(m_centralPanel.getRouter() == null) {
			String  msg = RESOURCE_BUNDLE.getString("LBL_Router_Choice_Error");
			// The same localised text is passed as both the plain and the localised message.
			throw new WizardValidationException(m_component, msg, msg);
		}
    }
    
	/*
	 * (non-Javadoc)
	 * @see org.openide.WizardDescriptor.Panel#readSettings(java.lang.Object)
	 */
	@Override
	public void	readSettings(Object settings) {
		RouterWizard	wd = (RouterWizard) settings;

		try {
			// Failures are only reported, not rethrown, so the step still shows. The list may be
			// empty or partial because clearRouter has already run.
			updateRouterList();
		} catch (ModelException ex) {
			ErrorManager.getDefault().notify(ex);
		} catch (SQLException ex) {
			ErrorManager.getDefault().notify(ex);
		}

		// Reselection must come after the reload, because clearRouter drops the selection. With no
		// stored device, the model's default selection of the first router stays.
		DeviceBean router = wd.getRouterBean().getDeviceBean();
		if	(router != null)
			m_centralPanel.selectRouter(router);
    }


	/*
	 * (non-Javadoc)
	 * @see org.openide.WizardDescriptor.Panel#storeSettings(java.lang.Object)
	 */
	@Override
	public void storeSettings(Object settings) {
		RouterWizard  wd = (RouterWizard) settings;
		RouterBean  rb = wd.getRouterBean();
		
		DeviceBean devBean = m_centralPanel.getRouter();
        if (devBean != null) {
            // The refreshed bean returned by RouterUtils.updateDeviceBean is what gets compared
            // and stored, not the raw combo entry.
            devBean = RouterUtils.updateDeviceBean(devBean);
        }
		DeviceBean oldDevBean = rb.getDeviceBean();
		// rb.clear() runs unless both beans exist and compareTo gives 0. On a first visit the old
		// bean is null, so clear runs before the new device is set. Picking the same router again
		// skips clear.
		if ((devBean == null) || (oldDevBean == null) || (devBean.compareTo(oldDevBean) != 0))
			rb.clear();
        
		rb.setDeviceBean(devBean);
    }

	private void updateRouterList() throws SQLException, ModelException {
		// Cleared first, so reopening the step does not list each router twice.
		m_centralPanel.clearRouter();
		List<DeviceDescription> routerList = DbUtils.getRouters();
		for (DeviceDescription ddRouter : routerList) {
			DeviceBean router = CoreUtils.getDeviceBean(ddRouter);
			m_centralPanel.addRouter(router);
		}
	}

}
