package crs.etpro.etbase.sistemi;

import crs.etpro.etbase.sistemi.byme.ByMeSerial;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

/**
 * Implements both sides of an XModem transfer over a ByMeSerial link: send() pushes 1K blocks and
 * receive() reads 128-byte blocks. Only one transfer at a time is expected, because state, error
 * and block size are instance fields.
 */
public class XModem implements Runnable {

    protected static final Logger LOG = Logger.getLogger("etbaseLog");

    private static final boolean DEBUG_CODE = false;

    // Xmodem control
    private static final byte XMODEM_NAK = (byte) 0x15;                     // definizione costante: negative acknowledge
    private static final byte XMODEM_CRC = (byte) 0x43;                     // definizione costante: cyclic redundancy check
    private static final byte XMODEM_CAN = (byte) 0x18;                     // definizione costante: cancel
    private static final byte XMODEM_ACK = (byte) 0x06;                     // definizione costante: acknowledge
    private static final byte XMODEM_EOT = (byte) 0x04;                     // definizione costante: end of transfer
    private static final byte XMODEM_SOH = (byte) 0x01;                     // definizione costante: start of header (blocco da 128 byte)
    private static final byte XMODEM_STX = (byte) 0x02;                     // definizione costante: start of text (blocco da 1K)
    private static final byte XMODEM_PADCHAR = (byte) 0x1A;                 // definizione costante: carattere di riempimento
    // Timeouts and limits
    private static final int XMODEM_TRIES = 12;                             // definizione costante: numero di tentativi
    /**
     * The receiver asks for CRC mode this many times and then falls back to the additive checksum
     * by sending NAK.
     */
    private static final int XMODEM_CRC_TRIES = 2;                         // definizione costante: tentativi in modalita' crc prima di passare al checksum
    private static final int XMODEM_HEADER_TIMEOUT = 6000;                  // definizione costante: timeout header
    private static final int XMODEM_BODY_TIMEOUT = 10000;                   // definizione costante: timeout body
    private static final int XMODEM_MAX_BYTE_SEND_TIME = 2;                 // definizione costante: tempo massimo di invio di un byte

    private static final int XMODEM_DATA_SIZE = 128;                        // definizione costante: data size
    private static final int XMODEM_DATA_SIZE_1K = 1024;                    // definizione costante: data size, 1K

    /**
     * The sender always uses this size and announces it with STX. After each send() the block size
     * goes back to 128, which is the size receive() expects.
     */
    private static final int XMODEM_SEND_BLOCK_SIZE = 1024;                 // definizione costante: dimensione blocco invio, 1K

