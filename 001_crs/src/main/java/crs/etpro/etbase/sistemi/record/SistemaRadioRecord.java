/*
 * Wraps a SistemaRadio table record with a communicator link, a required-field check and a step
 * that copies its Cronotermostati table from another record. Ids start at -1, so validate fails
 * until they are assigned; the communicator description and serial parameters are null until
 * setRecComunicatore supplies a record.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SistemaRadio;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.SerialParam;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.table.CronotermostatiTable;

public class SistemaRadioRecord extends SistemaRadio {
    private ComunicatoreRecord recComunicatore = null;

    public SistemaRadioRecord() {
        super();
        setIdSistemaRadio(-1);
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

    /**
     * Throws on the first failed check with a translated message; the version code is checked only
     * when Utility.gestVersione() is true, and a communicator id below zero is rejected last.
     */
    public void validate(LangInterface lang) throws Exception {
        if (getIdSistemaRadio().intValue() < 0)
            throw new Exception(lang.getTranslation("MsgErrIdSistemaRadio",new Object[]{String.valueOf(getIdSistemaRadio())}));
        if (getIdImpianto().intValue() < 0)
            throw new Exception(lang.getTranslation("MsgErrIdImpianto",new Object[]{String.valueOf(getIdImpianto())}));
        if (Utility.isEmpty(getDescSistemaRadio()))
            throw new Exception(lang.getTranslation("MsgInsDescSistemaRadio"));
        if (Utility.gestVersione() && Utility.isEmpty(getCodiceVersione()))
            throw new Exception(lang.getTranslation("MsgInsVersioneRadioclima"));
        if (getIdComunicatore().intValue() < 0)
            throw new Exception(lang.getTranslation("MsgInsPuntoAccesso"));
    }

    /**
     * Delegates to CronotermostatiTable with tmpRec as source and this record as target.
     */
    public void dbReplaceDispFrom(SistemaRadioRecord tmpRec) throws Exception {
        new CronotermostatiTable().dbReplaceCronotermostati(tmpRec,this);
    }
}
