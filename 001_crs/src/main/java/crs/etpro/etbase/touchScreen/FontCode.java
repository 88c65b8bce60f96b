package crs.etpro.etbase.touchScreen;

import crs.etpro.db.table.TouchFont;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.FontDevice;
import crs.etpro.etbase.sistemi.record.TouchRecord;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

/** Classe per gestione mappe caratteri
 *
 */
public class FontCode {
    
    /** Macro per gestione depuramento */
    private static final boolean DEBUG_CODE = false;
    /** Macro lettura font code */
    private static final boolean READ_FONT_CODE = true;
    /** File font code */
    private static final String FILENAME = "FontCode.properties";
    /** Prefisso properties */
    private static final String PREF = "FontCode";
    /** Range minimo properties */
    private static final String RANGE_MIN = "Min";
    /** Range massimo properties */
    private static final String RANGE_MAX = "Max";
    /** Properties: code (chiave font device) */
    private static final String PROP_CODE = "Code";
    /** Properties: touchType */
    private static final String PROP_TOUCH_TYPE = "TouchType";
    /** Properties: codice start */
    private static final String PROP_START = "Start";
    /** Properties: codice end */
    private static final String PROP_END = "End";
    /** Properties: bitmap file */
    private static final String PROP_BITMAP = "Bitmap";
    /** Properties: carattere sempre presente */
    private static final String PROP_PRESENT = "AlwaysPresent";
    /** Properties: posizione file bitmap in tabella caratteri */
    private static final String PROP_POSITION = "Position";
    /** Code point di default */
    private static final int CODEPOINT_DEFAULT = 0x0020;
    
    /** Properties file */
    private static Properties properties = null;
    /** TouchFont last read */
    private static TouchFont touchFont = null;
    
    /** Lista oggetti FontCode creati */
    private static List<FontCode> listFontCode = new ArrayList();
    
    /** Font device */
    private int fontDevice;
    /** Touch record */
    private TouchRecord touchRecord;
    /** Numero istruzioni min nel file di properties */
    private int minProperties = -1; // -1 indica non inizializzato
    /** Numero istruzioni max nel file di properties */
    private int maxProperties = -1; // -1 indica non inizializzato
    /** Lista delle proprietà già lette */
    private List<FontCodeProperty> listProperties = new ArrayList();
    /** Funzione larghezza dei singoli caratteri */
    private Hashtable<Integer, Integer> fontWidths = new Hashtable();
    
    
    /** Costruttore
     */
    private FontCode(int fontDevice, TouchRecord recTouch) {
        this.fontDevice = fontDevice;
        this.touchRecord  = recTouch;
    }
    
    /** @return the fontDevice
     */
    private int getFontDevice() {
        return fontDevice;
    }
    
    /** @return the touch record
     */
    private TouchRecord getTouchRecord() {
        return this.touchRecord;
    }
    
    /** @return the tipo touch
     */
    private int getTipoTouch() {
        return getTipoTouch(this.touchRecord);
    }
    
    /**
     * @return the tipo touch
     */
    private static int getTipoTouch(TouchRecord recTouch) {
        // A null touch record gives -1, so instances created without a record share one cache key.
        return (recTouch != null ? recTouch.getTypeForDb() : -1);
    }
    
    /**
     * @return the minProperties
     */
    private int getMinProperties() throws Exception {
        // The value is read lazily and cached; -1 means not read yet. A negative value in the file
        // would be read again on every call.
        if (minProperties < 0) {
            minProperties = getPropertyInt(PREF + getFontDevice() + RANGE_MIN);
        }
        return minProperties;
    }
    
    /**
     * @return the maxProperties
     */
    private int getMaxProperties() throws Exception {
        if (maxProperties < 0) {
            maxProperties = getPropertyInt(PREF + getFontDevice() + RANGE_MAX);
        }
        return maxProperties;
    }
    
    /** @return the listProperties
     */
    private List<FontCodeProperty> getPropertiesList() {
        return this.listProperties;
    }
    
