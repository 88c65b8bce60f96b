/*
 * Holds one channel description row and adds integer codes for the device and function-block kinds
 * that a channel can belong to, plus zero values for an empty channel and an empty physical
 * address. Four inherited fields (group index, channel info, physical address and function block
 * index) serve as its reference key and also make up its debug text.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ChannelDescription;

public class ChannelDescriptionRecord extends ChannelDescription implements IRecordReference, IRecordCentrale
{

	/**
	 * Zero marks an empty channel and lies below every device code here, the lowest of which is
	 * 0x01.
	 */
	public final static int NULL_CHANNEL=0;	

	/**
	 * costanti che identificano i dispositivi che interagiscono con BY.ME per la descrizione dei canali
	 * */
	public final static int CONVIMAR_RELE=0x01;
	public final static int CONVIMAR_BASCULANTE_SX=0x02;
	public final static int CONVIMAR_BASCULANTE_DX=0x03;
	public final static int CONVIMAR_PULSANTE_SX=0x04;
	public final static int CONVIMAR_PULSANTE_DX=0x05;
	public final static int CONVIMAR_TASTO_SX=0x06;	
	public final static int CONVIMAR_TASTO_DX=0x07;	
	public final static int CONVIMAR_ATTUATORE_DIMMER=0x08;
	public final static int CONVIMAR_ATTUATORE_TAPPARELLE=0x09;
	public final static int CONVIMAR_TERMOSTATO=0x0A;	
	public final static int CONVIMAR_INTERFACCIA_CONTATTI=0x0B;	
	public final static int CONVIMAR_RICEVITORE_IR=0x0C;
	public final static int CONVIMAR_SENSORE_LUX=0x0D;
	public final static int CONVIMAR_SENSORE_CORRENTE=0x0E;
	public final static int CONVIMAR_ATTUATORE_0_10V=0x0F;	
	public final static int CONVIMAR_INTERFACCIA_COMUNICATORE=0x10;	
	public final static int CONVIMAR_SENSORE_IR=0x11;	
	public final static int CONVIMAR_ROUTER=0x12;
	/**
	 * From SAI_SENSORE_IR on, the SAI codes continue the same numbering run as the CONVIMAR codes,
	 * and the later mixed CONVIMAR_SAI and BYME codes join it too, so no two constants in this
	 * class share a value except the two zero constants.
	 */
	public final static int SAI_SENSORE_IR=0x13;
	public final static int SAI_INSERITORE=0x14;
	public final static int SAI_BACKUP=0x15;
	public final static int SAI_INTERFACCIA_CONTATTI=0x16;
	public final static int SAI_RELE=0x17;
	public final static int SAI_SIRENA=0x18;
	public final static int SAI_DOPPIA_TECNOLOGIA=0x19;
	public final static int SAI_LETTORE_TRANSPONDER=0x1A;
	public final static int SAI_LETTORE_BADGE=0x1B;
	public final static int SAI_INTERFACCIA_RADIO=0x1C;
	public final static int SAI_COMUNICATORE_TELEFONICO=0x1D;
	public final static int SAI_TASTIERINO=0x1F;
	public final static int SAI_INTERFACCIA_CONTATTI_2IN=0x20;
	public final static int SAI_INTERFACCIA_CONTATTI_12V=0x21;
	public final static int CONVIMAR_SAI_INTERFACCIA_CONTATTI=0x22;
	public final static int SAI_BACKUP_DIN=0x23;
	public final static int SAI_SENS_DT_INCASSO=0x24;
	public final static int SAI_MINI_PIR=0x25;
	public final static int CONVIMAR_SAI_SENS_IR=0x26;
	public final static int CONVIMAR_MINI_PIR=0x27;
	public final static int SAI_SIRENA_INTERNO=0x28;
	public final static int CONVIMAR_TERMOSTATO_FANCOIL=0x29;
	public final static int CONVIMAR_BASCULANTE_CX=0x2A;	
	public final static int CONVIMAR_PULSANTE_CX=0x2B;	
	public final static int CONVIMAR_RELE_CIRCOLAZIONE=0x2C;
	public final static int CONVIMAR_INTERFACCIA_CONTATTI_2IN=0x2D;
	/** 3 moduli frontali By.me */
	public final static int BYME_TOUCH_3M=0x2E;	
	/** 4 moduli frontali By.me per la gestione luci */
	public final static int BYME_TOUCH_4M_LUCI=0x2F;
	/** 4 moduli frontali By.me SAI */
	public final static int BYME_TOUCH_4M_SAI=0x30;
	/** modulo 1->10V */
	public final static int CONVIMAR_ATTUATORE_1_10V=0x42;

	/** attuatore PWM */
	public final static int CONVIMAR_ATTUATORE_PWM=0x43;
	
	
	/** blocco funzionale tasto */
	public final static int FB_TASTO=68;
	
	/**modulo dimmer W*/
	public final static int CONVIMAR_ATTUATORE_DIMMER_W=0x45;
	/**modulo dimmer RGB*/
	public final static int CONVIMAR_ATTUATORE_DIMMER_RGB=0x46;
	/**modulo dimmer RGB+W*/
	public final static int CONVIMAR_ATTUATORE_DIMMER_RGB_W=0x47;

	/**modulo termostato Humidity*/
	public final static int CONVIMAR_TERMOSTATO_H=0x48;

	/**gestione dispositivo CC*/
	public final static int BYME_GESTIONE_DISPOSITIVO_CC=0x4C;
	/**misuratore dei consumi*/
	public final static int BYME_MISURATORE_CONSUMO_CC=0x4D;
	/**gestione linea*/
	public final static int BYME_GESTIONE_LINEA=0x4E;
	/**Comando Controllo Carichi*/
	public final static int BYME_COMANDO_CONTROLLO_CARICHI=0x4F;
	/** misuratore dei consumi remoto */
	public final static int BYME_MISURATORE_CONSUMO_CC_REMOTO=0x51;
	/**Attuatore Smart 0x53*/
	public final static int ATTUATORE_SMART_0x53=0x53;
	/**Attuatore Smart 0x54*/
	public final static int ATTUATORE_SMART_0x54=0x54;
	/** blocco funzionale contaimpulsi */
	public final static int BYME_CONTAIMPULSI_FB=0x55;
	

	/**
	 * Physical address value 0 is the empty counterpart of NULL_CHANNEL for the address field, and
	 * both constants equal 0.
	 */
	public final static int NULL_PHYSICAL_ADDRESS=0x0000;
	
	
    /**
     * {@inheritDoc}
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Prints the four reference fields as name = value pairs separated by two spaces, all in
        // decimal; for example, channel info 8, group 3, address 4096 and block 1 give
        // "channelInfo = 8  groupIndex = 3  physicalAddress = 4096  functionalBlockIndex = 1".
        return "channelInfo = " + getChannelInfo()
                        + "  groupIndex = " + getGroupIndex()
                        + "  physicalAddress = " + getPhysicalAddress()
                        + "  functionalBlockIndex = " + getFunctionalBlockIndex();
    }


	/**
	 * ritorna un elenco dei valori di riferimento del record
	 */
	public String[] getReferenceFields()
	{
		// The comparator matches records on these four field names together, so two rows with the
		// same group and address but a different function block index count as different records;
		// renaming any of these inherited fields must be mirrored here.
		return new String[] 
		                  {
				  				"groupIndex", "channelInfo", "physicalAddress", "functionalBlockIndex"
		                  };
	}

}
