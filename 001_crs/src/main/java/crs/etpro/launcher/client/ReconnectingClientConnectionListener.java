/*
 * Redials the server through the client's bootstrap after a lost connection, retrying one second
 * after each failed attempt until one succeeds. A disconnected() callback or disableReconnection()
 * turns this off for good, since nothing sets the flag back to true; a pending timer still fires
 * but then does nothing.
 */
package crs.etpro.launcher.client;

import crs.etpro.launcher.callback.ConnectionError;
import crs.etpro.launcher.callback.IClientConnectionListener;
import crs.etpro.launcher.netty.TimerFactory;

import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.util.Timeout;
import org.jboss.netty.util.TimerTask;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReconnectingClientConnectionListener implements IClientConnectionListener, TimerTask{

	private Logger log = LoggerFactory.getLogger(ReconnectingClientConnectionListener.class);
	private final ClientBootstrap bootstrap;
	private boolean reconnectionEnabled;
	private Timeout timeout;

	public ReconnectingClientConnectionListener(ClientBootstrap bootstrap){
		reconnectionEnabled = true;
		this.bootstrap = bootstrap;
	}

	public synchronized void disableReconnection() {
		reconnectionEnabled = false;
	}

	@Override
	public void connected(String ipAddress) {
	}

	@Override
	public void error(ConnectionError networkError) {
	}

	@Override
	public void disconnected() {
		disableReconnection();
	}

	@Override
	public void lostConnection() {
		scheduleReconnection();
	}

	public synchronized void scheduleReconnection() {
		// Keeps at most one timer pending: a new one is scheduled only when none exists or the
		// previous one was cancelled or has already fired.
		if (timeout == null || timeout.isCancelled() || timeout.isExpired()){
			timeout = TimerFactory.getTimer().newTimeout(this, 1, TimeUnit.SECONDS);
		}
	}

	@Override
	public synchronized void run(Timeout timeout) throws Exception {
		if (reconnectionEnabled){
			log.info("Reconnecting to server");
			// await() blocks the timer thread while holding this object's lock, so
			// disableReconnection waits for an attempt in progress to finish.
			ChannelFuture future = bootstrap.connect().await();
			if (!future.isSuccess()){
				log.info("Impossible to reconnect to server");
				scheduleReconnection();
			} else {
				log.info("Reconnected to server");
			}
		}
	}
}
