-- Data point types of the group addresses
INSERT OR REPLACE INTO "ByMeDataPointType" ("idByMeDataPointType", "dataPointType", "description", "validGroupAddress", "offset") VALUES (1, '1.001', 'Switch', True, 0);
INSERT OR REPLACE INTO "ByMeDataPointType" ("idByMeDataPointType", "dataPointType", "description", "validGroupAddress", "offset") VALUES (2, '5.001', 'Scaling', True, 0);
INSERT OR REPLACE INTO "ByMeDataPointType" ("idByMeDataPointType", "dataPointType", "description", "validGroupAddress", "offset") VALUES (3, '9.001', 'Temperature', True, 0);
INSERT OR REPLACE INTO "ByMeDataPointType" ("idByMeDataPointType", "dataPointType", "description", "validGroupAddress", "offset") VALUES (4, '3.007', 'Dimming control', True, 0);
