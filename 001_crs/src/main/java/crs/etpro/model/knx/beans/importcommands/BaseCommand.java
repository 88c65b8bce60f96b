package crs.etpro.model.knx.beans.importcommands;

/**
 * Base of the import commands sent by the bus service as JSON objects; the "name" member tells
 * which command class the object is read into.
 */
public class BaseCommand
{
    /**
     * This is null until it is set.
     */
    private String name;

    public String getName()
    {
        return name;
    }

    /**
     * Set when the JSON object is read; its value picks the concrete command class.
     */
    public void setName(String name)
    {
        this.name = name;
    }
}
