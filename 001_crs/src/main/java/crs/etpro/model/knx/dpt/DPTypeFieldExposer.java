/*
 * Wraps an existing DPType so its field names can be read; getAvailableFieldsNames returns a new
 * set copied from the wrapped type's field keys.
 */
package crs.etpro.model.knx.dpt;

import java.util.HashSet;
import java.util.Set;

/**
 * Used to expose a DPType inner Fields.
 * <p>
 */
public class DPTypeFieldExposer extends DPType {

    DPType m_wrappedDPType;

    public DPTypeFieldExposer(DPType dpt) throws DPTypeException {

        super(dpt.getName());

        m_wrappedDPType = dpt;
    }

    public Set<String> getAvailableFieldsNames() {

        return new HashSet<>(m_wrappedDPType.m_fields.keySet());
    }
}
