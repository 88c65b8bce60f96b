/*
 * Modal dialog that shows a CheckablePanel of arguments with on/off flags and applies the user's
 * changes as one batch. At construction, the subclass's initStatus builds the current statuses,
 * and a copy of each status object becomes the baseline. The panel edits the current list in place
 * and fires CONTENT_EDITED, which enables Apply. Apply sends every status that differs from the
 * baseline to the command as an ADD or REMOVE operation, then makes the current state the new
 * baseline.
 */
package crs.etpro.configure.dialogs;

import crs.etpro.model.PersistenceException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;

import org.openide.DialogDescriptor;
import org.openide.ErrorManager;
import org.openide.util.NbBundle;

/**
 * This class is a simple modal dialog to configure partializations.
 */
public abstract class CheckableDescriptor<T, K, R> extends DialogDescriptor implements ActionListener, PropertyChangeListener
{
    /**
     * A single button instance is shared by every descriptor of every subclass, so its enabled
     * state carries over between dialogs.
     */
    protected final static JButton BTN_APPLY;

    static {
        String lblApply = NbBundle.getBundle( "crs/etpro/configure/Bundle" ).
            getString( "DLG_Title_GroupDescriptions_Apply" );
        BTN_APPLY = new JButton( lblApply );
        BTN_APPLY.setEnabled( false );
    }

    public static enum OperationType
    {
        ADD,
        REMOVE
    }

    /**
     * actionPerformed calls isEmpty on the result of executeBulk, so the command must return a
     * list of failures, empty on success, and never null.
     */
    public interface ICommand<T, R>
    {
        public void setSelectedKey( R key );

        public List<PersistenceException> executeBulk( List<ChangeOperation<T>> bulk );
    }

    /**
     * Pairs an argument with whether it was switched on (ADD) or off (REMOVE); only this package
     * can create one.
     */
    public static class ChangeOperation<T>
    {
        private OperationType m_operationType;

        private T m_argument;

        ChangeOperation( OperationType type, T argument )
        {
            m_operationType = type;
            m_argument = argument;
        }


        public T getArgument()
        {
            return m_argument;
        }


        public OperationType getOperationType()
        {
            return m_operationType;
        }
    }

    private static String prepareTitle()
    {
        return NbBundle.getBundle( "crs/etpro/configure/Bundle" ).
            getString( "DLG_Title_PINAssociation" );
    }

    List<CheckablePanel.CheckableStatus<T>> m_currentStatus = new ArrayList<CheckablePanel.CheckableStatus<T>>();

    List<CheckablePanel.CheckableStatus<T>> m_oldStatus;

    ICommand<T, R> m_cmd;


    CheckableDescriptor( CheckablePanel<T> pnl,
                         List<T> partializations,
                         ICommand<T, R> cmd,
                         K selected )
    {
        super( pnl, prepareTitle(), true,
               new Object[] { CLOSED_OPTION, BTN_APPLY },
               BTN_APPLY, DialogDescriptor.DEFAULT_ALIGN, null, null );
        // The same listener receives every option button, so actionPerformed has to filter for
        // Apply.
        setButtonListener( this );
        setClosingOptions( new Object[] { CLOSED_OPTION } );
        // The model must exist before configureModel, so that the panel and this descriptor hold
        // the same status list and computeDiffs sees the panel's edits.
        prepareModel( partializations, selected );
        pnl.configureModel( m_currentStatus );
        pnl.addPropertyChangeListener( this );
        m_cmd = cmd;
    }


    @Override
    public void actionPerformed( ActionEvent e )
    {
        // The close option also arrives here and is ignored.
        if( !e.getSource().equals( BTN_APPLY ) ) {
            return;
        }

        List<ChangeOperation<T>> ops = computeDiffs();
        List<PersistenceException> opExceptions = m_cmd.executeBulk( ops );
        // The baseline is reset even when some operations failed, so those changes are not sent
        // again on the next Apply.
        m_oldStatus = copyPartialStatuses( m_currentStatus );
        BTN_APPLY.setEnabled( false );
        if( opExceptions.isEmpty() ) {
            return;
        }

        // Failures are only logged; the dialog stays open and shows nothing to the user.
        ErrorManager.getDefault().log( opExceptions.toString() );
    }


    @Override
    public void propertyChange( PropertyChangeEvent evt )
    {
        if( !CheckablePanel.CONTENT_EDITED.equals( evt.getPropertyName() ) ) {
            return;
        }
        BTN_APPLY.setEnabled( true );
    }


    /**
     * Builds the status list for the given arguments and selection. That list becomes the edited
     * list, and its copy becomes the baseline.
     */
    abstract List<CheckablePanel.CheckableStatus<T>> initStatus( List<T> arguments, K selected );


    void prepareModel( List<T> arguments, K selected )
    {
        m_currentStatus = initStatus( arguments, selected );
        // The panel changes status objects in place through setActive, so the baseline needs its
        // own objects or it would change along with the edits.
        m_oldStatus = copyPartialStatuses( m_currentStatus );
    }


    private List<CheckablePanel.CheckableStatus<T>> copyPartialStatuses( List<CheckablePanel.CheckableStatus<T>> currentStatus )
    {
        List<CheckablePanel.CheckableStatus<T>> cpyList =
            new ArrayList<CheckablePanel.CheckableStatus<T>>( currentStatus.size() );
        for( CheckablePanel.CheckableStatus<T> status : currentStatus ) {
            cpyList.add( new CheckablePanel.CheckableStatus<T>( status ) );
        }
        return cpyList;
    }


    private List<ChangeOperation<T>> computeDiffs()
    {
        // Status equality includes the flag, so a toggled row is present in the current set but
        // not in the baseline set. For example, with baseline {(A,off),(B,on)} and current
        // {(A,on),(B,on)}, the difference is {(A,on)}, which gives ADD A. Duplicate statuses
        // collapse in the sets.
        Set<CheckablePanel.CheckableStatus<T>> prevStatus =
            new HashSet<CheckablePanel.CheckableStatus<T>>( m_oldStatus );
        Set<CheckablePanel.CheckableStatus<T>> postStatus =
            new HashSet<CheckablePanel.CheckableStatus<T>>( m_currentStatus );
        List<ChangeOperation<T>> resOps = new ArrayList<ChangeOperation<T>>();

        if( prevStatus.equals( postStatus ) ) {
            return resOps;
        }
        postStatus.removeAll( prevStatus );

        for( CheckablePanel.CheckableStatus<T> parz : postStatus ) {
            CheckableDescriptor.OperationType type =
                parz.isActive() ? OperationType.ADD : OperationType.REMOVE;
            resOps.add( new ChangeOperation<T>( type, parz.getArgument() ) );
        }

        return resOps;
    }
}
