/*
 * Builds a table of KNX descriptor rows for a touch-screen compile and then writes it to device
 * ROM through TouchCompiler. Callers add widgets through the include methods, and each of these
 * packs an int[] row. Slot 0 of a row holds an id equal to the table size at packing time, slot 1
 * a CODE_ value, slot 2 a count, slots 3 to 5 header fields, and the rest a payload for that kind
 * of row. includeKnx keeps the table sorted with this class's own compare, which ignores the id,
 * so an identical row is stored once and its existing id is returned. generate then appends scene,
 * external-command and screensaver rows at the tail, lays out one descriptor per row while
 * recording where each starts, and finally writes the table of those start offsets.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ExternalCommandRecord;
import crs.etpro.etbase.sistemi.record.GEFb;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

/**
 * The instance is also the Comparator for its own rows, so `this` is what every binarySearch and
 * sort on the row vectors receives.
 */
public class CompilerKnxTable implements Comparator{
  
  private static final boolean DEBUG_CODE = false;
  
  /**
   * Row kind codes: each is stored in slot 1 of a row and becomes the first value written for that
   * row's descriptor.
   */
  public static final int CODE_PHYSICAL_DEVICE             =   0;
  public static final int CODE_PHYSICAL_DEVICE_CLIMA       = 100; // as climatic
  public static final int CODE_PHYSICAL_DEVICE_IC          = 101;
  public static final int CODE_SCN                         =   1;
  public static final int CODE_DTP                         =   2;
  public static final int CODE_KNX_DEVICE                  =   3;
  public static final int CODE_AUDIO_ZONE                  =   4;
  public static final int CODE_ALLARM_CLOCK                =   5;
  public static final int CODE_ENERGY_CONTROL              =   6;
  public static final int CODE_VIDEO                       =   7;
  public static final int CODE_PROGRAM                     =   8;
  public static final int CODE_EXTERNAL_COMMAND            =   9;
  public static final int CODE_SCREENSAVER                 =  10;
  
  public static final int CODE_NO_KNX                      =  -1;
  
  /**
   * Climatic physical-device rows pad their group addresses with zeros up to this many slots, then
   * add two more values, so their payload is always 6 elements long.
   */
  private final int GROUP_SIZE_CLIMA = 4;
  
  /**
   * Passed as endTable so that a row is appended at the tail and the table is not re-sorted, which
   * keeps the positions of rows already in the table unchanged.
   */
  private static final boolean END_TABLE = true;
  /**
   * Set by generate before any ROM write. storeExternalCommand and storeScreenSaver read the touch
   * record from it, so they must not run before it is set.
   */
  private TouchCompiler touchCompiler = null;
  private int            tipoTouch;
  /**
   * One int[] per KNX descriptor. The vector order, not the id in slot 0, decides descriptor
   * position and offset order in the output.
   */
  private Vector<int[]>      knxTable = null;
  /**
   * Null until storeDescriptorDeviceKnx fills it. It holds one start location per row, in table
   * order, and storeKnxTable reads it.
   */
  private int []         knxOffsets = null;
  
  private final static Logger LOG = Logger.getLogger("TouchScreenLogger");
  
  /*************************************************************************
    costruttore della classe.
  *************************************************************************/
  public CompilerKnxTable(){
    // The table starts empty; generate writes nothing while it stays empty.
    knxTable = new Vector<int[]>();
  }
  private void storeSceneDescription(Vector<int[]> knxTable) throws Exception {
    // Scenes come from TouchInfoAll rather than from include calls, and the result is cast to a
    // vector of TouchInfoCompiler.
    addSceneGroupAddress(knxTable, (Vector<TouchInfoCompiler>)TouchInfoAll.getScenari());
  }
  

  /**
   * Collects scene rows in a separate vector, sorted and free of duplicates under the comparator,
   * and then appends them to knxTable. Provisional ids start at knxTable.size() plus the number
   * of rows already collected; each appended row gets its final id from its position in knxTable.
   */
  private void addSceneGroupAddress(Vector<int[]> knxTable,Vector<TouchInfoCompiler> scenari) throws Exception {
    try{
      // If either vector is null, nothing is added and no exception is raised.
      if (knxTable!=null && scenari!=null) {
        Vector<int[]> sceneGroupAddresses = new Vector<int[]>();
        int indexSceneGroupAddressesElement = 0;
        Enumeration<TouchInfoCompiler> enumScenari = scenari.elements();
        while( enumScenari.hasMoreElements() ){ 
          int[] sceneGroupAddressesElement = null;
          TouchInfoCompiler infoScenario = enumScenari.nextElement();
          // This list must be non-null because its size is read for packing. Any failure in the
          // loop reaches the caller only as the fixed-message Exception from the catch below.
          List<TouchInfoPhysicalAddress> physicalAddressesList = infoScenario.getScenePhysicalAddress();

          // add if the scene does not exist
          sceneGroupAddressesElement = packScene(sceneGroupAddressesElement, knxTable.size()+sceneGroupAddresses.size(), physicalAddressesList.size(), 
                                         infoScenario.getSceneGroupAddress(), infoScenario.getSceneIndex(), physicalAddressesList);
          if (sceneGroupAddressesElement!=null) {
            // The local vector is always sorted, so binarySearch works on it. compare ignores slot
            // 0, so two scenes with the same group address, index and physical addresses count as
            // one even though their provisional ids differ.
            indexSceneGroupAddressesElement = Collections.binarySearch(sceneGroupAddresses, sceneGroupAddressesElement, this);
            if (indexSceneGroupAddressesElement<0) {
              sceneGroupAddresses.add(sceneGroupAddressesElement);
              // get index from id
              indexSceneGroupAddressesElement = sceneGroupAddressesElement[0];
              // Re-sorting after every insertion keeps the next binarySearch valid. Without it,
              // duplicates could slip through.
              Collections.sort(sceneGroupAddresses, this);
            }
          }
        } // while
        // The scene rows go to the tail of knxTable. They are not merged into its sorted part.
        addSceneToKnxTable(sceneGroupAddresses, knxTable);
      } // null
    } catch(Exception e)  { throw new Exception("Error CompilerKnxTable.addSceneGroupAddress");  }
  }
  
