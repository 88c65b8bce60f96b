/*
 * Reflection helpers for record objects. mycopy copies values by pairing each public one-argument
 * setX on the target with a public getX on the source. getValue and setValue read or write one
 * field by name. getReference serialises a record's reference fields as "ClassName(v1,v2)", with
 * list elements written as "{a;b}" groups. setReferenceValue parses that form back through
 * setValueReference, createListFromReference and setReferenceList. changeReference and
 * deleteReference rewrite one class's segment inside a longer string, and changeXmlReference
 * renames host class names to record class names.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.Utility;

import host.sistemi.tracciati.RecByMeCentrale;
import host.sistemi.tracciati.RecChannelDescription;
import host.sistemi.tracciati.RecDeviceDescription;
import host.sistemi.tracciati.RecGroupDescription;
import host.sistemi.tracciati.RecParzializzazione;
import host.sistemi.tracciati.RecSceneDescription;
import host.sistemi.tracciati.RecTouchPagine;
import host.sistemi.tracciati.RecTouchTemplate;
import host.xml.HostRecord;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

abstract public class RecordUtility {

    protected static Logger LOG = Logger.getLogger("etbaseLog");
    /**
     * Passed as the flag to the private changeReference, so deleteReference sends true and
     * changeReference sends false.
     */
    private static final boolean DELETE = true;

    public static void copyRecord(IGenericRecord recordFrom, IGenericRecord recordTo) throws Exception {
        mycopy(recordFrom, recordTo);
    }

    public static void copy(IGenericQuery query, IGenericRecord recordTo) throws Exception {
        mycopy(query, recordTo);
    }

    public static void copyXml(HostRecord recordFrom, IGenericRecord recordTo) throws Exception {
        mycopy(recordFrom, recordTo);
    }

    /**
     * Source properties without a matching public getter are skipped silently. Nulls are copied
     * only into non-primitive setters and only when the source is an IGenericRecord, so a null
     * from a query or HostRecord leaves the target value as it was. Any other reflection failure
     * is wrapped in a generic Exception.
     */
    private static void mycopy(Object objFrom, IGenericRecord recordTo) throws Exception {
        if ((objFrom != null) && (recordTo != null)) {
            try {
                Class classTo = recordTo.getClass();

                // class.getMethods() restituisce solo i metodi pubblici
                Method[] methods = classTo.getMethods();
                for (int i = 0; i < methods.length; i++) {
                    String name = methods[i].getName();
                    if (name.startsWith("set") && (methods[i].getParameterTypes().length == 1)) {
                        Class classSet = methods[i].getParameterTypes()[0];
                        Method methodGet;
                        try {
                            // Maps the setter name to its getter, e.g. setNomeUtente becomes
                            // getNomeUtente.
                            methodGet = objFrom.getClass().getMethod(name.replaceFirst("set", "get"));

                            boolean gestisce = checkClass(classSet, methodGet.getReturnType());
                            if (gestisce) {
                                Object obj = methodGet.invoke(objFrom);
                                // Invoking a primitive setter with null would throw an
                                // IllegalArgumentException, which is why nulls are kept away from
                                // primitive parameters.
                                if (obj != null || ((obj == null) && !classSet.isPrimitive() && (objFrom instanceof IGenericRecord))) {
                                    methods[i].invoke(recordTo, obj);
                                }
                            }
                        } catch (NoSuchMethodException noex) {
                        } catch (Exception ex) {
                            // Rethrown here, then wrapped by the outer catch.
                            throw ex;
                        }
                    }
                }

            } catch (Exception ex) {
                throw new Exception("ERROR RecordUtility.mycopy() : ", ex);
            }
        }
    }

    /**
     * When exactly one side is primitive, the wrapper classes are compared: an int setter with an
     * Integer getter passes, while an int setter with a Long getter fails. Two primitives match
     * only when they are the same type, because isAssignableFrom applies no widening.
     */
    private static boolean checkClass(Class classSet, Class classGet) {
        boolean check = false;
        if ((classSet != null) && (classGet != null)) {
            if ((classSet.isPrimitive() && !classGet.isPrimitive()) || (classGet.isPrimitive() && !classSet.isPrimitive())) {
                check = getObjectClass(classSet).isAssignableFrom(getObjectClass(classGet));
            } else {
                check = classSet.isAssignableFrom(classGet);
            }
        }
        return check;
    }

    /**
     * Primitives not listed, such as void, fall through and are returned as they are.
     */
    private static Class getObjectClass(Class c) {

        if (c != null && c.isPrimitive()) {
            if (c == Boolean.TYPE) {
                return Boolean.class;
            } else if (c == Byte.TYPE) {
                return Byte.class;
            } else if (c == Character.TYPE) {
                return Character.class;
            } else if (c == Short.TYPE) {
                return Short.class;
            } else if (c == Integer.TYPE) {
                return Integer.class;
            } else if (c == Long.TYPE) {
                return Long.class;
            } else if (c == Float.TYPE) {
                return Float.class;
            } else if (c == Double.TYPE) {
                return Double.class;
            }
        }
        return c;
    }

    /**
     * Includes every public no-argument getter, getClass among them, in the order getMethods
     * returns them. On failure it logs and returns whatever was built so far.
     */
    public static String print(Object record) {
        String out = "";
        if (record != null) {
            try {
                Class classRecord = record.getClass();

                // class.getMethods() restituisce solo i metodi pubblici
                Method[] methods = classRecord.getMethods();
                for (int i = 0; i < methods.length; i++) {
                    if (methods[i].getName().startsWith("get") && (methods[i].getParameterTypes().length == 0)) {
                        out += methods[i].getName() + "=";
                        out += methods[i].invoke(record) + " ";
                    }
                }
            } catch (Exception ex) {
                LOG.warning("ERROR RecordUtility.print() : " + ex.toString());
            }
        }
        return out;
    }

    public static boolean existsField(IGenericRecord record, String fieldName) throws Exception {
        boolean exists = false;
        try {
            if ((record != null && fieldName != null)) {
                // Locale.ENGLISH keeps the upper-casing of the first letter independent of the
                // default locale. An empty fieldName makes substring throw, and that error is
                // wrapped.
                String methodName = "get" + fieldName.substring(0, 1).toUpperCase(Locale.ENGLISH) + fieldName.substring(1);
                Method method = record.getClass().getMethod(methodName);
                exists = true;
            }
        } catch (NoSuchMethodException noex) {
            exists = false;
        } catch (Exception ex) {
            throw new Exception("RecordUtility.existsField(" + fieldName + ") ERROR: ", ex);
        }
        return exists;
    }

    public static Object getValue(IGenericRecord record, String fieldName) throws Exception {
        return mygetValue(record, fieldName);
    }

    /**
     * Every failure, a missing getter included, is wrapped in a generic Exception.
     */
    private static Object mygetValue(Object record, String fieldName) throws Exception {
        Object value = null;
        try {
            if ((record != null && fieldName != null)) {
                String methodName = "get" + fieldName.substring(0, 1).toUpperCase(Locale.ENGLISH) + fieldName.substring(1);
                Method method = record.getClass().getMethod(methodName);
                value = method.invoke(record);
            }
        } catch (Exception ex) {
            throw new Exception("RecordUtility.mygetValue(" + fieldName + ") ERROR: ", ex);
        }
        return value;
    }

    public static void setValue(IGenericRecord record, String fieldName, String value) throws Exception {
        setValue(record, fieldName, value, String.class);
    }

    public static void setValue(IGenericRecord record, String fieldName, int value) throws Exception {
        try {
            // Tries an int parameter first and falls back to Integer; this relies on the private
            // overload letting NoSuchMethodException through unwrapped.
            setValue(record, fieldName, Integer.valueOf(value), Integer.TYPE);
        } catch (NoSuchMethodException ex) {
            // il setter puo' accettare int oppure Integer
            setValue(record, fieldName, Integer.valueOf(value), Integer.class);
        }
    }

    private static void setValue(IGenericRecord record, String fieldName, Object value, Class classValue) throws Exception {
        try {
            if ((record != null && fieldName != null)) {
                String methodName = "set" + fieldName.substring(0, 1).toUpperCase(Locale.ENGLISH) + fieldName.substring(1);
                Method method = record.getClass().getMethod(methodName, classValue);
                method.invoke(record, value);
            }
        } catch (NoSuchMethodException ex) {
            // Left unwrapped so that the int overload can catch it and retry with Integer.
            throw ex;
        } catch (Exception ex) {
            throw new Exception("RecordUtility.setValue(" + fieldName + ") ERROR: ", ex);
        }
    }

    /**
     * Returns null when the record or its field list is null. Example: fields {a, b} with values 1
     * and null give "pkg.Cls(1,)". A List value expands into back-to-back "{...}" groups only when
     * the record is an IRecordReferenceList; otherwise it adds nothing.
     */
    public static String getReference(IRecordReference record) throws Exception {
        String reference = null;
        String fieldsName[] = record != null ? record.getReferenceFields() : null;
        if (fieldsName != null) {
            reference = getReferenceClassName(record) + "(";
            for (int i = 0; i < fieldsName.length; i++) {
                reference += (i > 0 ? "," : "");
                Object value = getValueReference(record, fieldsName[i]);
                if (value != null) {
                    if (value instanceof List) {
                        if (record instanceof IRecordReferenceList) {
                            Iterator iterator = ((List) value).iterator();
                            while (iterator.hasNext()) {
                                IRecordReference recordList = (IRecordReference) iterator.next();
                                String vref = getReferenceList(recordList);
                                if (vref != null) {
                                    reference += vref;
                                }
                            }
                        }
                    } else {
                        reference += value;
                    }
                }
            }
            reference += ')';
        }
        return reference;
    }

    public static String getReferenceClassName(IRecordReference record) {
        return record != null ? record.getClass().getName() : "";
    }

    private static Object getValueReference(IRecordReference record, String fieldName) throws Exception {
        return mygetValue(record, fieldName);
    }

    private static String getReferenceList(IRecordReference record) throws Exception {
        String reference = null;
        String fieldsName[] = record != null ? record.getReferenceFields() : null;
        if (fieldsName != null) {
            reference = "{";
            for (int i = 0; i < fieldsName.length; i++) {
                reference += (i > 0 ? ";" : "");
                Object value = getValueReference(record, fieldsName[i]);
                if (value != null) {
                    reference += value;
                }
            }
            reference += '}';
        }
        return reference;
    }

    /***************************************************************************
     * SETTAGGIO VALORI RECORDS STRINGA + LISTE
     *
     **************************************************************************/
    public static boolean setReferenceValue(IRecordReference record, String reference) throws Exception {
        boolean okReference = false;
        if ((record != null) && (reference != null)) {
            // cerca il tag
            String fieldsName[] = record.getReferenceFields();
            if (fieldsName != null) {
                // Finds the class name, then the first '(' after it, then the first ')' after
                // that. When the class or '(' is missing, pos starts at 0 and the loop never runs.
                int pos1 = reference.indexOf(getReferenceClassName(record));
                pos1 = (pos1 >= 0 ? reference.indexOf('(', pos1) : -1);
                int pos2 = (pos1 >= 0 ? reference.indexOf(')', pos1) : -1);
                String value = null;
                int iField = 0;
                for (int pos = pos1 + 1; pos > 0 && pos <= pos2; pos++) {
                    // Each ',' or the closing ')' ends a field. Example: "X(5,ab)" with fields
                    // {id, name} sets id to "5" and then name to "ab". An empty slot passes null,
                    // and slots beyond the field count are ignored, yet they still make the result
                    // true.
                    if ((pos == pos2) || (reference.charAt(pos) == ',')) {
                        if (iField < fieldsName.length) {
                            setValueReference(record, fieldsName[iField], value);
                        }
                        okReference = true;
                        iField++;
                        value = null;
                    } else {
                        value = (value != null ? value : "") + reference.charAt(pos);
                    }
                }
            }
        }
        return okReference;
    }

    /**
     * The field type comes from the getter's return type, and the setter must take exactly that
     * type. A List field is rebuilt only for an IRecordReferenceList and is otherwise left
     * unchanged.
     */
    private static void setValueReference(IRecordReference record, String fieldName, String value) throws Exception {
        if ((record != null && fieldName != null)) {
            String methodName = "get" + fieldName.substring(0, 1).toUpperCase(Locale.ENGLISH) + fieldName.substring(1);
            try {
                Method methodGet = record.getClass().getMethod(methodName);
                Class fieldClass = (Class) methodGet.getReturnType();
                Method methodSet = record.getClass().getMethod(methodName.replaceFirst("get", "set"), fieldClass);
                if (List.class.isAssignableFrom(fieldClass)) {
                    if (record instanceof IRecordReferenceList) {
                        methodSet.invoke(record, createListFromReference((IRecordReferenceList) record, fieldName, value));
                    }
                } else {
                    methodSet.invoke(record, convertValue(value, fieldClass));
                }
            } catch (Exception ex) {
                throw ex;
            }
        }
    }

    /**
     * Text that is not a number throws NumberFormatException for the numeric types.
     * Boolean.valueOf yields false for anything but "true" in any case, and Character takes the
     * first char, so an empty string throws. Types not listed receive the String unchanged.
     * Example: "42" for an int field becomes Integer 42, which invoke unboxes.
     */
    private static Object convertValue(String value, Class correctClass) {
        if ((value == null) || (correctClass == null)) {
            return value;
        }
        if (correctClass.isAssignableFrom(value.getClass())) {
            return value;
        }
        if ((correctClass == Short.class) || (correctClass == Short.TYPE)) {
            return Short.valueOf(value);
        }
        if ((correctClass == Integer.class) || (correctClass == Integer.TYPE)) {
            return Integer.valueOf(value);
        }
        if ((correctClass == Long.class) || (correctClass == Long.TYPE)) {
            return Long.valueOf(value);
        }
        if ((correctClass == Float.class) || (correctClass == Float.TYPE)) {
            return Float.valueOf(value);
        }
        if ((correctClass == Double.class) || (correctClass == Double.TYPE)) {
            return Double.valueOf(value);
        }
        if ((correctClass == Boolean.class) || (correctClass == Boolean.TYPE)) {
            return Boolean.valueOf(value);
        }
        if ((correctClass == Character.class) || (correctClass == Character.TYPE)) {
            return new Character(value.charAt(0));
        }
        if ((correctClass == Byte.class) || (correctClass == Byte.TYPE)) {
            return Byte.valueOf(value);
        }
        return value;
    }

    /**
     * Only text inside {...} counts, and a '}' without an open '{' is ignored. Example:
     * "{1;a}{2;b}" gives two elements. The list is created lazily, so input with no groups returns
     * null, and an element whose createListElement returns null is skipped.
     */
    private static List createListFromReference(IRecordReferenceList record, String fieldName, String recordsValue) throws Exception {
        List list = null;
        if ((record != null && fieldName != null && recordsValue != null)) {
            String value = null;
            boolean okRecord = false;
            for (int pos = 0; pos < recordsValue.length(); pos++) {
                if (recordsValue.charAt(pos) == '{') {
                    okRecord = true;
                    value = null;
                } else if ((recordsValue.charAt(pos) == '}') && okRecord) {
                    IRecordReference recordList = record.createListElement(fieldName);
                    if (recordList != null) {
                        setReferenceList(recordList, value);
                        if (list == null) {
                            list = record.createList(fieldName);
                        }
                        list.add(recordList);
                    }
                    okRecord = false;
                    value = null;
                } else if (okRecord) {
                    value = (value != null ? value : "") + recordsValue.charAt(pos);
                }
            }
        }
        return list;
    }

    private static void setReferenceList(IRecordReference record, String fieldsValue) throws Exception {
        if ((record != null) && (fieldsValue != null)) {
            String fieldsName[] = record.getReferenceFields();
            if (fieldsName != null) {
                String value = null;
                int iField = 0;
                // Runs to pos == length so that the last field is flushed without a trailing ';'.
                // Example: "7;x" with fields {id, name} sets id to "7" and name to "x".
                for (int pos = 0; pos <= fieldsValue.length(); pos++) {
                    if ((pos == fieldsValue.length()) || (fieldsValue.charAt(pos) == ';')) {
                        if (iField < fieldsName.length) {
                            setValueReference(record, fieldsName[iField], value);
                        }
                        iField++;
                        value = null;
                    } else {
                        value = (value != null ? value : "") + fieldsValue.charAt(pos);
                    }
                }
            }
        }
    }

    public static String deleteReference(IRecordReference record, String reference) throws Exception {
        return changeReference(record, reference, DELETE);
    }

    public static String changeReference(IRecordReference record, String reference) throws Exception {
        return changeReference(record, reference, !DELETE);
    }

    private static String changeReference(IRecordReference record, String reference, boolean delete) throws Exception {
        if ((record != null) && (reference != null)) {
            int pos1 = reference.indexOf(getReferenceClassName(record));
            // Cuts from the class name to the first ')' after it. When the name is absent the
            // string comes back unchanged.
            int pos2 = (pos1 >= 0 ? reference.indexOf(')', pos1) : -1);
            if (pos2 > 0) {
                // Example: deleting B from "A(1)B(2)" gives pos1 = 4 and pos2 = 7, which leaves
                // "A(1)". Changing B instead inserts a fresh getReference(record) in its place.
                reference = (pos1 > 0 ? reference.substring(0, pos1) : "")
                        + (delete ? "" : getReference(record))
                        + (pos2 + 1 < reference.length() ? reference.substring(pos2 + 1) : "");
            }
        }
        return reference;
    }

    public static String changeXmlReference(String reference) {
        final String[][] classes = {
            {ByMeCentraleRecord.class.getName(), RecByMeCentrale.class.getName()},
            {ChannelDescriptionRecord.class.getName(), RecChannelDescription.class.getName()},
            {DeviceDescriptionRecord.class.getName(), RecDeviceDescription.class.getName()},
            {GroupDescriptionRecord.class.getName(), RecGroupDescription.class.getName()},
            {ParzializzazioneRecord.class.getName(), RecParzializzazione.class.getName()},
            {SceneDescriptionRecord.class.getName(), RecSceneDescription.class.getName()},
            {TouchPagineRecord.class.getName(), RecTouchPagine.class.getName()},
            {TouchTemplateRecord.class.getName(), RecTouchTemplate.class.getName()},
            {"crs.etpro.etbase.touchScreen", "host.sistemi.touchscreen"}
        };
        if (!Utility.isEmpty(reference)) {
            for (String[] className : classes) {
                // replaceAll treats each host name as a regular expression. The specific class
                // pairs run before the final package-prefix rewrite.
                reference = reference.replaceAll(className[1], className[0]);
            }
        }
        return reference;
    }
}
