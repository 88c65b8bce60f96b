/*
 * Builds request frames for the device protocol and validates the replies. Callers append payload
 * bytes with the add methods. getMessage then wraps them in the fixed header (WRD, LCRR, three
 * zero bytes, REVCR, LGDR, CMD) and two checksums. After the send, setResponse stores the reply
 * and runs checkResponse at once. The getDatiResponse methods read payload bytes from that stored
 * reply and rely on the layout checkResponse has already checked; each failure is a
 * GsmMessageException carrying a short code and this frame's type.
 */
package crs.etpro.etbase.sistemi.gsm;

import java.util.logging.Logger;

public class GsmMessage {

	protected static Logger LOG =
		Logger.getLogger("etbaseLog");

	private static final boolean DEBUG_CODE = true;

	private static final byte HEADER_WRD 			 =  42;		// '*'
	private static final byte HEADER_CORPO 			 = -85;		// (byte)0xab
	private static final byte HEADER_RESPONSE 		 =  33;		// '!'

	private static final int N_BYTE_FISSI 			 = 6;		// byte fissi di testa del frame (WRD|LCRR|RTR|ASR|SRC|REVCR)
	private static final int N_BYTE_FISSI_CORPO  	 = 4;		// byte fissi del corpo (LGDR|CMD|CRC corpo|CRC)

	private static final int MIN_RESPONSE 			= 11;		// min length response gsm

	private static final int POS_HEADER_CORPO		 = 5;		// posizione header corpo nel messaggio response gsm
	
	private byte tipoFrame = 0;
	private byte tipoFrameResponse = 0;

	/**
	 * Number of leading reply payload bytes that must echo the request payload when the expected
	 * reply type is not COMMAND_RESPONSE; getDatiResponse() also skips this many bytes.
	 */
	private int nCheckResponse = 1;

	/**
	 * Request payload, fixed at 256 bytes, so adding more raises ArrayIndexOutOfBoundsException;
	 * nDati counts the bytes filled so far.
	 */
	private byte[] campoDati = new byte[256];
	private int nDati = 0;
	private byte[] response = null;

	public GsmMessage(byte tipoFrame) {
		this(tipoFrame,Costanti.COMMAND_RESPONSE);
	}

	public GsmMessage(byte tipoFrame, byte tipoFrameResponse) {
		this(tipoFrame,tipoFrameResponse,1);
	}

	public GsmMessage(byte tipoFrame, byte tipoFrameResponse, int nCheckResponse) {
		super();
		this.tipoFrame = tipoFrame;
		this.tipoFrameResponse = tipoFrameResponse;
		this.nCheckResponse = nCheckResponse;
	}

	public void add(byte b) {
		campoDati[nDati++] = b;
	}

	public void add(String text) throws Exception{		// compatibile con generate.add(String)
		add(text,-1);
	}

	/**
	 * Copies the text's bytes in the platform default charset, stopping after maxLength bytes when
	 * maxLength is zero or more; a null text adds nothing.
	 */
	public void add(String text,int maxLength) throws Exception{
		if (text != null) {
			byte[] textByte = text.getBytes();
			for (int i=0;i<textByte.length;i++) {
				if (maxLength>=0 && i>=maxLength) break;
				campoDati[nDati++] = textByte[i];
			}
		}
	}

	/**
	 * Writes num in decimal, left-padded with '0' (48) to length or cut to its first length
	 * characters: add(7,3) gives "007", add(1234,2) gives "12". A length of zero adds nothing, and
	 * a negative one adds the digits unpadded.
	 */
	public void add(int num,int length) throws Exception{
		byte[] textByte = String.valueOf(num).getBytes();
		if (length>0) {
			int n0 = length - textByte.length;
			for (int i=0;i<n0;i++) campoDati[nDati++] = 48;
		}
		for (int i=0;i<textByte.length;i++) {
			if (length>=0 && i>=length) break;
			campoDati[nDati++] = textByte[i];
		}
	}

	public static GsmMessage[] newMessages(int n,byte tipoFrame) {
		return newMessages(n,tipoFrame,Costanti.COMMAND_RESPONSE);
	}

