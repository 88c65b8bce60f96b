/*
 * Gives the text for an audio switch button from its Boolean state: true yields the
 * ControllerAudioZone_AudioOFF label and false the ControllerAudioZone_AudioON label.
 */
package crs.etpro.audioView.converters;

import java.util.ResourceBundle;

import org.jdesktop.beansbinding.Converter;
import org.openide.util.NbBundle;

public class SwitchButtonConverter extends Converter<Boolean, String> {

    @Override
    public String convertForward(Boolean value) {        
        
        ResourceBundle RESOURCE_BUNDLE = 
                NbBundle.getBundle("crs/etpro/audioView/Bundle");
        
        // The bundle is fetched again on every call, and a null value fails on unboxing.
        return (value)? 
            RESOURCE_BUNDLE.getString("ControllerAudioZone_AudioOFF"):
            RESOURCE_BUNDLE.getString("ControllerAudioZone_AudioON");
    }

    @Override
    public Boolean convertReverse(String value) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }
    
}
