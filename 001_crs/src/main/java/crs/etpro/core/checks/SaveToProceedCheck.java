/*
 * Offers to save pending SaveCommandManager commands before an action: with nothing pending it
 * permits, otherwise it asks and, unless the answer is No, runs executeAll and permits. Subclasses
 * can replace the question by overriding getConfirmationDialog.
 */
package crs.etpro.core.checks;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.command.ICommand;

import java.util.MissingResourceException;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class SaveToProceedCheck implements ICheck{

    @Override
    public boolean hasPermitted() {
        if(SaveCommandManager.getInstance().haveCommands()){
            NotifyDescriptor.Confirmation nd = getConfirmationDialog();
            Object result = DialogDisplayer.getDefault().notify(nd);
            // Only an explicit No refuses; closing the dialog counts as agreeing and saves.
            if(result == NotifyDescriptor.NO_OPTION) return false;
            try {
                SaveCommandManager.getInstance().executeAll();
                return true;
            } catch (ICommand.CommandException ex) {
                ErrorManager.getDefault().notify(ex.getCause()!=null?ex.getCause():ex);
                // A failed save is reported, using the wrapped cause when there is one, yet the
                // action still proceeds.
                return true;
            }
        }
        return true;
    }

    protected NotifyDescriptor.Confirmation getConfirmationDialog() throws MissingResourceException {
        String dataNotSaveTitle = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_DataNotSave_Title");
        String ProceedSavingQuestion = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_SaveDataToProceed");
        return new NotifyDescriptor.Confirmation(ProceedSavingQuestion, dataNotSaveTitle, NotifyDescriptor.YES_NO_OPTION);
    }

}
