-- Group applications
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (1, 'Lighting');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (2, 'Shutters');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (3, 'Climate');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (4, 'Scenes');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (5, 'Load control');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (6, 'Alarm');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (7, 'Audio');
