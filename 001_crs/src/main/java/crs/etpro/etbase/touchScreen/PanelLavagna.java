/*
 * An abstract Swing panel that acts as a drop target and lays out touch-screen page widgets at
 * absolute pixel positions, using record coordinates multiplied by an integer scale. Callers
 * configure it through initialize, setParam and setTouchRecord, which loads the cell grid.
 * setRecPagina then binds the page record to those cells, and createWidgets places the widget
 * components. A drop either creates new widgets through a dialog object built by the module frame,
 * or moves an existing group of linked widgets by index, after checking the page cells for free
 * space. Selection, deletion and updates act on groups of components that share a linked value,
 * and changes are passed on to the parameters panel. Subclasses supply the label and title margins
 * and set the board size.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchWidgetTypeRecord;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Gestione di aree simil-lavagna per pagine di Touch Screen.
 */
public abstract class PanelLavagna  extends JPanel implements DropTargetListener {

  /**
   * Created in initialize with this panel as both component and listener, so no drag events arrive
   * before initialize runs.
   */
  DropTarget dropTarget;
  FlowLayout flowLayoutLavagna = new FlowLayout();
  /**
   * Installed by initialize; addWidget positions every widget with AbsoluteConstraints in scaled
   * pixels.
   */
  AbsoluteLayout absoluteLayout = new AbsoluteLayout();

  /**
   * Lower bound enforced by setScale and the starting value of scaleVis.
   */
  private static final int SCALE1 = 1;

  // Dati del progetto
  private FrmModulo frmModulo = null;
  /**
   * Receives change notifications and supplies the widget table; the forwarding helpers return
   * neutral defaults when it is null.
   */
  private PanelParametriTouchScreen panelParametriTouch = null;
  private String codiceVersione = null;

  /**
   * Multiplies record coordinates in addWidget and is passed to the page's cell lookups during
   * drag and drop.
   */
  private int scaleVis = SCALE1;
  /**
   * Stays -1 unless the touch record is a color one, in which case setSkin(TouchRecord) copies its
   * skin color.
   */
  private int skin = -1;

  // Dati della lavagna corrente
  private TouchRecord recTouch = null;
  /**
   * Bound by setRecPagina; while null, drags are rejected and drops do nothing.
   */
  private TouchPagineRecord recPagina = null;
  /**
   * Computed from the touch record in setTouchRecord and handed to every page bound afterwards,
   * including synchronized pages during a move.
   */
  private List<TouchCellsRecord> cellsOrig = null;
  /**
   * Captured in initialize before any page turns the panel white, so that unbinding the page can
   * restore it.
   */
  private Color bgOrig = null;

  // Widgets selezionati
  private List<TouchWidgetLavagna> widgetsSelected = null;

  // Dimensioni della lavagna in formato verticale
  private int lavagnaWidth = 0;
  /**
   * Stored for the vertical layout; the getters swap the two values when the touch record is
   * horizontal.
   */
  private int lavagnaHeight = 0;


  /**
   * Must run before drag and drop works; the background is read before setRecPagina can change it.
   */
  public void initialize() {
    setLayout(absoluteLayout);
    bgOrig = getBackground();
    dropTarget = new DropTarget(this, this);
  }

  /**
   * frmModulo must be set before a drop or an update, because both use it to build the widget
   * dialog.
   */
  public void setParam(FrmModulo parent, PanelParametriTouchScreen panelParametri, String versione) {
    frmModulo = parent;
    panelParametriTouch = panelParametri;
    codiceVersione = versione;
  }

  protected void setLavagnaDimension(int width, int height) {
    lavagnaWidth = width;
    lavagnaHeight = height;
  }

  /**
   * The page is bound to cellsOrig, so setTouchRecord has to come first or the page gets a stale
   * or null cell list. The stored selection is dropped without deselecting its components.
   */
  public void setRecPagina(TouchPagineRecord recPagina) throws Exception {
    this.recPagina = recPagina;
    if(recPagina != null)
      setBackground(Color.white);
    else
      if(bgOrig != null)
        setBackground(bgOrig);
    if(recPagina != null)
      recPagina.setCells(cellsOrig);
    widgetsSelected = null;
  }

