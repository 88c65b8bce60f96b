/*
 * Choice widget that adds the field's available values to its combo, leaving out "none", and only
 * when the field is named "mode"; for any other field the combo gets no items.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.field.DPTField;

import java.util.List;

public class RGBWhiteOperatingModeWidget extends WidgetNamedChoice {
  
    public RGBWhiteOperatingModeWidget(DPTField field, ChangedPropertyManager changedProperty) {
        super(field, changedProperty);
    }

    @Override
    protected void populateCombo(DPTField field) {
        List values = field.getAvailableValues();
        for (int i = 0; i < values.size(); i++) {
            if (field.getFieldName().equals("mode") && !values.get(i).equals("none")) {
                addItem(values.get(i));
            }
        }
    }
    
}
