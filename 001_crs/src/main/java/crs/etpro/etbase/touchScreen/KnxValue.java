/*
 * Holds one Knx datapoint record (type, one or two hex group strings, averaging, polling,
 * decimals, scene) and checks it with validate before it is used. validate first checks the type
 * code, then the datapoint id and first group string, and then only the fields that the chosen
 * type uses. Range limits come from static getters that read each bound through KnxProperty and
 * keep it in a static field shared by all instances. Errors are thrown as Exception with a message
 * translated through the given LangInterface. toString builds a reference string through
 * RecordUtility.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.IRecordReference;
import crs.etpro.etbase.sistemi.record.RecordUtility;

public class KnxValue implements IGenericRecord, IRecordReference
{
    // Tipi di KnxValue
    public static final int TIPO_BOOLEAN                = 1;
    public static final int TIPO_3BIT                   = 2;
    public static final int TIPO_BOOLEAN_SOT            = 3;
    public static final int TIPO_8BIT_2_4OCTET          = 4;
    public static final int TIPO_SCENE_CONTROL          = 5;
    
    // Codice dei dispositivi relativi ad ogni tipo
    public static final int DEVICETYPE_BOOLEAN          = 1;
    public static final int DEVICETYPE_3BIT             = 3;
    public static final int DEVICETYPE_BOOLEAN_SOT      = 2;
    public static final int DEVICETYPE_8BIT_2_4OCTET    = 4;
    public static final int DEVICETYPE_SCENE_CONTROL    = 0;

    // Lunghezza corretta del codice esadecimale
    public static final int LEN_GRUPPO_HEX              = 4;

    // Keys delle proprieta' di range lette tramite KnxProperty
    private static final String KEY_N_CAMPIONI_MIN      = "NCampioniMin";
    private static final String KEY_N_CAMPIONI_MAX      = "NCampioniMax";
    private static final String KEY_TEMPO_POLLING_MIN   = "TempoPollingMin";
    private static final String KEY_TEMPO_POLLING_MAX   = "TempoPollingMax";
    private static final String KEY_N_DECIMALI_MIN      = "NDecimaliMin";
    private static final String KEY_N_DECIMALI_MAX      = "NDecimaliMax";
    private static final String KEY_N_SCENARIO_MIN      = "NScenarioMin";
    private static final String KEY_N_SCENARIO_MAX      = "NScenarioMax";
 
    // Constraints su nCampioni, tempoPolling, nDecimali e nScenario (letti alla prima richiesta, -1 = non ancora letti)
    private static int minNCampioni     = -1;
    private static int maxNCampioni     = -1;
    private static int minTempoPolling  = -1;
    private static int maxTempoPolling  = -1;
    private static int minNDecimali     = -1;
    private static int maxNDecimali     = -1;
    private static int minNScenario     = -1;
    private static int maxNScenario     = -1;

    /**
     * 0 matches no TIPO_ constant, so a record whose type was never set fails the first check in
     * validate.
     */
    private int tipo             = 0;
    private String datapointId   = null;
    private String datapointName = null;
    private String gruppoHex     = null;
    /**
     * validate checks it with the same length and hex rules as gruppoHex, and only for that type.
     */
    private String gruppoHex2    = null;     //Utilizzato solo per KnxValue.TIPO_3BIT
    /**
     * When true, validate also range-checks nCampioni for TIPO_8BIT_2_4OCTET; when false,
     * nCampioni is not checked at all.
     */
    private boolean media        = false;
    private int  nCampioni       = 0;
    private String umCod         = null;
    private String convCod       = null;
    private String scalCod       = null;
    /**
     * The -1 defaults of tempoPolling, nDecimali and nScenario fail validate whenever the
     * configured minimum is above -1, so the types that use them must set them explicitly.
     */
    private int tempoPolling     = -1;
    private int nDecimali        = -1;
    private int nScenario        = -1;

    public KnxValue()
    {
    }

    public void setTipo(int tipo)
    {
        this.tipo = tipo;
    }

    public int getTipo()
    {
        return tipo;
    }
    
    public void setDatapointId(String id)
    {
        this.datapointId = id;
    }

    public String getDatapointId()
    {
        return datapointId;
    }

    public void setDatapointName(String name)
    {
        this.datapointName = name;
    }

    public String getDatapointName()
    {
        return datapointName;
    }
    
    public void setGruppoHex(String gruppoHex)
    {
        this.gruppoHex = gruppoHex;
    }

    public String getGruppoHex()
    {
        return gruppoHex;
    }
    
    public void setGruppoHex2(String gruppoHex2)
    {
        this.gruppoHex2 = gruppoHex2;
    }

    public String getGruppoHex2()
    {
        return gruppoHex2;
    }
    
    public void setMedia(boolean m)
    {
    	this.media = m;
    }
    
    public boolean getMedia()
    {
    	return media;
    }
    
    public void setNCampioni(int c)
    {
        this.nCampioni = c;
    }

    public int getNCampioni()
    {
        return nCampioni;
    }
    
    public void setUmCod(String umCod)
    {
        this.umCod = umCod;
    }

    public String getUmCod()
    {
        return umCod;
    }
    
    public void setConvCod(String convCod)
    {
        this.convCod = convCod;
    }

    public String getConvCod()
    {
        return convCod;
    }
    
    public void setScalCod(String scalCod)
    {
        this.scalCod = scalCod;
    }

    public String getScalCod()
    {
        return scalCod;
    }
    
    public void setTempoPolling(int p)
    {
        this.tempoPolling = p;
    }

    public int getTempoPolling()
    {
        return tempoPolling;
    }
    
    public void setNDecimali(int n)
    {
        this.nDecimali = n;
    }

    public int getNDecimali()
    {
        return nDecimali;
    }
    
    public void setNScenario(int n)
    {
        this.nScenario = n;
    }

    public int getNScenario()
    {
        return nScenario;
    }
    
    /**
     * Reads the NCampioniMin bound on the first call and caches it. If KnxProperty throws, the
     * assignment never happens and the cache stays -1, so the next call tries again. The other
     * seven range getters follow the same pattern.
     */
    public static int getMinNCampioni() throws Exception
    {
        if (minNCampioni==-1)
            minNCampioni = KnxProperty.getPropertyRange(KEY_N_CAMPIONI_MIN);

        return minNCampioni;
    }

    public static int getMaxNCampioni() throws Exception
    {
        if (maxNCampioni==-1)
            maxNCampioni = KnxProperty.getPropertyRange(KEY_N_CAMPIONI_MAX);

        return maxNCampioni;
    }
    
    public static int getMinTempoPolling() throws Exception
    {
        if (minTempoPolling==-1)
            minTempoPolling = KnxProperty.getPropertyRange(KEY_TEMPO_POLLING_MIN);

        return minTempoPolling;
    }

    public static int getMaxTempoPolling() throws Exception
    {
        if (maxTempoPolling==-1)
            maxTempoPolling = KnxProperty.getPropertyRange(KEY_TEMPO_POLLING_MAX);

        return maxTempoPolling;
    }
    
    public static int getMinNDecimali() throws Exception
    {
        if (minNDecimali==-1)
            minNDecimali = KnxProperty.getPropertyRange(KEY_N_DECIMALI_MIN);

        return minNDecimali;
    }

    public static int getMaxNDecimali() throws Exception
    {
        if (maxNDecimali==-1)
            maxNDecimali = KnxProperty.getPropertyRange(KEY_N_DECIMALI_MAX);

        return maxNDecimali;
    }

    public static int getMinNScenario() throws Exception
    {
        if (minNScenario==-1)
            minNScenario = KnxProperty.getPropertyRange(KEY_N_SCENARIO_MIN);

        return minNScenario;
    }

    public static int getMaxNScenario() throws Exception
    {
        if (maxNScenario==-1)
            maxNScenario = KnxProperty.getPropertyRange(KEY_N_SCENARIO_MAX);

        return maxNScenario;
    }

    /**
     * Throws at the first rule that fails, so each call reports one message. Because of the
     * else-if chain, the type-specific checks run only after datapointId and a well-formed
     * gruppoHex have passed. For TIPO_BOOLEAN and TIPO_BOOLEAN_SOT nothing further is checked.
     * Range getters are called only for the type that needs them.
     */
    public void validate(LangInterface lang) throws Exception
    {
        // Controllo formale dei campi
        if (this.getTipo()!=TIPO_BOOLEAN &&
            this.getTipo()!=TIPO_3BIT &&
            this.getTipo()!=TIPO_BOOLEAN_SOT &&
            this.getTipo()!=TIPO_8BIT_2_4OCTET &&
            this.getTipo()!=TIPO_SCENE_CONTROL)
            throw new Exception(lang.getTranslation("MsgErrTipoKnx",new Object[]{String.valueOf(this.getTipo())}));
        
        // The datapoint id and first group string are required for every type. datapointName,
        // umCod, convCod and scalCod are not checked here.
        if (Utility.isEmpty(this.getDatapointId()))
            throw new Exception(lang.getTranslation("MsgInsDatapointId"));
        else if (Utility.isEmpty(this.getGruppoHex()))
            throw new Exception(lang.getTranslation("MsgInsGruppoHex1"));
        else if (this.getGruppoHex().length()!=LEN_GRUPPO_HEX || !this.checkHex(this.getGruppoHex()))
            throw new Exception(lang.getTranslation("MsgErrGruppoHex",new Object[]{this.getGruppoHex()}));
        else if (this.getTipo()==TIPO_3BIT)
        {
            // Controllo formale su secondo numero gruppo
            if (Utility.isEmpty(this.getGruppoHex2()))
                throw new Exception(lang.getTranslation("MsgInsGruppoHex2"));
            else if (this.getGruppoHex2().length()!=LEN_GRUPPO_HEX || !this.checkHex(this.getGruppoHex2()))
                throw new Exception(lang.getTranslation("MsgErrGruppoHex",new Object[]{this.getGruppoHex2()}));
        }
        else if (this.getTipo()==TIPO_8BIT_2_4OCTET)
        {
            // Controllo formale su nCampioni (se previsto)
            if (this.getMedia())
            {
                // A negative count gets the "insert" message, not the range message. With a range
                // of 1 to 10, -1 gives MsgInsNCampioni, 0 or 11 give MsgErrNCampioni, and 5
                // passes.
                if (this.getNCampioni()<0)
                    throw new Exception(lang.getTranslation("MsgInsNCampioni"));
                else if (this.getNCampioni()<KnxValue.getMinNCampioni() || this.getNCampioni()>KnxValue.getMaxNCampioni())
                    throw new Exception(lang.getTranslation("MsgErrNCampioni",new Object[]{String.valueOf(this.getNCampioni())}));
            }
            
            // Controllo formale su tempoPolling
            if (this.getTempoPolling()<KnxValue.getMinTempoPolling() || this.getTempoPolling()>KnxValue.getMaxTempoPolling())
                throw new Exception(lang.getTranslation("MsgErrTempoPolling",new Object[]{String.valueOf(this.getTempoPolling())}));

            // Controllo formale su nDecimali
            if (this.getNDecimali()<KnxValue.getMinNDecimali() || this.getNDecimali()>KnxValue.getMaxNDecimali())
                throw new Exception(lang.getTranslation("MsgErrNDecimali",new Object[]{String.valueOf(this.getNDecimali())}));
        }
        else if (this.getTipo()==TIPO_SCENE_CONTROL)
        {
            // Controllo formale su nScenario
            if (this.getNScenario()<KnxValue.getMinNScenario() || this.getNScenario()>KnxValue.getMaxNScenario())
                throw new Exception(lang.getTranslation("MsgErrNScenario",new Object[]{String.valueOf(this.getNScenario())}));
        }
    }
    
    /**
     * checkHex: verifica che la stringa sia un numero esadecimale (null e' considerato valido)
     * @param hex 
     * @return boolean
     */
    private boolean checkHex(String hex)
    {
        boolean ok = true;

        if (hex != null)
        {
            try
            {
                // Only the outcome matters: the parsed value is discarded, and any character
                // outside 0-9 and a-f in either case makes parseInt throw, so the method returns
                // false.
                Integer.parseInt(hex, 16);
            }
            catch (NumberFormatException ex)
            {
                ok = false;
            }
        }
        
        return ok;
    }

    public String[] getReferenceFields()
    {
        // Lists the 13 property names in the order the fields are declared, from tipo to
        // nScenario.
        return new String[]{"tipo", "datapointId", "datapointName", "gruppoHex", "gruppoHex2", "media", "nCampioni", "umCod", "convCod", "scalCod", "tempoPolling", "nDecimali", "nScenario"};
    }
    
    @Override
    public String toString()
    {
        // toString can return null; string concatenation then prints the text "null", while
        // calling a method on the result would throw.
        String reference = null;
        
        try
        {
            reference = RecordUtility.getReference(this);
        }
        catch (Exception ex) {} // Se non si riesce a costruire la reference si ritorna null

        return reference;
    }
}