  public TouchPagineRecord getRecPagina() {
    return recPagina;
  }

  /**
   * The skin and cells are recomputed here, but a page that is already bound keeps its old cell
   * list until setRecPagina is called again.
   */
  public void setTouchRecord(TouchRecord recTouch) throws Exception {
    this.recTouch = recTouch;
    setSkin(recTouch);
    cellsOrig = TouchScreen.getLavagnaCells(recTouch, TouchLang.getInstance());
  }
  
  public List<TouchCellsRecord> getCells() {
    return cellsOrig;
  }

  public TouchRecord getTouchRecord() {
    return recTouch;
  }

  public FrmModulo getFrmModulo() {
    return frmModulo;
  }

  /**
   * Falls back to 0 when no touch record is loaded.
   */
  public int getTipoTouch() {
    return recTouch != null ? recTouch.getTipoTouch() : 0;
  }

  public String getCodiceVersione() {
    return codiceVersione;
  }

  /**
   * Example: stored 480 wide by 800 high gives 480x800 when vertical and 800x480 when horizontal.
   */
  public int getLavagnaWidth() {
    return isVerticale() ? lavagnaWidth : lavagnaHeight;
  }

  public int getLavagnaHeight() {
    return isVerticale() ? lavagnaHeight : lavagnaWidth;
  }

  public abstract int getLabelWidth();
  public abstract int getLabelMargin();
  public abstract int getTitleMargin();

  /**
   * With no touch record the board counts as vertical.
   */
  public boolean isVerticale() {
    return recTouch != null ? recTouch.isVerticale() : true;
  }

  public void setSkin(int skin) {
    this.skin = skin;
  }

  /**
   * A color record supplies its object's skin color; any other case, including a null record,
   * resets the skin to -1.
   */
  private void setSkin(TouchRecord recTouch) {
    setSkin(recTouch != null && recTouch.isColor() ?
            recTouch.getObject().getSkinColor().intValue() : -1);
  }

  public int getSkin() {
    return skin;
  }

  @Override
  public void dragEnter(DropTargetDragEvent e) {
    // Always accepted on entry; dragOver then accepts or rejects at each pointer position.
    e.acceptDrag(DnDConstants.ACTION_COPY);
    repaint();
  }

  @Override
  public void dragOver(DropTargetDragEvent e) {
    // The drag is accepted only with a page bound, a supported flavor, and either a forced drop or
    // a free cell under the pointer.
    boolean okDrop = false;
    if(recPagina != null) {
      DataFlavor dataFlavor = null;
      DataFlavor[] dataFlavors = e.getCurrentDataFlavors();
      // Takes the first flavor the event reports as supported and stops scanning.
      for(int i = 0; i < dataFlavors.length && dataFlavor == null; i++) {
        if(e.isDataFlavorSupported(dataFlavors[i]))
          dataFlavor = dataFlavors[i];
      }

      if(dataFlavor != null) {
        if(canForceDrop())
          okDrop = true;
        else {
          // Verifica che il punto corrente sia uno spazio vuoto
          Component component = getComponentAt(e.getLocation());
          // Empty board means the pointer is over the panel itself or over a widget exactly as
          // large as the panel, and the page cell there, at the current scale, is free.
          if((component instanceof PanelLavagna || (component instanceof TouchWidgetLavagna && component.getSize().equals(getSize()))) &&
             recPagina.isCellFree(e.getLocation(), getScale())) {
            okDrop = true;
          }
        }
      }
    }

    if(okDrop)
      e.acceptDrag(DnDConstants.ACTION_COPY);
    else
      e.rejectDrag();
  }

  @Override
  public void dragExit(DropTargetEvent e) {
    repaint();
  }

