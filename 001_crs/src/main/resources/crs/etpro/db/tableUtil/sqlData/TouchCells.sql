-- Cell grid of the touch screens
INSERT OR REPLACE INTO "TouchCells" ("idTouchCells", "tipoTouch", "verticale", "nCell", "x", "y", "marginx", "marginy", "width", "height", "tipoCell", "nMenu", "nRow") VALUES (1, 0, 0, 1, 0, 0, 2, 2, 80, 60, 1, 0, 0);
INSERT OR REPLACE INTO "TouchCells" ("idTouchCells", "tipoTouch", "verticale", "nCell", "x", "y", "marginx", "marginy", "width", "height", "tipoCell", "nMenu", "nRow") VALUES (2, 0, 0, 2, 80, 0, 2, 2, 80, 60, 3, 0, 0);
INSERT OR REPLACE INTO "TouchCells" ("idTouchCells", "tipoTouch", "verticale", "nCell", "x", "y", "marginx", "marginy", "width", "height", "tipoCell", "nMenu", "nRow") VALUES (3, 0, 1, 1, 0, 0, 2, 2, 60, 80, 1, 0, 0);
