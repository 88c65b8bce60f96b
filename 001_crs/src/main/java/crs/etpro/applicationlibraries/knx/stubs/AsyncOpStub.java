/*
 * Implements the asynchronous-operation interface with no behaviour: each of its thirteen
 * overridden methods throws UnsupportedOperationException at once and keeps no state. That
 * exception is unchecked, so it passes through any caller that only catches the declared
 * ApplicationLibrariesException. Code driving an operation through this class fails on its first
 * call, whether that call asks for progress, controls the operation with stop or pause, or checks
 * its status.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.IAsyncOp;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

/**
 * The type parameter only fixes the return type of getProgress; no value of T is ever produced.
 */
public class AsyncOpStub<T> implements IAsyncOp<T> {

    /**
     * Throws for any index, negative ones included, without reading it.
     */
    @Override
    public T getProgress(int index) throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public WarningBean getWarning(int index) throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ApplicationLibrariesException getFatalError() throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SupervisedInfoBean needsSupervisedInfo() throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The chosen info is dropped; the call throws whether the argument is null or not.
     */
    @Override
    public void setSupervisedInfo(String choosenInfo) throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void stop() throws ApplicationLibrariesException {
       
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void pause() throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void restart() throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * No state query returns a value, so a loop polling isFinished ends in this exception rather
     * than spinning.
     */
    @Override
    public boolean isStopped() throws ApplicationLibrariesException {
       
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isFinished() throws ApplicationLibrariesException {
       
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isPaused() throws ApplicationLibrariesException {
       
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isProcessingNewResultStarted() throws ApplicationLibrariesException {
      
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isProcessingNewResultFinished() throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