  /**
   * Handles two payloads: a TouchWidgetDrag creates new widgets, and an Integer moves the existing
   * widget with that index together with its linked group.
   */
  public void drop(DropTargetDropEvent dtde) {
    DropTargetContext dtc  = dtde.getDropTargetContext();
    try {
      // Only copy drops are handled; a source that does not offer ACTION_COPY is rejected at once.
      if((dtde.getSourceActions() & DnDConstants.ACTION_COPY) == 0) {
        dtde.rejectDrop();
      }
      else if(recPagina != null) {
        // Accetta il drop
        dtde.acceptDrop(DnDConstants.ACTION_COPY);

        // Seleziona il DataFlavor
        DataFlavor tdf = null;
        DataFlavor[] dfs = dtde.getCurrentDataFlavors();
        Transferable t  = dtde.getTransferable();
        for(int i = 0; i < dfs.length && tdf == null; i++) {
          if(t.isDataFlavorSupported(dfs[i]))
            tdf = dfs[i];
        }

        if(tdf != null) {
          boolean outcome = false;
          Object objDrop = t.getTransferData(tdf);
          // getIndCell gives a zero-based index; the insertion helpers below take one-based cell
          // numbers, so index 4 is passed on as cell 5.
          int iCell = recPagina.getIndCell(dtde.getLocation(), getScale());

          // A forced drop skips the check that the target cell is free.
          if(recPagina.isCellFree(iCell) || canForceDrop()) {
            if(objDrop != null && objDrop instanceof TouchWidgetDrag) {
              TouchWidgetDrag widget = (TouchWidgetDrag)objDrop;
              if(widget.getDialog() != null) {
                // Ricerca il posizionamento a cui associare il widget
                TouchInsLavagna insLavagna = (TouchInsLavagna)frmModulo.newObject(this, widget.getDialog(), getCodiceVersione());
                insLavagna.setParam(this);

                int nCell = insLavagna.getNCellInsert(iCell+1, widget.getIdTemplate());
                // A result of zero or less means no free area; the exception goes to the catch
                // block, which shows it and completes the drop as failed.
                if(nCell <= 0)
                  throw new Exception(TouchLang.getInstance().getTranslation("MsgErrNoLavagnaFree"));
                // New widget records are numbered after the page's last widget index and are
                // written to the shared widget table.
                List<TouchPagine_widgetsRecord> newWidgets =
                        insLavagna.createWidgets(recPagina, nCell, widget.getIdTemplate(),
                                recPagina.getLastWidgetIndex(),
                                widget.getTextWidget(), widget.getTipoIcon(), widget.getReference(), widget.getDispositivi(),
                                widget.getDialogTitle(), panelParametriTouch.tblTouchPagineWidgets);
                if(newWidgets != null) {
                  // Inserimento nuovi widgets nella pagina
                  recPagina.addWidgets(newWidgets, recTouch);
                  createWidgets(newWidgets, true);
                  if(panelParametriTouch != null) {
                    panelParametriTouch.updateWidgetListPosition(recPagina);
                    refreshPanelWidgets(widget.getReference());
                    // The tree of pages is refreshed only when the dialog asks for it.
                    if(insLavagna.getRefreshButtonAlbero())
                      panelParametriTouch.refreshButtonAlberoPaginaSel();
                  }
                  outcome = true;
                }
              }
            }
            else if(objDrop != null && objDrop instanceof Integer) {
              // An Integer payload is the widget index of a component already on this board.
              int index = ((Integer)objDrop).intValue();
              TouchWidgetLavagna widgetToMove = getWidget(index);
              if(widgetToMove != null) {
                // The whole linked group moves, so the bounding box below covers every member.
                List<TouchWidgetLavagna> widgets = getWidgetsLinked(widgetToMove);
                // The bounding box counts only visible widgets and is in record units, not pixels.
                Point minPoint = getMinPoint(widgets);
                Point maxPoint = getMaxPoint(widgets);
                // The dragged widget's cell is kept both to restore the group on failure and to
                // exclude it from the search.
                int saveNCell = widgetToMove.getRecWidget().getNCell().intValue();
                // Each member is detached from its cell (set to -1), so the group's own area does
                // not count as occupied during the search.
                for(TouchWidgetLavagna widget : widgets)
                  recPagina.setNCellWidget(widget.getRecWidget(), 1, -1);
                int nCell = -1;
                if(minPoint != null && maxPoint != null)
                  nCell = getNCellInsWidget(iCell+1, maxPoint.x-minPoint.x, maxPoint.y-minPoint.y, saveNCell, false);
                if(nCell > 0) {
                  // Each component is removed and re-added so its constraints are recomputed from
                  // the updated record; re-adding at index 0 puts it in front.
                  for(TouchWidgetLavagna widget : widgets) {
                    remove(widget);
                    recPagina.setNCellWidget(widget.getRecWidget(), 1, nCell);
                    addWidget(widget, widget.getRecWidget());
                  }

                  // In caso di widget di sincronizzazione, sposta anche tutti i corrispondenti
                  TouchSincro touchSincro = new TouchSincro();
                  // If the reference parses as a synchronization reference, the matching widgets
                  // on each synchronized page type go to the same cell, after that page is bound
                  // to the current cells.
                  if(widgetToMove != null &&
                    RecordUtility.setReferenceValue(touchSincro, widgetToMove.getRecWidget().getReference())) {
                    for(int tipoPagina : recPagina.getTipiSincro()) {
                      TouchPagineRecord recPaginaSincro = getPaginaTouch(tipoPagina);
                      if(recPaginaSincro != null) {
                        recPaginaSincro.setCells(cellsOrig);
                        List<TouchPagine_widgetsRecord> widgetsSincro = recPaginaSincro.getWidgets(RecordUtility.getReference(touchSincro));
                        for(TouchPagine_widgetsRecord widgetSincro : widgetsSincro) {
                          recPaginaSincro.setNCellWidget(widgetSincro, 1, nCell);
                        }
                      }
                    }
                  }

                  refresh();
                  outcome = true;
                }
                else {
                  // No place was found, so every member returns to the saved cell.
                  for(TouchWidgetLavagna widget : widgets)
                    recPagina.setNCellWidget(widget.getRecWidget(), 1, saveNCell);
                }
              }
            }
          }

          // Reached only when a flavor was found; the drop then completes with the outcome of
          // whichever branch ran.
          repaint();
          dtc.dropComplete(outcome);
        }
      }
    }
    catch(Exception e) {
      // Any failure, including a full board, is shown to the user and the drop is completed as
      // unsuccessful.
      HostMsg.showError(e);
      dtc.dropComplete(false);
      repaint();
    }
  }

