-- Seed rows for the terminal's jxc database (runs and tests). Loaded after src/main/resources/jxc.sql.
-- Passwords are the lower-case hex MD5 that MD5.hexdigest makes: admin / 123456, clerk / 888888.

INSERT INTO jxc_s_user (LoginName, Password) VALUES
('admin', 'e10adc3949ba59abbe56e057f20f883e'),
('clerk', '21218cca77804d2ba1922c33e0151105');

-- YP001 prescription drug, YP002 special drug, YP003 price 0, YP004 SpecialDrgType NULL (ordinary)
INSERT INTO jxc_good_baseinfo
(GoodCode, GoodName, Unit, Style, Factory, DoesType, GoodBarCode, DoCode, ApvNo, SalePrice, DrugType, SpecialDrgType) VALUES
('YP001', '阿莫西林胶囊',   '盒', '0.25g*24粒', '华北制药', '胶囊剂', '6901000000011', 'AMXL',  '国药准字H13023964', 12.50, 1, -1),
('YP002', '复方甘草片',     '瓶', '100片',      '北京双鹤', '片剂',   '6901000000028', 'FFGC',  '国药准字H11020994', 8.00,  0, 1),
('YP003', '维生素C片',      '瓶', '0.1g*100片', '东北制药', '片剂',   '6901000000035', 'WSSC',  '国药准字H21021948', 0.00,  0, -1),
('YP004', '板蓝根颗粒',     '袋', '10g*20袋',   '白云山',   '颗粒剂', '6901000000042', 'BLG',   '国药准字Z44021940', 15.80, 0, NULL),
('YP005', '布洛芬缓释胶囊', '盒', '0.3g*20粒',  '中美史克', '胶囊剂', '6901000000059', 'BLF',   '国药准字H10900089', 22.00, 0, -1),
('YP006', '感冒灵颗粒',     '盒', '10g*9袋',    '三九医药', '颗粒剂', '6901000000066', 'GML',   '国药准字Z44021940', 11.50, 0, -1),
('YP007', '头孢克肟片',     '盒', '0.1g*6片',   '白云山',   '片剂',   '6901000000073', 'TBKW',  '国药准字H20030759', 28.00, 1, -1),
('YP008', '藿香正气水',     '盒', '10ml*10支',  '太极集团', '酊剂',   '6901000000080', 'HXZQ',  '国药准字Z50020409', 9.80,  0, -1),
('YP009', '健胃消食片',     '盒', '0.8g*32片',  '江中药业', '片剂',   '6901000000097', 'JWXS',  '国药准字Z20013220', 13.00, 0, -1),
('YP010', '云南白药气雾剂', '瓶', '85g+30g',    '云南白药', '气雾剂', '6901000000103', 'YNBY',  '国药准字Z53020798', 36.00, 0, -1),
('YP011', '氯雷他定片',     '盒', '10mg*6片',   '拜耳医药', '片剂',   '6901000000110', 'LLTD',  '国药准字H10970410', 18.50, 0, -1),
('YP012', '蒙脱石散',       '盒', '3g*10袋',    '博福-益普生', '散剂', '6901000000127', 'MTSS', '国药准字H20000690', 16.00, 0, -1),
('YP013', '创可贴',         '盒', '100片',      '云南白药', '贴剂',   NULL,            'CKT',   NULL,                 5.00,  0, -1);

INSERT INTO jxc_good_batch (GoodCode, BatchNo, StkQty, RetailsStkQty, MftDate, UsefulDate) VALUES
('YP001', '20230101', 10, 2, '2023-01-01', '2025-12-31'), ('YP001', '20230601', 5, 0, '2023-06-01', '2026-05-31'),
('YP002', '20230115', 8, 0, '2023-01-15', '2026-01-14'),  ('YP002', '20230815', 4, 1, '2023-08-15', '2026-08-14'),
('YP003', '20230201', 30, 5, '2023-02-01', '2025-01-31'), ('YP003', '20230901', 12, 0, '2023-09-01', '2025-08-31'),
('YP004', '20230301', 20, 0, '2023-03-01', '2024-08-31'), ('YP004', '20231001', 15, 3, '2023-10-01', '2025-03-31'),
('YP005', '20230401', 6, 0, '2023-04-01', '2025-03-31'),  ('YP005', '20231101', 0, 0, '2023-11-01', '2025-10-31'),
('YP006', '20230501', 25, 4, '2023-05-01', '2025-04-30'), ('YP006', '20231201', 10, 0, '2023-12-01', '2025-11-30'),
('YP007', '20230601', 7, 0, '2023-06-01', '2025-05-31'),  ('YP007', '20240101', 3, 2, '2024-01-01', '2025-12-31'),
('YP008', '20230701', 40, 6, '2023-07-01', '2025-06-30'), ('YP008', '20240201', 18, 0, '2024-02-01', '2026-01-31'),
('YP009', '20230801', 14, 0, '2023-08-01', '2025-07-31'), ('YP009', '20240301', 9, 1, '2024-03-01', '2026-02-28'),
('YP010', '20230901', 5, 0, '2023-09-01', '2026-08-31'),  ('YP010', '20240401', 2, 0, '2024-04-01', '2027-03-31'),
('YP011', '20231001', 11, 3, '2023-10-01', '2026-09-30'), ('YP011', '20240501', 6, 0, '2024-05-01', '2027-04-30'),
('YP012', '20231101', 9, 0, '2023-11-01', '2026-10-31'),  ('YP013', '20231201', 50, 0, '2023-12-01', '2028-11-30');

