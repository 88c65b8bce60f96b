-- Modules of a plant
INSERT OR REPLACE INTO "Modulo" ("id", "idPadre", "descrizione", "descrBreve", "versione", "accelerator", "tooltip", "icona", "iconaMini", "priorita", "idMasterCopia", "tabellaXml") VALUES (1, 0, 'Home automation', 'HA', 1.0, NULL, 'Home automation', NULL, NULL, 1, 0, NULL);
INSERT OR REPLACE INTO "Modulo" ("id", "idPadre", "descrizione", "descrBreve", "versione", "accelerator", "tooltip", "icona", "iconaMini", "priorita", "idMasterCopia", "tabellaXml") VALUES (2, 0, 'Alarm system', 'AS', 1.0, NULL, 'Alarm system', NULL, NULL, 2, 0, NULL);
