-- Room names of the groups
INSERT OR REPLACE INTO "ByMeStanza" ("idStanza", "labDescrizione") VALUES (1, 'Living room');
INSERT OR REPLACE INTO "ByMeStanza" ("idStanza", "labDescrizione") VALUES (2, 'Kitchen');
INSERT OR REPLACE INTO "ByMeStanza" ("idStanza", "labDescrizione") VALUES (3, 'Bedroom');
INSERT OR REPLACE INTO "ByMeStanza" ("idStanza", "labDescrizione") VALUES (4, 'Bathroom');
