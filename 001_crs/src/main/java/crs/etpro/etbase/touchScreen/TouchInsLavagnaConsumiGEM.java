/*
 * Consumption page of type 170 with EG_M icon choice, referencing only the selected device.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaConsumiGEM extends TouchInsLavagnaConsumiGE {

	public TouchInsLavagnaConsumiGEM() {
		super();
	}

	public int getTipoPaginaGE() {
		return 170;
	}

	public String getTipoIconGE() {
		return "EG_M";
	}

	public boolean canSelDispositivi() {
		return true;
	}
}
