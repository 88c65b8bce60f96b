package crs.etpro.cad.dataexchange.async;

/**
 * Called once everything queued before the sync request has been handled.
 */
public interface SyncronizationListener {

    void syncDone();
}
