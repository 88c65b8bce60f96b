-- Page templates of the touch screens
INSERT OR REPLACE INTO "TouchTemplate" ("idTouchTemplate", "idTemplate", "tipoTouch", "linked") VALUES (1, 1, 0, 0);
