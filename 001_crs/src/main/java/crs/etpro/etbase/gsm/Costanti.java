package crs.etpro.etbase.gsm;

/**
 * The codes here are single bytes, mostly ASCII characters ('0' is 0x30, 'A' is 0x41). Interface
 * fields are implicitly public static final, so they are compile-time constants and can be used as
 * case labels in a switch on a byte.
 */
interface Costanti {

/* Codifica bit parametri r1 */

    byte OFF                    = (byte)0x30;     //char = 0
    byte ON                     = (byte)0x31;     //char = 1

    /**
     * The same byte value is reused across groups, for example 0x31 is TAMPER, NUMERO_TEL_1,
     * RELE_1 and OK. A byte only has meaning together with the group of the field it was read
     * from, so comparing against a constant from another group can match by accident.
     */
    byte COD_UTENTE             = (byte)0x30;     //char = 0
    byte TAMPER                 = (byte)0x31;     //char = 1
    byte GSM_MODALITA           = (byte)0x32;     //char = 2
    byte RIDIREZIONE            = (byte)0x33;     //char = 3

/* Numero telefono */
    byte NUMERO_TEL_1           = (byte)0x31; 		//char = 1
    byte NUMERO_TEL_2           = (byte)0x32;				//char = 2
    byte NUMERO_TEL_3           = (byte)0x33;				//char = 3
    byte NUMERO_TEL_4           = (byte)0x34;				//char = 4
    byte NUMERO_TEL_5           = (byte)0x35;				//char = 5
    byte NUMERO_TEL_6           = (byte)0x36;				//char = 6
    byte NUMERO_TEL_7           = (byte)0x37;				//char = 7
    byte NUMERO_TEL_8           = (byte)0x38;				//char = 8

/* Messaggi vocali */
    byte MESSAGGIO_VOC_1        = (byte)0x31;
    byte MESSAGGIO_VOC_2        = (byte)0x32;
    byte MESSAGGIO_VOC_3        = (byte)0x33;
    byte MESSAGGIO_VOC_4        = (byte)0x34;		//char = "4"
    byte MESSAGGIO_VOC_5        = (byte)0x35;
    byte MESSAGGIO_VOC_6        = (byte)0x36;		//char = "6"

    byte MESSAGGIO_VOC_AI       = (byte)0x31;
    byte MESSAGGIO_VOC_AT       = (byte)0x32;

/* Messaggi SMS */
    byte MESSAGGIO_SMS_1        = (byte)0x31;
    byte MESSAGGIO_SMS_2        = (byte)0x32;
    byte MESSAGGIO_SMS_3        = (byte)0x33;
    byte MESSAGGIO_SMS_4        = (byte)0x34;		//char = "4"
    byte MESSAGGIO_SMS_5        = (byte)0x35;
    byte MESSAGGIO_SMS_6        = (byte)0x36;		//char = "6"
    byte MESSAGGIO_SMS_7        = (byte)0x37;
    byte MESSAGGIO_SMS_8        = (byte)0x38;
    byte MESSAGGIO_SMS_9        = (byte)0x39;

    byte MESSAGGIO_SMS_AI       = (byte)0x31;
    byte MESSAGGIO_SMS_AT       = (byte)0x32;
    byte MESSAGGIO_SMS_AR       = (byte)0x33;
    byte MESSAGGIO_SMS_TSUP     = (byte)0x31;
    byte MESSAGGIO_SMS_TINF     = (byte)0x32;
   
    /**
     * MESSAGGIO_SMS_IN and MESSAGGIO_SMS_ADDR share 0x34, so they can only be told apart by where
     * they appear.
     */
    byte MESSAGGIO_SMS_IN       = (byte)0x34;
    byte MESSAGGIO_SMS_ADDR     = (byte)0x34;
    byte MESSAGGIO_SMS_ADDR_UCS2 = (byte)0x39;

/* Rele */
    byte RELE_1                 = (byte)0x31; 		//char = "1"
    byte RELE_2                 = (byte)0x32;		//char = "2"
    byte RELE_MODALITA          = (byte)0x33;		//char = "3"

