/*
 * Message types of the protocol, each tied to a one-byte wire code, with a lookup from a code back
 * to its type.
 */
package crs.etpro.launcher.protocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum MessageType {
    CONNECT((byte)0x01),
    CONNECT_ANSWER((byte)0x02),
    DISCONNECT((byte)0x03),
    RECONNECT((byte)0x04),
    PING((byte)0x05),
    PING_ACK((byte)0x06),
    SERVER_ERROR((byte)0x07);
    
    private byte code;
    
    /**
     * Filled once from values() in the static block below; fromCode returns null for a code not in
     * the table, such as 0x00 or 0x08.
     */
    private static Map<Byte, MessageType> codeToMessageTypeMap = new ConcurrentHashMap<Byte, MessageType>();
    
    static{
        for (MessageType messageType : MessageType.values()) {
            codeToMessageTypeMap.put(messageType.code, messageType);
        }
    }

    private MessageType(byte code) {
        this.code = code;
    }

    public  byte getCode() {
        return code;
    }

    public static MessageType fromCode(byte code) {
        return codeToMessageTypeMap.get(code);
    }

}
