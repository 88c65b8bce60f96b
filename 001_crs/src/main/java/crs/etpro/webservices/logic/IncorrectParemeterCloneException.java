/*
 * Raised when a stop request names a device other than the one being cloned.
 */
package crs.etpro.webservices.logic;

public class IncorrectParemeterCloneException extends CloneException{
    
}
