/*
 * Runs CAD import as an asynchronous operation and CAD export as a direct call, both through the
 * plant serialization object from the application libraries. Import first loads the
 * IMPORT_FROM_CAD poll from the shared poll manager. It then hands that poll an invoker that
 * performs the actual import, and the listener is notified as the operation runs.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.applicationlibraries.knx.IPlantSerialization;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.asynchop.DisjunctAsyncOpPoll;
import crs.etpro.model.knx.asynchop.IAsyncOpInvoker;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.AddExecuteCommandBean;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;

import java.util.List;

/**
 * Manipulates CAD files.
 */
public class CadImportExportHandlerImpl implements ICadImportExportHandler
{
    private final AsyncOpPollManager    m_asyncOpPollManager;
    private final IPlantSerialization   m_plantSerialization;

    /**
     * Class constructor.
     */
    public CadImportExportHandlerImpl(IBusCommunicationHandler busCommHandler, IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants, DevicesCache devicesCache)
    {
        m_plantSerialization    = appLibs.getPlantSerialization();
        // Uses the singleton manager; passing a handler or libraries not equal to the stored ones
        // replaces the manager for every other user.
        m_asyncOpPollManager    = AsyncOpPollManager.getInstance(busCommHandler, appLibs, persistentPlants, devicesCache);
    }

    /**
     * @param cadData The CAD data to import.
     */
    public void importFromCad(final byte[] cadData, IAsyncOpObserver<BaseCommand> listener) throws ApplicationLibrariesException
    {
        // Throws AlreadyExecutingAsyncOpException if another operation type is loaded and
        // unfinished; the invoker below is then never built or started.
        DisjunctAsyncOpPoll opPoll = m_asyncOpPollManager.getOpPoll(AsyncOpPollManager.AsyncOpType.IMPORT_FROM_CAD);

        // The invoker captures cadData, which must stay final, and performs the import only when
        // the poll calls invoke.
        IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
            @Override
            public void invoke() throws ApplicationLibrariesException
            {
                m_plantSerialization.importFromCad(cadData);
            }
            @Override
            public String getOpDescription() {
                return "Import From Cad";
            }
        };

        opPoll.startObservingOp("Import From Cad", opInvoker, listener);
    }

    public void setSupervisedInfo(AddExecuteCommandBean info) throws ApplicationLibrariesException {
        // Goes to whatever poll the manager has loaded at this moment, which is the import poll
        // only if no other type was requested since.
        m_asyncOpPollManager.setSupervisedInfo(info);
    }

    public byte[] exportToCad(List<AdditionalInfoKeyVal> additionalInfoToExport) throws ApplicationLibrariesException
    {
        // Synchronous: returns the bytes directly, without the poll manager.
        return m_plantSerialization.exportToCad(additionalInfoToExport);
    }
}
