package crs.etpro.etbase.sistemi;

import crs.etpro.etbase.sistemi.byme.ByMeSerial;

import java.io.IOException;
import java.util.logging.Logger;

public class PhilipsISP {

	protected static final Logger LOG = Logger.getLogger("etbaseLog");
	
	private static final boolean DEBUG_CODE					= false;
	
	// Terminatore di linea usato nella comunicazione con il PC monitor.
	private final String LINE_SEPARATOR						= "\r\n";
	
	// Ultimo comando inviato al PC monitor.
	private String lastCommand;

	// Ultima risposta ricevuta dal PC monitor.
	private String lastResponse;
	
	// Ultimo stato (numerico) ritornato dal PC monitor.
	private int lastStatus = PhilipsISP.CMD_SUCCESS;
	
	// Ritorna una stringa che visualizza in esadecimale un arry di byte.
	private String hexDump(String title, byte b[], int offset, int count)
	{
		// With count 0 the range prints as offset..offset-1, for example "[4..3]=".
		String message  = title + "[" + offset + ".." + (offset + count - 1) + "]=";
		
		for (int i = 0; i < count; i++) {
			// Indexes past the end of the array print as "?? " instead of throwing, so a count
			// larger than the data can still be logged.
			if (offset + i < b.length)
				if ((b[offset + i] & 0xff) < 0x10)
					message += "0" + Integer.toHexString(b[offset + i] & 0xff) + " ";
				else
					message += Integer.toHexString(b[offset + i] & 0xff) + " ";
			else 
				message += "?? ";
		}

		return message;
	}
	
	// Assegna ByMeSerial al protocollo ISP
	private ByMeSerial serial = null;
	
	// =========================================
	// Costanti relative alla modalita' di reset
	// =========================================
	
	private static final boolean	USING_VIMAR_INTERFACE	= true;
	
	// Forza il codice Philips in ROM (si rende attivo l'interrupt mode).
	private void bootWithPhilipsCode() {
		LOG.finest("PhilipsISP.bootWithPhilipsCode");
		
		// With USING_VIMAR_INTERFACE true, DTR high selects the boot code and RTS high asserts
		// reset; the line levels are the inverse of those used without that interface.
		serial.setDTR(USING_VIMAR_INTERFACE ? true : false);
	}

	// Forza l'esecuzione del software residente in memoria (non si rende
	// attivo l'interrupt mode)
	public void bootWithUserCode() {
		LOG.finest("PhilipsISP.bootWithUserCode");
		
		// Always the opposite DTR level of bootWithPhilipsCode, so the pair stays consistent if
		// USING_VIMAR_INTERFACE is changed.
		serial.setDTR(USING_VIMAR_INTERFACE ? false : true);
	}
	
	// Questo metodo effettua l'assert del reset.
	private void resetAssert(){
		LOG.finest("PhilipsISP.resetAssert");
		serial.setRTS(USING_VIMAR_INTERFACE ? true : false);
	}
	
	// Questo metodo rilascia il reset.
	private void resetRelease(){
		LOG.finest("PhilipsISP.resetRelease");
		serial.setRTS(USING_VIMAR_INTERFACE ? false : true);
	}
	
	// ============================================================
	//				Costanti di comunicazione
	// ============================================================

	// Frequenza del quarzo inviata al PC monitor in fase di sincronizzazione.
	public static final int		CRYSTAL_FREQUENCY				= 12000;

	// Tempo di attesa della sequenza di reset.
	public static final int		RESET_MINIMUM_TIME				= 500;	// Tempo di attesa dopo l'assert di reset (ms).


	// Tempo di attesa di una risposta dal PC monitor.
	public static final int		ISP_RESPONSE_TIMEOUT			= 5000;	// [mS]
	
	// Timeout di sincronizzazione.
	public static final int		ISP_SYNCHRONIZATION_TIMEOUT		= 2;	// [secondi]
	// Numero massimo di tentativi di sincronizzazione.
	public static final int		MAX_SYNCHRONIZATION_RETRIES		= 5;	
	
