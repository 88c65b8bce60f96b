/*
 * Drives firmware download and voice-message transfer for a serially connected device through
 * several layers: raw serial reads and writes polled in millisecond steps, a checksummed BIOS
 * frame protocol, and GSM messages carried inside BIOS program-data frames sent to a trigger
 * address. Connection state lives in static fields (the shared stream, the communication-mode and
 * external-connection flags, the speed-change switch, the S2 write buffer and the last error
 * code). Public operations therefore clear the error, open a session with BeginCommunication and
 * close it with EndCommunication. Failures go through SetError, which keeps the first code, and
 * callers read GetLastError. A separate instance path loads an Intel hex image and programs
 * internal flash through the ISP helper.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.etbase.sistemi.byme.ByMeSerial;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.Component;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class Firmware implements Runnable {

  /**
   * Shared by every method; traces are logged at finest level and caught failures at warning
   * level.
   */
  protected static final Logger LOG = Logger.getLogger("etbaseLog");
  private static final boolean DEBUG_CODE = true;
  /*********** CODICI di ERRORE */
  public static final int PROGRAM_OK                              = 0;	// no error
  /**
   * Failure codes are negative and distinct, so any nonzero GetLastError value means a failure was
   * recorded since the last ClearError.
   */
  public static final int PROGRAM_FAIL                            = -1;	// general unspecified failure
  public static final int PROGRAM_ERROR_CANNOT_OPEN_FILE          = -2;	// cannot open file
  public static final int PROGRAM_ERROR_CANNOT_LOGIN              = -3;	// cannot login
  public static final int PROGRAM_ERROR_CANNOT_OPEN_SERIAL_PORT   = -4;	// cannot open serial port
  public static final int PROGRAM_ERROR_CANNOT_ERASE_FLASH        = -5;	// flash erase error
  public static final int PROGRAM_ERROR_CANNOT_WRITE_CORE         = -6;	// flash write error
  public static final int PROGRAM_ERROR_CANNOT_BOOT_NEW_FIRMWARE  = -7;	// cannot boot new firmware
  public static final int PROGRAM_ERROR_CANNOT_REBOOT             = -8;	// cannot reboot instruments
  public static final int PROGRAM_ERROR_EXCEPTION                 = -9;	// internal error
  public static final int PROGRAM_ERROR_BAD_PARAMETER             = -10;	// Read/Put vocal message: invalid message
  public static final int PROGRAM_ERROR_CANNOT_CONNECT            = -11;	// cannot connect
  public static final int PROGRAM_ERROR_FIRMWARE_CORRUPTED        = -12;	// firmware does not answer
  public static final int PROGRAM_ERROR_CANNOT_READ_CORE          = -13;	// Read Flash
  public static final int PROGRAM_ERROR_CANNOT_CHANGE_SPEED       = -14; // cannot change communication speed
  public static final int PROGRAM_ERROR_FILE_IS_NULL              = -15;  // a null File object was passed to a function

//GSM <=> BIOS protocol
	private static final int S2_BUFFER_SIZE = 1024;
	/**
	 * Every BIOS frame is built in, and every reply is received into, a fresh array of this size,
	 * so command, header and payload together must fit in 2048 bytes.
	 */
	private static final int BIOS_BUFFER_SIZE = 2048;
	private static final int GSM_BUFFER_SIZE = 512;
	/**
	 * Reads are split into requests of at most 255 bytes, so a read request always uses the
	 * single-byte length layout of BiosSendMessage.
	 */
	private static final int MAX_READ_DATA_TRANSFER_SIZE = 255;
	/**
	 * Cap for one program-data frame, used both by BiosWriteCoreExtended chunking and by
	 * SendS2Record when deciding whether more S2 data fits in the pending buffer.
	 */
	private static final int MAX_WRITE_DATA_TRANSFER_SIZE = 250;
	/**
	 * PutAudioMessage subtracts 5 from this limit, so each voice chunk carries at most 175 data
	 * bytes.
	 */
	private static final int MAX_VOCAL_WRITE_TRANSFER_SIZE = 180;
	/**
	 * Also bounds the GSM command retries: those loops start their counter at
	 * ANALYSIS_ACTION_RETRIES (1) and pre-increment it, so they make at most two attempts, while
	 * flushS2Buffer counts from 1 to 3 and makes up to three.
	 */
	private static final int MAX_FLASH_WRITE_TRIES = 3;
	private static final int MICRO_DATA_SEGMENT_SIZE = 0x10000;

//HT8 <=> Program monitor protocol
  private static final String BIOS_REBOOT_STARTING_MESSAGE = "555";
  private static final String BIOS_COMMAND_MODE_TRIGGER = "";
  /**
   * Text awaited by BiosEnterCommandMode after it sends the trigger; matching is a substring
   * search, so surrounding characters do not matter.
   */
  private static final String BIOS_COMMAND_MODE_MESSAGE = "SYS forced";
  private static final String MONITOR_COMMUNICATION_MODE_TRIGGER = "";
  private static final String MONITOR_COMMUNICATION_MODE_MESSAGE = "Entering PC comunication mode.\r\n";
  private static final String SERIAL_STANDARD_SPEED = "";
  private static final String SERIAL_HIGH_SPEED = "";

// HDLC ISP protocol constants
  private static final long INTERNAL_FLASH_START_ADDRESS = 0x00000000;
  /**
   * Inclusive end of internal flash; updateFirmwareByISP uses its distance from the start address
   * as the programming limit.
   */
  private static final long INTERNAL_FLASH_END_ADDRESS = 0x0003DFFF;
  /**
   * The whole sector range is prepared and erased in single ISP calls before any block is written.
   */
  private static final int INTERNAL_FLASH_FIRST_SECTOR = 0;
  private static final int INTERNAL_FLASH_LAST_SECTOR = 14;

  /**
   * RAM staging area: each 4096-byte block is written here first and then copied into flash at its
   * target address.
   */
  private static final long INTERNAL_RAM_BUFFER = 0x40000200;
  private static final int MAX_PROGRAMMABLE_BYTES = 4 * 1024;

  /**
   * Timeouts from here to GSM_VOCAL_WRITE_TIMEOUT are in seconds and are multiplied by 1000 by
   * SerialWaitFor and BiosReceiveMessage; INTERPACKET_DELAY alone is in milliseconds.
   */
  private static final int WAIT_REBOOT_TIMEOUT = 60;
  private static final int MONITOR_COMMAND_ANSWER_TIMEOUT = 10;
  private static final int BIOS_COMMAND_TIMEOUT = 10;
  private static final int BIOS_ENTER_COMMAND_MODE_TIMEOUT = 60;
  private static final int INTERPACKET_DELAY = 100;
  private static final int GSM_VOCAL_WRITE_TIMEOUT = 60;
  /**
   * Starting value of the try counters in the GSM command loops, not a retry count in itself.
   */
  private static final int ANALYSIS_ACTION_RETRIES = 1;

//GSM <=> BIOS protocol header
  private static final short GSM_MESSAGE_HEADER = 0xAB;

//GSM Query commands
  private static final String GSM_CODICE_UTENTE = "0";
  /**
   * Query prefixes: GSMInizioComunicazione sends this character, then GSM_CODICE_UTENTE, then the
   * caller's user code as one GSM message.
   */
  private static final String GSM_INIZIO_COMUNICAZIONE = "^";
  private static final String GSM_FINE_COMUNICAZIONE = "_";
  private static final String GSM_RESET = "`";

  private static final String GSM_FW_GSM_START = "";
  private static final String GSM_FW_GSM_STOP = "";

// GSM responses
  private static final String GSM_OK = "1";
  private static final String GSM_ERROR = "0";
  private static final String GSM_COMMAND_RESPONSE = "";

//GSM Vocal message classes: servono a identificare i comandi relativi alla gestione dei messaggi.
	private static final String MESSAGE_CLASS_MESSAGGIO_ALLARME = "1";
	private static final String MESSAGE_CLASS_ETICHETTA_RELE = "2";
	private static final String MESSAGE_CLASS_ETICHETTA_CONTATTO = "3";
	private static final String MESSAGE_CLASS_ETICHETTA_CRONOTERMOSTATO = "4";
	private static final String MESSAGE_CLASS_ETICHETTA_GRUPPO = "5";
	private static final String MESSAGE_CLASS_ETICHETTA_SCENARIO = "6";

// GSM Vocal message read/write commands
  private static final String GSM_VOCALI_READ = "";
/**
 * Expected first byte of the GSM payload answering a voice read request.
 */
private static final byte GSM_VOCALI_READ_RESPONSE = 'r';
  private static final String GSM_VOCALI_READ_DATA_RESPONSE = "";

  private static final String GSM_VOCALI_WRITE = "@";
  private static final String GSM_VOCALI_WRITE_DATA = "";
  private static final String GSM_VOCALI_DELETE = "";

// Device memory
  private static final int GSM_MESSAGE_DIRECTORY_ADDRESS = 0x000F6000;


