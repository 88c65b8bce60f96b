package crs.etpro.model.knx.dpt;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Generator of {@link DPType} objects from different sources.
 */
public interface IDPTypeGenerator {

	/**
	 * Alligns a {@link DPType} and the related {@link GroupAddress} objects with
	 * a {@link DatatypeCatalog} file.<br/>
	 * For this purpose this method retrieves {@link DPType} object and the
	 * related {@link GroupAddress} objects and will replace in both of them the
	 * {@link DPType} with the one found in {@link DatatypeCatalog} file. <br/>
	 * This procedure is intended to be used after the creation of a
	 * {@link DPType} from XML embedded in an HTML file (e.g. from VimarHtmlDpTypeGenerator)
	 * , in order to have standard values for fields.
	 * 
	 * @param filePath path of the datatypes file.
	 * @param dptId id (in DPT format) of the {@link DPType} to be alligned with
	 *          the one contained into {@link DatatypeCatalog} file.
	 * @throws DPTypeException if an error occurs loading a DPType file or
	 *          parsing the retrieved XML file.
	 * @throws FileNotFoundException if the expected datatypes file cannot be
	 *           found.
	 * @throws IOException if an error occurs reading the datatype file to be
	 *           alligned.
	 */
	public void allign(String filePath, String dptId)
			throws FileNotFoundException, DPTypeException, IOException;
}
