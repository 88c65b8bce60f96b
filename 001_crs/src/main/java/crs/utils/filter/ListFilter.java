package crs.utils.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Composite filter that may be composed by other elements implementing the
 * {@link IFilterCriteria} interface
 * 
 * @param <T>
 *            element type of list to filter
 */
public class ListFilter<T> {
    private List<IFilterCriteria<T>> m_filters = new ArrayList<IFilterCriteria<T>>();

    public void addAllFilters(IFilterCriteria<T>... filters) {
        // A null varargs array throws NullPointerException; null entries are stored and fail later
        // when filter runs.
        m_filters.addAll(Arrays.asList(filters));
    }

    public void addFilterCriteria(IFilterCriteria<T> filter) {
        m_filters.add(filter);
    }

    /**
     * Apply each registered filter on every element of the given list starting
     * from the first registered filter
     * 
     * @param list
     *            list whose elements are to be filtered
     * @return the original list with each element satisfying the filter
     *         criteria. No extra checks are performed.
     */
    public List<T> filter(List<T> list) {
        // Filters are applied one after another in the order they were registered; an element
        // removed by an earlier filter is not passed to later ones.
        for (IFilterCriteria<T> filter : m_filters) {
            for (Iterator<T> it = list.iterator(); it.hasNext();) {
                T elem = it.next();
                if (!filter.passes(elem)) {
                    // Elements are removed in place, so the list must support Iterator.remove;
                    // Arrays.asList and unmodifiable lists throw UnsupportedOperationException.
                    it.remove();
                }
            }
        }
        return list;
    }

    public List<T> filterOnCopy(List<? extends T> list) {
        // The caller's list is left untouched; the filtered copy is returned and may be narrowed
        // to T.
        List<T> listCopy = new ArrayList<T>(list);
        return filter(listCopy);
    }

    @Override
    public String toString() {
        return "ListFilter{" + m_filters + '}';
    }
}
