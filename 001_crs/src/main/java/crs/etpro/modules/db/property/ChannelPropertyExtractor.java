/*
 * Chains a DeviceProperty extractor with a converter to produce the ChannelProperty rows for a
 * device. It extracts all properties first, then converts each one in list order. Exceptions from
 * either collaborator propagate unchanged, and an empty extraction yields an empty list.
 */
package crs.etpro.modules.db.property;

import crs.etpro.db.table.ChannelProperty;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.IConverter;
import crs.util.extractors.IExtractor;

import java.util.ArrayList;
import java.util.List;

public class ChannelPropertyExtractor implements IExtractor<List<ChannelProperty>, DeviceBean> {

    private IConverter<DeviceProperty, ChannelProperty> channelPropertyConverter;
    private IExtractor<List<DeviceProperty>, DeviceBean> devicePropertyExtractor;

    public ChannelPropertyExtractor(IExtractor<List<DeviceProperty>, DeviceBean> devicePropertyExtractor, IConverter<DeviceProperty, ChannelProperty> channelPropertyConverter) {
        this.devicePropertyExtractor = devicePropertyExtractor;
        this.channelPropertyConverter = channelPropertyConverter;
    }

    @Override
    public List<ChannelProperty> value(DeviceBean device) {
        List<ChannelProperty> channelProperties = new ArrayList<ChannelProperty>();
        // Handling of a null device is left to the injected extractor; this class makes no check
        // of its own.
        List<DeviceProperty> devicePropertyList = devicePropertyExtractor.value(device);

        for (DeviceProperty devProp : devicePropertyList) {
            channelProperties.add(convertProperty(devProp));
        }
        return channelProperties;
    }

    private ChannelProperty convertProperty(DeviceProperty devProp) {  
        return channelPropertyConverter.convert(devProp);
    }
}
