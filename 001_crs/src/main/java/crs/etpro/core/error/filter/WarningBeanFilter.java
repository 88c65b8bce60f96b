/*
 * Contract for picking a subset of warnings for the open-plant case.
 */
package crs.etpro.core.error.filter;

import crs.etpro.model.warning.WarningBean;

import java.util.List;

public interface WarningBeanFilter {
    List<WarningBean> filterForOpenPlant(final List<WarningBean> extractWarningBean);
}
