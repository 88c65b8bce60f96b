package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.IRecordReference;

/**
 * This class represents the TouchScreen record "video".
 *
 */
public class TouchVideo implements IGenericRecord, IRecordReference {
	/**
	 * Video functions.
	 *
	 */
	public enum Function {
		/**
		 * Arguments are value, lowest and highest parameter, and whether a destination ID is
		 * accepted.
		 */
		FUNCTION_F(1, 1, 2, true),
		FUNCTION_AUX(2, 1, 16, false);
		
		private int value = 0;
		private int paramMin = 0;
		private int paramMax = 0;
		private boolean gestIdDest;

		Function(int value, int paramMin, int paramMax, boolean gestIdDest) {
		    this.value = value;
		    this.paramMin = paramMin;
		    this.paramMax = paramMax;
		    this.gestIdDest = gestIdDest;
		}	    
		
		public int getValue() { return value; }
		public int getParamMax() { return paramMax; }
		public int getParamMin() { return paramMin; }
		public boolean gestIdDest() { return gestIdDest; }
		
		public String toString() {
			// The label key is built from the numeric value, so FUNCTION_AUX looks up
			// "LabFunzioneVideo2".
			return TouchLang.getInstance().getTranslation("LabFunzioneVideo" + getValue());
		}
	}
	
	private Function function = null;
	private int param = 0;
	private int idDest = -1;
	private int idTarga = -1; // codice apparecchio tlc (hidden)
	private int indexTlc = -1; // indice pulsante in caso di apparecchio tlc (hidden)
	private int idCall = -1; // codice chiamata in caso di lista chiamate (hidden)
	
	/**
	 * Create a new record TouchVideo
	 */
	public TouchVideo() {
		this(null);
	}
	
	/**
	 * Create a new record TouchVideo.
	 *
	 * @param function function.
	 */
	public TouchVideo(Function function) {
		setFunction(function);
	}
	
	/**
	 * Get the video function to associate to the touchscreen icon.
	 *
	 * @return the video function.
	 */
	public Function getFunction() {
		return function;
	}
	
	/**
	 * Set the video function to associate to the touchscreen icon.
	 *
	 * @param function video function.
	 */
	private void setFunction(Function function) {
		this.function = function;
	}
	
	/**
	 * Get the value of the video function to associate to the touchscreen icon.
	 *
	 * @return the value of the video function.
	 */
	public int getFunctionValue() {
		return function != null ? function.getValue() : 0;
	}
	
	/**
	 * Set the value of the video function to associate to the touchscreen icon.
	 *
	 * @param functionValue value of the video function.
	 */
	public void setFunctionValue(int functionValue) {
		Function functionFound = null;
		// Values of zero or below, and values matching no constant, both leave the function null.
		if (functionValue > 0) {
			for (Function f : Function.values()) {
				if (functionValue == f.getValue()) {
					functionFound = f;
					break; 
				}
			}
		}
		// Always assigns, so an unknown value clears any function set before.
		setFunction(functionFound);
	}
	
	/**
	* Get the parameter to associate to the function.
	*
	* @return the parameter.
	*/
	public int getParam() {
		return param;
	}
	
	/**
	 * Set the parameter to associate to the function.
	 *
	 * @param param parameter.
	 */
	public void setParam(int param) {
		this.param = param;
	}
	
	/**
	 * Get the destination ID to associate to the function.
	 *
	 * @return the destination ID.
	 */
	public int getIdDest() {
		return idDest;
	}
	
	/**
	 * Set the destination ID to associate to the function.
	 *
	 * @param idDest destination ID.
	 */
	public void setIdDest(int idDest) {
		this.idDest = idDest;
	}
	
	/**
	 * Verify if the destination ID can be accepted by the function.
	 *
	 * @return true if the destination ID can be accepted.
	 */
	public boolean gestIdDest() {
		// With no function set no destination ID is accepted.
		return isFunction() ? getFunction().gestIdDest() : false;
	}
	
	/**
	 * Get the ID of the entryphone (if the function was configured as a entryphone).
	 *
	 * @return the ID of the entryphone.
	 */
	public int getIdTarga() {
		return idTarga;
	}
	
	/**
	 * Set the ID of the entryphone (if the function was configured as a entryphone).
	 *
	 * @param idTarga ID of the entryphone.
	 */
	public void setIdTarga(int idTarga) {
		this.idTarga = idTarga;
	}
	
	/**
	 * Get the button index of the entryphone (if the function was configured as a entryphone).
	 *
	 * @return the button index of the entryphone.
	 */
	public int getIndexTlc() {
		return indexTlc;
	}

	/**
	 * Set the button index of the entryphone (if the function was configured as a entryphone).
	 *
	 * @param indexTlc button index of the entryphone.
	 */
	public void setIndexTlc(int indexTlc) {
		this.indexTlc = indexTlc;
	}
	
	/**
	 * Get the call ID (if the function was configured as a call of a list).
	 *
	 * @return the call ID.
	 */
	public int getIdCall() {
		return idCall;
	}
	
	/**
	 * Set the call ID (if the function was configured as a call of a list).
	 *
	 * @param idCall call ID.
	 */
	public void setIdCall(int idCall) {
		this.idCall = idCall;
	}
	
	/**
	 * Check if the video function is a standard function (AUX, GBG, ...).
	 *
	 * @return true if the function is a standard function.
	 */
	public boolean isFunction() {
		return getFunction() != null;
	}
	
	/**
	 * Check if the function is associated to an entryphone.
	 *
	 * @return true if the function is associated to an entryphone.
	 */
	public boolean isTlc() {
		// -1 in idTarga means no entryphone; any other value, including 0, counts as set.
		return getIdTarga() != -1;
	}

	/**
	 * Check if the function represent a call of a list.
	 *
	 * @return true if the function represent a call of a list.
	 */
	public boolean isInt() {
		// -1 in idCall means no call; any other value counts as set.
		return getIdCall() != -1;
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getReferenceFields() {
		// These names are the reference fields; functionValue goes through
		// getFunctionValue/setFunctionValue, so an unset function is written as 0.
		return new String[] {"functionValue", "param", "idTarga", "indexTlc", "idCall", "idDest"};
	}

	public String toString() {
		// An empty string, never null, when no function is set.
		return (getFunction() != null) ? getFunction().toString() : "";
	}
}