    // FState values
    private static final int XMODEM_STATE_IDLE = 0;                         // definizione costante: stato, dormiente
    private static final int XMODEM_STATE_SYNCRONIZING_RECEIVER = 1;        // definizione costante: stato, syncronizing receiver
    private static final int XMODEM_STATE_RECEIVING_CRC = 2;                // definizione costante: stato, ricezione crc
    private static final int XMODEM_STATE_RECEIVING_CHECKSUM = 3;           // definizione costante: stato, ricezione checksum
    private static final int XMODEM_STATE_RECEIVING = 4;                    // definizione costante: stato, ricezione
    private static final int XMODEM_STATE_SYNCRONIZING_SENDER_CRC = 5;      // definizione costante: stato, syncronizing sender crc
    private static final int XMODEM_STATE_SYNCRONIZING_SENDER_CHECKSUM = 6; // definizione costante: stato, syncronizing sender checksum
    private static final int XMODEM_STATE_SENDING = 7;                      // definizione costante: stato, invio
    private static final int XMODEM_STATE_SENDING_CRC = 8;                  // definizione costante: stato, sending crc
    private static final int XMODEM_STATE_SENDING_CHECKSUM = 9;             // definizione costante: stato, sending checksum
    private static final int XMODEM_STATE_ABORTING = 10;                    // definizione costante: stato, aborting
    // Error codes
    public static final int XMODEM_ERROR_NONE = 0;                          // definizione costante: nessun errore
    public static final int XMODEM_ERROR_SEND_ABORTED = 1;                  // definizione costante: codice errore, invio cancellato
    public static final int XMODEM_ERROR_BLOCK_NOT_CONFIRMED = 2;           // definizione costante: codice errore, blocco non confermato
    public static final int XMODEM_ERROR_TIMEOUT = 3;                       // definizione costante: codice errore, timeout
    public static final int XMODEM_ERROR_IOERROR = 4;                       // definizione costante: codice errore, io error
    public static final int XMODEM_ERROR_BAD_HEADER = 5;                    // definizione costante: codice errore, header danneggiato
    public static final int XMODEM_ERROR_CORRUPTED_BLOCK_NUMBER = 6;        // definizione costante: codice errore, block number errato
    public static final int XMODEM_ERROR_BAD_CHECKSUM_OR_CRC = 7;           // definizione costante: coduce errore, checksum o crc danneggiati
    public static final int XMODEM_ERROR_PACKET_OUT_OF_SEQUENCE = 8;        // definizione costante: codice errore, pacchetto out of sequence
    public static final int XMODEM_ERROR_RECEIVE_ABORTED = 9;               // definizione costante: codice errore, receive aborted
    public static final int XMODEM_ERROR_THREAD = 10;                       // definizione costante: codice errore, thread
    public static final int XMODEM_ERROR_TOO_MANY_ERRORS = 11;              // definizione costante: codice errore, too many errors
    public static final int XMODEM_ERROR_END_OF_FILE_NOT_CONFIRMED = 12;    // definizione costante: codice errore, end of file not confirmed

    // current FState of the module
    private int FState;
    // last transaction error code
    private int FLastError;

    private String FExceptErrorMessage; // Messaggio dell'ultima eccezione di I/O

    /**
     * receive() sizes its buffer from this value when it is called, so it reads 128-byte SOH
     * blocks unless a send is still in progress.
     */
    private int FBlockSize = XMODEM_DATA_SIZE; // Inizializza la dimensione del blocco a 128 di default

    private int transferredBytes = 0;
    private int feedbackBytes = 0;

    private JProgressBar progressBar = null;

    /**
     * Dump dei byte (in esadecimale) presi dal buffer
     *
     * @param title  - Titolo di testa dell'hex-dump
     * @param core   - Array di byte su cui effettuare l'hex-dump
     * @param offset - Indice di partenza dal quale effettuare l'hex-dump
     * @param size   - Numero di bytes del quale fare l'hex-dump (La parte restante, a partire da offset, non viene presa in considerazione)
     * @return result - Ritorna la stringa di valori esadecimali generati dalla trasformazione dei byte prelevati dalla variabile 'core'
     */

    private String hexDump(String title, byte[] core, int offset, int size) {
        // Each byte becomes two lowercase hex digits. For example, 0x0a prints as "0a " and 0xc3
        // as "c3 ".
        String result = title + " " + offset + ": ";        // intestazione
        for (int i = 0; i < size; i++) {
            if ((core[offset + i] & 0xff) < 16) {
                result = result + "0" + Integer.toHexString(core[offset + i] & 0xff) + " "; // aggiunge lo zero iniziale
            } else {
                result = result + Integer.toHexString(core[offset + i] & 0xff) + " "; // e così via fino a size byte
            }
        }
        return (result);
    }

    /**
     * Aggiornamento della barra di progresso, attraverso una variazione del suo valore (crescente ogni volta)
     *
     * @param size - La dimensione del buffer, da utilizzare nell'aggiornamento del valore numerico della progress bar
     */

    private void updateFeedback(int size) {
        // A zero or negative size is ignored, so a final catch-up call that has already overshot
        // the total leaves the bar unchanged.
        if (size > 0) {
            transferredBytes += size;  // azzerati da clearStatistics()
            feedbackBytes += size;

            // controllo della progress bar
            if (progressBar != null) {
                // The bar shows the running total since the last clearStatistics(), so it keeps
                // growing across transfers. feedbackBytes is reset at the start of each transfer.
                progressBar.setValue(transferredBytes);
            }

        }
    }

