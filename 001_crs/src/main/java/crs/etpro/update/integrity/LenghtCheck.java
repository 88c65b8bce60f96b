package crs.etpro.update.integrity;

import crs.etpro.update.resources.Resource;

/**
 * Accepts a resource whose length is exactly the announced size in bytes.
 */
public class LenghtCheck implements IntegrityCheck {

    private final int size;

    public LenghtCheck(int size) {
        this.size = size;
    }

    @Override
    public boolean check(Resource resource) {
        // Counts the bytes received so far, so it is meant for a completed resource.
        return resource.availableBytes() == size;
    }
}
