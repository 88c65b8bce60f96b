package crs.etpro.db.soundsystem;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@TableKey(name = "idAudioZone")
public final class AudioZone implements IGenericRecord, Cloneable {

	// Allowed audio channel constants
	
	/** Min audio channel number allowed */
	public static final int MIN_AUDIO_CHANNEL_NUM = 0;

	/** Max audio channel number allowed */
	public static final int MAX_AUDIO_CHANNEL_NUM = 3;

	

    /**
     * The Priority values for an Audio Zone
     */
    public static enum Priority {

        /**
         * Each constant's value equals its ordinal, which valueOf(int) and the type handler rely
         * on.
         */
        MIN(0), LOW(1), HI(2), MAX(3);

        private final int m_value;

        Priority(int value) {
            this.m_value = value;
        }

        public int value() {
            return m_value;
        }

        public static Priority valueOf(int priority) {
            // Indexes by ordinal, so any int outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            return values()[priority];
        }

    }

	/** Zone identifier */
	private Integer idAudioZone = 0;
	
	/** Index of this audio zone between 0 and n(# audio zones - 1) */
	private int zoneIndex = 0;
	
	/** AudioZone Priority - (contains number of allowed streams) */
	private Priority priority = Priority.MIN;
	
	/** Bit mask of the allowed audio channels (bit n set = channel n allowed) */
	private int chActive = 0;
	
	/** the time interval of zone audio is off (in seconds) */
	private int sleepTime = 0; 
	
	/** max level of speakers in zone (avoid annoy) */
	private int maxVol = 0; 
	
	/** max level when on */
	private int maxVolPwrOn = 0; 
	
	/** max level during call */
	private int maxVolCall = 0; 
	
	/** max level when mute */
	private int maxVolMute = 0; 
	
	/** Reference to the source receivers group whose devices are grouped into this audio zone */
	private GroupDescription receiversGroup;
	/**
	 * Read only through getIdReceiversGroupDescription; no setter here sets it, and it is not kept
	 * in step with receiversGroup.
	 */
	private Integer idGroupDescription;
	
	/** Reference to the master receive device for this audio zone. */ 
	private DeviceDescription master;
	
	/**
     * Audio Zone generic constructor. 
     */
	public AudioZone() {
	}
	  
    /**
     * @return the idAudioZone
     */
    public Integer getIdAudioZone() {
        return idAudioZone;
    }

    /**
     * 
     * @param id the idAudioZone to set
     * @return this instance
     */
	public AudioZone setIdAudioZone(Integer id) {
		idAudioZone = id;
		return this;
	}
	
	/**
	 * Give the configurator receivers group associated to this zone.
	 * 
	 * @return 	the receivers group or null if there isn't one
	 */
	public GroupDescription getReceiversGroup() {
		return receiversGroup;
	}
	
	
    /**
     *
     * This method is for the service layer that manages the Audio Zones.
     *
     * @param receiversGroup Group Description of the receiversGroup of the Zone
     */
    public void setReceiversGroup(GroupDescription receiversGroup) {
        this.receiversGroup = receiversGroup;
    }
    
    /**
     *
     * This method is used for the queries.
     *
     * @return
     */
    public Integer getIdReceiversGroupDescription() {
        return this.idGroupDescription;
    }
        
    /**
     * It is the master receiver that listens the incoming audio stream.
     * @return 
     */
    public DeviceDescription getMaster() {
		return master;
	}

    /**
     * 
     * @param masterReceiver audio receiver managed as the speaker of the zone
     */
    public void setMaster(DeviceDescription masterReceiver) {
		this.master = masterReceiver;
	}
    
	/**
	 * @return the zoneIndex
	 */
	public int getZoneIndex() {
		return zoneIndex;
	}

	/** 
	 * @param zoneIndex the zoneIndex to set
	 */
	public void setZoneIndex(int zoneIndex) {
		this.zoneIndex = zoneIndex;
	}

	/**
	 * @return the priority
	 */
	public Priority getPriority() {
		return priority;
	}

	/**
	 * @param priority the priority to set
	 */
	public void setPriority(Priority priority) {
		this.priority = priority;
	}

    /**
     * @return Active channel as a bit mask of audio channel numbers (see {@link #MIN_AUDIO_CHANNEL_NUM} and {@link #MAX_AUDIO_CHANNEL_NUM})
     */
    public int getChActive() {
        return chActive;
    }

    /**
     * @param chActive the active channel to set + (see {@link #MIN_AUDIO_CHANNEL_NUM} and {@link #MAX_AUDIO_CHANNEL_NUM}).
     */
    public void setChActive(int chActive) {
        this.chActive = chActive;
    }

	/**
	 * @return A list of all allowed audio channels: 0 to 3.
	 */
	public List<Integer> getAllowedAudioChannels() {

		// convert channels active to a list of active channel numbers
		List<Integer> chNums = new ArrayList<Integer>();
		// Only bits 0 to 3 are examined, so higher bits in chActive are ignored; e.g. 0b1010 gives
		// [1, 3].
		for (int ch = chActive, i = MIN_AUDIO_CHANNEL_NUM; i <= MAX_AUDIO_CHANNEL_NUM; i++, ch >>= 1) {
			if ((ch & 1) == 1) {
				chNums.add(i);
			}
		}

		return chNums;
	}

