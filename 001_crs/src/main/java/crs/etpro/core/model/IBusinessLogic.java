/*
 * Declares the operations that open, update and close the current plant and publish diagnosis,
 * clone, related-configurator and online-token state. Because it extends Lookup.Provider, callers
 * read that state from getLookup; BusinessLogicImpl stores each item as a single instance that is
 * swapped on update.
 */
package crs.etpro.core.model;

import crs.etpro.core.statusbar.OnLineToken;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.util.Map;

import org.openide.util.Lookup;

public interface IBusinessLogic extends Lookup.Provider {

    public void closeCurrentPlant();

    public void updateCurrentPlant(Impianto plant);

    public void openPlant(Impianto plant);

    public void updateDiagnosisResult(Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> map);

    public DiagnosisResult removeDiagnosisResult();

    public void removeCloneData();

    public void updateRelatedConfigurator(Map<Pair<Integer, Integer>, Integer> map);

    public void updateCloneData(CloneBean previousCloneData);

    public void setBusCommunicationMode(boolean online, OnLineToken onLineToken);
}
