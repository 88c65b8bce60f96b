/*
 * Wizard page for picking the setup and catalog item used by the group-monitoring wizard. The
 * page's panel is built lazily, once. readSettings fills it from the MonitorGroupsWizard's
 * GsmWizardBean, and storeSettings writes the choices back to that bean.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.wizards.GenericPanel;

import java.awt.Component;
import java.util.ResourceBundle;

public class MonitorDefineGsmPage extends DefineDeleteGsmPage {

	@SuppressWarnings("unchecked")
	public MonitorDefineGsmPage(ResourceBundle resource) {
		super(resource);

	}

	@SuppressWarnings("unchecked")
	public MonitorDefineGsmPage(ResourceBundle resource, String idhelp) {
		this(resource);
		// The help id given here replaces whatever idHelp the one-argument constructor left.
		this.idHelp = idhelp;

	}

	@Override
	public Component getComponent() {
		// The panel and its GenericPanel wrapper are built on the first call only. Later calls
		// return the same component.
		if (m_component == null) {
			String title = RESOURCE_BUNDLE
					.getString("LBL_MonitorGroupsGsm_DefinePageTitle");
			String name = RESOURCE_BUNDLE
					.getString("LBL_MonitorGroupsGsm_DefinePageSDesc");
			String descrText = RESOURCE_BUNDLE
					.getString("LBL_MonitorGroupsGsm_DefinePageLDesc");

			m_centralPanel = new AuthDefinePanel(false, false);
			m_component = new GenericPanel(title, name, descrText, m_centralPanel);
		}
		return m_component;
	}

	public void readSettings(Object settings) {
		// Settings must be a MonitorGroupsWizard; any other type fails on this cast.
		MonitorGroupsWizard wd = (MonitorGroupsWizard) settings;
		updateSetups(wd.getGsmWizardBean());
		updateCatalog(wd.getGsmWizardBean());
	}

	public void storeSettings(Object settings) {
		MonitorGroupsWizard wd = (MonitorGroupsWizard) settings;
		GsmWizardBean rb = wd.getGsmWizardBean();

		// Reads the choices from the AuthDefinePanel built in getComponent, so that method must
		// have run first.
		rb.setSelectedSetup(m_centralPanel.getSelectedSetup());
		rb.setSelectedCatalogItem(m_centralPanel.getSelectedCatalogItem());
		rb.setDeviceBean(m_deviceBean);

	}

}
