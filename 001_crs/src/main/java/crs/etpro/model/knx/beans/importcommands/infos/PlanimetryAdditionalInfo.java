package crs.etpro.model.knx.beans.importcommands.infos;

/**
 * Additional info for a planimetry (a topologic item) when importing, tied to its parent by the
 * parent's uuid.
 */
public class PlanimetryAdditionalInfo extends AdditionalInfo {

    /**
     * The parentUuid of other planimetries refers to this value.
     */
    private String uuid;
    /**
     * Ties this item to its parent by the parent's uuid.
     */
    private String parentUuid;
    private String name;
    private String description;
    private String planimetryType;
    /** Dictionary entry of a standard name; negative for a name the user typed. */
    private Integer idDictionary;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlanimetryType() {
        return planimetryType;
    }

    public void setPlanimetryType(String planimetryType) {
        this.planimetryType = planimetryType;
    }

    /**
     * An Integer, so it may be null as well as negative; check it before unboxing.
     */
    public Integer getIdDictionary() {
        return idDictionary;
    }

    public void setIdDictionary(Integer idDictionary) {
        this.idDictionary = idDictionary;
    }
}
