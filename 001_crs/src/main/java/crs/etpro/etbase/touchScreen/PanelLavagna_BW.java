package crs.etpro.etbase.touchScreen;

/**
 * PanelLavagna_BW
 * 
 */
public class PanelLavagna_BW extends PanelLavagna
{
    /**
     * The vertical display is 62 wide and 118 high; the horizontal display swaps these.
     */
    private final static int LAVAGNA_WIDTH  = 62;
    private final static int LAVAGNA_HEIGHT = 118;

    /**
     * PanelLavagna_BW, costruttore
     */
    public PanelLavagna_BW()
    {
        super();

        // display 118x62: verticale (118 alto, 62 largo), quindi anche in orizzontale (118 largo, 62 alto)
        this.setLavagnaDimension(LAVAGNA_WIDTH, LAVAGNA_HEIGHT);
    }

    /**
     * The label spans the whole board width, with no margin or title offset.
     */
    public int getLabelWidth()
    {
        return getLavagnaWidth();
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
