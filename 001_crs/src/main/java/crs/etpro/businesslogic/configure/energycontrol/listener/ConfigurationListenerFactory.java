package crs.etpro.businesslogic.configure.energycontrol.listener;

import crs.etpro.businesslogic.configure.energycontrol.IConfigurationListener;

import java.util.LinkedList;
import java.util.List;

/**
 * The factory class to use for the {@link ConfigurationListener} objects.
 * <p>
 * Remember that when we want two or more asynchOperation, we need to implement
 * the {@link IConfigurationListener} in order to manage the distribution of the
 * rapports.</p>
 * <p>
 * This factory was created in order to simplify the split of the reports.</p>
 */
public class ConfigurationListenerFactory {

    /**
     * Creates the Listeners for every single phase.
     *
     * @param listenerToWrap The wrapped listener in order to update its
     * progress.
     * @param steps The step of the single phase with respect to the total
     * activity.
     * @return The {@link SplitConfigurationListener} holding one
     * {@link IConfigurationListener} for every single activity.
     */
    public SplitConfigurationListener createSplittedListener(IConfigurationListener listenerToWrap, int... steps) {
        // The split listener gets its pieces after the wrapper is built, because each piece
        // forwards to a ConfigurationListener that wraps the split listener.
        if (listenerToWrap == null) {
            throw new NullPointerException("The listener can't be null.");
        }
        SplitConfigurationListener splitConfigurationListener = new SplitConfigurationListener(listenerToWrap);
        List<ListenerPiceOfRapport> splitted = splitListener(new ConfigurationListener(splitConfigurationListener), steps);
        splitConfigurationListener.setPices(splitted);
        return splitConfigurationListener;
    }

    /**
     * Creates the Listeners for every single phase.
     *
     * @param listenerToWrap The wrapped listener in order to update its
     * progress.
     * @param steps The step of the single phase with respect to the total
     * activity.
     * @return The Collection of {@link ListenerPiceOfRapport} in order to use
     * the listener for every single activity.
     */
    List<ListenerPiceOfRapport> splitListener(IConfigurationListener listenerToWrap, int... steps) {
        // No steps gives an empty list, so the split listener then has no pieces.
        List<Integer> stepsToUse = convert(steps);
        if (stepsToUse.isEmpty()) {
            return new LinkedList<ListenerPiceOfRapport>();
        }
        return splitNotEmptyStepsList(listenerToWrap, stepsToUse);
    }

    private List<ListenerPiceOfRapport> splitNotEmptyStepsList(IConfigurationListener listenerToWrap, List<Integer> steps) {
        LinkedList<ListenerPiceOfRapport> list = new LinkedList<ListenerPiceOfRapport>();
        // Each step gets a share of min..max in proportion to its size. With min 0, max 100 and
        // steps 1, 3 the pieces are 0..25 and 25..100.
        int min = listenerToWrap.getMin(), max = listenerToWrap.getMax();
        int totalSteps = sum(steps);
        int gap = max - min;
        float nrm;
        if (totalSteps != 0) {
            // Rounding a running total, not each width, makes every piece start where the one
            // before it ends and the last one end on max.
            nrm = (float) gap / totalSteps;
        } else {
            // When all steps are zero every piece has the range min..min.
            nrm = 0;
        }
        int initialStep = 0;
        for (Integer step : steps) {
            int initialStepNrm = min + Math.round(initialStep * nrm);
            int partialMaxNrm = min + Math.round((initialStep + step) * nrm);
            list.add(new ListenerPiceOfRapport(listenerToWrap, initialStepNrm, partialMaxNrm));
            initialStep += step;
        }
        return list;
    }

    private int sum(List<Integer> addends) {
        int result = 0;
        for (int toAdd : addends) {
            // Negative steps are summed as they are and can shrink or reverse the ranges.
            result += toAdd;
        }
        return result;
    }

    private List<Integer> convert(int[] values) {
        List<Integer> converted = new LinkedList<Integer>();
        for (int val : values) {
            converted.add(val);
        }
        return converted;
    }
}
