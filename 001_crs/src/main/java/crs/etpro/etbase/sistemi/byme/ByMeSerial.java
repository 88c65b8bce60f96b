package crs.etpro.etbase.sistemi.byme;

import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.HostSerial;
import crs.etpro.etbase.sistemi.SerialIOStream;
import crs.etpro.etbase.sistemi.SerialParam;
import crs.etpro.etbase.sistemi.ToCloseException;

import gnu.io.SerialPort;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Attenzione alle modifiche !!
 *
 * La comunicazione verifComunication/openComunication/closeComunication è molto
 * importante perchè garantisce l'uso della seriale in modo unico e esclusivo.
 *
 */
public class ByMeSerial {

    private static final boolean DEBUG_CODE = false;

    protected static Logger LOG = Logger.getLogger("etbaseLog");

    public static final int TIMEDOUT = -1;

    /**
     * This is the ByMe line setup at 57600 baud. It is compared against the host's open port to
     * decide whether the port must be reopened.
     */
    private static final SerialParam recByMeParam = new SerialParam(57600, "ByMeSerial", null, true);

    private static SerialIOStream ioStream = null;

    /**
     * This is true while a caller holds the line between openComunication and closeComunication.
     * Waiters in myverifComunication poll it.
     */
    private static boolean openComunication = false;
    /**
     * This is true once this class owns the host stream. HostSerial can still be closed
     * independently, so both flags are checked.
     */
    private static boolean open = false;

    private static ByMeSerial myByMeSerial = new ByMeSerial();

    @SuppressWarnings("empty-statement")
        public SerialPort getSerialPort() {
        return ioStream.getSerialPort();
    }

        public static void openComunication() throws Exception {
        // se non era aperto o ora boudrate diversi
        // gestito dalla Host
        if (HostSerial.isOpen()) {
            // A port opened by the host with another baud rate or other signals is closed first,
            // so openSerial reopens it with the ByMe settings.
            if (!recByMeParam.isEqualOpenBaudRate() || !recByMeParam.isEqualOpenSignal()) {
                closeComunication(true);
            }
        }

        myByMeSerial.myopenComunication();
    }

    synchronized private void myopenComunication() throws Exception {
        openSerial();
        openComunication = true;
    }

        public static void verifComunication() throws Exception {
        try {
            myByMeSerial.myverifComunication();
        } catch (ToCloseException ex) {
            closeComunication(true);
        }
    }
    /**
     * This waits up to about 10 seconds, in 1 s waits, for another holder to release the line. If
     * it is still held, the "comunicazione aperta" error is thrown. A host port with foreign
     * parameters and no ByMe holder raises ToCloseException, so the caller closes the port
     * instead.
     */
    synchronized private void myverifComunication() throws Exception {
        int timeout = 0;

        if (HostSerial.isOpen()) {
            if (!recByMeParam.checkParam(HostSerial.getSerialParam())) {
                if (!openComunication) {
                    throw new ToCloseException();
                }

                throw new Exception(HostLang.getInstance().getTranslation("MsgComunicazioneAperta"));
            }
        }

        while (openComunication) {
            if (timeout >= 10) {
                throw new Exception(HostLang.getInstance().getTranslation("MsgComunicazioneAperta"));
            }

            // wait releases the monitor, so mycloseComunication can enter and notify. Both methods
            // are synchronized on the same single instance.
            wait(1000);
            timeout++;
        }
    }

        public static void closeComunication() throws Exception {
        closeComunication(false);
    }

        public static void closeComunication(boolean close) throws Exception {
        myByMeSerial.mycloseComunication(close);
    }
    /**
     * With close false, the port stays open for the next user and only the exclusive hold is
     * released.
     */
    synchronized private void mycloseComunication(boolean close) throws Exception {
        if (close) {
            closeSerial();
        }

        openComunication = false;
        notify();
    }
        /**
         * This variant is for error paths: it releases the hold and swallows any failure so the
         * original error is kept.
         */
        public static void closeComunicationError() {
        try {
            closeComunication(false);
        } catch (Exception ex) {
        }
    }

