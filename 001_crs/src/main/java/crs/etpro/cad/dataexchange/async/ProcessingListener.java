package crs.etpro.cad.dataexchange.async;

/**
 * Progress callbacks from a processor; notifyError and notifyEnd each end a run.
 */
public interface ProcessingListener {

    void notifyError(Exception ex);

    void notifyEnd();

    void notifyStart();
}
