/*
 * Sets up a 320x240 board with a fixed label width of 175 and no label or title margin.
 */
package crs.etpro.etbase.touchScreen;

/**
 * PanelLavagna_COLOVCB
 * 
 */
public class PanelLavagna_COLOVCB extends PanelLavagna
{
    private final static int LAVAGNA_WIDTH  = 320;
    private final static int LAVAGNA_HEIGHT = 240;
    private final static int LABEL_WIDTH    = 175;

    /**
     * PanelLavagna_COLOVCB, costruttore
     */
    public PanelLavagna_COLOVCB()
    {
        super();

        // display 320x240 (240 alto, 320 largo)
        this.setLavagnaDimension(LAVAGNA_WIDTH, LAVAGNA_HEIGHT);
    }

    /**
     * Stays the same in both orientations, unlike PanelLavagna_COLO3M, which switches on
     * isVerticale.
     */
    public int getLabelWidth()
    {
        return LABEL_WIDTH;
    }

    public int getLabelMargin()
    {
        return 0;
    }

    public int getTitleMargin()
    {
        return 0;
    }
}
