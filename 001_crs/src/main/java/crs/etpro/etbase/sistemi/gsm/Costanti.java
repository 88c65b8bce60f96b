package crs.etpro.etbase.sistemi.gsm;

/**
 * Protocol bytes shared by GsmMessage and GsmSerial; values are ASCII codes, so a comparison
 * against a received byte is a plain byte equality.
 */
interface Costanti {

	final static byte COMMAND_RESPONSE			= 105;	// i

	final static byte OK 						= 49;	// 1
	final static byte ERROR 					= 48;	// 0

	// byte serviti per il genera message Rs232

	final static byte COD_UTENTE   	  = 48;	// 0			=> 30
	final static byte INIZIO_COMUNICAZIONE = 94;	// 0x5e	=> 5e
	final static byte FINE_COMUNICAZIONE   = 95;	// 0x5f	=> 5f
	final static byte MOD_COMUNICAZIONE    = 98;	// 0x62	=> 62

	final static byte[] MOD_TEST = new byte[]{ 41, -41 };

	/**
	 * Uses the platform default charset; the handshake compares received bytes one by one against
	 * this array.
	 */
	final static byte[] OK_MOD_COMUNICAZIONE = String.valueOf("Entering PC comunication mode.\r\n").getBytes();

	final static byte CR = 13; // 0d
	final static byte LF = 10; // 0a
}
