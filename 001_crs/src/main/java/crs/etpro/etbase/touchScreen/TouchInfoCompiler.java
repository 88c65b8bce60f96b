package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.AudioZoneRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ClimaticZoneRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ExternalCommandRecord;
import crs.etpro.etbase.sistemi.record.GETipoImpianto;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.IRecordReference;
import crs.etpro.etbase.sistemi.record.IRecordReferenceList;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for compiling properties table using information from setup configuration Database.
 * All data are relative to a specific device of a specific system 
 * that could be addressed as ids selected from interrogation of Database.
 */
public class TouchInfoCompiler implements IGenericRecord, IRecordReferenceList {
	/**
	 * Sentinel for "not set"; every lazy getter below tests against it before going to the
	 * database.
	 */
	private static final int INVALID_ID = -1;
	/**
	 * Fixed number of audio transmitter slots; valid channel numbers are 0 to 3.
	 */
	private static final int MAX_AUDIO_TX = 4;
	
	// id devices
	private int idWidgetType = INVALID_ID;
	private int idTemplate = INVALID_ID;
	private int idCentraleByMe = INVALID_ID;
	private int groupIndex     = INVALID_ID;
	/**
	 * 0 means "not loaded yet", not "-1", so getGroupAddress treats a stored 0 as missing and
	 * reads again.
	 */
	private int groupAddress   = 0;
	
	// foreign table fields
	public int idIcon = INVALID_ID;
	  
	//for group info catalog
	private String   groupDescription   = null;	
	// for template piastra
	private int		 idPagina           = INVALID_ID;
	// for Scene info catalog
	private int      sceneIndex       = 0; 
	private int      sceneGroupAddress = 0;
	/**
	 * Holds each address at most once when filled through addScenePhysicalAddress.
	 */
	private List<TouchInfoPhysicalAddress> vScenePhysicalAddress = new ArrayList<TouchInfoPhysicalAddress>();  
	// for Channel info for template sottofondo
	private int      channelInfo = 0;
	// for device info cuscinetti
	private int      physicalAddress = 0;
	private int      functionalBlockIndex  = 0;
	private int      deviceType = 0;
	/**
	 * A negative version makes getVersion reload device data even when deviceType is already
	 * known.
	 */
	private int      version = INVALID_ID;
	// for ids nextGroup, previousGroup
	private List<TouchInfoGroupAddress> vGroupAddress = new ArrayList<TouchInfoGroupAddress>();
	
	// for GE
	private List<TouchInfoGroupAddress> listGroupAddressGE = new ArrayList<TouchInfoGroupAddress>();
	
	// for cucinetto n junction
	public List<ChannelDescriptionRecord> vChannel     = new ArrayList<ChannelDescriptionRecord>();
	
	// for cucinetto command
	public List<ExternalCommandRecord> listCommand = null;
	
	// for audio piastra
	private TouchInfoAudioTx[] audioTxList = null;

	// groupPosiz for sort
	public int	groupPosiz = 0;

	// zoneIndex
	private int      zoneIndex = -1;

	// soundsystem parzializzazione
	public int idParzializzazione = INVALID_ID;

	// soundsystem audio zone
	private int maxVol = 0;
	private int chActive = 0;
	
	// tipo impianto per i GE
	private GETipoImpianto tipoImpiantoGE = GETipoImpianto.NONE;
	 
	// data from database
	private boolean isCentrale = false;
	private boolean isScene = false;
	private boolean isChannel = false;
	private boolean isDevice = false;
	private boolean isParzializzazione = false;
	private boolean isAudioZone = false;
	private boolean isSveglia = false;
	private boolean isClima = false;
	
	// data from iknx object or cache
	private KnxValue    knxValue = null;
	
	// video data
	private TouchVideo touchVideo = null;
	// audio data
	private TouchAudio touchAudio = null;
	// program data
	private LogicProgramRecord recProgram = null;

