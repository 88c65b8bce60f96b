package crs.etpro.db.device.model;

/**
 * Base of the device models: the user description and the topologic node holding the device.
 */
public class Device {

    private String description;
    /**
     * Integer rather than int, so a device can be left without a topologic node, held as null.
     */
    private Integer idTopologic;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getIdTopologic() {
        return idTopologic;
    }

    public void setIdTopologic(Integer idTopologic) {
        this.idTopologic = idTopologic;
    }
}
