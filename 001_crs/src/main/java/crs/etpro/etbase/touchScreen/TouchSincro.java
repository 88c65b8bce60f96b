/*
 * Carries one sincro id as a reference field that links widget copies across pages.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.IRecordReference;

import java.util.Random;

public class TouchSincro implements IGenericRecord, IRecordReference {

	private int id = 0;

	public TouchSincro() {
		this(false);
	}

	public TouchSincro(boolean newValue) {
		// The mask keeps the low 16 bits, so ids fall in 0 to 65535; for example nextInt()
		// returning -1 gives 65535. Without newValue the id stays 0.
		if (newValue) setId(new Random().nextInt() & 0xFFFF);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String[] getReferenceFields() {
		String[] fields = {"id"};

		return fields;
	}
}
