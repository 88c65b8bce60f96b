/*
 * Builds a Java object graph from an XML file through reflection, driven by SAX callbacks.
 * startElement feeds each element name to a state machine rooted at state1, which creates objects,
 * opens lists or notes field names. endElement feeds the name to a machine rooted at state3, which
 * stores text into fields, closes lists or pops finished objects into their parent. An optional
 * Structure block first declares which tags mark records and lists, and later element names are
 * looked up against it. Objects under construction live on pStack, open lists in pList, and the
 * last object popped outside a list is returned by getObject.
 */
package crs.etpro.etbase.sistemi.plant.xml;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import org.openide.util.Lookup;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * The constructor is protected, so outside callers get a parsed graph through newInstance rather
 * than by building the handler themselves.
 */
public class HostSaxParser extends DefaultHandler {

    /**
     * Maximum number of lists that can be open at once, one slot of pList per nesting level.
     */
    public static final int MAX_VECTOR = 5;

    /**
     * Text of the current element, gathered by characters and cleared at every start and end tag,
     * so text before a child element is discarded.
     */
    private String pValue = null;
    /**
     * Set on each pop that does not go into a list; the root is popped last, so after parsing this
     * holds the root object.
     */
    private Object pOut = null;
    /**
     * Each item pairs an object under construction with the parent field name it will be stored
     * under when its end tag arrives.
     */
    private Stack<StackItem> pStack = new Stack<StackItem>();
    private String pLastAttribute = null;
    /**
     * pIndex points at the innermost open list; -1 means no list is open, and popped objects are
     * then assigned to their parent field.
     */
    private Vector<Object>[] pList = (Vector<Object>[]) new Vector[MAX_VECTOR];
    private int pIndex = -1;

    private boolean bStructure = false;         // indica se sto leggendo solo
                                                //  la struttura
    private Vector<Structure> structures = null;
    /**
     * Holds the Structure being defined inside the Structure block, and is later reused to hold
     * the result of record and list tag lookups.
     */
    private Structure structure = null;

    /**
     * Handles start tags: structure definitions, the Table root, records, object wrappers, lists,
     * and otherwise the start of a plain field.
     */
    private State state1 = new State() {

        public State transf(String simbol) throws Exception {

            // se sono nel blocco per la struttura non devo interpretare
            //  questo simbolo
            if (simbol.equals("Structure")) {
                if (structures != null) {
                    // Only one Structure block is accepted per document; a second one fails the
                    // parse.
                    throw new SAXException("Trovati piu' tag <Structure> nel file xml");
                }
                structures = new Vector<Structure>();
                structure = new Structure();
                // A default entry is always added, so Records lists of Record elements are
                // recognised even if the block declares nothing.
                structure.listTag  = "Records";
                structure.listName = "records";
                structure.recordTag = "Record";
                bStructure = true;
                return this;
            } else if (bStructure) {
                // Inside the block, any tag other than the three property tags starts a new list
                // definition named after the tag, after storing the previous definition.
                if (simbol.compareTo("recordtag") != 0 &&
                    simbol.compareTo("classname") != 0 &&
                    simbol.compareTo("fields") != 0) {
                    if (structure != null) {
                        structures.addElement(structure);
                        structure = null;
                    }
                    structure = new Structure();
                    structure.listTag  = simbol;
                    structure.listName = simbol;
                }
                return this;
            }

            // cerca se sta iniziando la classe di base
            if (simbol.equals("Table")) {
                // The Table root is instantiated as HostTable through the name mapping in
                // getClassname.
                return state2.transf(getClassname(simbol));
            }

            // cerca se sta iniziando un record
            if ((structure = getRecordTag(simbol)) != null) {
                // A declared record tag creates an instance of the class named by its classname
                // property.
                return state2.transf(structure.classname);
            } else if (simbol.equals("object")) {
                // Returns state2 without calling it, so the object tag itself is not instantiated
                // as a class.
                return state2;
            }
            
            // Verifica se la tabella non contiene una lista
            structure = null;
            // For a plain list tag structure stays null, so pLastAttribute keeps its earlier value
            // and names the target field.
            if (simbol.equals("list") ||
                (structure = getListTag(simbol)) != null) {

                if (structure != null) {
                    pLastAttribute = structure.listName;
                }

                // se può inizializzare una nuova lista...
                if ((pIndex + 1) < MAX_VECTOR &&
                    (pList == null || pList[pIndex + 1] == null)) {
                    pList[++pIndex] = new Vector<Object>();
                    return this;
                } else {
                    throw new SAXException("Nasted lists are not allowed");
                }

            } else {

                // è l'inizio di un campo, e ne memorizzo il nome
                pLastAttribute = simbol;
                // Remembers the name so that an object started inside this element is later stored
                // under this field.
                return this;

            }
        }
    };