// Telital command set
  private static final short TELITAL_COMMAND_ProgSN = 0x87;
  private static final short TELITAL_COMMAND_ReadSN = 0x8C;
  private static final short TELITAL_COMMAND_SetOut = 0x97;
  private static final short TELITAL_COMMAND_GetInp = 0x7C;
  private static final short TELITAL_COMMAND_FastUp = 0x7A;
  private static final short TELITAL_COMMAND_ExitModeCmd = 0x29;
  private static final short TELITAL_COMMAND_ReadDat = 0x2E;
  private static final short TELITAL_COMMAND_ProgDat = 0x2A;
  private static final short TELITAL_COMMAND_ProgDat1 = 0x2F;
  private static final short TELITAL_COMMAND_EraseSeg = 0x2B;
  private static final short TELITAL_COMMAND_ResetCmd = 0x2C;
  private static final short TELITAL_COMMAND_CopyProg = 0x2D;

  private static final short TELITAL_COMMAND_ErrAnswer = 0x78;
  /**
   * A BIOS reply is accepted only when its first byte equals this value; every Bios* helper tests
   * Answer[0] against it.
   */
  private static final short TELITAL_COMMAND_OkAnswer = 0x21;
  private static final short TELITAL_COMMAND_CSAnswer = 0x3F;

  /**
   * Speed codes sent as the data byte of a FastUp frame by BiosSetSpeed; the host side must then
   * reopen its port at the matching rate.
   */
  private static final short TELITAL_BAUDRATE_9600	= 0x01;
  private static final short TELITAL_BAUDRATE_19200	= 0x02;
  private static final short TELITAL_BAUDRATE_38400	= 0x03;
  private static final short TELITAL_BAUDRATE_57600	= 0x04;

	/**
	 * GSM queries are delivered as program-data writes to this address instead of as a separate
	 * command.
	 */
	private static final int TELITAL_COMMAND_TRIGGER_ADDRESS = 0;
  private static final byte[] TELITAL_TRIGGER_COMMAND_MODE = {0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07};

	/**
	 * Static, so a single error code is shared by every caller in the JVM; SetError records the
	 * first failure and ForceError or ClearError overwrite it.
	 */
	private static int LastErrorCode = PROGRAM_OK;
	/**
	 * Set by BeginCommunication when a session is established; EndCommunication checks it to
	 * decide whether to restore the speed and close the GSM session.
	 */
	private static boolean IsCommunicationMode = false;
  /**
   * The one stream all helpers talk through; it is replaced every time HostSerial is closed and
   * reopened, so a reference held across a speed change becomes stale.
   */
  private static SerialIOStream ioStream = null;
	/**
	 * Set by readMessage and writeMessage for the length of their call, so BeginCommunication
	 * reuses the stream already open in HostSerial and EndCommunication leaves the port open.
	 */
	private static boolean IsExternallyConnected = false;
  /**
   * Pending S2 data: S2BufferSize bytes that belong at consecutive addresses starting at
   * S2BufferStartAddress, written out by flushS2Buffer.
   */
  private static byte[] S2Buffer = new byte[S2_BUFFER_SIZE];
	private static int S2BufferSize = 0;
	private static int S2BufferStartAddress;
  /**
   * Created by init01913; updateFirmware01913 and updateFirmwareByISP call methods on these, so
   * init01913 must run first or those calls throw NullPointerException.
   */
  private IntelHex firmware = null;
  private PhilipsISP isp = null;
  private ByMeSerial serial = null;
	
  /**
   * Stored by updateFirmware01913 so updateFirmwareByISP can report progress and update the
   * neighbouring label.
   */
  private JProgressBar progressBar = null;

  /**
   * When false, no baud-rate change frames are sent and the port stays at its current speed;
   * readMessage and writeMessage clear it for their duration and restore it afterwards.
   */
  private static boolean CanChangeSpeed = true;

  // indici dell'array di int restituito dalla GetAudioMessageInfo
  public static final int VOICE_MESSAGE_LENGTH_INDEX = 0;
  /**
   * Positions in the five-int array from GetAudioMessageInfo, matching the little-endian fields at
   * byte offsets 0, 4, 8, 12 and 16 of a directory entry.
   */
  public static final int VOICE_MESSAGE_ADDRESS_INDEX = 1;
  public static final int VOICE_MESSAGE_MAX_LENGTH_INDEX = 2;
  public static final int VOICE_MESSAGE_SEGMENT_INDEX = 3;
  public static final int VOICE_MESSAGE_OFFSET_INDEX = 4;



// Voice message identifiers
// MESSAGES ARE MESSAGES TO DESCRIBE ALARM ZONES
public static final int MSGVOCALE_ALLARME_1 = 0;
/**
 * Ids run from 0 to 31; getMessageClass and getMessageNumber turn each range into a class string
 * and a 1-based number within the class, so MSGVOCALE_CRONO_3 (10) becomes class 4, number 3.
 */
public static final int MSGVOCALE_ALLARME_2 = 1;
public static final int MSGVOCALE_ALLARME_3 = 2;
public static final int MSGVOCALE_ALLARME_4 = 3;

// LABELS are vocal labels to indentify devices
public static final int MSGVOCALE_RELE_1 = 4;
public static final int MSGVOCALE_RELE_2 = 5;

public static final int MSGVOCALE_CONTATTO_1 = 6;
public static final int MSGVOCALE_CONTATTO_2 = 7;

public static final int MSGVOCALE_CRONO_1 = 8;
public static final int MSGVOCALE_CRONO_2 = 9;
public static final int MSGVOCALE_CRONO_3 = 10;
public static final int MSGVOCALE_CRONO_4 = 11;
public static final int MSGVOCALE_CRONO_5 = 12;
public static final int MSGVOCALE_CRONO_6 = 13;
public static final int MSGVOCALE_CRONO_7 = 14;
public static final int MSGVOCALE_CRONO_8 = 15;

public static final int MSGVOCALE_GRUPPO_1 = 16;
public static final int MSGVOCALE_GRUPPO_2 = 17;
public static final int MSGVOCALE_GRUPPO_3 = 18;
public static final int MSGVOCALE_GRUPPO_4 = 19;
public static final int MSGVOCALE_GRUPPO_5 = 20;
public static final int MSGVOCALE_GRUPPO_6 = 21;
public static final int MSGVOCALE_GRUPPO_7 = 22;
public static final int MSGVOCALE_GRUPPO_8 = 23;

public static final int MSGVOCALE_SCENARIO_1 = 24;
public static final int MSGVOCALE_SCENARIO_2 = 25;
public static final int MSGVOCALE_SCENARIO_3 = 26;
public static final int MSGVOCALE_SCENARIO_4 = 27;
public static final int MSGVOCALE_SCENARIO_5 = 28;
public static final int MSGVOCALE_SCENARIO_6 = 29;
public static final int MSGVOCALE_SCENARIO_7 = 30;
public static final int MSGVOCALE_SCENARIO_8 = 31;



// --------- CLASSE FIRMWARE --------------------------------
  public Firmware() throws Exception {
    // Only logs; the ISP path also needs init01913.
    LOG.finest("Firmware.Firmware");
  }
  /**
   * Opens the ByMe serial communication and creates the hex loader and ISP helper that
   * updateFirmware01913 relies on.
   */
  public void init01913() throws Exception{
    LOG.finest("Firmware.init01913");
    this.serial = new ByMeSerial();
    ByMeSerial.openComunication();
    this.firmware = new IntelHex();
    this.isp = new PhilipsISP();
  }

// --------- GESTIONE ERRORI & utilities --------------------
	private static void ForceError( int ErrorCode )
	{
		// Overwrites the code unconditionally, unlike SetError; used to clear the error or to
		// replace it with FIRMWARE_CORRUPTED.
		LastErrorCode = ErrorCode;
	}

	public static int GetLastError( ) {
		return LastErrorCode;
	}

	private static void ClearError( ) {
		ForceError(PROGRAM_OK);
	}

	/**
	 * Keeps the first failure: after CANNOT_WRITE_CORE (-6) a later EXCEPTION (-9) is dropped and
	 * GetLastError still returns -6 until ClearError.
	 */
	private static void SetError( int ErrorCode ) {
		if (GetLastError() == PROGRAM_OK)
			ForceError(ErrorCode);
	}

	// sleeps for the given number of milliseconds
	private static void Sleep( int MilliSeconds )
	{
		// An interruption ends the wait early and is only logged, so callers carry on after a
		// shorter delay.
		try {
			Thread.currentThread().sleep(MilliSeconds);
                } catch (Exception e) {
                  LOG.finest("Sleep: Exception " + e.toString());
                }
	}

	// drops all buffered input characters
	private static void SerialDropInput( SerialIOStream ioStream )
	{
		// Skips only what available() reports at the moment of the call; bytes that arrive
		// afterwards stay queued.
		try {
			ioStream.getInputStream().skip(ioStream.getInputStream().available());
                } catch (Exception e) {
                  LOG.warning("Firmware: SerialDropInput: Exception " + e.toString());
                  SetError(PROGRAM_ERROR_EXCEPTION);
                }
	}

	// waits at most for a given time before returning a character or failing
	private static int SerialReadTimed( SerialIOStream ioStream, int Timeout )
	{
		// Timeout is in milliseconds and is counted down in 1 ms sleeps, so the real wait can be
		// longer than requested; -1 is returned on timeout or on a caught exception.
		int inChar = -1;

		try {
			while ((ioStream.getInputStream().available() < 1) && (Timeout > 0)) {
				Sleep (1);
				Timeout--;
			}

			if (ioStream.getInputStream().available() >= 1)
				inChar = ioStream.getInputStream().read();
                } catch (Exception e) {
                  LOG.warning("Firmware: SerialReadTimed: Exception " + e.toString());
                  SetError(PROGRAM_ERROR_EXCEPTION);
                }

		if (inChar >= 0)
                  LOG.finest("    SerialReadTimed: " + Integer.toHexString(inChar & 255) + " '" + (char) inChar + "'");

		return inChar;
	}


	// waits for a given string within timeout
	private static boolean SerialWaitFor( SerialIOStream ioStream, String StringToWaitFor, int Timeout )
	{
		// Timeout is in seconds but each loop pass uses one unit of the millisecond budget,
		// whether or not a byte arrived, so 10 allows about 10001 passes. Collected text is
		// searched as a whole, so the target may sit among other characters.
		String Collector = "";
		System.out.print("   SerialWaitFor '" + StringToWaitFor + "' -> ");

		boolean Result = false;
		int MsTimeout = 1000 * Timeout;

		try {
			while (!Result && (MsTimeout-- >= 0)){
				int inChar = SerialReadTimed(ioStream, 1);

				if (inChar != -1) {
					Collector += (char) (inChar & 0xff);
					// A non-matching byte costs an extra 1 ms sleep before the next read.
					if (Collector.indexOf(StringToWaitFor) >= 0)
						Result = true;
					else
						Sleep(1);
				}
			}
                } catch (Exception e) {
                  LOG.warning("Firmware: SerialWaitFor: Exception " + e.toString());
                  SetError(PROGRAM_ERROR_EXCEPTION);
                  Result = false;
                }

                LOG.finest(Result ? "Found" : "NOT found");
                return Result;
        }

	// sends a byte sequence to the serial port
	private static void SerialSend( SerialIOStream ioStream, int BlockSize, byte[] Block )
	{
          // Sends the first BlockSize bytes of Block; the array must hold at least that many.
          StringBuilder sb = new StringBuilder("   SerialSend (" + Integer.toString(BlockSize) + ") ");

		for (int I = 0; I < BlockSize; I++)
                  sb.append(Integer.toHexString(Block[I] & 255) + " ");
                LOG.finest(sb.toString());

                try {
                  ioStream.getOutputStream().write(Block, 0, BlockSize);
                } catch (Exception e) {
                  LOG.warning("Firmware: SerialSend_1: Exception " + e.toString());
                  SetError(PROGRAM_ERROR_EXCEPTION);
                }
        }


	// sends an ascii string to the serial port
	private static void SerialSend( SerialIOStream ioStream, String Message )
	{
          // Converted with the platform default charset by getBytes().
          LOG.finest("   SerialSend '" + Message + "'");
                try {
                  ioStream.getOutputStream().write(Message.getBytes());
                } catch (Exception e) {
                  LOG.warning("Firmware: SerialSend_2: Exception " + e.toString());
                  SetError(PROGRAM_ERROR_EXCEPTION);
                }
	}


