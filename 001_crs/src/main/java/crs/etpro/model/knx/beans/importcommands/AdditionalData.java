/*
 * Bundles an additional_data command on this BaseCommand subclass. Params wraps an array of
 * AdditionalInfoKeyVal entries and Settings holds the memorize flag, both reached through plain
 * getters and setters.
 */
package crs.etpro.model.knx.beans.importcommands;

public class AdditionalData extends BaseCommand
{
    public static class Params
    {
        /**
         * The array reference is stored and returned as given, so a null array, an empty one or
         * repeated keys all pass through unchanged.
         */
        private AdditionalInfoKeyVal data[];
        
        public AdditionalInfoKeyVal[] getData()
        {
            return data;
        }

        public void setData(AdditionalInfoKeyVal[] data)
        {
            this.data = data;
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
