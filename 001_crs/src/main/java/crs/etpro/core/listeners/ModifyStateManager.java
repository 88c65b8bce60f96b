/*
 * Process-wide holder of a modified flag that pushes each new value to registered listeners.
 * Listeners are held through WeakModifyListener wrappers, so registering one does not keep it
 * reachable.
 */
package crs.etpro.core.listeners;

import java.util.ArrayList;
import java.util.List;

public class ModifyStateManager {

    private List<IModifyListener> list = new ArrayList<IModifyListener>();
    private static ModifyStateManager instance = null;
    private boolean state = false;

    private ModifyStateManager() {
    }
    
    public synchronized static ModifyStateManager getInstance() {
        if (instance == null) {
            instance = new ModifyStateManager();
        }
        return instance;
    }

    public boolean getState() {
        return state;
    }

    public void addModifyListener(IModifyListener l) {
        list.add(new WeakModifyListener(l));
    }

    public void fireModifyListener(boolean state) {
        // The state is stored before notifying, so a listener that calls getState sees the new
        // value.
        this.state = state;
        for (IModifyListener iModifyListener : list) {
            iModifyListener.modifyState(state);
        }

    }
}
