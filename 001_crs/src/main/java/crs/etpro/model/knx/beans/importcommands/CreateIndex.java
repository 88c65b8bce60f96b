package crs.etpro.model.knx.beans.importcommands;

/**
 * Import command that creates an index on the configurator at an address.
 */
public class CreateIndex extends IndexCommand
{
}