  /************************************************************************
   * Scorre il vettore delle sceneGroupAddresses, e verifica se essa esiste
   * nel KNX_table. Se necessario viene aggiunto.
   **********************************************************************/
  private Vector addSceneToKnxTable (Vector sceneGroupAddresses, Vector knxTable){
    if( sceneGroupAddresses != null && sceneGroupAddresses.size () > 0 ){
      Enumeration sceneEnum = sceneGroupAddresses.elements();
      while (sceneEnum.hasMoreElements() ){
        int [] sceneElementCompare = (int [])sceneEnum.nextElement ();
        Enumeration knxEnum = knxTable.elements();
        boolean notFound=true;
        while( knxEnum.hasMoreElements() && notFound ){
          int [] knxElementCompare = (int[]) knxEnum.nextElement ();
          // Only slot 1 (code), slot 3 (scene group address) and slot 5 (scene index) are
          // compared. A scene already added through includeKnxScene with the same group address
          // and index therefore blocks this one, even if its physical address list differs.
          if(   (knxElementCompare[1]==sceneElementCompare[1])  // code
             && (knxElementCompare[3]==sceneElementCompare[3])  // address
             && (knxElementCompare[5]==sceneElementCompare[5])  // index
             ) {
            notFound=false;
          }
        }
        if(notFound) {
          // The provisional id is overwritten with the current size, the same rule includeKnx
          // uses, so each added row keeps a distinct id. The row is placed at the end and nothing
          // is re-sorted.
          sceneElementCompare[0] = knxTable.size();
          knxTable.add( knxTable.size(), sceneElementCompare );
        }
      }// while
    }// if
    // The same vector is returned as given; only the ids of the rows that were appended have been
    // rewritten.
    return sceneGroupAddresses;
  }// addSceneToKnxTable
	
  private void storeExternalCommand() throws Exception {
    // An external-command row is built only for touch records where isColorVTS8 holds.
    if (touchCompiler.getTouchRecord() != null && touchCompiler.getTouchRecord().isColorVTS8() ){
       TouchInfoCompiler info = new TouchInfoCompiler();
       // includeExternalCommand runs only when setReferenceValue returns true for the touch
       // record's reference. Otherwise no row is added.
       if (RecordUtility.setReferenceValue(info, touchCompiler.getTouchRecord().getObject().getReference())) {
          includeExternalCommand(info);
       }
    }
  }
	
  private void storeScreenSaver() throws Exception {
     if (    touchCompiler.getTouchRecord()!=null 
          && touchCompiler.getTouchRecord().canSetParamScreensaver() ) {
       // The screensaver is built with canSetGruppoScreensaver, which includeScreensaver later
       // reads through canSetGruppo.
       TouchScreensaver screensaver = new TouchScreensaver(touchCompiler.getTouchRecord().canSetGruppoScreensaver());
       if (RecordUtility.setReferenceValue (screensaver, touchCompiler.getTouchRecord().getObject().getReference()) ) {
         // The compiler info for the same reference supplies the physical device that
         // includeScreensaver may add for the temperature reading.
         TouchInfoCompiler info=TouchScreen.getInfoCompiler(touchCompiler.getTouchRecord().getObject().getReference());
         includeScreensaver(screensaver, info);
       }
  	}
	}
	
  /**
   * Stores the compiler and copies its touch type into tipoTouch.
   */
  private void initialize(TouchCompiler pTouchCompiler) {
    touchCompiler = pTouchCompiler;
    tipoTouch = touchCompiler.getTipoTouch();
  }
	
	/**********************************************************************//**
	 *
	 * @param info
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	public int includeKnxPhysicalDevice(TouchInfoCompiler info) throws Exception {
		// With endTable false the new row is sorted into the table, and a duplicate returns the id
		// of the existing row.
		return includeKnxPhysicalDevice(info, false);
	}
	

	/**********************************************************************//**
	 *
	 * @param info
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	public int includeKnxPhysicalDevice(TouchInfoCompiler info, boolean endTable) throws Exception {
		int[] knxTableElement = null;
		// Non-climatic info gets -1 for both values. packPhysicalDevice treats a device as
		// climatic only when both values are above 0, so -1 rules that case out.
		int addrByMe = info.isClima() ? info.getPhysicalAddressByMe() : -1;
		int zoneIndex = info.isClima() ? info.getClimaticZoneIndex() : -1;
	                   
		// Generic (GE) loads take their group addresses from getGroupAddressGEList and get a
		// packed word in place of a functional block index.
		boolean isCaricoGE = DeviceDescriptionRecord.isCaricoGE(info.getDeviceType());
		int functionalBlockIndex = info.getFunctionalBlockIndex();

		// caso dimmer RGB/bianco
		if (DeviceDescriptionRecord.isDimmerRGBWhite(info.getDeviceType())) {
			// For RGB/white dimmers the functional block index is forced to 1 for the RGB part and
			// to 0 for the white part, whatever getFunctionalBlockIndex returned.
			functionalBlockIndex = info.isDimmerRGB() ? 1 : 0;
		}
		
		// The current table size becomes the row id. It is used only if includeKnx finds no
		// identical row.
		knxTableElement = packPhysicalDevice(knxTableElement, knxTable.size(), info.getPhysicalAddress(), info.getDeviceType(), functionalBlockIndex,
				                                 isCaricoGE ? info.getGroupAddressGEList() : info.getGroupAddressList(), addrByMe, zoneIndex, isCaricoGE, info.getVersion());
		return includeKnx(knxTableElement, endTable);
	}
	
	
	/**********************************************************************//**
	 * ritorna l'indice dell'elemento aggiunto oppure l'indice dell'elemento gia' esistente con la stessa regola
	 *
	 * @param info
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	public int includeAudioZone(TouchInfoCompiler info) throws Exception {
		int[] knxTableElement = null;
		try {
			// Any packing failure is rethrown with the widget type and template id added to the
			// message.
			knxTableElement = packAudioZone(knxTableElement, knxTable.size(), info);
		} catch (Exception e) { throw new Exception("audioZone: exception coding widget " + info.getWidgetType() + " [template " + info.getIdTemplate() + "]: " + e.toString());	}
		return includeKnx(knxTableElement);
	}
	

	/**********************************************************************//**
	 * ritorna l'indice dell'elemento aggiunto oppure l'indice dell'elemento già esistente con la stessa regola
	 *
	 * @param info
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	public int includeAllarmClock(TouchInfoCompiler info) throws Exception {
		int[] knxTableElement = null;
		try {
			// The zone fields (address, index, area, line) are 0 unless info is an audio zone, and
			// the scene fields are 0 unless it is a scene, so one widget can fill either half.
			knxTableElement = packAllarmClock(knxTableElement, knxTable.size(), info.isAudioZone() ? info.getGroupAddress() : 0, info.isAudioZone() ? info.getZoneIndex() : 0,
																				info.isScene() ? info.getSceneGroupAddress() : 0, info.isScene() ? info.getSceneIndex() : 0,
			                                  info.isAudioZone() ? info.getZoneArea() : 0,      info.isAudioZone() ? info.getZoneLinea() : 0);
		} catch (Exception e) { throw new Exception("allarmClock: exception coding widget " + info.getWidgetType() + " [template " + info.getIdTemplate() + "]: " + e.toString()); }
		return includeKnx(knxTableElement);
	}
	
	
	/**********************************************************************//**
	 *
	 * @param info
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	public int includeEnergyControl(TouchInfoCompiler info) throws Exception {
		int[] knxTableElement = null;
		try {
			// Meters and pulse counters use the MGE group list; every other energy widget uses the
			// GE list.
			knxTableElement = packEnergyControl(knxTableElement, knxTable.size(), info.getPhysicalAddress(), info.getDeviceType(), info.getTipoImpiantoGE().getValue(), 
					                                (info.isMisuratore() || info.isContaimpulsi()) ? info.getGroupAddressMGEList() : info.getGroupAddressGEList(), info.getVersion());
		} catch (Exception e) { throw new Exception("EnergyControl: exception coding widget " + info.getWidgetType() + " [template " + info.getIdTemplate() + "]: " + e.toString()); }
		
		return includeKnx(knxTableElement);
	}
	
	
	/**********************************************************************//**
	 *
	 * @param info
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	public int includeVideo(TouchInfoCompiler info) throws Exception {
		int[] knxTableElement = null;
		try {
			// When info has no video, packVideo returns null and includeKnx returns -1 without
			// adding anything.
			knxTableElement = packVideo(knxTableElement, knxTable.size(), info.getVideo());
		} catch (Exception e) {	throw new Exception("Video: exception coding widget " + info.getWidgetType() + " [template " + info.getIdTemplate() + "]: " + e.toString()); }
		return includeKnx(knxTableElement);
	}
	
	
	/**********************************************************************//**
	 *
	 * @param info
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	public int includeProgram(TouchInfoCompiler info) throws Exception {
		int[] knxTableElement = null;
		try {
			// A null program gives a null row, so the result is -1 and the table is unchanged.
			knxTableElement = packProgram(knxTableElement, knxTable.size(), info.getProgram(), info.getIdCentraleByMe(), info.getPhysicalAddressByMe());
		} catch (Exception e) { throw new Exception("Program: exception coding widget " + info.getWidgetType() + " [template " + info.getIdTemplate() + "]: " + e.toString()); }
		return includeKnx(knxTableElement);
	}
	
	
	/**********************************************************************//**
	 * 
	 * @param info
	 * @throws Exception
	 **************************************************************************/
	public void includeExternalCommand(TouchInfoCompiler info) throws Exception {
		int[] knxTableElement = null;
		try {
			// External commands bypass includeKnx. They are neither deduplicated nor sorted, and
			// no id is returned. With an empty or null command list, packExternalCommand returns
			// null and nothing is added.
			knxTableElement = packExternalCommand(knxTableElement, knxTable.size(), info.getListCommand());
			if (knxTableElement != null) {
				knxTable.add(knxTable.size(), knxTableElement);
	    }
		} catch (Exception e) { throw new Exception("ExternalCommand: exception coding external command: " + e.toString()); }
	}
	

