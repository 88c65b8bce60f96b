package crs.etpro.audio.controllers;

import crs.etpro.audio.beans.AudioZoneConfigurationBean;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.AudioChannelsMismatchModelException;
import crs.etpro.model.knx.peculiardevices.audio.ConfiguratorMismatchModelException;
import crs.etpro.model.knx.peculiardevices.audio.IAudioObserver;
import crs.etpro.model.knx.peculiardevices.audio.InvalidReceiversGroupModelException;

import java.util.List;

/**
 * This is the interface of the audio zone controller. Methods and features are
 * demanded to it. It mainly uses audio zone controller interface of the model.
 * It provides a convenient way to synchronize some methods type.
 * 
 */
public interface IAudioZoneController {
	/**
	 * Returns an int, presumably the index of the new zone; no active channel is given here,
	 * unlike the overload below.
	 */
	public int createZone (int audioAddress, int numberofChannels,
		IAudioObserver receiversGroupController)
		throws InvalidReceiversGroupModelException,
			ApplicationLibrariesException, PersistenceException;

	/**
	 * Same as above but also sets the channel active on creation; note the argument order differs
	 * from the other overload, so swapping audioAddress and activeChannel still compiles.
	 */
	public int createZone (int activeChannel, int audioAddress,
		int numberofChannels, IAudioObserver receiversGroupController)
		throws InvalidReceiversGroupModelException,
			ApplicationLibrariesException, PersistenceException;

	/**
	 * @param numChannels The number of channels used by a physical device
	 * @return A list of available zone indexes
	 */
	public List<Integer> calculateFreeZoneIndexes (int numChannels)
		throws PersistenceException;

	/**
	 * Methods used to manage an audio zone
	 */
	public void setVolume (int zoneIndex, int newVolume)
		throws PersistenceException, DeviceNotFoundException, DPTypeException, ApplicationLibrariesException;

	/**
	 * Reads the current volume of the zone at zoneIndex.
	 */
	public int getVolume (int zoneIndex) throws PersistenceException,
		DeviceNotFoundException, DPTypeException, ApplicationLibrariesException;

	/**
	 * Switch on and switch off declare the same exceptions in different order; callers must handle
	 * all four either way.
	 */
	public void switchOn (int zoneIndex)
		throws PersistenceException, DPTypeException, DeviceNotFoundException, ApplicationLibrariesException;

	public void switchOff (int zoneIndex)
		throws PersistenceException, DeviceNotFoundException, DPTypeException, ApplicationLibrariesException;

	public boolean isOn (int zoneIndex) throws PersistenceException,
		DeviceNotFoundException, DPTypeException, ApplicationLibrariesException;

	/**
	 * The channel is a byte, so callers pass values that fit in a signed byte.
	 */
	public void setActuallyActiveChannel (int zoneIndex, byte newChannel)
		throws PersistenceException, DeviceNotFoundException, DPTypeException, ApplicationLibrariesException;

	public byte getActuallyActiveChannel (int zoneIndex)
		throws PersistenceException,
			DeviceNotFoundException, ApplicationLibrariesException, DPTypeException;

	/**
	 * Propagates the zone's current configuration to its receivers groups; the overload below
	 * takes the configuration explicitly.
	 */
	public void propagateZoneConfiguration (int zoneIndex,
		IAudioObserver receiversGroupController)
		throws PersistenceException,
			ApplicationLibrariesException,
			InvalidReceiversGroupModelException, AudioChannelsMismatchModelException;

	/**
	 * This method propagates an audio zone configuration to all RGs contained
	 * in a zone.
	 * 
	 * @param zoneIndex
	 *        The zone index of which you're interested to propagate a
	 *        configuration
	 * @param zoneConfiguration
	 *        The configuration you want to propagate to the RG configurators
	 * @param receiversGroupController
	 *        An object which acts as an intermediary between the RG
	 *        configurator command interfaces (the views, probably) and the
	 *        RG-specific configurator controller
	 * @throws PersistenceException
	 * @throws AudioChannelsMismatchModelException 
	 */
	public void propagateZoneConfiguration (int zoneIndex,
		AudioZoneConfigurationBean zoneConfiguration,
		IAudioObserver receiversGroupController)
		throws PersistenceException,
			ApplicationLibrariesException,
			InvalidReceiversGroupModelException, AudioChannelsMismatchModelException;

	/**
	 * Binds a receivers group to the zone; throws on a configurator that does not match the zone.
	 */
	public void bindReceiversGroup (int zoneIndex, int receiversGroupAddress,
		int externalAddress, IAudioObserver receiversGroupController)
		throws InvalidReceiversGroupModelException,
			ConfiguratorMismatchModelException, PersistenceException, ApplicationLibrariesException;

	/**
	 * Pushes volume, active channel and transmitter in one call instead of separate setters.
	 */
	public void synchPropagateZoneConfiguration (int zoneIndex, int newVolume,
		int activeChannel, KnxDeviceKey transmitterKey, int numChannels)
		throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException,
			PersistenceException;

	/**
	 * Declares no checked exceptions, unlike the other zone operations, so callers get no
	 * compile-time failure signal here.
	 */
	public void removeZone (int zoneIndex, int numChannels,
		IAudioObserver receiversGroupController);

	/**
	 * The observer parameter here is named zoneController though its type matches the
	 * receiversGroupController of the other methods.
	 */
	public void unbindReceiversGroup (int zoneIndex, int addr,
		IAudioObserver zoneController)
		throws PersistenceException, ApplicationLibrariesException;
}
