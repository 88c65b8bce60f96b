package crs.etpro.core.panels;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.field.MasterField;
import crs.etpro.model.ModelException;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

public class CheckActiveWidget extends JCheckBox {

   
    private ChangedPropertyManager changedProperty;

    public CheckActiveWidget( ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
        setBackground(Color.white);
    }

    public JPanel getPanel(MasterField field) throws ModelException {
        return buildPanel(field);
    }

    /**
     * Provides to show dialog to user in order to set value
     * and when the user press OK it set the value into the field
     * to return up to caller.
     * @param field
     * @return the field with updated value
     * @throws ModelException
     */
    public MasterField openDialogToSetValue(MasterField field) throws ModelException {
        MultipleFieldPanel panel = buildPanel(field);
        NotifyDescriptor nd = new NotifyDescriptor.Confirmation(panel, "", NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.PLAIN_MESSAGE);
        // Only OK applies the values and notifies listeners; Cancel leaves the field untouched.
        Object option = DialogDisplayer.getDefault().notify(nd);
        if (isOkOption(option)) {
            MasterField currentValue = panel.applayCurrentValueTo(field);
            changedProperty.fireChanged(currentValue);
        }
        // Returns the field that was passed in, whatever option was chosen.
        return field;
    }

    private MultipleFieldPanel buildPanel(MasterField field) throws ModelException {
        MultipleFieldPanel multipleFieldPanel = new MultipleFieldPanel();
        multipleFieldPanel.setComponentValue(field);

        return multipleFieldPanel;
    }

    private boolean isOkOption(Object optionTypeSelected) {
        return NotifyDescriptor.OK_OPTION.equals(optionTypeSelected);
    }
}