	// Definizione delle condizioni di errore della comunicazione
	// con il PC monitor.
	public static final int		NO_ANSWER						= -1;
	public static final int		BAD_ANSWER_TO_CHECKSUM			= -2;
	public static final int		NOT_AN_UUENCODED_LINE			= -3;
	public static final int		FEEDBACK_LINE_MISMATCH			= -4;
	
	// ============================================================
	//				Codici di errore dei comandi
	// ============================================================

	// I seguenti codici sono ritornati dal PC monitor per segnalare
	// lo stato di una richiesta effettuata. Codici diversi da CMD_SUCCESS
	// (0x00) indicano il verificarsi di problemi (non necessariamente
	// errori).
	public static final int		CMD_SUCCESS							= 0;	// Comando eseguito con successo
	public static final int		INVALID_COMMAND 					= 1;	// Comando invalido
	public static final int		SRC_ADDR_ERROR						= 2;	// Errore indirizzo sorgente
	public static final int		DST_ADDR_ERROR						= 3;	// Errore indirizzo destinazione
	public static final int		SRC_ADDR_NOT_MAPPED					= 4;	// Indirizzo sorgente non mappato
	public static final int		DST_ADDR_NOT_MAPPED					= 5;	// Indirizzo destinazione non mappato
	public static final int		COUNT_ERROR							= 6;	// Errore nel numero di byte
	public static final int		INVALID_SECTOR						= 7;	// Settore inesistente
	public static final int		SECTOR_NOT_BLANK					= 8;	// Settore non vuoto
	public static final int		SECTOR_NOT_PREPARED_FOR_WRITE_OPERATION = 9;// Settore non preparato per operazione di scrittura
	public static final int		COMPARE_ERROR						= 10;	// Errore in compare
	public static final int		BUSY								= 11;	// Flash in operazione
	public static final int		PARAM_ERROR							= 12;	// Parametro non valido
	public static final int		ADDR_ERROR							= 13;	// Errore di indirizzo
	public static final int		ADDR_NOT_MAPPED						= 14;	// Indirizzo non mappato
	public static final int		CMD_LOCKED							= 15;	// Comando bloccato (non eseguito unlock)
	public static final int		INVALID_CODE						= 16;	// Codice di sblocco invalido
	public static final int		INVALID_BAUD_RATE					= 17;	// Baud rate invalido
	static final int	INVALID_STOP_BIT					= 18;	// Bit di stop invalido
	public static final int		CODE_READ_PROTECTION_ENABLED		= 19;	// Protezione in lettura del codice attivata


														        
	// ============================================================
	//				Costanti dimensionali
	// ============================================================

	// La seguente costante definisce il massimo numero di byte che
	// possono essere memorizzati nella flash.
	public static final int		MAX_PROGRAMMABLE_BYTES				= 8 * 1024; // 8KB
	
	// Per la comunicazione con il PC monitor, vengono usate le
	// procedure uuencode() e uudecode(). La seguente costante definisce
	// il massimo numero di byte che possono essere uuencodati in
	// una singola riga di comunicazione.
	private static final int	UUENCODE_MAX_BYTES_PER_LINE			= 45; // [Bytes]

	// La seguente costante definisce il numero massimo di linee che
	// possono essere consecutivamente trasmesse prima che sia necessaria
	// una verifica (checksum) del blocco di linee trasmesse.
	private static final int	UUENCODE_MAX_RUN_LINES				= 20;

	// ============================================================
	//				Opzioni di echo
	// ============================================================

	// Le seguenti costanti definiscono il protocollo di echo dei
	// comandi spediti all'ISP monitor.
	public static boolean		ECHO_OFF							= false;
	public static boolean		ECHO_ON								= true;
	
	// ============================================================
	//				Opzioni di arm/thumb
	// ============================================================

	// Le seguenti costanti definiscono le modalita' di esecuzione
	// arm/thumb.
	public static boolean		ARM_MODE							= false;
	public static boolean		THUMB_MODE							= true;

	// ====================================================
	//				Costruttori e distruttori
	// ====================================================	
	
	// Costruttore.
	public PhilipsISP() throws Exception {
		
		// Di default, apre la comunicazione seriale.
		this(true);
	}
			
	public PhilipsISP(boolean openSerial) throws Exception {
		LOG.finest("PhilipsISP");
	
		if (openSerial) {			
			// Inizializza comunicazione seriale.
			serial = new ByMeSerial();
			serial.openComunication();
		}
		
		// Inizializza campi comunicazione.
		lastCommand = lastResponse = new String("");
  	}

