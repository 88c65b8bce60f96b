/*
 * Wraps the flag byte of a connect request as an immutable value, where bit 0 asks to take over a
 * session whose client is away.
 */
package crs.etpro.launcher.protocol.messages;

public class ConnectFlags {
	private static final int HIJACK_MASK = 1;
	
	private byte flagMask;

	public ConnectFlags() {
		this((byte)0);
	}
	
	public ConnectFlags(byte flagMask) {
		this.flagMask = flagMask;
	}
	
	/**
	 * Sets bit 0 on a new instance and keeps the other bits, so a mask of 2 becomes 3, and a
	 * second call changes nothing.
	 */
	public ConnectFlags withHijack() {
		return new ConnectFlags((byte)(this.flagMask | HIJACK_MASK));	
	}
	
	public boolean isHijack() {
		return (flagMask & HIJACK_MASK) != 0; 
	}

	public byte toByte() {
		return flagMask;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + flagMask;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConnectFlags other = (ConnectFlags) obj;
		if (flagMask != other.flagMask)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ConnectFlags [flagMask=" + flagMask + "]";
	}
	
	
}
