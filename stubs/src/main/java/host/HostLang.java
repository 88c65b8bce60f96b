// Stand-in for the legacy translation helper of the old configuration program (outside code no
// registry serves): looks a key up in a given bundle and fills in its arguments.
package host;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class HostLang {
    private static final HostLang INSTANCE = new HostLang();

    public static HostLang getInstance() {
        return INSTANCE;
    }

    /** The formatted text, or the key itself when the bundle lacks it. */
    public String getTranslation(ResourceBundle bundle, String key, Object[] args) {
        String text;
        try {
            text = bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
        return args == null ? text : MessageFormat.format(text, args);
    }
}
