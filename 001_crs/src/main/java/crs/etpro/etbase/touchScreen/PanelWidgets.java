/*
 * Abstract base for touch-screen widget panels. One setParam stores the frame, parameters panel,
 * version and class name; the other stores the touch record, skin and page type. showData(int)
 * calls the subclass's showData only on the first call or when the page type changes, so repeated
 * requests for the same page do not redraw.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.TouchRecord;

import javax.swing.JPanel;

/**
 * PanelWidgets
 * 
 */
abstract public class PanelWidgets extends JPanel
{
    protected FrmModulo frmModulo = null;
    protected PanelParametriTouchScreen panelTouch = null;
    protected TouchRecord recTouch = null;

    private String codiceVersione = null;
    private String className = null;

    private int skin = -1;
    private int tipoPagina = -1;

    /**
     * Stays true until a showData(int) call completes; neither setParam resets it.
     */
    private boolean isEmpty = true;

    abstract public void initialize();

    abstract public void showData();

    abstract public void refreshWidgets(String refreshCommand);

    public void closePanel()
    {
    }

    /**
     * setParam
     * 
     * @param frame
     * @param panel
     * @param versione
     * @param className
     */
    protected void setParam(FrmModulo frame, PanelParametriTouchScreen panel, String versione, String className)
    {
        this.frmModulo = frame;
        this.panelTouch = panel;
        this.codiceVersione = versione;
        this.className = className;
    }

    /**
     * setParam
     * 
     * @param recTouch
     * @param skin
     * @param tipo
     */
    protected void setParam(TouchRecord recTouch, int skin, int tipo)
    {
        this.recTouch = recTouch;
        this.skin = skin;
        this.setTipoPagina(tipo);
    }

    /**
     * The page type is stored before showData runs, so the subclass reads the new type. isEmpty is
     * cleared only after showData returns, so an exception leaves the panel marked empty and the
     * next call tries again.
     */
    public void showData(int tipo)
    {
        if (this.isEmpty || tipo != this.getTipoPagina())
        {
            setTipoPagina(tipo);
            showData();

            this.isEmpty = false;
        }
    }

    public String getCodiceVersione()
    {
        return codiceVersione;
    }

    public String getClassName()
    {
        return className;
    }

    public int getSkin()
    {
        return skin;
    }

    private void setTipoPagina(int t)
    {
        this.tipoPagina = t;
    }

    public int getTipoPagina()
    {
        return this.tipoPagina;
    }
}