	/**
	 * @param value the idWidgetType to set
	 */
	public void setWidgetType(int value) {
		this.idWidgetType = value;
	}
	/**
	 * @return the idWidgetType
	 */
	public int getWidgetType() {
		return idWidgetType;
	}
	/**
	 * @return the idTemplate
	 */
	public int getIdTemplate() {
		return idTemplate;
	}
	/**
	 * @return the idCentraleByMe
	 */
	public int getIdCentraleByMe() {
		return idCentraleByMe;
	}
	/**
	 * @param value the idCentraleByMe to set
	 */
	public void setIdCentraleByMe(int value) {
		this.idCentraleByMe = value;
	}	
	/**
	 * @return the idPagina
	 */
	public int getIdPagina() {
		return idPagina;
	}
	  
	//////////////////////////////////
	// methods for iknx cache
	//////////////////////////////////  
	/**
	 * Set value to this properties table
	 * @param recChannel channel description
	 */
	public void setValue(ChannelDescriptionRecord recChannel) {
		if (recChannel != null) {
			groupIndex = recChannel.getGroupIndex();
			channelInfo = recChannel.getChannelInfo();
			physicalAddress = recChannel.getPhysicalAddress();
			functionalBlockIndex = recChannel.getFunctionalBlockIndex();
			isChannel = true;
		}
	}
	/**
	 * Set value to this properties table
	 * @param recGroup group description
	 */
	public void setValue(GroupDescriptionRecord recGroup) {
		if (recGroup != null) {
			groupIndex = recGroup.getGroupIndex();
		}
	}
	/**
	 * Set value to this properties table
	 * @param recDevice device description
	 */
	public void setValue(DeviceDescriptionRecord recDevice) {
		if (recDevice != null) {
			physicalAddress = recDevice.getPhysicalAddress();
			deviceType = recDevice.getDeviceType();
			version = recDevice.getVersion();
			isDevice = true;
		}
	}
	/**
	 * Set value to this properties table
	 * @param dispositivo device description
	 */
	public void setValue(TouchDispositivo dispositivo) {
		if (dispositivo != null) {
			deviceType  = dispositivo.getDeviceType();
			idIcon = dispositivo.getIdIcon();
		}
	}
	/**
	 * Set value to this properties table
	 * @param recScene scene description
	 */
	public void setValue(SceneDescriptionRecord recScene) {
		if (recScene != null) {
			sceneGroupAddress = recScene.getSceneGroupAddress();
			sceneIndex = recScene.getSceneIndex();
			isScene = true;
		}
	}
	/**
	 * Set value to this properties table
	 * @param recTemplate template description
	 */
	public void setValue(TouchTemplateRecord recTemplate) {
		if (recTemplate != null) {
			idTemplate = recTemplate.getIdTemplate();
		}
	}
	/**
	 * Set value to this properties table
	 * @param recCentrale centrale description
	 */
	public void setValue(ByMeCentraleRecord recCentrale) {
		if (recCentrale != null) {
			idCentraleByMe = recCentrale.getIdCentraleByMe();
			isCentrale = true;
		}
	}	
	/**
	 * Set value to this properties table
	 * @param recPagina pagina description
	 */
	public void setValue(TouchPagineRecord recPagina) {
		if (recPagina != null) {
			idPagina = recPagina.getIdPagina();   
		}
	}		
	/**
	 * Set value to this properties table
	 * @param recParzializzazione parzializzazione description
	 */
	public void setValue(ParzializzazioneRecord recParzializzazione) {
		if (recParzializzazione != null) {
			idParzializzazione = recParzializzazione.getIdParzializzazione();
			isParzializzazione = true;
		}
	}
	/**
	 * Set value to this properties table
	 * @param recAudioZone audio zone description
	 */
	public void setValue(AudioZoneRecord recAudioZone) {
		if (recAudioZone != null) {
			zoneIndex = recAudioZone.getZoneIndex();
			maxVol = recAudioZone.getMaxVol();
			chActive = recAudioZone.getChActive();
			isAudioZone = true;
		}
	}
	/**
	 * Set value to this properties table
	 * @param touchSveglia sveglia description
	 */
	public void setValue(TouchSveglia touchSveglia) {
		if (touchSveglia != null) {
			isSveglia = true;
		}
	}
	/**
	 * Set value to this properties table
	 * @param video video description
	 */
	public void setValue(TouchVideo video) throws Exception {	
		if (video != null) {
			touchVideo = new TouchVideo();
			RecordUtility.copyRecord(video, touchVideo);
		}
	}      
	/**
	 * Set audio to this properties table
	 * @param audio audio description
	 */
	public void setValue(TouchAudio audio) throws Exception {	
		if (audio != null) {
			touchAudio = new TouchAudio();
			RecordUtility.copyRecord(audio, touchAudio);
		}
	}      
	
