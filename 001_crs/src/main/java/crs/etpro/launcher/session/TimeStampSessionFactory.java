package crs.etpro.launcher.session;

import java.util.Date;

public class TimeStampSessionFactory implements SessionFactory
{

	@Override
	public long nextConnectionId()
	{
		//make sure that time passed from last call
		try
		{
			// Sleeping one millisecond keeps consecutive calls from one thread on different
			// millisecond timestamps.
			Thread.sleep(1);
		} catch (InterruptedException e)
		{
			Thread.interrupted();
		}
			
		// Milliseconds since the epoch.
		return new Date().getTime();
	}

}
