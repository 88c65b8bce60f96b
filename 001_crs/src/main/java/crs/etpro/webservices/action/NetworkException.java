/*
 * Unchecked exception for failures reading the host's network addresses, or for finding none
 * besides the loopback one.
 */
package crs.etpro.webservices.action;

public class NetworkException extends RuntimeException
{
  private static final long serialVersionUID = -1401275077036641593L;

  public NetworkException(final String message)
  {
    super(message);
  }

  public NetworkException(final String msg,
                          final Throwable e)
  {
    super(msg, e);
  }
}
