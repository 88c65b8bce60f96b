/*
 * Length-prefixed string encoding: one length byte followed by the string's bytes in the platform
 * default charset, capped at 32 bytes.
 */
package crs.etpro.launcher.protocol;

import crs.etpro.launcher.utils.ByteUtils;

import java.security.InvalidParameterException;
import java.util.Arrays;

public class SerializedString {
    
    public static final int MAXIMUM_LENGHT = 32;
    
    private byte[] stringBytes;

    public SerializedString(String string) {
        stringBytes = string.getBytes();
        // The cap applies to encoded bytes, not characters, so a multi-byte character counts more
        // than once toward the 32.
        if(stringBytes.length > MAXIMUM_LENGHT){
            throw new InvalidParameterException("string longer then the allowed maximum size");
        }
    }

    public byte[] toBytes() {
        byte[] serializedBytes = new byte[stringBytes.length + 1];
        serializedBytes[0] = ByteUtils.uintByte(stringBytes.length);
        for (int i = 0; i < stringBytes.length; i++) {
            serializedBytes[i + 1] = stringBytes[i];
        }
        return serializedBytes;
    }

    public static SerializedString from(byte[] serialized){
        // Reads the first byte as the count and copies the bytes after it, so {3,'a','b','c',...}
        // yields "abc" and any trailing bytes are ignored.
        return new SerializedString(new String(Arrays.copyOfRange(serialized, 1, serialized[0] + 1)));
    }

    public String getString() {
        return new String(stringBytes);
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(stringBytes);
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
        SerializedString other = (SerializedString) obj;
        if (!Arrays.equals(stringBytes, other.stringBytes))
            return false;
        return true;
    }

    /**
     * Size on the wire including the length byte, for example 4 for "abc".
     */
    public int lenght() {
        return stringBytes.length + 1;
    }

}
