package crs.etpro.cad.dataexchange.additionaldata;

import crs.etpro.cad.dataexchange.command.CommandHandler;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.model.knx.beans.importcommands.AdditionalData;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;
import crs.etpro.model.knx.beans.importcommands.infos.AdditionalInfo;
import crs.etpro.model.knx.beans.importcommands.infos.GroupAdditionalInfo;
import crs.util.bean.Cloner;

import java.util.LinkedList;
import java.util.List;

/**
 * Processes the additional data information about groups applying needed fixes.
 * In particular for every group info, undefined zone and room fields
 * are set to <code>""</code>.
 */
public class GroudDataCadImportFixer extends TypeSafeHandler<AdditionalData> {

    /** Constant holding how undefined room is conveyed in cad. */
    public static final String UNDEFINED_ROOM = "_UNDEFINED";

    /** Constant holding how undefined room is conveyed in etpro. */
    public static final String UNDEFINED_ROOM_ETPRO = "";

    /** Constant holding how undefined zone is conveyed in cad. */
    public static final String UNDEFINED_ZONE = "_UNDEFINED";

    /** Constant holding how undefined zone is conveyed in etpro. */
    public static final String UNDEFINED_ZONE_ETPRO = "";

    /** The proxied handler. */
    private CommandHandler proxiedHandler;

    /**
     * Every fixed command is passed on to this handler.
     */
    public GroudDataCadImportFixer(CommandHandler proxiedHandler) {
        this.proxiedHandler = proxiedHandler;
    }

    @Override
    public void handleSafe(AdditionalData command) throws CommandHandlingException {
        // Works on a deep copy, so the caller's command and its array are never changed.
        Cloner cloner = new Cloner();
        AdditionalData dataClone = cloner.deepClone(command);
        AdditionalInfoKeyVal[] data = dataClone.getParams().getData();
        AdditionalInfoKeyVal[] fixedData = fixedGroups(data);
        dataClone.getParams().setData(fixedData);
        proxiedHandler.handle(dataClone);
    }

    private AdditionalInfoKeyVal[] fixedGroups(AdditionalInfoKeyVal[] data) {
        List<AdditionalInfoKeyVal> updated = new LinkedList<>();
        // Order and keys are kept; only group values are replaced with fixed copies, and other
        // entries are passed on as they are.
        for(AdditionalInfoKeyVal keyval : data) {
            String key = keyval.getKey();
            AdditionalInfo value = keyval.getValue();
            if(value instanceof GroupAdditionalInfo) {
                updated.add(new AdditionalInfoKeyVal(key, fixGroup((GroupAdditionalInfo) value)));
            } else {
                updated.add(keyval);
            }
        }
        // A null data array throws NullPointerException in the loop.
        return updated.toArray(new AdditionalInfoKeyVal[updated.size()]);
    }

    private AdditionalInfo fixGroup(GroupAdditionalInfo groupAdditionalInfo) {
        // Each group is copied again, so the copied command's original entry is left unchanged.
        GroupAdditionalInfo info = new Cloner().deepClone(groupAdditionalInfo);
        // Only the exact cad marker is replaced; other values, including null, are kept.
        if(UNDEFINED_ROOM.equals(info.getRoom())) {
            info.setRoom(UNDEFINED_ROOM_ETPRO);
        }
        if(UNDEFINED_ZONE.equals(info.getZone())) {
            info.setZone(UNDEFINED_ZONE_ETPRO);
        }
        return info;
    }

}
