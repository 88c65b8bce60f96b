package crs.etpro.etbase.sistemi.postimport.properties.converter;

import crs.etpro.db.table.ChannelProperty;

/**
 * Turns one device's sorted channel properties into a single data buffer.
 */
public interface PropertyPacker {
    /**
     * Assume che le proprietà del dispositivo configuratore siano ordinate per startIndext crescente.
     */
    public ChannelPropertyDataBuffer pack(final ChannelProperty[] sortedChannelProperties);
}
