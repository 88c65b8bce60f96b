/*
 * Static helpers that tell whether a panel field nests others and flatten a nesting field into its
 * sub-fields for display. getIntgernalFields returns an empty list for a field that is neither
 * composite nor master.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FieldUtils {

    public static boolean isDependent(IField field) {
        return field instanceof DependentField;
    }

    public static boolean haveMoreFields(IField field) {
        return field instanceof ICompositeField || field instanceof MasterField;
    }

    public static List<IField> getIntgernalFields(IField field) {
        List<IField> fields = new ArrayList<IField>();
        if (field instanceof ICompositeField) {
            ICompositeField compositeField = (ICompositeField) field;
            fields.addAll(compositeField.getFields());
            // Sorting a List of IField compiles only if IField is comparable. The copy is sorted
            // here, not the composite's own list.
            Collections.sort(fields);
        }
        if (field instanceof MasterField) {
            MasterField masterField = (MasterField) field;
            fields.add(masterField.getMasterField());
            // The master field comes first. Its other fields follow only while it is enabled,
            // sorted in place in the list that getOtherField returns.
            if (masterField.isEnable()) {
                List<DPTField> otherField = masterField.getOtherField();
                Collections.sort(otherField);
                fields.addAll(otherField);
            }
        }
        return fields;
    }
}
