package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

/**
 * Data point of a function block: its KNX code and its own data type code, its offset in the block and the
 * instance code it gets in the block. Equality is identity: two points of a block may share an
 * instance code.
 */
public abstract class DPT {
    protected String dataPointType;
    protected String codKNX;
    protected String dataTypeCode;
    protected byte indexGroupObjectNumber;
    protected byte offset;
    protected byte instanceCode;
    protected byte codVimar;
    protected boolean deviceScene = false;

    public String getDataPointType() {
        return dataPointType;
    }

    public String getCodKNX() {
        return codKNX;
    }

    public String getDataTypeCode() {
        return dataTypeCode;
    }

    public byte getIndexGroupObjectNumber() {
        return indexGroupObjectNumber;
    }

    /**
     * Bytes are signed: an offset or code above 127 reads back negative, so 160 returns -96; mask
     * with 0xFF for the unsigned value.
     */
    public byte getOffset() {
        return offset;
    }

    public byte getInstanceCode() {
        return instanceCode;
    }

    public byte getCodVimar() {
        return codVimar;
    }

    public boolean isDeviceScene() {
        return deviceScene;
    }

    @Override
    public String toString() {
        // Null until a subclass sets dataPointType, since the base class never does.
        return dataPointType;
    }
}
