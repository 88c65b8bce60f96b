/*
 * RouterWizard driven by ModifyRouterIterator's pages, with its own fixed log name.
 */
package crs.etpro.configure.wizard.router;

import java.util.ResourceBundle;

public class ModifyRouterWizard extends RouterWizard {
	
	static final String MRW_LOG_NAME = "Modify Router Wizzard";
	
	public ModifyRouterWizard(ResourceBundle resourceBundle, String title) {
		super(new ModifyRouterIterator(resourceBundle), title);
	}
	
	public String getLogName() {
		return MRW_LOG_NAME;
	}
}
