/*
 * Turns the addresses reported by NetworkManager into strings the launcher dialog can show, and
 * checks the address and port the user typed. validateFields runs its checks in a fixed order
 * (missing address, missing port, unresolvable address, port not a number or out of range), shows
 * one ErrorManager dialog for the first failure and returns false. isPortFree parses the port with
 * no checks of its own, so it relies on validateFields having passed first.
 */
package crs.etpro.launcher.dialog;

import crs.etpro.launcher.dialog.errors.ErrorManager;
import crs.etpro.launcher.network.NetworkManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Utility to obtain available IP addresses where to bind servers.
 */
public class NetworkManagerDialogUtils {

    /**
     * Default manager; the package-private constructor replaces it with a supplied instance.
     */
    NetworkManager networkManager = new NetworkManager();

    public NetworkManagerDialogUtils() {
    }

    NetworkManagerDialogUtils(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    /**
     * Return a list of IP available.
     *
     * @return and IP list.
     */

    public List<String> getAvailableIPAddressesInServer() {
        List<String> availableAddresses = new ArrayList<String>();
        Set<InetAddress> availableAdd = networkManager.getAvailableAddresses();

        for (InetAddress addr : availableAdd) {
            availableAddresses.add(addr.getHostAddress());
        }
        return availableAddresses;
    }

    public InetAddress getAddressFromIpString(String addressString) {
        InetAddress addr = null;
        try {
            // A literal IP is parsed without a lookup, while a host name goes through name
            // resolution; a failed resolution gives null to callers instead of an exception.
            addr = InetAddress.getByName(addressString);
        }
        catch (UnknownHostException e) {
            return null;
        }
        return addr;
    }

    public boolean isPortFree(String addressString, String port) {

        // Integer.valueOf throws NumberFormatException for text such as "abc", and an unresolvable
        // address reaches isFree as null.
        return networkManager.isFree(getAddressFromIpString(addressString),
                Integer.valueOf(port));
    }

    public boolean validateFields(String addressString, String port) {

        if (addressNotInserted(addressString)) {
            new ErrorManager(Messages.getString("missedAddressString")).showDialog();
            return false;
        } else if (portNotInserted(port)) {
            new ErrorManager(Messages.getString("missedPortString")).showDialog();
            return false;
        }

        InetAddress addr = getAddressFromIpString(addressString);

        if (addr == null) {
            new ErrorManager(Messages.getString("wrongIPAddress")).showDialog();
            return false;
        }

        try {
            Integer portInt = Integer.valueOf(port);
            // Example: "0" or "70000" fail this range check and "51967" passes; "abc" never gets
            // here and lands in the NumberFormatException branch instead.
            if (portInt < 1 || portInt > 65535) {
                new ErrorManager(Messages.getString("wrongPortFormat")).showDialog();
                return false;
            }
        }
        catch (NumberFormatException ex) {
            // If port number is wrong.
            new ErrorManager(Messages.getString("wrongPortFormat"), ex).showDialog();
            return false;
        }
        catch (Exception ex) {
            new ErrorManager(ex).showDialog();
            return false;
        }

        return true;
    }

    public boolean portNotInserted(String port) {
        // Null and the empty string count as not inserted; a string of only spaces counts as
        // inserted.
        if (port != null && !port.isEmpty() && !port.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    public boolean addressNotInserted(String addressString) {
        if ((addressString != null) && !addressString.isEmpty() && !addressString.equals("")) {
            return false;
        } else {
            return true;
        }
    }
}
