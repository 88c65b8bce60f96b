/*
 * Provides one process-wide pair of NIO server and client channel factories that share a boss pool
 * and a worker pool, both cached thread pools. Creating the singleton registers a JVM shutdown
 * hook whose thread runs cleanUp. cleanUp shuts down both pools, releases the factories' external
 * resources and tries to unregister the hook. releaseResources only logs, so resources are freed
 * only through cleanUp, either at JVM shutdown or when it is called directly.
 */
package crs.etpro.launcher.netty;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jboss.netty.channel.socket.ClientSocketChannelFactory;
import org.jboss.netty.channel.socket.ServerSocketChannelFactory;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OnShutdownReleasingChannelFactory implements NettyChannelFactory{
    
    private Logger log = LoggerFactory.getLogger(OnShutdownReleasingChannelFactory.class);
    
    /**
     * Both factories below share these two pools, so shutting them down in cleanUp affects server
     * and client channels together.
     */
    private ExecutorService bossExecutor = Executors.newCachedThreadPool();
    private ExecutorService workerExecutor = Executors.newCachedThreadPool();
    
    private NioServerSocketChannelFactory serverSocketChannelFactory = new NioServerSocketChannelFactory(bossExecutor, workerExecutor); 
    private NioClientSocketChannelFactory clientSocketChannelFactory = new NioClientSocketChannelFactory(bossExecutor, workerExecutor); 
    
    private Thread releaseHook;

    private static OnShutdownReleasingChannelFactory instance;
    
    /**
     * Creates the instance lazily under the class lock, so concurrent first calls register only
     * one shutdown hook.
     */
    public static synchronized OnShutdownReleasingChannelFactory instance(){
        if(instance == null){
            instance = new OnShutdownReleasingChannelFactory();
        }
        return instance;
    }
    
    private OnShutdownReleasingChannelFactory(){
        registerReleaseHook();
    }

    private void registerReleaseHook() {
        releaseHook = new ReleaseHook();
        Runtime.getRuntime().addShutdownHook(releaseHook);
    }

    @Override
    public ServerSocketChannelFactory serverSocketChannelFactory() {
        return serverSocketChannelFactory;
    }

    @Override
    public ClientSocketChannelFactory clientSocketChannelFactory() {
        return clientSocketChannelFactory;
    }

    @Override
    public synchronized void releaseResources() {
        log.info("Channel factory resources will be released on system shutdown");
    }
    
    private class ReleaseHook extends Thread {
        public void run() {
            cleanUp();
        }
    }

    public synchronized void cleanUp() {
        log.info("Releasing channel factory resources");
		bossExecutor.shutdown();
		workerExecutor.shutdown();
		serverSocketChannelFactory.releaseExternalResources();
		clientSocketChannelFactory.releaseExternalResources();
		unregisterReleaseHook();
	}

	/**
	 * When cleanUp is called directly before shutdown, removal succeeds, so the hook will not run
	 * cleanUp a second time.
	 */
	private void unregisterReleaseHook() {
		try {
			Runtime.getRuntime().removeShutdownHook(releaseHook);
		} catch (IllegalStateException ex) {
			// as we are in shutdown process we can ignore this exeption
		}
	}
    
}
