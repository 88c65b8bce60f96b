/*
 * Declares no members, so it carries only what BaseCommand provides.
 */
package crs.etpro.model.knx.beans.importcommands;

public class PostProcessCommand extends BaseCommand
{
    
}
