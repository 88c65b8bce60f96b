package crs.etpro.webservices.action;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class NetworkManager
{
  public static final String LOCAL_ADDRESS = "127.0.0.1";

  public Set< String > getAvailableAddresses ()
  {
    try
    {
      final Enumeration< NetworkInterface > networkInterfaces = NetworkInterface.getNetworkInterfaces();
      final Set< String > addresses = new HashSet<String>();
      while ( networkInterfaces.hasMoreElements() )
      {
        final NetworkInterface networkIF = networkInterfaces.nextElement();
        final Enumeration< InetAddress > inetAddresses = networkIF.getInetAddresses();
        while ( inetAddresses.hasMoreElements() )
        {
          final InetAddress address = inetAddresses.nextElement();
          // IPv6 addresses are skipped, and the set keeps an address once when several interfaces
          // report it.
          if ( address instanceof Inet4Address ) addresses.add( address.getHostAddress() );
        }
      }
      return addresses;
    }
    catch ( SocketException e )
    {
      throw new NetworkException( "Error retrieving network addresses", e );
    }
  }

  public Set< String > getNonLocalAddresses ()
  {

    final Set< String > nonLocal = new HashSet< String >();
    for ( final String address : getAvailableAddresses() )
      if ( !address.equals( LOCAL_ADDRESS ) ) nonLocal.add( address );
    // An empty result throws rather than returning an empty set, e.g. on a host whose only IPv4
    // address is 127.0.0.1.
    if ( nonLocal.isEmpty() ) throw new NetworkException( "no local address available" );
    return nonLocal;
  }
}
