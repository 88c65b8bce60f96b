/*
 * Checks that the default lookup supplies a CurrentPlan as the ICurrentPlan service.
 */
package crs.etpro.core.api;

import static org.junit.Assert.*;

import org.junit.Test;
import org.openide.util.Lookup;

public class CurrentPlanTest {

    @Test
    public void currentPlanIsRegisteredInTheLookup() {
        assertTrue(Lookup.getDefault().lookup(ICurrentPlan.class) instanceof CurrentPlan);
    }
}
