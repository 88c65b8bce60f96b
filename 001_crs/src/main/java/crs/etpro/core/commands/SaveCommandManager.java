/*
 * Queues pending save commands in a static map keyed by their source, then runs, restores or
 * applies them together, and reports overall progress as an ICommandExecutionEvent. Device sources
 * are matched by address, and the probe calibration and reset panel keys with that address count
 * as the same device. Only the last command of each key's list takes part, with progress-reporting
 * commands placed first. Adding the first command and removing the last one switch the global
 * modified state through ModifyStateManager.
 */
package crs.etpro.core.commands;

import crs.etpro.core.listeners.ModifyStateManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.ProbeCalibrationPanel;
import crs.etpro.core.panels.ProbeResetPanel;
import crs.etpro.core.util.command.ExecutionEvent;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.util.command.ICommandExecutionEvent;
import crs.etpro.core.util.command.ICommandExecutionListener;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SaveCommandManager
    implements ICommandExecutionEvent {

    /**
     * Static, so queued commands are shared program-wide. The concurrent map lets the code iterate
     * over it while entries are added or removed.
     */
    private static Map<Object, List<ICommand>> m_map
            = new ConcurrentHashMap<Object, List<ICommand>>();
    private static SaveCommandManager s_instance = null;
    private EventManagerForCommandExecutionManager eventManager = new EventManagerForCommandExecutionManager();
    /**
     * Passes progress from individual commands into the same eventManager that receives the
     * manager's own per-command events.
     */
    private ExecutionListenerWrapper executionListenerWrapper = new ExecutionListenerWrapper(eventManager);

    private SaveCommandManager() {
    }

    public static synchronized SaveCommandManager getInstance() {
        if (s_instance == null) {
            s_instance = new SaveCommandManager();
        }
        return s_instance;
    }

    /**
     * Sets the modified state only if it is not already set. Every progress-reporting command gets
     * the wrapper listener, even a DeviceBean command that is not stored because that address
     * already has one.
     */
    public void add(ICommand command, Object source) {
        if (!ModifyStateManager.getInstance().getState()) {
            ModifyStateManager.getInstance().fireModifyListener(true);
        }
        if (source instanceof DeviceBean) {
            addSavePropertyCommand(command, (DeviceBean) source);
        } else {
            addCommand(command, source);
        }

        if (command instanceof ICommandExecutionEvent) {
            final ICommandExecutionEvent castEvent = (ICommandExecutionEvent) command;
            castEvent.add(executionListenerWrapper);
        }
    }

    public List<ICommand> getCommands(final Object source) {
        List<ICommand> results = new LinkedList<ICommand>();

        List<ICommand> partOfResult;
        // For a device, gathers commands from every key with the same address, so a different
        // DeviceBean instance for the same device still finds them. Other sources use the map's
        // own key equality.
        if (source instanceof DeviceBean) {
            final int address = ((DeviceBean) source).getAddress();
            final Iterator<Map.Entry<Object, List<ICommand>>> iterator = m_map.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<Object, List<ICommand>> entry = iterator.next();
                final Object key = entry.getKey();
                if (key instanceof DeviceBean && address == ((DeviceBean) key).getAddress()
                        || key instanceof ProbeCalibrationPanel.Key && address == ((ProbeCalibrationPanel.Key) key).getAddress()
                        || key instanceof ProbeResetPanel.Key && address == ((ProbeResetPanel.Key) key).getAddress()) {
                    partOfResult = entry.getValue();
                    if (partOfResult != null) {
                        results.addAll(partOfResult);
                    }
                }
            }
        } else {
            partOfResult = m_map.get(source);
            if (partOfResult != null) {
                results.addAll(partOfResult);
            }
        }

        return results;
    }

    public void removeCommand(Object source) {
        if (source instanceof DeviceBean) {
            final int address = ((DeviceBean) source).getAddress();
            final Iterator<Map.Entry<Object, List<ICommand>>> iterator = m_map.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<Object, List<ICommand>> entry = iterator.next();
                final Object key = entry.getKey();
                final List<ICommand> commands = entry.getValue();
                // Entries for the device and for both probe panel keys with its address are
                // removed.
                if (key instanceof DeviceBean && address == ((DeviceBean) key).getAddress()) {
                    iterator.remove();
                }
                if (key instanceof ProbeCalibrationPanel.Key
                        && address == ((ProbeCalibrationPanel.Key) key).getAddress()) {
                    iterator.remove();
                }
                if (key instanceof ProbeResetPanel.Key && address == ((ProbeResetPanel.Key) key).getAddress()) {
                    iterator.remove();
                }
                for (ICommand c : commands) {
                    if (c instanceof ICommandExecutionEvent) {
                        final ICommandExecutionEvent castEvent = (ICommandExecutionEvent) c;
                        castEvent.remove(executionListenerWrapper);
                    }
                }
            }
        } else {
            m_map.remove(source);
        }
        // Clears the modified state once no key holds a command.
        if (!haveCommands()) {
            ModifyStateManager.getInstance().fireModifyListener(false);
        }
    }

    public void updatePropertyCommand(DeviceBean source, IField newValue)
            throws DeviceNotFoundException {
        // Only SavePropertyCommand entries stored under the first DeviceBean key with this address
        // get the new field. The instanceof check also skips a null field.
        List<ICommand> commands = getCommandsFor(source);
        for (ICommand command : commands) {
            if (command instanceof SavePropertyCommand
                    && newValue instanceof IField) {
                ((SavePropertyCommand) command).update(newValue);
            }
        }
    }

    /**
     * Returns the live list stored in the map, or a new empty list if no DeviceBean key has this
     * address. Probe panel keys are not checked here.
     */
    private List<ICommand> getCommandsFor(DeviceBean source) {
        Set<Object> keySet = m_map.keySet();
        for (Object key : keySet) {
            if (key instanceof DeviceBean) {
                DeviceBean deviceBean = (DeviceBean) key;
                if (deviceBean.getAddress() == source.getAddress()) {
                    return m_map.get(key);
                }
            }
        }
        return new ArrayList<ICommand>();
    }

    private boolean hasCommandFor(DeviceBean source) {
        List<ICommand> commandsFor = getCommandsFor(source);
        return !commandsFor.isEmpty();
    }

    public void clear() {
        m_map.clear();
        ModifyStateManager.getInstance().fireModifyListener(false);
    }

    /**
     * Example with three commands: commandSteps is 4. The manager reports 1, 2 and 3 of 4 before
     * each command and 4 of 4 at the end. Events are merged per source, so only the latest of
     * these counts, added to what each progress-reporting command sends itself.
     */
    public void executeAll() throws ICommand.CommandException {
        List<ICommand> allCommands = getAllCommands();
        // The step estimate becomes the floor, so the reported total never drops below it.
        eventManager.fireStart(this.totalStepsCount(allCommands));
        int executedCommands = 1;
        int commandSteps = allCommands.size() + executedCommands;
        for (ICommand command : allCommands) {
            eventManager.fireExecute(new ExecutionEvent(this, commandSteps, executedCommands++));
            // An exception from a command propagates at once and skips fireComplete and clear, so
            // all commands stay queued.
            command.execute();
        }
        eventManager.fireExecute(new ExecutionEvent(this, commandSteps, commandSteps));
        eventManager.fireComplete();
        // Clearing also resets the modified state.
        clear();
    }

    /**
     * Restores in the same order as executeAll, without progress events, then drops every queued
     * command.
     */
    public void restoreAll() throws ICommand.CommandException {
        List<ICommand> allCommands = getAllCommands();
        for (ICommand command : allCommands) {
            command.restore();
        }
        clear();
    }

    /**
     * Applies only SavePropertyCommand instances and leaves the queue in place.
     */
    public void appliesAllToModel() throws ICommand.CommandException {
        for (ICommand command : getAllCommands()) {
            if (command instanceof SavePropertyCommand) {
                SavePropertyCommand savePropertyCommand = (SavePropertyCommand) command;
                savePropertyCommand.apply();
            }
        }
    }

    public boolean haveCommands() {
        return !getAllCommands().isEmpty();
    }

    /**
     * For non-device sources every command is appended, but getAllCommands only ever takes the
     * last one in the list.
     */
    private void addCommand(ICommand command, Object source) {
        if (m_map.containsKey(source)) {
            m_map.get(source).add(command);
        } else {
            final List<ICommand> commands = new ArrayList<ICommand>();
            commands.add(command);
            m_map.put(source, commands);
        }
    }

    /**
     * The first command stored for a device address is kept; later ones for the same address are
     * not stored.
     */
    private void addSavePropertyCommand(ICommand command, DeviceBean source) {
        if (!hasCommandFor(source)) {
            List<ICommand> commands = new ArrayList<ICommand>();
            commands.add(command);
            m_map.put(source, commands);
        }
    }

    /**
     * Takes one command per key, the last in its list; lists created by add always hold at least
     * one command. The iteration order of the concurrent map is unspecified, so order within each
     * group is not fixed.
     */
    private List<ICommand> getAllCommands() {
        List<ICommand> allCommands = new ArrayList<ICommand>();
        for (List<ICommand> values : m_map.values()) {
            ICommand lastCommand = getLastCommand(values);
            allCommands.add(lastCommand);
        }
        return sortCommandsForType(allCommands);
    }

    private ICommand getLastCommand(List<ICommand> commnads) {
        int lastCommandIndex = commnads.size() - 1;
        return commnads.get(lastCommandIndex);
    }

    /**
     * Puts progress-reporting commands first and keeps the relative order within each group.
     */
    private List<ICommand> sortCommandsForType(List<ICommand> source) {
        List<ICommand> eventCommands = new LinkedList<ICommand>();

        List<ICommand> normalCommands = new LinkedList<ICommand>();

        for (ICommand c : source) {
            if (c instanceof ICommandExecutionEvent) {
                eventCommands.add(c);
            } else {
                normalCommands.add(c);
            }
        }
        List<ICommand> result = new LinkedList<ICommand>();
        result.addAll(eventCommands);
        result.addAll(normalCommands);

        return result;
    }

    private int totalStepsCount() {
        return totalStepsCount(getAllCommands());
    }

    /**
     * Counts one step per command plus each command's own steps: a progress-reporting command adds
     * its totalSteps when that is positive, and any other command adds 1. Example: one reporting
     * command with 5 steps and two plain commands give 3 + 5 + 1 + 1 = 10.
     */
    private int totalStepsCount(List<ICommand> allCommands) {
        int result = allCommands.size();
        int toAdd;
        for (ICommand c : allCommands) {
            if (c instanceof ICommandExecutionEvent) {
                toAdd = ((ICommandExecutionEvent) c).totalSteps();
            } else {
                toAdd = 1;
            }
            if (toAdd > 0) {
                result += toAdd;
            }
        }

        return result;
    }

    @Override
    public void add(ICommandExecutionListener l) {
        eventManager.add(l);
    }

    @Override
    public void remove(ICommandExecutionListener l) {
        eventManager.remove(l);
    }

    @Override
    public void removeAllListener() {
        eventManager.removeAllListener();
    }

    @Override
    public int totalSteps() {
        return totalStepsCount();
    }

    /**
     * Passes each command's execute events into the merged stream, and turns any command's abort
     * into an abort of the whole run. Start and complete are ignored because executeAll fires its
     * own.
     */
    private class ExecutionListenerWrapper implements ICommandExecutionListener {

        private EventManagerForCommandExecutionManager eventManager;

        public ExecutionListenerWrapper(EventManagerForCommandExecutionManager eventManager) {
            this.eventManager = eventManager;
        }

        @Override
        public void start() {
        }

        @Override
        public void execute(ExecutionEvent e) {
            eventManager.fireExecute(e);
        }

        @Override
        public void complete() {
        }

        @Override
        public void abort() {
            eventManager.fireAbort();
        }
    }
}
