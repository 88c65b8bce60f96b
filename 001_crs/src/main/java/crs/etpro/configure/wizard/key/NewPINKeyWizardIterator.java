/*
 * One-page wizard iterator whose only page is the PIN synchronize panel, built once in the
 * constructor. getSteps and getPanels both report just that page.
 */
package crs.etpro.configure.wizard.key;

import crs.etpro.configure.controller.AbstractKeyController;
import crs.etpro.configure.controller.IKeyController;
import crs.etpro.configure.wizard.AbstractConfigureIterator;

import java.util.ArrayList;
import java.util.List;

import org.openide.WizardDescriptor;

public class NewPINKeyWizardIterator extends AbstractConfigureIterator
{
	protected SynchronizePINKeysWizardPanel          pnlAvailPINS;
    
    public NewPINKeyWizardIterator(AbstractKeyController keyController, String idHelp)
    {
        initPages(keyController, idHelp);
    }
    
    private void initPages(AbstractKeyController keyController, String idHelp)
    {
    	IKeyController iController = keyController;
        // Here idHelp is passed as the lblWaiting argument, whereas NewKeyWizardIterator passes
        // "LBL_WaitingKey".
        pnlAvailPINS = new SynchronizePINKeysWizardPanel(iController, idHelp);
    }
    
    /* (non-Javadoc)
     * @see org.openide.WizardDescriptor$Iterator#getSteps()
     */
    public String[] getSteps()
    {
    	return new String[]{pnlAvailPINS.getComponent().getName()};
    }

    /**
     * The index is ignored, and each call returns a new one-element array holding the same panel.
     */
    public WizardDescriptor.Panel[] getPanels(int index)
    {
        List<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();
        list.add(pnlAvailPINS);
        return list.toArray(new WizardDescriptor.Panel[list.size()]);
    }

}