  /**
   * A drop is forced on page type 160, and on page type 25 only when the touch record is color
   * VCB; a forced drop ignores free-cell checks.
   */
  private boolean canForceDrop() {
    boolean forceDrop = false;
    if(recTouch != null && recPagina != null) {
      forceDrop = (recTouch.isColorVCB() && recPagina.getTipo().intValue() == 25) ||
                  (recPagina.getTipo().intValue() == 160);
    }
    return forceDrop;
  }

  /**
   * The record's cell number is one-based; outside 1..size, or with no cells loaded, the result is
   * null.
   */
  public TouchCellsRecord getCellWidget(TouchPagine_widgetsRecord recWidget) {
    List<TouchCellsRecord> cells = getCells();
    if(recWidget != null && cells != null) {
      int iCell = recWidget.getNCell().intValue()-1;
      if(iCell >= 0 && iCell < cells.size())
        return cells.get(iCell);
    }
    return null;
  }

  public int getFirstCellFree() {
    return recPagina != null ? recPagina.getFirstCellFree() : -1;
  }

  /**
   * Public form of the search, with no widget cell excluded.
   */
  public int getNCellInsWidget(int nCell, int width, int height, boolean titleFree) {
    return getNCellInsWidget(nCell, width, height, -1, titleFree);
  }

