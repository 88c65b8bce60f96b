/*
 * Drives one shared serial link to the device through static methods that lock a single object.
 * Opening checks the parameters, waits for another holder to finish, opens or reuses the port,
 * puts the device in PC communication mode and sends a start frame with the user code.
 * writeMessage then sends GsmMessage frames and hands each reply to the message for validation.
 * Closing sends an end frame, optionally leaves communication mode and closes the port, then
 * clears openComunication and notifies a waiting caller. The static flags record which steps are
 * done, so repeated calls skip them.
 */
package crs.etpro.etbase.sistemi.gsm;

import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.HostSerial;
import crs.etpro.etbase.sistemi.SerialIOStream;
import crs.etpro.etbase.sistemi.SerialParam;
import crs.etpro.etbase.sistemi.ToCloseException;
import crs.etpro.etbase.sistemi.Utility;

import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;

public class GsmSerial {

	private static final boolean DEBUG_CODE = true;

	protected static Logger LOG =
		Logger.getLogger("etbaseLog");

	private static final int N_BYTE_TESTA  = 5;		// byte iniziali dalla response
	private static final int N_BYTE_CODA  = 1;		// byte finali dalla response

	private static final int MAX_TRIES = 2;			// max tentativi riscrittura in caso di errore

	private static SerialIOStream ioStream = null;

	/**
	 * Set once a session is fully opened and cleared by the close methods; myverifComunication
	 * waits while it is set.
	 */
	private static boolean openComunication = false;		// indica che tale thread sta eseguendo lo scambio messaggi client/server
	private static boolean open = false;
	/**
	 * Cleared whenever a new port is opened and on closing with closeSerial or closeComunic, so
	 * the handshake runs again.
	 */
	private static boolean modalitaComunicazione = false;	// indica che è stata inserita la modalità comunicazione -> prima maschera rs232

	/**
	 * True after the start frame has been acknowledged; writeFineComunicazione sends the end frame
	 * only while it is set.
	 */
	private static boolean inizioComunicazione = false;

	/**
	 * Its monitor guards all static state: the synchronized instance methods and the block in
	 * openComunication lock it, and wait/notify use it.
	 */
	private static GsmSerial myGsmSerial = new GsmSerial();

	// open comunication

	public static void openComunication(SerialParam recParam) throws Exception {
		openComunication(recParam,0);
	}

	public static void openComunication(SerialParam recParam, boolean setModComunicazione) throws Exception {
		openComunication(recParam != null?recParam.getCodiceUtente():null,recParam,0,setModComunicazione);
	}

	public static void openComunication(String codUtente,SerialParam recParam) throws Exception {
		openComunication(codUtente,recParam,0);
	}

	public static void openComunication(SerialParam recParam,int comDelay) throws Exception {
		openComunication(recParam != null?recParam.getCodiceUtente():null,recParam,comDelay);
	}

	public static void openComunication(String codUtente,SerialParam recParam,int comDelay) throws Exception {
		openComunication(codUtente,recParam,comDelay,true);
	}

	/**
	 * All public variants end here; those without the boolean pass true, so the handshake runs
	 * unless a caller turns it off.
	 */
	private static void openComunication(String codUtente,SerialParam recParam,int comDelay,boolean setModComunicazione) throws Exception {

		synchronized (myGsmSerial) {

		verifComunication(recParam);

		// An open port at a different baud rate is closed so that openSerial reopens it at the
		// requested speed.
		if (HostSerial.isOpen() && !recParam.isEqualOpenBaudRate()) closeComunication(true);

		// velocità di trasmissioine base corretta => reset
		myGsmSerial.myopenComunication(codUtente,recParam,comDelay,setModComunicazione);

		}

	}

