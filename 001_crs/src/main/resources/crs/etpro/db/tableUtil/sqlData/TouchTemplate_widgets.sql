-- Widgets of the page templates; data lists what each widget writes into the page table
INSERT OR REPLACE INTO "TouchTemplate_widgets" ("idTouchTemplate_widgets", "idTouchTemplate", "idWidgetType", "data") VALUES (1, 1, 1, '0x01,XY,WH,CAPT');
INSERT OR REPLACE INTO "TouchTemplate_widgets" ("idTouchTemplate_widgets", "idTouchTemplate", "idWidgetType", "data") VALUES (2, 2, 2, '0x02,XY,WH,W:KNX');
INSERT OR REPLACE INTO "TouchTemplate_widgets" ("idTouchTemplate_widgets", "idTouchTemplate", "idWidgetType", "data") VALUES (3, 2, 3, '0x03,XY,WH,CAPT');
