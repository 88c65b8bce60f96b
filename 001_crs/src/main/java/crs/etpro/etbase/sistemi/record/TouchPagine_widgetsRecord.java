/*
 * Wraps one row of the widget table placed on a touch page and adds layout logic on top of the
 * inherited columns. The linked widget type record supplies the caption, size, style and position
 * used by setXY, setXYListElement and setCaptionValues; while it is null, those methods leave the
 * row unchanged. List widgets keep their settings in the comma-separated data column: a start row
 * with prefix "L00", element rows with "L05" and an end row with "L09". getDataValue reads that
 * column by field position, and setXYListElement writes the element form back. Palette lookups,
 * icon file names and the reference text are further helpers over the same row.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.TouchPagine_widgets;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class TouchPagine_widgetsRecord extends TouchPagine_widgets {
	public static final int INVALID_ID = -1;
	/**
	 * Pages are numbered from 1; setXYListElement also starts counting pages at this value before
	 * it moves an element onto later pages.
	 */
	public static final int FIRST_PAGE = 1;
	// -------------------------------------
	// Riferimenti
	// -------------------------------------
	private String iconFilename = null;
	private String feedbackFilename = null;
	// -------------------------------------
	// Record correlati
	// -------------------------------------
	private TouchWidgetTypeRecord widgetTypeRecord = null;
	
	// ***********************************************************************************
	// public methods
	// ***********************************************************************************
	// -------------------------------------
	// Riferimenti
	// -------------------------------------
	public String getIconFilename() {
		return iconFilename;
	}

	public void setIconFilename(String filename) {
		iconFilename = filename;
	}

	public String getFeedbackFilename() {
		return feedbackFilename;
	}

	public void setFeedbackFilename(String filename) {
		feedbackFilename = filename;
	}
	// -------------------------------------
	// Record correlati
	// -------------------------------------
	public TouchWidgetTypeRecord getWidgetTypeRecord() {
		return widgetTypeRecord;
	}

	public void setWidgetTypeRecord(TouchWidgetTypeRecord widgetTypeRecord) {
		this.widgetTypeRecord = widgetTypeRecord;
	}

	/**
	 * Sets the id column and the linked record in one call so that the two stay in step.
	 */
	public void setWidgetType(int idType, TouchWidgetTypeRecord recType) {
		setIdWidgetType(idType);
		setWidgetTypeRecord(recType);
	}

	/**
	 * An empty or null ink key is returned unchanged. Otherwise the key is looked up in the
	 * palette, and if the lookup throws (for example on a missing key, since toString is called on
	 * null), the exception is swallowed and the raw key is returned.
	 */
	public String getInk(Properties palette) {
		String keyInk = getInk();
		String paletteInk = null;
		try {
			if (keyInk != null && keyInk.length() > 0) {
				paletteInk = palette.get(keyInk).toString();
			}
		} catch (Exception ex) {
		}
		return (paletteInk != null ? paletteInk : keyInk);
	}

	/**
	 * Same lookup as getInk(Properties), but for the background column.
	 */
	public String getBackground(Properties palette) {
		String keyBackground = getBackground();
		String paletteBackground = null;
		try {
			if (keyBackground != null && keyBackground.length() > 0) {
				paletteBackground = palette.get(keyBackground).toString();
			}
		} catch (Exception ex) {
		}
		return (paletteBackground != null ? paletteBackground : keyBackground);
	}

	public boolean isFirstPage() {
		return getNPage().intValue()==FIRST_PAGE;
	}
	
	/**
	 * True only when the widget has no valid icon id, has a non-empty caption and has an empty
	 * background.
	 */
	public boolean isCaptionTransparent() {
		boolean transparent = false;
		if (!TouchStandardIconsRecord
				.isValid(getIdIcon())) {
			if (!Utility.isEmpty(getCaption())) {
				transparent = Utility.isEmpty(getBackground());
			}
		}
		return transparent;
	}

	/**
	 * The caption "pagina.descrizione" is replaced by the description of the given page, or by
	 * null if no page is given. Any other caption is returned as stored.
	 */
	public String getCaption(TouchPagineRecord paginaRecord) {
		if (isCaptionPageDescr()) {
			return (paginaRecord != null ? paginaRecord.getDescrizione() : null);
		} else {
			return getCaption();
		}
	}

	public boolean isCaptionPageDescr() {
		// compareTo returning 0 means an exact, case-sensitive match.
		return getCaption() != null &&
				getCaption().compareTo("pagina.descrizione") == 0;
	}

	public boolean isVisible() {
		boolean visible = true;
		if (getWidgetTypeRecord() != null) {
			visible = getWidgetTypeRecord().isVisible();
		}
		return visible;
	}

	/**
	 * Page, cell and coordinates are all computed by the widget type record from the requested
	 * cell and the page's cell list.
	 */
	public void setXY(int nPage, int nCell, List<TouchCellsRecord> cells) {
		if (widgetTypeRecord != null) {
			setNPage(nPage);
			setNCell(widgetTypeRecord.getNCellWidget(nCell, cells));
			setX(widgetTypeRecord.getXWidget(nCell, cells));
			setY(widgetTypeRecord.getYWidget(nCell, cells));
		}
	}

	/**
	 * Positions one element of a list inside the box of its "L00" start widget. When the list
	 * overflows the box, the element is moved onto later pages, and the result is written as an
	 * "L05" data string. The call has no effect unless recWidgetStartList is given, this row
	 * already has "L05" data and a type record is set.
	 */
	public void setXYListElement(int nElement, int totElements,
			TouchPagine_widgetsRecord recWidgetStartList, TouchRecord recTouch) {
		if (recWidgetStartList != null && isWidgetElementList()) {
			if (widgetTypeRecord != null) {
				// Element numbers are 1-based, so 0 or a negative value is treated as the first
				// element.
				nElement = (nElement <= 0) ? 1 : nElement;
				// Dati su riquadro del widget START-LIST
				int xBox = recWidgetStartList.getX();
				int yBox = recWidgetStartList.getY();
				int widthBox = recWidgetStartList.getWidth();
				int heightBox = recWidgetStartList.getHeight();
				int widthElement = recWidgetStartList.getWidthListElement();
				int heightElement = recWidgetStartList.getHeightListElement();
				boolean verticalList = recWidgetStartList.isVerticalList();
				// Centring is turned off when the element number is beyond the total count.
				boolean centredList = (totElements < nElement ? false
						: recWidgetStartList.isCentredList());
				if (centredList) {
					int maxElement = -1;
					// maxElement is how many elements fit in the box. A zero element size throws
					// ArithmeticException, which is logged here, and maxElement then stays -1, so
					// no centring happens.
					try {
						maxElement = (verticalList ? (heightBox / heightElement)
								: (widthBox / widthElement));
					} catch (Exception ex) {
						Utility.logWarning("Error on setXYListElement() "
								+ "recWidgetStartList: " + "idWidgetType = "
								+ recWidgetStartList.getIdWidgetType()
								+ " data = " + recWidgetStartList.getData()
								+ " ERROR:" + ex);
					}
					// Vertical example: box y=100, height 300, element height 50, total 4. That
					// gives maxElement 6, so yBox becomes 100+(6-4)*50/2=150 and heightBox becomes
					// 200, which centres the shorter list.
					if (maxElement > totElements) {
						if (verticalList) {
							yBox += ((maxElement - totElements) * heightElement / 2);
							heightBox = heightElement * totElements;
						} else {
							xBox += ((maxElement - totElements) * widthElement / 2);
							widthBox = widthElement * totElements;
						}
					}
				}
				int xWidget = widgetTypeRecord.getX(recTouch);
				int yWidget = widgetTypeRecord.getY(recTouch);
				// Posizione dell'elemento della lista, considerando il suo
				// riquadro, l'orientamento e la posizione nella lista
				xWidget = xWidget + xBox
						+ (verticalList ? 0 : (nElement - 1) * widthElement);
				yWidget = yWidget + yBox
						+ (verticalList ? (nElement - 1) * heightElement : 0);
				// In base alla posizione dell'elemento della lista, considerando il suo
				// riquadro, determino la pagina nella quale si trova l'elemento della lista
				int nPageWidget = 1;
				if (verticalList) {
					while (yWidget >= (heightBox + yBox)) {
						nPageWidget++;
						yWidget = yWidget - heightBox;
					}
				} else {
					while (xWidget >= (widthBox + xBox)) {
						nPageWidget++;
						xWidget = xWidget - widthBox;
					}
				}
				setNPage(nPageWidget);
				setNCell(1); // FORZATO A 1
				setX(xWidget);
				setY(yWidget);
				// Salvo n° della posizione attuale e totale elementi nei dati del widget
				setData("L05"
						+ ","
						+ String.format("%04d", Integer.valueOf(nElement))
						+ ","
						+ (widgetTypeRecord.isWidgetStartElementList() ? "0" : "1")
						+ ","
						+ String.format("%04d", Integer.valueOf(totElements)));
			}
		}
	}
	
	/**
	 * Reads the WIDTH field of start data, so it returns -1 on a row whose prefix is not "L00".
	 */
	private int getWidthListElement() {
		return getDataValue(DataStartList.WIDTH);
	}
	
	private int getHeightListElement() {
		return getDataValue(DataStartList.HEIGHT);
	}
	
	public boolean isVerticalList(){
		return (getDataValue(DataStartList.ORIENTATION)==1);
	}

	public boolean isCentredList(){
		return (getDataValue(DataStartList.CENTER)==1);
	}
	
	public int getNumElementList(){
		return getDataValue(DataElementList.NUM);
	}
	
	/**
	 * Chooses the field layout from the prefix, because NTOT sits at a different token position in
	 * each layout.
	 */
	public int getTotElementsList(){
		if (isWidgetStartList()) {
			return getDataValue(DataStartList.NTOT);
		} else if (isWidgetEndList()) {
			return getDataValue(DataEndList.NTOT);
		} else {
			return getDataValue(DataElementList.NTOT);
		}
	}
	
	/**
	 * Splits the data on commas. Token 0 must equal the layout prefix, or -1 is returned. The
	 * token whose index equals the field's ordinal is parsed as an int; for example,
	 * "L05,0003,1,0012" with NUM gives 3. Empty data, a missing field or a token that fails to
	 * parse give 0, and a parse failure is also logged.
	 */
	private int getDataValue(DataList dataList){
		int dataValue = 0;
		if (!Utility.isEmpty(getData())) {
			StringTokenizer st = new StringTokenizer(getData(), ",");
			int iPos = 0;
			while(st.hasMoreTokens()) {
				String value = st.nextToken().trim();
				if (iPos==0) {
					if (!Utility.isEqual(value, dataList.getPref())) {
						return -1;
					}
				} else if (iPos==dataList.getField().ordinal()) {
					try {
						return Integer.valueOf(value);
					} catch (NumberFormatException ex){
						Utility.logWarning("Invalid data field for idWidgetType "
								+ getIdWidgetType() + " (data = '" + getData()
								+ "' field = " + dataList.getField() + "): " + ex);
					}
					break;
				}
				iPos++;
			}
		}
		return dataValue;
	}
	
	/**
	 * Only the prefix is checked, so the rest of the data may be malformed; getDataValue copes
	 * with that.
	 */
	public boolean isWidgetStartList() {
		return getData() != null && getData().startsWith("L00");
	}
	
	public boolean isWidgetEndList() {
		return getData() != null && getData().startsWith("L09");
	}

	public boolean isWidgetElementList() {
		return getData() != null && getData().startsWith("L05");
	}
	
	/**
	 * Used only when the type record has no valid standard icon. The caption is either the given
	 * description, for input-caption types, or the type's caption, possibly translated. Size,
	 * font, colours and alignment are then copied from the type.
	 */
	public void setCaptionValues(String descr, LangInterface lang, List<TouchCellsRecord> cells) {
		if (widgetTypeRecord != null) {
			if (!TouchStandardIconsRecord.isValid(widgetTypeRecord.getIdIconStandard())) {
				if (widgetTypeRecord.isCaptionInput()) {
					setCaption(descr);
				} else {
					setCaption(widgetTypeRecord.getCaption());
					// Eseguo la traduzione solo per le caption che iniziano con LAB o MSG
					if (lang != null && getCaption()!=null && (getCaption().toUpperCase().startsWith("LAB") 
							|| getCaption().toUpperCase().startsWith("MSG"))) {
						String translation = lang.getTranslation(widgetTypeRecord.getCaption());
						if (translation != null 
								&& translation.compareTo("###")!=0) {
							setCaption(translation);
						}
					}
				}
				setWidth(widgetTypeRecord.getWidth(cells));
				setHeight(widgetTypeRecord.getHeight(cells));
				setFont(widgetTypeRecord.getFont());
				setInk(widgetTypeRecord.getInk());
				setBackground(widgetTypeRecord.getBackground());
				setAlignmentX(widgetTypeRecord.getAlignmentX());
				setAlignmentY(widgetTypeRecord.getAlignmentY());
			}
		}
	}

	/**
	 * A null icon record changes nothing. Size and file name follow the orientation of the first
	 * cell.
	 */
	public void setIconValues(TouchStandardIconsRecord recIcon, List<TouchCellsRecord> cells) {
		if (recIcon != null) {
			setIdIcon(recIcon.getIdIcon());
			setWidth(recIcon.getWidth(cells));
			setHeight(recIcon.getHeight(cells));
			setIdFeedback(recIcon.getIdFeedback());
			iconFilename = recIcon.getFilename(cells);
			// The feedback file is the icon file only when the icon and feedback ids are equal;
			// otherwise it is null.
			feedbackFilename = (Utility.isEqual(getIdIcon(),
					getIdFeedback()) ? iconFilename : null);
		}
	}

	/**
	 * The new text is appended directly to the existing reference, with no separator.
	 */
	public void addReference(String ref) {
		if (ref != null) {
			String value = getReference();
			setReference((value != null ? value : "") + ref);
		}
	}

	/**
	 * Matches on a substring of the reference text, not on whole entries.
	 */
	public boolean isReference(String ref) {
		if (ref == null || getReference() == null) {
			return false;
		} else {
			return getReference().indexOf(ref) >= 0;
		}
	}

	public boolean existsReference() {
		return !Utility.isEmpty(getReference());
	}

	// ***********************************************************************************
	// private methods
	// ***********************************************************************************
	private static interface DataList {
		public String getPref();
		public Enum getField();
	}
	
	/**
	 * Start layout is "L00,orientation,width,height,center,ntot". Orientation 1 means vertical and
	 * center 1 means centred.
	 */
	private static enum DataStartList implements DataList {
		PREF,
		ORIENTATION,
		WIDTH,
		HEIGHT,
		CENTER,
		NTOT;
		
		@Override
		public String getPref() {
			return "L00";
		}
		
		@Override
		public Enum getField() {
			return this;
		}
	}

	/**
	 * Element layout is "L05,num,type,ntot", as written by setXYListElement.
	 */
	private static enum DataElementList implements DataList {
		PREF,
		NUM,
		TYPE,
		NTOT;
		
		@Override
		public String getPref() {
			return "L05";
		}
		
		@Override
		public Enum getField() {
			return this;
		}
	}

	/**
	 * End layout is "L09,ntot".
	 */
	private static enum DataEndList implements DataList{
		PREF,
		NTOT;
		
		@Override
		public String getPref() {
			return "L09";
		}

		@Override
		public Enum getField() {
			return this;
		}
	}
}
