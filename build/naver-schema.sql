-- The schema of src/main/assets/db/naver.db, the database App copies in on first start: the tables
-- and columns that the app's SQL names. Rebuild the asset after a change with
--   rm -f src/main/assets/db/naver.db && python3 -c "import sqlite3; sqlite3.connect('src/main/assets/db/naver.db').executescript(open('build/naver-schema.sql').read())"
CREATE TABLE UserInfo (ID INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Family TEXT, Mobile TEXT, Token TEXT, Phone TEXT, Address TEXT, MelliCode TEXT, MobileORG TEXT, FatherName TEXT, StateTitle TEXT, StateCode TEXT, CityTitle TEXT, CityCode TEXT, Image TEXT);
CREATE TABLE Vehicle (ID INTEGER PRIMARY KEY AUTOINCREMENT, VehicleSmartNumber TEXT, CarTag TEXT, CarTagSeries INTEGER, VehicleCapacityID INTEGER, VehicleCapacityName TEXT, VehicleLoaderTypeID INTEGER, VehicleLoaderTypeName TEXT, Width REAL, Height REAL, Capacity REAL, Vin TEXT, Height_136 INTEGER, Height_6 INTEGER, Height_collapse INTEGER, Height_roll INTEGER, Height_glass INTEGER, Height_tube INTEGER, Selected INTEGER);
CREATE TABLE DataLog (ID INTEGER PRIMARY KEY AUTOINCREMENT, APIVersion TEXT, ModelPhone TEXT, Log TEXT, AppCode INTEGER);
CREATE TABLE State (StateXID INTEGER PRIMARY KEY, StateName TEXT, GoodsSortID INTEGER);
CREATE TABLE City (CityXID TEXT PRIMARY KEY, CityName TEXT);
CREATE TABLE VehicleCapacity (ID INTEGER PRIMARY KEY, EnglishType TEXT);
CREATE TABLE VehicleLoaderType (ID INTEGER PRIMARY KEY, EnglishType TEXT);
CREATE TABLE VehicleTransformation (vehicleTypeCode INTEGER PRIMARY KEY, vehicleTypeName TEXT);
