package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.knx.KnxDeviceKey;

import java.util.HashSet;
import java.util.Set;

/**
 * Entity grouping together all data associated to a zone:
 * <ul><li>its key in persistence;</li>
 * <li>the zone index in the KNX bus;</li>
 * <li>the zone's allowed active channels;</li>
 * <li>the receivers group associated to this zone;</li>
 * <li>the master receiver of the group;</li>
 * <li>the zone's configuration as a ZoneConfigurationBean.</li></ul>
 * By default, it is created with an empty configuration and no receivers group.
 */
public class AudioZoneBean {

  // ***************************************************************************
  //                               --- Field(s) ---
  // ***************************************************************************

  public static final int UNDEFINED_ZONE_KEY = -1;
  /**
   * Negative values mark a zone with no receivers group bound.
   */
  public static final int UNDEFINED_GROUP_KEY = -1;
  public static final int UNDEFINED_GROUP_INDEX = -1;
  /**
   * Zone index zero marks a zone not bound to any index on the bus; buildUnbinded uses it.
   */
  public static final int UNBINDED_ZONE_INDEX = 0;

  // ***************************************************************************
  //                         --- Non-static field(s) ---
  // ***************************************************************************

  public int m_audioZoneKey = UNDEFINED_ZONE_KEY;

  protected int m_configuratorKey;

  protected int m_zoneIndex;

  /**
   * Stored by reference as passed, so later changes by the caller show through here; the getter
   * hands out a copy instead.
   */
  protected Set<Integer> m_allowedActiveChannels;

  // Group relation
  protected int m_relatedReceiversGroupKey = UNDEFINED_GROUP_KEY;
  protected int m_relatedReceiversGroupIndex = UNDEFINED_GROUP_INDEX;
  /**
   * Starts as the null device key, not a Java null, so a zone with no group still has a key to
   * compare.
   */
  protected KnxDeviceKey m_masterReceiverKey = KnxDeviceKey.newNull();

  // Configuration
  protected ZoneConfigurationBean m_confBean;

  // ***************************************************************************
  //                           --- Constructor(s) ---
  // ***************************************************************************

  public AudioZoneBean(int audioZoneKey, int configuratorKey, int zoneIndex, Set<Integer> allowedActiveChannels, int relatedReceiversGroupKey, int relatedReceiversGroupIndex, KnxDeviceKey masterReceiverKey) {
    // The persistence key is set after chaining, overwriting UNDEFINED_ZONE_KEY.
    this(configuratorKey, zoneIndex, allowedActiveChannels, relatedReceiversGroupKey, relatedReceiversGroupIndex, masterReceiverKey);
    m_audioZoneKey = audioZoneKey;
  } // end of full constructor
  
  public AudioZoneBean(int configuratorKey, int zoneIndex, Set<Integer> allowedActiveChannels, int relatedReceiversGroupKey, int relatedReceiversGroupIndex, KnxDeviceKey masterReceiverKey) {
    this(configuratorKey, zoneIndex, allowedActiveChannels);
    m_relatedReceiversGroupKey = relatedReceiversGroupKey;
    m_relatedReceiversGroupIndex = relatedReceiversGroupIndex;
    m_masterReceiverKey = masterReceiverKey;
  } // end of new zone constructor
  
  /**
   * Group key and index stay undefined and the master stays the null key; the configuration is
   * always a fresh bean.
   */
  public AudioZoneBean(int configuratorKey, int zoneIndex, Set<Integer> allowedActiveChannels) {
    m_confBean = new ZoneConfigurationBean();
    
    m_configuratorKey = configuratorKey;
    m_zoneIndex = zoneIndex;
    m_allowedActiveChannels = allowedActiveChannels;
  } // end of base constructor

  // ***************************************************************************
  //                            --- Getter(s) ---
  // ***************************************************************************
  
  /**
   * kb zone ID == persistence zone key
   */
  public int getAudioZoneKey() {
    return m_audioZoneKey;
  } // end of getAudioZoneKey
  
  public void setAudioZoneKey(int audioZoneKey) {
    m_audioZoneKey = audioZoneKey;
  } // end of setAudioZoneKey
  
  public int getConfiguratorKey() {
    return m_configuratorKey;
  } // end of getConfiguratorKey
  
  /**
   * Information regarding the index of the zone in the knx bus
   */
  public int getZoneIndex() {
    return m_zoneIndex;
  }
  
  public Set<Integer> getAllowedActiveChannels() {
    // Throws NullPointerException if the set was null, because HashSet copies through the
    // collection.
    return new HashSet<>(m_allowedActiveChannels);
  } // end of getAllowedActiveChannels

  public int getRelatedReceiversGroupKey() {
    return m_relatedReceiversGroupKey;
  } // end of getRelatedReceiversGroupKey

  public int getRelatedReceiversGroupIndex() {
    return m_relatedReceiversGroupIndex;
  } // end of getRelatedReceiversGroupIndex
  
  public ZoneConfigurationBean getConfBean() {
    return m_confBean;
  } // end of getConfBean
  
  public KnxDeviceKey getMasterReceiver() {
    return m_masterReceiverKey;
  } // end of getMasterReceiver

  // ***************************************************************************
  //                            --- Setter(s) ---
  // ***************************************************************************

