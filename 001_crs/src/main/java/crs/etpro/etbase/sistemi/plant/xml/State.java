package crs.etpro.etbase.sistemi.plant.xml;

/**
 * A state that returns the next state for a named transition.
 */
public interface State
{

	// Transizione di stato
	public State transf( String toState ) throws Exception;

}