	// ====================================================
	//				Metodi pubblici
	// ====================================================

	// Effettua la sincronizzazione con l'ISP monitor. Ritorna 'true'
	// se la sincronizzazione e' riuscita, altrimenti 'false'.
	public boolean reset() throws PhilipsISPException {
		boolean isSynchronized = false;
		
		// Sequenza di reset per entrare in ISP mode:
		//	-Forza la modalita' di reset a ISP mode
		//	-Assert reset
		//	-Attendi RESET_MINIMUM_TIME
		//	-Ripristina il reset
		//	-Attendi RESET_MINIMUM_TIME
		//
		// La sequenza e' tentata fino a MAX_SYNCHRONIZATION_RETRIES + 1 volte,
		// in caso di insuccesso.
		
		// Attempt to synchronize for N times.
		int i;
		// Runs MAX_SYNCHRONIZATION_RETRIES + 1 times at most (i goes from 5 down to 0), so up to 6
		// full reset cycles; the loop also stops as soon as the third handshake step succeeds.
		for (i = MAX_SYNCHRONIZATION_RETRIES; !isSynchronized && (i >= 0); i --) {
			LOG.finest("PhilipsISP.reset: synchronizing...");
			bootWithPhilipsCode();
			resetAssert();			
			serial.sleep(RESET_MINIMUM_TIME);
			resetRelease();
			serial.sleep(RESET_MINIMUM_TIME);
			
			// Input is flushed before sending '?' so bytes left over from the reset or from an
			// earlier attempt cannot be mistaken for the "Synchronized" reply.
			serial.flushInput();
			serial.send("?");
			// Handshake order is fixed: '?', reply "Synchronized", echo it back, wait OK, send the
			// crystal frequency, wait OK. A timeout at any step falls through to the next reset
			// cycle.
			if (serial.waitFor("Synchronized\r\n", ISP_SYNCHRONIZATION_TIMEOUT)) {
				sendCommand("Synchronized");
				if (serial.waitFor("OK\r\n", ISP_SYNCHRONIZATION_TIMEOUT)) {
					sendCommand(Integer.toString(CRYSTAL_FREQUENCY));
					isSynchronized = serial.waitFor("OK\r\n", ISP_SYNCHRONIZATION_TIMEOUT);
				}
			}
		}
		
		LOG.finest("PhilipsISP.reset: --> " + isSynchronized);
		
		return isSynchronized;
	}
	
	// Cambia la modalita' di reset a USER, e attiva resetta la CPU
	// in modo che parta subito il software nella flash.
	public void reboot() throws PhilipsISPException {
		LOG.finest("PhilipsISP.reboot");
		bootWithUserCode();		
		resetAssert();			
		serial.sleep(RESET_MINIMUM_TIME);
		resetRelease();
		serial.sleep(RESET_MINIMUM_TIME);
	}
		
	// Sblocca I/O e comandi.
	public void unlock() throws PhilipsISPException, IOException {
		int status;
		
		// Send unlock command.
		if ((status = sendCommandAndWait("U " + "23130", 1)) != CMD_SUCCESS)
			throw new PhilipsISPException(status + " PhilipsISP.unlock exception");
	}

	// Imposta baud rate e numero di bit di stop.
	public void setBaudRate(int baud, int stopBits) throws PhilipsISPException, IOException {
		int status;
		
		if ((status = sendCommandAndWait("B " + baud + " " + stopBits, 1)) != CMD_SUCCESS)
			throw new PhilipsISPException(status + " PhilipsISP.setBaudRate exception");
	}

	// Questo metodo abilita/disabilita il protocollo di echo.
	public void echo(boolean onOff) throws PhilipsISPException, IOException {
		int status;
		
		if ((status = sendCommandAndWait("A " + (onOff ? "1" : "0"), 1)) != CMD_SUCCESS)
			throw new PhilipsISPException(status + " PhilipsISP.echo exception");
	}
	
