/*
 * Callback contract with one method per phase of a field change (started, completed and aborted),
 * each receiving the event.
 */
package crs.etpro.core.panels.field.async;

public interface IAsyncFieldListener {

    public void fieldChangeStarted(AsyncFieldEvent changedFieldEvent );
    public void fieldChangeCompeted(AsyncFieldEvent changedFieldEvent);
    public void fieldChangeAborted(AsyncFieldEvent changedFieldEvent);

    
}
