package crs.etpro.topologic.model;

import crs.etpro.db.AbstractElementTree;
import crs.etpro.db.tableQuery.ComunicatoreQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.OrphanQuery;
import crs.etpro.db.tableQuery.RFDevicesQuery;
import crs.etpro.db.tableQuery.SaiRfRemoteControlQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableQuery.TouchQuery;
import crs.etpro.db.topologic.TopologicQuery;

import java.util.Comparator;

/**
 * Comparatore generico per AbstractElementTree
 * La chiave di ordinamento è il tipo della classe stessa. Lo scopo è presentare i nodi dell'albero
 * per categoria di appartenenza: Topologic, Setup, Touch, ecc...
 */
public class AbstractElementTreeComparator implements Comparator<AbstractElementTree> {

	/**
	 * Associa alla classe dell'oggetto "o" un intero (la chiave di ordinamento).
	 * Modificare (poco probabile) l'ordine di apparizione dei nodi legati ad ogni classe modificando
	 * questa mappatura.
	 *
	 * @param o
	 * @return intero chiave
	 */
	private Integer mapClass(AbstractElementTree o) {
		// The instanceof order matters when one query type extends another: the first match wins,
		// so a subtype must be tested before its supertype or it gets the supertype's key.
		if (o instanceof TopologicQuery)
			return 1;
		if (o instanceof SetupQuery)
			return 2;
		if (o instanceof TouchQuery)
			return 3;
		if (o instanceof ComunicatoreQuery)
			return 4;
		if (o instanceof DeviceDescriptionQuery)
			return 5;
		if (o instanceof SaiRfRemoteControlQuery)
			return 6;
		if (o instanceof RFDevicesQuery)
			return 7;
                if (o instanceof OrphanQuery)
                        return 8;
                // Every element placed in the sorted set must be one of the eight types above,
                // otherwise the comparison throws and the insertion fails.
                throw new IllegalArgumentException("Tring to compar unexpected object of type " + o.getClass());
	}
	
	/**
	 * Implementa l'ordinamento vero e proprio.<br>
	 * Se i due oggetti sono della stessa categoria utilizza l'identificativo numerico
	 * di ogni sottoclasse di {@link AbstractElementTree}.<br>
	 * Altrimenti confronta le classi dei due oggetti in confronto.
	 */
	@Override
	public int compare(AbstractElementTree o1, AbstractElementTree o2) {

		// Same-category pairs are ordered by their own key; mixed pairs fall through to the
		// category key from mapClass.
		if (o1 instanceof TopologicQuery && o2 instanceof TopologicQuery) {
			Integer id1 = ((TopologicQuery)o1).getIdTopologic();
            Integer id2 = ((TopologicQuery)o2).getIdTopologic();
            // A null key from either object throws NullPointerException during sorting.
            return id1.compareTo(id2);
		}
		if (o1 instanceof SetupQuery && o2 instanceof SetupQuery) {
			Integer id1 = ((SetupQuery)o1).getPhysicalAddress();
            Integer id2 = ((SetupQuery)o2).getPhysicalAddress();
            return id1.compareTo(id2);
		}
		if (o1 instanceof TouchQuery && o2 instanceof TouchQuery) {
			Integer id1 = ((TouchQuery)o1).getId();
            Integer id2 = ((TouchQuery)o2).getId();
            return id1.compareTo(id2);
		}
		if (o1 instanceof ComunicatoreQuery && o2 instanceof ComunicatoreQuery) {
			Integer id1 = ((ComunicatoreQuery)o1).getId();
            Integer id2 = ((ComunicatoreQuery)o2).getId();
            return id1.compareTo(id2);
		}
		if (o1 instanceof DeviceDescriptionQuery && o2 instanceof DeviceDescriptionQuery) {
			Integer id1 = ((DeviceDescriptionQuery)o1).getPhysicalAddress();
            Integer id2 = ((DeviceDescriptionQuery)o2).getPhysicalAddress();
            return id1.compareTo(id2);
		}
		if (o1 instanceof SaiRfRemoteControlQuery && o2 instanceof SaiRfRemoteControlQuery) {
			Long id1 = ((SaiRfRemoteControlQuery)o1).getSerial();
            Long id2 = ((SaiRfRemoteControlQuery)o2).getSerial();
            return id1.compareTo(id2);
		}
		// SaiRfRemoteControlQuery objects are excluded here so that they compare only by serial in
		// the branch above, even though they also pass the RFDevicesQuery tests.
		if (o1 instanceof RFDevicesQuery && o2 instanceof RFDevicesQuery &&
			!(o1 instanceof SaiRfRemoteControlQuery) && !(o2 instanceof SaiRfRemoteControlQuery)) {
			Long id1 = ((RFDevicesQuery)o1).getSerial();
            Long id2 = ((RFDevicesQuery)o2).getSerial();
            // Two RF devices with the same serial are told apart by type; without that the TreeSet
            // would treat them as duplicates and keep only one.
            int compSerial = id1.compareTo(id2);
            if (compSerial != 0)
                return compSerial;
            Integer type1 = ((RFDevicesQuery)o1).getType();
            Integer type2 = ((RFDevicesQuery)o2).getType();
            return type1.compareTo(type2);
		}

		// This repeats the TopologicQuery branch at the top and can never be reached with two
		// TopologicQuery objects.
		if (o1 instanceof TopologicQuery && o2 instanceof TopologicQuery) {
			Integer id1 = ((TopologicQuery)o1).getIdTopologic();
            Integer id2 = ((TopologicQuery)o2).getIdTopologic();
            return id1.compareTo(id2);
		}

		if (o1 instanceof OrphanQuery && o2 instanceof OrphanQuery) {
            Integer id1 = ((OrphanQuery)o1).getAddress();
            Integer id2 = ((OrphanQuery)o2).getAddress();
            return id1.compareTo(id2);
		}
		
		// Objects of different categories compare by category key, for example a SetupQuery (2)
		// sorts before an OrphanQuery (8).
		Integer id1 = mapClass(o1);
		Integer id2 = mapClass(o2);
		return id1.compareTo(id2);
	}

}
