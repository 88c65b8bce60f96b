/*
 * A router-configuration wizard that uses CreateRouterIterator for its pages and reports a fixed
 * log name.
 */
package crs.etpro.configure.wizard.router;

import java.util.ResourceBundle;

public class CreateRouterWizard extends RouterWizard {
	static final String CRW_LOG_NAME = "Router Configuration Wizzard";

	public CreateRouterWizard(ResourceBundle resourceBundle, String wizTitle,
		Integer centralId) {
		super(new CreateRouterIterator(resourceBundle, centralId), wizTitle);
	}

	@Override
	public String getLogName () {
		return CRW_LOG_NAME;
	}
}