    /*
     * Restituisce la barra di progresso
     */

    public JProgressBar getProgressBar() {

        return (progressBar);
    }

    /*
     * Imposta la barra di progresso
     */

    public void setProgressBar(JProgressBar progressBar) {

        this.progressBar = progressBar;
    }

    /*
     * Costruttore della classe
     */

    public XModem(JProgressBar progressBar) {
        super();
        this.FLastError = XMODEM_ERROR_NONE;
        this.FState = XMODEM_STATE_IDLE;
        this.progressBar = progressBar;
    }

    /*
     * Non implementato
     */

    public void run() {
        // The class runs its transfers synchronously through send() and receive(). Running it as a
        // thread body always throws.
        throw new UnsupportedOperationException("Method run() not yet implemented.");

    }

    /*
     * Calcola il CRC-16 (polinomio 0x1021) dei primi BufferLen byte del buffer
     */

    private int computeCRC(byte[] Buffer, int BufferLen) {
        int crc;
        int i, j;

        crc = 0;
        j = 0;
        while (BufferLen-- > 0) {
            // The register holds the CRC in bits 8..23 and each new byte enters the low 8 bits.
            // After 8 shifts that byte has moved into the CRC window.
            crc = crc | ((int) Buffer[j++] & 0xff);
            for (i = 0; i < 8; i++) {
                crc <<= 1;
                // A bit reaching position 24 is the bit leaving the 16-bit CRC, so the polynomial
                // 0x1021, shifted up by 8, is xored in. Bits above 24 are never read, because the
                // final step shifts right by 8 and masks to 16 bits.
                if ((crc & 0x1000000) != 0) {
                    crc ^= 0x102100;
                }
            }
        }

        // Drops the 8 working bits and keeps the 16-bit CRC.
        crc = (crc >> 8) & 0xffff;

        return (crc);
    }

    /*
     * Azzera i contatori dei byte trasferiti
     */

    public void clearStatistics() {
        this.transferredBytes = 0;
        this.feedbackBytes = 0;
    }

    /*
     * Invio di una stringa tramite protocollo XModem
     */

    public void sendString(ByMeSerial serial, String userString) {

        ByteArrayInputStream inStream;

        try {
            inStream = new ByteArrayInputStream(userString.getBytes());
            // The size passed here only drives the final progress update, not the amount of data
            // sent.
            send(serial, inStream, userString.length());
            inStream.close();

            // Get an IOException when use inStream.close();
        } catch (IOException eio) {

            this.FLastError = XMODEM_ERROR_IOERROR;
            this.FExceptErrorMessage = eio.toString();

            LOG.finest("XModem debug: sendString IOException " + eio.toString());

        }
    }

    /*
     * Invia i dati dello stream tramite protocollo XModem
     */