	// Questo metodo scrive un array di byte b nella RAM a partire dall'indirizzo
	// address.
	public void writeToRam(long address, byte b[]) throws PhilipsISPException, IOException {
		int status;
		
		// The data lines are sent only after the monitor has accepted the W command; b.length
		// tells the monitor how many bytes to expect.
		if ((status = sendCommandAndWait("W " + address + " " + b.length, 1)) == CMD_SUCCESS) {
			if ((status = sendData(address, b)) != CMD_SUCCESS)
				throw new PhilipsISPException(status + " PhilipsISP.writeToRam.sendData exception");
		}		
		else
			throw new PhilipsISPException(status + " PhilipsISP.writeToRam exception");
	}
	
	// Questo metodo legge un array di (count) byte dalla RAM ad un indirizzo.
	public byte[] readFromRam(long address, int count) throws PhilipsISPException, IOException {
		int status;
		
		// The R command must report success before any data line is read, and the returned array
		// always holds exactly count bytes.
		if ((status = sendCommandAndWait("R " + address + " " + count, 1)) == CMD_SUCCESS) {			
			// Assegna l'array per la ricezione dei dati dal PC monitor.
			byte b[] = new byte[count];
			
			// Read buffer.
			if ((status = receiveData(address, b)) != CMD_SUCCESS)
				throw new PhilipsISPException(status + " PhilipsISP.readFromRam.receiveData exception");
			
			return b;
		}
		else
			throw new PhilipsISPException(status + " PhilipsISP.readFromRam exception");
	}

	// Prepara i settori indicati per un'operazione di scrittura.
	public void prepareSectorsForWrite(int startSector, int endSector) throws PhilipsISPException, IOException {
		int status;
		
		if ((status = sendCommandAndWait("P " + startSector + " " + endSector, 1)) != CMD_SUCCESS)
			throw new PhilipsISPException(status + " PhilipsISP.prepareSectorsForWrite exception");
	}
	
	// Copia un blocco di memoria da un indirizzo di RAM ad un indirizzo di flash.
	public void copyRamToFlash(long ramAddress, long flashAddress, int count) throws PhilipsISPException, IOException {
		int status;
		
		// The monitor takes the flash address first and the RAM address second, which is the
		// reverse of this method's parameter order.
		if ((status = sendCommandAndWait("C " + flashAddress + " " + ramAddress + " " + count, 1)) != CMD_SUCCESS)
			throw new PhilipsISPException(status + " PhilipsISP.copyRamToFlash exception");
	}
	
	// Fa eseguire un programma ad un indirizzo della RAM o della ROM.
	// L'esecuzione puo' avvenire in modalita' ARM o THUMB, dipendentemente
	// dal valore del flag passato.
	public void go(long address, boolean thumbMode) throws PhilipsISPException, IOException {
		int status;
		
		if ((status = sendCommandAndWait("G " + address + " " + (thumbMode ? "T" : "A"), 1)) != CMD_SUCCESS)
			throw new PhilipsISPException(status + " PhilipsISP.go exception");
	}
	
	// Erases a number of sectors in the flash memory.
	public void eraseSectors(int startSector, int endSector) throws PhilipsISPException, IOException {
		int status;
		
		if ((status = sendCommandAndWait("E " + startSector + " " + endSector, 1)) != CMD_SUCCESS)
			throw new PhilipsISPException(status + " PhilipsISP.eraseSectors exception");
	}

	// Controlla se i settori di memoria sono vuoti oppure no. Se vuoti,
	// ritorna True, altrimenti False.
	public boolean blankCheckSectors(int startSector, int endSector) throws PhilipsISPException, IOException {
		int status;
		
		// SECTOR_NOT_BLANK is a normal "false" result here, not an error; only other non-zero
		// codes throw. Up to three reply lines are awaited.
		if ((status = sendCommandAndWait("I " + startSector + " " + endSector, 3)) != CMD_SUCCESS && status != SECTOR_NOT_BLANK)
			throw new PhilipsISPException(status + " PhilipsISP.blankCheckSectors exception");
		else
			return status == CMD_SUCCESS;
	}

