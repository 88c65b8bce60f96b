/*
 * Formats an integer volume as a percentage label, for example 75 becomes "75 %" with a space
 * before the sign; one-way only.
 */
package crs.etpro.audioView.converters;

import org.jdesktop.beansbinding.Converter;

public class VolumeConverter extends Converter<Integer,String>{
            
    @Override
    public String convertForward(Integer value) {
        return value.toString()+" %";        
    }

    @Override
    public Integer convertReverse(String value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }    
}
