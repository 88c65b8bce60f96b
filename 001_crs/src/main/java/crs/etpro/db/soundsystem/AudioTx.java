package crs.etpro.db.soundsystem;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;

import java.util.HashSet;
import java.util.Set;

@TableKey(name = "idAudioTx")
public class AudioTx extends DeviceDescription implements IGenericRecord, Cloneable {
    public static final String AUDIO_TX_TYPE = "AudioTx";

	/** transmitter number; must be 0 in ET */
	int audioChNum;
    
    /**
     * The id = 0 (Default)
     * */
    Integer channelInfo;
	
	/**
	 * The receivers group to which the transmitter is associated
	 */	
	GroupDescription groupDescription;
	
	/**
	 * Transmitter flags 
	 */
	byte flags;
	
	/** Set of device type that is audio transmitter & remote control at the same time (dual) */
	public static Set<Integer> AUDIO_TX_REMOTE_CONTROL_TYPES = new HashSet<>();

	/** Remote control true value (on, 1) */
	public static byte REMOTE_CONTROL_TRUE_VALUE = 1;
	
	/** Remote control false value (off, 0) */
	public static byte REMOTE_CONTROL_FALSE_VALUE = 0;

	// Init builtin audio transmitter - remote control types
	static {
		// Device type 155 is registered as both transmitter and remote control; the set is public
		// and mutable, so other code can add to it.
		AUDIO_TX_REMOTE_CONTROL_TYPES.add(155);
	}
	
	/**
	 * Constructor
	 */
	public AudioTx() {
		super();
		// Fixes the interface type, so every instance is typed as an audio transmitter from
		// construction on.
		super.setDeviceInterfaceType(AUDIO_TX_TYPE);
		audioChNum = 0;
		flags = 0;
	}

	// Getter / Setter
	///////////////////////////////////////////////
	
	public Integer getIdAudioTx() {
		// The table key idAudioTx is stored in the inherited id, not in a separate field.
		return super.getId();
	}

	public void setIdAudioTx(Integer id) {
		super.setId(id);
	}

	public int getAudioChNum() {
		return audioChNum;
	}

	public void setAudioChNum(int audioChNum) {
		this.audioChNum = audioChNum;
	}

    public Integer getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(Integer channelInfo) {
        this.channelInfo = channelInfo;
    }

	public GroupDescription getGroupDescription() {
		return groupDescription;
	}


	public byte getFlags() {
		return flags;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}
	
	
	// Utility methods
	///////////////////////////////////////////////
	
	/**
	 * Shallow clone of this audio transmitter object.
	 */
	@Override
	public AudioTx clone() {
		// Shallow: groupDescription and channelInfo stay shared with the original.
		return (AudioTx) super.clone();
	}
	
	@Override
	protected void update(DeviceInterface newDev) {
		super.update(newDev);
		// Throws ClassCastException if newDev is not an AudioTx.
		AudioTx dev = (AudioTx) newDev;
		audioChNum = dev.audioChNum;
		flags = dev.flags;
		// channelInfo is not copied from newDev and keeps its previous value.
		groupDescription = dev.groupDescription;
	}

	/**
	 * Converts this audio transmitter in a readable string. 
	 */
	@Override
	public String toString() {
		// Fields other than audioChNum and flags, such as the group, are left out of the text.
		StringBuffer sb = new StringBuffer( super.toString() );
		sb.append(" audioChNum = ").append(audioChNum);
		sb.append(" flags = ").append(flags);
		return sb.toString();
	}
	
}   // end class
