/*
 * Modal dialog that shows a panel of keys with a Delete button next to the close option. The
 * Delete action starts disabled and is switched by list selection events. When triggered, it asks
 * for OK/Cancel confirmation, and on OK passes the panel's selected keys to the delete command and
 * then removes them from the panel.
 */
package crs.etpro.configure.dialogs;

import crs.etpro.configure.actions.keys.AbstractDeleteKeyAction;
import crs.etpro.configure.controller.Key;
import crs.etpro.configure.wizard.key.AbstractAvailableKeysVisualPanel;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class DeleteKeysDescriptor extends DialogDescriptor implements ListSelectionListener
{
    /**
     * Loaded once for the class and shared by the title and every label and message below.
     */
    private static final ResourceBundle RES_BUNDLE =
        NbBundle.getBundle( "crs/etpro/configure/Bundle" );

    private static String sDlgTitle = RES_BUNDLE.getString( "DLG_Title_DeleteKeys" );

    List<? extends Key> mAvailKeys;

    private Action mDeleteAction;

    private static Action prepareDeleteAction( final AbstractAvailableKeysVisualPanel pnl,
                                               final AbstractDeleteKeyAction.AbstractDeleteKeysCommand cmd )
    {
        String lblDelete = RES_BUNDLE.getString( "LBL_DeleteKeys_delete" );

        AbstractAction delAction = new AbstractAction()
        {
            @Override
            public void actionPerformed( ActionEvent e ) {
                String title = RES_BUNDLE.getString( "DLG_AvailKeys_confirm_title" );
                String msg = RES_BUNDLE.getString( "DLG_AvailKeys_confirm_msg" );
                NotifyDescriptor d = new NotifyDescriptor.Confirmation( msg,
                    title,
                    NotifyDescriptor.OK_CANCEL_OPTION );
                Object result = DialogDisplayer.getDefault().notify( d );
                if( result == NotifyDescriptor.OK_OPTION ) {
                    // The selection is read after confirmation, so it reflects the rows chosen
                    // when OK is pressed.
                    List<? extends Key> keys = pnl.getSelectedKeys();
                    // The keys are deleted before they leave the panel, so if delete throws they
                    // stay visible.
                    cmd.delete( keys );
                    pnl.removeKeys( keys );
                }
            }
        };
        delAction.putValue( Action.NAME, lblDelete );
        return delAction;
    }


    public DeleteKeysDescriptor( AbstractAvailableKeysVisualPanel pnl,
                          final List<? extends Key> keys, AbstractDeleteKeyAction.AbstractDeleteKeysCommand cmd )
    {
        // The action is built in a static helper because this(...) must come first, and the action
        // has to exist before the superclass constructor places its button among the options.
        this( pnl, cmd );
        mAvailKeys = keys;
    }


    private DeleteKeysDescriptor( AbstractAvailableKeysVisualPanel pnl, AbstractDeleteKeyAction.AbstractDeleteKeysCommand cmd )
    {
        this( pnl, prepareDeleteAction( pnl, cmd ) );
    }


    private DeleteKeysDescriptor( AbstractAvailableKeysVisualPanel pnl, Action action )
    {
        // Only CLOSED_OPTION closes the dialog, so it stays open after a delete and further keys
        // can be removed.
        super( pnl, sDlgTitle, true,
                new Object[] { CLOSED_OPTION, new JButton( action ) },
                CLOSED_OPTION, DialogDescriptor.DEFAULT_ALIGN, null, null);
        mDeleteAction = action;
        mDeleteAction.setEnabled( false );
        setClosingOptions( new Object[] { DialogDescriptor.CLOSED_OPTION } );
        pnl.addListSelectionListener( this );
    }


    @Override
    public void valueChanged( ListSelectionEvent e )
    {
        // Uses the first index of the range the event reports as changed, not the panel's current
        // selection.
        boolean isRowsSelected = e.getFirstIndex() >= 0;
        mDeleteAction.setEnabled( isRowsSelected );
    }
}
