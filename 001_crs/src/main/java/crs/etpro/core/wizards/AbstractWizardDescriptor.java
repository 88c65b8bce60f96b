package crs.etpro.core.wizards;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.CommandManager;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.SceneDescription;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.util.ImageUtilities;

/**
 *          Call openWizardAndManageExceptions to open wizard and
 *          manage exceptions
 *          Call to create the wizard and pass it to showOptionDialog
 *          if its need
 */
public abstract class AbstractWizardDescriptor extends WizardDescriptor{

    /**
     * Commands for this wizard instance; subclasses use it to run the work of the wizard.
     */
    public CommandManager commands = new CommandManager();
    /**
     * Default wizard images.
     */
    private static String iconPath = "crs/etpro/core/wizards/Icon.png";
    private static String WizardLeftImagePath = "crs/etpro/core/wizards/WizardLeft.png";
    /**
     * Title pattern passed to setTitleFormat; "{1}" shows only the second format argument.
     */
    public String messageForm = "{1}";
    /**
     * Whether the cancel button is enabled
     */
    private boolean m_cancelEnabled = true;
    
    /**
     * Index of the cancel button in the options
     */
    private int btnCancelPosition = 3;
    
    
    /**
     * Empty wizard for inherited
     */
    public AbstractWizardDescriptor(WizardDescriptor.Iterator<WizardDescriptor> iterator) {
        this(iterator, null); 
    }
    
    /**
     * Creates a new wizard to guide the user through a series of panels. The first panel
     *          is initially shown.
     * @param iterator With entire simple wizard panel
     * @param list Contain one element including object type
     */
    public AbstractWizardDescriptor(WizardDescriptor.Iterator<WizardDescriptor> iterator, List<? extends Object> list) {
        super(iterator);
        if(list != null){
            // Only the first list element is examined; an empty list throws from list.get(0).
            processInputList(list);
        }
        initWizard(iterator);
    }
    
    /**
     * Enable/disable the cancel wizard button
     * @param isCancelEnabled
     */
    public void setCancelEnabled(boolean isCancelEnabled) {
        this.m_cancelEnabled = isCancelEnabled;
    }

    /**
     * Acts upon the first object in the list, if this is a recognized type
     * GroupDescription or SceneDescription.
     * @param list with droped object
     */
    private void processInputList(List<? extends Object> list) {
        if(list.get(0) instanceof GroupDescription){
            setWizardBean((GroupDescription)list.get(0));
        } else if(list.get(0) instanceof SceneDescription){
            setWizardBean((SceneDescription)list.get(0));
        }
    }
    
    /**
     * Fill wizard with GroupDescription object
     */
    protected void setWizardBean(GroupDescription groupdesc){}

    /**
     * Fill wizard with SceneDescription object
     */
    protected void setWizardBean(SceneDescription scenedesc){}
    
    private void initWizard(WizardDescriptor.Iterator<WizardDescriptor> iterator){
        // Delete all Cancel Listener
        ChangeListener[] listeners = getCancelButton().getChangeListeners();
        for (ChangeListener changeListener : listeners) {
            getCancelButton().removeChangeListener(changeListener);
        }
        //We need to inform the iterator about the context
        if(iterator instanceof AbstractGenericIterator){
            ((AbstractGenericIterator)iterator).setWizard(this);
        }
        
        //Set wizard image
        putProperty("WizardPanel_image", getWizardImage());
        setTitleFormat(new MessageFormat(messageForm));
    }
    
    @Override
    public synchronized void updateState() {
        super.updateState();
        // Reapplies the cancel flag after the superclass has updated button states, which could
        // otherwise re-enable it.
        setCancelButtonState(m_cancelEnabled);
    }
    
