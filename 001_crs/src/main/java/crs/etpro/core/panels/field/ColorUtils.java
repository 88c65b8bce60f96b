/*
 * Formats a colour's red, green and blue as six uppercase hex digits, two per channel, ignoring
 * alpha; for example, red 10, green 255 and blue 0 give "0AFF00".
 */
package crs.etpro.core.panels.field;

import java.awt.Color;

public class ColorUtils {
    
    public static String getHexRGBValue(Color color){
        String red = getHexFormattedValue(color.getRed());
        String green = getHexFormattedValue(color.getGreen());
        String blue = getHexFormattedValue(color.getBlue());
        return red + green + blue;
    }
    
       private static String getHexFormattedValue(int value){
        String hexStringValue = Integer.toHexString(value).toUpperCase();
        if(hexStringValue.length() < 2){
            hexStringValue = "0" + hexStringValue;
        }
        return hexStringValue;
    }
    
}
