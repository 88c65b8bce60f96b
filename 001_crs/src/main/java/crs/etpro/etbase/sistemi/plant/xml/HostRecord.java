/*
 * Gives record objects name-based reflective read and write access to their own fields, converting
 * text to each field's declared type, and builds XML output, deep copying, change tracking and a
 * text "reference" format on top of that access. get, set and getField are the core, and setXml,
 * writeXmlFields, copyfrom and the reference methods all reach fields by name through them. setXml
 * records each name in the order it arrives, keeping the raw text for names with no matching
 * field, and writeXmlFields later replays that list, plus the structure's field names, as tagged
 * lines. The check methods share one flag, toConfig, which they set when a new value differs from
 * an old one and which only setConfig(false) or copyfrom can clear. The reference and comparison
 * logic depends on public methods that here return fixed defaults: getReferenceFields,
 * createVectorElement and isEqualVectorElem.
 */
package crs.etpro.etbase.sistemi.plant.xml;

import crs.etpro.etbase.sistemi.LangInterface;

import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

public class HostRecord {
        
    /**
     * Shared by all records; print uses it to log reflective failures instead of throwing.
     */
    protected static Logger LOG = Logger.getLogger("etbaseLog");

    /**
     * The five characters that charToXmlString turns into hex character references; any other
     * character is written unchanged.
     */
    private char specialChars[] = {'&', '>', '<', '\'','\"'};
    /**
     * Ordered list of the names seen by setXml and writeXmlFields. Output follows this order, and
     * the list is never cleared or copied by copyfrom.
     */
    private Vector<XmlField> xmlFields = new Vector<XmlField>();
    /**
     * One entry per XML name: bExists true means the value is read live from the declared field
     * when writing, false means fieldValue holds the raw text received for a name with no matching
     * field.
     */
    private class XmlField {
        private String fieldName;
        private String fieldValue;
        private boolean bExists;
        private XmlField(String name,String value,boolean exists) {
            fieldName  = name;
            fieldValue = value;
            bExists    = exists;
        }
    }

    /**
     * Change flag set by the check methods when a value differs; it is copied by copyfrom and
     * otherwise changed only through setConfig.
     */
    private boolean toConfig = false;

    /**
     * Returns null, without error, when no field of that name is found; any reflective failure is
     * rethrown as a plain Exception whose message carries the field name.
     */
    public Object get(String fieldName) throws Exception {
        try {
            Object ret = null;
            Field field = getField(fieldName);
            if (field == null) return ret;
            ret = field.get(this);
            return ret;
        }
        catch (Exception ex) {
          throw new Exception("HostRecord.get("+fieldName+") ERROR: " + ex.toString());
        }
    }
    
    public int getMaxRecords() {
        return -1;
    }
    
    /**
     * The primitive overloads box the value and delegate, so a String or boxed value goes through
     * the same type dispatch.
     */
    public void set(String fieldName,short value) throws Exception {
        set(fieldName,new Short(value));
    }
    public void set(String fieldName,int value) throws Exception {
        set(fieldName,new Integer(value));
    }
    public void set(String fieldName,long value) throws Exception {
        set(fieldName,new Long(value));
    }
    public void set(String fieldName,float value) throws Exception {
        set(fieldName,new Float(value));
    }
    public void set(String fieldName,double value) throws Exception {
        set(fieldName,new Double(value));
    }
    public void set(String fieldName,boolean value) throws Exception {
        set(fieldName,new Boolean(value));
    }
    public void set(String fieldName,char value) throws Exception {
        set(fieldName,new Character(value));
    }

