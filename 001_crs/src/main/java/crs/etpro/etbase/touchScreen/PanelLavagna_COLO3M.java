/*
 * Sets up a 200x294 board. The label uses the full board width when vertical and 142 otherwise,
 * with fixed label and title margins of 12 and 45.
 */
package crs.etpro.etbase.touchScreen;

/**
 * PanelLavagna_COLO3M
 * 
 */
public class PanelLavagna_COLO3M extends PanelLavagna
{
    private final static int LAVAGNA_WIDTH      = 200;
    private final static int LAVAGNA_HEIGHT     = 294;
    private final static int LABEL_WIDTH_H      = 142;
    private final static int LABEL_MARGIN       = 12;
    private final static int TITLE_MARGIN       = 45;

    /**
     * PanelLavagna_COLO3M, costruttore
     */
    public PanelLavagna_COLO3M()
    {
        super();

        // display 200x294: verticale (294 alto, 200 largo)
        this.setLavagnaDimension(LAVAGNA_WIDTH, LAVAGNA_HEIGHT);
    }

    /**
     * isVerticale comes from the base PanelLavagna; only the vertical case follows the board
     * width.
     */
    public int getLabelWidth()
    {
        return this.isVerticale() ? getLavagnaWidth() : LABEL_WIDTH_H;
    }

    public int getLabelMargin()
    {
        return LABEL_MARGIN;
    }

    public int getTitleMargin()
    {
        return TITLE_MARGIN;
    }
}
