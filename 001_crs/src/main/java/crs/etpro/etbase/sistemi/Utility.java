package crs.etpro.etbase.sistemi;

import crs.etpro.core.config.HostConfig;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Parametri;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.IRecordNumeriTelefono;
import crs.etpro.etbase.sistemi.table.ParametriTable;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.modules.db.Utils;

import java.awt.Image;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

import org.openide.util.ImageUtilities;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;

/**
 * etBASE: classe di utilita'
 * 
 */
public class Utility {
    /**
     * Tempo di default per il refresh del database (minuti)
     */
    public static int TEMPO_REFRESH_DEFAULT = 60;
    private static final String HEX_PREFIX = "0x";

    static Utility instance = null;
    private static int tempoRefresh = -1; // minuti
    
    // Tempi in msec
    private static int comDelay[] = {0,0,0,0};          // Tempo di attesa prima di una scrittura (specifico per ogni ET3)
    private static int readTimeout[] = {0,0,0,0};       // Tempo de timeout per la gestione della lettura/scrittura in FLASH
    private static int byteDelay=0;                     // Tempo di attesa dopo la trasmissione di ogni byte (uguale per ciascun ET3)

    /**
     * Always true here; isDebug reports this value.
     */
    private static boolean debug = true;

    public static final String ETBASE_FOLDER = "/crs/etpro/etbase/";
    public static final String IMAGE_FOLDER = ETBASE_FOLDER + "sistemi/images/";
    public static final String SISTEMI_BUNDLE = ETBASE_FOLDER + "sistemi/Bundle";
    public static final String ETBASE_LOGGER = "etbaseLog";
    public static final String PROPSNAME_PRIORITA_CARICHI = "PrioritaCarichi";
    public static final String PROPSNAME_MISURA_TIPO = "MisuraTipo";
    public static final String PROPSNAME_MONO_TRIFASE = "FunzionamentoMonofaseTrifase";
    public static final String PROPSDPID_MISURA_INTERNA = "misura_interna_tipo";
    public static final String PROPSDPID_MISURA_REMOTA = "misura_remota_tipo";
    public static final String PROPSKEY_GROUP = "g";
    public static final String PROPSKEY_MISURA_TIPO = "misura_tipo";
    public static final String PROPSKEY_MONO_TRIFASE = "funzionamento_monofase_trifase";
    public static final String PROPSVALUE_CONSUMO = "consumo_su_linea";
    public static final String PROPSVALUE_PRODUZIONE = "autoproduzione";
    public static final String PROPSVALUE_RISULTANTE = "complessiva_risultante";
    public static final String PROPSVALUE_MONOFASE = "monofase";
    public static final String PROPSVALUE_TRIFASE = "trifase";

    static {
        // Runs once when the class loads, so the delays are read from the host configuration
        // before any getter is called; a later change to the properties is not seen.
        initProperties();
    }
    
    /**
     * Istanza della classe (SingleTon)
     * 
     * @return     istanza
     */
    public static Utility getInstance() {
        if (instance == null) {
            instance = new Utility();
        }
        return instance;
    }
    
    private static void initProperties() {
        StringTokenizer st= null;
        try {
            // A comma list such as "100, 200" fills only the first two ET3 slots; missing slots
            // stay 0 and tokens beyond the fourth are ignored.
            st= new StringTokenizer(getProperty("comdelay"), ",");
            for (int i=0; i<comDelay.length && st.hasMoreTokens(); i++) {
                comDelay[i]= Integer.parseInt(st.nextToken().trim());
            }
            st= new StringTokenizer(getProperty("rtimeout"), ",");
            for (int i=0; i<readTimeout.length && st.hasMoreTokens(); i++) {
                readTimeout[i]= Integer.parseInt(st.nextToken().trim());
            }
            // A parse error here or above is only logged; values already parsed are kept and the
            // rest stay 0.
            byteDelay= Integer.parseInt(getProperty("bytedelay"));
        }
        catch (Exception ex) {
            String msg= "Utility.initProperties() - parameter ERROR: " + ex.toString();
            Utility.logError(msg);
        }
    }