	/**********************************************************************//**
	 * 
	 * @param screensaver
	 * @param info
	 * @throws Exception
	 **************************************************************************/
	public void includeScreensaver(TouchScreensaver screensaver, TouchInfoCompiler info) throws Exception {
  	int[] knxTableElement = null;
  	try {
  		int knxClimaPosiz=0;
  		
  	  // The climatic device is included only when the screensaver shows temperature and its group
  	  // can be set. Otherwise knxClimaPosiz stays 0.
  	  if (  screensaver != null && screensaver.getTemperatura() && screensaver.canSetGruppo()) {
  			int knxId = includeKnxPhysicalDevice(info,END_TABLE);
  			// The device row goes to the tail, so its 1-based position stays valid as long as
  			// nothing re-sorts the table later. In storeDescriptorDeviceKnx this is the last step
  			// before offsets are laid out.
  			knxClimaPosiz = getNumberDeviceKnx(knxId);
  		}
  		// The id is taken after the optional device include, so it is the table size that includes
  		// that device row.
  		knxTableElement = packScreensaver(knxTableElement, knxTable.size(),screensaver, knxClimaPosiz);
      includeKnx( knxTableElement, END_TABLE);
  	} catch (Exception e) { throw new Exception("ScreenSaver: exception coding screensaver parameters: " + e.toString()); }
	}
	
	/**********************************************************************//**
	 *
	 * @param info
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	public int includeKnxScene(TouchInfoCompiler info) throws Exception {
		int[] knxTableElement = null;
		List<TouchInfoPhysicalAddress> physicalAddressesList = info.getScenePhysicalAddress();
		// physicalAddressesList must be non-null here because its size is read before packing.
		knxTableElement = packScene(knxTableElement, knxTable.size(), physicalAddressesList.size(), info.getSceneGroupAddress(), info.getSceneIndex(), physicalAddressesList);
		return includeKnx(knxTableElement);
	}


	/**********************************************************************//**
	 *
	 * @param info
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	public int includeKnxDatapoint(TouchInfoCompiler info) throws Exception {
		int[] knxTableElement = null;
		// The datapoint kind is chosen inside packDatapoint, not from info.
		knxTableElement = packDatapoint(knxTableElement, knxTable.size(), info);
		return includeKnx(knxTableElement);
	}


	/**********************************************************************//**
	 *
	 * @param knxTableElement
	 * @return int
	 **************************************************************************/
	public int includeKnx(int[] knxTableElement) {
		return includeKnx(knxTableElement, false);
	}


	/**********************************************************************//**
	 *
	 * @param knxTableElement
	 * @param endTable
	 * @return int
	 **************************************************************************/
	public int includeKnx(int[] knxTableElement, boolean endTable) {
		int indexKnxTableElement = -1;
		// A null row, from packers that return null for missing input, gives -1 and leaves the
		// table untouched.
		if (knxTableElement != null) {
			// binary search function requires the vector to be sorted
			indexKnxTableElement = Collections.binarySearch(knxTable, knxTableElement, this);
			// A non-negative search result is a position. It is converted to that row's id below,
			// so callers always get ids, not positions.
			if (indexKnxTableElement < 0) {
				// add if not exists
				knxTable.add(knxTableElement);
				// get index of inserted element (use id as ElementIndex)
				indexKnxTableElement = knxTableElement[0];
  			// con endTable l'elemento resta in coda, senza riordinare
				if (!endTable) Collections.sort(knxTable, this);
			}	else {
				// get index of existing element (use id as ElementIndex)
				indexKnxTableElement = knxTable.get(indexKnxTableElement)[0];
			}
		}
		// The result is a row id, not a position. getNumberDeviceKnx turns an id into the 1-based
		// position the output order uses.
		return indexKnxTableElement;
	}


