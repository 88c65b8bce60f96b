-- Channel kinds of the functional blocks
INSERT OR REPLACE INTO "ByMeChannelInfo" ("channelInfo", "description") VALUES (1, 'Switch');
INSERT OR REPLACE INTO "ByMeChannelInfo" ("channelInfo", "description") VALUES (2, 'Dimmer');
INSERT OR REPLACE INTO "ByMeChannelInfo" ("channelInfo", "description") VALUES (3, 'Shutter');
INSERT OR REPLACE INTO "ByMeChannelInfo" ("channelInfo", "description") VALUES (4, 'Thermostat');
