package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.etbase.sistemi.LangInterface;

public class AudioZoneRecord implements IGenericRecord, IRecordReference
{
	/** indice del gruppo da associare alla zona audio */ 
	private int groupIndexToLink = -1;
	/** indirizzo del dispositivo master da associare alla zona audio */ 
	private int physicalAddressToLink = 0;
	/** dati della zona audio incapsulati */ 
	private AudioZone audioZone = null;
	/** dati del gruppo di appartenenza */ 
	private GroupDescriptionRecord recGroupDescription = null;
	/** dati del dispositivo Master */ 
	private DeviceDescriptionRecord recDeviceDescription = null;
	
	
	/** costruttore */
	public AudioZoneRecord() throws Exception
	{
		this(null);
	}

	/** costruttore */
	public AudioZoneRecord(final AudioZone record) throws Exception
	{
		// A null argument is replaced by an empty AudioZone, so the getters that delegate to
		// audioZone never see a null zone.
		this.audioZone =  (record != null ? record : new AudioZone());
		// The group and master are copied into new record objects rather than held by reference.
		// They stay null when the zone has no group or master.
		setRecGroupDescription(this.audioZone.getReceiversGroup());
		setRecDeviceDescription(this.audioZone.getMaster());
	}
	
	
	/**
	 * restituisce l'indice per ricreare la referenza al gruppo
	 * @return indice
	 */
	public int getGroupIndexToLink()
	{
		return groupIndexToLink;
	}


	/**
	 * imposta l'indice per ricreare la referenza al gruppo
	 * @param groupIndexToLink indice
	 */
	public void setGroupIndexToLink(int groupIndexToLink)
	{
		this.groupIndexToLink = groupIndexToLink;
	}


	/**
	 * restituisce l'indirizzo per ricreare la referenza al dispositivo master 
	 * @return indirizzo
	 */
	public int getPhysicalAddressToLink()
	{
		return physicalAddressToLink;
	}


	/**
	 * imposta l'indirizzo per ricreare la referenza al dispositivo master
	 * @param physicalAddressToLink indirizzo
	 */
	public void setPhysicalAddressToLink(int physicalAddressToLink)
	{
		this.physicalAddressToLink = physicalAddressToLink;
	}


	/**
	 * restituisce i dati della zona audio incapsulati
	 * @return i dati della zona audio incapsulati
	 */
	public AudioZone getAudioZone()
	{
		return audioZone;
	}



	/**
	 * restituisce il numero di zona
	 * @return il numero di zona
	 */
	public int getZoneIndex()
	{
		return audioZone.getZoneIndex();
	}


	/**
	 * imposta il numero di zona
	 * @param zoneIndex il numero di zona
	 */
	public void setZoneIndex(int zoneIndex)
	{
		audioZone.setZoneIndex( zoneIndex);
	}


	/**
	 * restituisce il volume massimo di uscita per la zona
	 * @return il volume massimo di uscita per la zona
	 */
	public int getMaxVol()
	{
		return audioZone.getMaxVol();
	}


	/**
	 * imposta il volume massimo di uscita per la zona
	 * @param maxVol il volume massimo di uscita per la zona
	 */
	public void setMaxVol(int maxVol)
	{
		audioZone.setMaxVol( maxVol);
	}


	/**
	 * restituisce i canali audio da assegnare alla zona audio 
	 * @return i canali audio da assegnare
	 */
	public int getChActive()
	{
		return  audioZone.getChActive();
	}


