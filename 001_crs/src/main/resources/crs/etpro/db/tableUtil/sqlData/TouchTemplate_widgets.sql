-- Widgets of the page templates
INSERT OR REPLACE INTO "TouchTemplate_widgets" ("idTouchTemplate_widgets", "idTouchTemplate", "idWidgetType", "data") VALUES (1, 1, 1, NULL);
