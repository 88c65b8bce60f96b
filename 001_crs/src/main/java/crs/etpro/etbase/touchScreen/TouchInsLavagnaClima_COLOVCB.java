/*
 * Climate insertion that always offers only synthetic temperature and reserves one cell.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaClima_COLOVCB extends TouchInsLavagnaClima {

	public TouchInsLavagnaClima_COLOVCB() {
		super();
	}

	public int getNCellInsert(int nCell, int idTemplate) throws Exception {
		temperaturaSintetica = true;
		temperaturaImposta = false;
		return 1;
	}
}
