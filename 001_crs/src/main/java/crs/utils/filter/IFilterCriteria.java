package crs.utils.filter;

/**
 * Generic interface for a general filter criteria, frameworks providing filter
 * capabilities can rely upon this interface and invoke the provided method to
 * check if a certain object satisfies the rule imposed by the given criteria.
 * 
 * @param <T>
 *            generic type of the object subject to filter criteria
 */
public interface IFilterCriteria<T> {
    /**
     * apply filter criteria on the given generic object
     * 
     * @param obj
     *            object to check for criteria
     * @return true if obj passes the filter criteria, false otherwise
     */
    public boolean passes(T obj);
}
