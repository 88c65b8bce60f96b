/*
 * Snapshots an audio transmitter for the touch screen. set copies the group index, device type and
 * physical address from an AudioTx, and resolves the group address through
 * TouchInfoAll.readGroupAddress. getTxType maps the stored device type to an enum entry that
 * carries an icon type and a translated label. deviceType and idIcon are the reference fields.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.etbase.sistemi.record.AudioTxRecord;
import crs.etpro.etbase.sistemi.record.IRecordReference;

public class TouchInfoAudioTx implements IGenericRecord, IRecordReference {
    private int groupIndex = 0;
    private int groupAddress = 0;
    private int deviceType = 0;
    private int physicalAddress = 0;
    /**
     * -1 stays until setIdIcon is called; set never assigns it.
     */
    private int idIcon = -1;

    public enum TxType {
        FM("AOFM", "LabCaptionRadioFM"),
        IR("AOIR", "LabAudioIR"),
        MP3("AOMP3", "LabAudioMP3"),
        RCA("AORCA", "LabAudioRCA");

        private String tipoIcon;
        private String description;

        /**
         * The description is translated once, when the enum constants are initialised, using the
         * TouchLang instance available at that moment.
         */
        TxType(String tipoIcon, String keyDescr) {
            this.tipoIcon = tipoIcon;
            this.description = TouchLang.getInstance().getTranslation(keyDescr);
        }


        public String getTipoIcon() {
            return tipoIcon;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * A null audioTx leaves every field unchanged.
     */
    public void set(AudioTx audioTx) throws Exception {
        if (audioTx != null) {
            // Without a group description, groupIndex falls back to 0 and idCentrale to -1. Both
            // values are still passed to readGroupAddress.
            groupIndex = (audioTx.getGroupDescription() != null ? audioTx.getGroupDescription().getGroupIndex() : 0);
            int idCentrale = (audioTx.getGroupDescription() != null ? audioTx.getGroupDescription().getIdCentraleByMe() : -1);
            groupAddress = TouchInfoAll.readGroupAddress(idCentrale, groupIndex);
            deviceType = audioTx.getDeviceType();
            physicalAddress = audioTx.getPhysicalAddress();
        }

    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getGroupAddress() {
        return groupAddress;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getPhysicalAddress() {
        return physicalAddress;
    }


    public int getIdIcon() {
        return idIcon;
    }

    public void setIdIcon(int idIcon) {
        this.idIcon = idIcon;
    }

    /**
     * Each of the four AudioTxRecord device-type constants maps to one TxType. Any other value,
     * including the default 0 when that matches no constant, returns null, so callers must handle
     * null.
     */
    public TxType getTxType() {
        TxType txType = null;
        if (getDeviceType() == AudioTxRecord.DEVICE_TYPE_FM_RDS) {
            txType = TxType.FM;
        } else if (getDeviceType() == AudioTxRecord.DEVICE_TYPE_IPOD) {
            txType = TxType.MP3;
        } else if (getDeviceType() == AudioTxRecord.DEVICE_TYPE_IR) {
            txType = TxType.IR;
        } else if (getDeviceType() == AudioTxRecord.DEVICE_TYPE_RCA) {
            txType = TxType.RCA;
        }
        return txType;
    }


    @Override
    public String[] getReferenceFields() {
        // Exposes deviceType and idIcon as reference fields. The group and address fields are not
        // included.
        return new String[]{"deviceType","idIcon"};
      }
}
