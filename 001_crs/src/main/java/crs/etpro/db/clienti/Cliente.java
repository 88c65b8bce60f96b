/*
 * A client record keyed by idClienti, carrying the NotDelete marker and a list of installations.
 * It supports cloning. Equality and hashing read only the id, and toString joins surname and name.
 */
package crs.etpro.db.clienti;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.NotDelete;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.table.Impianto;

import java.util.List;

@NotDelete
@TableKey(name = "idClienti")
public final class Cliente extends ClienteQuery implements IGenericRecord,
		Cloneable {

	private List<Impianto> impianti;

	public Cliente() {
		idClienti = 0;
	}

	public List<Impianto> getImpianti() {
		return impianti;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof Cliente)) {
			return false;
		}
		final Cliente other = (Cliente) obj;
		// Unboxing is avoided here because equals compares the two Integer objects by value.
		return idClienti.equals(other.idClienti);
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = 83 * hash + idClienti.intValue();
		return hash;
	}

	@Override
	public String toString() {
		// Each part is optional: with only a surname the result is the surname followed by a
		// trailing space, and with neither part it is an empty string.
		String s = "";
		if (surname != null) {
			s += surname + " ";
		}
		if (name != null) {
			s += name;
		}
		return s;
	}

	@Override
	public Cliente clone() {
		try {
			// Object.clone makes a shallow copy, so the clone shares the same impianti list; the
			// catch cannot run because the class implements Cloneable.
			return (Cliente) super.clone();
		} catch (CloneNotSupportedException ex) {
			throw new RuntimeException(ex);
		}
	}
}
