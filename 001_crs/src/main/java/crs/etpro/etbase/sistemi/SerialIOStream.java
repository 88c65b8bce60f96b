package crs.etpro.etbase.sistemi;

import gnu.io.SerialPort;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.logging.Logger;

public class SerialIOStream {

	protected static final Logger LOG = Logger.getLogger("etbaseLog");
	
	private static final boolean DEBUG_CODE = true;
	
	/*
	 * stream della comunicazione seriale
	 *  InputStream in -> usato per la lettura dalla seriale
	 *  OutputStream out -> usato per la scrittura su seriale
	 *  PrintStream ps -> usato per la scrittura di stringhe e caratteri
	 *  DataInputStream dis -> usato per la lettura di caratteri
	 */ 
	protected InputStream in = null;
	protected OutputStream out = null;
	protected PrintStream ps = null;
	protected DataInputStream dis = null;
	
	protected SerialPort serialPort = null;
	
	private static final boolean USING_VIMAR_INTERFACE = true;
	
	// Tempo di attesa dopo l'assert di reset (ms).
	private static final int RESET_MINIMUM_TIME = 500;
	
	/* CONSTRUCTOR
	*/
	protected SerialIOStream(){ }
	
	/* GETTER METHODS
	*/
	public InputStream getInputStream(){
		return in;
	}
	
	public OutputStream getOutputStream(){
		return out;	
	}
	
	public PrintStream getPrintStream(){
		return ps;
	}
	
	public DataInputStream getDataInputStream(){
		return dis;
	}
	
	public SerialPort getSerialPort(){
		return serialPort;
	}
	
	
/*
 * METODI DI UTILIZZO DELLA PORTA
 */
	
	/** SCRITTURA DELLA STRINGA msg
	 * 
	 * Scrive sull'OutputStream out, che rappresenta il canale in scrittura
	 * della comunicazione seriale, la stringa msg, tramite il metodo print
	 * della classe non serializzabile PrintStream ps
	 * 
	 * @return boolean, true se l'operazione e' avvenuta con successo,
	 * 		false e lancio di eccezione altrimenti
	 * @param msg
	 * @throws Exception
	 */
	public boolean write(String msg) throws Exception {
		boolean _return = false;
		try {
			// When the streams are not open, nothing is written and false is returned rather than
			// throwing.
			if(out != null && ps != null) { 
				ps.print(msg);
				_return = true;
			}
		} catch(Exception e) {  
			throw new Exception("SerialIOStream.write() ERROR: " + e.toString());
		}
		return _return;
	}
	
	/** SCRITTURA DEL BYTE b
	 * 
	 * Scrive sull'OutputStream out, che rappresenta il canale in scrittura
	 * della comunicazione seriale, il byte b, tramite il metodo write
	 * della classe non serializzabile PrintStream ps
	 * 
	 * @return boolean, true se l'operazione e' avvenuta con successo,
	 * 		false e lancio di eccezione altrimenti
	 * @param b
	 * @throws Exception
	 */
	public boolean write(int b) throws Exception {
		boolean _return = false;
		try {
			if(out != null && ps != null) { 
				ps.write(b);
				_return = true;
			}
		} catch(Exception e) {  
			throw new Exception("SerialIOStream.write() ERROR: " + e.toString());
		}
		return _return;
	}
	
	/** SCRITTURA DEL CARATTERE c
	 * 
	 * Scrive sull'OutputStream out, che rappresenta il canale in scrittura
	 * della comunicazione seriale, il carattere c, tramite il metodo print
	 * della classe non serializzabile PrintStream ps
	 * 
	 * @return boolean, true se l'operazione e' avvenuta con successo,
	 * 		false e lancio di eccezione altrimenti
	 * @param c
	 * @throws Exception
	 */
	public boolean write(char c) throws Exception {
		boolean _return = false;
		try {
			if(out != null && ps != null) { 
				ps.print(c);
				_return = true;
			}
		} catch(Exception e) {  
			throw new Exception("SerialIOStream.write() ERROR: " + e.toString());
		}
		return _return;
	}
	
