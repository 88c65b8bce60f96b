/*
 * Endpoint that sends messages and closes, notifying listeners after each operation completes.
 */
package crs.etpro.launcher.protocol;

import java.net.SocketAddress;

public interface Destination {

    void send(Message message, DestinationListener... listeners);

    void close(DestinationListener... listeners);

    SocketAddress getRemoteAddress();
    
}
