/*
 * Holds one trip booking's header as a JPA row of the bookingsummary table. It carries the site,
 * truck, crew, customers, dates, times and a set of per-charge amounts, plus the Booking lines
 * that point back to it. Each setter stores the value and then reports the old and new values
 * through the inherited changeSupport. Most charge setters, and the totalDuration and
 * totalKilometers setters, then call recomputeTotalAmount, which adds 24 values (null counts as
 * zero) and writes the sum through setTotalAmount. getSaveError checks the required references in
 * a fixed order and then hands bookingList to the inherited list check; equals, hashCode and
 * toString depend on bookingNo alone.
 */
package entity;

import common.LoginInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The mapping annotations sit on fields, so the persistence provider reads and writes the fields
 * directly. Setters, change events and the total recomputation run only when code calls them, not
 * when a row is loaded. Comparable is used raw, so compareTo takes an Object and casts it itself.
 */
@Entity
@Table(name = "bookingsummary")
@NamedQueries({
    // Loads every summary with no WHERE or ORDER BY clause, so any ordering has to happen after
    // the query.
    @NamedQuery(name = "Bookingsummary.findAll", query = "SELECT b FROM Bookingsummary b")})
public class Bookingsummary extends BaseEntity implements Serializable,Comparable {

    private static final long serialVersionUID = 1L;
    // Primary key, at most 15 characters, with no generator, so it must be assigned before
    // persisting. It is the only field that equals, hashCode, toString and getPrimarykey look at.
    @Id
    @Basic(optional = false)
    @Column(name = "BookingNo", nullable = false, length = 15)
    private String bookingNo;
    // Joined to Site by SiteCode. getSaveError requires it and reads its code to decide whether a
    // driver is needed.
    @JoinColumn(name = "Site", referencedColumnName = "SiteCode", nullable = false)
    @ManyToOne(optional = false)
    private Site site;
    // Required by getSaveError, where only null fails and an empty string passes. It is also the
    // sole sort key used by compareTo.
    @Column(name = "WaybillNo", nullable = false)
    private String waybillNo;
    @Column(name = "Remarks")
    private String remarks;
    // Joined to Vehicle by VehicleNo; getSaveError rejects a summary without one.
    @JoinColumn(name = "Truck", referencedColumnName = "VehicleNo", nullable = false)
    @ManyToOne(optional = false)
    private Vehicle truck;
    // Required by getSaveError unless the site's code equals "SC".
    @JoinColumn(name = "Driver", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee driver;
    // Joined to Employee like driver, but getSaveError does not check it.
    @JoinColumn(name = "Helper", referencedColumnName = "EmployeeCode")
    @ManyToOne(optional = false)
    private Employee helper;
    // Stored as a date only, so the time part of the new Date() set in the no-arg constructor is
    // dropped when the row is saved.
    @Basic(optional = false)
    @Column(name = "BookingDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date bookingDate;
    // Boxed so it can stay null until chosen; getSaveError rejects null before the booking list is
    // checked.
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private Integer type;
    // Starts false in the no-arg constructor and takes no part in recomputeTotalAmount.
    @Basic(optional = false)
    @Column(name = "Tat", nullable = false)
    private boolean tat;
    // Starts false like tat; the amount sum does not read it, so it never changes totalAmount.
    @Column(name = "Vat", nullable = false)
    private boolean vat;
    // Added straight into totalAmount by recomputeTotalAmount, like the charge amounts. For
    // example, a duration of 3 raises the total by 3.
    @Column(name = "TotalDuration", precision = 22)
    private Double totalDuration;
    // Also added as-is into totalAmount: 50 kilometers with every other summed field at 0 gives a
    // total of 50.
    @Column(name = "TotalKilometers", precision = 22)
    private Double totalKilometers;
    // Overwritten by recomputeTotalAmount whenever a summed field's setter runs, so a value given
    // directly to setTotalAmount lasts only until the next such call. It stays null after the
    // no-arg constructor until the first recomputation.
    @Basic(optional = false)
    @Column(name = "TotalAmount", precision = 22)
    private Double totalAmount;
    // Starts at 0 and is not part of the total, so paying leaves totalAmount unchanged.
    @Column(name = "PaidAmount", precision = 22)
    private Double paidAmount;
    // Holds the Counter entity joined on its CounterNo column; getSaveError does not check it.
    @JoinColumn(name = "CounterNo", referencedColumnName = "CounterNo", nullable = false)
    @ManyToOne(optional = false)
    private Counter counterNo;
    // Defaults to 'N' in the no-arg constructor; this class stores and reports the code but never
    // branches on it.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // Audit columns whose accessors override BaseEntity. Their setters fire no change events,
    // unlike the other setters here.
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    // Booking owns the foreign key through its bookingNo field. With cascade ALL, persisting,
    // merging or removing this summary does the same to its bookings. A new summary starts with
    // an empty list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "bookingNo")
    private List<Booking> bookingList;
    // setBillTo keeps this equal to shipper whenever a shipper is present, so it differs from
    // shipper only while shipper is null or before the next setBillTo call.
    @JoinColumn(name = "BillTo", referencedColumnName = "CustomerCode", nullable = false)
    @ManyToOne(optional = false)
    private Customer billTo;
    // Setting this alone does not move billTo; the redirect happens inside setBillTo.
    @JoinColumn(name = "Shipper", referencedColumnName = "CustomerCode", nullable = false)
    @ManyToOne(optional = false)
    private Customer shipper;
    // Summed into totalAmount. Changing it through setRate also re-announces the line values of
    // each Booking in bookingList.
    @Column(name = "Rate")
    private Double rate;
    
    // Like the charges that follow, it starts at 0 in the no-arg constructor and is added into
    // totalAmount by recomputeTotalAmount.
    @Column(name = "Stripping")
    private Double stripping;
   
    @Column(name = "Demurrage")
    private Double demurrage;
    
    @Column(name = "VehiclePass")
    private Double vehiclePass;

    @Column(name = "WaitingCharge")
    private Double waitingCharge;
    
    @Column(name = "ScaleFee")
    private Double scaleFee;
    
    @Column(name = "Sop")
    private Double sop;
   
    @Column(name = "Redelivery")
    private Double redelivery;
    
    // Starts at 0 but is neither summed nor followed by a recomputation in its setter.
    @Column(name = "UpdatedAmount")
    private Double updatedAmount;

    // Summed into totalAmount like a charge. A declared value of 5000 with every other summed
    // field at 0 gives a total of 5000.
    @Column(name = "DeclaredValue")
    private Double declaredValue;
        
    @Column(name = "Description")
    private String description;
    
    @Column(name = "Bobtail")
    private Double bobtail;
        
    @Column(name = "Chassis")
    private Double chassis;
    
    @Column(name = "ControlFee")
    private Double controlFee;
    // Date-only column; the clock times that go with these dates are kept separately as strings
    // such as arrivalTime.
    @Basic(optional = false)
    @Column(name = "ArrivalDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date arrivalDate;
    @Basic(optional = false)
    @Column(name = "DepartureDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date departureDate;
    // The time fields are plain strings, stored without any format check in this class.
    @Column(name = "BookingTime")
    private String bookingTime;
    @Column(name = "PulloutTime")
    private String pulloutTime;
    @Column(name = "ArrivalTime")
    private String arrivalTime;
    @Column(name = "DepartureTime")
    private String departureTime;
    // fromDate and toDate are date-only bounds, stored as given with no ordering check between
    // them here.
    @Basic(optional = false)
    @Column(name = "FromDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fromDate;
    @Basic(optional = false)
    @Column(name = "ToDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date toDate;
    @Column(name = "Remarks1")
    private String remarks1;
    
   // Fumigation through warehouseCharges start at 0 and are summed into totalAmount.
   @Column(name = "Fumigation")
   private Double fumigation;
    @Column(name = "Wharfage")
   private Double wharfage;
   @Column(name = "Mano")
   private Double mano;
   @Column(name = "EmptyPullout")
   private Double emptyPullout;
   
   @Column(name = "EmptyReturn")
   private Double emptyReturn;
   
   @Column(name = "FoulTrip")
   private Double foulTrip;
    
   @Column(name = "WarehouseCharges")
   private Double warehouseCharges;
   
   // The is...Selected columns are strings stored as given. Nothing in this class reads them or
   // ties them to the matching charge amount.
   @Column(name = "isTabsSelected")
   private String isTabsSelected;
   
   @Column(name = "isEscortSelected")
   private String isEscortSelected;
   
   @Column(name = "isWhseChargesSelected")
   private String isWhseChargesSelected;
   
   @Column(name = "isEmptyPulloutSelected")
   private String isEmptyPulloutSelected;
   
   @Column(name = "isWharfageSelected")
   private String isWharfageSelected;
    
   @Column(name = "isFoulTripSelected")
   private String isFoulTripSelected;
   
   @Column(name = "isMobilizationSelected")
   private String isMobilizationSelected;
   
   @Column(name = "isStorageFeeSelected")
   private String isStorageFeeSelected;
   
   @Column(name = "isFumigationSelected")
   private String isFumigationSelected;
   
   @Column(name = "isManoSelected")
   private String isManoSelected;
   
   @Column(name = "isEmptyReturnSelected")
   private String isEmptyReturnSelected;
   
   @Column(name = "isVatSelected")
   private String isVatSelected;
   
   // Stored as free-form strings, next to arrivalTime but independent of it.
   @Column(name = "ArrivalTimeIn")
   private String arrivalTimeIn;
   
   @Column(name = "ArrivalTimeOut")
   private String arrivalTimeOut;
   
   // Rerouting, secondDrop and secondPickup are not set by the no-arg constructor. They start null
   // and count as 0 in recomputeTotalAmount until set.
   @Column(name = "Rerouting")
   private Double rerouting;
   
   @Column(name = "SecondDrop")
   private Double secondDrop;
   
   @Column(name = "SecondPickup")
   private Double secondPickup;
    
   @Column(name = "SpecialChargesName")
   private String specialChargesName;
   
   // Starts at 0 but stays out of totalAmount, and its setter does not recompute.
   @Column(name = "SpecialChargesAmount")
   private Double specialChargesAmount;
    
   // Nullable join to User by UserCode, filled by the no-arg constructor and replaceable through
   // setPreparedBy.
   @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode")
   @ManyToOne
   private User preparedBy;
    
    // Builds a new summary with defaults; the provider also uses it when loading, after which
    // stored field values replace these defaults. Fields are assigned directly rather than through
    // setters, so no change events fire and totalAmount stays null. The inherited create() runs
    // first.
    public Bookingsummary() {
        create();
        // Captures whatever LoginInfo reports at construction time; later logins do not change it.
        this.preparedBy = LoginInfo.getUser();
        this.bookingDate = new Date();
        // 'N' is the starting status for every summary built through this constructor.
        this.status = 'N';
        this.tat = false;
        this.vat = false;
        // Every summed charge except rerouting, secondDrop and secondPickup starts at 0 here.
        this.waitingCharge = 0d;
        this.declaredValue = 0d;
        this.controlFee = 0d;
        this.scaleFee = 0d;
        this.bobtail = 0d;
        this.rate = 0d;
        this.stripping = 0d;
        this.demurrage = 0d;
        this.chassis = 0d;
        this.updatedAmount = 0d;
        this.paidAmount = 0d;
        this.totalDuration = 0d;
        this.totalKilometers = 0d;
        this.sop = 0d;
        this.redelivery = 0d;
        this.vehiclePass = 0d;
        this.fumigation = 0d;
        this.wharfage = 0d;
        this.mano = 0d;
        this.emptyPullout = 0d;
        this.emptyReturn = 0d;
        this.foulTrip = 0d;
        this.warehouseCharges = 0d;
        this.specialChargesAmount = 0d;
        // Only this constructor creates the list; the other two leave bookingList null, which
        // setRate guards against.
        this.bookingList = new ArrayList<Booking>();
    }

    public Bookingsummary(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    // Sets the key, date, status and creation audit data only. The charges stay null, which
    // recomputeTotalAmount treats as 0.
    public Bookingsummary(String bookingNo, Date bookingDate, char status, String createdID, Date createdDate) {
        this.bookingNo = bookingNo;
        this.bookingDate = bookingDate;
        this.status = status;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public String getBookingNo() {
        return bookingNo;
    }

    // Changes identity: afterwards equals and hashCode follow the new number, so change it only
    // while the summary is not a key in a hashed collection.
    public void setBookingNo(String bookingNo) {
        String oldBookingNo = this.bookingNo;
        this.bookingNo = bookingNo;
        changeSupport.firePropertyChange("bookingNo", oldBookingNo, bookingNo);
    }

    public Site getSite() {
        return site;
    }

    // The setters share this order: read the old value, assign, then fire. Listeners therefore see
    // the stored state when they are notified.
    public void setSite(Site site) {
        Site oldSite = this.site;
        this.site = site;
        changeSupport.firePropertyChange("site", oldSite, site);
        
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        String oldWaybillNo = this.waybillNo;
        this.waybillNo = waybillNo;
        changeSupport.firePropertyChange("waybillNo", oldWaybillNo, waybillNo);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }
    
    public String getRemarks1() {
        return remarks1;
    }

    public void setRemarks1(String remarks1) {
        String oldRemarks1 = this.remarks1;
        this.remarks1 = remarks1;
        changeSupport.firePropertyChange("remarks1", oldRemarks1, remarks1);
    }
    
    public Vehicle getTruck() {
        return truck;
    }

    public void setTruck(Vehicle truck) {
        Vehicle oldTruck = this.truck;
        this.truck = truck;
        changeSupport.firePropertyChange("truck", oldTruck, truck);
       
    }

    public Employee getDriver() {
        return driver;
    }

    public void setDriver(Employee driver) {
        Employee oldDriver = this.driver;
        this.driver = driver;
        changeSupport.firePropertyChange("driver", oldDriver, driver);
    }

    public Employee getHelper() {
        return helper;
    }

    public void setHelper(Employee helper) {
        Employee oldHelper = this.helper;
        this.helper = helper;
        changeSupport.firePropertyChange("helper", oldHelper, helper);
    }

    public Date getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(Date bookingDate) {
        Date oldBookingDate = this.bookingDate;
        this.bookingDate = bookingDate;
        changeSupport.firePropertyChange("bookingDate", oldBookingDate, bookingDate);
    }

    public Integer getType() {
        return type;
    }

    // Fires with boxed Integers, so a change from null to a type also reaches listeners as a
    // distinct old value.
    public void setType(Integer type) {
        Integer oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public boolean isTat() {
        return tat;
    }

    public void setTat(boolean tat) {
        boolean oldTat = this.tat;
        this.tat = tat;
        changeSupport.firePropertyChange("tat", oldTat, tat);
    }

    public boolean isVat() {
        return vat;
    }

    public void setVat(boolean vat) {
        boolean oldVat = this.vat;
        this.vat = vat;
        changeSupport.firePropertyChange("vat", oldVat, vat);
    }
    
    public Double getTotalDuration() {
        return totalDuration;
    }

    // Duration counts toward the total, so the recomputation runs after the field is assigned and
    // the event is fired.
    public void setTotalDuration(Double totalDuration) {
        Double oldTotalDuration = this.totalDuration;
        this.totalDuration = totalDuration;
        changeSupport.firePropertyChange("totalDuration", oldTotalDuration, totalDuration);
        recomputeTotalAmount();
    }

    public Double getTotalKilometers() {
        return totalKilometers;
    }

    public void setTotalKilometers(Double totalKilometers) {
        Double oldTotalKilometers = this.totalKilometers;
        this.totalKilometers = totalKilometers;
        changeSupport.firePropertyChange("totalKilometers", oldTotalKilometers, totalKilometers);
        // Kilometers are added as-is into totalAmount, so this recomputes like the charge setters.
        recomputeTotalAmount();
    }

    

    public Double getTotalAmount() {
        return totalAmount;
    }

    // Does not recompute. recomputeTotalAmount ends by calling this setter, so a recomputation
    // here would loop without end.
    public void setTotalAmount(Double totalAmount) {
        Double oldTotalAmount = this.totalAmount;
        this.totalAmount = totalAmount;
        changeSupport.firePropertyChange("totalAmount", oldTotalAmount, totalAmount);
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    // No recomputation follows, since paidAmount is outside the summed fields.
    public void setPaidAmount(Double paidAmount) {
        Double oldPaidAmount = this.paidAmount;
        this.paidAmount = paidAmount;
        changeSupport.firePropertyChange("paidAmount", oldPaidAmount, paidAmount);
    }
    public Double getStripping() {
        return stripping;
    }


    // The value is assigned before recomputing because recomputeTotalAmount reads every amount
    // back through its getter.
    public void setStripping(Double stripping) {
        Double oldStripping = this.stripping;
        this.stripping = stripping;
        changeSupport.firePropertyChange("stripping", oldStripping, stripping);
        recomputeTotalAmount();
 

    }

    public Double getDemurrage() {
        return demurrage;
    }

    public void setDemurrage(Double demurrage) {
        Double oldDemurrage = this.demurrage;
        this.demurrage = demurrage;
        changeSupport.firePropertyChange("demurrage", oldDemurrage, demurrage);
        recomputeTotalAmount();
    }
    
     public Double getVehiclePass() {
        return vehiclePass;
    }

    public void setVehiclePass(Double vehiclePass) {
        Double oldVehiclePass = this.vehiclePass;
        this.vehiclePass = vehiclePass;
        changeSupport.firePropertyChange("vehiclePass", oldVehiclePass, vehiclePass);
        recomputeTotalAmount();
    }

    public Double getWaitingCharge() {
        return waitingCharge;
    }

    // For example, a waiting charge of 200 with a rate of 1000 and every other summed field at 0
    // recomputes the total to 1200.
    public void setWaitingCharge(Double waitingCharge) {
        Double oldWaitingCharge = this.waitingCharge;
        this.waitingCharge = waitingCharge;
        changeSupport.firePropertyChange("waitingCharge", oldWaitingCharge, waitingCharge);
        recomputeTotalAmount();
    }
    
     public Double getScaleFee() {
        return scaleFee;
    }

    public void setScaleFee(Double scaleFee) {
        Double oldScaleFee = this.scaleFee;
        this.scaleFee = scaleFee;
        changeSupport.firePropertyChange("scaleFee", oldScaleFee, scaleFee);
        recomputeTotalAmount();
    }
    public Double getSop() {
        return sop;
    }

    public void setSop(Double sop) {
        Double oldSop = this.sop;
        this.sop = sop;
        changeSupport.firePropertyChange("sop", oldSop, sop);
        recomputeTotalAmount();
    }

    public Double getRedelivery() {
        return redelivery;
    }

    public void setRedelivery(Double redelivery) {
        Double oldRedelivery = this.redelivery;
        this.redelivery = redelivery;
        changeSupport.firePropertyChange("redelivery", oldRedelivery, redelivery);
        recomputeTotalAmount();
    }
    public Double getUpdatedAmount() {
        return updatedAmount;
    }

    // Fires the event only; updatedAmount has no effect on totalAmount.
    public void setUpdatedAmount(Double updatedAmount) {
        Double oldUpdatedAmount = this.updatedAmount;
        this.updatedAmount = updatedAmount;
        changeSupport.firePropertyChange("updatedAmount", oldUpdatedAmount, updatedAmount);
    }
     
    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        Double oldRate = this.rate;
        this.rate = rate;
        changeSupport.firePropertyChange("rate", oldRate, rate);
        // A null rate skips the loop but still reaches the recomputation, where it counts as 0.
        // The bookingList check covers summaries built with the one- or five-argument constructor.
        if (rate != null && bookingList != null) {
            for (Booking b : bookingList) {
                if (b.getSupermarket() != null) {
                    // Each non-null line value is fired again with null as the old value and its
                    // current value as the new one, so listeners on the booking hear of it after
                    // every rate change. A booking with only a hard-line value sends just the
                    // "hard" event.
                    b.firePropertyChange("super", null, b.getSupermarket());
                }
                if (b.getSoftLine() != null) {
                    b.firePropertyChange("soft", null, b.getSoftLine());
                }
                if (b.getHardLine() != null) {
                    b.firePropertyChange("hard", null, b.getHardLine());
                }

            }
        }
        // Runs after the booking events, so the new rate enters the total: a rate of 1500 with all
        // other summed fields at 0 gives 1500.
        recomputeTotalAmount();
    }

    
    public Counter getCounterNo() {
        return counterNo;
    }

    public void setCounterNo(Counter counterNo) {
        Counter oldCounterNo = this.counterNo;
        this.counterNo = counterNo;
        changeSupport.firePropertyChange("counterNo", oldCounterNo, counterNo);
    }
    public char getStatus() {
        return status;
    }

    // The char is boxed to Character for the event, so listeners receive the old and new status
    // codes as objects.
    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    // Plain assignment with no event, the same as the other three audit setters.
    @Override
    public void setCreatedID(String createdID) {
        this.createdID = createdID;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        this.updatedID = updatedID;
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }
    // Returns the live list, so adding or removing elements changes the mapped collection
    // directly.
    public List<Booking> getBookingList() {
        return bookingList;
    }

    // Replaces the reference without an event and without touching each booking. Under mappedBy,
    // each Booking's own bookingNo decides the stored link.
    public void setBookingList(List<Booking> bookingList) {
        this.bookingList = bookingList;
    }

    public Customer getBillTo() {
        return billTo;
    }

    public void setBillTo(Customer billTo) {
        Customer oldBillTo = this.billTo;
        this.billTo = billTo;
        changeSupport.firePropertyChange("billTo", oldBillTo, billTo);
        // the shipper, once set, is always the one billed
        if (shipper != null && shipper != billTo) {
            // Example: with shipper S set, setBillTo(C) makes billTo C and fires (old, C). This
            // nested call then sets S and fires (C, S), and stops because shipper == billTo. With
            // no shipper, C stays. The test compares references, not equals.
            setBillTo(shipper);
        }
    }

    public Customer getShipper() {
        return shipper;
    }

    // Leaves billTo as it is; the shipper takes over billing only at the next setBillTo call.
    public void setShipper(Customer shipper) {
        Customer oldShipper = this.shipper;
        this.shipper = shipper;
        changeSupport.firePropertyChange("shipper", oldShipper, shipper);
        
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Equals bookingNo.hashCode(), or 0 without a number, so it agrees with equals, which also
        // uses only bookingNo.
        hash += (bookingNo != null ? bookingNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Bookingsummary)) {
            // Also covers null, so equals(null) returns false.
            return false;
        }
        Bookingsummary other = (Bookingsummary) object;
        // Fails when exactly one number is null or when the two numbers differ; when both are null
        // the method returns true. For example, two summaries numbered "B1" are equal even if
        // every other field differs.
        if ((this.bookingNo == null && other.bookingNo != null) || (this.bookingNo != null && !this.bookingNo.equals(other.bookingNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns only the booking number, and null for a summary that has none.
        return bookingNo;
    }

    @Override
    public Object getPrimarykey() {
        // Identity handed to BaseEntity callers; it is the same bookingNo that equals compares.
        return bookingNo;
    }

    @Override
    public String getSaveError() {
        // Returns the message for the first failing check, in the order site, truck, driver,
        // waybill, type; if all pass, it returns the booking list's result. The site check must
        // come first because the driver rule reads site's code.
        if (site == null) {
            return msgValueRequired("Site");
        }
        if (truck == null) {
            return msgValueRequired("Truck");
        }
        // The driver is optional only when the site code is exactly "SC" (case-sensitive equals).
        // For example, site "SC" with no driver moves on to the waybill check.
        if(!site.getSiteCode().equals("SC")){
        if (driver == null) {
            return msgValueRequired("Driver");
        }
        }
         if (site == null) {
            return msgValueRequired("Site");
        }
        // Only null fails here; an empty waybill number passes on to the type check.
        if (waybillNo == null) {
            return msgValueRequired("Waybill No");
        }

        if (type == null) {
            return msgValueRequired("Type");
        }

        // The inherited list overload decides the final result, which is returned unchanged.
        return getSaveError(bookingList);
    }

    // Adds 24 fields, reading null as 0, and stores the sum through setTotalAmount, which fires a
    // totalAmount event. The sum includes totalDuration, totalKilometers and declaredValue
    // alongside the charges, and leaves out paidAmount, updatedAmount and specialChargesAmount. It
    // is public, so it can also be called to bring a loaded row's total in line with its fields.
    public void recomputeTotalAmount() {
        Double TempWaitingCharge;
        Double DeclaredValue;
        Double ControlFee;
        Double ScaleFee;
        Double Bobtail;
        Double tempRate;
        Double TempStripping;

        Double TempDemurrage;

        Double TempChassis;

        Double TempTotalDuration;
        
        Double TempSop;
        
        Double TempRedelivery;

        Double TempVehiclePass;
        
        Double TempFumigation;
        
        Double TempWharfage;
        
        Double TempMano;

        Double TempEmptyPullout;
         
        Double TempEmptyReturn;
        
        Double TempFoulTrip;
        
        Double TempKM;
        
        Double TempWarehouseCharges;
        
        Double TempRerouting;
        
        Double TempSecondDrop;
        
        Double TempSecondPickup;
        
        

        // Each block reads the value through its getter and swaps null for 0d, so the addition
        // below never unboxes a null. Summaries from the one- or five-argument constructors have
        // every one of these null.
        if (getWaitingCharge() == null) {
            TempWaitingCharge = 0d;
        } else {
            TempWaitingCharge = getWaitingCharge();
        }

        if (getDeclaredValue() == null) {
            DeclaredValue = 0d;
        } else {
            DeclaredValue = getDeclaredValue();
        }

        if (getControlFee() == null) {
            ControlFee = 0d;
        } else {
            ControlFee = getControlFee();
        }

        if (getScaleFee() == null) {
            ScaleFee = 0d;
        } else {
            ScaleFee = getScaleFee();
        }

        if (getBobtail() == null) {
            Bobtail = 0d;
        } else {
            Bobtail = getBobtail();
        }

        

        if (getRate() == null) {
            tempRate = 0d;
        } else {
            tempRate = getRate();
        }

        if (getStripping() == null) {
            TempStripping = 0d;
        } else {
            TempStripping = getStripping();
        }

        if (getDemurrage() == null) {
            TempDemurrage = 0d;
        } else {
            TempDemurrage = getDemurrage();
        }

        if (getChassis() == null) {
            TempChassis = 0d;
        } else {
            TempChassis = getChassis();
        }

        if (getTotalDuration() == null) {
            TempTotalDuration = 0d;
        } else {
            TempTotalDuration = getTotalDuration();
        }

        if (getSop()== null) {
            TempSop = 0d;
        } else {
            TempSop = getSop();
        }

        if (getRedelivery()== null) {
            TempRedelivery = 0d;
        } else {
            TempRedelivery = getRedelivery();
        }

       if (getVehiclePass() == null) {
            TempVehiclePass = 0d;
        } else {
            TempVehiclePass = getVehiclePass();
        }
        
        if (getFumigation() == null) {
            TempFumigation = 0d;
        } else {
            TempFumigation = getFumigation();
        }
        
        if (getWharfage() == null) {
            TempWharfage = 0d;
        } else {
            TempWharfage = getWharfage();
        }
        if (getMano() == null) {
            TempMano = 0d;
        } else {
            TempMano = getMano();
        }
        if (getEmptyPullout() == null) {
            TempEmptyPullout = 0d;
        } else {
            TempEmptyPullout = getEmptyPullout();
        }
        
        if (getEmptyReturn() == null) {
            TempEmptyReturn = 0d;
        } else {
            TempEmptyReturn = getEmptyReturn();
        }
        
        if (getFoulTrip() == null) {
            TempFoulTrip = 0d;
        } else {
            TempFoulTrip = getFoulTrip();
        }
        
        // Kilometers count as an amount here: 50 kilometers adds 50 to the total.
        if (getTotalKilometers() == null) {
            TempKM = 0d;
        } else {
            TempKM = getTotalKilometers();
        }
        
        if (getWarehouseCharges() == null) {
            TempWarehouseCharges = 0d;
        } else {
            TempWarehouseCharges = getWarehouseCharges();
        }
        
        // Null here is the usual case for a new summary, since the no-arg constructor leaves
        // rerouting unset.
        if (getRerouting() == null) {
            TempRerouting = 0d;
        } else {
            TempRerouting = getRerouting();
        }
        if (getSecondDrop() == null) {
            TempSecondDrop = 0d;
        } else {
            TempSecondDrop = getSecondDrop();
        }
        if (getSecondPickup() == null) {
            TempSecondPickup = 0d;
        } else {
            TempSecondPickup = getSecondPickup();
        }
        // Example: rate 1000, waitingCharge 200 and totalKilometers 50, with the rest 0 or null,
        // gives 1250.
        Double totalAmount=TempWaitingCharge+DeclaredValue+ControlFee+ScaleFee+Bobtail+tempRate+TempStripping+TempDemurrage+TempChassis
                +TempTotalDuration+TempSop+TempRedelivery+TempVehiclePass+TempFumigation+TempWharfage+
                TempMano+TempEmptyPullout+TempEmptyReturn+TempFoulTrip+TempKM+TempWarehouseCharges+TempRerouting+TempSecondDrop+TempSecondPickup;
        setTotalAmount(totalAmount);
    }

    @Override
    public int compareTo(Object o) {
        // Anything that is not a Bookingsummary makes this cast throw ClassCastException.
        Bookingsummary bookingsummary = (Bookingsummary) o;
        // Orders by waybill in String order, so "W10" sorts before "W9". If either waybill is null
        // the two count as equal.
        if (this.waybillNo != null && bookingsummary.getWaybillNo() != null) {
            return this.waybillNo.compareTo(bookingsummary.getWaybillNo());
        } else {
            return 0;
        }
    }


    public Double getDeclaredValue() {
        return declaredValue;
    }

    // Declared value is summed like a charge, so this setter recomputes.
    public void setDeclaredValue(Double declaredValue) {
        Double oldDeclaredValue = this.declaredValue;
        this.declaredValue = declaredValue;
        changeSupport.firePropertyChange("declaredValue", oldDeclaredValue, declaredValue);
        recomputeTotalAmount();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

     public Double getBobtail() {
        return bobtail;
    }

    // The value is assigned before the recomputation so that getBobtail returns the new amount
    // inside it.
    public void setBobtail(Double bobtail) {
        Double oldBobtail = this.bobtail;
        this.bobtail = bobtail;
        changeSupport.firePropertyChange("bobtail", oldBobtail, bobtail);
        recomputeTotalAmount();
    }

    public Double getChassis() {
        return chassis;
    }

    public String getIsTabsSelected() {
        return isTabsSelected;
    }

    // Fires an event only; the flag string does not affect any amount.
    public void setIsTabsSelected(String isTabsSelected) {
        String oldIsTabsSelected = this.isTabsSelected;
        this.isTabsSelected = isTabsSelected;
        changeSupport.firePropertyChange("isTabsSelected", oldIsTabsSelected, isTabsSelected);
    }
    
    public String getIsVatSelected() {
        return isVatSelected;
    }

    public void setIsVatSelected(String isVatSelected) {
        String oldIsVatSelected = this.isVatSelected;
        this.isVatSelected = isVatSelected;
        changeSupport.firePropertyChange("isVatSelected", oldIsVatSelected, isVatSelected);
    }
    
    public String getIsEscortSelected() {
        return isEscortSelected;
    }

    public void setIsEscortSelected(String isEscortSelected) {
        String oldIsEscortSelected = this.isEscortSelected;
        this.isEscortSelected = isEscortSelected;
        changeSupport.firePropertyChange("isEscortSelected", oldIsEscortSelected, isEscortSelected);
    }
    
    public String getIsWhseChargesSelected() {
        return isWhseChargesSelected;
    }

    public void setIsWhseChargesSelected(String isWhseChargesSelected) {
        String oldIsWhseChargesSelected = this.isWhseChargesSelected;
        this.isWhseChargesSelected = isWhseChargesSelected;
        changeSupport.firePropertyChange("isWhseChargesSelected", oldIsWhseChargesSelected, isWhseChargesSelected);
    }
    
    public String getIsWharfageSelected() {
        return isWharfageSelected;
    }

    public void setIsWharfageSelected(String isWharfageSelected) {
        String oldIsWharfageSelected = this.isWharfageSelected;
        this.isWharfageSelected = isWharfageSelected;
        changeSupport.firePropertyChange("isWharfageSelected", oldIsWharfageSelected, isWharfageSelected);
    }
    
    public String getIsEmptyPulloutSelected() {
        return isEmptyPulloutSelected;
    }

    public void setIsEmptyPulloutSelected(String isEmptyPulloutSelected) {
        String oldIsEmptyPulloutSelected = this.isEmptyPulloutSelected;
        this.isEmptyPulloutSelected = isEmptyPulloutSelected;
        changeSupport.firePropertyChange("isEmptyPulloutSelected", oldIsEmptyPulloutSelected, isEmptyPulloutSelected);
    }
    
    public String getIsFoulTripSelected() {
        return isFoulTripSelected;
    }

    public void setIsFoulTripSelected(String isFoulTripSelected) {
        String oldIsFoulTripSelected = this.isFoulTripSelected;
        this.isFoulTripSelected = isFoulTripSelected;
        changeSupport.firePropertyChange("isFoulTripSelected", oldIsFoulTripSelected, isFoulTripSelected);
    }
    
    public String getIsMobilizationSelected() {
        return isMobilizationSelected;
    }

    public void setIsMobilizationSelected(String isMobilizationSelected) {
        String oldIsMobilizationSelected = this.isMobilizationSelected;
        this.isMobilizationSelected = isMobilizationSelected;
        changeSupport.firePropertyChange("isMobilizationSelected", oldIsMobilizationSelected, isMobilizationSelected);
    }
    
    public String getIsStorageFeeSelected() {
        return isStorageFeeSelected;
    }

    public void setIsStorageFeeSelected(String isStorageFeeSelected) {
        String oldIsStorageFeeSelected = this.isStorageFeeSelected;
        this.isStorageFeeSelected = isStorageFeeSelected;
        changeSupport.firePropertyChange("isStorageFeeSelected", oldIsStorageFeeSelected, isStorageFeeSelected);
    }
    
    public String getIsFumigationSelected() {
        return isFumigationSelected;
    }

    public void setIsFumigationSelected(String isFumigationSelected) {
        String oldIsFumigationSelected = this.isFumigationSelected;
        this.isFumigationSelected = isFumigationSelected;
        changeSupport.firePropertyChange("isFumigationSelected", oldIsFumigationSelected, isFumigationSelected);
    }
    
    public String getIsManoSelected() {
        return isManoSelected;
    }

    public void setIsManoSelected(String isManoSelected) {
        String oldIsManoSelected = this.isManoSelected;
        this.isManoSelected = isManoSelected;
        changeSupport.firePropertyChange("isManoSelected", oldIsManoSelected, isManoSelected);
    }
    
    public String getIsEmptyReturnSelected() {
        return isEmptyReturnSelected;
    }

    public void setIsEmptyReturnSelected(String isEmptyReturnSelected) {
        String oldIsEmptyReturnSelected = this.isEmptyReturnSelected;
        this.isEmptyReturnSelected = isEmptyReturnSelected;
        changeSupport.firePropertyChange("isEmptyReturnSelected", oldIsEmptyReturnSelected, isEmptyReturnSelected);
    }
    
    // Chassis is one of the summed fields, so this recomputes after firing.
    public void setChassis(Double chassis) {
        Double oldChassis = this.chassis;
        this.chassis = chassis;
        changeSupport.firePropertyChange("chassis", oldChassis, chassis);
        recomputeTotalAmount();
    }

    public Double getControlFee() {
        return controlFee;
    }

    // The control fee enters the total, so a change here moves totalAmount by the same difference.
    public void setControlFee(Double controlFee) {
        Double oldControlFee = this.controlFee;
        this.controlFee = controlFee;
        changeSupport.firePropertyChange("controlFee", oldControlFee, controlFee);
        recomputeTotalAmount();
    }

    public Date getFromDate() {
        return fromDate;
    }

    // Stored with its event only; nothing here compares it with toDate.
    public void setFromDate(Date fromDate) {
        Date oldFromDate = this.fromDate;
        this.fromDate = fromDate;
        changeSupport.firePropertyChange("fromDate", oldFromDate, fromDate);
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        Date oldToDate = this.toDate;
        this.toDate = toDate;
        changeSupport.firePropertyChange("toDate", oldToDate, toDate);
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    // Date-only; the arrival clock time is set separately through setArrivalTime.
    public void setArrivalDate(Date arrivalDate) {
        Date oldArrivalDate = this.arrivalDate;
        this.arrivalDate = arrivalDate;
        changeSupport.firePropertyChange("arrivalDate", oldArrivalDate, arrivalDate);
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        Date oldDepartureDate = this.departureDate;
        this.departureDate = departureDate;
        changeSupport.firePropertyChange("departureDate", oldDepartureDate, departureDate);
    }

    public String getBookingTime() {
        return bookingTime;
    }

    // Stored as given; the string is not parsed or checked here.
    public void setBookingTime(String bookingTime) {
        String oldBookingTime = this.bookingTime;
        this.bookingTime = bookingTime;
        changeSupport.firePropertyChange("bookingTime", oldBookingTime, bookingTime);
    }

    public String getPulloutTime() {
        return pulloutTime;
    }

    public void setPulloutTime(String pulloutTime) {
        String oldPulloutTime = this.pulloutTime;
        this.pulloutTime = pulloutTime;
        changeSupport.firePropertyChange("pulloutTime", oldPulloutTime, pulloutTime);
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        String oldArrivalTime = this.arrivalTime;
        this.arrivalTime = arrivalTime;
        changeSupport.firePropertyChange("arrivalTime", oldArrivalTime, arrivalTime);
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        String oldDepartureTime = this.departureTime;
        this.departureTime = departureTime;
        changeSupport.firePropertyChange("departureTime", oldDepartureTime, departureTime);
    }
    
   
    public Double getFumigation() {
        return fumigation;
    }

    // Fumigation is summed into totalAmount, so each change recomputes the total.
    public void setFumigation(Double fumigation) {
        Double oldFumigation = this.fumigation;
        this.fumigation = fumigation;
        changeSupport.firePropertyChange("fumigation", oldFumigation, fumigation);
        recomputeTotalAmount();
    }
    
    
    public Double getWharfage() {
        return wharfage;
    }

    public void setWharfage(Double wharfage) {
        Double oldWharfage = this.wharfage;
        this.wharfage = wharfage;
        changeSupport.firePropertyChange("wharfage", oldWharfage, wharfage);
        recomputeTotalAmount();
    }
    
    public Double getMano() {
        return mano;
    }

    public void setMano(Double mano) {
        Double oldMano = this.mano;
        this.mano = mano;
        changeSupport.firePropertyChange("mano", oldMano, mano);
        recomputeTotalAmount();
    }
    
    
    
    public Double getEmptyPullout() {
        return emptyPullout;
    }

    // An empty pullout of 300 with every other summed field at 0 recomputes the total to 300.
    public void setEmptyPullout(Double emptyPullout) {
        Double oldEmptyPullout = this.emptyPullout;
        this.emptyPullout = emptyPullout;
        changeSupport.firePropertyChange("emptyPullout", oldEmptyPullout, emptyPullout);
        recomputeTotalAmount();
    }
    
    public Double getEmptyReturn() {
        return emptyReturn;
    }

    public void setEmptyReturn(Double emptyReturn) {
        Double oldEmptyReturn = this.emptyReturn;
        this.emptyReturn = emptyReturn;
        changeSupport.firePropertyChange("emptyReturn", oldEmptyReturn, emptyReturn);
        recomputeTotalAmount();
    }
    
    
    public Double getFoulTrip() {
        return foulTrip;
    }

    public void setFoulTrip(Double foulTrip) {
        Double oldFoulTrip = this.foulTrip;
        this.foulTrip = foulTrip;
        changeSupport.firePropertyChange("foulTrip", oldFoulTrip, foulTrip);
        recomputeTotalAmount();
    }

    public String getArrivalTimeIn() {
        return arrivalTimeIn;
    }

    // Fires its own event; it does not update arrivalTime or arrivalDate.
    public void setArrivalTimeIn(String arrivalTimeIn) {
        String oldArrivalTimeIn = this.arrivalTimeIn;
        this.arrivalTimeIn = arrivalTimeIn;
        changeSupport.firePropertyChange("arrivalTimeIn", oldArrivalTimeIn, arrivalTimeIn);
    }
    
    public String getArrivalTimeOut() {
        return arrivalTimeOut;
    }

    public void setArrivalTimeOut(String arrivalTimeOut) {
        String oldArrivalTimeOut = this.arrivalTimeOut;
        this.arrivalTimeOut = arrivalTimeOut;
        changeSupport.firePropertyChange("arrivalTimeOut", oldArrivalTimeOut, arrivalTimeOut);
    }

    public Double getWarehouseCharges() {
        return warehouseCharges;
    }

    // Warehouse charges are summed regardless of isWhseChargesSelected, which this method does not
    // read.
    public void setWarehouseCharges(Double warehouseCharges) {
        Double oldWarehouseCharges = this.warehouseCharges;
        this.warehouseCharges = warehouseCharges;
        changeSupport.firePropertyChange("warehouseCharges", oldWarehouseCharges, warehouseCharges);
        recomputeTotalAmount();
    }

    public Double getRerouting() {
        return rerouting;
    }

    // Recomputes like the other charges; before the first call the field is null and counts as 0.
    public void setRerouting(Double rerouting) {
        Double oldRerouting = this.rerouting;
        this.rerouting = rerouting;
        changeSupport.firePropertyChange("rerouting", oldRerouting, rerouting);
        recomputeTotalAmount();
    }

    public Double getSecondDrop() {
        return secondDrop;
    }

    public void setSecondDrop(Double secondDrop) {
        Double oldSecondDrop = this.secondDrop;
        this.secondDrop = secondDrop;
        changeSupport.firePropertyChange("secondDrop", oldSecondDrop, secondDrop);
        recomputeTotalAmount();
    }

    public Double getSecondPickup() {
        return secondPickup;
    }

    // Second pickup is the last term of the sum in recomputeTotalAmount and is refreshed like the
    // others.
    public void setSecondPickup(Double secondPickup) {
        Double oldSecondPickup = this.secondPickup;
        this.secondPickup = secondPickup;
        changeSupport.firePropertyChange("secondPickup", oldSecondPickup, secondPickup);
        recomputeTotalAmount();
    }

    public String getSpecialChargesName() {
        return specialChargesName;
    }

    // Stores the label only; the amount is set separately through setSpecialChargesAmount.
    public void setSpecialChargesName(String specialChargesName) {
        String oldSpecialChargesName = this.specialChargesName;
        this.specialChargesName =specialChargesName;
        changeSupport.firePropertyChange("specialChargesName", oldSpecialChargesName, specialChargesName);
    }

    public Double getSpecialChargesAmount() {
        return specialChargesAmount;
    }

    // Fires its event but does not recompute, so totalAmount ignores this amount.
    public void setSpecialChargesAmount(Double specialChargesAmount) {
        Double oldSpecialChargesAmount = this.specialChargesAmount;
        this.specialChargesAmount = specialChargesAmount;
        changeSupport.firePropertyChange("specialChargesAmount", oldSpecialChargesAmount, specialChargesAmount);
    }
    
    public User getPreparedBy() {
        return preparedBy;
    }

    // Replaces the user captured from LoginInfo in the no-arg constructor and notifies listeners.
    public void setPreparedBy(User preparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }
    
    
}
