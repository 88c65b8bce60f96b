package crs.etpro.launcher.protocol.messages;

import crs.etpro.launcher.protocol.Body;
import crs.etpro.launcher.protocol.MessageType;

/**
 * Sent by a client after a while without writes, to keep the connection alive. It has an empty body.
 */
public class PING implements Body {

    @Override
    public MessageType getMessageType() {
        return MessageType.PING;
    }

    @Override
    public byte[] toData() {
        return new byte[0];
    }

    @Override
    public byte toDataLenght() {
        // Must stay 0 to match the empty array of toData.
        return 0;
    }

    /**
     * The data is not read, so any body, even empty, gives a PING.
     */
    public static Body fromData(byte[] data) {
        return new PING();
    }

    @Override
    public String toString() {
        return "PING";
    }

}
