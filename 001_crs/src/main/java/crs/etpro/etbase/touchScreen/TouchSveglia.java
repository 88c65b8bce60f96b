package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.AudioZoneRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.IRecordReference;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;

/**
 * This class represents the TouchScreen record "sveglia".
 *
 */
public class TouchSveglia implements IGenericRecord, IRecordReference {
	/**
	 * -1 marks a value not set; the other three stay -1 until setValueFromReference finds a match.
	 */
	private int idImpianto = -1;
	private int idCentrale = -1;
	private int zoneIndex = -1;
	private int sceneIndex = -1;
	
	/**
	* Create a new record TouchSveglia.
	*/
	public TouchSveglia() {
		this(-1);
	}
	
	/**
	 * Create a new record TouchSveglia.
	 *
	 * @param idImpianto unique identification code for this touch.
	 */
	public TouchSveglia(int idImpianto) {
		this.idImpianto = idImpianto;
	}
	
	/**
	 * Get the unique identification code for this touchscreen.
	 *
	 * @return unique identification code for this touchscreen.
	 */
	public int getIdImpianto() {
		return idImpianto;
	}
	
	/**
	 * Set the unique identification code for this touchscreen.
	 *
	 * @param idImpianto unique identification code for this touchscreen.
	 */
	public void setIdImpianto(int idImpianto) {
		this.idImpianto = idImpianto;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String[] getReferenceFields() {
		// Only idImpianto is part of the reference, so idCentrale, zoneIndex and sceneIndex never
		// appear in a reference built from this record.
		return new String[] {"idImpianto"};
	}

	/**
	 * {@inheritDoc}
	 */
	public void setValueFromReference(String reference) throws Exception {
		// All three values are reset first so a null reference, or a part that does not match,
		// leaves -1 rather than a value from an earlier call.
		idCentrale = -1;
		zoneIndex = -1;
		sceneIndex = -1;
		
		// Each record type is tried independently on the same reference; any subset of centrale,
		// zone and scene can be filled.
		if (reference != null) {
			ByMeCentraleRecord recCentrale = new ByMeCentraleRecord();
			if (RecordUtility.setReferenceValue(recCentrale, reference))
				idCentrale = recCentrale.getIdCentraleByMe();

			AudioZoneRecord recAudioZone = new AudioZoneRecord();
			if (RecordUtility.setReferenceValue(recAudioZone, reference))
				zoneIndex = recAudioZone.getZoneIndex();

			SceneDescriptionRecord recScene = new SceneDescriptionRecord();
			if (RecordUtility.setReferenceValue(recScene, reference))
				sceneIndex = recScene.getSceneIndex();
		}
	}
	
	/**
	 * Get the codice centrale.
	 *
	 * @return the codice centrale.
	 */
	public int getIdCentrale() {
		return idCentrale;
	}
	
	/**
	 * Get the index of the scene.
	 *
	 * @return the index of the scene.
	 */
	public int getSceneIndex() {
		return sceneIndex;
	}
	
	/**
	 * Get the index of the zone.
	 *
	 * @return the index of the zone.
	 */
	public int getZoneIndex() {
		return zoneIndex;
	}
}
