package crs.etpro.etbase.sistemi;

import crs.etpro.etbase.sistemi.byme.ByMeSerial;
import crs.etpro.etbase.sistemi.record.TouchRecord;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/*
 * comunicatzioni con unit touch - ET3 nuovo
 *
 * PROTOCOL DESCRIPTION
 *
 * Message structure
 *
 * Offset | Length | Meaning
 * -------|--------|-------------------------------------------
 *   0       1      CRS Marker (0xAB)
 *   1       1      length of "message" block only (N)
 *   2       1      message code
 *   3       N      message data (as required, with N = 0...255)
 *   3+N     1      message checksum: low byte of the sum of N, the message code and each byte of message data
 *
 * Each byte must arrive within 1 second from the previous one.
 *
 * The SCANNER_XXX constants define the receiver state machine
 * The meaning of these states are in their name itself.
 *
 * The SCANNER_TIMEOUT state ends the reception when the time limit is reached.
 */

/**
 * CRS Touch communication class.
 * This class implements host side communication to and programming of the CRS Touch panel computer.
 * The messages exchanged with the panel are one of:
 * - fixed or variable length messages with single bidirectional commands like:
 *   - login
 *   - changePassword
 *   - systemInfoRead
 *   - setDebugLevel
 * - long bulk transfers to/from TOUCH memory
 *   - updateFirmware
 *   - uploadTouchBinaryRom
 *
 * The progress bar, when given, is updated with the progress of the task and the label next to it with status info.
 */
public class FirmwareTouch {
  protected static final Logger LOG = Logger.getLogger("etbaseLog");

  public static final String NO_FILE_NAME = "";

  private static final int COMMAND_RESPONSE                 = '0';

  private static final int CODICE_UTENTE                    = '1';
  private static final int PARAMETRI_WRITE                  = '2';
  private static final int PARAMETRI_READ                   = '3';
  private static final int PARAMETRI_RESPONSE               = '4';
  private static final int FIRMWARE_VERSION_READ            = '5'; // response FIRMWARE_VERSION_RESPONSE
  private static final int FIRMWARE_VERSION_RESPONSE        = '6';
  private static final int INIZIO_COMUNICAZIONE             = '7';
  private static final int FINE_COMUNICAZIONE               = '8';
  private static final int RESET                            = '9';
  private static final int FIRMWARE_UPDATE_START            = ':';
  private static final int FIRMWARE_UPDATE_RESPONSE         = ';';
  private static final int MESSAGGIO_POST                   = '<';
  private static final int MESSAGGIO_RESPONSE               = '=';

  private static final int CORE_READ                        = '>';
  private static final int CORE_WRITE                       = '?';
  private static final int ROM_READ                         = '@';
  private static final int ROM_WRITE                        = 'A';
  private static final int STDIN                            = 'B';
  private static final int STDOUT                           = 'C';
  private static final int STDERR                           = 'D';

  private static final int SYSTEM_INFO_READ                 = 'E'; // response SYSTEM_INFO_RESPONSE
  private static final int SYSTEM_INFO_RESPONSE             = 'F';

  private static final int EEPROM_READ                      = 'G';
  private static final int EEPROM_WRITE                     = 'H';

  private static final int FPGA_READ                        = 'I';
  private static final int FPGA_WRITE                       = 'J';

  private static final int PARAMETRI_CODICE_UTENTE          = '0';
  private static final int PARAMETRI_CANCELLA_FILTRI        = '1';
  private static final int PARAMETRI_AGGIUNGI_FILTRO        = '2';
  private static final int PARAMETRI_ABILITA_STDIO          = '3';
  private static final int PARAMETRI_DEBUG_MASK             = '4';

  private static final int PARAMETRI_STDIO_DISABLE          = '0';
  private static final int PARAMETRI_STDIO_ENABLE           = '1';

  private static final int COMMAND_RESPONSE_OK               = '0'; // messages whose length is 2 are commands responses (the response type is command above)
  private static final int COMMAND_RESPONSE_ERROR            = '1';
  private static final int COMMAND_RESPONSE_NO_ANSWER        = -1;
  private static final int COMMAND_RESPONSE_GARBAGE          = -2;
  private static final int COMMAND_RESPONSE_DATA_MESSAGE     = -3;
  private static final int COMMAND_RESPONSE_ERR_TIMEOUT      = -4;

  private static final int MESSAGE_HEADER                   = 0xAB;
  private static final int MESSAGE_HEADER_INDEX             = 0;
  private static final int MESSAGE_LENGTH_INDEX             = 1;
  private static final int MESSAGE_TYPE_INDEX               = 2;
  private static final int MESSAGE_DATA_INDEX               = 3;

  private static final long INTERNAL_FLASH_START_ADDRESS           = 0x00000000L; // ARM internal flash
  private static final long INTERNAL_FLASH_END_ADDRESS             = 0x0007DFFFL;
  private static final long INTERNAL_FLASH_RESERVED                = 0x00000000L;

  private static final int INTERNAL_FLASH_FIRST_SECTOR             = 0;
  private static final int INTERNAL_FLASH_LAST_SECTOR              = 27;

  // int literals, sign extended to long
  private static final long EXTERNAL_FLASH_START_ADDRESS           = 0x80000000;
  private static final long EXTERNAL_FLASH_END_ADDRESS             = 0x80200000-1;

  private static final int FLASH_ERASED_BYTE_VALUE                 = 0xFF;

  private static final long INTERNAL_RAM_BUFFER                    = 0x40000200L;
  private static final int  MAX_PROGRAMMABLE_BYTES                 = 4096;

  public static final int FLASH_DEVICE_CODE_2MB                    = 0x22D7;
  public static final int FLASH_DEVICE_CODE_4MB                    = 0x2249;
  public static final int FLASH_DEVICE_CODE_8MB                    = 0x2257;

  private static final int INTERBYTE_TIMEOUT                = 1000;
  private static final int COMMAND_TIMEOUT                  = 5000;
  private static final int FLASH_COMMAND_TIMEOUT            = 360000; // 6 minutes
  private static final int ANALYSIS_ACTION_RETRIES          = 2;
  private static final int TOUCH_REBOOT_TIME                = 10000;
  private static final int FLASH_WRITE_DELAY                = 1000; // 1 second
  
  private static final int NUL              = 0x00;
  private static final int SOH              = 0x01;
  private static final int STX              = 0x02;
  private static final int EOT              = 0x04;
  private static final int ENQ              = 0x05;
  private static final int ACK              = 0x06;
  private static final int NAK              = 0x15; // Xmodem - Ymodem negative acknowledge
  private static final int SYN              = 0x16;
  private static final int CAN              = 0x18;

  private static final int XMODEM_SYNC_TIMEOUT = 2000; // 2 seconds to sync when receiving
  private static final int XMODEM_INTERBYTE_TIMEOUT = 2000; // 2 seconds by character

  private static final int XMODEM_CRC         = 0x43; // CRC/16CCITT

  private static final int XMODEM_CHECKSUM   = 0x15;

  private static final int SCANNER_WAINTING_HEADER     = 0; // waiting for the various parts of the collected response
  private static final int SCANNER_WAINTING_LENGTH     = 1;
  private static final int SCANNER_COLLECTING          = 2;
  private static final int SCANNER_WAINTING_CHECKSUM   = 3;
  private static final int SCANNER_DONE                = 4; // a valid response has been completed
  private static final int SCANNER_TIMEOUT             = 5; // the time limit was reached

  //
  // attributi
  //

  private ByMeSerial serial = null;

  private boolean isLogged = false;

  private String loginUsername;
  private String loginPassword;

  private byte[] response = new byte[MESSAGE_DATA_INDEX+255+1+1]; // header, length and type + max message length + checksum + extra for safety
  private int responseLength; // so we know when something was received
  private int scannerState;

  private IntelHex firmware = null;
  private XModem xmodem = null;
  private PhilipsISP isp = null;

  private String firmwareFileName = NO_FILE_NAME;
  private JProgressBar progressBar = null;
  
  private SystemInfo systemInfo= null;

  //
  // metodi
  //

  /**
   * Returns a dump of a section of the given byte array.
   * @param title title associated with the dump
   * @param core byte array to dump
   * @param offset offset in core of the first byte to dump
   * @param size number of bytes to dump
   * @return a label: byte1 byte2 ...
   */
  private String hexDump(String title, byte core[], int offset, int size) {
    String result = title+"["+offset+".."+(offset+size-1)+"]=";
    for(int i=0;i<size;i++)
      if(offset+i<core.length)
             if((core[offset+i]&0xFF)<0x10) result += "0"+Integer.toHexString(((int) core[offset+i])&0xFF)+" ";
        else result +=      Integer.toHexString(((int) core[offset+i])&0xFF) +" ";
      else
        result += "?? ";
    return result;
  }