	/**
	 * Set allowed audio channels.
	 */
	public void setAllowedAudioChannels(List<Integer> chNums) {

		// erase current channel info
		chActive = 0;

		// add each channel number in parameter
		for (Integer chNum : chNums) {
			// Channel numbers are not range-checked here; a null element throws on unboxing.
			addAllowedAudioChannel(chNum);
		}
	}

	/**
	 * Enable the given audio channel as allowed.
	 * 
	 * @param chNum
	 *            A channel number.
	 */
	public void addAllowedAudioChannel(int chNum) {
		int chBit = calculateChBit(chNum);
		chActive |= chBit;
	}

	/**
	 * Calculate the channel bit for the bitmask that updates the chActive
	 * variable, using the 2^chNum formula. 
	 * 
	 * @param chNum A channel number
	 * @return The bit to be used in the composition of the bitmask
	 */
	public int calculateChBit(int chNum) {
		// e.g. channel 2 gives 4. Java masks the shift to 5 bits, so 33 gives the same bit as 1.
		return 1 << chNum;
	}

	/**
	 * Remove the channel number from allowed channels.
	 * 
	 * @param chNum
	 *            A channel number.
	 */
	public void removeAllowedAudioChannel(int chNum) {
		int chBit = calculateChBit(chNum);
		// Masking to 0xF clears all bits above channel 3 along with the removed channel, e.g. 0x13
		// minus channel 0 gives 0x2.
		chBit = (~chBit) & 0xF;
		chActive &= chBit;
	}

	/**
	 * @return the sleepTime
	 */
	public int getSleepTime() {
		return sleepTime;
	}

	/**
	 * @param sleepTime the sleepTime to set
	 */
	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}

	/**
	 * @return the maxVol
	 */
	public int getMaxVol() {
		return maxVol;
	}

	/**
	 * @param maxVol the maxVol to set
	 */
	public void setMaxVol(int maxVol) {
		this.maxVol = maxVol;
	}

	/**
	 * @return the maxVolPwrOn
	 */
	public int getMaxVolPwrOn() {
		return maxVolPwrOn;
	}

	/**
	 * @param maxVolPwrOn the maxVolPwrOn to set
	 */
	public void setMaxVolPwrOn(int maxVolPwrOn) {
		this.maxVolPwrOn = maxVolPwrOn;
	}

	/**
	 * @return the maxVolCall
	 */
	public int getMaxVolCall() {
		return maxVolCall;
	}
	
	/**
	 * @param maxVolCall the maxVolCall to set
	 */
	public void setMaxVolCall(int maxVolCall) {
		this.maxVolCall = maxVolCall;
	}

	/**
	 * @return the maxVolMute
	 */
	public int getMaxVolMute() {
		return maxVolMute;
	}

	/**
	 * @param maxVolMute the maxVolMute to set
	 */
	public void setMaxVolMute(int maxVolMute) {
		this.maxVolMute = maxVolMute;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// Unboxes idAudioZone, so a null id, possible through the setter, throws
		// NullPointerException.
		hash = 37 * hash + this.idAudioZone;
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof AudioZone)) {
			return false;
		}
		// Zones are equal when ids match; two unsaved zones with the default id 0 compare equal.
		return Objects.equals(this.idAudioZone, ((AudioZone) obj).idAudioZone);
	}

	@Override
	public AudioZone clone() {
		try {
			// Shallow: group and master references are shared with the original.
			return (AudioZone) super.clone();
		} catch (CloneNotSupportedException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Check channel number that must be within allowed range.
	 * 
	 * @param chNum The channel number to check
	 * @throws IllegalArgumentException If the range is not valid
	 */
	public static void checkChNum(int chNum) throws IllegalArgumentException {
		// Bounds are inclusive: 0 to 3 pass; other methods here do not call this check.
		if (chNum < MIN_AUDIO_CHANNEL_NUM || chNum > MAX_AUDIO_CHANNEL_NUM) {
			throw new IllegalArgumentException("found chNum ["
					+ chNum
					+ "]; expected in range [" + MIN_AUDIO_CHANNEL_NUM + ", "
					+ MAX_AUDIO_CHANNEL_NUM + "].");
		}
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("zoneIndex = ").append(zoneIndex).append(", ");
		sb.append("priority = ").append(priority).append(", ");
		// Printed as hex, e.g. channels 0 and 2 show as 0x5.
		sb.append("chActive = 0x").append(Integer.toHexString(chActive)).append(", ");
		sb.append("sleepTime = ").append(sleepTime).append(", ");
		sb.append("maxVol = ").append(maxVol).append(", ");
		sb.append("maxVolPwrOn = ").append(maxVolPwrOn).append(", ");
		sb.append("maxVolCall = ").append(maxVolCall).append(", ");
		sb.append("maxVolMute = ").append(maxVolMute);
		return sb.toString();
	}

}
