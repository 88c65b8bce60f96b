/*
 * Keeps one shared registry of perspective switch actions and tracks which one is active. On
 * construction it turns each child of the "Perspectives" folder in the NetBeans default file
 * system into a PerspectiveSwitchAction and keys it in a map. changePerspective clears every
 * selected flag, calls exitPerspective on the active action, calls enterPerspective on the new one
 * and records it as current.
 */
package crs.etpro.core.perspective;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

import org.openide.ErrorManager;
import org.openide.cookies.InstanceCookie;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;
import org.openide.filesystems.Repository;
import org.openide.loaders.DataObject;
import org.openide.loaders.DataObjectNotFoundException;

/**Questa classe implementa il cambio di Perspective.
 * La classe è implementata come Singleton.
 * Utilizza il registry di NetBeans per caricare dinamicamente le
 * varie plugin Perspetive disponibili.<br>
 * Espone tre operazioni principali:
 * <ul>
 *  <li>{@link #changePerspective(crs.etpro.core.perspective.PerspectiveSwitchAction) changePerspective(PerspectiveSwitchAction)} - Cambio di Perspective</li>
 *  <li>{@link #getCurrentPerspective() getCurrentPerspective()} - Per sapere la Perspective corrente</li>
 *  <li>{@link #getPerspectiveActions() getPerspectivesActions()} - Per ottenere l'insieme delle azioni per il cambio di Perspective.</li>
 * </ul>
 */
public class PerspectiveSwitchOperation {

    /**
     * Created eagerly when the class loads, so the perspectives folder is read once, before
     * getInstance can return.
     */
    private static final PerspectiveSwitchOperation instance = new PerspectiveSwitchOperation();
    private Map<String, PerspectiveSwitchAction> m_perspectiveActions;

    public static PerspectiveSwitchOperation getInstance() {
        return instance;
    }

    private PerspectiveSwitchOperation(){
        m_perspectiveActions = loadAvailablePerspectives();
    }

    private PerspectiveSwitchAction m_currentPerspective = null;

    public PerspectiveSwitchAction getCurrentPerspective(){
        return m_currentPerspective;
    }

    /**
     * Picks the action whose SELECTED_KEY holds Boolean true; if several do, the last one met in
     * HashMap order wins, and if none does the current perspective stays null.
     */
    private void setCurrentPerspective(Map<String, PerspectiveSwitchAction> actions){
        for(PerspectiveSwitchAction act : actions.values())
            if (act.getValue(Action.SELECTED_KEY) != null && (Boolean)act.getValue(Action.SELECTED_KEY))
                this.m_currentPerspective = act;
    }

    /**
     * Returns the field map itself, so callers share the same action objects used for switching.
     */
    public Map<String, PerspectiveSwitchAction> getPerspectiveActions(){
        return m_perspectiveActions;
    }

    public void changePerspective(PerspectiveSwitchAction currAction){
        // Resets every action, including the one being entered, so that only the new action ends
        // up flagged as selected.
        clearPreviousSelectedAction();

        // The old perspective exits before the new one enters; on the first switch there is
        // nothing to exit, and re-selecting the current action exits and re-enters it.
        if (m_currentPerspective != null)
            m_currentPerspective.exitPerspective();

        currAction.putValue(Action.SELECTED_KEY, true);
        currAction.enterPerspective();

        m_currentPerspective = currAction;
    }
    
    /**
     * The key is the action's PERSPECTIVE_NAME value when set, otherwise its localized display
     * name, as built in loadAvailablePerspectives.
     */
    public void changePerspective(String actual) {
        changePerspective(m_perspectiveActions.get(actual));
    }

    private void clearPreviousSelectedAction() {
        for (Action act : m_perspectiveActions.values())
            act.putValue(Action.SELECTED_KEY, false);
    }


    private Map<String, PerspectiveSwitchAction> loadAvailablePerspectives() {
        FileSystem sfs = Repository.getDefault().getDefaultFileSystem();
        FileObject perspectives = sfs.findResource("Perspectives");
        FileObject[] perspActions = perspectives.getChildren();
        
        Map<String, PerspectiveSwitchAction> actionsMap = new HashMap<String,PerspectiveSwitchAction>(perspActions.length);

        for (FileObject foAction : perspActions) {
            try {
                DataObject dob = DataObject.find(foAction);
                InstanceCookie ic = dob.getCookie(InstanceCookie.class);
                PerspectiveSwitchAction act = (PerspectiveSwitchAction) ic.instanceCreate();
                String locName = getLocalizedName(foAction);
                act.putValue(Action.NAME,locName);

                // The optional "selected" attribute of an entry marks the perspective that is
                // active at startup.
                Boolean isSelected = (Boolean)foAction.getAttribute("selected");
                if (isSelected != null)
                    act.putValue(Action.SELECTED_KEY, isSelected);

                String perspectiveKey = (String)act.getValue(PerspectiveSwitchAction.PERSPECTIVE_NAME);

                // A later entry with the same key replaces the earlier one.
                actionsMap.put((perspectiveKey != null) ? perspectiveKey : locName,act);

            } catch (DataObjectNotFoundException donfe) {
                // An entry failing with one of these three exceptions is logged as a warning and
                // skipped, and loading goes on with the next entry.
                ErrorManager.getDefault().notify(ErrorManager.WARNING, donfe);
            } catch (IOException ioe) {
                ErrorManager.getDefault().notify(ErrorManager.WARNING, ioe);
            } catch (ClassNotFoundException cnfe) {
                ErrorManager.getDefault().notify(ErrorManager.WARNING, cnfe);
            }
        }

        setCurrentPerspective(actionsMap);
        return actionsMap;
    }

    /**
     * Reads the "originalFile" attribute as a path in the same default file system and returns the
     * "displayName" attribute of the file found there.
     */
    private String getLocalizedName(FileObject foAction){
        // Il nome localizzato si trova sul file originale referenziato dallo shadow
        String origFilePath = (String)foAction.getAttribute("originalFile");
        FileSystem sfs = Repository.getDefault().getDefaultFileSystem();
        FileObject original = sfs.findResource(origFilePath);
        return (String)original.getAttribute("displayName");
    }

}
