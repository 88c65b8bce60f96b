/*
 * Netty handler that turns socket events on one client channel into calls on the shared
 * ClientState. Incoming bytes are accumulated and split into frames made of a two-byte header and
 * a body whose length the header gives. Each complete frame is passed to ClientState.handle as a
 * Body. Idle events drive pinging and the ping timeout, and a disconnect tells the state that the
 * socket is gone.
 */
package crs.etpro.launcher.client;

import crs.etpro.launcher.netty.ChannelDestination;
import crs.etpro.launcher.protocol.Body;
import crs.etpro.launcher.protocol.BodyFactory;
import crs.etpro.launcher.protocol.Header;
import crs.etpro.launcher.protocol.SimpleBodyFactory;

import java.net.ConnectException;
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

public class ClientHandler extends IdleStateAwareChannelHandler {

	private Logger log = LoggerFactory.getLogger(ClientHandler.class); 

	private BodyFactory bodyFactory = new SimpleBodyFactory();

	/**
	 * Keeps bytes carried over between messageReceived calls until a whole frame has arrived; it
	 * grows as needed.
	 */
	private final ChannelBuffer buf = ChannelBuffers.dynamicBuffer(1);

	private ClientState clientState;

	public ClientHandler(ClientState clientState) {
		this.clientState = clientState;
	}

	@Override
	public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
		clientState.socketConnected(new ChannelDestination(ctx.getChannel()));
	}

	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {

		ChannelBuffer channelBuffer = (ChannelBuffer) e.getMessage();
		buf.writeBytes(channelBuffer);

		log.debug("{} bytes availables", buf.readableBytes());
		
		// Example: with 5 readable bytes and a header announcing a 4-byte body, only 3 bytes
		// remain after the header, so the loop breaks and the frame waits for more data.
		while(buf.readableBytes() >= 2){
			byte[] headerBytes = new byte[2];
			buf.readBytes(headerBytes);
			Header header = Header.fromData(headerBytes);
			if(header.getBodyLenght() <= buf.readableBytes()){
				byte[] bodyBytes = new byte[header.getBodyLenght()];
				buf.readBytes(bodyBytes);
				Body body = bodyFactory.fromData(header.getType(), bodyBytes);
				log.info("received {} message", body);
				clientState.handle(new ChannelDestination(ctx.getChannel()), body 	);
				// Drops the consumed frame; every complete frame is decoded per received event.
				buf.discardReadBytes();
			} else {
				break;
			}
		}
		// Moves the reader back to index 0, which after discardReadBytes is the start of any
		// unfinished frame, so its header is read again once the rest arrives.
		buf.resetReaderIndex();
	}

	@Override
	public void channelIdle(ChannelHandlerContext ctx, IdleStateEvent e) throws Exception {

		// READER_IDLE means nothing was read for pingAckTimeout, so the state closes the channel;
		// WRITER_IDLE means nothing was sent for pingTime, so a PING goes out.
		if (e.getState() == IdleState.READER_IDLE){
			clientState.pingReplyTimeout(new ChannelDestination(ctx.getChannel()));
		} else if (e.getState() == IdleState.WRITER_IDLE){
			clientState.idleConnection(new ChannelDestination(ctx.getChannel()));
		}		
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
		Throwable cause = e.getCause();
		// Closed-channel and refused-connection errors are only logged; every other exception goes
		// to the superclass's default handling.
		if (cause instanceof ClosedChannelException){
			log.info("Server connection lost: ", e.getCause());
		} else if (cause instanceof ConnectException){
			log.info("Server ConnectException: ", e.getCause());
		} else {
			super.exceptionCaught(ctx, e);
		}
	}

	@Override
	public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
		super.channelDisconnected(ctx, e);
		clientState.disconnected();
	}

}