	/** SCRITTURA DELL'ARRAY DI BYTE b
	 * 
	 * Scrive direttamente sull'OutputStream out, che rappresenta il canale
	 * in scrittura della comunicazione seriale, l'array di byte b
	 * 
	 * @param b
	 * @throws Exception
	 */
	public void write(byte[] b) throws Exception {
		try {
			if(out != null) { 
				out.write(b);
			}
		} catch(Exception e) {  
			throw new Exception("SerialIOStream.write() ERROR: " + e.toString());
		}
	}
	
	/** LETTURA DI UNA STRINGA
	 * 
	 * Legge i byte disponibili dalla comunicazione seriale e li ritorna
	 * come stringa
	 * @return String, i dati letti, oppure null
	 * @throws Exception
	 */
	public String reads() throws Exception {
		
		byte[] b = null;
		
		try {
			b = read(); 
		} catch(Exception e) {
			throw new Exception("SerialIOStream.reads() ERROR: " + e.toString());
		}
		
		return b != null ? new String(b) : null; 
	}
	
	/**
	 * Ritorna un array di bytes, quelli letti dalla comunicazione seriale 
	 * tramite l'oggetto InputStream
	 * 
	 * @return byte[]
	 * @throws Exception
	 */
	public byte[] read() throws Exception {
		
		try {
		
			if(in == null) throw new Exception("InputStream non trovato!");
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			int nBytes = 0;
			byte[] b = new byte[35];
			// Reads until in.read returns 0 or -1, so the result holds only what arrives before
			// the stream reports no more data, and may be empty.
			while ((nBytes = in.read(b)) > 0) { 
				buffer.write(b, 0, nBytes); 
			}
			return buffer.toByteArray();
		} catch(Exception e) {
			throw new Exception("SerialIOStream.read() ERROR: " + e.toString());
		}
	}
	
	/** LETTURA DI UN BYTE
	 * 
	 * Legge un singolo byte dall'InputStream in della comunicazione seriale
	 * @return int, il byte letto
	 * @throws Exception
	 */
	public int readb() throws Exception {
		
		try {
		
			if(in == null) throw new Exception("InputStream non trovato!");
			return in.read();
		} catch(Exception e) {
			throw new Exception("SerialIOStream.readb() ERROR: " + e.toString());
		}
	}
	
	/** LETTURA DI UN CHAR
	 * 
	 * Legge un singolo carattere dal DataInputStream dis della comunicazione seriale
	 * @return char, il carattere letto
	 * @throws Exception
	 */
	public char readc() throws Exception {
		
		try {
		
			if(dis == null) throw new Exception("DataInputStream non trovato!");
			// Legge un solo byte e lo restituisce come carattere.
			return (char) dis.readUnsignedByte();
		} catch(Exception e) {
			throw new Exception("SerialIOStream.readc() ERROR: " + e.toString());
		}
	}
	
	/** CHIUSURA DELLA COMUNICAZIONE SERIALE 
	 * 
	 * Lancia i metodi close sugli oggetti InputStream in e PrintStream ps, 
	 * e poi resetta di default tutti gli oggetti e le variabili...
	 * 
	 * @throws Exception
	 */
	protected void close() throws Exception {
		if (ps != null) ps.close();
		if (in != null) in.close();
		// After close, every getter returns null and the signal setters do nothing, because
		// serialPort is also cleared.
		reset();
	}
	
	/** RESET I PARAMETRI DI COMUNICAZIONE
	 * 
	 * Resetta si default tutti gli oggetti e le variabili...
	 * 
	 */
	private void reset(){
		in = null;
		out = null;
		ps = null;
		dis = null;
		serialPort = null;
	}
	
	/** COMPARAZIONE DI DUE INPUTOUTPUTSTREAM
	 * 
	 * Confronta due oggetti classe InputOutputStream, in modo da verificarne 
	 * l'uguaglianza o meno
	 * @return boolean, true se sono uguali , altrimenti false
	 * @param _ioStream
	 */
	public boolean isEqual(SerialIOStream _ioStream){
		if(	_ioStream != null &&
			isEqual(this.getInputStream(),_ioStream.getInputStream()) && 
			isEqual(this.getOutputStream(),_ioStream.getOutputStream())
		) return true;
		
		return false;
	}
	
