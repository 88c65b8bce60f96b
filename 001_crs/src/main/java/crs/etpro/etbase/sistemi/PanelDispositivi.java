package crs.etpro.etbase.sistemi;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.table.DbTable;

import javax.swing.JProgressBar;

/** 
* Interface to implement for the panel of record of a device.
*
*/
public interface PanelDispositivi
{
	/** 
	 * Configuration of the dates.
	 * 
	 * @param indice the index of button command
	 * @param rec the record in base times at record of a row
	 * @param progressBar progress bar  
	 * @param maxIter the maximum number of iterations 
	 */
	public void configuraDispositivo(int indice, IGenericRecord rec, 
			JProgressBar progressBar, int maxIter) throws Exception;
	
	/** 
	 * Configuration of the dates.
	 * 
	 * @param indice the index of button command
	 * @param rec the record in base times at record of a row
	 * @param progressBar progress bar  
	 * @param maxIter the maximum number of iterations 
	 */
	public void myconfigura(int indice, IGenericRecord rec, 
							final JProgressBar progressBar, int maxIter) throws Exception;
	
	/** 
	 * Cancellation of data configured on device.
	 * 
	 * @param indice the index of button command
	 */
	public void eliminaConfigurazione(int indice) throws Exception;
	
	/** 
	 * Returns the query of the cancellation of the configured device.
	 * 
	 * @param indice the index of button command
	 * @param anaDevice is the analysis device
	 * @return the query of cancellation of configuration
	 */
	public IGenericQuery getQueryCanc(int indice, boolean anaDevice);

	/** 
	 * gets the table of database in use
	 * 
	 * @return a table of data base.
	 */
	public DbTable getDbTable();

}
