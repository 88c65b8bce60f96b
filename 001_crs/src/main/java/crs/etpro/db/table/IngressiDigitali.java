/*
 * Database record for a digital input keyed by idIngresso, with its communicator reference,
 * command, alarm, voice and SMS ids and two activation times starting at zero.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.IngressiDigitaliQuery;

@TableKey(name = "idIngresso")
public class IngressiDigitali extends IngressiDigitaliQuery implements IGenericRecord {

    {
        this.idIngresso = 0;
        this.idComunicatore = 0;
        this.indice = 0;
        this.comando = 0;
        this.allarme = 0;
        // The two times are doubles, so they start at 0d rather than an integer zero.
        this.tempoAttivazione = 0d;
        this.tempoDisattivazione = 0d;
        this.idVocale = 0;
        this.idSms = 0;
    }

}
