package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.utils.tuple.Pair;

import java.util.List;
import java.util.Set;

/**
 * Persistence layer storing data required to other model layers to reconstruct
 * context information related to audio management (receivers groups and audio zones).
 **/
public interface IAudioPersistence {

/**
 * Change the index of the master device for the group identified by
 * 'configuratorKey' and 'groupKey'.
 * @param configuratorKey the key identifying the global configurator domain of the group
 * @param groupKey the group identifier in the set of the receivers groups on the configurator defined by 'configuratorKey'
 * @param newMasterIndex the index of the new master
 * @throws PersistenceException whenever something bad happens during this store process
 */
  public void changeReceiversMaster(int configuratorKey, int groupKey, int newMasterIndex) throws PersistenceException;


/**
 * Return the number of audio channels associated with 'zoneIndex' for the device
 * identified by 'configuratorKey'
 * @param configuratorKey
 * @param zoneIndex
 * @return
 * @throws PersistenceException 
 */
  public int loadAudioChNum(int configuratorKey, int zoneIndex) throws PersistenceException;


  /**
   * Return the audio zone identified by 'zoneKey'.
   * @param zoneKey the key which identifies a zone in persistence
   * @return the loaded zone
   */
  public AudioZoneBean loadAudioZone(int zoneKey) throws PersistenceException;


  /**
   * Stores an audio zone. The bean structure contains all information which
   * must be known about an audio zone.
   * 
   * @param zone the zone data bean
   * @return the zoneKey to locate it in the persistence area
   * @throws PersistenceException 
   */
  public int storeAudioZone(AudioZoneBean zone) throws PersistenceException;


  /**
   * <p>Load the list of {@link Pair} that describes the functional blocks constituting
   *    the receivers group identified by 'configuratorKey' and 'groupKey'.</p>
   * @param configuratorKey the key identifying the global configurator domain of the group
   * @param groupKey the group identifier
   * @return List of {@link Pair} describing all the functional blocks associated with that index and configurator key
   * @throws PersistenceException whenever something bad happens during this transaction
   */
  public List<Pair<KnxDeviceKey, Integer>> loadFunctionalBlocks(int configuratorKey, int groupKey) throws PersistenceException;


  /**
   * <p>Starting from a configurator, return the list of the free zone indices.</p>
   * 
   * @param configuratorKey the key identifying the global configurator domain of the group.
   * @return the free zone indices
   * @throws PersistenceException 
   */
  public List<Integer> calculateFreeZoneIndexes(int configuratorKey) throws PersistenceException;

  
  /**
   * Given a group key, fetch the associated index.
   *
   * @param configuratorKey
   * @param groupKey the key used to identify this group in the general receiver groups table
   * @return the index associated to this group
   * @throws PersistenceException 
   */
  public int findGroupIndexKey(int configuratorKey, int groupKey) throws PersistenceException;


  /**
   * Calculate the set of the available audio channel IDs from persistence for
   * a configurator.
   * @param configuratorKey the key identifying this configurator set
   * @return the calculated set of available channel IDs.
   * @throws PersistenceException 
   */
  public Set<Integer> findAllAudioChannels(int configuratorKey) throws PersistenceException;


  /**
   * Remove an audio zone from persistence, given its key.
   * @param zoneKey the key which identifies a zone in persistence
   * @throws PersistenceException 
   */
  public void removeAudioZone(int zoneKey) throws PersistenceException;


} //end of IAudioPersistence
