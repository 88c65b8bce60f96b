/*
 * Merges progress events from several sources into one overall progress stream for the listeners
 * held by a CommandExecutionEventManager. Each source keeps only its latest event in
 * executedEvents, and totals are sums over those events. A new execute event is passed on only
 * when the summed executed steps grow. fireStart clears state and sets a floor for the total,
 * fireExecute reports progress, and fireComplete or fireAbort notify listeners and then clear
 * again. Listener exceptions are logged and swallowed, so a failing listener does not stop the
 * run.
 */
package crs.etpro.core.commands;

import crs.etpro.core.util.command.CommandExecutionEventManager;
import crs.etpro.core.util.command.ExecutionEvent;
import crs.etpro.core.util.command.ICommandExecutionEvent;
import crs.etpro.core.util.command.ICommandExecutionListener;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

class EventManagerForCommandExecutionManager
                            implements ICommandExecutionEvent
  {

    private static final Logger LOG = Logger.getLogger(EventManagerForCommandExecutionManager.class.getName());

    private CommandExecutionEventManager eventManager = new CommandExecutionEventManager();

    /**
     * Also serves as the lock for listener registration and for put.
     */
    private final List<ExecutionEvent> executedEvents = new LinkedList<ExecutionEvent>();

    EventManagerForCommandExecutionManager()
      {
        cleanIntern();
      }

    /**
     * Highest summed executed-step count already passed on to listeners; reset to 0 by every
     * clean.
     */
    private int lastSteps;

    /**
     * Floor for totalSteps; until fireStart sets a real value, totalSteps returns
     * Integer.MAX_VALUE.
     */
    private int minTotalSteps = Integer.MAX_VALUE;

    @Override
    public void add(ICommandExecutionListener l)
      {
        synchronized (executedEvents)
          {
            eventManager.add(l);
          }
      }

    @Override
    public void remove(ICommandExecutionListener l)
      {
        synchronized (executedEvents)
          {
            eventManager.remove(l);
          }
      }

    @Override
    public void removeAllListener()
      {
        synchronized (executedEvents)
          {
            eventManager.removeAllListener();
          }
      }

    @Override
    public int totalSteps()
      {
        // Example: after fireStart(4), with stored events totalling 2 and 3 steps, the result is
        // max(4, 5) = 5.
        return Math.max(minTotalSteps, totalStepsCount());
      }

    public void clean()
      {
        cleanIntern();
      }

    public void fireStart(int minTotalSteps)
      {
        cleanIntern();
        this.minTotalSteps = minTotalSteps;
        synchronized (executedEvents)
          {
            try
              {
                eventManager.fireStart();
              }
            catch (Throwable ex)
              {
                LOG.throwing(EventManagerForCommandExecutionManager.class.getName(), "fireStart", ex);
              }
          }
      }

    public void fireExecute(ExecutionEvent e)
      {
        put(e);

        int totalSteps = totalSteps();
        int executedSteps = executedSteps();
        // Suppresses repeated and backward progress: if the latest events sum to 3 executed steps
        // and lastSteps is already 3, nothing is sent.
        if (lastSteps < executedSteps)
          {
            lastSteps = executedSteps;
            try
              {
                eventManager.fireExecute(new ExecutionEvent(this, totalSteps, executedSteps));
              }
            catch (Throwable ex)
              {
                LOG.throwing(EventManagerForCommandExecutionManager.class.getName(), "fireExecute", ex);
              }
          }
      }

    private void put(ExecutionEvent e)
      {
        synchronized (executedEvents)
          {
            // Walks backwards so that removing by index skips nothing. Sources are matched by
            // identity, so if source A reports 2 of 5 and then 3 of 5, only the 3 of 5 event is
            // kept.
            for (int i = executedEvents.size() - 1; i >= 0; i--)
              {
                final ExecutionEvent executionEvent = executedEvents.get(i);
                if (executionEvent != null)
                  {
                    if (e.source == executionEvent.source)
                      {
                        executedEvents.remove(i);
                      }
                  }
              }
            executedEvents.add(e);
          }
      }

    public void fireComplete()
      {
        try
          {
            eventManager.fireComplete();
          }
        catch (Throwable ex)
          {
            LOG.throwing(EventManagerForCommandExecutionManager.class.getName(), "fireComplete", ex);
          }
        // Clears after notifying, so the next run starts with no events and lastSteps at 0.
        cleanIntern();
      }

    public void fireAbort()
      {
        try
          {
            eventManager.fireAbort();
          }
        catch (Throwable ex)
          {
            LOG.throwing(EventManagerForCommandExecutionManager.class.getName(), "fireAbort", ex);
          }
        cleanIntern();
      }

    public int totalStepsCount()
      {
        int result = 0;
        for (ExecutionEvent executionEvent : executedEvents)
          {
            result += executionEvent.totalSteps;
          }

        return result;
      }

    private int executedSteps()
      {
        int result = 0;

        for (ExecutionEvent executionEvent : executedEvents)
          {
            result += executionEvent.executedSteps;
          }

        return result;
      }

    private void cleanIntern()
      {
        executedEvents.clear();
        lastSteps = 0;
      }

  }
