package crs.etpro.etbase.sistemi;

import crs.etpro.businesslogic.configure.energycontrol.AreaLine;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.error.InfoBeanManager;
import crs.etpro.core.model.IBusinessLogic;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.IModelConsistence;
import crs.etpro.core.util.ModelConsistence;
import crs.etpro.core.util.TimeMeasuring;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.corruptionfix.IFixer;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.DeviceInterfaceQuery;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.device.SerialDeviceCheckForPossibleRelation;
import crs.etpro.db.device.SerialDeviceDao;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableUtil.DeviceDescriptionDao;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.util.CheckException;
import crs.etpro.etbase.sistemi.byme.ByMeSerial;
import crs.etpro.etbase.sistemi.postimport.PostImportManager;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTable;
import crs.etpro.etbase.sistemi.table.DevicePresentYetException;
import crs.etpro.etbase.sistemi.table.IRestoreTable;
import crs.etpro.etbase.sistemi.table.RFDevicesTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.snapshot.Snapshot;
import crs.etpro.modules.db.snapshot.SnapshotException;
import crs.etpro.modules.db.snapshot.SnapshotManager;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class FirmwareByMe
{
    private ResourceBundle bundle = NbBundle.getBundle( "crs/etpro/etbase/sistemi/Bundle" );
    protected static final Logger LOG = Logger.getLogger("etbaseLog");

    private static final boolean DEBUG_CODE = true;

    /**
     * Constants of last report update.
     */
    public static final int INVALID_ID_CENTRALE = -1;
    public static final String NO_FILE_NAME = "";
    
    /**
     * Constant: Protocol between Central Unit and flash update utility.
     */
   protected static final int COMMAND_RESPONSE = 0x30;
   private static final int CODICE_UTENTE          = 0x31;
   private static final int PARAMETRI_WRITE        = 0x32;
   private static final int PARAMETRI_READ         = 0x33;
   private static final int PARAMETRI_RESPONSE     = 0x34;
   private static final int FIRMWARE_VERSION_READ = 0x35;
   private static final int FIRMWARE_VERSION_RESPONSE = 0x36;
   private static final int INIZIO_COMUNICAZIONE   = 0x37;
   private static final int FINE_COMUNICAZIONE     = 0x38;
   private static final int RESET                  = 0x39;
   protected static final int FIRMWARE_UPDATE_START   = 0x3A;
   protected static final int FIRMWARE_UPDATE_RESPONSE = 0x3B;
   private static final int MESSAGGIO_POST         = 0x3C;
   private static final int MESSAGGIO_RESPONSE     = 0x3D;
   private static final int CORE_READ              = 0x3E;
   private static final int CORE_WRITE             = 0x3F;
   private static final int DATABASE_READ          = 0x40; // read database
   private static final int DATABASE_WRITE         = 0x41; // write database
   private static final int STDIN                  = 0x42;
   private static final int STDOUT                 = 0x43;
   private static final int STDERR                 = 0x44;
   private static final int SYSTEM_INFO_READ           = 0x45;
   private static final int SYSTEM_INFO_RESPONSE       = 0x46;

   /**
    * Constants. Sub-commands of password (CODICE_UTENTE) command.
    */
   private static final int PARAMETRI_CODICE_UTENTE     = 0x30;
   private static final int PARAMETRI_CANCELLA_FILTRI   = 0x31;
   private static final int PARAMETRI_AGGIUNGI_FILTRO   = 0x32;
   private static final int PARAMETRI_ABILITA_STDIO     = 0x33;

   /**
    * Constants. Values of stdio enabling.
    */
   private static final int PARAMETRI_STDIO_DISABLE     = 0x30;
   private static final int PARAMETRI_STDIO_ENABLE      = 0x31;

   /**
    * Constants. Command response indications.
    */
   private static final int COMMAND_RESPONSE_OK = 0x30;
   private static final int COMMAND_RESPONSE_ERROR = 0x31;
   private static final int COMMAND_RESPONSE_NO_ANSWER = -1;
   private static final int COMMAND_RESPONSE_GARBAGE = -2;
   private static final int COMMAND_RESPONSE_DATA_MESSAGE = -3;

   /**
    * Constants. A message is always formed by:
    * 1 byte header
    * 1 byte length of the data payload
    * 1 byte type or code
    * zero or more bytes of data payload
    * 1 byte checksum, the sum of the preceding bytes except the header
    */
   protected static final int MESSAGE_HEADER = 0xAB;
   private final static int MESSAGE_HEADER_INDEX = 0;
   private final static int MESSAGE_LENGTH_INDEX = 1;
   private final static int MESSAGE_TYPE_INDEX = 2;
   private final static int MESSAGE_DATA_INDEX = 3;

   /**
    * Constants. Flash memory map of the Central Unit as addressed by the
    * ISP and update commands.
    */
   protected static final long INTERNAL_FLASH_START_ADDRESS  = 0x00000000;
   private static final long INTERNAL_FLASH_END_ADDRESS    = 0x0003FFFF;
   protected static final long INTERNAL_FLASH_RESERVED       = 0x00002000;
   protected static final int INTERNAL_FLASH_FIRST_SECTOR   = 0;
   private static final int INTERNAL_FLASH_LAST_SECTOR    = 16;
   private static final long EXTERNAL_FLASH_START_ADDRESS  = 0x81000000;
   private static final long EXTERNAL_FLASH_END_ADDRESS    = 0x811FFFFF;
   private static final int FLASH_ERASED_BYTE_VALUE		= 0xFF;

   /**
    * Constant. RAM buffer used by the ISP commands to program the flash.
    */
   protected static final long INTERNAL_RAM_BUFFER = 0x40000200L;

   /**
    * Constants. Part ID of the microcontroller in unsigned decimal form.
    */
   private static final String ISP_PART_ID_BYME = "100794131";

   /**
    * Interbyte timeout in milliseconds.
    */
   protected static final int INTERBYTE_TIMEOUT = 1000;

   /**
    * Timeout for the answer to a command in milliseconds.
    */
   protected static final int COMMAND_TIMEOUT = 5000;

   /**
    * Timeout for the answer to a flash command in milliseconds.
    */
   protected static final int FLASH_COMMAND_TIMEOUT = 40000;

   /**
    * Timeout for the analysis of the device state in milliseconds.
    */
   private static final int ANALYSIS_TIMEOUT = 15000;

   protected static final int ANALYSIS_ACTION_RETRIES = 2;

   /**
    * Constant: time to wait for the Central Unit to reboot, in milliseconds.
    */
   protected static final int CENTRALE_REBOOT_TIME = 30000;

   /* Constants: ASCII control codes.
    */
   private static final int NUL = 0;
   protected static final int SOH = 1;
   private static final int STX = 2;
   private static final int EOT = 4;
   protected static final int ENQ = 5;
   protected static final int ACK = 6;
   protected static final int NAK = 21;
   protected static final int SYN = 22;
   protected static final int CAN = 24;

   /**
    * Constant: synchronization timeout
    */
   protected static final int XMODEM_SYNC_TIMEOUT = 2000;

   /**
    * Constant: interbyte timeout
    */
   protected static final int XMODEM_INTERBYTE_TIMEOUT = 2000;

   /**
    * Constants: Xmodem actions on starting the transfer the receiver
    * may send C (CRC) or NAK (checksum mode).
    */
   private static final int XMODEM_CRC = 0x43;
   private static final int XMODEM_CHECKSUM = 0x15;

   /**
    * Constants: Internal states of the command message scanner.
    */
   private static final int SCANNER_WAINTING_HEADER = 0;
   private static final int SCANNER_WAINTING_LENGTH = 1;
   private static final int SCANNER_COLLECTING = 2;
   private static final int SCANNER_WAINTING_CHECKSUM = 3;
   private static final int SCANNER_DONE = 4;

   /**
    * Members: binding sub-objects
    */
   protected ByMeSerial serial = null;
   private boolean isLogged = false;
   private String loginUsername;
   private String loginPassword;
   private byte [] response = new byte [260];
   private int responseLength;
   private int scannerState;
   protected IntelHex firmware = null;
   private DBMSCentrale dbCentrale = null;
   protected XModem xmodem = null;
   protected PhilipsISP isp = null;

   /**
    * Holds the last filename used in updateFirmware.
    */
   protected String firmwareFileName = "";

   /**
    * Holds the progress bar used by the methods of this class and then passed
    * to the Intelhex or DBMSCentrale class to be used with dialogs.
    */
   protected JProgressBar progressBar = null;

   // array in the "expected" order for correct restoring of devices
   private IRestoreTable[] restoreTopologicTables = null;

   /**
    * Description of an hexadecimal buffer.
    *
    * @param title the descriptive title to be shown in front of data
    * @param core buffer containing the data to be printed
    * @param offset offset of the first byte in buffer
    * @param size number of bytes to be dumped
    * @return An hexadecimal dump of size bytes in buffer starting at offset
    */
   private String hexDump (String title, byte[] core, int offset, int size)
   {
       String result = title + "["+offset+".."+(offset+size-1)+"]=";
       for (int i=0; i<size; i++)
       {
           if ((offset+i)<core.length)
           {
               if ((core[offset+i] & 0xFF) < 16)
                   result += "0" + Integer.toHexString(core[offset+i] & 0xFF) + " ";
               else
                   result += Integer.toHexString(core[offset+i] & 0xFF) + " ";
           }
           else
               result += "?? ";
       }
       return result;
   }

   /**
    * Computes the checksum of a message.
    * @param message the message to be transmitted
    * @return the checksum as computed
    */
   private byte computeChecksum (byte [] message)
   {
       int result = 0;
       // The counted span starts at the length byte and covers the length byte, the type byte and
       // the payload: payload length plus 2 bytes. For a 2-byte payload the sum runs over indexes
       // 1 to 4, and the checksum sits at index 5.
       int checkedLength = (message[MESSAGE_LENGTH_INDEX] & 0xFF) + 2;
       int i;
       // The header at index 0 is never summed. The result is kept to its low 8 bits, so 0x02 +
       // 0x30 + 0x35 + 0x30 = 0x97.
       for (i=MESSAGE_LENGTH_INDEX; i<checkedLength + MESSAGE_LENGTH_INDEX; i++)
       {
           result = result + (message[i] & 0xff);
        }
       result = result & 0xFF;
       return (byte)result;
   }

   /**
    * Sends a message to the Central Unit.
    * Computes a checksum on the bytes to be transmitted.
    * @param command the commmand to be sent
    * @param body bytes of the body, can be null
    * @exception FirmwareByMeException
    */
   protected void sendCentrale (int command, byte [] body) throws FirmwareByMeException
   {
       // The body length is masked to one byte because the length field is a single byte. A body
       // longer than 255 bytes still gets copied whole, but the length byte and the checksum
       // position wrap.
       int bodyLength = (body!= null ? body.length:0) & 0xFF;
       // The message is the body plus 4 bytes: header, length, type and checksum.
       byte [] message = new byte [4+bodyLength];

       message [MESSAGE_HEADER_INDEX] = (byte)MESSAGE_HEADER;
       message [MESSAGE_LENGTH_INDEX] = (byte)bodyLength;
       message [MESSAGE_TYPE_INDEX] = (byte)command;
       if (body != null)
           System.arraycopy(body, 0, message, MESSAGE_DATA_INDEX, body.length);
       // compute a checksum
       message[MESSAGE_DATA_INDEX+bodyLength] = computeChecksum(message);
       // the password carried by login and password change messages is kept out of the log
       if (command == INIZIO_COMUNICAZIONE || command == PARAMETRI_WRITE)
           LOG.finest(hexDump("FirmwareByMe.sendCentrale: message", message, 0, MESSAGE_DATA_INDEX));
       else
           LOG.finest(hexDump("FirmwareByMe.sendCentrale: message", message, 0, message.length));
       // Sends the whole array including the checksum byte; serial.send takes the count first.
       serial.send(message.length, message);
    }

   /**
    * Receives a message from Central Unit
    * @param millisecondTimeout timeout for the message
    * @exception FirmwareByMeException
    * @exception IOException
    * @see #response
    * @see #responseLength
    */
   private void receiveCentrale (int millisecondTimeout) throws FirmwareByMeException, IOException
   {
       System.out.print("FirmwareByMe.receiveCentrale: ");
       long timeLimit = System.currentTimeMillis() + millisecondTimeout;
       // The scanner state and the length are reset on every call, so a partial message left from
       // a previous call is never continued.
       scannerState = SCANNER_WAINTING_HEADER;
       responseLength = 0;
       int inByte;

       while (scannerState != SCANNER_DONE)
       {
           // Each byte wait is bounded by INTERBYTE_TIMEOUT, while the whole receive is bounded by
           // the millisecond limit checked below.
           inByte = serial.receiveTimed(INTERBYTE_TIMEOUT);
           switch (inByte)
           {
               // A silent gap restarts the scan, so bytes of a message interrupted by a pause are
               // thrown away.
               case -1:
                   System.out.print("["+scannerState+"] timeout");
                   scannerState = SCANNER_WAINTING_HEADER;
                   responseLength = 0;
                   break;
               default:
                   // Every received byte is stored before the state is examined, so a non-header
                   // byte is stored at index 0 and then discarded by setting the length back to
                   // zero.
                   response [responseLength++] = (byte) (inByte & 0xFF);
                   switch (scannerState)
                   {
                       case SCANNER_WAINTING_HEADER:
                           if (inByte == MESSAGE_HEADER)
                               scannerState = SCANNER_WAINTING_LENGTH;
                           else
                               responseLength = 0;
                           break;
                       case SCANNER_WAINTING_LENGTH:
                           // The length byte itself needs no check; any value from 0 to 255 is
                           // accepted.
                           scannerState = SCANNER_COLLECTING;
                           break;
                       case SCANNER_COLLECTING:
                           // The message is complete once the length reaches payload + 3 (header,
                           // length, type and payload), with the checksum byte still to come. A
                           // payload of 2 moves on when the length exceeds 4.
                           if (responseLength > (response[MESSAGE_LENGTH_INDEX] & 0xFF) + 2) // 1 command byte + 1 checksum byte
                           {
                               scannerState = SCANNER_WAINTING_CHECKSUM;
                           }
                           break;
                       // The byte that moves the scanner into this state is stored but not
                       // checked. The checksum is compared on the next byte received, which is the
                       // last one stored.
                       case SCANNER_WAINTING_CHECKSUM:
                           // A checksum mismatch starts the scan over from a new header instead of
                           // failing, so the call can keep trying until the time limit.
                           if ((computeChecksum(response) & 0xFF) == (response[responseLength-1] & 0xFF))
                               scannerState = SCANNER_DONE;
                           else
                           {
                               LOG.finest(hexDump("FirmwareByMe.reeceiveCentrale: bad message checksum. expected " +Integer.toString(computeChecksum(response) & 0xFF, 16) + " message", response, 0, responseLength));
                               scannerState = SCANNER_WAINTING_HEADER;
                               responseLength = 0;
                               if (System.currentTimeMillis() > timeLimit)
                               {
                                   // we abort
                                   scannerState = SCANNER_DONE;
                                   LOG.finest("FirmwareByMe.reeceiveCentrale: time limit reached receiving message: aborting");
                               }
                           }
                           break;
                       default:
                           break;
                   }
           }
           // When the overall time limit passes, the call ends with responseLength 0. Callers
           // treat a length of 0 as no message.
           if (System.currentTimeMillis() > timeLimit)
           {
               // we abort
               LOG.finest(hexDump("FirmwareByMe.receiveCentrale: time limit reached receiving byte: aborting. state was " + scannerState
                       + " length " + responseLength
                       + " partial message", response, 0, responseLength));
               // DONE with length 0 is the signal for "nothing valid"; queryCentrale and
               // progressiveSend both test responseLength.
               scannerState = SCANNER_DONE;
               responseLength = 0;
           }
       }

       if (responseLength > 0)
       {
           LOG.finest(hexDump("FirmwareByMe.receiveCentrale: message", response, 0, responseLength));
       }
       else
           LOG.finest("FirmwareByMe.receiveCentrale: invalid or no message read");
    }

   /**
    * Sends a command to the Central Unit and waits for its response
    * @param command the command
    * @param body bytes of the body, can be null
    * @exception IOException
    * @return the response code of the command, COMMAND_RESPONSE_DATA_MESSAGE
    * if another message was received, COMMAND_RESPONSE_GARBAGE if nothing valid
    * was received or COMMAND_RESPONSE_NO_ANSWER on errors
    */
   private int queryCentrale (int command, byte [] body) throws IOException
   {
       LOG.finest("FirmwareByMe.queryCentrale");
       int result;
       try
       {
           sendCentrale(command, body);
           receiveCentrale (COMMAND_TIMEOUT);
           // A plain acknowledgement is a COMMAND_RESPONSE with a 2-byte payload: the echoed
           // command, then the status. The status byte is returned as the result.
           if (responseLength > 0
               && response[MESSAGE_LENGTH_INDEX] == 2
               && response[MESSAGE_TYPE_INDEX] == COMMAND_RESPONSE
               && response[MESSAGE_DATA_INDEX ] == command)
               result = response[MESSAGE_DATA_INDEX +1];
           else if (responseLength > 0)
               result = COMMAND_RESPONSE_DATA_MESSAGE;
           else
               result = COMMAND_RESPONSE_GARBAGE;
       }
       catch (IOException eio)
       {
           // I/O errors go up to the caller; any other failure is turned into a no-answer code.
           throw eio;
       }
       catch (Exception e)
       {
           result = COMMAND_RESPONSE_NO_ANSWER;
       }
       return result;
  }

   /**
	* Find the JLabel that displays information about the process.
	* @return the JLabel that contains process information, null if
	* no information is found.
	*/
	private JLabel findInfoLabel (JProgressBar progressBar)
	{
		JLabel result = null;

		if (progressBar!=null)
		{
			// Searches the siblings of the progress bar, so the bar must already have a parent.
			// The last JLabel found wins.
			Component [] componentsOnDialog = progressBar.getParent().getComponents();
			for (int componentIndex = 0; componentIndex<componentsOnDialog.length; componentIndex++)
			{
				// The exact class name is compared, so subclasses of JLabel are not matched.
				if (componentsOnDialog[componentIndex].getClass().getName().equals("javax.swing.JLabel"))
					result = (JLabel)componentsOnDialog[componentIndex];
			}

		}
		return result;
	}

   /**
	* Set process information text of the progress bar. If the progress bar
	* does not exist does nothing (debug)
	* @see #getInfo(JProgressBar)
	*/
	protected void setInfo (JProgressBar progressBar, String info)
	{
		JLabel infoLabel = findInfoLabel (progressBar);

		if (infoLabel != null)
			infoLabel.setText (info);
	}

   /**
	* Get process information text of the progress bar.
	* @return the read string or the empty string if not progress bar
	* @see #setInfo(JProgressBar, String)
	*/
	protected String getInfo (JProgressBar progressBar)
	{
		JLabel infoLabel = findInfoLabel (progressBar);
		String result = "";

		if (infoLabel != null)
			result = infoLabel.getText ();
		return result;
	}

   /**
    * Object constructor: if a communication is already opened
    * the caller can pass false as parameter.
    * @param openSerial open the serial port if true
    * @exception Exception
    */
   public FirmwareByMe (boolean openSerial) throws Exception
   {
        LOG.finest("FirmwareByMe.FirmwareByMe");
        isLogged = false;
        // Passing false leaves serial null. Any method that talks to the device will then fail
        // unless serial is set by other means.
        if (openSerial)
        {
            serial = new ByMeSerial();
            ByMeSerial.openComunication();
        }
        firmware = new IntelHex();
        dbCentrale = new DBMSCentrale();
        xmodem = new XModem(null);
        isp = new PhilipsISP(openSerial);
        loginUsername = NO_FILE_NAME;
        loginPassword = NO_FILE_NAME;
        // The order of these three tables is the order in which topology is saved and restored.
        restoreTopologicTables = new IRestoreTable [3];
        restoreTopologicTables[0] = new DeviceDescriptionTable();
        restoreTopologicTables[1] = new RFDevicesTable();
        restoreTopologicTables[2] = new SetupTable();
   }

   /**
    * Closes the communication and releases the resources of this object.
    */
   public void close() throws Exception {
       LOG.finest("FirmwareByMe.close");
       isLogged = false;
       if (serial != null)
       {
           ByMeSerial.closeComunication();
       }
       serial = null;
       firmware = null;
       dbCentrale = null;
       xmodem = null;
       isp = null;
       loginUsername = NO_FILE_NAME;
       loginPassword = NO_FILE_NAME;
       // After close, restoreTopologicTables is null. The restore helpers skip a null array, so
       // topology restore does nothing on a closed object.
       clearTopologyRestore();
   }

   /**
    * Log in a Central Unit starting a communication.
    * @param username the user name kept for later logins
    * @param password the value of user code
    * @return log in successful or not
    * @exception UnsupportedEncodingException, IOException
    * @see #isLogged
    */
   public boolean login (String username, String password)
           throws UnsupportedEncodingException, PhilipsISPException, IOException
   {
       LOG.finest("FirmwareByMe.login");
       // The payload is the sub-command byte followed by the password bytes. The length counts
       // chars, so each char must encode to one ISO-8859-1 byte.
       byte [] message = new byte [1+password.length()];
       int tries;

       System.arraycopy(password.getBytes("ISO-8859-1"), 0, message, 1, password.length());
       message [0] = PARAMETRI_CODICE_UTENTE;
       isLogged = false;
       // The login is attempted at most twice; the credentials are kept only on success, for the
       // re-login in saveDB.
       tries = 2;

       while (!isLogged && tries-- > 0)
       {
    	   isLogged = (queryCentrale(INIZIO_COMUNICAZIONE, message) == COMMAND_RESPONSE_OK);
           if (isLogged)
           {
               loginUsername = username;
               loginPassword = password;
           }
       }
       return isLogged;
   }

   /**
    * Log out from the Central Unit
    * @exception IOException
    * @see #isLogged
    */
   public void logout() throws IOException{
      LOG.finest("FirmwareByMe.logout");
      if (isLogged)
      {
         // The object is marked as logged out whether or not the logout was acknowledged.
         queryCentrale(FINE_COMUNICAZIONE, null);
         isLogged = false;
         loginUsername = NO_FILE_NAME;
         loginPassword = NO_FILE_NAME;
      }
   }

   /**
    * Change of valued password of user code in object
    * @param newPassword
    * @return true if the operation was successful
    * @exception UnsupportedEncodingException, IOException
    * @see #isLogged
    */
   public boolean changePassword(String newPassword)
           throws UnsupportedEncodingException, IOException
   {
      LOG.finest("FirmwareByMe.changePassword");
      boolean result = false;

      if (isLogged)
      {
         byte [] message = new byte [1+newPassword.length()];

         // Uses the same framing as login: sub-command byte, then the password bytes. It is sent
         // as PARAMETRI_WRITE, whose payload sendCentrale keeps out of the log.
         System.arraycopy(newPassword.getBytes("ISO-8859-1"), 0, message, 1, newPassword.length());
         message [0] = PARAMETRI_CODICE_UTENTE;
         result = (queryCentrale ( PARAMETRI_WRITE, message) == COMMAND_RESPONSE_OK);
         if (result)
         	loginPassword = newPassword;
       }
      return result;
   }

   /**
    * Read of firmware version
    * @return firmware version, or an empty string if not logged in or
    * no valid response is received.
    * @exception  FirmwareByMeException, DBMSCentraleException, IOException
    * @see #isLogged
    */
   public String systemInfoRead (JProgressBar progressBar)
           throws FirmwareByMeException, DBMSCentraleException, UnsupportedEncodingException, IOException
   {
      LOG.finest("FirmwareByMe.systemInfoRead");
      String result = "";
      if (isLogged
          && queryCentrale(FIRMWARE_VERSION_READ, null) == COMMAND_RESPONSE_DATA_MESSAGE
          && response[MESSAGE_TYPE_INDEX] == FIRMWARE_VERSION_RESPONSE)
      {
          // The version text is the payload that follows the type byte. For a payload of n bytes,
          // responseLength is n + 4, and the text runs from index 3 for n bytes.
          result = new String(response, 3, responseLength-4, "ISO-8859-1");
      }
      return result;
    }

   /**
    * Read software version.
    * @return a string with software version "major.minor.patch" or an empty
    * string if the device is not logged in or the device returns an invalid
    * system info message.
    * @exception  FirmwareByMeException, DBMSCentraleException, IOException
    * @see #isLogged
   */
   public String getSoftwareVersion()
           throws FirmwareByMeException, DBMSCentraleException,
                  UnsupportedEncodingException, IOException
   {
      LOG.finest("FirmwareByMe.getSoftwareVersion");
      String result = "";
      if (isLogged
          && queryCentrale(SYSTEM_INFO_READ, null) == COMMAND_RESPONSE_DATA_MESSAGE
          && responseLength > 28
          && response[2] == SYSTEM_INFO_RESPONSE)
      {
          // Produces major.minor and adds the 16-bit patch only when it is non-zero. For example,
          // bytes 4 = 2 and 5 = 1 with a patch of 0 give "2.1".
          result = ARMBinary.getCardinal8(response, 4) + "."
                  + ARMBinary.getCardinal8(response, 5);
          // the patch number is appended only when it is not zero
          if (ARMBinary.getCardinal16(response, 6) != 0)
              result += "." + ARMBinary.getCardinal16(response, 6);
      }
      return result;
    }

   /**
    * Read database version.
    * @return a string with database version number or an empty string
    * if the device is not logged in or the device returns an invalid
    * system info message.
    * @exception FirmwareByMeException, DBMSCentraleException, IOException
    * @see #isLogged
   */
   public String getDatabaseVersion() 
           throws FirmwareByMeException, DBMSCentraleException,
                  UnsupportedEncodingException, IOException
   {
      LOG.finest("FirmwareByMe.getDatabaseVersion");
      String result = "";
      if (isLogged
          && queryCentrale(SYSTEM_INFO_READ, null) == COMMAND_RESPONSE_DATA_MESSAGE
          && responseLength > 28
          && response[2] == SYSTEM_INFO_RESPONSE)
      {
          // The database version is the single byte at offset 27 of the system info reply.
          result = Integer.toString(ARMBinary.getCardinal8(response, 27));
      }
      return result;
    }

   /**
    * Read database version as integer number.
    * @return an integer with database version number. 
    * @exception FirmwareByMeException, DBMSCentraleException, IOException
    * @see #isLogged
   */
   private int getDatabaseVersionAsInt()
           throws FirmwareByMeException, DBMSCentraleException, IOException
   {
       // Throws NumberFormatException when getDatabaseVersion returns the empty string: not logged
       // in, or an invalid reply.
       return Integer.parseInt(getDatabaseVersion());
   }

   /**
    * Verifier of database version
    * @param dbVersion, database version.
    * @return true if database version is correct, false otherwise.
    */
   public boolean isCorrectDbVersion(String dbVersion)
   {
       // Only the first character is checked: "12" passes because it starts with '1', and "0" or
       // "8" fail.
       return !dbVersion.isEmpty()
               && (dbVersion.charAt(0)=='1'
                || dbVersion.charAt(0)=='2'
                || dbVersion.charAt(0)=='3'
                || dbVersion.charAt(0)=='4'
                || dbVersion.charAt(0)=='5'
                || dbVersion.charAt(0)=='6'
                || dbVersion.charAt(0)=='7');
   }

   /**
    * Download with data recovery of database to Central Unit
    * @param idCentrale Identification number of Central Unit.
    * @param tblCentrale Table of Central Unit
    * @param recCentrale Central Unit record
    * @param filename the name of the file if downloading is to backup or NO_FILE_NAME
    * @param password password that may be needed for access to backup
    * @param progressBar a visual indicator of the progress of downloading
    * @param title Title of plant
    * @param verDbC Version of plant
    * @param manageETProConsistence (removal and reinsertion of CU in ModelConsistence)
    * @return Database version (dbC) of downloaded database to flash or file
    * @exception FirmwareByMeException, DBMSCentraleException, Exception
    */
   public int downloadDatabaseSafe(int idCentrale, DbTable tblCentrale, ByMeCentraleRecord recCentrale,
           String filename, String password, JProgressBar progressBar, String title, int verDbC,
           boolean manageETProConsistence)
           throws FirmwareByMeException, DBMSCentraleException, Exception
   {
       int result = -1;
       // A snapshot of the plant is taken before the import so that a model consistence failure
       // can roll back to it. The snapshot may be null if taking it failed.
       Snapshot snapshot = takeSnapshot("Import_");
       try {
           result = downloadDatabase(idCentrale, tblCentrale, recCentrale, filename,
                   password, progressBar, title, verDbC, manageETProConsistence);
           // The snapshot is released only on success. On the other exceptions it is neither
           // released nor restored.
           releaseSnapshot(snapshot);
           return result;
       } catch (DevicePresentYetException e) {
           String msg = HostLang.getInstance().getTranslation("MsgImportErrDevicePresentYet");
           String catalog = e.getPresentYetDevice() == null? ""
                   : CoreUtils.localizedShortDescription(e.getPresentYetDevice());
           String phAddr = e.getNewDevice() == null ? ""
                   : "0x" + new Address(e.getNewDevice().getPhysicalAddress());
           throw new DevicePresentYetException(e.getNewDevice(), e.getPresentYetDevice(), msg +
                   "\n\n " + phAddr + "  ->  " + catalog +
                   "\n\n " + filename, e);
       }
       catch (UnknownConfiguratorVersionException e)
       {
           String msg = HostLang.getInstance().getTranslation("MsgImportErrUnknownConfiguratorVersion");
           throw new UnknownConfiguratorVersionException(msg, e);
       }
       catch (ConfiguratorIncompatibleVersionException e)
       {
           String msg = HostLang.getInstance().getTranslation("MsgImportErrIncompatibleConfiguratorVersion");
           throw new ConfiguratorIncompatibleVersionException(msg, e);
       }
       catch (SetupTooOldToImportTheHexException e)
       {
           String msg = HostLang.getInstance().getTranslation("MsgErrTooOldConfigurator");
           throw new SetupTooOldToImportTheHexException(msg, e);
       } catch (ModelConsistence.ModelConsistenceException e) {
           // the model checker overrided imported model
           // we should revert import and open previously-saved file
           File returnedPlant = returnToSnapshot(snapshot);
           openReturnToSnapshotDialog(snapshot.getOriginalFile(), returnedPlant);

           throw e;
       } catch (AreaLineTooManyRecordsException e) {
           String msg = new String();
           msg = HostLang.getInstance().getTranslation("MsgErrTooManyDeviceForAreaLine");
           for (AreaLine key : e.arealine.keySet()) {
               // Only area/line pairs with more than 128 devices are listed in the message.
               if(e.arealine.get(key) > 128) {
                   msg = msg + "\n\t\t " + HostLang.getInstance().getTranslation("LabArea") +
                           " " + key.getArea() + ", " + HostLang.getInstance().getTranslation("LabLinea") +
                           " " + key.getLine() + ": " + HostLang.getInstance().getTranslation("MdescbDispositivi") +
                           ": " + e.arealine.get(key);
               }
           }

           throw new AreaLineTooManyRecordsException(msg, e);
       } catch (Exception e) {
           throw e;
       }
    }

   /**
    * Download of database from Central Unit or from file
    * @param idCentrale Identification number of Central Unit.
    * @param tblCentrale Table of Central Unit
    * @param recCentrale Central Unit record
    * @param filename the name of the file if downloading is to backup or NO_FILE_NAME
    * @param password password that may be needed for access to backup
    * @param progressBar a visual indicator of the progress of downloading
    * @param title Title of plant
    * @param verDbC Version of plant
    * @param manageETProConsistence (removal and reinsertion of CU in ModelConsistence)
    * @return Database version (dbC) of downloaded database to flash or file
    * @exception FirmwareByMeException, DBMSCentraleException, Exception
    */
   public int downloadDatabase(int idCentrale, DbTable tblCentrale, ByMeCentraleRecord recCentrale,
           String filename, String password, JProgressBar progressBar, String title, int verDbC,
           boolean manageETProConsistence)
           throws FirmwareByMeException, DBMSCentraleException, Exception
   {
      ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
      byte[] binaryDB = null;
      int verDbCentrale = verDbC;
      LOG.finest("FirmwareByMe.downloadDatabase");

      Logger timeLOG = Logger.getLogger("ImportTime");
      Level logLevel = Level.INFO;
      timeLOG.log(logLevel, "Start Import Time measuring for [" + filename +
              "]");
      TimeMeasuring totalImportTime = new TimeMeasuring(
              "Total Import Time [" + filename + "] ",
              timeLOG, logLevel
      );
      TimeMeasuring downloadTime = new TimeMeasuring("  Download Time", timeLOG,
              logLevel);
      TimeMeasuring saveTopologicTime = new TimeMeasuring(
              "  save Topologic Time", timeLOG, logLevel
      );
      TimeMeasuring removeDeviceTime = new TimeMeasuring(
              "  Remove Device Time", timeLOG, logLevel
      );
      TimeMeasuring removeXmlTime = new TimeMeasuring("  Remove Xml Time",
              timeLOG, logLevel);
      TimeMeasuring importTime = new TimeMeasuring("  Import Time", timeLOG,
              logLevel);
      TimeMeasuring updateCatalogTime = new TimeMeasuring(
              "  Update Catalog Time", timeLOG, logLevel
      );
      TimeMeasuring postImportTime = new TimeMeasuring("  Post Import Time",
              timeLOG, logLevel);
      TimeMeasuring endTransactionTime = new TimeMeasuring(
              "  End Transaction Time ", timeLOG, logLevel
      );
      TimeMeasuring restoreTopologicTime = new TimeMeasuring(
              "  restore Topologic Time", timeLOG, logLevel
      );
      int eventCount = DbEventManagerLookup.getInstance().eventListenerCount();

      totalImportTime.startTime();
      downloadTime.startTime();
      int dbVersion = -1;
      // With a real Central Unit id and a file name, the database is read from the hex file
      // instead of the device. The database area starts at 0x81100000 and is 0x40000 (256 KiB)
      // long.
      if (idCentrale != INVALID_ID_CENTRALE && !(filename.equals(NO_FILE_NAME)))
      {
          firmware.loadFile(filename, progressBar);
          binaryDB = firmware.getBinary().getBytes(0x81100000L, 0x40000L);
      }
      else
      {
         if (isLogged
             || login("*NOUSER*", password))
         {
             if (queryCentrale(DATABASE_READ, null) == COMMAND_RESPONSE_DATA_MESSAGE)
             {
                 // The device announces the transfer with a 9-byte payload:
                 // FIRMWARE_UPDATE_RESPONSE followed by a 32-bit address and a 32-bit size.
                 if (response[MESSAGE_LENGTH_INDEX] == 9
                     && response[MESSAGE_TYPE_INDEX] == COMMAND_RESPONSE
                     && response[MESSAGE_DATA_INDEX ] == FIRMWARE_UPDATE_RESPONSE)
                 {
                     long address = ARMBinary.getCardinal32(response, MESSAGE_DATA_INDEX + 1);
                     long size = ARMBinary.getCardinal32(response, MESSAGE_DATA_INDEX + 5);
                     // Any other address or size skips the transfer without throwing, and binaryDB
                     // stays null.
                     if (address == 0x81100000L
                         && size == 0x40000L)
                     {
                         if (progressBar != null)
                         {
                             progressBar.setMinimum(0);
                             progressBar.setMaximum((int)size);
                         }
                         xmodem.setProgressBar(progressBar);
                         xmodem.clearStatistics();
                         // The progress bar maximum is the announced size, so progress is counted
                         // in bytes.
                         xmodem.receive(serial,byteOutStream);
                         if (xmodem.getLastError() != 0)
                         {
                             throw new FirmwareByMeException(
                                     "downloadDatabase: xmodem error: "
                                     + xmodem.getErrorMessage(xmodem.getLastError()));
                         }
                         binaryDB = byteOutStream.toByteArray();
                     }
                 }
                 else
                     throw new FirmwareByMeException("downloadDatabase: bad database address or size (maybe version?)");
             }
             else
             {
                 throw new FirmwareByMeException("downloadDatabase: bad answer");
             }
         }
         else
             throw new FirmwareByMeException("downloadDatabase: cannot login");
      }
      downloadTime.stopTime().log();
      // With a Central Unit id and a table, the data is imported into the plant; otherwise it is
      // written to the file below.
      if (idCentrale != INVALID_ID_CENTRALE && tblCentrale != null)
      {
          //Avvia warning
          WarningManager.getDefault().startWarningsRec();
          //se la versione del database non è stata tramitata con il file di import (verDbCentrale = 0)
          // verrà calcolata  dai dati binari presenti in binaryDB
          if(verDbCentrale == 0)
             verDbCentrale = dbCentrale.chooseCentraleFromFileHex(binaryDB);
          if(verDbCentrale == 0)
              throw new UnknownConfiguratorVersionException();
          if(recCentrale == null)
              throw new Exception();
          // Versions above 7, or a record that is neither of the two known kinds, are rejected.
          // The 01960 kind is further limited to version 6.
          if(verDbCentrale > 7 || (!recCentrale.is3M() && !recCentrale.is01960()))
              throw new UnknownConfiguratorVersionException();
          if(recCentrale.is01960() && verDbCentrale > 6)
              throw new ConfiguratorIncompatibleVersionException();
          ByMeCentraleRecord recCentrByMe = null;
          recCentrByMe = (ByMeCentraleRecord) tblCentrale.dbSelectById(idCentrale);
          if (recCentrByMe == null)
            throw new Exception(HostLang.getInstance().getTranslation("MsgErrNoCentrale"));
         try
         {
            // Bounds are checked before any change to the plant, so a record count that is too
            // large aborts before the transaction starts.
            dbCentrale.setNVMemory(binaryDB);
            dbCentrale.checkForDeviceDescriptionBounds(idCentrale);
         } catch (TooMuchRecordsInTable e) {
             throw new TooMuchRecordsInTable();
         } catch (AreaLineTooManyRecordsException e) {
             throw new AreaLineTooManyRecordsException(e.getAreaLine());
         }
         saveTopologicTime.startTime();
          // Topology is saved before the old devices are deleted. The restore after the import
          // depends on this saved copy.
          saveTopologyToRestore(idCentrale); 
          saveTopologicTime.stopTime().log();
            // per riaggiornare le associazioni tra seriali e dispositivi dopo l'import
            // serve ripristinare l'associazione. Questa è la lista delle associazioni da ripristinare
		   Map<SerialDevice, DeviceInterface>
              originalSerialToBusInterfaceAssociation = backupSerialToBusInterfaceAssociation();
         // Every serial-to-bus link is cleared before the import, after the old links have been
         // recorded. They are restored by matching physical addresses once the new devices exist.
         removeAllSerialToBusInterfaceAssociation();

	 List<DeviceInterface> originalDeviceInterfaces = allDeviceInterfaces();
	 // Descriptions are recorded from the old device objects and copied later to new devices that
	 // have the same type and address.
	 Map<DeviceInterface, List<Map.Entry<Integer, String>>> originalFbDescriptions = backupOriginalFbDescriptions(originalDeviceInterfaces);

         //La variabile modelConfiguratorIsPresent indica se sono stati cancellati anche i device con CU collegate e quindi se successivamente
         //deve essere aggiunta la centrale virtuale in ModelConsistence
         boolean modelConfiguratorIsPresent = true;
         IModelConsistence modelConsistence = new ModelConsistence();
         try
         {
             // All deletion and import steps run in one transaction, which the finally block ends.
             Utils.findDBFactory().getDefaultDao().startTransaction();
             //Ottiene le informazioni sulla centrale corrente
             DeviceInterface oldConfigurator = getOldConfiguratorDevice( idCentrale );
            removeDeviceTime.startTime();
            if(manageETProConsistence)
            {
                // When the consistence model is managed, the Central Unit is removed from it here.
                // The flag makes sure it is added back, either in the try block or in finally.
                int[] devIds = modelConsistence.configuratorDevices(idCentrale);
                modelConsistence.removeDevicesAndConfigurator(idCentrale, devIds);
                modelConfiguratorIsPresent = false;
            }
            removeDeviceTime.stopTime().log();
            removeXmlTime.startTime();
            // A stored version of 0 means no earlier database, so there is nothing to delete from
            // the XML.
            if (recCentrByMe.getDatabase() != 0)
            {
               dbCentrale.readSetupTypeRecord(idCentrale);
               dbCentrale.deleteAllCentraleTablesInXml(idCentrale,recCentrByMe.getDatabase());
            }
            removeXmlTime.stopTime().log();
            recCentrByMe.setDatabase(verDbCentrale);
            tblCentrale.dbUpdate(recCentrByMe);
            importTime.startTime();
            dbCentrale.importDatabase(idCentrale, binaryDB, progressBar);
            importTime.stopTime().log();
            updateCatalogTime.startTime();
            Utility.updateCurrentPlantDevicesWithDefaultCatalog();
            updateCatalogTime.stopTime().log();
            postImportTime.startTime();
            new PostImportManager(idCentrale).postImportOperation();
            postImportTime.stopTime().log();
             //Aggiorna la centrale corrente con i dati della centrale precedente
            updateConfiguratorData(idCentrale, oldConfigurator);
            // For this kind of plant a dialog is shown and the commit is skipped, so ending the
            // transaction drops the changes.
            if(PlantFileManager.getInstance().isVaresineDb())
                PlantFileManager.getInstance().showCantMigrateVaresineDialog();
            else
                Utils.findDBFactory().getDefaultDao().commit();


             // The transaction is ended before fixPlant, and a new one is opened for re-adding the
             // configurator. The finally block ends that second one.
             Utils.findDBFactory().getDefaultDao().endTransaction();

             try
             {
                // A failed fix is only logged; the import is still treated as successful.
                fixPlant();
             }
             catch (Exception e)
             {
                LOG.log(Level.WARNING, "Exception during db fixing.", e);
             }

             Utils.findDBFactory().getDefaultDao().startTransaction();
            if(manageETProConsistence)
            {
                modelConfiguratorIsPresent = true;
                addConfigurator(modelConsistence, idCentrale);
            }
         }
         catch ( Exception e )
         {
            Logger.getLogger( this.getClass().getName() ).log( Level.WARNING, "Exception during import." , e );
            throw e;
         }
         finally
         {
            endTransactionTime.startTime();
            Utils.findDBFactory().getDefaultDao().endTransaction();
            endTransactionTime.stopTime().log();
            // Re-adds the Central Unit to the model when the try block failed after removing it.
            if(manageETProConsistence && !modelConfiguratorIsPresent)
                addConfigurator(modelConsistence, idCentrale);
         }
         Lookup.getDefault().lookup(IBusinessLogic.class).removeDiagnosisResult();
            timeLOG.log(logLevel, " event count (num);\t" +
                    eventCount);
            totalImportTime.stopTime().log();
            
            try
            {
                // The user is asked only when some saved device had a topology position.
                if (isTopologicToRestore(title))
                {
                   restoreTopologicTime.startTime();
                    restoreTopology(idCentrale, progressBar);
                   restoreTopologicTime.stopTime().log();
                }
            }
            catch (Exception e)
            {
                HostMsg.showError(HostLang.getInstance().getTranslation("MsgRipristinoTopologiaFallito"));
                throw e;
            }
            // Links are restored only after the import and the topology restore, because they are
            // matched to the devices that now exist.
            restoreValidSerialToBusAssociations(originalSerialToBusInterfaceAssociation);
	    restoreDescriptions(originalDeviceInterfaces, originalFbDescriptions);

          dbVersion = recCentrByMe.getDatabase();
      }
      else
      {
          // The downloaded image is saved at the database area address of the hex file.
          firmware.setBinary(0x81100000L, binaryDB);
          firmware.saveFile(filename, progressBar);
          // On this path the version comes from dbCentrale, not from the Central Unit record.
          dbVersion = dbCentrale.versioneDatabase;
      }

      Logger timeReport = java.util.logging.Logger.getLogger("ImportTime.csvReport");
      timeReport.log(logLevel, filename + "; " + totalImportTime.getTime() +
                     "; " + downloadTime.getTime() +
                     "; " + saveTopologicTime.getTime() +
                     "; " + removeDeviceTime.getTime() +
                     "; " + removeXmlTime.getTime() +
                     "; " + importTime.getTime() +
                     "; " + updateCatalogTime.getTime() +
                     "; " + postImportTime.getTime() +
                     "; " + endTransactionTime.getTime() +
                     "; " + restoreTopologicTime.getTime() +
                     "; "+eventCount
              );
      return dbVersion;
   }

   private void fixPlant()
   {
      IFixer fixer = Lookup.getDefault().lookup(IFixer.class);
      // The fixer comes from the global lookup, which is assumed to provide one; a missing fixer
      // throws, and downloadDatabase logs that as a warning.
      fixer.fixPlant();
   }

	private Map<SerialDevice, DeviceInterface> backupSerialToBusInterfaceAssociation()
		throws SQLException
	{
		Map<SerialDevice, DeviceInterface> originalAssociation =
			new HashMap<SerialDevice, DeviceInterface>();
        SerialDeviceDao dao = Utils.findDBFactory().getTypedDao(SerialDeviceDao.class);

		List<SerialDevice> allSerialDevices = dao.select(new SerialDevice());
		for (SerialDevice serialDevice : allSerialDevices)
		{
			// The map keys are the serial device objects as selected now. Matching later is done
			// by id, so new instances are found.
			originalAssociation.put(serialDevice, serialDevice.getLinkedBusInterface());
		}
		return originalAssociation;
	}

	private void removeAllSerialToBusInterfaceAssociation()
		throws SQLException
	{
		SerialDeviceDao dao = Utils.findDBFactory().getTypedDao(SerialDeviceDao.class);
		
		List<SerialDevice> allSerialDevices = dao.select(new SerialDevice());
		for (SerialDevice serialDevice : allSerialDevices)
		{
			dao.unlinkBusInterface(serialDevice);
		}
	}

	private void restoreValidSerialToBusAssociations(Map<SerialDevice, DeviceInterface> previousLinks)
		throws SQLException, CheckException
	{
		SerialDeviceDao serialdao = Utils.findDBFactory().getTypedDao(SerialDeviceDao.class);
		
		List<SerialDevice> allSerialDevices = serialdao.select(new SerialDevice());
		for (SerialDevice serialDevice : allSerialDevices)
		{
			DeviceInterface previouslyLinkedDevice = previousLinkOf(serialDevice, previousLinks);
			// Only links to DeviceDescription are restored; links to other kinds of device are
			// dropped.
			if (previouslyLinkedDevice != null && previouslyLinkedDevice instanceof DeviceDescription)
			{
				DeviceDescription candidateForLinkedDevice = deviceWithAddress(
					((DeviceDescription)previouslyLinkedDevice).getPhysicalAddress());
				try
				{
					SerialDeviceCheckForPossibleRelation.getInstance().checkRelation(serialDevice, candidateForLinkedDevice);
					serialdao.linkToBusInterface(serialDevice, candidateForLinkedDevice);
					LOG.log(Level.INFO, "linked serial device with id = {0}", serialDevice.getId());
				}
				catch (CheckException e)
				{
					LOG.log(Level.WARNING, "linked serial device with id = {0} was not restored", serialDevice.getId());
					// Each link that fails is reported with its own dialog, and the loop goes on.
					BlockableWaitingDialog.createWaitingDialog("", host.HostLang.getInstance().getTranslation(bundle, "MsgErroreAssociazioneSeriale", new Object[] {serialDevice.getDescrizione()}), "ok").open();
				}
			}
		}
	}

	private DeviceInterface previousLinkOf(
		SerialDevice serialDevice,
		Map<SerialDevice,
		DeviceInterface> previousLinks)
	{
		for (Map.Entry<SerialDevice, DeviceInterface> entry : previousLinks.entrySet())
		{
			SerialDevice prevSerialDevice = entry.getKey();
			// This is a linear search, so restoring n links costs n×n comparisons.
			if (serialDevice.getId().equals(prevSerialDevice.getId()))
			{
				return entry.getValue();
			}
		}
		return null;
	}

	private DeviceDescription deviceWithAddress(int address)
		throws SQLException
	{
		IGenericDao devicedao = Utils.findDBFactory().getDao(DeviceDescriptionDao.class);
		DeviceDescriptionQuery query = new DeviceDescriptionQuery();
		query.setPhysicalAddress(address);

		List<DeviceDescription> found = devicedao.select(query);
		// A unique match is required; 0 or 2 or more matches give null.
		if (found.size() == 1)
		{
			return found.get(0);
		}
		return null;
	}

	private boolean haveSameAddressAndKind(DeviceInterface newlyLinkedDevice,
												 DeviceInterface previouslyLinkedDevice)
	{
		// Devices match when they are the same kind and have the same physical address. RF devices
		// have no such address and match on serial number and type instead.
		return
			(
				newlyLinkedDevice instanceof DeviceDescription &&
				previouslyLinkedDevice instanceof DeviceDescription &&
				((DeviceDescription)newlyLinkedDevice).getPhysicalAddress().equals(
					((DeviceDescription)previouslyLinkedDevice).getPhysicalAddress())
			)
			||
			(
				newlyLinkedDevice instanceof Setup &&
				previouslyLinkedDevice instanceof Setup &&
				((Setup)newlyLinkedDevice).getPhysicalAddress().equals(
					((Setup)previouslyLinkedDevice).getPhysicalAddress())
			)
			||
			(
				newlyLinkedDevice instanceof RFDevices &&
				previouslyLinkedDevice instanceof RFDevices &&
				((RFDevices)newlyLinkedDevice).getSerial().equals(
					((RFDevices)previouslyLinkedDevice).getSerial()) &&
				((RFDevices)newlyLinkedDevice).getType().equals(
					((RFDevices)previouslyLinkedDevice).getType())
			);
	}

	private boolean haveSameDeviceType(DeviceInterface newlyLinkedDevice,
												 DeviceInterface previouslyLinkedDevice)
	{
		return newlyLinkedDevice.getDeviceType().equals(previouslyLinkedDevice.getDeviceType());
	}

    private List<DeviceInterface> allDeviceInterfaces() throws SQLException
    {
        IDeviceInterfaceDao deviceDao = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);
        return deviceDao.select(new DeviceInterfaceQuery());
    }

	private Map<DeviceInterface, List<Map.Entry<Integer, String>>> backupOriginalFbDescriptions(List<DeviceInterface> originalDeviceInterfaces)
	{
		Map<DeviceInterface, List<Map.Entry<Integer, String>>> original =
			new HashMap<DeviceInterface, List<Map.Entry<Integer, String>>>();
		for (DeviceInterface deviceInterface : originalDeviceInterfaces)
		{
			// A copy of the list is taken, so the later updates to the device do not change the
			// backup.
			original.put(deviceInterface, new LinkedList<Map.Entry<Integer, String>>(deviceInterface.getFbDescriptions()));
		}
		return original;
	}

	private void restoreDescriptions(List<DeviceInterface> originalDeviceInterfaces,
										   Map<DeviceInterface, List<Map.Entry<Integer, String>>> originalFbDescriptions)
		throws SQLException
	{
        IDeviceInterfaceDao deviceDao = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);

		List<DeviceInterface> newDeviceInterfaces = allDeviceInterfaces();
		for (DeviceInterface newDevice : newDeviceInterfaces)
		{
			// Every pair of new and old devices is compared. A new device matched by more than one
			// old device gets the descriptions of each, the last one written winning.
			for (DeviceInterface oldDevice : originalDeviceInterfaces)
			{
				// se lo stesso dispositivo non è più stato importato
				// cioè non esiste in newDeviceInterfaces
				// il giro di cicli lo ignora
				if (haveSameDeviceType(newDevice, oldDevice) &&
					haveSameAddressAndKind(newDevice, oldDevice)) 
				{
					newDevice.setDescription(oldDevice.getDescription());
					deviceDao.update(newDevice);
					// The backup map holds an entry for every old device, so this lookup is never
					// null here.
					for (Map.Entry<Integer, String> fbDesc : originalFbDescriptions.get(oldDevice))
					{
						Integer fbId = fbDesc.getKey();
						String desc = fbDesc.getValue();
						deviceDao.addFbDescription(newDevice, fbId, desc);
					}
				}
			}
		}
	}

    /**
     * Adds the configurator to the model
     * @param modelConsistence model checker
     * @param configuratorId
     * @throws Exception
     */
    private void addConfigurator( IModelConsistence modelConsistence, int configuratorId ) throws Exception {
        try
        {
            List<? extends InfoBean> infoBeans = modelConsistence.addConfigurator(configuratorId);
            notifyAllert(infoBeans);
        }
        catch ( Exception exc )
        {
            throw new Exception( "Error during the load of the Configurators from DB - " , exc );
        }
    }
    
    /**
     * Show dialog with warnings/errors during import of configurator device
     * @param warningsAndErrors the data about warnings
     */
    private void notifyAllert(final List<? extends InfoBean> warningsAndErrors) {
        new InfoBeanManager().notify(warningsAndErrors);
    }

    /**
     * Returns the configurator object for the plant
     * @param idCentrale the configurator id number in db
     * @return the configurator object for the plant or a new object if any problems
     */
    private DeviceInterface getOldConfiguratorDevice( int idCentrale )
    {
        // If the lookup fails, a blank object is returned; the copy in updateConfiguratorData then
        // writes its empty fields.
        DeviceInterface oldDeviceInterface = new DeviceInterface();

        try
        {
            oldDeviceInterface = Utils.getDeviceInterface( idCentrale );
        }
        catch ( Exception e )
        {

        }
        return oldDeviceInterface;
    }

    /**
     * Sets the configurator values for the new imported plant file
     * @param idCentrale the configurator id number in db
     * @param oldDeviceInterface the old configurator object (centrale object) to copy data over the new centrale
     */
    private void updateConfiguratorData( int idCentrale, DeviceInterface oldDeviceInterface )
    {
        DeviceInterface newDeviceInterface = new DeviceInterface();

        // Every failure is silently ignored, so the import goes on even when the copy did not
        // happen.
        try
        {
            newDeviceInterface = Utils.getDeviceInterface( idCentrale );
            newDeviceInterface.setDeviceInterfaceType( oldDeviceInterface.getDeviceInterfaceType() );
            newDeviceInterface.setDeviceType( oldDeviceInterface.getDeviceType() );
            newDeviceInterface.setVersion( oldDeviceInterface.getVersion() );
            newDeviceInterface.setIdTopologic( oldDeviceInterface.getIdTopologic() );
            newDeviceInterface.setIdCatalogItem( oldDeviceInterface.getIdCatalogItem() );

            // A null old description leaves the imported description in place.
            if ( oldDeviceInterface.getDescription() != null )
            {
                newDeviceInterface.setDescription( oldDeviceInterface.getDescription() );
            }
            IGenericDao dao = Utils.findDBFactory().getDao(DeviceInterface.class);
            dao.update( newDeviceInterface );
        }
        catch ( Exception e )
        {

        }
    }

   private String timesTemp()
   {
       final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss__");
       return sdf.format( Calendar.getInstance().getTime() );
   }

    private void saveTopologyToRestore(int idCentrale) throws Exception {
        if (restoreTopologicTables != null)
            for (IRestoreTable table : restoreTopologicTables)
                table.saveDevice(idCentrale);
    }

    private int countTopologicRestoreDevice(boolean topologic)
    {
        int count = 0;
        if (restoreTopologicTables != null)
            for (IRestoreTable table : restoreTopologicTables)
                count += table.countDevice(topologic);
        return count;
    }

    private void clearTopologyRestore()
    {
        if (restoreTopologicTables != null)
        {
            for (IRestoreTable table : restoreTopologicTables)
                table.clear();
            restoreTopologicTables = null;
        }
    }

    private void restoreTopology(int idCentrale, JProgressBar progressBar) throws Exception
    {
       ITopologicDao dao = Utils.findDBFactory().getTypedDao(ITopologicDao.class);
       try
       {
          dao.startTransaction();
          if(progressBar != null){
            progressBar.setValue(0);
            // The maximum counts all saved devices, ten progress units each.
            progressBar.setMaximum(countTopologicRestoreDevice(false) * 10);
          }
            if (restoreTopologicTables != null)
                for (IRestoreTable table : restoreTopologicTables)
                    table.restoreDeviceTopologicPosition(idCentrale, progressBar);
          dao.commit();
       }
       catch (Exception e)
       {
          throw new Exception(HostLang.getInstance().getTranslation("MsgErrRipristinoTopologia") + "\n" + (e.getMessage() != null ? e.getMessage() : e.toString()), e);
       }
        finally
        {
           dao.endTransaction();
        }
    }
    
    private boolean isTopologicToRestore(String title) throws Exception
    {
        boolean result = false;
        if (countTopologicRestoreDevice(true) > 0)
        {
            int button;
            button = HostMsg.showConfirm(HostLang.getInstance().getTranslation("MsgConfAggTopologia"), title);
            // Button 0 is taken as the confirm choice.
            result = button == 0;
        }
        return result;
    }

   /**
    * Send a part of the flash array to the CentralUnit.
    * @param address of block inside the flash
    * @param size of the block
    * @param binary the flash array to send a part of.
    * @return true if the xmodem transfer succeeds
    * @see #progressiveSend(SparseBinaryArray, JProgressBar)
    */
   protected boolean sendProgressiveBlock(long address, long size, SparseBinaryArray binary)
   {
        LOG.finest("FirmwareByMe.sendProgressiveBlock: "+size+" bytes at 0x" + Integer.toHexString((int)(address & 0xFFFFFFFF)));
        byte [] block = binary.getBytes(address, size);
        // the first block carries the vector table: the word at 0x14 is set
        // so that the first eight words sum to zero
        if ((address == 0) && ((address+size) >= 64))
        {
            long vectorChecksum = 0;
            
            ARMBinary.setCardinal32(block, 0, 0x14);            
            for (int index = 0; index < 8; index++)
                vectorChecksum += ARMBinary.getCardinal32(block, index * 4);
            // The mask is an int of -1, so it keeps all bits of the long; setCardinal32 is
            // expected to store the low 32 bits.
            ARMBinary.setCardinal32(block, (-vectorChecksum) & 0xFFFFFFFF, 0x14);
 
        }
       ByteArrayInputStream byteInStream = new ByteArrayInputStream(block);
       // The full requested size is sent, including gaps that getBytes fills.
       xmodem.send(serial,byteInStream, size);
       return xmodem.getLastError() == 0;
   }

   /**
    * Send one of the blocks of the binary array in the flash through messages
    * defined by a specific firmware and protocol interface and wired with
    * xmodem protocol.
    * @param binary the SpareBinaryArray buffer containing data
    * @param progressBar optional progress bar
    * @return true if progressive send is done successfully
    * @exception FirmwareByMeException, Exception
    * @see #sendProgressiveBlock(long, long, SparseBinaryArray)
    */
   protected boolean progressiveSend(SparseBinaryArray binary, JProgressBar progressBar)
           throws FirmwareByMeException, Exception
   {
       boolean done;
       LOG.finest("FirmwareByMe.progressiveSend");
       boolean result = false;
       long address;
       long size;
       String userMessage = getInfo (progressBar);

       if (progressBar != null)
       {
           progressBar.setMinimum(0);
           // The maximum is the smaller of the copy size and the array size; with no binary it is
           // 100.
           progressBar.setMaximum(binary != null ? (int)Math.min(binary.getCopySize(),binary.getArraySize()) : 100);
           progressBar.setValue(progressBar.getMinimum());
       }

       done = false;
       // The device leads the transfer. Each request names an address and size to send, and a
       // final FIRMWARE_UPDATE_START reply carries the status.
       while (!done)
       {
           receiveCentrale(FLASH_COMMAND_TIMEOUT);
           if (responseLength != 0
               && response[MESSAGE_TYPE_INDEX] == COMMAND_RESPONSE
               && ((response[MESSAGE_LENGTH_INDEX] & 0xFF) >= 1))
           {
               // The byte at the data index is the echoed command code. FIRMWARE_UPDATE_START here
               // marks the end of the transfer, not a new one.
               switch (response[MESSAGE_DATA_INDEX])
               {
                   case FIRMWARE_UPDATE_START:
                       if (response[MESSAGE_LENGTH_INDEX] == 2)
                           result = response[MESSAGE_DATA_INDEX + 1] == COMMAND_RESPONSE_OK;
                       else
                           LOG.finest("FirmwareByMe.progressiveSend: illegal end message update length: " + response[MESSAGE_LENGTH_INDEX]);
                       done = true;
                       break;
                   case FIRMWARE_UPDATE_RESPONSE:
                       if (response[MESSAGE_LENGTH_INDEX] == 9)
                       {
                           // The address and size are 32-bit little-endian values, masked to stay
                           // positive when held in a long.
                           address = ARMBinary.getCardinal32(response, MESSAGE_DATA_INDEX + 1) & 0xFFFFFFFFL;
                           size = ARMBinary.getCardinal32(response, MESSAGE_DATA_INDEX + 5) & 0xFFFFFFFFL;
                           setInfo(progressBar, userMessage
                                                + " ["
                                                + "0x" + Integer.toHexString((int)address)
                                                + "]");
                           result = sendProgressiveBlock (address,size, binary);
                           // A failed block ends the loop with result false. A successful block
                           // waits for the next request.
                           done = !result;
                       }
                       else
                       {
                           done = true;
                           LOG.finest("FirmwareByMe.progressiveSend: illegal data message request length: " + response[MESSAGE_LENGTH_INDEX]);
                       }
                       break;

               default:
                   done = true;
                   LOG.finest("FirmwareByMe.progressiveSend: unexpected message code: " + response[MESSAGE_DATA_INDEX]);
                   break;
           }
        }
        else
        {
            done = true;
            LOG.finest("FirmwareByMe.progressiveSend: no answer or unexpected message or bad message length");
        }
       }
       return result;
    }

    public int uploadDatabase(int idCentrale,
                               DbTable tblCentrale,
                               String filename,
                               String password,
                               JProgressBar progressBar,
                               int verDbCentrale)
    throws FirmwareByMeException, DBMSCentraleException, Exception
   {
    int databaseCentraleByMe = verDbCentrale;
    int verDbFromFile = 0;
    
    // controlla che la versione del database della centrale coincida con
    // quella della configurazione in XML o del file
    if(databaseCentraleByMe != 0)
    {
        dbCentrale.setDatabase(verDbCentrale);
        if (idCentrale != INVALID_ID_CENTRALE && tblCentrale != null)
        {
            ByMeCentraleRecord recCentrByMe = null;
            recCentrByMe = (ByMeCentraleRecord) tblCentrale.dbSelectById(idCentrale);
            // Throws a NullPointerException if no record exists for the id.
            if(recCentrByMe.getDatabase() != verDbCentrale)
            {
                ErrorManager.getDefault().showErrorDialog(HostLang.getInstance().getTranslation("MsgErrCentraleDaAggiornare"));
                throw new FirmwareByMeException("uploadDatabase: update the Centrale By-me with a firmware >=4");
            }
        }
        else if ( idCentrale == INVALID_ID_CENTRALE && filename != null )
        {
            firmware.loadFile(filename, progressBar);
            SparseBinaryArray binaryDatabase = firmware.getBinary();
            byte[] binaryDB = binaryDatabase.getBytes( binaryDatabase.getFirstAssignedAddress(), binaryDatabase.getArraySize() );
            if(verDbFromFile == 0)
                verDbFromFile = dbCentrale.chooseCentraleFromFileHex(binaryDB);
            if(verDbCentrale != verDbFromFile)
            {
                // A file of version 7 that does not match gets the "update the Central Unit"
                // message; any other mismatch gets the generic one.
                if(verDbFromFile == 7)
                {
                    ErrorManager.getDefault().showErrorDialog(HostLang.getInstance().getTranslation("MsgErrCentraleDaAggiornare"));
                    throw new FirmwareByMeException("uploadDatabase: update the Centrale By-me with a firmware >=4");
                }
                ErrorManager.getDefault().showErrorDialog(HostLang.getInstance().getTranslation("SorryChangeStreet"));
                throw new FirmwareByMeException("uploadDatabase: update the Centrale By-me with a firmware >=4");
            }
        }
    }

      LOG.finest("FirmwareByMe.uploadDatabase");
      SparseBinaryArray binaryDatabase;
      if (idCentrale != INVALID_ID_CENTRALE)
      {
          // For a Central Unit in the plant, the returned version comes from the XML and replaces
          // the one given.
          databaseCentraleByMe = dbCentrale.chooseCentraleFromXml(idCentrale);
          binaryDatabase = dbCentrale.exportDatabase(idCentrale, progressBar);
      }
      else
      {
         firmware.loadFile( filename, progressBar );
         binaryDatabase = firmware.getBinary();
         byte [] binaryDB = binaryDatabase.getBytes( binaryDatabase.getFirstAssignedAddress() , binaryDatabase.getArraySize() ) ;
         if(databaseCentraleByMe == 0)
         {
            databaseCentraleByMe = dbCentrale.chooseCentraleFromFileHex(binaryDB);
            LOG.finest("dbCentrale.chooseCentraleFromFileHex(binaryDB) = " + databaseCentraleByMe);
         }
      }

      // With a Central Unit id and a file name, the exported image is also saved to the file
      // before it is sent.
      if (idCentrale != INVALID_ID_CENTRALE && !(filename.equals(NO_FILE_NAME)))
      {
          firmware.setBinary(0x81100000L, binaryDatabase.getBytes(DBMSCentrale.DATABASE_ADDRESS, 0x40000L));
          firmware.saveFile (filename, progressBar);
      }

      if (!isLogged
          && !(login("*NOUSER*", password)))
          throw new FirmwareByMeLoginException("uploadDatabase: cannot login, check cable and password");

      xmodem.setProgressBar(progressBar);
      xmodem.clearStatistics();
      // The write command is sent without waiting for a reply; progressiveSend then reads the
      // device's block requests.
      sendCentrale(DATABASE_WRITE, null);
      if (!progressiveSend(binaryDatabase, progressBar))
          throw new FirmwareByMeException("uploadDatabase: error on progressiveSend()");
      return databaseCentraleByMe;
   }

   public int chooseCentraleFromFileHex(String filename) throws IOException, Exception, DBMSCentraleException
   {
       int databaseCentrale = 0;
       firmware.loadFile( filename, progressBar );
       SparseBinaryArray binaryDatabase = firmware.getBinary();
       byte [] binaryDB = binaryDatabase.getBytes( binaryDatabase.getFirstAssignedAddress() , binaryDatabase.getArraySize() ) ;
        databaseCentrale = dbCentrale.chooseCentraleFromFileHex(binaryDB);
        return databaseCentrale;
    }

   /**
    * Export of the database of the Central Unit from XML to an hex file
    * @param idCentrale Central Unit Identification Number
    * @param tblCentrale
    * @param filename the name of the hex file
    * @param progressBar a visual indicator of the progress of the export
    * @exception FirmwareByMeException, DBMSCentraleException, Exception
    */
   public void uploadDatabaseFromXmlToHex(int idCentrale, DbTable tblCentrale, String filename, JProgressBar progressBar)
           throws FirmwareByMeException, DBMSCentraleException, Exception
   {
      LOG.finest("FirmwareByMe.uploadDatabaseFromXmlToHex");
      SparseBinaryArray binaryDatabase = dbCentrale.exportDatabase(idCentrale, progressBar);
      firmware.setBinary(0x81100000L, binaryDatabase.getBytes(DBMSCentrale.DATABASE_ADDRESS, 0x40000L));
      firmware.saveFile(filename, progressBar);
    }

