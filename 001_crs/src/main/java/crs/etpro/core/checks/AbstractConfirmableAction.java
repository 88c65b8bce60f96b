/*
 * Runs an action only after its checks agree: actionPerformed asks each check in the order added,
 * returns silently at the first refusal, and otherwise passes the event to the subclass's
 * doActionConfirmed.
 */
package crs.etpro.core.checks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractConfirmableAction implements ActionListener{

    private List<ICheck> m_checks = new ArrayList<ICheck>();

    public AbstractConfirmableAction() {
    }
        
    /**
     * The list is kept, not copied, so addCheck writes into the caller's list.
     */
    public AbstractConfirmableAction(List<ICheck> checks){
        m_checks=checks;
    }
    
    public void addCheck(ICheck check){
        m_checks.add(check);
    }

    public void addChecks(ICheck... checks){
        for (ICheck check : checks) {
            addCheck(check);
        }
    }
    
    public void remuveCheck(ICheck check){
        m_checks.remove(check);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (ICheck check : m_checks) {
            if(!check.hasPermitted())return;
        }
        doActionConfirmed(e);
    }
    
   public abstract void doActionConfirmed(ActionEvent e);
}
