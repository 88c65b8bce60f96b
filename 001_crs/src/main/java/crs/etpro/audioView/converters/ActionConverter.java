/*
 * Binding converter that turns an action code into its label by appending the code to the
 * LBL_ConfigureIR_ConfigureActionsPage_Action_ bundle key prefix; reverse conversion is not
 * supported.
 */
package crs.etpro.audioView.converters;

import java.util.ResourceBundle;

import org.jdesktop.beansbinding.Converter;
import org.openide.util.NbBundle;

public class ActionConverter extends Converter<String,String>{

    @Override
    public String convertForward(String action) {
        
        ResourceBundle plur = 
                NbBundle.getBundle("crs/etpro/audioView/Bundle");
        
        String ret = plur.getString("LBL_ConfigureIR_ConfigureActionsPage_Action_"+action);
        // An empty label becomes a single space, so the bound target never receives an empty
        // string.
        if (ret.isEmpty())
            ret+=" ";
  
        return ret;
    }

    @Override
    public String convertReverse(String value) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }    
}
