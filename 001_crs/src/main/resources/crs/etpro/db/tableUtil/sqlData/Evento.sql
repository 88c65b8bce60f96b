-- Events a communicator reports
INSERT OR REPLACE INTO "Evento" ("idEvento", "labDescrizione") VALUES (1, 'Alarm');
INSERT OR REPLACE INTO "Evento" ("idEvento", "labDescrizione") VALUES (2, 'Tamper');
INSERT OR REPLACE INTO "Evento" ("idEvento", "labDescrizione") VALUES (3, 'Power failure');
INSERT OR REPLACE INTO "Evento" ("idEvento", "labDescrizione") VALUES (4, 'Power restored');
