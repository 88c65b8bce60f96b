/*
 * Holds the scene wizard's working state for one scene: the scene row, its scene group row, the
 * groups still to link or unlink, and the progress flags shared between pages. The group lists and
 * map are returned live, so pages such as the write page change the bean by mutating them, and the
 * scene group data is rewritten one group at a time through a GroupListenerHandler.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.configure.wizard.IndexWizardBean;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.modules.db.index.GroupListenerHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneWizardBean
    extends IndexWizardBean
{

    /**
     * Maps a group index to the value passed as the group part of a scene listener removal.
     */
    private Map <Integer,Integer> mapGroupIndex = new HashMap <Integer,Integer> ();
    private boolean written = false;
    private boolean setted = false;
    private boolean isFBToConfigure = false;

    /**
     * Both lists are handed out by reference; callers remove entries as groups are handled, so
     * they always hold the pending work.
     */
    private List <Integer> groupIndexToAdd = new ArrayList <Integer> ();
    private List <Integer> groupIndexToRemove = new ArrayList <Integer> ();

    // TAB scene
    private SceneDescription m_scene = new SceneDescription ();
    // TAB GruppoScena
    private SceneGroup m_sceneGroup = new SceneGroup ();

    private boolean isStopped = false;

    private GroupListenerHandler groupListenerManager = new GroupListenerHandler ();

    public SceneDescription getSceneDescription()
    {
        return m_scene;
    }

    public void setSceneDescription(SceneDescription scene)
    {
        // Also pushes the configurator id and scene index into the IndexWizardBean base, keeping
        // both views of the scene in step.
        super.setIdCentrale(scene.getIdCentraleByMe());
        super.setIndex(scene.getSceneIndex());
        m_scene = scene;
    }

    public SceneGroup getSceneGroup()
    {
        return m_sceneGroup;
    }

    public void setSceneGroup(SceneGroup sceneGroup)
    {
        m_sceneGroup = sceneGroup;
        // Keeps the base index equal to the scene index of the new group row.
        setIndex(m_sceneGroup.getSceneIndex());
    }

    /**
     * Stores the value as the scene's global flags; a positive value selects application type id
     * 6, while zero, a negative value or null selects 5.
     */
    public void setApplicationType(Integer applicationType)
    {
        m_scene.setSceneFlagsGlobal(applicationType);
        if (applicationType != null)
        {
            if (applicationType > 0)
            {
                setIdAppType(6);
            }
            else
            {
                setIdAppType(5);
            }
        }
        else
        {
            setIdAppType(5);
        }
    }

    public List <Integer> getGroupIndicesToAdd()
    {
        return groupIndexToAdd;
    }

    public void setGroupIndicesToAdd(List <Integer> groupIndexToAdd)
    {
        this.groupIndexToAdd = groupIndexToAdd;
    }

    public List <Integer> getGroupIndicesToRemove()
    {
        return groupIndexToRemove;
    }

    public void setGroupIndicesToRemove(List <Integer> groupIndexToRemove)
    {
        this.groupIndexToRemove = groupIndexToRemove;
    }

    public Map <Integer,Integer> getMapGroupIndex()
    {
        return mapGroupIndex;
    }

    public void setMapGroupIndex(Map <Integer,Integer> mapGroupIndex)
    {
        this.mapGroupIndex = mapGroupIndex;
    }

    public void setRemoteActivation(int remoteActivation)
    {
        m_scene.setSceneFlagsLocal(remoteActivation);
    }

    public void setSceneIndex(Integer sceneIndex)
    {
        m_scene.setSceneIndex(sceneIndex);
    }

    public void setSceneName(String sceneName)
    {
        m_scene.setSceneName(sceneName);
    }

    /**
     * The handler returns a new data string with this group's entry set to newVal, which replaces
     * the stored data; the write page uses "01" for added groups and "00" for removed ones.
     */
    public void updateSceneGroup(Integer groupIndex, String newVal)
    {
        String data = groupListenerManager.updateGroupIndexState(m_sceneGroup.getData(), groupIndex, newVal);
        m_sceneGroup.setData(data);
    }

    public boolean isSetted()
    {
        return setted;
    }

    public void setSetted(boolean setted)
    {
        this.setted = setted;
    }

    public boolean isWritten()
    {
        return written;
    }

    public void setWritten(boolean written)
    {
        this.written = written;
    }

    /**
     * Package-private, so it is readable only by classes in this wizard package.
     */
    boolean isStopped()
    {
        return isStopped;
    }

    void setStopped(boolean stopped)
    {
        isStopped = stopped;
    }

    /**
     * The flag is boolean, despite the method name.
     */
    public void setNumberFbToConfigure(boolean fbToConfigure)
    {
        isFBToConfigure = fbToConfigure;
    }

    public boolean hasFbToConfigure()
    {
        return isFBToConfigure;
    }
}
