/*
 * Holds one create-configurator command. The nested Params keeps the ConfiguratorType, the
 * configurator address and a base offset, the nested Settings keeps the memorize flag, and this
 * BaseCommand subclass stores one of each. Values are stored as given with no validation.
 */
package crs.etpro.model.knx.beans.importcommands;

import crs.etpro.model.knx.beans.ConfiguratorBean.ConfiguratorType;

public class CreateConfigurator extends BaseCommand
{
    
    public static class Params
    {
        /**
         * Null until setType is called, so code reading getType must handle a missing type.
         */
        private ConfiguratorType type;
        private int configurator_address;
        /**
         * Defaults to 0 when unset; no range is enforced on the offset.
         */
        private int base_offset;

        public int getBase_offset()
        {
            return base_offset;
        }

        public void setBaseOffset(int base_offset)
        {
            this.base_offset = base_offset;
        }

        public int getConfiguratorAddress()
        {
            return configurator_address;
        }

        public void setConfiguratorAddress(int configurator_addres)
        {
            this.configurator_address = configurator_addres;
        }

        public ConfiguratorType getType()
        {
            return type;
        }

        public void setType(ConfiguratorType type)
        {
            this.type = type;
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
     * Both stay null until set; the getters return these same objects, not copies.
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
