/*
 * Consumption page of type 172 with EG_M icon choice, referencing only the selected device.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaConsumiGEI extends TouchInsLavagnaConsumiGE {

	public TouchInsLavagnaConsumiGEI() {
		super();
	}

	public int getTipoPaginaGE() {
		return 172;
	}

	public String getTipoIconGE() {
		return "EG_M";
	}

	public boolean canSelDispositivi() {
		return true;
	}
}