	private synchronized void myopenComunication(String codUtente,SerialParam recParam,int comDelay,boolean setModComunicazione) throws Exception {

		openSerial(recParam);

		// When isStartProgramOpen is true the port is opened but the handshake and the
		// openComunication flag are skipped.
		if (!recParam.isStartProgramOpen()) {

			boolean riprova = setModComunicazione;
			int ntentativo = 1;
			// At most two rounds. If the start frame fails on the first, the second forces
			// re-entering communication mode before resending, and a second failure is thrown.
			// With setModComunicazione false the loop never runs, yet the session is still marked
			// open.
			while (riprova) {

				riprova = false;

				writeModalitaComunicazione(ntentativo>1);			// dal secondo tentativo forza la modalità comunicazione

				try {
					writeInizioComunicazione(codUtente,comDelay);			// non mettere prima di writeModalitaComunicazione

				} catch(GsmMessageException ex1) {
					if (ntentativo==1) riprova = true;
					else throw ex1;
				}

				ntentativo ++;

			}

			openComunication = true;

		}

	}

	// verif Comunication

	public static void verifComunication(SerialParam recParam) throws Exception {
		try {
			myGsmSerial.myverifComunication(recParam);
		}
		catch(ToCloseException ex) {
			closeComunication(true);
		}
	}

	/**
	 * When the open port has different parameters and no session is active, ToCloseException makes
	 * verifComunication close the port; with an active session the open is refused instead.
	 */
	private synchronized void myverifComunication(SerialParam recParam) throws Exception {

		int timeout = 0;

		if (recParam == null) {
			throw new GsmOpenException(HostLang.getInstance().getTranslation("MsgErrPortaParam"));
		}

		if (HostSerial.isOpen() && !recParam.checkParam(HostSerial.getSerialParam())) {
			if (!openComunication) throw new ToCloseException();
			else throw new GsmOpenException(HostLang.getInstance().getTranslation("MsgComunicazioneAperta"));
		}

		// aspetta che venga chiusa la comunicazione gsm precedente
		while (openComunication) {
			// Waits ten seconds at most, one second per round; wait releases the lock so a closing
			// thread can clear the flag and call notify.
			if (timeout >= 10)
				throw new GsmOpenException(HostLang.getInstance().getTranslation("MsgComunicazioneAperta"));
			wait(1000);		// aspetta che che venga chiusa la porta da altro thread
			timeout++;
		}
	}

	// write/read messages

	public static void writeMessage(GsmMessage[] messages) throws Exception{

		if(messages!=null) {
			for(int i=0;i<messages.length;i++) writeMessage(messages[i]);
		}

	}

	public static void writeMessage(GsmMessage message) throws Exception {
		writeMessage(message,0,0);
	}

	public static void writeMessage(GsmMessage message,int readTimeout,int comDelay) throws Exception {
		writeMessage(message,readTimeout,comDelay,true);
	}

	public static void writeMessage(GsmMessage message,int readTimeout,int comDelay,boolean retry) throws Exception {
		writeMessage(message,readTimeout,comDelay,Utility.getByteDelay(),retry);
	}

	/**
	 * Sends the frame and reads its reply, making at most MAX_TRIES (2) attempts. Only LR0,
	 * meaning no complete reply arrived, is retried, and only when retry is true.
	 */
	private static void writeMessage(GsmMessage message,int readTimeout,int comDelay,int byteDelay,boolean retry) throws Exception {

		if (message!=null) {

			boolean bContinue = true;
			int tries = 1;

			while(bContinue) {

				bContinue = false;

				try {

					byte[] msg = message.getMessage();

					// write del messaggio
					if (byteDelay>0) {
						// With a byte delay every byte is preceded by a sleep of byteDelay
						// milliseconds; otherwise the frame goes out in a single write.
						for (int i=0;i<msg.length;i++) {
							Thread.sleep(byteDelay);
							ioStream.write(msg[i]);
						}
					}
					else
						ioStream.write(msg);

					// lettura e verifica response
					readMessage(message,readTimeout,comDelay);
					
				}
				catch(GsmMessageException ex) {
					if (retry && tries<MAX_TRIES && ex.getError().compareTo("LR0") == 0) bContinue = true;	// LR0 -> null response
					else throw ex;
				}

				tries++;

			}

		}

	}

	public static void readMessage(GsmMessage message) throws Exception {
		readMessage(message,0,0);
	}

