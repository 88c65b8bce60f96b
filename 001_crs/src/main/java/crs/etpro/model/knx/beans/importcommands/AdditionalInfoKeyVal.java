/*
 * Pairs a string key with an AdditionalInfo value, filled either by the two-argument constructor
 * or by the no-argument constructor followed by setters.
 */
package crs.etpro.model.knx.beans.importcommands;

import crs.etpro.model.knx.beans.importcommands.infos.AdditionalInfo;

/**
 * This object represents an import file entry in the "additional_data" command.
 */
public class AdditionalInfoKeyVal
{
    private String key;
    private AdditionalInfo value;

    /**
     * Leaves key and value null, so both setters must be called before the pair is used.
     */
    public AdditionalInfoKeyVal()
    {
    }

    public AdditionalInfoKeyVal(String key, AdditionalInfo value)
    {
        this.key = key;
        this.value = value;
    }
    
    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    /**
     * @return The value of the key.
     */
    public AdditionalInfo getValue()
    {
        return value;
    }

    public void setValue(AdditionalInfo value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        // A null key or value prints as "null" rather than failing.
        return "AddInfoKeyVal{" + "key=" + key + ", value=" + value + '}';
    }
    
}
