/*
 * Connects to a launcher server over a Netty client socket. connect() or hijack() must run first:
 * it creates the shared ClientState that each pipeline's ClientHandler wraps, then blocks up to
 * three seconds for the socket to connect. Callbacks go to a composite of the caller's listener
 * and a ReconnectingClientConnectionListener, which redials through the same bootstrap when the
 * connection is lost. A failed connect stops the client and throws ConnectionException.
 */
package crs.etpro.launcher.client;

import crs.etpro.launcher.Service;
import crs.etpro.launcher.callback.CompositeClientConnectionListener;
import crs.etpro.launcher.callback.IClientConnectionListener;
import crs.etpro.launcher.netty.NettyChannelFactory;
import crs.etpro.launcher.netty.TimerFactory;
import crs.etpro.launcher.process.ProcessFactory;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.timeout.IdleStateHandler;

public class Client implements Service {

	/**
	 * Milliseconds startSocketConnection waits for the connect future before treating the attempt
	 * as failed.
	 */
	private static final int CONNECTION_TIMEOUT = 3000;
	private Channel channel;

	private ClientState clientState;

	private String host;

	private int port;

	private final ProcessFactory processFactory;

	private final IClientConnectionListener clientListener;

	private ReconnectingClientConnectionListener reconnectingListener;

	private String serverVersion;

	private long pingTime = 10000;
	/**
	 * Derived once at field initialization, 10000 * 2 = 20000 ms; setPingTime does not change it
	 * afterwards.
	 */
	private long pingAckTimeout = pingTime * 2;

	private ClientBootstrap bootstrap;

	private NettyChannelFactory socketFactory;

	public Client(String serverVersion, String host, int port,
			NettyChannelFactory socketFactory,
			ProcessFactory wsProcessFactory, IClientConnectionListener clientListener) {
		
		this.serverVersion = serverVersion;
		this.host = host;
		this.port = port;
		this.socketFactory = socketFactory;
		this.processFactory = wsProcessFactory;
		initBootStrap();
		this.reconnectingListener = new ReconnectingClientConnectionListener(bootstrap);
		this.clientListener = new CompositeClientConnectionListener(clientListener, reconnectingListener);
	}

	public void setPingTime(long milliseconds){
		this.pingTime = milliseconds;
	}

	public void setPingAckTimeout(long pingAckTimeout){
		this.pingAckTimeout = pingAckTimeout;
	}

	public synchronized void connect(){
		
		// Only the first call creates the state, so a later connect or reconnect keeps the stored
		// connection id and started process, and the policy chosen by whichever of connect or
		// hijack ran first stays in force.
		if (clientState == null){
			clientState = new ClientState(serverVersion, processFactory, clientListener);
		}
		startSocketConnection();
	}

	public synchronized void hijack(){
		if (clientState == null){
			clientState = new ClientState(serverVersion, processFactory, clientListener, new HijackConnectionPolicy());
		}
		startSocketConnection();
	}

	private void startSocketConnection() {
		ChannelFuture channelFuture ;
		try{
			channelFuture = tryConnecting();
		} catch(Exception ex){
			stop();
			throw new ConnectionException(ex);
		}
		if(channelFuture.awaitUninterruptibly(CONNECTION_TIMEOUT) && channelFuture.isSuccess()){
			channel = channelFuture.getChannel();
		}else{
			stop();
			throw new ConnectionException(channelFuture.getCause());
		}
	}

	private ChannelFuture tryConnecting() {
		return bootstrap.connect();
	}

	private void initBootStrap(){
		bootstrap = new ClientBootstrap(socketFactory.clientSocketChannelFactory());

		// getPipeline runs on each connect and reads clientState and the ping settings at that
		// moment, so clientState must be set before dialing, and the ping setters affect only
		// later connections.
		bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
			public ChannelPipeline getPipeline() throws Exception {
				// Fires READER_IDLE after pingAckTimeout ms with nothing read and WRITER_IDLE
				// after pingTime ms with nothing written; the 0 turns off the all-idle event.
				return Channels.pipeline(
						new IdleStateHandler(TimerFactory.getTimer(), pingAckTimeout, pingTime, 0, TimeUnit.MILLISECONDS),
						new ClientHandler(clientState)
						);
			}
		});

		bootstrap.setOption("remoteAddress", new InetSocketAddress(host, port));

	}

	public synchronized void closeConnection(){
		if(channel != null){
			channel.disconnect().awaitUninterruptibly();
			channel.close().awaitUninterruptibly();
		}
	}

	public synchronized boolean hasConnection(){
		return channel.isConnected();
	}

	public synchronized void disconnect(){
		clientState.disconnect();
	}


	@Override
	public synchronized void stop() {
		reconnectingListener.disableReconnection();
		closeConnection();
	}

	public synchronized void reconnect() {
		connect();
	}
}
