/*
 * Wraps a modify listener in a weak reference, so the manager's list does not keep it alive. Once
 * the listener is collected, notifying the wrapper does nothing.
 */
package crs.etpro.core.listeners;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

class WeakModifyListener implements IModifyListener {

    private final Reference<IModifyListener> m_realListener;

    WeakModifyListener(IModifyListener theRealListener) {

        m_realListener = new WeakReference<IModifyListener>(theRealListener);
    }

    public void modifyState(boolean state) {

        IModifyListener theListener = m_realListener.get();

        if (theListener != null) {
            theListener.modifyState(state);
        }
    }
}
