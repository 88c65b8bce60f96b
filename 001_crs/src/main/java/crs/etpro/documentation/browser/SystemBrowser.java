package crs.etpro.documentation.browser;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Calls the system's default browser
 * 
 */
public class SystemBrowser implements Browser {
    private static final Logger log = Logger.getLogger(SystemBrowser.class.getName());

    @Override
    public boolean open(URI uri) {
        try {
            // Desktop.getDesktop() throws UnsupportedOperationException on platforms without
            // desktop support; only IOException is turned into false here.
            Desktop.getDesktop().browse(uri);
            return true;
        } catch (IOException ex) {
            log.log(Level.INFO, "can't open url", ex);
            return false;
        }
    }

    @Override
    public boolean open(String url) {
        // A malformed url makes getUri return null, which is then passed to open(URI) unchecked.
        URI uri = getUri(url);
        return open(uri);
    }

    @Override
    public URI getUri(String pathString) {
        try {
            return new URI(pathString);
        } catch (URISyntaxException ex) {
            log.log(Level.INFO, "can't get uri", ex);
            return null;
        }
    }

}
