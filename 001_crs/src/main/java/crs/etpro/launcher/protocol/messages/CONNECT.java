/*
 * Builds and parses the CONNECT body: the version as a SerializedString, followed by a single
 * flags byte. A client wraps it in a Message, and the receiver rebuilds it with fromData.
 */
package crs.etpro.launcher.protocol.messages;

import crs.etpro.launcher.protocol.Body;
import crs.etpro.launcher.protocol.MessageType;
import crs.etpro.launcher.protocol.NotEnoughDataException;
import crs.etpro.launcher.protocol.SerializedString;

/**
 * First message of a client: the server version it expects, then one byte of connect flags.
 */
public class CONNECT implements Body {

    private SerializedString serverVersion;

    private ConnectFlags flags;

    public CONNECT(String serverVersion) {
        this(serverVersion, new ConnectFlags());
    }

    public CONNECT(String serverVersion, ConnectFlags flags) {
        this.serverVersion = new SerializedString(serverVersion);
        this.flags = flags;
    }

    public String getServerVersion() {
        return serverVersion.getString();
    }

    public boolean shouldHijack() {
        return flags.isHijack();
    }

    @Override
    public MessageType getMessageType() {
        return MessageType.CONNECT;
    }

    @Override
    public byte[] toData() {
        byte[] versionBytes = serverVersion.toBytes();
        byte[] data = new byte[versionBytes.length + 1];
        System.arraycopy(versionBytes, 0, data, 0, versionBytes.length);
        data[versionBytes.length] = flags.toByte();
        return data;
    }

    @Override
    public byte toDataLenght() {
        // The length is the serialized version length plus one for the flags byte. It is cast to
        // the single length byte that Message puts into the header.
        return (byte) (serverVersion.lenght() + 1);
    }

    public static Body fromData(byte[] data) {
        // The data.length < 1 test comes first so that data[0] can be read at all. The body must
        // then hold at least data[0] + 2 bytes; for example, data[0] = 5 needs at least 7 bytes.
        if (data.length < 1 || data.length < data[0] + 2) {
            throw new NotEnoughDataException();
        }
        SerializedString version = SerializedString.from(data);
        // The flags byte is read at the index right after the serialized version, which is where
        // toData writes it.
        return new CONNECT(version.getString(), new ConnectFlags(data[version.lenght()]));
    }

    @Override
    public String toString() {
        return "CONNECT [serverVersion=" + getServerVersion() + ", flags=" + flags + "]";
    }

}
