-- Seed data for the replacement of the vendor's web service AndroidWS.asmx (stubs/ws/AndroidWS.java).
-- Every date lies relative to CURDATE(): today, and the ranges the screens ask for, always hold data.
-- Every login is of type '0' with an expiry date that has already passed: the app's expiry check refuses it.
SET NAMES utf8mb4;

INSERT INTO stores VALUES
  ('YQ00000382', '康宁大药房(城东店)', '123456'),
  ('YQ00000964', '康宁大药房(城西店)', '123456');

-- zhang has two stores (the store-choice dialog)
INSERT INTO logins VALUES
  ('admin', 'YQ00000382', '0', CURDATE() - INTERVAL 1 DAY),
  ('zhang', 'YQ00000382', '0', CURDATE() - INTERVAL 1 DAY),
  ('zhang', 'YQ00000964', '0', CURDATE() - INTERVAL 30 DAY);

-- versionCode 1 / versionName 1.0 as in the manifest: no update; insert a higher appVersion to see the update path
INSERT INTO versions VALUES
  (1, '1.0', 'http://app.example:8033/apk/yaomeanager-1.apk', '首个版本');

INSERT INTO spkfk (RegCode, GoodCode, GoodName, DoCode, Style, Factory, Unit, SalePrice, Stkqty) VALUES
  ('YQ00000382', 'SP0001', '阿莫西林胶囊', 'AMXLJN', '0.25g*24粒', '东方制药厂', '盒', 12.50, 120),
  ('YQ00000382', 'SP0002', '布洛芬缓释胶囊', 'BLFHSJN', '0.3g*20粒', '华南药业', '盒', 18.00, 80),
  ('YQ00000382', 'SP0003', '感冒灵颗粒', 'GMLKL', '10g*9袋', '岭南药业', '盒', 15.80, 150),
  ('YQ00000382', 'SP0004', '板蓝根颗粒', 'BLGKL', '10g*20袋', '北方制药厂', '袋', 12.00, 200),
  ('YQ00000382', 'SP0005', '维生素C片', 'WSSCP', '0.1g*100片', '东方制药厂', '瓶', 6.50, 90),
  ('YQ00000382', 'SP0006', '复方甘草片', 'FFGCP', '100片', '西部药业', '瓶', 8.00, 60),
  ('YQ00000382', 'SP0007', '头孢克肟分散片', 'TBKWFSP', '0.1g*6片', '华南药业', '盒', 28.00, 45),
  ('YQ00000382', 'SP0008', '蒙脱石散', 'MTSS', '3g*10袋', '北方制药厂', '盒', 16.50, 70),
  ('YQ00000382', 'SP0009', '藿香正气水', 'HXZQS', '10ml*10支', '岭南药业', '盒', 9.80, 110),
  ('YQ00000382', 'SP0010', '氯雷他定片', 'LLTDP', '10mg*6片', '东方制药厂', '盒', 22.00, 40),
  ('YQ00000382', 'SP0011', '奥美拉唑肠溶胶囊', 'AMLZCRJN', '20mg*14粒', '西部药业', '盒', 19.90, 55),
  ('YQ00000382', 'SP0012', '硝苯地平缓释片', 'XBDPHSP', '20mg*30片', '华南药业', '盒', 25.00, 35),
  ('YQ00000382', 'SP0013', '二甲双胍片', 'EJSGP', '0.5g*48片', '北方制药厂', '盒', 11.00, 65),
  ('YQ00000382', 'SP0014', '阿司匹林肠溶片', 'ASPLCRP', '100mg*30片', '东方制药厂', '盒', 14.50, 85),
  ('YQ00000382', 'SP0015', '健胃消食片', 'JWXSP', '0.8g*32片', '岭南药业', '盒', 13.00, 95),
  ('YQ00000382', 'SP0016', '红花油', 'HHY', '25ml', '岭南药业', '瓶', 10.00, 50),
  ('YQ00000382', 'SP0017', '创可贴', 'CKT', '100片', '康护用品厂', '盒', 15.00, 75),
  ('YQ00000382', 'SP0018', '医用口罩', 'YYKZ', '10只', '康护用品厂', '包', 5.00, 300),
  ('YQ00000382', 'SP0019', '碘伏消毒液', 'DFXDY', '100ml', '康护用品厂', '瓶', 7.50, 60),
  ('YQ00000382', 'SP0020', '小儿氨酚黄那敏颗粒', 'XEAFHNMKL', '6g*10袋', '北方制药厂', '盒', 12.80, 70),
  ('YQ00000382', 'SP0021', '六味地黄丸', 'LWDHW', '200丸', '西部药业', '瓶', 26.00, 40),
  ('YQ00000382', 'SP0022', '牛黄解毒片', 'NHJDP', '24片', '岭南药业', '盒', 6.00, 100),
  ('YQ00000382', 'SP0023', '银翘解毒片', 'YQJDP', '36片', '北方制药厂', '盒', 8.50, 88),
  ('YQ00000382', 'SP0024', '葡萄糖酸钙口服液', 'PTTSGKFY', '10ml*12支', '东方制药厂', '盒', 29.00, 30),
  ('YQ00000382', 'SP0025', '电子体温计', 'DZTWJ', '1支', '康护用品厂', '个', 35.00, 20);

