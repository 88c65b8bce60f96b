/*
 * Callbacks for one import run: start, plain completion, abort with fatal errors, or completion
 * with warnings.
 */
package crs.etpro.cad;

import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.warning.WarningBean;

public interface ImportListener {
    void started();

    void completed();

    void abortedWithErrors(Iterable<FatalErrorBean> errors);

    void completedWithWarnings(Iterable<WarningBean> bulkErrors);
}