  /*
   * Computes a message checksum, the low byte of the sum of the length, type and data bytes.
   * @param message Message byte array, with the usual CRS header
   * @return computed checksum
   */
  private byte computeChecksum(byte message[]) {
    int result = 0;
    // Index of the last data byte, so the sum runs from the length byte through the last data byte
    // and leaves out the header and the checksum. Example: with N=2 the checked bytes are indexes
    // 1..4 and the checksum sits at index 5.
    int checkedLength = (message[MESSAGE_LENGTH_INDEX]&0xFF)+MESSAGE_DATA_INDEX-1; // index of the last data byte
    // Only the low 8 bits matter, because the cast to byte on return drops the rest of the int
    // sum.
    for(int i=MESSAGE_HEADER_INDEX+1;i<checkedLength+1;i++) result=result+(((int) message[i])&0xFF);
    return (byte) result;
  }

  /**
   * Sends a CRS standard message
   * @param messageType message type
   * @param message byte array containing the message data
   */
  private void sendTouch(int messageType, byte message[]) throws FirmwareTouchException { // finest
    // A body longer than 255 bytes gets its length byte truncated by the mask, for example 300
    // becomes 44, but the whole array is still allocated and copied. Callers must keep bodies
    // within 255 bytes.
    int bodyLength = ((message!=null)?message.length:0)&0xFF;
    byte messageToSend[] = new byte[MESSAGE_DATA_INDEX+bodyLength+1]; // 0xAB + 1 length byte + 1 command byte + bodyLength + 1 checksum
    messageToSend[MESSAGE_HEADER_INDEX] = (byte) MESSAGE_HEADER;
    messageToSend[MESSAGE_LENGTH_INDEX] = (byte) bodyLength;
    messageToSend[MESSAGE_TYPE_INDEX]   = (byte) messageType;
    if(message!=null)
      System.arraycopy(message, 0, messageToSend, MESSAGE_DATA_INDEX, message.length);
    // The checksum must be written after the length, type and data are in place, because
    // computeChecksum reads the length byte to know where to stop.
    messageToSend[MESSAGE_DATA_INDEX+bodyLength] = computeChecksum(messageToSend);
    LOG.finest(hexDump("FirmwareTouch.sendTouch: message", messageToSend, 0, messageToSend.length));
    serial.send(messageToSend.length, messageToSend);
  }

  /**
   * Receives a CRS standard message.
   * When the time limit is reached scannerState is left to SCANNER_TIMEOUT.
   * @param timeOut milliseconds allowed for the whole message
   */
  private void receiveTouch(int timeOut) throws FirmwareTouchException, IOException { //finest
    int c = 0;
    LOG.finest("FirmwareTouch.receiveTouch: ");
    // This limit covers the whole message, including any resynchronisation after bad checksums or
    // silent gaps. It is checked only after each byte or after a one second interbyte timeout, so
    // the real wait can exceed timeOut by up to INTERBYTE_TIMEOUT.
    long timeLimit = System.currentTimeMillis()+timeOut; // inclusive

    scannerState = SCANNER_WAINTING_HEADER;
    responseLength = 0;

    while(scannerState!=SCANNER_DONE && scannerState!=SCANNER_TIMEOUT) {
      // Returns -1 when no byte arrives within INTERBYTE_TIMEOUT. That drops any partial message
      // and restarts the scan from the header.
      c = serial.receiveTimed(INTERBYTE_TIMEOUT);
      if(c!=-1) {
        // The buffer holds the longest frame of 3+255+1 bytes, and the collecting state stops at
        // length+3 bytes, so this index stays in range.
        response[responseLength++] = (byte) (c&0xFF); // the response buffer is sized for the longest message
        switch(scannerState) {
          case SCANNER_WAINTING_HEADER:
            // Bytes before the marker are discarded by resetting the length, so noise on the line
            // never reaches the buffer.
            if(c==MESSAGE_HEADER) scannerState=SCANNER_WAINTING_LENGTH;
            else responseLength=0;
          break;
          case SCANNER_WAINTING_LENGTH:
            scannerState=SCANNER_COLLECTING;
          break;
          case SCANNER_COLLECTING:
            // The data is complete once the header, length, type and N data bytes are stored. That
            // is N+3 bytes, which is why the test is responseLength > N+2. The checksum is the
            // next byte. For N=0 the type byte itself completes the data, and the next received
            // byte is taken as the checksum.
            if(responseLength>(response[MESSAGE_LENGTH_INDEX]&0xFF)+1+1) scannerState=SCANNER_WAINTING_CHECKSUM;
          break;
          case SCANNER_WAINTING_CHECKSUM:
            // Here responseLength is N+4, so index responseLength-1 is the checksum byte just
            // received.
            if((((int) computeChecksum(response))&0xFF)==(((int) response[responseLength-1])&0xFF)) scannerState = SCANNER_DONE;
            else {
              LOG.warning(hexDump("FirmwareTouch.receiveTouch: bad message checksum. expected "+Integer.toString((((int) computeChecksum(response))&0xFF),16)+" message", response, 0, responseLength));
              // On a bad checksum the frame is discarded and scanning restarts with the next
              // marker, as long as the time limit allows.
              scannerState = SCANNER_WAINTING_HEADER;
              responseLength=0;
              if(System.currentTimeMillis()>timeLimit) {
                scannerState=SCANNER_TIMEOUT;
                LOG.warning("FirmwareTouch.receiveTouch: time limit reached receiving message: aborting");
              }
            } // bad response
          break;
        } // switch
      } // got byte
      else {
        LOG.warning("FirmwareTouch.receiveTouch: ["+scannerState+"] timeout reading char.");
        scannerState = SCANNER_WAINTING_HEADER;
        responseLength=0;
      }
      // On timeout responseLength is forced to 0, so callers can tell a timeout from a received
      // message by checking scannerState or responseLength.
      if(System.currentTimeMillis()>timeLimit) {
        LOG.warning(hexDump("FirmwareTouch.receiveTouch: time limit reached receiving byte: aborting. state was "+scannerState+" length "+responseLength+" partial message", response, 0, responseLength));
        scannerState=SCANNER_TIMEOUT;
        responseLength=0;
      }
    } // while scanning
    if(responseLength>0) LOG.finest(hexDump("FirmwareTouch.receiveTouch: message", response, 0, responseLength));
    else LOG.warning("FirmwareTouch.receiveTouch: invalid or no message read");
  }

  /**
   * Sends a message and waits for the answer.
   * @param queryCommand message to send
   * @param queryParameters parameter list
   * @return the response code or a negative error code
   *         COMMAND_RESPONSE_NO_ANSWER if the communication failed
   *         COMMAND_RESPONSE_GARBAGE no message was received
   *         COMMAND_RESPONSE_DATA_MESSAGE the message doesn't seem to be a command response (it could be a data excerpt request)
   *         COMMAND_RESPONSE_ERR_TIMEOUT the time limit was reached
   */
  private int queryTouch(int queryCommand, byte[] queryParameters) {
    LOG.finest("FirmwareTouch.queryTouch");
    int result = 0;
    try {
      sendTouch(queryCommand, queryParameters);
      receiveTouch(COMMAND_TIMEOUT);
      if(scannerState==SCANNER_TIMEOUT) result = COMMAND_RESPONSE_ERR_TIMEOUT;
      else {
        // A command response is a COMMAND_RESPONSE message with two data bytes: the echoed command
        // code followed by the result code. A mismatched echo is treated as a data message rather
        // than as a reply to this query.
        if(response[MESSAGE_LENGTH_INDEX]==2 && response[MESSAGE_TYPE_INDEX]==COMMAND_RESPONSE &&
          response[MESSAGE_DATA_INDEX]==queryCommand) // command response
        result = response[MESSAGE_DATA_INDEX+1];
        else
          if(responseLength>0) result = COMMAND_RESPONSE_DATA_MESSAGE;
          else result = COMMAND_RESPONSE_GARBAGE;
      } 
    } catch(Exception e) { result = COMMAND_RESPONSE_NO_ANSWER; }

    return result;
  }

  /**
   * Returns the last JLabel that is a direct sibling of the progress bar in its parent container,
   * or null. The test compares the exact class name, so JLabel subclasses are never matched. pb
   * must already have a parent when it is not null.
   */
  private JLabel findInfoLabel(JProgressBar pb) {
    JLabel result = null;

    if(pb!=null) {
      Component[] componentsOnDialog = pb.getParent().getComponents();
      for(int i=0;i<componentsOnDialog.length;i++)
        if(componentsOnDialog[i].getClass().getName().equals("javax.swing.JLabel"))
          result = (JLabel) componentsOnDialog[i];
    }

    return result;
  }

