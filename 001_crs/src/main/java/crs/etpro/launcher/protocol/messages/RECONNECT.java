/*
 * Serializes the session id into a fixed 8-byte body through ByteUtils and rebuilds it from
 * received data with fromData.
 */
package crs.etpro.launcher.protocol.messages;

import crs.etpro.launcher.protocol.Body;
import crs.etpro.launcher.protocol.MessageType;
import crs.etpro.launcher.protocol.NotEnoughDataException;
import crs.etpro.launcher.utils.ByteUtils;

import java.util.Arrays;

/**
 * Sent by a client that lost its connection, to resume the session with the given id.
 */
public class RECONNECT implements Body {

    private static final int LENGHT = 8;

    private long sessionId;

    public RECONNECT(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.RECONNECT;
    }

    @Override
    public byte[] toData() {
        return ByteUtils.longToBytes(sessionId);
    }

    @Override
    public byte toDataLenght() {
        // This must equal the byte count of toData, because Message writes this value into the
        // header in front of the body.
        return LENGHT;
    }

    public static Body fromData(byte[] data) {
        // Short input throws NotEnoughDataException. Only the first 8 bytes are decoded, and any
        // further bytes are ignored.
        if (data.length < LENGHT) {
            throw new NotEnoughDataException();
        }
        return new RECONNECT(ByteUtils.longValue(Arrays.copyOfRange(data, 0, LENGHT)));
    }

    @Override
    public String toString() {
        return "RECONNECT [sessionId=" + sessionId + "]";
    }

}