	/**
	 * imposta i canali audio da assegnare alla zona audio 
	 * @param chActive i canali audio da assegnare
	 */
	public void setChActive(int chActive)
	{
		audioZone.setChActive( chActive);
	}

	
	
	
	////// dati del gruppo //////
	
	
	/**
	 * restituisce i dati del gruppo di appartenenza
	 * @return i dati del gruppo
	 */
	public GroupDescriptionRecord getRecGroupDescription()
	{
		return recGroupDescription;
	}

	
	/**
	 * imposta i dati del gruppo
	 * @param groupDescription i dati da impostare
	 */
	private void setRecGroupDescription(GroupDescription groupDescription) throws Exception
	{
		if(groupDescription != null)
		{
			// The existing record object is reused, so repeated calls overwrite the same instance.
			if(recGroupDescription == null) 
				recGroupDescription = new GroupDescriptionRecord();
			//copia i dati
			RecordUtility.copyRecord(groupDescription, recGroupDescription);
		}
	}
	

	/**
	 * ritorna la descrizione del gruppo di appartenenza
	 * @return la descrizione del gruppo di appartenenza
	 */
	public String getDescrGroup() throws Exception
	{
		return getDescrGroup(null);
	}



	/**
	 * ritorna la descrizione del gruppo di appartenenza
	 * @param lang Oggetto di accesso alla traduzione delle stringhe.
	 * @return la descrizione del gruppo di appartenenza
	 */
	public String getDescrGroup(final LangInterface lang) throws Exception
	{
		String descrGroup = "";
		if(getRecGroupDescription() != null)
		{
			// Without a lang object the stored description is used as it is, untranslated.
			if(lang != null) getRecGroupDescription().prepareGroupName(lang);
			descrGroup = getRecGroupDescription().getDescription().trim();
		}
		return descrGroup;
	}


	/**
	 * ritorna il numero del gruppo di appartenenza
	 * @return il numero del gruppo di appartenenza
	 */
	public int getGroupIndex()
	{
		// -1 means no group is associated.
		return (getRecGroupDescription() !=null ? getRecGroupDescription().getGroupIndex() : -1);
	}
	
	
	/**
	 * ritorna l'id della centrale o -1 se sconosciuto
	 * @return l'id della centrale o -1
	 */
	public int getIdCentraleByMe()
	{
		return (getRecGroupDescription() !=null ? getRecGroupDescription().getIdCentraleByMe() : -1);
	}
	
	
	
	/////// dati del master ///////
	
	/**
	 * restituisce i dati del master
	 * @return i dati del master
	 */
	public DeviceDescriptionRecord getRecDeviceDescription()
	{
		return recDeviceDescription;
	}
	

	/**
	 * imposta i dati del master
	 * @param deviceDescription i dati da impostare
	 */
	private void setRecDeviceDescription(DeviceDescription deviceDescription) throws Exception
	{
		//copia i dati
		if(deviceDescription != null)
		{
			if(recDeviceDescription == null)
				recDeviceDescription = new DeviceDescriptionRecord();
			RecordUtility.copyRecord(deviceDescription, recDeviceDescription);
		}
	}

	

	/**
	 * Ritorna i nomi dei campi da passare al comparator
	 * per verificare se il record esiste già
	 * @return i nomi dei campi di riferimento
	 */
	public String[] getReferenceFields()
	{
		// The comparator matches on these zone fields. The group and master are added separately
		// in getReference().
		return new String[] 
		                {
				            "zoneIndex",
				            "maxVol",
				            "chActive"
		                };
	}
	

	/**
	 * ritorna una stringa di riferimento per il comparator
	 * serve nel caso di tabelle con chiave composita in modo
	 * di creare univocamente una chiave di ricerca nella
	 * lista dei dati di una certa tipologia da parte del comparator
	 * @return stringa di riferimento
	 */
	public String getReference() throws Exception
	{
		// The key is this record's reference, then the group's, then the master's. A missing part
		// is simply left out, so the key is shorter.
		String reference = RecordUtility.getReference(this);
		//aggiungi la reference del gruppo 
		if(getRecGroupDescription() != null)
			reference += RecordUtility.getReference(getRecGroupDescription());
		//aggiungi la reference del dispositivo 
		if(getRecDeviceDescription() != null)
			reference += RecordUtility.getReference(getRecDeviceDescription());
		//torna la reference
		return reference;
	}

}
