/*
 * Scene description of a central unit, linked to its trigger buttons and to at most one scene
 * group. Equality and hashing use only idSceneDescription, while natural ordering uses sceneIndex.
 * Because of this, two different descriptions with the same index compare as 0 yet are not equal,
 * and a sorted set would keep only one of them. The constructor sets the name to an empty string
 * and every number to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;

import java.util.List;

/**
 * Descrizione di una Scena, con i relativi {@link SceneButton} e {@link SceneGroup}<br>
 */
@TableKey(name="idSceneDescription")
public class SceneDescription extends SceneDescriptionQuery implements IGenericRecord, Cloneable, Comparable<SceneDescription> {

    /**
     * Buttons that trigger this scene, returned as stored.
     */
    private List<SceneButton> sceneButtons;

    /**
     * Stored as a list, although getSceneGroup reads only its first element.
     */
    private List<SceneGroup> sceneGroups;

    public SceneDescription() {
        this.idSceneDescription = 0;
        this.idCentraleByMe = 0;
        this.sceneIndex = 0;
        this.sceneGroupAddress = 0;
        this.sceneFlagsGlobal = 0;
        this.sceneFlagsLocal = 0;
        this.setSceneName("");
    }


    public List<SceneButton> getSceneButtons(){
        return this.sceneButtons;
    }

    /**
     * Torna l'unico {@link SceneGroup} associato, oppure null se assente
     */
    public SceneGroup getSceneGroup(){
        // A missing list and an empty list both give null.
        if(this.sceneGroups == null)
            return null;
        if(this.sceneGroups.isEmpty())
            return null;
        // The single-group rule is checked only when Java assertions are enabled; with assertions
        // off, the first element is returned whatever the size.
        assert(this.sceneGroups.size()==1);
        return this.sceneGroups.get(0);
    }

    @Override
    public boolean equals(Object object) {
        if(object instanceof SceneDescription == false) {
            return false;
        }
        // A null argument fails the instanceof test and gives false.
        return ( ((SceneDescription)object).idSceneDescription.equals(this.idSceneDescription));

    }

    @Override
    public int hashCode() {
        // id 2 gives 7*53+2 = 373.
        int hash = 7;
        hash = 53 * hash + this.idSceneDescription.intValue();
        return hash;
    }

    @Override
    public SceneDescription clone() {
        try {
            return (SceneDescription) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Ordina gli scenari in base all'indice crescente
     * <br>
     */
    @Override
    public int compareTo(SceneDescription o) {
        // Ascending sceneIndex: index 1 sorts before 3 because Integer.compareTo returns a
        // negative number.
        return sceneIndex.compareTo(o.getSceneIndex());
    }

}
