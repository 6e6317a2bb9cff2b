-- Source of src/main/assets/databases/doctorme-index-u_2023072701.sqlite (read by ContentDao):
-- sqlite3 doctorme-index-u_2023072701.sqlite < doctorme-index.sql
-- Every row but the hospitals has its page in src/main/assets/contents/<content_id>.json.
CREATE TABLE contents (
  content_id TEXT PRIMARY KEY,
  title TEXT NOT NULL,
  content_type TEXT NOT NULL,
  keywords TEXT NOT NULL DEFAULT '',
  parts TEXT,
  hospital_address TEXT,
  hospital_type INTEGER,
  hospital_province TEXT,
  hospital_bedcount INTEGER,
  hospital_phone TEXT,
  latitude REAL,
  longitude REAL
);
INSERT INTO contents (content_id, title, content_type, keywords, parts) VALUES
('D001', 'ไข้หวัด', 'disease', 'หวัด,ไข้,น้ำมูก,ไอ,เจ็บคอ', NULL),
('D002', 'ท้องเสีย', 'disease', 'ท้องร่วง,ถ่ายเหลว,ปวดท้อง', NULL),
('S001', 'ปวดศีรษะ', 'symptom', 'ปวดหัว,มึนหัว', 'head'),
('S002', 'ไอ', 'symptom', 'ไอ,เสมหะ,เจ็บคอ', 'body'),
('S003', 'ปวดท้อง', 'symptom', 'ปวดท้อง,จุกเสียด', 'bottom'),
('S004', 'มีไข้', 'symptom', 'ไข้,ตัวร้อน,หนาวสั่น', 'general'),
('H001', 'ฟ้าทะลายโจร', 'herb', 'สมุนไพร,เจ็บคอ,หวัด', NULL),
('H002', 'ว่านหางจระเข้', 'herb', 'สมุนไพร,แผลไฟไหม้,ผิวหนัง', NULL),
('M001', 'พาราเซตามอล', 'medicine', 'ยาลดไข้,แก้ปวด', NULL),
('M002', 'ผงเกลือแร่', 'medicine', 'ท้องเสีย,ขาดน้ำ,เกลือแร่', NULL),
('F001', 'แผลถลอก', 'firstaid', 'แผล,ถลอก,ทำแผล', NULL),
('F002', 'เป็นลมหมดสติ', 'firstaid', 'เป็นลม,หมดสติ,หน้ามืด', NULL),
('A001', 'ของมีคมบาด', 'accident', 'มีดบาด,เลือดออก,แผล', NULL),
('A002', 'น้ำร้อนลวก', 'accident', 'น้ำร้อน,แผลไหม้,พุพอง', NULL),
('R001', 'กดจุดคลายปวดศีรษะ', 'reflexology', 'กดจุด,ปวดหัว,ผ่อนคลาย', NULL),
('R002', 'นวดเท้าคลายเมื่อย', 'reflexology', 'นวดเท้า,เมื่อย,ผ่อนคลาย', NULL);
INSERT INTO contents (content_id, title, content_type, keywords, hospital_address, hospital_type,
  hospital_province, hospital_bedcount, hospital_phone, latitude, longitude) VALUES
('HOSP001', 'โรงพยาบาลสุขใจ', 'hospital', 'โรงพยาบาล,กรุงเทพ', '12 ถนนพญาไท แขวงทุ่งพญาไท เขตราชเทวี', 4, 'กรุงเทพมหานคร', 300, '02-000-1001,02-000-1002', 13.7600, 100.5330),
('HOSP002', 'โรงพยาบาลรักษ์สุขภาพ', 'hospital', 'โรงพยาบาลเอกชน,กรุงเทพ', '88 ถนนพระราม 9 เขตห้วยขวาง', 7, 'กรุงเทพมหานคร', 120, '02-000-2001', 13.7560, 100.5690),
('HOSP003', 'โรงพยาบาลส่งเสริมสุขภาพตำบลศรีภูมิ', 'hospital', 'อนามัย,เชียงใหม่', '5 ถนนมูลเมือง ตำบลศรีภูมิ อำเภอเมืองเชียงใหม่', 3, 'เชียงใหม่', 0, '053-000-301', 18.7940, 98.9890),
('HOSP004', 'โรงพยาบาลขอนแก่น', 'hospital', 'โรงพยาบาล,ขอนแก่น', '54 ถนนศรีจันทร์ ตำบลในเมือง อำเภอเมืองขอนแก่น', 5, 'ขอนแก่น', 200, '043-000-401', 16.4330, 102.8290);
PRAGMA user_version = 8;