  /**
   * Does nothing when there is no progress bar or no sibling label.
   */
  private void setInfo(JProgressBar pb, String s) {
    JLabel label = findInfoLabel(pb);
    if(label!=null) label.setText(s);
  }

  /**
   * Returns the empty string when there is no label.
   */
  private String getInfo(JProgressBar pb) {
    JLabel label = findInfoLabel(pb);
    String result = "";
    if(label!=null) result = label.getText();
    return result;
  }

  /**
   * Class initialization.
   * @param byMeInterface true to open the serial communication
   */
  public FirmwareTouch(boolean byMeInterface) throws Exception {
    LOG.finest("FirmwareTouch.FirmwareTouch");

    isLogged = false;

    if(byMeInterface) {
      serial = new ByMeSerial();
      serial.openComunication();
    }

    firmware = new IntelHex();
    xmodem = new XModem(null);
    isp = new PhilipsISP(byMeInterface);

    systemInfo = null;
    
    loginUsername = "";
    loginPassword = "";
  }

  /**
   * Closes the serial communication.
   */
  public void close()throws Exception {
    LOG.finest("FirmwareByMe.close");
    isLogged = false;
    if(serial!=null) serial.closeComunication();
    serial = null;
    firmware = null;
    xmodem = null;
    isp = null;

    systemInfo = null;

    loginUsername = "";
    loginPassword = "";
  }

  /**
   * Logs the user in
   * @param username user name
   * @param password plaintext user password
   */
  public boolean login(String username, String password) throws UnsupportedEncodingException, PhilipsISPException {
    LOG.finest("FirmwareTouch.login");

    // make the touch boot with the user code
    isp.bootWithUserCode();

    // The message is the PARAMETRI_CODICE_UTENTE selector followed by the password bytes.
    // Characters outside ISO-8859-1 are encoded as single replacement bytes, so the length still
    // matches.
    byte[] message = new byte[1 + password.length()];
    System.arraycopy(password.getBytes("ISO-8859-1"), 0, message, 1, password.length());
    message[0] = PARAMETRI_CODICE_UTENTE;

    int tries=ANALYSIS_ACTION_RETRIES;
    isLogged = false;
    // At most ANALYSIS_ACTION_RETRIES attempts. After each failure the touch is rebooted, given
    // TOUCH_REBOOT_TIME to start, and stale input is flushed before the next try.
    while(!isLogged && tries-->0) {
      isLogged = queryTouch(INIZIO_COMUNICAZIONE, message)==COMMAND_RESPONSE_OK;
      if(isLogged) {
        loginUsername = username;
        loginPassword = password;
      } else {
        isp.reboot();
        serial.sleep(TOUCH_REBOOT_TIME);
        serial.flushInput();
      }
    }

    return isLogged;
  }

  /**
   * logout dell'utente dal sistema.
   */
  public void logout() { // finest
    LOG.finest("FirmwareTouch.logout");
    if(isLogged) {
      // isLogged keeps the result of the logout query, so it ends up true only if the touch
      // answered with something other than OK. The stored credentials are cleared either way.
      isLogged = queryTouch(FINE_COMUNICAZIONE, null)!=COMMAND_RESPONSE_OK;
      loginUsername = "";
      loginPassword = "";
    }
  }

  /**
   * Sets a new user password
   * @param newPassword clear password to set
   * @return true if the command was correctly executed
   */
  public boolean changePassword(String newPassword) throws UnsupportedEncodingException { // finest
    LOG.finest("FirmwareTouch.changePassword");
    boolean result = false;
    if(isLogged) {
      byte passwordBytes[] = new byte[1+newPassword.length()];
      System.arraycopy(newPassword.getBytes("ISO-8859-1"), 0, passwordBytes, 1, newPassword.length());
      passwordBytes[0] = PARAMETRI_CODICE_UTENTE;
      result = queryTouch(PARAMETRI_WRITE, passwordBytes)==COMMAND_RESPONSE_OK;
      if(result) loginPassword = newPassword;
    }
    return result;
  }

  /**
   * Reads the Touch firmware version information as a string.
   * @param progressBar Can be null. Can be used to show activity progress while performing time consuming tasks.
   */
  public String systemInfoRead(JProgressBar progressBar) throws FirmwareTouchException, UnsupportedEncodingException { // finest
    LOG.finest("FirmwareTouch.systemInfoRead");
    String result = "";
    // The version reply is not a command response, so it surfaces as COMMAND_RESPONSE_DATA_MESSAGE
    // and its message type must be FIRMWARE_VERSION_RESPONSE. The string
    // is then read from the data start up to the byte before the checksum.
    if(isLogged && queryTouch(FIRMWARE_VERSION_READ, null)==COMMAND_RESPONSE_DATA_MESSAGE
       && response[MESSAGE_TYPE_INDEX]==FIRMWARE_VERSION_RESPONSE)
      result = new String(response, MESSAGE_DATA_INDEX, responseLength-(MESSAGE_DATA_INDEX+1), "ISO-8859-1");
    return result;
  }

  /**
   * Reads the Touch system information.
   * @throws FirmwareTouchException
   * @return  SystemInfo data about TPs
   */
  public SystemInfo getSystemInfo() throws FirmwareTouchException, Exception {
    // The result is cached after the first successful read. Later calls return the same object
    // without querying the touch, and a failed read leaves nothing cached.
    if (systemInfo == null) {
    
      LOG.finest("FirmwareTouch.getSystemInfo");

      if (!isLogged) {
        if (!login("*NOUSER*", "01234"))
          throw(new FirmwareTouchException(HostLang.getInstance().getTranslation("MsgErrLoginTouch")));
      }

      systemInfo = new SystemInfo();
      int tries=ANALYSIS_ACTION_RETRIES;
      boolean isInfoOk = false;
      while (isInfoOk == false && tries>0) {
        tries--;

        int result=queryTouch(SYSTEM_INFO_READ, null);

        // The system info reply is not a command response, so a valid reply surfaces as
        // COMMAND_RESPONSE_DATA_MESSAGE. The parser reads through about 87 data bytes, and the
        // minimum length check guards that offset table.
        if (result==COMMAND_RESPONSE_DATA_MESSAGE && responseLength > 90 && response[MESSAGE_TYPE_INDEX] == SYSTEM_INFO_RESPONSE) {
          int idx=MESSAGE_DATA_INDEX;
          systemInfo.setDeviceType(ARMBinary.getCardinal8(response, idx));
          idx +=2; // the device type takes 2 bytes, only the first is read
          systemInfo.getDeviceSwVersion().setMajor( ARMBinary.getCardinal8(response, idx));
          idx +=1;
          systemInfo.getDeviceSwVersion().setMinor( ARMBinary.getCardinal8(response, idx) );
          idx +=1;
          systemInfo.getDeviceSwVersion().setSub( ARMBinary.getCardinal16(response, idx) );
          idx +=2;
          systemInfo.getDeviceVersion().setMajor( ARMBinary.getCardinal8(response, idx) );
          idx +=1;
          systemInfo.getDeviceVersion().setMinor( ARMBinary.getCardinal8(response, idx) );
          idx +=1;
          systemInfo.getDeviceVersion().setSub( ARMBinary.getCardinal16(response, idx) );
          idx +=2;
          for(int i = 0; i < SystemInfo.DEV_ID_SIZE; i++) {
            systemInfo.setDeviceId(i, ARMBinary.getCardinal8(response, idx));
            idx +=1;
          }
          for(int i = 0; i < SystemInfo.BUILD_SIZE; i++) {
            systemInfo.setBuild(i, ARMBinary.getCardinal8(response, idx));
            idx +=1;
          }
          systemInfo.setPowerPinStatus(ARMBinary.getCardinal8(response, idx));
          idx +=1;
          systemInfo.setUseRTC(ARMBinary.getCardinal8(response, idx));
          idx +=1;
          systemInfo.setBusTp1Status(ARMBinary.getCardinal8(response, idx));
          idx +=1;
          systemInfo.setSpiMemoryBank1(ARMBinary.getCardinal8(response, idx));
          idx +=1;
          systemInfo.setSpiMemoryBank2(ARMBinary.getCardinal8(response, idx));
          // Moves one byte past spiMemoryBank2 and then skips two alignment bytes, so the 32-bit
          // part id starts on the next field boundary.
          idx +=3; // skip 2 alignment bytes
          systemInfo.setCPUPartID(ARMBinary.getCardinal32(response, idx));
          idx +=4;
          systemInfo.getCPUBootLoaderID().setMajor( ARMBinary.getCardinal8(response, idx) );
          idx +=1;
          systemInfo.getCPUBootLoaderID().setMinor( ARMBinary.getCardinal8(response, idx) );
          idx +=1;
          systemInfo.getCPUBootLoaderID().setSub( ARMBinary.getCardinal16(response, idx) );
          idx +=2;
          systemInfo.setFlashManufacturer( ARMBinary.getCardinal16(response, idx) );
          idx +=2;
          systemInfo.setFlashDeviceCode( ARMBinary.getCardinal16(response, idx) );
          idx +=2;
          systemInfo.getCompilerInfo().setIarSystemIcc(ARMBinary.getCardinal32(response, idx));
          idx +=4;
          systemInfo.getCompilerInfo().setIccarm(ARMBinary.getCardinal32(response, idx));
          idx +=4;
          systemInfo.getCompilerInfo().setVersion(ARMBinary.getCardinal32(response, idx));
          idx +=4;
          systemInfo.getCompilerInfo().setSubversion(ARMBinary.getCardinal32(response, idx));
          idx +=4;
          systemInfo.getCompilerInfo().setBuildNumber(ARMBinary.getCardinal32(response, idx));
          idx +=4;
          systemInfo.getCompilerInfo().setCore(ARMBinary.getCardinal32(response, idx));
          isInfoOk = true;
        }
      }

      if(!isInfoOk) {
        systemInfo = null;
        throw(new FirmwareTouchException(HostLang.getInstance().getTranslation("MsgErrMessageSystemInfo")));
      }
      
      LOG.finest("FirmwareTouch.getSystemInfo  systemInfo = " + systemInfo.toString() );
    }
    return systemInfo;
  }

