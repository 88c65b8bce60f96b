/*
 * Sets up a 272x480 board whose label spans the whole board width, with label margin 16 and title
 * margin 68. PanelLavagna_COLOVTS8 and PanelLavagna_COLOEG inherit these sizes.
 */
package crs.etpro.etbase.touchScreen;

/**
 * PanelLavagna_COLOR
 * 
 */
public class PanelLavagna_COLOR extends PanelLavagna
{
    private final static int LAVAGNA_WIDTH  = 272;
    private final static int LAVAGNA_HEIGHT = 480;
    private final static int LABEL_MARGIN   = 16;
    private final static int TITLE_MARGIN   = 68;

    /**
     * PanelLavagna_COLOR, costruttore
     */
    public PanelLavagna_COLOR()
    {
        super();

        // display 272x480: in versione verticale alto 480 e largo 272
        this.setLavagnaDimension(LAVAGNA_WIDTH, LAVAGNA_HEIGHT);
    }

    /**
     * Follows getLavagnaWidth(), so the label always spans the board width in either orientation.
     */
    public int getLabelWidth()
    {
        return getLavagnaWidth();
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
