-- Room names of the groups; the label is a key of crs/etpro/etbase/centraleByMe/Bundle, empty for no room
INSERT OR REPLACE INTO "ByMeStanza" ("idStanza", "labDescrizione") VALUES (0, '');
INSERT OR REPLACE INTO "ByMeStanza" ("idStanza", "labDescrizione") VALUES (1, 'LabRoomLiving');
INSERT OR REPLACE INTO "ByMeStanza" ("idStanza", "labDescrizione") VALUES (2, 'LabRoomKitchen');
INSERT OR REPLACE INTO "ByMeStanza" ("idStanza", "labDescrizione") VALUES (3, 'LabRoomBedroom');
INSERT OR REPLACE INTO "ByMeStanza" ("idStanza", "labDescrizione") VALUES (4, 'LabRoomBathroom');
