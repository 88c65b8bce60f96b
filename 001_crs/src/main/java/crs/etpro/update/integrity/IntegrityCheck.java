package crs.etpro.update.integrity;

import crs.etpro.update.resources.Resource;

/**
 * Tells whether a downloaded resource is the one that was announced.
 */
public interface IntegrityCheck {

    /**
     * True accepts the resource; false refuses it.
     */
    boolean check(Resource resource);
}
