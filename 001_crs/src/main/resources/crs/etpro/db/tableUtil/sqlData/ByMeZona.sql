-- Zone names of the groups
INSERT OR REPLACE INTO "ByMeZona" ("idZona", "labDescrizione") VALUES (1, 'Ground floor');
INSERT OR REPLACE INTO "ByMeZona" ("idZona", "labDescrizione") VALUES (2, 'First floor');
INSERT OR REPLACE INTO "ByMeZona" ("idZona", "labDescrizione") VALUES (3, 'Garden');
