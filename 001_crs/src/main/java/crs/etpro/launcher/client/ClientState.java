/*
 * Holds the client's protocol state across socket connections: the started process, the current
 * destination and the connection id granted by the server. A new socket sends the policy's
 * CONNECT, or RECONNECT with the saved id. An OK answer starts the process once and reports
 * connected; other answers report an error and close the socket. Ending the process or calling
 * disconnect sends DISCONNECT, whereas a dropped socket with the process still running reports
 * lostConnection.
 */
package crs.etpro.launcher.client;

import crs.etpro.launcher.callback.ConnectionError;
import crs.etpro.launcher.callback.IClientConnectionListener;
import crs.etpro.launcher.process.ProcessFactory;
import crs.etpro.launcher.process.ProcessListener;
import crs.etpro.launcher.protocol.Body;
import crs.etpro.launcher.protocol.Destination;
import crs.etpro.launcher.protocol.DestinationListener;
import crs.etpro.launcher.protocol.Message;
import crs.etpro.launcher.protocol.messages.CONNECT_ANSWER;
import crs.etpro.launcher.protocol.messages.DISCONNECT;
import crs.etpro.launcher.protocol.messages.PING;
import crs.etpro.launcher.protocol.messages.RECONNECT;
import crs.etpro.launcher.protocol.messages.SERVER_ERROR;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientState implements ProcessListener {

	private static final Logger log = LoggerFactory.getLogger(ClientState.class);
	
	private final ProcessFactory processFactory;
	private final IClientConnectionListener listener;

	private crs.etpro.launcher.process.Process process = null;
	private Destination connectedDestination = null;
	private Long connectionId = null;
	private ConnectionPolicy connectionPolicy;
	private String serverVersion;

	public ClientState (String serverVersion, ProcessFactory processFactory, IClientConnectionListener listener){
		this(serverVersion, processFactory, listener, new StandardConnectionPolicy());
	}

	public ClientState (String serverVersion, ProcessFactory processFactory, IClientConnectionListener listener, ConnectionPolicy connectionPolicy){
		this.serverVersion = serverVersion;
		this.processFactory = processFactory;
		this.listener = listener;		
		this.connectionPolicy = connectionPolicy;
	}

	public synchronized void handle(Destination destination, Body body) {
		if (body instanceof CONNECT_ANSWER) {
			CONNECT_ANSWER answer = (CONNECT_ANSWER) body;
			switch (answer.getAnswerCode()) {
			case OK:
				// The process starts only on the first OK; an OK after RECONNECT keeps the running
				// process and only updates the destination and id.
				if (process == null){
					process = processFactory.startProcess(this);
				} 
				connectedDestination = destination;
				connectionId = answer.getConnectionId();
				listener.connected(connectedDestination.getRemoteAddress().toString());
				break;
			case KO_HIJACKABLE_SESSION:
				listener.error(ConnectionError.HIJACKABLE_SESSION);
				destination.close();
				break;
			case KO_WRONG_SERVER_VERSION:
				listener.error(ConnectionError.WRONG_SERVER_VERSION);
				destination.close();
				break;
			default:
				listener.error(ConnectionError.OTHER_CLIENT_CONNECTED);
				destination.close();
				break;
			}
		} else if (body instanceof SERVER_ERROR){
			listener.error(ConnectionError.SERVER_ERROR);
		}
	}


	/**
	 * Handles the close of the process
	 */
	@Override
	public synchronized void processClosed() {
		process = null;
		sendDisconnect();
	}

	@Override
	public synchronized void processTerminatedWithError() {
		process = null;
		sendDisconnect();
	}


	public synchronized void disconnect() {
		sendDisconnect();
		closeProcess();
	}

	private void sendDisconnect() {
		if(connectedDestination != null){
			// The field is cleared before sending, so a repeated call sends DISCONNECT only once.
			Destination destinationToClose = connectedDestination;
			connectedDestination = null;
			Message disconnect = new Message(new DISCONNECT());
			destinationToClose.send(disconnect, new DestinationListener() {

				@Override
				public void onCompletedOperation(Destination destination) {
					//il messaggio viene messo su buffer, e poi il canale viene chiuso
					log.info("closing connection");
					destination.close();
					log.info("connection closed");
				}
			});

		}
		// disconnected() is reported even when no destination was connected; through Client's
		// composite listener this also turns reconnection off.
		if (listener != null){
			listener.disconnected();
		}
	}

	public synchronized void disconnected() {
		connectedDestination = null;
		// Only a loss while the process runs counts as lostConnection, which triggers
		// reconnection; after processClosed or disconnect the process is already null, so nothing
		// is reported.
		if (process != null){
			listener.lostConnection();
		}
	}

	private void closeProcess(){
		if(process != null){
			process.stop();
			process = null;
		}	
	}

	public synchronized void close() {
		closeProcess();		
		disconnect();
	}


	public synchronized void socketConnected(Destination destination) {
		
		// No id yet means a first connection, sent as CONNECT; once an OK answer has stored an id,
		// each new socket asks the server to resume that session with RECONNECT.
		if (connectionId == null){
			destination.send(connectionPolicy.connectionMessage(serverVersion));
		} else {
			destination.send(new Message(new RECONNECT(connectionId)));
		}
	}
	

	public synchronized void idleConnection(Destination destination) {
		destination.send(new Message(new PING()));
	}
	
	/**
	 * Closing the channel leads to channelDisconnected and then disconnected(), which starts
	 * reconnection if the process is still running.
	 */
	public synchronized void pingReplyTimeout(Destination destination) {
		destination.close();
	}
}
