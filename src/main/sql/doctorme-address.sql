-- Source of src/main/assets/databases/doctorme-address.sqlite (read by AddressDao):
-- sqlite3 doctorme-address.sqlite < doctorme-address.sql
CREATE TABLE ZADDRESS (
  Z_PK INTEGER PRIMARY KEY,
  ZCODE TEXT,
  ZTAMBON_TH TEXT NOT NULL,
  ZTAMBON_EN TEXT NOT NULL,
  ZAMPHOE_TH TEXT NOT NULL,
  ZAMPHOE_EN TEXT NOT NULL,
  ZPROVINCE_TH TEXT NOT NULL,
  ZPROVINCE_EN TEXT NOT NULL,
  ZLATITUDE REAL NOT NULL,
  ZLONGITUDE REAL NOT NULL
);
INSERT INTO ZADDRESS VALUES
(1, '101401', 'สามเสนใน', 'Samsen Nai', 'พญาไท', 'Phaya Thai', 'กรุงเทพมหานคร', 'Bangkok', 13.7810, 100.5440),
(2, '103701', 'ทุ่งพญาไท', 'Thung Phaya Thai', 'ราชเทวี', 'Ratchathewi', 'กรุงเทพมหานคร', 'Bangkok', 13.7590, 100.5340),
(3, '103702', 'ถนนพญาไท', 'Thanon Phaya Thai', 'ราชเทวี', 'Ratchathewi', 'กรุงเทพมหานคร', 'Bangkok', 13.7520, 100.5380),
(4, '500101', 'ศรีภูมิ', 'Si Phum', 'เมืองเชียงใหม่', 'Mueang Chiang Mai', 'เชียงใหม่', 'Chiang Mai', 18.7930, 98.9870),
(5, '500102', 'พระสิงห์', 'Phra Sing', 'เมืองเชียงใหม่', 'Mueang Chiang Mai', 'เชียงใหม่', 'Chiang Mai', 18.7880, 98.9820),
(6, '400101', 'ในเมือง', 'Nai Mueang', 'เมืองขอนแก่น', 'Mueang Khon Kaen', 'ขอนแก่น', 'Khon Kaen', 16.4320, 102.8350);
PRAGMA user_version = 2;
