/*
 * Writes a new calibration (type and offset) for one numbered probe of a KNX device, then mirrors
 * it into the panel field the command was built from. execute re-reads the device bean by address
 * and checks that the field's calibration state is DEFINED. It then writes a ProbeStateBean
 * through the plant library's probe handler and updates the field only after that write returns.
 * update lets a later edit replace the pending offset and type, apply just runs execute, and
 * restore does nothing; equality and hash use only device id and probe number.
 */
package crs.etpro.core.commands.probecommands;

import crs.etpro.core.commands.CommandUpdater;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.specific.CalibrationState;
import crs.etpro.core.panels.field.specific.ProbeCalibrationField;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.IKnxProbeHandler;
import crs.etpro.model.knx.peculiardevices.beans.ProbeStateBean;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;

public class CalibrationProbeCommand implements ICommand, CommandUpdater {

    private final static Logger LOG = Logger.getLogger(CalibrationProbeCommand.class.getName());
    private final IKnxPlantLibrary plantLibrary;
    private final ProbeCalibrationField oldProbeField;
    /**
     * Offset and type to write; both can be replaced through update before execute runs.
     */
    private int newOffset;
    private String newCalibrationType;
    private DeviceBean deviceBean;
    /**
     * Probe number, passed as the first ProbeStateBean argument and used in equality and hash.
     */
    private int number;

    public CalibrationProbeCommand(final ProbeCalibrationField oldOrobeField, final int newOffset, final String newCalibrationType, final DeviceBean deviceBean, final int number, final IKnxPlantLibrary plantLibrary) {
        this.oldProbeField = oldOrobeField;
        this.deviceBean = deviceBean;
        this.number = number;
        this.plantLibrary = plantLibrary;
        this.newOffset = newOffset;
        this.newCalibrationType = newCalibrationType;
    }

    public int getNewOffset() {
        return newOffset;
    }

    public String getNewCalibrationType() {
        return newCalibrationType;
    }

    public void execute() throws CommandException {
        try {
            // Reloads the device by its address so the write uses current data; if the lookup
            // throws, the stack trace is printed and the bean passed in is kept.
            deviceBean = CoreUtils.getDeviceBean(deviceBean.getAddress());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ModelException ex) {
            Exceptions.printStackTrace(ex);
        }

        // Because oldProbeField is typed ProbeCalibrationField, the instanceof test fails only
        // when it is null; a state other than DEFINED also skips the write and only logs.
        if (isCalibrationField(oldProbeField) 
                && (oldProbeField.getValue().getState() == CalibrationState.State.DEFINED)) {
            try {
                LOG.log(Level.FINE, "[Probe={0}]      Is Calibration Field to execute CalibrationProbeCommand for {1}  offset={2}  type={3}", new Object[]{number, deviceBean.getAddress(), newOffset, newCalibrationType});

                final ProbeStateBean probeState = createState(newCalibrationType, newOffset, number);
                getProbeHandler().writeCalibration(deviceBean, probeState);
                // Runs after writeCalibration, so the field changes only when the device write did
                // not throw.
                oldProbeField.modify(newCalibrationType, newOffset);
                LOG.log(Level.FINE, "[Probe={0}]      WriteCalibration CalibrationProbeCommand for {1}  offset={2}  type={3}", new Object[]{number, deviceBean.getAddress(), newOffset, newCalibrationType});
            } catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
                LOG.log(Level.FINE, "[Probe=" + number + "]      WriteCalibration CalibrationProbeCommand exception for " + deviceBean.getAddress() + "  offset=" + newOffset + "  type=" + newCalibrationType, ex);
                // The error is shown to the user first, then rethrown so the caller sees that the
                // command failed.
                throw new CommandException("Exception during the Write of Probe Calibration data. ", ex);
            }
        } else {
            LOG.fine("Is Not a Probe Field!!!!");
        }
    }

    public void restore() throws CommandException {
    }

    public void apply() throws CommandException {
        // Applying is the same as executing, so the calibration is written to the device again.
        execute();
    }

    public void updateDeviceRef(final DeviceBean device) {
    }

    /**
     * Takes offset and type from the newer field but keeps oldProbeField, so the state check and
     * modify in execute still act on the original field; other field types are ignored.
     */
    public void update(final IField field) throws DeviceNotFoundException {
        if (isCalibrationField(field)) {
            final ProbeCalibrationField newField = (ProbeCalibrationField) field;
            newOffset = newField.getValue().getOffset();
            newCalibrationType = newField.getValue().getType();
        }
    }

    private IKnxProbeHandler getProbeHandler() {
        return plantLibrary.getPeculiarDevicesHandler().getProbeHandler();
    }

    private ProbeStateBean createState(final String type, final int offset, final int number) {
        return new ProbeStateBean(number, type, offset);
    }

    private boolean isCalibrationField(final IField field) {
        return (field instanceof ProbeCalibrationField);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CalibrationProbeCommand other = (CalibrationProbeCommand) obj;
        // Devices compare by id, so two bean instances for the same device match; offset and type
        // play no part in equality.
        if ((this.deviceBean != other.deviceBean) && ((this.deviceBean == null) || (!this.deviceBean.getId().equals(other.deviceBean.getId())))) {
            return false;
        }
        if (this.number != other.number) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Example: device id 3 and number 2 give 47*5+3 = 238, then 47*238+2 = 11188.
        hash = 47 * hash + ((this.deviceBean != null) ? this.deviceBean.getId().intValue() : 0);
        hash = 47 * hash + this.number;
        return hash;
    }
}
