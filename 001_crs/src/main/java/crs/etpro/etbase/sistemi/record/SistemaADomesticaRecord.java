/*
 * Wraps a SistemaADomestica table record with a link to its communicator record, a check of
 * required fields, and a step that copies its device tables from another record. New instances
 * start with all three ids at -1, so validate rejects them until real ids are set; the
 * communicator link, set through setRecComunicatore, supplies the description and serial
 * parameters and leaves both null while unset.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SistemaADomestica;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.SerialParam;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAD;
import crs.etpro.etbase.sistemi.table.CentraliTable;
import crs.etpro.etbase.sistemi.table.ComfortTable;
import crs.etpro.etbase.sistemi.table.GruppiTable;
import crs.etpro.etbase.sistemi.table.ScenariTable;

public class SistemaADomesticaRecord extends SistemaADomestica {

    private ComunicatoreRecord recComunicatore = null;

    public SistemaADomesticaRecord() {
        super();
        setIdSistemaADomestica(-1);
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
     * Checks in a fixed order and throws on the first failure with a message translated through
     * lang; the version code is required only when Utility.gestVersione() returns true.
     */
    public void validate(LangInterface lang) throws Exception {
        if (getIdSistemaADomestica().intValue() < 0)
            throw new Exception(lang.getTranslation("MsgErrIdSistemaADomestica",new Object[]{String.valueOf(getIdSistemaADomestica())}));
        if (getIdImpianto().intValue() < 0)
            throw new Exception(lang.getTranslation("MsgErrIdImpianto",new Object[]{String.valueOf(getIdImpianto())}));
        if (Utility.isEmpty(getDescADomestica()))
            throw new Exception(lang.getTranslation("MsgInsDescADomestica"));
        if (Utility.gestVersione() && Utility.isEmpty(getCodiceVersione()))
            throw new Exception(lang.getTranslation("MsgInsVersioneADomestica"));
        if (getIdComunicatore().intValue() < 0)
            throw new Exception(lang.getTranslation("MsgInsPuntoAccesso"));
    }

    /**
     * Runs the five table replacements in this order with tmpRec as source and this record as
     * target; an exception from one stops the rest, after the steps before it have already run.
     */
    public void dbReplaceDispFrom(SistemaADomesticaRecord tmpRec) throws Exception {
        new CentraliTable().dbReplaceCentrali(tmpRec,this);
        new ComfortTable().dbReplaceComfort(tmpRec,this);
        new ScenariTable().dbReplaceScenari(tmpRec,this);
        new GruppiTable().dbReplaceGruppi(tmpRec,this);
        new AllarmiTecniciTableAD().dbReplaceAllarmi(tmpRec,this);
    }

}