    /**
     * Silently ignores unknown names. A String value is first parsed to the declared type, e.g.
     * "42" on an int field becomes Integer 42 and then setInt(42). Other values are cast as is, so
     * an Integer passed for a long field fails with a ClassCastException that is wrapped and
     * rethrown.
     */
    public void set(String fieldName,Object value) throws Exception {
        try {
          Field field = getField(fieldName);
          if (field == null) return;
          String type = field.getType().getName();
          if (value instanceof java.lang.String) {
            value = convertValue(value,type);
          }
          // For primitive fields a null value means the zero value: 0 for numbers and ' ' for
          // char, while boolean rejects null.
          if (type.compareTo("short") == 0) {
            field.setShort(this,value == null ? 0 : ((Short)value).shortValue());
          }
          else if (type.compareTo("int") == 0) {
            field.setInt(this,value == null ? 0 : ((Integer)value).intValue());
          }
          else if (type.compareTo("long") == 0) {
            field.setLong(this,value == null ? 0 : ((Long)value).longValue());
          }
          else if (type.compareTo("float") == 0) {
            field.setFloat(this,value == null ? 0 : ((Float)value).floatValue());
          }
          else if (type.compareTo("double") == 0) {
            field.setDouble(this,value == null ? 0 : ((Double)value).doubleValue());
          }
          else if (type.compareTo("boolean") == 0) {
            if (value == null) throw new Exception("Valore null non ammesso per un campo boolean!");
            field.setBoolean(this,((Boolean)value).booleanValue());
          }
          else if (type.compareTo("char") == 0) {
            field.setChar(this,value == null ? ' ' : ((Character)value).charValue());
          }
          else if (type.compareTo("java.lang.String") == 0 ||
                   type.compareTo("java.lang.Short") == 0 ||
                   type.compareTo("java.lang.Integer") == 0 ||
                   type.compareTo("java.lang.Long") == 0 ||
                   type.compareTo("java.lang.Float") == 0 ||
                   type.compareTo("java.lang.Double") == 0 ||
                   type.compareTo("java.lang.Boolean") == 0 ||
                   type.compareTo("java.lang.Character") == 0 ||
                   type.compareTo("java.util.Vector") == 0) {
            // Boxed types, String and Vector are assigned directly, and Field.set throws if the
            // value's class does not fit the declared type.
            field.set(this,value);
          }
          else {
            throw new Exception("Tipo "+type+" non gestito!");
          }
        }
        catch (Exception ex) {
          throw new Exception("HostRecord.set("+fieldName+") ERROR: " + ex.toString());
        }
    }

    /**
     * Searches the runtime class's declared fields, then only its direct superclass, so fields
     * declared higher up are not found. A null name returns null.
     */
    private Field getField(String fieldName) throws Exception {
        Field field = null;
        if (fieldName != null) {
          Class classRecord = this.getClass();
          try {
            field = classRecord.getDeclaredField(fieldName);
          }
          catch (NoSuchFieldException ex1) {
            try {
              field = classRecord.getSuperclass().getDeclaredField(fieldName);
            }
            catch (NoSuchFieldException ex2) {
              field = null;
            }
          }
        }
        return field;
    }
    
    public boolean existsField(String fieldName) throws Exception {
        return getField(fieldName) != null;
    }
    
    /**
     * Takes the target type from the runtime class of a sample value, so the type is always a
     * boxed class name such as java.lang.Integer.
     */
    protected static Object convertValue(Object value,Object correctValue) {
    	if (correctValue == null || value == null) return value;
    	String correctType = correctValue.getClass().getName();
        return convertValue(value,correctType);
    }

    /**
     * Only a String is parsed. Null input, a value already of the target class, or a non-String
     * value is returned unchanged, as is a String whose target type is not listed. Parse errors
     * such as NumberFormatException propagate to the caller.
     */
    protected static Object convertValue(Object value,String correctType) {
    	if (value == null || correctType == null) return value;
    	String classValue = value.getClass().getName();
        if (correctType.compareTo(classValue) == 0) return value;
        if (classValue.compareTo("java.lang.String") != 0) return value;
        
        if (correctType.compareTo("java.lang.Short") == 0 ||
            correctType.compareTo("short") == 0) {
            return Short.valueOf((String)value);
        }
        else if (correctType.compareTo("java.lang.Integer") == 0 ||
                 correctType.compareTo("int") == 0) {
            return Integer.valueOf((String)value);
        }
        else if (correctType.compareTo("java.lang.Long") == 0 ||
                 correctType.compareTo("long") == 0) {
            return Long.valueOf((String)value);
        }
        else if (correctType.compareTo("java.lang.Float") == 0 ||
                 correctType.compareTo("float") == 0) {
            return Float.valueOf((String)value);
        }
        else if (correctType.compareTo("java.lang.Double") == 0 ||
                 correctType.compareTo("double") == 0) {
            return Double.valueOf((String)value);
        }
        else if (correctType.compareTo("java.lang.Boolean") == 0 ||
                 correctType.compareTo("boolean") == 0) {
            // Boolean.valueOf gives true only for "true" in any letter case, so "yes" or "1"
            // become false.
            return Boolean.valueOf((String)value);
        }
        else if (correctType.compareTo("java.lang.Character") == 0 ||
                 correctType.compareTo("char") == 0) {
            // Keeps only the first character; an empty string throws
            // StringIndexOutOfBoundsException.
            return new Character(((String)value).charAt(0));
        }
        else {
            return value;
        }
    }