    byte MONO                   = (byte)0x31; 		//char = "1"
    byte BISTABILE              = (byte)0x32;		//char = "2"

/* Contatti */
    byte CONTATTO_1             = (byte)0x31; 		//char = "1"
    byte CONTATTO_2             = (byte)0x32;		//char = "2"
    
    byte CON_MODALITA           = (byte)0x33;		//char = "3"
    
    byte ON_APERTO              = (byte)0x31;
    byte ON_CHIUSO              = (byte)0x32;

/* Cronotermostato */
    byte CRONO_1                = (byte)0x31; 		//char = "1"

    byte TEMPO_ATTIVAZIONE      = (byte)0x31; 		//char = "1"
    byte TEMPO_DISATTIVAZIONE   = (byte)0x30; 		//char = "0"

/*Comando da cede */
    byte COMANDO                = (byte)0x34; 	//char = "4"

    byte ETICHETTA_SMS          = (byte)0x35; 		//char = "5"
    byte ETICHETTA_SMS_UCS2     = (byte)0x38; 		//char = "8"
    
    
    /**
     * These temperature codes differ from TEMP_LIVELLO_1 to TEMP_MANUALE further down: level 1 is
     * 0x31 here but 0x38 there. The two sets must not be mixed.
     */
    byte TEMP_LIVELLO_0         = 0x30;
    byte TEMP_LIVELLO_1_GSM     = 0x31;		//leggo temp. livello 1
    byte TEMP_LIVELLO_2_GSM     = 0x32;		//leggo temp. livello 2
    byte TEMP_LIVELLO_3_GSM     = 0x33;		//leggo temp. livello 3
    byte TEMP_MANUALE_GSM       = 0x34;		//temp. manuale
    byte TEMP_TSUP              = 0x39;		//temp. sup. allarme
    byte TEMP_TINF              = 0x3A;		//temp. inf. allarme
    byte DELTA_TEMP_ALARM       = 0x3B;		//delta temp. allarme

    
    byte ALLARME_TSUP           = 0x3C;		//allarme temp. sup.
    byte ALLARME_TINF           = 0x3D;		//allarme temp. inf.
    byte PROGRAMMA_TEMP         = 0x3E;		//programma temp.


/* Codici messaggi da modem GSM */   
    /* Leggi dal modem */
    byte MESSAGGIO_SMS          = (byte)0x36; 		//char = "6"
    byte MESSAGGIO_VOC          = (byte)0x37; 		//char = "7"
    byte PARAMETRI_WRITE        = (byte)0x31; 		//char = "1"
    byte PARAMETRI_READ         = (byte)0x32; 		//char = "2"
    byte PARAMETRI_RESPONSE     = (byte)0x33; 		//char = "3"
    byte NUMERI_WRITE           = (byte)0x34; 		//char = "4"
    byte NUMERI_READ            = (byte)0x35; 		//char = "5"
    byte NUMERI_DELETE          = (byte)0x36; 		//char = "6"
    byte NUMERI_RESPONSE        = (byte)0x37; 		//char = "7"
    byte SMS_WRITE              = (byte)0x38; 		//char = "8"
    byte SMS_READ               = (byte)0x39; 		//char = "9"
    byte SMS_DELETE             = (byte)0x3A; 		//char = ":"
    byte SMS_RESPONSE           = (byte)0x3B; 		//char = ";"
    
    /* Numeri SMS */
    byte SMS_NUMERI_WRITE       = (byte)0x3C; 		//char = "<"
    byte SMS_NUMERI_READ        = (byte)0x3D; 		//char = "="
    byte SMS_NUMERI_DELETE      = (byte)0x3E; 		//char = ">"
    byte SMS_NUMERI_RESPONSE    = (byte)0x3F; 		//char = "?"   
    
    byte VOCALI_WRITE           = (byte)0x40; 		//char = "@"
    byte VOCALI_READ            = (byte)0x41; 		//char = "A"
    byte VOCALI_DELETE          = (byte)0x42; 		//char = "B"
    byte VOCALI_RESPONSE        = (byte)0x43; 		//char = "C"
    
