/*
 * Warns when SaveCommandManager holds pending commands and lets the action go on only if the user
 * agrees, after which restoreAll is called on them. With nothing pending it permits at once.
 */
package crs.etpro.core.checks;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.command.ICommand;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public  class DataNotSaveCheck implements ICheck{

    @Override
    public boolean hasPermitted() {
        
        if(SaveCommandManager.getInstance().haveCommands()){
            String locTitle = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_DataNotSave_Title");
            String locMessage = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_DataNotSave_Message");
            locMessage+="\n"+NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_DataNotSave_Question");
            NotifyDescriptor.Confirmation nd =
                new NotifyDescriptor.Confirmation(locMessage, locTitle, NotifyDescriptor.YES_NO_OPTION);
            Object result = DialogDisplayer.getDefault().notify(nd);
            // Any answer but Yes, including closing the dialog, refuses.
            if(result != NotifyDescriptor.YES_OPTION) return false;
            try {
                SaveCommandManager.getInstance().restoreAll();
            } catch (ICommand.CommandException ex) {
                // A failed restore is reported, preferring the wrapped cause, but the action is
                // still permitted.
                ErrorManager.getDefault().notify(ex.getCause()!=null?ex.getCause():ex);
            }
        }
        return true;
    }

}
