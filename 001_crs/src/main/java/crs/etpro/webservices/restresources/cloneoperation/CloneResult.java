/*
 * Reports how a device was cloned as one of four status strings. The constructor is private, so
 * every instance comes from one of the four factory methods, and its status is always KO, OK,
 * TIMEOUT or STOPPED.
 */
package crs.etpro.webservices.restresources.cloneoperation;

/**
 *    class that tells how a device was cloned 
 */public class CloneResult {
	
	public static final String KO="ko";
	public static final String OK="ok";
	public static final String TIMEOUT="timeout";
	public static final String STOPPED="stopped";

	private String status; 
	
	private CloneResult(String status)
	{
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
	
	public static CloneResult Ok()
	{
		return new CloneResult(OK);
	}

	public static CloneResult Timeout()
	{
		return new CloneResult(TIMEOUT);
	}
	
	public static CloneResult Ko()
	{
		return new CloneResult(KO);
	}

	public static CloneResult Stopped()
	{
		return new CloneResult(STOPPED);
	}
}
