package crs.etpro.topologic.commands;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;

import org.openide.util.NbBundle;

/**
 * This class updates a Topologic element 
 */
class UpdateTopologicCommand extends CommandAdapter {
    /**
     * Defaults of "" and -1 are replaced by every constructor.
     */
    String m_desc= "";
    String m_name = "";
    int m_idDictionary = -1;
    Topologic m_topologic; 

    /**
     * This constructor updates name and description of a topologic
     * 
     * @param t
     * @param name
     * @param desc
     */
    public UpdateTopologicCommand(Topologic t, String name, String desc) {
        m_topologic = t; 
        m_idDictionary = t.getIdDictionary();
        m_name = name;
        m_desc = desc;
    }
    
    /**
     * This constructor updates id, name and description of a room topological
     * 
     * @param t
     * @param room
     * @param desc
     */
    public UpdateTopologicCommand(Topologic t, ByMeStanza room, String desc) {
        m_topologic = t; 
        // An empty label gives an empty name; otherwise the label is used as a resource-bundle
        // key, and a missing key throws MissingResourceException at construction.
        m_name = "".equals(room.getLabDescrizione()) ? "" : 
            NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle").getString(room.getLabDescrizione());
        // The room id is stored as the topologic's dictionary id.
        m_idDictionary = room.getIdStanza();
        m_desc = desc;
    }

    /**
     * This constructor updates id, name and description of a zone topological
     * 
     * @param t
     * @param zone
     * @param desc
     */
    public UpdateTopologicCommand(Topologic t, ByMeZona zone, String desc) {
        m_topologic = t; 
        m_name =  "".equals(zone.getLabDescrizione()) ? "" : 
            NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle").getString(zone.getLabDescrizione());
        // The zone id is stored as the topologic's dictionary id.
        m_idDictionary = zone.getIdZona();
        m_desc = desc;
    }

    @Override
    public void execute() throws CommandException {
        try {
            // The database is written only when description, name or dictionary id differ; assumes
            // m_desc and m_name are non-null.
            if (!m_desc.equals(m_topologic.getDescription()) || 
                    !m_name.equals(m_topologic.getName()) || 
                    m_topologic.getIdDictionary()!= m_idDictionary) {
                // The object in memory is changed before the update, so if the update fails it
                // keeps the new values.
                m_topologic.setDescription(m_desc);
                m_topologic.setName(m_name);
                m_topologic.setIdDictionary(m_idDictionary);
                IGenericDao<Topologic, TopologicQuery> dao = 
                        Utils.findDBFactory().getDao(Topologic.class);
                dao.update(m_topologic);
            }
        } catch (SQLException e) {
            throw new CommandException(e.getMessage(), e);
        }
    }
}