// --------- BASIC MONITOR, BIOS & GSM SERVICES --------------------------------------------
// These routines handle Host<=>HT8600 BIOS & Host<=>GSM communications


	// waits for a monitor welcome message; the reboot is always considered successful
	private static boolean MonitorWaitForReboot( SerialIOStream ioStream )
	{
		// Waits one second, then up to WAIT_REBOOT_TIMEOUT seconds for the reboot text; the wait
		// serves only as a delay that ends early when the text appears.
		LOG.finest(" MonitorWaitForReboot");
                boolean Result;

                try {
                  Sleep(1000); // wait for monitor running

                  Result = SerialWaitFor(ioStream, BIOS_REBOOT_STARTING_MESSAGE, WAIT_REBOOT_TIMEOUT);
                } catch (Exception e) {
		SetError(PROGRAM_ERROR_EXCEPTION);
                }
                Result = true;

		return Result;
	}


  // waits for a program monitor acknowledge, then enters communication mode
  private static boolean MonitorEnterCommunicationMode(SerialIOStream ioStream) {
    // Budget of ten units: a second with no line end costs one unit, and a line end that is
    // followed by a failed five-second wait for the confirmation costs five, so two failed
    // requests end the attempt.
    LOG.finest(" MonitorEnterCommandMode");

    int Timeout = MONITOR_COMMAND_ANSWER_TIMEOUT;
    boolean Result = false;

    do {
      if (SerialWaitFor(ioStream, "\r\n", 1)) {
        SerialSend(ioStream, MONITOR_COMMUNICATION_MODE_TRIGGER);

        Result = SerialWaitFor(ioStream, MONITOR_COMMUNICATION_MODE_MESSAGE, 5);
        if (!Result) Timeout -= 5;

      } else
        Timeout--;

    } while (!Result && (Timeout > 0));

    // Derived from the remaining budget: the loop leaves with Timeout above zero only after a
    // successful wait, so this equals that outcome.
    Result = Timeout > 0;

    return Result;
  }

	/**
	 * Waits INTERPACKET_DELAY ms, then sends the block followed by one checksum byte chosen so the
	 * low byte of the sum of all bytes is zero; for the single byte 0x2C the checksum is 0xD4, and
	 * 0x2C + 0xD4 = 0x100.
	 */
	private static void BiosSendMessage( SerialIOStream ioStream, int BlockSize, byte[] Block )
	{
		LOG.finest("   BiosSendMessage.Block");

                try {
                  Sleep(INTERPACKET_DELAY); // stabilize BIOS

                  int CheckSum = 0;

                  // Summing signed bytes gives the same low eight bits as summing them unsigned,
                  // so the checksum matches what BiosReceiveMessage verifies.
                  for (int I = 0; I < BlockSize; I++)
			CheckSum += Block[I];

                  CheckSum = 0x100 - CheckSum;
                  SerialSend(ioStream, BlockSize, Block);

                  ioStream.getOutputStream().write(CheckSum & 0xff);

                } catch (Exception e) {
                  LOG.warning("Firmware: SerialSend_2: Exception " + e.toString());
                  SetError(PROGRAM_ERROR_EXCEPTION);
                }
	}


	/**
	 * The overloads lay out a frame as command, optional data byte, length, 24-bit address and
	 * payload in a fresh buffer before the checksummed send.
	 */
	private static void BiosSendMessage( SerialIOStream ioStream, byte Command )
	{
		byte[] Block = new byte[BIOS_BUFFER_SIZE];
                LOG.finest("   BiosSendMessage.Command");
		int BlockSize = 0;

		Block[BlockSize++] = Command;
                BiosSendMessage(ioStream, BlockSize, Block);
        }

	private static void BiosSendMessage( SerialIOStream ioStream, byte Command, byte Data )
	{
		byte[] Block = new byte[BIOS_BUFFER_SIZE];
                LOG.finest("   BiosSendMessage.Command.Data");
		int BlockSize = 0;

		Block[BlockSize++] = Command;
		Block[BlockSize++] = Data;
                BiosSendMessage(ioStream, BlockSize, Block);
        }


	/**
	 * Only the low 24 bits of Address are sent, least significant byte first: 0x0F6014 goes out as
	 * 14 60 0F.
	 */
	private static void BiosSendMessage( SerialIOStream ioStream, byte Command, int Address )
	{
		byte[] Block = new byte[BIOS_BUFFER_SIZE];
                LOG.finest("   BiosSendMessage.Command.Address");
		int BlockSize = 0;

		Block[BlockSize++] = Command;
		Block[BlockSize++] = (byte) (Address & 0xff);
		Block[BlockSize++] = (byte) ((Address >> 8) & 0xff);
		Block[BlockSize++] = (byte) ((Address >> 16) & 0xff);
                BiosSendMessage(ioStream, BlockSize, Block);
        }

	/**
	 * The length field is one byte, with a second, high byte added only when Size exceeds 255, so
	 * the frame layout changes above that size; Size 300 gives 2C 01 before the address.
	 */
	private static void BiosSendMessage( SerialIOStream ioStream, byte Command, int Address, int Size )
	{
		byte[] Block = new byte[BIOS_BUFFER_SIZE];
                LOG.finest("   BiosSendMessage.Command.Address.Size");
		int BlockSize = 0;

		Block[BlockSize++] = Command;
		Block[BlockSize++] = (byte) (Size & 0xff);

                if (Size > 255)
			Block[BlockSize++] = (byte) ((Size >> 8) & 0xff);

                Block[BlockSize++] = (byte) (Address & 0xff);
		Block[BlockSize++] = (byte) ((Address >> 8) & 0xff);
		Block[BlockSize++] = (byte) ((Address >> 16) & 0xff);
                BiosSendMessage(ioStream, BlockSize, Block);
        }

	/**
	 * Data must hold at least Size bytes, and header plus payload must fit in BIOS_BUFFER_SIZE.
	 */
	private static void BiosSendMessage( SerialIOStream ioStream, byte Command, int Address, int Size, byte[] Data )
	{
		byte[] Block = new byte[BIOS_BUFFER_SIZE];
                LOG.finest("   BiosSendMessage.Command.Address.Size.Data");
		int BlockSize = 0;

		Block[BlockSize++] = Command;
		Block[BlockSize++] = (byte) (Size & 0xff);

                if (Size > 255)
			Block[BlockSize++] = (byte) ((Size >> 8) & 0xff);

                Block[BlockSize++] = (byte) (Address & 0xff);
		Block[BlockSize++] = (byte) ((Address >> 8) & 0xff);
		Block[BlockSize++] = (byte) ((Address >> 16) & 0xff);

		for (int I = 0; I < Size; I++)
			Block[BlockSize++] = Data[I];

                BiosSendMessage(ioStream, BlockSize, Block);
        }


	/**
	 * A state machine over incoming bytes: 0 requires OkAnswer, 1 takes the length, 2 gathers
	 * address bytes until five bytes are in, 3 reads up to BlockSize + 5 bytes, and 4 checks that
	 * every received byte sums to zero modulo 256. Reaching MaxSize also ends reception, so with
	 * MaxSize 1 only Answer[0] is meaningful. Each byte may take up to Timeout seconds. The result
	 * is always a 2048-byte array that callers judge by its first byte.
	 */
	private static byte [] BiosReceiveMessage( SerialIOStream ioStream, int MaxSize, int Timeout )
	{
		byte[] Block = new byte[BIOS_BUFFER_SIZE];
                LOG.finest("   BiosReceiveMessage: max:" + Integer.toString(MaxSize) + " timeout: " + Integer.toString(Timeout));
		int State = 0;
		int CheckSum = 0;
		int BlockPtr = 0;
		int BlockSize = 0;
		int BlockAddress = 0;

		Arrays.fill(Block, (byte) 0);

		int MsTimeout = 1000 * Timeout;
		while (State < 10) {
			int inChar = SerialReadTimed(ioStream, MsTimeout);
			CheckSum += inChar & 0xff;

			if (inChar < 0)
				State = 20;

                        Block[BlockPtr++] = (byte) (inChar);

			if (BlockPtr >= MaxSize)
				State = 10;

			switch (State) {
			case 0:
				if (inChar == TELITAL_COMMAND_OkAnswer )
					State++;
				else
					State = 21;
				break;

			case 1:
				BlockSize = inChar;
				State++;
				break;
			case 2:
                                BlockAddress |= inChar << (BlockPtr - 5) * 8;
                                if (BlockPtr >= 5)
					State++;
				break;
			case 3:
				if (BlockPtr >= BlockSize + 5)
					State++;
				break;
			case 4:
				State = 20;
				if ((CheckSum & 255) == 0)
					State = 10;
				// Only a checksum failure clears the buffer; a wrong first byte is left in
				// Block[0] for the caller to see.
				if (State != 10)
					Arrays.fill(Block, (byte) 0);
			}
		}

		return Block;
	}

	/**
	 * After the confirmation wait, any further input is drained until two seconds pass with no
	 * byte or 60 seconds pass in total, so later frames start on a quiet line; the result reflects
	 * only the confirmation wait.
	 */
	private static boolean BiosEnterCommandMode( SerialIOStream ioStream )
	{
		LOG.finest("  BiosEnterCommandMode");

		SerialSend(ioStream, BIOS_COMMAND_MODE_TRIGGER);
		boolean Result = SerialWaitFor(ioStream, BIOS_COMMAND_MODE_MESSAGE, BIOS_COMMAND_TIMEOUT);

		long startTime = System.currentTimeMillis();
		while (SerialReadTimed(ioStream, 2000) != -1 && System.currentTimeMillis() - startTime < 60000);

		return Result;
        }

	/**
	 * Like the erase, reset and speed helpers, it sends one command frame and reads only the first
	 * reply byte.
	 */
	private static boolean BiosExitCommandMode( SerialIOStream ioStream )
	{
		byte[] Answer = new byte[BIOS_BUFFER_SIZE];
		LOG.finest("  BiosExitCommandMode");
		BiosSendMessage(ioStream, (byte) TELITAL_COMMAND_ExitModeCmd);
		Answer = BiosReceiveMessage(ioStream, 1, BIOS_COMMAND_TIMEOUT);
		return Answer[0] == TELITAL_COMMAND_OkAnswer;
	}

	private static boolean BiosEraseSegment( SerialIOStream ioStream, int SegmentAddress )
	{
		byte[] Answer = new byte[BIOS_BUFFER_SIZE];
                LOG.finest("  BiosEraseSegment: " + Integer.toHexString(SegmentAddress));

                BiosSendMessage(ioStream, (byte) TELITAL_COMMAND_EraseSeg, SegmentAddress);
		Answer = BiosReceiveMessage(ioStream, 1, BIOS_COMMAND_TIMEOUT);
		return Answer[0] == TELITAL_COMMAND_OkAnswer;
	}

  /**
   * Looks first for a list beside the given path, with the extension replaced by .fseg, then for a
   * classpath resource named after the file's simple name: "fw/app.s2" tries "fw/app.fseg" and
   * then resource "app.fseg". With no list found it returns false, and Download reports
   * CANNOT_ERASE_FLASH.
   */
  private static boolean BiosEraseSegment(SerialIOStream ioStream, File S2File, String S2FileName) throws Exception {
    LOG.finest("  BiosEraseSegment: " + S2File.getName() + ", file name : " + S2FileName);
    boolean Ok = false;
    int pos = -1;
    String fsegFileName = "";
    URL urlFile = null;

    pos = S2FileName.lastIndexOf('.');
    if (pos > 0) {
      fsegFileName = S2FileName.substring(0, pos) + ".fseg";

      File fsegFile = new File(fsegFileName);
      if (fsegFile.exists()) {
        URI uriFile = fsegFile.toURI();
        urlFile = uriFile.toURL();
      }
      LOG.finest("  BiosEraseSegment: file fseg: " + (urlFile == null ? "file " + fsegFileName + " not found" : urlFile.getFile()));
    }

    if (urlFile == null) {
      pos = S2File.getName().lastIndexOf('.');
      if (pos > 0) {
        fsegFileName = S2File.getName().substring(0, pos) + ".fseg";
        urlFile = ClassLoader.getSystemResource(fsegFileName);
        LOG.finest("  BiosEraseSegment: file fseg: " + (urlFile == null ? "file " + fsegFileName + " not found in classpath" : urlFile.getFile()));
      }
    }

    // erases the segments listed in the .fseg file
    if (urlFile != null) {
      // Each CR, LF or end of stream closes a line; a line of exactly eight characters that passes
      // the prefix check is parsed as hex from its third character, so one ending in 0F0000 erases
      // segment 0x0F0000.
      String segment = "";

      Ok = true;
      InputStream inputStream = urlFile.openStream();
      int inChar;
      do {
        inChar = inputStream.read();
        if (inChar == '\n' || inChar == '\r' || inChar < 0) {
          if (segment.length() == 8 && segment.toLowerCase(Locale.ENGLISH).startsWith("")) {
            // Ok is combined with each erase, and the loop condition stops reading at the first
            // refused segment; a non-hex line throws and propagates to Download.
            Ok = Ok && BiosEraseSegment(ioStream, Integer.parseInt(segment.substring(2), 16));
          }
          segment = "";
        } else {
          segment += (char) inChar;
        }
      } while (Ok && inChar >= 0);
      inputStream.close();
      return Ok;
    }

    return Ok;
  }

	private static boolean BiosReset( SerialIOStream ioStream )
	{
		byte[] Answer = new byte[BIOS_BUFFER_SIZE];
		LOG.finest("  BiosReset");
		BiosSendMessage(ioStream, (byte) TELITAL_COMMAND_ResetCmd);
		Answer = BiosReceiveMessage(ioStream, 1, BIOS_COMMAND_TIMEOUT);
		boolean Result = Answer[0] == TELITAL_COMMAND_OkAnswer;
		LOG.finest("  BiosReset:" + (char) Answer[0]);

		return Result;
	}

  // asks the user to reboot the device by hand
  private static boolean ManualReset(SerialIOStream ioStream) {
    // A return of 0 from the confirm dialog counts as the user's consent and leads to the
    // instruction message; any other value aborts the download.
    LOG.finest("  ManualReset");
    int button = HostMsg.showConfirm(HostLang.getInstance().getTranslation("MsgConfRebootManuale"), HostLang.getInstance().getTranslation("TitleMsgConfAggFirmware"));
    boolean result;
    if (button == 0) {
      HostMsg.showInfo(HostLang.getInstance().getTranslation("MsgRebootManualeIstruzioni"), HostLang.getInstance().getTranslation("TitleMsgConfAggFirmware"));
      result = true;
    } else {
      result = false;
    }

    return result;
  }

	/**
	 * On success it waits a second for the device to switch, and it drops buffered input either
	 * way; the caller must close and reopen HostSerial at the matching speed itself.
	 */
	private static boolean BiosSetSpeed( SerialIOStream ioStream, int Speed )
	{
		byte[] Answer = new byte[BIOS_BUFFER_SIZE];
                LOG.finest("  BiosSetSpeed");

		BiosSendMessage(ioStream, (byte) TELITAL_COMMAND_FastUp, (byte) Speed);
		Answer = BiosReceiveMessage(ioStream, 1, BIOS_COMMAND_TIMEOUT);
		boolean Result = Answer[0] == TELITAL_COMMAND_OkAnswer;

		if (Result)
			Sleep(1000);

		SerialDropInput(ioStream);

                LOG.finest("  BiosSetSpeed: " + (Result ? "" : "fail"));

		return Result;
        }

  /**
   * Collects up to 16 raw bytes after the request, stopping at the first gap longer than
   * INTERPACKET_DELAY ms; the reply's frame header and checksum are not parsed.
   */
  private static String BiosReadSerialNumber(SerialIOStream ioStream) {
    LOG.finest("  BiosReadSerialNumber");

    BiosSendMessage(ioStream, (byte) TELITAL_COMMAND_ReadSN);
    int N = 16;
    String Result = "";
    int inChar = 0;

    while (N > 0 && inChar >= 0)
    {
      inChar = SerialReadTimed(ioStream, INTERPACKET_DELAY);
      if (inChar >= 0) {
        Result = Result + (char) inChar;
        N--;
      }
    }
    return Result;
  }

	/**
	 * One frame only, so BlockSize must fit a single frame; SendS2Record keeps buffered data at or
	 * below 250 bytes.
	 */
	private static boolean BiosWriteCore( SerialIOStream ioStream, int Address, int BlockSize, byte[] Block )
	{
		byte[] Answer = new byte[BIOS_BUFFER_SIZE];
                LOG.finest("  BiosWriteCore: " + Integer.toHexString(Address) + "." + Integer.toString(BlockSize));
		BiosSendMessage(ioStream, (byte) TELITAL_COMMAND_ProgDat, Address, BlockSize, Block);
		Answer = BiosReceiveMessage(ioStream, 1, BIOS_COMMAND_TIMEOUT);
		boolean Result = Answer[0] == TELITAL_COMMAND_OkAnswer;

		if (!Result)
			SetError(PROGRAM_ERROR_CANNOT_WRITE_CORE);

		return Result;
	}

	/**
	 * Splits the data into frames of at most 250 bytes: 600 bytes at A go as 250 at A, 250 at
	 * A+250 and 100 at A+500. The first refused frame stops the loop.
	 */
	private static boolean BiosWriteCoreExtended( SerialIOStream ioStream, int Address, int BlockSize, byte[] Block )
	{
		byte[] Answer = new byte[BIOS_BUFFER_SIZE];
		byte[] Chunk = new byte[BIOS_BUFFER_SIZE];
                LOG.finest("  BiosWriteCoreExtended: " + Integer.toHexString(Address) + "." + Integer.toString(BlockSize));
		int SourceIndex = 0;

		while (BlockSize > 0) {
			int Size = BlockSize;
			if (Size > MAX_WRITE_DATA_TRANSFER_SIZE)
				Size = MAX_WRITE_DATA_TRANSFER_SIZE;

                        System.arraycopy(Block, SourceIndex, Chunk, 0, Size);
			SourceIndex += Size;
			BiosSendMessage(ioStream, (byte) TELITAL_COMMAND_ProgDat, Address, Size, Chunk);
			Answer = BiosReceiveMessage(ioStream, 1, BIOS_COMMAND_TIMEOUT);
			BlockSize -= Size;
			Address += Size;

			if (Answer[0] != TELITAL_COMMAND_OkAnswer) {
				BlockSize = 0;
				SetError(PROGRAM_ERROR_CANNOT_WRITE_CORE);
			}
                }

                // Based on the shared error code, so a failure recorded earlier in the operation
                // also makes this return false.
                return GetLastError() == PROGRAM_OK;
	}

	/**
	 * On success the payload starting at offset 5 is moved to the front: a reported length byte of
	 * 21 yields 20 bytes, and the next six bytes are zeroed over leftover header and checksum. On
	 * failure an empty array is returned and CANNOT_READ_CORE is set, so callers must check
	 * GetLastError before indexing.
	 */
	private static byte[] BiosReadCore( SerialIOStream ioStream, int Address, int BlockSize )
	{
		byte[] Answer = new byte[BIOS_BUFFER_SIZE];
                LOG.finest("  BiosReadCore: " + Integer.toHexString(Address) + "." + Integer.toString(BlockSize));

		BiosSendMessage(ioStream, (byte) TELITAL_COMMAND_ReadDat, Address, BlockSize);
		Answer = BiosReceiveMessage(ioStream, BIOS_BUFFER_SIZE, BIOS_COMMAND_TIMEOUT);
		if (Answer[0] == TELITAL_COMMAND_OkAnswer) {
			int I = 0;
			int J = 5;
                        int Size = Answer[1];
			while (Size-- > 1)
				Answer[I++] = Answer[J++];
			for (J = 0; J < 6; J++)
				Answer[I++] = 0;
                        LOG.finest("  BiosReadCore: ok");
		} else {
                  LOG.finest("  BiosReadCore: fail: " + Integer.toString(GetLastError()));
                  Answer = new byte[0];
                  SetError(PROGRAM_ERROR_CANNOT_READ_CORE);
		}

		return Answer;
	}

	/**
	 * Reads in requests of at most 255 bytes and appends each reply's payload; the address
	 * advances by the requested size, whatever count the reply reported. Any failed chunk discards
	 * everything and returns an empty array.
	 */
	private static byte[] BiosReadCoreExtended( SerialIOStream ioStream, int Address, int BlockSize )
	{
		byte[] Answer = new byte[BlockSize];
                byte[] Chunk = new byte[BIOS_BUFFER_SIZE];
		LOG.finest("  BiosReadCoreExtended: " + Integer.toHexString(Address) + "." + Integer.toString(BlockSize));
		Arrays.fill(Answer, (byte) 0);
                int DestinationIndex = 0;

		while (BlockSize > 0) {
			int Size = BlockSize;

			if (Size > MAX_READ_DATA_TRANSFER_SIZE)
				Size = MAX_READ_DATA_TRANSFER_SIZE;

			BiosSendMessage(ioStream, (byte) TELITAL_COMMAND_ReadDat, Address, Size);
			Chunk = BiosReceiveMessage(ioStream, BIOS_BUFFER_SIZE, BIOS_COMMAND_TIMEOUT);

			if (Chunk[0] == TELITAL_COMMAND_OkAnswer) {
                          int J = 5;
                          int I = Chunk[1];
                          while (I-- > 1)
                            Answer[DestinationIndex++] = Chunk[J++];

                          BlockSize -= Size;
                          Address += Size;
			} else {
				BlockSize = 0;
                                Answer = new byte[0];
				SetError(PROGRAM_ERROR_CANNOT_READ_CORE);
				LOG.finest("BiosReadCoreExtended: fail");
			}
                }

		return Answer;
	}


	/**
	 * When the port is owned here, it tries the monitor handshake and then a GSM session start; if
	 * both fail it forces FIRMWARE_CORRUPTED over any earlier code, which Download treats as a
	 * reason to reflash. With an external connection it reports success without any exchange.
	 */
	private static boolean TryOpenCommunication( String UserCode )
	{
          LOG.finest("TryOpenCommunication");
          boolean Result;

          if (!IsExternallyConnected) {
            Result = false;
            Result = false;

            Result = MonitorEnterCommunicationMode(ioStream);
            if (!Result) {
              // send gsm inizio com to try to return to firmware
              Result = GSMInizioComunicazione(ioStream, UserCode);

              // monitor didn't reboot but still answers
              if (!Result)
                ForceError(PROGRAM_ERROR_FIRMWARE_CORRUPTED);

            }
            } else
              Result = true;

            return Result;
        }

	/**
	 * With an external connection the HostSerial stream is reused and optionally switched to high
	 * speed. Otherwise the port is opened at standard speed, then at high speed if that fails, and
	 * the GSM session is opened once communication mode is reached. It returns true only when that
	 * session opens; in the FIRMWARE_CORRUPTED case it returns false but leaves the port open at
	 * standard speed for Download.
	 */
	private static boolean BeginCommunication( String UserCode )
                throws Exception {
          LOG.finest("BeginCommunication");
          try {
            boolean Result = false;

            if (IsExternallyConnected) {
              ioStream = HostSerial.getStream();

              if (CanChangeSpeed) {
                BiosSetSpeed(ioStream, TELITAL_BAUDRATE_57600);
                HostSerial.close();
                ioStream = HostSerial.open("");
              }

              Result = ioStream != null;
              IsCommunicationMode = Result;

            } else {
              LOG.finest("BeginCommunication: trying 9600");
              HostSerial.close();
              ioStream = HostSerial.open(SERIAL_STANDARD_SPEED);
              boolean IsHighSpeed = false;

              if (ioStream != null) {
                SerialDropInput(ioStream);
                Result = TryOpenCommunication(UserCode);

                // open communications at 57600
                if (!Result && CanChangeSpeed) {
                  LOG.finest("BeginCommunication: trying 57600");
                  // Drops the FIRMWARE_CORRUPTED mark left by the first attempt, so the high-speed
                  // attempt decides the outcome.
                  ClearError();
                  HostSerial.close();
                  ioStream = HostSerial.open(SERIAL_HIGH_SPEED);
                  IsHighSpeed = true;

                  if (ioStream != null) {
                    Result = TryOpenCommunication(UserCode);

                    // no communication possible in any mode:
                    // revert back to 9600 baud to prepare for firmware reloading
                    if (!Result && GetLastError() == PROGRAM_ERROR_FIRMWARE_CORRUPTED) {
                      // The FIRMWARE_CORRUPTED code stays set, and because SetError keeps the
                      // first code, the later CANNOT_CONNECT does not replace it.
                      LOG.finest("BeginCommunication: reverting back to 9600");
                      HostSerial.close();
                      ioStream = HostSerial.open(SERIAL_STANDARD_SPEED);
                      IsHighSpeed = false;
                    }
                  } else
                    SetError(PROGRAM_ERROR_CANNOT_OPEN_SERIAL_PORT);
                }

                // we are either in command or communication mode
                IsCommunicationMode = Result;

                // In the GSM session BiosSetSpeed is sent at the old rate before the host reopens
                // at the new one; both sides must change together or the next frames are lost.
                if (IsCommunicationMode) {
                  // open GSM session
                  Result = GSMInizioComunicazione(ioStream, UserCode);

                  // set to high speed for faster communications
                  if (!IsHighSpeed && CanChangeSpeed && Result) {
                    LOG.finest("BeginCommunication: switch to 57600");
                    Result = Result && BiosSetSpeed(ioStream, TELITAL_BAUDRATE_57600);
                    HostSerial.close();
                    ioStream = HostSerial.open(SERIAL_HIGH_SPEED);
                    if (ioStream == null)
                      SetError(PROGRAM_ERROR_CANNOT_OPEN_SERIAL_PORT);
                    SerialDropInput(ioStream);
                  }
                } else
                  SetError(PROGRAM_ERROR_CANNOT_CONNECT);
              } else
                SetError(PROGRAM_ERROR_CANNOT_OPEN_SERIAL_PORT);
            }

            return Result;
          }
          catch (Exception ex) {
            // A session owned here is torn down and the port closed before the exception is
            // rethrown with its message only, without the original as cause.
            if (!IsExternallyConnected) {
              if (IsCommunicationMode) {
                BiosExitCommandMode(ioStream);
              }
              if (ioStream != null) {
                HostSerial.close();
              }
              ioStream = null;
            }
            IsCommunicationMode = false;
            SetError(PROGRAM_ERROR_EXCEPTION);
            throw new Exception( (ex.getMessage() != null) ? ex.getMessage() : ex.toString());
          }

        }


        /**
         * Before closing, it returns a device left in communication mode to standard speed, so the
         * next BeginCommunication can start at 9600. Without an external connection it also ends
         * the GSM session, exits command mode and closes the port. Both state fields are cleared
         * on every path, which lets callers run it from finally blocks.
         */
        private static void EndCommunication()
                throws Exception {
          LOG.finest("EndCommunication");
          try {
            if (ioStream != null) {
              if (IsCommunicationMode) {

                if (CanChangeSpeed) {
                  LOG.finest("EndCommunication: setting speed to 9600");
                  BiosSetSpeed(ioStream, TELITAL_BAUDRATE_9600);
                  HostSerial.close();
                  ioStream = HostSerial.open(SERIAL_STANDARD_SPEED);
                }

                if (!IsExternallyConnected) {

                  GSMFineComunicazione(ioStream);

                  BiosExitCommandMode(ioStream);
                  HostSerial.close();
                }
              }
            }

            if (!IsExternallyConnected)
                  HostSerial.close();

            ioStream = null;
            IsCommunicationMode = false;
          }
          catch (Exception ex) {
            ioStream = null;
            IsCommunicationMode = false;
            SetError(PROGRAM_ERROR_EXCEPTION);
            throw new Exception( (ex.getMessage() != null) ? ex.getMessage() : ex.toString());
          }
        }

	/**
	 * Builds header 0xAB, length minus one, the low 8 bits of each character, and a checksum over
	 * the length and data bytes only: "^0" gives AB 01 5E 30 8F, since 0x01 + 0x5E + 0x30 = 0x8F.
	 * An empty message yields a length byte of 0xFF.
	 */
	private static byte[] buildGSMMessage( String message )
	{
          System.out.print("  buildGSMMessage: '" + message + "'");
          byte[] result = new byte[message.length() + 3];

          int resultSize = 0;
          result[resultSize++] = (byte) GSM_MESSAGE_HEADER;
          result[resultSize++] = (byte) (message.length() - 1 & 0xff);
          int checkSum = (int) result[resultSize - 1];

          for (int i = 0; i < message.length(); i++) {
            result[resultSize] = (byte) (message.charAt(i) & 0xff);
            checkSum += result[resultSize++] & 0xff;
          }

          result[resultSize++] = (byte) (checkSum  & 0xff);

          return result;
        }

	// returns only the data, without the BIOS header
	private static byte[] extractGSMMessage( byte[] biosMessage )
	{
          // Reads the GSM frame from a BIOS reply: byte 6 is length minus one, data starts at byte
          // 7 and the checksum follows it; byte 5 is not examined. blockSize is at least 1 by
          // construction. A reply without OkAnswer or with a wrong checksum gives an empty array.
          byte[] result = new byte[0];

          if ((biosMessage[0] == TELITAL_COMMAND_OkAnswer)) {
            int blockSize = (biosMessage[6] & 0xff) + 1;
            if (blockSize > 0)
            {
              result = new byte[blockSize];

              int checkSum = biosMessage[6] & 0xff;
              int i = 7;
              int j = 0;
              while (blockSize-- > 0)
              {
                checkSum += biosMessage[i] & 0xff;
                result[j++] = (byte) (biosMessage[i++] & 0xff);
              }

              if ((byte) (checkSum & 0xff) != (byte) (biosMessage[i] & 0xff))
                result = new byte[0];

            } else
              result = new byte[0];
          }

          return result;
        }

	private static String GSMQuery( SerialIOStream ioStream, String message, int answerTimeout )
	{
                // The answer comes back as text, empty when no valid GSM frame was received, so
                // the comparisons against expected responses simply fail.
                byte[] receiveBlock = GSMQueryb( ioStream, message, answerTimeout );
                return getString( receiveBlock );
        }

	private static byte[] GSMQueryb( SerialIOStream ioStream, String message, int answerTimeout )
	{
          System.out.print(" GSMQuery: '" + message + "'");
          byte[] sendBlock = buildGSMMessage(message);
          BiosSendMessage(ioStream, (byte) TELITAL_COMMAND_ProgDat, TELITAL_COMMAND_TRIGGER_ADDRESS, sendBlock.length, sendBlock);
          byte[] receiveBlock = BiosReceiveMessage(ioStream, BIOS_BUFFER_SIZE, answerTimeout);

          receiveBlock = extractGSMMessage(receiveBlock);
                return receiveBlock;
        }

        /**
         * Each byte becomes the char with the same 0 to 255 code, so text built this way maps back
         * to the original bytes when buildGSMMessage takes the low 8 bits.
         */
        private static String getString( byte[] block ) {
          String result = "";
          if (block != null) {
            for (int i = 0; i < block.length; i++) {
              result += (char) (block[i] & 0xff);
            }
            LOG.finest(" -> '" + result + "'");
          }
          return result;
	}

	private static String GSMQuery( SerialIOStream ioStream, String message )
	{
                return GSMQuery( ioStream, message, BIOS_COMMAND_TIMEOUT );
        }

	private static byte[] GSMQueryb( SerialIOStream ioStream, String message )
	{
                return GSMQueryb( ioStream, message, BIOS_COMMAND_TIMEOUT );
        }

	private static boolean GSMInizioComunicazione( SerialIOStream ioStream, String UserCode )
	{
		LOG.finest(" GSMInizioComunicazione");
		// With the counter starting at 1 and pre-incremented against the limit of 3, the query is
		// sent at most twice.
		int tries = ANALYSIS_ACTION_RETRIES;

		boolean Result;
		do {
			String Answer = GSMQuery(ioStream, GSM_INIZIO_COMUNICAZIONE + GSM_CODICE_UTENTE + UserCode);
			Result = Answer.compareTo(GSM_COMMAND_RESPONSE) == 0;
		} while (!Result && (++tries < MAX_FLASH_WRITE_TRIES));

		return Result;
        }

	private static boolean GSMFineComunicazione( SerialIOStream ioStream )
	{
		LOG.finest(" GSMFineComunicazione");
		int tries = ANALYSIS_ACTION_RETRIES;

		boolean Result;
		do {
			String Answer = GSMQuery(ioStream, GSM_FINE_COMUNICAZIONE);
			Result = Answer.compareTo(GSM_COMMAND_RESPONSE) == 0;
		} while (!Result && (++tries < MAX_FLASH_WRITE_TRIES));

		return Result;
	}

	private static boolean GSMFirmwareStart( SerialIOStream ioStream )
	{
		LOG.finest(" GSMFirmwareStart");

                // Single attempt with no retry, unlike the session start and end.
                String Answer = GSMQuery(ioStream, GSM_FW_GSM_START);
                return Answer.compareTo(GSM_COMMAND_RESPONSE) == 0;
	}

	private static boolean GSMFirmwareStop( SerialIOStream ioStream )
	{
		LOG.finest(" GSMFirmwareStop");

                String Answer = GSMQuery(ioStream, GSM_FW_GSM_STOP);
                return Answer.compareTo(GSM_COMMAND_RESPONSE) == 0;
	}

	// Restart the firmware.
	// The firmware is expected to reboot afterwards
	private static boolean GSMReset( SerialIOStream ioStream )
	{
		// The answer is checked before the device goes down; Download then reopens the port and
		// waits for the reboot text.
		LOG.finest(" GSMReset");

                String Answer = GSMQuery(ioStream, GSM_RESET);
                return Answer.compareTo(GSM_COMMAND_RESPONSE) == 0;
        }

