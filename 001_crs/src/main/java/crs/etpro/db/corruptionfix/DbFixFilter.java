/*
 * Chooses which database fixes run from a property holding a semicolon-separated list of fix class
 * names. The property is read on each filterFixList call. The entry ALL keeps the whole input
 * array; otherwise only fixes whose runtime class name exactly matches an entry are kept, in the
 * input's order.
 */
package crs.etpro.db.corruptionfix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Provide a list of fix (implementing IDbFix) to apply/ignore manually.
 *
 */
public class DbFixFilter {

    public static final String ENABLE_FIX_FILTER = "crs.etpro.dbfixes.filter";
    public static final String ALL_FIX_VALUE = "ALL";
    public static final String NO_FIX_VALUE = "";
    private final Properties properties;

    public DbFixFilter(Properties properties) {
        this.properties = properties;
    }

    private DbFixFilter() {
        this(System.getProperties());
    }

    public IDbFix[] filterFixList(IDbFix[] allFix) {
        return filterFixList(allFix, properties);
    }

    private IDbFix[] filterFixList(IDbFix[] allFix, Properties properties) {
        Set<String> requiredFixRules = extractRequiredRulesFrom(properties);
        if (requireAllFix(requiredFixRules)) {
            return allFix;
        }
        List<IDbFix> resultArray = filterFixFromRequiredRules(allFix, requiredFixRules);
        return resultArray.toArray(new IDbFix[resultArray.size()]);
    }

    private Set<String> extractRequiredRulesFrom(Properties properties) {
        // When the property is missing, the default empty string splits to a single empty entry,
        // which matches no class name, so no fix runs.
        String requiredClassesValue = properties.getProperty(ENABLE_FIX_FILTER, NO_FIX_VALUE);
        // Entries are not trimmed: "A; B" yields "A" and " B", and the second matches nothing.
        String[] requiredClassesList = requiredClassesValue.split(";");
        // Duplicate names collapse in the set.
        return new TreeSet<>(Arrays.asList(requiredClassesList));
    }

    private List<IDbFix> filterFixFromRequiredRules(IDbFix[] allFix, Set<String> requiredFix) {
        List<IDbFix> result = new ArrayList<>(Math.max(allFix.length, requiredFix.size()));
        for (IDbFix iDbFix : allFix) {
            if (requiredFix.contains(iDbFix.getClass().getName())) {
                result.add(iDbFix);
            }
        }

        return result;
    }

    private boolean requireAllFix(Set<String> requiredClassName) {
        return requiredClassName.contains(ALL_FIX_VALUE);
    }
}
