/*
 * Unchecked wrapper that carries a checked failure out of filter code.
 */
package crs.etpro.configure.listeners;

public class FilterException extends RuntimeException{

    public FilterException(Throwable cause) {
        super(cause);
    }
    
}