// --------- ADVANCED SERVICES -------------------------------------------------------------
// These routines handle Host<=>GSM communications

	// writes the buffered S2 data to the device, retrying on failure
	private static boolean flushS2Buffer(  )
	{
		// Up to three single-frame writes of the pending bytes; the loop update jumps past the
		// limit once a write succeeds. An empty buffer is not sent and counts as success. On
		// failure the bytes stay pending, and each failed write records CANNOT_WRITE_CORE.
		boolean result = true;
                for (int tries = 1; tries <= MAX_FLASH_WRITE_TRIES && S2BufferSize > 0; tries = result ? MAX_FLASH_WRITE_TRIES+1 : tries + 1)
                  result = BiosWriteCore(ioStream, S2BufferStartAddress, S2BufferSize, S2Buffer );

		if (result)
			S2BufferSize = 0;

                return result;
	}

	/**
	 * Parses an S2 record: a count byte covering three address bytes, the data and the checksum, a
	 * big-endian 24-bit address, the data, and a checksum chosen so the counted bytes sum to 0xFF
	 * in the low byte. "S208010000AABBCCDDE8" has four data bytes at 0x010000, and 0x317 + 0xE8 =
	 * 0x3FF. Other record types and blank lines return true and are skipped.
	 */
	private static boolean SendS2Record( SerialIOStream ioStream, String S2Record )
	{
                byte[] Data = new byte[S2_BUFFER_SIZE];
		boolean Result = S2Record.length() >= 12 && S2Record.charAt(0) == 'S' && S2Record.charAt(1) == '2';
                if (Result && S2Record.charAt(1) == '2') {
                  int I = 2;
                  int Hex = Integer.parseInt(S2Record.substring(I, I + 2), 16);
                  int CheckSum = Hex;
			int S2Length = Hex - 4;
			I += 2;

			Hex = Integer.parseInt(S2Record.substring(I, I + 2), 16);
			CheckSum += Hex;
			int S2Address = Hex << 16;
			I += 2;

			Hex = Integer.parseInt(S2Record.substring(I, I + 2), 16);
			CheckSum += Hex;
			S2Address += (Hex << 8);
			I += 2;

			Hex = Integer.parseInt(S2Record.substring(I, I + 2), 16);
			CheckSum += Hex;
			S2Address += Hex;
			I += 2;

                        int J = 0;
                        for (; J < S2Length && I < S2Record.length(); I += 2, J++) {
                          Hex = Integer.parseInt(S2Record.substring(I, I + 2), 16);
                          CheckSum += Hex;
                          Data[J] = (byte) (Hex & 0xFF);
			}

			// A record shorter than its count leaves no checksum and is rejected, which stops
			// SendS2File.
			if (I < S2Record.length()) {
				Hex = Integer.parseInt(S2Record.substring(I, I + 2), 16);
				CheckSum += Hex;

                                if ((CheckSum & 255) != 255)
					Result = false;
			} else
				Result = false;

			if (Result) {
				if (S2BufferSize == 0)
					S2BufferStartAddress = S2Address;

				// Data is merged only while contiguous and at most 250 bytes in total: 32 bytes
				// buffered at 0x010000 plus 32 at 0x010020 give 64 pending, while a record at
				// 0x020000 first flushes the pending run and starts a new one.
				if (S2BufferStartAddress + S2BufferSize == S2Address
						&& S2BufferSize + S2Length <= MAX_WRITE_DATA_TRANSFER_SIZE) {
				} else {
					Result = flushS2Buffer();
					S2BufferStartAddress = S2Address;
				}

				if (Result) {
          System.arraycopy(Data, 0, S2Buffer, S2BufferSize, S2Length);
					S2BufferSize += S2Length;
				}
                        }
                } else
                  Result = true; // ignore format errors

                return Result;
        }


	/**
	 * Every CR or LF ends a record, so CRLF also produces an empty record that SendS2Record
	 * ignores; text after the final line break is not sent. The progress bar gains 100 * read /
	 * size percent on top of its starting value every 256 characters, so 2560 of 10240 adds 25. A
	 * missing file returns false.
	 */
	private static boolean SendS2File( SerialIOStream ioStream, String S2FileName, JProgressBar progressBar )
	{
          int pbValue = progressBar !=null ? progressBar.getValue() : 0;
          File S2File = null;
          FileReader S2Reader = null;
          LOG.finest(" SendS2File " + S2FileName);
          boolean Result = false;

          try {
            S2File = new File(S2FileName);

            if (S2File.exists()) {
              int s2FileSize = (int) S2File.length();
              int s2ReadBytes = 0;

              S2Reader = new FileReader(S2File);

              String S2Record = "";
              S2BufferSize = 0;
              Result = true;
              int inChar;
              do {
                inChar = S2Reader.read();
                if (inChar >= 0) {
                  s2ReadBytes++;
                  if (inChar == 10 || inChar == 13) {
                    Result = SendS2Record(ioStream, S2Record);
                    S2Record = "";
                  } else {
                    S2Record = S2Record + (char) inChar;
                    }
                }
                //aggiorna il progress bar ogni 256 byte letti
                if(progressBar != null && ((s2ReadBytes & 0xFF) == 0) && s2FileSize!=0 ){
                  progressBar.setValue(pbValue+(100*s2ReadBytes/s2FileSize));
                }
                // feedback: KB read so far, every KB
                if ((s2ReadBytes & 0x3FF) == 0)
                  System.out.print(Integer.toString(s2ReadBytes >> 10) + "");

              }
              while (Result && inChar >= 0);

              // Writes the last pending run only when every record succeeded.
              Result = Result && flushS2Buffer();
            }
          } catch (Exception e) {
            LOG.warning("Firmware: SendS2File: Exception " + e.toString());
            Result = false;
          }
          S2File = null;

          return Result;
        }


    /**
     * Assembles a little-endian 32-bit value: bytes 10 20 00 00 give 0x2010.
     */
    private static int getMicroLong(byte[] Buffer, int StartByte) {
      int Result = ((int) Buffer[StartByte + 3] & 0xff) << 24;
      Result += ((int) Buffer[StartByte + 2] & 0xff) << 16;
      Result += ((int) Buffer[StartByte + 1] & 0xff) << 8;
      Result += ((int) Buffer[StartByte + 0] & 0xff);

			return Result;
		}

	/**
	 * Inverse of getMicroLong, storing the least significant byte first.
	 */
	private static void putMicroLong( byte[] Buffer, int StartByte, int Value )
	{
		Buffer[StartByte + 3] = (byte) ((Value >> 24) & 0xff);
		Buffer[StartByte + 2] = (byte) ((Value >> 16) & 0xff);
		Buffer[StartByte + 1] = (byte) ((Value >> 8) & 0xff);
		Buffer[StartByte + 0] = (byte) (Value & 0xff);
	}

  /**
   * Only ids 0 to 31 are accepted. For a valid id it opens a session, reads the 20-byte directory
   * entry at the base address plus 20 times the id (id 2 reads at 0x0F6028) and decodes five
   * little-endian fields. On any failure the array stays all zeros, so callers must check
   * GetLastError. EndCommunication runs whenever the id check passed.
   */
  public static int[] GetAudioMessageInfo(String UserCode, int MessageNumber) throws Exception {
    byte[] MessageInfoBuffer = new byte[4 * 5];
    int[] Result = new int[5];
    LOG.finest("GetAudioMessageInfo: " + Integer.toString(MessageNumber));
    ClearError();

    Arrays.fill(Result, 0);
    if (MessageNumber >= 0 && MessageNumber <= 31) {
      try {
        if (BeginCommunication(UserCode)) {
          MessageInfoBuffer = BiosReadCore(ioStream, GSM_MESSAGE_DIRECTORY_ADDRESS + 20 * MessageNumber, 20);

          if (GetLastError() == PROGRAM_OK) {
            Result[VOICE_MESSAGE_LENGTH_INDEX] = getMicroLong(MessageInfoBuffer, 0);
            Result[VOICE_MESSAGE_ADDRESS_INDEX] = getMicroLong(MessageInfoBuffer, 4);
            Result[VOICE_MESSAGE_MAX_LENGTH_INDEX] = getMicroLong(MessageInfoBuffer, 8);
            Result[VOICE_MESSAGE_SEGMENT_INDEX] = getMicroLong(MessageInfoBuffer, 12);
            Result[VOICE_MESSAGE_OFFSET_INDEX] = getMicroLong(MessageInfoBuffer, 16);

            LOG.finest("  Message[" + Integer.toString(MessageNumber) + "]:" +
                             " Length " + Integer.toHexString(Result[VOICE_MESSAGE_LENGTH_INDEX]) +
                             " Address " + Integer.toHexString(Result[VOICE_MESSAGE_ADDRESS_INDEX]) +
                             " Max length " + Integer.toHexString(Result[VOICE_MESSAGE_MAX_LENGTH_INDEX]) +
                             " Segment " + Integer.toHexString(Result[VOICE_MESSAGE_SEGMENT_INDEX]) +
                             " Offset " + Integer.toHexString(Result[VOICE_MESSAGE_OFFSET_INDEX]));

          } else // command failed for some reason
            SetError(PROGRAM_FAIL);
        } else
          SetError(PROGRAM_ERROR_CANNOT_OPEN_SERIAL_PORT);
      }
      catch (Exception ex) {
        SetError(PROGRAM_ERROR_EXCEPTION);
        throw new Exception( (ex.getMessage() != null) ? ex.getMessage() : ex.toString());
      }
      finally {
        EndCommunication();
      }
    } else
      SetError(PROGRAM_ERROR_BAD_PARAMETER);

    return Result;
  }


  public static int GetAudioMessageLength(String UserCode, int MessageNumber) throws Exception {
    LOG.finest("GetAudioMessageLength");
    // A zero can mean an empty message or a failure; only GetLastError tells them apart.
    return GetAudioMessageInfo(UserCode, MessageNumber)[VOICE_MESSAGE_LENGTH_INDEX];
  }

	// reads a voice message
	// returns null on failure
  public static byte[] GetAudioMessage(String messageClass, String messageNumber) throws Exception {
    // Uses the current ioStream without opening a session, so readMessage opens one first. The
    // answer must start with the read response byte and carry GSM_OK at position 1, with the
    // decimal length from position 2. Data then arrives in unsolicited frames that carry a command
    // byte, a 4-byte big-endian offset and the data.
    LOG.finest("GetAudioMessage: " + messageClass + "." + messageNumber);

    ClearError();
    byte[] result;
    try {
      result = null;
      byte[] response = GSMQueryb(ioStream, GSM_VOCALI_READ + messageClass + messageNumber);
      String messageInfo = getString(response);
      boolean ok;

      // checks the command returned the right info
      try {
        ok = response[0] == GSM_VOCALI_READ_RESPONSE &&
            messageInfo.regionMatches(1, GSM_OK, 0, 1);
      }
      catch (Exception ex) {
        ok = false;
      }

      if (ok) {
        // extracts message length
        int messageLength = Integer.parseInt(messageInfo.substring(2));
        result = new byte[messageLength];

        byte[] chunk = new byte[4 + 256 - 1];
        int destinationPtr = 0;

        // The loop runs while the remaining count is not negative, so after the last data frame it
        // waits, up to GSM_VOCAL_WRITE_TIMEOUT seconds per byte, for a frame of five bytes or
        // fewer, or a failed one, to end.
        while (messageLength >= 0) {
          // get message chunk
          chunk = BiosReceiveMessage(ioStream, BIOS_BUFFER_SIZE,
                                     GSM_VOCAL_WRITE_TIMEOUT);

          // extract code coming from GSM (GetMessageCommand)
          chunk = extractGSMMessage(chunk);
          if (chunk.length > 5) { // 1 command + 4 bytes address + at least 1 data byte
            destinationPtr = ( (chunk[1] & 255) << 24) +
            ( (chunk[2] & 255) << 16) +
                (( (chunk[3] & 255) << 8) + (chunk[4] & 255));

            // A chunk that would run past the announced length is dropped and does not reduce the
            // remaining count.
            if ( (destinationPtr + chunk.length - 5) <= result.length) {
              System.arraycopy(chunk, 5, result,
                               destinationPtr, chunk.length - 5);
              messageLength -= chunk.length - 5;
            }
          } else {
            messageLength = -1;
          }
        }
      }

    }
    catch (Exception ex) {
      // no way to handle failure, we will simply return an empty content
      result = null;
      SetError(PROGRAM_ERROR_EXCEPTION);
    }
    finally {
      EndCommunication();
    }
    return result;
  }

	// writes a voice message, or deletes it when no content is given
  public static boolean PutAudioMessage(String messageClass, String messageNumber, byte[] message) throws Exception {
    // A null message sends a delete query. Otherwise the write is announced with class, number and
    // decimal length, sent in chunks each prefixed by a 4-byte big-endian offset, and closed with
    // a final empty-data query. Each step must get the expected response; 400 bytes go as 175, 175
    // and 50 at offsets 0, 175 and 350.
    LOG.finest("PutAudioMessage: " + messageClass + "." + messageNumber);
    ClearError();
    boolean result;
    try {
      result = false;

      // delete message if no content has been provided
      if (message == null) {
        int tries = ANALYSIS_ACTION_RETRIES;

        do {
          String answer = GSMQuery(ioStream, GSM_VOCALI_DELETE + messageClass + messageNumber, GSM_VOCAL_WRITE_TIMEOUT);
          result = answer.equals(GSM_COMMAND_RESPONSE);
        }
        while (!result && (++tries < MAX_FLASH_WRITE_TRIES));

        return result;
      }

      // try to authorize message write
      int tries = ANALYSIS_ACTION_RETRIES;
      String answer;

      do {
        answer = GSMQuery(ioStream,
                          GSM_VOCALI_WRITE + messageClass + messageNumber +
                          Integer.toString(message.length),
                          GSM_VOCAL_WRITE_TIMEOUT);
        result = answer.equals(GSM_COMMAND_RESPONSE);
      }
      while (!result && (++tries < MAX_FLASH_WRITE_TRIES));

      // transfers message  if granted
      if (result) {
        tries = ANALYSIS_ACTION_RETRIES;

        int sourcePtr = 0;
        // An acknowledged chunk resets the counter to 1 and a refused one increments it, so two
        // refusals in a row end the transfer.
        while (sourcePtr < message.length && tries < MAX_FLASH_WRITE_TRIES) {
          int chunkSize = message.length - sourcePtr;
          if (chunkSize > MAX_VOCAL_WRITE_TRANSFER_SIZE - 5)
            chunkSize = MAX_VOCAL_WRITE_TRANSFER_SIZE - 5;

          // prepares the chunk header
          String block = GSM_VOCALI_WRITE_DATA;
          block += (char) ( (sourcePtr >> 24) & 255);
          block += (char) ( (sourcePtr >> 16) & 255);
          block += (char) ( (sourcePtr >> 8) & 255);
          block += (char) ( (sourcePtr) & 255);
          // add chunk data
              for (int i = 0; i < chunkSize; i++) {
                // Negative bytes sign-extend in the char cast, but buildGSMMessage keeps only the
                // low 8 bits, so each goes out as its original byte value.
                block += (char) message[sourcePtr + i];
              }

              buildGSMMessage(block);

              // transfers data block
              answer = GSMQuery(ioStream, block, GSM_VOCAL_WRITE_TIMEOUT);
              if (answer.equals(GSM_COMMAND_RESPONSE)) {
                sourcePtr += chunkSize;
                tries = 1;
              } else {
                tries++;
              }

        }

        // Complete only when every chunk was acknowledged; the closing query is sent only then.
        result = sourcePtr >= message.length;

        if (result) {
          String block = GSM_VOCALI_WRITE_DATA;
          answer = GSMQuery(ioStream, block, GSM_VOCAL_WRITE_TIMEOUT);
              result = answer.equals(GSM_COMMAND_RESPONSE);
            }
          }
          return result;
        }
        catch (Exception ex) {
          result = false;
          SetError(PROGRAM_ERROR_EXCEPTION);
        }
        finally {
          EndCommunication();
        }
        return result;
  }


