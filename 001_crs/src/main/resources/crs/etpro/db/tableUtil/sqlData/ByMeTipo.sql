-- Load kinds of the groups; the label is a key of crs/etpro/etbase/centraleByMe/Bundle, empty for no type
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (0, '');
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (1, 'LabTypeLight');
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (2, 'LabTypeShutter');
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (3, 'LabTypeSocket');
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (4, 'LabTypeHeating');
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (20, 'LabTypeAntiIntrusion');
-- kinds of the energy control (load manager) groups, read by label by its business logic
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (21, 'LabTipoGestore');
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (22, 'LabTipoFase');
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (23, 'LabTipoMisuratore');
