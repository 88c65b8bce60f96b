package crs.etpro.launcher.protocol.messages;

import crs.etpro.launcher.protocol.Body;
import crs.etpro.launcher.protocol.MessageType;

/**
 * Sent by the server when its process dies while a client holds the session. It has an empty body.
 */
public class SERVER_ERROR implements Body {

    @Override
    public MessageType getMessageType() {
        return MessageType.SERVER_ERROR;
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
     * The data is not read, so any body, even empty, gives a SERVER_ERROR.
     */
    public static Body fromData(byte[] data) {
        return new SERVER_ERROR();
    }

    @Override
    public String toString() {
        return "SERVER_ERROR";
    }

}
