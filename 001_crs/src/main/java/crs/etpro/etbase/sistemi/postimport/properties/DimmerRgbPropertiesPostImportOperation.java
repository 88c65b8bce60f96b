/*
 * Converts the stored properties of every device of type 168 in one configuration from the
 * Configurator form to the EtPro form, as one post-import command. The constructor builds the
 * chain once. A packer and an unpacker for this device, together with the property ids, go into a
 * DbPropertyConverter, which a DevicesPropertyConverter wraps. No database work happens until
 * execute, which passes the configuration id, device type and version to that wrapper.
 */
package crs.etpro.etbase.sistemi.postimport.properties;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.etbase.sistemi.postimport.properties.converter.DbPropertyConverter;
import crs.etpro.etbase.sistemi.postimport.properties.converter.DevicesPropertyConverter;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyPacker;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyUnpacker;
import crs.etpro.etbase.sistemi.postimport.properties.dimmerrgb.DimmerRgbConfiguratorPropertiesTrasformer;
import crs.etpro.etbase.sistemi.postimport.properties.dimmerrgb.DimmerRgbEtProPropertiesTransformer;

import java.util.Arrays;
import java.util.List;

/**
 * This class is used to generate the correct Dimmer RGB properties for the EtPro
 * starting from those of the Configurator.
 */

public class DimmerRgbPropertiesPostImportOperation extends CommandAdapter {
    
    private static final Integer DEVICE_TYPE = 168;
    private static final Integer VERSION = null;
    /**
     * Ids 103 and 74 of the properties handed to the converter. Arrays.asList gives a fixed-size
     * list, so adding to it or removing from it throws.
     */
    private static final List<Integer> PROP_ID = Arrays.asList(new Integer[]{103, 74});
    
    private final int idConfigurator;
    
    private DevicesPropertyConverter operation;
    private DbPropertyConverter converter;
    private PropertyPacker packer;
    private PropertyUnpacker unpacker;
    
    /**
     * Constructor with the configurationID as parameter.
     * @param idConfigurator: the id of the configurator
     */
    public DimmerRgbPropertiesPostImportOperation(int idConfigurator) {
        this.idConfigurator = idConfigurator;
        // The packer and unpacker are created first because the converter receives their
        // references; building the converter earlier would hand it nulls.
        this.packer = new DimmerRgbConfiguratorPropertiesTrasformer();
        this.unpacker = new DimmerRgbEtProPropertiesTransformer();
        this.converter = new DbPropertyConverter(this.packer, this.unpacker, PROP_ID);
        this.operation = new DevicesPropertyConverter(this.converter);
    }
    
    /* (non-Javadoc)
     * @see crs.etpro.core.util.command.ICommand#execute()
     */
    @Override
    public void execute() throws ICommand.CommandException {
        try {
            // Catching Exception turns any failure, checked or unchecked, into one
            // CommandException that keeps the cause and names the configuration id.
            this.operation.convertAllDevicesProperties(
                this.idConfigurator,
                DEVICE_TYPE, VERSION);
        } catch (Exception x) {
            throw new ICommand.CommandException("Can not convert the DimmerRgColorbProperties for the ConfiguratorId=" + this.idConfigurator, x);
        }
    }
    
}
