package crs.etpro.core.panels.field.specific;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.util.List;

/**
 * A factory rules of {@link IField fields}.
 */
public interface IFieldsBuilderRules {
    /**
     * Builds the fields for one functional block of a device. CachedFieldsBuilderRulesWrap can
     * wrap any implementation to add caching.
     */
    List<IField> build(DeviceBean device, FunctionalBlockBean fb);
}
