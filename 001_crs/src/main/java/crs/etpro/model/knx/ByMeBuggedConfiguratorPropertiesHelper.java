/*
 * Prepares a device's property data for update or deletion by cutting hex-encoded property values
 * into slots, one per start index, and regrouping them into numbered chunks. getToUpdateProperties
 * drives the flow: unifyProp re-slices previously stored parts, keeps only slots that one of the
 * device's datapoint types covers, and merges them per functional block through addData. The
 * inherited innerGetToUpdateProperties then builds the device's values, and alignProps regroups
 * them into chunks through byMeInnerAlignProp and updatePartsData. Stored keys the device no
 * longer fills get empty data, and keys whose data is unchanged are dropped. The filtered entry
 * points first narrow the functional blocks of a cloned device against the in-index set read from
 * m_persistentPlants.
 */
package crs.etpro.model.knx;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.vimar.anomalousdevices.RicevitoreIR_Helper;
import crs.utils.tuple.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Overrides unifyProp, getToUpdateProperties, alignProps, getPropPartIndex and byMeInnerAlignProp
 * of PropertiesHelper, and makes innerAlignProp throw so that alignment only goes through the
 * chunked version. Each slot is HEX_CHAR_PER_START_INDEX characters, and the assertions check at
 * every edit that a part's data length equals numOfElements times that.
 */
class ByMeBuggedConfiguratorPropertiesHelper extends PropertiesHelper {
	
	/**
	 * Used only by the two filter methods, to read the set of functional block ids that are in
	 * index for a configurator key and device.
	 */
	protected IKnxPersistentPlants m_persistentPlants;
	
	/**
	 * Marks a slot that holds no value yet. updateData's assertion lets a slot be overwritten only
	 * when it holds this value or the same data.
	 */
	static final String START_INDEX_EPTY_DATA;
	
	static {
		
		StringBuilder strBuf = new StringBuilder();
		
		for (int curPos = 0; curPos < HEX_CHAR_PER_START_INDEX; ++curPos) {
			strBuf.append("0");
		}
		
		// Built once, as HEX_CHAR_PER_START_INDEX '0' characters, so its length always matches one
		// slot.
		START_INDEX_EPTY_DATA = strBuf.toString();				
		
	}
		
	/**
	 * The index offset handler goes to PropertiesHelper; the persistence access is kept for the
	 * filters.
	 */
	ByMeBuggedConfiguratorPropertiesHelper(	IKnxPersistentPlants persistentPlants, 
											IKnxIndexOffsetHandler indexOffsetHandler ) {
		
		super( indexOffsetHandler );
		
		m_persistentPlants = persistentPlants;
		
	}
	
	/**
	 * Cuts each stored part into per-index slots and looks each index up against the
	 * property-to-DPT map from filterProps. Indexes with no covering DPT are left out. The rest
	 * are rekeyed by the covering DPT's functional block id, so the stored part's own fb slot does
	 * not carry over.
	 */
	@Override
	protected Map<PropertyPartSpecification, String> unifyProp(	DeviceBean deviceBean, 
																Map<PropertyPartSpecification, String> existingProperties ) {
		
		Map<PropertyPartSpecification, String> unifiedProperties = new HashMap<PropertyPartSpecification, String>();
		
		// Store the ordered collection
		List<PropertyPartSpecification> propParts = new ArrayList<PropertyPartSpecification>( existingProperties.keySet() );

		// Ordering follows PropertyPartSpecification's natural order. addData only extends a part
		// with the index right after its end, so the order in which slots arrive decides whether
		// they merge into one part or open separate ones.
		Collections.sort( propParts );
		
		// Get a copy of all handled properties
		Map<PropertyDatapointBean, DatapointTypeBean> allProps = filterProps( deviceBean );
				
		// Loop over all handled PropertyPartSpecification's by projects
		for (PropertyPartSpecification curPropPart : propParts) {
			
			int minCurPropPartStartIndex = curPropPart.getStartIndex();
			String curPropPartData = existingProperties.get(curPropPart);
			
			int maxCurPropPartStartIndex = getMaxStartIndex( curPropPart );
			
			// The part spans [startIndex, startIndex + numOfElements); a part starting at 5 with 3
			// elements visits 5, 6 and 7.
			for (int curStartIndex = minCurPropPartStartIndex; curStartIndex < maxCurPropPartStartIndex; ++curStartIndex) {
				
				String curStartIndexData = getStartIndexData(curPropPart, curPropPartData, curStartIndex);
				
				// The first matching map entry wins; allProps is a HashMap, so when several DPTs
				// cover the same index the choice follows its iteration order.
				DatapointTypeBean relatedDpt = findRelatedDpt( allProps, curPropPart, curStartIndex );	
				
				// A null DPT means no device property covers this index, so its data is not
				// carried into the result.
				if (!relatedDpt.isNull()) {
					
					// add in the bundle 
					int fbId = relatedDpt.getFbid();
					
					// deviceAddress only feeds the assertion messages; the key is built from the
					// DPT's fb id with the stored part's oi and KNX pid.
					addData(deviceBean.getAddress(), unifiedProperties, fbId, curPropPart.getOi(), curPropPart.getKnxPid(), curStartIndex, curStartIndexData);
					
				}
				
			}			
			
		}
				
		return unifiedProperties;
		
	}

