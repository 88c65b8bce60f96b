-- Device families
INSERT OR REPLACE INTO "TipoDevice" ("idTipoDevice", "tipoDevice", "descrizione") VALUES (1, 'BUS', 'Bus device');
INSERT OR REPLACE INTO "TipoDevice" ("idTipoDevice", "tipoDevice", "descrizione") VALUES (2, 'SERIAL', 'Serial device');