    public void send(ByMeSerial serial, InputStream userData, long size) {

        int tries = 0;
        int blockNum;
        int i;
        int crc;
        int inChar = 0;
        int readBytes;
        boolean eof;
        boolean skipRead;

        LOG.finest("XModem debug: Send start");

        // Only the per-transfer counter is reset. The running total feeding the progress bar is
        // reset by clearStatistics().
        this.feedbackBytes = 0;
        this.FLastError = XMODEM_ERROR_NONE;
        this.FState = XMODEM_STATE_SYNCRONIZING_RECEIVER;
        this.FExceptErrorMessage = "";

        // The block size is forced to 1K for sending and restored to 128 before returning.
        this.FBlockSize = XMODEM_SEND_BLOCK_SIZE;

        // il buffer ha due byte in più rispetto al blocco, usati nel calcolo del CRC
        byte[] buffer = new byte[FBlockSize + 2];

        try {
            // Wait for receiver to be ready
            LOG.finest("XModem debug: waiting for receiver ready");

            // The receiver signals readiness with 'C' for CRC or NAK for checksum. The loop gives
            // up after XMODEM_TRIES reads, each waiting up to XMODEM_HEADER_TIMEOUT.
            while ((tries++ < XMODEM_TRIES) && (inChar != XMODEM_NAK) && (inChar != XMODEM_CRC) && (FState != XMODEM_STATE_ABORTING)) {

                // Ricezione carattere con controllo di timeout
                inChar = serial.receiveTimed(XMODEM_HEADER_TIMEOUT);
            }

            // Anything other than 'C', including a timeout or NAK, selects checksum mode.
            if (FState == XMODEM_STATE_ABORTING) {
                LOG.finest("XModem debug: abort requested while waiting for receiver");
            } else if (inChar == XMODEM_CRC) {
                FState = XMODEM_STATE_SENDING_CRC;
                LOG.finest("XModem debug: sending with CRC");
            } else {
                FState = XMODEM_STATE_SENDING_CHECKSUM;
                LOG.finest("XModem debug: sending with CHECKSUM");
            }

            // Sending file
            blockNum = 1;
            skipRead = false;
            readBytes = 0;
            eof = false;

            // verifica che il blocco sia stato ricevuto correttamente
            while ((tries < XMODEM_TRIES) && (!eof || skipRead) && (inChar != XMODEM_CAN) && (FState != XMODEM_STATE_ABORTING)) {
                // Read the next data block
                if (!skipRead) {
                    LOG.finest("XModem debug: reading from input stream");

                    // Riempimento del buffer
                    Arrays.fill(buffer, XMODEM_PADCHAR);

                    // Effettua la lettura dei byte in ingresso
                    readBytes = 0;
                    int got;
                    while ((readBytes < FBlockSize) && ((got = userData.read(buffer, readBytes, FBlockSize - readBytes)) > 0)) {
                        readBytes += got;
                    }

                    // Controlla l'eventuale necessità di riempimento a causa della dimensione del blocco maggiore della quantità di dati presenti nel buffer
                    eof = (readBytes < FBlockSize);

                    // Esce dal ciclo se non ci sono più dati da inviare
                    if (readBytes <= 0) {
                        // An empty stream leaves here with eof already true, so the transfer is
                        // only an EOT.
                        break;
                    }

                    // aggiorna l'avanzamento
                    updateFeedback(FBlockSize);

                    // Se raggiunge l'estremo del file
                    if (eof) {
                        LOG.finest("XModem debug: found end of input stream: want " + Integer.toString(FBlockSize) +
                                " bytes, got " + Integer.toString(readBytes));
                    }
                }

                if (FState == XMODEM_STATE_ABORTING) {
                    // On abort request cancel the transmission
                    serial.send(XMODEM_CAN);
                    FLastError = XMODEM_ERROR_SEND_ABORTED;
                    LOG.finest("XModem debug: got a receiver abort request");
                    break;
                }

                // azzera il checksum
                crc = 0;

                // Send the block to the receiver
                LOG.finest("XModem debug: sending block " + Integer.toString(blockNum));

                if (FBlockSize == XMODEM_SEND_BLOCK_SIZE) {
                    serial.send(XMODEM_STX);
                } else {
                    serial.send(XMODEM_SOH);
                }
                serial.send(blockNum);
                // The receiver checks this complement against the block number, masking it to 8
                // bits.
                serial.send(~blockNum);

                // Computing checksum
                for (i = 0; i < FBlockSize; i++) {
                    // Bytes are added as signed values. Once the sum is masked to 8 bits, the
                    // result equals the unsigned sum mod 256. For example, 0xFF adds -1, which
                    // gives the same low byte as adding 255.
                    crc += buffer[i];
                }

                // Send data block
                serial.send(FBlockSize, buffer);

                // Send CRC
                if (FState == XMODEM_STATE_SENDING_CHECKSUM) {
                    // Sending checksum
                    crc = crc & 0xff;
                    LOG.finest("XModem debug: sending CHECKSUM " + Integer.toHexString(crc));
                    serial.send(crc);
                } else {
                    // Sending CRC
                    // Clear the two trailing bytes
                    buffer[FBlockSize] = 0;
                    buffer[FBlockSize + 1] = 0;
                    // Calculate CRC
                    crc = computeCRC(buffer, FBlockSize + 2);
                    LOG.finest("XModem debug: sending CRC " + Integer.toHexString(crc));
                    // The CRC goes out high byte first, then low byte.
                    serial.send(crc >> 8);
                    serial.send(crc);
                }

                LOG.finest("XModem debug: waiting receiver answer");

                // Until an ACK arrives the same buffer is resent without reading the stream again,
                // and the block number stays the same.
                skipRead = true;
                inChar = serial.receiveTimed(XMODEM_BODY_TIMEOUT);
                LOG.finest("XModem debug: receiver answer is " + Integer.toHexString(inChar));

                if (inChar == XMODEM_ACK) {
                    LOG.finest("XModem debug: block confirmed");
                    // Block numbers wrap to 8 bits, so block 255 is followed by 0.
                    blockNum = (blockNum + 1) & 0xFF;
                    // Each confirmed block restores the full retry budget, so XMODEM_TRIES limits
                    // consecutive failures only.
                    tries = 0;
                    skipRead = false;
                } else {
                    tries++;
                }

                if (inChar == XMODEM_NAK) {
                    LOG.finest("XModem debug: block NOT confirmed, retrasmitting");
                    FLastError = XMODEM_ERROR_BLOCK_NOT_CONFIRMED;
                }

                // A negative value from receiveTimed is a timeout. It is retried like a NAK.
                if (inChar < 0) {
                    LOG.finest("XModem debug: timeout waiting for answer, retrasmitting");
                    FLastError = XMODEM_ERROR_TIMEOUT;
                }

            } // ciclo timeout errori su invio dei blocchi

            if (eof && !skipRead) {
                // Send end of transmission
                i = 0;
                inChar = 0;

                // EOT is sent at most 10 times and each send waits for an ACK.
                while ((inChar != XMODEM_ACK) && (i++ < 10) && (FState != XMODEM_STATE_ABORTING)) {

                    LOG.finest("XModem debug: sending end-of-stream, try " + Integer.toHexString(i));

                    serial.send(XMODEM_EOT);

                    // Waiting for receiver ack
                    LOG.finest("XModem debug: waiting for end-of-stream ack");

                    inChar = serial.receiveTimed(XMODEM_BODY_TIMEOUT);

                    LOG.finest("XModem debug: waiting for EOT ack results in " + Integer.toHexString(inChar));
                }

                // Did it after ten tries?
                if (inChar != XMODEM_ACK) {
                    LOG.finest("XModem debug: no answer to EOT");
                    FLastError = XMODEM_ERROR_END_OF_FILE_NOT_CONFIRMED;
                } else {
                    FLastError = XMODEM_ERROR_NONE;
                }

            } else {
                // Any exit from the block loop without reaching end of data is reported as a
                // timeout. This includes running out of tries, a CAN from the receiver, or an
                // abort, and it overwrites any earlier error code.
                FLastError = XMODEM_ERROR_TIMEOUT;
            }

            // Completa l'avanzamento fino alla dimensione totale dei dati
            updateFeedback((int) (size - feedbackBytes));

        } catch (IOException eio) {

            this.FLastError = XMODEM_ERROR_IOERROR;
            this.FExceptErrorMessage = eio.toString();

            LOG.finest("XModem debug: send IOException " + eio.toString());
        }

        // Set default values for variables
        this.FBlockSize = XMODEM_DATA_SIZE;

        this.FState = XMODEM_STATE_IDLE;

        LOG.finest("XModem debug: send done with result " + this.getErrorMessage(FLastError));
    }

