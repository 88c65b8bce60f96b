package crs.etpro.etbase.sistemi;

/**
 * Internal error raised while creating the list of blocks.
 *
 */
class InternalErrorCreatingBlocksList extends DBMSCentraleException
{

}
