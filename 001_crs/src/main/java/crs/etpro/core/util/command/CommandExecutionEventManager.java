/*
 * Keeps a synchronized list of execution listeners and sends start, execute, complete and abort
 * events to them. Each fire method loops over a fresh copy of the list, so a listener can add or
 * remove listeners during a callback without disturbing the loop.
 */
package crs.etpro.core.util.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A simple implementation of {@link ICommandExecutionEvent}. 
 * 
 *
 */
public class CommandExecutionEventManager implements ICommandExecutionEvent {

    private final List<ICommandExecutionListener> listeners = 
        Collections.synchronizedList(new LinkedList<ICommandExecutionListener>());

    @Override
    public void add(ICommandExecutionListener l) {
        listeners.add(l);
    }

    @Override
    public void remove(ICommandExecutionListener l) {
        listeners.remove(l);
    }

    @Override
    public void removeAllListener() {
        listeners.clear();
    }
    
    @Override
    public int totalSteps() {
        // Always reports -1, which the interface defines as an indefinite number of steps.
        return -1;
    }

    private List<ICommandExecutionListener> destination() {
        // The ArrayList constructor reads the synchronized list through toArray, which holds the
        // list's lock, so the snapshot stays consistent while other threads register listeners.
        return new ArrayList<>(listeners);
    }

    public void fireStart() {
        for (ICommandExecutionListener l : destination()) {
            l.start();
        }
    }

    public void fireExecute(ExecutionEvent e) {
        for (ICommandExecutionListener l : destination()) {
            l.execute(e);
        }
    }

    public void fireComplete() {
        for (ICommandExecutionListener l : destination()) {
            l.complete();
        }
    }

    public void fireAbort() {
        for (ICommandExecutionListener l : destination()) {
            l.abort();
        }
    }
}