    /*
     * Effettua la ricezione di una stringa tramite protocollo XModem
     */

    public String receiveString(ByMeSerial serial) {
        String Result = "";
        ByteArrayOutputStream outStream;

        try {
            outStream = new ByteArrayOutputStream();
            receive(serial, outStream);
            // The buffer is decoded with the platform charset and includes the 0x1A padding of the
            // last block.
            Result = outStream.toString();
            outStream.close();
        } catch (IOException eio) {
            this.FLastError = XMODEM_ERROR_IOERROR;
            this.FExceptErrorMessage = eio.toString();
            Result = "";
            LOG.finest("XModem debug: receiveString IOException " + eio.toString());
        }

        return (Result);
    }

    /*
     * Riceve dati tramite protocollo XModem e li scrive nello stream
     */

    public void receive(ByMeSerial serial, OutputStream userData) {

        int tries = 0;
        int blockNum;
        int inSOH = 0;
        int inBlockNum;
        int inCRC;
        int inNotBlockNum;
        int inChar;
        int crc;
        int i;
        boolean firstBlock;

        // setta dimensione reale buffer
        byte[] buffer = new byte[this.FBlockSize + 2];

        LOG.finest("XModem debug: Receive start");

        this.feedbackBytes = 0;
        this.FLastError = XMODEM_ERROR_NONE;
        this.FState = XMODEM_STATE_SYNCRONIZING_SENDER_CRC;
        this.FExceptErrorMessage = "";

        try {
            // Stale bytes are discarded so the first header byte read belongs to this transfer.
            serial.flushInput();

            // Get data from sender
            tries = 0;
            inSOH = 0;

            firstBlock = true;

            // sincronizzazione con il trasmettitore
            while ((tries++ < XMODEM_TRIES) && (inSOH != XMODEM_SOH) && (this.FState != XMODEM_STATE_ABORTING)) {
                LOG.finest("XModem debug: receive try " + Integer.toString(tries));

                // tries has already been incremented, so the third and later attempts ask for
                // checksum mode.
                if (tries > XMODEM_CRC_TRIES) {
                    FState = XMODEM_STATE_SYNCRONIZING_SENDER_CHECKSUM;
                }

                if (FState == XMODEM_STATE_SYNCRONIZING_SENDER_CHECKSUM) {
                    // Send receiver ready
                    LOG.finest("XModem debug: sending receiver ready for checksum");
                    // Send the NAK
                    serial.send(XMODEM_NAK);
                } else {
                    // Send receiver ready
                    LOG.finest("XModem debug: sending receiver ready for CRC");
                    // Send the CRC
                    serial.send(XMODEM_CRC);
                }

                // Waiting for sender to send file
                LOG.finest("XModem debug: waiting for an answer");

                inSOH = serial.receiveTimed(XMODEM_HEADER_TIMEOUT);

                LOG.finest("XModem debug: got " + Integer.toString(inSOH));

                if (inSOH < 0 || inSOH != XMODEM_SOH) {
                    // After a miss the receiver waits a full header timeout before asking again.
                    ByMeSerial.sleep(XMODEM_HEADER_TIMEOUT); // attende prima di riprovare
                }
            } // ciclo controllo integrità header

            // Check for CRC receiver ready
            if (FState == XMODEM_STATE_ABORTING) {
                LOG.finest("XModem debug: user abort request");
                FLastError = XMODEM_ERROR_RECEIVE_ABORTED;
            } else if (FState == XMODEM_STATE_SYNCRONIZING_SENDER_CHECKSUM) {
                LOG.finest("XModem debug: receiver ready for checksum");
                FState = XMODEM_STATE_RECEIVING_CHECKSUM;
            } else {
                LOG.finest("XModem debug: receiver ready for CRC");
                FState = XMODEM_STATE_RECEIVING_CRC;
            }

            // Loop to get blocks
            blockNum = 0;
            inBlockNum = 0;
            inNotBlockNum = 0;

            while ((tries < XMODEM_TRIES) && (FState != XMODEM_STATE_ABORTING)) {

                // A failed sync or a timeout on a previous header is answered with NAK before
                // listening again.
                if (inSOH < 0) {
                    // Send NAK if wrong header
                    LOG.finest("XModem debug: timeout waiting for SOH, sending NAK");
                    tries++;
                    serial.send(XMODEM_NAK);
                }

                // The header of the first block was already consumed by the sync loop, so reading
                // starts at the block number.
                if (!firstBlock) {
                    // Attende l'intestazione del blocco successivo (SOH/EOT/CAN)
                    inSOH = serial.receiveTimed(XMODEM_HEADER_TIMEOUT);

                    // A header timeout skips the rest of this pass. The next pass sends a NAK
                    // because inSOH is still negative.
                    if (inSOH < 0) {
                        LOG.finest("XModem debug: timeout waiting for SOH(1), looping");
                        continue;
                    }

                    if (inSOH == XMODEM_EOT) {
                        LOG.finest("XModem debug: got EOT, sending ACK");
                        serial.send(XMODEM_ACK);
                        break;
                    }

                    if (inSOH == XMODEM_CAN) {
                        LOG.finest("XModem debug: sender wants to abort");
                        break;
                    }
                }

                firstBlock = false;

                // numero del blocco e suo complemento
                inBlockNum = serial.receiveTimed(XMODEM_BODY_TIMEOUT);
                inNotBlockNum = serial.receiveTimed(XMODEM_BODY_TIMEOUT);

                LOG.finest("XModem debug: receiving block " + Integer.toString(inBlockNum) + "," +
                        Integer.toString(inNotBlockNum));

                // Get block and calculate checksum
                inChar = 0;
                inCRC = 0;
                crc = 0;

                // Stops at the first timeout. Because buffer[i] is stored before the check, a
                // partial block is dropped without a NAK.
                for (i = 0; i < FBlockSize && inChar >= 0; i++) {
                    inChar = serial.receiveTimed(XMODEM_BODY_TIMEOUT);
                    buffer[i] = (byte) inChar;
                    // This is the same signed byte sum as the sender uses, masked to 8 bits below
                    // in checksum mode.
                    crc += buffer[i];
                }

                if (inChar < 0) {
                    continue;
                }

                inChar = serial.receiveTimed(XMODEM_BODY_TIMEOUT);
                // In checksum mode this single byte is the whole check value.
                inCRC = inChar & 0xFF;

                if (FState == XMODEM_STATE_RECEIVING_CRC) {
                    // CRC mode
                    inCRC = (inChar & 0xFF) << 8;
                    inChar = serial.receiveTimed(XMODEM_BODY_TIMEOUT);
                    inCRC = inCRC + (inChar & 0xFF);
                    // calculate checksum
                    buffer[FBlockSize] = 0;
                    buffer[FBlockSize + 1] = 0;
                    crc = computeCRC(buffer, FBlockSize + 2);
                    LOG.finest("XModem debug: got CRC " + Integer.toHexString(inCRC) + " expecting " + Integer.toHexString(crc));
                } else {
                    // checksum mode
                    crc = crc & 0xff;
                    LOG.finest("XModem debug: got checksum " + Integer.toHexString(inCRC) + " expecting " + Integer.toHexString(crc));
                }

                if (inChar < 0) {
                    continue;
                }

                // Checks are ordered: header, block number complement, check value, then sequence.
                // Only the sequence error aborts; the others NAK and count a try.
                if (inSOH != XMODEM_SOH) {

                    FLastError = XMODEM_ERROR_BAD_HEADER;
                    tries++;

                    LOG.finest("XModem debug: bad SOH, sending NAK");
                    serial.send(XMODEM_NAK);

                } else if (inBlockNum != ((~inNotBlockNum) & 0xff)) {

                    FLastError = XMODEM_ERROR_CORRUPTED_BLOCK_NUMBER;
                    tries++;

                    LOG.finest("XModem debug: block number mismatch, sending NAK");
                    serial.send(XMODEM_NAK);

                    // errore dati corrotti
                } else if (crc != inCRC) {

                    FLastError = XMODEM_ERROR_BAD_CHECKSUM_OR_CRC;
                    tries++;

                    LOG.finest("XModem debug: checksum/crc mismatch, sending NAK");
                    // Dump buffer
                    LOG.finest(hexDump("XModem buffer ", buffer, 0, FBlockSize + 2));
                    serial.send(XMODEM_NAK);

                } else if ((inBlockNum != ((blockNum + 1) & 0xff)) && (blockNum != inBlockNum)) {

                    LOG.finest("XModem debug: block number out of sequence: got " + Integer.toString(inBlockNum) +
                            " expeting " + Integer.toString(blockNum) + ", aborting");
                    FLastError = XMODEM_ERROR_PACKET_OUT_OF_SEQUENCE;
                    tries++;
                    serial.send(XMODEM_CAN);
                    break;

                } else {

                    // se tutto è corretto scrive il blocco, a meno che non sia la ripetizione del precedente
                    if (blockNum != inBlockNum) {

                        LOG.finest("XModem debug: sending block to user");
                        userData.write(buffer, 0, FBlockSize);
                        updateFeedback(FBlockSize);
                    }

                    blockNum = inBlockNum;
                    inSOH = 0;
                    inBlockNum = 0;
                    inNotBlockNum = 0;
                    // A good block restores the full retry budget.
                    tries = 0;

                    // An abort requested during this block is handled only after the block is
                    // written and before it is acknowledged.
                    if (FState == XMODEM_STATE_ABORTING) {

                        LOG.finest("XModem debug: user abort request");
                        FLastError = XMODEM_ERROR_RECEIVE_ABORTED;
                        serial.send(XMODEM_CAN);
                        break;

                    } else {

                        LOG.finest("XModem debug: acknowledging block");
                        serial.send(XMODEM_ACK);
                    }
                }
            }

            // This overrides the last specific error once the retry budget is spent, including
            // when sync never found a header.
            if (tries >= XMODEM_TRIES) {
                FLastError = XMODEM_ERROR_TOO_MANY_ERRORS;
            }

        } catch (IOException eio) {

            FLastError = XMODEM_ERROR_IOERROR;
            FExceptErrorMessage = eio.toString();
            LOG.finest("XModem debug: send IOException " + eio.toString());
        }

        // State is always back to idle when the method returns, so a later abort() only affects
        // the next transfer's loops if it is called during that transfer.
        FState = XMODEM_STATE_IDLE;

        LOG.finest("XModem debug: receive done with result " + this.getErrorMessage(FLastError));
    }

