/*
 * Holds per-page passwords as a list of TouchPasswordPagina, serialised through the reference
 * mechanism under the single field listPassword. initialize empties the list and, when the touch
 * record allows passwords, reloads it from that record's object reference. addPassword appends
 * entries taken from page records. The getters look an entry up by page id or take the first one.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.IRecordReference;
import crs.etpro.etbase.sistemi.record.IRecordReferenceList;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TouchPassword implements IGenericRecord, IRecordReferenceList {

	private static final String LIST_PASSWORD_NAME = "listPassword";

	public static final String PIN_VALUE_DEFAULT = "12345";

	private List<TouchPasswordPagina> listPassword = null;

	public List<TouchPasswordPagina> getListPassword() {
		return listPassword;
	}

	public void setListPassword(List<TouchPasswordPagina> listPassword) {
		this.listPassword = listPassword;
	}

	public boolean existsPasswords() {
		return !Utility.isEmpty(listPassword);
	}

	public void clear() {
		if (listPassword != null) listPassword.clear();
	}

	public void initialize(TouchRecord recTouch) throws Exception {
		boolean canSetPassword;

		// azzero
		clear();

		// A null record, or one that cannot set passwords, leaves the list empty after clear.
		canSetPassword = recTouch != null && recTouch.canSetPassword();
		if (canSetPassword) {
			RecordUtility.setReferenceValue(this, recTouch.getObject().getReference());
		}
	}

	public void addPassword(TouchPagineRecord recPagina) {
		TouchPasswordPagina recPassword;

		// Pages without a password are skipped; the list is created on first use through
		// createList.
		if (recPagina != null && !Utility.isEmpty(recPagina.getPassword())) {
			recPassword = new TouchPasswordPagina();
			recPassword.setIdPagina(recPagina.getIdPagina());
			recPassword.setTipoPagina(recPagina.getTipo());
			recPassword.setPassword(recPagina.getPassword());
			if (listPassword == null) listPassword = (List<TouchPasswordPagina>) createList(LIST_PASSWORD_NAME);
			listPassword.add(recPassword);
		}
	}

	/**
	 * Returns the password of the first entry whose page id matches, or null when none matches or
	 * there is no list; with duplicate page ids the earliest added entry wins.
	 */
	public String getPassword(int idPagina) {
		String password = null;
		TouchPasswordPagina recPassword;

		if (listPassword != null) {
			for (Iterator iterator = listPassword.iterator(); iterator.hasNext();) {
				recPassword = (TouchPasswordPagina) iterator.next();
				if (recPassword.getIdPagina() == idPagina) {
					password = recPassword.getPassword();
					break;
				}
			}
		}

		return password;
	}

	public String getPassword() {
		// Password of the first entry, or null when there are no entries.
		return existsPasswords() ? listPassword.get(0).getPassword() : null;
	}

	@Override
	public String[] getReferenceFields() {
		String[] fields = {LIST_PASSWORD_NAME};

		return fields;
	}

	@Override
	public IRecordReference createListElement(String fieldName) {
		IRecordReference record = null;

		// Only listPassword has an element type; any other name yields null.
		if (fieldName != null && fieldName.compareTo(LIST_PASSWORD_NAME) == 0) {
			record = new TouchPasswordPagina();
		}

		return record;
	}

	@Override
	public List createList(String fieldName) {
		List list = null;

		// Unknown names still get a plain list; only a null name logs an error and returns null.
		if (fieldName != null) {
			if (fieldName.compareTo(LIST_PASSWORD_NAME) == 0) {
				list = new ArrayList<TouchPasswordPagina>();
			} else {
				list = new ArrayList<Object>();
			}
		} else Utility.logError("ERROR: TouchPassword.createList(fieldName): fieldName is null!");

		return list;
	}
}
