package crs.etpro.core.wizards;

import org.openide.WizardDescriptor;

/**
 * Implement this interface for pages that are shown only under some condition.
 * The wizard iterator skips a page whose {@link #isPageShowable} returns false.
 */
public interface IWizardPageState {
    /**
     * Tells whether the page is shown.
     * @param settings - represents the current settings of the wizard
     * @return true - the page will be shown in the flow of the wizard
     */
    boolean isPageShowable(WizardDescriptor settings);
}