  private boolean sendProgressiveBlock(long address, long size, SparseBinaryArray program) {
    LOG.finest("FirmwareTouch.sendProgressiveBlock: "+(size)+" bytes at 0x"+Integer.toHexString((int) (address&0xFFFFFFFF)));

    boolean result = false;

    byte[] block = program.getBytes(address, size);
    // When a block starts at address 0 and covers the vector table, word 5 is rewritten so that
    // the eight 32-bit words sum to zero modulo 2^32. Example: if the other seven words sum to
    // 0x10, word 5 becomes 0xFFFFFFF0.
    if(address==0 && address+size>=64) { // we are writing the arm vectors at the beginning of sector 0. let's put in a checksum
      long vectorChecksum = 0;
      ARMBinary.setCardinal32(block, 0x00000000L, 5*4); // clear the checksum location
      for(int i=0;i<8;i++) vectorChecksum = vectorChecksum + ARMBinary.getCardinal32(block, i*4); // sum the vectors
      // The int mask sign-extends to all ones as a long, so this keeps the full negated value.
      // setCardinal32 is assumed to store only the low 32 bits.
      ARMBinary.setCardinal32(block, ((-vectorChecksum)&0xFFFFFFFF), 5*4); // write the checksum to make the vectors sum zero
    }

    ByteArrayInputStream byteInStream = new ByteArrayInputStream(block);
    xmodem.send(serial, byteInStream, size);
    result = xmodem.getLastError()==0;

    return result;
  }

  private int progressiveSend(SparseBinaryArray program, JProgressBar progressBar) throws FirmwareTouchException, Exception {
    LOG.finest("FirmwareTouch.progressiveSend");
    String originalInfo = getInfo(progressBar);

    int result = COMMAND_RESPONSE_ERROR;

    if(progressBar!=null) {
      // The progress bar works in KiB (address >> 10) so that 32-bit addresses fit in an int
      // range. For example, 0x80000000 & 0xFFFFFFFF as int stays negative, and >> 10 keeps it
      // negative.
      progressBar.setMinimum((int) ((program.getFirstAssignedAddress()&0xFFFFFFFF)>>10));
      progressBar.setMaximum((int) ((program.getLastAssignedAddress()&0xFFFFFFFF)>>10));
      progressBar.setValue(progressBar.getMinimum());
    }

    boolean done  = false;

    while(!done) {
      // The touch drives this loop. Each message is either a block request or the final result,
      // and the wait per message is FLASH_COMMAND_TIMEOUT because a flash erase or write can take
      // a long time.
      receiveTouch(FLASH_COMMAND_TIMEOUT);
      if(scannerState==SCANNER_TIMEOUT) {
        result = COMMAND_RESPONSE_ERR_TIMEOUT;
        done = true;
      } else if(responseLength!=0 && response[MESSAGE_TYPE_INDEX]==COMMAND_RESPONSE
       && (response[MESSAGE_LENGTH_INDEX]&0xFF)>=1) {
        switch(response[MESSAGE_DATA_INDEX]) {
          // Final message: FIRMWARE_UPDATE_START followed by the result code. The loop always ends
          // here, even when the length is wrong.
          case FIRMWARE_UPDATE_START:
            if(response[MESSAGE_LENGTH_INDEX]==2) {
              result = response[MESSAGE_DATA_INDEX+1];
              if(progressBar!=null) progressBar.setValue(progressBar.getMaximum());
            } else LOG.warning("FirmwareTouch.progressiveSend: illegal end message update length: "+response[MESSAGE_LENGTH_INDEX]);
            done = true; // always exit on end message
          break;
          case FIRMWARE_UPDATE_RESPONSE: // the touch requests the next block
            // A block request carries nine data bytes: the code, a little-endian 32-bit address,
            // and a 32-bit size.
            if(response[MESSAGE_LENGTH_INDEX]==9) {
              long address = ARMBinary.getCardinal32(response, MESSAGE_DATA_INDEX+1) & 0xFFFFFFFFL; // "long" doesn't grow with conversion to unsigned
              long size    = ARMBinary.getCardinal32(response, MESSAGE_DATA_INDEX+5) & 0xFFFFFFFFL; // "long" doesn't grow with conversion to unsigned
              setInfo(progressBar,originalInfo+" [0x"+Integer.toHexString((int) address)+"]");
              if(progressBar!=null) progressBar.setValue((int) ((address&0xFFFFFFFF)>>10));
              boolean send=sendProgressiveBlock(address, size, program);
              // The loop continues only while blocks are sent without an xmodem error. A failed
              // block ends it with COMMAND_RESPONSE_ERROR.
              done = !send;
              result = send?COMMAND_RESPONSE_OK:COMMAND_RESPONSE_ERROR;
            } else {
              done=true;
              LOG.warning("FirmwareTouch.progressiveSend: illegal data message request length: "+response[MESSAGE_LENGTH_INDEX]);
            }
          break;
          default:
            done=true;
            LOG.warning("FirmwareTouch.progressiveSend: unexpected message code: "+response[MESSAGE_DATA_INDEX]);
          break;
        } // switch type
      } else {
        done=true;
        LOG.warning("FirmwareTouch.progressiveSend: no answer or unexpected message or bad message length");
      }
    } // loop
    return result;
  }

  /**
   * Writes the binary image of the Touch Rom to the device or, when a file name is given, saves it to a firmware intel hex file.
   * @param idTouch touch identifier, used for logging
   * @param filename firmware file name, NO_FILE_NAME to write to the device
   * @param password TP password
   * @param touchBinaryRom a sparse data space corresponding to the Touch Rom content
   * @param touchRomAddress start address of the Touch Rom content
   * @param progressBar User info. Can be null.
   */
  public void uploadTouchBinaryRom(int idTouch, String filename, String password, SparseBinaryArray touchBinaryRom, long touchRomAddress, JProgressBar progressBar) throws FirmwareTouchException, Exception {
    LOG.fine(" >>>>>>> idTouch = "+idTouch+ " file "+filename+" romlast "+(touchBinaryRom!=null ? String.valueOf(touchBinaryRom.getLastAssignedAddress()) : "null")+" addr "+touchRomAddress);
    LOG.finest( "FirmwareTouch.uploadTouchBinaryRom");

    // Keeps only the low 32 bits, so sign-extended addresses such as the external flash constants
    // become positive longs.
    touchRomAddress &= 0xFFFFFFFFL;

    if (touchBinaryRom != null) {

      if (filename.equals(FirmwareTouch.NO_FILE_NAME)) {
        if (!isLogged)
          if (!login("*NOUSER*", password)) {
            LOG.finest("uploadTouchBinaryRom: cannot login, check cable and password");
            throw(new FirmwareTouchException(HostLang.getInstance().getTranslation("MsgErrLoginTouch")));
          }

        xmodem.clearStatistics();

        byte[] message = new byte[4];
        // The size sent is the inclusive range from the start address to the last assigned
        // address.
        long romSize = touchBinaryRom.getLastAssignedAddress() - touchRomAddress + 1;
        message[0] = (byte) (romSize & 0xFF);
        message[1] = (byte) ((romSize >> 8) & 0xFF);
        message[2] = (byte) ((romSize >> 16) & 0xFF);
        message[3] = (byte) ((romSize >> 24) & 0xFF);

        int result = queryTouch(ROM_WRITE, message);
        if(result==COMMAND_RESPONSE_OK) {
          result = progressiveSend(touchBinaryRom, progressBar);
          // Gives the touch time to finish writing flash before it is rebooted.
          serial.sleep(FLASH_WRITE_DELAY);
          isp.reboot();
        } else if(result==COMMAND_RESPONSE_ERROR) {
          throw(new FirmwareTouchException(HostLang.getInstance().getTranslation("MsgErrMessage", new Object[] {"ROM_WRITE"})));
        }

        // A negative code or any unexpected byte from progressiveSend ends up in one of these
        // exceptions.
        if(result==COMMAND_RESPONSE_ERR_TIMEOUT)
          throw(new FirmwareTouchException("uploadTouchBinaryRom: timeout error"));
        else if(result!=COMMAND_RESPONSE_OK)
          throw(new FirmwareTouchException(""));

      } else {
        // set binary content
        firmware.setBinary(touchRomAddress, touchBinaryRom.getBytes(touchRomAddress, (touchBinaryRom.getLastAssignedAddress()- touchRomAddress + 1) ));

        // save picture
        firmware.saveFile(filename, progressBar);
      }
    }
  }

