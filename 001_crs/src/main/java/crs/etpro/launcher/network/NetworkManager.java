package crs.etpro.launcher.network;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lists the IPv4 addresses of this host a server can bind to, and tells whether a port is free on
 * one of them.
 */
public class NetworkManager {

	public Set<InetAddress> getAvailableAddresses() {
		try {
			// Interfaces that are down and loopback addresses are not filtered out.
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			// Insertion order follows the interface enumeration; an address seen twice is kept
			// once.
			Set<InetAddress> addresses = new LinkedHashSet<InetAddress>();
			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface networkIF = networkInterfaces.nextElement();
				Enumeration<InetAddress> inetAddresses = networkIF.getInetAddresses();
				while (inetAddresses.hasMoreElements()) {
					InetAddress address = inetAddresses.nextElement();
					// IPv6 addresses are skipped.
					if (address instanceof Inet4Address) {
						addresses.add(address);
					}
				}
			}
			return addresses;
		} catch (SocketException e) {
			// The checked SocketException is rethrown unchecked, kept as the cause.
			throw new NetworkException("Error retrieving network addresses", e);
		}
	}

	/**
	 * The port is free when a server socket can be bound to it on the given address; the socket is
	 * closed again at once.
	 */
	public boolean isFree(InetAddress address, int port) {
		ServerSocket socket = null;
		try {
			// Created unbound and bound separately, so a failed bind still leaves a socket to
			// close below.
			socket = new ServerSocket();
			socket.bind(new InetSocketAddress(address, port));
			// The answer holds only at this moment; another process may take the port after the
			// close.
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					// nothing to do, the port was only probed
				}
			}
		}
	}
}