    /* Numeri vocali */
    byte VOCALI_NUMERI_WRITE    = (byte)0x44; 		//char = "D"
    byte VOCALI_NUMERI_READ     = (byte)0x45; 		//char = "E"
    byte VOCALI_NUMERI_DELETE   = (byte)0x46; 		//char = "F"
    byte VOCALI_NUMERI_RESPONSE = (byte)0x47; 		//char = "G"
    
    
    /**
     * The 01913 and 01942 tables give different letters to the same messages. READ_TOFF is 'A' in
     * one and 'H' in the other, and 'A' to 'K' also equal VOCALI_WRITE to RELE_READ. Pick the
     * table that matches the device before decoding.
     */
    byte READ_TOFF_AR_ALARM_01913 = (byte) 'A';
    byte READ_TOFF_AR_ALARM_RESPONSE_01913 = (byte) 'B';
    byte READ_TON_AR_ALARM_01913  = (byte) 'C';
    byte READ_TON_AR_ALARM_RESPONSE_01913 = (byte) 'D';
    byte WRITE_ENABLE_AR_ALARM_01913  = (byte) 'E';
    byte READ_ENABLE_AR_ALARM_01913  = (byte) 'F';
    byte READ_ENABLE_AR_ALARM_RESPONSE_01913  = (byte) 'G';
    
    byte WRITE_ENABLE_AR_ALARM_01942 = (byte) 'A';
    byte READ_ENABLE_AR_ALARM_01942 = (byte) 'B';
    byte READ_ENABLE_AR_ALARM_RESPONSE_01942 = (byte) 'C';
    byte READ_TOFF_AR_ALARM_01942 = (byte) 'H';
    byte READ_TOFF_AR_ALARM_RESPONSE_01942 = (byte) 'I';
    byte READ_TON_AR_ALARM_01942 = (byte) 'J';
    byte READ_TON_AR_ALARM_RESPONSE_01942 = (byte) 'K';
    
    
    byte RELE_WRITE             = (byte)0x48; 		//char = "H"
    byte RELE_READ              = (byte)0x49; 		//char = "I"
    byte RELE_DELETE            = (byte)0x4A; 		//char = "J"
    byte RELE_RESPONSE          = (byte)0x4B; 		//char = "K"
   
    byte CONTATTO_WRITE         = (byte)0x4C; 		//char = "L"
    byte CONTATTO_READ          = (byte)0x4D; 		//char = "M"
    byte CONTATTO_DELETE        = (byte)0x4E; 		//char = "N"
    byte CONTATTO_RESPONSE      = (byte)0x4F; 		//char = "O"

    byte CRONO_WRITE            = (byte)0x50; 		//char = "P"
    byte CRONO_READ             = (byte)0x51; 		//char = "Q"
    byte CRONO_CONFIG_READ      = (byte)0x52; 		//char = "R"
    byte CRONO_DELETE           = (byte)0x53; 		//char = "S"
    byte CRONO_READ_RESPONSE    = (byte)0x54; 		//char = "T"
    byte CRONO_CONFIG_READ_RESPONSE =(byte)0x55; 	//char = "U"
    
    byte COMANDO_RELE           = (byte)0x56; 		//char = "V"
    byte COMANDO_CRONO          = (byte)0x57; 		//char = "W"

    byte STATO_RELE_REQUEST     = (byte)0x58; 		//char = "X"
    byte STATO_RELE_RESPONSE    = (byte)0x59; 		//char = "Y"
    byte STATO_CONTATTO_REQUEST = (byte)0x5A; 		//char = "Z"
    byte STATO_CONTATTO_RESPONSE= (byte)0x5B; 		//char = "["
    byte STATO_CRONO_REQUEST    = (byte)0x5C; 		//char = "\"
    byte STATO_CRONO_RESPONSE   = (byte)0x5D; 		//char = "]"
    byte FW_GSM_REQUEST         = (byte)0x63; 		//char = "c"
    byte FW_GSM_RESPONSE        = (byte)0x64; 		//char = "d"

