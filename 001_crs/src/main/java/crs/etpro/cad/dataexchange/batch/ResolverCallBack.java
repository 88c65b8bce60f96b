/*
 * Outcomes a CommandResolver reports: the full command set, fatal errors, or the command set with
 * warnings.
 */
package crs.etpro.cad.dataexchange.batch;

import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;
import crs.etpro.model.warning.WarningBean;

import java.util.List;

public interface ResolverCallBack {
    void newCommandTransaction(Iterable<BaseCommand> c);
    void abortedWithErrors(Iterable<FatalErrorBean> c);
    void terminatedWithWarnings(Iterable<BaseCommand> c, List<WarningBean> warnings);
}