  // true if the bytes start with a complete CRS message with a valid checksum
  private boolean isValidMessage(byte response[]) {
    // header, length, type and checksum at least
    boolean result = response.length>=4;
    // valid message header
    result = result && (((int) response[MESSAGE_HEADER_INDEX])&0xFF)==MESSAGE_HEADER;
    // response length seems enough
    result = result && (((int) response[MESSAGE_LENGTH_INDEX])&0xFF)+4<=response.length;
    // checksum
    if(result) {
      int sum = computeChecksum(response);
      // The checksum byte sits right after the N data bytes, at index 3+N.
      result = (((int) response[MESSAGE_DATA_INDEX+(((int) response[MESSAGE_LENGTH_INDEX])&0xFF)])&0xFF)==(sum&0xFF);
      if(!result) { // accept a progressive send request even with a bad checksum
        // Accepts a block request that fails its checksum only when its size field is 0x10000. It
        // is logged as a warning.
        result = (((int) response[MESSAGE_LENGTH_INDEX])&0xFF)==9 && (((int) response[MESSAGE_TYPE_INDEX])&0xFF)==COMMAND_RESPONSE && (((int) response[MESSAGE_DATA_INDEX])&0xFF)==FIRMWARE_UPDATE_RESPONSE && ARMBinary.getCardinal32(response, MESSAGE_DATA_INDEX+5)==0x00010000L;
        if(result) LOG.warning(hexDump("FirmwareTouch.isValidMessage: message with bad checksum looks like a valid progressive send. message", response, 0, (((int) response[MESSAGE_LENGTH_INDEX])&0xFF)+4));
      }
    }
    return result;
  }

  /**
   * Returns the start index of the last position in collected, before limit-3, where a valid
   * message begins, or -1 if there is none. The substring is turned back into bytes with the
   * platform charset, so each char must map to a single byte for the offsets to match.
   */
  private int locateMessage(String collected, int limit) {
    LOG.finest("FirmwareTouch.locateMessage");
    int result = -1;
    // scan backwards for the last valid message
    for(int i=limit-3;i>=0 && result<0;i--) {
      if(isValidMessage(collected.substring(i).getBytes())) result = i;
    }
    return result;
  }

  private boolean updateFirmwareByISP() {
    byte[] block = new byte[4096];
    LOG.finest("FirmwareByMe.updateFirmwareByISP");
    boolean result = false;
    
    // retry the whole ISP programming on failure
    for(int tentativo=ANALYSIS_ACTION_RETRIES;!result && tentativo>0;tentativo--) {
      try {
        serial.getSerialPort().setSerialPortParams(57600, 8, 1, 0);
        if(isp.reset()) {
          isp.unlock();
          // Sectors must be prepared before they can be erased, and prepared again before every
          // RAM-to-flash copy, which is why the prepare call is repeated inside the loop.
          isp.prepareSectorsForWrite(INTERNAL_FLASH_FIRST_SECTOR, INTERNAL_FLASH_LAST_SECTOR);
          isp.eraseSectors(INTERNAL_FLASH_FIRST_SECTOR, INTERNAL_FLASH_LAST_SECTOR);

          long flashAddress = INTERNAL_FLASH_START_ADDRESS;
          String originalInfo = getInfo(progressBar);

          if(progressBar!=null) {
            progressBar.setMinimum((int) INTERNAL_FLASH_START_ADDRESS);
            progressBar.setMaximum((int) INTERNAL_FLASH_END_ADDRESS);
          }
          // The end address is inclusive. The last block is shortened to end exactly on it.
          // Example: at 0x7D000 the block is 0x7DFFF-0x7D000+1 = 4096 bytes.
          while(flashAddress<INTERNAL_FLASH_END_ADDRESS) {
            int blockSize = MAX_PROGRAMMABLE_BYTES;
            if ((flashAddress+blockSize)>INTERNAL_FLASH_END_ADDRESS) {
              blockSize = (int)((INTERNAL_FLASH_END_ADDRESS-flashAddress)+1);
            }
            // block is always 4096 bytes long. When blockSize is shorter, the bytes past blockSize
            // keep data from the previous block, but only blockSize bytes are copied to flash.
            System.arraycopy(firmware.getBinary().getBytes(flashAddress, blockSize), 0, block, 0, blockSize);
            // Same vector-table checksum as in sendProgressiveBlock: word 5 makes the first eight
            // words sum to zero.
            if(flashAddress==0 && flashAddress+blockSize>=64) { // we are writing the arm vectors at the beginning of sector 0
              long vectorChecksum = 0;
              ARMBinary.setCardinal32(block, 0x00000000L, 5*4); // clear the checksum location
              for(int i=0;i<8;i++) {
                vectorChecksum = vectorChecksum + ARMBinary.getCardinal32(block, i*4); // sum the vectors
              }
              ARMBinary.setCardinal32(block, ((-vectorChecksum)&0xFFFFFFFF), 5*4); // write the checksum to make the vectors sum zero
            }
            LOG.finest("FirmwareByMe.programming with ISP "+blockSize+" bytes at "+Integer.toHexString((int)(flashAddress&0xFFFFFFFF)));
            isp.writeToRam(INTERNAL_RAM_BUFFER, block);
            isp.prepareSectorsForWrite(INTERNAL_FLASH_FIRST_SECTOR, INTERNAL_FLASH_LAST_SECTOR);
            isp.copyRamToFlash(INTERNAL_RAM_BUFFER, flashAddress, blockSize);
            flashAddress+=blockSize;
            setInfo(progressBar, originalInfo+" [ISP 0x"+Integer.toHexString((int)(flashAddress))+"]");
            if(progressBar!=null) progressBar.setValue((int) (flashAddress&0xFFFFFFFF));
          } // while flashing

          serial.getSerialPort().setSerialPortParams(57600, 8, 1, 0);
          isp.reboot();
          result = true;
        }
      } catch(Exception e) {
        LOG.warning("FirmwareByMe.updateFirmwareByISP exception "+e.toString());
      }
    } //tentativi

    return result;
  }

  /**
   * aggiornamento del firmware di Touch.
   *
   * This is the routine which updates Touch firmware through the download of a hex file using the ISP.
   * The binary file is loaded from the disk file before the touch is put in firmware download mode.
   *
   * @param filename   file name
   * @param username   user name
   * @param password   authentication password
   * @param progressBar User info. Can be null.
   */
  public void updateFirmware(String filename, String username, String password, JProgressBar progressBar) throws FirmwareTouchException, Exception {
    boolean resetFile = false;

    LOG.finest( "FirmwareTouch.updateFirmware");

    // signal the firmware update procedure to touch
    resetFile = notifyFirmwareUpdate(true);
    erasePages();

    firmwareFileName = filename;
    this.progressBar = progressBar;

    firmware.loadFile(filename, progressBar);
    firmware.getBinary().dumpArray();

    if(enterFirmwareDownloadMode(username, password)) { // enter the download mode
      if(!updateFirmwareByISP()) throw new FirmwareTouchException("Cannot update firmware!");
      serial.sleep(FLASH_WRITE_DELAY);
      isp.reboot(); // setup to executing mode
      
      if(!resetFile) {
        notifyFirmwareUpdate(false);
        erasePages();
      }
    } else throw(new FirmwareTouchException());
  }

  /*
   * Emulates setFactoryDefault.
   * @returns true on success
   */
  public boolean setFactoryDefault() { // finest
    boolean result ;

    try {
      setDebugLevel(0xFF, 1L);
      result = true;
    } catch(Exception e) { LOG.warning("FirmwareTouch.setFactoryDefault() failed!"); result = false; }

    return result;
  }

