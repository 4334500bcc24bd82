-- Schema of the data behind the replacement for the vendor's web service AndroidWS.asmx (stubs/ws/AndroidWS.java).
-- OperaData and spkfk follow the columns that tool/UrlUtils.java's SQL names; the rest is what the methods need.
SET NAMES utf8mb4;

-- stores; pwd is the store's password (UserLogin checks it, passwordChange sets it)
CREATE TABLE stores (
  RegCode VARCHAR(20) PRIMARY KEY,
  RegName VARCHAR(50) NOT NULL,
  pwd     VARCHAR(50) NOT NULL
);

-- which store each login may open, with its licence type and expiry
CREATE TABLE logins (
  user_id  VARCHAR(30) NOT NULL,
  RegCode  VARCHAR(20) NOT NULL,
  type     VARCHAR(2)  NOT NULL,
  isExpire DATETIME    NOT NULL,
  PRIMARY KEY (user_id, RegCode)
);

-- goods of a store, with their stock
CREATE TABLE spkfk (
  RegCode   VARCHAR(20) NOT NULL,
  GoodCode  VARCHAR(20) NOT NULL,
  GoodName  VARCHAR(50) NOT NULL,
  DoCode    VARCHAR(20),
  Style     VARCHAR(50),
  Factory   VARCHAR(50),
  Unit      VARCHAR(10),
  SalePrice DECIMAL(10,2) NOT NULL,
  Stkqty    INT NOT NULL,
  PRIMARY KEY (RegCode, GoodCode)
);

-- order lines: OrderNo XS… sale, TR… return, JH… purchase
CREATE TABLE OperaData (
  num         INT AUTO_INCREMENT PRIMARY KEY,
  RegCode     VARCHAR(20) NOT NULL,
  OrderTime   DATETIME    NOT NULL,
  OrderNo     VARCHAR(30) NOT NULL,
  GoodCode    VARCHAR(20) NOT NULL,
  GoodName    VARCHAR(50),
  Factory     VARCHAR(50),
  ConvertRate INT,
  BatchNo     VARCHAR(20),
  MftDate     DATE,
  UsefulDate  DATE,
  Unit        VARCHAR(10),
  Style       VARCHAR(50),
  ApvNo       VARCHAR(30),
  Quantity    DECIMAL(10,2) NOT NULL,
  Price       DECIMAL(10,2) NOT NULL,
  KEY (RegCode, OrderTime)
);

-- payments of sale (and, negative, of return) orders by kind: RMB cash, WX WeChat, ZFB Alipay, YB medical insurance, QT other
CREATE TABLE payments (
  RegCode VARCHAR(20) NOT NULL,
  OrderNo VARCHAR(30) NOT NULL,
  PayTime DATETIME    NOT NULL,
  PayKind VARCHAR(3)  NOT NULL,
  Amount  DECIMAL(12,2) NOT NULL,
  KEY (RegCode, PayTime)
);

-- the person on duty in a store on a day
CREATE TABLE duty (
  RegCode  VARCHAR(20) NOT NULL,
  DutyDate DATE        NOT NULL,
  UserName VARCHAR(30) NOT NULL,
  PRIMARY KEY (RegCode, DutyDate)
);

-- app versions; appVersionSelect answers the newest
CREATE TABLE versions (
  appVersion     INT PRIMARY KEY,
  appVersionName VARCHAR(20)  NOT NULL,
  updateLink     VARCHAR(200) NOT NULL,
  message        VARCHAR(200) NOT NULL
);