/**
 * Set database version from selected central unit to database class
 * @param idCentrale Central Unit identification number
 * @exception Exception
 */
   public void setDbVersionFromCentrale(int idCentrale)throws Exception
   {       
     dbCentrale.setDbVersionFromCentrale(idCentrale);      
   }

   /**
    * Return version of database of my Centrale from database class
    * @return Database class version
    * @exception Exception
    */
   public int getDbVersion() throws Exception
   {
    return dbCentrale.getDatabase();
   }

   /**
    * Operation update the version of central unit database in xml
    * @param idCentrale Central Unit Identification Number
    * @param tblCentrale
    * @param database Version of database
    */
   public void setVersionDatabaseCentraleInXml(int idCentrale, DbTable tblCentrale, int database)
   {
    try
    {
     ByMeCentraleRecord recCentraleByMe = null;
     if (tblCentrale != null)
     {
         recCentraleByMe = (ByMeCentraleRecord) tblCentrale.dbSelectById(idCentrale);
         if (recCentraleByMe != null)
         {
            recCentraleByMe.setDatabase(database);
            tblCentrale.dbUpdate(recCentraleByMe);
         }
      }
   }
   catch(Exception ex)
   {
     ex.printStackTrace();
   }
  }

   /**
    * Forces downloading database from Central Unit to a backup file,
    * then reboots the device and logs in again
    * @exception Exception
    */
   protected void saveDB()
       throws Exception
   {
        // the backup file is named after the current firmware file
        String backupDatabaseFile = firmwareFileName + "_backup_db_" + System.currentTimeMillis() + ".hex";
        File file = new File( backupDatabaseFile );
        setInfo (progressBar, "Backup the database to file \n'"
                               +backupDatabaseFile+"'");
        if ( file != null && file.exists() )
        {
            file.delete();
        }

        // NOTE: we are downloading again the database because we do not know
        // at this point which is the current one
        firmware = null;
        firmware = new IntelHex();
        // With INVALID_ID_CENTRALE the data always goes to the backup file and never into the
        // plant.
        downloadDatabaseSafe(INVALID_ID_CENTRALE, null, null, backupDatabaseFile, loginPassword, progressBar, "", 0, false);
        if (!firmwareFileName.equals(NO_FILE_NAME))
        {
            LOG.finest("saveDB: reloading Firmware from '"+firmwareFileName+"'");
            // we reload the firmware we had and fill the database area with erased bytes
            firmware.loadFile(firmwareFileName, progressBar);
            // The reloaded firmware has its database area filled with 0xFF, the erased value, so
            // the update does not restore the old database bytes.
            firmware.getBinary().fill(0x81100000L,0x40000,(byte)0xFF); //fill for database write
            firmware.getBinary().dumpArray();
        }

        isp.reboot();

        setInfo (progressBar, "Waiting for device back online ...");
        // Waits a fixed 30 s for the reboot, then logs in again with the stored credentials.
        ByMeSerial.sleep (CENTRALE_REBOOT_TIME);

        login(loginUsername, loginPassword);
    }

   /**
    * Verifies the incoming data message validity
    * @param message the bytes starting with the message to check
    * @return The result of the check for message validity
    */
   private boolean isValidMessage(byte[] message)
   {
       boolean result = message.length >= 4;
       result = result && (message[0] & 0xFF) == MESSAGE_HEADER;
       // The declared payload must fit: payload + 4 bytes, where the 4 are header, length, type
       // and checksum.
       result = result && (message[1] & 0xFF) + 4 <= message.length; // +4 for header length type and check
       if (result)
       {
           int sum = computeChecksum(message);
           result = (message[3 + (message[1] & 0xFF)] & 0xFF) == (sum & 0xFF);
           if (!result)
           {
               // A block request with a bad checksum is still accepted when it is 9 bytes long,
               // asks for FIRMWARE_UPDATE_RESPONSE, and has a 64 KiB size field at offset 8.
               result = ((message[1] & 0xFF) == 9) // 9 when we start flash write the adddress and size
                        && ((message[2] & 0xFF) == COMMAND_RESPONSE) // command response
                        && ((message[3] & 0xFF) == FIRMWARE_UPDATE_RESPONSE) // firmware update response
                        && (ARMBinary.getCardinal32(message, 8) == 0x010000); // size 64k
               if (result)
                  LOG.finest(hexDump("FirmwareByMe.isValidMessage: message with bad checksum looks like a valid progressive send. message", message, 0, (message[1] & 0xFF) + 4));
           }
       }
       return result;
    }

   /**
    * Searches backwards for a valid message in the collected bytes
    * @param collected the collected bytes
    * @param limit the search starts at limit - 3
    * @return index of the message found or -1
    */

    protected int locateMessage (String collected, int limit)
    {
        LOG.finest("FirmwareByMe.locateMessage");
        int result = -1;

        // The search goes backwards from limit - 3, so it returns the last valid message that
        // starts before that point.
        int scan = limit - 3;
        while (scan >= 0 && result < 0)
        {
            // ISO-8859-1 turns each char back into its original byte value, chars above 0x7F
            // included.
            if (isValidMessage(collected.substring(scan).getBytes(Charset.forName("ISO-8859-1"))))
                result = scan;
            scan--;
        }
        return result;
    }

    /**
     * Resynch to current xmodem state sending a dummy packet start followed by CAN
     */
    protected void synchronizeXModem() throws IOException
    {
        LOG.finest("FirmwareByMe.synchronizeXModem");
        int inByte, tries;
        tries = 2;
        while (tries-- > 0)
        {
            serial.flushInput();
            // Waits for the receiver's C or NAK start byte, up to 4 s per try, two tries.
            inByte = serial.receiveTimed(XMODEM_SYNC_TIMEOUT*2);
            switch (inByte)
            {
                case -1:
                    break;
                
                case XMODEM_CHECKSUM:
                case XMODEM_CRC:
                    // Sends the start of a packet, waits, then cancels, which makes the receiver
                    // end its transfer.
                    serial.send(SOH);
                    serial.send(NUL);
                    serial.send(-1);
                    serial.send(NUL);
                    ByMeSerial.sleep(XMODEM_SYNC_TIMEOUT*2);
                    serial.send(CAN);
                    tries = 0;
                    break;
                
                default:
                    LOG.finest("FirmwareByMe.synchronizeXModem: unexpeced byte: " + inByte);
                    break;
                
            }
        }
    }

   /**
    * Updates the firmware through the ISP interface
    * @return true if the update succeeds
    */
    protected boolean updateFirmwareByISP()
    {
        byte [] block = new byte[8192];
        long address;
        boolean result;
        int blockSize;
        long vectorChecksum;
        int index;
        int tries;

        LOG.finest ("FirmwareByMe.updateFirmwareByISP");
        result = false;
        tries = ANALYSIS_ACTION_RETRIES;
        while (!result && tries > 0)        {
            try {
                // ISP talks at 19200 baud and normal traffic at 57600. The rate is switched back
                // on success and in the exception path.
                serial.getSerialPort().setSerialPortParams(19200, 8, 1, 0);
                isp.reset();
                isp.unlock();
                // prepare both Write and Erase so we can use
                // copyRamToFlash directly
                isp.prepareSectorsForWrite(0, 16);
                isp.eraseSectors(0, 16);
                address = 0;
                String userMessage = getInfo (progressBar);
                if (progressBar != null)
                {
                    progressBar.setMinimum(0);
                    progressBar.setMaximum((int)(INTERNAL_FLASH_END_ADDRESS - INTERNAL_FLASH_RESERVED));
                }
                // The reserved area at the top of flash is not written. The loop stops at 0x3FFFF
                // - 0x2000.
                while (address < INTERNAL_FLASH_END_ADDRESS - INTERNAL_FLASH_RESERVED)
                {
                    blockSize = 8192;
                    if (address + blockSize > INTERNAL_FLASH_END_ADDRESS - INTERNAL_FLASH_RESERVED)
                        blockSize = (int)(INTERNAL_FLASH_END_ADDRESS - INTERNAL_FLASH_RESERVED - address + 1);

                    // Only blockSize bytes are copied; the rest of the 8192-byte buffer keeps
                    // older data, and it is still sent by writeToRam.
                    System.arraycopy(firmware.getBinary().getBytes(address,blockSize), 0, block, 0, blockSize);
                    if ((address == INTERNAL_FLASH_START_ADDRESS) && ((address+blockSize) >= 64))
                    {
                       // the word at 0x14 is set so that the first eight
                       // words of the vector table sum to zero
                       vectorChecksum = 0;
                       ARMBinary.setCardinal32(block, 0, 0x14);
                       for (index = 0; index < 8; index++)
                       {
                           vectorChecksum += ARMBinary.getCardinal32(block, index*4);
                       }
                       // Same vector table rule as sendProgressiveBlock: the eight words sum to
                       // zero mod 2^32.
                       ARMBinary.setCardinal32(block, (-vectorChecksum) & 0xFFFFFFFF, 0x14);
                  }
                    LOG.finest("FirmwareByMe.programming with ISP "+blockSize+" bytes at " + Integer.toHexString((int)(address & 0xFFFFFFFF)));
                    isp.writeToRam(INTERNAL_RAM_BUFFER,block);
                    isp.prepareSectorsForWrite(0, 16);
                    isp.copyRamToFlash(INTERNAL_RAM_BUFFER,address, blockSize);
                    address += blockSize;
                    setInfo(progressBar, userMessage
                            + " [ISP 0x"+Integer.toHexString((int)address)+"]");
                    if (progressBar != null)
                    {
                        progressBar.setValue((int)(address & 0xFFFFFFFF));
                    }
                }
                serial.getSerialPort().setSerialPortParams(57600, 8, 1, 0);
                isp.reboot(); // we leave it running
                result = true;
            }
            catch (Exception e)
            {
                LOG.warning("FirmwareByMe.updateFirmwareByISP exception " + e.toString());
                try
                {
                    serial.getSerialPort().setSerialPortParams(57600, 8, 1, 0);
                }
                catch (Exception ex)
                {
                    LOG.warning("FirmwareByMe.updateFirmwareByISP exception " + ex.toString());
                }
            }
            tries--;
        }
        return result;
    }

   /**
    * Analyze box states S1 - S2 - S3 - S4
    * @return true if an action was taken
    */
    protected boolean analyzeStateS1S2S3S4(String collected, String username, String password)
            throws Exception
    {
        LOG.finest("FirmwareByMe.analyzeStateS1S2S3S4");
        boolean result;
        int inByte;
        int action;
        int messageIndex;
        long address, size;

        result = false;
        action = 0;
        // Messages are searched backwards from the end of the captured bytes. Each search starts
        // three bytes before the last index found, until a message decides an action.
        messageIndex = collected.length() - 1;
        while (action == 0 && messageIndex >= 0)
        {
            messageIndex = locateMessage (collected, messageIndex);
            if (messageIndex >= 0)
            {
                if (collected.charAt(messageIndex+2) == COMMAND_RESPONSE)
                {
                    // ';' is 0x3B, FIRMWARE_UPDATE_RESPONSE. An update was in progress, and the
                    // address it asked for shows what was being written.
                    if (collected.charAt(messageIndex+3) == ';')
                    {
                        // Little-endian address, read the same way as getCardinal32. The chars
                        // must hold byte values for the & 0xFF to give them back.
                        address = (collected.charAt(messageIndex+4) & 0xFF)
                                + ((collected.charAt(messageIndex+5) & 0xFF) << 8)
                                + ((collected.charAt(messageIndex+6) & 0xFF) << 16)
                                + ((long)(collected.charAt(messageIndex+7) & 0xFF) << 24);
                        size = (collected.charAt(messageIndex+8) & 0xFF)
                                + ((collected.charAt(messageIndex+9) & 0xFF) << 8)
                                + ((collected.charAt(messageIndex+10) & 0xFF) << 16)
                                + ((collected.charAt(messageIndex+11) & 0xFF) << 24);
                        // An address in the database area gives action 2, an address in flash
                        // gives action 3, and any other address gives action 4.
                        if (address >= 0x81100000L && address < 0x81100000L + 0x40000L)
                            action = 2;
                        else if (address >= INTERNAL_FLASH_START_ADDRESS &&
                                address < INTERNAL_FLASH_END_ADDRESS ||
                                address >= EXTERNAL_FLASH_START_ADDRESS
                                && address < EXTERNAL_FLASH_END_ADDRESS)
                            action = 3;
                        else
                            action = 4;
                    }
                    else
                        action = 1;
                }
                else
                    action = 1;
            }
        }
        // Actions run in a chain: 4 goes to 2, and 2 goes to 1. Action 1 and action 3 end it.
        while (action != 0)
        {
            result = true;
            LOG.finest("FirmwareByMe.action: " + action);
            switch (action)
            {
                case 1:
                    logout();
                    result = login(username, password);
                    if (result)
                    {
                        saveDB();
                        sendCentrale(FIRMWARE_UPDATE_START, null);
                    }
                    action = 0;
                    break;
                   case 2:
                    synchronizeXModem();
                    xmodem.clearStatistics();
                    xmodem.setProgressBar(progressBar);
                    setInfo(progressBar, "Finishing database download in progress...");
                    // An empty array answers the remaining database requests, so an interrupted
                    // database transfer can finish.
                    progressiveSend(new SparseBinaryArray(), null);
                    // we should be at firmware update now
                    ByMeSerial.sleep(CENTRALE_REBOOT_TIME);
                    action = 1;
                    break;
                   case 3:
                    synchronizeXModem();
                    xmodem.clearStatistics();
                    xmodem.setProgressBar(progressBar);
                    setInfo(progressBar, "Finishing download in progress...");
                    progressiveSend (firmware.getBinary(), progressBar);
                    ByMeSerial.sleep(CENTRALE_REBOOT_TIME);
                    serial.flushInput();
                    // A header byte after the reboot means the device is still answering on its
                    // own protocol. In that case flash is rewritten through ISP.
                    inByte = serial.receiveTimed(INTERBYTE_TIMEOUT);
                    if (inByte == MESSAGE_HEADER) {
                        result = updateFirmwareByISP();
                    }
                    action = 0;
                    break;
                   case 4:
                    action = 2;
                    break;
            }
        }
        return result;
    }

    /**
     * Analyze box states S5 - S6
     * @return true if the device is ready for the update
     */
    protected boolean analyzeStateS5S6(String collected, String username, String password)
            throws Exception
    {
        LOG.finest("FirmwareByMe.analyzeStateS5S6");
        boolean result;
        int tries;
        int inByte;
        int index;

        result = false;
        tries = ANALYSIS_ACTION_RETRIES;
        while (!result && tries-- > 0)
        {
            serial.flushInput();
            inByte = serial.receiveTimed(XMODEM_SYNC_TIMEOUT*2);
            if (inByte == ENQ)
            {
                result = true;
            }
            else
            {
                index = collected.length() - 1;
                // Only the last captured byte is tested. A trailing NAK means an XModem receiver
                // was waiting.
                if (collected.charAt(index) == NAK)
                {
                    synchronizeXModem();
                    result = login(username, password);
                    if (result)
                    {
                       saveDB();
                       sendCentrale(FIRMWARE_UPDATE_START, null);
                    }
                 }
             }
         }
         return result;
       }

      /**
       * Analyze box states S7 - S8
       * @return true if the device is ready for the update
       */
    protected boolean analyzeStateS7S8(String collected, String username, String password)
            throws Exception
    {
        LOG.finest("FirmwareByMe.analyzeStateS7S8");
        boolean result;
        int tries;

        result = false;
        tries = ANALYSIS_ACTION_RETRIES;
        while (!result && tries-- > 0)
            {
            try
            {
                isp.reboot();
                ByMeSerial.sleep(CENTRALE_REBOOT_TIME);
                result = login(username, password);
                if (result)
                {
                    saveDB();
                    sendCentrale(FIRMWARE_UPDATE_START, null);
                }
                else
                    result = updateFirmwareByISP();
            }
            catch (Exception e)
            {
                LOG.fine("FirmwareByMe.analyzeStateS7S8 exception: " + e.toString());
            }
        }
        return result;
    }

    /**
     * Analyze box states N1 - N2
     * @return true if the device is ready for the update
     */
    protected boolean analyzeStateN1N2(String username, String password)
            throws Exception
    {
        LOG.finest("FirmwareByMe.analyzeStateN1N2");
        boolean result;
        int tries;
        int inByte;

        tries = ANALYSIS_ACTION_RETRIES;
        do
        {
            serial.flushInput();
            serial.send(CORE_WRITE);
            // The timeout is passed in seconds here: 2000 / 1000 = 2.
            result = serial.waitFor("Syncronized\r\n", XMODEM_SYNC_TIMEOUT/1000);
            if (!result)
            {
                serial.send(NAK);
                inByte = serial.receiveTimed(XMODEM_SYNC_TIMEOUT);
                if (inByte == SOH)
                {
                    ByMeSerial.sleep(XMODEM_SYNC_TIMEOUT);
                    serial.send(CAN);
                    result = login(username, password);
                    if (result)
                    {
                        saveDB();
                        sendCentrale(FIRMWARE_UPDATE_START, null);
                    }
                 }
             }
            else
                   // we see if we can Sync to an ISP capable firmware
                   result = updateFirmwareByISP();
         } while (tries-- > 0 && !result);
         return result;
       }

      /**
       * Analyze box states N3
       * @return true if the device is ready for the update
       */
    protected boolean analyzeStateN3(String username, String password)
            throws Exception
    {
        LOG.finest("FirmwareByMe.analyzeStateN3");
        boolean result;
        int tries;

        tries = ANALYSIS_ACTION_RETRIES;
        do
        {
            result = login(username, password);
        } while (tries-- > 0 && !result);
        if (result)
        {
            saveDB();
            sendCentrale(FIRMWARE_UPDATE_START, null);
        }
        return result;
    }

    /**
     * Analyze box states N4
     * @return true if the device is ready for the update
     */
    protected boolean analyzeStateN4(String username, String password)
            throws Exception
    {
        LOG.finest("FirmwareByMe.analyzeStateN4");
        boolean result;
        int tries;

        try
        {
            tries = ANALYSIS_ACTION_RETRIES;
            serial.getSerialPort().setSerialPortParams(19200, 8, 1, 0);
            do
            {
                result = isp.reset();
            } while (tries-- > 0 && !result);
            serial.getSerialPort().setSerialPortParams(57600, 8, 1, 0);
            if (result)
            {
                isp.reboot();
                ByMeSerial.sleep(CENTRALE_REBOOT_TIME);
                result = login(username, password);
                if (result)
                {
                    saveDB();
                    sendCentrale(FIRMWARE_UPDATE_START, null);
                }
                else
                    result = updateFirmwareByISP();
            }
        }
        catch(Exception ex)
        {
            result = false;
            LOG.warning("ByMeSerial.analyzeStateN4: Exception " + ex.toString());
        }
        return result;
    }

    /**
    * Analyzes the device state and brings it into firmware download mode
    * @param username the user name for the login
    * @param password the password for the login
    * @exception FirmwareByMeException, Exception
    */
    private boolean enterFirmwareDownloadMode(String username, String password)
            throws FirmwareByMeException, Exception
    {
        LOG.finest("FirmwareByMe.enterFirmwareDownloadMode");
        setInfo(progressBar, "Analyze device state ... [0/3]");
        // progressBar must be set here; updateFirmware assigns it first.
        progressBar.setValue(progressBar.getMinimum());
        xmodem.setProgressBar(progressBar);
        xmodem.clearStatistics();

        boolean result;
        String collected = NO_FILE_NAME;
        int inByte;
        long analysisTimeLimit;

        result = false;
       analysisTimeLimit = System.currentTimeMillis() + ANALYSIS_TIMEOUT;
        // For ANALYSIS_TIMEOUT (15 s) the device's own output is collected without sending
        // anything. Output means S-states, silence means N-states.
        while (System.currentTimeMillis() <= analysisTimeLimit)
        {
              // A non-positive remaining time can be passed on the last pass.
              inByte = serial.receiveTimed((int) (analysisTimeLimit - System.currentTimeMillis()));
              if (inByte != COMMAND_RESPONSE_NO_ANSWER)
                  collected += (char)(inByte);
          }

         LOG.finest(hexDump("FirmwareByMe.enterFirmwareDownloadMode: analysis string is "+collected.length() + " bytes: ",collected.getBytes(), 0, collected.length()));
         if (!(collected.equals(NO_FILE_NAME)))
         {
			 setInfo(progressBar, "Analyzing device healing state ... [1/3]");
             result = analyzeStateS1S2S3S4(collected, username, password);
			 setInfo(progressBar, "Analyzing device healing state ... [2/3]");
             // Each later analysis runs only if the earlier ones did not succeed.
             result = result || analyzeStateS5S6(collected, username, password);
			 setInfo(progressBar, "Analyzing device healing state ... [3/3]");
             result = result || analyzeStateS7S8(collected, username, password);
         }
         else
         {
             setInfo(progressBar, "Analyze device state ... [1/3]");
			 result = analyzeStateN1N2(username, password);
			 setInfo(progressBar, "Analyze device state ... [2/3]");
             result = result || analyzeStateN3(username, password);
			 setInfo(progressBar, "Analyze device state ... [3/3]");
             result = result || analyzeStateN4(username, password);

         }
         return result;
    }

    /**
    * Send the loaded firmware to the device
    * @exception FirmwareByMeException, Exception
    */
    private void sendFirmware()
            throws FirmwareByMeException, IOException, Exception
    {
        LOG.finest("FirmwareByMe.sendFirmware");
        xmodem.setProgressBar(progressBar);
        xmodem.clearStatistics();

        setInfo(progressBar, "Send firmware to device ...");
        int tries;
        int inByte;

        LOG.finest("FirmwareByMe.sendFirmware: waiting ENQ ...");
            // Waits for ENQ up to 20 × 1 s.
            tries = 20;
        do
            {
            inByte = serial.receiveTimed(XMODEM_SYNC_TIMEOUT / 2);
                tries--;
        }
        while (inByte != ENQ && tries > 0);
        // tries reaches 0 when ENQ arrives on the last try, so the send is skipped even though ENQ
        // came in time.
        if (tries > 0)
        {
                // SYN followed by ACK answers the ENQ before the transfer starts.
                serial.send(SYN);
                serial.send(ACK);
            if (!progressiveSend(firmware.getBinary(),progressBar))
                throw new FirmwareByMeException("sendFirmware: cannot program device. Check cable and password then try again");
            }
        else
        {
            LOG.finest("FirmwareByMe.sendFirmware: aborted: no ENQ from device.");
            throw new FirmwareByMeException("sendFirmware: aborted: no ENQ from device.");
        }
        }

    /**
    * Update of the firmware through selected file
    * @param filename Name of the firmware file
    * @param idCentrale Identification number of Central Unit.
    * @param feedbackBar a visual indicator of the progress of downloading
    * @exception FirmwareByMeException, Exception
    */
    public void updateFirmware(String filename, String username, String password, int idCentrale,
                                JProgressBar feedbackBar)
            throws FirmwareByMeException, Exception
   {
       LOG.finest("FirmwareByMe.updateFirmware");
       firmwareFileName = filename;
      progressBar = feedbackBar;
      // The file name and bar are stored before analysis, because saveDB and the analysis methods
      // read them.
      firmware.loadFile(filename, feedbackBar);
      firmware.getBinary().dumpArray();
      if (enterFirmwareDownloadMode(username, password))
         sendFirmware();
      else
         throw new FirmwareByMeException();
    }

    /*
     * Read the database version from the device and update
     * the version of the Central Unit in XML
     */
    public void updateCentraleVersion(int idCentrale) throws FirmwareByMeException, DBMSCentraleException, IOException
    {
        Integer databaseVersion = null;
        try
        {
            // update of database
            databaseVersion = getDatabaseVersionAsInt();
            updateCentraleVersion(idCentrale, databaseVersion);
        }
        catch(Throwable e)
        {
            Logger.getLogger( this.getClass().getName() )
                  .log(Level.WARNING, "Exception during the updateCentraleVersion (The Update of the db to the real version "+ databaseVersion +")" );

        }
    }

    private void updateCentraleVersion(int idCentrale, int database)
    {
        dbCentrale.setVersionDatabaseCentraleInXml(idCentrale, database);
    }

   /**
    * Reads the part ID of the microcontroller through ISP and compares
    * it with the expected one.
    * @throw Exception
    */
   public boolean checkMicro () throws Exception
   {
       String partID = null;
       try
       {
           serial.getSerialPort().setSerialPortParams(19200, 8, 1, 0);
           isp.reset ();
           partID = isp.readPartID();
           LOG.info("FirmwareByMe.checkMicro() partID = "+partID);
       }
       catch(Exception ex)
       {
          LOG.warning("FirmwareByMe.checkMicro exception " + ex.toString());
           throw new Exception(HostLang.getInstance().getTranslation("MsgErrMicro"));
       }
       finally
       {
           // The port rate is restored and the device rebooted whether or not the part ID read
           // succeeded.
           serial.getSerialPort().setSerialPortParams(57600, 8, 1, 0);
           isp.reboot();
           ByMeSerial.sleep(CENTRALE_REBOOT_TIME);
       }
       // Compared with the expected part ID; partID is null when the read failed.
       return Utility.isEqual(partID, getISPPartID());
   }

   /**
    * returns the defined part id for firmware to match the device
    */
   protected String getISPPartID()
   {
       return ISP_PART_ID_BYME;
   }

    private Snapshot takeSnapshot(String name) {
        try {
            return getSnapshotManager().takeSnapshot(name);
        } catch (SnapshotException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

    private void releaseSnapshot(Snapshot snapshot) {
        if(snapshot == null)
            return;
        try {
            getSnapshotManager().releaseSnapshot(snapshot);
        } catch (SnapshotException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void openReturnToSnapshotDialog(final File original, final File fromSnapshot) {
        // The dialog is shown on its own thread so that the caller can rethrow at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg = HostLang.getInstance().getTranslation("ReturnToSnapshot_Msg");
                msg = msg.replace("%CURRENT%", original.toString());
                msg = msg.replace("%SNAPSHOT%", fromSnapshot.toString());
                NotifyDescriptor nd =
                        new NotifyDescriptor.Message(msg, NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notify(nd);
            }
        }).start();
    }
    
    private void openErrorDialog(final String msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotifyDescriptor nd =
                        new NotifyDescriptor.Message(msg, NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notify(nd);
            }
        }).start();
    }

    private File returnToSnapshot(Snapshot snapshot) {
        if(snapshot != null) {
            try {
                return getSnapshotManager().returnToSnapshot(snapshot);
            } catch (SnapshotException ex) {
                Exceptions.printStackTrace(ex);
                return null;
            }
        }
        return null;
    }

    private SnapshotManager getSnapshotManager() {
        return Lookup.getDefault().lookup(SnapshotManager.class);
    }
}