    /**
     * Instantiates the class named by the symbol and pushes it with the pending field name, then
     * hands control back to state1.
     */
    private State state2 = new State() {

        public State transf(String simbol) throws Exception {

            // istanzia l'oggetto e lo salva nello stack
            Object object = createObject(simbol);
            pStack.push(new StackItem(object, pLastAttribute));
            return state1;
        }
    };

    /**
     * Handles end tags: finishes structure definitions, closes lists, sets plain fields, or pops
     * completed objects.
     */
    private State state3 = new State() {

        public State transf(String simbol) throws Exception {

            if (simbol.equals("Structure")) { // era nel blocco per la struttura

                // Stores the last definition being built, because definitions are otherwise stored
                // only when the next one starts.
                if (structures != null && structure != null) {
                    structures.addElement(structure);
                    structure = null;
                }
                bStructure = false;
            } else if (bStructure) {
                if (structures != null && structure != null) {
                    // The trimmed element text becomes the property of the definition currently
                    // being built.
                    if (simbol.compareTo("recordtag") == 0) {
                        structure.recordTag = pValue;
                    }
                    if (simbol.compareTo("classname") == 0) {
                        structure.classname = pValue;
                    }
                    if (simbol.compareTo("fields") == 0) {
                        structure.fields = pValue;
                    }
                }
            } else if (simbol.equals("object")) {
                return this;

            // Verifica se e' una chiusura di una lista
            } else if ((structure = getListTag(simbol)) != null) {
                // Closing a declared list tag assigns the list to the field named by its listName
                // through state4.
                return state4.transf(structure.listName);

            } else if (simbol.equals("list")) {
                // Returns state4 without calling it, so the field name for a plain list is not
                // taken from this tag.
                return state4;

            } else {

                // verifica se lo stack è vuoto [errore]
                if (simbol.equals("Table")) {
                    // Before the root is popped, the collected structure definitions are stored in
                    // its structures field.
                    setObject("structures", structures);
                }
                Object actualObject = null;
                if (!pStack.empty()) {
                    actualObject = pStack.lastElement().object;
                }

                // cerca se sta chiudendo un record
                structure = getRecordTag(simbol);
                // A tag closes the top object only if it names that object's class or is a record
                // tag whose classname matches it; for example closing Table while a HostTable is
                // on top pops it, while closing name on that HostTable sets the field name from
                // the text.
                if (getClassname(simbol).compareTo(actualObject.getClass().getName()) != 0 &&
                       (structure == null || structure.classname == null || // per i files creati dal difetto
                        structure.classname.compareTo(actualObject.getClass().getName()) != 0)) {
                    // è una variabile
                    setAttribute(simbol, pValue);
                    return this;

                } else {

                    // A popped object goes into the innermost open list, or else into its parent's
                    // field; with an empty stack setObject does nothing and the object stays in
                    // pOut.
                    StackItem si = pStack.pop();
                    //  setta
                    if (pIndex >= 0 &&
                        pList != null &&
                        pList[pIndex] != null) {
                        pList[pIndex].addElement(si.object);
                    } else {
                        pOut = si.object;
                        setObject(si.attribute, si.object);
                    }

                    return this;
                }
            }
            return this;
        }
    };

    /**
     * Assigns the innermost open list to the given field of the top object, then frees its slot so
     * a later list at the same depth can reuse it.
     */
    private State state4 = new State() {

        public State transf(String simbol) throws SAXException {

            setObject(simbol, pList[pIndex]);
            pList[pIndex--] = null;
            return state3;
        }
    };