	/**
	 * The reply is validated by setResponse before the optional comDelay pause. Any other failure,
	 * including read errors wrapped by readGsm, becomes LR4.
	 */
	public static void readMessage(GsmMessage message,int readTimeout,int comDelay) throws Exception {
		if (message!=null) {
			try {
				message.setResponse(readGsm(readTimeout));		// verifica della response esatta
				if (comDelay>0) {
					LOG.finest("... sleep("+comDelay+")");
					Thread.sleep(comDelay);
				}
			}
			catch(GsmMessageException exGsm) {
				throw exGsm;		// rethrow - messagio response null/lenght null
			}
			catch(Exception ex) {
				message.throwException("LR4");	// exception lettura
			}
		}
	}

	// read messages

	private static byte[] readGsm() throws Exception {
		return readGsm(0);
	}

	/**
	 * Returns one complete reply, or null when it did not arrive in time.
	 */
	private static byte[] readGsm(int readTimeout) throws Exception {

		ByteArrayOutputStream buffer;
		byte[]                b;
		long				  attesa1=0,attesa2=-1;
		long                  inizioAttesa = 0;
		int                   nBytes=0;
		int					  msgBytes;
		
		try {

			if (ioStream.getInputStream()==null) throw new Exception("InputStream non trovato!");

			// inputstream
			buffer = new ByteArrayOutputStream();
			// Large enough for the longest reply: 5 header bytes plus at most 255 + 1 more.
			b = new byte[N_BYTE_TESTA+256+N_BYTE_CODA];

			// leggo prima i primi 5 bytes: la lunghezza del corpo si trova nel 2° byte
			nBytes = 0;
			attesa1 = 0;
			inizioAttesa = System.currentTimeMillis();

			// Reads the first five bytes in windows of up to 21 seconds. After each window it
			// stops if all five arrived or the total wait reached readTimeout, so readTimeout 0
			// allows a single window.
			while (true) {

				nBytes = nBytes + ioStream.getInputStream().read(b,nBytes,N_BYTE_TESTA-nBytes);
				if(nBytes < N_BYTE_TESTA && (System.currentTimeMillis()-inizioAttesa-attesa1)<21000)
					continue;
				attesa1 = System.currentTimeMillis()-inizioAttesa;
				
				if (readTimeout > 0 && nBytes < N_BYTE_TESTA)
					LOG.finest("... attesa "+attesa1);

				if (nBytes >= N_BYTE_TESTA || attesa1 >= readTimeout)
					break;

			}

			if(nBytes == N_BYTE_TESTA) {
			
				// Byte 1 counts the bytes after the first six, so after five bytes b[1]+1 remain:
				// b[1] = 6 means 7 more, 12 in all. The remainder gets its own 21-second limit
				// from this point.
				inizioAttesa = System.currentTimeMillis();
				
				// mi trovo qui se nBytes = N_BYTE_TESTA e quindi posso leggere la lunghezza del messaggio rimanente
				msgBytes = (b[1] & 0xff) + N_BYTE_CODA;

				nBytes = 0;
				while((nBytes < msgBytes) && ((System.currentTimeMillis()-inizioAttesa)<21000)) {
					nBytes = nBytes + ioStream.getInputStream().read(b,N_BYTE_TESTA+nBytes,msgBytes-nBytes);
				}

				attesa2 = System.currentTimeMillis()-inizioAttesa;
			
				// Se ho letto tutti i messaggi => return...
				// lo scrivo tutto sul bytearray e ritorno il messaggio
				if(nBytes == msgBytes) {

					buffer.write(b,0,N_BYTE_TESTA+msgBytes);

					// log di debug
					if( DEBUG_CODE ) {
						String x1="", x2="";
						for(int i=0;i<N_BYTE_TESTA+msgBytes;i++) {
							x1 += " "+Integer.toHexString(b[i] & 0xff);
							if(i>=7 && i<N_BYTE_TESTA+(b[1] & 0xff)-1)
								x2 += " "+(char)(b[i]);
						}
						LOG.finest("read..."+x1+" ... "+x2+"  ... attesa "+attesa1+", "+attesa2);
					}

					return buffer.toByteArray();

				}
				else {	// brute aggiorno il numero di bytes letti
					// Only feeds the log line below; the partial reply is discarded and null
					// returned.
					nBytes = nBytes + N_BYTE_TESTA;
				}

			}

			// non ho letto.. possibilità di errore
			LOG.finest("read... tempi di attesa: "+attesa1+", "+attesa2+"  nBytes="+nBytes);
			return null;

		}

		catch( Exception ex ) {
			LOG.warning("GsmSerial.readGsm() ERROR: "+ex.toString());
			throw new Exception("GsmSerial.readGsm() ERROR: "+ex.toString());
		}
	}