  /*
   * Emulates notifyFirmwareUpdate(isBeforeUpdate).
   * @param beforeUpdate true => notify before update
   *                     false => notify after update
   * @returns true on success
   */
  public boolean notifyFirmwareUpdate(boolean beforeUpdate) { // finest
    boolean result ;

    try {
      // These and the following settings are sent as special debug-level values with task 0xFF.
      // Only the low 32 bits are transmitted. Example: -65522 goes out as 0xFFFF000E.
      if (beforeUpdate)
        setDebugLevel(0xFF, -65522L);
      else
        setDebugLevel(0xFF, -65521L);
      result = true;
    } catch(Exception e) { LOG.warning("FirmwareTouch.notifyFirmwareUpdate("+beforeUpdate+") failed!"); result = false; }

    return result;
  }

  /*
   * Emulates erasePages().
   * @returns true on success
   */
  public boolean erasePages() { // finest
    boolean result ;

    try { 
      setDebugLevel(0xFF, 2L); result = true;
    } catch(Exception e) { LOG.warning("FirmwareTouch.erasePages() failed!"); result = false; }    

    return result;
  }

  /**
   * Emulates setIndividualAddress.
   * @param individualAddress Apartment address
   */
  public void setIndividualAddress(int individualAddress) throws Exception { //finest
    // The address is added to the base value, so it must stay within the low 16 bits to keep the
    // upper half as 0xFFFE.
    setDebugLevel(0xFF, -131072+individualAddress);
  }

  /**
   * Emulates setDisplayUnit.
   * @param isFahrenheit visualizza temperature (in Fahrenheit or Celsius)?
   */
  public void setDisplayUnit(boolean isFahrenheit) throws Exception { //finest
    if(isFahrenheit)
      setDebugLevel(0xFF, -65532L);
    else
      setDebugLevel(0xFF, -65533L);
  }

  /**
   * Emulates setScreensaverUser.
   * @param screensaverUser screensaver utente attivo?
   */
  public void setScreensaverUser(boolean screensaverUser) throws Exception { //finest
    if(screensaverUser)
      setDebugLevel(0xFF, -65529L);
    else
      setDebugLevel(0xFF, -65528L);
  }
  
  /**
   * Emulates setVTS8Mode.
   * setta la modalità di attori
   * @param speakListenMode speak listen mode is on?
   * @param doorLockMode door lock mode is on?
   * @param forcedDoorLockAddr address of forced door lock, 256 for none
   */
  public void setVTS8Mode(boolean speakListenMode, boolean doorLockMode, int forcedDoorLockAddr) throws Exception { //finest
    // Flag bits: 0x8000 is door lock, 0x4000 is speak-listen, and 0x2000 marks a forced lock
    // address whose low byte is the address. The value 256 means no forced address.
    int d = ((doorLockMode)?0x8000:0)|
                ((speakListenMode)?0x4000:0);
    if (forcedDoorLockAddr != 256)
      d |= 0x2000 | (forcedDoorLockAddr & 0xFF);
    
    // The int literal is negative, so it sign-extends when widened to long. Only the low 32 bits
    // are sent: 0xFFEFxxxx.
    setDebugLevel(0xFF, 0xFFEF0000 | d);
  }

  /**
   * Emulates setSkin.
   * @param skinBlack il tema e' nero
   */
  public void setSkin(boolean skinBlack) throws Exception { //finest
    if(skinBlack)
      setDebugLevel(0xFF, -65520L);
    else
      setDebugLevel(0xFF, -65519L);
  }

  /**
   * Emulates deletePIN().
   */
  public void deletePIN() throws Exception { //finest
    setDebugLevel(0xFF, -1048566L);
  }

  /**
   * Simulates control panel user inputs to set a new PIN.
   * @param PIN newPIN
   */
  public void setPIN(String PIN) throws Exception { //finest
    String iPIN = "", sPIN = ""; // int part and string part
    int len;

    PIN  = (PIN == null)? "" : PIN;
    // Only up to seven characters are used. Five-character PINs go out in a single message. Other
    // lengths are split into the last four characters plus "C", then the leading characters, the
    // length and "B". Example: "123456" sends "3456C" and then "126B".
    len = (PIN.length() > 7)? 7 : PIN.length();
    if (len == 5) sendPIN(PIN);
    else {
      if (len > 4) {
            iPIN = PIN.substring(0, len-4);
            sPIN = PIN.substring(len-4, len);
      }
      else {
        iPIN = "";
        sPIN = PIN;
      }
      iPIN+= len;
      iPIN+= "B";
      sPIN += "C";

      sendPIN(sPIN);
      sendPIN(iPIN);
    }
  }

  private void sendPIN(String PIN) throws Exception{
    boolean ok = false;
    int n = ANALYSIS_ACTION_RETRIES;
    while (!ok && (0 < n--)) {
      try {
        LOG.finest("sendPIN("+PIN+") "+Utility.intToHexPref(-1048576 + Integer.parseInt(PIN, 16),4));
        // The PIN text is parsed as hex, so only hex digits are allowed. Example: "3456C" becomes
        // 0x3456C, which is added to the 0xFFF00000 base. Any other character throws
        // NumberFormatException, which the retry loop does not catch.
        setDebugLevel(0xFF, -1048576 + Integer.parseInt(PIN, 16));
        ok = true;
      } catch(FirmwareTouchException ex) {
        // Retries only a FirmwareTouchException. The last failure is thrown again.
        if (n <= 0) throw ex;
      }
    }
  }

  /*
   * modalità di download firmware.
   * @return true e' ok, sennò false
   */
  private boolean enterFirmwareDownloadMode(String username, String password) throws FirmwareTouchException, Exception {
    LOG.finest("FirmwareTouch.enterFirmwareDownloadMode");
    setInfo(progressBar, "Firmware update ...");
    boolean result = true;
    // Always returns true. The touch's reply to FIRMWARE_UPDATE_START is not read here.
    if(result) sendTouch(FIRMWARE_UPDATE_START, null);
    return result;
  }

  /**
   * Invio del firmware al sistema.
   *
   * The firmware is sent with the progressive send protocol, block by block as the touch requests them.
   */
  private void sendFirmware() throws FirmwareTouchException, IOException, Exception { // finest
    LOG.finest("FirmwareTouch.sendFirmware");

    xmodem.setProgressBar(progressBar);

    xmodem.clearStatistics();

    setInfo(progressBar,"Programming ...");

    int tries=20;

    LOG.finest("FirmwareTouch.sendFirmware: waiting ENQ ...");
    if(progressiveSend(firmware.getBinary(), progressBar)!=COMMAND_RESPONSE_OK) throw new FirmwareTouchException("sendFirmware: cannot program device. Check cable and password then try again");
    }

  /**
   * Sets the Touch firmware debug level.
   * @param taskType task identifier
   * @param debugLevel debug mask identifying the debugging behavior (low 32 bits are sent)
   */
  public void setDebugLevel(int taskType, long debugLevel) throws FirmwareTouchException, Exception {
    LOG.finest("FirmwareTouch.setDebugLevel");
    if(!isLogged)
      if(!login("*NOUSER*", "01234")) {
        LOG.finest("setDebugLevel: cannot login, check cable and password");
        throw(new FirmwareTouchException(HostLang.getInstance().getTranslation("MsgErrLoginTouch")));
      }
    // Layout: the parameter selector, the task byte, then the 32-bit level in little-endian order.
    byte message[] = new byte[1+1+4];
    message[0] = PARAMETRI_DEBUG_MASK;
    message[1] = (byte) (taskType&0xFF);
    message[2] = (byte) (debugLevel&0xFF);
    message[3] = (byte) ((debugLevel>>8)&0xFF);
    message[4] = (byte) ((debugLevel>>16)&0xFF);
    message[5] = (byte) ((debugLevel>>24)&0xFF);
    if(queryTouch(PARAMETRI_WRITE, message) != COMMAND_RESPONSE_OK) {
      LOG.finest("setDebugLevel: cannot set debug mask");
      throw(new FirmwareTouchException(HostLang.getInstance().getTranslation("MsgErrMessageParametriWrite")));
    }
  }
  
  /**
   * getFlashSizeInfo
   *
   * @param flashDeviceCode flashDeviceCode
   * @return      1 -> 2MB (also for unknown codes)
   *              2 -> 4MB
   *              4 -> 8MB
   */
  public static int getFlashSizeInfo(int flashDeviceCode) {
    // Codes that are not recognised fall back to 1, the same as 2MB.
    int sizeInfo = 1;

    if (flashDeviceCode == FLASH_DEVICE_CODE_2MB) {
      sizeInfo = 1;
    }
    else if (flashDeviceCode == FLASH_DEVICE_CODE_4MB) {
      sizeInfo = 2;
    }
    else if (flashDeviceCode == FLASH_DEVICE_CODE_8MB) {
      sizeInfo = 4;
    }

    return sizeInfo;
  }
  
