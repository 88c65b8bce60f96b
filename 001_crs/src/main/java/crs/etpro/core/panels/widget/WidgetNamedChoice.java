/*
 * Combo box for a choice field whose items keep the field's raw values but are shown as localized
 * text. The renderer turns each item into a bundle key, built from the field's bundle key plus the
 * item, and shows the string looked up for that key. Each new selection stores the value in
 * m_field right away and starts an UpdateProperityWaitingThread with no delay to fire the change.
 * A later selection skips a thread that has not fired yet. The map-based constructor only adds the
 * map's strings as items.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IWidgetCommand;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.ModelException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;

/**
 * Rappresenta un field di tipo choice con valori localizzati
 * 
 *
 */
public class WidgetNamedChoice extends JComboBox implements IWidgetCommand<DPTField> {

    private DPTField m_field;
    private UpdateProperityWaitingThread waitingThread;
    private ChangedPropertyManager changedProperty;

    public WidgetNamedChoice(DPTField field, ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
        this.m_field = field;
        populateCombo(field);
        setSelectedItem(field.getValue());

        setRenderer(new DefaultListCellRenderer() {

            @Override
            public void setText(String text) {
                // DefaultListCellRenderer passes "" for a null item, and that is shown as empty
                // without a lookup. Any other text is looked up: with bundle key "dim" and item
                // "2", the key is "dim.2".
                super.setText("".equalsIgnoreCase(text) ? "" : getViewText(text));
            }
        });
        addItemListener(buildItemListener());
    }

    private ItemListener buildItemListener() {
        return new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    addFireChangedPropertyListener(e.getItem());
                }
            }
        };

    }

    private void addFireChangedPropertyListener(Object value) {
        // The skip only takes effect if the older thread has not yet passed its skipped check in
        // run. Otherwise both threads fire.
        if (waitingThread != null && waitingThread.isAlive() && !waitingThread.isSkipped()) {
            waitingThread.skip();
        }

        // The field is updated before the thread starts, so the thread fires for a field that
        // already holds the new value.
        m_field.setValue(value);

        // The two-argument constructor sleeps 0 ms, so the fire happens almost at once, on the new
        // thread rather than the event thread.
        waitingThread = new UpdateProperityWaitingThread(m_field, changedProperty);
        waitingThread.start();
    }

    protected void populateCombo(DPTField field) {
        List values = field.getAvailableValues();
        for (int i = 0; i < values.size(); i++) {
            addItem(values.get(i));
        }
    }

    /**
     * Adds the map's strings in HashMap iteration order, which does not follow key order. m_field,
     * the renderer, the listener and changedProperty are left unset.
     */
    public WidgetNamedChoice(HashMap<Integer, String> mapVal) {
        for (Iterator<Integer> keys = mapVal.keySet().iterator(); keys.hasNext();) {
            Object intKey = keys.next();
            addItem(mapVal.get(intKey));
        }
    }

    @Override
    public String toString() {
        return getViewText(getSelectedItem());
    }

    @Override
    public void setVisible(boolean aFlag) {
        super.setVisible(aFlag);
    }

    private String getViewText(Object bundleKey) {
        // Spaces in the item text become underscores: item "low speed" under bundle key "fan"
        // gives the key "fan.low_speed".
        StringBuilder key = new StringBuilder(m_field.getBundelKey()).append(".").append(bundleKey.toString().replace(" ", "_"));
        return CoreUtils.getResourceBundleString(key.toString());
    }

    @Override
    public DPTField applayCurrentValueTo(DPTField t) throws ModelException {
        // This widget cannot copy its value into another field, so callers must not use it for
        // that.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setComponentValue(DPTField t) throws ModelException {
        setSelectedItem(t.getValue());
    }
}
