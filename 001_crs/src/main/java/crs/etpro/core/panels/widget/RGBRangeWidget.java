/*
 * Edits an RGBField's color through a checkbox, a color swatch and a hex label, with black
 * standing for no color. Ticking the box or pressing the swatch opens a ColorChooserPanel dialog,
 * whose OK handler stores the chosen color in the field, redraws the widget and fires a change
 * through ChangedPropertyManager; unticking stores black the same way. setColors alone decides
 * what is shown, and it remembers each non-black color so that color can stay on the hidden swatch
 * while black is stored. setComponentValue rebinds the widget to another field, and
 * applayCurrentValueTo copies the shown state into one.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.ColorChooserPanel;
import crs.etpro.core.panels.IWidgetCommand;
import crs.etpro.core.panels.field.RGBField;
import crs.etpro.model.ModelException;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.openide.NotifyDescriptor;

public class RGBRangeWidget extends JPanel implements IWidgetCommand<RGBField> {

    /**
     * Black is the no-color marker: it hides the swatch and the label and unticks the box.
     */
    private static final Color ENEBLE_COLOR = Color.BLACK;
    private static final Color DEFAULT_COLOR = Color.WHITE;

    private RGBField field;
    /**
     * The last non-black color shown, null until one is set; it keeps the swatch meaningful while
     * black is stored.
     */
    private Color previusColor;
    private ChangedPropertyManager changedProperty;
    private JCheckBox colorActivedCk;
    private JTextField colorField;
    private JLabel colorLabel;

    public RGBRangeWidget(RGBField field, ChangedPropertyManager changedProperty) {
        this.field = field;
        this.changedProperty = changedProperty;
        // The components must exist before setColors touches them.
        this.initComponents();
        this.setColors(field.getColor());
    }

    private void initComponents() {
        colorField = new JTextField();
        colorLabel = new JLabel();
        colorActivedCk = new JCheckBox();

        this.setBackground(new Color(255, 255, 255));

        // The swatch accepts no typing or focus; a mouse press on it reopens the chooser instead.
        colorField.setEditable(false);
        colorField.setFocusable(false);
        colorField.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                colorFieldMousePressed(evt);
            }
        });
        colorLabel.setBackground(new Color(255, 255, 255));
        colorActivedCk.setBackground(new Color(255, 255, 255));
        colorActivedCk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                colorActivedCkActionPerformed(evt);
            }
        });
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(colorActivedCk)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(colorField, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(colorLabel, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(colorField)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(colorLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(colorActivedCk)));
    }

    /**
     * Ticking opens the chooser, and the box drops back if the dialog ends with anything but OK or
     * if the field's color is still black afterwards. Unticking stores black, which hides the
     * swatch and notifies listeners.
     */
    private void colorActivedCkActionPerformed(ActionEvent evt) {
        boolean selected = colorActivedCk.isSelected();
        if (selected) {
            Object option = openSelectedColorPanel();
            if (isCancelCloseOption(option)
                    || isSelectedEnableColor()) {
                selected = false;
            }
        } else {
            setNewColor(ENEBLE_COLOR);
        }
        // This runs last, so the decision made here wins over the visibility setColors chose when
        // a color was stored.
        setVisibleSelectedColor(selected);
    }

    private void colorFieldMousePressed(MouseEvent evt) {
        openSelectedColorPanel();
    }

    public Object openSelectedColorPanel() {
        return buildColorPanel().openDialog();
    }

    public ColorChooserPanel buildColorPanel() {
        // The chooser starts from the swatch's current background, and its OK handler stores the
        // chosen color through setNewColor.
        return new ColorChooserPanel(colorField.getBackground()) {
            @Override
            public void btnOkActionPerformed() {
                Color newColor = getColor();
                RGBRangeWidget.this.setNewColor(newColor);
            }
        };
    }

    private Color getPreviusColor() {
        if (previusColor == null) {
            previusColor = DEFAULT_COLOR;
        }
        return previusColor;
    }

    /**
     * The field is updated, then the display, so the field already holds the new color when
     * fireChanged is called.
     */
    private void setNewColor(Color newColor) {
        field.setColor(newColor);
        setColors(newColor);
        changedProperty.fireChanged(field);
    }

    /**
     * A non-black color such as (255, 0, 0) is remembered and shown with the label "FF0000" and
     * the box ticked. For black, the last remembered color (white at first) stays on the swatch
     * and label, but both are hidden and the box is unticked.
     */
    private void setColors(Color color) {
        setOpaque(true);
        // Tiene activo el color?
        boolean isActive = isActiveColor(color);
        Color backgroundColor = color;
        // Se le asigna al actual el valor del color por defecto
        if (isActiveColor(color)) {
            previusColor = color;
        } else {
            backgroundColor = getPreviusColor();
        }
        // Asignar el resto de los componentes
        colorLabel.setText(getHexRGBValue(backgroundColor));
        colorField.setBackground(backgroundColor);
        setVisibleSelectedColor(isActive);
    }

    private String getHexRGBValue(Color color) {
        String red = getHexFormattedValue(color.getRed());
        String green = getHexFormattedValue(color.getGreen());
        String blue = getHexFormattedValue(color.getBlue());
        return red + green + blue;
    }

    private String getHexFormattedValue(int value) {
        String hexStringValue = Integer.toHexString(value).toUpperCase();
        // Single hex digits are padded, so 10 becomes "A" and then "0A"; each channel from 0 to
        // 255 therefore always takes two characters.
        if (hexStringValue.length() < 2) {
            hexStringValue = "0" + hexStringValue;
        }
        return hexStringValue;
    }

    private void setVisibleSelectedColor(boolean visible) {
        colorActivedCk.setSelected(visible);
        colorField.setVisible(visible);
        colorLabel.setVisible(visible);
    }

    private boolean isActiveColor(Color color) {
        return !ENEBLE_COLOR.equals(color);
    }

    private boolean isCancelCloseOption(Object value) {
        // Any result other than OK_OPTION, such as cancelling or closing the dialog, counts as not
        // confirmed.
        return !value.equals(NotifyDescriptor.OK_OPTION);
    }

    private boolean isSelectedEnableColor() {
        Color colorFromDPT = field.getColor();
        return ENEBLE_COLOR.equals(colorFromDPT);
    }

    /**
     * Writes into the given field without firing a change, and leaves this.field as it is.
     */
    @Override
    public RGBField applayCurrentValueTo(RGBField field) throws ModelException {
        // While inactive the swatch holds the previous colour, so black is applied instead.
        Color color = colorActivedCk.isSelected() ? colorField.getBackground() : ENEBLE_COLOR;
        field.setColor(color);
        return field;
    }

    @Override
    public void setComponentValue(RGBField field) throws ModelException {
        // previusColor is kept across rebinding, so a newly bound black field still shows the
        // color remembered from the previous field.
        this.field = field;
        setColors(field.getColor());
    }
}
