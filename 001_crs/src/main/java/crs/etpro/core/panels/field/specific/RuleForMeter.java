/*
 * Adds a reset field to the panel of meter functional blocks. build checks the block name against
 * a fixed list. On a match, it looks for the first device datapoint whose dpid is one of the
 * partial-reset ids. At most one ProbeResetField is produced per call; any other block, or a
 * device with none of those datapoints, yields an empty list.
 */
package crs.etpro.core.panels.field.specific;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.util.LinkedList;
import java.util.List;

class RuleForMeter implements IFieldsBuilderRules {

      /**
       * Matched by exact, case-sensitive equality against FunctionalBlockBean.getName().
       */
      private static final String[] METER_FB_NAME = new String[]{
            "ByMeMisuratoreConsumoCC"
            , "ByMeMisuratoreConsumoCCEnergia"
            , "ByMeMisuratoreConsumoCCRemoto"
            , "ByMeContaImpulsiFb"};
      /**
       * Only the first datapoint of the device, in getDatapointTypes() order, that matches any of
       * these ids is used; later matches are ignored.
       */
      private static final String[] RESET_DPID = new String[]{
            "dp_go_fb1_1_reset_parziale"
            , "dp_go_fb2_1_reset_parziale"
            , "dp_go_fb21_1_reset_parziale"
            , "dp_go_fb22_1_reset_parziale"
            , "dp_go_fb23_1_reset_parziale"
      };

      @Override
      public List<IField> build(DeviceBean device, FunctionalBlockBean fb) {
            final List<IField> resultSet = new LinkedList<IField>();
            if (isMeterFb(fb)) {
                  final DatapointTypeBean dpt = extractResetDpt(device);
                  if (dpt != null) {
                        resultSet.add(createField(device, fb, dpt));
                  }
            }
            return resultSet;
      }

      /**
       * Crea un field di tipo {@link ProbeResetField} . Ogni classe che impementa questo metodo
       * puo istanziare tipi di field diversi
       */
      public IField createField(DeviceBean device, FunctionalBlockBean fb, DatapointTypeBean dpt) {
            return new ProbeResetField(device, dpt, fb, null);
      }

      private boolean isMeterFb(FunctionalBlockBean fb) {
            return contains(METER_FB_NAME, fb.getName());
      }

      private DatapointTypeBean extractResetDpt(DeviceBean device) {
            for (DatapointTypeBean dpt : device.getDatapointTypes()) {
                  if (contains(RESET_DPID, dpt.getDpid())) {
                        return dpt;
                  }
            }
            return null;
      }

      /**
       * Returns false for a null item, because equals is called on each array entry rather than on
       * item; an empty array also gives false.
       */
      public boolean contains(String[] array, String item) {
            for (String acceptableItem : array) {
                  if (acceptableItem.equals(item)) {
                        return true;
                  }
            }
            return false;
      }
}
