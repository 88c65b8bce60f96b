package crs.etpro.db.util;

/**
 * This interface is used to define the isNull method used on various dao element
 * 
 */
public interface INullable {
	
	/**
	 * Lets DAO elements report for themselves whether they stand for an absent value.
	 */
	public boolean isNull();
	
}
