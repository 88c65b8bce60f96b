-- Languages of the control units
INSERT OR REPLACE INTO "Lingua" ("codiceLingua") VALUES ('EN');
INSERT OR REPLACE INTO "Lingua" ("codiceLingua") VALUES ('IT');
INSERT OR REPLACE INTO "Lingua" ("codiceLingua") VALUES ('DE');
INSERT OR REPLACE INTO "Lingua" ("codiceLingua") VALUES ('FR');
INSERT OR REPLACE INTO "Lingua" ("codiceLingua") VALUES ('ES');