UPDATE jxc_good_baseinfo g SET StkQty = (SELECT SUM(StkQty) FROM jxc_good_batch b WHERE b.GoodCode = g.GoodCode);

-- check lists: one open today (listed by the stocktake screen), one open 5 days ago and one closed today (not listed)
INSERT INTO jxc_trd_chkmain (ChkNo, ChkTime, ChkType, ChkStaffID, ChkStaffName, PriceType, State, ChkState, MakeTime, AuditorID, AuditorName, DiffTotalAmt) VALUES
(CONCAT('PD01', DATE_FORMAT(NOW(), '%Y%m%d'), '01'), NOW(), 1, 1, 'admin', 0, 0, 0, NOW(), 1, 'admin', 0),
(CONCAT('PD01', DATE_FORMAT(NOW() - INTERVAL 5 DAY, '%Y%m%d'), '01'), NOW() - INTERVAL 5 DAY, 1, 1, 'admin', 0, 0, 0, NOW() - INTERVAL 5 DAY, 1, 'admin', 0),
(CONCAT('PD01', DATE_FORMAT(NOW(), '%Y%m%d'), '02'), NOW(), 1, 1, 'admin', 0, 1, 1, NOW(), 1, 'admin', 0);

-- the open list of today counts the first batch of YP001..YP011 (ActualQty starts at the system quantity)
INSERT INTO jxc_trd_chklist (ID, ChkNo, ChkTime, GoodCode, BatchNo, MftDate, UsefulDate, SysQty, ActualQty, DiffQty,
    Price, SalePrice, SysRetailQty, TotalAmt, Factory, GoodName, DiffTotalAmt, ChkState, IsNewBatch, IsSelectBatch, Style, ChkSqo)
SELECT UUID(), CONCAT('PD01', DATE_FORMAT(NOW(), '%Y%m%d'), '01'), NOW(), g.GoodCode, b.BatchNo, b.MftDate, b.UsefulDate,
    b.StkQty, b.StkQty, 0, g.SalePrice, g.SalePrice, b.RetailsStkQty, 0, g.Factory, g.GoodName, 0, 0, 0, 1, g.Style, 1
FROM jxc_good_baseinfo g JOIN jxc_good_batch b ON b.GoodCode = g.GoodCode
WHERE g.GoodCode <= 'YP011' AND b.BatchNo = (SELECT MIN(BatchNo) FROM jxc_good_batch m WHERE m.GoodCode = g.GoodCode);

INSERT INTO jxc_trd_chklist (ID, ChkNo, ChkTime, GoodCode, BatchNo, MftDate, UsefulDate, SysQty, ActualQty, DiffQty,
    Price, SalePrice, SysRetailQty, TotalAmt, Factory, GoodName, DiffTotalAmt, ChkState, IsNewBatch, IsSelectBatch, Style, ChkSqo)
SELECT UUID(), c.ChkNo, c.ChkTime, g.GoodCode, b.BatchNo, b.MftDate, b.UsefulDate,
    b.StkQty, b.StkQty, 0, g.SalePrice, g.SalePrice, b.RetailsStkQty, 0, g.Factory, g.GoodName, 0, c.ChkState, 0, 1, g.Style, 1
FROM jxc_trd_chkmain c JOIN jxc_good_baseinfo g ON g.GoodCode IN ('YP012', 'YP013') JOIN jxc_good_batch b ON b.GoodCode = g.GoodCode
WHERE c.ChkNo <> CONCAT('PD01', DATE_FORMAT(NOW(), '%Y%m%d'), '01');