// --------- HIGH LEVEL SERVICES ------------------------------------------------------------
// These routines handle Host<=>GSM communications that require explicit error checking and
// are used in the main program

	public static int Download( String UserCode, String S2FileName,JProgressBar progressBar )
                throws Exception {
          // Opens a session, or accepts a device whose firmware does not answer, and reboots it
          // into the BIOS by GSM reset or manual reset. It then reopens the port at standard
          // speed, waits, enters command mode and optionally switches to high speed. Next it
          // erases the segments listed in the .fseg file, writes the S2 records and resets into
          // the new firmware. Each failing stage sets its own code, and the return value is
          // GetLastError, so 0 means success.
          long inizioAttesa = System.currentTimeMillis();
          ClearError();
          LOG.finest("Download: " + S2FileName + "" + UserCode);
          try {
            File S2File = S2FileName != null ? new File(S2FileName) : null;

            if (S2File != null && S2File.exists()) {

              // The corrupted case is accepted because BeginCommunication leaves the port open at
              // standard speed when neither handshake answered.
              if (BeginCommunication(UserCode) || (GetLastError() == PROGRAM_ERROR_FIRMWARE_CORRUPTED)) {
                LOG.finest("Download: BeginCommunication result: true, " + Integer.toString(GetLastError()));
                boolean Ok;

                if (GetLastError() != PROGRAM_ERROR_FIRMWARE_CORRUPTED) {
                  // we are in communication mode: reboot the device
                  LOG.finest("Download: GSMReset");
                  Ok = GSMFirmwareStart(ioStream);
                  Ok = Ok && GSMReset(ioStream);
                } else { // firmware does not answer: ask for a manual reboot
                  LOG.finest("Download: BiosReset");
                  // Clears the corrupted mark so later stages can record their own failures; the
                  // BiosReset result is then replaced by the user's answer, which alone decides
                  // whether to go on.
                  ForceError(PROGRAM_OK);
                  Ok = BiosReset(ioStream);
                  Ok = ManualReset(ioStream);
                }

                // reopen 9600 baud communication
                if (Ok) {
                  LOG.finest("Download: communicating 9600");
                  HostSerial.close();
                  ioStream = HostSerial.open(SERIAL_STANDARD_SPEED);
                  Ok = ioStream != null;
                }

                // wait while device reboots
                if (Ok && MonitorWaitForReboot(ioStream)) {
                  // brings device to command mode
                  Ok = BiosEnterCommandMode(ioStream);

                  // open another communication at the higher speed
                  if (Ok && CanChangeSpeed) {
                    // The speed frame goes out at standard speed and the host then reopens at high
                    // speed; the one-second sleep that follows lets the link settle before
                    // erasing.
                    LOG.finest("Download: communicating 57600");
                    Ok = Ok && BiosSetSpeed(ioStream, TELITAL_BAUDRATE_57600);
                    HostSerial.close();
                    ioStream = HostSerial.open(SERIAL_HIGH_SPEED);
                    Ok = Ok && ioStream != null;
                  }

                  // let high speed become stable
                  if (Ok)
                    Sleep(1000);

                  // empties flash existing flash content
                  Ok = Ok && BiosEraseSegment(ioStream, S2File, S2FileName);

                  // Flash is written only after every listed segment was erased.
                  if (Ok) {
                    // flash data writing starts here
                    Ok = SendS2File(ioStream, S2FileName,progressBar);

                    if (Ok) {
                      // restarts firmware
                      Ok = BiosReset(ioStream);
                      HostSerial.close();
                      ioStream = HostSerial.open(SERIAL_STANDARD_SPEED);
                      Ok = Ok && ioStream != null;
                      Ok = Ok && MonitorWaitForReboot(ioStream);

                      if (!Ok)
                        SetError(PROGRAM_ERROR_CANNOT_BOOT_NEW_FIRMWARE);
                    } else
                      SetError(PROGRAM_ERROR_CANNOT_WRITE_CORE);
                  } else
                    SetError(PROGRAM_ERROR_CANNOT_ERASE_FLASH);
                } else
                  SetError(PROGRAM_ERROR_CANNOT_REBOOT);
              } else
                SetError(PROGRAM_ERROR_CANNOT_OPEN_SERIAL_PORT);
            } else
              SetError(PROGRAM_ERROR_CANNOT_OPEN_FILE);
          }
          catch (Exception ex) {
            SetError(PROGRAM_ERROR_EXCEPTION);
            throw new Exception( (ex.getMessage() != null) ? ex.getMessage() : ex.toString());
          }
          finally {
            EndCommunication();
          }
          LOG.finest("Download: result " + Integer.toString(GetLastError())+ "  tempo impiegato: "+ (System.currentTimeMillis()-inizioAttesa));
          return GetLastError();
        }


