/*
 * Reuses the special-keys page and its visual panel, but requests validator keys instead. The page
 * becomes a finish panel once the handler reports the end of the operation through notifyOpEnd.
 */
package crs.etpro.configure.wizard.key;

import crs.etpro.configure.controller.IKeyController;
import crs.etpro.configure.controller.Key;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.peculiardevices.IKnxSaiKeysHandler;

public class SynchronizeValidatorKeysWizardPanel extends  SynchronizeSpecialKeysWizardPanel
{
	/**
	 * False until notifyOpEnd runs, and nothing here resets it, so the page stays finishable
	 * afterwards.
	 */
	boolean isFinishable = false;

    public SynchronizeValidatorKeysWizardPanel(IKeyController<Key> keyController, String lblWaiting)
    {
    	super(keyController, lblWaiting);
    }

    protected void startProcedure(int idCentrale, IKnxSaiKeysHandler keysHandler)
    {
    	try
		{
			// The page passes itself as the receiver, which is how notifyOpEnd reaches this
			// instance.
			keysHandler.startReadValidatorKeys(idCentrale, this);
		}
		catch (ModelException ex)
		{
			ErrorManager.getDefault().notify(ex);
		}
    }

    public void readSettings(Object data)
    {
        super.readSettings(data);
        final AbstractWizardDescriptor wd = (AbstractWizardDescriptor) data;
        wd.setCancelEnabled(false);
    }
    
    public void notifyOpEnd()
    {
    	// LOG is inherited. Setting the flag makes isFinishPanel report true on the wizard's next
    	// check.
    	LOG.fine("Received operation end");
    	isFinishable = true;
    }
    
    public boolean isFinishPanel()
    {
      return isFinishable;
    }

   
}
