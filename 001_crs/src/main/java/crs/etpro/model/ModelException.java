/*
 * Base checked exception of the model that collects details about the failing item (device name,
 * addresses, indexes, channels) in an ILocalableItems store and turns them into a localized
 * message. Callers record data through the memorize methods; toLocalizedString then fetches a
 * message template keyed by the concrete class, converts the stored data into substitution rules
 * and lets MessageDecorator fill the template, using a bundled placeholder text for undefined
 * data.
 */
package crs.etpro.model;

import crs.etpro.model.locale.ILocalableItems;
import crs.etpro.model.locale.LocalableItems;
import crs.util.bundle.ResourceBundle;
import crs.util.exceptions.MessageDecorator;
import crs.util.locale.Localable;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An exception thrown by the model.
 */
public class ModelException extends Exception implements Localable {

    public static final String MODEL_EXC_MSG_PREFIX = "MEXC_";
    private static final String UNDEFINE_DATA_VALUE_KEY = "EXCEPTION_UNDEFINE_DATA";
    /**
     * Set to a fresh LocalableItems by every constructor, so memorize calls and toLocalizedString
     * can use it without a null check.
     */
    protected ILocalableItems dataCollector;

    public ModelException() {
        dataCollector = new LocalableItems();
    }

    public ModelException(String msg) {
        super(msg);
        dataCollector = new LocalableItems();
    }

    public ModelException(Throwable ex) {
        super(ex);
        dataCollector = new LocalableItems();
    }

    public ModelException(String msg, Throwable ex) {
        super(msg, ex);
        dataCollector = new LocalableItems();
    }

    public void memorizeDeviceName(String devName) {
        dataCollector.memorizeDeviceName(devName);
    }

    protected void memorizeFb(Integer address, Integer index) {
        dataCollector.memorizeFb(address, index);
    }

    protected void memorizeFbId(Integer index) {
        dataCollector.memorizeFbId(index);
    }

    protected void memorizeAddress(Integer address) {
        dataCollector.memorizeAddress(address);
    }

    protected void memorizeConfiguratorAddress(Integer confAddress) {
        dataCollector.memorizeConfiguratorAddress(confAddress);
    }

    /**
     * Forwards to the same unparted-index call as memorizeUnpartedIndex, only with protected
     * access.
     */
    protected void memorizeIndex(Integer index, Integer address) {
        dataCollector.memorizeUnpartedIndex(index, address);
    }

    public void memorizeUnpartedIndex(Integer index, Integer address) {
        dataCollector.memorizeUnpartedIndex(index, address);
    }

    protected void memorizePartedIndex(Integer index) {
        dataCollector.memorizePartedIndex(index);
    }

    public void memorizeChannel(String channel) {
        dataCollector.memorizeChannel(channel);
    }

    public void memorizeCompatibleChannelList(List<String> channels) {
        dataCollector.memorizeCompatibleChannelList(channels);
    }

    @Override
    public String toLocalizedString(ResourceBundle bundle) {
        // If any step throws, including lookup of the placeholder text, the error is logged at
        // SEVERE and the fixed text Generic Error is returned instead.
        try {
            String undefinedValue = getUndefineDataBundeledString(bundle);
            String message = getExceptionBundleMessage(bundle);
            Map<String,Localable> conversionRules = dataCollector.convertionMap();
            MessageDecorator decorator = new MessageDecorator(conversionRules, undefinedValue);
            return decorator.decorate(message, bundle);
        } catch (Exception ex) {
            Logger.getLogger(ModelException.class.getName()).log(Level.SEVERE, null, ex);
        }
        return "Generic Error";
    }

    /**
     * The key is the prefix plus the concrete class name, e.g. DeviceNotFoundException reads
     * MEXC_crs.etpro.model.DeviceNotFoundException; a failed lookup is logged and the class name
     * itself becomes the message.
     */
    String getExceptionBundleMessage(ResourceBundle bundle) {
        try {
            return bundle.getString(MODEL_EXC_MSG_PREFIX + getClass().getName());
        } catch (Exception e) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, e.getMessage());
            return getClass().getName();
        }
    }

    String getUndefineDataBundeledString(ResourceBundle bundle) {
        return bundle.getString(UNDEFINE_DATA_VALUE_KEY);
    }


}
