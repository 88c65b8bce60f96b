/*
 * Wraps a JDK bundle so lookups expand %BUNDLE:key% references in values.
 */
package crs.util.bundle;

public class ResourceBundleFactory {
    public ResourceBundle createResourceBundle(java.util.ResourceBundle bundle){
        return new ResourceBundle(bundle, new AutoreplaceForBundle());
    }
}
