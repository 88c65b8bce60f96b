-- Fonts of the touch screens
INSERT OR REPLACE INTO "TouchFont" ("idTouchFont", "font", "tipoTouch", "fontDevice") VALUES (1, 'Arial', 0, 1);
INSERT OR REPLACE INTO "TouchFont" ("idTouchFont", "font", "tipoTouch", "fontDevice") VALUES (2, 'Arial Bold', 0, 2);
INSERT OR REPLACE INTO "TouchFont" ("idTouchFont", "font", "tipoTouch", "fontDevice") VALUES (3, 'Dialog', 2, 0);