    /**
     * Start tags always enter the machine at state1 and end tags at state3.
     */
    private StateMachine startStateMachine = new StateMachine(state1);
    private StateMachine endStateMachine = new StateMachine(state3);

    protected HostSaxParser() throws Exception {
    }

    /**
     * Clears the collected text first, so each element's value starts empty.
     */
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        try {

            // resetta il valore
            pValue = null;

            // esegue la macchina sul nuovo stato
            startStateMachine.transf(localName);

        } catch (Exception e) {
            throw (SAXException) e;
        }
    }

    /**
     * Trims the text before state3 uses it, so indentation around a value is not stored.
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        try {

            // aggiusta il valore (lo trimma)
            if (pValue != null) {
                pValue = pValue.trim();
            }

            // esegue la macchina sul nuovo stato
            endStateMachine.transf(localName);

            // resetta il valore
            pValue = null;

        } catch (Exception e) {
            throw (SAXException) e;
        }
    }

    public void characters(char[] ch, int start, int lenght) throws SAXException {
        // SAX may deliver one element's text in several chunks, so each chunk is appended rather
        // than replacing the previous one.
        pValue = (pValue != null ? pValue: "") + new String(ch, start, lenght);
    }

    /**
     * Maps the Table tag to the HostTable class name; any other tag name is returned as the class
     * name itself.
     */
    private String getClassname(String simbol) {

        if (simbol != null && simbol.equals("Table")) {
            return HostTable.class.getName();
        }
        return simbol;

    }

    /**
     * Returns the first definition whose recordTag equals the symbol, or null when there is no
     * Structure block or no match.
     */
    private Structure getRecordTag(String simbol) {

        if (structures != null && simbol != null) {
            for(Enumeration enumer = structures.elements(); enumer.hasMoreElements();) {
                Structure struct = (Structure)enumer.nextElement();
                if (struct.recordTag != null && simbol.compareTo(struct.recordTag) == 0) {
                    return struct;
                }
            }
        }

        return null;
    }

    /**
     * Same search as getRecordTag, but matching on listTag.
     */
    private Structure getListTag(String simbol) {

        if (structures != null && simbol != null) {
            for(Enumeration enumer = structures.elements(); enumer.hasMoreElements();) {
                Structure struct = (Structure)enumer.nextElement();
                if (struct.listTag != null && simbol.compareTo(struct.listTag) == 0) {
                    return struct;
                }
            }
        }

        return null;
    }

    public Object getObject() {
        return pOut;
    }

    /**
     * Parses a file path or system id with the JDK's internal Xerces parser and returns the root
     * object, or null if no object was completed.
     */
    public static Object newInstance(String xmlFile) throws Exception {

        XMLReader parser = XMLReaderFactory.createXMLReader(
                "com.sun.org.apache.xerces.internal.parsers.SAXParser");
        // non risolve le entita' esterne
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        HostSaxParser hostSaxParser = new HostSaxParser();
        parser.setContentHandler(hostSaxParser);

        // Parse input file
        System.out.println(xmlFile + ": ");
        parser.parse(xmlFile);
        return hostSaxParser.getObject();
    }

    /**
     * Loads the class through the class loader registered in the global Lookup; load failures and
     * other errors are wrapped in SAXException.
     */
    private Object createObject(String className) throws SAXException {

        Class javaClass = null;

        try {

            // gets the class loader and loads the class
            ClassLoader cl = Lookup.getDefault().
                                                     lookup(ClassLoader.class);
            javaClass = cl.loadClass(className);

        } catch (ClassNotFoundException e) {
            throw new SAXException("Class not Found: " + className);
        } catch (Exception ex) {
            throw new SAXException("Error: " + ex.toString());
        }

        try {
            // Instantiation needs an accessible no-argument constructor; any failure is reported
            // as a SAXException naming the class.
            return javaClass.newInstance();
        } catch (Exception e) {
            throw new SAXException("Problems creating " + className);
        }
    }

    /**
     * Stores element text into a field of the top object, converting it according to the field's
     * declared type.
     */
    private void setAttribute(String fieldName, String fieldValue) throws SAXException {

        Object object = pStack.lastElement().object;
        Field field = null;
        Class javaClass = null;

        try {
            // Records receive every value by name through setXml, with empty text passed as null;
            // other objects skip empty values entirely.
            if (object instanceof HostRecord) {
                ((HostRecord)object).setXml(fieldName,
                          (fieldValue != null && fieldValue.length() != 0)? fieldValue : null);

            } else if (fieldValue != null && fieldValue.length() != 0) {

                // gets the field class
                javaClass = object.getClass();

                try {
                    field = javaClass.getDeclaredField(fieldName);
                } catch (NoSuchFieldException ex1) {
                    // The field is searched in the class and then in its direct superclass only,
                    // not further up the hierarchy.
                    field = javaClass.getSuperclass().getDeclaredField(fieldName);
                }

                // gets the field type name
                String type = field.getType().getName();
                // Types other than String, the listed primitives and their wrappers are silently
                // left unset; parse errors such as "abc" for an int are rethrown with the field
                // name.
                if ( type.compareTo("java.lang.String") == 0) {
                    field.set(object, fieldValue);
                }
                if ( type.compareTo("short") == 0) {
                    field.setShort(object, Short.parseShort(fieldValue));
                }
                if ( type.compareTo("java.lang.Short") == 0) {
                    field.set(object, Short.valueOf(fieldValue));
                }
                if ( type.compareTo("int") == 0) {
                    field.setInt(object, Integer.parseInt(fieldValue));
                }
                if ( type.compareTo("java.lang.Integer") == 0) {
                    field.set(object, Integer.valueOf(fieldValue));
                }
                if ( type.compareTo("long") == 0) {
                    field.setLong(object, Long.parseLong(fieldValue));
                }
                if ( type.compareTo("java.lang.Long") == 0) {
                    field.set(object, Long.valueOf(fieldValue));
                }
                if ( type.compareTo("float") == 0) {
                    field.setFloat(object, Float.parseFloat(fieldValue));
                }
                if ( type.compareTo("java.lang.Float") == 0) {
                    field.set(object, Float.valueOf(fieldValue));
                }
                if ( type.compareTo("double") == 0) {
                    field.setDouble(object, Double.parseDouble(fieldValue));
                }
                if ( type.compareTo("java.lang.Double") == 0) {
                    field.set(object, Double.valueOf(fieldValue));
                }
                if ( type.compareTo("boolean") == 0) {
                    // Only the exact text "true" gives true; "TRUE" or "1" give false.
                    if (fieldValue.compareTo("true") == 0) {
                        field.setBoolean(object, true);
                    } else {
                        field.setBoolean(object, false);
                    }
                }
                if ( type.compareTo("java.lang.Boolean") == 0) {
                    field.set(object, Boolean.valueOf(fieldValue));
                }
                if ( type.compareTo("char") == 0) {
                    // Only the first character of the text is kept, so "yes" stores 'y'.
                    field.setChar(object, fieldValue.charAt(0));
                }
                if ( type.compareTo("java.lang.Character") == 0) {
                    field.set(object, new Character(fieldValue.charAt(0)));
                }
            }

        } catch (Exception e) {
            throw new SAXException("Error parsing the field " + fieldName + " [" + e.toString() + "]");
        }
    }

    /**
     * Assigns an object or list to a field of the top object without conversion; with an empty
     * stack it does nothing.
     */
    private void setObject(String fieldName, Object fieldValue) throws SAXException {

        if (pStack.empty()) {
            return;
        } else {
            Object object = pStack.lastElement().object;

            // gets the field class
            Class javaClass = object.getClass();

            try {

                // Se stiamo creando un record, aggiungiamo la viariabile
                // tra quelle modificate
                if (object instanceof HostRecord) {
                    ((HostRecord)object).addXmlField(fieldName, null, true);
                }

                // se il campo è di un tipo che non ho gestito lo setta
                Field field = javaClass.getDeclaredField(fieldName);
                field.set(object, fieldValue);

            } catch (Exception e) {
                throw new SAXException("Error parsing the field " + fieldName + "[" + fieldValue + "]");
            }
        }
    }
}
