package crs.etpro.etbase.sistemi;

/**
 * Questa e' una interfaccia implementata da un generico thread
 */
public interface HostThreadInterface {
    /**
     * True while a thread holds the shared lock; HostThread waits until it becomes false before
     * calling runThread.
     */
    public boolean getLock();
    public void setLock(boolean value);
    public void runThread();
}