	/**
	 * Set value to this properties table
	 * @param gruppo gruppo description
	 */
	public void setValue(TouchGruppoByMe gruppo) throws Exception {	
		if (gruppo != null) {  
			// Uses the current groupIndex, so the group record must be applied before this one.
			// INVALID_ID as position appends to the end.
			addGroupAddress(getGroupIndex(), gruppo.getGroupAddress(), INVALID_ID);
		}
	}
	/**
	 * Set program to this properties table
	 * @param recProgram program description
	 */
	public void setValue(LogicProgramRecord recProgram) throws Exception {	
		if (recProgram != null) {
			this.recProgram = new LogicProgramRecord();
			RecordUtility.copyRecord(recProgram, this.recProgram);
		}
	}  		    		  
	
	//////////////////////////////////
	// Methods for get properties
	//////////////////////////////////  
	/**
	 * @return sceneIndex
	 */
	public int getSceneIndex() {
		return sceneIndex;
	}
	/**
	 * @return sceneGroupAddress
	 */
	public int getSceneGroupAddress() {
		return sceneGroupAddress;
	}
	/**
	 * @return physicalAddress
	 */
	public int getPhysicalAddress() {
		return physicalAddress;
	}
	/**
	 * @return functionalBlockIndex
	 */
	public int getFunctionalBlockIndex() {
		return functionalBlockIndex;
	}
	/**
	 * @return Returns the channelInfo.
	 */
	public int getChannelInfo() {
		return channelInfo;
	}
	/**
	 * @return groupIndex
	 */
	public int getGroupIndex() {
		return groupIndex;
	}
	/**
	 * @return the idIcon
	 */
	public int getIdIcon() {
		return idIcon;
	}
	/**
	 * @param id the idIcon to set
	 */
	public void setIdIcon(int id) {
		this.idIcon = id;
	}
	/**
	 * @return the groupDescription
	 */
	public String getGroupDescription() throws Exception {
		// The description is read only once both the centrale and the group index are known; until
		// then this returns null.
		if (groupDescription == null && getIdCentraleByMe() != INVALID_ID && getGroupIndex() != INVALID_ID) {
			TouchInfoAll.readGroupDescription(this);
		}
		return groupDescription;
	}
	/**
	 * @param description the groupDescription to set
	 */
	public void setGroupDescription(String description) {
		this.groupDescription = description;
	}  
   /**
	* @return offset of group address numbering of centrale
	*/
	public int getGroupAddressOffset() throws Exception {
		int groupOffset = 0;
		if (getIdCentraleByMe() != INVALID_ID) {
			groupOffset = TouchInfoAll.getSetupRecord(getIdCentraleByMe()).getGroupAddressOffset();
		}
		return groupOffset;	
	}	
	/**
	 * @return groupAddress
	 */
	public int getGroupAddress() throws Exception {
		// A real group address of 0 cannot be cached and is re-read on every call.
		if (groupAddress == 0 && getIdCentraleByMe() != INVALID_ID && getGroupIndex() != INVALID_ID) {
			setGroupAddress(TouchInfoAll.readGroupAddress(getIdCentraleByMe(), getGroupIndex()));
		}
		return groupAddress;
	}
	/**
	 * @param addr the groupAddress to set
	 */
	public void setGroupAddress(int addr) {
		this.groupAddress = addr;
	}
	/**
	 * @return the groupPosiz
	 */
	public int getGroupPosiz() {
		return groupPosiz;
	}
	/**
	 * @param posiz the groupPosiz to set
	 */
	public void setGroupPosiz(int posiz) {
		this.groupPosiz = posiz;
	}	
	
	/**
	 * @return physical address centrale
	 */
	public int getPhysicalAddressByMe() throws Exception {
		  int addr = INVALID_ID;
		  if (getIdCentraleByMe() != INVALID_ID) {
			  addr = TouchInfoAll.getSetupRecord(getIdCentraleByMe()).getPhysicalAddress();
		  }
		  return addr;
	}  
	
