package crs.etpro.etbase.sistemi.table.conversion;

import crs.etpro.db.table.ChannelProperty;

import java.util.List;

/**
 * Interface for property conversion from DB to device settings.
 *
 * For the audio setting between the slave page and data page, for example.
 */
public interface IChannelPropertyConversion {

    /**
     * Send true if ChannelProperty is an audio property member.
     *
     * @param cp
     *
     * @return
     */
    public boolean isAudioProperty(ChannelProperty cp);

    /**
     * Send all ChannelProperty that are audio property
     *
     * @return
     */
    public List<ChannelProperty> getAudioProperty();

    /**
     * This method return a ChannelProperty packed data to unpack, data on device connected to electronic board.
     *
     * @param cp
     *
     */
    public String calculateUnpackData(ChannelProperty cp);

    /**
     * This method return a ChannelProperty unpacked data to pack, data on DB.
     *
     * @param cp
     *
     */
    public String calculatePackData(ChannelProperty cp);
}
