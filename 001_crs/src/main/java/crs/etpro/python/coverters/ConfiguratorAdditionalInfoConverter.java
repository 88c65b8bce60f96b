/*
 * Turns a Setup into a ConfiguratorAdditionalInfo by reflectively copying fields from the setup
 * into a fresh instance; SetupConverter performs the reverse merge from a default
 * ConfiguratorAdditionalInfo into a Setup.
 */
package crs.etpro.python.coverters;

import crs.etpro.db.setup.ConfiguratorAdditionalInfo;
import crs.etpro.db.table.Setup;
import crs.etpro.modules.db.IConverter;
import crs.util.collections.Collections;
import crs.util.reflection.copy.ReflectionCopy;

/**
 * Converter that copies the fields of a Setup object into a ConfiguratorAdditionalInfo, except the excluded ones.
 */
public class ConfiguratorAdditionalInfoConverter implements IConverter<Setup, ConfiguratorAdditionalInfo>{

    @Override
    public ConfiguratorAdditionalInfo convert(Setup setup) {
        ConfiguratorAdditionalInfo configuratorAdditionalInfo = new ConfiguratorAdditionalInfo();
        // The excluded names cover plant, catalog, address and identity fields, so only the
        // remaining configuration values are carried over.
        new ReflectionCopy().copyAllFieldsFromToExcept(
                setup, 
                configuratorAdditionalInfo, 
                Collections.asSet("plant","catalogItem","byMeDeviceType","fbDescriptions", "physicalAddress","groupAddressOffset","idCentraleByMe","classElementTree","recordKey"));

        return configuratorAdditionalInfo;
    }
}