    public void validate(LangInterface lang) throws Exception {
    }

    public static boolean isEmpty(String s) {
        // Whitespace-only strings count as empty, as does null.
        if (s == null || s.trim().length() == 0) return true;
        else                                     return false;
    }
    
    //------------------------------------------------------------------------------
    // Metodi per la gestione della struttura XML
    //------------------------------------------------------------------------------
    
    protected void setXml(String xmlFieldName,String value) throws Exception {
        // A name that matches a field is stored through set, which parses the text, and listed
        // with no value. An unknown name is listed with its raw text so writeXmlFields can still
        // emit it.
        try {
          Field field = getField(xmlFieldName);
          if (field != null) set(xmlFieldName,value);
          addXmlField(xmlFieldName, field == null ? value : null, field != null);
        }
        catch (Exception ex) {
          throw new Exception("HostRecord.setXml("+xmlFieldName+") ERROR: " + ex.toString());
        }
    }
    
    protected void addXmlField(String fieldName,String value,boolean exists) {
        XmlField xmlField = new XmlField(fieldName,value,exists);
        xmlFields.addElement(xmlField);
    }
    
    /**
     * Linear, case-sensitive scan by name; writeXmlFields relies on it to avoid adding a structure
     * field twice.
     */
    protected boolean existsXmlField(String fieldName) {
        if (fieldName != null) {
          Enumeration enumer = xmlFields.elements();
          while (enumer.hasMoreElements()) {
            XmlField xmlField = (XmlField)enumer.nextElement();
            if (fieldName.equals(xmlField.fieldName)) return true;
          }
        }
        return false;
    }

    private boolean isEmptyXmlFields() {
        return xmlFields.isEmpty();
    }

    protected void writeXmlFields(Structure structure,Vector structures,PrintWriter ps,int iTab) throws Exception {
        // Appends each comma-separated, trimmed name from the structure that setXml has not
        // already listed. These entries are marked as existing fields, so repeated calls add no
        // duplicates.
        StringTokenizer st = new StringTokenizer(structure.fields,",");
        while (st.hasMoreTokens()) {
          String fieldName = st.nextToken().trim();
          if (!existsXmlField(fieldName)) addXmlField(fieldName,null,true);
        }
        // Order of output is the record start tag, one line per listed name indented one level
        // deeper, then the end tag at the original level.
        ps.println(HostTable.getTab(iTab)+HostTable.startTag(structure.recordTag));
        iTab++;
        Enumeration enumer = xmlFields.elements();
        while (enumer.hasMoreElements()) {
          XmlField xmlField = (XmlField)enumer.nextElement();
          Field field = getField(xmlField.fieldName);
          if (field != null) {
            String type = field.getType().getName();
            // Vector fields are handed to HostTable.writeXmlRecords as nested records instead of
            // being written as a single value.
            if (type.compareTo("java.util.Vector") == 0) {
                HostTable.writeXmlRecords(xmlField.fieldName,(Vector)field.get(this),structures,ps,iTab);
                continue;
            }
          }
          // A name that has no field is still looked up with get when its bExists is true, which
          // yields null and therefore an empty element.
          Object value = (xmlField.bExists ? get(xmlField.fieldName) : xmlField.fieldValue);
          String line = HostTable.getTab(iTab)+HostTable.startTag(xmlField.fieldName);
          // The value is separated from both tags by one space; a null value writes only the two
          // tags.
          if (value != null) line = line + " "+toXmlValue(value);
          line = line + " "+HostTable.endTag(xmlField.fieldName);
          ps.println(line);
        }
        iTab--;
        ps.println(HostTable.getTab(iTab)+HostTable.endTag(structure.recordTag));
    }

