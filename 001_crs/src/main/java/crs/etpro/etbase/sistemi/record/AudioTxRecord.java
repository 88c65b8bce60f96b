package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.soundsystem.AudioTx;

public class AudioTxRecord implements IGenericRecord
{

	//------- costanti ------
	
	/** tipo dispositivo Modulo Trasmettitore RCA Convimar */
	public final static int DEVICE_TYPE_RCA = 0x9A;
	/** tipo dispositivo Modulo Trasmettitore FM/RDS Convimar */
	public final static int DEVICE_TYPE_FM_RDS = 0x9B;
	/** tipo dispositivo Modulo Trasmettitore iPod Convimar */
	public final static int DEVICE_TYPE_IPOD = 0x9F;
	/** tipo dispositivo Modulo Trasmettitore IR Convimar */
	public final static int DEVICE_TYPE_IR = 0x9E;

	//tabella dei dispositivi trasmettitori
	private final static int[] TRASMETTITORI = { 	DEVICE_TYPE_RCA, 
		                                            DEVICE_TYPE_FM_RDS,
		                                            DEVICE_TYPE_IPOD,
		                                            DEVICE_TYPE_IR
                                                 };
	
	
	
	
	//------- variabili ------
	
	/** indice del gruppo da associare al trasmettitore audio */ 
	private int groupIndexToLink = -1;
	/** dati del trasmettitore audio incapsulati */
	private AudioTx audioTx = null;
	
	
	
	
	
	//------ costruttori ------
	
	/**
	 * costruttore
	 * @param audioTx dati del trasmettitore audio
	 */
	public AudioTxRecord(final AudioTx audioTx)
	{
		this.audioTx = audioTx;
	}
	
	
	
	
	
	//----- metodi ------ 
	
	/**
	 * leggi l'indice del gruppo da associare al trasmettitore audio
	 * @return l'indice
	 */
	public int getGroupIndexToLink()
	{
		return groupIndexToLink;
	}

	/**
	 * assegna l'indice del gruppo da associare al trasmettitore audio
	 * @param groupIndexToLink l'indice
	 */
	public void setGroupIndexToLink(int groupIndexToLink)
	{
		this.groupIndexToLink = groupIndexToLink;
	}

	/**
	 * leggi i dati del trasmettitore audio
	 * @return i dati
	 */
	public AudioTx getAudioTx()
	{
		return audioTx;
	}

	/**
	 * Ritorna vero il tipoDispositivo è un trasmettitore
	 * @param deviceType type code del tipo di dispositivo
	 * @return vero il tipoDispositivo è un trasmettitore
	 */
	public static boolean isTrasmettitore(int deviceType)
	{
		boolean isTrasmettitore = false;
		// Linear scan over the four transmitter codes; a code missing from TRASMETTITORI is never
		// reported as a transmitter.
		for(int trasmettitore: TRASMETTITORI)
		{
			if(trasmettitore == deviceType)
			{
				isTrasmettitore = true;
				break;
			}
		}
		return isTrasmettitore;
	}
	
	/**
	 * Verifica che quel canale audio sia attivo
	 * @param chActive il byte di flags dei canali attivi
	 * @param audioChNum l'indice del canale
	 * @return vero se il canale è attivo
	 */
	public static boolean isChannelActive(int chActive, int audioChNum)
	{
		boolean isActive = false;
		// Each channel 0..3 maps to one bit of chActive (channel n is bit 1<<n). For example,
		// chActive 0x05 makes channels 0 and 2 active. Any other channel index returns false.
		switch(audioChNum)
		{
			case 0: isActive = ((chActive & 0x01)!=0); break;
			case 1: isActive = ((chActive & 0x02)!=0); break;
			case 2: isActive = ((chActive & 0x04)!=0); break;
			case 3: isActive = ((chActive & 0x08)!=0); break;
		}
		
		return isActive;
	}

}