// --------- CLASSI AGGIUNTE PER LA GESTIONE DEI MESSAGGI ------------------------

	// restituisce la classe del messaggio in base al suo id
	private static String getMessageClass(int idMsg) {
    // An id outside 0 to 31 yields an empty class string.
    String result = "";

    if (idMsg >= MSGVOCALE_ALLARME_1 && idMsg <= MSGVOCALE_ALLARME_4) {
      result = MESSAGE_CLASS_MESSAGGIO_ALLARME;

    } else if (idMsg >= MSGVOCALE_RELE_1 && idMsg <= MSGVOCALE_RELE_2) {
      result = MESSAGE_CLASS_ETICHETTA_RELE;

    } else if (idMsg >= MSGVOCALE_CONTATTO_1 && idMsg <= MSGVOCALE_CONTATTO_2) {
      result = MESSAGE_CLASS_ETICHETTA_CONTATTO;

    } else if (idMsg >= MSGVOCALE_CRONO_1 && idMsg <= MSGVOCALE_CRONO_8) {
      result = MESSAGE_CLASS_ETICHETTA_CRONOTERMOSTATO;

		} else if (idMsg >= MSGVOCALE_GRUPPO_1 && idMsg <= MSGVOCALE_GRUPPO_8) {
      result = MESSAGE_CLASS_ETICHETTA_GRUPPO;

    } else if (idMsg >= MSGVOCALE_SCENARIO_1 && idMsg <= MSGVOCALE_SCENARIO_8) {
      result = MESSAGE_CLASS_ETICHETTA_SCENARIO;
    }

    return result;
  }

	// scrive il messaggio indicato dall id sulla device
	public static boolean writeMessage(String codiceUtente, int idMsg, byte[] msg) {
		// Marks the connection as external and disables speed changes, so BeginCommunication
		// reuses the HostSerial stream at its current rate. It then ends and restarts the GSM
		// session before writing. Both flags are restored in finally, and any exception becomes
		// false with the EXCEPTION code.
		boolean result;
		boolean saveCanChangeSpeed = CanChangeSpeed;

		ClearError();
		try {
			IsExternallyConnected = true;

			// avoid speed shift
			CanChangeSpeed = false;

      if (BeginCommunication(codiceUtente)) {
        GSMFineComunicazione(ioStream);
        GSMInizioComunicazione(ioStream, codiceUtente);

        result = PutAudioMessage(getMessageClass(idMsg), getMessageNumber(idMsg), msg);
				EndCommunication();

			} else {
				result = false;
			}

		} catch (Exception ex) {
			SetError( PROGRAM_ERROR_EXCEPTION );
			result = false;
		} finally {
			IsExternallyConnected = false;
			// restauro il valore precedente
			CanChangeSpeed = saveCanChangeSpeed;
		}

		return result;
	}

	// restituisce il numero in formato testo del messaggio in base al suo id
	private static String getMessageNumber(int idMsg) {
 		// Numbers are 1-based within each class: id 17 (MSGVOCALE_GRUPPO_2) gives "2", and an id
 		// outside 0 to 31 gives an empty string.
 		String result = "";

    if (idMsg >= MSGVOCALE_ALLARME_1 && idMsg <= MSGVOCALE_ALLARME_4) {
      result = Integer.toString(idMsg + 1);

    } else if (idMsg >= MSGVOCALE_RELE_1 && idMsg <= MSGVOCALE_RELE_2) {
			result = Integer.toString((idMsg - MSGVOCALE_RELE_1) + 1);

    } else if (idMsg >= MSGVOCALE_CONTATTO_1 && idMsg <= MSGVOCALE_CONTATTO_2) {
			result = Integer.toString((idMsg - MSGVOCALE_CONTATTO_1) + 1);

    } else if (idMsg >= MSGVOCALE_CRONO_1 && idMsg <= MSGVOCALE_CRONO_8) {
			result = Integer.toString((idMsg - MSGVOCALE_CRONO_1) + 1);

		} else if (idMsg >= MSGVOCALE_GRUPPO_1 && idMsg <= MSGVOCALE_GRUPPO_8) {
			result = Integer.toString((idMsg - MSGVOCALE_GRUPPO_1) + 1);

    } else if (idMsg >= MSGVOCALE_SCENARIO_1 && idMsg <= MSGVOCALE_SCENARIO_8) {
			result = Integer.toString((idMsg - MSGVOCALE_SCENARIO_1) + 1);
		}

		return result;
	}

	// ritorna il messaggio relativo all' id richiesto
	public static byte[] readMessage(String codiceUtente, int idMsg) {
		// Same connection setup as writeMessage; null means the session could not be opened, the
		// read failed or an exception occurred, with details in GetLastError.
		byte[] result;
		boolean saveCanChangeSpeed = CanChangeSpeed;

		ClearError();
		try {
			IsExternallyConnected = true;

			// avoid speed shift
			CanChangeSpeed = false;

			if (BeginCommunication(codiceUtente)) {
				result = GetAudioMessage(getMessageClass(idMsg), getMessageNumber(idMsg) );
				EndCommunication();
			} else {
				result = null;
			}

		} catch (Exception ex) {
			SetError( PROGRAM_ERROR_EXCEPTION );
			result = null;
		} finally {
			IsExternallyConnected = false;
			// restauro il valore precedente
			CanChangeSpeed = saveCanChangeSpeed;
		}

		return result;
	}


    @Override
    public void run() {
      throw new UnsupportedOperationException("Method run() not yet implemented.");
    }
    
    public boolean updateFirmware01913(String firmwareFileName, JProgressBar feedbackBar) throws Exception{
      // Loads the hex file with progress shown on the bar, programs it through the ISP path and
      // then releases the BIOS session state through EndCommunication; the ISP result is returned.
      boolean result = false;
      
      LOG.finest("FirmwareByMe.updateFirmware01913");
      progressBar = feedbackBar;

      this.firmware.loadFile(firmwareFileName, feedbackBar);
      result = this.updateFirmwareByISP();
      this.EndCommunication();
      
      return result;
    }
    
    
    /**
     * Updates the firmware through the ISP protocol:
     * erases the internal flash sectors and programs them block by block.
     */
    private boolean updateFirmwareByISP() {
      // The limit is end minus start, 0x3DFFF, and blocks are 4096 bytes, so the blocks start at
      // 0, 0x1000, and so on up to 0x3D000. For that last block the size is 0x3DFFF - 0x3D000 + 1,
      // which is again 0x1000, and the loop stops at 0x3E000.
      final int basicSectorSize = 4096;
      final long maximumFirmwareFileSize = INTERNAL_FLASH_END_ADDRESS-INTERNAL_FLASH_START_ADDRESS;  
      byte[] block = new byte[basicSectorSize];
      LOG.finest("FirmwareByMe.updateFirmwareByISP");
      int tries;
      
      boolean result = false;
      
      // The counter starts at 1 and counts down, so a single attempt is made; a caught exception
      // leaves result false.
      for(tries=1;!result&&(tries>0);tries--){
        try{
          // ISP programming runs at 38400 baud, and the port is moved to 57600 only just before
          // the reboot.
          this.serial.getSerialPort().setSerialPortParams(38400, 8, 1, 0);
          this.isp.reset();
          this.isp.unlock();
          this.isp.prepareSectorsForWrite(INTERNAL_FLASH_FIRST_SECTOR,INTERNAL_FLASH_LAST_SECTOR);
          this.isp.eraseSectors(INTERNAL_FLASH_FIRST_SECTOR,INTERNAL_FLASH_LAST_SECTOR);

          int blockSize;
          long address = INTERNAL_FLASH_START_ADDRESS;
          long vectorChecksum;

          String userMessage = getInfo(progressBar);
          if (progressBar != null) {
            progressBar.setMinimum((int) (INTERNAL_FLASH_START_ADDRESS&0xFFFFFFFF));
            progressBar.setMaximum((int) (INTERNAL_FLASH_END_ADDRESS & 0xFFFFFFFF));
          }

              // Each pass copies one block from the loaded image, stages it in RAM and copies it
              // to flash at the same address, then advances the address and the progress display.
              while (address < maximumFirmwareFileSize) {
                blockSize = basicSectorSize;
                if (address + blockSize > maximumFirmwareFileSize)
                  blockSize = (int) (maximumFirmwareFileSize - address + 1);

                System.arraycopy(this.firmware.getBinary().getBytes(address, blockSize),
                                 0,
                                 block,0,blockSize);

            // Set vectors valid
            if (address == INTERNAL_FLASH_START_ADDRESS && address + blockSize >= 0x40) {
              // For the first block, the word at offset 0x14 is zeroed, the first eight 32-bit
              // words are summed, and the two's complement of that sum is stored at 0x14, so the
              // eight words then add to zero modulo 2^32.
              vectorChecksum = 0;

              ARMBinary.setCardinal32(block, INTERNAL_FLASH_START_ADDRESS, 0x14);
              for (int index = 0; index < 8; index++)
                vectorChecksum += ARMBinary.getCardinal32(block, index * 4);

              ARMBinary.setCardinal32(block, -vectorChecksum & 0xFFFFFFFF, 0x14);
                }

            LOG.finest("FirmwareByMe.programming with ISP " + blockSize + " bytes at " + Integer.toHexString((int)(address&0xFFFFFFFF)));
            // The whole 4096-byte array is staged, but only blockSize bytes are copied into flash.
            this.isp.writeToRam(INTERNAL_RAM_BUFFER, block);
            // Sectors are prepared again before every copy, so each copy follows its own prepare.
            this.isp.prepareSectorsForWrite(INTERNAL_FLASH_FIRST_SECTOR,INTERNAL_FLASH_LAST_SECTOR);
            this.isp.copyRamToFlash(INTERNAL_RAM_BUFFER, address, blockSize);

                address += blockSize;
            setInfo(progressBar, userMessage + "" + Integer.toHexString((int) (address)) + "]");
                // Progress is measured in flash addresses, matching the bar's minimum and maximum
                // set from the flash bounds.
                if (progressBar != null)
              progressBar.setValue((int) (address&0xFFFFFFFF));
              }

            // then reboot
            this.serial.getSerialPort().setSerialPortParams(57600, 8, 1, 0);
            // Runs only after every block was copied; any exception earlier skips it and is logged
            // by the catch.
            this.isp.reboot();
            result = true;
          }catch(Exception e){
            LOG.warning("FirmwareByMe.updateFirmwareByISP exception "+ e.toString());
        }
      }
      
      return result;
    }
    
  private String getInfo(JProgressBar progressBar) {
    // Empty when the bar is null, has no parent, or has no label beside it.
    JLabel infoLabel = findInfoLabel(progressBar);

    String result = "";
    if (infoLabel != null)
      result = infoLabel.getText();
    return result;
  }

    private void setInfo(JProgressBar progressBar,String info){
    JLabel infoLabel = findInfoLabel(progressBar);

    if (infoLabel != null)
      infoLabel.setText(info);
    }
    
    // finds the label placed next to the progress bar
    private JLabel findInfoLabel(JProgressBar progressBar){
    // Scans the components that share the bar's parent; the class name must equal JLabel exactly,
    // so subclasses are passed over, and when several labels are present the last one found is
    // returned.
    int componentIndex;
    JLabel result = null;

      if (progressBar != null && progressBar.getParent() != null) {
        Component[] componentsOnDialog = (progressBar.getParent()).getComponents();
        for (componentIndex = 0; componentIndex < componentsOnDialog.length; componentIndex++) {
          if (componentsOnDialog[componentIndex].getClass().getName().equals("javax.swing.JLabel")) {
            result = (JLabel) componentsOnDialog[componentIndex];
          }
        }
      }
    return result;
  }
}
