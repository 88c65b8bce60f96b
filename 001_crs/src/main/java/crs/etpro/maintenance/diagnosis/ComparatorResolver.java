/*
 * Picks the comparator that decides whether two values of one DPType field are equal. A static
 * table maps field types, and the field name DPT_Colour_RGB, to comparator classes. A lookup tries
 * the field name first, then the field's type from the DPType. A matching class is built by
 * reflection with the DPType and field name; an unmatched field gets an inner comparator that uses
 * equals.
 */
package crs.etpro.maintenance.diagnosis;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.FieldNotFoundException;
import crs.etpro.model.knx.dpt.fields.AbstractField;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.openide.ErrorManager;

/**
 * Resolves the diagnosis comparator for a field of a DPType,
 * by field name first and then by field type.
 */
public class ComparatorResolver
{
    /**
     * Keys mix FieldType constants and String field names in one map, and each value class needs a
     * public (DPType, String) constructor.
     */
    private static final Map<Object, Class<? extends IDiagnosisComparator>> MAP_TO_RESOLVE =
        new HashMap<Object, Class<? extends IDiagnosisComparator>>();

    private DPType dpType;
    
    static
    {
        MAP_TO_RESOLVE.put(AbstractField.FieldType.SCALING, ScalingComparator.class);
        MAP_TO_RESOLVE.put(AbstractField.FieldType.FLOAT16, BigDecimalComparator.class);
        MAP_TO_RESOLVE.put(AbstractField.FieldType.FLOAT32, BigDecimalComparator.class);
        MAP_TO_RESOLVE.put("DPT_Colour_RGB", RGBComparator.class);
    }

    public ComparatorResolver(DPType dpType)
    {
        this.dpType = dpType;
    }

    public IDiagnosisComparator resolve(String fieldName)
        throws ModelException
    {
        return getDiagnosisComparator(fieldName);
    }

    private IDiagnosisComparator getDiagnosisComparator(String name)
        throws FieldNotFoundException
    {
        // With no entry for the name or the type, for example a field whose type is not SCALING,
        // FLOAT16 or FLOAT32, values are compared with plain equals.
        Class<? extends IDiagnosisComparator> clazznode = getComparator(name);
        if (clazznode == null) {
            return new DefaultDiagnosisComparator();
        }
        try
        {
            // If the constructor is not found or throws, the error is reported and null is
            // returned, so resolve hands null to its caller rather than an exception.
            Constructor<? extends IDiagnosisComparator> constrComponent = clazznode.getConstructor(DPType.class, String.class);
            return constrComponent.newInstance(this.dpType, name);
        }
        catch (Exception e)
        {
            ErrorManager.getDefault().notify(e);
            return null;
        }
        
    }
    
    private Class<? extends IDiagnosisComparator> getComparator(String name)
        throws FieldNotFoundException
    {
        // comparator registered by name
        Class<? extends IDiagnosisComparator> clazznode = MAP_TO_RESOLVE.get(name);
        if (clazznode == null) // get comparator by type
        {
            AbstractField.FieldType type = dpType.getType(name);
            clazznode = MAP_TO_RESOLVE.get(type);
        }
        return clazznode;
    }

    private class DefaultDiagnosisComparator
        implements IDiagnosisComparator
    {
        public DefaultDiagnosisComparator()
        {
        }

        public boolean hasSameValue(Object first, Object second)
            throws ModelException
        {
            // first must be non-null or this throws NullPointerException, so two nulls are never
            // reported as equal.
            return first.equals(second);
        }
    }
}
