/*
 * Raised when no device in the clone list has the requested address.
 */
package crs.etpro.webservices.logic;

public class DeviceToCloneNotFoundException extends CloneException{}
