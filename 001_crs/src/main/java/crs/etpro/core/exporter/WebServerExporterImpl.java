/*
 * Builds, for each configurator, a map from an integer index to a small label map (type, zone,
 * room, number, name and optional extras) by querying the database through DAOs from
 * Utils.findDBFactory(). getPlantLabels drives the flow: for each known configurator it first
 * collects partialization, climatic-zone and audio-channel lookups, passes them into
 * buildGroupIndexes, then adds scene and logic-program entries to the same map. SQL and model
 * exceptions are caught and reported, so a failed query yields fewer or no entries instead of
 * stopping the build. The final result is keyed by each configurator's physical address.
 */
package crs.etpro.core.exporter;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.IAudioTxDao;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.ClimaticZone;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.LogicProgram;
import crs.etpro.db.table.Parzializzazione;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ClimaticZoneQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.LogicProgramQuery;
import crs.etpro.db.tableQuery.ParzializzazioneQuery;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.openide.util.Exceptions;

/**
 * Clients of this class will pass Configurator Identifiers to the methods so that this class can do the SQL queries
 */
public class WebServerExporterImpl implements WebServerExporter {
    /**
     * Keys of every label map; groups, scenes and logic programs all get TYPE, ZONE, ROOM, NUMBER
     * and NAME, and scenes and programs leave all but NAME empty.
     */
    public static final String TYPE = "type";
    public static final String ZONE = "zone";
    public static final String ROOM = "room";
    public static final String NAME = "name";
    public static final String NUMBER = "number";
    /**
     * Prefix joined with a partialization id, so id 7 gives the key partialization_7.
     */
    public static final String PARTIALIZATION_ID = "partialization_";
    /**
     * Optional group keys, present only when the group index appears in the climatic-zone or
     * audio-channel lookup.
     */
    public static final String CLIMATIC_ZONE = "climatic_zone";
    public static final String AUDIO_CHANNEL = "audio_channel";

    /**
     * Base key for logic programs: program index 1 lands on key 666, index 2 on 667.
     */
    public static final Integer LOGIC_PROGRAM_OFFSET = 666;