	/**
	 * @return climaticZoneIndex
	 */
	public int getClimaticZoneIndex() throws Exception {
		ClimaticZoneRecord recZone = null;
		if (getIdCentraleByMe() != INVALID_ID && getGroupIndex() != INVALID_ID) {
			recZone = TouchInfoAll.getClimaticZoneRecord(getIdCentraleByMe(), getGroupIndex());
		}
		// INVALID_ID is returned both when ids are missing and when no zone record exists.
		return (recZone != null ? recZone.getZoneIndex() : INVALID_ID);
	}    
	
	  /**
	   * @return deviceType
	   */
	  public int getDeviceType() throws Exception {
		  // A deviceType of 0 counts as unknown, so a stored 0 triggers a read each time.
		  if (deviceType == 0 && getIdCentraleByMe() != INVALID_ID) {
			  TouchInfoAll.readDeviceType(this);
		  }
		  return deviceType;
	  }
	  /**
	   * @return version
	   */
	  public int getVersion() throws Exception {
		  // Reloads if either value is still unset, because one read fills both deviceType and
		  // version.
		  if ((deviceType == 0 || version < 0) && getIdCentraleByMe() != INVALID_ID) {
			TouchInfoAll.readDeviceType(this);
		}
		  return version;
	  } 	  
	  
    /**
     * @return idParzializzazione
     */
    public int getIdParzializzazione() {
    	return idParzializzazione;
    }      
    
    /**
     * @return the zoneIndex
     */
    public int getZoneIndex() {
    	return zoneIndex;
    }
    /**
     * @return the maxVol
     */
    public int getMaxVol() {
    	return maxVol;
    }
    /**
     * @return the chActive
     */
    public int getChActive() {
    	return chActive;
    }
    
    /**
     * @return area zona
     */
    public int getZoneArea() throws Exception {
    	int area = 0;
    	// Only the first transmitter with a non-zero physical address is used; with no list or no
    	// such transmitter the area is 0.
    	TouchInfoAudioTx[] txList = getAudioTxList();
        if (txList != null) {
            for (TouchInfoAudioTx tx : txList) {
            	if (tx.getPhysicalAddress() != 0) {
            		// Bits 12-15 of the address; for 0x1203 this gives 1.
            		area = ((tx.getPhysicalAddress() >> 12) & 0x0F);
            		break;
            	}
            }
        }
    	return area;
    }        
    
    /**
     * @return linea zona
     */
    public int getZoneLinea() throws Exception {
    	int linea = 0;
    	TouchInfoAudioTx[] txList = getAudioTxList();
        if (txList != null) {
            for (TouchInfoAudioTx tx : txList) {
            	if (tx.getPhysicalAddress() != 0) {
            		// Bits 8-11 of the address; for 0x1203 this gives 2.
            		linea = ((tx.getPhysicalAddress() >> 8) & 0x0F);
            		break;
            	}
            }
        }
    	return linea;
    } 
    
	 /**
		  * @return true if with fancoil
		  */
	
		 public boolean withFancoil() throws Exception {
		  // Compares the lazily loaded device type, so this may read the database.
		  return (getDeviceType() == DeviceDescriptionRecord.TERMOSTATO_FANCOIL_TYPE);
	}	  
	  
	  /**
	   * @param address address to check
	   */
	  public void addScenePhysicalAddress(int address) {
		  // Linear scan keeps the list free of duplicates; cost grows with the list size.
		  boolean found = false;
		  for (TouchInfoPhysicalAddress recAddress: vScenePhysicalAddress) {
			  if (address == recAddress.getPhysicalAddress()) {
				  found = true;
				  break;
			  }
		  }
		  if (!found) {
			  vScenePhysicalAddress.add(new TouchInfoPhysicalAddress(address));
		  }
	  }
	    /**
	     * @return the vScenePhysicalAddress
	     */
	    public List<TouchInfoPhysicalAddress> getScenePhysicalAddress() throws Exception {
		  // An empty list is taken as "not loaded", so a scene with no addresses is read again on
		  // every call.
		  if (vScenePhysicalAddress.isEmpty()) {
			  TouchInfoAll.readScenePhysicalAddress(this);
		  }
			return vScenePhysicalAddress;
	  	}