    /**
     * Strings are escaped character by character and a Character is escaped alone; numbers and
     * other objects are returned unchanged and printed with their own text form.
     */
    private Object toXmlValue(Object value) {
        if (value != null) {
          if (value instanceof java.lang.String) {
            String xmlStr = "";
            char charStr[] = ((String)value).toCharArray();
            for (int i=0; i<charStr.length; i++) {
              xmlStr = xmlStr + charToXmlString(charStr[i]);
            }
            return xmlStr;
          }
          else if (value instanceof java.lang.Character) {
            return charToXmlString(((Character)value).charValue());
          }
        }
        return value;
    }
    
    private String charToXmlString(char c) {
        String xmlStr = null;
        for (int i=0; i<specialChars.length; i++) {
          if (c == specialChars[i]) {
            xmlStr = "&#x";
            // Special characters become hex character references, for example '&' becomes &#x26;
            // and '<' becomes &#x3C;.
            xmlStr = xmlStr + Integer.toHexString((int)c).toUpperCase(java.util.Locale.ENGLISH);
            xmlStr = xmlStr + ";";
            break;
          }
        }
        return xmlStr != null ? xmlStr : Character.toString(c);
    }

    //------------------------------------------------------------------------------
    // Metodi per la gestione del tracciato record
    //------------------------------------------------------------------------------
    
    protected String print() {
        // Uses getFields, so it lists public instance fields including inherited ones, each
        // followed by a space, e.g. "A1 42 ". On a reflective error it logs and returns what was
        // built so far.
        String out = "";
        try {
            Class classRecord = this.getClass();
            Field fields[] = classRecord.getFields();
            for (int i=0; i<fields.length; i++) {
                if (java.lang.reflect.Modifier.isPublic(fields[i].getModifiers()) &&
                    !java.lang.reflect.Modifier.isStatic(fields[i].getModifiers())) {
                    out = out + fields[i].get(this) + " ";
                }
            }
        }
        catch (Exception ex) {
            LOG.warning("ERROR HostRecord.print() : " + ex.toString());
        }
        return out;
    }

    public String toString() {
        return print();
    }

    public HostRecord newRecord() throws Exception {
        try {
            // Needs an accessible no-argument constructor on the runtime class; any failure is
            // wrapped in a plain Exception.
            Class classRecord = this.getClass();
            return (HostRecord)classRecord.newInstance();
        }
        catch (Exception ex) {
            throw new Exception("ERROR HostRecord.newRecord() : " + ex.toString());
        }

    }

    /**
     * Copies every public non-final field of this record's class from record, so record must have
     * those fields. Vector fields are deep copied and every element must be a HostRecord. Other
     * fields copy the reference only. xmlFields are not copied.
     */
    public void copyfrom(HostRecord record) throws Exception {
        try {
            Class classRecord = this.getClass();
            Field fields[] = classRecord.getFields();
            for (int i=0; i<fields.length; i++) {
                if (java.lang.reflect.Modifier.isFinal(fields[i].getModifiers()) ||
                    !java.lang.reflect.Modifier.isPublic(fields[i].getModifiers())) continue;
                String type = fields[i].getType().getName();
                if (type.compareTo("java.util.Vector") == 0) {
                  // A null or empty source vector leaves the target field null, because vectorNew
                  // is only created when the first element is added.
                  Vector vectorCopia = (Vector)fields[i].get(record);
                  Vector<HostRecord> vectorNew = null;
                  if (vectorCopia != null) {
                    Enumeration enumer = vectorCopia.elements();
                    while (enumer.hasMoreElements()) {
                        HostRecord recVector = (HostRecord)enumer.nextElement();
                        HostRecord recNewVector = recVector.newRecord();
                        // Each element is copied into a fresh instance of its own runtime class,
                        // so nested vectors are deep copied recursively.
                        recNewVector.copyfrom(recVector);
                        if (vectorNew == null) vectorNew = new Vector<HostRecord>();
                        vectorNew.addElement(recNewVector);
                    }
                  }
                  fields[i].set(this,vectorNew);
                }
                else {
                  fields[i].set(this,fields[i].get(record));
                }
            }
            this.toConfig = record.toConfig;
        }
        catch (Exception ex) {
            throw new Exception("ERROR HostRecord.copyfrom() : " + ex.toString());
        }
    }

    public void setConfig(boolean config) {
        toConfig = config;
    }

    public boolean isToConfig() {
        return toConfig;
    }