	// Ritorna l'identificativo del componente.
	public String readPartID() throws PhilipsISPException, IOException {
		int partID[];
		
		// Invia comando.
		sendCommand("J");
		
		// Wait for response.
		partID = waitResponse(2, ISP_RESPONSE_TIMEOUT);
		
		if (lastStatus != CMD_SUCCESS)
			throw new PhilipsISPException(lastStatus + " PhilipsISP.readBootCodeVersion exception");
		
		// Return reply.
		return Integer.toString(partID[1]);
    }	

	// Ritorna il valore di versione della routine di boot residente in ROM.
	public String readBootCodeVersion() throws PhilipsISPException, IOException {
		int bootVersion[];
		
		// Invia comando.
		sendCommand("K");
		
		// Wait for response.
		bootVersion = waitResponse(3, ISP_RESPONSE_TIMEOUT);
		
		if (lastStatus != CMD_SUCCESS)
			throw new PhilipsISPException(lastStatus + " PhilipsISP.readBootCodeVersion exception");
		
		// Return reply.
		return Integer.toString(bootVersion[2]) + "." + Integer.toString(bootVersion[1]);
	}	
	
	// Questo metodo compara due aree di memoria. Ritorna 'true' se i dati
	// in memoria corrispondono.
	public boolean compare(long startAddress, long destinationAddress, int count) throws PhilipsISPException, IOException {
		int status;
		
		// COMPARE_ERROR means the areas differ and is returned as false instead of being thrown.
		if ((status = sendCommandAndWait("M " + startAddress + " " + destinationAddress + " " + count, 2)) != CMD_SUCCESS && status != COMPARE_ERROR)
			throw new PhilipsISPException(status + " PhilipsISP.compare exception");
		else
			return status == CMD_SUCCESS;
	}

	// ====================================================
	//				Metodi privati
	// ====================================================

	// Sends a command to the target. The string CRLF is automatically
	// sent as the command terminator.
	private void sendCommand(String command) {
		boolean confirmed = false;
		
		lastCommand = command;
		serial.send(command + LINE_SEPARATOR);
		// The monitor echoes each command. A missing echo is only logged and never treated as a
		// failure, so the status read afterwards decides the outcome.
		confirmed = serial.waitFor(command + LINE_SEPARATOR, ISP_SYNCHRONIZATION_TIMEOUT);
		LOG.finest("PhilipsISP.sendCommad: '" + command + "'" + (confirmed ? " confirmed" : " NOT confirmed"));
	}
	
	// Waits for a response from the target.
	private int[] waitResponse(int expectedResponses, int millisecondsTimeout) throws IOException {
		int i, inByte;
		long timeout;
		String temp;
		int response[] = new int[expectedResponses];
		
		lastResponse = new String("");
	
		// Tutte le linee sono DECIMALI, e convertite in intero.
		temp = new String("");
		i = 0;
		timeout = System.currentTimeMillis() + millisecondsTimeout;
		// Stays NO_ANSWER unless at least one complete LF-terminated line arrives before the
		// deadline.
		lastStatus = NO_ANSWER;
		do {
			// The wait passed in is the time left until the shared deadline, so the total wait
			// never exceeds millisecondsTimeout; a negative result is treated as no byte.
			inByte = serial.receiveTimed((int) (timeout - System.currentTimeMillis()));
			switch (inByte) {
				case 10: //'\n':
					lastResponse += Character.toString((char) inByte);
					// Each LF ends one decimal number. Lines beyond expectedResponses are dropped,
					// and a non-numeric line throws NumberFormatException.
					if (i < response.length) response[i++] = Integer.parseInt(temp);
					temp = new String("");
					break;
					
				case 13: //'\r':
					lastResponse += Character.toString((char) inByte);
					break;
					
				default:
					if (inByte >= 0) {
						temp += Character.toString((char) inByte);
						lastResponse += Character.toString((char) inByte);
					}
					break;
			}
		} while ((System.currentTimeMillis() < timeout) && (i < expectedResponses));
		
		// Il primo intero ricevuto rappresenta il codice di status.
		if (i > 0) {
			lastStatus = response[0];
		} else {
			// Returns null when no line arrived; callers that index the result rely on first
			// checking lastStatus.
			response = null;
		}
		
		// Logging..
		LOG.finest("PhilipsISP.waitResponse: '" + lastResponse + "'");
		
		// Return correct response.
		return response;
	}
	