    /**
     * Deve essere gestito solo dal ByMe
     * @throws Exception
     */
    private static void openSerial() throws Exception {
        try {
            // The port is reopened when the host has closed it behind this class, even if open is
            // still true.
            if (!open || !HostSerial.isOpen()) {
                ioStream = HostSerial.open(recByMeParam.getBaudRate(), 8, 1, 0);
                // Set Signal

                ioStream.changeSignal(recByMeParam);

                HostSerial.setSerialParam(recByMeParam);
                open = true;
            } else {
                // The port is already open, so this class only re-binds to the host's current
                // stream in case HostSerial replaced it.
                if (!ioStream.isEqual(HostSerial.getStream())) {
                    ioStream = HostSerial.getStream();
                }
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static boolean isByMeStreamOk() {
        return ioStream != null && ioStream.isEqual(HostSerial.getStream());
    }

    private static void closeSerial() throws Exception {

        if (open || HostSerial.isOpen()) {
            HostSerial.close();
            ioStream = null;
            open = false;
        }
    }

    /**
     * If the program started with the port already open at the ByMe baud rate, that stream is
     * adopted instead of being reopened.
     */
    public static void setSerialStartParam() {
        if (!open && HostSerial.isOpen() && HostSerial.getSerialParam().isStartProgramOpen()) {
            if (recByMeParam.isEqualOpenBaudRate()) {
                open = true;
                ioStream = HostSerial.getStream();
            }
        }
    }

    /**
     * Make current java thread sleep for the given interval.
     * @param milliSeconds the minimum sleep time, in milliseconds
     */
    public static void sleep(int milliSeconds) {
        try {
            Thread.sleep(milliSeconds);
        } catch (Exception e) {
            LOG.warning("ByMeSerial.sleep: Exception " + e.toString());
        }

    }

    public void flushInput() {
        try {
            ioStream.getInputStream().skip(ioStream.getInputStream().available());
        } catch (Exception e) {
            LOG.warning("ByMeSerial: serialDropInput: Exception " + e.toString());
        }
    }

    /**
     * Reads a character from the serial device if it arrives within a period of time.
     * @param millisecondsTimeout the number 'milliseconds' we wait for;
     *        every millisecond the function checks for chars...
     * @return the first received char, or -1 if no char arrived before timeout expired.
     */
    public int receiveTimed(int millisecondsTimeout) throws IOException {
        int inChar = -1;

        try {
            // This polls about once per millisecond. A timeout of 0 or less checks the buffer
            // once, without waiting.
            while (ioStream.getInputStream().available() < 1 && (millisecondsTimeout > 0)) {
                millisecondsTimeout--;
                sleep(1);
            }
            if (ioStream.getInputStream().available() >= 1) {
                inChar = ioStream.getInputStream().read();
            }
        } catch (IOException eio) {
            LOG.warning("ByMeSerial.receiveTimed: IOException " + eio.toString());
            throw eio;
        } catch (Exception e) {
            LOG.warning("ByMeSerial.receiveTimed: Exception " + e.toString());
        }

        return inChar;
    }

    /**
     * Reads a line from the serial device, until a line feed character arrives or a timeout elapses.
     * @param millisecondsTimeout the number 'milliseconds' we wait for a complete line before timing out.
     *        every millisecond the function checks for chars...
     * @return the received line, can be "" if no char arrived before timeout expired.
     */
    public String receiveLineTimed(int millisecondsTimeout) throws IOException {
        String result = "";
        int inChar;
        boolean done = false;
        long timeLimit = System.currentTimeMillis() + millisecondsTimeout;
        while (!done) {
            // The +1 keeps the wait above zero when the deadline is near. For example, with 3 ms
            // left, receiveTimed waits up to 4 ms.
            inChar = receiveTimed((int) (timeLimit - System.currentTimeMillis()) + 1);
            switch (inChar) {
                case TIMEDOUT:
                    // A single empty poll does not end the line. The loop stops only once the
                    // overall deadline has passed.
                    done = System.currentTimeMillis() >= timeLimit;
                    break;
                case '\n':
                    done = true;
                    break;
                case '\r':
                    // DO NOT ADD '\r' TO RESULT
                    break;
                default:
                    result += Character.toString((char) inChar);
            }
        }
        LOG.warning("receiveLineTimed: '" + result + "'");
        return result;
    }

    /**
     * Waits for some string from the serial device.
     * @param stringToWaitFor the String containing the string to wait for.
     * @param secondsTimeout after these seconds, if the string was not found, the function returns false.
     * @return true if the string was found before the timeout expired, false otherwise.
     */
    public boolean waitFor(String stringToWaitFor, int secondsTimeout) {
        String found = "";
        int inByte;
        LOG.finest("   ByMeSerial.serialWaitFor '" + stringToWaitFor + "' -> ");
        boolean result = false;
        // The timeout is given in seconds, so 5 gives a 5000 ms limit. All received bytes build up
        // in found until the target appears anywhere in them.
        long timeLimit = System.currentTimeMillis() + secondsTimeout * 1000;
        try {
            while (!result && (System.currentTimeMillis() < timeLimit)) {
                inByte = receiveTimed((int) (timeLimit - System.currentTimeMillis()) + 1);
                if (inByte != TIMEDOUT) {
                    // The mask keeps the value a single byte, 0 to 255, before it is turned into a
                    // char.
                    found = found + (char) (inByte & 0xFF);
                    result = found.indexOf(stringToWaitFor) >= 0;
                }
            }
        } catch (Exception e) {
            LOG.warning("ByMeSerial.serialWaitFor: Exception " + e.toString());
            result = false;
        }
        LOG.finest(result ? "Found" : "NOT found");
        return result;
    }

    /**
     * Sends a single byte over the serial device.
     * @param outByte the byte to send
     */
    public void send(int outByte) {
        LOG.finest("   ByMeSerial.send " + outByte);
        try {
            ioStream.getOutputStream().write(outByte);
        } catch (Exception e) {
            LOG.finest("ByMeSerial.send.byte: Exception " + e.toString());
        }
    }

    /**
     * Sends some bytes over the serial device.
     * @param blockSize the number of bytes to send
     * @param block the array of bytes to send
     */
    public void send(int blockSize, byte[] block) {
        try {
            // Only the first blockSize bytes of block are written. A blockSize greater than
            // block.length fails, and the failure is only logged.
            ioStream.getOutputStream().write(block, 0, blockSize);
        } catch (Exception e) {
            LOG.warning("ByMeSerial.send.byteArray: Exception " + e.toString());
        }
    }

    /**
     * Sends a String over the serial device.
     * @param message the String to send
     */
    public void send(String message) {
        LOG.finest("   send '" + message + "'");
        try {
            // The string is encoded with the platform default charset.
            ioStream.getOutputStream().write(message.getBytes());
        } catch (Exception e) {
            LOG.warning("ByMeSerial.send.String: Exception " + e.toString());
        }
    }

    /**
     * Returns the state of DSR signal.
     * @return true if the DSR is active, false if it is not active
     */
    public static boolean isDSR() {
        return ioStream.isDSR();
    }

    /**
     * Returns the state of DTR signal.
     * @return true if the DTR is active, false if it is not active
     */
    public static boolean isDTR() {
        return ioStream.isDTR();
    }

    /**
     * Changes the DTR state.
     * @param active true = the signal must be activated, false = the signal must be deactivated
     */
    public static void setDTR(boolean active) {
        ioStream.setDTR(active);
    }

    /**
     * Returns the state of CTS signal.
     * @return true if the CTS is active, false if it is not active
     */
    public static boolean isCTS() {
        return ioStream.isCTS();
    }

    /**
     * Returns the state of RTS signal.
     * @return true if the RTS is active, false if it is not active
     */
    public static boolean isRTS() {
        return ioStream.isRTS();
    }

    /**
     * Changes the RTS state.
     * @param active true = the signal must be activated, false = the signal must be deactivated
     */
    public static void setRTS(boolean active) {
        ioStream.setRTS(active);
    }
}
