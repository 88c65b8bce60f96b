/*
 * Chooses a switch button border from a Boolean: true gives a flat one-pixel empty border and
 * false a raised soft bevel; conversion back is not supported.
 */
package crs.etpro.audioView.converters;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

import org.jdesktop.beansbinding.Converter;

public class SwitchButtonBorderConverter extends Converter<Boolean, Border> {

    @Override
    public Border convertForward(Boolean value) {
        // A null value throws NullPointerException here when it is unboxed.
        if (value) {
            return BorderFactory.createEmptyBorder(1, 1, 1, 1);
        }
        else {
            return new SoftBevelBorder(BevelBorder.RAISED);
        }        
    }

    @Override
    public Boolean convertReverse(Border value) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }
}
