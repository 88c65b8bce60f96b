/*
 * Runs a queue of commands one at a time, passing itself as each command's callback so that it can
 * chain them. The executor is itself a Command: execute records the outer callback and starts the
 * first queued command. Each completion is forwarded outward and the next command is started,
 * until the empty queue triggers onCompletedAllExecutions. Errors are forwarded, and no further
 * command is started after one.
 */
package crs.etpro.executor;

import java.util.ArrayList;
import java.util.List;

public class Executor<T> implements Command, CommandCallBack<T>
{
    /**
     * Commands are removed as they start, so an executor runs its sequence only once.
     */
    private final List<Command> m_commands = new ArrayList<Command>();
    private CommandCallBack m_callback;    
    private Command m_command;
    
    public Executor(Command... commands)
    {
        for(Command command : commands) m_commands.add(command);
    }
    
    @Override
    public void execute(CommandCallBack callback)
    {
        m_callback = callback;
        processNextCommand();
    }
    
    // Each finished command is reported, then the next queued one is started.
    @Override
    public void onCompleted()
    {
        notifyCompletedExecution();
        if(hasMoreCommandToExecute()) processNextCommand();
        else notifyCompletedExecutionAllExecutions();
    }

    @Override
    public void onCompletedAllExecutions()
    {
    }
    
    @Override
    public void onError(Throwable error)
    {
        // Commands still queued stay unexecuted, because nothing here starts the next one.
        m_callback.onError(error);
    }

    private boolean hasMoreCommandToExecute() {
        return m_commands.size() > 0;
    }

    private void processNextCommand() {
        try
        {
            // Removing from the front keeps constructor order; on an empty queue this throws, and
            // the exception is reported through onError.
            m_command = m_commands.remove(0);
            m_command.execute(this);
        }
        catch (Exception e)
        {
            notifyError(e);
        }
    }
    
    private void notifyCompletedExecution(){
        m_callback.onCompleted();
    }
    
    private void notifyCompletedExecutionAllExecutions(){
        m_callback.onCompletedAllExecutions();
    }
    
    private void notifyError(Exception e){
        m_callback.onError(e);
    }

    public Command getCommand()
    {
        return m_command;
    }
}