-- the second store sells the first 12 of those goods
INSERT INTO spkfk SELECT 'YQ00000964', GoodCode, GoodName, DoCode, Style, Factory, Unit, SalePrice, Stkqty DIV 2
  FROM spkfk WHERE RegCode = 'YQ00000382' AND GoodCode <= 'SP0012';

-- order lines from a day number d (days back from today), an order number k of that day and a line j:
-- YQ00000382 sells 12 orders of 2 lines today and 3-5 orders a day over the last 130 days;
-- YQ00000964 sells 2 orders of 1 line a day over the last 40 days
INSERT INTO OperaData (RegCode, OrderTime, OrderNo, GoodCode, GoodName, Factory, ConvertRate, BatchNo, MftDate,
                       UsefulDate, Unit, Style, ApvNo, Quantity, Price)
SELECT g.RegCode, CURDATE() - INTERVAL d.seq DAY + INTERVAL 480 + k.seq * 41 MINUTE,
       CONCAT('XS', DATE_FORMAT(CURDATE() - INTERVAL d.seq DAY, '%Y%m%d'), LPAD(k.seq + 1, 3, '0')),
       g.GoodCode, g.GoodName, g.Factory, 1, CONCAT('P', DATE_FORMAT(CURDATE() - INTERVAL 200 DAY, '%y%m%d')),
       CURDATE() - INTERVAL 200 DAY, CURDATE() + INTERVAL 530 DAY, g.Unit, g.Style,
       CONCAT('H2002', SUBSTR(g.GoodCode, 3)), 1 + (d.seq + k.seq + j.seq) % 3, g.SalePrice
FROM seq_0_to_130 d
JOIN seq_0_to_11 k ON k.seq < IF(d.seq = 0, 12, 3 + d.seq % 3)
JOIN seq_0_to_1 j
JOIN spkfk g ON g.RegCode = 'YQ00000382'
            AND g.GoodCode = CONCAT('SP', LPAD(1 + (d.seq * 7 + k.seq * 3 + j.seq * 11) % 25, 4, '0'))
UNION ALL
SELECT g.RegCode, CURDATE() - INTERVAL d.seq DAY + INTERVAL 540 + k.seq * 97 MINUTE,
       CONCAT('XS', DATE_FORMAT(CURDATE() - INTERVAL d.seq DAY, '%Y%m%d'), LPAD(k.seq + 1, 3, '0')),
       g.GoodCode, g.GoodName, g.Factory, 1, CONCAT('P', DATE_FORMAT(CURDATE() - INTERVAL 200 DAY, '%y%m%d')),
       CURDATE() - INTERVAL 200 DAY, CURDATE() + INTERVAL 530 DAY, g.Unit, g.Style,
       CONCAT('H2002', SUBSTR(g.GoodCode, 3)), 1 + d.seq % 2, g.SalePrice