    byte INIZIO_COMUNICAZIONE   = (byte)0x5E; 		//char = "^"		
    byte FINE_COMUNICAZIONE     = (byte)0x5F; 		//char = "_"

    byte RESET                  = (byte)0x60; 		//char = "`"
    byte FW_GSM_START           = (byte)0x61; 		//char = "a"
    byte FW_GSM_STOP            = (byte)0x62; 		//char = "b"		

/* Comandi ed informazioni lingua */    
    byte LINGUA_WRITE           = (byte)0x8F; 		//char = "\217"
    byte LINGUA_READ            = (byte)0x90; 		//char = "\220"                                    
    byte LINGUA_READ_RESPONSE   = (byte)0x91; 		//char = "\221"
       
    byte ITALIANO               = (byte)0x30; 		//char = "0"
    byte INGLESE                = (byte)0x31; 		//char = "1"
    byte TEDESCO                = (byte)0x32; 		//char = "2"
    byte FRANCESE               = (byte)0x33; 		//char = "3"
    byte SPAGNOLO               = (byte)0x34; 		//char = "4"
    byte GRECO                  = (byte)0x35; 		//char = "5"                                
    

    /* Modalita' cronotermostato ET-Base*/
    byte SPENTO                 = (byte)0x30; 		//char = "0"
    byte SPENTO_TERMINE         = (byte)0x31; 		//char = "1"
    byte MANUALE                = (byte)0x32; 		//char = "2"
    byte MANUALE_TEMPORANEO     = (byte)0x33; 		//char = "3"
    byte AUTOMATICO             = (byte)0x34; 		//char = "4"
    byte ANTIGELO               = (byte)0x35; 		//char = "5"
    byte RISCALDAMENTO          = (byte)0x36; 		//char = "6"
    byte CONDIZIONAMENTO        = (byte)0x37; 		//char = "7"

/* Giorni della settimana */
    byte LUNEDI                 = (byte)0x30; 		//char = "0"
    byte MARTEDI                = (byte)0x31; 		//char = "1"
    byte MERCOLEDI              = (byte)0x32; 		//char = "2"
    byte GIOVEDI                = (byte)0x33; 		//char = "3"
    byte VENERDI                = (byte)0x34; 		//char = "4"
    byte SABATO                 = (byte)0x35; 		//char = "5"
    byte DOMENICA               = (byte)0x36; 		//char = "6"

/* Livello volume */
    byte LIVELLO_0              = (byte)0x30; 		//char = "0"
    byte LIVELLO_1              = (byte)0x31; 		//char = "1"
    byte LIVELLO_2              = (byte)0x32; 		//char = "2"
    byte LIVELLO_3              = (byte)0x33; 		//char = "3"

/* Ritardo riconoscimento segnalazione */
    byte RITARDO_0              = (byte)0x30; 		//char = "0"
    byte RITARDO_1              = (byte)0x31; 		//char = "1"
    byte RITARDO_2              = (byte)0x32; 		//char = "2"
    byte RITARDO_3              = (byte)0x33; 		//char = "3"
    
    /**
     * These overlap GSM_MODALITA and RIDIREZIONE in value ('2' and '3') and are only distinct
     * within the AR alarm messages.
     */
    byte AR_TOFF                = (byte)0x32; // '2'
    byte AR_TON                 = (byte)0x33; // '3'
    
    
	byte DISATTIVO              = (byte)0x30;
	byte ATTIVO                 = (byte)0x31;	
	
	/**
	 * Continues the SMS message sequence after MESSAGGIO_SMS_9 (0x39), so message 10 is 0x3A (':')
	 * and message 11 is 0x3B (';').
	 */
	byte	MESSAGGIO_SMS_10	= (byte)0x3A; 		//msg texts (sms, vocal)
	byte	MESSAGGIO_SMS_11	= (byte)0x3B;
	
	
/* codici eventi centrale */