    /**
     * Aggiorno la tabella DeviceDescription con le informazioni del catalogo
     * ottenute dalla scansione effettuata sull'impianto
     * 
     * @throws SQLException
     */
    public static void updateCurrentPlantDevicesWithDefaultCatalog()
            throws SQLException {
        IDeviceInterfaceDao deviceInterfaceDao =
                (IDeviceInterfaceDao) Utils.findDBFactory()
                    .getDao(DeviceDescription.class);

        // An unset preference gives "", which falls back to the "plana" series.
        String default_serie =
                new String(NbPreferences.root().get("default_serie", ""));

        if (default_serie.isEmpty()) {
            default_serie = "plana";
        }

        deviceInterfaceDao
        .updateAllDevicesCatalog(
                CoreUtils.getCurrentPlant().getId(), "", default_serie);

    }
    
    /**
     * Tempo di attesa (msec) dopo la trasmissione di ogni byte (uguale per ciascun ET3) 
     * 
     * @return  tempo
     */
    public static int getByteDelay() {
        return byteDelay;
    }
    
    /**
     * Tempo di attesa (msec) tra l'apertura della porta e la prima scrittura (specifico per ogni ET3)
     *  
     * @param   index   numero progressivo che identifica l'ET3
     *  
     * @return  tempo
     */
    public static int getComDelay(int index) {
        // The index is 1-based: index 1 reads comDelay[0]. Anything outside 1..4, including 0 and
        // negatives, gives 0 instead of throwing.
        return index > 0 && index <= comDelay.length ? comDelay[index - 1] : 0;
    }
    
    /**
     * Tempo di timeout (msec) per la gestione della lettura/scrittura in FLASH (HA)
     *  
     * @param   ind     numero progressivo che identifica l'ET3
     *  
     * @return  tempo
     */
    public static int getReadTimeout(int ind) {
        // Same 1-based rule as getComDelay: ind 1..4 maps to readTimeout[0..3], any other value
        // gives 0.
        return ind > 0 && ind <= readTimeout.length ? readTimeout[ind - 1] : 0;
    }
    
    /**
     * Tempo di refresh espresso in minuti (la scadenza è impostata sul DB app)
     *  
     * @return  tempo
     */
    public static int getTempoRefresh() {
        // -1 marks "not read yet"; the value is read from the database once and then cached until
        // setTempoRefresh changes it.
        if (tempoRefresh < 0) {
            setTempoRefresh(readTempoRefresh());
        }
        return tempoRefresh;
    }
    
    /**
     * Tempo di refresh espresso in minuti (la scadenza è impostata sul DB app)
     *  
     * @param   tempo          tempo espresso in minuti
     */
    protected static void setTempoRefresh(int tempo) {
        tempoRefresh = tempo;
    }
    
    /** 
     * Estraggo il tempo con cui impostare lo scadere del timer, i valori sono
     * in minuti (e.g. 10 minuti)
     * 
     * @return tempo espresso in minuti, oppure il valore di default se non leggibile
     */
    private static int readTempoRefresh() {
    	int tempo = TEMPO_REFRESH_DEFAULT;
    	try {
            ParametriTable tblParametri = new ParametriTable();
            // An empty table makes get(0) throw; the empty catch below turns that and any database
            // error into the default of 60 minutes.
            Parametri recParametri = (Parametri)tblParametri.dbSelectAll().get(0);
            if (recParametri != null) {
                tempo = recParametri.getTempoRefresh();
            }
    	}
    	catch (Exception ex) {}
        return tempo;
    }
    
    /**
     * Indico se la versione da compilare gestisce o no la presenza di funzionalita' non disponibili nella versione "Light":
     * 
     * @return     true gestisce versione completa / false versione "Light"
     */
    public static boolean gestVersione() {
        boolean result;
        
        try {
            // A missing property or any failure counts as the "Light" version; only the value "1",
            // in any case, enables the full version.
            result = getProperty("vers").equalsIgnoreCase("1");
        }
        catch (Exception ex) {
            result = false;
        }
        return result;
    }
    
