package crs.etpro.model.locale;

import crs.util.bundle.ResourceBundle;
import crs.util.exceptions.MessageDecorator;
import crs.util.locale.Localable;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Obtain, through the use of a bundle key, the message associated to an Exception.
 * The message obtained is substituted with different types of data 
 * defined in the Map passed as parameter.
 * 
 */

public class LocalableBundle {
    
    /**
     * Bundle key of the text used for placeholders that have no value in the conversion map.
     */
    final private String UNDEFINE_DATA_VALUE_KEY = "EXCEPTION_UNDEFINE_DATA";

    public static final String LOCALIZED_MSG_PREFIX = "LOCALIZED_";

    public LocalableBundle(){
    }
    
    /**
     * Looks up "LOCALIZED_" plus the class's full name and fills its placeholders. Returns null if
     * any key is missing or decoration fails; the error is only logged.
     */
    public String getLocalizedMessageFor(Class item,
                                Map<String, Localable> conversionRules, 
                                ResourceBundle bundle){
        
        try{
            
            String undefinedValue = getUndefineDataBundeledString(bundle);
            String message = getExceptionBundleMessage(item, bundle);
            MessageDecorator decorator = new MessageDecorator(conversionRules, undefinedValue);
            
            return decorator.decorate(message, bundle);
            
        }catch(Exception ex) {
                Logger.getLogger(item.getName()).log(Level.SEVERE, null, ex);
        }
        
        //TODO: Manage this case!!!
        return null;
    }
    
    private String getExceptionBundleMessage(Class item, ResourceBundle bundle){
        
        // For example a class a.b.FooException uses the key "LOCALIZED_a.b.FooException".
        return bundle.getString(LOCALIZED_MSG_PREFIX + item.getName());
    }
    
    private String getUndefineDataBundeledString(ResourceBundle bundle){
        return bundle.getString(UNDEFINE_DATA_VALUE_KEY);
    }
}
