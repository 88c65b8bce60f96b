/*
 * Keeps one serial port for the whole process in static state: the port name is read once from the
 * first row of the parameters table, an open call parses or receives the line settings, waits for
 * any earlier holder to close, finds the port by name, and fills one shared SerialIOStream with
 * its streams. close releases the port and wakes a waiting opener, and isAvailable checks the name
 * against the listed serial ports and may close the port. All opens and closes pass through the
 * private singleton, so its monitor makes them take turns.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.db.table.Parametri;
import crs.etpro.etbase.sistemi.byme.ByMeSerial;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.table.ParametriTable;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.TooManyListenersException;
import java.util.logging.Logger;

/**
 * classe per gestire il collegamento seriale
 */

public class HostSerial {

    protected static final Logger LOG = Logger.getLogger("etbaseLog");
    // Milliseconds to block while waiting for data read
    public final static int READ_TIMEOUT = 21000;
    public final static int WRITE_TIMEOUT = 0;
    /**
     * Sentinel meaning the name has not been read yet; it is kept apart from null because null is
     * what readSerialName yields when no name is found, which isSelected reports as no serial
     * selected.
     */
    private final static String SERIAL_NAME_NOT_READ = "SerialNameNotRead";		// serial name not read from @parametri table
    private static String serialName = SERIAL_NAME_NOT_READ;						// serial name read from @parametri table
    private static CommPortIdentifier portId = null;
    private static CommPort port = null;
    /**
     * One holder is reused across opens: myopen overwrites its fields each time and returns this
     * same instance.
     */
    private static SerialIOStream ioStream = new SerialIOStream();
    /**
     * Only instance; its monitor makes myopen and myclose take turns and carries the wait/notify
     * between them.
     */
    private static HostSerial myHostSerial = new HostSerial();
    /**
     * setSerialParam copies values into this object rather than replacing it, so a reference taken
     * from getSerialParam keeps seeing the current values.
     */
    private static SerialParam recSerialParam = new SerialParam();

    private HostSerial() {
    }

    protected static void setSerialName(String serial) {
        serialName = serial;
    }

    public static String getSerialName() {
        // Reads the table only while the sentinel is still in place; after that the cached value,
        // null included, is returned.
        if (Utility.isEqual(serialName, SERIAL_NAME_NOT_READ)) {
            setSerialName(readSerialName());
        }

        return (serialName);
    }

    private static String readSerialName() {
        String name = null;

        try {
            ParametriTable tblParametri = new ParametriTable();
            // Only the first row counts; any exception from the lookup is swallowed and null is
            // returned.
            Parametri recParametri = (Parametri) tblParametri.dbSelectAll().get(0);

            if (recParametri != null) {
                name = recParametri.getNomeSeriale();
            }
        } catch (Exception ex) {
        }

        return (name);
    }

    public static void setSerialParam(SerialParam recParam) throws Exception {
        // The four fields are copied one by one; a null argument clears the shared parameters
        // instead.
        if (recParam != null) {
            recSerialParam.setBaudRate(recParam.getBaudRate());
            recSerialParam.setCodiceVersione(recParam.getCodiceVersione());
            recSerialParam.setCodiceUtente(recParam.getCodiceUtente());
            recSerialParam.setChangeSignal(recParam.getChangeSignal());
        } else {
            recSerialParam.clear();
        }
    }

    public static SerialParam getSerialParam() {
        return recSerialParam;
    }

    /**
     * Apre una porta seriale supponendo READ_TIMEOUT, WRITE_TIMEOUT = 0 e
     * input/output buffer = default
     */
    public static SerialIOStream open(String param) throws Exception {
        return open(param, READ_TIMEOUT);
    }

    /**
     * Apre una porta seriale supponendo WRITE_TIMEOUT = 0 e input/output buffer
     * = default
     */
    public static SerialIOStream open(String param, int readTimeout) throws Exception {
        // A buffer size of -1 keeps the driver default, since myopen applies a size only when it
        // is 0 or more.
        return open(param, readTimeout, WRITE_TIMEOUT, -1, -1);
    }

    /**
     * Apre una porta seriale param nel formato baudrate,dataBits,stopBits,parity
     */
    public static SerialIOStream open(String param, int readTimeout, int writeTimeout, int inputBuffer, int outputBuffer) throws Exception {
        int[] params = new int[4];
        // Colon and comma are both separators, so "9600,8,1,0" and "9600:8:1:0" both give params
        // {9600, 8, 1, 0}.
        StringTokenizer st = new StringTokenizer(param, ":,");
        int i = 0;

        while (st.hasMoreTokens()) {
            String value = st.nextToken();

            // Tokens past the fourth are not stored but are still counted, so the check below
            // rejects them; a token that is not an integer throws NumberFormatException here.
            if (i < 4) {
                params[i] = Integer.parseInt(value.trim());
            }

            i++;
        }

        // Exactly four values are required; "9600,8,1" (i = 3) or five tokens (i = 5) both fail.
        if (i != 4) {
            throw (new Exception(HostLang.getInstance().getTranslation("MsgErrPortaParam")));
        }

        return open(params[0], params[1], params[2], params[3], readTimeout, writeTimeout, inputBuffer, outputBuffer);
    }

