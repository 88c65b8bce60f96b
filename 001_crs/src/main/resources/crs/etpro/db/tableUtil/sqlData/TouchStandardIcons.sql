-- Standard icons of the touch screens
INSERT OR REPLACE INTO "TouchStandardIcons" ("idIcon", "tipoTouch", "filename", "tipoIcon", "filter", "idFeedback", "width", "height", "filenameH", "widthH", "heightH") VALUES (1, 0, 'light_on.png', 'LIGHT', 0, 2, 32, 32, 'light_on_h.png', 48, 48);
INSERT OR REPLACE INTO "TouchStandardIcons" ("idIcon", "tipoTouch", "filename", "tipoIcon", "filter", "idFeedback", "width", "height", "filenameH", "widthH", "heightH") VALUES (2, 0, 'light_off.png', 'LIGHT', 0, 1, 32, 32, 'light_off_h.png', 48, 48);
INSERT OR REPLACE INTO "TouchStandardIcons" ("idIcon", "tipoTouch", "filename", "tipoIcon", "filter", "idFeedback", "width", "height", "filenameH", "widthH", "heightH") VALUES (3, 2, 'knx_button.gif', 'LCI', 1, 3, 48, 48, 'knx_button.gif', 48, 48);
