package crs.etpro.db.device.rf;

/**
 * Package-private codes used by the RF, Radio and EnOcean type enums; only the three gateway codes
 * are public, and they are what RfDeviceExportRow accepts as base station types.
 */
public class Constants {
    static final int UNDEFINED_DEVICE_TYPE = 0;
	
	static final int SAI_BUS_TELECOMANDO_RF = 0x4E2E;         // x Telecomando
	static final int SAI_RF_CONTATTO_MAGNETICO = 0x4E25;      // x Sensore di apertura 
    static final int SAI_RF_ALLARME_TECNICO = 0x4E23;         // x Sensore allarme tecnico 
    static final int ATTUATORE_ENOCEAN_1_RELE = 0x4E2D;       // x Attuatore ENOCEAN singolo Relè

    static final int COMANDO_DUE_PULSANTI_ENOCEAN = 0x4E33;   // x Comando con due pulsanti Enocean 

    static final int SAI_2RF_RIVELATORE_IR = 0x4E20;          // x Sensore di movimento 
    /**
     * Shares 0x4E20 with SAI_2RF_RIVELATORE_IR, so a device type alone cannot tell these two
     * apart.
     */
    static final int SAI_2RF_INGRESSO_SENSORE_IR = 0x4E20; 
    static final int SAI_2RF_CONTATTO_MAGNETICO = 0x4E21;     // x Sensore di apertura 
    /**
     * Shares 0x4E21 with SAI_2RF_CONTATTO_MAGNETICO; only the original type in RFTypes separates
     * them.
     */
    static final int SAI_2RF_CONTATTO_MAGNETICO_FINE_ALLARME = 0x4E21; 
    static final int SAI_2RF_RIVELATORE_DI_ACQUA = 0x4E22;          
    static final int SAI_BUS_TELECOMANDO_2RF_BIDIREZIONALE = 0x4E2F; // x Telecomando bidirezionale
    /**
     * Derived value: 0x4E20 + 20 = 0x4E34 (20004).
     */
    static final int SIRENA_ESTERNO = SAI_2RF_RIVELATORE_IR + 20;

// gateways
	public static final int RADIO_GATEWAY_DEVICE_TYPE = 0x43;  	/* aka 67 - radio interface */
    public static final int RF_GATEWAY_DEVICE_TYPE = 0x94;		/* aka 148 - RF interface */
    public static final int ENOCEAN_GATEWAY_DEVICE_TYPE = 0x95;	/* aka 149 - EnOcean interface */
}
