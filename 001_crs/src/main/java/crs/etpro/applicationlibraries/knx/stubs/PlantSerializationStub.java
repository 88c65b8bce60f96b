/*
 * Plant-serialization handler in which setting and deleting a plant succeed silently for any id,
 * loading a plant always fails with an ApplicationLibrariesException, export and CAD import or
 * export throw UnsupportedOperationException, and no plant data is kept between calls.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.IPlantSerialization;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;
import crs.utils.TextUtils;

import java.util.List;
import java.util.Map;

public class PlantSerializationStub implements IPlantSerialization {

	/**
	 * Accepts any id, including zero or a negative value, without storing it, so a later getPlant
	 * call is unaffected.
	 */
	@Override
	public void setPlant(int idPlant) throws ApplicationLibrariesException {
	}

	/**
	 * Never returns an array. The exception message is fixed multi-line text, with lines joined by
	 * TextUtils.NEW_LINE_STR and laid out as Type, Message, Base Ex and Trace entries, and it does
	 * not vary with idPlant.
	 */
	@Override
	public DeviceBean[] getPlant(int idPlant) throws ApplicationLibrariesException {
		throw new ApplicationLibrariesException(
				"Type:IOError" + TextUtils.NEW_LINE_STR
				+ "Message:" + TextUtils.NEW_LINE_STR
				+ "Base Ex:null" + TextUtils.NEW_LINE_STR
				+ "Trace:Traceback (most recent call last):" + TextUtils.NEW_LINE_STR +
					"File \".\\build\\pyi.win32\\bootstrap_onedir\\outPYZ1.pyz/homepf.util\", line 62, in view_method" + TextUtils.NEW_LINE_STR +
					"File \".\\build\\pyi.win32\\bootstrap_onedir\\outPYZ1.pyz/homepf.plant.view\", line 238, in serialize" + TextUtils.NEW_LINE_STR +
					"File \".\\build\\pyi.win32\\bootstrap_onedir\\outPYZ1.pyz/homepf.plant.view\", line 128, in getSerialization" + TextUtils.NEW_LINE_STR +
					"IOError: [Errno 2] No such file or directory: 'C:\\Users\\builder\\plant_1.dump'"
			);
	}

	@Override
	public void deletePlant(int idPlant) throws ApplicationLibrariesException{
	}

	@Override
	public String exportPlant(Map<Integer, Map<Integer, Map<String, String>>> catalog) throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public void importFromCad(byte[] cadData) throws ApplicationLibrariesException{
	   throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public byte[] exportToCad(List<AdditionalInfoKeyVal> valuesToExport) throws ApplicationLibrariesException{   
	   throw new UnsupportedOperationException("Not supported yet.");
	}	
}