	public static GsmMessage[] newMessages(int n,byte tipoFrame,byte tipoFrameResponse) {
		return newMessages(n,tipoFrame,tipoFrameResponse,1);
	}

	/**
	 * Returns n messages with identical settings, or null when n is zero or negative.
	 */
	public static GsmMessage[] newMessages(int n,byte tipoFrame,byte tipoFrameResponse,int nCheckResponse) {

		if (n>0) {
			GsmMessage[] messages = new GsmMessage[n];
			for (int i=0;i<n;i++) {
				messages[i] = new GsmMessage(tipoFrame,tipoFrameResponse,nCheckResponse);
			}
			return messages;
		}

		return null;
	}

	/**
	 * Validates immediately, so an empty or malformed reply fails here with the code chosen by
	 * checkResponse.
	 */
	protected void setResponse(byte[] b) throws GsmMessageException {
		response = b;
		checkResponse();
	}

	public void setTipoFrameResponse(byte tfr) {
		tipoFrameResponse = tfr;
	}

	/**
	 * Byte-wide sum, wrapping modulo 256, of b from index 6 (LGDR) up to n-1.
	 */
	private static byte getCrcCorpo(byte[] b,int n) {
		// somma dei byte dal campo LGDR in poi
		byte CRC = 0;
		for (int i=N_BYTE_FISSI;i<n;i++) CRC += b[i];
		return(CRC);
	}

	/**
	 * Returns the byte that makes the sum of b[0..n-1] plus itself 0 modulo 256, so the whole
	 * frame including this byte sums to zero.
	 */
	private static byte getCrc(byte[] b,int n) {
		byte CRC = 0;
		for (int i=0;i<n;i++) CRC += b[i];
		CRC = (byte)(256-CRC);
		return(CRC);
	}

	/**
	 * The payload starts at index 8, after LGDR at 6 and CMD at 7; positions at or beyond LGDR
	 * return 0 instead of failing.
	 */
	public byte getDatiResponse(int pos) throws GsmMessageException{
		if (response == null || response.length < MIN_RESPONSE) throw new GsmMessageException("LR2",tipoFrame);
		if (pos >= (response[POS_HEADER_CORPO+1] & 0xff)) return 0;
		return response[POS_HEADER_CORPO+3+pos];
	}

	/**
	 * Returns the payload after its first nCheckResponse bytes as text, or null when the payload
	 * is no longer than that: with LGDR 5 and nCheckResponse 1 it decodes bytes 9 to 12.
	 */
	public String getDatiResponse() throws GsmMessageException{
		if (response == null) throw new GsmMessageException("LR3",tipoFrame);
		int n = (response[POS_HEADER_CORPO+1] & 0xff);
		if (n>nCheckResponse) {
			return new String(response, POS_HEADER_CORPO+3+nCheckResponse,n-nCheckResponse);
		}
		else return null;
	}

	/**
	 * Frame length is the payload plus 10: six header bytes, LGDR, CMD and the two checksums.
	 */
	public byte[] getMessage() {

		byte[] messaggio = new byte[nDati + N_BYTE_FISSI + N_BYTE_FISSI_CORPO];

		int n = 0;
		messaggio[n++] = HEADER_WRD;				// WRD
		// LCRR equals nDati+4, the count of bytes after the first six; checkResponse applies the
		// same rule to replies through 6 + response[1] == length.
		messaggio[n++] = (byte)(nDati+POS_HEADER_CORPO-1);	// LCRR => seems a bug but is OK !!!
		messaggio[n++] = 0x00;						// RTR
		messaggio[n++] = 0x00;						// ASR
		messaggio[n++] = 0x00;						// SRC
		messaggio[n++] = HEADER_CORPO;				// REVCR => Reverse Command/Response
		messaggio[n++] = (byte)nDati;				// LGDR => Data length (bytes)
		messaggio[n++] = tipoFrame ;				// CMD

		for (int i=0;i<nDati;i++) {
			messaggio[n++] = campoDati[i];
		}

		// Worked example: payload 65, 66 with CMD 94 gives 42, 6, 0, 0, 0, -85, 2, 94, 65, 66. The
		// body checksum is 2+94+65+66 = 227, stored as -29. The whole frame then sums to 161
		// modulo 256, so the last byte is 95.
		messaggio[n] = getCrcCorpo(messaggio,n);
		n++;
		messaggio[n] = getCrc(messaggio,n);

		// log della stringa di byte
		if( DEBUG_CODE ) {
			String x1="", x2="";
			for (int i=0;i<=n;i++) {
				x1 += " "+Integer.toHexString(messaggio[i] & 0xff);
				// The text column covers CMD and the payload only, leaving out the header and both
				// checksums.
				if(i>=7 && i<=n-2)
					x2 += " "+(char)(messaggio[i]);
			}
			LOG.finest("write..."+x1+"  ... "+x2);
		}

		return messaggio;

	}