  /**
   * Walks back along the row through getPrecCellRowFree while the area does not fit or the cell is
   * the excluded one. When the row search goes negative, it tries the previous free cell in the
   * column from the last cell tried, and keeps that cell only if the area fits there. With no page
   * bound the result is -1, and a result of 0 also ends the loop; callers treat anything not
   * greater than zero as no place.
   */
  private int getNCellInsWidget(int nCell, int width, int height, int nCellWidget, boolean titleFree) {
    if(recPagina == null)
      nCell = -1;
    int lastCellFree = -1;
    while(nCell > 0 && (!recPagina.isLavagnaFree(nCell, width, height, 1, titleFree) || nCell == nCellWidget)) {
      lastCellFree = nCell;
      nCell = recPagina.getPrecCellRowFree(nCell, titleFree);
    }

    if(nCell < 0 && lastCellFree > 0) {
      nCell = recPagina.getPrecCellColFree(lastCellFree, titleFree);
      if(!recPagina.isLavagnaFree(nCell, width, height, 1, titleFree))
        nCell = -1;
    }

    return nCell;
  }

  /**
   * Linear scan of the current components; returns the first whose widget index matches, or null.
   */
  private TouchWidgetLavagna getWidget(int index) {
    TouchWidgetLavagna widget = null;
    Component[] components = getComponents();
    if(components != null) {
      for(int i = 0; i < components.length; i++) {
        if(components[i] instanceof TouchWidgetLavagna) {
          if(((TouchWidgetLavagna)components[i]).getWidgetIndex() == index) {
            widget = ((TouchWidgetLavagna)components[i]);
            break;
          }
        }
      }
    }
    return widget;
  }

  /**
   * A linked value of -1 means the widget stands alone; otherwise every component sharing that
   * value is returned, the widget included. The result is null only for a null widget.
   */
  private List<TouchWidgetLavagna> getWidgetsLinked(TouchWidgetLavagna widget) {
    List<TouchWidgetLavagna> widgets = null;
    if(widget != null) {
      widgets = new ArrayList<TouchWidgetLavagna>();
      int linked = widget.getWidgetLinked();
      if(linked == -1)
        widgets.add(widget);
      else {
        Component[] components = getComponents();
        if(components != null) {
          for(int i = 0; i < components.length; i++) {
            if(components[i] instanceof TouchWidgetLavagna) {
              if(((TouchWidgetLavagna)components[i]).getWidgetLinked() == linked)
                widgets.add(((TouchWidgetLavagna)components[i]));
            }
          }
        }
      }
    }
    return widgets;
  }

  /**
   * Uses -1 as the "not yet set" value, so it assumes non-negative coordinates; with no visible
   * widgets the result is (0,0).
   */
  private Point getMinPoint(List<TouchWidgetLavagna> widgets) {
    int minX = -1;
    int minY = -1;
    if(widgets != null) {
      for(TouchWidgetLavagna widget : widgets) {
        int x = widget.getRecWidget().getX().intValue();
        int y = widget.getRecWidget().getY().intValue();
        if(widget.getRecWidget().isVisible()) {
          if(minX < 0 || x < minX)
            minX = x;
          if(minY < 0 || y < minY)
            minY = y;
        }
      }
    }

    return new Point(minX >= 0 ? minX : 0, minY >= 0 ? minY : 0);
  }

  /**
   * Computes the inclusive last cell, for example x 2 with width 3 gives 4; with no visible
   * widgets the result is (0,0).
   */
  private Point getMaxPoint(List<TouchWidgetLavagna> widgets) {
    int maxX = -1;
    int maxY = -1;
    if(widgets != null) {
      for(TouchWidgetLavagna widget : widgets) {
        TouchPagine_widgetsRecord recWidget = widget.getRecWidget();
        if(recWidget.isVisible()) {
          int x = recWidget.getX().intValue() + recWidget.getWidth().intValue()-1;
          int y = recWidget.getY().intValue() + recWidget.getHeight().intValue()-1;
          if(maxX < 0 || x > maxX)
            maxX = x;
          if(maxY < 0 || y > maxY)
            maxY = y;
        }
      }
    }

    return new Point(maxX >= 0 ? maxX : 0, maxY >= 0 ? maxY : 0);
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent e) {}

