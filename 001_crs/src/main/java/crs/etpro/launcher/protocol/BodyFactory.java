/*
 * Rebuilds a message body of the given type from its raw bytes.
 */
package crs.etpro.launcher.protocol;

public interface BodyFactory {
    
    Body fromData(MessageType type, byte[] data);

}