  /**
   * Update the channels allowed to be active for this zone
   * @param allowedActiveChannels
   */
  public void setAllowedActiveChannels(Set<Integer> allowedActiveChannels) {
    // Replaces the stored reference without copying.
    m_allowedActiveChannels = allowedActiveChannels;
  } // end of setAllowedActiveChannels
  
  /**
   * Set the configuration object related to this zone, used to store both
   * values and configuration options which exist only in the context of the
   * application
   * @param confBean 
   */
  public void setConfBean(ZoneConfigurationBean confBean) {
    m_confBean = confBean;
  } // end of setConfBean
  
  /**
   * Update the receivers group key and index related to this zone.
   * The master receiver is not changed (@see setMasterReceiver).
   * @param newReceiversGroupKey
   * @param newReceiversIndexPart 
   */
  public void setReceiversGroup(int newReceiversGroupKey, int newReceiversIndexPart) {
    // Does not touch the master receiver, so key, index and master can briefly disagree until
    // setMasterReceiver is called.
    m_relatedReceiversGroupKey = newReceiversGroupKey;
    m_relatedReceiversGroupIndex = newReceiversIndexPart;
  } // end of setReceiversGroup

  /**
   * Change the master receiver of this object. Secure and transactional management of this
   * field must be implied by the logic using this model object. (@see setReceiversGroup)
   * @param masterReceiverKey the new master receiver's key
   */
  public void setMasterReceiver(KnxDeviceKey masterReceiverKey) {
    m_masterReceiverKey = masterReceiverKey;
  } // end of setMasterReceiver

  /**
   * Clears key, index and master together, leaving no stale master on a group-free zone.
   */
  public void resetReceiversGroup() {
    setReceiversGroup(UNDEFINED_GROUP_KEY, UNDEFINED_GROUP_INDEX);
    setMasterReceiver(KnxDeviceKey.newNull());
  } //end of resetReceiversGroup

  
  // ***************************************************************************
  //                             --- Utility(ies) ---
  // ***************************************************************************
  public AudioZoneBean buildUnbinded(Set<Integer> allAvailableAudioChannels) {
    // Keeps the persistence and configurator keys but unbinds the zone and lets it use every given
    // channel; the configuration is not carried over and starts fresh.
    return new AudioZoneBean(getAudioZoneKey(), getConfiguratorKey(), UNBINDED_ZONE_INDEX, allAvailableAudioChannels, UNDEFINED_GROUP_KEY, UNDEFINED_GROUP_INDEX, KnxDeviceKey.newNull());
  } //end of buildUnbinded

  // ***************************************************************************
  //                       --- Overloaded Object(s) ---
  // ***************************************************************************
  
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    } //end if passed a null instance
    if (getClass() != obj.getClass()) {
      return false;
    } //end 'not the same type' condition
    final AudioZoneBean other = (AudioZoneBean) obj;
    if (this.m_audioZoneKey != other.m_audioZoneKey) {
      return false;
    } //end if audio zone key not equal
    if (this.m_configuratorKey != other.m_configuratorKey) {
      return false;
    } //end if configurator key not equal
    if (this.m_zoneIndex != other.m_zoneIndex) {
      return false;
    } //end if zone index not equal
    // A shared reference, including both null, counts as equal; otherwise Set.equals compares
    // contents.
    if (this.m_allowedActiveChannels != other.m_allowedActiveChannels && (this.m_allowedActiveChannels == null || !this.m_allowedActiveChannels.equals(other.m_allowedActiveChannels))) {
      return false;
    } //end if allowed channels not equal
    if (this.m_relatedReceiversGroupKey != other.m_relatedReceiversGroupKey) {
      return false;
    } //end if related group key not equal
    if (this.m_relatedReceiversGroupIndex != other.m_relatedReceiversGroupIndex) {
      return false;
    } //end if related group index not equal
    // m_confBean takes no part in equality or hashing, so zones differing only in configuration
    // are equal.
    if (this.m_masterReceiverKey != other.m_masterReceiverKey && (this.m_masterReceiverKey == null || !this.m_masterReceiverKey.equals(other.m_masterReceiverKey))) {
      return false;
    } //end if master key not equal
    return true;
  } //end of equals

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares, keeping the two consistent; the int arithmetic may
    // overflow and wrap, which is harmless here.
    int hash = 7;
    hash = 83 * hash + this.m_audioZoneKey;
    hash = 83 * hash + this.m_configuratorKey;
    hash = 83 * hash + this.m_zoneIndex;
    hash = 83 * hash + (this.m_allowedActiveChannels != null ? this.m_allowedActiveChannels.hashCode() : 0);
    hash = 83 * hash + this.m_relatedReceiversGroupKey;
    hash = 83 * hash + this.m_relatedReceiversGroupIndex;
    hash = 83 * hash + (this.m_masterReceiverKey != null ? this.m_masterReceiverKey.hashCode() : 0);
    return hash;
  } //end of hashCode

  @Override
  public String toString() {
    return "AudioZoneBean{" + "m_audioZoneKey[" + m_audioZoneKey + "], m_configuratorKey [" + m_configuratorKey + "], m_zoneIndex[" + m_zoneIndex + "], m_allowedActiveChannels " + m_allowedActiveChannels + ", m_relatedReceiversGroupKey[" + m_relatedReceiversGroupKey + "], m_relatedReceiversGroupIndex[" + m_relatedReceiversGroupIndex + "], m_masterReceiverKey[" + m_masterReceiverKey + "]; configuration is " + m_confBean + '}';
  }

} //end of AudioZoneBean
