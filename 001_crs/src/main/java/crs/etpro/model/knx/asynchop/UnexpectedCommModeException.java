/*
 * Package-private AsyncOpException subtype; its four constructors only forward the message and
 * cause to the superclass.
 */
package crs.etpro.model.knx.asynchop;

class UnexpectedCommModeException extends AsyncOpException {
    public UnexpectedCommModeException() {
	super();
    }
    
    public UnexpectedCommModeException(String msg) {
	    super(msg);
    }
    
    public UnexpectedCommModeException(Throwable ex) {
	    super(ex);
    }
    
    public UnexpectedCommModeException(String msg, Throwable ex) {
	    super(msg, ex);
    }


}
