/*
 * Wizard data bean for web servers that adds nothing to its parent class.
 */
package crs.etpro.configure.wizard.webserver;

import crs.etpro.configure.wizard.AbstractGsmWebServerWizardBean;

public class WebServerWizardBean extends AbstractGsmWebServerWizardBean {     
}