  /**
   * Counts every child component, not only widgets.
   */
  public boolean isEmpty() {
    return getComponentCount() <= 0;
  }

  /**
   * Components are removed first, then the page is unbound, which also restores the original
   * background.
   */
  public void clear() throws Exception {
    removeAll();
    setRecPagina(null);
  }

  public void refresh() {
    revalidate();
    repaint();
  }

  /**
   * Only first-page widgets with non-negative coordinates get a component; the others stay only in
   * the records. The layout is refreshed once, after the loop.
   */
  public void createWidgets(List<TouchPagine_widgetsRecord> widgets, boolean panelModified) throws Exception {
    if(widgets != null) {
      // Creazione widgets della lavagna
      for(TouchPagine_widgetsRecord recWidget : widgets) {
        if(recWidget.isFirstPage() && (recWidget.getX().intValue() >= 0) && (recWidget.getY().intValue() >= 0)) {
          TouchWidgetLavagna widgetLavagna = new TouchWidgetLavagna(this, recWidget, panelModified);
          addWidget(widgetLavagna, recWidget);
        }
      }
      refresh();
    }
  }

  /**
   * Converts record units to pixels, for example x 10 at scale 2 becomes 20; index 0 stacks the
   * widget in front of earlier ones.
   */
  private void addWidget(TouchWidgetLavagna widget, TouchPagine_widgetsRecord recWidget) {
    if(widget != null && recWidget != null) {
      int x = recWidget.getX().intValue()*getScale();
      int y = recWidget.getY().intValue()*getScale();
      int width = recWidget.getWidth().intValue()*getScale();
      int height = recWidget.getHeight().intValue()*getScale();
      add(widget, new AbsoluteConstraints(x, y, width, height), 0);
    }
  }

  /**
   * Selecting deselects the previously stored group before storing the new one; deselecting clears
   * the stored group and unmarks only the given group.
   */
  protected void selectedWidgetsLinked(TouchWidgetLavagna widget, boolean selected) {
    try {
      if(widget != null) {
        List<TouchWidgetLavagna> widgets = getWidgetsLinked(widget);
        if(selected) {
          selectedWidgets(widgetsSelected, false);
          widgetsSelected = widgets;
        }
        else
          widgetsSelected = null;
        selectedWidgets(widgets, selected);
      }
    }
    catch(Exception ex) {
      HostMsg.showError(ex);
    }
  }

  private void selectedWidgets(List<TouchWidgetLavagna> widgets, boolean selected) throws Exception {
    // Imposta la selezione dei widgets specificati
    if(widgets != null) {
      for(TouchWidgetLavagna widget : widgets)
        widget.setClicked(selected);
    }
  }

