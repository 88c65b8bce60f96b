package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchWidgetTypeRecord;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * Object that represents a TouchScreen widget in the lavagna.
 *
 */
public class TouchWidgetLavagna extends Container implements Transferable, DragGestureListener, DragSourceListener {
	private static ImageIcon dragIcon = new ImageIcon(Utility.getEtBaseImage("CursorDnd.gif"));
	private static Cursor dragCursor =  Toolkit.getDefaultToolkit().createCustomCursor(dragIcon.getImage(), new Point(0, 0), "TouchWidgetLavagnaCursor");
	
	private TouchPagine_widgetsRecord recWidget = null;
	private ImageIcon imageWidget = null;
	private ImageIcon imageFeedback = null;
	private BufferedImage bimg = null;
	private int biw = -1;
	private int bih = -1;
	private PanelLavagna panelLavagna = null;
	private Color bg = null;
	private boolean transparent = false;
	private boolean clicked = false;
	private String font = null;
	private DataFlavor dataFlavor = new DataFlavor(java.lang.Integer.class, "TouchWidgetLavagna");
	
	private Properties skinProperties = null;

	/**
	 * Create a new widget object.
	 *
	 * @param panel panel lavagna on which the object was placed.
	 * @param recWidget datarecord of the widget in the touchscreen page.
	 * @param panelModified identify if the panel lavagna is was modified.
	 * @throws Exception any error occurred during the load of the widget.
	 */
	public TouchWidgetLavagna(PanelLavagna panel, TouchPagine_widgetsRecord recWidget, boolean panelModified) throws Exception {
		this.panelLavagna = panel;
		this.recWidget = recWidget;
		
		// Skin properties feed the ink and background colours used in paint.
		this.skinProperties = TouchScreen.SkinsTouchScreen.getSkinProperties(panelLavagna.getSkin());
		
		this.bg = panel.getBackground();
		this.transparent = recWidget.isCaptionTransparent();
		
		createWidgetImage();

		if (!Utility.isEmpty(recWidget.getFont()))
			this.font = FontCode.getFont(recWidget.getFont(), panelLavagna.getTouchRecord());
			
		// Click selection, delete key and dragging are only added when the panel can be modified;
		// help keys always work.
		if (panelModified) {
			addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					boolean isUpdate = false;
					TouchWidgetLavagna widget = (TouchWidgetLavagna)e.getSource();
					// A double click first tries an update; selection toggles only if no update
					// was done.
					if (e.getClickCount() == 2)
						isUpdate = panelLavagna.updateWidget(widget);
					if (!isUpdate) {
						panelLavagna.selectedWidgetsLinked(widget, !isClicked());
						widget.requestFocus();
					}
				}
			});

			addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_DELETE)
						panelLavagna.deleteWidgetsLinked((TouchWidgetLavagna)e.getSource());
				}
			});
		}

		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelLavagna.help(e);
			}
		});
		
		// The widget type is loaded on demand when the record does not already carry it.
		if (getRecWidgetType() == null)
			recWidget.setWidgetTypeRecord(TouchScreen.getTouchWidgetTypeRecord(recWidget.getIdWidgetType()));
		
		if (! recWidget.isVisible())
			setVisible(false);
		
		// With no widget type record the widget is treated as moveable.
		if (panelModified && (getRecWidgetType() == null || (getRecWidgetType() != null && getRecWidgetType().isMoveable()))) {
			//Create Instance
			DragSource ds = DragSource.getDefaultDragSource();
			ds.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
		}
	}
	
	/**
	 * Get the record of the widget.
	 *
	 * @return the record of the widget.
	 */
	public TouchPagine_widgetsRecord getRecWidget() {
		return recWidget;
	}
	
	/**
	 * Get the record of the widget type.
	 *
	 * @return the record of the widget type.
	 */
	public TouchWidgetTypeRecord getRecWidgetType() {
		return recWidget.getWidgetTypeRecord();
	}
	
	/**
	 * Get the index of the widget in the touchscreen page.
	 *
	 * @return the index of the widget in the touchscreen page.
	 */
	public int getWidgetIndex() {
		return recWidget != null ? recWidget.getWidgetIndex().intValue() : -1;
	}

	/**
	 * Get the widget linked.
	 *
	 * @return the widget linked (-1 no widget linked).
	 */
	public int getWidgetLinked() {
		return recWidget != null ? recWidget.getWidgetLinked().intValue() : -1;
	}

	/**
	 * Modify the title of the standard icon.
	 *
	 * @param descr new title.
	 */
	public void modifyCaption(String descr) {
		// The caption can be changed only when the widget has no icon (idIcon -1).
		if (recWidget.getIdIcon().intValue() == -1) {
			recWidget.setCaption(descr);
			repaint();
		}
	}
	
	/**
	 * Modify the standard icon.
	 *
	 * @param recIcon new standard icon.
	 * @param cells list of touchscreen cells.
	 */
	public void modifyIcon(TouchStandardIconsRecord recIcon, List<TouchCellsRecord> cells) throws Exception {
		// The icon can be replaced only when the widget already has one.
		if (recIcon != null && recWidget.getIdIcon().intValue() != -1) {
			recWidget.setIconValues(recIcon, cells);
			
			createWidgetImage();
			repaint();
		}
	}
	
	/**
	 * Load the widget icon.
	 */
	private void createWidgetImage() throws Exception {
		imageFeedback = null;
		imageWidget = null;

		if (recWidget != null) {
			if (TouchStandardIconsRecord.isValid(recWidget.getIdIcon())) {
				recWidget.setIconFilename(TouchScreen.getIconFilename(recWidget.getIdIcon(), recWidget.getIconFilename(), panelLavagna.getTouchRecord()));
				imageWidget = TouchScreen.createImageFromFile(recWidget.getIconFilename(), panelLavagna.getSkin());
			}
			if (TouchStandardIconsRecord.isValid(recWidget.getIdFeedback())) {
				recWidget.setFeedbackFilename(TouchScreen.getIconFilename(recWidget.getIdFeedback(), recWidget.getFeedbackFilename(), panelLavagna.getTouchRecord()));
				imageFeedback = TouchScreen.createImageFromFile(recWidget.getFeedbackFilename(), panelLavagna.getSkin());
			}
			
			// Without its own feedback image, the normal image is shown when clicked.
			if (imageFeedback == null)
				imageFeedback = imageWidget;
		}
	}
	
	/**
	 * Get the image contained in the icon.
	 *
	 * @param imageIcon icon.
	 * @return the image.
	 */
	private Image getImage(ImageIcon imageIcon) {
		return imageIcon != null ? imageIcon.getImage() : null; 
	}
	
	/**
	 * Verify if the widget was clicked.
	 *
	 * @return true if the widget was clicked.
	 */
	public boolean isClicked() {
		return clicked;
	}
	
	/**
	 * Set or reset the status of the widget (clicked or not clicked).
	 *
	 * @param set true if is to refresh on click. false otherwise.
	 */
	public void setClicked(boolean set) {
		this.clicked = set;
		repaint();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void paint(Graphics g) {
		Image image = isClicked() ? getImage(imageFeedback) : getImage(imageWidget);
		// When clicked and not transparent, ink and background swap to mark the selection.
		String ink = isClicked() && !transparent ? recWidget.getBackground(skinProperties) : recWidget.getInk(skinProperties);
		String background = isClicked() && !transparent ? recWidget.getInk(skinProperties) : recWidget.getBackground(skinProperties);

    	Dimension d = getSize();
    	// The buffer is rebuilt on a size change, and on every paint when transparent so earlier
    	// pixels never remain.
    	if (bimg == null || biw != d.width || bih != d.height || transparent) {
    	    if (transparent)
    	    	bimg = ((Graphics2D)g).getDeviceConfiguration().createCompatibleImage(d.width, d.height, Transparency.BITMASK);
    	    else
    	    	bimg = ((Graphics2D)g).getDeviceConfiguration().createCompatibleImage(d.width, d.height);
    	    biw = d.width;
    	    bih = d.height;
    	}
    	Graphics2D g2 = bimg.createGraphics();
    	if (image != null) {
			// An image, when present, is stretched to the whole widget and the caption is not
			// drawn.
			g2.drawImage(image, 0, 0, biw, bih, bg, panelLavagna);
    	}
    	else {
    		String caption = recWidget.getCaption(panelLavagna.getRecPagina());
    		// An empty caption becomes a space because TextLayout rejects empty strings.
    		if (caption == null || (caption != null && caption.length() == 0))
    			caption = " ";
    		
            if (background != null && background.trim().length() > 0) {
        		Shape shape = new Rectangle2D.Float(0, 0, biw, bih);
        		g2.setColor(Color.decode(background));
        		g2.fill(shape);
            }

            if (!Utility.isEmpty(font))
            	g2.setFont(Font.decode(font));
            
            if (ink != null && ink.trim().length() > 0)
            	g2.setColor(Color.decode(ink));
            else
            	g2.setColor(Color.black);
            
        	g2.setComposite(AlphaComposite.SrcOver);
        	TextLayout textLayout = new TextLayout(caption, g2.getFont(), g2.getFontRenderContext());

        	// allineamento orizzontale testo
        	int x = 0;
        	// AlignmentX 1 centres, 2 right aligns, anything else left aligns. Example: width 100
        	// and advance 40 give x 30 when centred.
        	if (recWidget.getAlignmentX().intValue() == 1)
        		x = (int)((biw - textLayout.getAdvance()) / 2f);
        	else if (recWidget.getAlignmentX().intValue() == 2)
        		x = (int)(biw - textLayout.getAdvance());
        	// Subtracting the bounds origin makes the visible glyphs start exactly at the computed
        	// x.
        	x -= (int)textLayout.getBounds().getX();

        	// allineamento verticale testo
        	int y = 0;
        	// AlignmentY 1 centres on the ascent, 2 puts it at the bottom, otherwise top.
        	if (recWidget.getAlignmentY().intValue() == 1)
        		y = (int)((bih - textLayout.getAscent()) / 2f);
        	else if (recWidget.getAlignmentY().intValue() == 2)
        		y = (int)(bih - textLayout.getAscent());
        	// Bounds Y is negative above the baseline, so this moves the baseline down to keep the
        	// text inside.
        	y -= (int)textLayout.getBounds().getY();
        	
        	textLayout.draw(g2, x, y);
    	}
        g2.dispose();

        g.drawImage(bimg, 0, 0, null);
	}
   
	/**
	 * {@inheritDoc}
	 */
	public void dragGestureRecognized(DragGestureEvent dge) {
		if (isEnabled()) {
			dge.startDrag(null, this, this);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void dragEnter(DragSourceDragEvent dsde) {
		dsde.getDragSourceContext().setCursor(dragCursor);
		repaint();
	}

	/**
	 * {@inheritDoc}
	 */
	public void dragOver(DragSourceDragEvent dsde) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void dragExit(DragSourceEvent dse) {
		dse.getDragSourceContext().setCursor(null);
	}

	/**
	 * {@inheritDoc}
	 */
	public void dragDropEnd(DragSourceDropEvent dsde) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void dropActionChanged(DragSourceDragEvent e) {
	}

	/**
	 * {@inheritDoc}
	 */
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[]{dataFlavor};
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isDataFlavorSupported(DataFlavor sdf) {
		if (dataFlavor.equals(sdf)) {
			return true;
		}
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Object getTransferData(DataFlavor tdf) throws UnsupportedFlavorException, IOException {
		if (!isDataFlavorSupported(tdf)) {
			throw new UnsupportedFlavorException(tdf);
		}
		// Only the widget index is transferred, matching the Integer flavor; -1 when there is no
		// record.
		return new Integer(getWidgetIndex());
	}
}
