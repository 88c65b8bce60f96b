package crs.etpro.model.knx.beans.importcommands;

/**
 * Import command with no arguments of its own. Only Settings carries data.
 */
public class ApplyCommands extends BaseCommand
{
    /**
     * This class is kept empty so that the command has the same Params and Settings shape as the
     * other commands.
     */
    public static class Params
    {
        // There are no specific apply_commands params.
    }
    
    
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
