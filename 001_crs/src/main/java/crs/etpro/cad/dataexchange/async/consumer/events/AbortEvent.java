/*
 * Marker event with no data, recognised only by its class.
 */
package crs.etpro.cad.dataexchange.async.consumer.events;

public class AbortEvent  extends Event{

   
}