	// Sends a command and waits for feedback.
	private int sendCommandAndWait(String command, int expectedResponses) throws IOException {
		sendCommand(command);
		// The parsed values are discarded; only the status from the first line is returned.
		waitResponse(expectedResponses, ISP_RESPONSE_TIMEOUT);
		
		return lastStatus;
	}
	
	// Invia un blocco di dati al PC monitor.
	private int sendData(long address, byte b[]) throws PhilipsISPException, IOException {
		int uuencodeBytes, checksum, runCount;
		String uu;
		byte uuData[] = new byte[UUENCODE_MAX_BYTES_PER_LINE];

		// Initialize the data array pointer and the last confirmed point.
		int	index = 0;
		int	lastChecksumIndex = index;
		checksum = 0;
		
		// Reset the uuencode runline count.		
		runCount = 0;

		// While there are bytes left to send, loop:
		//	Accumulate the checksum. uuencode the next data block (at most 45 bytes) and send it to the ISP monitor.
		//	Wait for the echoed line. If it isn't the same uuencoded data block, throw an error.
		//	Log the data block. Increment the run line count and the buffer pointer.
		//	If the run line count is less than the maximum number of run lines and the entire buffer has not been sent,
		//	repeat the loop. Otherwise:
		//		Send the accumulated checksum (decimal) to the monitor and wait for its echo. If it doesn't match, throw an error.
		//		Get the response to the checksum, either OK or RESEND. If the response is an invalid string, throw an error.
		//		On OK, remember the buffer pointer as the last confirmed point. On RESEND, move the buffer pointer back
		//		to the last confirmed point. Repeat the loop.
		while (index < b.length) {
			
			// Number of bytes to uuencode for this data block (at most 45).
			uuencodeBytes = Math.min(b.length - index, UUENCODE_MAX_BYTES_PER_LINE);
						
			// Check if we need to resize and init it.
			if (uuData.length != uuencodeBytes) uuData = new byte[uuencodeBytes];
			
			// Copy data into the array that has to be uuencoded.
			System.arraycopy(b, index, uuData, 0, uuencodeBytes);
			
			// For every byte sent to the monitor. No padding!!!
			for (int i = 0; i < uuencodeBytes; i ++) checksum += (uuData[i] & 0xFF);			

			// Uuencode data dump.
			uu = uuencode(uuData);
			
			// Send that single data block.
			serial.send(uu + LINE_SEPARATOR);
			if (!serial.receiveLineTimed(ISP_RESPONSE_TIMEOUT).equals(uu)) {
				lastStatus = FEEDBACK_LINE_MISMATCH;
				throw new PhilipsISPException("PhilipsISP.uuencode: echo line mismatch.");
			}
			
			LOG.finest("PhilipsISP.sendData: uudata: " + uu);
			
			// Update count variables.
			runCount ++;
			index += uuencodeBytes;
			
			// Check if block is confirmed from the i-sp monitor or not.
			if ((runCount < UUENCODE_MAX_RUN_LINES) && (index < b.length)) continue;

			// Send checksum.
			serial.send(Integer.toString(checksum) + LINE_SEPARATOR);
			uu = Integer.toString(checksum);
			if (!serial.receiveLineTimed(ISP_RESPONSE_TIMEOUT).equals(uu)) {
				lastStatus = FEEDBACK_LINE_MISMATCH;
				throw new PhilipsISPException("PhilipsISP.uuencode: echo line mismatch.");
			}
			
			LOG.finest("PhilipsISP.sendData: checksum: " + checksum);
					
			// Check for OK or RESEND feedback.
			uu = serial.receiveLineTimed(ISP_RESPONSE_TIMEOUT);
			
			LOG.finest("PhilipsISP.sendData: response: '" + uu + "'");
			
			if (uu.compareTo("OK") == 0) {
			
				// Update checksum counter.
				lastChecksumIndex = index;
				
			} else if (uu.compareTo("RESEND") == 0) {

				// If RESEND, reinitialize sourceIndex to lastChecksumIndex.
				index = lastChecksumIndex;
				
			} else {
				lastStatus = BAD_ANSWER_TO_CHECKSUM;
				throw new PhilipsISPException("PhilipsISP.uuencode: bad answer to checksum: " + uu);
			}

			// Reinitialize some variables.
			runCount = 0;
			checksum = 0;
		}
		
		// On success this returns whatever status the preceding W command left, which is
		// CMD_SUCCESS, because every failure path throws instead.
		return lastStatus;
	}		

