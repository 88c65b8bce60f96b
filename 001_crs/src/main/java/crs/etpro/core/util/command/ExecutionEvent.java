package crs.etpro.core.util.command;

/**
 * "Immutable" information object of an execution state (how many
 * steps, how many teh executed steps compared to totals). 
 * 
 *
 */
public class ExecutionEvent {

    public final int totalSteps;
    public final int executedSteps;
    public final Object source;

    public ExecutionEvent(Object source, int totalSteps, int executedSteps) {
        this.source = source;
        this.totalSteps = totalSteps;
        this.executedSteps = executedSteps;
    }
    
    /** 
     * A quick solution to visualize {@link #executedSteps} and
     * {@link #totalSteps} compare information as percent.
     * @return the executed steps as a rounded percentage of the total steps
     */
    public int percent() {
        // With totalSteps of 0 the float division gives Infinity or NaN, which rounds to
        // Integer.MAX_VALUE or 0. For example, 3 of 8 steps gives 37.5, which rounds to 38.
        return Math.round(100f * executedSteps / (float) totalSteps);
    }

    @Override
    public String toString() {
        return "ExecutionEvent{" + percent() + "%"
                + "   " + executedSteps + "/" + totalSteps + '}';
    }
}
