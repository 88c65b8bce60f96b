/*
 * Represents one create-device command. The nested Params carries the manufacturer, device type,
 * version and target device address as ints, the nested Settings carries the memorize flag, and
 * this BaseCommand subclass links one of each. All three classes override toString, so a whole
 * command prints as CreateDevice{params=Params{...}, settings=Settings{...}}. Nothing is validated
 * or derived.
 */
package crs.etpro.model.knx.beans.importcommands;

public class CreateDevice extends BaseCommand
{
    public static class Params
    {
        /**
         * All four default to 0 and are never range-checked here, so an unset field cannot be told
         * apart from an explicit 0.
         */
        private int manufacturer, device_type, version, device_address;

        public int getDeviceAddress()
        {
            return device_address;
        }

        public void setDeviceAddress(int address)
        {
            this.device_address = address;
        }

        public int getDeviceType()
        {
            return device_type;
        }

        public void setDeviceType(int device_type)
        {
            this.device_type = device_type;
        }

        public int getManufacturer()
        {
            return manufacturer;
        }

        public void setManufacturer(int manufacturer)
        {
            this.manufacturer = manufacturer;
        }

        public int getVersion()
        {
            return version;
        }

        public void setVersion(int version)
        {
            this.version = version;
        }

        @Override
        public String toString()
        {
            return "Params{" + "manufacturer=" + manufacturer + ", device_type=" + device_type + ", version=" + version + ", device_address=" + device_address + '}';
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
     * Null until their setters run; getParams and getSettings return these exact objects.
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
        // Concatenation calls the nested toString methods, or prints "null" for a holder never
        // set, so the command can be logged at any stage of being filled.
        return "CreateDevice{" + "params=" + params + ", settings=" + settings + '}';
    }
    
}