	// Riceve un blocco di dati dal PC monitor.
	private int receiveData(long address, byte b[]) throws IOException {
		int checksum, runCount, currentIndex, lastChecksumIndex;
		lastStatus = CMD_SUCCESS;
		
		// Initialize the data array pointer and the last confirmed point.
		currentIndex = 0;
		lastChecksumIndex = currentIndex;
		
		// Reset the uuencode runline count and the checksum accumulator.
		checksum = runCount = 0;
		 
		// Loop until the whole buffer has been confirmed by checksum:
		try
		{
			// The loop ends only when the confirmed position reaches the end, so a RESEND causes
			// the same lines to be received again into the same positions.
			while (lastChecksumIndex < b.length) {
				
				// Receive a data line from the monitor.
				String uudata = serial.receiveLineTimed(ISP_RESPONSE_TIMEOUT);

				// Debugging.
				LOG.finest("PhilipsISP.receiveData: uudata: '" + uudata + "'");
				
				// Uudecode the received line.
				byte buffer[] = uudecode(uudata);
				
				// Copy the decoded bytes.
				System.arraycopy(buffer, 0, b, currentIndex, buffer.length);
				
				// Accumulate the checksum.
				for (int i = 0; i < buffer.length; i ++) checksum += (buffer[i] & 0xFF);
				
				// Increase the uudecode runCount...
				runCount ++;
				
				// Update count variables.
				currentIndex += buffer.length;
				
				// Check if is a multipack send or the last one.
				if ((runCount < UUENCODE_MAX_RUN_LINES) && (currentIndex < b.length)) continue;

				// Receive checksum and compare it to the calculated one.		
				uudata = serial.receiveLineTimed(ISP_RESPONSE_TIMEOUT);
				
				// Debugging.
				LOG.finest("PhilipsISP.receiveData: checksum " + uudata + " expected " + checksum);
				
				int receivedChecksum = Integer.parseInt(uudata);
				if (receivedChecksum == checksum) {
					serial.send("OK" + LINE_SEPARATOR);
					lastChecksumIndex = currentIndex;
				} else {
					serial.send("RESEND" + LINE_SEPARATOR);
					// Data already copied past lastChecksumIndex is simply overwritten by the
					// re-sent lines.
					currentIndex = lastChecksumIndex;
				}
				
				// Check for echo.
				uudata = serial.receiveLineTimed(ISP_RESPONSE_TIMEOUT);
				// A wrong echo of OK or RESEND is only logged; it does not stop the transfer.
				if ((receivedChecksum == checksum && !uudata.equals("OK")) ||
					(receivedChecksum != checksum && !uudata.equals("RESEND")))
					LOG.finest("PhilipsISP.receiveData: bad answer to checksum check: " + uudata);
				
				// Re-initialize some variables.
				runCount = 0;
				checksum = 0;
			}
		} catch (PhilipsISPException piex) {
			// Any decode failure ends the whole transfer with this status. A non-numeric checksum
			// line throws NumberFormatException, which is not caught here.
			lastStatus = NOT_AN_UUENCODED_LINE;
		}
		
		return lastStatus;
	}

	// ====================================================
	//				Operazioni su UUENCODE
	// ====================================================

	// Ritorna un carattere; (uuchar)(0x3F) == '_'.
	private String uuchar(int i) {
		// We're only interested in the lower 6 bits of the input.
		i &= 0x3F;
		
		// Add 32 to get a valid character.
		i += 32;
		
		// If the result is space (32), then substitute it with '`' (96).
		if (i == 32) i = 96;
		
		return Character.toString((char) i);
	}
	
