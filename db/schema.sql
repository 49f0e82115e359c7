-- Database, user and tables of the trucking program (MariaDB).
-- Load with: mariadb -u root < db/schema.sql
CREATE DATABASE IF NOT EXISTS trucking;
-- The program connects over TCP to localhost, which a server that skips name resolution sees as
-- 127.0.0.1; the mariadb client connects through the socket, as localhost.
CREATE USER IF NOT EXISTS 'trucking'@'localhost' IDENTIFIED BY 'trucking';
CREATE USER IF NOT EXISTS 'trucking'@'127.0.0.1' IDENTIFIED BY 'trucking';
GRANT ALL PRIVILEGES ON trucking.* TO 'trucking'@'localhost';
GRANT ALL PRIVILEGES ON trucking.* TO 'trucking'@'127.0.0.1';
USE trucking;

CREATE TABLE IF NOT EXISTS site (
  SiteCode VARCHAR(8) NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS user (
  UserCode VARCHAR(15) NOT NULL PRIMARY KEY
);

-- One row per right a user holds, named as the forms ask for it ("Booking Entry - Approve").
CREATE TABLE IF NOT EXISTS userrights (
  UserCode VARCHAR(15) NOT NULL,
  RightName VARCHAR(100) NOT NULL,
  PRIMARY KEY (UserCode, RightName)
);

-- Last number given out per prefix (generateSeries).
CREATE TABLE IF NOT EXISTS series (
  Prefix VARCHAR(10) NOT NULL PRIMARY KEY,
  LastNo INT NOT NULL
);

CREATE TABLE IF NOT EXISTS employee (
  EmployeeCode VARCHAR(15) NOT NULL PRIMARY KEY,
  EmployeeName VARCHAR(100) NOT NULL,
  Status CHAR(1) NOT NULL DEFAULT 'A'
);

CREATE TABLE IF NOT EXISTS vehicle (
  VehicleNo VARCHAR(15) NOT NULL PRIMARY KEY,
  Description VARCHAR(100),
  VehicleGroupNo VARCHAR(15),
  PriceLevel DOUBLE,
  TripsPerDay INT,
  TripsPerMonth INT,
  KmRun DOUBLE,
  PlateNo VARCHAR(20),
  Size VARCHAR(20),
  ChangeOil DOUBLE,
  Category CHAR(1),
  Status CHAR(1) NOT NULL DEFAULT 'A',
  CreatedID VARCHAR(15),
  CreatedDate DATETIME,
  UpdatedID VARCHAR(15),
  UpdatedDate DATETIME
);

CREATE TABLE IF NOT EXISTS customer (
  CustomerCode VARCHAR(15) NOT NULL PRIMARY KEY,
  CustomerName VARCHAR(100),
  ContactPerson VARCHAR(100),
  Address VARCHAR(200),
  PhoneNo1 VARCHAR(30),
  PhoneNo2 VARCHAR(30),
  PhoneNo3 VARCHAR(100),
  PhoneNo4 VARCHAR(30),
  Email VARCHAR(100),
  Tin VARCHAR(30),
  Type CHAR(1) NOT NULL DEFAULT 'C',
  Status CHAR(1) NOT NULL DEFAULT 'A',
  StatementCode VARCHAR(30),
  ClientName VARCHAR(100),
  ConsigneeAddress VARCHAR(200),
  MotherCustomer VARCHAR(15),
  CreatedID VARCHAR(15),
  CreatedDate DATETIME,
  UpdatedID VARCHAR(15),
  UpdatedDate DATETIME
);

CREATE TABLE IF NOT EXISTS counter (
  CounterNo VARCHAR(20) NOT NULL PRIMARY KEY,
  CustomerCode VARCHAR(15),
  DocumentNo VARCHAR(30),
  CounterDate DATE NOT NULL,
  VehicleGroupNo VARCHAR(15) NOT NULL,
  Tat TINYINT(1) NOT NULL DEFAULT 0,
  CreatedID VARCHAR(15) NOT NULL,
  CreatedDate DATETIME NOT NULL,
  UpdatedID VARCHAR(15),
  UpdatedDate DATETIME,
  SiteCode VARCHAR(10),
  PreparedBy VARCHAR(15),
  Amount DOUBLE DEFAULT 0,
  PaidAmount DOUBLE DEFAULT 0,
  UpdateAmount DOUBLE DEFAULT 0,
  Remarks VARCHAR(200),
  ControlNo VARCHAR(30),
  SupermarketAmount DOUBLE DEFAULT 0,
  HardlineAmount DOUBLE DEFAULT 0,
  SoftlineAmount DOUBLE DEFAULT 0,
  DSRNo VARCHAR(30),
  Status CHAR(1) NOT NULL DEFAULT 'N',
  ApprovedBy VARCHAR(15),
  ApprovedDate DATETIME,
  VerifiedBy VARCHAR(15),
  ConfirmedBy VARCHAR(15)
);

CREATE TABLE IF NOT EXISTS payment (
  PaymentID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  CounterNo VARCHAR(20),
  PaidAmount DOUBLE NOT NULL DEFAULT 0,
  Adjustment DOUBLE NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS bookingsummary (
  BookingNo VARCHAR(15) NOT NULL PRIMARY KEY,
  Site VARCHAR(10) NOT NULL,
  WaybillNo VARCHAR(20) NOT NULL,
  Remarks VARCHAR(200),
  Truck VARCHAR(15),
  Driver VARCHAR(15),
  Helper VARCHAR(15),
  BookingDate DATE NOT NULL,
  Type INT NOT NULL,
  Tat TINYINT(1) NOT NULL DEFAULT 0,
  Vat TINYINT(1) NOT NULL DEFAULT 0,
  TotalDuration DOUBLE,
  TotalKilometers DOUBLE,
  TotalAmount DOUBLE,
  PaidAmount DOUBLE,
  CounterNo VARCHAR(20),
  Status CHAR(1) NOT NULL DEFAULT 'N',
  CreatedID VARCHAR(15) NOT NULL,
  CreatedDate DATETIME NOT NULL,
  UpdatedID VARCHAR(15),
  UpdatedDate DATETIME,
  BillTo VARCHAR(15),
  Shipper VARCHAR(15),
  Rate DOUBLE,
  Stripping DOUBLE,
  Demurrage DOUBLE,
  VehiclePass DOUBLE,
  WaitingCharge DOUBLE,
  ScaleFee DOUBLE,
  Sop DOUBLE,
  Redelivery DOUBLE,
  UpdatedAmount DOUBLE,
  DeclaredValue DOUBLE,
  Description VARCHAR(200),
  Bobtail DOUBLE,
  Chassis DOUBLE,
  ControlFee DOUBLE,
  ArrivalDate DATE,
  DepartureDate DATE,
  BookingTime VARCHAR(20),
  PulloutTime VARCHAR(20),
  ArrivalTime VARCHAR(20),
  DepartureTime VARCHAR(20),
  FromDate DATE,
  ToDate DATE,
  Remarks1 VARCHAR(200),
  Fumigation DOUBLE,
  Wharfage DOUBLE,
  Mano DOUBLE,
  EmptyPullout DOUBLE,
  EmptyReturn DOUBLE,
  FoulTrip DOUBLE,
  WarehouseCharges DOUBLE,
  isTabsSelected VARCHAR(5),
  isEscortSelected VARCHAR(5),
  isWhseChargesSelected VARCHAR(5),
  isEmptyPulloutSelected VARCHAR(5),
  isWharfageSelected VARCHAR(5),
  isFoulTripSelected VARCHAR(5),
  isMobilizationSelected VARCHAR(5),
  isStorageFeeSelected VARCHAR(5),
  isFumigationSelected VARCHAR(5),
  isManoSelected VARCHAR(5),
  isEmptyReturnSelected VARCHAR(5),
  isVatSelected VARCHAR(5),
  ArrivalTimeIn VARCHAR(20),
  ArrivalTimeOut VARCHAR(20),
  Rerouting DOUBLE,
  SecondDrop DOUBLE,
  SecondPickup DOUBLE,
  SpecialChargesName VARCHAR(100),
  SpecialChargesAmount DOUBLE,
  PreparedBy VARCHAR(15)
);

-- Detail rows (locations) of a booking.
CREATE TABLE IF NOT EXISTS booking (
  BookingID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  BookingNo VARCHAR(15),
  Seq INT,
  LocationFrom VARCHAR(100),
  LocationTo VARCHAR(100),
  Demurrage2 VARCHAR(30),
  Container VARCHAR(30),
  PadlockNo VARCHAR(30),
  Remarks VARCHAR(200),
  Supermarket DOUBLE,
  SoftLine DOUBLE,
  HardLine DOUBLE,
  CreatedID VARCHAR(15),
  CreatedDate DATETIME,
  UpdatedID VARCHAR(15),
  UpdatedDate DATETIME
);

CREATE TABLE IF NOT EXISTS unitofmeasure (
  UnitOfMeasureCode VARCHAR(10) NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS itemgroup (
  ItemGroupCode VARCHAR(10) NOT NULL PRIMARY KEY,
  ItemGroupDesc VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS brand (
  BrandCode VARCHAR(10) NOT NULL PRIMARY KEY,
  Brand VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS item (
  ItemCode VARCHAR(15) NOT NULL PRIMARY KEY,
  ItemDesc VARCHAR(100),
  ItemSpecs VARCHAR(100),
  Size VARCHAR(20),
  PartNo VARCHAR(30),
  BuyUnit VARCHAR(10),
  ItemGroupCode VARCHAR(10),
  Type VARCHAR(10),
  Status CHAR(1) NOT NULL DEFAULT 'A'
);

CREATE TABLE IF NOT EXISTS receivingsummary (
  ReceivingNo VARCHAR(15) NOT NULL PRIMARY KEY,
  Status CHAR(1) NOT NULL DEFAULT 'N',
  SiteCode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS receiving (
  ReceivingID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  ReceivingNo VARCHAR(15),
  ItemCode VARCHAR(15),
  VehicleNo VARCHAR(15),
  ReceivedQuantity DOUBLE NOT NULL DEFAULT 0,
  IssuedQuantity DOUBLE NOT NULL DEFAULT 0
);

-- What the start needs: the sites, one user and that user's rights.
INSERT IGNORE INTO site (SiteCode) VALUES ('SC'), ('BM');
INSERT IGNORE INTO user (UserCode) VALUES ('admin');
INSERT IGNORE INTO userrights (UserCode, RightName) VALUES
  ('admin', 'Booking Entry - Approve'),
  ('admin', 'Booking Entry - Edit'),
  ('admin', 'Booking Entry - Preapproved'),
  ('admin', 'Booking Entry - Edit Approved'),
  ('admin', 'Booking Entry - Edit Prepproved'),
  ('admin', 'Booking Entry - Print'),
  ('admin', 'Booking Entry - Delete');
