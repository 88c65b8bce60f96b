package crs.etpro.maintenance.read;

import crs.etpro.core.util.command.CommandManager;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.Map;

/**
 * When the read of devices and datapoints is ended we run
 * some operation on the plant readed. By now we correct the
 * audio zone property of the audio receiver devices.
 */
public class PostReadManager {

    /**
     * Holds the post read operations in the order they are added; executeAll runs them in that
     * order.
     */
    CommandManager m_commandManager = new CommandManager();
    
    public PostReadManager(Map<Integer, DeviceBean> readedDevices){
        init(readedDevices);
    }

    /*
     * Registers the post read operations.
     */
    private void init(Map<Integer, DeviceBean> readedDevices) {
        // The command keeps the given map rather than a snapshot, so devices added to it before
        // postReadOperation runs are corrected too.
        m_commandManager.add(new CorrectAudioZonePropertyPostImportOperation(readedDevices));
    }

    /**
     * Run all post read operation.
     * Run in command manner.
     * 
     * @throws ICommand.CommandException 
     */
    public void postReadOperation() throws ICommand.CommandException {
	m_commandManager.executeAll();
    }
}
