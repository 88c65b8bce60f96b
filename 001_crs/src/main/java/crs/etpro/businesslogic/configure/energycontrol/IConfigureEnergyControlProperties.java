/*
 * Configures the properties of one energy control at an address from its phase, production mode,
 * line managers and auxiliary measure groups. It reports to the nested Observer through start,
 * step notifications carrying two int values, and then end or fail.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.ec01455.ConfigureEnergyControlProperties_01455;
import crs.etpro.model.knx.beans.Address;

import java.util.ArrayList;
import java.util.List;

public interface IConfigureEnergyControlProperties {

    public void configureProperties(Address address, Phase p, Production features, List<LineManager> lineManagers, ArrayList<AuxiliaryMeasuresGroup> amGroups, Observer observer) throws ConfigureEnergyControlProperties_01455.ConfigureEnergyControlPropertyException;

    public interface Observer {

        public void start();

        public void notifyStep(int permille, int progress);

        public void end();

        public void fail();
    }
}
