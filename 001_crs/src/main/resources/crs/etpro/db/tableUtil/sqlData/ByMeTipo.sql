-- Load kinds of the groups
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (1, 'Light');
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (2, 'Shutter');
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (3, 'Socket');
INSERT OR REPLACE INTO "ByMeTipo" ("idTipo", "labDescrizione") VALUES (4, 'Heating');
