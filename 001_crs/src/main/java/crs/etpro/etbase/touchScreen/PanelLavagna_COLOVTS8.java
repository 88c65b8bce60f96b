/*
 * Reuses the 272x480 board and label margin 16 from PanelLavagna_COLOR, but overrides the label
 * width to 234 in both orientations and the title margin to 152.
 */
package crs.etpro.etbase.touchScreen;

/**
 * PanelLavagna_COLOVTS8
 * 
 */
public class PanelLavagna_COLOVTS8 extends PanelLavagna_COLOR
{
    private final static int LABEL_WIDTH_H = 234;
    private final static int TITLE_MARGIN = 152;

    /**
     * 
     * PanelLavagna_COLOVTS8, costruttore
     */
    public PanelLavagna_COLOVTS8()
    {
        super();
    }

    public int getLabelWidth()
    {
        return LABEL_WIDTH_H;
    }

    public int getTitleMargin()
    {
        return TITLE_MARGIN;
    }
}
