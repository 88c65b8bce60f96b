package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.TouchRecord;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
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
import java.io.IOException;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Object that represents a TouchScreen icon to set and run drag and drop technology.
 *
 */
public class TouchWidgetDrag extends JLabel implements Transferable, DragGestureListener, DragSourceListener {
	private static ImageIcon dragIcon = new ImageIcon(Utility.getEtBaseImage("CursorDnd.gif"));
	/**
	 * Hotspot (0, 0) puts the cursor's top left corner at the pointer.
	 */
	private static Cursor dragCursor =  Toolkit.getDefaultToolkit().createCustomCursor(dragIcon.getImage(), new Point(0, 0), "TouchWidgetCursor");
	
	private String iconName = null;
	private String tipoIcon = null;
	private String text = null;
	private String reference = null;
	private List<TouchDispositivo> vDispositivi = null;
	private String dialog = null;
	private String dialogTitle = null;
	private int idTemplate = -1;
	private boolean checkDispRef = true;
	/**
	 * The flavor is per instance; isDataFlavorSupported accepts only flavors equal to it.
	 */
	private DataFlavor dataFlavor = new DataFlavor(javax.swing.JLabel.class, "TouchWidgetDrag");
	
	/**
	 * Create a new drag and drop object.
	 *
	 * @param iconName icon name.
	 * @param skin skin to apply to the icon.
	 * @param text text of the icon.
	 * @param reference icon reference.
	 * @param vectorDisp list of devices.
	 * @throws Exception any error occurred during the loading of the icon.
	 */
	public TouchWidgetDrag(String iconName, String tipoIcon, int skin, String text, String reference, List<TouchDispositivo> vectorDisp, String dialog, String title, int idTemplate) throws Exception {
		this.iconName = iconName;
		this.tipoIcon = tipoIcon;
		this.text = text;
		this.reference = reference;
		this.vDispositivi = vectorDisp;
		this.dialog = dialog;
		this.dialogTitle = title;
		this.idTemplate = idTemplate;
		
		if (iconName != null) {
			ImageIcon imageIcon = TouchScreen.createImageFromFile(iconName, skin);
			if (imageIcon != null) {
				setIcon(imageIcon);
			}
		}
		
		if (text != null) {
			// Templates 1600 and 1610 never get a group prefix.
			if (vDispositivi != null && idTemplate != 1600 && idTemplate != 1610) {
				int groupIndex = -1;
				// groupIndex ends above 0 only when every device shares the same positive group; a
				// mismatch resets it to -1 and stops the scan.
				for (TouchDispositivo dispositivo : vDispositivi) {
					// A device with a negative group leaves groupIndex negative, so the next
					// device sets it again.
					if (groupIndex < 0)
						groupIndex = dispositivo.getGroupIndex();
					
					if (groupIndex != dispositivo.getGroupIndex()) {
						groupIndex = -1; // gruppi diversi
						break;
					}
				}

				// Example: all devices in group 3 and text "Luce" gives "3 - Luce". An empty list
				// or group 0 adds no prefix.
				if (groupIndex > 0)
					text = groupIndex + " - " + text;
			}
			
			setText(text);
		}
		
		//Create Instance
		DragSource ds = DragSource.getDefaultDragSource();
		// The recognizer calls dragGestureRecognized on this label when a drag starts.
		ds.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
	}
	
	/**
	 * Get the text of the icon.
	 *
	 * @return the text of the icon.
	 */
	public String getTextWidget() {
		return text;
	}
	
	/**
	 * Get the reference code of the icon.
	 *
	 * @return the reference code of the icon.
	 */
	public String getReference() {
		return reference;
	}
	
	/**
	 * Get the reference code of the icon to use in the touchscreen.
	 *
	 * @return the reference code of the icon to use in the touchscreen.
	 */
	public String getReferenceForTouch() {
		return getReference();
	}
	
	/**
	 * Get the path name of the dialog to open when the icon is clicked in the touchscreen.
	 *
	 * @return the path name of the dialog to open when the icon is clicked in the touchscreen.
	 */
	public String getDialog() {
		return dialog;
	}
	
	/**
	 * Get the title of the dialog to open when the icon is clicked in the touchscreen.
	 *
	 * @return the title of the dialog to open when the icon is clicked in the touchscreen.
	 */
	public String getDialogTitle() {
		return dialogTitle;
	}
	
	/**
	 * Get the template ID of the icon.
	 *
	 * @return the template ID.
	 */
	public int getIdTemplate() {
		return idTemplate;
	}

	/**
	 * Get the icon type.
	 *
	 * @return the icon type.
	 */
	public String getTipoIcon() {
		return tipoIcon;
	}
	
	/**
	 * Get the devices to associate to the icon.
	 *
	 * @return a vector with the devices.
	 */
	public List<TouchDispositivo> getDispositivi() {
		return vDispositivi;
	}
	
	/**
	 * Set or reset the check of the device list.
	 */
	public void setCheckDispReference(boolean check) {
		checkDispRef = check;
	}
	
	/**
	* Set the icon visibility depending by the status of the devices.
	*
	* @param recTouch touchscreen.
	*/
	public void setEnabledFromReference(TouchRecord recTouch) {
		// Without a touchscreen record the icon is always enabled.
		boolean enabled = true;
		
		if (recTouch != null) {
			if (vDispositivi != null && checkDispRef) {
				boolean allReference = true;
				for (TouchDispositivo dispositivo : vDispositivi) {
					// Each device's reference is the icon reference followed by the device channel
					// reference; the device's flag is updated as a side effect.
					dispositivo.setIsReference(recTouch.existsReference(getReference() + dispositivo.getChannelReference()));
					if (!dispositivo.isReference())
						allReference = false;
				}
				// The icon is disabled only when every device is already referenced; an empty list
				// also disables it.
				if (allReference)
					enabled = false;
			}
			else {
				// Without devices, or with the check off, one lookup of getReferenceForTouch
				// decides.
				if (recTouch.existsReference(getReferenceForTouch())) {
					enabled = false;
				}
			}
		}
		
		setEnabled(enabled);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void dragGestureRecognized(DragGestureEvent dge) {
		if (isEnabled()) {
			// Name and size travel in the flavor's presentable name as "name:width:height".
			dataFlavor.setHumanPresentableName(getName() + ":" + getWidth() + ":" + getHeight());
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
		// The transfer data is the widget itself, not a copy.
		return this;
	}
}
