/*
 * Tracks one slice, from min to max, of an overall progress range, along with its lifecycle state,
 * and forwards each callback to the wrapped listener. The state goes from Waiting to Working on
 * the first progress call and ends as Completed or Canceled. Once it has ended, completed and
 * canceled throw IncompatibleStateException, so each slice can end only once.
 */
package crs.etpro.businesslogic.configure.energycontrol.listener;

import crs.etpro.businesslogic.configure.energycontrol.IConfigurationListener;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.warning.WarningBean;

/**
 * An Implementation of the {@link IConfigurationListener} used in
 * {@link ConfigurationListenerFactory}, in order to create multiple copy of the
 * single {@link IConfigurationListener}.
 */
class ListenerPiceOfRapport implements IConfigurationListener {

    private int min;
    private int max;
    private State state = State.Waiting;
    private int progress;
    private IConfigurationListener listener;

    public ListenerPiceOfRapport(IConfigurationListener wrappedListener, int min, int max) {
        if (wrappedListener == null) {
            throw new NullPointerException("Null Listener during ListenerPiceOfRapport constructor.");
        }
        this.listener = wrappedListener;
        this.min = min;
        this.max = max;
        // Starting at min means an untouched slice adds zero to the split's summed progress.
        this.progress = min;
    }

    boolean isComplete() {
        return state == State.Completed;
    }

    boolean isCancelled() {
        return state == State.Canceled;
    }

    public boolean isEnded() {
        return isCancelled() || isComplete();
    }

    State getState() {
        return state;
    }

    int getProgress() {
        return progress;
    }

    @Override
    public int getMin() {
        return min;
    }

    @Override
    public int getMax() {
        return max;
    }

    /**
     * Notifies the progress.
     *
     * @param progress The current value, a number between {@link #getMin() } an
     * {@link #getMax() }.
     */
    @Override
    public void progress(int progress) {
        // The value is stored before forwarding, so a downstream sum over the slices already sees
        // it; the range is not checked.
        this.progress = progress;
        listener.progress(progress);
        // An ended state is kept, so a late progress call cannot reopen a finished slice.
        if (state != State.Canceled && state != State.Completed) {
            state = State.Working;
        }
    }

    @Override
    public void applied(Address address) {
        listener.applied(address);
    }

    @Override
    public void completed() throws IncompatibleStateException {
        checkIsNotEnded();
        // Fills the slice before marking it done. For a slice from 0 to 50, this reports 50, which
        // is its full share of the split total.
        progress(max);
        state = State.Completed;
        listener.completed();
    }

    /**
     * {@inheritDoc}
     * <p>
     * The error is forwarded without ending the operation.</p>
     *
     * @param exception The Exception to manage.
     */
    @Override
    public void error(Exception exception) {
        listener.error(exception);
    }

    @Override
    public void canceled() throws IncompatibleStateException {
        // Unlike completed, this leaves progress where it was, so a canceled slice adds only what
        // it had reached.
        checkIsNotEnded();
        state = State.Canceled;
        listener.canceled();
    }

    @Override
    public void warning(WarningBean warning) {
        listener.warning(warning);
    }

    @Override
    public String toString() {
        return "Progress: " + "min=" + min + ", max=" + max + ", complete=" + state;
    }

    /**
     * Guards completed and canceled, which rely on it to stop a second ending call from reaching
     * the wrapped listener.
     */
    public void checkIsNotEnded() throws IncompatibleStateException {
        if (isEnded()) {
            throw new IncompatibleStateException("The listener is endedYet because the state are: " + getState());
        }
    }
}