	byte	CRONO_2		= (byte)0x32; 		//char = "2"
	/**
	 * The numbered series continue one step per index: CRONO_n is 0x30 + n for n from 1 to 40, so
	 * CRONO_40 is 0x30 + 40 = 0x58 ('X'). Past 9 the codes leave the digits and run into
	 * punctuation and letters.
	 */
	byte	CRONO_3		= (byte)0x33; 		//char = "3"
	byte	CRONO_4		= (byte)0x34; 		//char = "4"
	byte	CRONO_5		= (byte)0x35; 		//char = "5"
	byte	CRONO_6		= (byte)0x36; 		//char = "6"
	byte	CRONO_7		= (byte)0x37; 		//char = "7"
	byte	CRONO_8		= (byte)0x38; 		//char = "8"			

	byte	TEMP_LIVELLO_1	= (byte)0x38; 		//char = "8"
	byte	TEMP_LIVELLO_2	= (byte)0x39; 		//char = "9"
	byte	TEMP_LIVELLO_3	= (byte)0x3A; 		//char = ":"
	byte	TEMP_MANUALE	= (byte)0x3B; 		//char = ";"

	/* Leggi dal modem */
	byte	FW_MCI_REQUEST  	= (byte)0x65; 		//char = "e"
	byte	FW_MCI_RESPONSE 	= (byte)0x66; 		//char = "f"
	byte	STATO_MCI_REQUEST	= (byte)0x67; 		//char = "g"
	byte	STATO_MCI_RESPONSE	= (byte)0x68; 		//char = "h"
	
	byte	COMMAND_RESPONSE	= (byte)0x69; 		//char = "i"
	byte	ALLARME_TECNICO_WRITE	= (byte)0x6A; 		//char = "j"
	byte	ALLARME_TECNICO_READ	= (byte)0x6B; 		//char = "k"
	byte	ALLARME_TECNICO_READ_RESPONSE	= (byte)0x6C; 		//char = "l"
	byte	ALLARME_TECNICO_DELETE	= (byte)0x6D; 		//char = "m"
	byte	SCENARIO_WRITE	  = (byte)0x6E; 		//char = "n"
	byte	SCENARIO_READ	  = (byte)0x6F; 		//char = "o"
	byte	ZONESAI_NAME_WRITE	  = (byte)0x70; 		//char = "p"
	byte	ZONESAI_NAME_READ	  = (byte)0x71; 		//char = "q"
	byte	ZONESAI_NAME_READ_RESPONSE= (byte)0x72; 		//char = "r"
	/**
	 * From here the codes pass 0x7F and are negative as Java bytes, for example (byte)0x83 is
	 * -125. The same 0x83, 0x84 and 0x85 are also used by the VOCALI_*_DATA and CENTRALE_WRITE
	 * codes below, so a received byte alone does not tell these messages apart.
	 */
	byte	SCENARIO_READ_RESPONSE  = (byte)0x83;
	byte	SCENARIO_DELETE  	  = (byte)0x84;

	byte	CENTRALE_WRITE	 = (byte)0x85;
	byte	CENTRALE_READ	 = (byte)0x73; 		//char = "s"
	byte	CENTRALE_READ_RESPONSE= (byte)0x74; 		//char = "t"
	byte	CENTRALE_DELETE	 = (byte)0x75; 		//char = "u"
	byte	CENTRALE_COMFORT_AUTO  = (byte)0x76; 		//char = "v"
	byte	CENTRALE_SCENARI_AUTO  = (byte)0x77; 		//char = "w"
	byte	STATO_GRUPPO_REQUEST  = (byte)0x78; 		//char = "x"
	byte	STATO_GRUPPO_RESPONSE = (byte)0x79; 		//char = "y"
	byte	COMANDO_GRUPPO  	  = (byte)0x7A; 		//char = "z"
	byte	COMANDO_SCENARIO  	  = (byte)0x7B; 		//char = "{"
	byte 	COMANDO_AI			= (byte)0x7C;
	byte	STATO_AI_REQUEST		= (byte)0x7D;
	byte	STATO_AI_RESPONSE		= (byte)0x7E;
	byte	GRUPPO_WRITE	  = (byte)0x7F;
	byte	GRUPPO_READ	  = (byte)0x80;
	byte	GRUPPO_READ_RESPONSE= (byte)0x81;
	byte	GRUPPO_DELETE	  = (byte)0x82;

