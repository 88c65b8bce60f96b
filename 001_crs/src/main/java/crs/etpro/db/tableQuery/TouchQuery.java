/*
 * Describes a touch panel as a SerialDevice subtype that also implements IGenericQuery. The
 * constructor stamps the inherited type as "Touch" and clears the inherited id and idImpianto. The
 * touch's own identifier is not a separate field but an alias for the inherited id. The remaining
 * settings are nullable Integers plus one reference string; some setters return this so calls can
 * be chained, while others return void.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.device.SerialDevice;

public class TouchQuery extends SerialDevice implements IGenericQuery
{
    /**
     * Passed to setType in the constructor, so a new TouchQuery starts with this type string.
     */
    public static final String SERIAL_DEVICE_TYPE = "Touch";

    //TOUCH
    protected Integer verticale; // boolean
    protected Integer flagsFahrenheit; //boolean
    protected Integer idPaginaDefault;
    protected Integer SAIIndividualAddress;
    protected Integer skinColor; // RGB
    protected Integer userScreensaver;
    protected Integer doorLockMode;
    protected Integer doorLockId;
    protected Integer speakListenMode;
    protected String reference;


    public TouchQuery() {
        super();
        setType(SERIAL_DEVICE_TYPE);
        // These assignments run after super(), so any id or idImpianto the SerialDevice
        // constructor may assign is replaced by null; a new object has no identity until
        // setIdTouch or setId is called.
        id = null;
        idImpianto = null;
    }

    public Integer getIdTouch() {
        return super.getId();
    };

    /**
     * Writes straight to the inherited id, so setIdTouch(5) makes both getIdTouch() and getId()
     * return 5; returning this allows chains such as new
     * TouchQuery().setIdTouch(5).setVerticale(1).
     */
    public TouchQuery setIdTouch(Integer idTouch) {
        super.setId(idTouch);
        return this;
    };


    public Integer getVerticale() {
        return verticale;
    }

    public TouchQuery setVerticale(Integer verticale) {
        this.verticale = verticale;
        return this;
    }


    public Integer getFlagsFahrenheit() {
        return flagsFahrenheit;
    }

    /**
     * Unlike setVerticale or setSkinColor, this setter returns void and cannot sit inside a chain;
     * under plain JavaBeans introspection, setters that return a value are not treated as write
     * methods, while void ones are.
     */
    public void setFlagsFahrenheit(Integer flagsFahrenheit) {
        this.flagsFahrenheit = flagsFahrenheit;
    }

    public Integer getIdPaginaDefault() {
        return idPaginaDefault;
    }

    public TouchQuery setIdPaginaDefault(Integer idPaginaDefault) {
        this.idPaginaDefault = idPaginaDefault;
        return this;
    }

    public Integer getSAIIndividualAddress() {
        return SAIIndividualAddress;
    }

    public TouchQuery setSAIIndividualAddress(Integer SAIIndividualAddress) {
        this.SAIIndividualAddress = SAIIndividualAddress;
        return this;
    }

    public Integer getSkinColor() {
        return skinColor;
    }

    public TouchQuery setSkinColor(Integer skinColor) {
        this.skinColor = skinColor;
        return this;
    }

    public Integer getUserScreensaver() {
        return userScreensaver;
    }

    public void setUserScreensaver(Integer userScreensaver) {
        this.userScreensaver = userScreensaver;
    }

    public Integer getDoorLockMode() {
        return doorLockMode;
    }

    public void setDoorLockMode(Integer doorLockMode) {
        this.doorLockMode = doorLockMode;
    }

    public Integer getDoorLockId() {
        return doorLockId;
    }

    public void setDoorLockId(Integer doorLockId) {
        this.doorLockId = doorLockId;
    }

    public Integer getSpeakListenMode() {
        return speakListenMode;
    }

    public void setSpeakListenMode(Integer speakListenMode) {
        this.speakListenMode = speakListenMode;
    }

    public String getReference() { return reference; }

    public void setReference(String reference) { this.reference = reference; }

}
