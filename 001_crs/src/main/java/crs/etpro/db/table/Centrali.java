package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.CentraliQuery;

/**
 * Questa classe rappresenta l'entità centrale o sistema alimentatore.
 *
 * Non contiene alcun metodo e non prevedebe alcuna logica di applicazione.
 * Si occpua solamente di portare i dati dal DB alla applicazione e viceversa.
 */
@SuppressWarnings("serial")
@TableKey(name="idCentrale")
public class Centrali extends CentraliQuery implements
        IGenericRecord {
    
    /**
     * Starts every key and counter at zero and both flags at false, so a new record carries no
     * nulls before its fields are filled in from the database.
     */
    public Centrali() {
        super();
        this.idCentrale = 0;
        this.idSistemaADomestica = 0;
        this.indice = 0;
        this.area = 0;
        this.linea = 0;
        this.centrale = 0;
        this.programmato = false;
        this.cancellato = false;
    }
}
