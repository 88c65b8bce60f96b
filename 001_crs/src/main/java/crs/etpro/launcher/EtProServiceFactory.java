/*
 * Builds and starts client and server services for a host and port. Each start call reads the
 * server version from a classpath properties file, writes a configuration file from a template
 * path given by RunnerPaths, and wraps that file's absolute path in a WsProcessFactory, which the
 * Client or Server uses to launch its process. Any exception during setup is reported to the
 * caller's listener as INIZIALIZATION_ERROR, and null is returned instead of a service. All
 * services started by one factory share the same channel factory.
 */
package crs.etpro.launcher;

import crs.etpro.launcher.callback.ConnectionError;
import crs.etpro.launcher.callback.IClientConnectionListener;
import crs.etpro.launcher.callback.IServerConnectionListener;
import crs.etpro.launcher.client.Client;
import crs.etpro.launcher.config.Configuration;
import crs.etpro.launcher.config.configurationfile.ConfigurationFileGenerator;
import crs.etpro.launcher.config.configurationfile.impl.TempFileConfigurationGenerator;
import crs.etpro.launcher.netty.OnShutdownReleasingChannelFactory;
import crs.etpro.launcher.process.WsProcessFactory;
import crs.etpro.launcher.runner.PropertiesRunnerPath;
import crs.etpro.launcher.runner.RunnerPaths;
import crs.etpro.launcher.server.Server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EtProServiceFactory implements ServiceFactory {

	private static final Logger log = LoggerFactory.getLogger(EtProServiceFactory.class);

	private static final String LAUNCHER_PROPERTIES = "crs/etpro/launcher/launcher.properties";
	private static final String DEFAULT_SERVER_VERSION = "unset_server_version";
	private static final String SERVER_VERSION_PROPERTY_KEY = "serverversion";
	
	/**
	 * Writes the filled-in configuration file for each start call; the no-argument constructor
	 * uses TempFileConfigurationGenerator.
	 */
	ConfigurationFileGenerator configurationFileGenerator;
	
	/**
	 * Supplies the template paths, working directory and executor for every process factory built
	 * here.
	 */
	RunnerPaths runnerPaths;
	
	private OnShutdownReleasingChannelFactory channelFactory;

	public EtProServiceFactory(){
		this(
				new TempFileConfigurationGenerator(), 
				new PropertiesRunnerPath());
	}
	
	public EtProServiceFactory(
			ConfigurationFileGenerator configurationFileGenerator, 
			RunnerPaths runnerPaths) {
		
		this.configurationFileGenerator = configurationFileGenerator;
		this.runnerPaths = runnerPaths;
		
		// Taken from the static instance() accessor, so every Client and Server created by this
		// factory gets the same channel factory.
		this.channelFactory = OnShutdownReleasingChannelFactory.instance();
	}

	@Override
	public Service startClient(
			String host, 
			int port, 
			boolean forceServerAcept,
			IClientConnectionListener clientListener) {

		// serverVersion() rereads the properties resource on each call, so it runs twice per
		// start: once for this log line and once for the constructor argument.
		log.info("Starting client with version:"+serverVersion());
		
		try {
			Client client = new Client(
					serverVersion(), 
					host, 
					port, 
					channelFactory, 
					createDaemonProcessFactoryFrom(clientConfiguration(host, port)),
					clientListener
			);
			// Exceptions thrown here land in the catch below, including the ConnectionException
			// from a failed or timed-out socket connection, so the caller gets a listener error
			// and a null result rather than an exception.
			startClient(client, forceServerAcept);
			return client;
		} catch (Exception e) {
			clientListener.error(ConnectionError.INIZIALIZATION_ERROR);
			return null;
		}
	}

	/**
	 * A forceServerAcept of true selects hijack(), whose CONNECT carries the hijack flag; false
	 * sends a plain CONNECT.
	 */
	private void startClient(Client client, boolean forceServerAcept) {
		if(forceServerAcept){
			client.hijack();
		}else{
			client.connect();
		}
	}

	@Override
	public Service startServer(String host, int port, IServerConnectionListener serverListener) {

		log.info("Starting server with version:"+serverVersion());
		
		try {

			WsProcessFactory wsProcessFactory = createDaemonProcessFactoryFrom(serverConfiguration(host, port));
			Server server = new Server(serverVersion(), channelFactory, wsProcessFactory, serverListener);
			server.start(host, port);
			return server;
		} catch (Exception e) {
			serverListener.error(ConnectionError.INIZIALIZATION_ERROR);
			return null;
		}
	}


	/**
	 * Looks up the serverversion key in the launcher properties resource. A missing resource, a
	 * missing key or any exception while loading each yields the default value with a logged
	 * warning, so this method does not throw.
	 */
	private String serverVersion(){
		try{
			Properties properties = new Properties();
			InputStream propertiesFile = EtProServiceFactory.class.getClassLoader().getResourceAsStream(LAUNCHER_PROPERTIES);
			if(propertiesFile == null){
				log.warn("No property file, using default server version \""+DEFAULT_SERVER_VERSION+"\"");
				return DEFAULT_SERVER_VERSION;
			}
			properties.load(propertiesFile);
			String serverVersion = properties.getProperty(SERVER_VERSION_PROPERTY_KEY);
			if(serverVersion != null){
				return serverVersion;
			}
			log.warn("No server version defined in property file, using default \""+DEFAULT_SERVER_VERSION+"\"");
			return DEFAULT_SERVER_VERSION;
		}catch(Exception e){
			log.warn("Failed to load properties, using default \""+DEFAULT_SERVER_VERSION+"\"",e);
			return DEFAULT_SERVER_VERSION;
		}
	}

	protected String clientConfiguration(String host, int port) throws IOException {
		return createConfigurationTemplateFile(host, port, runnerPaths.getClientConfigurationFile());
	}

	protected String serverConfiguration(String host, int port) throws IOException {
		return createConfigurationTemplateFile(host, port, runnerPaths.getServerConfigurationFile());
	}


	/**
	 * Builds a Configuration from host and port, has the generator write it using the given
	 * template, and returns the file's absolute path; an IOException propagates to the start
	 * methods' catch.
	 */
	protected String createConfigurationTemplateFile(String host, int port, String configurationFileTemplate) throws IOException {

		Configuration configuration = new Configuration(host, port);
		File confFile =  configurationFileGenerator.createConfigFile(configuration, configurationFileTemplate);
		return confFile.getAbsolutePath();
	}

	/**
	 * The WsProcessFactory receives the runner's working directory and executor, then the literal
	 * "-c" followed by the configuration path, in that order.
	 */
	private WsProcessFactory createDaemonProcessFactoryFrom(String configurationPath) {
		return new WsProcessFactory(
				runnerPaths.getWorkDir(),
				runnerPaths.getExecutor(),
				"-c",
				configurationPath
				);

	}

}
