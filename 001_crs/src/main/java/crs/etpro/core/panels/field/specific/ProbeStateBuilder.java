/*
 * Produces the ProbeStateBean for one probe of a device. When the device is online,
 * callProbeFunction reads the live state from the plant library's probe handler. Otherwise it
 * builds a placeholder state without touching the bus. Each call logs three FINE-level steps, so a
 * run of calls can be followed probe by probe in the log.
 */
package crs.etpro.core.panels.field.specific;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.peculiardevices.beans.ProbeStateBean;

import java.util.logging.Level;
import java.util.logging.Logger;

class ProbeStateBuilder {

    private static final Logger LOG = Logger.getLogger(ProbeStateBuilder.class.getName());

    /**
     * Any ModelException from the online read propagates to the caller unchanged; the offline
     * branch cannot throw it.
     */
    public ProbeStateBean callProbeFunction(DeviceBean device, FunctionalBlockBean fb, int probeId, boolean isOnLine) throws ModelException {
        LOG.log(Level.FINE, "--------------------------> [Probe={0}] (1/3) Call Probe Function                             time={1}  address={2} probeId={3}", new Object[]{probeId, System.currentTimeMillis(), device.getAddress(), probeId});
        final ProbeStateBean probeState;
        if (isOnLine) {
            LOG.log(Level.FINE, "--------------------------> [Probe={0}] (2/3) Call Probe Function ONLINE                      time={1}  address={2} probeId={3}", new Object[]{probeId, System.currentTimeMillis(), device.getAddress(), probeId});
            probeState = requireBusProbeState(device, probeId);
        } else {
            LOG.log(Level.FINE, "--------------------------> [Probe={0}] (2/3) Call Probe Function OFFLINE                     time={1}  address={2} probeId={3}", new Object[]{probeId, System.currentTimeMillis(), device.getAddress(), probeId});
            probeState = defaultProbeState(device, probeId);
        }

        LOG.log(Level.FINE, "--------------------------> [Probe={0}] (3/3) Call Probe Function                       time={1}  address={2} probeId={3} state={4}", new Object[]{probeId, System.currentTimeMillis(), device.getAddress(), probeId, probeState});
        return probeState;
    }

    private ProbeStateBean requireBusProbeState(DeviceBean device, int probeId) throws ModelException {
        // The plant library is looked up again on every call rather than kept in a field, so the
        // read goes through whatever CoreUtils returns at that moment.
        final IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
        return plantLibrary.getPeculiarDevicesHandler().getProbeHandler().readState(device, probeId);
    }

    /**
     * Depends only on probeId: the other two constructor values are fixed at null and -1, so every
     * offline result for the same probe carries the same values.
     */
    public ProbeStateBean defaultProbeState(DeviceBean device, int probeId) {
        return new ProbeStateBean(probeId, null, -1);
    }
}
