/*
 * Abstraction for a remote call that returns its raw response bytes or throws RemoteException.
 */
package crs.etpro.update.verifychanges.impl.rest;

import java.rmi.RemoteException;

public interface RestCall {
    public byte[] call() throws RemoteException;
}
