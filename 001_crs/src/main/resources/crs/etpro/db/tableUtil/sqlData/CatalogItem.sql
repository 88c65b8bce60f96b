-- Catalog articles: code, device type with its version range, serie, colour, picture
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (0, '00000', 0, 0, 0, '-', '-', 'Default.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (1, '01960', 160, 0, 255, 'plana', 'N', '01960.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (2, 'Audio', 160, 0, 255, 'plana', 'N', 'Audio.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (3, '21509', 165, 0, 255, 'plana', 'N', '21509.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (4, '14511', 146, 0, 255, 'parete', 'N', '14511.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (5, '14512', 146, 0, 255, 'parete', 'N', '14512.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (6, '01942', 116, 0, 255, 'parete', 'N', '01942.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (7, '99001', 97, 0, 255, '-', '-', '99001.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (8, '99002', 99, 0, 255, '-', '-', '99002.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (9, '99003', 112, 0, 255, '-', '-', '99003.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (10, '99004', 164, 0, 255, '-', '-', '99004.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (11, '99005', 176, 0, 255, '-', '-', '99005.jpg');
INSERT OR REPLACE INTO "CatalogItem" ("idCatalogItem", "code", "deviceType", "minVersion", "maxVersion", "serie", "color", "picture") VALUES (12, '99006', 153, 0, 255, '-', '-', '99006.jpg');
-- Items of the default catalog
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 0);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 1);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 2);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 3);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 4);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 5);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 6);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 7);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 8);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 9);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 10);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 11);
INSERT OR REPLACE INTO "Catalog_has_CatalogItem" ("idCatalog", "idCatalogItem") VALUES (1, 12);
