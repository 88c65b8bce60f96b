/*
 * Builds a Setup from a ConfiguratorEntityBean: the bean supplies physical address and group
 * address offset, a default ConfiguratorAdditionalInfo is merged in reflectively, then catalog
 * item and plant come from ConverterUtils. The catalog lookup reads the merged device type and
 * version, so the merge must come first.
 */
package crs.etpro.python.coverters;

import crs.etpro.db.setup.ConfiguratorAdditionalInfo;
import crs.etpro.db.table.Setup;
import crs.etpro.model.vimar.beans.ConfiguratorEntityBean;
import crs.etpro.modules.db.IConverter;
import crs.etpro.python.utils.ConverterUtils;
import crs.util.collections.Collections;
import crs.util.reflection.copy.ReflectionCopy;

public class SetupConverter implements IConverter<ConfiguratorEntityBean, Setup> {

    private final ConverterUtils deviceUtils;

    public SetupConverter(ConverterUtils deviceUtils) {
        this.deviceUtils = deviceUtils;
    }

    @Override
    public Setup convert(ConfiguratorEntityBean configuratorBean) {

        // A null bean yields a null Setup rather than an exception.
        if (configuratorBean == null) {
            return null;
        }
        Setup setup = new Setup();
        copyFromConfiguratorBeanToSetup(setup, configuratorBean);
        ConfiguratorAdditionalInfo additionInfoToMerge = getDefaultAdditionalInfo();
        // Overwrites matching setup fields with the defaults, such as device type
        // CENTRALE_BYME_DEVICE_TYPE, version 0 and idTopologic 0; id and idCatalogItem are skipped
        // so the latter can be set next.
        new ReflectionCopy().copyAllFieldsFromToExcept(additionInfoToMerge, setup, Collections.asSet("id", "idCatalogItem"));
        // With the defaults above this looks up the catalog item for CENTRALE_BYME_DEVICE_TYPE at
        // version 0.
        setup.setIdCatalogItem(deviceUtils.getCataolgItem(setup.getDeviceType(), setup.getVersion()).getIdCatalogItem());
        setup.setIdImpianto(deviceUtils.getPlant().getId());
        
        return setup;
    }

    private void copyFromConfiguratorBeanToSetup(Setup setup, ConfiguratorEntityBean configuratorBean) {
        setup.setPhysicalAddress(configuratorBean.getAddress());
        setup.setGroupAddressOffset(configuratorBean.getOffset());
    }
    
    private ConfiguratorAdditionalInfo getDefaultAdditionalInfo() {
        ConfiguratorAdditionalInfo defaultAdditionalInfo = new ConfiguratorAdditionalInfo();
        defaultAdditionalInfo.setIdTopologic(0);
        defaultAdditionalInfo.setDeviceType(Setup.CENTRALE_BYME_DEVICE_TYPE);
        defaultAdditionalInfo.setVersion(0);
        return defaultAdditionalInfo;
     }

}
