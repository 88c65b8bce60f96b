/*
 * Base wizard descriptor for router wizards. It owns the RouterBean that its pages reach by
 * casting the settings object and calling getRouterBean. It opens the wizard at a fixed 616 x 500
 * size and leaves the setup, finish and cancel hooks empty for subclasses. getLogName gives the
 * logger name, which RemoveRouterWizard overrides.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardDescriptor;

import java.awt.Dimension;

import org.openide.WizardDescriptor;

public class RouterWizard extends AbstractWizardDescriptor {

    static final String RW_LOG_NAME = "Router Wizzard";    
    final public static int SIZE_WIDTH = 616, SIZE_HEIGHT = 500;

    private RouterBean m_routerBean = new RouterBean();

    public RouterWizard(WizardDescriptor.Iterator<WizardDescriptor> iterator, String title) {
        super(iterator);
        setTitle(title);
    }

    RouterBean getRouterBean() {
        return m_routerBean;
    }
    
    /**
     * Replaces the instance; pages that call getRouterBean afterwards see the new one.
     */
    void setRouterBean (RouterBean createRouterBean){
        m_routerBean = createRouterBean;
    }

    public void openWizard(boolean modal) throws ICommand.CommandException {
        super.openWizard(modal, new Dimension(SIZE_WIDTH, SIZE_HEIGHT));
    }

    @Override
    public void setupInitialData() {
        // override if needed
    }

    @Override
    public void finishOperation() throws ICommand.CommandException {
        // override if needed
    }

    @Override
    public void cancelOperation() {
        // override if needed
    }
    
    public String getLogName() {
        return RW_LOG_NAME;
    }

}
