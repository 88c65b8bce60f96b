/*
 * Turns group and step counters into a progress value scaled between a minimum and a maximum. That
 * value, every other configuration event and all listener registrations go to a wrapped
 * ConfigurationEventManager. Callers start with reset, call nextStep within a group and nextGroup
 * between groups; each of these fires progress. fireCompleted first fires the full-range value.
 */
package crs.etpro.businesslogic.configure.energycontrol.ec01455;

import crs.etpro.businesslogic.configure.energycontrol.ConfigurationEventManager;
import crs.etpro.businesslogic.configure.energycontrol.IConfigurationListener;
import crs.etpro.model.knx.beans.Address;

/**
 * Event manager that maps progress over groups of configuration steps into a
 * min/max progress range, delegating all events to a wrapped manager.
 */
public class ConfigurationGroupsEventManager extends ConfigurationEventManager {

    /**
     * Set only by reset; until then totalSteps is 0 and normalize returns minProgress.
     */
    private int numberOfGroups = 0;
    private int stepForGroup = 0;
    private int groupsCount = 0;
    private int insideGroupStepsCount = 0;
    private int minProgress = 0;
    private int maxProgress = 100;

    /**
     * Listeners added through this object are held by this delegate.
     */
    private ConfigurationEventManager listenersManager;
    
    public ConfigurationGroupsEventManager(ConfigurationEventManager listenersManager, int min, int max){
        this.listenersManager = listenersManager;
        minProgress = min;
        maxProgress = max;
    }

    public ConfigurationGroupsEventManager() {
        this(new ConfigurationEventManager(), 0, 100);
    }

    public ConfigurationGroupsEventManager(int min, int max) {
        this(new ConfigurationEventManager(), min, max);
    }
    
    @Override
    public void addListener(IConfigurationListener listener){
        listenersManager.addListener(listener);
    }

    @Override
    public void removeListener(IConfigurationListener listener){
        listenersManager.removeListener(listener);
    }
    
    @Override
    public void fireConfigured(Address devAddr) {
        listenersManager.fireConfigured(devAddr);
    }

    @Override
    public void fireCompleted() {
        // For any non-zero total this normalizes to exactly maxProgress, because the step ratio is
        // 1.
        fireProgress(normalize(totalSteps()));
        listenersManager.fireCompleted();
    }

    @Override
    public void fireCanceled() {
        listenersManager.fireCanceled();
    }
    
    @Override
    public void fireError(Exception exception) {
        listenersManager.fireError(exception);
    }

    @Override
    public void fireProgress(int progress) {
        listenersManager.fireProgress(progress);
    }
    
    public void reset(int numberOfGroups, int stepForGroup) {
        this.numberOfGroups = numberOfGroups;
        this.stepForGroup = stepForGroup;    
        this.groupsCount = 0;
        this.insideGroupStepsCount = 0;
        fireNextSteps();
    }

    /**
     * The counters are not bounded here, so callers keep them within the counts given to reset if
     * progress is to stay between min and max.
     */
    void nextGroup() {
        groupsCount++;
        insideGroupStepsCount = 0;
        fireNextSteps();
    }

    void nextStep() {
        insideGroupStepsCount++;
        fireNextSteps();
    }

    private void fireNextSteps() {
        fireProgress(normalize(actualSteps()));
    }
    
     /**
      * Example: min 10, max 50 and reset(4, 3) give 12 total steps. After two nextGroup calls and
      * one nextStep, actualSteps is 2*3+1 = 7, and the result is round(10 + 7/12*40) =
      * round(33.33) = 33.
      */
     private int normalize(int steps) {
        float fsteps = steps;
        float ftotalSteps = totalSteps();
        // float division by zero does not throw
        if (ftotalSteps == 0) {
            return minProgress;
        }
        try {
            // normalizations
            float result =  minProgress + ((fsteps / ftotalSteps) * (maxProgress - minProgress));
            return Math.round(result);
        } catch(ArithmeticException e) {
            return minProgress;
        }
    }

    private int actualSteps() {
        return groupsCount * stepForGroup + insideGroupStepsCount;
    }

    private int totalSteps() {
        return numberOfGroups * stepForGroup;
    }
    
    
    
}
