/*
 * Shows a green or a red star icon for a key by looking the key up in a map of Boolean values
 * supplied through setMapDpt; conversion back is not supported.
 */
package crs.etpro.audioView.converters;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jdesktop.beansbinding.Converter;

public class SwitchIconConverter extends Converter<String, Icon> {

    /**
     * Starts empty, so before setMapDpt is called every key gets the red star.
     */
    private Map<String, Object> m_dptActionsValues;

    public  SwitchIconConverter(){
        m_dptActionsValues = new HashMap<String, Object>();
    }
    
    @Override
    public Icon convertForward(String key) {        

        // Missing keys and false values both fall to the red star; a non-Boolean value throws
        // ClassCastException.
        Boolean b = (Boolean)m_dptActionsValues.get(key);
        if (b!=null && b){
            return new ImageIcon(this.getClass().getResource(
                "/crs/etpro/audioView/GreenStar.png"));
        }
        else {
            return new ImageIcon(this.getClass().getResource(
            "/crs/etpro/audioView/RedStar.png"));   
        }
        
    }

    @Override
    public String convertReverse(Icon icon) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * Keeps the caller's map reference rather than a copy, so later changes to that map change the
     * icons returned.
     */
    public void setMapDpt(Map<String, Object> dpt) {
        m_dptActionsValues=dpt;
    }
    
}
