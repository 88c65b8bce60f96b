/*
 * Descriptor for the PIN key wizard. It sets the same display properties as NewKeyWizardDescriptor
 * but takes its title from a PIN-specific bundle key. The constructor calls setupInitialData
 * itself, so the properties are set as soon as the descriptor is built. Finishing and cancelling
 * do nothing here.
 */
package crs.etpro.configure.wizard.key;

import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardDescriptor;

import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class NewPINKeyWizardDescriptor extends AbstractWizardDescriptor
{
    private NewPINKeyWizardIterator iterator;

    public NewPINKeyWizardDescriptor(NewPINKeyWizardIterator iterator)
    {
        super(iterator);
        // The iterator must be assigned before setupInitialData, because that method reads
        // iterator.getSteps().
        this.iterator = iterator;
        setTitle(NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_TITLE_PINKeyConfigurationWizard"));
        setupInitialData();
    }

    /**
     * Implements super method.
     */
    public void setupInitialData()
    {
        putProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, Boolean.TRUE);
        putProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, Boolean.TRUE);
        putProperty(WizardDescriptor.PROP_CONTENT_DATA, iterator.getSteps());
        putProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, Boolean.TRUE);
        putProperty(WizardDescriptor.PROP_HELP_DISPLAYED, Boolean.TRUE);
        putProperty(WizardDescriptor.PROP_IMAGE, AbstractWizardDescriptor.getWizardImage());
        // Reuses the key descriptor's property name, so pages see this flag under the same name in
        // both wizards.
        putProperty(NewKeyWizardDescriptor.PROP_READ_ALREADY_STARTED, Boolean.FALSE);
    }

    /* (non-Javadoc)
     * @see crs.etpro.core.wizards.AbstractWizardDescriptor#finishOperation()
     */
    public void finishOperation() throws ICommand.CommandException
    {
    }

    /* (non-Javadoc)
     * @see crs.etpro.core.wizards.AbstractWizardDescriptor#cancelOperation()
     */
    public void cancelOperation()
    {
    }
}
