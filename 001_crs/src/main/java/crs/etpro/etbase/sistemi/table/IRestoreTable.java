/*
 * Contract for saving, counting, clearing and restoring devices, reporting restore progress on a
 * Swing progress bar.
 */
package crs.etpro.etbase.sistemi.table;

import javax.swing.JProgressBar;

public interface IRestoreTable {
	void saveDevice(int idPortaSeriale) throws Exception;
	int countDevice(boolean verifyAlsoDevicePresent);
	void restoreDeviceTopologicPosition(int idPortaSeriale, JProgressBar pb05) throws Exception;
	void clear();
}