    /**
     * Maps each group index to the audio channel number of the transmitter linked to that group;
     * if two transmitters share a group, the later one in the result overwrites the earlier. An
     * SQLException is reported and the map built so far is returned.
     */
    @Override
    public Map<Integer, Integer> getAudioChannelsIndexes(final Integer idConfigurator) {
        final IAudioTxDao dao = Utils.findDBFactory().getTypedDao(IAudioTxDao.class);
        final Map<Integer, Integer> audioChannelsIndexes = new HashMap<>();
        try {
            final List<AudioTx> audioTransmitters = dao.findAllAudioTransmitters(idConfigurator);
            for (final AudioTx audioTranmitter : audioTransmitters) {
                final int audioChannel = audioTranmitter.getAudioChNum();
                final GroupDescription groupDescription = audioTranmitter.getGroupDescription();
                final int groupIndex = groupDescription.getGroupIndex();
                audioChannelsIndexes.put(groupIndex, audioChannel);

            }
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return audioChannelsIndexes;
    }

    /**
     * Maps each group index to its climatic zone index, where a repeated group index keeps the
     * last zone seen. The list starts empty, so a failed select is reported and an empty map is
     * returned.
     */
    @Override
    public Map<Integer, Integer> getClimaticZoneIndexes(final Integer idConfigurator) {
        final IGenericDao dao = Utils.findDBFactory().getDao(ClimaticZone.class);
        final Map<Integer, Integer> climaticZoneIndexes = new HashMap<>();
        List<ClimaticZone>climaticZones = new ArrayList<>();
        ClimaticZoneQuery climaticZoneQuery = new ClimaticZoneQuery();
        climaticZoneQuery.setIdCentraleByMe(idConfigurator);
        try {
            // The query carries the configurator id set above; the raw result is cast to the row
            // type.
            climaticZones = (List<ClimaticZone>) dao.select(climaticZoneQuery);

        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        for (final ClimaticZone climaticZone : climaticZones) {
                final Integer groupIndex = climaticZone.getGroupIndex();
                final Integer zoneIndex = climaticZone.getZoneIndex();
                climaticZoneIndexes.put(groupIndex, zoneIndex);
        }
        return climaticZoneIndexes;
    }

    /**
     * Turns each partialization's zone mask into a map from zone number to {partialization id →
     * name}, so one zone can list several partializations. For example, mask "0001010" has '1' at
     * positions 3 and 5, giving zones 1 and 2, and the partialization appears under both keys.
     * buildGroupIndexes looks this map up by group index.
     */
    @Override
    public Map<Integer, Map<Integer, String>> getPartializationIndexes(final Integer idConfigurator) {
        final IGenericDao dao = Utils.findDBFactory().getDao(Parzializzazione.class);
        final Map<Integer, Map<Integer, String>> partializationIndexes = new HashMap<>();
        List<Parzializzazione>  parzializzazioni = new ArrayList<>();
        ParzializzazioneQuery parzializzazione = new ParzializzazioneQuery();
        parzializzazione.setIdCentraleByMe(idConfigurator);
        try {
            parzializzazioni = (List<Parzializzazione>) dao.select(parzializzazione);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        for (final Parzializzazione partialization : parzializzazioni) {
                final Integer id = partialization.getIdParzializzazione();
                final String name = partialization.getParzName();
                final String mask = partialization.getZoneMask();
                for (int i = 3; i < mask.length(); i += 2) { // every odd position from 3 on is the flag of one zone
                    if (mask.charAt(i) == '1') {
                        // Position 3 gives zone 1, 5 gives 2, 7 gives 3.
                        final int zone = (i - 1) / 2;
                        // The inner map for a zone is created the first time that zone is seen and
                        // then reused.
                        Map<Integer, String> partializations = partializationIndexes.get(zone);
                        if (partializations == null) {
                            partializationIndexes.put(zone, new HashMap<Integer, String>());
                            partializations = partializationIndexes.get(zone);
                        }
                        // Tabs in names become spaces here, as in every label this class produces.
                        partializations.put(id, name.replace('\t', ' '));
                    }
                }
        }
        return partializationIndexes;
    }

    /**
     * These label helpers wrap CoreUtils and replace tabs with spaces; they are protected, so a
     * subclass can change how names are built.
     */
    protected String getTipoName(final ByMeTipo type) {
        return CoreUtils.getTipoName(type).replace('\t', ' ');
    }

    protected String getZonaName(final ByMeZona zone) {
        return CoreUtils.getZonaName(zone).replace('\t', ' ');
    }

    protected String getRoomName(final ByMeStanza room) {
        return CoreUtils.getRoomName(room).replace('\t', ' ');
    }

    protected String getGroupName(final GroupDescription description) {
        return CoreUtils.getGroupName(description).replace('\t', ' ');
    }

    /**
     * Builds one label map per group of the configurator and keys it by group index plus an
     * application-dependent offset. The lookup maps passed in add the optional climatic-zone,
     * audio-channel and partialization labels. A failed select is reported and leaves the result
     * empty.
     */
    @Override
    public Map<Integer, Map<String, String>> buildGroupIndexes(final Integer idConfigurator, final Map<Integer, Map<Integer, String>> partializationIndexes, final Map<Integer, Integer> climaticZoneIndexes,
            final Map<Integer, Integer> audioChannelIndexes) {
        final Map<Integer, Map<String, String>> indexes = new HashMap<>();
        List<GroupDescription>  groupDescriptions = new ArrayList<>();
        final IGenericDao dao = Utils.findDBFactory().getDao(GroupDescription.class);
        // Declared outside the loop: if getIndexOffset throws for a group, that group reuses the
        // previous group's offset, or 0 for the first group.
        Integer indexOffset = 0;
        GroupDescriptionQuery groupDescription = new GroupDescriptionQuery();
        groupDescription.setIdCentraleByMe(idConfigurator);
        try {
            groupDescriptions = (List<GroupDescription>) dao.select(groupDescription);

        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        for (final GroupDescription description : groupDescriptions) {
                final Map<String, String> labels = new HashMap<>();
                final ByMeTipo type = description.getByMeType();
                final ByMeZona zone = description.getByMeZone();
                final ByMeStanza room = description.getByMeRoom();
                final Integer number = description.getGroupNameNumber();
                try {
                    indexOffset = CoreUtils.getIndexOffset(idConfigurator.intValue(), description.getByMeApplication().getIdApplicazione());
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
                labels.put(TYPE, getTipoName(type));
                labels.put(ZONE, getZonaName(zone));
                labels.put(ROOM, getRoomName(room));
                labels.put(NUMBER, number.toString());
                labels.put(NAME, getGroupName(description));
                // The climatic zone and audio channel labels are added only when the group index
                // is present in their lookup maps.
                final Integer climaticZoneIndex = climaticZoneIndexes.get(description.getGroupIndex());
                if (climaticZoneIndex != null) {
                    labels.put(CLIMATIC_ZONE, climaticZoneIndex.toString());
                }
                final Integer audioChannel = audioChannelIndexes.get(description.getGroupIndex());
                if (audioChannel != null) {
                    labels.put(AUDIO_CHANNEL, audioChannel.toString());
                }
                try {
                    // Partialization labels are added only for SAI groups that have an entry in
                    // the partialization map; a ModelException from converting the application id
                    // is printed, and those labels are skipped.
                    if (ConfiguratorBean.ApplicationType.SAI == Utils.convert(description.getByMeApplication().getIdApplicazione()) && partializationIndexes.get(description.getGroupIndex()) != null) {
                        final Set<Map.Entry<Integer, String>> entries = partializationIndexes.get(description.getGroupIndex()).entrySet();
                        for (final Map.Entry<Integer, String> entry : entries) {
                            labels.put(PARTIALIZATION_ID + entry.getKey().toString(), entry.getValue());
                        }
                    }
                } catch (ModelException ex) {
                    Exceptions.printStackTrace(ex);
                }
                // For example, group 4 with an offset of 100 becomes key 104; groups that land on
                // the same key overwrite each other.
                indexes.put(description.getGroupIndex() + indexOffset.intValue(), labels);
            
        }
        return indexes;
    }

    /**
     * Builds one label map per scene, with only NAME filled, keyed by scene index plus the offset
     * for the scene's application type.
     */
    @Override
    public Map<Integer, Map<String, String>> buildSceneIndexes(final Integer idConfigurator) {
        final Map<Integer, Map<String, String>> indexes = new HashMap<>();
        List<SceneDescription>  sceneDescriptions = new ArrayList<>();
        final IGenericDao dao = Utils.findDBFactory().getDao(SceneDescription.class);
        // Kept across iterations, so if a scene's offset can't be computed, the previous scene's
        // offset is reused, or 0 for the first scene.
        Integer indexOffset = 0;
        SceneDescriptionQuery sceneDescription = new SceneDescriptionQuery();
        sceneDescription.setIdCentraleByMe(idConfigurator);
        try {
            sceneDescriptions = (List<SceneDescription>) dao.select(sceneDescription);

        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        for (final SceneDescription description : sceneDescriptions) {
                final Map<String, String> labels = new HashMap<>();
                ConfiguratorBean.ApplicationType at;
                try {
                    // The application type is decoded from the scene's global flags and then
                    // turned into an offset; if either call throws, the offset stays as it was.
                    at = CoreUtils.getSceneApplicationType(description.getSceneFlagsGlobal());
                    indexOffset = CoreUtils.getIndexOffset(idConfigurator.intValue(), at);
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
                labels.put(TYPE, "");
                labels.put(ZONE, "");
                labels.put(ROOM, "");
                labels.put(NUMBER, "");
                labels.put(NAME, description.getSceneName().replace('\t', ' '));
                indexes.put(description.getSceneIndex() + indexOffset.intValue(), labels);
        }
        return indexes;
    }

    /**
     * Builds one label map per logic program with only NAME filled; unlike groups and scenes,
     * there is no per-application offset, only the fixed LOGIC_PROGRAM_OFFSET.
     */
    @Override
    public Map<Integer, Map<String, String>> buildLogicProgramIndexes(final Integer idConfigurator) {
         final Map<Integer, Map<String, String>> indexes = new HashMap<>();
        List<LogicProgram>  programs = new ArrayList<>();
        final IGenericDao dao = Utils.findDBFactory().getDao(LogicProgram.class);
        LogicProgramQuery query = new LogicProgramQuery();
        query.setIdCentraleByMe(idConfigurator);
        try {
            programs = (List<LogicProgram>) dao.select(query);
        } catch (SQLException ex) {
           ErrorManager.getDefault().notify(ex);
        }
        for (final LogicProgram program : programs) {
                final Map<String, String> labels = new HashMap<>();
                labels.put(TYPE, "");
                labels.put(ZONE, "");
                labels.put(ROOM, "");
                labels.put(NUMBER, "");
                labels.put(NAME, program.getProgramName().replace('\t', ' '));
                final int index_from_zero = program.getProgramIndex() - 1;   // want indexes from 0, instead we have indexes from 1
                // For example, program 1 gives key 666 and program 3 gives key 668.
                indexes.put(index_from_zero + LOGIC_PROGRAM_OFFSET, labels);
        }
        return indexes;
    }

    /**
     * Collects every configurator's merged index-to-labels map for the current plant, keyed by the
     * configurator's physical address.
     */
    @Override
    public Map<Integer, Map<Integer, Map<String, String>>> getPlantLabels() {
        final Map<Integer, Map<Integer, Map<String, String>>> result = new HashMap<>();
        final Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        // With no plant there is nothing to export, so the empty map is returned.
        if (plant == null) {
            return result;
        }
        // Configurators are grouped by area/line pair; the pair is used only to reach each list.
        final Map<Pair<Integer, Integer>, List<Setup>> configurators = CoreUtils.getKnownAreaLine();
        for (final Pair<Integer, Integer> arealine : configurators.keySet()) {
            for (final Setup configurator : configurators.get(arealine)) {
                final Map<Integer, Map<String, String>> indexes = new HashMap<>();
                    final Integer idConfigurator = configurator.getIdCentraleByMe();
                    // All three lookups are built before buildGroupIndexes, which reads them by
                    // group index.
                    final Map<Integer, Map<Integer, String>> partializationIndexes = this.getPartializationIndexes(idConfigurator);
                    final Map<Integer, Integer> climaticZoneIndexes = this.getClimaticZoneIndexes(idConfigurator);
                    final Map<Integer, Integer> audioChannelIndexes = this.getAudioChannelsIndexes(idConfigurator);
                    final Map<Integer, Map<String, String>> groupIndexes = this.buildGroupIndexes(idConfigurator, partializationIndexes, climaticZoneIndexes, audioChannelIndexes);
                    final Map<Integer, Map<String, String>> sceneIndexes = this.buildSceneIndexes(idConfigurator);
                    final Map<Integer, Map<String, String>> logicProgramIndexes = this.buildLogicProgramIndexes(idConfigurator);
                    // Merge order matters: on a shared key, scenes replace groups and logic
                    // programs replace both.
                    indexes.putAll(groupIndexes);
                    indexes.putAll(sceneIndexes);
                    indexes.putAll(logicProgramIndexes);
                    // Configurators with the same physical address replace one another's entries.
                    result.put(configurator.getPhysicalAddress(), indexes);
            }
        }
        return result;
    }
}
