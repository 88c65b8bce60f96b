/*
 * Contract for a conversion that picks the channel properties it handles and rewrites their data
 * string.
 */
package crs.etpro.db.migrations.java.conversion;

import crs.etpro.db.table.ChannelProperty;

import java.util.List;

public interface IChannelPropertyConversion {

    public boolean isAudioProperty(ChannelProperty cp);

    public List<ChannelProperty> getAudioProperty();

    public String calculatePackData(ChannelProperty cp);

}