    public String check(String newValue,String oldValue) {
        // Null and empty strings count as equal, since both give length 0; e.g. check("", null)
        // leaves the flag unchanged.
        int len1 = newValue != null ? newValue.length() : 0;
        int len2 = oldValue != null ? oldValue.length() : 0;
        boolean equal = (len1 == len2);
        if (equal && len1 > 0) equal = (newValue.compareTo(oldValue) == 0);
        // The flag is only ever raised here, never cleared, and newValue is returned unchanged.
        if (!equal) setConfig(true);
        return newValue;
    }

    public int check(int newValue,int oldValue) {
        if (newValue != oldValue) setConfig(true);
        return newValue;
    }

    public double check(double newValue,double oldValue) {
        // Uses !=, so comparing NaN with NaN raises the flag.
        if (newValue != oldValue) setConfig(true);
        return newValue;
    }

    public Vector check(Vector newVector,Vector oldVector) {
        int size1 = newVector != null ? newVector.size() : 0;
        int size2 = oldVector != null ? oldVector.size() : 0;
        // Vectors of different sizes always raise the flag, and null counts as size 0. Equal-size
        // elements are compared pairwise through isEqualVectorElem, stopping at the first
        // mismatch.
        boolean equal = (size1 == size2);
        if (equal && size1 > 0) {
          for (int i=0; i<size1 && equal; i++) {
            Object newElem = newVector.elementAt(i);
            Object oldElem = oldVector.elementAt(i);
            equal = isEqualVectorElem(newElem,oldElem);
          }
        }
        if (!equal) setConfig(true);
        return newVector;
    }

    public boolean isEqualVectorElem(Object e1,Object e2) {
        // Returns false, so any two non-empty vectors of equal size are reported as changed unless
        // a subclass overrides this.
        return false;
    }

    //------------------------------------------------------------------------------
    // Metodi per la gestione delle references
    //------------------------------------------------------------------------------
    
    public String[] getReferenceFields() {
        // Returning null disables references: getReference then returns null and setReferenceValue
        // returns false.
        return null;
    }
    
    /**
     * Builds "ClassName(v1,v2,...)" with the fully qualified class name and empty text for null
     * values. A Vector field contributes one "{a;b}" group per element. For example, code "A1" and
     * two items with reference values 1,x and 2,y give "pkg.Rec(A1,{1;x}{2;y})".
     */
    public String getReference() throws Exception {
        String reference = null;
        String[] fieldsName = getReferenceFields();
        if (fieldsName != null) {
          reference = getClass().getName()+"(";
          for (int i=0; i<fieldsName.length; i++) {
            reference = reference + (i > 0 ? "," : "");
            Field field = getField(fieldsName[i]);
            if (field != null) {
              String type = field.getType().getName();
              if (type.compareTo("java.util.Vector") == 0) {
                Vector vector = (Vector)get(fieldsName[i]);
                if (vector != null) {
                  Enumeration enumer = vector.elements();
                  while (enumer.hasMoreElements()) {
                    HostRecord record = (HostRecord)enumer.nextElement();
                    String vref = record.getReferenceVector();
                    // An element whose own getReferenceFields is null contributes nothing.
                    if (vref != null) reference = reference + vref;
                  }
                }
              }
              else {
                Object value = get(fieldsName[i]);
                if (value != null) reference = reference + value;
              }
            }
          }
          reference = reference + ')';
        }
        return reference;
    }

    /**
     * Renders one vector element as "{v1;v2}". The semicolons keep the element from clashing with
     * the commas between top-level values.
     */
    private String getReferenceVector() throws Exception {
        String reference = null;
        String[] fieldsName = getReferenceFields();
        if (fieldsName != null) {
          reference = "{";
          for (int i=0; i<fieldsName.length; i++) {
            if (i > 0) reference = reference + ";";
            Object value = get(fieldsName[i]);
            if (value != null) reference = reference + value;
          }
          reference = reference + '}';
        }
        return reference;
    }

