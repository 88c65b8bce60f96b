/*
 * Abstract factory for AsyncOpNotifierStub instances. The final method reads the audio stub mode
 * from KnxPlantLibrary_AudioStub's configuration on every call, then passes it with the operation
 * name, description and observer to the subclass's protected overload. The application libraries
 * and devices cache given to the constructor are held in protected fields for subclasses.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DeviceBean;

abstract class AsyncOpNotifierStubCreator {
    
    protected IKnxApplicationLibraries m_appLibs;
    protected DevicesCache m_devicesCache;
    /**
     * Holds this abstract class's name, not the subclass's, unless a subclass assigns it.
     */
    protected String m_creatorName = AsyncOpNotifierStubCreator.class.getName();
    
    AsyncOpNotifierStubCreator(final IKnxApplicationLibraries appLibs, final DevicesCache devicesCache) {
        m_appLibs = appLibs;
        m_devicesCache = devicesCache;
    }
    
    final AsyncOpNotifierStub createAsyncOpNotifierStub(final String opName, final String opDescription,
                                                final IAsyncOpObserver<DeviceBean> opObserver) {
        
        final KnxPlantLibrary_AudioStub.AudioStubMode audioStubMode = KnxPlantLibrary_AudioStub.readStubConfig();
        return createAsyncOpNotifierStub(opName, opDescription, opObserver, audioStubMode);
    }
    
    protected abstract AsyncOpNotifierStub createAsyncOpNotifierStub(final String opName, final String opDescription,
                                                final IAsyncOpObserver<DeviceBean> opObserver, final KnxPlantLibrary_AudioStub.AudioStubMode audioStubMode);
}
