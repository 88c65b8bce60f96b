/*
 * Holds one current State and swaps it for whatever that state returns.
 */
package crs.etpro.etbase.sistemi.plant.xml;

public class StateMachine
{

	// Dati classe
	private State currentState = null ;



	// Costruttore
	public StateMachine( State start )
	{
		currentState = start ;
	}



	// Transf stato
	public void transf( String toState ) throws Exception
	{
		// A null start or returned state makes the following call throw NullPointerException.
		currentState = currentState.transf( toState );
	}

}