    /** 
     * Estraggo il nome completo dell'oggetto 'bytecode' Java che rappresenta 
     * la classe passata come parametro
     * 
     * @param referenceClass classe di riferimento (oggetto in memoria)
     * 
     * @return stringa con il nome completo ma senza il path completo
     */
    public static String getBytecodeFileForClass(Object referenceClass) {
        // Keeps only the simple name: for a.b.C the result is "C.class". Nested classes keep their
        // "$" part.
        String referenceClassName = referenceClass.getClass().getName();
        referenceClassName =
                referenceClassName.substring(
                        referenceClassName.lastIndexOf(".") + 1,
                        referenceClassName.length());
        referenceClassName += ".class";
        return referenceClassName;
    }
    
    /** 
     * Estraggo il nome del path locale in cui e' memorizzato il file corrispondente
     * alla classe Utility
     * 
     * @param referenceClass classe di riferimento (oggetto in memoria)
     * 
     * @return stringa con il nome del path locale
     */
    public static String getLocalDirectoryOfClass(Object referenceClass) {
        URL myURL = null;
        // The referenceClass argument is not used; the path is always that of the Utility class
        // itself.
        myURL =
                getInstance().getClass().getResource(
                        getBytecodeFileForClass(getInstance()));
        String localDirName = myURL.getPath();
        // Only encoded spaces are decoded; other percent escapes in the URL stay as they are.
        localDirName = myURL.getPath().replaceAll("%20", " ");
        // Drops the file name, returning the directory without a trailing slash.
        localDirName = localDirName.substring(0, localDirName.lastIndexOf("/"));
        return localDirName;
    }
    
    /**
     * Indico se la stringa e' nulla o vuota
     * 
     * @param s	stringa
     * 
     * @return isEmpty
     */
    public static boolean isEmpty(String s) {
    	boolean isEmpty;

    	// Whitespace-only strings count as empty.
    	isEmpty = s == null || s.trim().length() == 0;
    	return isEmpty;
    }

    /**
     * Indico se il vettore e' nullo o vuoto
     * 
     * @param vettore   vettore
     * 
     * @return isEmpty
     */
    public static boolean isEmpty(List vettore) {
    	boolean isEmpty;

    	isEmpty = vettore == null || (vettore != null && vettore.size() == 0);
    	return isEmpty;
    }

    /**
     * Indico se il vettore e' nullo o vuoto
     * 
     * @param vettore   vettore
     * 
     * @return isEmpty
     */
    public static boolean isEmpty(Vector vettore) {
    	boolean isEmpty;

    	isEmpty = vettore == null || (vettore != null && vettore.size() == 0);
    	return isEmpty;
    }

    /**
     * Indico se le due stringhe sono uguali:
     * - entrambe null or blank -> true
     * 
     * @param s1    stringa 1
     * @param s2    stringa 2
     * 
     * @return isEqual
     */
    public static boolean isEqual(String s1, String s2) {
    	boolean isEqual;
    	
    	int len1, len2;
    	
    	// Lengths are measured after trim, so null, "" and "  " are all treated as equal to each
    	// other.
    	len1 = s1 != null ? s1.trim().length() : 0;
    	len2 = s2 != null ? s2.trim().length() : 0;
    	
    	if (len1 > 0 && len2 > 0) {
    		// When both have content the comparison uses the untrimmed strings, so "a" and "a "
    		// differ.
    		isEqual = s1.compareTo(s2) == 0;
    	}
    	else {
    		isEqual = len1 == len2;
    	}
    	
    	return isEqual;
    }

    /**
     * Indico se gli oggetti sono uguali (equals)
     * se entrambi null -> true
     * 
     * @param o1    oggetto 1
     * @param o2    oggetto 2
     * 
     * @return isEqual
     */
    public static boolean isEqual(Object o1, Object o2) {
    	if (o1 != null && o2 != null) {
    		return o1.equals(o2);
    	}
    	else {
    		return o1 == null && o2 == null;
    	}
    }

