/*
 * Lists the permitted integer values for choice fields; the limits count as defined once the list
 * holds at least one value.
 */
package crs.etpro.model.knx.dpt.fields;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class IntChoiceFieldLimits extends AbstractFieldLimits {
    
    public List<BigInteger> m_choices = new ArrayList<BigInteger>();
    
    @Override
    public boolean isDefined() {
        return !m_choices.isEmpty();
    }
}
