/*
 * Adapts a SplitConfigurationListener to the IConfigurationListener interface, so that
 * ConfigurationListenerFactory can hand one instance to every ListenerPiceOfRapport as their
 * shared downstream listener. Each callback is forwarded to the matching notify method of the
 * wrapped object, and addresses, warnings and errors are rejected when null.
 */
package crs.etpro.businesslogic.configure.energycontrol.listener;

import crs.etpro.businesslogic.configure.energycontrol.IConfigurationListener;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.warning.WarningBean;

/**
 * A wrapping class for the {@link SplitConfigurationListener} The call to each
 * methods are delegated.
 *
 */
public class ConfigurationListener implements IConfigurationListener {

    /**
     * Shared by all pieces of one split; its min and max are copied from the listener it wraps.
     */
    private final SplitConfigurationListener outer;

    /**
     * Wrapping constructor
     *
     * @param outer The outer class to wrap.
     */
    public ConfigurationListener(SplitConfigurationListener outer) {
        this.outer = outer;
    }

    @Override
    public int getMin() {
        return outer.getMin();
    }

    @Override
    public int getMax() {
        return outer.getMax();
    }

    @Override
    public void progress(int progress) {
        // The argument is not used downstream: notifyProgress recomputes the total from each
        // piece's progress minus its min.
        outer.notifyProgress(progress);
    }

    @Override
    public void applied(Address address) {
        if (address == null) {
            throw new NullPointerException("The applied operation recive a NULL address");
        }
        outer.notifyApplied(address);
    }

    @Override
    public void warning(WarningBean warning) {
        if (warning == null) {
            throw new NullPointerException("The warning operation recive a NULL warningBean");
        }
        outer.notifyWarning(warning);
    }

    /**
     * Manages the exception.
     *
     * @param exception The Exception to manage.
     */
    @Override
    public void error(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("The warning operation recive a NULL error");
        }
        outer.notifyError(exception);
    }

    @Override
    public void completed() {
        // Pieces set their own state before calling this, so the split can check whether every
        // piece has ended. The outer listener hears once all have ended, as completed only if each
        // one completed.
        outer.notifyCompleted();
    }

    @Override
    public void canceled() {
        outer.notifyCanceled();
    }
}
