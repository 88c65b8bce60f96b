/*
 * Matches two minimum on/off time properties by name and shows their values as minutes and
 * seconds. The renderer formats the stored BigInteger with ScondsFormatter, and the panel is a
 * MinutesFormatterWidget using the shared change manager.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.ScondsFormatter;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.panels.widget.MinutesFormatterWidget;

import java.math.BigInteger;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class MinutesWidgetFactory implements ISpecificDevicesWigetFactory<DPTField>{

   private ChangedPropertyManager changedProperty;
   
   public MinutesWidgetFactory(ChangedPropertyManager changedProperty){
     this.changedProperty = changedProperty;
   }
    @Override
    public boolean isApplicable(IField field) {
          return field.getPropertyName().equals("Tempo_Minimo_Spegnimento")
               || field.getPropertyName().equals("Tempo_Minimo_Accensione");
    }

    @Override
    public JComponent cellRendererComponentFactory(DPTField field) {
      ScondsFormatter secondsFormatter = new ScondsFormatter();
      // Unlike the decimal variant, the value must already be a BigInteger; other types make this
      // cast throw ClassCastException.
      BigInteger  time=(BigInteger)field.getValue();
      return new JLabel(secondsFormatter.getStringMMSSFormat(time));
    }

    @Override
    public JComponent configureCellPanelFactory(DPTField field) {
        return new MinutesFormatterWidget(field, changedProperty);
    }
    
}
