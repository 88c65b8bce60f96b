package crs.etpro.maintenance.dialog.monitor.cookies;

import crs.etpro.maintenance.dialog.monitor.KnxMsgItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public final class MonitoringLoadCookie {
    
    /**
     * The file is parsed fully before the list is cleared, so a read or parse error leaves the
     * list unchanged.
     */
    public void open(File file, List<KnxMsgItem> list) throws IOException, ParseException {
        List<KnxMsgItem> newMessages = getMsgList(file);
        list.clear();
        appendMsg(newMessages, list);
    }
      
    /**
     * Messages are appended in file order without checking for duplicates.
     */
    public void appendMsg(List<KnxMsgItem> newMessages, List<KnxMsgItem> startMsgList) throws IOException{
        
        for (KnxMsgItem knxMsgItem : newMessages) {
            startMsgList.add(knxMsgItem);
        } 
    }

    /**
     * Extract the information and build the MsgItem objects.
     * @param file The file that contain the messages to load
     * @return A list of the MsgItem objects, one for each message.
     * @throws IOException A problem on input operations.
     * @throws java.text.ParseException A problem on the format of the message.
     */
    protected List<KnxMsgItem> getMsgList(File file) throws IOException, ParseException {
        String logString =  ""; 		
	    List<KnxMsgItem> l = new ArrayList<KnxMsgItem>();
        // Ids start at 0 for each file and follow line order, one item per line including empty
        // lines.
        long id = 0;
        
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            while(null  != (logString = reader.readLine()) ){
                KnxMsgItem knxMsgItem = new KnxMsgItem(id, logString);
                l.add(knxMsgItem);
                id++;
            }
        } finally {
            // The reader is closed even when a line fails to parse.
            reader.close();
        }
	    return l;
  	}
}
