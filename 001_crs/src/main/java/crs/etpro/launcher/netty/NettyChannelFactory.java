/*
 * Supplies Netty server and client socket channel factories and a way to release what they hold.
 */
package crs.etpro.launcher.netty;

import org.jboss.netty.channel.socket.ClientSocketChannelFactory;
import org.jboss.netty.channel.socket.ServerSocketChannelFactory;

public interface NettyChannelFactory {
    
    ServerSocketChannelFactory serverSocketChannelFactory();
    ClientSocketChannelFactory clientSocketChannelFactory();
    void releaseResources();

}
