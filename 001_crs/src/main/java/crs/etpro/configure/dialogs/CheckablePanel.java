/*
 * Table panel that puts a Boolean checkbox column in front of a table model supplied by a
 * subclass. configureModel takes a status list, collects its arguments in order and asks
 * createTableModel for a model of them. It then wraps both in CheckableTableModel, which serves
 * column 0 from the status flags and the other columns from the wrapped model shifted by one.
 * Checkbox edits are written straight into the status objects, and when the Boolean editor stops
 * editing, CONTENT_EDITED is fired for listeners.
 */
package crs.etpro.configure.dialogs;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

/**
 * This class is a simple panel to checkable table data.
 * Derived class must implement #createTableModel() to return
 * a model containing data of any sort.
 * <br/>
 * This class adds a checkable field to the given data; the
 * checkable flag can be then inspected whenever the result
 * of the user editing is gotta be known.
 */
public abstract class CheckablePanel<T> extends JPanel implements CellEditorListener
{
    /**
     * Property to fire when the edit content has been modified.
     */
    public static final String CONTENT_EDITED = "contentetEdited";

    /**
     * Helper class to encapsulate data to be managed.
     *
     * @param <T>
     */
    static class CheckableStatus<T>
    {
        /**
         * Unchecked by default.
         */
        private boolean m_active;

        private T m_argument;


        /**
         * Copies the flag and the argument reference only; the argument object itself is shared.
         */
        public CheckableStatus( CheckableStatus<T> o )
        {
            this.m_active = o.m_active;
            this.m_argument = o.m_argument;
        }


        public CheckableStatus( T argument )
        {
            m_active = false;
            m_argument = argument;
        }


        /**
         * Leaves the argument null; equals and hashCode both handle a null argument.
         */
        CheckableStatus()
        {}

        public void setActive( boolean active )
        {
            m_active = active;
        }


        public boolean isActive()
        {
            return m_active;
        }


        public T getArgument()
        {
            return m_argument;
        }


        @Override
        public boolean equals( Object obj )
        {
            if( obj == null ) {
                return false;
            }
            if( getClass() != obj.getClass() ) {
                return false;
            }
            final CheckableStatus<T> other = (CheckableStatus<T>) obj;
            // Equal when the flags match and the arguments are the same reference or equal; two
            // null arguments count as equal.
            return (m_active == other.m_active) &&
                   ( (m_argument == other.m_argument) ||
                          ( m_argument != null && m_argument.equals( other.m_argument ) ) );
        }


        @Override
        public int hashCode()
        {
            // Combines the same two fields as equals with a multiplier of 29, so equal statuses
            // hash alike in the HashSets used to compute differences.
            int hash = 7;
            hash = 29 * hash + (this.m_active ? 1 : 0);
            hash = 29 * hash + (this.m_argument != null ? this.m_argument.hashCode() : 0);
            return hash;
        }
    }

    /**
     * Private class that manages how to display and handle data.
     * This default implementation is simple.
     */
    private class CheckableTableModel extends AbstractTableModel
    {
        /**
         * Holds the caller's list itself, so setValueAt changes status objects that the owning
         * descriptor also holds.
         */
        List<CheckableStatus<T>> m_partStatus = new ArrayList<CheckableStatus<T>>();

        AbstractTableModel m_wrappedModel;


        CheckableTableModel( List<CheckableStatus<T>> checkableData, AbstractTableModel wrappedModel )
        {
            m_wrappedModel = wrappedModel;
            m_partStatus = checkableData;
        }


        @Override
        public int getRowCount()
        {
            // Relies on createTableModel returning one row per argument in list order, so row i of
            // the wrapped model lines up with status i.
            return m_wrappedModel.getRowCount();
        }


        @Override
        public int getColumnCount()
        {
            // One extra column for the checkbox.
            return m_wrappedModel.getColumnCount() + 1;
        }


