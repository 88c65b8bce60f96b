/*
 * Static helpers for the router wizards. They read a router's routing-table datapoint through one
 * shared RouterServicies and reload a DeviceBean by physical address. They also write the table's
 * open ranges to the log and list a plant's routers as (area, line) pairs from its real Lines
 * rows. Finally, they decide whether two area/line addresses are linked by routers in such a list.
 * isConnected and containsRouter share a caller-supplied list that collects every router looked
 * for but not found.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.businesslogic.configure.router.RouterServicies;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Lines;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.LinesQuery;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Logger;

public class RouterUtils {
    
    static final String DPID_ROUTING_TABLE = "dp_routing_table";
    
    /**
     * One instance serves every static call.
     */
    private static RouterServicies routerServicies = new RouterServicies();
    
    static DatapointTypeBean getRoutingTableDpt(DeviceBean routerBean) {
        return routerServicies.getRoutingTableDpt(routerBean);
    }
    
    static boolean isEmpty(DeviceBean routerBean) {
        return isEmpty(getRoutingTableDpt(routerBean));
    }

    static boolean isEmpty(DatapointTypeBean routingTableDpt) {
        // The datapoint value is a map of entries; an empty map means the routing table holds no
        // ranges.
        Map<String, Object> openingMap = routingTableDpt.getValue();
        return openingMap.isEmpty();
    }
    
    static DeviceBean updateDeviceBean(DeviceBean deviceBean) {
        DeviceDescription dd = DbUtils.getDeviceDescription(deviceBean);
        try {
            int address = dd.getPhysicalAddress();
            return CoreUtils.getDeviceBean(address);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        // Reached only after a reported SQLException or ModelException, so callers get null
        // instead of an exception and must handle it.
        return null;
    }
    
    static void logRoutingTable(String title, DeviceBean routerBean) {
        logRoutingTable(title, getRoutingTableDpt(routerBean));
    }
    
    static void logRoutingTable(String title, DatapointTypeBean routingTableDpt) {
        // Used only for the estimated group indexes printed beside each range.
        final int offset = 0xB00;
        StringBuilder stringB = new StringBuilder(1000);
        
        stringB.append("\n Router: ");
        stringB.append(title);
        stringB.append(" - ( N.B. Probably GroupIndex is calculate with offset 0x0B00 )");
        
        Map<String, Object> openingMap = routingTableDpt.getValue();
        if (openingMap.isEmpty()) {
            stringB.append("\n  No group address to open!");
        } else {
            // A TreeSet, so the ranges print in order and ranges that compare equal appear once.
            SortedSet<Pair<Integer, Integer>> sortedSet = new TreeSet<Pair<Integer, Integer>>();
            Integer start;
            Integer end;
            // Each non-null value is read as an Object[] whose elements 0 and 1 are BigInteger
            // range bounds; a value of another shape fails with a ClassCastException.
            for (Object object : openingMap.values()) {
                if (object != null) {
                    Object[] objArr = (Object[]) object;
                    start = ((BigInteger) objArr[0]).intValue();
                    end = ((BigInteger) objArr[1]).intValue();
                    Pair pair = new Pair<Integer, Integer>(start, end);
                    sortedSet.add(pair);
                }
            }
            for (Pair<Integer, Integer> pair : sortedSet) {
                if (pair != null) {
                    start = Pair.get1(pair);
                    end = Pair.get2(pair);
                    stringB.append("\n  open\t[0x");
                    stringB.append(CoreUtils.toHex16(start));
                    stringB.append(", 0x");
                    stringB.append(CoreUtils.toHex16(end));
                    stringB.append("]    Prob GroupIndex (");
                    stringB.append(calculateProbablyGroupIndex(start, offset));
                    stringB.append(", ");
                    stringB.append(calculateProbablyGroupIndex(end, offset));
                    stringB.append(")");
                }
            }
        }
        
        stringB.append("\n\n");
        
        Logger.getLogger(RouterUtils.class.getName()).info(stringB.toString());
    }

    private static int calculateProbablyGroupIndex(int groupAddress, int offset) {
        // Integer division truncates toward zero. Example: 0xB41 with offset 0xB00 gives 0x41 =
        // 65, subtracting 0x39 = 57 leaves 8, and 8 / 8 = 1; 0xB00 itself gives -57 / 8 = -7.
        return ((groupAddress - offset - 0x039) / 8);
    }
    
    /**
     * Collects (area, line) for every Lines row marked real (1) in each setup of the plant. One
     * query object is reused, with only the setup id changed on each pass, and duplicates are
     * kept.
     */
    static List<Pair<Integer, Integer>> calculateRouterList(int idImpianto) throws SQLException {
        ArrayList<Pair<Integer, Integer>> result = new ArrayList<Pair<Integer, Integer>>();
        
        List<Setup> setupList = CoreUtils.getSetupsByPlant(idImpianto);
        
        IGenericDao<Lines, LinesQuery> dao = Utils.findDBFactory().getDao(Lines.class);
        LinesQuery lq = new LinesQuery();
        lq.setReal(1);
        
        for (Setup setup : setupList) {
            lq.setIdCentraleByMe(setup.getIdCentraleByMe());
            
            List<Lines> linesList = dao.select(lq);
            
            for (Lines lines : linesList) {
                Pair<Integer, Integer> router = new Pair<Integer, Integer>(lines.getArea(), lines.getLine());
                result.add(router);
            }
        }
        
        return result;
    }
    
    /**
     * Returns whether both addresses are reachable through routers in routerList. A router is
     * added to lostRouterList exactly when a lookup fails, and any failed lookup makes the result
     * false, so a true result leaves the list unchanged.
     */
    static boolean isConnected(int area1, int line1, int area2, int line2, List<Pair<Integer, Integer>> routerList, List<Pair<Integer, Integer>> lostRouterList) {
        boolean result;
        
        // Orders the pair so that (area1, line1) is the lower address; for example, (2,1) and
        // (1,3) become (1,3) and (2,1). After this, area1 <= area2, so an area of 0 can only be
        // area1.
        if (area1 > area2 || (area1 == area2 && line1 > line2)) {
            // viene fatto lo swap per operare con una certa coerenza della logica
            int areaAux = area1;
            int lineAux = line1;
            
            area1 = area2;
            line1 = line2;
            
            area2 = areaAux;
            line2 = lineAux;
        }
        
        if (area1 == area2) {
            // i due indirizzi devono avere la stessa linea di appartenenza
            // poiche' sono collegati da router di linea
            if (line1 == line2) {
                // sono due indirizzi identici
                result = true;
            } else {
                // line2 is always checked and line1 only when it is not 0; for example,
                // (1,0)-(1,2) needs only router (1,2), while (1,1)-(1,2) needs (1,2) and (1,1).
                int area = area1;
                
                // si testa se uno dei due sta su un indirizzo di linea,
                // (per questioni di coerenza si testa prima un indirizzo generico, 
                // poi uno di linea)
                result = containsRouter(area, line2, routerList, lostRouterList); 
                
                if (line1 != 0) {
                    // containsRouter comes before && so it runs even when result is already false,
                    // and both missing routers get recorded.
                    result = containsRouter(area, line1, routerList, lostRouterList) && result;
                }
            }
        } else {
            // With area1 at 0, only area2's routers are looked up: (area2, 0), plus (area2, line2)
            // when line2 is not 0.
            if (area1 == 0) {
                // i due indirizzi hanno aree diverse e uno dei due e' su un 
                // indirizzo di dorsale
                // si testano tutti e due su un indirizzo generico, poi se 
                // necessario su un indirizzo di linea
                result = containsRouter(area2, 0, routerList, lostRouterList);
                if (line2 != 0) {
                    result = containsRouter(area2, line2, routerList, lostRouterList) && result;
                }
            } else {
                // non ci sono indirizzi di dorsale coinvolti, ne scende uno di linea
                // si va a testare che almeno uno dei due si colleghi all'area 0
                // (ricorsivamente di tratti con lo stesso indirizzo)
                // es. 1.1.1 --> 1.1.0 ok, 1.2.100 --> 1.2.1 --> 1.2.0 ok, 1.3.3 --->1.3.2 NO
                // crea il caso fondamentale.
                boolean connectedFirst = isConnected(0, 0, area1, line1, routerList, lostRouterList);
                // Each side is tested against (0, 0). Because 0 is the lower area, the recursion
                // takes the area-0 branch and stops there. Both calls run, so the missing routers
                // of both sides are recorded. Example with routers [(1,0), (1,1), (2,0)]: (1,1)
                // and (2,3) give true, then false, so the result is false and the lost list gains
                // (2,3).
                boolean connectedSecond = isConnected(0, 0, area2, line2, routerList, lostRouterList);
                result = connectedFirst && connectedSecond;
            }
        }
        
        return result;
    }

    static boolean containsRouter(int area, int line, List<Pair<Integer, Integer>> routerList, List<Pair<Integer, Integer>> lostRouterList) {
        Pair<Integer, Integer> requiredRouter = new Pair<Integer, Integer>(area, line);
        // Uses List.contains, so matches go by Pair.equals; a miss is added even if it is already
        // in lostRouterList, so the lost list can hold duplicates.
        boolean result = routerList.contains(requiredRouter);
        if (!result) {
            lostRouterList.add(requiredRouter);
        }
        
        return result;
    }
}
