package crs.etpro.model.knx.peculiardevices.beans;

/**
 * Calibration state of a probe as the bus service reports it: the probe number, the calibration
 * type (null when the probe is not calibrated) and the calibration offset (negative when not
 * calibrated). The field names match the keys of the probe datapoint value.
 */
public class ProbeStateBean {

    private int number;
    private String type;
    private int offset;

    /**
     * There are no setters, so a bean keeps the values it was built with.
     */
    public ProbeStateBean(int number, String type, int offset) {
        this.number = number;
        this.type = type;
        this.offset = offset;
    }

    public int getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public String toString() {
        // Keeps the null type and the negative offset as they are.
        return "ProbeStateBean{number=" + number + ", type=" + type + ", offset=" + offset + '}';
    }
}
