/*
 * Binding converter that maps a command name to the bundle entry keyed
 * LBL_ConfigureIR_ConfigureActionsPage_ plus that name, for one-way display.
 */
package crs.etpro.audioView.converters;

import java.util.ResourceBundle;

import org.jdesktop.beansbinding.Converter;
import org.openide.util.NbBundle;

public class CommandConverter extends Converter<String,String>{

    @Override
    public String convertForward(String command) {
        
        ResourceBundle plur = 
                NbBundle.getBundle("crs/etpro/audioView/Bundle");
        
        // Unlike ActionConverter, an empty entry is returned as is; a missing key makes getString
        // throw MissingResourceException.
        return plur.getString("LBL_ConfigureIR_ConfigureActionsPage_"+command);
    }

    @Override
    public String convertReverse(String value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }    
}