		/**
	     * @param index row
	     * @param address address to add
	     * @param posiz position
	     */
	    public void addGroupAddress(int index, int address, int posiz) {
	    	  int size = vGroupAddress.size();
	    	  // A position outside 0..size-1 (including INVALID_ID) appends; for size 3, position
	    	  // 5 adds at index 3.
	    	  vGroupAddress.add((posiz >= 0 && posiz < size ? posiz : size), new TouchInfoGroupAddress(index, address));
	    }	
	    /**
	     * @param info properties to be added to this
	     */
	    public void addGroupAddress(TouchInfoCompiler info) {
	    	if (info != null) {
	    		// Adds the other object's elements themselves, without copies and without removing
	    		// duplicates.
	    		vGroupAddress.addAll(info.vGroupAddress);
	    	}
	    }		    
	    
	    /**
	     * @return vGroupAddress
	     */
	    public List<TouchInfoGroupAddress> getGroupAddressList() throws Exception {
		// Reads from the database only while the list is empty and the group index is known.
		if (getGroupAddressSize() == 0) {
			if (getGroupIndex() != INVALID_ID) {
				TouchInfoAll.readGroupAddressList(this);
			}
		}
			return vGroupAddress;
	    }
  
	    /**
	     * @return vGroupAddress size
	     */
	    public int getGroupAddressSize() {
			return vGroupAddress.size();
	    }	  
	    
	    /**
	     * @param info properties to be added to this
	     */	    
	    public void addGroupAddressGE(TouchInfoCompiler info) {
	    	if (info != null) {
	    		addGroupAddressGE(info.listGroupAddressGE);
	    	}
	    }
	    
	    /**
	     * @param list properties to be added to this
	     */	    
	    public void addGroupAddressGE(List<TouchInfoGroupAddress> list) {
	    	if (list != null) {
	    		listGroupAddressGE.addAll(list);
	    	}
	    }
	    
	    /**
	     * @return list listGroupAddressGE size
	     */
	    public int getGroupAddressGESize() {
			return listGroupAddressGE.size();
	    }		    

	    
		/**
		 * @return the listGroupAddressGE
		 */
		public List<TouchInfoGroupAddress> getGroupAddressGEList() throws Exception {
			// An empty list is reloaded only for devices that isCaricoGE accepts; otherwise it
			// stays empty.
			if (Utility.isEmpty(listGroupAddressGE)) {
				if (DeviceDescriptionRecord.isCaricoGE(getDeviceType())) {
					TouchInfoAll.readGroupAddressGEList(this);
				}
			}
			return listGroupAddressGE;
		}
		

		/**
		 * @return the listGroupAddressGE
		 */
		public List<TouchInfoGroupAddress> getGroupAddressMGEList() throws Exception {
			// Shares listGroupAddressGE with getGroupAddressGEList, so whichever fills it first
			// decides its content.
			if (Utility.isEmpty(listGroupAddressGE)) {
				if (isMisuratore() || isContaimpulsi()) {
					TouchInfoAll.readGroupAddressMGEList(this);
				}
			}
			return listGroupAddressGE;
		}		
	    
		/**
		 * @return the tipoImpiantoGE
		 */
		public GETipoImpianto getTipoImpiantoGE() throws Exception {
			if (!existsTipoImpiantoGE()) {
				// Misuratore is tested before contaimpulsi, and both come before the database
				// read; the template id decides before the device type.
				if (isMisuratore()) {
					setTipoImpiantoGE(GETipoImpianto.MISURATORE);
				} else if (isContaimpulsi()) {
					setTipoImpiantoGE(GETipoImpianto.CONTAIMPULSI);
				} else if (DeviceDescriptionRecord.isCaricoGE(getDeviceType())) {
					TouchInfoAll.readTipoImpiantoGE(this);
				}	
			}
			return tipoImpiantoGE;
		}
		/**
		 * @param tipoImpianto the tipoImpianto to set
		 */
		public void setTipoImpiantoGE(GETipoImpianto tipoImpianto) {
			this.tipoImpiantoGE = tipoImpianto;
		}
		/**
		 * @param info properties to set tipoImpiantoGE
		 */
		public void setTipoImpiantoGE(TouchInfoCompiler info) throws Exception {
			// Only a type that is already set is taken over; this never makes the other object
			// read from the database.
			if (info != null && info.existsTipoImpiantoGE()) {
				setTipoImpiantoGE(info.getTipoImpiantoGE());
			}
		}
		/**
		 * @return the existsTipoImpiantoGE flag
		 */
		public boolean existsTipoImpiantoGE() {
			// NONE is the "unset" marker that getTipoImpiantoGE uses to decide whether to resolve
			// the type.
			return (!tipoImpiantoGE.isNone());
		}
		