	byte	VOCALI_WRITE_DATA = (byte) 0x83;
	byte	VOCALI_READ_DATA   = (byte) 0x84;
	byte	VOCALI_READ_RESPONSE = (byte) 0x85;

	byte	FW_CENTRALE_REQUEST = (byte) 0x86;
	byte	FW_CENTRALE_RESPONSE = (byte) 0x87;
	byte	DIAGNOSTICA_READ_NUM = (byte) 0x88;
	byte	DIAGNOSTICA_READ_NUM_RESPONSE = (byte) 0x89;
	byte	DIAGNOSTICA_READ_INFO = (byte) 0x8A;
	byte	DIAGNOSTICA_READ_INFO_RESPONSE = (byte) 0x8B;
	byte	COMANDO_DIAGNOSTICA = (byte) 0x8C;

	/* parametri gsm */
	byte ATTIVO_RF = (byte)'1';
	byte ATTIVO_TP = (byte)'2';
	
	byte DAY_COUNT = (byte)'0';
	byte DATE_MMDDhhmm = (byte)'1';
	
	/* esito risposta */
	byte OK = (byte)'1';
	byte ERROR = (byte)'0';
	
	   	
	/*	codici cronotermostato ET-Pro	*/
	byte	CRONO_9		= (byte)0x39; 		//char = "9"
	byte	CRONO_10	= (byte)0x3A; 		//char = ":"
	byte	CRONO_11	= (byte)0x3B; 		//char = ";"
	byte	CRONO_12	= (byte)0x3C; 		//char = "<"
	byte	CRONO_13	= (byte)0x3D; 		//char = "="
	byte	CRONO_14	= (byte)0x3E; 		//char = ">"
	byte	CRONO_15	= (byte)0x3F; 		//char = "?"
	byte	CRONO_16	= (byte)0x40; 		//char = "@"
	byte	CRONO_17	= (byte)0x41; 		//char = "A"
	byte	CRONO_18	= (byte)0x42; 		//char = "B"
	byte	CRONO_19	= (byte)0x43; 		//char = "C"
	byte	CRONO_20	= (byte)0x44; 		//char = "D"
	byte	CRONO_21	= (byte)0x45; 		//char = "E"
	byte	CRONO_22	= (byte)0x46; 		//char = "F"
	byte	CRONO_23	= (byte)0x47; 		//char = "G"
	byte	CRONO_24	= (byte)0x48; 		//char = "H"
	byte	CRONO_25	= (byte)0x49; 		//char = "I"
	byte	CRONO_26	= (byte)0x4A; 		//char = "J"
	byte	CRONO_27	= (byte)0x4B; 		//char = "K"
	byte	CRONO_28	= (byte)0x4C; 		//char = "L"
	byte	CRONO_29	= (byte)0x4D; 		//char = "M"
	byte	CRONO_30	= (byte)0x4E; 		//char = "N"
	byte	CRONO_31	= (byte)0x4F; 		//char = "O"
	byte	CRONO_32	= (byte)0x50; 		//char = "P"
	byte	CRONO_33	= (byte)0x51; 		//char = "Q"
	byte	CRONO_34	= (byte)0x52; 		//char = "R"
	byte	CRONO_35	= (byte)0x53; 		//char = "S"
	byte	CRONO_36	= (byte)0x54; 		//char = "T"
	byte	CRONO_37	= (byte)0x55; 		//char = "U"
	byte	CRONO_38	= (byte)0x56; 		//char = "V"
	byte	CRONO_39	= (byte)0x57; 		//char = "W"
	byte	CRONO_40	= (byte)0x58; 		//char = "X"
	   
	   
    /* Dati gruppo */
	byte	DATI_GRUPPO	= (byte) 0x36;
	byte	DATI_GRUPPO_HEX	= (byte) 0x37;