  /**
   * Download EEPROM from TP and save to file.
   * This routine uses Xmodem protocol to download TP's EEPROM from the default address and size.
   * @param filename firmware file name
   * @param password TP password
   * @param progressBar User info. Can be null.
   * @throws FirmwareTouchException
   * @throws Exception
   */
  public void downloadEEProm(String filename, String password, JProgressBar progressBar, String sKo) throws FirmwareTouchException, Exception {
    downloadEEProm(filename, password, -1L, -1L, progressBar, sKo);
  }

  /**
   * Download EEPROM from TP and save to file.
   * This routine uses Xmodem protocol to download TP's EEPROM.
   * @param filename firmware file name
   * @param password TP password
   * @param address TP's start address to download, negative for the default
   * @param size TP's size to download, negative for the default
   * @param progressBar User info. Can be null.
   * @throws FirmwareTouchException
   * @throws Exception
   */
  public void downloadEEProm(String filename, String password, long address, long size, JProgressBar progressBar, String sKo) throws FirmwareTouchException, Exception {
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    byte[] binaryDB = null;
    byte[] message = new byte[8];

    LOG.finest("FirmwareTouch.downloadEEProm  address = "+address+"  size = "+size);

    if (!isLogged)
      if (!login("*NOUSER*", password)) {
        throw new FirmwareTouchException("downloadEEProm: cannot login");
      }

    // Negative address and size select the default range, 0x2000 bytes starting at 0x2000.
    if (address < 0)
      address = 0x2000L;
    if (size < 0)
      size = 0x2000L;

    // address and size, little endian
    message[0] = (byte)((address) & 0x0FF);
    message[1] = (byte)((address>>8) & 0x0FF);
    message[2] = (byte)((address>>16) & 0x0FF);
    message[3] = (byte)((address>>24) & 0x0FF);

    message[4] = (byte)((size) & 0x0FF);
    message[5] = (byte)((size>>8) & 0x0FF);
    message[6] = (byte)((size>>16) & 0x0FF);
    message[7] = (byte)((size>>24) & 0x0FF);

    // communicate service to download EEPROM
    if (queryTouch(EEPROM_READ, message) != COMMAND_RESPONSE_OK)
      throw new FirmwareTouchException("downloadEEProm: ERROR");

    if(progressBar!=null) {
      progressBar.setMinimum(0);
      // The cast to int assumes the size fits in an int.
      progressBar.setMaximum((int) size);
    }

    xmodem.setProgressBar(progressBar);
    xmodem.clearStatistics();
    // The touch starts the xmodem transfer only after accepting EEPROM_READ, so the receive must
    // come after the query.
    xmodem.receive(serial, bo);

    if(xmodem.getLastError()!=0)
      throw new FirmwareTouchException("downloadEEProm: xmodem error: "+xmodem.getErrorMessage(xmodem.getLastError()));
    
    binaryDB = bo.toByteArray();

    firmware.setBinary(address, binaryDB);

    firmware.saveFile(filename, progressBar);
  }

 /**
  * Upload EEPROM from file to TP.
  * This routine uses Xmodem protocol to upload TP's EEPROM.
  * @param filename firmware file name
  * @param password TP password
  * @param progressBar User info. Can be null.
  * @throws FirmwareTouchException
  * @throws Exception
  */
  public void uploadEEProm(String filename, String password, JProgressBar progressBar) throws FirmwareTouchException, Exception {
    uploadEEProm(filename, password, -1L, -1L, progressBar);
  }

  /**
  * Upload EEPROM from file to TP.
  * This routine uses Xmodem protocol to upload TP's EEPROM.
  * @param filename firmware file name
  * @param password TP password
  * @param address TP's start address to upload, negative for the file's first address
  * @param size TP's size to upload, negative for the file's size
  * @param progressBar User info. Can be null.
  * @throws FirmwareTouchException
  * @throws Exception
  */
  public void uploadEEProm(String filename, String password, long address, long size,  JProgressBar progressBar) throws FirmwareTouchException, Exception {
    byte[] binaryDB = null;
    byte[] message = new byte[8];

    LOG.finest("FirmwareTouch.uploadEEProm  address = "+address+"  size = "+size);

    firmware.loadFile(filename, progressBar);

    SparseBinaryArray binaryDatabase = firmware.getBinary();
    // Both the address and the size default to the loaded file's own range when they are negative.
    binaryDB = binaryDatabase.getBytes(binaryDatabase.getFirstAssignedAddress(), binaryDatabase.getArraySize());
   
    if (!isLogged)
      if (!login("*NOUSER*", password)) {
        throw new FirmwareTouchException("uploadEEProm: cannot login, check cable and password");
      }

    if (address < 0)
      address = binaryDatabase.getFirstAssignedAddress();
    if (size < 0)
      size = binaryDatabase.getArraySize();

    // address and size, little endian
    message[0] = (byte)((address) & 0x0FF);
    message[1] = (byte)((address>>8) & 0x0FF);
    message[2] = (byte)((address>>16) & 0x0FF);
    message[3] = (byte)((address>>24) & 0x0FF);

    message[4] = (byte)((size) & 0x0FF);
    message[5] = (byte)((size>>8) & 0x0FF);
    message[6] = (byte)((size>>16) & 0x0FF);
    message[7] = (byte)((size>>24) & 0x0FF);

    // com. service to upload EEPROM
    if (queryTouch(EEPROM_WRITE, message) != COMMAND_RESPONSE_OK)
      throw new FirmwareTouchException("uploadEEProm: ERROR");

    if(progressBar!=null) {
      progressBar.setMinimum(0);
      progressBar.setMaximum((int) size);
    }

    xmodem.setProgressBar(progressBar);
    xmodem.clearStatistics();
    // Sends the block directly with xmodem and does not wait for touch requests. A failed
    // transfer is reported with an exception.
    if(!sendProgressiveBlock(address, size, binaryDatabase))
      throw new FirmwareTouchException("uploadEEProm: xmodem error: "+xmodem.getErrorMessage(xmodem.getLastError()));
  }

  /**
   * Upload FPGA from file to TP.
   * This routine uses the progressive send protocol to send FPGA.
   * @param filename firmware file name
   * @param password TP password
   * @param progressBar User info. Can be null.
   * @throws FirmwareTouchException
   * @throws Exception
   */
  public void uploadFPGA(String filename, String password, JProgressBar progressBar) throws FirmwareTouchException, Exception {
    byte[] binaryDB = null;
    byte[] message = new byte[4];

    firmware.loadFile(filename, progressBar);

    SparseBinaryArray binaryDatabase = firmware.getBinary();

    // The FPGA image always comes from this fixed range of 0x40000 bytes, whatever the file holds.
    long address = 0x80400000L;
    long size = 0x40000;
    binaryDB = binaryDatabase.getBytes(address, size );

    if (!isLogged)
      if (!login("*NOUSER*", password)) {
        throw new FirmwareTouchException("FirmwareTouch.uploadFPGA: cannot login, check cable and password");
      }

    LOG.finest("FirmwareTouch.uploadFPGA  address = "+address+"  size = "+size);

    message[0] = (byte)((size) & 0x0FF);
    message[1] = (byte)((size>>8) & 0x0FF);
    message[2] = (byte)((size>>16) & 0x0FF);
    message[3] = (byte)((size>>24) & 0x0FF);

    // com. service to upload FPGA
    if (queryTouch(FPGA_WRITE, message) != COMMAND_RESPONSE_OK)
      throw new FirmwareTouchException("FirmwareTouch.uploadFPGA: ERROR");

    if(progressBar!=null) {
      progressBar.setMinimum(0);
      progressBar.setMaximum((int) size);
    }

    xmodem.setProgressBar(progressBar);
    xmodem.clearStatistics();
    // The touch requests FPGA blocks the same way it requests firmware blocks. The return code of
    // progressiveSend is checked after the reboot.
    int result = progressiveSend(binaryDatabase, progressBar);

    serial.sleep(FLASH_WRITE_DELAY);
    isp.reboot();

    if(result==COMMAND_RESPONSE_ERR_TIMEOUT)
      throw new FirmwareTouchException("FirmwareTouch.uploadFPGA: timeout error");
    else if(result!=COMMAND_RESPONSE_OK)
      throw new FirmwareTouchException("FirmwareTouch.uploadFPGA: ERROR");
  }

