/*
 * Describes one add-listener-to-scene command. The nested Params holds the device address, fbid,
 * index and configurator address as ints, the nested Settings holds the memorize flag, and the
 * outer BaseCommand subclass keeps one reference to each. It is a passive holder with no
 * validation, so ints start at 0 and references at null.
 */
package crs.etpro.model.knx.beans.importcommands;

public class AddListenerToScene extends BaseCommand
{
    public static class Params
    {
        /**
         * Device address and fbid are stored independently; nothing here ties an fbid to the
         * device it is given with, and 0 is the default for each.
         */
        private int device_address, fbid, index;
        private int configurator_address;

        /**
         * @return Address of configurator where to execute the command.
         */
        public int getConfiguratorAddress()
        {
            return configurator_address;
        }
        public void setConfiguratorAddress(int configurator_address)
        {
            this.configurator_address = configurator_address;
        }
        
        public int getDeviceAddress()
        {
            return device_address;
        }

        public void setDeviceAddress(int device_address)
        {
            this.device_address = device_address;
        }

        public int getFbid()
        {
            return fbid;
        }

        public void setFbid(int fbid)
        {
            this.fbid = fbid;
        }

        public int getIndex()
        {
            return index;
        }

        public void setIndex(int index)
        {
            this.index = index;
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
     * Each getter hands back the stored object itself, not a copy, so editing a returned Params
     * changes this command too.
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