	// close

	public static void closeComunication() throws Exception {
		closeComunication(false,false,false);
	}
	
	public static void closeComunication(boolean closeSerial) throws Exception {
		closeComunication(closeSerial,true,false);
	}

	/**
	 * closeSerial also closes the port, and closeComunic alone leaves communication mode but keeps
	 * the port. error makes a failed end frame silent, as closeComunicationError needs.
	 */
	private static void closeComunication(boolean closeSerial,boolean closeComunic,boolean error) throws Exception {
		myGsmSerial.mycloseComunication(closeSerial,closeComunic,error);
	}

	private synchronized void mycloseComunication(boolean closeSerial,boolean closeComunic,boolean error) throws Exception {

		try {
			// Runs first, while the device is still in communication mode; with both flags false
			// only the end frame is sent before the flags reset.
			writeFineComunicazione();			// Fine Comunicazione
		} catch(Exception ex) {
			if (!error) throw ex;
		}

		if (closeSerial || closeComunic) {

			if (modalitaComunicazione) {
				// tentativo di chiudere la comunicazione su porta seriale/usb
				try {
					// Sends MOD_TEST and reads one byte back; failures are only logged because the
					// mode flag is cleared anyway.
					ioStream.write(Costanti.MOD_TEST);
					byte b = (byte)ioStream.readb();
				} catch(Exception ex) {
					LOG.finest("GsmSerial.mycloseComunication(): "+ex.toString());
				}
				modalitaComunicazione = false;
			}

			if (closeSerial) closeSerial();

		}

		openComunication = false;
		// Wakes one thread waiting in myverifComunication.
		notify();		// sveglia l'altra aplicazione

	}

	public static void closeComunication_01942() throws Exception {
        myGsmSerial.mycloseComunication_01942();
	}

	/**
	 * Clears the session flags without sending any frame, unlike mycloseComunication.
	 */
	private synchronized void mycloseComunication_01942() throws Exception {

		inizioComunicazione = false;

		openComunication = false;

		notify();		// sveglia l'altra aplicazione

	}

	public static String closeComunicationError() {
		return closeComunicationError(null);
	}

	/**
	 * Closes with errors ignored, then gets the port availability text from HostSerial. It
	 * attaches the text to exGsm when given, so getErrorMsg shows it. Returns the text, which
	 * stays empty if the lookup failed.
	 */
	public static String closeComunicationError(GsmMessageException exGsm) {
		try {
			closeComunication(false,false,true);					// exception ininfluente
		} catch (Exception ex) {
			// ininfluente per il tempo di ritorno del messaggio...
		}

		String msg = "";
		try {

			boolean available = HostSerial.isAvailable();
			msg = HostSerial.getAvailableErrorMsg(available);
		} catch(Exception ex) {
			LOG.warning("GsmSerial.closeComunicationError() ERROR: "+ex);
		}

        if(exGsm!=null)
        	exGsm.setSerialErrorMsg(msg);

        return msg;

 	}

	// open serial

	private static void openSerial(SerialParam recParam) throws GsmOpenException {
		try {
			// An already open port is reused; only the stream reference is refreshed if HostSerial
			// now holds a different one.
			if (open && HostSerial.isOpen()) {
				if (!ioStream.isEqual(HostSerial.getStream())) {
					ioStream = HostSerial.getStream();
				}
			}
			else {
				// Opening a new port clears both handshake flags, so the next open repeats the
				// communication-mode and start steps.
				ioStream = HostSerial.open(recParam.getBaudRate(),8,1,0);
				ioStream.changeSignal(recParam);
				HostSerial.setSerialParam(recParam);
				open = true;

				modalitaComunicazione = false;
				inizioComunicazione = false;
			}
		}
		catch(Exception ex) {
			throw new GsmOpenException(ex);
		}
	}
	
