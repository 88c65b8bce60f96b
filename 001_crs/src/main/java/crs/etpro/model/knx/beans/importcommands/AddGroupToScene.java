/*
 * Carries one add-group-to-scene command as a BaseCommand subclass with two nested holders. Params
 * holds the group index, scene index and configurator address, and Settings holds the memorize
 * flag. The outer getters and setters only store and return those holders, and no value is checked
 * or derived.
 */
package crs.etpro.model.knx.beans.importcommands;

public class AddGroupToScene extends BaseCommand
{
    public static class Params
    {
        /**
         * Both indexes default to 0 when never set, so an unset index cannot be told apart from an
         * explicit index 0.
         */
        private int group_index, scene_index;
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
        
        public int getGroupIndex()
        {
            return group_index;
        }

        public void setGroupIndex(int group_index)
        {
            this.group_index = group_index;
        }

        public int getSceneIndex()
        {
            return scene_index;
        }

        public void setSceneIndex(int scene_index)
        {
            this.scene_index = scene_index;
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
     * Null until set; the getters return the stored object itself, not a copy, so changes made
     * through it are seen by every holder of this command.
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
