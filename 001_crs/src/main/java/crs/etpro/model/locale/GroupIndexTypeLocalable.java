/*
 * Localizes the group index type label through the bundle key "index_type_group", logging and
 * returning the literal "unknown" when the lookup throws.
 */
package crs.etpro.model.locale;

import crs.util.bundle.ResourceBundle;
import crs.util.locale.Localable;

import java.util.logging.Level;
import java.util.logging.Logger;

class GroupIndexTypeLocalable implements Localable {

    private static final String GROUP_INDEX_BUNBLE_KEY = "index_type_group";
    private static final String UNKNOWN = "unknown";



    @Override
    public String toLocalizedString(ResourceBundle bundle) {

        // Any exception, such as a missing key, is caught so the caller always gets text.
        try{
            return bundle.getString(GROUP_INDEX_BUNBLE_KEY);
            
        }catch (Exception ex){
            Logger.getLogger(GroupIndexTypeLocalable.class.getName()).
                    log(Level.SEVERE, "Error during the localization of PARTED_INDEX ", ex);
        }

        return UNKNOWN;
    }

    @Override
    public String toString() {
        // Fixed, non-localized label for logs and debugging.
        return "Type = Group";
    }
}
