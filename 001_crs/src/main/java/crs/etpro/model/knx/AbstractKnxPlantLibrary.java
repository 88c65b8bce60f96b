/*
 * Holds one protected reference per handler of the KNX plant library and hands each back through
 * the matching IKnxPlantLibrary getter. Nothing here creates or assigns a handler, so a subclass
 * must fill the fields, and any field it leaves unset makes its getter return null. Each getter
 * returns the same stored instance on every call, so all callers share whatever state that handler
 * keeps. A subclass that replaces a field later changes what every later getter call sees.
 */
package crs.etpro.model.knx;

import crs.etpro.model.knx.peculiardevices.IPeculiarDevicesHandler;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;

/**
 * general methods implementation
 */
public abstract class AbstractKnxPlantLibrary implements IKnxPlantLibrary {

    /**
     * The twelve handler fields are protected rather than private so subclasses can assign them
     * directly; they start as null, and no constructor or setter exists here to fill them.
     */
    protected IKnxIndexHandler m_indexHandler;
    protected IKnxSceneIndexHandler m_sceneIndexHandler;
    protected IKnxWriteHandler m_writeHandler;
    protected IKnxMaintenanceHandler m_maintenanceHandler;
    protected IKnxDptMsgHandler m_knxDptMsgHandler;
    protected IBusCommunicationHandler m_busCommunicationHandler;
    protected IMonitoringHandler m_monitoringHandler;
    protected ICemiHandler m_cemiHandler;
    protected IPeculiarDevicesHandler m_peculiarDevicesHandler;
    protected IPlantSerializationHandler m_plantSerializationHandler;
    protected IAnomalousDevicesHandler m_anomalousDevicesHandler;
    protected ICadImportExportHandler m_cadImportHandler;

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.IKnxPlantLibrary#getIndexHandler()
     */
    @Override
    public IKnxIndexHandler getIndexHandler() {
        return m_indexHandler;
    }


    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.IKnxPlantLibrary#getSceneIndexHandler()
     */
    @Override
    public IKnxSceneIndexHandler getSceneIndexHandler() {
        return m_sceneIndexHandler;
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.IKnxPlantLibrary#getWriteHandler()
     */
    @Override
    public IKnxWriteHandler getWriteHandler() {
        return m_writeHandler;
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.IKnxPlantLibrary#getMaintenanceHandler()
     */
    @Override
    public IKnxMaintenanceHandler getMaintenanceHandler() {
        return m_maintenanceHandler;
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.IKnxPlantLibrary#getKnxDptHandler()
     */
    @Override
    public IKnxDptMsgHandler getKnxDptHandler() {
        return m_knxDptMsgHandler;
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.IKnxPlantLibrary#getPeculiarDevicesHandler()
     */
    @Override
    public IPeculiarDevicesHandler getPeculiarDevicesHandler() {
        return m_peculiarDevicesHandler;
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.IKnxPlantLibrary#getBusCommunicationHandler()
     */
    @Override
    public IBusCommunicationHandler getBusCommunicationHandler() {
        return m_busCommunicationHandler;
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.IKnxPlantLibrary#getMonitoringHandler()
     */
    @Override
    public IMonitoringHandler getMonitoringHandler() {
        return m_monitoringHandler;
    }

    /*
     * (non-Javadoc)
     * 
     * @see crs.etpro.model.knx.IKnxPlantLibrary#getCemiHandler()
     */
    @Override
    public ICemiHandler getCemiHandler() {
        return m_cemiHandler;
    }

    /**
     * Like the getters above, this one and the two below only return the field, with no null check
     * and no lazy creation.
     */
    @Override
    public IAnomalousDevicesHandler getAnomalousDevicesHandler() {
        return m_anomalousDevicesHandler;
    }

    @Override
    public IPlantSerializationHandler getPlantSerializationHandler() {
        return m_plantSerializationHandler;
    }

    @Override
    public ICadImportExportHandler getCadImportHandler() {
        // The getter named for import returns m_cadImportHandler, whose type covers both import
        // and export.
        return m_cadImportHandler;
    }
}
