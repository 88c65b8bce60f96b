/*
 * Holds one remove-function-block-from-index command. The nested Params has the same fields as
 * AddFbToIndex's: configurator address, index, device address, fbid and an fb_part string. The
 * nested Settings holds the memorize flag, and this BaseCommand subclass keeps one of each. Unlike
 * AddFbToIndex, none of these classes override toString.
 */
package crs.etpro.model.knx.beans.importcommands;

public class RemoveFbFromIndex extends BaseCommand
{
    public static class Params
    {
        /**
         * All four ints default to 0 when never set, so an unset value looks like an explicit 0.
         */
        private int configurator_address, index, device_address, fbid;
        /**
         * Null until setFbPart; its content is stored without checks.
         */
        private String fb_part;
        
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

        public String getFbPart()
        {
            return fb_part;
        }

        public void setFbPart(String fb_part)
        {
            this.fb_part = fb_part;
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
     * Both stay null until their setters run; the getters return the stored objects themselves.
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
