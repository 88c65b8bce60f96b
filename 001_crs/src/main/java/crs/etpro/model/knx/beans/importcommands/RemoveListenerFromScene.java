/*
 * Describes one remove-listener-from-scene command. Its nested Params holds the configurator
 * address, index, device address and fbid as ints, and its nested Settings holds the memorize
 * flag. This BaseCommand subclass keeps one of each, with no validation.
 */
package crs.etpro.model.knx.beans.importcommands;

public class RemoveListenerFromScene extends BaseCommand
{
    public static class Params
    {
        /**
         * All four default to 0 when their setters are never called.
         */
        private int configurator_address, index, device_address, fbid;
        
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
        
        /**
         * Spelled getFbId and setFbId here, unlike getFbid and setFbid in AddListenerToScene, so
         * code handling both commands cannot use one accessor name.
         */
        public int getFbId()
        {
            return fbid;
        }
        
        public void setFbId(int fbid)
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
     * Null until set; callers get the stored objects themselves.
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
