/*
 * Contract for turning path strings into URIs and opening them, reporting success as a boolean.
 */
package crs.etpro.documentation.browser;

import java.net.URI;

/**
 * Interface for web browsers
 * 
 */
public interface Browser {
    URI getUri(String pathString);
    boolean open(URI uri);
    boolean open(String url);
}
