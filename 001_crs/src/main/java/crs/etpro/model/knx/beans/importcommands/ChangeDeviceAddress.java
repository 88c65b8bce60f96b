/*
 * Describes one change-device-address command as a BaseCommand subclass. Its nested Params holds
 * the old and new device addresses, and its nested Settings holds the memorize flag. No check is
 * made here that the two addresses differ or fall in any range.
 */
package crs.etpro.model.knx.beans.importcommands;

public class ChangeDeviceAddress extends BaseCommand
{
    public static class Params
    {
        /**
         * Both default to 0 when their setters are never called, which is indistinguishable from
         * an explicit address 0.
         */
        private int old_address, new_address;

        public int getNewAddress()
        {
            return new_address;
        }

        public void setNewAddress(int newAddress)
        {
            this.new_address = newAddress;
        }

        public int getOldAddress()
        {
            return old_address;
        }

        public void setOldAddress(int oldAddress)
        {
            this.old_address = oldAddress;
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
