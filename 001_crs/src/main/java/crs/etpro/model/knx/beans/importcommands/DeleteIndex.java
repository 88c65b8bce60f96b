package crs.etpro.model.knx.beans.importcommands;

/**
 * Import command that deletes an index on the configurator at an address.
 */
public class DeleteIndex extends IndexCommand
{
}