    /**
     * Parses the text between the first '(' after this class's name and the next ')', splitting on
     * commas and assigning values to getReferenceFields in order. Example: "pkg.Rec(A1,7)" sets
     * the first field to "A1" and the second to "7". Returns true once at least one value slot was
     * processed.
     */
    public boolean setReferenceValue(String reference) throws Exception {
        boolean okReference = false;
        if (reference != null) {
          String[] fieldsName = getReferenceFields();
          if (fieldsName != null) {
            int pos1 = reference.indexOf(getClass().getName());
                pos1 = (pos1 >= 0 ? reference.indexOf('(',pos1) : -1);
            int pos2 = (pos1 >= 0 ? reference.indexOf(')',pos1) : -1);
            // Estrazione dei valori delle references
            String value = null;
            int iField = 0;
            // The pos>0 test stops the loop when the name or '(' is missing, since pos1 is then
            // -1. When ')' is missing, pos2 is -1 and the loop is skipped.
            for (int pos=pos1+1; pos>0 && pos<=pos2; pos++) {
              if (pos == pos2 || reference.charAt(pos) == ',') {
                if (iField < fieldsName.length) {
                  Field field = getField(fieldsName[iField]);
                  if (field != null) {
                    String type = field.getType().getName();
                    if (type.compareTo("java.util.Vector") == 0) {
                      setReferenceVector(fieldsName[iField],value);
                    }
                    else {
                      set(fieldsName[iField],value);
                    }
                  }
                }
                // "Rec()" still counts as a reference: the single empty slot sets the first field
                // to null, which gives 0 for numbers and throws for a boolean.
                okReference = true;
                iField++;
                value = null;
              }
              else {
                // Commas end a slot, so a value containing a comma or ')' would be split or
                // truncated.
                value = (value != null ? value : "") + reference.charAt(pos);
              }
            }
          }
        }
        return okReference;
    }
    
    /**
     * Reads groups such as "{1;x}{2;y}". Characters outside braces are ignored, and a '{' inside
     * an open group restarts it. Each closed group becomes a new element filled from its
     * semicolon-separated values.
     */
    private void setReferenceVector(String fieldName,String recordsValue) throws Exception {
        if (fieldName != null && recordsValue != null) {
          Vector<HostRecord> vector = null;
          String value = null;
          boolean okRecord = false;
          for (int pos=0; pos<recordsValue.length(); pos++) {
            if (recordsValue.charAt(pos) == '{') {
              okRecord = true;
              value = null;
            }
            else if (recordsValue.charAt(pos) == '}' && okRecord) {
              HostRecord record = createVectorElement(fieldName);
              // If createVectorElement gives null, the group is dropped; with no elements the
              // field is set to null.
              if (record != null) {
                record.setReferenceVector(value);
                if (vector == null) vector = new Vector<HostRecord>();
                vector.addElement(record);
              }
              okRecord = false;
              value = null;
            }
            else if (okRecord) {
              value = (value != null ? value : "") + recordsValue.charAt(pos);
            }
          }
          set(fieldName,vector);
        }
    }
    
    public HostRecord createVectorElement(String fieldName) {
        // Returns null here, so parsed vector references produce no elements.
        return null;
    }

    /**
     * Splits on ';' and on the end of the text, assigning values to reference fields in order.
     * Extra values are ignored, and an empty slot such as the middle of "1;;3" sets that field to
     * null.
     */
    private void setReferenceVector(String fieldsValue) throws Exception {
        if (fieldsValue != null) {
          String[] fieldsName = getReferenceFields();
          if (fieldsName != null) {
            String value = null;
            int iField = 0;
            for (int pos=0; pos<=fieldsValue.length(); pos++) {
              if (pos == fieldsValue.length() || fieldsValue.charAt(pos) == ';') {
                if (iField < fieldsName.length) {
                  set(fieldsName[iField],value);
                }
                iField++;
                value = null;
              }
              else {
                value = (value != null ? value : "") + fieldsValue.charAt(pos);
              }
            }
          }
        }
    }
    
    /**
     * Replaces the span from this class's name to the first ')' after it with the current
     * getReference() text, keeping any prefix and suffix; text without the class name is returned
     * unchanged.
     */
    public String changeReference(String reference) throws Exception {
        if (reference != null) {
          int pos1 = reference.indexOf(getClass().getName());
          int pos2 = (pos1 >= 0 ? reference.indexOf(')',pos1) : -1);
          if (pos2 > 0) {
            reference = (pos1 > 0 ? reference.substring(0,pos1) : "") +
                        getReference() +
                        (pos2+1 < reference.length() ? reference.substring(pos2+1) : "");
          }
        }
        return reference;
    }

}
