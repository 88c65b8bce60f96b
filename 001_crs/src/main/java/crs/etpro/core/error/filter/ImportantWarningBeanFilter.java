/*
 * Keeps only the warnings whose exact runtime class is in a fixed list of eight warning types, and
 * keeps them in input order. The constructor sorts the shared static array by class name so that
 * isPresentInRules can binary-search it with the same comparator. Matching uses getClass(), so a
 * subclass of a listed type has a different name and is dropped unless it is listed itself.
 * Sorting again on each construction leaves the already sorted array in the same order.
 */
package crs.etpro.core.error.filter;

import crs.etpro.model.warning.ChannelWarningBean;
import crs.etpro.model.warning.DeviceNotFoundInPlantWarningBean;
import crs.etpro.model.warning.FbDoesNotExistWarningBean;
import crs.etpro.model.warning.FbNotCompatibleWithGroupWarningBean;
import crs.etpro.model.warning.FbTypeAlreadyInIndexWarningBean;
import crs.etpro.model.warning.ItemAlreadyConfiguredInsideIncompatibleIndexWarningBean;
import crs.etpro.model.warning.NoSpaceForLinkWarningBean;
import crs.etpro.model.warning.UnknownDeviceWarningBean;
import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ImportantWarningBeanFilter implements WarningBeanFilter {
    /**
     * Static, so every instance shares it; its order is only right for searching after a
     * constructor has sorted it.
     */
    private static final Class[] OPEN_PLANT_WARNING_TO_NOTIFY = {UnknownDeviceWarningBean.class,
                                                                   NoSpaceForLinkWarningBean.class,
                                                                   DeviceNotFoundInPlantWarningBean.class,
                                                                   FbDoesNotExistWarningBean.class,
                                                                   FbTypeAlreadyInIndexWarningBean.class,
                                                                   FbNotCompatibleWithGroupWarningBean.class,
                                                                   ChannelWarningBean.class,
                                                                   ItemAlreadyConfiguredInsideIncompatibleIndexWarningBean.class};

    public ImportantWarningBeanFilter() {
        // binarySearch below needs the array sorted with this same comparator; unsorted, lookups
        // could miss listed classes.
        Arrays.sort(OPEN_PLANT_WARNING_TO_NOTIFY, new ClassComparator());
    }

    @Override
    public List<WarningBean> filterForOpenPlant(final List<WarningBean> extractWarningBean) {
        return filterFor(extractWarningBean, OPEN_PLANT_WARNING_TO_NOTIFY);
    }

    /**
     * Walks the list once and copies accepted warnings into a new list, so an empty input gives an
     * empty list.
     */
    private List<WarningBean> filterFor(final List<WarningBean> extractWarningBean, final Class[] filterRule) {
        final List<WarningBean> accepted = new ArrayList<>();

        for (final WarningBean warning : extractWarningBean) {
            if (isPresentInRules(warning, filterRule)) {
                accepted.add(warning);
            }
        }

        return accepted;
    }

    private boolean isPresentInRules(final WarningBean warning, final Class[] filterRule) {
        // A non-negative index means the warning's exact class is among the rules.
        return Arrays.binarySearch(filterRule, warning.getClass(), new ClassComparator()) >= 0;
    }

    /**
     * Orders classes by fully qualified name and returns 0 early when both are the same class
     * object.
     */
    private static class ClassComparator implements Comparator<Class> {

        @Override
        public int compare(final Class o1, final Class o2) {
            if (o1.equals(o2)) {
                return 0;
            } else {
                return o1.getName().compareTo(o2.getName());
            }
        }
    }
}