	/**********************************************************************//**
	 * SCENE
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param nPhysicalAddress
	 * @param sceneGroupAddress
	 * @param sceneIndex
	 * @param physicalAddressesList
	 * @return int[]
	 **************************************************************************/
	private int[] packScene(int[] knxTableElement, int idKnx, int nPhysicalAddress, int sceneGroupAddress, int sceneIndex, List<TouchInfoPhysicalAddress> physicalAddressesList) {
		// Layout: id, CODE_SCN, count, scene group address, 0, scene index, then one physical
		// address per entry. For example, 2 physical addresses give a length of 8 with count 2.
		knxTableElement = new int[6 + nPhysicalAddress];
		int indexElement = 0;
		knxTableElement[indexElement++] = idKnx;
		knxTableElement[indexElement++] = CODE_SCN;
		knxTableElement[indexElement++] = nPhysicalAddress;
    knxTableElement[indexElement++] = sceneGroupAddress;
    knxTableElement[indexElement++] = 0; // for future use
    knxTableElement[indexElement++] = sceneIndex;
    
		// A null list leaves the trailing slots at 0, but only when nPhysicalAddress itself is not
		// larger than 0.
		if (physicalAddressesList != null) {
			for (TouchInfoPhysicalAddress infoPhysicalAddress: physicalAddressesList) {
				knxTableElement[indexElement++] = infoPhysicalAddress.getPhysicalAddress(); // "ScnPhyAddr";
			}
		}

		return knxTableElement;
	}


	/**********************************************************************//**
	 * SINGLE_PHYSICAL
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param physicalAddress
	 * @param deviceType
	 * @param functionalBlockIndex
	 * @param groupsAddressesList
	 * @return int[]
	 **************************************************************************/
	private int[] packPhysicalDevice(int[] knxTableElement, int idKnx, int physicalAddress, int deviceType, int functionalBlockIndex, 
			                             List<TouchInfoGroupAddress> groupsAddressesList, int addrByMe, int zoneIndex, boolean isCaricoGE, int version) {
		boolean clima=false;
		int nElements;
		// A GE row needs one extra slot, ahead of the group addresses, for the packed device word.
		if (isCaricoGE) { // generiche
			nElements = groupsAddressesList.size() + 1;
		}	else {
			// comandi climatici
			clima = addrByMe > 0 && zoneIndex > 0 && groupsAddressesList.size() <= GROUP_SIZE_CLIMA;
			// Example: with 3 group addresses, climaSize = 4 - 3 + 2 = 3 and nElements = 6. The
			// payload becomes g1, g2, g3, 0, addrByMe, zoneIndex.
			int climaSize = clima ? (GROUP_SIZE_CLIMA - groupsAddressesList.size() + 2) : 0;
			nElements = groupsAddressesList.size() + climaSize;
		}

		knxTableElement = new int[6+nElements];

		int indexElement = 0;
		knxTableElement[indexElement++] = idKnx;
		knxTableElement[indexElement++] = CODE_PHYSICAL_DEVICE;
		knxTableElement[indexElement++] = nElements;
		knxTableElement[indexElement++] = physicalAddress;
		knxTableElement[indexElement++] = deviceType;
		// GE rows store 0 in the functional block slot; the packed word below carries their
		// details instead.
		knxTableElement[indexElement++] = isCaricoGE ? 0 : functionalBlockIndex;
  
		// carichi generici
		if (isCaricoGE) {
			// Bits 0-7 hold the low byte of deviceType, bits 8-10 the FB77 group count, bits 11-13
			// the FB78 group count, and bit 14 the new-CC version flag. Example: type 0x1234,
			// counts 2 and 3, new version give 0x34 | 0x200 | 0x1800 | 0x4000 = 0x5A34.
			knxTableElement[indexElement++] =      (deviceType & 0x00FF )
			                               | (( (GEFb.FbCC.FB77.getnTotGroups() & 0x0007) <<  8) &  0x0700)
			                               | (( (GEFb.FbCC.FB78.getnTotGroups() & 0x0007) << 11) &  0x3800)
			                               | (( ((DeviceDescriptionRecord.isVersionNewCC(deviceType, version)?1:0) & 0x0001) << 14) & 0x4000   )
			                               ;
			for (TouchInfoGroupAddress infoGroupAddress: groupsAddressesList) {
				knxTableElement[indexElement++] = infoGroupAddress.getGroupAddress();
			}
		}	else {
			// group address
			for (TouchInfoGroupAddress infoGroupAddress: groupsAddressesList) {
				knxTableElement[indexElement++] = infoGroupAddress.getGroupAddress();
			}
			// caso climatici - offset e zoneIndex
			if (clima) {
				// completo array da 4 elementi per i climatici
				for (int nGroups = groupsAddressesList.size(); nGroups < GROUP_SIZE_CLIMA; nGroups++) knxTableElement[indexElement++] = 0;
				// memorizza addrByMe e zoneIndex come ultimi due elementi dopo quelli di group
				knxTableElement[indexElement++] = addrByMe;
				knxTableElement[indexElement++] = zoneIndex;
			}
		}
  	
		return knxTableElement;
	}


	/**********************************************************************//**
	 * AUDIO_ZONE
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param info
	 * @return int[]
	 * @throws Exception
	 **************************************************************************/
	private int[] packAudioZone(int[] knxTableElement, int idKnx, TouchInfoCompiler info) throws Exception {
		// Only these fields and the transmitter list feed the row; the list length sets its size.
		int groupAddress = info.getGroupAddress();
		int zoneIndex = info.getZoneIndex();
		int maxVolume = info.getMaxVol();
		TouchInfoAudioTx[] audioTxList = info.getAudioTxList();
	
		int groupOffset = info.getGroupAddressOffset();
		int area = info.getZoneArea();
		int line = info.getZoneLinea();
		info.getAudio();
    
		// The length is 8 + 3n for n transmitters, and the count slot holds 3n + 2, the number of
		// elements after slot 5. Example: n = 2 gives a length of 14 and a count of 8.
		knxTableElement = new int[7 + 3 * audioTxList.length + 1];
  	int indexElement = 0;
  	knxTableElement[indexElement++] = idKnx;
  	knxTableElement[indexElement++] = CODE_AUDIO_ZONE;
  	knxTableElement[indexElement++] = 1 + 3 * audioTxList.length + 1;

  	// A group address is stored minus 1, but 0 stays 0 instead of becoming -1. The transmitter
  	// addresses below follow the same rule.
  	knxTableElement[indexElement++] = groupAddress==0 ? 0 : groupAddress-1;  //AZonGA
  	knxTableElement[indexElement++] = 0; //riservato per uso futuro
  	knxTableElement[indexElement++] = zoneIndex;
  	knxTableElement[indexElement++] = (maxVolume & 0x7F) | ((area & 0x0F) << 12) | ((line & 0xF) << 8);
  	knxTableElement[indexElement++] = groupOffset;

  	// parameters of audio tx
  	for (int txIndex=0; txIndex<audioTxList.length; txIndex++) {
  		if (audioTxList[txIndex] != null) {
  			knxTableElement[indexElement++] = audioTxList[txIndex].getDeviceType(); //ATxDeviceType
  			knxTableElement[indexElement++] = audioTxList[txIndex].getGroupAddress()==0 ? 0 : audioTxList[txIndex].getGroupAddress()-1;   //ATxGA
  		}	else {
  			knxTableElement[indexElement++] = 0;
  			knxTableElement[indexElement++] = 0;
  		}
  	}
  	// audio tx physical address: ATxPhyAddr
  	for (int txIndex = 0; txIndex < audioTxList.length; txIndex++) {
  		if (audioTxList[txIndex] != null) {
  			knxTableElement[indexElement++] = audioTxList[txIndex].getPhysicalAddress();
  		} else {
  			knxTableElement[indexElement++] = 0;
  		}
  	}

		return knxTableElement;
	}
	

