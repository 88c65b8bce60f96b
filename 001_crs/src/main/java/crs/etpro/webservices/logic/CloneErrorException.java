/*
 * Wraps a lower-level failure, such as a model error, raised during cloning.
 */
package crs.etpro.webservices.logic;

public class CloneErrorException extends CloneException {
    
    CloneErrorException(Exception ex) {
        super(ex);
    }
}
