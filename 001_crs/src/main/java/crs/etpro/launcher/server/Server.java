/*
 * Runs a Netty TCP server that listens on a host and port. Every accepted connection gets a
 * pipeline of an idle detector and a ServerHandler, and all handlers share one ServerState. start
 * binds and stop unbinds; both are synchronized on the instance and guarded by the binded flag, so
 * a second start throws and a stop while unbound does nothing. Each start builds a fresh
 * ServerState, so session data does not survive a stop and restart.
 */
package crs.etpro.launcher.server;

import crs.etpro.launcher.Service;
import crs.etpro.launcher.callback.IServerConnectionListener;
import crs.etpro.launcher.netty.NettyChannelFactory;
import crs.etpro.launcher.netty.TimerFactory;
import crs.etpro.launcher.process.ProcessFactory;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.handler.timeout.IdleStateHandler;

public class Server implements Service {
    /**
     * Static, so it holds the channels of every Server instance; ServerHandler adds each opened
     * channel here so that stop can close them all.
     */
    public static ChannelGroup connectedChannels = new DefaultChannelGroup("Server");
	private long pingTime = 10000 ;
	
	public void setPingTime(long milliseconds) {
		this.pingTime = milliseconds;
	}
	private Channel serverChannel;
	private boolean binded = false;
	private final ProcessFactory processFactory;
	private final IServerConnectionListener listener;
	private final String serverVersion;
	private ServerState serverState;
	private ServerBootstrap bootstrap;
	private NettyChannelFactory socketFactory;

	public Server(String serverVersion, NettyChannelFactory socketFactory, ProcessFactory processFactory, IServerConnectionListener listener) {
		this.serverVersion = serverVersion;
		this.socketFactory = socketFactory;
		this.processFactory = processFactory;
		this.listener = listener;
	}
	
	public synchronized void start(String host, int port) {
		if (binded)
			throw new ServerAlreadyStartedException();
		
		startServer(host, port);
		
		System.out.println("started");
	}

	private void startServer(String host, int port) {
		serverState = new ServerState(serverVersion, processFactory, listener);
	
		bootstrap = new ServerBootstrap(socketFactory.serverSocketChannelFactory());
		
		bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
			// Called once per accepted connection, so each channel gets its own handler and read
			// buffer. pingTime is read at that moment: with 10000 ms, 20000 ms without reads makes
			// the handler close the channel.
			public ChannelPipeline getPipeline() throws Exception {
				return Channels.pipeline(new ChannelHandler[] {
						new IdleStateHandler(TimerFactory.getTimer(), pingTime*2, pingTime, 0, TimeUnit.MILLISECONDS),
						new ServerHandler(serverState, listener)});
			}
		});
		
		try {
			serverChannel = bootstrap.bind(new InetSocketAddress(host, port));
			binded = true;
			listener.started();
		} catch (Exception ex) {
			// Any bind failure, not only a port conflict, is reported as
			// AddressAlreadyInUseException, and binded stays false, so start may be called again.
			throw new AddressAlreadyInUseException(ex);
		}
	}
	
	@Override
	public synchronized void stop() {
		if (binded) {
			serverState.closeCurrentProcess();
			
			serverChannel.close().awaitUninterruptibly();
			
			binded = false;
			connectedChannels.close().awaitUninterruptibly();
			
			listener.closed();
			System.out.println("closed");
		}
	}

	public boolean isBinded() {
		return binded;
	}
}
