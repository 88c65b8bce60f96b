/*
 * Modal dialog that shows a panel of available keys with a Details button. The button starts
 * disabled and is enabled by any list selection event from the panel. When pressed, it hands the
 * selected key and the current list to the selection listener, reloads the keys through the
 * loader, refreshes the panel and disables itself again.
 */
package crs.etpro.configure.dialogs;

import crs.etpro.configure.controller.ILoadKeyCommand;
import crs.etpro.configure.controller.Key;
import crs.etpro.configure.wizard.key.AbstractAvailableKeysVisualPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.openide.DialogDescriptor;
import org.openide.util.NbBundle;

public class AvailableKeysDescriptor<K extends Key> extends DialogDescriptor implements ListSelectionListener
{
    List<K> mAvailKeys;

    JButton btnDetails;

    ISelectionListener<K> mDetailsLis;

    ILoadKeyCommand<K> m_loader;

    private static String prepareTitle( String titleTag )
    {
        return NbBundle.getBundle( "crs/etpro/configure/Bundle" ).getString( titleTag );
    }

    private static JButton prepareButton( String lblButtonId )
    {
        String lblDetails =
            NbBundle.getBundle( "crs/etpro/configure/Bundle" ).getString( lblButtonId );
        return new JButton( lblDetails );
    }


    public AvailableKeysDescriptor( final AbstractAvailableKeysVisualPanel<K> pnl,
                                    final ILoadKeyCommand<K> loader,
                                    final ISelectionListener<K> selListener,
                                    String titleTagId )
    {
        // The delegating call must come first, so the loader and the initial key list are set only
        // after the private constructor has wired the listeners. The first load is only stored
        // here and is not pushed to the panel.
        this( pnl, selListener, prepareButton( "DLG_ConfigureZone_Details" ), titleTagId );
        m_loader = loader;
        mAvailKeys = loader.loadKeys();
    }

    private AvailableKeysDescriptor( final AbstractAvailableKeysVisualPanel<K> pnl,
                                     ISelectionListener<K> selListener,
                                     JButton details, String titleTagId )
    {
        // The options are Close and Details, with Details as the initial value. Only CLOSED_OPTION
        // is a closing option, so pressing Details leaves the dialog open.
        super( pnl, prepareTitle( titleTagId ), true,
               new Object[] { CLOSED_OPTION, details },
               details, DialogDescriptor.DEFAULT_ALIGN, null, null );
        btnDetails = details;
        setClosingOptions( new Object[] { DialogDescriptor.CLOSED_OPTION } );
        pnl.addListSelectionListener( this );
        mDetailsLis = selListener;

        btnDetails.setEnabled( false );
        // Shows the details of the selected key, then reloads the list
        btnDetails.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                K selKey = pnl.getSelectedKey();
                mDetailsLis.selectedKey( selKey, mAvailKeys );
                // Reloading after the listener has run lets the panel show whatever the listener
                // changed. The button is then disabled until the user selects again.
                mAvailKeys = m_loader.loadKeys();
                pnl.setKeys( mAvailKeys );
                
                btnDetails.setEnabled( false );
            }
        } );
    }

    @Override
    public void valueChanged( ListSelectionEvent e )
    {
        // Enables on every selection event, including events that leave nothing selected.
        btnDetails.setEnabled( true );
    }

}
