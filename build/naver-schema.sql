-- The schema of src/main/assets/db/naver.db, the database App copies in on first start: the tables
-- and columns that the app's SQL names. Rebuild the asset after a change with
--   rm -f src/main/assets/db/naver.db && python3 -c "import sqlite3; sqlite3.connect('src/main/assets/db/naver.db').executescript(open('build/naver-schema.sql').read())"
CREATE TABLE UserInfo (ID INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Family TEXT, Mobile TEXT, Token TEXT, Phone TEXT, Address TEXT, MelliCode TEXT, MobileORG TEXT, FatherName TEXT, StateTitle TEXT, StateCode TEXT, CityTitle TEXT, CityCode TEXT, Image TEXT);
CREATE TABLE Vehicle (ID INTEGER PRIMARY KEY AUTOINCREMENT, VehicleSmartNumber TEXT, CarTag TEXT, CarTagSeries INTEGER, VehicleCapacityID INTEGER, VehicleCapacityName TEXT, VehicleLoaderTypeID INTEGER, VehicleLoaderTypeName TEXT, Width REAL, Height REAL, Capacity REAL, Vin TEXT, Height_136 INTEGER, Height_6 INTEGER, Height_collapse INTEGER, Height_roll INTEGER, Height_glass INTEGER, Height_tube INTEGER, Selected INTEGER);
CREATE TABLE DataLog (ID INTEGER PRIMARY KEY AUTOINCREMENT, APIVersion TEXT, ModelPhone TEXT, Log TEXT, AppCode INTEGER);
CREATE TABLE State (ID INTEGER PRIMARY KEY, StateXID INTEGER UNIQUE, StateName TEXT, GoodsSortID INTEGER);
CREATE TABLE City (ID INTEGER PRIMARY KEY, CityXID TEXT UNIQUE, CityName TEXT);
CREATE TABLE VehicleCapacity (ID INTEGER PRIMARY KEY, Name TEXT, EnglishType TEXT);
CREATE TABLE VehicleLoaderType (ID INTEGER PRIMARY KEY, Name TEXT, EnglishType TEXT);
CREATE TABLE VehicleLoadingType (LoadingTypeCode TEXT PRIMARY KEY, VehicleCapacityID INTEGER, VehicleLoaderTypeID INTEGER);
CREATE TABLE VehicleTransformation (vehicleTypeCode INTEGER PRIMARY KEY, vehicleTypeName TEXT);
-- Reference rows (bidding): a few states, their cities (CityXID starts with the state's
-- two-digit StateXID), vehicle types, capacities and loader types.
INSERT INTO State (StateXID, StateName, GoodsSortID) VALUES (11, 'تهران', 0), (12, 'اصفهان', 1), (13, 'خراسان رضوی', 2);
INSERT INTO City (CityXID, CityName) VALUES ('110000', 'تهران'), ('110001', 'شهریار'), ('110002', 'ورامین'), ('120000', 'اصفهان'), ('120001', 'کاشان'), ('130000', 'مشهد'), ('130001', 'نیشابور');
INSERT INTO VehicleTransformation (vehicleTypeCode, vehicleTypeName) VALUES (1, 'کامیون'), (2, 'کامیونت'), (3, 'تریلی');
-- FreeGoodsFragment reads SELECT * as (ID, label, code); the codes are the feature keys AppUtils.buildFeatureText knows.
-- Capacity ids are GetUserInfo.applyUsageTags' tags "1" to "8" and the codes it gives them (1 and 7 both FogheSangin).
INSERT INTO VehicleCapacity (ID, Name, EnglishType) VALUES (1, 'فوق سنگین', 'FogheSangin'), (2, 'کامیونت', 'Kamyoonet'), (3, 'خاور و 911', 'NohsadoYazdah,Khavar'), (4, 'تک', 'Tak'), (5, 'جفت', 'Joft'), (6, 'تریلی', 'Tereily'), (7, 'فوق سنگین', 'FogheSangin'), (8, 'وانت', 'Vanet');
-- Loader names are the labels applyUsageTags matches, with its codes; ids run 1 to 15 without a gap (ResidualGoodsFragment
-- looks a loader up by id as a list index; VehicleFormDialog names 2, 8, 10, 13, 14, 15), in the order of AppUtils.buildFeatureText.
INSERT INTO VehicleLoaderType (ID, Name, EnglishType) VALUES (1, 'یخچال دار', 'YakhchalDar'), (2, 'کمپرسی', 'Compressi'), (3, 'موتورسیکلت بر', 'MotorSikletBar'), (4, 'کمرشکن', 'KamarShekan'), (5, 'جامبو', 'Jambo'), (6, 'بوژی', 'Buzhi'), (7, 'سواری کش', 'SavariKesh'), (8, 'کفی', 'Kafi'), (9, 'کفی کشویی', 'KafiKeshoee'), (10, 'بغل دار', 'BaghalDar'), (11, 'تانکر', 'Tunker'), (12, 'بونکر', 'Bonker'), (13, 'اتاقدار/ بغلدار', 'OtaghDar,BaghalDar'), (14, 'مسقف فلزی', 'MosaghafFelezi'), (15, 'مسقف چادری', 'MosaghafChadori');
-- A vehicle's national loading-type code and the capacity and loader type it stands for.
INSERT INTO VehicleLoadingType (LoadingTypeCode, VehicleCapacityID, VehicleLoaderTypeID) VALUES ('1', 4, 8), ('105', 2, 8), ('203', 5, 8), ('301', 6, 1);
