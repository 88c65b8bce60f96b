/*
 * Supplies a fresh long connection id on each call; each implementation chooses its own scheme.
 */
package crs.etpro.launcher.session;

public interface SessionFactory
{
	long nextConnectionId();
}
