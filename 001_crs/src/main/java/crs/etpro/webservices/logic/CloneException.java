/*
 * Checked base type shared by the clone failure exceptions, optionally carrying a cause.
 */
package crs.etpro.webservices.logic;

public abstract class CloneException extends Exception {
    
    public CloneException() {
    
    }
    
    public CloneException(Throwable cause) {
        super(cause);
    }
}
