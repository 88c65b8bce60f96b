/*
 * Keeps the single-session state of the server and answers each decoded message from a connection.
 * A session is held while currentProcess is set. connectedDestination tells whether its client is
 * present or away, and idOfConnectedClient is the session id a returning client must present.
 * CONNECT opens a session by starting a process, RECONNECT reattaches a client by id, DISCONNECT
 * ends the session, and the process-end callbacks report an unexpected death. Every public entry
 * point except setSessionFactory is synchronized on the instance, so network threads and process
 * callbacks see one consistent state.
 */
package crs.etpro.launcher.server;

import crs.etpro.launcher.callback.IServerConnectionListener;
import crs.etpro.launcher.process.ProcessFactory;
import crs.etpro.launcher.process.ProcessListener;
import crs.etpro.launcher.protocol.Body;
import crs.etpro.launcher.protocol.Destination;
import crs.etpro.launcher.protocol.DestinationListener;
import crs.etpro.launcher.protocol.Message;
import crs.etpro.launcher.protocol.messages.CONNECT;
import crs.etpro.launcher.protocol.messages.CONNECT_ANSWER;
import crs.etpro.launcher.protocol.messages.ConnectAnswer;
import crs.etpro.launcher.protocol.messages.DISCONNECT;
import crs.etpro.launcher.protocol.messages.PING;
import crs.etpro.launcher.protocol.messages.PING_ACK;
import crs.etpro.launcher.protocol.messages.RECONNECT;
import crs.etpro.launcher.protocol.messages.SERVER_ERROR;
import crs.etpro.launcher.session.SessionFactory;
import crs.etpro.launcher.session.TimeStampSessionFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerState implements ProcessListener {
    private Logger log = LoggerFactory.getLogger(ServerState.class);

    private SessionFactory sessionFactory = new TimeStampSessionFactory();
    private ProcessFactory processFactory;
    private IServerConnectionListener listener;

    /**
     * Set when a connection is accepted and cleared by DISCONNECT; rejected connections do not
     * change it.
     */
    private Long idOfConnectedClient = null;
    private Destination connectedDestination;
    private String serverVersion;

    public ServerState(String serverVersion, ProcessFactory processFactory, IServerConnectionListener listener) {
        this.serverVersion = serverVersion;
        this.processFactory = processFactory;
        this.listener = listener;
    }

    /**
     * True while a session is held, even if its client is away.
     */
    private boolean connected() {
        return currentProcess != null;
    }

    private crs.etpro.launcher.process.Process currentProcess = null;

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    public synchronized void handle(Destination destination, Body body) {
        log.info("received message of type: " + body.getClass());
        if (body instanceof CONNECT) {
            CONNECT connect = (CONNECT) body;
            // A version mismatch is rejected before any session check, so it never disturbs a held
            // session.
            if (!this.serverVersion.equals(connect.getServerVersion())) {
                sendAndClose(destination, new Message(new CONNECT_ANSWER(nextConnectionId(), ConnectAnswer.KO_WRONG_SERVER_VERSION)));
            } else {
                if (!connected()) {
                    acceptDestination(destination);
                } else if (connected() && connectedDestination == null && connect.shouldHijack()) {
                    closeCurrentProcess();
                    acceptDestination(destination);
                } else {
                    // An away client without the hijack flag gives KO_HIJACKABLE_SESSION, and a
                    // present client gives KO_OTHER_CLIENT_CONNECTED. Each rejection still draws
                    // an id from the session factory.
                    Message connectAnswer = connectedDestination == null ?
                            new Message(new CONNECT_ANSWER(nextConnectionId(), ConnectAnswer.KO_HIJACKABLE_SESSION)) :
                            new Message(new CONNECT_ANSWER(nextConnectionId(), ConnectAnswer.KO_OTHER_CLIENT_CONNECTED));
                    sendAndClose(destination, connectAnswer);
                }
            }
        } else if (body instanceof DISCONNECT) {
            // Ignored unless it comes from the attached client of a held session.
            if (connected() && connectedDestination != null && connectedDestination.equals(destination)) {
                closeCurrentProcess();
                destination.close();
                idOfConnectedClient = null;
                listener.clientDisconnected();
            }
        } else if (body instanceof RECONNECT) {
            RECONNECT reconnect = (RECONNECT) body;
            // The session id must match the held one. On success the same id is sent back, and
            // this connection replaces connectedDestination whether or not one is already set.
            if (!connected() || reconnect.getSessionId() != idOfConnectedClient) {
                sendAndClose(destination, new Message(new CONNECT_ANSWER(nextConnectionId(), ConnectAnswer.KO_OTHER_CLIENT_CONNECTED)));
            } else {
                connectedDestination = destination;
                listener.clientConnected(destination.getRemoteAddress().toString());
                destination.send(new Message(new CONNECT_ANSWER(idOfConnectedClient, ConnectAnswer.OK)));
            }
        } else if (body instanceof PING) {
            destination.send(new Message(new PING_ACK()));
        } else {
            log.warn("Unhandle message of type [{}]", body.getClass());
        }
    }

    /**
     * Closes the connection only once the send has completed, so the answer goes out before the
     * close.
     */
    private void sendAndClose(Destination destination, Message connectAnswer) {
        destination.send(connectAnswer, new DestinationListener() {
            public void onCompletedOperation(Destination destination) {
                destination.close();
            }
        });
    }

    private void acceptDestination(Destination destination) {
        // The process is started before the id is drawn and the OK answer is sent, so the client
        // hears OK only after startProcess has returned.
        currentProcess = processFactory.startProcess(this);
        idOfConnectedClient = nextConnectionId();
        connectedDestination = destination;
        log.info("connected destination {}", connectedDestination);
        Message connectAnswer = new Message(new CONNECT_ANSWER(idOfConnectedClient, ConnectAnswer.OK));
        destination.send(connectAnswer);
        listener.clientConnected(destination.getRemoteAddress().toString());
    }

    private long nextConnectionId() {
        return sessionFactory.nextConnectionId();
    }

    public synchronized void closeCurrentProcess() {
        log.info("disconnecting server process");
        // currentProcess is cleared before stopping, so a processClosed callback raised by the
        // stop finds no session and is not reported as a death.
        crs.etpro.launcher.process.Process processTOClose = currentProcess;
        currentProcess = null;
        if (processTOClose != null && processTOClose.isRunning())
            processTOClose.stop();
        log.info("server process stopped");
    }

    @Override
    public synchronized void processClosed() {
        notifyIfProcessDiedBeforeDisconnect();
    }

    @Override
    public synchronized void processTerminatedWithError() {
        notifyIfProcessDiedBeforeDisconnect();
    }

    private void notifyIfProcessDiedBeforeDisconnect() {
        // a process stopped by a hijack reports its end after the new one started: only the death
        // of the current process counts
        if (connected() && !currentProcess.isRunning()) {
            // the client may be away while its session is still held
            if (connectedDestination != null)
                connectedDestination.send(new Message(new SERVER_ERROR()));
            listener.processDied();
        }
    }

    public synchronized void destinationDisconnected(Destination destination) {
        log.info("disconnected destination {}", destination);
        // Only the attached client's loss matters here. The process and id are kept, so the client
        // can come back with RECONNECT or be hijacked.
        if (connectedDestination != null && connectedDestination.equals(destination)) {
            log.info("removed connected destination {}", destination);
            connectedDestination = null;
            listener.clientAway();
        }
    }

    public synchronized void timeout(Destination destination) {
        // Closes any timed-out connection; the session itself is not touched here.
        destination.close();
    }
}
