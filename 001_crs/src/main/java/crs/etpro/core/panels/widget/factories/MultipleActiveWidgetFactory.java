/*
 * Builds widgets for every MasterField: a label that lists the master field and its other fields
 * as translated name-value pairs, and a configuration panel produced by CheckActiveWidget. A
 * ModelException while building the panel is passed to ErrorManager.notifyLater, and an empty
 * panel is returned in its place.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.CheckActiveWidget;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.RGBConversions;
import crs.etpro.core.panels.field.MasterField;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.dpt.fields.InvalidFieldValueException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

public class MultipleActiveWidgetFactory implements ISpecificDevicesWigetFactory<MasterField>{

    /**
     * Loaded per factory instance; used for both field labels and String values.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    private RGBConversions rgbConv;
    private ChangedPropertyManager changedProperty;

    public MultipleActiveWidgetFactory(RGBConversions rgbConv, ChangedPropertyManager changedProperty) {
         this.rgbConv = rgbConv;
         this.changedProperty = changedProperty;
    }

    

    
    /**
     * Accepts any MasterField, with no check on its property name or datapoint.
     */
    @Override
    public boolean isApplicable(IField field) {
         return field instanceof MasterField;
    }

    @Override
    public JComponent cellRendererComponentFactory(final MasterField field) {
        return buildLabel(field);
    }

    @Override
    public JPanel configureCellPanelFactory(final MasterField field) {
       return buildPanel(field);   
    }
    
    private JComponent buildLabel(MasterField field){
       String stringValue = buildText(field);
       JLabel label = new JLabel(stringValue);
       // The tooltip repeats the full text, which can grow long since it joins every sub-field.
       label.setToolTipText(stringValue);
       return label;
    } 
    
    private JPanel  buildPanel(MasterField field){   
        // Starts as an empty panel so that, if getPanel throws, the caller still receives a
        // non-null component.
        JPanel panel=new JPanel();
        try {
            CheckActiveWidget checkActiveWiget= new CheckActiveWidget(changedProperty);
            panel=checkActiveWiget.getPanel(field);
        } catch (ModelException ex) {
           ErrorManager.getDefault().notifyLater(ex);
        }
        
        return panel;
    }
    
    /**
     * Each entry is the translated field label, a space, the value and '; '. Example: a field with
     * bundle key 'red' and value 10 yields '<text for red> 10; '.
     */
    private  String buildValueString(IField aField){
       return RESOURCE_BUNDLE.getString(aField.getBundelKey()) + " " + getValue(aField) + "; ";
    }
    
    private CheckActiveWidget  buildWidget(final  MasterField field){
        final CheckActiveWidget checkActiveWiget= new CheckActiveWidget(changedProperty);
        checkActiveWiget.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent evt) {
                setEnableValue(checkActiveWiget, field);
                if (evt.getModifiers() != 0) {
                    openDialogAndUpdateValue(checkActiveWiget, field);
                   }
            }});
        setEnableValue(checkActiveWiget,field);
       return checkActiveWiget;  
    }
    
    
      private void openDialogAndUpdateValue(CheckActiveWidget checkActiveWiget, MasterField field) {
          try {
              MasterField updateField=checkActiveWiget.openDialogToSetValue(field);
              setEnableValue(checkActiveWiget,updateField);
          } catch (ModelException ex) {
              ErrorManager.getDefault().notifyLater(ex); 
          }
           
      }

      private void setEnableValue(CheckActiveWidget checkActiveWiget,MasterField field) {
          try {
              checkActiveWiget.setSelected(rgbConv.isEnableValue(field));
              checkActiveWiget.repaint();
          } catch (InvalidFieldValueException ex) {
             ErrorManager.getDefault().notifyLater(ex); 
          }
      }
    
    /**
     * The master field always comes first, followed by the other fields in list order, and the
     * result always ends with '; '.
     */
    private String buildText(MasterField  field) {  
        String stringValue=buildValueString(field.getMasterField());
        for(IField aField: field.getOtherField()){
            stringValue= stringValue+buildValueString(aField);
        }  
       return stringValue;
     }
    
    private String getValue(IField aField) {
        // A String value is itself a bundle suffix looked up as bundleKey.value, so both the bare
        // key and the suffixed key must exist in the bundle or getString throws
        // MissingResourceException.
        if (aField.getValue() instanceof String) {
            return RESOURCE_BUNDLE.getString(aField.getBundelKey() + "." + aField.getValue());
        }
        return aField.getValue().toString();
    }
}
