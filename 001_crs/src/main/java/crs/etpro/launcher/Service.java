/*
 * Handle for a started client or server, which callers shut down through stop().
 */
package crs.etpro.launcher;

public interface Service {

	void stop();

}
