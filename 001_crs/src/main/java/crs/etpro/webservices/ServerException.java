/*
 * Checked exception that wraps the cause when the embedded web server fails to start.
 */
package crs.etpro.webservices;

public class ServerException extends Exception
{

  ServerException ( final String msg, final Exception ex )
  {
    super( msg, ex );
  }
}
