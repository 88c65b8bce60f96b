/*
 * Collects Swing actions registered under layer paths via Utilities.actionsForPath, drops null and
 * disabled ones, and returns the rest as an array. Helpers find a delete action by its localized
 * display name and remove actions whose Name matches a list. filterTopologicFunctionalInEditMenu
 * replaces the stored paths with Menu/Edit, so later create calls on the same instance read only
 * that path.
 */
package crs.etpro.core.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.openide.util.NbBundle;
import org.openide.util.Utilities;

public class ActionsArray {
    //paths for action to add to Actions[]

    protected boolean m_context;
    protected String[] m_pathActions;

    /**
     * The varargs array is stored by reference and read on every getActionsFromPath call.
     */
    public ActionsArray(boolean context, String... paths) {
        m_context = context;
        m_pathActions = paths;
    }

    /**
     * Enabled state is checked at call time, so repeated calls can return different arrays.
     */
    public Action[] create() {
        ArrayList<Action> actionsList = getActionsFromPath();
        return filterNotEnabledActions(actionsList);

    }

    protected Action[] filterNotEnabledActions(ArrayList<Action> actionsList) {
        List<Action> actsOk = new ArrayList<Action>();
        for (Action action : actionsList) {
            if (action != null && action.isEnabled()) {
                actsOk.add(action);
            }
        }
        return toActionArray(actsOk);
    }

    /**
     * Copies in list order; an empty list gives an empty array.
     */
    protected Action[] toActionArray(List<Action> actsOk) {
        Action[] actions = new Action[actsOk.size()];
        int i = 0;
        for (Action action : actsOk) {
            actions[i] = actsOk.get(i);
            i++;
        }
        return actions;
    }

    /**
     * Each action is added, then removed if its Name value equals any filter name; for example
     * actions A and B with filter [B] give [A].
     */
    protected Action[] filterOnNames(Action[] actionToFilter, List<String> namesToFilter) {
        List<Action> actionFilteredHelp = new ArrayList<Action>();
        for (Action action : actionToFilter) {
            actionFilteredHelp.add(action);
            for (String name : namesToFilter) {
                if (action.getValue("Name").equals(name)) {
                    actionFilteredHelp.remove(action);
                }
            }
        }
        return toActionArray(actionFilteredHelp);
    }

    /**
     * Paths are read in order and duplicates across paths are kept.
     */
    protected ArrayList<Action> getActionsFromPath() {
        ArrayList<Action> actionsList = new ArrayList<Action>();
        for (String path : m_pathActions) {
            List<? extends Action> actionsForPath = Utilities.actionsForPath(path);
            actionsList.addAll(actionsForPath);
        }
        return actionsList;
    }

    public Action getDeleteAction() {
        ArrayList<Action> actions = getActionsFromPath();
        return getDeleteAction(actions);
    }

    /**
     * Matches on displayName, not Name, against CTL_DeleteSceneAction from the configure bundle;
     * returns the first match or null.
     */
    public static Action getDeleteAction(ArrayList<Action> actions) {
        ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
        String deleteString = RESOURCE_BUNDLE.getString("CTL_DeleteSceneAction");
        for (Action action : actions) {
            if (action != null && action.getValue("displayName") != null && action.getValue("displayName").equals(deleteString)) {
                return action;
            }
        }
        return null;
    }

    /**
     * Same lookup over an array; the first match wins and null is returned when none matches.
     */
    public static Action getDeleteAction(Action[] actions) {
        ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
        String deleteString = RESOURCE_BUNDLE.getString("CTL_DeleteSceneAction");
        for (Action action : actions) {
            if (action.getValue("displayName") != null && action.getValue("displayName").equals(deleteString)) {
                return action;
            }

        }
        return null;
    }

    public Action[] filterTopologicFunctionalInEditMenu() throws Exception {

        String[] pathsActions = {"Menu/Edit"};
        // Overwrites the paths given to the constructor for this instance.
        m_pathActions = pathsActions;
        List<String> namesToFilter = new ArrayList<String>();
        Action[] actionToFilter = create();

        // Both names come from their modules' bundles, so they follow the active locale.
        String topologic = NbBundle.getBundle("crs.etpro.topologic.Bundle").getString("CTL_TopologicalViewAction");
        namesToFilter.add(topologic);
        String functional = NbBundle.getBundle("crs.etpro.functional.Bundle").getString("CTL_FunctionalViewAction");
        namesToFilter.add(functional);

        return filterOnNames(actionToFilter, namesToFilter);
    }
}