    /**
     * Indico se i numeri di telefono sono uguali ...:
     * 
     * @param vRec1     numeri di telefono 1
     * @param vRec2     numeri di telefono 2
     * 
     * @return isEqual
     */
    public static boolean isEqual(List<? extends IRecordNumeriTelefono> vRec1, List<? extends IRecordNumeriTelefono> vRec2) {
    	boolean isEqual;
    	
		// Controllo i record letti
		int size1 = vRec1 != null ? vRec1.size() : 0;
		int size2 = vRec2 != null ? vRec2.size() : 0;
		// Lists are equal only with the same size and, position by position, the same phone number
		// id; order matters and null equals an empty list.
		isEqual = size1 == size2;

		if (isEqual && size1 > 0) {
			for (int i = 0; i < size1 && isEqual; i++) {
				IRecordNumeriTelefono rec1 = vRec1.get(i);
				IRecordNumeriTelefono rec2 = vRec2.get(i);
				// Assumes no null records inside the lists: a null element throws
				// NullPointerException.
				isEqual = isEqual(rec1.getIdNumeroTelefono(), rec2.getIdNumeroTelefono());
			}
		}

    	return isEqual;
    }

    
    /**
     * Log di info
     * 
     * @param msg
     */
    public static void logInfo(String msg) {
        Logger.getLogger(ETBASE_LOGGER).info(msg);
    }
    
    /**
     * Log di finest
     * 
     * @param msg
     */
    public static void logFinest(String msg) {
        Logger.getLogger(ETBASE_LOGGER).finest(msg);
    }
    
    /**
     * Log di warn
     * 
     * @param msg   stringa del messaggio
     */
    public static void logWarning(String msg) {
        Logger.getLogger(ETBASE_LOGGER).warning(msg);
    }
    
    /**
     * Log di errore
     * 
     * @param msg   stringa del messaggio
     */
    public static void logError(String msg) {
        Logger.getLogger(ETBASE_LOGGER).severe(msg);
    }
    
    /**
     * Estraggo l'immagine passatomi come parametro e relativa a etBASE
     * 
     * @param imageName		nome dell'immagine (con estensione)
     * 
     * @return              object see {@link ImageUtilities#loadImage(String, boolean)}
     **/
    public static Image getEtBaseImage(String imageName) {
        Image result = null;
        
        result = ImageUtilities.loadImage(IMAGE_FOLDER + imageName, false);
        if (result == null) {
            logError("***** Cannot find etbase image: " + imageName);
            
        }
        return result;
    }

    /**
     * Indico con un flag booleano se bisogna effettuare il debug del programma
     * 
     * @return debug: true sono in debug
     */
    public static boolean isDebug() {
        return debug;
    }
    
    /** 
     * Converto il byte integer in esadecimale {@link Integer#toHexString(int)}
     * il valore e' un byte (00..FF)
     *  
     * @param value     valore da convertire (un byte = 0..255)
     * 
     * @return          stringa esadecimale maiuscola
     */
    public static String intToHex(int value) {
        return intToHex(value, 2, null);
    }
    
    /** 
     * Converto il byte integer in esadecimale aggiungendo il prefisso: "0x"
     * il valore e' un byte (00..FF)
     *  
     * @param value     valore da convertire (un byte = 0..255)
     * 
     * @return          stringa esadecimale maiuscola con prefisso
     */
    public static String intToHexPref(int value) {
        return intToHex(value, 2, HEX_PREFIX);
    }
    
    /** 
     * Converto un intero in esadecimale (vedi {@link Integer#toHexString(int)}
     *  
     * @param value     valore da convertire
     * @param nByte     numero di byte (es. 1/2/4)
     * 
     * @return          stringa esadecimale maiuscola
     */
    public static String intToHex(int value, int nByte) {
        return intToHex(value, nByte, null);
    }
    
    /** 
     * Converto un intero in esadecimale aggiungendo il prefisso: "0x" (vedi {@link Integer#toHexString(int)}
     *  
     * @param value     valore da convertire
     * @param nByte     numero di byte (es. 1/2/4)
     * 
     * @return          stringa esadecimale maiuscola con prefisso
     */
    public static String intToHexPref(int value, int nByte) {
        return intToHex(value, nByte, HEX_PREFIX);
    }
    
    /** 
     * Converto un intero in esadecimale (vedi {@link Integer#toHexString(int)}
     *  
     * @param value     valore da convertire
     * @param nByte     numero di byte (es. 1/2/4)
     * @param pref      prefisso da aggiungere
     * 
     * @return          stringa esadecimale maiuscola, completata con zeri iniziali fino a nByte * 2 cifre
     */
    private static String intToHex(int value, int nByte, String pref) {
        String strValue = Integer.toHexString(value).toUpperCase(Locale.ENGLISH);
        // Pads with leading zeros up to nByte * 2 digits but never cuts: 10 with nByte 2 gives
        // "000A", while -1 gives "FFFFFFFF" whatever nByte is.
        for (int i = strValue.length(); i < nByte * 2; i++) {
            strValue = "0" + strValue; 
        }
        if (pref != null) {
            strValue = pref + strValue;
        }
        return strValue;
    }

