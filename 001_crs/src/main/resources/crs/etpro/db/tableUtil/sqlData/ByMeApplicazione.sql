-- Group applications: the id is the ordinal of ConfiguratorBean.ApplicationType, which groups store in "application"
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (0, 'None');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (1, 'Automation');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (2, 'Load manager');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (3, 'Climate');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (4, 'Alarm system');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (5, 'Local scene');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (6, 'Global scene');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (7, 'Router');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (8, 'GSM');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (9, 'USB');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (10, 'Audio');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (11, 'Web server');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (12, 'Energy control');
INSERT OR REPLACE INTO "ByMeApplicazione" ("idApplicazione", "labDescrizione") VALUES (13, 'Event programs');
