/*
 * Raised when a stop is requested while no device is being cloned.
 */
package crs.etpro.webservices.logic;

public class NoActiveCloneException extends CloneException {
    
}
