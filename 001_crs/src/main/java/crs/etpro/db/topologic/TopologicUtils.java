package crs.etpro.db.topologic;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.DatabaseUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This util is used to operate on topologic values.
 * 
 */
public class TopologicUtils {
	
	/**
	 * Retrieve the dictionary name of the topologic object
	 * 
	 * @return the name of the dictionary linked to the topologic object
	 */
	public static String getTopologicDictionaryName(Topologic t){
		// Only SQLException is wrapped; if no dictionary matches, get(0) throws
		// IndexOutOfBoundsException instead.
		try {
			DictionaryQuery q = new DictionaryQuery();
			q.setIdDictionary(t.getIdDictionary());
			DatabaseFactory dbf = new DatabaseFactory();
			return ((Dictionary)dbf.getDao(Dictionary.class).select(q).get(0)).getName();
		} catch (SQLException ex){
			throw new RuntimeException("Impossible read of Topologic Dictionary name.");
		}
	}
	
	/**
	 * Reloads the Topologic element from the database model.
	 * 
	 * @param topologic
	 *            A Topologic element
	 * @return the new Topologic element loaded from model
	 * @throws SQLException 
	 */
	public static Topologic reload(Topologic topologic) throws SQLException {
		
		if(topologic == null){
			return null;
		}
		
		// Create the query and set the Id to select the Topologic element
		TopologicQuery q = new TopologicQuery();
		q.setIdTopologic(topologic.getIdTopologic());
		
		// Retrieve the desired element
		List<Topologic> topologics =
				new DatabaseUtils().findDBFactory().getTypedDao(ITopologicDao.class).select(q);
		// If the row is gone, the caller gets back the stale object it passed in, not null.
		if(topologics.isEmpty()){
			return topologic;
		}
		
		// return the loaded Topologic detail
		return topologics.get(0);
	}
	
	
	/**
	 * Finds a Topologic element by identifier.
	 * 
	 * @param idTopologic
	 *            Identifier of the desired element
	 * @return the Topologic element having the required identifier
	 * @throws SQLException 
	 */
	public static Topologic findById(int idTopologic) throws SQLException {
		
		// Create the query and set the Id to select the Topologic element
		TopologicQuery q = new TopologicQuery();
		q.setIdTopologic(idTopologic);
		
		// Retrieve the desired element
		List<Topologic> topologics =
				new DatabaseUtils().findDBFactory().getTypedDao(ITopologicDao.class).select(q);
		// get(0) takes the first match without checking for duplicates.
		if(topologics.isEmpty()){
			return null;
		}
		
		// return the found Topologic detail
		return topologics.get(0);
	}

	public static ArrayList<Topologic> getAllTopologicZones() throws SQLException {
			
			final ArrayList<Topologic> zones = new ArrayList<Topologic>();
	        DatabaseFactory dbFactory = new DatabaseFactory();
	        ITopologicDao topologicDao = dbFactory.getTypedDao(ITopologicDao.class);
			TopologicQuery topQuery = new TopologicQuery();
			
	       // An empty query returns every Topologic, not only zones of a given type.
	       List<Topologic> topologicZones = topologicDao.select(topQuery);
			zones.addAll(topologicZones);
			return zones;				
	}
	
	/**
	 * Walks the subtree breadth first through children(); the result starts with the given node
	 * and includes all descendants.
	 */
	public static ArrayList<Topologic> getAllChildrenTopologicZones(Topologic topologic) throws SQLException {
		
		final ArrayList<Topologic> zones = new ArrayList<Topologic>();
        List<Topologic> topoChildren = new ArrayList<Topologic>();
		zones.add(topologic);
		zones.addAll(topologic.children());
		topoChildren.addAll(topologic.children());
		// A cycle in the parent links would make this loop run forever, since visited nodes are
		// not tracked.
		while(!topoChildren.isEmpty()){
			Topologic firstTopologic = topoChildren.get(0);
			List<Topologic> firstTopologicChildren = firstTopologic.children();
			topoChildren.addAll(firstTopologicChildren);
			zones.addAll(firstTopologicChildren);
			// Removes by equality, which drops the first equal entry, normally the head just
			// processed.
			topoChildren.remove(firstTopologic);
		}
		return zones;				
}

	public static ArrayList<Topologic> getAllParentsTopologicZones(Topologic topologic) throws SQLException {
        final ArrayList<Topologic> zones = new ArrayList<Topologic>();
        // The first element is reloaded from the database; it is null if the row no longer exists.
        zones.add(findById(topologic.getIdTopologic()));
        // getIdParent is unboxed to int here, so a null parent id throws NullPointerException.
        Topologic parent = findById(topologic.getIdParent());
        // Climbs until findById finds no row; the result runs from the node up to the root.
        while(parent!=null){
            zones.add(parent);
            parent = findById(parent.getIdParent());
        }
        return zones;
}
}
