/*
 * Declares CAD exchange: raw bytes go in and come back as BaseCommand results, and the project
 * goes out as bytes.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.AddExecuteCommandBean;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;

import java.util.List;

/**
 * Interface to implement to support the CAD import/export operations.
 */
public interface ICadImportExportHandler {
    
    /**
     * Results come through the observer, not through a return value.
     */
    void importFromCad(byte[] data, IAsyncOpObserver<BaseCommand> observer) throws ApplicationLibrariesException;

    void setSupervisedInfo(AddExecuteCommandBean addExecuteCommand) throws ApplicationLibrariesException;

    /**
     * The additionalInfo pairs go into the export.
     */
    byte[] exportToCad(List<AdditionalInfoKeyVal> additionalInfo) throws ApplicationLibrariesException;
    
}
