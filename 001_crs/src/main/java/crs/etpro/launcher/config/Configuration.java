package crs.etpro.launcher.config;

/**
 * Address and port written into the runner's configuration file.
 */
public class Configuration {

    private final String address;

    private final int port;

    /**
     * Both values are stored as given; neither the address nor the port range is checked.
     */
    public Configuration(String address, int port) {
        this.address = address;
        this.port = port;
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }
}
