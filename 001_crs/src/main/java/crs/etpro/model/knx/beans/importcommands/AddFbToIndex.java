/*
 * Holds the parameters and settings of one add-function-block-to-index command as a plain mutable
 * bean that extends BaseCommand. The nested Params carries the device address, fbid, index and
 * configurator address as ints plus an fb_part string. The nested Settings carries only the
 * memorize flag, and the outer object keeps one reference to each through its setters. Nothing is
 * validated or computed, so each int starts at 0, the boolean at false and each reference at null
 * until a setter is called.
 */
package crs.etpro.model.knx.beans.importcommands;

public class AddFbToIndex extends BaseCommand
{
    /**
     * Static nested, so it can be built without an AddFbToIndex instance and attached later with
     * setParams.
     */
    public static class Params
    {
        private int device_address, fbid, index, configurator_address;
        /**
         * Null until setFbPart is called; its content is stored as given with no check.
         */
        private String fb_part;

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
        
        /**
         * @return Address of the device where function block should be added.
         */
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

        public String getFbPart()
        {
            return fb_part;
        }

        public void setFbPart(String fb_part)
        {
            this.fb_part = fb_part;
        }

        @Override
        public String toString()
        {
            // String concatenation prints a null fb_part as the text "null" instead of throwing,
            // so this works on a partly filled object.
            return "Params{" + "device_address=" + device_address + ", fbid=" + fbid + ", index=" + index + ", configurator_address=" + configurator_address + ", fb_part=" + fb_part + '}';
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

        @Override
        public String toString()
        {
            return "Settings{" + "memorize=" + memorize + '}';
        }
        
    }
    
    /**
     * Both stay null until their setters run, so a call such as getParams().getIndex() needs
     * setParams to have been called first.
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

    @Override
    public String toString()
    {
        return "AddFbToIndex{" + "params=" + params + ", settings=" + settings + '}';
    }

    
}
