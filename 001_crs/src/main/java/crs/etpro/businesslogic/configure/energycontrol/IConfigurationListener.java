/*
 * Callback contract for a configuration run. Beyond progress reporting, it is told each applied
 * address, warnings, errors, and completion or cancellation; the last two may refuse with
 * IncompatibleStateException.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.listener.IncompatibleStateException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.warning.WarningBean;

public interface IConfigurationListener extends IProgressListener {

    public void applied(Address address);

    public void completed() throws IncompatibleStateException;

    public void warning(WarningBean warning);

    public void error(Exception ex);

    public void canceled() throws IncompatibleStateException;
}
