/*
 * One page's password entry, serialised through its idPagina, tipoPagina and password reference
 * fields.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.IRecordReference;

public class TouchPasswordPagina implements IGenericRecord, IRecordReference {

	private int idPagina = 0;
	private int tipoPagina = 0;
	private String password = null;

	public int getIdPagina() {
		return idPagina;
	}

	public void setIdPagina(int idPagina) {
		this.idPagina = idPagina;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Returns the byte at pos of the password's default-charset encoding, or 0 for a null password
	 * or an out-of-range pos; for example "ab" gives 97 at pos 0 and 0 at pos 2.
	 */
	public byte getPassword(int pos) {
		byte[] bytes = getPassword() != null ? getPassword().getBytes() : null;
		return bytes != null && pos >= 0 && pos < bytes.length ? bytes[pos] : 0;
	}

	public int getTipoPagina() {
		return tipoPagina;
	}

	public void setTipoPagina(int tipoPagina) {
		this.tipoPagina = tipoPagina;
	}

	@Override
	public String[] getReferenceFields() {
		String[] fields = {"idPagina", "tipoPagina", "password"};

		return fields;
	}
}
