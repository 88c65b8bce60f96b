/*
 * Maps integer codes to names in insertion order; the limits are defined whenever the map is
 * non-empty.
 */
package crs.etpro.model.knx.dpt.fields;

import java.math.BigInteger;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class IntNamedChoiceFieldLimits extends AbstractFieldLimits {
    /**
     * Putting an existing key again replaces its name but keeps its first position, and the
     * getters return live views of this map.
     */
    public Map<BigInteger,String> m_choices = new LinkedHashMap<BigInteger, String>();
    
    @Override
    public boolean isDefined() {
        return !m_choices.isEmpty();
    }
    
    public Set<BigInteger> getChoices() {
        return m_choices.keySet();
    }
    
    public Collection<String> getNamedChoices() {
        return m_choices.values();
    }
}
