/*
 * Callback told the new modified flag each time ModifyStateManager fires.
 */
package crs.etpro.core.listeners;

public interface IModifyListener {
    void modifyState(boolean state);
}
