/*
 * Adds router-model handling to the inherited definition panel, using its m_deviceModel to hold
 * catalog items and to report the selected one.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.configure.wizard.genericPanels.DefinitionPanel;
import crs.etpro.db.catalog.CatalogItem;

public class DefinitionVisualPanel extends DefinitionPanel {
	
	
	public void clearRouter () {
		m_deviceModel.removeAllElements();
	}
	
	public void addRouter(CatalogItem setup) {
		m_deviceModel.addElement(setup);
	}
	public CatalogItem getRouter() {
		return (CatalogItem) m_deviceModel.getSelectedItem();
	}
	
}
