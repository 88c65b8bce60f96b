/*
 * Holds a group's wizard data: name number, type, room, zone, name and priority, on top of the
 * application type, central and index inherited from IndexWizardBean. setGroupDescription fills
 * the bean from a stored GroupDescription row, and the group index is an alias for the inherited
 * index.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.configure.wizard.IndexWizardBean;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.GroupDescription;

public class GroupWizardBean extends IndexWizardBean{

    private Integer m_number;
    private ByMeTipo m_tipo;
    private ByMeStanza m_stanza;
    private ByMeZona m_zona;
    private String m_groupName;
    /**
     * setGroupDescription never sets this, so it keeps its earlier value or null.
     */
    private Integer m_priority;

    /**
     * Copies the application type, central, index, name number, type, room and zone; the group
     * name and priority are left untouched.
     */
    public void setGroupDescription(GroupDescription group) {
        setIdAppType(group.getByMeApplication().getIdApplicazione());
        setIdCentrale(group.getIdCentraleByMe());
        setIndex(group.getGroupIndex());
        m_number = group.getGroupNameNumber();
        m_tipo = group.getByMeType();
        m_stanza = group.getByMeRoom();
        m_zona = group.getByMeZone();
    }

    public Integer getPriority() {
        return m_priority;
    }

    public void setPriority(Integer m_priority) {
        this.m_priority = m_priority;
    }

    public void setGroupName(String groupName) {
        m_groupName = groupName;
    }

    public String getGroupName() {
        return m_groupName;
    }

    /**
     * The group index is the inherited index, so setGroupIndex and setIndex change the same value.
     */
    public void setGroupIndex(Integer groupIndex) {
        setIndex(groupIndex);
    }

    public Integer getGroupIndex() {
        return getIndex();
    }

    public void setTipo(ByMeTipo tipo) {
        m_tipo = tipo;
    }

    public ByMeTipo getTipo() {
        return m_tipo;
    }

    public void setZona(ByMeZona zona) {
        m_zona = zona;
    }

    public ByMeZona getZona() {
        return m_zona;
    }

    public void setStanza(ByMeStanza stanza) {
        m_stanza = stanza;
    }

    public ByMeStanza getStanza() {
        return m_stanza;
    }

    public void setGroupNameNumber(Integer num) {
        m_number = num;
    }

    public Integer getGroupNameNumber() {
        return m_number;
    }
}
