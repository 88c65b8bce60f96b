/*
 * Starts the configuration of an energy control for a configurator id, area and line, using phase,
 * production, line managers and auxiliary measure groups. Registered listeners are notified of the
 * run. Unconfigure works by device address, and there are separate calls to stop a run and to wait
 * for it to stop.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.model.knx.beans.Address;

import java.util.ArrayList;
import java.util.List;

public interface IEnergyControlConfiguration {

    void configure(int cId, int area, int line, Phase phase, Production production, List<LineManager> lineManagers, ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeasureGroups) throws EnergyCommandConfigurationException;

    void addListener(IConfigurationListener l);

    void removeListener(IConfigurationListener l);

    void unconfigure(Address devAddr) throws EnergyCommandConfigurationException;

    void stopConfiguration();

    void waitConfigurationStop();
}
