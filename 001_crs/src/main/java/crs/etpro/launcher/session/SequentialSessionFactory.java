/*
 * Issues connection ids that count up from 1, one per call, for each instance.
 */
package crs.etpro.launcher.session;

public class SequentialSessionFactory implements SessionFactory
{
	private long next = 0;

	@Override
	public long nextConnectionId()
	{
		return ++next;
	}
}
