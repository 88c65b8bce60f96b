package crs.etpro.core.exporter;

import java.util.Map;

public interface WebServerExporter {

    Map<Integer, Integer> getAudioChannelsIndexes(Integer idConfigurator);

    Map<Integer, Integer> getClimaticZoneIndexes(Integer idConfigurator);

    Map<Integer, Map<Integer, String>> getPartializationIndexes(Integer idConfigurator);

    /**
     * Keys are group indexes shifted by the configurator's offset; the three maps passed in are
     * keyed by the group index without the offset.
     */
    Map<Integer, Map<String, String>> buildGroupIndexes(Integer idConfigurator, Map<Integer, Map<Integer, String>> partializationIndexes, Map<Integer, Integer> climaticZoneIndexes,
            Map<Integer, Integer> audioChannelIndexes);

    Map<Integer, Map<String, String>> buildSceneIndexes(Integer idConfigurator);

    Map<Integer, Map<String, String>> buildLogicProgramIndexes(Integer idConfigurator);

    /**
     * Build a structure with all the configurations and all the labels present in the open plant
     *
     * @return a Map content configurator physical addresses and the labels
     */
    Map<Integer, Map<Integer, Map<String, String>>> getPlantLabels();
}