    /**
     * Apre una porta seriale supponendo READ_TIMEOUT, WRITE_TIMEOUT = 0 e
     * input/output buffer = default
     */
    public static SerialIOStream open(int baudrate, int dataBits, int stopBits, int parity) throws Exception {
        return open(baudrate, dataBits, stopBits, parity, READ_TIMEOUT);
    }

    /**
     * Apre una porta seriale supponendo WRITE_TIMEOUT = 0 e input/output buffer
     * = default
     */
    public static SerialIOStream open(int baudrate, int dataBits, int stopBits, int parity, int readTimeout) throws Exception {
        return open(baudrate, dataBits, stopBits, parity, readTimeout, WRITE_TIMEOUT, -1, -1);
    }

    /**
     * Apre la porta seriale selezionata
     *
     * @param baudrate (19200, 115200 o 9600)
     * @param dataBits (SerialPort.DATABITS_8)
     * @param stopBits (SerialPort.STOPBITS_1)
     * @param parity (SerialPort.PARITY_NONE)
     * @param readTimeout tempo di attesa su una lettura
     * @param writeTimeout tempo di attesa su una scrittura
     * @param inputBuffer dimensione buffer di input
     * @param outputBuffer dimensione buffer di output
     */
    public static SerialIOStream open(int baudrate, int dataBits, int stopBits, int parity, int readTimeout, int writeTimeout, int inputBuffer, int outputBuffer) throws Exception {
        return (myHostSerial.myopen(baudrate, dataBits, stopBits, parity, readTimeout, writeTimeout, inputBuffer, outputBuffer));
    }

    /**
     * Synchronized on the singleton so that the wait below releases the same monitor myclose needs
     * in order to notify.
     */
    private synchronized SerialIOStream myopen(int baudrate, int dataBits, int stopBits, int parity, int readTimeout, int writeTimeout, int inputBuffer, int outputBuffer) throws Exception {
        LOG.info("HostSerial.open(" + baudrate + "," + dataBits + "," + stopBits + "," + parity + ")...");

        int timeout = 0;
        
        try {
        	// verifica se la porta e' gia' aperta
        	while (isOpen()) {
	            if (timeout >= 10) {
	                throw (new Exception(HostLang.getInstance().getTranslation("MsgPortaAperta")));
	            }
	            wait(1000);

	            timeout++;
        	}

            // getSerialName triggers the lazy read from the table on first use.
            if (getSerialName() == null) {
                throw (new Exception(HostLang.getInstance().getTranslation("MsgPortaNoSel")));
            }

            try {
                // Direct lookup first; if the library does not know the name, the listed serial
                // ports are scanned for an equal name, and a failed scan rethrows
                // NoSuchPortException, which is turned into a translated message below.
                portId = CommPortIdentifier.getPortIdentifier(getSerialName());
            } catch (NoSuchPortException ex) {
                portId = null;

                Enumeration ports = CommPortIdentifier.getPortIdentifiers();

                while (ports.hasMoreElements()) {
                    CommPortIdentifier commPortId = (CommPortIdentifier) ports.nextElement();

                    if ((commPortId.getPortType() == CommPortIdentifier.PORT_SERIAL)) {
                        if (Utility.isEqual(commPortId.getName(), getSerialName())) {
                            portId = commPortId;
                            break;
                        }
                    }
                }

                if (portId == null) {
                    throw new NoSuchPortException();
                }
            }

            // The port is opened under the owner name "HostSerial.open", waiting at most 200 ms
            // for it.
            port = portId.open("HostSerial.open", 200);

            // A negative timeout or buffer size leaves that setting untouched.
            if (readTimeout >= 0) {
                port.enableReceiveTimeout(readTimeout);
            }

            if (inputBuffer >= 0) {
                port.setInputBufferSize(inputBuffer);
            }

            if (outputBuffer >= 0) {
                port.setOutputBufferSize(outputBuffer);
            }

            // set port parameters
            SerialPort serialPort = (SerialPort) port;
            // The cast assumes the opened port is a serial one.
            serialPort.setSerialPortParams(baudrate, dataBits, stopBits, parity);

            // open the streams
            ioStream.in           = port.getInputStream();
            ioStream.out          = port.getOutputStream();
            ioStream.ps           = new PrintStream(ioStream.out);
            ioStream.dis          = new DataInputStream(ioStream.in);
            ioStream.serialPort   = (SerialPort) port;
        } catch (NoSuchPortException ne) {
            throw (new Exception(HostLang.getInstance().getTranslation("MsgPortaNoPres", new Object[]{getSerialName()})));
        } catch (PortInUseException pe) {
            throw (new Exception(HostLang.getInstance().getTranslation("MsgPortaOccupata", new Object[]{getSerialName(), pe.currentOwner})));
        } catch (UnsupportedCommOperationException ue) {
            // Here the port is already open, so it is closed and cleared; otherwise isOpen would
            // stay true and every later open would wait ten seconds and fail.
            releaseFailedPort();
            throw (new Exception(HostLang.getInstance().getTranslation("MsgPortaNoProp", new Object[]{getSerialName()})));
        } catch (IOException ioe) {
            releaseFailedPort();
            throw (new Exception(HostLang.getInstance().getTranslation("MsgErrAperturaPorta", new Object[]{ioe.toString()})));
        } catch (TooManyListenersException tme) {
            throw (new Exception(HostLang.getInstance().getTranslation("MsgErrAscoltatore")));
        } catch (Exception ex) {
            throw (ex);
        }

        return (ioStream);
    }

