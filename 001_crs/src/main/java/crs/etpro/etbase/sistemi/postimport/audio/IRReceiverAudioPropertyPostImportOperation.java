package crs.etpro.etbase.sistemi.postimport.audio;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.tableUtil.IChannelPropertyDao;
import crs.etpro.etbase.sistemi.table.conversion.IrReceiverAudioCallModulePropertyConversion;
import crs.etpro.etbase.sistemi.table.conversion.IrReceiverAudioReceiverGroupPropertyConversion;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;

/**
 * Class used to execute all the operations after the import of the project
 * in order to import the correct value for the property in the Group Address.
 */

public class IRReceiverAudioPropertyPostImportOperation extends CommandAdapter {
    
    private int m_idCentrale;
    
    /**
     * Constructor with the configurationID as parameter.
     * @param idCentrale: the id of the configurator
     */
    public IRReceiverAudioPropertyPostImportOperation(int idCentrale) {
        m_idCentrale = idCentrale;
    }
    
    /* (non-Javadoc)
     * @see crs.etpro.core.util.command.ICommand#execute()
     */
    @Override
    public void execute() throws ICommand.CommandException {
        try {
            // One DAO instance is shared by both conversion passes below.
            IChannelPropertyDao dao = Utils.findDBFactory().getTypedDao(IChannelPropertyDao.class);
            
            /*
             * n IR Receiver Audio Module -> assign property for the ReceiverGroup.
             */
            IrReceiverAudioReceiverGroupPropertyConversion m_converterAudioReceiver = new IrReceiverAudioReceiverGroupPropertyConversion(m_idCentrale);
            // Receiver-group properties are rewritten before call-module properties; each
            // property's data is replaced by the unpacked value and then stored.
            List<ChannelProperty> channelPropertys = m_converterAudioReceiver.getAudioProperty();
            for (ChannelProperty channelProperty : channelPropertys) {
                channelProperty.setData(m_converterAudioReceiver.calculateUnpackData(channelProperty));
                // Each property is updated on its own as soon as it is converted, so an
                // SQLException part-way leaves the earlier rows already changed.
                dao.update(channelProperty);
            }
            
            /*
             * n IR Receiver Audio Module -> assign property for the CallModule.
             */
            IrReceiverAudioCallModulePropertyConversion m_converterAudioCallModule = new IrReceiverAudioCallModulePropertyConversion(m_idCentrale);
            channelPropertys = m_converterAudioCallModule.getAudioProperty();
            for (ChannelProperty channelProperty : channelPropertys) {
                channelProperty.setData(m_converterAudioCallModule.calculateUnpackData(channelProperty));
                dao.update(channelProperty);
            }
            
        } catch (SQLException x) {
            // Only SQLException is wrapped; any runtime exception from the converters propagates
            // unwrapped.
            throw new ICommand.CommandException(x);
        }
    }
    
    
    
}