	/**
	 * Checks, in order: presence, minimum length (12 for COMMAND_RESPONSE, 11 otherwise), the '!'
	 * and 0xab headers, both length fields, both checksums, then the reply type. Each check throws
	 * its own code, so the first one that fails decides the error.
	 */
	public void checkResponse() throws GsmMessageException {

		int cCorpo,cDati;

		if (response == null) 	throw new GsmMessageException("LR0",tipoFrame);
		// comando generico
		if ( tipoFrameResponse == Costanti.COMMAND_RESPONSE && response.length < ( MIN_RESPONSE+1 ) ) throw new GsmMessageException("LR1",tipoFrame);	// response length < 12
		// comando readReal, readGen
		if ( tipoFrameResponse != Costanti.COMMAND_RESPONSE && response.length < MIN_RESPONSE ) throw new GsmMessageException("LR1",tipoFrame);		// response length < 11

		// response OK
		if (response[0] != HEADER_RESPONSE) throw new GsmMessageException("HR",tipoFrame);			// header response ( '!' - 0x21 )
		if (response[5] != HEADER_CORPO) throw new GsmMessageException("HCR",tipoFrame);				// header response corpo (0xab)
		if ( 6 + ( response[1] & 0xff ) != response.length ) throw new GsmMessageException("LCR",tipoFrame);	// check Length response
		// Both length fields must agree with the real length: a 12-byte reply needs response[1] =
		// 6 and LGDR = 2.
		if (6 + 4 + (response[6] & 0xff) != response.length ) throw new GsmMessageException("LDR",tipoFrame);	// check Length Data

		cCorpo = (int)getCrcCorpo(response,response.length-2);
		cDati   = response[response.length-2];
		if(cCorpo != cDati)
			throw new GsmMessageException("CRC1",tipoFrame);
		cDati = response[response.length-1];
		if(getCrc(response,response.length-1) != cDati)
			throw new GsmMessageException("CRC2",tipoFrame);

		// check response
		if (response[7] != tipoFrameResponse) throw new GsmMessageException("TF1R",tipoFrame);		// response type

		// A generic command reply must echo the request's CMD at index 8 and carry OK ('1') at
		// index 9. Other reply types must echo the first nCheckResponse request payload bytes
		// starting at index 8.
		if (tipoFrameResponse == Costanti.COMMAND_RESPONSE) {
			if (response[8] != tipoFrame) throw new GsmMessageException("TF2R",tipoFrame);			// comando corretto
			if (response[9] != Costanti.OK) throw new GsmMessageException("ERR",tipoFrame);			// gsm error
		}
		else for(int i=0;i<nCheckResponse;i++) {							// check della risposta del comando a nCheckResponse field
			if (response[8+i] != campoDati[i]) throw new GsmMessageException("CDR",tipoFrame);
		}

	}

	/**
	 * Lets callers raise an error code tagged with this frame's type, since the exception's
	 * constructor is not public.
	 */
	public void throwException(String error) throws GsmMessageException {
		throw new GsmMessageException(error,tipoFrame);
	}

	@Override
	public String toString() {
		String s = "";

		s+= "Tipo frame = "+tipoFrame+"  Lung.dati = "+nDati ;

		for (int i=0;i<nDati;i++) {
			s+= "\nCampo dati["+i+"] = "+campoDati[i];
		}

		if (response != null) {
			for (int i=0;i<response.length;i++) {
				s+= "\nresponse["+i+"] = "+response[i];
			}
		}

		return s;
	}
	
}