    /**
     * Converto una stringa esadecimale in intero ...:
     * ... se la stringa e' nulla o vuota il valore e' zero
     * 
     * @param value     stringa in formato esadecimale
     * 
     * @return          valore decimale
     * 
     * @throws Exception
     */
    public static int hexToInt(Object value) throws Exception {
        try {
            if (value instanceof String && value != null) {
                // Tolgo il prefisso
                value = ((String) value).replaceAll(HEX_PREFIX, "");
            }
            // Non-String values, including numbers, and empty strings give 0 rather than an error.
            return (value instanceof String && value != null && ((String)value).length() > 0) ? Integer.parseInt((String) value, 16) : 0;
        }
        catch (Exception ex) {
            // Any parse failure is rethrown with a translated message that includes the value
            // after prefix removal.
            throw new Exception(HostLang.getInstance().getTranslation("MsgErrValore", new Object[]{value}));
        }
    }
    
    /**
     * Converto una stringa in un array di interi (code point):
     * 
     * @param str           stringa da convertire
     * 
     * @return codePoints   array di interi
     */
    public static int[] toCodePointArray(String str) {
        int len = str != null ? str.length() : 0;
        // The array is sized in code points, not chars, so a surrogate pair yields one entry; null
        // or "" gives an empty array.
        int[] codePoints = new int[len > 0 ? str.codePointCount(0, len) : 0];
        
        int j = 0;
        for (int i = 0; i < len; ) {
            codePoints[j++] = str.codePointAt(i);
            // Advances by one code point, which may be two chars, keeping i and j aligned with the
            // array size.
            i = str.offsetByCodePoints(i, 1);
        }
        
        return codePoints;
    }
    
    /**
     * With openError false any opening failure is swallowed and null is returned, so callers must
     * check for null.
     */
    public static HostTable openXml(String dirName, String fileName, boolean openError) throws Exception {
        HostTable table = null;
        try {
            table = HostTable.open(dirName, fileName);
        }
        catch (Exception ex) {
            if (openError) {
                throw ex;
            }
            else {
                table = null;
            }
        }
        return table;
    }
    
    /**
     * Returns whatever close returns, so callers should keep the returned reference instead of the
     * old table.
     */
    public static HostTable closeXml(HostTable table) {
        if (table != null) {
            table = table.close();
        }
        return table;
    }
    
    /**
     * incremento una progress bar
     * 
     * @param pb
     * @param incr
     * 
     * @return valore dell'incremento
     */
    public static int incrPb(JProgressBar pb, int incr) {
        int add;
        
        // Zero or negative increments and a null bar change nothing and report 0 added.
        if (pb != null && incr > 0) {
            pb.setValue(pb.getValue() + incr);
            add = incr;
        }
        else add = 0;
        
        return add;
    }
    
    /**
     * controllo se sono presenti dei caratteri speciali nella string passata
     * 
     * @param str
     * @param objSpecialChars
     *            classe di design pattern iSpecialChars: elenco dei caratteri
     *            speciali ammessi per il codepage utilizzato dall'impianto
     * 
     * @return isOk
     */
    public static boolean checkCharacters(String str, ISpecialChars objSpecialChars) {
        boolean isOk = true;        // ok
        
        if (!isEmpty(str)) {
            // A null objSpecialChars or an empty list of ranges means every character is accepted.
            List<char[][]> listNoChars = objSpecialChars != null ? objSpecialChars.getNoChars() : null;
            if (!isEmpty(listNoChars)) {
                char chars[] = str.toCharArray();
                
                for (int iChar = 0; iChar < chars.length && isOk; iChar++) {
                    for (char noChars [][] : listNoChars) {
                        for (int nArray = 0; noChars != null && nArray < noChars.length && isOk; nArray++) {
                            // A range entry with one char bans just that char; an empty entry
                            // becomes the range 0x00..0x00.
                            char char1 = noChars[nArray].length >= 1 ? noChars[nArray][0] : 0x00;
                            char char2 = noChars[nArray].length >= 2 ? noChars[nArray][1] : char1;
                            // A char passes a range only if it lies below char1 or above char2;
                            // once isOk turns false, the inner loops stop and the outer loop ends
                            // on the next check.
                            isOk = chars[iChar] < char1 || chars[iChar] > char2;
                            // Ranges are checked in order and the loop stops at the first one
                            // whose upper bound reaches the char, so each array is expected sorted
                            // by bound; later ranges in the same array are never tested for that
                            // char.
                            if (chars[iChar] <= char2) {
                                break;          // esco dal controllo se al carattere non permesso
                            }
                        }
                    }
                }
            }
        }
        
        return isOk;
    }

