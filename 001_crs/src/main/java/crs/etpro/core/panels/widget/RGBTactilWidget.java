/*
 * Swing panel that lets the user pick an RGB color for an RGBField, either from a fixed list of
 * named colors or, for the custom entry, through a color chooser dialog. The constructor builds
 * the controls, selects the combo entry whose color matches the field, and paints the swatch and
 * hex label from the field. User actions on the combo or the swatch go through setCustomColor.
 * That method writes the new color into the field, notifies the ChangedPropertyManager only when
 * the color differs, and then resyncs the combo and the swatch. applayCurrentValueTo and
 * setComponentValue carry out the IWidgetCommand contract: the first copies the current selection
 * into a given field, the second refreshes the controls from one.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.ColorChooserPanel;
import crs.etpro.core.panels.IWidgetCommand;
import crs.etpro.core.panels.TactilLedCopyBuilder;
import crs.etpro.core.panels.field.RGBField;
import crs.etpro.model.ModelException;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class RGBTactilWidget extends javax.swing.JPanel implements IWidgetCommand<RGBField> {

    private static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    private static final String AMBER = RESOURCE_BUNDLE.getString("amber");
    private static final String WHITE = RESOURCE_BUNDLE.getString("white");
    private static final String RED = RESOURCE_BUNDLE.getString("red");
    private static final String GREEN = RESOURCE_BUNDLE.getString("green");
    private static final String BLUE = RESOURCE_BUNDLE.getString("blue");
    private static final String CIANO = RESOURCE_BUNDLE.getString("ciano");
    private static final String MAGENTA = RESOURCE_BUNDLE.getString("magenta");
    private static final String YELLOW = RESOURCE_BUNDLE.getString("yellow");
    /**
     * Extra combo entry that is not a key of COLOR_MAP; when it is selected, colors come from the
     * chooser dialog instead of the map.
     */
    private static final String CUSTOM = RESOURCE_BUNDLE.getString("custom");
    /**
     * Named colors offered by the combo, keyed by localized label; the LinkedHashMap keeps the
     * order of the static block, which is both the combo order and the order
     * getColorStringSelected scans in.
     */
    private static Map<String, Color> COLOR_MAP = new LinkedHashMap<String, Color>();
    private ChangedPropertyManager changedProperty;
    private RGBField field;
    private javax.swing.JTextField colorField;
    private javax.swing.JLabel colorLabel;
    private javax.swing.JButton copyButton;
    private javax.swing.JComboBox predefinedColorsCombo;

    static {
        // Keys are localized strings, so if two bundle entries resolved to the same text, the
        // later put would overwrite the earlier one and the combo would list a single entry.
        COLOR_MAP.put(AMBER, new Color(255, 70, 0));
        COLOR_MAP.put(WHITE, new Color(64, 255, 128));
        COLOR_MAP.put(RED, new Color(255, 0, 0));
        COLOR_MAP.put(GREEN, new Color(0, 255, 0));
        COLOR_MAP.put(BLUE, new Color(0, 0, 255));
        COLOR_MAP.put(CIANO, new Color(0, 255, 255));
        COLOR_MAP.put(MAGENTA, new Color(144, 0, 255));

    }

    public RGBTactilWidget(RGBField field, ChangedPropertyManager changedProperty) {
        this.field = field;
        this.changedProperty = changedProperty;
        initComponents();
        // Selects the label whose color equals the field's color, or CUSTOM when none does; for
        // example (255,0,0) selects RED while (1,2,3) selects CUSTOM.
        predefinedColorsCombo.setSelectedItem(getColorStringSelected(field.getColor()));
        setColorInUi(field);
    }

    /**
     * Shows the field's hex string in the label and its color as the swatch background; that
     * background is also the starting color of the chooser built in buildColorPanel.
     */
    protected  void   setColorInUi(RGBField field) {
        colorLabel.setText(field.getHexRGBValue());
        colorField.setBackground(field.getColor());
    }

    /**
     * The order matters: the field is updated and listeners told first, then setComponetColors
     * reads the field's new color to move the combo and repaint the swatch.
     */
    protected void setCustomColor(Color color) {
        addFireChangedPropertyListener(color);
        setComponetColors(field);
    }

    /**
     * For a named entry the color is looked up in COLOR_MAP by the combo item's text. For CUSTOM
     * it opens the chooser dialog, so this call can wait on the user and returns the field's
     * current color if the dialog is not confirmed.
     */
    private Color getSelectedColor() {
        Color colore;
        if (!isCustomValue()) {
            colore = COLOR_MAP.get(predefinedColorsCombo.getSelectedItem().toString());
        } else {
            colore = selectedCustomColor();
        }
        return colore;
    }

    private void initComponents() {

        colorField = new javax.swing.JTextField();
        colorLabel = new javax.swing.JLabel();
        predefinedColorsCombo = new javax.swing.JComboBox();
        copyButton = new javax.swing.JButton();

        setBackground(new java.awt.Color(255, 255, 255));

        colorField.setEditable(false);
        colorField.setFocusable(false);
        // The swatch is neither editable nor focusable, so clicking it is how the user reopens the
        // chooser while CUSTOM is selected.
        colorField.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                colorFieldMouseClicked(evt);
            }
        });

        colorLabel.setBackground(new java.awt.Color(255, 255, 255));

        Set<String> keySet = buildKeyColor();
        // Combo items are the COLOR_MAP labels in map order, followed by CUSTOM as the last item.
        predefinedColorsCombo.setModel(new javax.swing.DefaultComboBoxModel(keySet.toArray()));
        // Selection is acted on at mouse release, not on item change, so setSelectedItem calls
        // made by this class never reach setCustomColor.
        predefinedColorsCombo.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                predefinedColorsComboMouseReleased(evt);
            }
        });

        copyButton.setText(RESOURCE_BUNDLE.getString("RGBTactilWidget.saveButton.text"));
        copyButton.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                copyButtonMouseClicked(evt);
            }
        });

        // Horizontal row: swatch and label at 45 pixels each, the combo growing from 212 pixels,
        // then the copy button at 89 pixels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(colorField, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(colorLabel, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(predefinedColorsCombo, 0, 212, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(copyButton, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(colorField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(colorLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(predefinedColorsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(copyButton))
                );
    }

    private boolean isCustomValue() {
        return predefinedColorsCombo.getSelectedItem().equals(CUSTOM);
    }

    private void colorFieldMouseClicked(java.awt.event.MouseEvent evt) {
        // A click on the swatch acts only in CUSTOM mode: it reopens the chooser and applies
        // whatever it returns.
        if (isCustomValue()) {
            Color color = selectedCustomColor();
            setCustomColor(color);
        }
    }
    
     private void copyButtonMouseClicked(java.awt.event.MouseEvent evt) {
         // The copy dialog is seeded with the currently selected color; in CUSTOM mode this first
         // opens the chooser.
         TactilLedCopyBuilder dialog = new TactilLedCopyBuilder(getSelectedColor());
         dialog.BuildDialog();
         dialog.showDialog();
     }

    private void predefinedColorsComboMouseReleased(java.awt.event.MouseEvent evt) {
        // The popup is closed before the selection is used, so it is not left open while a chooser
        // dialog is shown for CUSTOM.
        predefinedColorsCombo.hidePopup();
        int modifiers = evt.getModifiers();
        // Only releases with a non-zero modifier mask apply the selection; for mouse events
        // getModifiers includes the button mask, so an ordinary button release passes.
        if (modifiers > 0) {
            Color color = getSelectedColor();
            setCustomColor(color);
        }
    }

    @Override
    public RGBField applayCurrentValueTo(RGBField field) throws ModelException {
        Color selectedColor = getSelectedColor();
        field.setColor(selectedColor);
        return field;
    }

    @Override
    public void setComponentValue(RGBField field) throws ModelException {
        setComponetColors(field);
    }

    /**
     * Moves the combo to the label matching currentField's color, skipping setSelectedItem when it
     * already shows that label, then refreshes swatch and label through setColorInUi.
     */
    private void setComponetColors(RGBField currentField) {
        String colorSel = getColorStringSelected(currentField.getColor());
        if (!predefinedColorsCombo.getSelectedItem().equals(colorSel)) {
            predefinedColorsCombo.setSelectedItem(colorSel);
        }
        setColorInUi(field);
    }

    private void addFireChangedPropertyListener(Color value) {
        // Only a color different from the field's current one is stored and announced, so
        // reselecting the same color fires no change event.
        if (isChanged(value)) {
            field.setColor(value);
            changedProperty.fireChanged(field);
        }
    }

    private Set<String> buildKeyColor() {
        Set<String> keySet = new LinkedHashSet<String>();
        keySet.addAll(COLOR_MAP.keySet());
        keySet.add(CUSTOM);
        return keySet;
    }

    private String getColorStringSelected(Color color) {
        // Linear scan in map order where the first equal Color wins; Color.equals compares the
        // packed RGB and alpha value, and a color with no match maps to CUSTOM.
        for (Map.Entry<String, Color> entry : COLOR_MAP.entrySet()) {
            String colorKey = entry.getKey();
            Color colorMap = entry.getValue();
            if (colorMap != null && colorMap.equals(color)) {
                return colorKey;
            }
        }
        return CUSTOM;
    }

    private Color selectedCustomColor() {
        ColorChooserPanel buildColorPanel = buildColorPanel();
        Object userChoise = buildColorPanel.openDialog();
        // Only OK_OPTION returns the picked color; any other dialog result keeps the field's
        // current color, so the caller sees no change.
        if (userChoise.equals(NotifyDescriptor.OK_OPTION)) {
            return buildColorPanel.getColor();
        }
        return field.getColor();
    }

    @SuppressWarnings("serial")
    private ColorChooserPanel buildColorPanel() {
        // The chooser's OK handler is overridden to do nothing here; the chosen color is read by
        // selectedCustomColor after openDialog returns.
        return new ColorChooserPanel(colorField.getBackground()) {
            @Override
            public void btnOkActionPerformed() {
            }
        };
    }

    private boolean isChanged(Color newValue) {
        Color color = field.getColor();
        // Calls equals on the field's color, so the field must already hold a non-null color.
        return !color.equals(newValue);
    }
}