    /**
     * Chiude la porta seriale
     */
    public static void close() throws Exception {
        myHostSerial.myclose();
    }

    /**
     * Does nothing when no port is open; otherwise the port is closed before its streams, the
     * state is cleared, and notify wakes one opener waiting in myopen.
     */
    private synchronized void myclose() throws Exception {
        if (port != null) {
            LOG.info("HostSerial.close()");
            port.close();
            ioStream.close();
            reset();
            notify();
        }
    }

    /**
     * Ritorna true se la porta e' aperta
     */
    public static boolean isOpen() {
        // Open state is only whether port is set; it does not check that the device is still
        // present.
        return (port != null);
    }

    /**
     * Ritorna true se la connessione seriale e' stata selezionata
     */
    public static boolean isSelected() {
        return (getSerialName() != null);
    }

    /**
     * Ritorna true se la porta selezionata e' disponibile per l'host altrimenti
     * false
     */
    public static boolean isAvailable() throws Exception {
        return (isAvailable(false));
    }

    /**
     * Ritorna true se la porta selezionata e' disponibile per l'host altrimenti
     * false. Se forceClose = true allora se la porta e' aperta dall'host viene
     * comunque chiusa
     */
    public static boolean isAvailable(boolean forceClose) throws Exception {
        boolean available = false;

        // With no serial selected the result is false and the port is left as it is.
        if (isSelected()){
        	Enumeration ports = CommPortIdentifier.getPortIdentifiers();

        	while (ports.hasMoreElements() && !available) {
        		CommPortIdentifier commPortId = (CommPortIdentifier) ports.nextElement();

        		if ((commPortId.getPortType() == CommPortIdentifier.PORT_SERIAL)) {
        			if (Utility.isEqual(commPortId.getName(), getSerialName())) {
        				available = true;
        			}
        		}
        	}

	        // The port is closed when the named port is no longer listed, or always when
	        // forceClose is set; close on a port that is not open does nothing.
	        if (!available || forceClose) {
	            close();
	        }
        } 
        
        LOG.info("HostSerial.isAvailable() " + getSerialName() + " -> " + available);

        return (available);
    }
    
    /** Ritorna la stringa di errore da inviare all'utente in relazione a newAvailable
     * @param newAvailable é il risultato di isAvailable
     */
    public static String getAvailableErrorMsg(boolean newAvailable){
        String msg;
        
        // Missing port gives the not-present message with the port name; a listed port gives the
        // check-the-cable message, since the fault then lies elsewhere.
        if(! newAvailable){
            msg = HostLang.getInstance().getTranslation("MsgPortaNoPres", new Object[]{getSerialName()});
        }
        else{
            msg = HostLang.getInstance().getTranslation("MsgVerifCavoSeriale");
        }
        return msg;
    }

    /**
     * Ritorna lo stream associato alla porta
     */
    public static SerialIOStream getStream() {
        // Returns null while closed, so callers cannot pick up streams left over from an earlier
        // open.
        return (port != null) ? ioStream : null;
    }

    private static void reset() {
        port = null;
        portId = null;
    }

    private static void releaseFailedPort() {
        if (port != null) {
            port.close();
            reset();
        }
    }
    
    public static void openOnStartProgram() throws Exception{
        // At program start the GSM communication is opened at 57600 baud first, then the ByMe
        // start parameters are set.
        GsmSerial.openComunication(new SerialParam(57600,"StartProgram",null,true));
        ByMeSerial.setSerialStartParam();
    }

}
