/*
 * Collects commands, each tagged with a priority and an optional source object, then runs them as
 * one batch. executeAll sorts a copy of the list with the highest priority first and calls execute
 * on each command. restoreAll sorts the same way but walks the array backward, so restores run in
 * the reverse of execution order. Arrays.sort on objects is stable, so commands with equal
 * priority keep the order they were added in. An exception from any command ends the loop, and the
 * remaining commands are not run.
 */
package crs.etpro.core.util.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A macro of elementary commands grouped by priority field,
 * group objects execution can be sorted by priority value.
 * 
 *
 */
public class CommandManager {

    public static final int HI_PRIORITY = 100;
    public static final int NORMAL_PRIORITY = 0;
    public static final int LOW_PRIORITY = -100;
    
    private List<OperationItem> list = new ArrayList<>();
    private Comparator<OperationItem> comparator = new Comparator<OperationItem>() {
        @Override
        public int compare(OperationItem o1, OperationItem o2) {
            // Subtracting in this order sorts descending: for priorities 100 and 0, comparing 0
            // against 100 gives 100, so the 100 item is placed first.
            return o2.priority - o1.priority;
        }
    };

    public void add(ICommand command) {
        add(command, NORMAL_PRIORITY);
    }
    
    public void add(ICommand command, int priority) {
        add(command, priority, null);
    }
    
    public void add(ICommand command, int priority, Object source) {
        // A null command is skipped without error, so it never reaches the sorted arrays.
        if (command != null) {
            list.add(new OperationItem(command, priority, source));
        }
    }
    
    public void clear() {
        list.clear();
    }
    
    public void removeAllCommands(Object source) {
        for (int i = list.size() - 1; i >= 0; i--) {
            // Sources are matched by identity, not by equals. Going from the end keeps the
            // unvisited indices valid after each removal.
            if (list.get(i).source == source) {
                list.remove(i);
            }
        }
    }
    
    public void executeAll() throws ICommand.CommandException {
        OperationItem[] array = list.toArray(new OperationItem[list.size()]);
        Arrays.sort(array, comparator);
        for (OperationItem operatioItem : array) {
            operatioItem.command.execute();
        }
    }

    public void restoreAll() throws ICommand.CommandException {
        OperationItem[] array = list.toArray(new OperationItem[list.size()]);
        Arrays.sort(array, comparator);
        for (int i = array.length - 1; i >= 0; i--) {
            array[i].command.restore();
        }
    }
    

    class OperationItem {
        ICommand command = null;
        int priority = NORMAL_PRIORITY;
        Object source = null;

        public OperationItem(ICommand command, int priority, Object source) {
            this.command = command;
            this.priority = priority;
            this.source = source;
        }

        public OperationItem(ICommand command, Object source) {
            this(command, NORMAL_PRIORITY, source);
        }

        @Override
        public String toString() {
            return "OpItem{" + "command=" + command + ", priority=" + priority + ", source=" + source + '}';
        }
    }

    @Override
    public String toString() {
        return "CommandManager{size=" + list.size() + '}';
    }
}