	/**
	 * Deletion path with no stored data: the computation is that of getToUpdateProperties, but on
	 * a device whose in-index functional blocks have been removed.
	 */
	protected Map<PropertyPartSpecification, String> filteredGetToDeleteProperties(	List<InfoBean> infos, 
			 																		int configuratorKey, 
			 																		DeviceBean device  ) throws PersistenceException {
		
		return filteredGetToDeleteProperties(infos, configuratorKey, device, new HashMap<PropertyPartSpecification, String>());
		
	}

	protected Map<PropertyPartSpecification, String> filteredGetToDeleteProperties(List<InfoBean> infos, 
																					int configuratorKey, 
																					DeviceBean device,
																					Map<PropertyPartSpecification, String> existentRawData) throws PersistenceException {
		
		// Keep only not-in-index fb
		device = filterNoInIndexFBs( device, configuratorKey );
		
		// PersistenceException can only come from the in-index lookup in filterNoInIndexFBs.
		return getToUpdateProperties(infos, device, existentRawData);
		
	}

	/**
	 * Update path with no stored data; only in-index functional blocks are kept.
	 */
	protected Map<PropertyPartSpecification, String> filteredGetToUpdateProperties(	List<InfoBean> infos, 
																					int configuratorKey, 
																					DeviceBean device  ) throws PersistenceException {
		
		return filteredGetToUpdateProperties(infos, configuratorKey, device, new HashMap<PropertyPartSpecification, String>());
		
	}

	protected Map<PropertyPartSpecification, String> filteredGetToUpdateProperties(	List<InfoBean> infos, 
																					int configuratorKey, 
																					DeviceBean device, 
																					Map<PropertyPartSpecification, String> existentRawData) throws PersistenceException {
		
		// Temporary filter out lone fb
		device = filterOutLoneFBs( device, configuratorKey );
		
		// With filtering active, the device here is a clone holding only the in-index blocks.
		return getToUpdateProperties(infos, device, existentRawData);
		
	}

	/**
	 * The result holds every aligned part whose data differs from existentRawData or is absent
	 * from it, plus an empty string for each stored key the device no longer produces. With an
	 * empty existentRawData, the final loop neither blanks nor drops anything.
	 */
	@Override
	protected Map<PropertyPartSpecification, String> getToUpdateProperties(List<InfoBean> infos, 
			 																DeviceBean device, 
			 																Map<PropertyPartSpecification, String> existentRawData ) {
		
		// Keys of the previously stored raw data
		Set<PropertyPartSpecification> toCheckBuggedIndexProps = existentRawData.keySet();
		
		// Unified result
		Map<PropertyPartSpecification, String> unifiedExistentRawData = unifyProp(device, existentRawData);
			
		// Defines a new properties set
		Map<PropertyPartSpecification, String> toUpdateProperties = new HashMap<PropertyPartSpecification, String>();
		
		// Gets all properties keys from the unified raw data
		Set<PropertyPartSpecification> toCheckPropsKeys = new HashSet<PropertyPartSpecification>( unifiedExistentRawData.keySet() );
		
		// Recover device's properties from rawExistingData provided bundle
		toUpdateProperties.putAll( innerGetToUpdateProperties( toCheckPropsKeys, infos, device, -1, unifiedExistentRawData ) );
				
		// The call above passes -1 as fb id; here each functional block id is passed with the
		// extra true argument, and for equal keys the later putAll replaces earlier entries.
		for (FunctionalBlockBean fb : device.getFunctionalBlocks())
			toUpdateProperties.putAll( innerGetToUpdateProperties( toCheckPropsKeys, infos, device, fb.getFbid(), unifiedExistentRawData, true ) );			

		// Aligning previously get allProperties values
		toUpdateProperties = alignProps( device.getAddress(), toUpdateProperties, MAX_ELEMENTS_PER_PROPERTY_PART );
		
		// Walks the keys of the stored data, not of the result. A stored key only matches when
		// alignment produced an equal part key, so stored parts cut differently from the aligned
		// ones get blanked rather than compared.
		for (PropertyPartSpecification anExistingProp : toCheckBuggedIndexProps) {
			
			// Manage not-set props
			if (!toUpdateProperties.containsKey(anExistingProp)) {
				
				// Dummy data: we have previously stored a data set but this device doesn't account for it.
				// Storing empty data for that property.
				toUpdateProperties.put(anExistingProp, "");
				
			} else
				if (hasSameRawData(anExistingProp, existentRawData, toUpdateProperties)) {
					
					// Remove stored data from updated set in order to leave properties with the same data out from the update in this block 
					toUpdateProperties.remove(anExistingProp);
					
				}								
			
		}
				
		// May be empty when every aligned part equals what is stored and no stored key is left
		// over.
		return toUpdateProperties;
		
	}

