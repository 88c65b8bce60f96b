package crs.etpro.maintenance.dialog.monitor;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CircularList;
import crs.etpro.core.util.CircularListEvent;
import crs.etpro.core.util.CircularListListener;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.RawMsgBean;
import crs.etpro.model.warning.WarningBean;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * Single shared circular list of monitored messages, default capacity 1000, which also feeds an
 * optional recording listener.
 */
public class MonitoringObserver extends CircularList<KnxMsgItem> implements IAsyncOpIncrementalObserver<RawMsgBean> {
    private static final int DEFAULT_SIZE = 1000;
    
    /**
	 * notify operation END to the observer.
	 */
    final static int OP_END_ID = 1;
    final static String OP_END_COMMAND = "OpEnd";

    /**
	 * notify operation ERROR to the observer.
	 */
    final static int OP_ERROR_ID = 2;
    final static String OP_ERROR_COMMAND = "OpError";
    
    private static JTable m_table = null;
    private static MonitoringObserver instance = new MonitoringObserver(DEFAULT_SIZE);
    
    private long m_id = 0;
    private int m_recId = 0;
    private ActionListener opEndActionListener = null;
    private boolean visualMonitoringEnable = false;
    
    private CircularListListener<KnxMsgItem> recCircularList = null;

    private MonitoringObserver(int maxCapacity) {
        super(maxCapacity);
    }
    
    public static MonitoringObserver getInstance(){
    	 return instance;
    }

    /**
     * This sets the table used for auto-scrolling for every caller, because the table is static.
     */
    public static MonitoringObserver getInstance(JTable table) {
        m_table = table;
        return instance;
    }
    
    public static MonitoringObserver getInstance(int maxCapacity) {
        // This changes the capacity of the one shared instance, so it affects all holders.
        instance.ensureCapacity(maxCapacity);
        return instance;
    }

    /**
     * Check if the visual monitoring operations is started.
     * @return true if the visual monitoring is enabled.
     */
    public boolean isVisualMonitoringEnable(){
    	return visualMonitoringEnable;
    }
    
    
    /**
     * Enable the visual monitoring operations.
     */
    public void startVisualMonitoring() {
        visualMonitoringEnable = true;
    }
    
    /**
     * Disable the visual monitoring operations.
     */
    public void stopVisualMonitoring() {
    	visualMonitoringEnable = false;
    }

    
    public boolean isRecEnable(){
    	return recCircularList != null;
    }

    public void startRec(CircularListListener<KnxMsgItem> recCircularList) {
        this.recCircularList = recCircularList;
    }
    
    public void stopRec() {
    	this.recCircularList = null;
    }

    /**
     * Serve to add a new message (datum) inside the circular list.
     * When the circular list is full then remove the first datum and allow 
     * to re-add the new message. When the monitor is enable then update the
     * related table in the GUI.
     * @param msg 
     */
    @Override
    public void notifyNewResult(final RawMsgBean msg) {
		if (isVisualMonitoringEnable()) {
			final boolean scroll = !EventQueue.isDispatchThread();
			Runnable addTask = new Runnable() {
				public void run() {
					try {
						// The id is advanced only on the first attempt. A retry after a full list reuses
						// the next id without advancing it, so the next message gets the same id.
						boolean isAdded = add(new KnxMsgItem(msg.getData(), m_id++, null, msg.getType()));
						if (!isAdded) {
							// When the list is full, the oldest entry is dropped to make room for the new
							// one.
							remove();
							isAdded = add(new KnxMsgItem(msg.getData(), m_id, null, msg.getType()));
						}

						// The scroll is queued only when called off the event thread, so a call on the
						// event thread does not scroll.
						if (scroll) {
							EventQueue.invokeLater(new Runnable() {
								public void run() {

									displayLastLineTable();
								}
							});
						}
					} catch (Exception e) {
						ErrorManager.getDefault().notify(e);
					}
				}
			};
			if (scroll) {
				EventQueue.invokeLater(addTask);
			} else {
				addTask.run();
			}
        }

        // Recording runs whether or not visual monitoring is enabled, and it numbers messages with
        // its own counter m_recId.
        if (recCircularList != null) {
            try {
            	CircularListEvent<KnxMsgItem> event = new CircularListEvent<KnxMsgItem>(instance, 
            			new KnxMsgItem(msg.getData(),m_recId), m_recId);
            	recCircularList.added(event);
            	// The counter advances only after the listener accepts the event, so a failed
            	// record reuses the same number.
            	m_recId++;
            } catch (Exception e) {
            	ErrorManager.getDefault().notify(e);
            }
        }
    }
        
    private void displayLastLineTable(){
    	// The table must be set and placed inside a scroll pane viewport, otherwise this cast
    	// fails.
    	JViewport viewport = (JViewport) m_table.getParent();
        viewport.scrollRectToVisible(m_table.getCellRect(m_table.getModel().getRowCount()-1, 0, true));
        viewport.repaint();    
    }

    
    /**
     * Notify the operation END to the observer.
     */
    @Override
    public void notifyOpEnd() {
    	// The list is cleared only when an end listener is set; otherwise the messages are kept.
    	if(opEndActionListener != null){
    		 opEndActionListener.actionPerformed(new ActionEvent(this, OP_END_ID, OP_END_COMMAND));
             clear();
    	}
    }

    @Override
    public void notifyFatalError(FatalErrorBean error) {
    	if(opEndActionListener != null){
    		opEndActionListener.actionPerformed(new ActionEvent(this, OP_ERROR_ID, OP_ERROR_COMMAND));
            clear();
    	}
    }

	@Override
	public void notifyNewWarning(WarningBean warning) {
		
	}
     
    public void setOpEndAction(ActionListener listener) {
    	this.opEndActionListener = listener;
    }
    
    /**
	 * Clear the circular list, and reset the first id at 0, to indicate the new 
	 * monitoring/recording rounds.
	 */
	public void clear() {
		// Off the event thread the clear is queued like the messages, so it still follows the
		// messages that arrived before it.
		if (!EventQueue.isDispatchThread()) {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					clear();
				}
			});
			return;
		}
		super.clear();
        m_id = 0;
	}
}
