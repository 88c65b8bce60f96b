/*
 * Decides whether two collections of fields describe the same datapoint layout. The second
 * collection is turned into a map from bundle key to DPType. Every field of the first must then
 * find a DPType under its own key whose type map is equal. FatingShowField entries are flattened
 * into their inner fields before either step, and a DPType that cannot be created makes the whole
 * comparison false.
 */
package crs.etpro.core.panels;

import crs.etpro.core.panels.field.FatingShowField;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeNotFoundException;
import crs.util.matchers.CollectionMatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldCollectionMatcher extends CollectionMatcher {

    protected boolean collectionsAreEquals(Collection<?> collection1, Collection<?> collection2) {
        try {
            // Because & does not short-circuit, the type check runs even when the sizes differ.
            // Sizes are compared on the raw collections, before FatingShowField entries are
            // flattened.
            return hasSameSize(collection1, collection2) & verify(collection1, containsAll(collection2));
        } catch (DPTypeNotFoundException ex) {
            return false;
        }
    }

    private boolean hasSameSize(Collection<?> collection1, Collection<?> collection2) {
        return collection1.size() == collection2.size();
    }

    private boolean verify(Collection<?> collection, Map<String, DPType> keys) throws DPTypeNotFoundException {
        boolean verify = true;
        List<IField> allFields = extractedAllFields(collection);

        for (IField field : allFields) {
            DPType currentDptType = getDptType(field);
            // A key missing from the other collection yields null here, and hasSame then returns
            // false. For example, [A with key "x"] against [B with key "y"] gives false even when
            // the types are equal.
            DPType dptType = keys.get(field.getBundelKey());
            verify &= hasSame(currentDptType, dptType);
        }
        return verify;
    }

    private Map<String, DPType> containsAll(Collection<?> collection) throws DPTypeNotFoundException {
        Map<String, DPType> keys = new HashMap<String, DPType>();

        List<IField> allFields = extractedAllFields(collection);

        for (IField field : allFields) {
            DPType dptType = getDptType(field);
            // With duplicate bundle keys, the last field put under a key wins.
            keys.put(field.getBundelKey(), dptType);
        }

        return keys;
    }

    private List<IField> extractedAllFields(Collection<?> collection) {
        List<IField> fields = new ArrayList<IField>();
        // Elements that are not IField are skipped, so they count toward the size but are never
        // compared.
        for (Object object : collection) {
            if (object instanceof IField) {
                IField field = (IField) object;
                if (field instanceof FatingShowField) {
                    FatingShowField fatingShowField = (FatingShowField) field;
                    fields.addAll(fatingShowField.getFields());
                } else {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private DPType getDptType(IField field) throws DPTypeNotFoundException {
        // Builds the type from the datapoint name. A name the factory does not know raises
        // DPTypeNotFoundException, which collectionsAreEquals turns into false.
        return DPTypeCreator.factoryMethod(field.getDpt().getName());
    }

    private boolean hasSame(DPType dptType1, DPType dptType2) {
        if (dptType1 != null && dptType2 != null) {
            return dptType1.getTypeMap().equals(dptType2.getTypeMap());
        }
        return false;
    }
}