	/**********************************************************************//**
	 * ALLARM_CLOCK
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param zoneAddress
	 * @param zoneIndex
	 * @param sceneAddress
	 * @param sceneIndex
	 * @return int[]
	 **************************************************************************/
	private int[] packAllarmClock(int[] knxTableElement, int idKnx, int zoneAddress, int zoneIndex, int sceneAddress, int sceneIndex, int area, int line) {
		
		// Fixed length 8 with count 2. The payload is the scene address, 0, the scene index, a
		// packed zone word and the sound group address.
		knxTableElement = new int[8];
		int indexElement = 0;
		knxTableElement[indexElement++] = idKnx;
		knxTableElement[indexElement++] = CODE_ALLARM_CLOCK;
		knxTableElement[indexElement++] = 2;

  	knxTableElement[indexElement++] = sceneAddress; //SCReactAddr
  	knxTableElement[indexElement++] = 0;  //riservato per uso futuro
  	knxTableElement[indexElement++] = sceneIndex;
  	// The zone index takes bits 0-7 (8 bits, unlike the 7-bit volume of audio zones), the line
  	// bits 8-11 and the area bits 12-15.
  	knxTableElement[indexElement++] = (zoneIndex & 0xFF) | ((area & 0x0F) << 12) | ((line & 0xF) << 8);
  	// Stored minus 1, with 0 kept as 0, the same rule used for audio zone group addresses.
  	knxTableElement[indexElement++] = zoneAddress == 0 ? 0 : zoneAddress-1; //SNDGroupAddr
  	return knxTableElement;
	}
	
	
	/**********************************************************************//**
	 * ENERGY_CONTROL
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param physicalAddress
	 * @param deviceType
	 * @param tipoImpianto
	 * @param listAddrGE
	 * @return int[]
	 **************************************************************************/
	private int[] packEnergyControl(int[] knxTableElement, int idKnx, int physicalAddress, int deviceType, int tipoImpianto, 
			                            List<TouchInfoGroupAddress> listAddrGE, int version) {
		// An empty GE list gives a bare 6-slot header with count 0. Otherwise the payload is one
		// packed word plus the addresses, so 3 addresses give GESize 4 and a length of 10.
		int GESize = Utility.isEmpty(listAddrGE) ? 0 : listAddrGE.size() + 1;   
    knxTableElement = new int[6+GESize];
    int indexElement = 0;
    knxTableElement[indexElement++] = idKnx;
    knxTableElement[indexElement++] = CODE_ENERGY_CONTROL;
    knxTableElement[indexElement++] = GESize;
    knxTableElement[indexElement++] = physicalAddress;
    knxTableElement[indexElement++] = 0;     // riservato per uso futuro   //EC type
    // Only the low 4 bits of the plant type are kept.
    knxTableElement[indexElement++] = tipoImpianto & 0x000F;  //EnergyTypePlant
    if (GESize > 0) {
      // The same packed word as in packPhysicalDevice, so both row kinds encode GE devices in the
      // same way.
      knxTableElement[indexElement++] =      (deviceType & 0x00FF)
                                     | ((  (GEFb.FbCC.FB77.getnTotGroups() & 0x0007) << 8) &  0x0700)
                                     | (( ((GEFb.FbCC.FB78.getnTotGroups() & 0x0007) << 11) & 0x3800))
                                     | (( ((DeviceDescriptionRecord.isVersionNewCC(deviceType, version) ? 1 : 0) & 0x0001) << 14) & 0x4000   )   // version
                                     ;
      for (TouchInfoGroupAddress infoGroupAddress: listAddrGE ) {
    	  knxTableElement[indexElement++] = infoGroupAddress.getGroupAddress();
      }
    }
		return knxTableElement;
	}
	
	
	/**********************************************************************//**
	 * VIDEO
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param touchVideo
	 * @return int[]
	 **************************************************************************/
	private int[] packVideo(int[] knxTableElement, int idKnx, TouchVideo touchVideo) {
	  
    // A null video returns the null that was passed in, so includeVideo adds nothing.
    if (touchVideo != null) {
      knxTableElement = new int[11];

      int indexElement = 0;
      knxTableElement[indexElement++] = idKnx;
      knxTableElement[indexElement++] = CODE_VIDEO;
      knxTableElement[indexElement++] = 5;
      knxTableElement[indexElement++] = 0; //riservato per uso futuro   //GroupAddr
      knxTableElement[indexElement++] = 0; //riservato per uso futuro

      // The checks run in order. An F or AUX function wins over the TLC and INT flags, and a
      // function of any other kind falls through to those checks.
      if (touchVideo.isFunction() && touchVideo.getFunction()==TouchVideo.Function.FUNCTION_F) {
        knxTableElement[indexElement++] = 1;  
        knxTableElement[indexElement++] = touchVideo.getIdDest(); 
        knxTableElement[indexElement++] = touchVideo.getParam();
        knxTableElement[indexElement++] = 0; //riservato per uso futuro
        knxTableElement[indexElement++] = 0; //riservato per uso futuro
        knxTableElement[indexElement++] = 0; //riservato per uso futuro
      }	else if (touchVideo.isFunction() && touchVideo.getFunction()==TouchVideo.Function.FUNCTION_AUX) {
        knxTableElement[indexElement++] = 2;
        
        knxTableElement[indexElement++] = 0; //riservato per uso futuro
        knxTableElement[indexElement++] = touchVideo.getParam();
        knxTableElement[indexElement++] = 0; //riservato per uso futuro
        knxTableElement[indexElement++] = 0; //riservato per uso futuro
        knxTableElement[indexElement++] = 0; //riservato per uso futuro
				} else if (touchVideo.isTlc()) {
          knxTableElement[indexElement++] = 3;
          
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
          knxTableElement[indexElement++] = touchVideo.getIdTarga();
          knxTableElement[indexElement++] = touchVideo.getIndexTlc();
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
				} else if (touchVideo.isInt()) {
          knxTableElement[indexElement++] = 4;
					
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
          knxTableElement[indexElement++] = touchVideo.getIdCall();
				} else {
          // Unlike the other branches, this one also writes 0 into the selector slot, so all six
          // remaining slots (5 to 10) are zero.
          knxTableElement[indexElement++] = 0; //riservato per uso futuro	
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
          knxTableElement[indexElement++] = 0; //riservato per uso futuro
				}
    }

		return knxTableElement;
	}
	
	
	/**********************************************************************//**
	 * PROGRAM
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param recProgram
	 * @param idCentrale
	 * @param physicalAddress
	 * @return int[]
	 **************************************************************************/
	private int[] packProgram(int[] knxTableElement, int idKnx, LogicProgramRecord recProgram, int idCentrale, int physicalAddress) {
		// Without a program record the row stays null. The count slot is 0 because the row has no
		// payload after slot 5.
		if (recProgram != null){
			knxTableElement = new int[6];

			int indexElement = 0;
    
			knxTableElement[indexElement++] = idKnx;
			knxTableElement[indexElement++] = CODE_PROGRAM;
			knxTableElement[indexElement++] = 0; // riservato per uso futuro
			knxTableElement[indexElement++] = physicalAddress; //ProgPhyAddr
			knxTableElement[indexElement++] = 0; // riservato per uso futuro
			knxTableElement[indexElement++] = recProgram.getProgramIndex(); //ProgIndex
		}
		return knxTableElement;
	}
	
	
	/**********************************************************************//**
	 * EXTERNAL_COMMAND
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param listCommand
	 * @return int[]
	 **************************************************************************/
	private int[] packExternalCommand(int[] knxTableElement, int idKnx, List<ExternalCommandRecord> listCommand) throws Exception {
		// A null list is treated as empty, and an empty list returns null so that
		// includeExternalCommand adds nothing.
		int sizeCommand = listCommand != null ? listCommand.size() : 0;
		if (sizeCommand > 0){
			// Each command takes 3 slots, yet the count slot holds the number of commands, not the
			// number of slots. Example: 2 commands give a length of 12 and a count of 2.
			knxTableElement = new int[6 + sizeCommand * 3];

			int indexElement = 0;
    
			knxTableElement[indexElement++] = idKnx;
			knxTableElement[indexElement++] = CODE_EXTERNAL_COMMAND;
			knxTableElement[indexElement++] = sizeCommand;

			knxTableElement[indexElement++] = 0; // riservato
			knxTableElement[indexElement++] = 0;
			knxTableElement[indexElement++] = 0;
	  
			for (ExternalCommandRecord recCommand : listCommand) {
				// Each record's group address is overwritten from the setup record of its own
				// centrale before being read, so the records passed in are changed.
				recCommand.setGroupAddress(TouchInfoAll.getSetupRecord (recCommand.getIdCentraleByMe() ) );
				knxTableElement[indexElement++] = recCommand.getGroupAddress(); //GroupAddr
				knxTableElement[indexElement++] = recCommand.getCommand();//CommExeIndex
				knxTableElement[indexElement++] = recCommand.getExIndex();// Ex1Index
			}
		}

		return knxTableElement;
	}
	