    /**
     * Richiede l'interruzione del trasferimento in corso
     */

    public void abort() {

        LOG.finest("XModem debug: user abort request");

        // The send and receive loops check this state between steps. The transfer stops at its
        // next check, not at once.
        FState = XMODEM_STATE_ABORTING;
    }

    /*
     * Metodo che prende lo stato del modulo di esecuzione
     */

    public int getState() {

        return FState;
    }

    /*
     * Metodo che prende l'ultimo codice di errore
     */

    public int getLastError() {

        return FLastError;
    }

    public String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case (XMODEM_ERROR_NONE):
                return ("No error");
            case (XMODEM_ERROR_SEND_ABORTED):
                return ("Send aborted");
            case (XMODEM_ERROR_BLOCK_NOT_CONFIRMED):
                return ("Error sending block");
            case (XMODEM_ERROR_TIMEOUT):
                return ("Send timeout");
            case (XMODEM_ERROR_IOERROR):
                // The text of the most recent IOException is appended, even if that exception came
                // from an earlier transfer.
                return ("IO error:" + FExceptErrorMessage);
            case (XMODEM_ERROR_BAD_HEADER):
                return ("Bad packet header");
            case (XMODEM_ERROR_CORRUPTED_BLOCK_NUMBER):
                return ("Block number mismatch");
            case (XMODEM_ERROR_BAD_CHECKSUM_OR_CRC):
                return ("Checksum or CRC error");
            case (XMODEM_ERROR_PACKET_OUT_OF_SEQUENCE):
                return ("Packet out of sequence");
            case (XMODEM_ERROR_RECEIVE_ABORTED):
                return ("Receive aborted");
            case (XMODEM_ERROR_THREAD):
                return ("Thread error: " + FExceptErrorMessage);
            case (XMODEM_ERROR_TOO_MANY_ERRORS):
                return ("Too many errors");
            case (XMODEM_ERROR_END_OF_FILE_NOT_CONFIRMED):
                return ("End-of-file not confirmed by receiver");
            default:
                return ("Unknown error code: " + Integer.toString(errorCode));
        }
    }
}
