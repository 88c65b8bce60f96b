package crs.etpro.update.integrity;

import crs.etpro.update.resources.Resource;

/**
 * Accepts every resource, for files announced without a checksum or size.
 */
public class NoCheck implements IntegrityCheck {

    @Override
    public boolean check(Resource resource) {
        // Never refuses a resource, whatever its content.
        return true;
    }
}
