/*
 * Delegates the decision to CheckStateUtil.checkStateAndShowMessage, returning its result
 * unchanged.
 */
package crs.etpro.core.checks;

import crs.etpro.core.util.CheckStateUtil;

public final class BusEnableCheck implements ICheck{

    @Override
    public boolean hasPermitted() {
        return CheckStateUtil.checkStateAndShowMessage();
    }
}
