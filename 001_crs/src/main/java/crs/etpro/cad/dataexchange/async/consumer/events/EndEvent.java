/*
 * Marker event with no state, recognised only by its type.
 */
package crs.etpro.cad.dataexchange.async.consumer.events;

public class EndEvent extends Event{
    
}
