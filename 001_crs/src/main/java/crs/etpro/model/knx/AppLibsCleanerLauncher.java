/*
 * Deletes a plant's serialized data through IPlantSerializationHandler on its own thread, so the
 * caller does not wait; an ApplicationLibrariesException from the deletion is dropped.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;

class AppLibsCleanerLauncher extends Thread {

    IPlantSerializationHandler m_serializer;
    KnxPlantKey m_plantKey;

    public AppLibsCleanerLauncher(final IPlantSerializationHandler serializer, final KnxPlantKey plantKey) {
        m_serializer = serializer;
        m_plantKey = plantKey;
    }
    
    @Override
    public void run() {
        try {
            m_serializer.deletePlant(m_plantKey);
        } catch (ApplicationLibrariesException excAppLibs) {
            // a failed deletion is ignored
        }
    }
}