FROM seq_0_to_40 d
JOIN seq_0_to_1 k
JOIN spkfk g ON g.RegCode = 'YQ00000964'
            AND g.GoodCode = CONCAT('SP', LPAD(1 + (d.seq * 5 + k.seq * 7) % 12, 4, '0'));

-- returns: one unit of the first line of the day's first orders, 2 today and 1 every fourth day
INSERT INTO OperaData (RegCode, OrderTime, OrderNo, GoodCode, GoodName, Factory, ConvertRate, BatchNo, MftDate,
                       UsefulDate, Unit, Style, ApvNo, Quantity, Price)
SELECT RegCode, OrderTime + INTERVAL 30 MINUTE, CONCAT('TR', SUBSTR(OrderNo, 3)), GoodCode, GoodName, Factory,
       ConvertRate, BatchNo, MftDate, UsefulDate, Unit, Style, ApvNo, 1, Price
FROM OperaData o
WHERE OrderNo LIKE 'XS%' AND RegCode = 'YQ00000382'
  AND num = (SELECT MIN(num) FROM OperaData WHERE OrderNo = o.OrderNo AND RegCode = o.RegCode)
  AND (DATE(OrderTime) = CURDATE() AND SUBSTR(OrderNo, -3) <= '002'
       OR DATEDIFF(CURDATE(), OrderTime) % 4 = 0 AND DATE(OrderTime) < CURDATE() AND SUBSTR(OrderNo, -3) = '001');

-- purchases: an order of 5 lines every third day (from yesterday back), and weekly for the second store
INSERT INTO OperaData (RegCode, OrderTime, OrderNo, GoodCode, GoodName, Factory, ConvertRate, BatchNo, MftDate,
                       UsefulDate, Unit, Style, ApvNo, Quantity, Price)
SELECT g.RegCode, CURDATE() - INTERVAL d.seq DAY + INTERVAL 840 MINUTE,
       CONCAT('JH', DATE_FORMAT(CURDATE() - INTERVAL d.seq DAY, '%Y%m%d'), '001'),
       g.GoodCode, g.GoodName, g.Factory, 1, CONCAT('P', DATE_FORMAT(CURDATE() - INTERVAL d.seq + 30 DAY, '%y%m%d')),
       CURDATE() - INTERVAL d.seq + 30 DAY, CURDATE() + INTERVAL 700 - d.seq DAY, g.Unit, g.Style,
       CONCAT('H2002', SUBSTR(g.GoodCode, 3)), 10 * (1 + j.seq % 3), ROUND(g.SalePrice * 0.7, 2)
FROM seq_0_to_130 d
JOIN seq_0_to_4 j
JOIN spkfk g ON g.GoodCode = CONCAT('SP', LPAD(1 + (d.seq + j.seq * 5) % IF(g.RegCode = 'YQ00000382', 25, 12), 4, '0'))
WHERE IF(g.RegCode = 'YQ00000382', d.seq % 3 = 1, d.seq % 7 = 2 AND j.seq < 2);

-- payments: one per sale order (a return refunds, negative), the kind rotating over the orders
INSERT INTO payments (RegCode, OrderNo, PayTime, PayKind, Amount)
SELECT RegCode, OrderNo, MIN(OrderTime), ELT(1 + MIN(num) % 5, 'RMB', 'WX', 'ZFB', 'YB', 'QT'),
       SUM(IF(OrderNo LIKE 'TR%', -1, 1) * Quantity * Price)
FROM OperaData WHERE OrderNo LIKE 'XS%' OR OrderNo LIKE 'TR%'
GROUP BY RegCode, OrderNo;

INSERT INTO duty
SELECT s.RegCode, CURDATE() - INTERVAL d.seq DAY,
       IF(s.RegCode = 'YQ00000382', ELT(1 + d.seq % 3, '张敏', '李强', '王芳'), ELT(1 + d.seq % 2, '赵磊', '孙丽'))
FROM stores s JOIN seq_0_to_130 d;
