package crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop;

/**
 * Channel through which a function block's properties are written: channel and property codes
 * (hexadecimal strings), data length and number of elements.
 */
public class PropertyChannel {
    private final String channel;
    private final String property;
    private final byte length;
    private final byte count;

    /**
     * Stores whatever it is given, with no checks and nulls included. length and count are signed
     * bytes, so (byte) 200 reads back -56.
     */
    public PropertyChannel(String channel, String property, byte length, byte count) {
        this.channel = channel;
        this.property = property;
        this.length = length;
        this.count = count;
    }

    public String getChannel() {
        return channel;
    }

    public String getProperty() {
        return property;
    }

    public byte getLength() {
        return length;
    }

    public byte getCount() {
        return count;
    }
}
