package crs.etpro.functional.model;

import crs.etpro.db.table.Setup;

import java.util.Comparator;

/**
 * Comparator che ordina i configuratori per indirizzo fisico e poi per id
 */
public class SetupTreeComparator implements Comparator<Setup> {
        @Override
        public int compare(Setup o1, Setup o2) {
            // The same reference, including both null, counts as equal.
            if (o1 == o2) {
                return 0;
            }
            // A null configurator sorts before any non-null one.
            if (o1 == null) {
                return -1;
            }
            if (o2 == null) {
                return 1;
            }
            // Physical address decides first; the id only orders configurators with the same
            // address.
            int result = compareValues(o1.getPhysicalAddress(), o2.getPhysicalAddress());
            if (result != 0) {
                return result;
            }
            return compareValues(o1.getId(), o2.getId());
        }

        /** a missing value sorts first */
        private int compareValues(Integer v1, Integer v2) {
            if (v1 == null || v2 == null) {
                // Example: (null, 5) gives -1, (5, null) gives 1 and (null, null) gives 0.
                return v1 == null ? (v2 == null ? 0 : -1) : 1;
            }
            return v1.compareTo(v2);
        }
}