	/* Scenario */
	byte	SCENARIO_1		=  (byte)0x31;
	byte	SCENARIO_2		=  (byte)0x32;
	byte	SCENARIO_3		=  (byte)0x33;
	byte	SCENARIO_4		=  (byte)0x34;
	byte	SCENARIO_5		=  (byte)0x35;
	byte	SCENARIO_6		=  (byte)0x36;
	byte	SCENARIO_7		=  (byte)0x37;
	byte	SCENARIO_8		=  (byte)0x38;
	byte	SCENARIO_9		=  (byte)0x39;
	byte	SCENARIO_10		=  (byte)0x3A;
	byte	SCENARIO_11		=  (byte)0x3B;
	byte	SCENARIO_12		=  (byte)0x3C;
	byte	SCENARIO_13		=  (byte)0x3D;
	byte	SCENARIO_14		=  (byte)0x3E;
	byte	SCENARIO_15		=  (byte)0x3F;
	byte	SCENARIO_16		=  (byte)0x40;
	byte	SCENARIO_17		=  (byte)0x41;
	byte	SCENARIO_18		=  (byte)0x42;
	byte	SCENARIO_19		=  (byte)0x43;
	byte	SCENARIO_20		=  (byte)0x44;
	byte	SCENARIO_21		=  (byte)0x45;
	byte	SCENARIO_22		=  (byte)0x46;
	byte	SCENARIO_23		=  (byte)0x47;
	byte	SCENARIO_24		=  (byte)0x48;
	byte	SCENARIO_25		=  (byte)0x49;
	byte	SCENARIO_26		=  (byte)0x4A;
	byte	SCENARIO_27		=  (byte)0x4B;
	byte	SCENARIO_28		=  (byte)0x4C;
	byte	SCENARIO_29		=  (byte)0x4D;
	byte	SCENARIO_30		=  (byte)0x4E;
	byte	SCENARIO_31		=  (byte)0x4F;
	byte	SCENARIO_32		=  (byte)0x50;

	/* Centrale */
	
	byte	CENTRALE_1			=  (byte)0x31;
	byte	CENTRALE_2			=  (byte)0x32;
	byte	CENTRALE_3			=  (byte)0x33;
	byte	CENTRALE_4			=  (byte)0x34;
	byte	CENTRALE_5			=  (byte)0x35;
	byte	CENTRALE_6			=  (byte)0x36;
	byte	CENTRALE_7			=  (byte)0x37;
	byte	CENTRALE_8			=  (byte)0x38;

	/* Gruppo */
	byte	GRUPPO_1		=  (byte)0x31;
	byte	GRUPPO_2		=  (byte)0x32;
	byte	GRUPPO_3		=  (byte)0x33;
	byte	GRUPPO_4		=  (byte)0x34;
	byte	GRUPPO_5		=  (byte)0x35;
	byte	GRUPPO_6		=  (byte)0x36;
	byte	GRUPPO_7		=  (byte)0x37;
	byte	GRUPPO_8		=  (byte)0x38;


	/* Allarme Tecnico */

