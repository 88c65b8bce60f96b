/*
 * Checks that UintScalingValidator over 0 to 10 with step 2 accepts 4 but rejects 2.4 and 3. Both
 * lie inside the range but off the step.
 */
package crs.etpro.model.knx.dpt.validators;

import java.math.BigDecimal;
import org.junit.Test;

import static org.junit.Assert.*;

public class UintScalingValidatorTest {

    @Test
    public void valuesOffTheStepAreRejected() {
        UintScalingValidator validator = new UintScalingValidator(BigDecimal.ZERO, BigDecimal.TEN, new BigDecimal("2"));
        assertTrue(validator.validate(new BigDecimal("4")));
        assertFalse(validator.validate(new BigDecimal("2.4")));
        assertFalse(validator.validate(new BigDecimal("3")));
    }
}