	/**********************************************************************//**
	 * SCREEN_SAVER
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param screensaver
	 * @param knxClimaPosiz
	 * @return int[]
	 **************************************************************************/
	private int[] packScreensaver(int[] knxTableElement, int idKnx, TouchScreensaver screensaver , int knxClimaPosiz) throws Exception {

		// A null screensaver gives a null row; includeKnx then returns -1.
		if(screensaver!=null){
			knxTableElement = new int[9];
			int indexElement = 0;
			knxTableElement[indexElement++] = idKnx;
			knxTableElement[indexElement++] = CODE_SCREENSAVER;
			knxTableElement[indexElement++] = 3;
	      
			knxTableElement[indexElement++] = 0; // riservato per uso futuro
			knxTableElement[indexElement++] = 0; // riservato per uso futuro
			knxTableElement[indexElement++] = 0; // riservato per uso futuro
	      
			// Shift binds tighter than |, so each flag lands on its own bit: temperature bit 0,
			// power bit 1, production bit 2, self-consumption bit 3. Example: temperature and
			// production give 1 | 4 = 5.
			knxTableElement[indexElement++] = (screensaver.getTemperatura()   ? 1 : 0 ) |
			                                  (screensaver.getPotenza()       ? 1 : 0 ) << 1 |
			                                  (screensaver.getProduzione()    ? 1 : 0 ) << 2 |
			                                  (screensaver.getAutoconsumo()   ? 1 : 0 ) << 3;
			// This is the 1-based table position from includeScreensaver, or 0. The last slot of
			// the 9-slot row is never written and keeps Java's default 0.
			knxTableElement[indexElement++] = knxClimaPosiz; //GroupAddr
		}
		
		return knxTableElement;
	}
	

	/**********************************************************************//**
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param info
	 * @return int[]
	 * @throws Exception
	 **************************************************************************/
	private int[] packDatapoint(int[] knxTableElement, int idKnx, TouchInfoCompiler info) throws Exception {
  	// al momento viene prodotto solo il datapoint booleano
  	int tipoDatapoint = 1;
  
		switch (tipoDatapoint) {
		case 1:
			knxTableElement = packDatapointBoolean(knxTableElement, idKnx, info);
			break;
  
		case 2:
			knxTableElement = packDatapoint3bitControlled(knxTableElement, idKnx, info);
			break;
	
		case 3:
			knxTableElement = packDatapointBooleanSot(knxTableElement, idKnx, info);
			break;
  
		case 4:
			knxTableElement = packDatapointValore(knxTableElement, idKnx, info);
			break;
		
		case 5:
			knxTableElement = packDatapointSceneControl(knxTableElement, idKnx, info);
			break;
  
		default:
			break;
		}

		return knxTableElement;
	}
	

	/**********************************************************************//**
	 * recupera la codifica knx dato il codice in formato "fff.kkk"
	 *
	 * @param datapointId
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	private int getTipoDataPointCode(String datapointId) throws Exception {
		int result = -1;
		try { 
			// The parts before and after the first dot are parsed separately. A missing dot makes
			// substring throw, and that failure is reported below with the offending id.
			int msb =  Integer.valueOf(datapointId.substring(0, datapointId.indexOf(".")));
			int lsb =  Integer.valueOf(datapointId.substring(datapointId.indexOf(".")+1, datapointId.length()));
			// The major part is shifted 10 bits to the left and the minor part added. Example:
			// "1.001" gives 1 << 10 + 1 = 1025, and "9.001" gives 9217.
			result = (msb << 10) + lsb;

			// A negative result, for example from a negative major part, is rejected through the
			// same exception path as a parse failure.
			if (result<0) throw new Exception();
		} catch (Exception e) { throw new Exception("ERROR CompilerKnxTable.getTipoDataPointCode() for datapointId = " + datapointId);	}
		return result;
	}


	/**********************************************************************//**
	 * Datapoint booleano:
	 * BOOLEAN
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param info
	 * @return int[]
	 * @throws Exception
	 **************************************************************************/
	private int[] packDatapointBoolean(int[] knxTableElement, int idKnx, TouchInfoCompiler info) throws Exception {
		// Length 7 with count 1. The row holds the first group address, the value 1 in slot 4, 0,
		// and the fixed code for "1.001".
		knxTableElement = new int[7];

  	int indexElement = 0;
  	knxTableElement[indexElement++] = idKnx;
  	knxTableElement[indexElement++] = CODE_DTP;
  	knxTableElement[indexElement++] = 1;
  	knxTableElement[indexElement++] = getFirstGroupAddress(info);
  	knxTableElement[indexElement++] = 1;
  	knxTableElement[indexElement++] = 0; // riservato per uso futuro
  	knxTableElement[indexElement++] = getTipoDataPointCode("1.001");

		return knxTableElement;
	}
	

