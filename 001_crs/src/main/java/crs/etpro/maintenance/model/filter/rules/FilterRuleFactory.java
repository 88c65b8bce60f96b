/*
 * Builds the concrete filter rules, whose classes are package-private, so code outside this
 * package can obtain them only through these methods.
 */
package crs.etpro.maintenance.model.filter.rules;

import crs.etpro.core.model.MaintenanceGlobalUtils;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;
import crs.utils.tuple.Pair;

import java.util.Map;

public class FilterRuleFactory {


    public IFilterRule createUserFilter(MaintenanceGlobalUtils.FilterTypes filterType, Integer originalAddressFilter, Map<Pair<Integer, Integer>, Integer> originalFilters) {
        IFilterRule filter;
        // ADDRESS compares against originalAddressFilter, which is unboxed to int for the rule.
        // AREA_LINE uses only the key pairs of originalFilters and ignores the mapped values. Any
        // other type yields a rule that accepts all devices.
        switch (filterType) {
            case ADDRESS:
                filter = new AddressFilterRule(originalAddressFilter);
                break;
            case AREA_LINE:
                filter = new AreaLineFilterRule(originalFilters.keySet());
                break;
            default:
                filter = new AcceptAllFilterRule();
        }
        return filter;
    }

    public IFilterRule aggregationFilter(IFilterRule ...filters) {
        return new AggregationFilterRule(filters);
    }

    public IFilterRule createNotInterfacciaComunicatoreFilter() {
        return new NotInterfacciaComunicatoreFilterRule();
    }
    public IFilterRule createNotPolymorphicFbsFilter(IAnomalousDevicesHandler anomalousDevicesHandler) {
        return new NotPolymorphicFbsFilterRule(anomalousDevicesHandler);
    }
    public IFilterRule createAddressFilter(int address) {
        return new AddressFilterRule(address);
    }

}
