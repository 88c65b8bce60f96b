package crs.etpro.businesslogic.configure.energycontrol.listener;

import crs.etpro.businesslogic.configure.energycontrol.IConfigurationListener;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An object that splits the reports in form of multiple distributions of the
 * {@link IConfigurationListener }.
 * <p>
 * When we want to configure multiple things, whit that Listener we can send
 * at the <b>N configuration</b> the <b>N {@link IConfigurationListener}</b> for
 * every configuration of the <b>N device</b>, each one obtained with
 * {@link SplitConfigurationListener#get(int)}.</p>
 */
public class SplitConfigurationListener implements Iterable<IConfigurationListener> {

    private int min;
    private int max;
    private List<ListenerPiceOfRapport> pices;
    private IConfigurationListener listener;

    /**
     * A simple constructor that uses the min and max of the given
     * {@link IConfigurationListener}, starting with no pices.
     *
     * @param listener The {@link IConfigurationListener} to split.
     */
    public SplitConfigurationListener(IConfigurationListener listener) {
        // The range is copied from the listener when this is built; later changes to it are not
        // followed.
        this(listener.getMin(), listener.getMax(), listener);
    }

    /**
     * Full constructor that include values that are copies of the members of
     * the {@link IConfigurationListener } provided.
     *
     * @param min The copy of the min {@link IConfigurationListener#getMin() }.
     * @param max The copy of the max {@link IConfigurationListener#getMax() }.
     * @param listener The wrapped {@link IConfigurationListener} to use. It
     * must be a non null value.
     * @param pices The sequence parameters (delimited with ',') of the
     * {@link ListenerPiceOfRapport} objects.
     */
    SplitConfigurationListener(int min, int max, IConfigurationListener listener, ListenerPiceOfRapport... pices) {
        if (listener == null) {
            throw new NullPointerException("NullPointer for the WrappingConfigurationListener with null parameter. ");
        }
        this.min = min;
        this.max = max;
        this.listener = listener;
        // Copied into an ArrayList so the pieces list can be read by index.
        this.pices = new ArrayList<ListenerPiceOfRapport>(Arrays.asList(pices));
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    /**
     * number of ListenerPiceOfRapport able to manage in this configuration,
     *
     */
    public int size() {
        return pices.size();
    }

    /**
     * Setup the pices of the variable.
     *
     * @param pices non null list of {@link ListenerPiceOfRapport}.
     */
    void setPices(List<ListenerPiceOfRapport> pices) {
        if (pices == null) {
            throw new NullPointerException("The null value can't be accepted for a list. Use the empty List instread.");
        }
        this.pices = pices;
    }

    void notifyProgress(int progress) {
        // Sends the sum of the pieces' offsets from their own min, without adding the wrapped
        // listener's min. With pieces 0..25 at 10 and 25..100 at 40 it sends 25.
        listener.progress(sumOfProgress());
    }

    void notifyApplied(Address address) {
        if (address == null) {
            throw new NullPointerException("The applied operation recive a NULL address");
        }
        listener.applied(address);
    }

    void notifyWarning(WarningBean warning) {
        if (warning == null) {
            throw new NullPointerException("The warning operation recive a NULL warningBean");
        }
        listener.warning(warning);
    }

    void notifyError(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("The warning operation recive a NULL error");
        }
        listener.error(exception);
    }

    void notifyCompleted() {
        // Completion and cancellation take the same path; the final report depends on the states
        // of all pieces, not on which call came in.
        notifyEndedState();
    }

    void notifyCanceled() {
        notifyEndedState();
    }

    /**
     * Returns the ListenerPiceOfRapport at the given index.
     *
     * @param splitIndex the index of the {@link ListenerPiceOfRapport}.
     * @return the ListenerPiceOfRapport with the correct interval of min and
     * max value.
     */
    public IConfigurationListener get(int splitIndex) {
        return pices.get(splitIndex);
    }

    private int sumOfProgress() {
        int sum = 0;
        for (ListenerPiceOfRapport p : pices) {
            int relativeProgress = p.getProgress() - p.getMin();
            sum += relativeProgress;
        }
        return sum;
    }

    /**
     * Nothing is reported until every piece has ended. It is then completed only if all pieces
     * completed; a mix with any cancel gives canceled.
     */
    private void notifyEndedState() {
        if (isEnded()) {
            if (isCompleted()) {
                notifyCompleteAll();
            } else {
                notifyCanceledAll();
            }
        }
    }

    private void notifyCompleteAll()//The operation was completed succesful
    {
        try {
            listener.completed();
        } catch (IncompatibleStateException ex) {
            // A second end from the wrapped listener is only logged.
            Logger.getLogger(SplitConfigurationListener.class.getName()).
                    log(Level.SEVERE, "The operation was ended yet.", ex);
        }
    }

    private void notifyCanceledAll() {//At least one of the internal operation was cancelled
        try {
            listener.canceled();
        } catch (IncompatibleStateException ex) {
            Logger.getLogger(SplitConfigurationListener.class.getName()).
                    log(Level.SEVERE, "The operation was ended yet.", ex);
        }
    }

    /* return if every pice is either completed or canceled */
    private boolean isEnded() {
        State[] picesState = picesState();
        // An empty pieces list counts as ended.
        return
                !match(picesState, State.Waiting)
                && !match(picesState, State.Working);
    }

    private boolean isCompleted() {
        // An empty pieces list counts as completed.
        return allMatch(picesState(), State.Completed);
    }

    private State[] picesState() {
        State[] picesStates = new State[pices.size()];
        for (int index = 0; index < pices.size(); index++) {
            picesStates[index] = pices.get(index).getState();
        }
        return picesStates;
    }

    private boolean match(State[] picesStates, State state) {
        for (State s : picesStates) {
            if (s == state) {
                return true;
            }
        }
        return false;
    }

    private boolean allMatch(State[] picesStates, State state) {
        for (State s : picesStates) {
            if (s != state) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "Min=" + this.min + ", Max=" + this.max + ", num of pices=" + pices.size();
    }

    @Override
    public Iterator<IConfigurationListener> iterator() {
        return new ConfigurationListenerIterator();
    }

    /**
     * The ConfigurationListenerIterator.
     * <p>
     * An implementation of the {@link  Iterator} of
     * {@link IConfigurationListener} in order to iterate between all
     * {@link IConfigurationListener} provided by the
     * {@link SplitConfigurationListener#iterator()}.</p>
     */
    private class ConfigurationListenerIterator implements Iterator<IConfigurationListener> {

        int index = 0;

        @Override
        public boolean hasNext() {
            return index < size();
        }

        @Override
        public IConfigurationListener next() {
            try {
                return get(index++);
            } catch (Exception e) {
                // An index out of range is turned into the NoSuchElementException the Iterator
                // contract asks for.
                throw new NoSuchElementException(e.getMessage());
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