	    /**
	     * @param dispositivo properties to be added to this
	     */
	    public void addChannel(TouchDispositivo dispositivo) throws Exception {
		  if (dispositivo != null) {
			  // Builds a new record from the device fields, so later changes to the device do not
			  // affect this list.
			  ChannelDescriptionRecord recChannel = new ChannelDescriptionRecord();
			  recChannel.setIdCentraleByMe(dispositivo.getIdCentraleByMe());
			  recChannel.setGroupIndex(dispositivo.getGroupIndex());
			  recChannel.setChannelInfo(dispositivo.getChannelInfo());
			  recChannel.setPhysicalAddress(dispositivo.getPhysicalAddress());
			  recChannel.setFunctionalBlockIndex(dispositivo.getFunctionalBlockIndex());
			  vChannel.add(recChannel);
		  }
	    }
	    /**
	     * @return vChannel
	     */
		public List<ChannelDescriptionRecord> getVChannel() {
			return vChannel;
		}
		
		
	    /**
	     * @param channel the vChannel to set
	     */
		public void setVChannel(List<ChannelDescriptionRecord> channel) {
			// Stores the given list itself; getVChannel then returns that same list.
			vChannel = channel;
		}
		
		/**
	     * @param recCommand command description
	     * @param index order position
	     */
	    public void addCommand(ExternalCommandRecord recCommand, int index) {
	    	if (recCommand != null) {
	    		if (listCommand == null) {
	    			// The list is created only when the first command is added; before that
	    			// getListCommand returns null.
	    			listCommand = (List<ExternalCommandRecord>) createList("listCommand");
	    		}
	    		// An out-of-range index appends; for 2 commands, index 7 or -1 adds at position 2.
	    		if (index < 0 || index > listCommand.size()) {
	    			index = listCommand.size();
	    		}
	    		listCommand.add(index, recCommand);
	    	}
	    }

	    /**
	     * Delete command description
	     * @param recCommand command description to be deleted
	     */
	    public boolean deleteCommand(ExternalCommandRecord recCommand) { 
	    	// Removal relies on the record's equals, and only the first match is removed.
	    	return (recCommand != null && listCommand != null ? listCommand.remove(recCommand) : false);
	    }	    
	    /**
	     * @return listCommand
	     */
		public List<ExternalCommandRecord> getListCommand() {
			return listCommand;
		}    	
	    /**
	     * @param listCommand list of commands
	     */	
		public void setListCommand(List<ExternalCommandRecord> listCommand) {
			this.listCommand = listCommand;
		}
		/**
		 * Compare channels
		 * @param vChannel2 channels to be compared to this
		 */
		public boolean isEqualChannel(List<ChannelDescriptionRecord> vChannel2) throws Exception {
			  // A null list counts as empty, so null and empty compare equal.
			  int size1 = (vChannel          != null ? vChannel.size() : 0);
			  int size2 = (vChannel2         != null ? vChannel2.size() : 0);
			  boolean equal = (size1 == size2);
			  if (equal && size1 > 0) {
					// Comparison is by position, so the same channels in a different order are not
					// equal.
					for (int i=0; i<size1 && equal; i++) {
						ChannelDescriptionRecord recChannel1 = vChannel.get(i);
						ChannelDescriptionRecord recChannel2 = vChannel2.get(i);
						// Records are compared by their reference fields, not by object identity.
						if (!RecordUtility.getReference(recChannel1).equals(RecordUtility.getReference(recChannel2))) {  
							equal = false;
						}
					}
			  }
			  return equal;
		}		
		