	// Questo metodo effettua l'uuencoding di un array di byte. Serve a trasformare
	// una sequenza di byte in una sequenza di caratteri ASCII stampabili
	// inviabili sullo stream di output di comunicazione. Ogni 3 byte vengono
	// generati 4 caratteri; il primo carattere della riga indica il numero di
	// byte codificati (data.length + 0x20, con 0x60 al posto di 0x20).
    private String uuencode(byte data[]) throws PhilipsISPException {
		int i;
		String uuData;
		
		// Check if data block is too large.
		if (data.length > UUENCODE_MAX_BYTES_PER_LINE)
			throw new PhilipsISPException("PhilipsISP.uuencode: internal error: data block to encode too large: " + data.length);		
		
		// Initialize.
		uuData = new String("");
		
		// uuencodes chunks of max [UUENCODE_MAX_BYTES_PER_LINE] bytes.
		// For every 3 bytes 4 charcodes are generated.
		for (i = 0; i < data.length; ) {
			// The last group is padded with zero bytes up to 3 bytes, but the real length is
			// carried in the leading count character. Example: 4 bytes encode as 'D' followed by 8
			// characters.
			int dw =	(((i < data.length) ? (((int) data[i ++]) & 0xff) : 0) << 16) |
						(((i < data.length) ? (((int) data[i ++]) & 0xff) : 0) << 8) | 
						(((i < data.length) ? (((int) data[i ++]) & 0xff) : 0) << 0);
		
			uuData += uuchar(dw >> 18) + uuchar(dw >> 12) + uuchar(dw >> 6) + uuchar(dw);
		}
		
		// To indicate the number of bytes in the encoded payload, encode it
		// in a leading character after adding it to 0x20.
		uuData = uuchar(data.length) + uuData;
		
		return uuData;
	}
	
	// Questo metodo effettua l'uudecoding di una stringa ASCII in un array
	// di byte. Il primo carattere indica il numero di byte codificati nella
	// riga; i byte di padding dell'ultimo gruppo vengono ignorati.
	private byte[] uudecode(String uudata) throws PhilipsISPException {
		int i, j, bytesInLine;
		byte buffer[];
		
		// Check if data block length is correct (a multiple of 4 characters plus 1 character
		// that indicates the number of decoded bytes).
		if (((uudata.length() - 1) % 4) != 0)
			throw new PhilipsISPException("PhilipsISP.uudecode: illegal data block length: " + uudata.length());
		
		// Check the byte count character.
		if (((int) uudata.charAt(0) - 32) < 0 || ((int) uudata.charAt(0) - 32) > UUENCODE_MAX_BYTES_PER_LINE)
			throw new PhilipsISPException("PhilipsISP.uudecode: illegal byte count char: " + uudata.charAt(0));

		// The byte count field indicates the number of decoded bytes in the
		// following line.
		bytesInLine = (int) uudata.charAt(0) - 32;

		// Allocate buffer for decoded data.
		buffer = new byte[bytesInLine];

		// Loop.
		for (i = 1, j = 0; i < uudata.length(); ) {
			
			int b1 = (((int) uudata.charAt(i ++)) & 0xFF) - 0x20;
			int b2 = (((int) uudata.charAt(i ++)) & 0xFF) - 0x20;
			int b3 = (((int) uudata.charAt(i ++)) & 0xFF) - 0x20;
			int b4 = (((int) uudata.charAt(i ++)) & 0xFF) - 0x20;
			
			// The exception is raised only when all four characters are out of range; otherwise
			// out-of-range values are simply masked to 6 bits.
			if (((b1 < 0) || (b2 > 64)) &&
				((b2 < 0) || (b2 > 64)) &&
				((b3 < 0) || (b3 > 64)) &&
				((b4 < 0) || (b4 > 64)))
				throw new PhilipsISPException("PhilipsISP.uudecode: illegal char in data block near " + i + "'" + uudata + "'");

			// Combine the four 6-bit values into a 24-bit data word.
			int dw =	((b1 & 0x3f) << 18) |
						((b2 & 0x3f) << 12) | 
						((b3 & 0x3f) << 6) | 
						 (b4 & 0x3f);
			
			// Decode bytes from data word
			buffer[j ++] = (byte) ((dw >> 16) & 0xFF);
			// The padding bytes in the last group are skipped by checking against the count from
			// the first character, so buffer.length always equals bytesInLine.
			if (j < bytesInLine) buffer[j ++] = (byte) ((dw >> 8) & 0xFF);
			if (j < bytesInLine) buffer[j ++] = (byte) ((dw >> 0) & 0xFF);
		}

		return buffer;
	}
}