	/**********************************************************************//**
	 *
	 * @param info
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	private int getFirstGroupAddress(TouchInfoCompiler info) throws Exception {
		return getGroupAddress(info, 0);
	}
	

	/**********************************************************************//**
	 *
	 * @param info
	 * @param index
	 * @return int
	 * @throws Exception
	 **************************************************************************/
	private int getGroupAddress(TouchInfoCompiler info, int index) throws Exception {
		int groupAddress = 0;
		// Returns 0 when info is null or the index lies outside 0 to getGroupAddressSize() - 1, so
		// packers fill missing addresses with 0 instead of failing.
		if ((info != null) && (index >=0 && index < info.getGroupAddressSize())) {
			groupAddress = info.getGroupAddressList().get(index).getGroupAddress();
		}
		return groupAddress;
	}


	/**********************************************************************//**
	 * Datapoint booleno sotto controllo di un altro attuatore knx:
	 * BOOLEAN_SOT
	 * SOT_GA - SOT_GA
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param info
	 * @return int[]
	 * @throws Exception
	 **************************************************************************/
	private int[] packDatapointBooleanSot(int[] knxTableElement, int idKnx, TouchInfoCompiler info) throws Exception {
		knxTableElement = new int[7];

		int indexElement = 0;
		knxTableElement[indexElement++] = idKnx;
		knxTableElement[indexElement++] = CODE_DTP;
		knxTableElement[indexElement++] = 1;
		knxTableElement[indexElement++] = getFirstGroupAddress(info);
		// This is the same layout as the boolean datapoint, but slot 4 holds 2 and the datapoint
		// code comes from info's KnxValue instead of being fixed.
		knxTableElement[indexElement++] = 2;
		knxTableElement[indexElement++] = 0; // riservato per uso futuro
		knxTableElement[indexElement++] = getTipoDataPointCode(info.getKnxValue().getDatapointId());

		return knxTableElement;
	}
	

	/**********************************************************************//**
	 * Datapoint comando di sceneria:
	 * SCENE_CONTROL
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param info
	 * @return int[]
	 * @throws Exception
	 **************************************************************************/
	private int[] packDatapointSceneControl(int[] knxTableElement, int idKnx, TouchInfoCompiler info) throws Exception {
		knxTableElement = new int[7];

  	int indexElement = 0;
  	knxTableElement[indexElement++] = idKnx;
  	knxTableElement[indexElement++] = CODE_DTP;
  	knxTableElement[indexElement++] = 1;
  	knxTableElement[indexElement++] = getFirstGroupAddress(info);
  	// Slot 4 holds 0 for scene control. Apart from that, the layout matches the SOT variant.
  	knxTableElement[indexElement++] = 0;
  	knxTableElement[indexElement++] = 0; // riservato per uso futuro
  	knxTableElement[indexElement++] = getTipoDataPointCode(info.getKnxValue().getDatapointId());

		return knxTableElement;
	}
	

	/**********************************************************************//**
	 * Datapoint comando controllato da 3 bit
	 * 3BIT_CONTROLLED
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param info
	 * @return int[]
	 * @throws Exception
	 **************************************************************************/
	private int[] packDatapoint3bitControlled(int[] knxTableElement, int idKnx, TouchInfoCompiler info) throws Exception {
		// One slot longer than the boolean layout: count 2, with the second group address placed
		// after the datapoint code.
		knxTableElement = new int[8];

  	int indexElement = 0;
  	knxTableElement[indexElement++] = idKnx;
  	knxTableElement[indexElement++] = CODE_DTP;
  	knxTableElement[indexElement++] = 2;
  	knxTableElement[indexElement++] = getFirstGroupAddress(info);
  	knxTableElement[indexElement++] = 1;
  	knxTableElement[indexElement++] = 0; // riservato per uso futuro
  	knxTableElement[indexElement++] = getTipoDataPointCode(info.getKnxValue().getDatapointId());     //DTPType 1 element
  	// The second group address becomes 0 when info has fewer than two.
  	knxTableElement[indexElement++] = getGroupAddress(info, 1);  //Group Value element 1

		return knxTableElement;
	}
	

	/**********************************************************************//**
	 * Datapoint valore:
	 * VALORE
	 *
	 * @param knxTableElement
	 * @param idKnx
	 * @param info
	 * @return int[]
	 * @throws Exception
	 **************************************************************************/
	private int[] packDatapointValore(int[] knxTableElement, int idKnx, TouchInfoCompiler info) throws Exception {
		// Length 13 with count 7: the datapoint code followed by six KnxValue parameters.
		knxTableElement = new int[13];

  	int indexElement = 0;
  	knxTableElement[indexElement++] = idKnx;
  	knxTableElement[indexElement++] = CODE_DTP;
  	knxTableElement[indexElement++] = 7;
  	knxTableElement[indexElement++] = getFirstGroupAddress(info);
  	knxTableElement[indexElement++] = 4;

  	knxTableElement[indexElement++] = 0; // riservato per uso futuro
  	knxTableElement[indexElement++] = getTipoDataPointCode(info.getKnxValue().getDatapointId());
  	KnxValue datapoint = info.getKnxValue();
  	knxTableElement[indexElement++] = datapoint.getNCampioni();
  	// The unit, conversion and scaling codes are strings parsed as ints here, so a non-numeric
  	// value throws NumberFormatException.
  	knxTableElement[indexElement++] = Integer.parseInt(datapoint.getUmCod());
  	knxTableElement[indexElement++] = Integer.parseInt(datapoint.getConvCod());
  	knxTableElement[indexElement++] = Integer.parseInt(datapoint.getScalCod());
  	knxTableElement[indexElement++] = datapoint.getTempoPolling();
  	knxTableElement[indexElement++] = datapoint.getNDecimali();

		return knxTableElement;
	}


	//**********************************************************************//
	//* method
	//**********************************************************************//
  
