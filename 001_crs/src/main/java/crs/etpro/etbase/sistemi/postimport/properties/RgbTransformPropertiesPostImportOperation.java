/*
 * Converts the stored properties of devices of type 169 in one configuration from the Configurator
 * layout into the EtPro layout, as one step run after an import. Construction only assembles
 * objects. A packer and an unpacker specific to this device are paired with the property ids in a
 * DbPropertyConverter, which is wrapped by a DevicesPropertyConverter. execute then hands the
 * configuration id, device type and version to that wrapper, which does all the database work.
 */
package crs.etpro.etbase.sistemi.postimport.properties;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.etbase.sistemi.postimport.properties.converter.DbPropertyConverter;
import crs.etpro.etbase.sistemi.postimport.properties.converter.DevicesPropertyConverter;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyPacker;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyUnpacker;
import crs.etpro.etbase.sistemi.postimport.properties.rgbtransform.RgbTransformConfiguratorPropertiesTrasformer;
import crs.etpro.etbase.sistemi.postimport.properties.rgbtransform.RgbTransformEtProPropertiesTransformer;

import java.util.Arrays;
import java.util.List;

/**
 * This class is used to generate the correct RGB Transform properties for the EtPro
 * starting from those of the Configurator.
 */

public class RgbTransformPropertiesPostImportOperation extends CommandAdapter {
    
    private static final Integer DEVICE_TYPE = 169;
    /**
     * Passed on unchanged as the version argument. What a null version selects is decided inside
     * DevicesPropertyConverter.
     */
    private static final Integer VERSION = null;
    /**
     * Property ids 101 and 74 given to the converter; the list is fixed-size because it is backed
     * by the array.
     */
    private static final List<Integer> PROP_ID = Arrays.asList(new Integer[]{101, 74});
    
    private final int idConfigurator;
    
    private DevicesPropertyConverter devicesConverter;
    private DbPropertyConverter converter;
    private PropertyPacker packer;
    private PropertyUnpacker unpacker;
    
    /**
     * Constructor with the configurationID as parameter.
     * @param idConfigurator: the id of the configurator
     */
    public RgbTransformPropertiesPostImportOperation(int idConfigurator) {
        this.idConfigurator = idConfigurator;
        this.packer = new RgbTransformConfiguratorPropertiesTrasformer();
        // The packer and unpacker must exist before the converter is built, since it stores the
        // references it is given here.
        this.unpacker = new RgbTransformEtProPropertiesTransformer();
        this.converter = new DbPropertyConverter(this.packer, this.unpacker, PROP_ID);
        this.devicesConverter = new DevicesPropertyConverter(this.converter);
    }
    
    /* (non-Javadoc)
     * @see crs.etpro.core.util.command.ICommand#execute()
     */
    @Override
    public void execute() throws ICommand.CommandException {
        try {
            // Any exception, checked or runtime, is wrapped in a CommandException that carries the
            // cause and the configuration id.
            this.devicesConverter.convertAllDevicesProperties(
                this.idConfigurator,
                DEVICE_TYPE, VERSION);
        } catch (Exception x) {
            throw new ICommand.CommandException("Can not convert the DimmerRgbProperties for the ConfiguratorId=" + this.idConfigurator, x);
        }
    }
    
}
