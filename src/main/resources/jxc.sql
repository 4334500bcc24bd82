-- The stocktaking terminal's database (jxc): the tables and columns its SQL names (pandianji/).
-- Table names keep the case the SQL writes them in.

CREATE TABLE jxc_s_user (
    LoginName VARCHAR(50) NOT NULL PRIMARY KEY,
    Password  VARCHAR(32) NOT NULL              -- lower-case hex MD5 of the password
);

CREATE TABLE jxc_good_baseinfo (
    GoodCode       VARCHAR(20)   NOT NULL PRIMARY KEY,
    GoodName       VARCHAR(100)  NOT NULL,
    Unit           VARCHAR(10),
    Style          VARCHAR(50),
    Factory        VARCHAR(100),
    DoesType       VARCHAR(20),
    GoodBarCode    VARCHAR(50),
    DoCode         VARCHAR(20),                 -- mnemonic code
    ApvNo          VARCHAR(50),                 -- approval number
    SalePrice      DECIMAL(12,2) NOT NULL DEFAULT 0,
    DrugType       INT           NOT NULL DEFAULT 0,  -- 1: prescription drug
    SpecialDrgType INT,                         -- -1 or NULL: ordinary goods
    StkQty         INT           NOT NULL DEFAULT 0
);

CREATE TABLE jxc_good_batch (
    GoodCode      VARCHAR(20) NOT NULL,
    BatchNo       VARCHAR(30) NOT NULL,
    StkQty        INT         NOT NULL DEFAULT 0,
    RetailsStkQty INT         NOT NULL DEFAULT 0,
    MftDate       DATE,
    UsefulDate    DATE,
    PRIMARY KEY (GoodCode, BatchNo)
);

CREATE TABLE jxc_trd_chkmain (
    ChkNo        VARCHAR(30) NOT NULL PRIMARY KEY,
    ChkTime      DATETIME    NOT NULL,
    ChkType      INT,
    ChkStaffID   INT,
    ChkStaffName VARCHAR(50),
    PriceType    INT,
    State        INT,
    ChkState     INT         NOT NULL DEFAULT 0,  -- 0: open
    MakeTime     DATETIME,
    AuditorID    INT,
    AuditorName  VARCHAR(50),
    DiffTotalAmt DECIMAL(14,4)
);

CREATE TABLE jxc_trd_chklist (
    ID            VARCHAR(36) NOT NULL PRIMARY KEY,
    ChkNo         VARCHAR(30) NOT NULL,
    ChkTime       DATETIME,
    GoodCode      VARCHAR(20) NOT NULL,
    GoodStdCode   VARCHAR(20),
    BatchNo       VARCHAR(30),
    MftDate       DATE,
    UsefulDate    DATE,
    SysQty        INT         NOT NULL DEFAULT 0,
    ActualQty     INT         NOT NULL DEFAULT 0,
    DiffQty       INT         NOT NULL DEFAULT 0,
    Price         DECIMAL(12,4),
    NewPurcPrice  DECIMAL(12,4),
    SalePrice     DECIMAL(12,4),
    SysRetailQty  INT,
    TotalAmt      DECIMAL(14,4),
    FirstChkTime  DATETIME,
    AdjSubmitTime DATETIME,
    Factory       VARCHAR(100),
    GoodName      VARCHAR(100),
    DiffTotalAmt  DECIMAL(14,4),
    ChkState      INT,
    IsNewBatch    INT,
    IsSelectBatch INT,
    Style         VARCHAR(50),
    ChkSqo        INT
);

CREATE TABLE JXC_Trd_SuspendMain (
    SpdSeqNo     VARCHAR(30) NOT NULL PRIMARY KEY,
    RmvSpdSaleNo VARCHAR(30),
    SellerID     VARCHAR(20),
    MemberID     VARCHAR(20),
    SpdOperID    VARCHAR(20),
    RmvSpdOperID VARCHAR(20),
    HandUpTime   DATETIME,
    GoodQty      INT,
    TotalAmt     DECIMAL(14,4),
    RmvSpdTime   DATETIME,
    State        BOOLEAN,
    SpdCashNo    VARCHAR(20),
    SpdRsn       VARCHAR(100),
    OSaleNo      VARCHAR(30)
);

CREATE TABLE JXC_Trd_SuspendList (
    ID             VARCHAR(36) NOT NULL PRIMARY KEY,
    Quantity       INT,
    Price          DECIMAL(12,4),
    Payment        DECIMAL(14,4),
    SellerID       VARCHAR(20),
    MemberID       VARCHAR(20),
    SaleType       VARCHAR(10),
    GiftGoodCode   VARCHAR(20),
    OperTime       DATETIME,
    OperID         VARCHAR(20),
    SpdSeqNo       VARCHAR(30),
    TrdTime        DATETIME,
    GoodCode       VARCHAR(20),
    GoodName       VARCHAR(100),
    Style          VARCHAR(50),
    BatchNo        VARCHAR(30),
    IsRetail       BOOLEAN,
    RetailRate     DECIMAL(12,4),
    LmtQty         DECIMAL(12,4),
    Integral       DECIMAL(14,4),
    CommAmt        DECIMAL(14,4),
    Unit           VARCHAR(10),
    MonCode        BOOLEAN,
    IsYBDrug       BOOLEAN,
    SpecialDrgType INT,
    ProjectCode    VARCHAR(20)
);