	public void generate(TouchCompiler pTouchCompiler, JProgressBar pb) throws Exception {
		// generate sets touchCompiler itself and does not call initialize, so tipoTouch is not
		// updated by this path.
		touchCompiler = pTouchCompiler;
    try {
    	// With an empty table nothing is written at all, not even the scene, external-command or
    	// screensaver rows, because those are only appended inside storeDescriptorDeviceKnx.
    	if(knxTable.size()>0)	{
        touchCompiler.printRomSizeInit();
        // creazione parti comuni nelle due tabelle / main
        storeDescriptorDeviceKnx(pb);
        // This must follow storeDescriptorDeviceKnx, which fills knxOffsets and adds the last rows
        // that this step counts and indexes.
        storeKnxTable(pb);
        touchCompiler.printRomSize("knxTable.size() = "+knxTable.size());
      }
    } catch (Exception e) { throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorKnxTableGenerate", new Object[] {e.getMessage()}));  }
	}
	
	
	/*************************************************************************
	 * creazione parti comuni
  *************************************************************************/
	private void storeDescriptorDeviceKnx(JProgressBar pb) throws Exception { 
    int incrpb = 0;

		// These three steps append rows at the tail without re-sorting, so they must run before
		// the offsets array is sized.
		storeSceneDescription(knxTable);
		storeExternalCommand();
		storeScreenSaver();
		
		// The array is sized only now, after all appends, so it has exactly one entry per row that
		// gets a descriptor.
		knxOffsets = new int[knxTable.size()];
		for (int indexKnxDevice = 0; indexKnxDevice < knxTable.size(); indexKnxDevice++) {
    	// The shared free location is read before this row's values are written, so each entry is
    	// the start of that row's descriptor.
    	knxOffsets[indexKnxDevice] = TouchCompiler.deviceRomNextFreeLocation;
    	// 0xtok + 0xoffset + Address + device type + active functionals block + list of Group Address
    	int[] knxDevice = knxTable.get(indexKnxDevice);
    	// Starting at 1 keeps the id in slot 0 out of the descriptor. After slots 1 to 5, every
    	// remaining value goes through allocRomCardinal16.
    	int infoIndex = 1;
    	touchCompiler.allocRomCardinal8(knxDevice[infoIndex++]); 	   	                                   // 0xtok 0xkey o 0xvalue o 0xsceneDevice
    	touchCompiler.allocRomCardinal8(knxDevice[infoIndex++]);      	 	                                 // 0xoffset
    	touchCompiler.allocRomCardinal16(knxDevice[infoIndex++]);         	                               // Address
    	touchCompiler.allocRomCardinal8(knxDevice[infoIndex++]);          	                               // device type
    	touchCompiler.allocRomCardinal8(knxDevice[infoIndex++]);           	                              // active functionals block
    	while (infoIndex < knxDevice.length) touchCompiler.allocRomCardinal16(knxDevice[infoIndex++]);    // list of Group Address 
    
    	// One step is taken at every (size / 5)-th row, or at every row when there are fewer than
    	// 5, and never more than 5 in total. Example: with 12 rows, size / 5 = 2, so steps fall at
    	// rows 0, 2, 4, 6 and 8.
    	if(      (pb!=null) 
    		   &&( incrpb<5)
            && (    knxTable.size()/5 == 0 
                  || indexKnxDevice%(knxTable.size()/5)==0) )	{
        	pb.setValue(pb.getValue() + 1);
        	incrpb+=1;
        }
		}
		// Tops up the missing steps so this phase always advances the bar by exactly 5. Example: 3
		// rows give 3 steps in the loop and 2 here.
		if( (pb!=null) && incrpb<5 ) pb.setValue(pb.getValue()+5-incrpb);
	}
	
	
	/**********************************************************************//**
	 * 
	 * @param pb
	 * @throws Exception
	 **************************************************************************/
	private void storeKnxTable(JProgressBar pb) throws Exception {
		// Alignment comes before the header, so the table starts at an aligned location and after
		// every descriptor written above.
		touchCompiler.alignDeviceRomNextFreeLocation();
		touchCompiler.setTableDisplacement(36);

		// number of knx device
		touchCompiler.allocRomCardinal16(knxTable.size());
		// free indexes
		touchCompiler.allocRomCardinal16(0);
		// offset of the descriptor of each KNX device
		for (int indexKnxDevice = 0; indexKnxDevice < knxOffsets.length; indexKnxDevice++) touchCompiler.allocRomCardinal32(knxOffsets[indexKnxDevice]);

		// The bar advances by one more step for this phase.
		if (pb!=null) pb.setValue(pb.getValue()+1);
	}
	
	
	/*************************************************************************
	 * ritorna la posizione (a partire da 1) del device knx con l'id dato
	*************************************************************************/  
	public int getNumberDeviceKnx (int idKnx) throws Exception{
		int result=-1;
		int indexKnx=0;
		// The search stops at the first row whose slot 0 equals idKnx and returns its position
		// plus 1. Example: an id found at index 4 gives 5.
		while( result<=0 && indexKnx<knxTable.size() ) {
			result = knxTable.get (indexKnx)[0]==idKnx ? indexKnx + 1 : -1;
			indexKnx++;
		}
		// An id that is in no row raises an exception instead of returning a sentinel.
		if (result<=0) throw new Exception("CompilerKnxTable.getNumberDeviceKnx(): knx device not found!");
		return result;
	}
	
	
	//**********************************************************************//
	//* compare 
	//**********************************************************************//
	/**********************************************************************//**
	 *
	 * @param o1
	 * @param o2
	 * @return int
	 **************************************************************************/
	public int compare(Object o1, Object o2) {
		// -2 marks that one of the arrays is empty; in that case only the lengths decide below.
		int result = -2;
		int[] knxDevice1 = (int[])o1;
		int[] knxDevice2 = (int[])o2;

		if ((knxDevice1.length > 0) && (knxDevice2.length > 0)) {
			int index1 = knxDevice1.length - 1;
			int index2 = knxDevice2.length - 1;
			// Elements are compared from the last one backwards and stop before index 0, so the id
			// never takes part. Example: rows ending in 20 and 30 give -1. Rows that differ only
			// in their ids give 0.
			for (result = 0; (result == 0) && (index1 > 0) && (index2 > 0); ) {
				int el2 = knxDevice2[index2--];
				int el1 = knxDevice1[index1--];
				result = el1 == el2 ? 0 : el1 < el2 ? -1 : 1;
			}
		}

		// if some subelements have different size, those with greatest size will result greatest
		if ((result == -2) || (result == 0 && knxDevice1.length != knxDevice2.length)) {
			// When all compared tail elements match, the longer array ranks higher. Two arrays of
			// equal length with no difference outside the id give 0.
			result = (knxDevice1.length == knxDevice2.length)?0:(knxDevice1.length < knxDevice2.length)?-1:1;
		}

		return result;
	}
	

	/**********************************************************************//**
	 *
	 * @param obj
	 * @return boolean
	 **************************************************************************/
	@Override
	public boolean equals(Object obj) {
		return compare(this, obj)==0;
	}


	//**********************************************************************//
	//* print
	//**********************************************************************//
	private void printKnxTable() {
		// Each logged line starts with the row's position in the table, followed by all of its
		// values, the id in slot 0 included.
		Utility.logInfo(" >> knxTable");
		String rowString = "";
		for (int i=0; i < knxTable.size(); i++){
			rowString = "    " + i + ".  ";
			for (int j=0; j<knxTable.get(i).length; j++){
		  	rowString = rowString + knxTable.get(i)[j] + "  ";
			}
			Utility.logInfo(rowString);
		}
	}

}
