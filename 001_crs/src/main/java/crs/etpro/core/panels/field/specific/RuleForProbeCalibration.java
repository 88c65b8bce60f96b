/*
 * Decides whether a functional block is a probe channel and, if so, builds its calibration field.
 * Probe blocks are fbids 21 to 23 on devices of type 176 and fbids 1 to 3 on type 177, and the
 * device must also carry the dp_setup_probe datapoint. Every field created by one rule instance
 * shares that instance's fieldLock. The probe state builder, calibration state builder and async
 * helper are static and shared by all instances.
 */
package crs.etpro.core.panels.field.specific;

import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.async.AsyncFieldHelper;
import crs.etpro.core.util.concurency.MultiObjectLock;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

class RuleForProbeCalibration implements IFieldsBuilderRules {

      public final static int ENERGY_CONTROL_DT = 176;
      public final static int MEASURER_DT = 177;
      private final static String DPT_PROBE = "dp_setup_probe";
      private final static ProbeStateBuilder stateBuilder = new ProbeStateBuilder();
      private final static CalibrationStateBuilder calibrationStateBuilder = new CalibrationStateBuilder();
      private final static AsyncFieldHelper asyncFieldHelper = new AsyncFieldHelper();
      /**
       * Orders fields by device address first, weighting its compareTo result by 100, then by
       * functional block id. Two different fields on the same device and block compare as 0, so in
       * this ordering they count as one. Example: same address with fbids 21 and 23 gives 0*100 +
       * (21-23) = -2.
       */
      private final MultiObjectLock<IField> fieldLock = new MultiObjectLock<IField>(
            new Comparator<IField>() {

                  @Override
                  public int compare(IField o1, IField o2) {
                        // Null fields are rejected up front with an explicit message rather than
                        // failing later inside getDeviceAddress().
                        if (o1 == null || o2 == null) {
                              throw new NullPointerException("Field Compared with null value.");
                        }
                        if (o1 == o2) {
                              return 0;
                        }

                        //Field on different devices
                        return o1.getDeviceAddress().compareTo(o2.getDeviceAddress()) * 100
                              //Field on same devices, different functional block
                              + (o1.getFb().getFbid() - o2.getFb().getFbid());
                  }
            });


      /**
       * Costruisce il field di calibrazione della sonda se il functional block appartiene a una sonda.
       */
      @Override
      public List<IField> build(DeviceBean device, FunctionalBlockBean fb) {
            final List<IField> resultSet = new LinkedList<IField>();
            // Both tests must pass: the block must be a probe block, and the setup datapoint is
            // searched on the whole device, not on the block.
            if (isProbeFb(device, fb.getFbid())) {
                  DatapointTypeBean dpt = extractProbeDpt(device);
                  if (dpt != null) {
                        resultSet.add(createField(device, fb, dpt));
                  }
            }
            return resultSet;
      }

      /**
       * Crea un field di tipo {@link ProbeCalibrationField}. Ogni classe che impementa questo metodo
       * puo istanziare tipi di field diversi
       */
      public IField createField(DeviceBean device, FunctionalBlockBean fb, DatapointTypeBean dpt) {
            return new ProbeCalibrationField(device, dpt, fb, stateBuilder, fieldLock, calibrationStateBuilder, asyncFieldHelper);
      }

      protected static boolean isMisuratorFbInEnergyControl(DeviceBean device, Integer fbid) {
            return isDeviceFb(device, fbid, ENERGY_CONTROL_DT, 21, 23);
      }

      protected boolean isProbeFb(DeviceBean device, Integer fbid) {
            return isMisuratorFbInEnergyControl(device, fbid) || isDeviceFb(device, fbid, MEASURER_DT, 1, 3);
      }

      private DatapointTypeBean extractProbeDpt(DeviceBean device) {
            for (DatapointTypeBean dpt : device.getDatapointTypes()) {
                  if (DPT_PROBE.equals(dpt.getDpid())) {
                        return dpt;
                  }
            }
            return null;
      }

      private static boolean isDeviceFb(DeviceBean device, Integer fbid, int deviceType, int fromFb, int toFb) {
            // Both bounds are inclusive: fbid 22 on a type-176 device passes, while fbid 4 on a
            // type-177 device does not.
            return isSameDevice(device, deviceType) && fbid <= toFb && fbid >= fromFb;
      }

      private static boolean isSameDevice(DeviceBean device, int deviceType) {
            return device.getDescriptor().getDeviceType() == deviceType;
      }
}
