/*
 * Opens URIs in the platform's default browser through java.awt.Desktop. The string form of open
 * parses with getUri and passes only a non-null result on to the URI form. Parse and I/O failures
 * are logged at INFO level and come back as a null URI or a false return instead of an exception.
 */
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
            // Only IOException is caught here; other runtime exceptions from Desktop reach the
            // caller.
            Desktop.getDesktop().browse(uri);
            return true;
        } catch (IOException ex) {
            log.log(Level.INFO, "can't open url", ex);
            return false;
        }
    }

    @Override
    public boolean open(String url) {
        // A malformed url makes getUri return null, in which case false is returned.
        URI uri = getUri(url);
        if (uri == null) {
            return false;
        }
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
