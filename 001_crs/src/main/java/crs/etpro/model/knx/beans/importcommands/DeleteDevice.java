/*
 * Describes a delete-device command as a BaseCommand subclass. Its nested Params holds a single
 * device address, and its nested Settings holds the memorize flag. Values are stored as given with
 * no checks.
 */
package crs.etpro.model.knx.beans.importcommands;

public class DeleteDevice extends BaseCommand
{
    public static class Params
    {
        /**
         * Defaults to 0 if never set; no range check is made.
         */
        private int device_address;

        public int getDeviceAddress()
        {
            return device_address;
        }

        public void setDeviceAddress(int device_address)
        {
            this.device_address = device_address;
        }
    }
    
    public static class Settings
    {
        private boolean memorize;

        /**
         * @return Memorize that the command was executed in a syntax designed for further command processing.
         */
        public boolean isMemorize()
        {
            return memorize;
        }

        public void setMemorize(boolean memorize)
        {
            this.memorize = memorize;
        }
    }
    
    
    /**
     * Null until set; getters return these same objects, not copies.
     */
    private Params params;
    private Settings settings;

    public Params getParams()
    {
        return params;
    }

    public void setParams(Params params)
    {
        this.params = params;
    }

    public Settings getSettings()
    {
        return settings;
    }

    public void setSettings(Settings settings)
    {
        this.settings = settings;
    }

    
}
