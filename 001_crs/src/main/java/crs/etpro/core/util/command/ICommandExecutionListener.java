package crs.etpro.core.util.command;

/**
 * Listening to execution steps through 4 events: start, execute,
 * complete, abort.
 * 
 *
 */
public interface ICommandExecutionListener {
    
    /**
     * This is called once before any execute progress notification.
     */
    public void start();
    
    /**
     * Called progressively by an execution source, makes the execution
     * state public. 
     * @param e {@link ExecutionEvent} compare information.
     */
    public void execute(ExecutionEvent e);
    
    /**
     * Complete and abort are alternative endings of an execution.
     */
    public void complete();
    
    public void abort();
}
