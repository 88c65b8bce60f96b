/*
 * Two-byte message header: the first byte is the message type code and the second is the body
 * length. toData and fromData convert between the object and this layout, and equality compares
 * both fields.
 */
package crs.etpro.launcher.protocol;

import java.security.InvalidParameterException;

public class Header {
	
    public static final int HEADER_SIZE = 2;
	
    private MessageType type;
    
    private byte bodyLenght;
    
    public Header(MessageType type, byte bodyLenght) {
        // The length is a signed byte, so only 0 to 127 is accepted; a length byte of 0x80 read by
        // fromData becomes -128 and is rejected here.
        if(bodyLenght < 0){
            throw new InvalidParameterException("Data lenght can't be null");
        }
        this.type = type;
        this.bodyLenght = bodyLenght;
    }

    public MessageType getType() {
        return type;
    }

    public byte getBodyLenght() {
        return bodyLenght;
    }
    public byte[] toData() {
        byte[] data = new byte[HEADER_SIZE];
        data[0] = type.getCode();
        data[1] = bodyLenght;
        return data;
    }
    public static Header fromData(byte[] data) {
        // Only the first two bytes are read and any extra bytes are ignored; an unknown type code
        // produces a null type rather than an error.
        if(data.length < HEADER_SIZE){
            throw new NotEnoughDataException();
        }
        return new Header(MessageType.fromCode(data[0]), data[1]);
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + bodyLenght;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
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
        Header other = (Header) obj;
        if (bodyLenght != other.bodyLenght)
            return false;
        if (type != other.type)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Header [type=" + type + ", bodyLenght=" + bodyLenght + "]";
    }

    

}
