/*
 * Keeps one touch page's widgets in step with the board cells they cover, so that placement
 * questions can be answered. `setCells` copies the board's cells once and marks as occupied the
 * cells under the widgets already in the list. From then on every add, move or delete of a widget
 * goes through `setCellFree`, which frees or occupies the cells under the widget's rectangle. When
 * a `TouchRecord` is passed in, the same change is also reported to it as a reference. The menu
 * counts worked out in `setCells` drive the page and cell numbers given out for menu entries, and
 * the cell-walking helpers decide whether a rectangle of a given size fits from a starting cell.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.table.TouchCellsTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class TouchPagineRecord extends crs.etpro.db.table.TouchPagine implements IRecordReference {
	public static final int INVALID_ID            = -1;
	public static final int PASSWORD_LENGTH_MIN   = 4;
	public static final int PASSWORD_LENGTH_MAX   = 6;
	
	/**
	 * Widgets placed on this page; starts as an empty list and is the list that all add, move and
	 * delete operations change.
	 */
	private List<                           TouchPagine_widgetsRecord>  widgetsList        = null;
	/**
	 * Private copy of the board cells with their free/occupied state; stays null until `setCells`,
	 * and while null no cell occupancy is tracked.
	 */
	private List<                                       TouchCellsRecord>  cells               = null;
	/**
	 * Highest menu number found on a cell flagged as menu; zero means the page has no menu
	 * handling (see `gestMenu`).
	 */
	private int                                                            nMaxMenu            = 0;
	/**
	 * Menu slots per page when every entry fits on one page; it is never below `nMaxMenu` after
	 * `setCells`.
	 */
	private int                                                            nMaxMenuPage    = 0;
	private String                                                         password            = null;
	private                    TouchCompatibilitaRecord                    compatibilitaRecord = null;
	
	private boolean                                                        toInsert            = false;
	private int                                                            idXml                    = TouchPagineRecord.INVALID_ID ;



	public TouchPagineRecord() {
		this(-1, -1);
	}
	
	/**
	 * Starts with an empty widget list and no cells, so widgets can be added before `setCells`
	 * without any occupancy being recorded.
	 */
	public TouchPagineRecord(final int idPagina, final int idTouch) {
		super();
		setIdPagina(idPagina);
		setIdTouch(idTouch);
		widgetsList = new ArrayList<TouchPagine_widgetsRecord>();
	}
	
	public void setCompatibilitaRecord(TouchCompatibilitaRecord record) {
		compatibilitaRecord = record;
	}
	
	public TouchCompatibilitaRecord getCompatibilitaRecord() {
		return compatibilitaRecord;
	}

	public int getIdXml() {
		return idXml;
	}

	public void setIdXml(int idXml) {
		this.idXml = idXml;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @param toInsert the toInsert to set
	 */
	public void setToInsert(boolean toInsert) {
		this.toInsert = toInsert;
	}

	/**
	 * @return the toInsert
	 */
	public boolean getToInsert() {
		return toInsert;
	}

	/**
	 * Frees the widget's cells only if it was really in the list, but reports the deleted
	 * reference to `touchRecord` either way.
	 */
	public void deleteWidget(final TouchPagine_widgetsRecord widgetRecord, final TouchRecord touchRecord, final TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {
		if ((widgetsList != null) && (widgetRecord != null)) {
			if (widgetsList.remove(widgetRecord)) {
				setCellFree(widgetRecord, true);
			}
			if (touchRecord != null) {
				touchRecord.deleteReference(this, widgetRecord);
			}
		}
	}
	
	/**
	 * The index advances only when nothing was removed, because removing shifts the next widget
	 * into slot `i`.
	 */
	public void deleteWidgets(final String reference, final TouchRecord touchRecord) {
		if (widgetsList != null) {
			int i = 0;
			while (i < widgetsList.size()) {
				final TouchPagine_widgetsRecord  widgetRecord = widgetsList.get(i);
				if (widgetRecord.isReference(reference)) {
					widgetsList.remove(i);
					setCellFree(widgetRecord, true);
					if (touchRecord != null) {
						touchRecord.deleteReference(this, widgetRecord);
					}
				} else {
					i++;
				}
			}
		}
	}
	
	/**
	 * Cell numbers are 1-based, so `getNCell() - 1` indexes `cells`; widgets whose cell is out of
	 * range are kept. On a page of tipo 10, widgets on cells of tipo 3 that reference this page's
	 * own class are spared. Victims are collected first because `deleteWidget` removes from the
	 * list being iterated.
	 */
	public void deleteWidgets(final int tipoCell, final TouchRecord touchRecord, final TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {
		if ((widgetsList != null) && (cells != null)) {
			final List<TouchPagine_widgetsRecord>  listToDelete = new ArrayList<TouchPagine_widgetsRecord>();
			for (TouchPagine_widgetsRecord widgetRecord : widgetsList) {
				final int  iCell = widgetRecord.getNCell() - 1;
				if ((iCell >= 0) && (iCell < cells.size())) {
					if (cells.get(iCell).getTipoCell() == tipoCell) {
						if ((getTipo() != 10) || (tipoCell != 3) || (!widgetRecord.isReference(RecordUtility.getReferenceClassName(this)))) {
							listToDelete.add(widgetRecord);
						}
					}
				}
			}
			for (TouchPagine_widgetsRecord widgetRecord : listToDelete) {
				deleteWidget(widgetRecord, touchRecord, tblTouchPagineWidgets);
			}
		}
	}
	
	/**
	 * Always removes index 0 until the list is empty, freeing each widget's cells and reporting
	 * its reference in turn.
	 */
	public void deleteAllWidgets(final TouchRecord touchRecord) {
		if (widgetsList != null) {
			int  i = 0;
			while (i < widgetsList.size()) {
				final TouchPagine_widgetsRecord widgetRecord = widgetsList.get(i);
				widgetsList.remove(i);
				setCellFree(widgetRecord, true);
				if (touchRecord != null) {
					touchRecord.deleteReference(this, widgetRecord);
				}
			}
		}
	}
	
	/**
	 * The widgets are appended first and their cells occupied afterwards; the references are then
	 * added to `touchRecord` as one batch.
	 */
	public void addWidgets(final List<TouchPagine_widgetsRecord> newWidgets, final TouchRecord touchRecord) throws Exception {
		if (newWidgets != null) {
			getWidgetsList().addAll(newWidgets);
			setCellFree(newWidgets, false);
			if (touchRecord != null) {
				touchRecord.addReference(this, newWidgets);
			}
		}
	}
	
	/**
	 * The cells must be freed at the old position before `setXY` moves the widget, or the old
	 * cells would stay occupied.
	 */
	public void setNCellWidget(final TouchPagine_widgetsRecord widgetRecord, final int nPage, final int nCell) {
		if (widgetRecord != null) {
			setCellFree(widgetRecord, true);
			widgetRecord.setXY(nPage, nCell, cells);
			setCellFree(widgetRecord, false);
		}
	}
	
	/**
	 * A widget that is a list element and has a start-list widget before it in the list is placed
	 * relative to that widget. Every other match gets one page and cell, computed once from
	 * `nElement`, so all such matches land on the same place. Returns true if any widget matched.
	 */
	public boolean changeWidgetPosition(final String reference, final int nElement, final int totElements, final TouchRecord recTouch) {
		boolean                   update              = false;
		int                       nPage               = 0;
		int                       nCell               = 0;
		TouchPagine_widgetsRecord recWidgetStartList  = null;
		if (widgetsList != null) {
			for (TouchPagine_widgetsRecord widgetRecord : widgetsList) {
				if (widgetRecord.isWidgetStartList()) {
					recWidgetStartList = widgetRecord;
				}
				if (widgetRecord.isReference(reference)) {
					if ((recWidgetStartList != null) && widgetRecord.isWidgetElementList()) {
						widgetRecord.setXYListElement(nElement, totElements, recWidgetStartList, recTouch);
					} else {
						if (!update) {
							nPage = getNPageMenu(nElement, totElements);
							nCell = getNCellMenu(nElement, totElements);
						}
						setNCellWidget(widgetRecord, nPage, nCell);
					}
					update = true;
				}
			}
		}
		return update;
	}
	
	public void setCaptionWidget(final String reference, final String caption, final LangInterface lang) {
		if (widgetsList != null) {
			for (TouchPagine_widgetsRecord widgetRecord : widgetsList) {
				if (widgetRecord.isReference(reference)) {
					widgetRecord.setCaptionValues(caption, lang, cells);
				}
			}
		}
	}

	/**
	 * Returns a new list, empty when nothing matches, so callers may change it without touching
	 * the page.
	 */
	public List<TouchPagine_widgetsRecord> getWidgets(final String reference) {
		final List<TouchPagine_widgetsRecord> widgets = new ArrayList<TouchPagine_widgetsRecord>();
		if (widgetsList != null) {
			for (TouchPagine_widgetsRecord widgetRecord : widgetsList) {
				if (widgetRecord.isReference(reference)) {
					widgets.add(widgetRecord);
				}
			}
		}
		return widgets;
	}

	/**
	 * Returns -1 when the page has no widgets.
	 */
	public int getLastWidgetIndex() {
		int    lastWidgetIndex = -1;
		if (widgetsList != null) {
			for (TouchPagine_widgetsRecord widgetRecord : widgetsList) {
				if (lastWidgetIndex < widgetRecord.getWidgetIndex()) {
					lastWidgetIndex = widgetRecord.getWidgetIndex();
				}
			}
		}
		return lastWidgetIndex;
	}
	
	public TouchPagine_widgetsRecord getWidgetStartList() {
		TouchPagine_widgetsRecord  recWidgetStartList = null;
		if (widgetsList != null) {
			for (TouchPagine_widgetsRecord widgetRecord : widgetsList) {
				if (widgetRecord.isWidgetStartList()) {
					recWidgetStartList = widgetRecord;
					break;
				}
			}
		}
		return recWidgetStartList;
	}
	
	/**
	 * Counts the widgets whose type starts a list element; widgets without a type record are
	 * skipped.
	 */
	public int countElementsList() {
		int  totElements = 0;
		if (widgetsList != null) {
			for (TouchPagine_widgetsRecord widgetRecord : widgetsList) {
				if ((widgetRecord.getWidgetTypeRecord() != null) && widgetRecord.getWidgetTypeRecord().isWidgetStartElementList()) {
					totElements++;
				}
			}
		}
		return totElements;
	}

	/**
	 * Pages of tipo 70, 72 and 76 each return the other two tipi of that group; any other tipo
	 * gets an empty array.
	 */
	public int[] getTipiSincro() {
		if (getTipo() == 70) {
			return new int[]{72, 76};
		} else if (getTipo() == 72) {
			return new int[]{70, 76};
		} else if (getTipo() == 76) {
			return new int[]{70, 72};
		}
		return new int[0];
	}
	
	public static int[] getTipiSincro(int idTemplate) {
		if (idTemplate == 64075) {
			return new int[] {70};
		} else {
			return new int[0];
		}
	}

	@Override
	public String[] getReferenceFields() {
		return new String[]{"idPagina"};
	}
	
	/**
	 * A non-null list is copied only while `cells` is still null; later calls with a list change
	 * nothing, while passing null resets cells and menu counts. For example, menu cells numbered
	 * up to 4 on a tipo 10 page whose cells are numbered up to 6 give nMaxMenu 4 and nMaxMenuPage
	 * 6.
	 */
	public void setCells(final List<TouchCellsRecord>  lavagnaCells) throws Exception {
		if (lavagnaCells == null) {
			cells        = null;
			nMaxMenu     = 0;
			nMaxMenuPage = 0;
		} else if (cells == null){
			cells = TouchCellsTable.getInstance().copyCells(lavagnaCells);
			setCellFree(widgetsList, false);
			nMaxMenu     = 0;
			nMaxMenuPage = 0;
			for (TouchCellsRecord cell : cells) {
				if ((cell.getNMenu() > nMaxMenu) && cell.isMenu()) {
					nMaxMenu = cell.getNMenu();
				}
				if ((cell.getNMenu() > nMaxMenuPage) && (getTipo() == 10)) {
					nMaxMenuPage = cell.getNMenu();
				}
			}
			if (nMaxMenuPage < nMaxMenu) {
				nMaxMenuPage = nMaxMenu;
			}
		}
	}
	
	/**
	 * Sets both counts to the same value, so `getNPageMenu` then uses `n` entries per page.
	 */
	public void setNMaxMenu(int n) {
		nMaxMenuPage = nMaxMenu = n;
	}
	
	private void setCellFree(final List<TouchPagine_widgetsRecord> newWidgets, final boolean free) {
		if (newWidgets != null) {
			for (TouchPagine_widgetsRecord widgetRecord : newWidgets) {
				setCellFree(widgetRecord, free);
			}
		}
	}
	
	/**
	 * Only visible widgets on the first page with non-negative coordinates mark cells; the
	 * rectangle runs inclusively from (x, y) to (x + width - 1, y + height - 1).
	 */
	private void setCellFree(final TouchPagine_widgetsRecord widgetRecord, final boolean free) {
		if ((widgetRecord != null) && (cells != null) && (cells.size() > 0)) {
			if (widgetRecord.isFirstPage() && widgetRecord.isVisible() && (widgetRecord.getX() >= 0) && (widgetRecord.getY() >= 0)) {
				final int  x1 = widgetRecord.getX();
				final int  y1 = widgetRecord.getY();
				final int  x2 = widgetRecord.getX() + widgetRecord.getWidth()  - 1;
				final int  y2 = widgetRecord.getY() + widgetRecord.getHeight() - 1;
				// When the rectangle spans exactly from the first cell's corner to the last cell's
				// far corner, no single cell is changed.
				final int  lastCell = cells.size() - 1;
				// a widget covering the whole board does not occupy the single cells
				if ((x1 != cells.get(0).getX()) || (y1 != cells.get(0).getY()) || (x2 != (cells.get(lastCell).getX() + cells.get(lastCell).getWidth()  - 1)) || (y2 != (cells.get(lastCell).getY() + cells.get(lastCell).getHeight() - 1))) {
					for (int i = 0; i < cells.size(); i++) {
						if (cells.get(i).isWidgetOn(x1, y1, x2, y2)) {
							cells.get(i).setFreeWidget(free);
						}
					}
				}
			}
		}
	}

	public List<TouchCellsRecord> getCells() {
		return cells;
	}
	
	/**
	 * Returns the 1-based number of the first free cell in list order, or -1 when none is free or
	 * cells are unset.
	 */
	public int getFirstCellFree() {
		int  nCell = -1;
		if (cells != null) {
			int  i = 0;
			for (TouchCellsRecord cell : cells) {
				if (cell.isFree()) {
					nCell = i + 1;
					break;
				}
				i++;
			}
		}
		return nCell;
	}
	
	public int getMaxNPage() {
		return getMaxNPage(widgetsList);
	}
	
	/**
	 * Never returns less than 1, even for a null or empty list.
	 */
	public static int getMaxNPage(final List<TouchPagine_widgetsRecord> widgets) {
		int  maxNPage = 1;
		if (widgets != null) {
			for (TouchPagine_widgetsRecord widgetRecord : widgets) {
				if (maxNPage < widgetRecord.getNPage()) {
					maxNPage = widgetRecord.getNPage();
				}
			}
		}
		return maxNPage;
	}
	
	public boolean gestMenu() {
		return (nMaxMenu > 0);
	}
	
	/**
	 * Up to `nMaxMenuPage` entries share page 1 while the total fits in that count; otherwise each
	 * page holds `nMaxMenu` entries. Example: nMaxMenu 4, nMaxMenuPage 6, total 10, entry 9 gives
	 * 9 → 5 → 1, that is page 3; with total 5, entry 5 stays on page 1.
	 */
	public int getNPageMenu(int nMenuTouch, final int nTotMenu) {
		int  nPage = 1;
		if ((nMenuTouch > 0) && (nMaxMenu > 0)){
			int  nMax  = ((nTotMenu <= nMaxMenuPage) ? nMaxMenuPage : nMaxMenu);
			while (nMenuTouch > nMax) {
				nPage++;
				nMenuTouch -= nMax;
			}
		}
		return nPage;
	}
	
	/**
	 * The entry is first reduced to its position on its own page. On tipo 72 and 76 pages the
	 * first cell with that menu number wins. On other pages later cells with the same number
	 * overwrite it until a cell with another positive menu number appears, so for cells numbered
	 * 1, 1, 2 and entry 1, the second cell is returned.
	 */
	public int getNCellMenu(int nMenuTouch, final int nTotMenu) {
		int  nCell = 0;
		if ((nMenuTouch > 0) && (nMaxMenu > 0) && (cells != null)) {
			int  nPage = getNPageMenu(nMenuTouch, nTotMenu);
			if (nPage > 1) {
				nMenuTouch -= (nMaxMenu * (nPage - 1));
			}
			for (TouchCellsRecord cell : cells) {
				if (cell.getNMenu() == nMenuTouch) {
					nCell = cell.getNCell();
					if ((getTipo() == 72) || (getTipo() == 76)) {
						break;
					}
				} else if ((cell.getNMenu() > 0) && (nCell > 0)) {
					break;
				}
			}
		}
		return nCell;
	}
	
	public int getNMenuCell(final int nCell) {
		int  nMenu = 0;
		final int  iCell = nCell - 1;
		if ((cells != null) && (iCell >= 0) && (iCell < cells.size())) {
			nMenu    = cells.get(iCell).getNMenu();
		}
		return nMenu;
	}
	
	/**
	 * Returns a 0-based index, unlike the 1-based cell numbers used elsewhere, or -1 when no cell
	 * contains the point.
	 */
	public int getIndCell(final Point point, final int scale) {
		int  iCell = -1;
		if ((point != null) && (cells != null)) {
			int  i = 0;
			for (TouchCellsRecord cell : cells) {
				if (cell.isIncluded(point.x, point.y, scale)) {
					iCell = i;
					break;
				}
				i++;
			}
		}
		return iCell;
	}
	
	/**
	 * Restituisce la cella più a sinistra sulla riga di nCell.
	 * 
	 * @param nCell
	 * @return
	 */
	private TouchCellsRecord getFirstCellRow(final int nCell) {
		TouchCellsRecord firstCell = null;
		if ((cells != null) && (nCell > 0) && (nCell <= cells.size())) {
			int  nRow = cells.get(nCell - 1).getNRow();
			for (TouchCellsRecord cell : cells) {
				if (cell.getNRow() == nRow) {
					firstCell = cell;
					break;
				}
			}
		}
		return firstCell;
	}
	
	/**
	 * Compares `nCell` with the first cell's own cell number, so this relies on cell numbers
	 * matching list positions plus one.
	 */
	public boolean isFirstCellRow(final int nCell) {
		final TouchCellsRecord  firstCell = getFirstCellRow(nCell);
		return ((firstCell != null) && (nCell == firstCell.getNCell()));
	}
	
	/**
	 * Gives 0 when `nCell` is out of range.
	 */
	public int getXFirstCellRow(final int nCell) {
		int  x            = 0;
		final TouchCellsRecord  firstCell = getFirstCellRow(nCell);
		if (firstCell != null) {
			x = firstCell.getX() + firstCell.getMarginX();
		}
		return x;
	}
	
	public boolean isCellFree(final Point point, final int scale) {
		return isCellFree(getIndCell(point, scale));
	}
	
	/**
	 * Out-of-range indexes, including the -1 from `getIndCell`, count as not free.
	 */
	public boolean isCellFree(final int iCell) {
		if ((cells != null) && (iCell >= 0) && (iCell < cells.size())) {
			return cells.get(iCell).isFree();
		} else {
			return false;
		}
	}
	
	public boolean isLavagnaFree(final int nCell, final int width, final int height, final int scale){
		return isLavagnaFree(nCell, width, height, scale, false);
	}

	/**
	 * Walks down the column from `nCell`, taking for each cell the free width to its right and its
	 * height. The margins are subtracted only for the starting cell. Two shapes are tried: one
	 * keeps the first row's width and adds heights while rows stay at least that wide, the other
	 * shrinks to the narrowest row and keeps adding heights.
	 */
	public boolean isLavagnaFree(final int nCell, final int width, final int height, final int scale, final boolean titleFree) {
		boolean  isFree = false;
		if ((cells != null) && (nCell > 0)) {
			int     widthFreeH    = 0;
			int     widthFreeV    = 0;
			int     heightFreeH   = 0;
			int     heightFreeV   = 0;
			boolean continueH     = true;
			int     h             = 0;
			int     w             = 0;
			// The loop ends when `getSuccCellColFree` returns -1, that is, when the next cell in
			// the column is occupied or missing.
			for (int iCell = nCell - 1; (iCell >= 0) && (iCell < cells.size()); iCell = getSuccCellColFree(iCell, titleFree)) {
				w = getWidthCellsFree(iCell, scale, titleFree);
				h = ((w > 0) ? getHeightCellFree(iCell, (iCell == (nCell - 1)), scale, titleFree) : 0);
				if ((w <= 0) || (h <= 0)) {
					break;
				}
				if (continueH) {
					if (widthFreeH == 0) {
						widthFreeH = w;
					}
					if (w >= widthFreeH) {
						heightFreeH += h;
					} else {
						continueH = false;
					}
				}
				if ((widthFreeV == 0) || (w < widthFreeV)) {
					widthFreeV = w;
				}
				heightFreeV += h;
				// Example: asking for 100x50, a first row of width 120 and height 30 fails both
				// shapes. A second row of width 150 and height 30 gives the first shape 120x60,
				// which fits.
				if (((width <= widthFreeH) && (height <= heightFreeH)) || ((width <= widthFreeV) && (height <= heightFreeV))) {
					isFree = true;
					break;
				}
			}
		}
		return isFree;
	}
	
	/**
	 * Adds the widths of the free cells from `iCell` rightwards among cells with the same scaled
	 * y, stopping at the first occupied one; cells at other y values are skipped, not treated as a
	 * stop.
	 */
	private int getWidthCellsFree(final int iCell, final int scale, final boolean titleFree) {
		int  width = 0;
		if (cells != null) {
			int y = -1;
			for (int i = iCell; (i >= 0) && (i < cells.size()); i++) {
				if (y < 0) {
					y = cells.get(i).getY(scale);
				}
				if (cells.get(i).getY(scale) == y) {
					if (cells.get(i).isFree(titleFree)) {
						width += cells.get(i).getWidth(scale);
						if (i == iCell) {
							width -= cells.get(i).getMarginX(scale);
						}
					} else {
						break;
					}
				}
			}
		}
		return width;
	}
	
	/**
	 * Returns 0 for an occupied or out-of-range cell, which makes `isLavagnaFree` stop its walk.
	 */
	private int getHeightCellFree(final int iCell, final boolean margin, final int scale, final boolean titleFree) {
		int  height = 0;
		if ((cells != null) && (iCell >= 0) && (iCell < cells.size()) && cells.get(iCell).isFree(titleFree)) {
			height += cells.get(iCell).getHeight(scale);
			if (margin) {
				height -= cells.get(iCell).getMarginY(scale);
			}
		}
		return height;
	}
	
	public int getPrecCellRowFree(final int nCell) {
		return getPrecCellRowFree(nCell, false);
	}
	
	/**
	 * Searches backwards in the row of `nCell`. Once an occupied cell to the left has been met,
	 * its x is recorded and only free cells right of it count, so the search does not jump over an
	 * occupied cell.
	 */
	public int getPrecCellRowFree(final int nCell, final boolean titleFree) {
		int  nPrec = -1;
		if ((cells != null) && (nCell > 0)) {
			int  nRow_ = -1;
			int  xCell = -1;
			int  xNotFree = -1;
			for (int i = nCell - 1; (i >= 0) && (i < cells.size()); i--) {
				if (nRow_ < 0) {
					nRow_ = cells.get(i).getNRow();
					xCell = cells.get(i).getX();
				} else if (cells.get(i).getNRow() == nRow_) {
					if (cells.get(i).isFree(titleFree) && (cells.get(i).getX() > xNotFree)) {
						nPrec = i + 1;
						break;
					} else {
						if ((xNotFree < 0) && (cells.get(i).getX() < xCell)) {
							xNotFree = cells.get(i).getX();
						}
					}
				}
			}
		}
		return nPrec;
	}
	
	/**
	 * Only the nearest earlier cell with the same x is looked at; it is returned as a 1-based
	 * number if free, otherwise -1.
	 */
	public int getPrecCellColFree(final int nCell, final boolean titleFree) {
		int  nPrec = -1;
		if ((cells != null) && (nCell > 0)) {
			int  xCell = -1;
			for (int i = nCell - 1; (i >= 0) && (i < cells.size()); i--) {
				if (xCell < 0) {
					xCell = cells.get(i).getX();
				} else {
					if (cells.get(i).getX() == xCell) {
						if (cells.get(i).isFree(titleFree)) {
							nPrec = i + 1;
						}
						break;
					}
				}
			}
		}
		return nPrec;
	}
	
	/**
	 * Unlike the backward search, this one skips occupied cells and returns the next free cell of
	 * the same row, 1-based; it uses plain `isFree` without the title flag.
	 */
	public int getSuccCellRowFree(final int nCell) {
		int  nSucc = -1;
		if ((cells != null) && (nCell > 0)) {
			int  nRow_ = -1;
			for (int i = nCell - 1; (i >= 0) && (i < cells.size()); i++) {
				if (nRow_ < 0) {
					nRow_ = cells.get(i).getNRow();
				} else {
					if ((cells.get(i).getNRow() == nRow_) && cells.get(i).isFree()) {
						nSucc = i + 1;
						break;
					}
				}
			}
		}
		return nSucc;
	}
	
	/**
	 * Returns a 0-based index of the next cell in list order with the same x, only if it is free;
	 * this feeds the loop in `isLavagnaFree` directly.
	 */
	private int getSuccCellColFree(final int iCell, final boolean titleFree) {
		int  iSucc = -1;
		if (cells != null) {
			int  x = -1;
			for (int i = iCell; (i >= 0) && (i < cells.size()); i++) {
				if (x < 0) {
					x = cells.get(i).getX();
				} else {
					if (cells.get(i).getX() == x) {
						if (cells.get(i).isFree(titleFree)) {
							iSucc = i;
						}
						break;
					}
				}
			}
		}
		return iSucc;
	}
	
	public List<TouchPagine_widgetsRecord> getWidgetsList() {
		return widgetsList;
	}
	
	/**
	 * Replaces the list without changing cell occupancy, so cells marked for the old widgets stay
	 * marked.
	 */
	public void setWidgetsList(List<TouchPagine_widgetsRecord> pageWidgets) throws Exception {
		widgetsList = pageWidgets;
	}
	
	/**
	 * Shows the page by its description.
	 */
	@Override
	public String toString() {
		return getDescrizione();
	}
}
