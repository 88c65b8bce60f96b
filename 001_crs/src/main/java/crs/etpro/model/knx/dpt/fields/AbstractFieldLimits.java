package crs.etpro.model.knx.dpt.fields;

/**
 * Set of limits for a particular {@link IValidator}.
 */
public abstract class AbstractFieldLimits {
	
	/**
	 * Checks if current object contains defined limits (at least one limit).
	 * @return true if the instance has at least one limit, false otherwise
	 * ( e.g. Choice field or Boolean field).
	 */
	public abstract boolean isDefined();
}
