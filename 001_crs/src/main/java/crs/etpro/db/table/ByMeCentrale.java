/*
 * Record type whose TableKey annotation names idCentraleByMe. It holds related lists, such as
 * scenes, passwords, channel properties, logic programs, SAI data, partializations and group
 * descriptions, plus one LoadManagerPriority, all exposed through getters. Identity rests on
 * idCentraleByMe alone: equals and hashCode use only that id. clone gives a copy of the record
 * through the superclass clone.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ByMeCentraleQuery;

import java.util.List;

@TableKey(name = "idCentraleByMe")
public class ByMeCentrale extends ByMeCentraleQuery implements IGenericRecord, Cloneable {

    private List<SceneButton> sceneButtons;
    private List<SceneDescription> sceneDescriptions;
    private List<SceneGroup> sceneGroups;
    private List<Password> passwords;
    private List<ChannelProperty> channelProperties;
    private List<LogicProgram> logicPrograms;
    private LoadManagerPriority loadManagerPriority;
    private List<SaiPin> saiPins;
    private List<SaiEvent> saiEvents;
    private List<SaiMasterKey> saiMasterKeys;
    private List<SaiSlaveKey> saiSlaveKeys;
    private List<Parzializzazione> partializations;
    private List<GroupDescription> groupDescriptions;

    /**
     * Each getter returns the held list itself, not a copy, so changes made by a caller show up in
     * this record.
     */
    public List<GroupDescription> getGroupDescriptions() {
        return groupDescriptions;
    }

    public List<Parzializzazione> getPartializations() {
        return partializations;
    }

    public List<SaiSlaveKey> getSaiSlaveKeys() {
        return saiSlaveKeys;
    }

    public List<SaiMasterKey> getSaiMasterKeys() {
        return saiMasterKeys;
    }

    public List<SaiEvent> getSaiEvents() {
        return saiEvents;
    }

    public List<SaiPin> getSaiPins() {
        return saiPins;
    }

    public LoadManagerPriority getLoadManagerPriority() {
        return loadManagerPriority;
    }

    public List<LogicProgram> getLogicPrograms() {
        return logicPrograms;
    }

    public List<ChannelProperty> getChannelProperties() {
        return channelProperties;
    }

    public List<SceneButton> getSceneButtons() {
        return sceneButtons;
    }

    public List<SceneDescription> getSceneDescriptions() {
        return sceneDescriptions;
    }

    public List<SceneGroup> getSceneGroups() {
        return sceneGroups;
    }

    public List<Password> getPasswords() {
        return passwords;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Only the id feeds the hash, which matches equals; id 2 gives 37*7+2=261.
        hash = 37 * hash + this.idCentraleByMe;
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof ByMeCentrale)) {
            return false;
        }
        // The related lists are ignored, so two records with the same id are equal whatever their
        // contents.
        return this.idCentraleByMe.equals(((ByMeCentrale) o).idCentraleByMe);
    }

    @Override
    public ByMeCentrale clone() {
        try {
            return (ByMeCentrale) super.clone();
        } catch (CloneNotSupportedException ex) {
            // CloneNotSupportedException is checked; wrapping it lets clone drop the throws
            // clause.
            throw new RuntimeException(ex);
        }
    }

}
