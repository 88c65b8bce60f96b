/*
 * Drops every warning: whatever the input, including null or empty, a new empty ArrayList is
 * returned.
 */
package crs.etpro.core.error.filter;

import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.List;

public class BlockAllWarningBean implements WarningBeanFilter {

    @Override
    public List<WarningBean> filterForOpenPlant(final List<WarningBean> extractWarningBean) {
        return new ArrayList<>();
    }
}
