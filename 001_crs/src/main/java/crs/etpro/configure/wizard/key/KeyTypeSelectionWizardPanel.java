/*
 * Wizard page where the user picks a key type and hands that choice to the rest of the wizard.
 * readSettings registers the page as a listener on its visual panel and restores any type already
 * stored in the wizard. Each property change from the panel recomputes validity, and a change
 * event fires only when validity flips. storeSettings writes the chosen type and its load command
 * into the wizard, sets the matching algorithm on the controller, and caches the type.
 * NewKeyWizardIterator reads that cached type through getSelectedKeyType to pick the next page.
 */
package crs.etpro.configure.wizard.key;

import crs.etpro.configure.controller.IKeyAlgorithm;
import crs.etpro.configure.controller.ILoadKeyCommand;
import crs.etpro.configure.controller.KeyController;
import crs.etpro.configure.controller.NormalLoadKeyCommand;
import crs.etpro.configure.controller.SpecialLoadKeyCommand;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.model.KeyTypes;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.openide.WizardDescriptor;

public class KeyTypeSelectionWizardPanel extends AbstractWizardPage implements PropertyChangeListener
{
    private static final Logger LOG = Logger.getLogger("KeysConfigurator");
    /**
     * NORMAL gets its own command, while SPECIAL and VALIDATOR each get a separate
     * SpecialLoadKeyCommand instance. A type with no entry, such as PIN, has no command or
     * algorithm here.
     */
    private Map<KeyTypes, ILoadKeyCommand> m_loadCmds = new HashMap<KeyTypes, ILoadKeyCommand>();
    private Map<KeyTypes, IKeyAlgorithm> m_algCache = new HashMap<KeyTypes, IKeyAlgorithm>();
    private KeyController  m_keyController;
    private KeyTypeSelectionVisualPanel component;
    /**
     * Starts as NORMAL, so the iterator offers the normal-keys page until storeSettings has run
     * once.
     */
    private KeyTypes keyType = KeyTypes.NORMAL;
    
    KeyTypeSelectionWizardPanel(KeyController keyController)
    {
        m_loadCmds.put(KeyTypes.NORMAL,    new NormalLoadKeyCommand());
        m_loadCmds.put(KeyTypes.SPECIAL,   new SpecialLoadKeyCommand());
        m_loadCmds.put(KeyTypes.VALIDATOR, new SpecialLoadKeyCommand());
        m_algCache.put(KeyTypes.NORMAL,    new KeyController.NormalKeyAlgorithm());
        m_algCache.put(KeyTypes.SPECIAL,   new KeyController.SpecialKeyAlgorithm());
        m_algCache.put(KeyTypes.VALIDATOR, new KeyController.ValidatorKeyAlgorithm());
        m_keyController = keyController;
    }

    KeyTypeSelectionWizardPanel(KeyController keyController, String idHelp)
    {
        this(keyController);
        // idHelp is a field inherited from AbstractWizardPage.
        this.idHelp = idHelp;
    }

    /**
     * Get the component displayed in this panel.
     * @return the component
     */
    public KeyTypeSelectionVisualPanel getComponent()
    {
        if(component == null)
        {
            component = new KeyTypeSelectionVisualPanel();
            // Index 0 marks this page as the first entry in the wizard's content list.
            component.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX,
                                        0);
        }
        return component;
    }

    public void readSettings(Object model)
    {
        // Registering here is what drives propertyChange, and so validity, from edits in the
        // visual panel.
        getComponent().addPropertyChangeListener(this);
        Object keyType = ((WizardDescriptor)model).getProperty(KeyTypeSelectionVisualPanel.PROP_KEY_TYPE);
        // If the wizard holds no stored type yet, the panel keeps its current selection.
        if(keyType == null)
        {
            return;
        }
        getComponent().setKeyType((KeyTypes) keyType);
    }

    public void storeSettings(Object model)
    {
        WizardDescriptor descr = (WizardDescriptor) model;
        KeyTypes type = getComponent().getKeyType();
        descr.putProperty(KeyTypeSelectionVisualPanel.PROP_KEY_TYPE, type);
        ILoadKeyCommand cmd = m_loadCmds.get(type);
        if(cmd == null)
        {
            // Only a warning is logged; the null command is still stored on the next line.
            LOG.warning("Can't find command for " + type);
        }
        descr.putProperty(NewKeyWizardDescriptor.PROP_KEY_LOAD_CMD, cmd);
        // The algorithm is looked up by the same type, so a type with no entry passes null to the
        // controller.
        m_keyController.setKeyAlgorithm(m_algCache.get(type));
        // Cached so that getPanels in the iterator can branch on the type stored last.
        keyType = type;
    }

    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        boolean oldStatus = m_isValid;
        // Any property change from the panel triggers this, and the page is valid whenever some
        // type is selected.
        m_isValid = checkValidity();
        fireChangeEvent(oldStatus, m_isValid);
    }

    private boolean checkValidity()
    {
        return (getComponent().getKeyType() != null);
    }

    private void fireChangeEvent(boolean oldState, boolean newState)
    {
        // This suppresses redundant events. For example, valid to valid fires nothing, and valid
        // to invalid fires once.
        if(oldState == newState)
        {
            return;
        }
        super.fireChangeEvent();
    }

    public KeyTypes getSelectedKeyType()
    {
        return keyType;
    }
}
