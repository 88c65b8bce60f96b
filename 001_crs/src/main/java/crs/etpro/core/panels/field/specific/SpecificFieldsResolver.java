/*
 * Collects the device-specific extra fields for one functional block. It runs every registered
 * rule in registration order and concatenates their results. The rule list is filled once in the
 * constructor: first the probe-calibration rule, wrapped with the DEVICE_TYPE, DEVICE_VERSION and
 * FUNCTIONAL_BLOCK_ID comparing modes, then the meter rule. A block that no rule recognises gives
 * an empty list.
 */
package crs.etpro.core.panels.field.specific;

import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.FunctionalBlockUtils;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.util.LinkedList;
import java.util.List;

public class SpecificFieldsResolver {

      private List<IFieldsBuilderRules> fieldsRules = new LinkedList<IFieldsBuilderRules>();

      public SpecificFieldsResolver() {
            initRules();
      }

      private void initRules() {
            addRules(new CachedFieldsBuilderRulesWrap(new RuleForProbeCalibration()
                  , CachedFieldsBuilderRulesWrap.ComparingMode.DEVICE_TYPE
                  , CachedFieldsBuilderRulesWrap.ComparingMode.DEVICE_VERSION
                  , CachedFieldsBuilderRulesWrap.ComparingMode.FUNCTIONAL_BLOCK_ID));
            addRules(new RuleForMeter());
      }

      private void addRules(IFieldsBuilderRules rules) {
            fieldsRules.add(rules);
      }

      public List<IField> build(DeviceBean device, int fbid) {
            // The block is resolved by id through FunctionalBlockUtils before the rules run, and
            // the combined result is copied into a fresh LinkedList.
            return convertToList(build(device, extractFb(device, fbid)));
      }

      private List<IField> build(DeviceBean dev, FunctionalBlockBean fb) {
            List<IField> result = new LinkedList<IField>();
            for (IFieldsBuilderRules fieldsBuilderRule : fieldsRules) {
                  result.addAll(fieldsBuilderRule.build(dev, fb));
            }
            return result;
      }

      private FunctionalBlockBean extractFb(DeviceBean device, int fbid) {
            return FunctionalBlockUtils.getFunctionalBlockBean(device, fbid);
      }

      private LinkedList<IField> convertToList(List<IField> resultSet) {
            return new LinkedList<IField>(resultSet);
      }
}
