/*
 * Builds and runs an embedded Jetty server with three contexts on one port: a redirect servlet at
 * the root, the static clone site under /clone, and a Jersey REST servlet under /rest. startServer
 * keeps the started server in a field that closeServer later stops, so one instance manages one
 * server and closeServer comes after startServer. The CloneApplication given to startServer
 * becomes a servlet context attribute of the REST context, keyed by its class name. The port comes
 * from the WEBSERVER_PORT system property and defaults to 20000.
 */
package crs.etpro.webservices;

import com.sun.jersey.api.core.ClassNamesResourceConfig;
import com.sun.jersey.spi.container.servlet.ServletContainer;

import crs.etpro.webservices.logic.CloneApplication;
import crs.etpro.webservices.restresources.Clone;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.Application;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;

public class ServerManager
{
  public static final String DEFAULT_WEBSERVER_PORT = "20000";
  /**
   * System property read by getServerPort; when it is unset, DEFAULT_WEBSERVER_PORT is used.
   */
  public static final String WEBSERVER_PORT_PROPERTY = "WEBSERVER_PORT";
  private Logger log = Logger.getLogger( ServerManager.class.getName() );
  /**
   * Set by startServer and cleared to null when a start fails; closeServer acts only when it is
   * non-null.
   */
  private Server server;

  public void startServer ( final CloneApplication cloneApplication ) throws ServerException
  {
    try
    {
      // ContextHandlerCollection routes each request by context path, so requests under /clone and
      // /rest reach those contexts and other paths fall to the root redirect context.
      server = buildServer
        (
          getServerPort(),
          buildRedirectContext( "/" ),
          buildWebAppContext( "crs/etpro/webservices/staticsite/etProWeb/", "/clone" ),
          buildRestContext
          (
            "crs.etpro.webservices.restresources",
            "/rest",
            context( $( CloneApplication.class.getName(), cloneApplication ) )
          )
        );
      server.start();
    }
    catch ( Exception ex )
    {
      log.log( Level.SEVERE, ex.getMessage(), ex );
      // Clearing the field makes a later closeServer call do nothing after a failed start.
      server = null;
      throw new ServerException( "error starting server", ex );
    }
  }

  /**
   * Copies the entries into a HashMap; when a key repeats, the later entry overwrites the earlier
   * one.
   */
  private Map< String, Object > context ( final Map.Entry< String, Object >... entries )
  {
    final Map< String, Object > context = new HashMap< String, Object >();
    for ( final Map.Entry< String, Object > entry : entries )
      context.put( entry.getKey(), entry.getValue() );
    return context;
  }

  /**
   * Builds a read-only key/value pair for context(); setValue always throws.
   */
  private Map.Entry< String, Object > $ ( final String key, final Object value )
  {
    return new Map.Entry< String, Object >()
    {
      public String getKey()
      {
        return key;
      }

      public Object getValue()
      {
        return value;
      }

      public Object setValue ( final Object value )
      {
        throw new UnsupportedOperationException( "Not supported yet." );
      }
    };
  }

  private Server buildServer ( final int port, final Handler... handlers )
  {
    final Server newserver = new Server( port );
    final ContextHandlerCollection contexts = new ContextHandlerCollection();
    contexts.setHandlers( handlers );
    newserver.setHandler( contexts );
    return newserver;
  }

  public int getServerPort ()
  {
    // A non-numeric property such as "abc" makes parseInt throw NumberFormatException, which
    // startServer catches and rethrows as ServerException.
    return Integer.parseInt( System.getProperty( WEBSERVER_PORT_PROPERTY, DEFAULT_WEBSERVER_PORT ) );
  }

  private ServletContextHandler buildRestContext ( final String resourcesPackage, final String path )
  {
    // Overload that adds no context attributes.
    return buildRestContext( resourcesPackage, path, new HashMap<String, Object>() );
  }

  private ServletContextHandler buildRestContext ( final String resourcesPackage, final String path, final Map< String, Object > context )
  {
    final ServletContextHandler servletContext = new ServletContextHandler();
    servletContext.setContextPath( path );
    // Each entry becomes a servlet context attribute, so code running in this context can look the
    // value up by its key.
    for ( final Map.Entry< String, Object > entry : context.entrySet() )
      servletContext.setAttribute( entry.getKey(), entry.getValue() );
    final Map< String, Object > initMap = new HashMap<String, Object>();

    // Enables Jersey's POJO JSON mapping; the packages entry names the package of the resource
    // classes.
    initMap.put( "com.sun.jersey.api.json.POJOMappingFeature", "true" );
    initMap.put( "com.sun.jersey.config.property.packages", resourcesPackage );
    // Jersey 1's package scanning cannot read Java 17 class files, so the package's resource class
    // is named instead of scanned.
    initMap.put( ClassNamesResourceConfig.PROPERTY_CLASSNAMES, Clone.class.getName() );
    final ServletHolder servletHolder = new ServletHolder( new ServletContainer( new ClassNamesResourceConfig( initMap ) ) );
    servletContext.addServlet( servletHolder, "/*" );
    return servletContext;
  }

  private ServletContextHandler buildRedirectContext ( final String path )
  {
    final ServletContextHandler servletContext = new ServletContextHandler();
    servletContext.setContextPath( path );
    final ServletHolder servletHolder = new ServletHolder( new RedirectServlet() );
    // Mapped to "/", the default mapping for the root context, so any request the other contexts
    // do not take is redirected.
    servletContext.addServlet( servletHolder, "/" );
    return servletContext;
  }

  private WebAppContext buildWebAppContext ( final String siteResource, final String path )
  {
    // The site is loaded from the classpath; if the resource is absent getResource returns null
    // and toExternalForm throws, failing startServer. The folder is named with its trailing slash:
    // a module's class loader finds a folder inside its jar only in that form.
    final URL warUrl = getClass().getClassLoader().getResource( siteResource );
    final String warUrlString = warUrl.toExternalForm();
    return new WebAppContext( warUrlString, path );
  }

  public void closeServer ()
  {
    // Stop errors are printed rather than thrown, so closing never fails the caller.
    if ( server != null )
    {
      try
      {
        server.stop();
      }
      catch ( Exception ex )
      {
        ex.printStackTrace();
      }
    }
  }

  public class App extends Application
  {
    @Override
    public Set< Object > getSingletons ()
    {
      return super.getSingletons();
    }
  }
}