    /**
     * Estraggo il valore della property da file di sistema
     *  
     * @param   propertyName        stringa nome della property
     * 
     * @return                      valore della property
     * 
     * @throws Exception
     */
    public static String getProperty(String propertyName) throws Exception {
        return HostConfig.getProperty(propertyName);

    }
    
    /**
     * Imposto il valore della property e la memorizzo
     *  
     * @param   propertyName        stringa nome della property
     * @param   path                valore da impostare
     * 
     * @throws Exception
     */
    public static void setProperty(String propertyName, String path) throws Exception {
        HostConfig.setProperty(propertyName, path);

    }

    /**
     * Estraggo il valore della property di impianto (e.g. misura interna)
     *  
     * @param physicalAddress   indirizzo fisico
     * @param functionalBlock   blocco funzionale
     * @param propertyName      stringa nome della property
     * @param propertyKey       nome della chiave del valore della property
     * 
     * @return                  valore della property
     */
    public static Object getPropertyBean(int physicalAddress, int functionalBlock, String propertyName, String propertyKey) {
        return getPropertyBean(physicalAddress, functionalBlock, propertyName, null, propertyKey);
    }
    
    /**
     * Estraggo il valore della property di impianto (e.g. misura interna)
     *  
     * @param physicalAddress   indirizzo fisico
     * @param functionalBlock   blocco funzionale
     * @param propertyName      stringa nome della property
     * @param dpid              stringa nome contenuto nel dpid della property
     * @param propertyKey       nome della chiave del valore della property
     * 
     * @return                  valore della property
     */
    public static Object getPropertyBean(int physicalAddress, int functionalBlock, String propertyName, String dpid, String propertyKey) {
        Object value = null;
        
        if (propertyName != null && propertyKey != null) {
            // Seleziono la property DPT
            DatapointTypeBean DPT = getPropertyDPTBean(physicalAddress, functionalBlock, propertyName, dpid);
            // Estraggo il valore desiderato
            value = selectValuePropertyBean(DPT, propertyKey);
        }
        
        return value;
    }
    
    /**
     * Estraggo i valori della property di impianto (e.g. misura interna)
     *  
     * @param physicalAddress   indirizzo fisico
     * @param functionalBlock   blocco funzionale
     * @param propertyName      stringa nome della property
     * @param propertyKeys      vettori di nomi di chiavi dei valori della property
     * 
     * @return                  vettori di valori della property
     */
    public static Object[] getPropertyBean(int physicalAddress, int functionalBlock, String propertyName, String[] propertyKeys) {
        return getPropertyBean(physicalAddress, functionalBlock, propertyName, null, propertyKeys);
    }
    
    /**
     * Estraggo i valori della property di impianto (e.g. misura interna)
     *  
     * @param physicalAddress   indirizzo fisico
     * @param functionalBlock   blocco funzionale
     * @param propertyName      stringa nome della property
     * @param dpid              stringa nome contenuto nel dpid della property
     * @param propertyKeys      vettori di nomi di chiavi dei valori della property
     * 
     * @return                  vettori di valori della property
     */
    public static Object[] getPropertyBean(int physicalAddress, int functionalBlock, String propertyName, String dpid, String[] propertyKeys) {
        Object [] values = null;
        
        if (propertyName != null && propertyKeys != null) {
            // Seleziono la property DPT
            DatapointTypeBean DPT = getPropertyDPTBean(physicalAddress, functionalBlock, propertyName, dpid);
            // The result array always has one slot per key, in the same order; keys that are
            // missing give null.
            values = new Object[propertyKeys.length];
            for (int iKey = 0; iKey < propertyKeys.length; iKey++) {
                values[iKey] = selectValuePropertyBean(DPT, propertyKeys[iKey]);
            }
        }
        
        return values;
    }
    