  /**
   * System information reported by the Touch: device type, versions, device id, build, hardware and compiler data.
   */
  public class SystemInfo {
    public static final int DEV_ID_SIZE = 0x000b;
    public static final int BUILD_SIZE = 0x0018;
    private int deviceType = 0;
    private SystemInfoVersion deviceSwVersion = new SystemInfoVersion();
    private SystemInfoVersion deviceVersion = new SystemInfoVersion();
    private int deviceId[] = new int[DEV_ID_SIZE];
    private int build[] = new int[BUILD_SIZE];
    private boolean powerPinStatus = false;
    private boolean useRTC = false;
    private boolean busTp1Status = false;
    private boolean spiMemoryBank1 = false;
    private boolean spiMemoryBank2 = false;
    private long CPUPartID = 0;
    private SystemInfoVersion CPUBootLoaderID = new SystemInfoVersion();
    private int flashManufacturer = 0;
    private int flashDeviceCode = 0;
    private SystemInfoCompiler compilerInfo = new SystemInfoCompiler();

    public int getDeviceType() {
      return deviceType;
    }

    private void setDeviceType(int deviceType) {
      this.deviceType = deviceType;
    }

    public SystemInfoVersion getDeviceSwVersion() {
      return deviceSwVersion;
    }

    public SystemInfoVersion getDeviceVersion() {
      return deviceVersion;
    }

    public int[] getDeviceId() {
      return deviceId;
    }

    public int getDeviceId(int x) {
      return (x >= 0 && x < deviceId.length) ? deviceId[x] : -1;
    }

    private void setDeviceId(int x, int deviceId) {
      if (x >= 0 && x < this.deviceId.length)
        this.deviceId[x] = deviceId;
    }

    /**
     * The build bytes are read as characters up to the first zero byte or the end of the array.
     */
    public String getBuild() {
      String date = "";
      for (int x = 0; x < build.length && build[x] != 0; x++)
        date += (char)build[x];
      return date;
    }

    private void setBuild(int x, int build) {
      if (x >= 0 && x < this.build.length)
        this.build[x] = build;
    }

    /**
     * @return the powerPinStatus
     */
    public boolean isPowerPinStatus() {
      return powerPinStatus;
    }

    /**
     * @param powerPinStatus the powerPinStatus to set
     */
    private void setPowerPinStatus(int powerPinStatus) {
      // Only the value 1 maps to true. Any other value maps to false.
      this.powerPinStatus = powerPinStatus == 1 ? true : false;
    }

    /**
     * @return the useRTC
     */
    public boolean isUseRTC() {
      return useRTC;
    }

    /**
     * @param useRTC the useRTC to set
     */
    private void setUseRTC(int useRTC) {
      this.useRTC = useRTC == 1 ? true : false;
    }

    /**
     * @return the busTp1Status
     */
    public boolean isBusTp1Status() {
      return busTp1Status;
    }

    /**
     * @param busTp1Status the busTp1Status to set
     */
    private void setBusTp1Status(int busTp1Status) {
      this.busTp1Status = busTp1Status == 1 ? true : false;
    }

    /**
     * @return the spiMemoryBank1
     */
    public boolean isSpiMemoryBank1() {
      return spiMemoryBank1;
    }

    /**
     * @param spiMemoryBank1 the spiMemoryBank1 to set
     */
    private void setSpiMemoryBank1(int spiMemoryBank1) {
      this.spiMemoryBank1 = spiMemoryBank1 == 1 ? true : false;
    }

    /**
     * @return the spiMemoryBank2
     */
    public boolean isSpiMemoryBank2() {
      return spiMemoryBank2;
    }

    /**
     * @param spiMemoryBank2 the spiMemoryBank2 to set
     */
    private void setSpiMemoryBank2(int spiMemoryBank2) {
      this.spiMemoryBank2 = spiMemoryBank2 == 1 ? true : false;
    }

    /**
     * @return the CPUPartID
     */
    public long getCPUPartID() {
      return CPUPartID;
    }

    /**
     * @param CPUPartID the CPUPartID to set
     */
    private void setCPUPartID(long CPUPartID) {
      this.CPUPartID = CPUPartID;
    }

    /**
     * @return the CPUBootLoaderID
     */
    public SystemInfoVersion getCPUBootLoaderID() {
      return CPUBootLoaderID;
    }

    /**
     * @return the flashManufacturer
     */
    public int getFlashManufacturer() {
      return flashManufacturer;
    }

    /**
     * @param flashManufacturer the flashManufacturer to set
     */
    private void setFlashManufacturer(int flashManufacturer) {
      this.flashManufacturer = flashManufacturer;
    }

    /**
     * @return the flashDeviceCode
     */
    public int getFlashDeviceCode() {
      return flashDeviceCode;
    }

    /**
     * @param flashDeviceCode the flashDeviceCode to set
     */
    private void setFlashDeviceCode(int flashDeviceCode) {
      this.flashDeviceCode = flashDeviceCode;
    }
    
    public int getFlashSizeInfo() {     
      return FirmwareTouch.getFlashSizeInfo(getFlashDeviceCode());
    }    

    /**
     * @return the compilerInfo
     */
    public SystemInfoCompiler getCompilerInfo() {
      return compilerInfo;
    }

    /**
     * getHardwareVersion
     *
     * @param recTouch recTouch
     * @return the hardware version (device version major)
     */
    public int getHardwareVersion(TouchRecord recTouch) {
      // recTouch is not used. The version comes only from the stored system info.
      int version = getDeviceVersion().getMajor();
      
      // firmware up to 1.0.12 reports the hardware version multiplied by 100
      if ((getDeviceSwVersion().getMajor() == 1) && (getDeviceSwVersion().getMinor() == 0) && (getDeviceSwVersion().getSub() <= 12)) {
        version /= 100;
      }

      return version;
    }

    public String toString() {
      return
                 "deviceType = "+getDeviceType()+
                 "  deviceSwVersion = "+getDeviceSwVersion()+
                 "  deviceVersion = "+getDeviceVersion()+
                 "  deviceId = "+getDeviceId()+
                 "  build = "+getBuild()+
                 "  powerPinStatus = "+isPowerPinStatus()+
                 "  useRTC = "+isUseRTC()+
                 "  busTp1Status = "+isBusTp1Status()+
                 "  spiMemoryBank1 = "+isSpiMemoryBank1()+
                 "  spiMemoryBank2 = "+isSpiMemoryBank2()+
                 "  CPUPartID = 0x"+Long.toHexString(getCPUPartID()).toUpperCase(Locale.ENGLISH)+
                 "  CPUBootLoaderID = "+getCPUBootLoaderID()+
                 "  flashManufacturer = "+Utility.intToHexPref(getFlashManufacturer())+
                 "  flashDeviceCode = "+Utility.intToHexPref(getFlashDeviceCode())+
                 "  compilerInfo = "+getCompilerInfo();
    }
  }

  public class SystemInfoVersion {
    private int major;
    private int minor;
    private int sub;

    public SystemInfoVersion() {
      major = 0;
      minor = 0;
      sub = 0;
    }

    private void setMajor(int major) {
      this.major = major;
    }

    private void setMinor(int minor) {
      this.minor = minor;
    }

    private void setSub(int sub) {
      this.sub = sub;
    }

    /**
     * The sub number is left out when it is zero. For example, 1.2.0 is shown as "1.2".
     */
    public String getVersion() {
      String version = this.major+"."+this.minor;
      if (this.sub != 0)
        version += "."+this.sub;
      return version;
    }

    public int getMajor() {
      return major;
    }

    public int getMinor() {
      return minor;
    }

    public int getSub() {
      return sub;
    }

    public String toString() {
      return getVersion();
    }
  }

  public class SystemInfoCompiler {
    private long iarSystemIcc;
    private long iccarm;
    private long version;
    private long subversion;
    private long buildNumber;
    private long core;

    public long getBuildNumber() {
      return buildNumber;
    }

    private void setBuildNumber(long buildNumber) {
      this.buildNumber = buildNumber;
    }

    public long getCore() {
      return core;
    }

    private void setCore(long core) {
      this.core = core;
    }

    public long getIarSystemIcc() {
      return iarSystemIcc;
    }

    private void setIarSystemIcc(long iarSystemIcc) {
      this.iarSystemIcc = iarSystemIcc;
    }

    public long getIccarm() {
      return iccarm;
    }

    private void setIccarm(long iccarm) {
      this.iccarm = iccarm;
    }

    public long getSubversion() {
      return subversion;
    }

    private void setSubversion(long subversion) {
      this.subversion = subversion;
    }

    public long getVersion() {
      return version;
    }

    private void setVersion(long version) {
      this.version = version;
    }

    public String toString() {
      return ""+getIarSystemIcc()+
                 " "+getIccarm()+
                 " "+getVersion()+
                 " "+getSubversion()+
                 " "+getBuildNumber()+
                 " "+getCore();
    }
  }
}
