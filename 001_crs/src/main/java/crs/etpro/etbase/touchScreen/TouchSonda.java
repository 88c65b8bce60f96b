/*
 * Reference record holding a single idImpianto field, which is -1 when the record is built with no
 * argument.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.IRecordReference;

public class TouchSonda implements IGenericRecord, IRecordReference {

	private int idImpianto = -1;

	public TouchSonda() {
		this(-1);
	}

	public TouchSonda(int idImpianto) {
		this.idImpianto = idImpianto;
	}

	public int getIdImpianto() {
		return idImpianto;
	}

	public void setIdImpianto(int idImpianto) {
		this.idImpianto = idImpianto;
	}

	@Override
	public String[] getReferenceFields() {
		String[] fields = {"idImpianto"};

		return fields;
	}
}
