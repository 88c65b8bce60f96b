/*
 * Empty abstract base that gives the event kinds one common type.
 */
package crs.etpro.cad.dataexchange.async.consumer.events;

public abstract class Event {
    
}
