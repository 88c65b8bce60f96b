-- Firmware versions by device group
INSERT OR REPLACE INTO "Versioni" ("idVersioni", "codiceVersione", "gruppo", "codiceProdotto", "descrizione") VALUES (1, 'COLOR', 'TOUCH', '14511', 'Colour touch screen');
INSERT OR REPLACE INTO "Versioni" ("idVersioni", "codiceVersione", "gruppo", "codiceProdotto", "descrizione") VALUES (2, 'BW', 'TOUCH', '14512', 'Touch screen');
INSERT OR REPLACE INTO "Versioni" ("idVersioni", "codiceVersione", "gruppo", "codiceProdotto", "descrizione") VALUES (3, '019422', 'GSM', '01942', 'GSM communicator');