  /**
   * Acts only on a clicked widget with a page bound. A type that cannot be deleted raises a
   * translated message, which is shown by the catch block.
   */
  protected void deleteWidgetsLinked(TouchWidgetLavagna widgetToDelete) {
    try {
      if(widgetToDelete != null && widgetToDelete.isClicked() && recPagina != null) {
        TouchWidgetTypeRecord recWidgetType = widgetToDelete.getRecWidgetType();
        if(recWidgetType != null) {
          if(!recWidgetType.isEliminable())
            throw new Exception(TouchLang.getInstance().getTranslation("MsgNoDeleteWidget"));
          List<TouchWidgetLavagna> widgets = getWidgetsLinked(widgetToDelete);
          if(widgets != null) {
            int button = HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfDeleteWidget"),
                    TouchLang.getInstance().getTranslation("TitleDeleteWidget"));
            // Only answer 0 from the confirmation deletes; the refresh below runs either way.
            if(button == 0) {
              for(TouchWidgetLavagna widget : widgets)
                deleteWidget(widget);

              // In caso di widget di sincronizzazione, cancella tutti i corrispondenti
              TouchSincro touchSincro = new TouchSincro();
              // Synchronized copies on the other page types are deleted from their page records
              // and the shared table.
              if(widgetToDelete != null && getRecPagina() != null &&
                  RecordUtility.setReferenceValue(touchSincro, widgetToDelete.getRecWidget().getReference())) {
                for(int tipoPagina : getRecPagina().getTipiSincro()) {
                  TouchPagineRecord recPaginaSincro = getPaginaTouch(tipoPagina);
                  if(recPaginaSincro != null) {
                    List<TouchPagine_widgetsRecord> widgetsSincro = recPaginaSincro.getWidgets(RecordUtility.getReference(touchSincro));
                    for(TouchPagine_widgetsRecord widgetSincro : widgetsSincro)
                      recPaginaSincro.deleteWidget(widgetSincro, recTouch, panelParametriTouch.tblTouchPagineWidgets);
                  }
                }
              }

              if(widgetToDelete != null)
                refreshPanelWidgets(widgetToDelete.getRecWidget().getReference());
            }
            refresh();
          }
        }
      }
    }
    catch(Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Removes every widget whose one-based cell maps to a button cell; iterating the component array
   * lets removal happen during the loop.
   */
  protected void deleteWidgetsButton() throws Exception {
    List<TouchCellsRecord> cells = getCells();
    Component[] components = getComponents();
    if(components != null && recPagina != null && cells != null) {
      for(int i = 0; i < components.length; i++) {
        if(components[i] instanceof TouchWidgetLavagna) {
          TouchWidgetLavagna widget = (TouchWidgetLavagna)components[i];
          int iCell = widget.getRecWidget().getNCell().intValue()-1;
          if(iCell >= 0 && iCell < cells.size()) {
            if(cells.get(iCell).isButton())
              deleteWidget(widget);
          }
        }
      }
    }
  }

  /**
   * Deletes at most one component for each given record: the first whose cell, position, size and
   * standard-icon validity all match. The components are re-read for each record, so a component
   * already removed is not matched again.
   */
  protected void deleteWidgetsSimilar(List<TouchPagine_widgetsRecord> similarWidgets) throws Exception {
    if(recPagina != null && similarWidgets != null) {
      for(TouchPagine_widgetsRecord similarWidget : similarWidgets) {
        Component[] components = getComponents();
        for(int i = 0; components != null && i < components.length; i++) {
          if(components[i] instanceof TouchWidgetLavagna) {
            TouchWidgetLavagna widget = (TouchWidgetLavagna)components[i];
            boolean similar = true;
            // The tests stop at the first mismatch; test 6 only requires both icons to be valid or
            // both invalid, not to be equal.
            for(int ntest = 1; ntest <= 6 && similar; ntest++) {
              switch(ntest) {
                case 1:
                  similar = Utility.isEqual(similarWidget.getNCell(), widget.getRecWidget().getNCell());
                  break;
                case 2:
                  similar = Utility.isEqual(similarWidget.getX(), widget.getRecWidget().getX());
                  break;
                case 3:
                  similar = Utility.isEqual(similarWidget.getY(), widget.getRecWidget().getY());
                  break;
                case 4:
                  similar = Utility.isEqual(similarWidget.getWidth(), widget.getRecWidget().getWidth());
                  break;
                case 5:
                  similar = similar && Utility.isEqual(similarWidget.getHeight(), widget.getRecWidget().getHeight());
                  break;
                case 6:
                  similar = (TouchStandardIconsRecord.isValid(similarWidget.getIdIcon()) && TouchStandardIconsRecord.isValid(widget.getRecWidget().getIdIcon())) ||
                          (!TouchStandardIconsRecord.isValid(similarWidget.getIdIcon()) && !TouchStandardIconsRecord.isValid(widget.getRecWidget().getIdIcon()));
                  break;
              }
            }

            if(similar) {
              deleteWidget(widget);
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Removes both the component and the page's record row; with no page bound, nothing happens.
   */
  private void deleteWidget(TouchWidgetLavagna widget) throws Exception {
    if(widget != null && recPagina != null) {
      remove(widget);
      recPagina.deleteWidget(widget.getRecWidget(), recTouch, panelParametriTouch.tblTouchPagineWidgets);
    }
  }

  protected void updateDescrPagina(String descr) throws Exception {
    if(panelParametriTouch != null)
      panelParametriTouch.updateDescrPaginaSel(descr);
  }

  /**
   * Passes -1 as the fixed third argument along with the current touch record.
   */
  public void updateWidgetSetupPage(int tipoToAdd, String reference, String descr, TouchStandardIconsRecord recIcon) throws Exception {
    if(panelParametriTouch != null)
      panelParametriTouch.updateWidgetSetupPage(getTouchRecord(), tipoToAdd, -1, reference, descr, recIcon);
  }

  /**
   * Page lookups return null when no parameters panel is set.
   */
  protected TouchPagineRecord getPaginaTouch(int tipo) throws Exception {
    return panelParametriTouch != null ? panelParametriTouch.getPaginaTouch(tipo) : null;
  }

  protected TouchPagineRecord getPaginaFiglia(int idPagina) throws Exception {
    return panelParametriTouch != null ? panelParametriTouch.getPaginaFiglia(idPagina) : null;
  }

  protected void updateDescrPaginaFiglia(int idPagina, String descr) throws Exception {
    if(panelParametriTouch != null)
      panelParametriTouch.updateDescrPaginaFiglia(idPagina, descr);
  }

  protected TouchPagineRecord aggiungiNodoSel(String descr) throws Exception {
    return aggiungiNodoSel(descr, -1, null, null);
  }

  protected TouchPagineRecord aggiungiNodoSel(String descr, int tipoPaginaNew, String reference, TouchStandardIconsRecord recIconNew) throws Exception {
    return panelParametriTouch != null ? panelParametriTouch.aggiungiNodoSel(descr, tipoPaginaNew, reference, recIconNew) :
           null;
  }

  /**
   * Returns -1 when no parameters panel is set.
   */
  protected int getPosizPagina(int idPagina) throws Exception {
    return panelParametriTouch != null ? panelParametriTouch.getPosizPagina(idPagina) : -1;
  }

  protected void repaintLavagna() throws Exception {
    if(panelParametriTouch != null)
      panelParametriTouch.repaintLavagna();
  }

  protected void refreshPanelWidgets(String reference) {
    if(panelParametriTouch != null)
      panelParametriTouch.refreshPanelWidgets(reference);
  }

  /**
   * Returns true as soon as the type is modifiable and has a dialog, even if the update then
   * throws, because the error is caught and shown here.
   */
  protected boolean updateWidget(TouchWidgetLavagna widget) {
    boolean update = false;
    try {
      if(widget != null) {
        TouchPagine_widgetsRecord recWidget = widget.getRecWidget();
        TouchWidgetTypeRecord recWidgetType = widget.getRecWidgetType();
        if(recWidget != null && recWidgetType != null && recWidgetType.isModifiable() && recWidgetType.getDialog() != null) {
          update = true;
          List<TouchWidgetLavagna> widgets = getWidgetsLinked(widget);
          TouchInsLavagna insLavagna = (TouchInsLavagna)frmModulo.newObject(this, recWidgetType.getDialog(), getCodiceVersione());
          insLavagna.setParam(this);
          insLavagna.updateWidgets(widgets, panelParametriTouch.tblTouchPagineWidgets);
        }
      }
    }
    catch(Exception ex) {
      HostMsg.showError(ex);
    }

    return update;
  }

  /**
   * Values below 1 are clamped to 1; the return value says whether the factor changed. Only the
   * factor is stored, so widgets already added keep their old constraints.
   */
  public boolean setScale(int scale) {
    if(scale < SCALE1)
      scale = SCALE1;
    if(scale != getScale()) {
      scaleVis = scale;
      return true;
    }
    return false;
  }

  public int getScale() {
    return scaleVis;
  }

  /**
   * Key events are passed to the parameters panel's detail handler, if one is set.
   */
  public void help(KeyEvent e) {
    if(panelParametriTouch != null)
      panelParametriTouch.panelDetail_keyPressed(e);
  }
}