	    /**
	     * @return audioTx
	     */
	    public TouchInfoAudioTx[] getAudioTxList() throws Exception {
			// May trigger a database read; the result stays null unless this is an audio zone.
			createAudioTxList();
			return audioTxList;
	    }	    
	    
	    /**
	     * @param audioChNum audio of audio channel
	     * @return audioTx
	     */
	    public TouchInfoAudioTx getAudioTx(int audioChNum) throws Exception {
			createAudioTxList();
			// An out-of-range channel number returns null rather than throwing.
			return (audioTxList != null && audioChNum >= 0 && audioChNum < audioTxList.length) ? audioTxList[audioChNum] : null;
	    }
	    			

		/**
		 * Get audio list
		 */
		private void createAudioTxList() throws Exception {
			if (audioTxList == null) {
				// Only audio zones load transmitters, so the area and line of any other record
				// stay 0.
				if (isAudioZone()) {
					// create list of audio tx
					TouchInfoAll.readAudioTxList(this);	
				}
			}
		}	    
	    
	    /**
	     * Init list of AudioTx
	     */
	    public void initAudioTx() {
			if (audioTxList == null) {
				// Creates all slots filled, so callers can index them without null checks.
				audioTxList = new TouchInfoAudioTx[MAX_AUDIO_TX];
				for (int i=0; i < audioTxList.length; i++) {
					audioTxList[i] = new TouchInfoAudioTx();
				}
			}
	    }
		/**
		 * add an extra audioTx
		 * @param audioTx audio transmitter
		 */
	    public void addAudioTx(AudioTx audioTx) throws Exception {
	    	// Ignored until initAudioTx has run, and for channel numbers outside 0..3.
	    	if (audioTx != null && audioTxList != null && audioTx.getAudioChNum() >= 0 && audioTx.getAudioChNum() < audioTxList.length) {
	    		audioTxList[audioTx.getAudioChNum()].set(audioTx);
	    	}
	    }
		/**
		 * add an extra audioTxList
		 * @param info properties to be added
		 */
	    public void addAudioTx(TouchInfoCompiler info) {
	    	if (info != null) {
	    		// add an extra audioTxList
	    		audioTxList = info.audioTxList;
	    	}
	    }		    
	    
	    /**
	     * @return true if IRecord isScene
	     */
		public boolean isScene() {
			return isScene;
		}
	    /**
	     * @return true if IRecord isCentrale
	     */
		public boolean isCentrale() {
			return isCentrale;
		}
	    /**
	     * @return true if IRecord isChannel
	     */
		public boolean isChannel() {
			return isChannel;
		}
	    /**
	     * @return true if IRecord isDevice
	     */
		public boolean isDevice() {
			return isDevice;
		}
	    /**
	     * @return true if IRecord isParzializzazione
	     */
		public boolean isParzializzazione() {
			return isParzializzazione;
		}
	    /**
	     * @return true if IRecord isAudioZone
	     */
		public boolean isAudioZone() {
			return isAudioZone;
		}
	    /**
	     * @return true if IRecord isSveglia
	     */
		public boolean isSveglia() {
			return isSveglia;
		}
	    /**
	     * @return true if IRecord isConsumi
	     */
		public boolean isConsumi() {
			// Template id checks; a template not yet set (INVALID_ID) matches none of these
			// groups.
			return (getIdTemplate() == 600) || 
				(getIdTemplate() == 1600) || 
				(getIdTemplate() == 1066) || 
				(getIdTemplate() == 1152) || 
				(getIdTemplate() == 64) || 
				(getIdTemplate() == 66);
		}
	    /**
	     * @return true if IRecord isProduzione
	     */
		public boolean isProduzione() {
			return (getIdTemplate() == 1610) || 
				(getIdTemplate() == 1068)||
				(getIdTemplate() == 1154);
		}
	    /**
	     * @return true if IRecord isMisuratore
	     */
		public boolean isMisuratore() {
			return (getIdTemplate() == 1620) || 
				(getIdTemplate() == 1071);
		}
	    /**
	     * @return true if IRecord isContaimpulsi
	     */
		public boolean isContaimpulsi() {
			return (getIdTemplate() == 1630) || 
				(getIdTemplate() == 1073) || 
				(getIdTemplate() == 1157);
		}
	    /**
	     * @return true if IRecord isSonda
	     */
		public boolean isSonda() {
			return (getIdTemplate() == 85);
		}
	    /**
	     * @return true if IRecord isDimmerRGB
	     */
		public boolean isDimmerRGB() {
			return (getIdTemplate() == 145);
		}  
	    /**
	     * @return true if IRecord isVideo
	     */
		public boolean isVideo() {
			return (touchVideo != null);
		}