        @Override
        public String getColumnName( int col )
        {
            if( col == 0 ) {
                return NbBundle.getBundle( "crs/etpro/configure/Bundle" ).
                    getString( "LBL_AvailGroups_status" );
            }
            // Columns after the first map one back, so table column 2 shows wrapped column 1.
            return m_wrappedModel.getColumnName( col - 1 );
        }


        @Override
        public Object getValueAt( int rowIndex, int columnIndex )
        {
            switch( columnIndex ) {
                case 0:
                    return m_partStatus.get( rowIndex ).isActive();

                default:
                    return m_wrappedModel.getValueAt( rowIndex, columnIndex - 1 );
            }
        }


        @Override
        public void setValueAt( Object value, int rowIdx, int colIdx )
        {
            if( colIdx != 0 ) {
                return;
            }
            // The Boolean editor supplies a Boolean, so the cast holds for checkbox edits.
            m_partStatus.get( rowIdx ).setActive( (Boolean) value );
        }


        @Override
        public Class getColumnClass( int c )
        {
            if(c == 0) {
                return Boolean.class;
            }
            // The class is taken from row 0 of the wrapped model, so that row must exist and hold
            // a non-null value in the column.
            return m_wrappedModel.getValueAt( 0, c - 1 ).getClass();
        }


        @Override
        public boolean isCellEditable( int row, int colIdx )
        {
            // Only the checkbox column can be edited; every other cell is display-only.
            return colIdx == 0;
        }
    }

    /**
     * Replaced by reference in configureModel.
     */
    List<CheckableStatus<T>> m_currentStatus = new ArrayList<CheckableStatus<T>>();

    List<T> m_origData = new ArrayList<T>();

    private JScrollPane spGroupActivator;

    private JTable tblGroupActivator;


    /**
     * First called from the constructor with an empty list, before subclass field initializers
     * have run, so an implementation must not depend on its own fields on that call.
     */
    protected abstract AbstractTableModel createTableModel( List<T> data );

    public CheckablePanel()
    {
        initComponents();
        // Column 0 reports Boolean, so this is the editor that handles the checkboxes; its events
        // drive CONTENT_EDITED.
        tblGroupActivator.getDefaultEditor( Boolean.class ).addCellEditorListener( this );
    }

    // <editor-fold defaultstate="collapsed" desc="Events">

    @Override
    public void editingStopped( ChangeEvent e )
    {
        // A property change fires only when the old and new values differ, so passing false and
        // true makes every committed edit notify listeners.
        firePropertyChange( CONTENT_EDITED, false, true );
    }

    /**
     * A cancelled edit leaves the status unchanged, so nothing is fired.
     */
    @Override
    public void editingCanceled( ChangeEvent e )
    {
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Model management">
    void configureModel( List<CheckableStatus<T>> model )
    {
        m_currentStatus = model;
        // The list is kept by reference, so later edits are visible to whoever passed it in.
        tblGroupActivator.setModel( prepareWrappedModel( m_currentStatus ) );
    }

    private AbstractTableModel prepareWrappedModel( List<CheckableStatus<T>> model )
    {
        List<T> origData = new ArrayList<T>();
        for(CheckableStatus<T> row : model) {
            origData.add( row.getArgument() );
        }
        AbstractTableModel wrappedModel = this.createTableModel( origData );
        return new CheckableTableModel( model, wrappedModel );
    }

    @SuppressWarnings( "unchecked" )
    private void initComponents() {

        spGroupActivator = new JScrollPane();
        tblGroupActivator = new JTable();

        // The starting model is built from the empty list until configureModel supplies real data.
        tblGroupActivator.setModel( prepareWrappedModel( m_currentStatus ) );
        spGroupActivator.setViewportView( tblGroupActivator );

        GroupLayout layout = new GroupLayout( this );
        this.setLayout( layout );
        // Preferred size is 400 by 300, and the scroll pane grows with the panel in both
        // directions.
        layout.setHorizontalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( spGroupActivator,
                           javax.swing.GroupLayout.DEFAULT_SIZE, 400,
                           Short.MAX_VALUE )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( spGroupActivator,
                           GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE )
        );
    }
    // </editor-fold>
}
