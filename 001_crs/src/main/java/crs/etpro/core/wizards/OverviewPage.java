package crs.etpro.core.wizards;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

/**
 * Page for wizards to overview stuff, the wizard has to finish or cancel
 */
public class OverviewPage implements WizardDescriptor.Panel {
    
    // The visual component that displays this panel. 
    // If you need to access the component from this class, just use getComponent().
    private OverviewPanel component;
    
    // Keep track of listeners:
    private Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);
    
    private String title = null;
    private String description = null;
    private String name = null;
    public String idHelp = "";
    
    
  /**
   * Creates a page for the wizard
   * @param name the name of the page
   * @param title the title of the page
   * @param description the description of the dialog
   */
  public OverviewPage(String name, String title,String description){
      this.title = title;
      this.description = description;
      this.name = name;
  }
  
  /**
   * Creates a page for the wizard
   * @param name the name of the page
   * @param title the title of the page
   * @param description the description of the dialog
   * @param idHelp an id for help
   */
  public OverviewPage(String name, String title,String description,String idHelp){
      this(name,title,description);
      this.idHelp = idHelp;
  }

  /**
   * The OverviewPanel that displays this panel.
   * @return an OverviewPanel
   */
  @Override
  public Component getComponent() {
        // The component is created lazily once; name, title and description are copied only at
        // that time.
        if (component == null) {
            component = new OverviewPanel();
            component.setName(name);    
            component.setTitle(title);    
            component.setDescription(description);    
        }
        return component;
  }

  /**
   * Override this method to provide help.
   * @return the help context for this panel
   */
  @Override
  public HelpCtx getHelp() {
      // An empty id falls back to the default help; a null id would throw here.
      if(idHelp.isEmpty()){
        return HelpCtx.DEFAULT_HELP;
      } else{
        return new HelpCtx(idHelp);
      }
  }

  /**
   * The page is always valid
   */
  @Override
  public boolean isValid() {
     // Always valid, so the wizard never blocks leaving this page.
     return true;
  }

  @Override
  public final void addChangeListener(ChangeListener l) {
    listeners.add(l);
  }

  @Override
  public final void removeChangeListener(ChangeListener l) {
    listeners.remove(l);
  }

  protected final void fireChangeEvent() {
    // The listener set is copied so listeners may unregister while being notified.
    Iterator<ChangeListener> it = new HashSet<ChangeListener>(listeners).iterator();
    ChangeEvent ev = new ChangeEvent(this);
    while (it.hasNext()) {
        it.next().stateChanged(ev);
    }
  }
  
  /**
   * Nothing to read
   * @param settings the wizard settings
   */
  @Override
  public void readSettings(Object settings) {
  }
  @Override
  /**
   * Nothing to store
   * @param settings the wizard settings
   */
  public void storeSettings(Object settings) {
  }
  
  /**
   * Goes through getComponent, so calling it creates the panel if it does not yet exist.
   */
  public void setDescription(String description){
      ((OverviewPanel)getComponent()).setDescription(description);
  }
}
