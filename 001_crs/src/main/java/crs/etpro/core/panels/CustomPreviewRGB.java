package crs.etpro.core.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Preview panel of RGBVimarColorChooser: a swatch of the current colour, which the chooser keeps
 * in curColor as the selection changes.
 */
public class CustomPreviewRGB extends JPanel {

    /**
     * The colour shown; starts as the colour of the chooser.
     */
    public Color curColor;

    public CustomPreviewRGB(RGBVimarColorChooser chooser) {
        curColor = chooser.getColor();
        setPreferredSize(new Dimension(100, 30));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // With a null colour only the border is drawn.
        if (curColor != null) {
            g.setColor(curColor);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        g.setColor(Color.GRAY);
        // The minus one keeps the border inside the panel: drawRect covers width plus one pixels.
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }
}