    private void setCancelButtonState(final boolean cancelEnabled) {
        // Swing components must be changed on the event dispatch thread, so calls from other
        // threads are queued there.
        if (SwingUtilities.isEventDispatchThread()) {
            getCancelButton().setEnabled(cancelEnabled);
        } else {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    setCancelButtonState(cancelEnabled);
                }
            });
        }
    }
    
    /**
     * Looks up the cancel button in the options
     * @return the cancel button in options, or null
     */
    public JButton getCancelButton() {
        Object[] options = super.getOptions();
        if (options != null
                && options.length > btnCancelPosition
                && options[btnCancelPosition] instanceof JButton) {
            return (JButton) options[btnCancelPosition];
        } else {
            return null;
        }
    }
    
    /**
     * Cancel button could be in closing options
     * @return the cancel button in closing options
     */
    public JButton getCancelButtonInClosingOptions() {
        Object[] options = super.getClosingOptions();
        JButton btnCancel = getCancelButton();

        for (int i = 0; i < options.length; i++) {
            // Options are compared with equals against the button, so a null cancel button matches
            // nothing and null is returned.
            if (options[i].equals(btnCancel)) {
                return (JButton) options[i];
            }
        }        
        return null;
    }
    
    /**
     *  Returns the wizard icon
     */
    public Image getIcon() {
       return ImageUtilities.loadImage(iconPath);
    }
    
    /**
     *  Returns the wizard Image.
     */
    public static Image getWizardImage() {
        Image image = ImageUtilities.loadImage(WizardLeftImagePath);
        // The left image is scaled to 200 by 400 pixels; loadImage returning null would throw
        // here.
        return image.getScaledInstance(200,400,1);
    }
    
    /**
     * Call openWizard to shows dialog and set visible, manage
     * the operation = {@link finishOperation}; on finish or {@link cancelOperation} on cancel.
     * In case of an {@link ICommand.CommandException} during operation, this
     * will be notified.
     * @param modal Whether it should be modal - blocks access to all other windows (dialog).
     * @param size a size of wizard
     */
    public void openWizardAndManageExceptions(boolean modal, Dimension size) {
        try {
            openWizard(modal, size);
        } catch (ICommand.CommandException ex) {
            // The cause, if any, is reported instead of the wrapping command exception.
            ErrorManager.getDefault().
                    notify((ex.getCause() != null) ? ex.getCause() : ex);
        }
    }
    
    /**
     * Open the wizard
     * @param modal Whether it should be modal - blocks access to all other windows (dialog).
     * @throws CommandException
     */
    public void openWizard(boolean modal) throws ICommand.CommandException {
        openWizard(modal, null);
    }

    /**
     * Called when the wizard window is closed while no option was chosen
     */
    public void setWaitingForOperationFinished() {
    }
    
    /**
     * shows Dialog and sets visible, manage the operation finishOperation on finish or cancelOperation
     * on cancel
     * @param modal Whether it should be modal - blocks access to all other windows (dialog).
     * @param size a size of wizard
     * @throws CommandException thrown when exception occurs
     */
    public void openWizard(boolean modal, Dimension size) throws ICommand.CommandException {
        // Initial data is set up and old diagnosis and clone data cleared before the dialog is
        // created.
        setupInitialData();
        CoreUtils.getBusinessLogic().removeDiagnosisResult();
        CoreUtils.getBusinessLogic().removeCloneData();
        Dialog dialog = DialogDisplayer.getDefault().createDialog(this);

        dialog.setIconImage(getIcon());
        if (size != null){
            dialog.setPreferredSize(size);
            dialog.setSize(size);
        }
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the window with no option chosen notifies the subclass before the value
                // is turned into a cancel.
                if(getValue() == WizardDescriptor.CLOSED_OPTION){
                    setWaitingForOperationFinished();
                }
                // this handles X for WizardPages, NOT for ClosingOptions
                if (getValue() != WizardDescriptor.FINISH_OPTION) {
                    // Any close other than Finish counts as cancel, so cancelOperation runs below.
                    setValue(WizardDescriptor.CANCEL_OPTION);                    
                }
            }
        });
        
        // For a modal dialog this blocks until it closes, so the value checked below is the final
        // outcome.
        dialog.setVisible(true);
        dialog.toFront();
        dialog.setLocationRelativeTo(null);

        // Only FINISH_OPTION leads to finishOperation; every other value, including a closed
        // window, cancels.
        boolean cancelled = getValue() != WizardDescriptor.FINISH_OPTION;
        if (!cancelled) {
            finishOperation();
        } else {
            cancelOperation();
        }
        CoreUtils.stopAsyncOpAndLogException();        
    }
    
    /**
     * set all closing options at once
     * @param closingOption JButtons, ActionEvent
     */
    public void setListClosingOptions(Object... closingOption){
        super.setClosingOptions(closingOption);
    }
    

    /**
     * get list of closing String actions to identify what button was 
     * clicked
     * @return list of String actions to identify what button was clicked
     */
    public List getListClosingOptions(){
        List result = new ArrayList();        
        Object[] option = getClosingOptions();
        for(int i = 0; i< option.length; i++){
            // Buttons and action events contribute their action command; other option types are
            // skipped.
            if(option[i] instanceof JButton)
                result.add(((JButton)option[i]).getActionCommand());
            if(option[i] instanceof ActionEvent)
                result.add(((ActionEvent)option[i]).getActionCommand());
        }        
        return result;
    }

    /**
     * Set up data for wizard
     */
    public abstract void setupInitialData() ;
    
    /**
     * Called when the wizard was finished,
     * scheduled in {@link openWizard(boolean, Dimension)}
     * @throws CommandException if the operation fails
     */
    public abstract void finishOperation() throws ICommand.CommandException ;
    
    /**
     * Called when the wizard was cancelled,
     * scheduled in {@link openWizard(boolean, Dimension)}
     */
    public abstract void cancelOperation() ;
    
    
    /**
     * Initialise stuff after construction
     */
    protected void initialize() {
        updateState();
        
        // register a closing listener on the window holding the wizard
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Deferred so the message component is already placed in its window when the
                // ancestor is looked up.
                Component c = (Component) getMessage();
                Window w = SwingUtilities.getWindowAncestor(c);
                if (w != null) {
                    w.addWindowListener(new WindowAdapter() {

                        @Override
                        public void windowClosing(WindowEvent e) {
                        // Do nothing
                        }
                    });
                }
                
            }
        });
    }
    
}
