/*
 * Screensaver settings: four flags serialised as reference fields, plus an optional group and
 * device used when temperatura is on. setDataFromReference rebuilds the state from a reference
 * string, reading the centrale, group and channel records in turn. updateReference does the
 * reverse: it strips the old copies of all those fields from a touch reference and then appends
 * the current ones.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.IRecordReference;
import crs.etpro.etbase.sistemi.record.RecordUtility;

public class TouchScreensaver implements IGenericRecord, IRecordReference {

	private boolean temperatura = false;
	private boolean potenza = false;
	private boolean produzione = false;
	private boolean autoconsumo = false;
	/**
	 * Fixed at construction; when false, updateReference never writes the group or the device.
	 */
	private boolean canSetGruppo = false;
	private ByMeCentraleRecord recCentrale = new ByMeCentraleRecord();
	private GroupDescriptionRecord recGruppo = new GroupDescriptionRecord();
	private ChannelDescriptionRecord recChannel = new ChannelDescriptionRecord();
	private TouchDispositivo dispositivo = null;

	public TouchScreensaver(boolean canSetGruppo) {
		this.canSetGruppo = canSetGruppo;
	}

	public boolean canSetGruppo() {
		return canSetGruppo;
	}

	public boolean getPotenza() {
		return potenza;
	}

	public void setPotenza(boolean potenza) {
		this.potenza = potenza;
	}

	public boolean getAutoconsumo() {
		return autoconsumo;
	}

	public void setAutoconsumo(boolean autoconsumo) {
		this.autoconsumo = autoconsumo;
	}

	public boolean getProduzione() {
		return produzione;
	}

	public void setProduzione(boolean produzione) {
		this.produzione = produzione;
	}

	public boolean getTemperatura() {
		return temperatura;
	}

	public void setTemperatura(boolean temperatura) {
		this.temperatura = temperatura;
	}

	public ByMeCentraleRecord getRecCentrale() {
		return recCentrale;
	}

	public GroupDescriptionRecord getRecGruppo() {
		return recGruppo;
	}

	public TouchDispositivo getDispositivo() {
		return dispositivo;
	}

	public void setDispositivo(TouchDispositivo dispositivo) {
		this.dispositivo = dispositivo;
	}

	public void clear() {
		setTemperatura(false);
		setPotenza(false);
		setProduzione(false);
		setAutoconsumo(false);
		this.recCentrale.clearReferenceFields();
		this.recGruppo.clearReferenceFields();
		this.dispositivo = null;
	}

	public void setGruppo(GroupDescriptionRecord recGroup) {
		// A null group resets both the centrale id and the group index to 0.
		this.recCentrale.setIdCentraleByMe(recGroup != null ? recGroup.getIdCentraleByMe() : 0);
		this.recGruppo.setGroupIndex(recGroup != null ? recGroup.getGroupIndex() : 0);
	}

	public void setDataFromReference(String reference) throws Exception {
		clear();
		RecordUtility.setReferenceValue(this, reference);
		// Group and channel are read only if centrale fields were found; the device is built only
		// when the channel parse also succeeds, and otherwise stays null from clear.
		if (RecordUtility.setReferenceValue(this.recCentrale, reference)) {
			RecordUtility.setReferenceValue(this.recGruppo, reference);
			if (RecordUtility.setReferenceValue(this.recChannel, reference)) {
				this.dispositivo = new TouchDispositivo(this.recCentrale.getIdCentraleByMe(), this.recChannel);
			}
		}
	}

	public String updateReference(String referenceTouch) throws Exception {
		// The old values of all four records are removed first, so that repeated calls replace the
		// fields instead of adding them again.
		referenceTouch = RecordUtility.deleteReference(this, referenceTouch);
		referenceTouch = RecordUtility.deleteReference(this.recCentrale, referenceTouch);
		referenceTouch = RecordUtility.deleteReference(this.recGruppo, referenceTouch);
		referenceTouch = RecordUtility.deleteReference(this.recChannel, referenceTouch);

		// A null result from the deletions is treated as an empty string.
		referenceTouch = (referenceTouch == null ? "" : referenceTouch) + RecordUtility.getReference(this);
		if (getTemperatura() && canSetGruppo()) {
			// With no device, only the centrale and group fields follow the flags.
			referenceTouch +=
					RecordUtility.getReference(this.recCentrale) + RecordUtility.getReference(this.recGruppo) + (this.dispositivo != null ? this.dispositivo.getChannelReference() : "");
		}

		return referenceTouch;
	}

	@Override
	public String[] getReferenceFields() {
		// Only the four flags are serialised here; the nested records are written separately in
		// updateReference.
		String[] fields = {"temperatura", "potenza", "produzione", "autoconsumo"};

		return fields;
	}
}
