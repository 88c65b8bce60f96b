/*
 * Reports a protocol failure with a short error code and the type of the frame that failed.
 * getErrorMsg looks up text for that frame type through the given LangInterface and appends the
 * attached serial status message on a new line when one is set.
 */
package crs.etpro.etbase.sistemi.gsm;

import crs.etpro.etbase.sistemi.LangInterface;

public class GsmMessageException extends Exception {

	private String error = null;
	private byte tipoFrame = 0;

 	private String serialErrorMsg = null;

	protected GsmMessageException(String error,byte tipoFrame) {
		super(error);
		this.error = error;
		this.tipoFrame = tipoFrame;
	}

	public byte getTipoFrame() {
		return tipoFrame;
	}

	public String getError() {
		return error;
	}

 	public void setSerialErrorMsg(String serialErrorMsg) {
		this.serialErrorMsg = serialErrorMsg;
	}

	public String getErrorMsg(LangInterface lang) {
		return lang.getTranslation(getTipoFrame())+(serialErrorMsg!=null?"\n"+serialErrorMsg:"");
	}

}
