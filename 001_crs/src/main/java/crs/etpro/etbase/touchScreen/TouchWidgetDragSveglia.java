package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.RecordUtility;

import java.util.List;

/**
 * Object that represents a TouchScreen icon "sveglia" to set and run drag and drop technology.
 *
 */
public class TouchWidgetDragSveglia extends TouchWidgetDrag {

	/**
	 * Create a new drag and drop object "sveglia".
	 *
	 * @param iconName icon name.
	 * @param skin skin to apply to the icon.
	 * @param text text of the icon.
	 * @param reference icon reference.
	 */
	public TouchWidgetDragSveglia(String iconName, String tipoIcon, int skin, String text, String reference, List<TouchDispositivo> vectorDisp, String dialog, String title, int idTemplate) throws Exception {
		super(iconName, tipoIcon, skin, text, reference, vectorDisp, dialog, title, idTemplate);
	}

	public String getReferenceForTouch() {
		String reference = getReference();

		// A null reference is returned unchanged.
		if (reference != null) {
			try {
				TouchSveglia touchSveglia = new TouchSveglia();
				// The reference is rebuilt from idImpianto only, so centrale, zone and scene parts
				// drop out; if parsing fails the reference is returned as it was.
				if (RecordUtility.setReferenceValue(touchSveglia, reference))
					reference = RecordUtility.getReference(touchSveglia); 
				
			} catch (Exception ex) {
				Utility.logWarning("ERROR on getReferenceForTouch(): " + ex);
			}
		}
		
		return reference;
	}
}
