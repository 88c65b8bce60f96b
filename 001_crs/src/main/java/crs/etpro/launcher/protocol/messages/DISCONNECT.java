package crs.etpro.launcher.protocol.messages;

import crs.etpro.launcher.protocol.Body;
import crs.etpro.launcher.protocol.MessageType;

/**
 * Sent by a client that ends its session; the server stops its process. It has an empty body.
 */
public class DISCONNECT implements Body {

    @Override
    public MessageType getMessageType() {
        return MessageType.DISCONNECT;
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
     * The data is not read, so any body, even empty, gives a DISCONNECT.
     */
    public static Body fromData(byte[] data) {
        return new DISCONNECT();
    }

    @Override
    public String toString() {
        return "DISCONNECT";
    }

}