	public static SerialIOStream getIOStream() {
		return ioStream;
	}

	public static boolean isGsmStreamOk() {
		return ioStream!=null && ioStream.isEqual(HostSerial.getStream());
	}

	// close serial

	private static void closeSerial() throws Exception {
		// Closes if either this class or HostSerial reports the port open, then drops the
		// parameters and the stream.
		if (open || HostSerial.isOpen()) {
			HostSerial.close();
			HostSerial.setSerialParam(null);
			ioStream = null;
			open = false;
		}
	}

	// comandi privati gsm

	private static void writeModalitaComunicazione(boolean force) throws Exception {

		boolean trovatiCRLF;
		boolean letturaDati;
		int nByteRead = 0;
		long inizioAttesa = 0;
		int nByteOk = 0;
		int nRead = 0;
		boolean error = false;

		// Skipped when already in communication mode unless force is set.
		if (force) modalitaComunicazione = false;

		try {

			// Up to three rounds of at most ten seconds each, polling available() so reads never
			// block.
			while(nRead < 3 && !modalitaComunicazione) {		// max 3 tentativi

				trovatiCRLF = false;
				letturaDati = true;

				nByteRead = 0;
				nByteOk =	0;

				inizioAttesa = System.currentTimeMillis();
				while (letturaDati) {

					if (ioStream.getInputStream().available()>=1) {

						byte b = (byte)ioStream.readb();
						nByteRead ++;

						// cerco CRLF..
						if (!trovatiCRLF){
							// The first CR or LF from the device triggers sending
							// MOD_COMUNICAZIONE. After that, incoming bytes are matched in order
							// against the "Entering PC comunication mode." reply, and a mismatch
							// restarts the match at zero.
							if (b == Costanti.CR || b == Costanti.LF) {
								trovatiCRLF = true;
								ioStream.write(Costanti.MOD_COMUNICAZIONE);
							}
						}
						else {
							if (b == Costanti.OK_MOD_COMUNICAZIONE[nByteOk])
								 nByteOk++;
							else nByteOk = 0;
							if (nByteOk == Costanti.OK_MOD_COMUNICAZIONE.length) {
								modalitaComunicazione = true;
								break;		// esce da while
							}
						}

					}

					if (System.currentTimeMillis() - inizioAttesa > 10000) {
						// esce da while dopo 10 secondi di attesa ..
						letturaDati = false;
					}
			    }

				// A round that received nothing sends MOD_TEST to prompt the device before the
				// next round.
				if (nByteRead==0)
					ioStream.write(Costanti.MOD_TEST);

				nRead ++;

			}

		}

		catch (Exception ex) {
			error = true;
			LOG.warning("GsmSerial.writeModalitaComunicazione() ERROR: "+ex);
		}

		// The message depends on the last round: no bytes read gives MsgErrComSpento, otherwise
		// MsgErrModComunicazione.
		if (!modalitaComunicazione || error)
			throw new Exception(nByteRead==0?HostLang.getInstance().getTranslation("MsgErrComSpento"):HostLang.getInstance().getTranslation("MsgErrModComunicazione"));
		
	}

	/**
	 * Sends the start frame once per session, with payload COD_UTENTE ('0') followed by the user
	 * code. retry is false, so a missing reply is not resent here but goes straight to the caller,
	 * which may repeat the handshake.
	 */
	private static void writeInizioComunicazione(String codUtente,int comDelay) throws Exception {

		if (!inizioComunicazione) {

			GsmMessage message = new GsmMessage(Costanti.INIZIO_COMUNICAZIONE);
			message.add(Costanti.COD_UTENTE);
			message.add(codUtente);

			writeMessage(message,0,comDelay,false);

			inizioComunicazione = true;

		}

	}

	/**
	 * The flag is cleared in finally, so a failed end frame is not tried again on the next close.
	 */
	private static void writeFineComunicazione() throws Exception {
		try {
			if (inizioComunicazione) {
				GsmMessage message = new GsmMessage(Costanti.FINE_COMUNICAZIONE);
				writeMessage(message);
			}
		} finally {
			inizioComunicazione = false;
		}
	}

}
