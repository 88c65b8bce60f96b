/*
 * Adds a WirelessException subtype with no state of its own; its constructors only forward, so the
 * four-string form still produces the parent's labelled multi-line getMessage text.
 */
package crs.etpro.applicationlibraries.exceptions.wireless;

public class StopOperationException extends WirelessException{
    
    public StopOperationException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public StopOperationException(Throwable ex) {
        super(ex);
    }

    public StopOperationException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public StopOperationException(String msg) {
        super(msg); 
    }

    public StopOperationException() {
    }
    
    
}
