package crs.util.bundle;

/**
 *
 * filename del bundle = nomebase_lang_country.properties
 * 	dove nomebase e' il nome di base specificato durante l'invocazione
 * 		del metodo dell'utilizzatore della classe
 *
 *
 * @see java.util.ResourceBundle
 */
public class ResourceBundle {
    private java.util.ResourceBundle bundle;
    private AutoreplaceForBundle autoreplaceForBundle;
    private final ThreadLocal<Boolean> resolving = new ThreadLocal<Boolean>();

    /**
     * equivalent of java.util.ResourceBundle.getBundle(baseName).
     *
     * @param baseName common prefix of the bundle(s) file name(s)
     * @return the bundle for the specified filename, and the
     *         specified locale (usually the default locale)
     *
     * @see java.util.ResourceBundle#getBundle(java.lang.String)
     */
    public static ResourceBundle getBundle(String baseName) {
        // Uses the default locale and a new AutoreplaceForBundle.
        return new ResourceBundle(java.util.ResourceBundle.getBundle(baseName));
    }

    /**
     * The replacer is supplied from outside so callers such as ResourceBundleFactory can choose
     * it.
     */
    protected ResourceBundle(java.util.ResourceBundle bundle, AutoreplaceForBundle autoreplaceForBundle) {
        this.bundle = bundle;
        this.autoreplaceForBundle = autoreplaceForBundle;
    }

    protected ResourceBundle(java.util.ResourceBundle bundle) {
        this(bundle, new AutoreplaceForBundle());
    }

    /**
     *
     * @exception  MissingResourceException  if no object for the given key can be found
     * @exception  ClassCastException if the object found for the given key is not a string
     *
     * @see java.util.ResourceBundle#getString(java.lang.String)
     */
    public String getString(String key) {
        if (key == null) {
            throw new NullPointerException("The Key for the method: \"getString(String key)\" is NULL.");
        }
        // The raw value has its %BUNDLE:key% markers expanded against this same bundle before it
        // is returned.
        return resolvedAutosubstitution(bundle.getString(key));
    }

    private String resolvedAutosubstitution(String message) {
        // Lookups made while resolving return raw values; resolve expands them in its own passes.
        if (Boolean.TRUE.equals(resolving.get())) {
            return message;
        }
        resolving.set(Boolean.TRUE);
        try {
            return autoreplaceForBundle.resolve(message, this);
        } finally {
            resolving.remove();
        }
    }
}
