/*
 * Passes every warning through, returning a new list with the same elements in the same order, so
 * changing the result leaves the input list untouched.
 */
package crs.etpro.core.error.filter;

import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.List;

public class AcceptAllWarningBean implements WarningBeanFilter {

    @Override
    public List<WarningBean> filterForOpenPlant(final List<WarningBean> extractWarningBean) {
        return new ArrayList<>(extractWarningBean);
    }
}
