/*
 * Holds the data of one device for a cloning operation: its address, descBreve and descUtente,
 * area and linea numbers, a cloned flag, notes and planimetry. Values are set once in the
 * constructor and only read through getters.
 */
package crs.etpro.webservices.restresources.cloneoperation;

/**
 *   Clonation device represents the device in its entirety on a single cloning operation 
 */
public class DeviceToClone {

	private int address;
	private String descBreve;
	private String descUtente;
	private int area;
	private int linea;
	private boolean cloned;
	private Note[] notes;
	private String[] planimetry;

	public DeviceToClone(int address, String descBreve, String descUtente, int area, int linea, boolean cloned,
			Note[] notes, String[] planimetry) {
		this.address = address;
		// Null descriptions are stored as empty strings, so getDescBreve and getDescUtente never
		// return null.
		this.descBreve = orEmptyString(descBreve);
		this.descUtente = orEmptyString(descUtente);
		this.area = area;
		this.linea = linea;
		this.cloned = cloned;
		// Both arrays are kept by reference and may be null; the getters hand back the same
		// arrays.
		this.notes = notes;
		this.planimetry = planimetry;
	}

	public int getAddress() {
		return address;
	}

	public int getArea() {
		return area;
	}

	public boolean isCloned() {
		return cloned;
	}

	public String getDescBreve() {
		return descBreve;
	}

	public String getDescUtente() {
		return descUtente;
	}

	public int getLinea() {
		return linea;
	}

	public Note[] getNotes() {
		return notes;
	}

	public String[] getPlanimetry() {
		return planimetry;
	}

	private String orEmptyString(String str) {
		if (str == null) {
			return "";
		} else {
			return str;
		}
	}

}
