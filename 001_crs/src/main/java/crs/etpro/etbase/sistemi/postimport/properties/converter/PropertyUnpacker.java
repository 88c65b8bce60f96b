/*
 * Rebuilds a device's channel properties for a configuration and physical address from packed
 * data.
 */
package crs.etpro.etbase.sistemi.postimport.properties.converter;

import crs.etpro.db.table.ChannelProperty;

public interface PropertyUnpacker {
    public ChannelProperty[] unpack(int idConf, int physicalAddress, ChannelPropertyDataBuffer data);
}
