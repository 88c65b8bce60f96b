/*
 * Told once when a started process exits: processClosed for exit code zero,
 * processTerminatedWithError otherwise.
 */
package crs.etpro.launcher.process;

public interface ProcessListener {

    void processClosed();

    void processTerminatedWithError();

}
