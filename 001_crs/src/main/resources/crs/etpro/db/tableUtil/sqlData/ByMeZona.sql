-- Zone names of the groups; the label is a key of crs/etpro/etbase/centraleByMe/Bundle, empty for no zone
INSERT OR REPLACE INTO "ByMeZona" ("idZona", "labDescrizione") VALUES (0, '');
INSERT OR REPLACE INTO "ByMeZona" ("idZona", "labDescrizione") VALUES (1, 'LabZoneGroundFloor');
INSERT OR REPLACE INTO "ByMeZona" ("idZona", "labDescrizione") VALUES (2, 'LabZoneFirstFloor');
INSERT OR REPLACE INTO "ByMeZona" ("idZona", "labDescrizione") VALUES (3, 'LabZoneGarden');
