package crs.etpro.core.util;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.Setup;
import crs.etpro.db.table.Setup3M;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.openide.util.NbBundle;

/**
 * Classe di utilità per i dispositivi configuratori
 */
public class ConfiguratorUtils 
{
	private static ResourceBundle resource = NbBundle.getBundle("crs/etpro/core/Bundle");
	private IKnxPlantLibrary plantLibrary;
	
	public ConfiguratorUtils(IKnxPlantLibrary plantLibrary)
	{
		this.plantLibrary = plantLibrary;
	}

	public static String getConfiguratorDescription(boolean isAudioConfigurator)
	{
		if (isAudioConfigurator)
		{
			return resource.getString("LBL_AudioConfigurator_ShortDescription");
		}
		return resource.getString("LBL_Setup_ShortDescription");
	}
	
	public static String getConfiguratorDescription(Setup setup)
	{
		return getConfiguratorDescription(isAudioConfigurator(setup));
	}
	
	public static boolean isAudioConfigurator(DeviceInterface device)
	{
		// Compares type strings exactly, so case or spacing differences do not match; a null type
		// returns false.
		return "AudioConfigurator".equals(device.getDeviceInterfaceType());
	}
	
	public static boolean isByMeNotAudioConfigurator(DeviceInterface device)
	{
		return 	"Setup".equals(device.getDeviceInterfaceType()) ||
				"Setup3M".equals(device.getDeviceInterfaceType());
	}
	
	public static boolean isByMeConfigurator(DeviceInterface device)
	{
		return 	isByMeNotAudioConfigurator(device) || isAudioConfigurator(device);
	}  
	
	/**
	 * Modello di DeviceInterface: tipo :<br>
	 * 
	 * <ul>
	 *	<li>A0 - Setup<br>
	 *	<li>A5 - Setup3M
	 */
	private static final Map<Integer, String> s_deviceInterfaceTypeByDeviceType = new LinkedHashMap<Integer, String>();
	/**
	 * LinkedHashMap keeps insertion order; lookups go by the device type code.
	 */
	static 
	{
		s_deviceInterfaceTypeByDeviceType.put(Setup.CENTRALE_BYME_DEVICE_TYPE, "Setup");
		s_deviceInterfaceTypeByDeviceType.put(Setup3M.SETUP_3M_DEVICE_TYPE, "Setup3M");
	}
	
	/**
	 * Returns the deviceInterface type of the configurator that matches the id
	 * @param deviceType the dvice type of the configurator
	 * @return the deviceInterface type of the configurator
	 */
	public static String getDeviceInterfaceType(int deviceType )
	{
		// Returns null for any device type code not in the map.
		return s_deviceInterfaceTypeByDeviceType.get(deviceType);
	}
	
	/**
	 * Returns the list of User Applications running on the configurator
	 * <p>The returned list of applications is sorted in the order shown to the user (see {@link ApplicationComparator})</p>
	 * @param configurator
	 * @return
	 * @throws ModelException
	 */
	public List<ConfiguratorBean.ApplicationType> getApplications(Setup configurator) throws ModelException 
	{
		//Get the user applications running on the configurator
		//It means remove the special application from the available configurator applications ...
		List<ConfiguratorBean.ApplicationType> userApplications = new ArrayList<ApplicationType>();
		for (ApplicationType application : getModelApplication(configurator))
		{
			if (!ConfiguratorBean.ApplicationType.isASpecialApplication(application))
			{
				userApplications.add(application);
			}
		}
		
		// ENERGY_CONTROL is added here even if the model already lists it, so it could appear
		// twice.
		if (isSetup3M(configurator))
		{
			//A Setup3M configurator also runs the Energy Control application
			userApplications.add(ConfiguratorBean.ApplicationType.ENERGY_CONTROL);
		}
		
		// Sorting happens after adding, so ENERGY_CONTROL lands in its place in the order.
		orderForUserView(userApplications);
		
		return userApplications;
	}

	/**
	 * Order the application in order to put them in a way understandable to the user
	 * @param userApplications
	 */
	private void orderForUserView(List<ApplicationType> userApplications) 
	{
		Collections.sort(userApplications, new ApplicationComparator());
		
	}

	/**
	 * Returns the applications that run on the setup as they are taught by the model
	 * @param configurator
	 * @return
	 * @throws ModelException 
	 */
	private Set<ApplicationType> getModelApplication(Setup configurator) throws ModelException 
	{
		Address configuratorAddress = new Address(configurator.getPhysicalAddress());
		return plantLibrary.getApplications(configuratorAddress);
	}
	
	/**
	 * Whether the configurator is a Setup3M or not
	 * @param configurator
	 * @return
	 */
	private boolean isSetup3M(Setup configurator) 
	{
		return "Setup3M".equals(configurator.getDeviceInterfaceType());
	}
	
	/**
	 * Comparator class that holds the logic of the order for the user view
	 */
	private class ApplicationComparator implements Comparator<ApplicationType> 
	{
		/**
		 * Ranks 1 to 8 set the order shown to the user, with AUTOMATION first and GLOBAL_SCENE
		 * last.
		 */
		private final Map<ApplicationType, Integer> appMap = new EnumMap<ApplicationType, Integer>(ApplicationType.class);
	
		public ApplicationComparator() 
		{
			//The applications are shown to the user with the following order
			appMap.put(ApplicationType.AUTOMATION, 1);
			appMap.put(ApplicationType.LOAD_MANAGER, 2);
			appMap.put(ApplicationType.CLIMATE, 3);
			appMap.put(ApplicationType.AUDIO, 4);
			appMap.put(ApplicationType.ENERGY_CONTROL, 5);
			appMap.put(ApplicationType.SAI, 6);
			appMap.put(ApplicationType.LOCAL_SCENE, 7);
			appMap.put(ApplicationType.GLOBAL_SCENE, 8);
		}

		@Override
		public int compare(ApplicationType o1, ApplicationType o2) 
		{
			// A type not in the map gives a null rank, and compareTo then throws a
			// NullPointerException during the sort.
			Integer id1 = appMap.get(o1);
			Integer id2 = appMap.get(o2);
			return id1.compareTo(id2);
		}
	}
}