    /** Aggiunge la proprietà nella lista e legge i valori della
     * funzione larghezza.
     * @param property property
     */
    private void addProperty(FontCodeProperty property) throws Exception {
        // The widths are read when a range is first added, so getWidth works only for code points
        // whose range was looked up before, for example by mapString.
        if (property != null) {
            this.listProperties.add(property);
            readWidths(property);
        }
    }
    
    /** Legge funzione larghezza file
     */
    private void readWidths (FontCodeProperty property) throws Exception {
        if (property != null) {
            try {
                // Lettura file e informazioni funzione larghezza
                FontFile fontFile  = new FontFile(property);
                fontFile.loadFile();
                // The bitmap file holds a table of 16-bit offsets starting at the first code
                // point; a character's width is the gap between its offset and the next one. For
                // example, offsets 120 and 127 give a width of 7 pixels.
                int indexFont  = fontFile.getIndexFirstCodePoint();
                int codepoint  = property.getStart();
                // The check on indexFont + 3 keeps both 2-byte reads inside the file. The loop
                // also stops at the range end, so a short file leaves the last code points without
                // widths.
                while (indexFont + 3 < fontFile.getFontSize()
                && codepoint <= property.getEnd()) {
                    // Larghezza carattere da funzione larghezza
                    int offset = fontFile.getCardinal16(indexFont);
                    int nextOffset = fontFile.getCardinal16(indexFont + 2);
                    fontWidths.put(codepoint, (nextOffset - offset));
                    // Altro carattere
                    indexFont += 2;
                    codepoint++;
                }
            } catch (Exception ex) {
                Utility.logWarning("FontCode: error on file " + property.getBitmap() + " - " + ex);
                // The error is logged and then rethrown with the bitmap name, so a bad file stops
                // the caller instead of leaving partial widths unnoticed.
                throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorMapFontFile", new Object[] {property.getBitmap()}
                ) + "\n" + (ex.getMessage() != null ? ex.getMessage() : ex.toString()));
            }
        }
    }
    
    /** @return the width del carattere
     */
    private int getWidth(int codePoint) throws Exception {
        try {
            // A code point with no stored width gives null; the unboxing failure is turned into a
            // translated font map error.
            return fontWidths.get(new Integer(codePoint)).intValue();
        } catch (Exception ex) {
            throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorFontMap", new Object[] {"codePoint = 0x" + Integer.toHexString(codePoint
            ) + "  fontDevice = " + getFontDevice()}));
        }
    }
    
    /** Legge le proprietà di una determinata entry nel file
     * @param nCode indice entry letta dal file di properties
     * @return proprietà (valorizzata solo se font device e tipo touch corrispondono)
     */
    private FontCodeProperty readPropertiesValues(int nCode) throws Exception {
        // The returned property is only fully filled when both the font device and the touch type
        // match; callers use exists() to find the end of the entries.
        FontCodeProperty property  = new FontCodeProperty(nCode);
        // Font device
        try {
            property.setCode(getPropertyInt(PREF + nCode + PROP_CODE));
        } catch (Exception ex) {
            // nessun font device per questa entry di properties
        }
        if (property.getCode()  ==  getFontDevice()) {
            // Tipo touch
            property.setTouchType(getPropertyInt(PREF + nCode + PROP_TOUCH_TYPE));
            // A touch type of 0 in the file applies the entry to every touch type.
            if (property.getTouchType()  ==  getTipoTouch()  ||  property.getTouchType()  ==  0) {
                // Le istruzioni vanno bene (il tipo touch corrisponde) oppure non c'è altro tipo touch
                property.setStart(getPropertyHex(PREF + nCode + PROP_START));
                property.setEnd(getPropertyHex(PREF + nCode + PROP_END));
                property.setBitmap(getProperty(PREF + nCode + PROP_BITMAP));
                property.setAlwaysPresent(getProperty(PREF + nCode + PROP_PRESENT));
                property.setPosition(getPropertyInt(PREF + nCode + PROP_POSITION));
            }
        }
        return property;
    }
    
    // ----------------------------- STATIC --
    
    /** Restituisce l'istanza della classe FontCode (creandola se necessario)
     */
    public static FontCode getInstance(FontDevice fontDevice, TouchRecord recTouch) throws Exception {
        // A null font device returns null instead of throwing.
        return (fontDevice != null ? getInstance(fontDevice.ordinal(), recTouch) : null);
    }
    
    /** Restituisce l'istanza della classe FontCode (creandola se necessario)
     */
    public static FontCode getInstance(int fontDevice, TouchRecord recTouch) throws Exception {
        FontCode instance = null;
        for (FontCode fontCode : listFontCode) {
            // An instance is reused only when both the device and the touch type match; the first
            // instance created for a pair is kept for the rest of the run.
            if (fontCode.getFontDevice()==fontDevice && fontCode.getTipoTouch()==getTipoTouch(recTouch)) {
                instance = fontCode;
                break;
            }
        }
        if (instance == null) {
            instance = new FontCode(fontDevice, recTouch);
            listFontCode.add(instance);
        }
        return instance;
    }
    
    private static Properties getProperties() throws Exception {
        try {
            if (properties == null) {
                properties = new Properties();
                // The file is looked up next to this class on the classpath.
                URL urlFile  = FontCode.class.getResource(FILENAME);
                if (urlFile == null) {
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgNoEsisteFile", new Object[] {FILENAME}));
                }
                properties.load(urlFile.openStream());
            }
            return properties;
        } catch (Exception e) {
            // Every failure, including a missing file, is wrapped with the method name. The
            // properties object was already assigned before loading, so after a failed load later
            // calls see it as loaded.
            throw new Exception("ERROR FontCode.getProperties(): " + e.toString());
        }
    }
    
    /** Restituisce il valore (intero) font device della stringa
     * @return font device
     */
    public static int getFontDevice(String fontDevice) throws Exception {
        int iFontDevice;
        try {
            // Any non-numeric text, and null, maps to device 0.
            iFontDevice = Integer.parseInt(fontDevice);
        } catch (Exception ex) {
            // eccezione = fontdevice non numerico
            iFontDevice = 0;
        }
        return iFontDevice;
    }
    
    /** Estrae dalla tabella TouchFont il font utilizzato
     * @return nome font
     */
    public static String getFont(String fontDevice, TouchRecord recTouch) throws Exception {
        int iFontDevice = getFontDevice(fontDevice);
        // Lettura font
        if (touchFont == null) {
            // Prima lettura
            touchFont = TouchScreen.getTouchFont(iFontDevice, getTipoTouch(recTouch));
        } else if (iFontDevice != touchFont.getFontDevice()
        || getTipoTouch(recTouch) != touchFont.getTipoTouch()) {
            // Lettura cambiata (fontDevice oppure tipoTouch diverso)
            touchFont = TouchScreen.getTouchFont(iFontDevice, getTipoTouch(recTouch));
        }
        if (touchFont == null) {
            // Nessuna istruzione trovata
            Utility.logWarning("FontCode.getFont(): fontDevice " + fontDevice + " tipoTouch "
            + getTipoTouch(recTouch) + " non presenti in tabella TouchFont!");
            return null;
        }
        return touchFont.getFont();
    }
    
    /** Converte le stringa in code point in funzione font device, in modo da poter
     * essere elaborata direttamente senza ulteriori conversioni
     * @return Stringa converte
     */
    public static String mapString(String str, String fontDevice, TouchRecord recTouch) throws Exception {
        return mapString(str, getFontDevice(fontDevice), recTouch);
    }
    
    /** Converte le stringa in code point in funzione font device, in modo da poter
     * essere elaborata direttamente senza ulteriori conversioni
     * @return Stringa converte
     */
    public static String mapString(String str, FontDevice fontDevice, TouchRecord recTouch) throws Exception {
        return mapString(str, fontDevice.ordinal(), recTouch);
    }
    
    /** Converte le stringa in code point in funzione font device, in modo da poter
     * essere elaborata direttamente senza ulteriori conversioni
     * @return Stringa converte
     */
    private static String mapString(String str, int fontDevice, TouchRecord recTouch) throws Exception {
        FontCode fontCode  = FontCode.getInstance(fontDevice, recTouch);
        return fontCode.mapString(str);
    }
    
    /** Converte le stringa in code point, in modo da poter
     * essere elaborata direttamente senza ulteriori conversioni
     * @param str stringa da convertire
     * @return Stringa converte
     */
    public String mapString(String str) throws Exception {
        // Null and empty strings are returned unchanged. Any other character without a mapping is
        // replaced by the default code point (a space, 0x0020), or the call throws if that is
        // missing too.
        if (str  !=  null  &&  str.length() > 0) {
            int[] codePoints  = Utility.toCodePointArray(str);
            for (int i  = 0; i < codePoints.length; i++) {
                codePoints[i]  = getCodePoint(codePoints[i]);
            }
            str = new String(codePoints, 0, codePoints.length);
        }
        return str;
    }
    
    /** Aggiunge il bitmap alla tabella fontTable
     */
    public static void addBitmap(CompilerFontTable fontTable, String str, int fontDevice, TouchRecord recTouch) throws Exception {
        // Each code point in the string adds its whole range file to the table; the same range can
        // be passed more than once.
        if (fontTable!=null && !Utility.isEmpty(str)) {
            // Recupero istruzioni font device
            FontCode fontCode  = FontCode.getInstance(fontDevice, recTouch);
            // Loop per ogni carattere contenuto nella stringa
            for (int codePoint : Utility.toCodePointArray(str)) {
                // Elabora tutte le entry possibili nel file di properties
                FontCodeProperty property = fontCode.getFontCodeProperties(codePoint);
                if (property  != null) {
                    // Inserisce nella tabella
                    fontTable.addFile(property);
                }
            }
        }
    }
    
    /** Aggiunge alla tabella tutti i bitmap sempre che abbiano l'indicazione di sempre presenti
     */
    public static void addBitmapAlwaysPresent(CompilerFontTable fontTable, TouchRecord recTouch) throws Exception {
        if (fontTable != null) {
            for (FontDevice fontDevice : FontDevice.values()) {
                // Recupero istruzioni font device
                FontCode fontCode  = FontCode.getInstance(fontDevice, recTouch);
                // Elabora tutte le entry possibili nel file di properties
                for (int nCode  = fontCode.getMinProperties(); nCode <= fontCode.getMaxProperties(); nCode++) {
                    FontCodeProperty property = fontCode.readPropertiesValues(nCode);
                    if (!property.exists()) {
                        // Aggiunta non esiste più
                        break;
                    }
                    if (property.isAlwaysPresent()) {
                        // Inserisce nella tabella
                        fontTable.addFile(property);
                    }
                }
            }
        }
    }
    
    /** Restituisce la maxima sottostringa (100%) contenibile in str nei pixel width
     * che sono stati passati come parametro
     * @param str stringa
     * @param maxWidth larghezza disponibile in pixels
     */
    public String getMaxSubstring(String str, int maxWidth) throws Exception {
        // On colour touch screens the string is cut to the longest prefix whose summed width is at
        // most maxWidth. On other screens it is returned whole.
        String result  = "";
        if (!Utility.isEmpty(str)) {
            if (getTouchRecord()  != null  &&  getTouchRecord().isColor()) {
                /* ********* touch color ********** */
                str = mapString(str);
                int[] codePoints = Utility.toCodePointArray(str);
                int width = 0;
                int indexCharacter = 0;
                // The loop adds one character too many when it overflows; the last argument drops
                // it. For example, widths 6,6,6 with maxWidth 14 total 18 after three characters,
                // so two are kept.
                while (width <= maxWidth  &&  indexCharacter < codePoints.length) {
                    width  += getWidth(codePoints[indexCharacter]);
                    indexCharacter++;
                }
                result = new String(codePoints, 0, (width <= maxWidth ? indexCharacter : indexCharacter - 1));
            } else {
                /* ********* touch bn o monocromatico ********** */
                result = str;
            }
        }
        return result;
    }
    
    /** Restituisce il code point (eventualmente il default) che
     * contiene il bitmap del carattere
     * @param codePoint code point carattere
     * @return code point da utilizzare per la mappa caratteri
     */
    private int getCodePoint(int codePoint) throws Exception {
        // Unmapped characters are logged and replaced, not rejected, so output can silently
        // contain spaces.
        if (getFontCodeProperties(codePoint)  !=  null) {
            return codePoint;
        } else {
            // ERRORE
            Utility.logWarning("*** Code point not found in FontCode.properties file: " + 
                codePoint + "  0x" + Integer.toHexString(codePoint) + "  " + this);
            codePoint = getCodePointDefault();
            if (getFontCodeProperties(codePoint)  ==  null) {
                // Anche il code point di default non è presente
                throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorFontMap",
                new Object[] {"default code point 0x" + Integer.toHexString(codePoint) + "  " + toString()}));
            }
            return codePoint;
        }
    }
    
    /** Verifica le entry di properties finchè non trova quella che va bene per
     * il code point passato come parametro.
     * @param codePoint code point carattere
     * @return FontCodeProperty del carattere oppure null
     */
    private FontCodeProperty getFontCodeProperties(int codePoint) throws Exception {
        // Verifica se l'informazione era già disponibile
        FontCodeProperty propertyFound  = null;
        // Ranges already loaded are checked first, so the properties file is scanned only for new
        // ranges.
        for (FontCodeProperty property : getPropertiesList()) {
            if (property.isInRange(codePoint)) {
                // Già nella lista
                propertyFound = property;
                break;
            }
        }
        // Controlla fin che non trova il valore
        for (int nCode  = getMinProperties(); nCode <= getMaxProperties()  &&  propertyFound==null; nCode++) {
            FontCodeProperty property = readPropertiesValues(nCode);
            if (!property.exists()) {
                // Aggiunta non esiste più
                break;
            }
            if (property.isInRange(codePoint)) {
                addProperty(property);
                propertyFound = property;
            }
        }
        return propertyFound;
    }
    
    
    /** Restituisce il valore di un parametro del file di properties
     */
    private static String getProperty(String key) throws Exception {
        // A missing key is an error: no defaults are used for absent properties.
        String value = getProperties().getProperty(key);
        if (value == null) {
            throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorNoProperty", new Object[] {key, FILENAME}));
        }
        return value;
    }
    
    /** Restituisce il valore (intero) di un parametro del file di properties
     */
    private static int getPropertyInt(String key) throws Exception {
        String value = getProperty(key);
        int intValue = 0;
        try {
            intValue = Integer.parseInt(value);
        } catch (Exception ex) {
            Utility.logWarning("FontCode.getPropertyInt(" + key + "=" + value + ") ERROR " + ex);
            throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorProperty",
            new Object[] {key + "=" + value, FILENAME}));
        }
        return intValue;
    }
    
    /** Restituisce il valore (hex) di un parametro del file di properties
     */
    private static int getPropertyHex(String key) throws Exception {
        String value = getProperty(key);
        int intValue = 0;
        try {
            // Accepts hex with or without a lowercase "0x" prefix; "0X" is rejected.
            int idx = (value.startsWith("0x") ? 2 : 0);
            intValue = Integer.parseInt(value.substring(idx), 16);
        } catch (Exception ex) {
            Utility.logWarning("FontCode.getPropertyHex(" + key + "=" + value + ") ERROR " + ex);
            throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorProperty",
            new Object[] {key + "=" + value, FILENAME}));
        }
        return intValue;
    }
    
    /** Restituisce il valore del carattere di default
     */
    private static int getCodePointDefault() {
        return CODEPOINT_DEFAULT;
    }
    
    @Override
    public String toString() {
        return "FontCode(fontDevice = " + getFontDevice() + ", tipoTouch = " + getTipoTouch() + ")";
    }
    
}
