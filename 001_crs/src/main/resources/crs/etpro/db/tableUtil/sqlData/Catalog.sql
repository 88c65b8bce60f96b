-- Catalogs; their items are in CatalogItem.sql
INSERT OR REPLACE INTO "Catalog" ("idCatalog", "idDictionary", "description", "catRelease", "fromPeriod", "toPeriod") VALUES (1, -1, 'Default catalog', '1', '2007-01-01 00:00:00.000', '2099-12-31 23:59:59.999');
