/*
 * Message payload exposing its type, its serialized bytes and their length.
 */
package crs.etpro.launcher.protocol;

public interface Body {
    
    MessageType getMessageType();
    byte[] toData();
    byte toDataLenght();

}
