/*
 * Writes monitored KnxMsgItem messages to one file at a time through a single shared instance. The
 * writer being non-null is the running state. getNewInstance closes any open writer and opens the
 * given file. As a CircularListListener, each added element's log string is appended. save(List)
 * writes item names line by line, and stopSave closes the writer to return to the stopped state.
 */
package crs.etpro.maintenance.dialog.monitor.cookies;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CircularListEvent;
import crs.etpro.core.util.CircularListListener;
import crs.etpro.maintenance.dialog.monitor.KnxMsgItem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

public final class MonitoringSaveSingleton implements CircularListListener<KnxMsgItem>{

	private static MonitoringSaveSingleton m_instance = null;
	
    private Writer writer = null;

    /**
     * Closing the previous writer first keeps at most one file open; FileWriter overwrites an
     * existing file.
     */
    public static MonitoringSaveSingleton getNewInstance(File f) throws IOException{
    	MonitoringSaveSingleton instance = getInstance();
    	if(!instance.isStopped())
    		instance.stopSave();
    	instance.writer = new BufferedWriter( new FileWriter(f));
    	return instance;
    }

	
	/**
	 * Synchronized so concurrent first calls still create one instance.
	 */
	public static synchronized MonitoringSaveSingleton getInstance() {
		if (m_instance == null) {
			m_instance =  new MonitoringSaveSingleton();
		}

		return m_instance;
	}
	
	private MonitoringSaveSingleton() {
	}
    
    /**
     * Check if the save operation is started or not.
     * @return true if no save operation is running.
     */
    public boolean isStopped() {
        return writer == null;
    }

    
    /**
     * Save the specific messages in hexadecimal format.
     * @param list The list of raw message to save.
     */
    public void save(List<KnxMsgItem> list) throws IOException{
    	// Both save methods throw rather than write when no file is open.
    	if(isStopped())
    		throw new IOException("The save operation is stopped.");
    	
        for (KnxMsgItem knxMsg : list) {
        	// Each name ends with CRLF and is flushed at once, so written lines reach the file
        	// before stopSave.
        	writer.write( knxMsg.getName() + "\r\n");
	        writer.flush();
		}
    }
    
    
    
    public void save(KnxMsgItem knxMsgItem) throws IOException {
    	if(isStopped())
    		throw new IOException("The save operation is stopped.");

    	// The log string is written as given, with no line ending added and no flush; it stays
    	// buffered until a flush or close.
    	String str = knxMsgItem.toLogString();
    	
        writer.write(str);        
	}
    
    /**
     * Stop the save operation reseting the correlated variables.
     */
    public void stopSave() throws IOException{
    	// Calling stopSave when already stopped throws.
    	if(isStopped())
    		throw new IOException("The save operation is stopped yet.");
    	
    	writer.close();
    	writer = null;
    }


	//****************************************************************************
	// Observer managements
	//****************************************************************************
	
	public void removed(CircularListEvent e) {
		
	}

	@Override
	public void added(CircularListEvent<KnxMsgItem> e) {
		// Events arriving while stopped are ignored; write failures go to ErrorManager instead of
		// propagating to the notifier.
		if(!isStopped()){
			KnxMsgItem msg = e.getElement();
			try {
				save(msg);
			} catch (IOException ex) {
				ErrorManager.getDefault().notify(ex);
			}
		}
	}

	public void changed(CircularListEvent<KnxMsgItem> e) {
		
	}

}
