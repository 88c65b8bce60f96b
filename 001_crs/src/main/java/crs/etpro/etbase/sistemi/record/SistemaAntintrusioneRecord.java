/*
 * Wraps a SistemaAntintrusione table record with a communicator link, a RecordConfig, a
 * technical-alarm selection and a field check. Ids start at -1, so validate fails until they are
 * set, and the description and serial parameters come from the attached communicator record or are
 * null without one. The gruppo field doubles as the technical-alarm choice, where 0 means none.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SistemaAntintrusione;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.SerialParam;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAI;

public class SistemaAntintrusioneRecord extends SistemaAntintrusione {

    private ComunicatoreRecord recComunicatore = null;
    /**
     * Each record starts with its own new RecordConfig; setConfig stores the given instance
     * itself, so it is shared with the caller rather than copied.
     */
    private RecordConfig config = new RecordConfig();

    public SistemaAntintrusioneRecord() {
        super();
        setIdSistemaAntintrusione(-1);
        setIdImpianto(-1);
        setIdComunicatore(-1);
    }

    public void setRecComunicatore(ComunicatoreRecord rec) {
        this.recComunicatore = rec;
    }

    public String getDescComunicatore() {
        return this.recComunicatore != null ? recComunicatore.getObject().getDescrizione() : null;
    }

    public SerialParam getSerialParam() {
        return this.recComunicatore != null ? recComunicatore.getSerialParam() : null;
    }

    public void setNoAllarmeTecnico() {
        setGruppo(0);
    }

    /**
     * Any nonzero gruppo, negative values included, counts as a selected technical alarm.
     */
    public boolean isSelAllarmeTecnico() {
        return getGruppo().intValue()!=0;
    }

    public RecordConfig getConfig() {
        return config;
    }

    public void setConfig(RecordConfig config) {
        this.config = config;
    }

    /**
     * Only the technical-alarm table is replaced, with tmpRec as source and this record as target.
     */
    public void dbReplaceDispFrom(SistemaAntintrusioneRecord tmpRec) throws Exception {
        new AllarmiTecniciTableAI().dbReplaceAllarmi(tmpRec,this);
    }

    /**
     * Checks ids, then description, then version code when Utility.gestVersione() is true, then
     * communicator id; the first failure throws with a translated message.
     */
    public void validate(LangInterface lang) throws Exception {
        if (getIdSistemaAntintrusione().intValue() < 0)
            throw new Exception(lang.getTranslation("MsgErrIdSistemaAntintrusione",new Object[]{String.valueOf(getIdSistemaAntintrusione())}));
        if (getIdImpianto().intValue() < 0)
            throw new Exception(lang.getTranslation("MsgErrIdImpianto",new Object[]{String.valueOf(getIdImpianto())}));
        if (Utility.isEmpty(getDescAntintrusione()))
            throw new Exception(lang.getTranslation("MsgInsDescAntintrusione"));
        if (Utility.gestVersione() && Utility.isEmpty(getCodiceVersione()))
            throw new Exception(lang.getTranslation("MsgInsVersione"));
        if (getIdComunicatore().intValue() < 0)
            throw new Exception(lang.getTranslation("MsgInsPuntoAccesso"));
    }

}
