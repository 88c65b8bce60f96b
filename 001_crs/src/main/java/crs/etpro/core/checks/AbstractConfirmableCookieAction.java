/*
 * Applies the same gate to a NetBeans CookieAction: performAction asks each check in order and
 * calls doActionConfirmed with the activated nodes only when none refuses; with no checks the
 * action runs at once.
 */
package crs.etpro.core.checks;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Node;
import org.openide.util.actions.CookieAction;

public abstract class AbstractConfirmableCookieAction extends CookieAction{

    private List<ICheck> m_checks = new ArrayList();
    
    public void addCheck(ICheck check){
        m_checks.add(check);
    }
    
    public void remuveCheck(ICheck check){
        m_checks.remove(check);
    }
    
    public void remuveAllCheck(){
        m_checks.clear();
    }
    
    @Override
    public void performAction(Node[] activatedNodes) {
        for (ICheck check : m_checks) {
            if(!check.hasPermitted())return;
        }
        doActionConfirmed(activatedNodes);
    }

   protected abstract void doActionConfirmed(Node[] activatedNodes);
}
