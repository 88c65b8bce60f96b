/*
 * Adapts a Netty Channel to the protocol's Destination. send serializes the message with toData,
 * copies the bytes into a buffer and writes them, and close disconnects and then closes the
 * channel. Both attach a ListenerNotifierOnCompletion to the returned ChannelFuture, so the
 * caller's DestinationListeners run after the asynchronous operation finishes, and each receives
 * this destination. Equality and hash code depend only on the wrapped channel, so two wrappers of
 * the same channel are equal and hash alike.
 */
package crs.etpro.launcher.netty;

import crs.etpro.launcher.protocol.Destination;
import crs.etpro.launcher.protocol.DestinationListener;
import crs.etpro.launcher.protocol.Message;

import java.net.SocketAddress;
import java.util.Arrays;
import java.util.List;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelDestination implements Destination {
    
    private final static Logger log = LoggerFactory.getLogger(ChannelDestination.class);
    
    private Channel channel;

    public ChannelDestination(Channel channel) {
        this.channel = channel;
    }
    
    @Override
    public void send(Message message, DestinationListener... listeners) {
        log.info("sending message {}" , message.getBody());
        // When the channel is not writable the message is still queued by the channel and the
        // listeners are notified once the write completes.
        if(!channel.isWritable()){
            log.warn("channel not writable, queueing message {}", message.getBody());
        }
        // The listener is attached to the write future, so listeners run after the write finishes,
        // not when send returns; an empty listener array notifies nobody.
        channel.write(ChannelBuffers.copiedBuffer(message.toData())).addListener(
                new ListenerNotifierOnCompletion(this, listeners));
    }

    @Override
    public void close(DestinationListener... listeners) {
        channel.disconnect();
        // Listeners are attached only to the close future, not to the disconnect future.
        channel.close().addListener(new ListenerNotifierOnCompletion(this, listeners));
    }
    
    @Override
    public SocketAddress getRemoteAddress() {
        return channel.getRemoteAddress();
    }
    

    private class ListenerNotifierOnCompletion implements ChannelFutureListener {
        
        private List<DestinationListener> listeners;
        private Destination destination;
        
        ListenerNotifierOnCompletion(Destination destination, DestinationListener[] listeners) {
            this.destination = destination;
            this.listeners = Arrays.asList(listeners);
        }

        @Override
        public void operationComplete(ChannelFuture future) throws Exception {
            // The future's outcome is never checked, so listeners are told the operation completed
            // even when the write or close failed or was cancelled.
            for (DestinationListener destinationListener : listeners) {
                destinationListener.onCompletedOperation(destination);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null channel hashes to 31 (31 * 1 + 0), which matches equals treating two null
        // channels as equal.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((channel == null) ? 0 : channel.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ChannelDestination other = (ChannelDestination) obj;
        if (channel == null) {
            if (other.channel != null)
                return false;
        } else if (!channel.equals(other.channel))
            return false;
        return true;
    }
}
