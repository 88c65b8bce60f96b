package crs.etpro.model.knx.dpt;

/**
 * {@link Field} not found.
 */
@SuppressWarnings("serial")
public class FieldNotFoundException extends DPTypeException {
	
	/**
	 * Default constructor.
	 */
	public FieldNotFoundException() {
		// Carries no message; use the message constructor when the missing field's name is known.
		super();
		
	}
	
	/**
	 * Constructor that will build an exception embedding a message.
	 * @param msg exception message.
	 */
	public FieldNotFoundException(String msg) {
		super(msg);
	}
}
