/*
 * Describes the PING_ACK body, which carries no bytes, so its header length is 0.
 */
package crs.etpro.launcher.protocol.messages;

import crs.etpro.launcher.protocol.Body;
import crs.etpro.launcher.protocol.MessageType;

/**
 * Server answer to PING. It has an empty body.
 */
public class PING_ACK implements Body {

    @Override
    public MessageType getMessageType() {
        return MessageType.PING_ACK;
    }

    @Override
    public byte[] toData() {
        return new byte[0];
    }

    @Override
    public byte toDataLenght() {
        return 0;
    }

    /**
     * Any received data is ignored; a new empty PING_ACK is returned even for a non-empty array.
     */
    public static Body fromData(byte[] data) {
        return new PING_ACK();
    }

    @Override
    public String toString() {
        return "PING_ACK";
    }

}
