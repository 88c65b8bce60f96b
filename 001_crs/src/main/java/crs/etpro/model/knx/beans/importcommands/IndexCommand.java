package crs.etpro.model.knx.beans.importcommands;

/**
 * Import command on an index of the configurator at an address. Params and Settings stay null until
 * they are set.
 */
public abstract class IndexCommand extends BaseCommand
{
    /**
     * Parameters of the command: the configurator address and the index on it.
     */
    public static class Params
    {
        /**
         * The int fields are 0 until they are set.
         */
        private int configurator_address, index;

        /**
         * The field configurator_address is exposed as ConfiguratorAddress.
         */
        public int getConfiguratorAddress()
        {
            return configurator_address;
        }

        public void setConfiguratorAddress(int configurator_address)
        {
            this.configurator_address = configurator_address;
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
    
    /**
     * Options of the command.
     */
    public static class Settings
    {
        /**
         * This is false unless setMemorize(true) is called.
         */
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
     * Both may still be null when they were never set, so check them before use.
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