	/** COMPARAZIONE DI DUE OGGETTI
	 * 
	 * Confronta due oggetti, in modo da verificarne l'uguaglianza o meno 
	 * @return boolean, true se sono uguali , altrimenti false
	 * @param o1
	 * @param o2
	 */
	private boolean isEqual(Object o1, Object o2) {
		// Streams are compared with equals; two instances that both have null streams count as
		// equal.
		if(o1 != null && o2 != null && o1.equals(o2)) return true;
		if(o1 == null && o2 == null) return true;
		return false;
	}
	
	/**
	 * 
	 * @return boolean, true se dataSetReady e' abilitato o false altrimenti
	 */
	public boolean isDSR(){
		return serialPort != null ? serialPort.isDSR() : false;
	}
	
	/**
	 * 
	 * @return boolean, true se DTR (dataTerminalReady) e' attivo
	 */
	public boolean isDTR(){		
		return serialPort != null ? serialPort.isDTR() : false;
	}
	
	/**
	 * Imposta il segnale DTR (dataTerminalReady).
	 * @param dtr
	 */
	public void setDTR(boolean dtr){	
		if (serialPort != null) serialPort.setDTR(dtr); 
	}
	
	/**
	 * 
	 * @return boolean, true se CTS (clearToSend) e' settato in modo da abilitare le comunicazioni
	 */
	public boolean isCTS(){		
		return serialPort != null ? serialPort.isCTS() : false;
	}
	
	/**
	 * 
	 * @return boolean, true se RTS (requestToSend) e' settato in modo da abilitare le comunicazioni
	 */
	public boolean isRTS(){		
		return serialPort != null ? serialPort.isRTS() : false;
	}
	
	/**
	 * Imposta il segnale RTS (requestToSend).
	 * @param rts
	 */
	public void setRTS(boolean rts){
		if (serialPort != null) serialPort.setRTS(rts);  
	}
	
	// Forza l'esecuzione del software residente in memoria (non si rende
	// attivo l'interrupt mode)
	private void bootWithUserCode() {
		LOG.finest("SerialIOStream.bootWithUserCode");
		setDTR(false);
	}
	
	// Riattiva il segnale DTR.
	private void resetBootWithUserCode() {
		LOG.finest("SerialIOStream.resetBootWithUserCode");
		setDTR(true);
	}

	// Questo metodo effettua l'assert del reset.
	private void resetAssert(){
		LOG.finest("SerialIOStream.resetAssert");
		setRTS(true);
	}
	
	// Questo metodo rilascia il reset.
	private void resetRelease(){
		LOG.finest("SerialIOStream.resetRelease");
		setRTS(false);
	}
	
	// Cambia la modalita' di reset a USER, e attiva resetta la CPU
	// in modo che parta subito il software nella flash.
	private void reboot() throws Exception {
		
		// The DTR level set here is fixed, unlike in PhilipsISP, which chooses the level from
		// USING_VIMAR_INTERFACE. The wait after the release is twice the reset time, 1000 ms.
		bootWithUserCode();		
		resetAssert();

		// Attende
		sleep(RESET_MINIMUM_TIME);

		// Rilascia reset
		resetRelease();
		
		// Attende
		sleep(2 * RESET_MINIMUM_TIME);
	}
	
	/**
	 * METODO USATO PER UNA SEMPLICE COMMUTAZIONE DEL SERIALSIGNAL
	 */
	public void changeSignal(SerialParam recParam) throws Exception {
		if(recParam != null) {			
			if(recParam.canChangeSignal())
			{
				// This branch only releases RTS after switching DTR and never asserts it. The
				// other branch asserts RTS and then raises DTR again, leaving RTS asserted.
				bootWithUserCode();		
				
				// Attende
				sleep(RESET_MINIMUM_TIME);

				// Rilascia reset
				resetRelease();
				
				// Attende
				sleep(2 * RESET_MINIMUM_TIME);
			}
			else if(!recParam.isEqualOpenSignal())
			{
				resetAssert();

				// Attende
				sleep(RESET_MINIMUM_TIME);

				resetBootWithUserCode();
				
				// Attende
				sleep(2 * RESET_MINIMUM_TIME);
			}
		}
	}
	
	// Implementazione di un thread.sleep interno...
	private void sleep(long millis) throws Exception {
		
		LOG.finest("SerialIOStream.sleep(" + millis + ")...");
		
		// sleep is static, so this pauses the calling thread.
		Thread.currentThread().sleep(millis);
	}
}
