/*
 * Consumption page of type 175, without icon choice, referencing every passed device's channel.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaConsumiGEF extends TouchInsLavagnaConsumiGE {

	public TouchInsLavagnaConsumiGEF() {
		super();
	}

	public int getTipoPaginaGE() {
		return 175;
	}

	public String getTipoIconGE() {
		return null;
	}

	public boolean canSelDispositivi() {
		return false;
	}
}
