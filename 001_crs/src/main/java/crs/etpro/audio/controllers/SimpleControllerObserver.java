/*
 * Receives audio devices from an asynchronous operation and stores each one in the current plant's
 * database, passing every other notification on to a UI observer. For each new DeviceBean,
 * storeReceiver saves its configuration properties with PersistentDB under the current plant and
 * configurator key. It then looks the device up again by address to get its key. Storing infos are
 * sent to the UI one at a time. Model or SQL failures are logged and reported to the UI as a
 * failed storing with a fatal error bean. End, fatal error and warning notifications go straight
 * through to the UI observer.
 */
package crs.etpro.audio.controllers;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioIncrementalObserver;
import crs.etpro.model.knx.peculiardevices.audio.IAudioObserver;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.PersistentDB;

import java.sql.SQLException;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.openide.util.Lookup;

class SimpleControllerObserver implements IAudioIncrementalObserver{

    /**
     * Found through the NetBeans Lookup at construction; here it is used only to read back the
     * device key after storing.
     */
    IKnxPersistentPlants persistentPlants;
    IAudioObserver m_uiAudioObserver;

    Impianto m_curPlant;
    int m_configuratorKey;

    protected static final Logger LOGGER = Logger.getLogger(SimpleControllerObserver.class.getName());

    SimpleControllerObserver(int configuratorKey,IAudioObserver uiAudioObserver) {
        super();
        m_uiAudioObserver = uiAudioObserver;
        m_configuratorKey = configuratorKey;

        persistentPlants = Lookup.getDefault().lookup(IKnxPersistentPlants.class);
        // The plant is read once here, so every device this observer stores goes to the plant that
        // was current at construction.
        m_curPlant = CoreUtils.getCurrentPlant();
    }



    @Override
    public void notifyNewResult(DeviceBean newResult){
        storeReceiver(newResult);
    }






    protected KnxDeviceKey storeReceiver(DeviceBean newReceiver){
        // Stays a null key when storing fails, so callers can test isNull() instead of catching an
        // exception.
        KnxDeviceKey newReceiverKey = KnxDeviceKey.newNull();
        String opHeaderMsg = "Storing audio device \"" + newReceiver.getName() + "\" with address [" + newReceiver.getAddress() + "]";

        try {
            LOGGER.fine(opHeaderMsg);
            Map.Entry<KnxDeviceKey, List<InfoBean>> storingInfo = storeDevice(newReceiver);

            newReceiverKey = storingInfo.getKey();
            List<InfoBean> storingErrors = storingInfo.getValue();
            notifyStoringWarnings(storingErrors);

        } catch (ModelException excModel) {
            String errorMsg = opHeaderMsg + excModel;
            LOGGER.severe(errorMsg);

            FatalErrorBean fatalStoringErrorBean = new FatalErrorBean(new ModelException(errorMsg, excModel));
            // The failure is wrapped in a new ModelException that carries the header and the
            // cause, then reported to the UI. It is not rethrown to the caller of notifyNewResult.
            failedStoring(newReceiver, fatalStoringErrorBean);

        } catch (SQLException excSQL) {
            String errorMsg = opHeaderMsg + excSQL;
            LOGGER.severe(errorMsg);

            // SQL errors are also wrapped in ModelException, so the UI gets the same error type
            // for both kinds of failure.
            FatalErrorBean fatalStoringErrorBean = new FatalErrorBean(new ModelException(errorMsg, excSQL));
            failedStoring(newReceiver, fatalStoringErrorBean);
        }

        return newReceiverKey;
    }




    protected Map.Entry<KnxDeviceKey, List<InfoBean>> storeDevice(DeviceBean newReceiver) throws ModelException, SQLException{
        String deviceMsg = "device for plant [" + m_curPlant.getId() + "], " + "configurator [" + m_configuratorKey + "], " + "address [" + newReceiver.getAddress() + "]";
        LOGGER.finest("Storing " + deviceMsg);
        List<InfoBean> storingInfos = PersistentDB.storeConfigProperty(m_curPlant, m_configuratorKey, newReceiver);

        // storeConfigProperty returns only infos, so the key is read back by address. A null key
        // here is treated as a failed store.
        KnxDeviceKey deviceKey = persistentPlants.getDeviceKey(newReceiver.getAddress());
        if( deviceKey.isNull() ){
            LOGGER.severe("Failed storing " + deviceMsg);
            throw new PersistenceException("Can't find " + deviceMsg);
        }

        // Pairs the key with the infos so storeReceiver gets both from one call.
        return new AbstractMap.SimpleEntry<>(deviceKey, storingInfos);
    }



    protected void notifyStoringWarnings(List<InfoBean> storingWarnings){
        // Each info is sent to the UI separately; an empty list sends nothing.
        for (InfoBean infoBean : storingWarnings) {
            m_uiAudioObserver.notifyStoringInfos(infoBean);
        }
    }



    @Override
    public void failedStoring(DeviceBean failedToStoreDevice, InfoBean fatalStoringErrorBean){
        m_uiAudioObserver.failedStoring(failedToStoreDevice, fatalStoringErrorBean);
    }


    @Override
    public void notifyStoringInfos(InfoBean storingInfos){
        m_uiAudioObserver.notifyStoringInfos(storingInfos);
    }


    /**
     * Wraps a plain message in a WarningBean for the UI.
     */
    protected void notifyWarningToUi(String warningMsg){
        WarningBean warning = new WarningBean(warningMsg);
        m_uiAudioObserver.notifyNewWarning(warning);
    }




    @Override
    public void notifyOpEnd(){
        m_uiAudioObserver.notifyOpEnd();
    }



    @Override
    public void notifyFatalError(FatalErrorBean error){
        m_uiAudioObserver.notifyFatalError(error);
    }



    @Override
    public void notifyNewWarning(WarningBean warning){
        m_uiAudioObserver.notifyNewWarning(warning);

    }






}
