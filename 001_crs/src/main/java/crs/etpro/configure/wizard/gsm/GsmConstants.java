/*
 * Holds fixed values shared by the GSM wizard code: int group addresses, and the string names of
 * fields inside four big properties. Each big-property name is followed by the names of the fields
 * that belong to it. The class is final and has only static final members, so other code reads the
 * values directly as GsmConstants fields.
 */
package crs.etpro.configure.wizard.gsm;

/**
 * GSM constants for communication and variable fields for db
 */
public final class GsmConstants 
{

	//Communication addresses for fixed gsm value
	public static final int VIMAR_STATO_SAI_ADDRESS = 0x0A01;
	/**
	 * The addresses in this block are written in hex and rise by one per constant from 0x0A01 to
	 * 0x0A12, except that no constant uses 0x0A05.
	 */
	public static final int VIMAR_DEVICE_STATUS_ADDRESS = 0x0A02;
	public static final int VIMAR_DEMAND_ADDRESS = 0x0A03;
	public static final int VIMAR_INS_DISINS_ADDRESS = 0x0A04;
	public static final int VIMAR_ALLARME_PANICO_ADDRESS = 0x0A06;
	public static final int VIMAR_ALLARME_INTRUSIONE_ADDRESS = 0x0A07;
	public static final int VIMAR_ALLARME_TAMPER_ADDRESS = 0x0A08;
	public static final int VIMAR_ALLARME_DEVICE_FAULT_ADDRESS = 0x0A09;
	public static final int VIMAR_ALLARME_TECNICO_ADDRESS = 0x0A0A;
	public static final int VIMAR_LISTA_EVENTI_COUNT_ADDRESS = 0x0A0B;
	public static final int VIMAR_LISTA_EVENTI_REPORT_ADDRESS = 0x0A0C;
	public static final int VIMAR_ATTIVAZIONE_DISATTIVAZIONE_ADDRESS = 0x0A0D;
	public static final int VIMAR_CARICHI_EVENT_COUNT_ADDRESS = 0x0A0E;
	public static final int VIMAR_CARICHI_EVENT_REPORT_ADDRESS = 0x0A0F;
	public static final int VIMAR_VIDECITOFONO_COMMAND_ADDRESS = 0x0A10;
	public static final int VIMAR_SYSTEM_STATUS_LED_ADDRESS = 0x0A11;
	public static final int VIMAR_SYSTEM_SOUND_ADDRESS = 0x0A12;
	
	//bigproperty 1
	public static final String COMUNICATORE_BIG_PROPERTY_1_NAME = "ComunicatoreBigProperty1";
	/**
	 * These are the field names in the first big property: configurator type, plus software and
	 * hardware major and minor versions.
	 */
	public static final String CONFIGURATOR_TYPE_FIELD_NAME  = "configuratorType";
	public static final String VERSION_MAJOR_SW_FIELD_NAME = "versionMajorSW";
	public static final String VERSION_MINOR_SW_FIELD_NAME = "versionMinorSW";
	public static final String VERSION_MAJOR_HW_FIELD_NAME = "versionMajorHW";
	public static final String VERSION_MINOR_HW_FIELD_NAME = "versionMinorHW";
	
	//bigproperty 2
	public static final String COMUNICATORE_BIG_PROPERTY_2_NAME = "ComunicatoreBigProperty2";
	/**
	 * These are the field names in the second big property, with two datapoint-type names and a
	 * zone number kept alongside them.
	 */
	public static final String CODE_FIELD_NAME = "code";
    public static final String VIMAR_INS_DISINS_ADDRESS_FIELD_NAME = "vimarInsDisinsAddress";
    public static final String VIMAR_STATO_SAI_ADDRESS_FIELD_NAME = "vimarStatoSaiAddress";
    public static final String STATUS_ZONE_31_ADDRESS_FIELD_NAME = "statusZone31Address";
	public static final String DPT_SYSTEM_STATUS_NAME = "DPTSystemStatus";
	public static final String DPT_SWITCH_NAME = "DPTSwitch";
	public static final int ZONE_31 = 31;
	
	//bigproperty 3
	public static final String COMUNICATORE_BIG_PROPERTY_3_NAME = "ComunicatoreBigProperty3";
	/**
	 * The third big property holds five address field names. Each is the matching int constant's
	 * name in camel case, ending in Address.
	 */
	public static final String VIMAR_ATTIVAZIONE_DISATTIVAZIONE_ADDRESS_FIELD_NAME =
													"vimarAttivazioneDisattivazioneAddress";
	public static final String VIMAR_ALLARME_INTRUSIONE_ADDRESS_FIELD_NAME =
															"vimarAllarmeIntrusioneAddress";
	public static final String VIMAR_ALLARME_TAMPER_ADDRESS_FIELD_NAME =
															"vimarAllarmeTamperAddress";
	public static final String VIMAR_ALLARME_TECNICO_ADDRESS_FIELD_NAME =
															"vimarAllarmeTecnicoAddress";
	public static final String VIMAR_ALLARME_DEVICE_FAULT_ADDRESS_FIELD_NAME =
															"vimarAllarmeDeviceFaultAddress";
	
	//bigproperty 4
	public static final String COMUNICATORE_BIG_PROPERTY_4_NAME = "ComunicatoreBigProperty4";
	/**
	 * The field names of the fourth big property follow the same camel-case pattern as those of
	 * the third.
	 */
	public static final String VIMAR_LISTA_EVENTI_COUNT_ADDRESS_FIELD_NAME =
														"vimarListaEventiCountAddress";
	public static final String VIMAR_LISTA_EVENTI_REPORT_ADDRESS_FIELD_NAME =
														"vimarListaEventiReportAddress";
	public static final String VIMAR_CARICHI_EVENTI_COUNT_ADDRESS_FIELD_NAME =
														"vimarCarichiEventCountAddress";
	public static final String VIMAR_CARICHI_EVENTI_REPORT_ADDRESS_FIELD_NAME =
														"vimarCarichiEventReportAddress";
	public static final String VIMAR_VIDEOCITOFONO_COMMAND_ADDRESS_FIELD_NAME =
														"vimarVideocitofonoCommandAddress";
    /**
     * This is the name string for the routing-table datapoint, kept outside the big-property
     * groups.
     */
    public static final String DPID_ROUTING_TABLE_NAME = "dp_routing_table";

}
