-- Firmware versions by device group
INSERT OR REPLACE INTO "Versioni" ("idVersioni", "codiceVersione", "gruppo", "codiceProdotto", "descrizione") VALUES (1, 'COLOR', 'TOUCH', '14511', 'Colour touch screen');
INSERT OR REPLACE INTO "Versioni" ("idVersioni", "codiceVersione", "gruppo", "codiceProdotto", "descrizione") VALUES (2, 'BW', 'TOUCH', '14512', 'Touch screen');
INSERT OR REPLACE INTO "Versioni" ("idVersioni", "codiceVersione", "gruppo", "codiceProdotto", "descrizione") VALUES (3, '019422', 'GSM', '01942', 'GSM communicator');
INSERT OR REPLACE INTO "Versioni" ("idVersioni", "codiceVersione", "gruppo", "codiceProdotto", "descrizione") VALUES (4, '019422', 'AD', '01942', 'Home automation system');
INSERT OR REPLACE INTO "Versioni" ("idVersioni", "codiceVersione", "gruppo", "codiceProdotto", "descrizione") VALUES (5, '019422', 'AI', '01942', 'Intrusion alarm system');
INSERT OR REPLACE INTO "Versioni" ("idVersioni", "codiceVersione", "gruppo", "codiceProdotto", "descrizione") VALUES (6, '019422', 'RAD', '01942', 'Radio climate system');
