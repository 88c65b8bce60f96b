/*
 * Builds lookup maps from localized labels to ByMe room and zone rows. Each method selects rows
 * with a query that has no fields set and gets each row's labDescrizione representation as a
 * bundle key. It resolves that key in the centraleByMe bundle and maps the resulting label to the
 * row itself, inserting through a raw Map view.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.tableQuery.ByMeStanzaQuery;
import crs.etpro.db.tableQuery.ByMeZonaQuery;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.util.NbBundle;

public abstract class GroupsVisMapsPreparation {

    
    //TODO:ma deve usare il resolver!!!!
    public static Map<String, ByMeStanzaQuery> prepareByMeStanzaLabels() {
        // On an SQLException the error is reported and an empty map is returned.
        IGenericDao roomDao = Utils.findDBFactory().getDao(ByMeStanza.class);
        ByMeStanzaQuery roomQuery = new ByMeStanzaQuery();

        Map<String, ByMeStanzaQuery> byMeStanzeMap = new HashMap<>();
        
        List<ByMeStanza> byMeRooms;
        
        try {
            byMeRooms = (List<ByMeStanza>)roomDao.select(roomQuery);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
            return byMeStanzeMap;
        }
        
        for(ByMeStanza stanza : byMeRooms) {
            String bundleKey = ComboBoxUtils.findRappresentation(stanza, "labDescrizione").toString();
            
            // Rows with an empty key are left out of the map.
            if(bundleKey.isEmpty()) continue;
            
            // ResourceBundle.getString throws MissingResourceException when the key is absent,
            // which ends the whole method. A label that repeats makes HashMap.put keep the last
            // row read.
            String byMeRoomLbl = NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle").getString(bundleKey);
            
            ((Map) byMeStanzeMap).put(byMeRoomLbl, stanza);
        }
        
        return byMeStanzeMap;
    }

//TODO: anche questo deve usare il resolver!!!
    public static Map<String, ByMeZonaQuery> prepareByMeZonaLabels() {
        // Works the same way as the room version, but for zones; a select failure likewise yields
        // an empty map.
        IGenericDao roomDao = Utils.findDBFactory().getDao(ByMeZona.class);
        ByMeZonaQuery roomQuery = new ByMeZonaQuery();

        Map<String, ByMeZonaQuery> byMeZonaMap = new HashMap<>();
        
        List<ByMeZona> byMeRooms;
        
        try {
            byMeRooms = (List<ByMeZona>)roomDao.select(roomQuery);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
            return byMeZonaMap;
        }
        
        for(ByMeZona zona : byMeRooms) {
            String bundleKey = ComboBoxUtils.findRappresentation(zona, "labDescrizione").toString();
            
            // Zones with an empty key are skipped, and a repeated label keeps the last zone read.
            if(bundleKey.isEmpty()) continue;
            
            String byMeRoomLbl = NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle").getString(bundleKey);
            
            ((Map) byMeZonaMap).put(byMeRoomLbl, zona);
        }
        
        return byMeZonaMap;
    }

}
