package crs.etpro.webservices.restresources.cloneoperation;

/**
 *    class that represents current clonation status 
 */
public class CurrentClone {

	/**
	 * Status strings are sent to clients; FREE pairs with a null device and CLONING with the
	 * device given.
	 */
	public static final String FREE="free";
	public static final String CLONING="cloning";

	private String status;
	
	/* DeviceToClone espone le informazioni sul device in clonazione, non comprensive di informazioni sul clone (che sono nell'oggetto padre)*/
	private DeviceToClone cloningdevice;

	/**
	 * Private so status and device stay consistent; only free() and cloning() create instances.
	 */
	private CurrentClone(String status,  DeviceToClone cloningdevice)
	{
		this.status = status;
		this.cloningdevice = cloningdevice;
	}
	
	public DeviceToClone getCloningdevice() {
		return cloningdevice;
	}

	public String getStatus() {
		return status;
	}
	
	/**
	 * 
	 * @return a new CurrentClone with FREE status
	 */
	public static CurrentClone free()
	{
		return new CurrentClone(FREE, null);
	}
	
	/**
	 * deviceToClone is stored as given, even if null.
	 */
	public static CurrentClone cloning(DeviceToClone deviceToClone)
	{
		return new CurrentClone(CLONING, deviceToClone);

	}



}
