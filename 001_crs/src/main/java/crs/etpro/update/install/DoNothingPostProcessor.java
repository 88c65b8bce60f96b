/*
 * No-op post-processing, chosen for every change type except iqUpdate.
 */
package crs.etpro.update.install;

import crs.etpro.update.Change;

public class DoNothingPostProcessor implements PostProcessor {

    @Override
    public void postProcess(Change change) {
        //do nothing here
    }
}
