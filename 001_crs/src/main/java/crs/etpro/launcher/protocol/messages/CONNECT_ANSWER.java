/*
 * Serializes the answer into a fixed 9-byte body and parses it back with fromData. Bytes 0 to 7
 * hold the connection id, and byte 8 holds the answer code.
 */
package crs.etpro.launcher.protocol.messages;

import crs.etpro.launcher.protocol.Body;
import crs.etpro.launcher.protocol.MessageType;
import crs.etpro.launcher.protocol.NotEnoughDataException;
import crs.etpro.launcher.utils.ByteUtils;

import java.util.Arrays;

/**
 * Server answer to CONNECT or RECONNECT: the connection (session) id as 8 bytes, then the answer
 * code.
 */
public class CONNECT_ANSWER implements Body {

    private static final int LENGHT = 9;

    private long connectionId;

    private ConnectAnswer answerCode;

    public CONNECT_ANSWER(long connectionId, ConnectAnswer answerCode) {
        this.connectionId = connectionId;
        this.answerCode = answerCode;
    }

    public long getConnectionId() {
        return connectionId;
    }

    public ConnectAnswer getAnswerCode() {
        return answerCode;
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.CONNECT_ANSWER;
    }

    @Override
    public byte[] toData() {
        // copyOf extends the id bytes to LENGHT; the last slot, index 8, then receives the answer
        // code.
        byte[] data = Arrays.copyOf(ByteUtils.longToBytes(connectionId), LENGHT);
        data[LENGHT - 1] = answerCode.getCode();
        return data;
    }

    @Override
    public byte toDataLenght() {
        return LENGHT;
    }

    public static Body fromData(byte[] data) {
        // Fewer than 9 bytes throw NotEnoughDataException; any bytes after index 8 are ignored.
        if (data.length < LENGHT) {
            throw new NotEnoughDataException();
        }
        // The id is rebuilt from bytes 0 to 7 (the copyOfRange end is exclusive), and the code is
        // rebuilt from byte 8 through ConnectAnswer.fromCode.
        return new CONNECT_ANSWER(ByteUtils.longValue(Arrays.copyOfRange(data, 0, 8)),
                ConnectAnswer.fromCode(data[LENGHT - 1]));
    }

    @Override
    public String toString() {
        return "CONNECT_ANSWER [connectionId=" + connectionId + ", answerCode=" + answerCode + "]";
    }

}
