/*
 * Starts an asynchronous operation and supplies a text describing it.
 */
package crs.etpro.model.knx.asynchop;

import crs.etpro.model.ApplicationLibrariesException;

public interface IAsyncOpInvoker {
    
    void invoke() throws ApplicationLibrariesException;
    
    String  getOpDescription();
    
}