	@Override
	protected Map<PropertyPartSpecification, String> alignProps(	int deviceAddress,
																	Map<PropertyPartSpecification, String> existingProperties, 
																	int maxNumOfElementsPerPropPart ) {
		
		// The maxNumOfElementsPerPropPart parameter is ignored,
		// since ByMe bugged configurator aligns in chunks of 4 elements.
		
 		return byMeInnerAlignProp( deviceAddress, existingProperties );
		
	}
	
	/**
	 * Drops from a clone every functional block whose id is in the persisted in-index set, so only
	 * blocks not in index remain. When the customized handler says no filtering is needed, the
	 * passed device is returned as is and no clone is made. For IR receiver devices the id checked
	 * is the one from RicevitoreIR_Helper.getVirtualFunctionlBlockId, not the block's own id.
	 */
	protected DeviceBean filterNoInIndexFBs( DeviceBean device, int configuratorKey ) throws PersistenceException {
		
		if (m_customizedPropertiesHandler.isToFilterOutProps( device )) {
			
			// Read from persistence fb in indexes
			Set<Integer> inIndexFBs = m_persistentPlants.getInIndexFbs(configuratorKey, device);
					
			// Clone the device
			device = DeviceCopier.clone( device );

			// Filter out in-index fb
			for (Iterator<FunctionalBlockBean> iter = device.getFunctionalBlocks().iterator(); iter.hasNext();)
				{

					FunctionalBlockBean fb = iter.next();
				
					if (RicevitoreIR_Helper.isRicevitoreIR(device)) {
						
						if (inIndexFBs.contains(RicevitoreIR_Helper.getVirtualFunctionlBlockId(fb.getFbid()))) {
						
							// Iterator.remove keeps the loop valid while the clone's block list
							// shrinks.
							iter.remove();
						
						}
					
					} else {
					
						if (inIndexFBs.contains(fb.getFbid())) {
						
							iter.remove();
						
						}
						
					}
			
				}
			
		}		
		
		return device;
		
	}
	
	/**
	 * Same as filterNoInIndexFBs with the test inverted: blocks whose id (the virtual id for IR
	 * receivers) is missing from the in-index set are removed. An empty in-index set leaves the
	 * clone with no functional blocks, so getToUpdateProperties then runs only its -1 pass.
	 */
	protected DeviceBean filterOutLoneFBs( DeviceBean device, int configuratorKey ) throws PersistenceException {
		
		if (m_customizedPropertiesHandler.isToFilterOutProps( device )) {
			
			// Read from persistence fb in indexes
			Set<Integer> inIndexFBs = m_persistentPlants.getInIndexFbs(configuratorKey, device);
					
			// Clone the device
			device = DeviceCopier.clone( device );

			// Filter out not-in-index fb
			for (Iterator<FunctionalBlockBean> iter = device.getFunctionalBlocks().iterator(); iter.hasNext();)
				{

					FunctionalBlockBean fb = iter.next();
				
					if (RicevitoreIR_Helper.isRicevitoreIR(device)) {
						
						if (!inIndexFBs.contains(RicevitoreIR_Helper.getVirtualFunctionlBlockId(fb.getFbid()))) {
						
							iter.remove();
						
						}
					
					} else {
					
						if (!inIndexFBs.contains(fb.getFbid())) {
						
							iter.remove();
						
						}
						
					}
					
				}			
			
		}		
		
		return device;
		
	}

	/*
	 * Find the DPT bound to the property covering curStartIndex of curPropPart, or a null DPT.
	 */
	private DatapointTypeBean findRelatedDpt(	Map<PropertyDatapointBean, DatapointTypeBean> allProps, 
												PropertyPartSpecification curPropPart, 
												int curStartIndex ) {
		
		DatapointTypeBean relatedDptBean = DatapointTypeBean.newNull();
		
		for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> curPropDpt : allProps.entrySet()) {
			
			if (isCoveringProp(curPropDpt, curPropPart, curStartIndex)) {
				
				return curPropDpt.getValue();
				
			}
			
		}
		