    /**
     * Estraggo il DPT relativo alla property desiderata:
     * 
     * @param physicalAddress   indirizzo fisico
     * @param functionalBlock   blocco funzionale
     * @param propertyName      stringa nome della property
     * @param dpid              stringa nome contenuto nel dpid della property
     * 
     * @return                  DPT (DPT nullo se non trovato)
     */
    private static DatapointTypeBean getPropertyDPTBean(int physicalAddress,
            int functionalBlock, String propertyName, String dpid) {
        Map<PropertyDatapointBean, DatapointTypeBean> propertyMap = getPropertyMapBean(new Address(physicalAddress), functionalBlock);
        DatapointTypeBean DPT = extractedPropertyDPTBean(propertyMap, propertyName, dpid);
        // A lookup that finds nothing yields a null-object DPT, not null, so the caller can go on
        // and read its values.
        if (DPT.isNull()) {
            logWarning("PropertyBean: datapoint type bean is null [physicalAddress=" + physicalAddress +
                    " functionalBlock=" + functionalBlock + " propertyName=" + propertyName + " dpid=" + dpid + "]");
        }
        return DPT;
    }
    
    /**
     * Estraggo la mappa delle property (gruppi) del dispositivo relative
     * al blocco funzionale indicato
     * 
     * @param deviceAddress     indirizzo KNX
     * @param fbid              blocco funzionale
     * 
     * @return                  mappa valori
     */
    private static Map<PropertyDatapointBean,DatapointTypeBean> getPropertyMapBean(Address deviceAddress, int fbid) {
        IKnxPlantLibrary plantLibrary = Lookup.getDefault().lookup(
                IKnxPlantLibrary.class);
        DeviceFilter propertyFilter = new DeviceFilter();
        Map<PropertyDatapointBean, DatapointTypeBean> propertyMap = new HashMap<PropertyDatapointBean, DatapointTypeBean>();
        try {
            // On a ModelException the error is reported later and the empty map is returned, so
            // the lookup ends with a null DPT instead of throwing.
            DeviceBean deviceBean = plantLibrary.getDeviceImage(deviceAddress);
            propertyMap = propertyFilter.filterFbProperties(deviceBean, fbid);
        }
        catch (ModelException ex) {
            ErrorManager.getDefault().notifyLater(ex);
        }

        return propertyMap;
    }

    /**
     * Estraggo il DPT relativo alla property desiderata:
     * 
     * @param propertyMap       mappa delle property
     * @param propertyName      stringa nome della property
     * @param dpid              stringa nome contenuto nel dpid della property
     * 
     * @return                  DPT (DPT nullo se non trovato)
     */
    private static DatapointTypeBean extractedPropertyDPTBean(
            Map<PropertyDatapointBean, DatapointTypeBean> propertyMap,
            String propertyName, String dpid) {
        for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> property : propertyMap.entrySet()) {
            DatapointTypeBean DPT = property.getValue();
            // propertyName must not be null here; the public callers check it first.
            if (propertyName.equals(DPT.getName()) && 
                (dpid == null || (dpid != null && DPT.getDpid() != null && DPT.getDpid().indexOf(dpid) >= 0))) {
                return DPT;
            }
        }
        return DatapointTypeBean.newNull();
    }
    
    /**
     * Estraggo il valore della chiave della property desiderata:
     * 
     * @param DPT               DPT della property
     * @param propertyKey       nome della chiave del valore della property
     * 
     * @return                  valore della property (null se la chiave non e' presente)
     */
    private static Object selectValuePropertyBean(DatapointTypeBean DPT, String propertyKey) {
        // Relies on the null-object DPT returning a value map, so a missing property gives a null
        // value plus a warning.
        Map<String, Object> dptValues = DPT.getValue();
        Object value = dptValues.get(propertyKey);
        if (value == null) {
            logWarning("PropertyBean: property value is null [propertyKey=" + propertyKey +
                    " " + (DPT.isNull() ? "DPT=null" : DPT.toString()) + "]");
        }
        return value;
    }
}
