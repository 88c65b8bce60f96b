/*
 * Descriptor for the key configuration wizard: it sets the title from the bundle and keeps the
 * iterator. setupInitialData publishes the display options, the step names and a
 * readAlreadyStarted flag set to false. Unlike the PIN descriptor, the constructor does not call
 * setupInitialData itself. Finishing and cancelling do nothing here.
 */
package crs.etpro.configure.wizard.key;

import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardDescriptor;

import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class NewKeyWizardDescriptor extends AbstractWizardDescriptor
{
    /**
     * Property under which KeyTypeSelectionWizardPanel stores the load command for the chosen key
     * type.
     */
    public static final String PROP_KEY_LOAD_CMD   = "keyLoadCommand";
    /**
     * Also written by NewPINKeyWizardDescriptor, so both wizards share one property name for this
     * flag.
     */
    public static final String PROP_READ_ALREADY_STARTED = "readAlreadyStarted";
    private NewKeyWizardIterator iterator;

    public NewKeyWizardDescriptor(NewKeyWizardIterator iterator)
    {
        super(iterator);
        this.iterator = iterator;
        setTitle(NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_TITLE_KeyConfigurationWizard"));
    }

    /**
     * Implements super method.
     */
    public void setupInitialData()
    {
        putProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE, Boolean.TRUE);
        putProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED, Boolean.TRUE);
        // The step names are read at call time, so this needs the iterator's pages to exist
        // already.
        putProperty(WizardDescriptor.PROP_CONTENT_DATA, iterator.getSteps());
        putProperty(WizardDescriptor.PROP_CONTENT_NUMBERED, Boolean.TRUE);
        putProperty(WizardDescriptor.PROP_HELP_DISPLAYED, Boolean.TRUE);
        putProperty(WizardDescriptor.PROP_IMAGE, AbstractWizardDescriptor.getWizardImage());
        putProperty(PROP_READ_ALREADY_STARTED, Boolean.FALSE);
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
