/*
 * Sends a reset to one function block of a probe device through the plant library's probe handler,
 * taking the reset value from the ProbeResetField it holds. update swaps in a newer reset field,
 * so execute sends the latest value; apply and restore do nothing. Commands compare equal when
 * device id and function-block id match, whatever reset value each holds.
 */
package crs.etpro.core.commands.probecommands;

import crs.etpro.core.commands.CommandUpdater;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.specific.ProbeResetField;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.IKnxProbeHandler;

public class ResetMisuratorCommand implements ICommand, CommandUpdater {

    private IKnxPlantLibrary plantLibrary;
    private ProbeResetField probeField;
    private DeviceBean deviceBean;
    /**
     * Function block id passed to the handler's reset and used in equality and hash.
     */
    private int fbId;

    public ResetMisuratorCommand(final ProbeResetField probeField, final DeviceBean deviceBean, final int fbId, final IKnxPlantLibrary plantLibrary) {
        this.probeField = probeField;
        this.deviceBean = deviceBean;
        this.fbId = fbId;
        this.plantLibrary = plantLibrary;
    }

    public void execute() throws CommandException {

        // Skips the write only when probeField is null, since the field is typed ProbeResetField.
        if (isResetField(probeField)) {
            try {
                // The state is read at execution time, so changes made after construction are
                // picked up.
                final int reset = probeField.getState().reset;
                getProbeHandler().reset(deviceBean, fbId, reset);
            } catch (ModelException ex) {
                throw new CommandException("Exception during the Write of Probe Calibration data. ", ex);
            }
        }
    }

    public void restore() throws CommandException {
    }

    public void apply() throws CommandException {
    }

    public void updateDeviceRef(final DeviceBean device) {
    }

    public void update(final IField field) throws DeviceNotFoundException {
        if (isResetField(field)) {
            // Replaces the held field so its newest state is sent; other field types leave it
            // unchanged.
            probeField = (ProbeResetField) field;
        }
    }

    private IKnxProbeHandler getProbeHandler() {
        return plantLibrary.getPeculiarDevicesHandler().getProbeHandler();
    }

    private boolean isResetField(final IField field) {
        return (field instanceof ProbeResetField);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ResetMisuratorCommand other = (ResetMisuratorCommand) obj;
        // Devices compare by id, so two bean instances for the same device match; the reset value
        // plays no part in equality.
        if ((this.deviceBean != other.deviceBean) && ((this.deviceBean == null) || (!this.deviceBean.getId().equals(other.deviceBean.getId())))) {
            return false;
        }
        if (this.fbId != other.fbId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 47 * hash + ((this.deviceBean != null) ? this.deviceBean.getId().intValue() : 0);
        hash = 47 * hash + this.fbId;
        return hash;
    }
}
