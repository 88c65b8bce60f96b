/*
 * Builds every page of the key wizard once, then assembles the page sequence on demand. The
 * sequence is always the type-selection page followed by one synchronize page, chosen by the type
 * that the selection page stored last. getSteps returns a fixed pair of step names, whatever type
 * is chosen.
 */
package crs.etpro.configure.wizard.key;

import crs.etpro.configure.controller.IKeyController;
import crs.etpro.configure.controller.KeyController;
import crs.etpro.configure.wizard.AbstractConfigureIterator;
import crs.etpro.model.KeyTypes;

import java.util.ArrayList;
import java.util.List;

import org.openide.WizardDescriptor;

public class NewKeyWizardIterator extends AbstractConfigureIterator
{
    protected KeyTypeSelectionWizardPanel          pnlSelectType;
    protected SynchronizeNormalKeysWizardPanel          normalKeys;
    protected SynchronizeValidatorKeysWizardPanel       validatorKeys;
    protected SynchronizeSpecialKeysWizardPanel         specialKeys;
    protected SynchronizePINKeysWizardPanel             pinKeys;
    
    public NewKeyWizardIterator(KeyController keyController, String idHelp)
    {
        initPages(keyController, idHelp);
    }
    
    private void initPages(KeyController keyController, String idHelp)
    {
        // The same controller goes to the selection page as a KeyController and to the synchronize
        // pages as IKeyController.
        IKeyController iController = keyController; 
        pnlSelectType = new KeyTypeSelectionWizardPanel(keyController, idHelp);
        // The synchronize pages receive the bundle key "LBL_WaitingKey" as lblWaiting, while
        // idHelp goes only to the selection page.
        normalKeys    = new SynchronizeNormalKeysWizardPanel(iController, "LBL_WaitingKey");
        specialKeys	  = new SynchronizeSpecialKeysWizardPanel(iController, "LBL_WaitingKey");
        validatorKeys = new SynchronizeValidatorKeysWizardPanel(iController, "LBL_WaitingKey");
        pinKeys	  	  = new SynchronizePINKeysWizardPanel(iController,"LBL_WaitingKey");
    }
    
    /* (non-Javadoc)
     * @see org.openide.WizardDescriptor$Iterator#getSteps()
     */
    public String[] getSteps()
    {
        // The second name always comes from the normal-keys page. It matches the special and
        // validator pages, which set the same bundle name, but the PIN page sets no name.
        return new String[]{
        		              pnlSelectType.getComponent().getName(),
        		              normalKeys.getComponent().getName(),
        					 };
    }

    /**
     * The index is ignored. The list is rebuilt on each call, so after a new type is stored the
     * next call returns the matching page.
     */
    public WizardDescriptor.Panel[] getPanels(int index)
    {
        List<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();
        list.add(pnlSelectType);
        KeyTypes type = pnlSelectType.getSelectedKeyType();
        switch(type)
        {
            case NORMAL:
                list.add(normalKeys);
                break;
            case SPECIAL:
            	list.add(specialKeys);
                break;
            case VALIDATOR:
            	list.add(validatorKeys);
                break;

            case PIN:
            	list.add(pinKeys);
                break;

            // Reached for any other KeyTypes constant, which falls back to the normal-keys page.
            default:
            	list.add(normalKeys);
                break;
        }
        return list.toArray(new WizardDescriptor.Panel[list.size()]);
    }

}
