/*
 * Dispatches on the message type to the matching message class's fromData, turning raw body bytes
 * into a Body.
 */
package crs.etpro.launcher.protocol;

import crs.etpro.launcher.protocol.messages.CONNECT;
import crs.etpro.launcher.protocol.messages.CONNECT_ANSWER;
import crs.etpro.launcher.protocol.messages.DISCONNECT;
import crs.etpro.launcher.protocol.messages.PING;
import crs.etpro.launcher.protocol.messages.PING_ACK;
import crs.etpro.launcher.protocol.messages.RECONNECT;
import crs.etpro.launcher.protocol.messages.SERVER_ERROR;

import java.security.InvalidParameterException;

public class SimpleBodyFactory implements BodyFactory {

    @Override
    public Body fromData(MessageType type, byte[] data) {
        // A null type, which Header.fromData produces for an unknown code, makes this switch throw
        // NullPointerException before any case is reached.
        switch (type) {
        case CONNECT:
            return CONNECT.fromData(data);
        case CONNECT_ANSWER:
            return CONNECT_ANSWER.fromData(data);
        case DISCONNECT:
            return DISCONNECT.fromData(data);
        case RECONNECT:
            return RECONNECT.fromData(data);
        case PING:
            return PING.fromData(data);
        case PING_ACK:
            return PING_ACK.fromData(data);
        case SERVER_ERROR:
            return SERVER_ERROR.fromData(data);
        default:
            // Reachable only if MessageType gains a constant that has no case here.
            throw new InvalidParameterException("Can't parse configuration");
        }
    }

}
