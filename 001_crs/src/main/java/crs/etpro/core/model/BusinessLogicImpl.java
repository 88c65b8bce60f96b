/*
 * Keeps the application's current state as objects in a NetBeans lookup: the open plant, its
 * diagnosis result, clone data, the related-configurator map and the online token. Each one is
 * replaced by removing the old instance and adding the new one. openPlant first closes any open
 * plant and asks the KNX plant library to load the new one. It reports the warnings from that
 * load, then publishes the plant and stores its id under the last_opened preference.
 * closeCurrentPlant reverses this and closes the database plant, and library errors go to the
 * error manager instead of propagating.
 */
package crs.etpro.core.model;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.core.ReletedConfigurator;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.error.InfoBeanManager;
import crs.etpro.core.statusbar.OnLineToken;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxPlantKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.PlantFileManager;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

public class BusinessLogicImpl implements IBusinessLogic {

    protected Lookup m_lkp;
    /**
     * Backs m_lkp, so every add or remove here is what getLookup callers and their listeners see.
     */
    protected InstanceContent m_ic = new InstanceContent();
    protected static final Logger s_logger = Logger.getLogger(BusinessLogicImpl.class.getName());

    public BusinessLogicImpl() {
        m_lkp = new AbstractLookup(m_ic);
    }

    @Override
    public void updateCurrentPlant(Impianto plant) {
        // The lookup holds one Impianto at a time: the old one is removed before the new one is
        // added, and then the library refreshes the loaded plant for the new id.
        Impianto oldPlant = m_lkp.lookup(Impianto.class);
        if (oldPlant != null) {
            m_ic.remove(oldPlant);
        }
        m_ic.add(plant);
        updateTheModelLoadedPlant(plant);
    }

    private void updateTheModelLoadedPlant(Impianto plant) {
        IKnxPlantLibrary pl = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        try {
            pl.updateLoadedPlant(new KnxPlantKey(plant.getId()));
        } catch (ModelException ex) {
            notifyException(ex);
        }
    }

    @Override
    public void openPlant(Impianto plant) {
        // Because closing comes first, if initPlant then throws, the lookup holds no plant and
        // last_opened is not written.
        closeCurrentPlant();
        IKnxPlantLibrary pl = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        try {
            List<InfoBean> warningsAndErrors = pl.initPlant(new KnxPlantKey(plant.getId()));
            notifyInfobeans(warningsAndErrors);
            // This is reached only when initPlant succeeds, after its warnings and errors have
            // been reported.
            m_ic.add(plant);
            NbPreferences.root().putInt("last_opened", plant.getId());
        } catch (CommunicationException ce) {
            notifyException(ce);
        } catch (ModelException ex) {
            notifyException(ex);
        }
    }

    @Override
    public Lookup getLookup() {
        return m_lkp;
    }

    @Override
    public void closeCurrentPlant() {
        Impianto oldPlant = m_lkp.lookup(Impianto.class);
        // With no plant in the lookup the method returns at once, so diagnosis and clone data are
        // left untouched in that case.
        if (oldPlant == null) {
            return;
        }

        m_ic.remove(oldPlant);
        DiagnosisResult oldDiagnosis = m_lkp.lookup(DiagnosisResult.class);
        if (oldDiagnosis != null) {
            m_ic.remove(oldDiagnosis);
        }

        removeCloneData();

        // The main explorer is emptied before the library plant is cleared, so no nodes of the old
        // plant stay shown.
        GlobalExplorersManager.getMainExplorerManager().setRootContext(Node.EMPTY);
        IKnxPlantLibrary pl = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        try {
            // clearPlant runs only when the library reports a loaded plant, and it uses the id of
            // the plant just removed.
            if (pl.hasPlant()) {
                pl.clearPlant(new KnxPlantKey(oldPlant.getId()));
            }
        } catch (ModelException me) {
            notifyException(me);
        }

        NbPreferences.root().remove("last_opened");

        closeCurrentDbPlant();
    }

    @Override
    public void updateDiagnosisResult(Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> map) {
        // The published instance is reused when there is one, so the map is replaced and the
        // object is re-added as a lookup change.
        DiagnosisResult diagnosisResult = removeDiagnosisResult();
        diagnosisResult.setCurrentPlantMap(map);
        m_ic.add(diagnosisResult);
    }

    @Override
    public DiagnosisResult removeDiagnosisResult() {
        // A fresh instance is returned only when no result is in the lookup; otherwise the
        // existing one is taken out and returned with its map.
        DiagnosisResult diagnosisResult = new DiagnosisResult();
        if (m_lkp.lookup(DiagnosisResult.class) != null) {
            diagnosisResult = m_lkp.lookup(DiagnosisResult.class);
            m_ic.remove(diagnosisResult);
        }
        return diagnosisResult;
    }

    @Override
    public void updateRelatedConfigurator(Map<Pair<Integer, Integer>, Integer> map) {
        ReletedConfigurator reletedConfigurator = ReletedConfigurator.getInstance();
        // The singleton is the default; if one is already published, it is taken out, given the
        // new map and put back.
        if (m_lkp.lookup(ReletedConfigurator.class) != null) {
            reletedConfigurator = m_lkp.lookup(ReletedConfigurator.class);
            m_ic.remove(reletedConfigurator);
        }
        reletedConfigurator.setCurrentPlantMap(map);
        m_ic.add(reletedConfigurator);
    }

    @Override
    public void updateCloneData(CloneBean previousCloneData) {
        removeCloneData();
        m_ic.add(previousCloneData);
    }

    @Override
    public void removeCloneData() {
        if (m_lkp.lookup(CloneBean.class) != null) {
            CloneBean oldClone = m_lkp.lookup(CloneBean.class);
            m_ic.remove(oldClone);
        }
    }

    @Override
    public void setBusCommunicationMode(boolean online, OnLineToken onLineToken) {
        if (online) {
            // Going online removes the token and adds it again, while going offline only removes
            // it.
            removeOnLineToken(onLineToken);
            addOnLineToken(onLineToken);
        } else {
            removeOnLineToken(onLineToken);
        }
    }

    /**
     * Errors, info beans and the database close all pass through these protected methods, which a
     * subclass can override.
     */
    protected void notifyException(Exception exception) {
        ErrorManager.getDefault().notify(exception);

    }

    protected void notifyInfobeans(List<InfoBean> warningsAndErrors) {
        new InfoBeanManager().notify(warningsAndErrors);
    }

    protected void closeCurrentDbPlant() {
        PlantFileManager.getInstance().closePlant();
    }

    private void removeOnLineToken(OnLineToken onLineToken) {
        if (m_lkp.lookup(OnLineToken.class) != null) {
            m_ic.remove(onLineToken);
        }

    }

    private void addOnLineToken(OnLineToken onLineToken) {
        m_ic.add(onLineToken);
    }
}
