/*
 * Delete cookie that asks its checks first and, if all agree, runs the subclass's deletion behind
 * a waiting dialog. delete returns false when a check refuses and true once the deletion ends
 * without throwing; an IOException from doDeleteConfirmed propagates out of delete.
 */
package crs.etpro.core.checks;

import crs.etpro.core.cookieactions.IDeleteCookie;
import crs.etpro.core.util.BlockableWaitingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractConfirmableDeleteCoockie implements IDeleteCookie{

    private List<ICheck> m_checks = new ArrayList<ICheck>();

    public AbstractConfirmableDeleteCoockie() {
    }
    
    public void addCheck(ICheck check){
        m_checks.add(check);
    }
    
    public void remuveCheck(ICheck check){
        m_checks.remove(check);
    }

    @Override
    public boolean delete() throws IOException {
         for (ICheck check : m_checks) {
            if(!check.hasPermitted())return false;
        }
         doBlockedWaitingDialogDelete();
         return true;
    }

    protected void doBlockedWaitingDialogDelete() throws IOException {
        BlockableWaitingDialog blockableWaitingDialog = BlockableWaitingDialog.createWaitingDialog();
        try {
            blockableWaitingDialog.openNoWait();
            doDeleteConfirmed();
        } finally{
            blockableWaitingDialog.close();
        }
    }

   protected abstract void doDeleteConfirmed() throws IOException;
}
