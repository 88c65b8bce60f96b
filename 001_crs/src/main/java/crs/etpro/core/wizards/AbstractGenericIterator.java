package crs.etpro.core.wizards;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;

/**
 * The abstract class of the iterator that manages a wizard interface
 */

public abstract class AbstractGenericIterator implements WizardDescriptor.InstantiatingIterator {

    /**
     * The designated initial index of the first panel in the sequence.
     */
    protected int index;

    /**
     * The currently used wizard.
     */
    protected WizardDescriptor wizard;

    /**
     * The cache of panels.
     * Use to avoid re-computation.
     */
    protected WizardDescriptor.Panel[] panels = null;

    /**
     * The amount of panels.
     */
    protected int length;

    /**
     * Change listeners.
     */
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);

    /**
     * Reference to the current instance of the wizzard. Used for configuring.
     */
    public void setWizard(WizardDescriptor wizard){
        this.wizard = wizard;
    }
    
    /**
     * An Iterator either needed to createPanels wizards or upon need of
     * having a childItems in the order of the iterator. F.e. call this methods
     * to configure the wizard-panels-substeps.
     * @param opened panel
     * @return
     *          All panels
     */
    protected WizardDescriptor.Panel[] getPanelCache(int index){
        // Panels are built and configured once per cache fill; the length computed here is what
        // getPanelsLength reports until the cache is cleared.
        if(panels == null){
            panels = getPanels(index);
            // Configure the panels.
            length = configurePanels(panels);
        }
        
        return panels;
    }
    
    /**
     * Clear cache
     */
    private void clearPanelCache(){
        panels = null;
    }

    /**
     * Custom subclasssed iterators have to provide the panels in any order they like.
     * @param opened panel
     * @return All panels.
     */
    public abstract WizardDescriptor.Panel[] getPanels(int index);    
    
    /**
     * Gets the amount of panels.
     * @return Panels length in a number
     */
    public int getPanelsLength(){
        return length;
    }
    
    /**
     * Initialize or write previously entered (and stored) settings to the wizard.
     * Called upon opening of the wizard later. Settings are retrieved in readSettings.
     * Set component and wizard properties. The index parameter should be asked on
     * WizardDescriptor.PROP_CONTENT_SELECTED_INDEX.
     * Initialize each panel if necessary.
     * Prefer to keep panel state in the panel's component and panel's own data, so dont use this method to
     * set settings stored in readSettings method frequently to the panel instances.
     * @param wizard
     *          The wizard that needs the state to be set
     */
    public void initialize(WizardDescriptor wizard) {
        this.wizard = wizard;
    }

    /**
     * @return The current (hence active) panel in the wizard (depending on the index).
     * It will be asked for, typically, immediately after initialize, and then immediately after any move.
     */
    public WizardDescriptor.Panel current() {
        // The cached array is indexed by the current index, so index must stay within the panels
        // returned by getPanels.
        return getPanelCache(index)[index];
    }
    
    /**
     * Sets current panel index.
     * @param page index
     */
    public void setCurrentPanel(int panelIndex){
        index = panelIndex;
    }

    /**
     * Return the name of each page dynamically. 
     * The name applied to the page is used, f.e., for labeling it in a list of the steps or tabs. 
     * @return panel name
     * @see Component.getName
     */
    public String name() {
        return current().getComponent().getName();
    }

    /**
     * Detect if the iterator has next panel to show not based on its index - panels can be dynamically 
     * added or removed.
     * @return true if there is next panel - respecting the page showable status
     */
    public boolean hasNext() {
        int nextIndex = nextIndex();
        // A current panel that is not a FinishablePanel reports a next step even when no further
        // index exists, so Finish stays off until the last page.
        return nextIndex != -1 || !(current() instanceof WizardDescriptor.FinishablePanel);
    }
    
    /**
     * Detect if the iterator has previous panel to show not based on its index - panels can be dynamically 
     * added or removed.
     * @return true if there is previous panel - respecting the page showable status
     */
    public boolean hasPrevious() {
        int previusIndex = previousIndex();
        return previusIndex != -1;
    }
    
    /**
     * Proceeds to next panel in the wizard.
     * The panel is already set properly and isValid was called.
     * @see #hasNext
     * @see #nextPanel
     * @see #previousPanel
     * @throws NoSuchElementException thrown when end reached
     */
    public void nextPanel() {
        // Clearing first lets getPanels rebuild the list for the new position, since subclasses
        // may return a different set per index.
        clearPanelCache();
        int i = nextIndex();
        if(i == -1)
            throw new NoSuchElementException( "No more available & showable element in this iterator. " +
                    "If before element was the last Page, implement the \"WizardDescriptor.FinishablePanel\" interface.");
        
        index = i;  
        // The cache is dropped again so the next call to current rebuilds the panels for the new
        // index.
        panels = null;
    }
  
    /**
     * Proceeds to previous panel in the wizard.
     * The panel is already set properly.
     * @see #hasPrevious
     * @see #nextPanel
     * @see #previousPanel
     * @throws NoSuchElementException thrown when beginning reached
     */
    public void previousPanel() {
        int i = previousIndex();
        if(i == -1)
            throw new NoSuchElementException( "No more available & showable element in this iterator.");
    
        index = i;        
    }
    
    /**
     * Gets the next available page stop.
     * Method is used to know on which page the wizard will go.
     * @return the index of next page stop
     */
    private int nextIndex(){
        int nextIndex = index + 1;
        
        // The array fetched here is searched from the next index on; pages implementing
        // IWizardPageState that are not showable are skipped.
        WizardDescriptor.Panel[] list = getPanelCache(nextIndex);
        for (int i = nextIndex; i < list.length; i++) {
            WizardDescriptor.Panel panel = list[i];
            if (!(panel instanceof IWizardPageState)) {
                return i;
            } else {
                if (((IWizardPageState) panel).isPageShowable(wizard)) {
                    
                    return i;
                }
            }
        }
        
        // When every later page is hidden, the plain next index is still returned while it is
        // below the configured step count, which can include the extra "..." step.
        if (nextIndex < getPanelsLength()){
            return nextIndex;
        }
        else return -1;
    }
    
    /**
     * Gets the previous available page stop.
     * Method is used to know on which page the wizard will go.
     * @return the index of previous page stop
     */
    protected int previousIndex(){
       // On the first page this is -1, so the loop below does not run and -1 is returned.
       int previusIndex = index - 1;
       
        WizardDescriptor.Panel[] list = getPanelCache(previusIndex);
        
        for (int i = previusIndex; i >= 0; i--) {
            WizardDescriptor.Panel panel = list[i];
            if (!(panel instanceof IWizardPageState)) {
                return i;
            } else {
                if (((IWizardPageState) panel).isPageShowable(wizard)) {   
                    return i;
                }
            }
        }
        
        return -1;
    }
    
    /**
     * Configure all panels
     * @param panels to configure
     * @return the number of steps
     */
    protected int configurePanels(WizardDescriptor.Panel[] panels){               
        List<String> stepList = new ArrayList<String>();

        for (WizardDescriptor.Panel p:panels){
            stepList.add((p.getComponent().getName()));
        }
        
        // True when the last panel is not finishable; a trailing "..." step then shows the list
        // continues, so three panels give four steps.
        boolean isNotFinishable = !(panels[panels.length-1] instanceof WizardDescriptor.FinishablePanel);
        if(isNotFinishable){
            stepList.add("...");
        }
        
        String[] steps = stepList.toArray(new String[0]);
        
        for (int i = 0; i < panels.length; i++) {           
            JComponent jc = (JComponent)panels[i].getComponent();
            // Each panel gets the same step list but its own selected index, which highlights its
            // entry in the step list.
            configurePanel(jc,i,steps);
        }
        
        return steps.length;
    }

    /**
     * Configure the provided JComponent
     * @param jc represents the panel to configure, must be not null
     * @param index provides the selected index, or null if no selected index
     * @param steps provides the steps
     */
    public static void configurePanel(JComponent jc, Integer index, String[] steps) {
        // A null index leaves any selected index already set on the component unchanged.
        if(index!=null){
            jc.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX, index);
        }
        // Null or empty steps leave the existing content data in place.
        if ((steps!=null) && (steps.length>0)){
            jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DATA, steps);
        }
       
        jc.putClientProperty(WizardDescriptor.PROP_AUTO_WIZARD_STYLE,true);
        jc.putClientProperty(WizardDescriptor.PROP_CONTENT_DISPLAYED,true);
        jc.putClientProperty(WizardDescriptor.PROP_CONTENT_NUMBERED,true);
        jc.putClientProperty(WizardDescriptor.PROP_HELP_DISPLAYED, false);
    }
    
    /**
     * A Iterator specific implementation of a ChangeEventLoop:
     * Set the listener to notify for any immediate change in content of the wizard.
     * @param l .
     */
    public final void addChangeListener (ChangeListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    /**
     * A Iterator specific implementation of a ChangeEventLoop:
     * Remove the listener to notify for any immediate change in content of the wizard.
     * @param l .
     */
    public final void removeChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }
    
    /** 
     * A Iterator specific implementation of a ChangeEventLoop
     * Fire a notification event to all ChangeListeners.
     */
    protected final void fireChangeEvent() {
        Iterator<ChangeListener> it;

        synchronized (listeners) {
            // The listener set is copied under the lock so callbacks run without holding it and
            // may add or remove listeners.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);

        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }
    
}
