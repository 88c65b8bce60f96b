/*
 * Runs a fixed chain of pre-export steps over the records of one table before they are exported.
 * The constructor builds the chain and passes the centrale id to the steps that take it. convert
 * hands each accepting step the output of the previous one, so each step sees the changes made
 * before it.
 */
package crs.etpro.etbase.sistemi.preexport;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.preexport.properties.PreExportProperties;
import crs.etpro.etbase.sistemi.preexport.properties.PreExportRouterPropertyFilter;
import crs.etpro.etbase.sistemi.preexport.properties4audio.ExportOperationForAudioChannelProperty;
import crs.etpro.etbase.sistemi.preexport.properties4energycontrol.EnergyControlPropertiesPreExportOperation;
import crs.etpro.etbase.sistemi.preexport.properties4rgb.DimmerRgbPropertiesPreExportOperation;
import crs.etpro.etbase.sistemi.preexport.properties4rgb.RgbTransformPropertiesPreExportOperation;

import java.util.ArrayList;
import java.util.List;

public class PreExportManager {

	private List<IPreExportOperation> m_preExportList;

	public PreExportManager(int idCentraleByMe) {

		// List order is execution order; for example, the router filter runs after every other
		// step has had its chance to rewrite the records.
		m_preExportList = new ArrayList<IPreExportOperation>();

		// AUDIO DATA PROCESSOR
		m_preExportList.add(new ExportOperationForAudioChannelProperty(idCentraleByMe));

		// RGB TRANSFORM PROCESSOR & DIMMER RGB PROCESSOR
		m_preExportList.add(new DimmerRgbPropertiesPreExportOperation(idCentraleByMe));
		m_preExportList.add(new RgbTransformPropertiesPreExportOperation(idCentraleByMe));

		// ENERGY CONTROL PROCESSOR
		m_preExportList.add(new EnergyControlPropertiesPreExportOperation(idCentraleByMe));

		m_preExportList.add(new PreExportProperties());

		// ROUTER PROCESSOR
		m_preExportList.add(new PreExportRouterPropertyFilter());
	}
	
	public <T extends IGenericRecord> List<T> convert(String tableName, List<T> toConvert) {

		List<T> result = toConvert;

		for (IPreExportOperation preExportOp : m_preExportList) {

			// The check runs on the current, possibly already converted list, not on the caller's
			// original one.
			if (preExportOp.isToConvert(tableName, result)) {
				
				result = preExportOp.exportConvert(result);
				
			}
		}
		
		// If no step accepts the table, the caller gets back the same list it passed in.
		return result;

	}
}
