/*
 * Puts the handlers for catalog devices that need special treatment behind one object, forwarding
 * each query to the matching handler and exposing the handlers themselves. The factorized-field
 * and not-exactly-bound-channel handlers are static, so all instances share them. The polymorphic
 * function-block and customized-properties handlers are built per instance from the persistent
 * plants and index offset handler passed in. Two checks need no handler: the current sensor is
 * recognized by its exact device name, and the IR receiver by a static helper.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.IKnxIndexOffsetHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.DeviceBean;

/**
 * Handles the peculiarities of Vimar's KNX catalog devices that do not strictly
 * adhere to the KNX standard catalog items.
 */
public class AnomalousDevicesHandlerImpl
					implements IAnomalousDevicesHandler
{

	/**
	 * Built once at class load and shared by every instance of this handler.
	 */
	static IFactorizedDptFieldsHandler m_factorizedDptFieldsHandler = new FactorizedDptFieldsHandlerImpl();
	static INotExactlyBindedChannelsHandler m_notExactlyBindedChannelsHandler = new NotExactlyBindedChannelsHandlerImpl();
	/**
	 * Per instance, assigned in the constructor.
	 */
	IPolymorphicFbsHandler m_polymorphicFbsHandler;
	/**
	 * Per instance, unlike the static handlers above.
	 */
	IByMeCustomizedPropertiesHandler m_propertiesHandler;
		
	public AnomalousDevicesHandlerImpl(IKnxPersistentPlants persistentPlants, IKnxIndexOffsetHandler indexOffsetHandler)
	{
		m_polymorphicFbsHandler = new PolymorphicFbsHandlerImpl(persistentPlants, indexOffsetHandler);
		m_propertiesHandler = new ByMeCustomizedPropertiesHandlerImpl(indexOffsetHandler);
	}
	
	
	public IByMeCustomizedPropertiesHandler getCustomizedPropertiesHandler()
	{
		return m_propertiesHandler;
	}
	
	
	public boolean hasNotBindedChannel(DeviceBean device)
	{
		return m_notExactlyBindedChannelsHandler.hasNotBindedChannel(device);
	}
	
	
	public INotExactlyBindedChannelsHandler getNotExactlyBindedChannelsHandler()
	{
		return m_notExactlyBindedChannelsHandler;
	}
	
	
	public boolean isFactorizedDptField(String fbName, String dptName, String fieldName)
	{
		return m_factorizedDptFieldsHandler.isFactorizedDptField(fbName, dptName, fieldName);
	}
	
	
	public IFactorizedDptFieldsHandler getFactorizedDptFieldsHandler()
	{
		return m_factorizedDptFieldsHandler;
	}
	
	
	public boolean hasPolymorphicFbs(DeviceBean device)
	{
		return m_polymorphicFbsHandler.hasPolymorphicFbs(device);
	}
	
	
	public IPolymorphicFbsHandler getPolymorphicFbsHandler()
	{
		return m_polymorphicFbsHandler;
	}
	

	public boolean isSensoreCorrente(DeviceBean device)
	{
		// Exact, case-sensitive name match; a null device name gives false.
		return "ConvimarSensoreCorrente".equals(device.getName());
	}
	
	
	public boolean isRicevitoreIR(DeviceBean device)
	{
		return RicevitoreIR_Helper.isRicevitoreIR(device);
	}
	

}
