/*
 * Decodes the byte stream of one connection into messages and passes each one to the shared
 * ServerState, with the channel as its destination. Incoming chunks are appended to a per-handler
 * buffer. Each frame is a two-byte header, giving the type and body length, followed by that many
 * body bytes. Disconnects, reader timeouts and errors are forwarded or handled here, and every
 * opened channel is registered in Server.connectedChannels.
 */
package crs.etpro.launcher.server;

import crs.etpro.launcher.callback.IServerConnectionListener;
import crs.etpro.launcher.netty.ChannelDestination;
import crs.etpro.launcher.protocol.Body;
import crs.etpro.launcher.protocol.BodyFactory;
import crs.etpro.launcher.protocol.Header;
import crs.etpro.launcher.protocol.SimpleBodyFactory;

import java.nio.channels.ClosedChannelException;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.handler.timeout.IdleState;
import org.jboss.netty.handler.timeout.IdleStateAwareChannelHandler;
import org.jboss.netty.handler.timeout.IdleStateEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerHandler extends IdleStateAwareChannelHandler {
    private Logger log = LoggerFactory.getLogger(ServerHandler.class);

    private BodyFactory bodyFactory = new SimpleBodyFactory();

    private final ServerState serverState;

    private final ChannelBuffer buf = ChannelBuffers.dynamicBuffer(1);

    public ServerHandler(ServerState serverState, IServerConnectionListener listener) {
        this.serverState = serverState;
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        ChannelBuffer channelBuffer = (ChannelBuffer)e.getMessage();
        buf.writeBytes(channelBuffer);
        log.debug("{} bytes availables", buf.readableBytes());
        // Loops while a whole header is buffered. With 5 bytes held and a header announcing 3 body
        // bytes, the frame is handled; a header announcing 4 breaks out with the header already
        // consumed.
        while (buf.readableBytes() >= 2) {
            byte[] headerBytes = new byte[2];
            buf.readBytes(headerBytes );

            Header header = Header.fromData(headerBytes);
            if (header.getBodyLenght() <= buf.readableBytes()) {
                log.info("received {} message", header.getType());

                byte[] bodyBytes = new byte[header.getBodyLenght()];
                buf.readBytes(bodyBytes);

                Body body = bodyFactory.fromData(header.getType(), bodyBytes);
                serverState.handle(new ChannelDestination(ctx.getChannel()), body);
                // Moves the unread bytes to the start of the buffer, so the reset below rewinds
                // only over the header of a partly received frame and not over frames already
                // handled.
                buf.discardReadBytes();
            } else {
                break;
            }
        }
        // an incomplete message is left in the buffer until more bytes arrive
        buf.resetReaderIndex();
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        serverState.destinationDisconnected(new ChannelDestination(ctx.getChannel()));
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
        // Errors caused by an already closed channel are ignored; any other error is logged and
        // the channel is closed.
        if (!(e.getCause() instanceof ClosedChannelException)) {
            log.error("error handling message", e.getCause());
            e.getChannel().close();
        }
    }

    @Override
    public void channelIdle(ChannelHandlerContext ctx, IdleStateEvent e) throws Exception {
        // Only silence from the peer counts, and writer idleness is ignored; the timeout itself
        // just closes the channel through ServerState.
        if (e.getState() == IdleState.READER_IDLE) {
            serverState.timeout(new ChannelDestination(ctx.getChannel()));
        }
    }

    @Override
    public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
    	System.out.println("added channel");
    	
        Server.connectedChannels.add(ctx.getChannel());
    }

}