	byte	ALLARME_TECNICO_1	=  (byte)0x31;
	byte	ALLARME_TECNICO_2	=  (byte)0x32;
	byte	ALLARME_TECNICO_3	=  (byte)0x33;
	byte	ALLARME_TECNICO_4	=  (byte)0x34;
	byte	ALLARME_TECNICO_5	=  (byte)0x35;
	byte	ALLARME_TECNICO_6	=  (byte)0x36;
	byte	ALLARME_TECNICO_7	=  (byte)0x37;
	byte	ALLARME_TECNICO_8	=  (byte)0x38;

	
	/**
	 * ZONESAI_IDX_n is 0x30 + n, from 1 to 31, so ZONESAI_IDX_31 is 0x4F ('O').
	 */
	byte	ZONESAI_IDX_1		=  (byte)0x31;
	byte	ZONESAI_IDX_2		=  (byte)0x32;
	byte	ZONESAI_IDX_3		=  (byte)0x33;
	byte	ZONESAI_IDX_4		=  (byte)0x34;
	byte	ZONESAI_IDX_5		=  (byte)0x35;
	byte	ZONESAI_IDX_6		=  (byte)0x36;
	byte	ZONESAI_IDX_7		=  (byte)0x37;
	byte	ZONESAI_IDX_8		=  (byte)0x38;
	byte	ZONESAI_IDX_9		=  (byte)0x39;
	byte	ZONESAI_IDX_10		=  (byte)0x3A;
	byte	ZONESAI_IDX_11		=  (byte)0x3B;
	byte	ZONESAI_IDX_12		=  (byte)0x3C;
	byte	ZONESAI_IDX_13		=  (byte)0x3D;
	byte	ZONESAI_IDX_14		=  (byte)0x3E;
	byte	ZONESAI_IDX_15		=  (byte)0x3F;
	byte	ZONESAI_IDX_16		=  (byte)0x40;
	byte	ZONESAI_IDX_17		=  (byte)0x41;
	byte	ZONESAI_IDX_18		=  (byte)0x42;
	byte	ZONESAI_IDX_19		=  (byte)0x43;
	byte	ZONESAI_IDX_20		=  (byte)0x44;
	byte	ZONESAI_IDX_21		=  (byte)0x45;
	byte	ZONESAI_IDX_22		=  (byte)0x46;
	byte	ZONESAI_IDX_23		=  (byte)0x47;
	byte	ZONESAI_IDX_24		=  (byte)0x48;
	byte	ZONESAI_IDX_25		=  (byte)0x49;
	byte	ZONESAI_IDX_26		=  (byte)0x4A;
	byte	ZONESAI_IDX_27		=  (byte)0x4B;
	byte	ZONESAI_IDX_28		=  (byte)0x4C;
	byte	ZONESAI_IDX_29		=  (byte)0x4D;
	byte	ZONESAI_IDX_30		=  (byte)0x4E;
	byte	ZONESAI_IDX_31		=  (byte)0x4F;
	
		
	/**
	 * Lengths are counts of bytes in a field. For text, the UCS2 limit is twice the plain one,
	 * because each UCS-2 character takes two bytes: 80 characters use 160 bytes.
	 */
	int LEN_NUMERO_TELEFONO        	= 30;
	int LEN_TESTO_SMS        	= 80;
	int LEN_TESTO_SMS_UCS2        	= 160;
	int LEN_ETICHETTA_SMS		= 10;
	int LEN_ETICHETTA_SMS_01913	= 20;
	/**
	 * This UCS2 label length is not twice LEN_ETICHETTA_SMS, so it does not follow the same ratio
	 * as the SMS text lengths.
	 */
	int LEN_ETICHETTA_SMS_UCS2 	= 80;
	int LEN_ETICHETTA_SMS_UCS2_AD 	= 40;
	
	int LEN_ETICHETTA_ZONA_SAI 	= 32;
	
	int LEN_ALLARME_UTENTE 		= 10;
	int LEN_INDIRIZZO_GRUPPO	= 4;

	/**
	 * Status flags reuse '1' and '0' with different meanings (inserted, partialised, alarm,
	 * memory). The byte position in the status frame decides which flag it is.
	 */
	byte INSERITO = '1';
	byte DISINSERITO = '0';
	byte PARZIALIZZATO = '1';
	byte NON_PARZIALIZZATO = '0';
	byte ALLARME_INTRUSIONE = '1';
	byte ALLARME_TAMPER = '1';
	byte NO_ALLARME = '0';
	byte MEMORIA = '1';
	byte NO_MEMORIA = '0';
	
    
    /**
     * Names the AR alarm messages without a byte value, so one name can be looked up in either the
     * 01913 or the 01942 letter table.
     */
    enum Msg { 
		WRITE_ENABLE_AR_ALARM, READ_ENABLE_AR_ALARM, READ_ENABLE_AR_ALARM_RESPONSE, READ_TOFF_AR_ALARM,
		READ_TOFF_AR_ALARM_RESPONSE, READ_TON_AR_ALARM, READ_TON_AR_ALARM_RESPONSE }
}
