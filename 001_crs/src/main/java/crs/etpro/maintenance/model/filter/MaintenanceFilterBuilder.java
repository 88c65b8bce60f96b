/*
 * Collects filter rules through chained with-calls and, on create, combines them into a single
 * rule that accepts a device only when every collected rule does. That rule is then wrapped in a
 * MaintenanceFilter. Each convenience method gets its rule from a fresh FilterRuleFactory and adds
 * it through withRule, so rules are checked in the order they were added.
 */
package crs.etpro.maintenance.model.filter;

import crs.etpro.core.model.MaintenanceGlobalUtils;
import crs.etpro.maintenance.model.filter.rules.FilterRuleFactory;
import crs.etpro.maintenance.model.filter.rules.IFilterRule;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;
import crs.utils.tuple.Pair;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MaintenanceFilterBuilder {

    /**
     * Rules added so far, in insertion order; adding the same rule twice keeps both entries.
     */
    private List<IFilterRule> ruleList = new LinkedList<>();


    private FilterRuleFactory ruleFactory() {
        return new FilterRuleFactory();
    }

    public MaintenanceFilterBuilder withRule(IFilterRule rule) {
        ruleList.add(rule);
        return this;
    }

    public MaintenanceFilterBuilder withUserFilter(MaintenanceGlobalUtils.FilterTypes filterType, Integer originalAddressFilter, Map<Pair<Integer, Integer>, Integer> originalFilters) {
        IFilterRule userFilter = ruleFactory().createUserFilter(filterType, originalAddressFilter, originalFilters);
        return withRule(userFilter);
    }

    public MaintenanceFilterBuilder withNotInterfacciaComunicatoreFilter() {
         IFilterRule notInterfacciaComunicatore = ruleFactory().createNotInterfacciaComunicatoreFilter();
         return withRule(notInterfacciaComunicatore);
    }

    public MaintenanceFilterBuilder withNotPolymorphicFbsFilter(IAnomalousDevicesHandler anomalousDevicesHandler) {
         IFilterRule notPolymorphicFbs = ruleFactory().createNotPolymorphicFbsFilter(anomalousDevicesHandler);
         return withRule(notPolymorphicFbs);
    }

    public MaintenanceFilterBuilder withAddressFilter(int address) {
        IFilterRule addressFilter = ruleFactory().createAddressFilter(address);
        return withRule(addressFilter);
    }

   /**
    * With no rules added, the combined rule gets an empty array and accepts every device, so the
    * filter returns all devices. The list is copied to an array here, so rules added after create
    * do not affect a filter that has already been returned.
    */
   public IMaintenanceFilter create() {
        IFilterRule aggregatedRule = aggregateRules(ruleList);
        return new MaintenanceFilter(aggregatedRule);
    }

    private IFilterRule aggregateRules(List<IFilterRule> filterRules) {
        return ruleFactory().aggregationFilter(filterRules.toArray(new IFilterRule[]{}));
    }


}
