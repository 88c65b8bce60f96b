/*
 * Holds an Integer identifier and a description string as a value object implementing
 * IGenericQuery; both start null and are set and read through plain accessors with no checks.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class TouchCostanteQuery implements IGenericQuery{

    //TOUCH_COSTANTE
    protected Integer idCostante;
    private String labDescrizione;

    public Integer getIdCostante() {
        return idCostante;
    }

    public void setIdCostante(Integer idCostante) {
        this.idCostante = idCostante;
    }

    public String getLabDescrizione() {
        return labDescrizione;
    }

    public void setLabDescrizione(String labDescrizione) {
        this.labDescrizione = labDescrizione;
    }
}
