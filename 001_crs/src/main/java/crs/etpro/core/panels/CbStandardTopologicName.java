/*
 * A combo box of standard zone or room dictionary entries, either loaded from the database for a
 * given type or taken from a ready list whose first element decides the type. Item ids and
 * descriptions are read by column name through ComboBoxUtils, with the id column chosen per type.
 * An id-to-item map lets callers select an entry by id. The renderer shows the description column,
 * and getTopologicName translates that description as a bundle key.
 */
package crs.etpro.core.panels;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.tableQuery.ByMeStanzaQuery;
import crs.etpro.db.tableQuery.ByMeZonaQuery;
import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.openide.util.NbBundle;

public class CbStandardTopologicName extends JComboBox {

    /**
     * Filled by setModel and insertItemAt; a repeated id keeps the last item put.
     */
    private Map<Integer, Object> m_standardByMeValues = new HashMap<Integer, Object>();
    private EnumTopologicType m_type;
    /**
     * Stays null for any other type or for an empty list.
     */
    private String m_idColumnName;
    private String DESC_COLUMN_NAME = "labDescrizione";

    public CbStandardTopologicName(EnumTopologicType type) {
        m_type = type;
        List items = new ArrayList();
        try {
            // Types other than Zone and Room load nothing and leave the combo empty.
            if (type == EnumTopologicType.Zone) {
                IGenericDao zoneDao = Utils.<ByMeZona>findDBFactory().getDao(ByMeZona.class);
                ByMeZonaQuery zoneQuery = new ByMeZonaQuery();
                items = zoneDao.select(zoneQuery);
                m_idColumnName = "idZona";
            }
            if (type == EnumTopologicType.Room) {
                IGenericDao roomDao = Utils.<ByMeStanza>findDBFactory().getDao(ByMeStanza.class);
                ByMeStanzaQuery roomQuery = new ByMeStanzaQuery();
                items = roomDao.select(roomQuery);
                m_idColumnName = "idStanza";
            }
        } catch (SQLException ex) {
            // On a database error, items stays empty and an empty model is still installed.
            ErrorManager.getDefault().notify(ex);
        }

        setModel(items);
    }

    public CbStandardTopologicName(List items) {
        // The type must be set first, since setModel needs the id column name.
        setType(items);
        setModel(items);
    }

    @Override
    public void insertItemAt(Object anObject, int index) {
        super.insertItemAt(anObject, index);
        // Registers inserted items so setSelectedId can find them too.
        Integer id = (Integer) ComboBoxUtils.findRappresentation(anObject, m_idColumnName);
        m_standardByMeValues.put(id, anObject);
    }

    public void setSelectedId(int idDictionary) {
        // An unknown id makes the map return null, which is passed to setSelectedItem.
        setSelectedItem(m_standardByMeValues.get(idDictionary));
    }

    public EnumTopologicType getTopologicType() {
        return m_type;
    }

    public int getIdDictionary() {
        return (Integer) ComboBoxUtils.findRappresentation(getSelectedItem(), m_idColumnName);
    }

    public String getTopologicName() {
        String bundleKey = ComboBoxUtils.findRappresentation(getSelectedItem(), DESC_COLUMN_NAME).toString();
        // An empty description skips the bundle lookup and yields an empty name.
        return "".equals(bundleKey) ? "" : NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle").getString(bundleKey);
    }

    private void setType(List items) {
        if (items.isEmpty()) {
            return;
        }

        // Only the first element is checked, so the list is expected to hold a single kind of
        // item.
        Object item = items.get(0);
        if (item instanceof ByMeZona) {
            m_type = EnumTopologicType.Zone;
            m_idColumnName = "idZona";
        }
        if (item instanceof ByMeStanza) {
            m_type = EnumTopologicType.Room;
            m_idColumnName = "idStanza";
        }
    }

    private void setModel(List items) {
        setModel(new DefaultComboBoxModel());
        for (Object object : items) {
            Integer id = (Integer) ComboBoxUtils.findRappresentation(object, m_idColumnName);
            String desc =  ComboBoxUtils.findRappresentation(object, DESC_COLUMN_NAME).toString();
            // Items with an empty description are neither shown nor put in the id map.
            if(!desc.isEmpty()){
                m_standardByMeValues.put(id, object);
                addItem(object);
            }
            
        }
        // Shows the description column as the item text.
        setRenderer(new ComboBoxUtils.StaticTablesRenderer(DESC_COLUMN_NAME));
    }
}
