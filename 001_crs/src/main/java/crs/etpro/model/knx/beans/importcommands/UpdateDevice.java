/*
 * Carries one update-device command. The nested Params pairs a device address with a DeviceBean,
 * the nested Settings holds the memorize flag, and this BaseCommand subclass holds one of each.
 * All three classes override toString for logging, and nothing is validated.
 */
package crs.etpro.model.knx.beans.importcommands;

import crs.etpro.model.knx.beans.DeviceBean;

public class UpdateDevice extends BaseCommand
{
    public static class Params
    {
        /**
         * Nothing here checks that this address matches anything inside device_bean.
         */
        private int device_address;
        /**
         * The bean reference is stored and returned as given, not copied, so later changes to that
         * DeviceBean show through this command.
         */
        private DeviceBean device_bean;

        public int getDeviceAddress()
        {
            return device_address;
        }

        public void setDeviceAddress(int device_address)
        {
            this.device_address = device_address;
        }

        public DeviceBean getDeviceBean()
        {
            return device_bean;
        }

        public void setDeviceBean(DeviceBean device_bean)
        {
            this.device_bean = device_bean;
        }

        @Override
        public String toString()
        {
            // DeviceBean's own toString decides how the bean appears, and a null bean prints as
            // "null".
            return "Params{" + "device_address=" + device_address + ", device_bean=" + device_bean + '}';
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
        // The nested toString methods run here, and "null" is printed for a holder that was never
        // set.
        return "UpdateDevice{" + "params=" + params + ", settings=" + settings + '}';
    }
    
}