		return relatedDptBean;
		
	}
	
	/**
	 * Shorthand that takes the bounds from the part itself.
	 */
	private int getOffset(PropertyPartSpecification propPart, String propPartData, int curStartIndex) {
		
		return getOffset(propPart.getStartIndex(), getMaxStartIndex(propPart), propPartData, curStartIndex);
		
	}
	
	/**
	 * Turns a start index into a character offset in the part's data. For a part starting at 5 and
	 * index 7, the offset is 2 * HEX_CHAR_PER_START_INDEX. The assertions require the index to lie
	 * in [min, max) and a whole slot to fit in the data. With assertions disabled, short data
	 * makes the callers' substring calls throw StringIndexOutOfBoundsException instead.
	 */
	private int getOffset(int minPropPartStartIndex, int maxPropPartStartIndex, String propPartData, int curStartIndex) {
		
		assert ( minPropPartStartIndex <= curStartIndex ) : 
				"Getting startIndex [" + curStartIndex + "] data from [" + minPropPartStartIndex + ":" + maxPropPartStartIndex + "]; " +
				"startIndex lower than [" + minPropPartStartIndex + "].";
		
		assert ( curStartIndex < maxPropPartStartIndex ) : 
				"Getting startIndex [" + curStartIndex + "] data from [" + minPropPartStartIndex + ":" + maxPropPartStartIndex + "]; " +
				"startIndex higher or equal to  [" + maxPropPartStartIndex + "].";
		
		// Each element takes two hex chars
		int offset = (curStartIndex - minPropPartStartIndex) * HEX_CHAR_PER_START_INDEX;
		
		assert ( offset < propPartData.length() ) : 
				"Getting startIndex [" + curStartIndex + "] data from [" + minPropPartStartIndex + ":" + maxPropPartStartIndex + "]; " +
				"complete data is \"" + propPartData + "\" [" + propPartData.length() + "], " +
				"but calculated offset is [" + offset + "], out of that data.";
		
		assert ( offset + 1 < propPartData.length() ) : 
				"Getting startIndex [" + curStartIndex + "] data from [" + minPropPartStartIndex + ":" + maxPropPartStartIndex + "]; " +
				"complete data is \"" + propPartData + "\" [" + propPartData.length() + "], " +
				"but calculated offset is [" + offset + "], that leads out of that data for this startIndex.";
		
		return offset;
		
	}
	
	/**
	 * True only when the key is in both maps with equal strings; a key missing from either map
	 * counts as changed, so it is kept for update.
	 */
	private boolean hasSameRawData(	PropertyPartSpecification anExistingProp, 
									Map<PropertyPartSpecification, String> existentRawData, 
									Map<PropertyPartSpecification, String> toUpdateProperties ) {
		
		boolean bSameRawData = false;
		
		if (existentRawData.containsKey(anExistingProp)) {
			
			String curExistingRawData = existentRawData.get(anExistingProp);
			
			if (toUpdateProperties.containsKey(anExistingProp)) {
				
				String toUpdateRawData = toUpdateProperties.get(anExistingProp);
				
				bSameRawData = curExistingRawData.equals(toUpdateRawData);
				
			}
			
		}
		
		return bSameRawData;
		
	}
	
	/**
	 * Decides whether a property-to-DPT pair owns curStartIndex of the part. The oi must match,
	 * the property's pid must parse to the same KNX pid, and the index must fall in [parsed start
	 * index, start index + DPT byte count).
	 */
	private boolean isCoveringProp(	Map.Entry<PropertyDatapointBean, DatapointTypeBean> curPropDpt, 
									PropertyPartSpecification curPropPart, 
									int curStartIndex ) {
		
		PropertyDatapointBean theProp = curPropDpt.getKey();
		DatapointTypeBean theDpt = curPropDpt.getValue();
		
		if (theProp.getOi() == curPropPart.getOi()) {
			
			// Both the start index and the KNX pid are parsed out of this one pid string by
			// PropertyPartSpecification.
			String vimarPid = theProp.getPid();
			
			try {
				
				int thePropStartIndex = PropertyPartSpecification.getStartIndex(vimarPid);
				String thePropKnxPid = PropertyPartSpecification.getKnxPid(vimarPid);
				
				if (!curPropPart.getKnxPid().equals(thePropKnxPid)) {
					
					return false;
					
				}
				
				String dptName = theDpt.getName();
				
				try {
					
					DPType dpt = DPTypeCreator.factoryMethod(dptName);
					
					int thePropMaxStartIndex = getMaxStartIndex(thePropStartIndex, dpt);
					
					if ( thePropStartIndex > curStartIndex || curStartIndex >= thePropMaxStartIndex ) {
						
						return false;
						
					}
					
					return true;
					
				} catch (DPTypeException ex) {
					
					// A failure is logged and counts as not covering, so the slots of a DPT whose
					// name cannot be resolved are dropped instead of stopping the unification.
					DeviceBeanPrinter.logWarning("Can't create DPT with name \"" + dptName + "\".");
					
					return false;
					
				}
				
			} catch (ModelException ex) {
				
				// An unparsable pid likewise only makes this property cover nothing.
				DeviceBeanPrinter.logWarning("Can't fetch startIndex for Property Part Specification " + theProp);
				
				return false;
				
			}
			
		}
		
		return false;
		
	}
	
	/**
	 * Returns exactly HEX_CHAR_PER_START_INDEX characters at the slot's offset, with getOffset's
	 * bounds checks applied.
	 */
	private String getStartIndexData(PropertyPartSpecification propPart, String propPartData, int curStartIndex) {
		
		int offset = getOffset(propPart, propPartData, curStartIndex);
		
		return propPartData.substring(offset, offset + HEX_CHAR_PER_START_INDEX);
		
	}
	
	/**
	 * Gives the exclusive end index, one index per byte, with bits rounded up. A 1-bit DPT takes 1
	 * byte, a 16-bit DPT 2 and a 17-bit DPT 3, so a property at start index 3 with a 16-bit DPT
	 * covers 3 and 4 and ends before 5.
	 */
	private int getMaxStartIndex(int propStartIndex, DPType bindingDpt) {
		
		// Number of bytes needed by the DPT
		int propBytes = (int) Math.ceil(bindingDpt.getNumOfBits() / 8.0F);
		
		return propStartIndex + propBytes;
		
	}
	
	/**
	 * Builds the property-to-DPT map that unifyProp matches slots against. Devices flagged by
	 * isSensoreIR get their entries from functional blocks 1 and 2 through s_deviceFilter. All
	 * other devices pair each property datapoint with the device's DPTs that share its dpid.
	 */
	Map<PropertyDatapointBean, DatapointTypeBean> filterProps( DeviceBean device ) {
		
		Map<PropertyDatapointBean, DatapointTypeBean> allProps = new HashMap<PropertyDatapointBean, DatapointTypeBean>();
		
		String deviceName = device.getName();
		
		boolean bSensoreIR = s_deviceFilter.isSensoreIR(deviceName);
		
		if (bSensoreIR) {
			
			try {
				
				allProps.putAll(s_deviceFilter.filterFbProperties(device, 1));
				allProps.putAll(s_deviceFilter.filterFbProperties(device, 2));
				
			} catch (ModelException excMultiplePropDpts) {
				
				// With assertions disabled the exception is swallowed, and entries already added
				// by an earlier putAll are returned.
				assert false : "Multiple DPTs found for a \"" + deviceName + "\" - " + excMultiplePropDpts.getMessage();
				
			}
			
		} else {
			
			// If two property datapoints share a dpid, the later one replaces the earlier in this
			// lookup.
			Map<String, PropertyDatapointBean> propDpids = new HashMap<String, PropertyDatapointBean>();
			
			for (PropertyDatapointBean propDpBean : device.getPropertyDatapoints()) {
				
				propDpids.put(propDpBean.getDpid(), propDpBean);
				
			}
			
			for (DatapointTypeBean dpt : device.getDatapointTypes()) {
				
				String curDpid = dpt.getDpid();
				
				if (propDpids.containsKey(curDpid)) {
					
					PropertyDatapointBean propDpBean = propDpids.get(curDpid);
					
					// Keep the DPT with the lowest fb id
					if (allProps.containsKey(propDpBean)) {
						
						DatapointTypeBean foundRelatedDpt = allProps.get(propDpBean);
						
						// Only a strictly larger fb id is skipped, so on equal ids the later DPT
						// wins. DPTs with fb ids 3 and then 1 for the same property end with fb 1.
						if (dpt.getFbid() > foundRelatedDpt.getFbid()) {
							
							continue;
							
						}
						
					}
					
					allProps.put(propDpBean, dpt);
					
				}
				
			}
			
		}
		
		return allProps;
		
	}
	
	/**
	 * Places one slot among the parts built so far that have the same fb id, oi and KNX pid. A
	 * part covering the index has that slot rewritten through updateData. A part ending just
	 * before the index is extended by appendData. Otherwise a new one-element part starting at the
	 * index is added. The search stops at the first entry that matches either test.
	 */
	private void addData(	int deviceAddress, 
							Map<PropertyPartSpecification, String> unifiedProperties, 
							int fbId, int oi, String knxPid, 
							int curStartIndex, String curStartIndexData ) {
		
		assert ( curStartIndexData.length() == HEX_CHAR_PER_START_INDEX ) : 
				"In device with address [" + deviceAddress + "], " +
				"handling add of data \"" + curStartIndexData + "\" for startIndex [" + curStartIndex + "]; " +
				"expected data length is [" + HEX_CHAR_PER_START_INDEX + "].";
		
		for (Map.Entry<PropertyPartSpecification, String> curUnifiedProp : unifiedProperties.entrySet()) {
			
			PropertyPartSpecification curPropPart = curUnifiedProp.getKey();
			String curPropPartData = curUnifiedProp.getValue();
			
			if (isCoveringProp(curPropPart, fbId, oi, knxPid, curStartIndex)) {
				
				updateData(deviceAddress, unifiedProperties, curPropPart, curStartIndex, curStartIndexData);
				
				return;
				
			}
			
			// For example, a part at start index 5 with 2 elements ends before 7, so index 7 is
			// appended to it.
			if (isPreContiguousProp(curPropPart, fbId, oi, knxPid, curStartIndex)) {
				
				appendData(deviceAddress, unifiedProperties, curPropPart, curStartIndex, curStartIndexData);
				
				return;
				
			}
			
		}
		
		// No existing Property Part covers or precedes the startIndex: create a new one
		PropertyPartSpecification newPropPart = new PropertyPartSpecification(fbId, oi, knxPid, curStartIndex);
		
		// With a slot of exactly HEX_CHAR_PER_START_INDEX characters, as asserted above, this
		// comes to 1.
		int numberOfElements = curStartIndexData.length() / HEX_CHAR_PER_START_INDEX;
		
		assert ( curStartIndexData.length() == HEX_CHAR_PER_START_INDEX ) : 
				"In device with address [" + deviceAddress + "], " +
				"handling add of data \"" + curStartIndexData + "\" for startIndex [" + curStartIndex + "], " +
				"adding Property Part with numberOfElements [" + numberOfElements + "]; " +
				"expected numberOfElements is [1].";
		
		newPropPart.setNumOfElements(numberOfElements);
		
		unifiedProperties.put(newPropPart, curStartIndexData);
		
	}
	
	/**
	 * True only for a part with the same fb id, oi and KNX pid whose exclusive end equals
	 * curStartIndex, meaning the index comes right after its last element.
	 */
	private boolean isPreContiguousProp(PropertyPartSpecification propPart, int fbId, int oi, String knxPid, int curStartIndex) {
		
		boolean bPreContiguous = false;
		
		boolean bSameProp = ( (propPart.getFbIndex() == fbId) && (propPart.getOi() == oi) && (propPart.getKnxPid().equals(knxPid)) );
		
		if (bSameProp) {
			
			int propPartMaxStartIndex = getMaxStartIndex(propPart);
			
			if (propPartMaxStartIndex == curStartIndex) {
				
				return true;
				
			}
			
		}
		
		return bPreContiguous;
		
	}
	
	/**
	 * Exclusive end: a part starting at 5 with 3 elements yields 8.
	 */
	private int getMaxStartIndex(PropertyPartSpecification propPart) {
		
		return propPart.getStartIndex() + propPart.getNumOfElements();
		
	}
	
	/**
	 * Extends the part by one slot at its end. It concatenates the data, raises numOfElements by
	 * one on the key object itself and puts the longer string back, so the data length stays
	 * numOfElements times HEX_CHAR_PER_START_INDEX.
	 */
	private void appendData(	int deviceAddress, 
								Map<PropertyPartSpecification, String> allProperties, 
								PropertyPartSpecification propPart, 
								int curStartIndex, String curStartIndexData ) {
		
		int maxPropPartStartIndex = getMaxStartIndex(propPart);
		
		assert ( curStartIndexData.length() == HEX_CHAR_PER_START_INDEX ) : 
				"In device with address [" + deviceAddress + "], " +
				"appending data \"" + curStartIndexData + "\" for startIndex [" + curStartIndex + "] " +
				"in Property part " + propPart + "; expected data length is [" + HEX_CHAR_PER_START_INDEX + "].";
		
		assert ( maxPropPartStartIndex == curStartIndex ) : 
				"In device with address [" + deviceAddress + "], " +
				"appending data \"" + curStartIndexData + "\" for startIndex [" + curStartIndex + "] " +
				"in Property part " + propPart + "; " +
				"max (excluded) handled startInxdex for Property Part is [" + maxPropPartStartIndex + "], " +
				"doesn't match curStartIndex [" + curStartIndex + "].";
		
		String propPartData = allProperties.get(propPart);
		
		String updatedPropPartData = propPartData + curStartIndexData;
		
		propPart.setNumOfElements(propPart.getNumOfElements() + 1);
		
		assert ( updatedPropPartData.length() == propPartData.length() + HEX_CHAR_PER_START_INDEX ) : 
				"In device with address [" + deviceAddress + "], " +
				"appending data \"" + curStartIndexData + "\" for startIndex [" + curStartIndex + "] " +
				"in Property part " + propPart + "; " +
				"obtained data length [" + updatedPropPartData.length() + "], " +
				"expected was [" + propPartData.length() + "] (starting data one).";
		
		assert ( propPart.getNumOfElements() == (updatedPropPartData.length() / HEX_CHAR_PER_START_INDEX) ) : 
				"In device with address [" + deviceAddress + "], " +
				"appending data \"" + curStartIndexData + "\" for startIndex [" + curStartIndex + "] " +
				"in Property part " + propPart + "; " +
				"obtained numberOfElements [" + propPart.getNumOfElements() + "], but data length is [" + updatedPropPartData.length() + "]; " +
				"expected numberOfElements was [" + updatedPropPartData.length() / HEX_CHAR_PER_START_INDEX + "].";
		
		allProperties.put(propPart, updatedPropPartData);
		
	}
	
	/**
	 * Any caller reaching the generic alignment gets an exception; alignProps routes to
	 * byMeInnerAlignProp instead.
	 */
	@Override
	protected Map<PropertyPartSpecification, String> innerAlignProp(Map<PropertyPartSpecification, String> existingPropParts, int maxNumOfElementsPerPropPart) {
		
		throw new UnsupportedOperationException("Use Byme version of alignment: byMeInnerAlignProp(Map<PropertyPartSpecification, String>) instead of this method innerAlignProp(Map<PropertyPartSpecification, String>).");
		
	}
	
	/**
	 * The chunk number depends only on the part's start index.
	 */
	@Override
	protected int getPropPartIndex( PropertyPartSpecification chunkPropPart ) {

		return  getPropPartIndex( chunkPropPart.getStartIndex() );
		
	}

	/**
	 * Maps a start index to its 1-based chunk number, with BYME_NUM_OF_ELEMENTS_PER_PROP_PART
	 * indexes per chunk. If that constant is 4, indexes 1 to 4 give 1 and 5 to 8 give 2. Index 0
	 * also gives 1, because Java integer division truncates -1/4 to 0. Start indexes low enough to
	 * give zero or less trip the assertion.
	 */
	protected int getPropPartIndex( int startIndex ) {
		
		// Getting the buggedIndex means extracting it from the startIndex.
		int buggedIndex = (((startIndex - 1) / BYME_NUM_OF_ELEMENTS_PER_PROP_PART) + 1);
		
		assert buggedIndex > 0 : "Calculating bugged ByMe Configurator index, with cur chunk startIndex [" + startIndex + "], " +
								 "obtained value [" + buggedIndex + "]; expected a positive value";
		
		return buggedIndex;
		
	}
	
	/**
	 * Every slot of every input part is routed by updatePartsData to the chunk its start index
	 * belongs to. The chunk is keyed by its chunk number in the fb slot plus oi and KNX pid. The
	 * input parts' fb index is not carried over, so slots from different functional blocks with
	 * the same oi, KNX pid and start index meet in one chunk slot, where updateData's assertion
	 * requires them to agree.
	 */
	@Override
	protected Map<PropertyPartSpecification, String> byMeInnerAlignProp(int deviceAddress, Map<PropertyPartSpecification, String> existingPropParts) {
		
		Map<PropertyPartSpecification, String> alignedProps = new HashMap<PropertyPartSpecification, String>();

		// Exit if no property part is available
		if (existingPropParts.isEmpty()) return alignedProps;
		
		// Loop over all Property Parts
		for (Map.Entry<PropertyPartSpecification, String> thePart : existingPropParts.entrySet()) {

			PropertyPartSpecification curPropPart = thePart.getKey();
			String curPropPartData = thePart.getValue();
			
			int minCurPropPartStartIndex = curPropPart.getStartIndex();
			int oi = curPropPart.getOi();
			String knxPid = curPropPart.getKnxPid();
			
			// For each starting data one to update
			int maxCurPropPartStartIndex = getMaxStartIndex(curPropPart);
			for (int curStartIndex = minCurPropPartStartIndex; curStartIndex < maxCurPropPartStartIndex; ++curStartIndex) {
				
				// Extract startIndex data
				String curStartIndexData = 
						getStartIndexData(	
								curPropPart, curPropPartData, 
								curStartIndex);
				
								
				// Update alignedProps
		    	updatePartsData( deviceAddress, alignedProps, oi, knxPid, curStartIndex, curStartIndexData );    
				
			}

		}
		
		return alignedProps;
	
	}
	
	/**
	 * Removes only the first functional block with the given id from the device's own list; later
	 * blocks with the same id stay.
	 */
	private void removeFb(DeviceBean device, int toRemoveFbIndex) {
		
		for (Iterator<FunctionalBlockBean> it = device.getFunctionalBlocks().iterator(); it.hasNext();) {
			
			FunctionalBlockBean fb = it.next();
			
			if (fb.getFbid() == toRemoveFbIndex) {
				
				it.remove();
				break;
				
			}
			
		}
		
	}
	
	/**
	 * Looks for an aligned part with this chunk number, oi and KNX pid whose range covers
	 * curStartIndex. When none does, a new padded chunk is created and stored first, so updateData
	 * writes into a key already present in alignedProps.
	 */
	private void updatePartsData(int deviceAddress, Map<PropertyPartSpecification, String> alignedProps, int oi, String knxPid, int curStartIndex, String curStartIndexData) {
		
		// Calculate buggedPropPart index  
		int buggedIndex = getPropPartIndex(curStartIndex);
		
		// Find an appropriate Property Part to add the data in, 
		// if one is not in the set, it's created.
		PropertyPartSpecification coveringPropPart = 
			findCoveringPropPart(	alignedProps, 
									buggedIndex, 
									oi, knxPid, 
									curStartIndex );
		
		if (coveringPropPart.isNull()) {
			 
			 Pair<PropertyPartSpecification, String> coveringChunk = 
				 byMeCreateEmptyChunk( buggedIndex, oi, knxPid, curStartIndex );
		
			 coveringPropPart = Pair.get1( coveringChunk );
			 
			 alignedProps.put(coveringPropPart, Pair.get2( coveringChunk ));
			 
		} 
					
		// Update Property Part data
		updateData(	deviceAddress, alignedProps, 
					coveringPropPart, 
					curStartIndex, curStartIndexData );
		
	}

	/**
	 * Starts a part keyed by chunk number, oi, KNX pid and curStartIndex with no elements and no
	 * data. The inherited byMeFillLeadingChunkData pads it first, and byMeFillTrailingChunkData
	 * then works on that result. The returned pair holds the padded part and its data.
	 */
	private Pair<PropertyPartSpecification, String> byMeCreateEmptyChunk(	int buggedIndex, int oi, 
																	String knxPid, 
																	int curStartIndex ) {
		
		// Create the empty property part
		PropertyPartSpecification curChunkPropPart =
				new PropertyPartSpecification( buggedIndex, oi, knxPid, curStartIndex );
		
		// Empty at its creation
		curChunkPropPart.setNumOfElements(0);
		
		// Adding empty data
		String curChunkHexData = "";
		
		// Filling data leading and trailing buggdPropPart index
		Pair<PropertyPartSpecification, String> adjustedLeadingData = byMeFillLeadingChunkData( curChunkPropPart, curChunkHexData );
		return byMeFillTrailingChunkData( Pair.get1( adjustedLeadingData ), Pair.get2( adjustedLeadingData ) );
		
	}
		
	/*
	 * Find if exists a propParts that covers curStartIndex of curPropPart Property Part.  
	 */
	private PropertyPartSpecification findCoveringPropPart(Map<PropertyPartSpecification, String> propParts, int fbId, int oi, String knxPid, int curStartIndex) {
		
		for (Map.Entry<PropertyPartSpecification, String> propPart : propParts.entrySet()) {
			
			if (isCoveringProp(propPart.getKey(), fbId, oi, knxPid, curStartIndex)) {
				
				return propPart.getKey();
				
			}
			
		}
		
		return PropertyPartSpecification.newNull();
		
	}

	/**
	 * Requires the same fb slot, oi and KNX pid, and curStartIndex inside [startIndex, startIndex
	 * + numOfElements); a zero-element part covers nothing. During alignment, the fb slot compared
	 * here holds a chunk number.
	 */
	private boolean isCoveringProp(PropertyPartSpecification propPart, int fbId, int oi, String knxPid, int curStartIndex) {
		
		boolean bSameProp = ( (propPart.getFbIndex() == fbId) && (propPart.getOi() == oi) && (propPart.getKnxPid().equals(knxPid)) );
		
		if (bSameProp) {
			
			int propPartStartIndex = propPart.getStartIndex();
			int propPartMaxStartIndex = getMaxStartIndex(propPart);
			
			if ( propPartStartIndex <= curStartIndex && curStartIndex < propPartMaxStartIndex ) {
				
				return true;
				
			}
			
		}
			
		return false;

	}	
	
	/**
	 * Writes one slot in place: the part's data keeps its length and element count, and only the
	 * characters at the slot's offset change. The assertion lets a slot go from
	 * START_INDEX_EPTY_DATA to a value or keep the same value; equal data skips the rewrite.
	 */
	private void updateData(int deviceAddress,
							Map<PropertyPartSpecification, String> propParts, 
							PropertyPartSpecification coveringPropPart, 
							int curStartIndex, String curStartIndexData) {
		
		String propPartData = propParts.get(coveringPropPart);
		
		assert ( curStartIndexData.length() == HEX_CHAR_PER_START_INDEX ) : 
				"In device with address [" + deviceAddress + "], " +
				"updating data \"" + curStartIndexData + "\" for startIndex [" + curStartIndex + "] " + 
				"in Property part " + coveringPropPart + "; expected data length is [" + HEX_CHAR_PER_START_INDEX + "].";
		
		String curStoredData = ( getStartIndexData(coveringPropPart, propPartData, curStartIndex) );
		assert ( (curStoredData.equals( START_INDEX_EPTY_DATA )) || (curStoredData.equals( curStartIndexData )) ) : 
			   "In device with address [" + deviceAddress + "], " +
				"updating data \"" + curStartIndexData + "\" for startIndex [" + curStartIndex + "] " +
				"in Property part " + coveringPropPart + "; " + 
				"already set unified raw data \"" + getStartIndexData(coveringPropPart, propPartData, curStartIndex) + "\", " +
				"but trying to overwrite it.";
		
		if (!curStartIndexData.equals(curStoredData)) {
			
			int minPropPartStartIndex = coveringPropPart.getStartIndex();
			int maxPropPartStartIndex = getMaxStartIndex(coveringPropPart);
			
			// Get raw data offset
			int offset = 
					getOffset(minPropPartStartIndex, maxPropPartStartIndex, 
							  propPartData, 
							  curStartIndex);			
			
			// Partition data parts to get pre and post data
			String preData = propPartData.substring(0, offset);
			// If HEX_CHAR_PER_START_INDEX were 2, data AABBCC for a part starting at 5, written at
			// index 6, splits into pre AA and post CC around the new slot.
			String postData = propPartData.substring(offset + HEX_CHAR_PER_START_INDEX);
			
			// Merge all data parts
			StringBuilder strBuf = new StringBuilder();
			
			strBuf.append( preData);
			strBuf.append(curStartIndexData);
			strBuf.append(postData);
			
			String updatedPropPartData = strBuf.toString();
			
			assert ( updatedPropPartData.length() == propPartData.length() ) : 
					"In device with address [" + deviceAddress + "], " +
					"updating data \"" + curStartIndexData + "\" for startIndex [" + curStartIndex + "] " +
					"in Property part " + coveringPropPart + "; " +
					"obtained data length [" + updatedPropPartData.length() + "], " +
					"expected was [" + propPartData.length() + "] (starting data one).";
			
			assert ( coveringPropPart.getNumOfElements() == (updatedPropPartData.length() / HEX_CHAR_PER_START_INDEX) ) : 
					"In device with address [" + deviceAddress + "], " +
					"updating data \"" + curStartIndexData + "\" for startIndex [" + curStartIndex + "] " +
					"in Property part " + coveringPropPart + "; " +
					"obtained numberOfElements [" + coveringPropPart.getNumOfElements() + "], but data length is [" + updatedPropPartData.length() + "]; " +
					"expected numberOfElements was [" + updatedPropPartData.length() / HEX_CHAR_PER_START_INDEX + "].";
		
			// Update stored data
			propParts.put(coveringPropPart, updatedPropPartData);
			
		}
		
	}
	
}