		/**
		 * @return video data
		 */
		public TouchVideo getVideo() {
			return touchVideo;
		}
		/**
		 * @return audio data
		 */
		public TouchAudio getAudio() {
			return touchAudio;
		}
		
		/**
		 * @return true if is Program
		 */
		public boolean isProgram() {
			return (getProgram() != null);
		}

		/**
		 * @return program data
		 */
		public LogicProgramRecord getProgram() {
			return recProgram;
		}
		
	    /**
	     * @return true if IRecord isClima
	     */
		public boolean isClima() {
			return isClima;
		}
		public void setClima(boolean isClima) {
			this.isClima = isClima;
		}
	    public void setKnxValue(KnxValue knxValue) {
			this.knxValue = knxValue;
		}
		public KnxValue getKnxValue() {
			return knxValue;
		}

		/**
		 * @return reference field list (list of primary key)
		 */
		@Override
		public String[] getReferenceFields() {
			// Fields that identify this record when it is compared or copied as a reference.
			return new String[]{"idIcon", "groupPosiz", "vChannel", "listCommand"};
		}
		
		/**
		 * @param fieldName field name
		 * @return element of list
		 */
		@Override
		public IRecordReference createListElement(String fieldName) {
			IRecordReference record = null;
			if (fieldName != null) {
				// Names must match the field names exactly; an unknown name returns null.
				if (fieldName.compareTo("vGroupAddress") == 0) {
					record = new TouchInfoGroupAddress();
				} else if (fieldName.compareTo("vScenePhysicalAddress") == 0) {
					record = new TouchInfoPhysicalAddress();
				} else if (fieldName.compareTo("vChannel") == 0) {
					record = new ChannelDescriptionRecord();
				} else if (fieldName.compareTo("listCommand") == 0) {
					record = new ExternalCommandRecord();
				}
			} 
			return record;    	
		}
		
		/**
		 * @param fieldName field name
		 * @return list
		 */
		@Override
		public List createList(String fieldName) {
			List list = null;
			if (fieldName != null) {
				if (fieldName.compareTo("vGroupAddress") == 0) {
					list = new ArrayList<TouchInfoGroupAddress>();    		
				} else if (fieldName.compareTo("vScenePhysicalAddress") == 0) {
					list = new ArrayList<TouchInfoPhysicalAddress>();    		
				} else if (fieldName.compareTo("vChannel") == 0) {
					list = new ArrayList<ChannelDescriptionRecord>();    		
				} else if (fieldName.compareTo("listCommand") == 0) {
					list = new ArrayList<ExternalCommandRecord>();    		
				} else {
					// An unknown name still gets an untyped list; only a null name returns null.
					list = new ArrayList();    		
				}    	
			} else {
				// Null is returned here, so callers must check before adding to the list.
				Utility.logError("ERROR: TouchInfoCompiler.createList(fieldName): fieldName is null!");    		  
			}
			return list;    	
		}		    
	    
		//////////////////////////////////
		// Methods for debug
		//////////////////////////////////  
		
	  /**
	   * @return String
	   */
	  public String toString() {
	    // Reads fields directly so debugging output never triggers database reads.
	    return "idWidgetType="+getWidgetType()+" sceneIndex="+getSceneIndex()+" sceneGroupAddress="+getSceneGroupAddress()+
	                 " vScenePhysicalAddress="+vScenePhysicalAddress+" groupIndex="+getGroupIndex()+" channelInfo="+getChannelInfo()+" physicalAddress="+getPhysicalAddress()+
	                 " functionalBlockIndex="+getFunctionalBlockIndex()+" deviceType="+deviceType+" idIcon="+idIcon+" groupPosiz="+groupPosiz+
	                 " vGroupAddress="+vGroupAddress+" vChannel"+vChannel+
	                 " listCommand"+listCommand;
	  }
	  
}
