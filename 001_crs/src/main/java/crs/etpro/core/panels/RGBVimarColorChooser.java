/*
 * Builds a JColorChooser with only its "RGB" panel, then reaches through reflection into that
 * panel's private members to hide the slider, spinner and label of the fourth entry in its
 * spinners array. It also swaps in a CustomPreviewRGB preview and a selection listener that copies
 * each newly selected color into the preview's curColor. setColor runs before that listener is
 * added, so the listener sees only later changes.
 */
package crs.etpro.core.panels;

import java.awt.Color;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RGBVimarColorChooser extends JColorChooser {

    private Color m_color;

    /**
     * Starts from white.
     */
    public RGBVimarColorChooser() {
        this(Color.WHITE);
    }

    /**
     * The color is set before the panels are removed and before the listener exists.
     */
    public RGBVimarColorChooser(Color color) {
        m_color = color;
        setColor(m_color);
        customizeJColorChooser();
    }

    private void customizeJColorChooser() {

        AbstractColorChooserPanel[] panels = getChooserPanels();

        // filter the array for only RGB
        for (AbstractColorChooserPanel accp : panels) {

            // The match is an exact comparison with the display name the look and feel reports.
            if (!accp.getDisplayName().equals("RGB")) {
                removeChooserPanel(accp);
            }
        }

        // The panels are read again after the removals.
        AbstractColorChooserPanel[] colorPanels = getChooserPanels();

        // only one panel remain the RGB
        AbstractColorChooserPanel RGBPanel = colorPanels[0];

        //cerchiamo di modificare la gui interna del panelColor
        Field panelField = null;
        try {
            // The names "panel", "spinners", "slider", "spinner" and "label" are private fields of
            // the JDK's own chooser classes. If the "panel" lookup or access fails, the
            // customization is skipped. If a later lookup fails, the exception is only printed and
            // the next setAccessible call throws NullPointerException. The module system can also
            // refuse setAccessible on these classes.
            panelField = RGBPanel.getClass().getDeclaredField("panel");
            panelField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            System.out.println(e);
            return;
        } catch (RuntimeException e) {
            System.out.println(e);
            return;
        }

        //panel vero e proprio
        Object colorPanel = null;
        try {
            // colorPanel is the value of the RGB panel's private "panel" field; its own "spinners"
            // field is read next and treated as an array.
            colorPanel = panelField.get(RGBPanel);
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            System.out.println(e);
        }
        Field spinnerField = null;
        try {
            spinnerField = colorPanel.getClass().getDeclaredField("spinners");
        } catch (NoSuchFieldException e) {
        } catch (SecurityException e) {
            System.out.println(e);
        }

        spinnerField.setAccessible(true);
        Object rows = null;
        try {
            rows = spinnerField.get(colorPanel);
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            System.out.println(e);
        }

        //JSlide del Trasparency
        Object transpSlispinner = Array.get(rows, 3);

        Field sliderField = null;
        try {
            sliderField = transpSlispinner.getClass().getDeclaredField("slider");
        } catch (NoSuchFieldException e) {
        } catch (SecurityException e) {
            System.out.println(e);
        }

        sliderField.setAccessible(true);
        JSlider slider = null;
        try {
            slider = (JSlider) sliderField.get(transpSlispinner);
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            System.out.println(e);
        }
        // Only visibility changes; the entry's components stay in the panel.
        slider.setVisible(false);

        //fine slider

        //inizio spinner
        Field f4 = null;
        try {
            f4 = transpSlispinner.getClass().getDeclaredField("spinner");
        } catch (NoSuchFieldException e) {
        } catch (SecurityException e) {
            System.out.println(e);
        }
        f4.setAccessible(true);

        JSpinner spinner = null;
        try {
            spinner = (JSpinner) f4.get(transpSlispinner);
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            System.out.println(e);
        }

        spinner.setVisible(false);



        //inizio label
        Field f5 = null;
        try {
            f5 = transpSlispinner.getClass().getDeclaredField("label");
        } catch (NoSuchFieldException e) {
        } catch (SecurityException e) {
            System.out.println(e);
        }
        f5.setAccessible(true);

        JLabel label = null;
        try {
            label = (JLabel) f5.get(transpSlispinner);
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            System.out.println(e);
        }

        label.setVisible(false);
        //fine label

        Field f6 = null;
        try {
            f6 = transpSlispinner.getClass().getDeclaredField("value");
        } catch (NoSuchFieldException e) {
        } catch (SecurityException e) {
            System.out.println(e);
        }
        f6.setAccessible(true);



        // The preview receives this chooser and replaces the default preview panel.
        final CustomPreviewRGB prevPanel = new CustomPreviewRGB(this);
        setPreviewPanel(prevPanel);


        ColorSelectionModel model = getSelectionModel();
        // Each selection change writes the new color straight into the preview's curColor field;
        // prevPanel is final so the anonymous listener can capture it.
        model.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent evt) {
                // The event source is the chooser's selection model, the same model this listener
                // is registered on.
                ColorSelectionModel model = (ColorSelectionModel) evt.getSource();
                prevPanel.curColor = model.getSelectedColor();

            }
        });


    }
}
