/*
 * Callback that is told the new finished state each time FinishedAsyncOpManager fires.
 */
package crs.etpro.configure.listeners;

public interface IFinishedAsyncOpListener {
    void changedAsyncOpState(boolean finished);
}
