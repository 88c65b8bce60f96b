/*
 * Handles three delay and duration properties, matched by name. The renderer formats the stored
 * BigInteger as hours, minutes and seconds through ScondsFormatter. The configuration panel is an
 * HoursFormatterWidget tied to the change manager.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.ScondsFormatter;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.panels.widget.HoursFormatterWidget;

import java.math.BigInteger;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class HoursWidgetFactory implements ISpecificDevicesWigetFactory<DPTField>{

    private ChangedPropertyManager changedProperty;

    public HoursWidgetFactory(ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
    }

 
    
    
    @Override
    public boolean isApplicable( IField field){
       // Matching is by property name only, whatever the field's name or class.
       return 
              field.getPropertyName().equals("Ritardo_Attivazione_Comando_ON")|| 
              field.getPropertyName().equals("Ritardo_Attivazione_Comando_OFF")|| 
              field.getPropertyName().equals("Durata_di_Accensione_del_Dispositivo");
    }

    @Override
    public JComponent cellRendererComponentFactory( DPTField field) {
      ScondsFormatter secondsFormatter = new ScondsFormatter();
      // The value must be a BigInteger; a BigDecimal or other type makes the cast throw
      // ClassCastException.
      return new JLabel(secondsFormatter.getStringHHMMSSFormat((BigInteger)field.getValue()));  
    }

    @Override
    public JComponent configureCellPanelFactory(DPTField field) {
       return new HoursFormatterWidget(field, changedProperty); 
    }
}
