/*
 * Chooses the Swing component used to edit, render or configure a property field. Each request
 * first walks the device-specific factories in registration order and takes the first whose
 * isApplicable accepts the field. If none supplies a component, editors and panels fall back to a
 * widget class looked up by field type and built by reflection. Renderers fall back to a plain
 * checkbox or label. All components share the ChangedPropertyManager passed to the constructor.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.RGBConversions;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.panels.widget.DecimalWidgetRange;
import crs.etpro.core.panels.widget.FloatWidget;
import crs.etpro.core.panels.widget.WidgetCheckBox;
import crs.etpro.core.panels.widget.WidgetChoice;
import crs.etpro.core.panels.widget.WidgetNamedChoice;
import crs.etpro.core.panels.widget.WidgetRange;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.dpt.fields.AbstractField;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.openide.ErrorManager;
import org.openide.util.Lookup;

public class EditorAndRendererWidgetFactory {

    /**
     * Selects which method of a specific factory getSpecificDeviceWidget calls.
     */
    protected enum Mode {

        Editor, Render, Panel
    }
    /**
     * Maps each field type to a widget class; each class needs a public constructor taking the
     * field and the change manager.
     */
    private Map<AbstractField.FieldType, Class<? extends JComponent>> defaultWidgetMap;
    /**
     * Order matters: the first factory that accepts a field wins, so a field matched by two
     * factories gets the earlier one's widget.
     */
    private List<ISpecificDevicesWigetFactory> specificDeviceWidgetList;
    private IKnxPlantLibrary plantLibrary;
    private IKnxPersistentPlants persistentPlants;
    private RGBConversions rgbConversions;
    private ChangedPropertyManager changedProperty;

    public EditorAndRendererWidgetFactory(ChangedPropertyManager changedProperty) {
        defaultWidgetMap = new HashMap<>();
        specificDeviceWidgetList = new ArrayList<>();
        // Both lookups go through the NetBeans default Lookup and must run before
        // initWidgetFactory, which hands these values to the composite and audio-zone factories.
        plantLibrary = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        persistentPlants = Lookup.getDefault().lookup(IKnxPersistentPlants.class);
        rgbConversions = new RGBConversions();
        this.changedProperty = changedProperty;
        initWidgetFactory(changedProperty);

    }

    private void initWidgetFactory(ChangedPropertyManager changedProperty) {

        // FILL MAP    
        defaultWidgetMap.put(AbstractField.FieldType.BOOLEAN, WidgetCheckBox.class);
        defaultWidgetMap.put(AbstractField.FieldType.SINT_CHOICE, WidgetChoice.class);
        defaultWidgetMap.put(AbstractField.FieldType.SINT_NAMED_CHOICE, WidgetNamedChoice.class);
        defaultWidgetMap.put(AbstractField.FieldType.SINT_RANGE, WidgetRange.class);
        defaultWidgetMap.put(AbstractField.FieldType.UINT_CHOICE, WidgetChoice.class);
        defaultWidgetMap.put(AbstractField.FieldType.UINT_NAMED_CHOICE, WidgetNamedChoice.class);
        defaultWidgetMap.put(AbstractField.FieldType.UINT_RANGE, WidgetRange.class);
        defaultWidgetMap.put(AbstractField.FieldType.FLOAT16, FloatWidget.class);
        defaultWidgetMap.put(AbstractField.FieldType.FLOAT32, FloatWidget.class);
        defaultWidgetMap.put(AbstractField.FieldType.SCALING, DecimalWidgetRange.class);


        // FILL SPECIFIC DEVICE WIDGET
        specificDeviceWidgetList.add(new HoursWidgetFactory(changedProperty));
        specificDeviceWidgetList.add(new DecimalMinutesWidgetFactory(changedProperty));
        specificDeviceWidgetList.add(new CompositeWidgetFactory(plantLibrary, changedProperty));
        specificDeviceWidgetList.add(new AudioZoneWidgetFactory(persistentPlants, changedProperty));
        specificDeviceWidgetList.add(new SpecificWidgetRGBRangeFactory(changedProperty));
        specificDeviceWidgetList.add(new SpecificWidgetRGBWhiteOperatingModeFactory(changedProperty));
        specificDeviceWidgetList.add(new MultipleActiveWidgetFactory(rgbConversions, changedProperty));
        specificDeviceWidgetList.add(new SliderWidgetFactory(changedProperty));
        specificDeviceWidgetList.add(new SpecificWidgetRGBTactilRangeFactory(changedProperty));
        specificDeviceWidgetList.add(new SpecificWidgetReferenceFaseFactory(changedProperty));
        specificDeviceWidgetList.add(new SpecificWidgetProbeCalibrationFunctionPropertyFactory());
        specificDeviceWidgetList.add(new SpecificWidgetProbeResetFunctionPropertyFactory());
    }

    /**
     * getSpecificDeviceWidget never returns a component in Editor mode, so a DPTField always gets
     * its default map widget here and any other field type gets null.
     */
    public JComponent cellEditorFactory(final IField field) {
        JComponent widget = getSpecificDeviceWidget(field, Mode.Editor);

        if (widget == null) { // IL DISPOSITIVO 'NORMALE'
            if (field instanceof DPTField) {
                widget = getDefaultEditorWidget((DPTField) field);
                return widget;
            }
        }
        return widget;
    }

    /**
     * Never returns null: if no specific factory matches, or the one that matches yields null, the
     * value itself is shown as a checkbox or label.
     */
    public JComponent cellRendererFactory(final IField field) {
        JComponent widget = getSpecificDeviceWidget(field, Mode.Render);
        if (widget == null) {
            widget = getDefaultRendererWidget(field);
        }
        return widget;
    }

    /**
     * Uses the same fallback as the editor path, but specific factories are asked for their
     * configuration panel first; a non-DPTField with no matching factory yields null.
     */
    public JComponent cellPanelFactory(final IField field) {
        JComponent widget = getSpecificDeviceWidget(field, Mode.Panel);
        if (widget == null) {
            if (field instanceof DPTField) {
                widget = getDefaultEditorWidget((DPTField) field);
            }
        }
        return widget;
    }

    // CREATE WIDGET START FROM MAP
    protected JComponent getDefaultEditorWidget(DPTField field) {
        // A field type with no map entry is reported through ErrorManager and yields null rather
        // than throwing.
        Class<? extends JComponent> clazznode = defaultWidgetMap.get(field.getFieldType());
        if (clazznode != null) {
            try {
                Constructor<? extends JComponent> constrComponent;
                //costruttore ha come parametri il campo e il ChangedPropertyManager
                Class clazz = field.getClass();
                Class clazzChangedPropmanager = changedProperty.getClass();

                // getConstructor matches parameter types exactly, using the runtime classes of the
                // field and the manager. If the widget class declares no such public constructor,
                // or construction throws, the exception is reported and null is returned.
                constrComponent = clazznode.getConstructor(clazz, clazzChangedPropmanager);
                return constrComponent.newInstance(field, changedProperty);
            } catch (Exception e) {
                ErrorManager.getDefault().notify(e);
                return null;
            }

        } else {
            ErrorManager.getDefault().notify(new NullPointerException("Can't create the specializing"));
            return null;
        }
    }

    /**
     * A Boolean value becomes a checkbox with no text. A String value is treated as a resource key
     * of the form bundleKey.value and translated through CoreUtils. A null value, or a key that
     * resolves to null, gives an empty label; any other value shows its toString.
     */
    protected JComponent getDefaultRendererWidget(IField field) {

        Object tmp = field.getValue();
        if (tmp instanceof Boolean) {
            return new JCheckBox("", (boolean) ((Boolean) tmp));
        }
        if (tmp instanceof String) {
            String key = field.getBundelKey() + "." + tmp.toString();
            tmp = CoreUtils.getResourceBundleString(key);
        }
        return new JLabel((tmp == null ? "" : tmp.toString()));
    }

    // Specific widget form lists
    protected JComponent getSpecificDeviceWidget(IField field, Mode mode) {
        // The list holds raw factory types, so the field reaches the factory's typed method
        // without a compile-time check and must be of the type that factory expects.
        for (ISpecificDevicesWigetFactory specialWigetFactory : specificDeviceWidgetList) {
            if (specialWigetFactory.isApplicable(field)) {
                switch (mode) {

                    // Editor mode only leaves the switch, so the loop goes on and the method ends
                    // by returning null.
                    case Editor:
                        break;
                    case Render:
                        return specialWigetFactory.cellRendererComponentFactory(field);
                    case Panel:
                        return specialWigetFactory.configureCellPanelFactory(field);
                }
            }
        }
        return null;

    }
}
