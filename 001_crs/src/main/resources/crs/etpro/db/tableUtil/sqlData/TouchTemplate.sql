-- Page templates of the colour touch screens: the home page (10) and the KNX switch button offered by the palette (300), whose icon and name move together (linked)
INSERT OR REPLACE INTO "TouchTemplate" ("idTouchTemplate", "idTemplate", "tipoTouch", "linked") VALUES (1, 10, 2, 0);
INSERT OR REPLACE INTO "TouchTemplate" ("idTouchTemplate", "idTemplate", "tipoTouch", "linked") VALUES (2, 300, 2, 1);
