/*
 * Chooses a warning filter from the etpro.warningdialog.filter system property, compared
 * case-insensitively. importantonly, which is also the default when the property is unset, gives
 * ImportantWarningBeanFilter; acceptall gives AcceptAllWarningBean; any other value, including
 * rejectall, gives BlockAllWarningBean. Each call reads the property again and returns a new
 * filter.
 */
package crs.etpro.core.error.filter;

public class WarningBeanFilterFactory {
    public static final String PROPERTY_KEY  = "etpro.warningdialog.filter";
    public static final String REJECT_ALL_VALUE = "rejectall";
    public static final String ACCEPT_ALL_VALUE = "acceptall";
    public static final String IMPORTANT_VALUE = "importantonly";
    public static final String DEFAULT_VALUE = IMPORTANT_VALUE;

    public WarningBeanFilter createFilterBySystemProperty() {
        String requiredFilter = System.getProperty(PROPERTY_KEY, DEFAULT_VALUE);

        if (IMPORTANT_VALUE.equalsIgnoreCase(requiredFilter)) {
            return new ImportantWarningBeanFilter();
        }

        if (ACCEPT_ALL_VALUE.equalsIgnoreCase(requiredFilter)) {
            return new AcceptAllWarningBean();
        }

        return new BlockAllWarningBean();
    }
}
