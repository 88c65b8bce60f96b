-- Constants of the touch screen compiler
INSERT OR REPLACE INTO "TouchCostante" ("idCostante", "labDescrizione") VALUES (1, 'Page');
INSERT OR REPLACE INTO "TouchCostante" ("idCostante", "labDescrizione") VALUES (2, 'Menu');
INSERT OR REPLACE INTO "TouchCostante" ("idCostante", "labDescrizione") VALUES (3, 'Button');
