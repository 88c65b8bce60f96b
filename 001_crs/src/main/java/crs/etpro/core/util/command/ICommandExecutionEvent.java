package crs.etpro.core.util.command;

/**
 * Managing an {@link ICommand} execution states.
 *
 *
 */
public interface ICommandExecutionEvent {

    /**
     * Listeners registered here receive the start, execute, complete and abort notifications.
     */
    public void add(ICommandExecutionListener l);

    public void remove(ICommandExecutionListener l);

    public void removeAllListener();

    /**
     * Indicate the actual total number of elementary execution steps.
     *
     * @return Total number of elementary execution steps. <b>-1</b> as
     * indefinite number
     */
    public int totalSteps();

}
