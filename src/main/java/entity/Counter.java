/*
 * A JPA entity mapped to the "counter" table, holding one customer record with its dates, site,
 * amounts split into three categories, status and approval fields, and one-to-many links to
 * booking summaries and payments. Most setters report changes through the inherited changeSupport,
 * so bound listeners see edits; the audit setters, setPreparedBy and the two list setters do not.
 * The no-arg constructor fills defaults, including the preparing user and site, from LoginInfo.
 * recomputePayments totals the payment list into paidAmount, and reassignPayments spreads the
 * payment total over the bookings in list order. getSaveError checks the required fields before a
 * save.
 */
package entity;

import common.LoginInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "counter")
public class Counter extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key, a string of up to 20 characters. equals, hashCode, toString and getPrimarykey
     * all read it, so the hash code changes once it is assigned. An instance put into a hash-based
     * collection before setCounterNo is then not found there afterwards.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "CounterNo", nullable = false, length = 20)
    private String counterNo;
    /**
     * Many-to-one link to Customer, joined on the CustomerCode column. getSaveError rejects a null
     * value.
     */
    @JoinColumn(name = "CustomerCode", referencedColumnName = "CustomerCode")
    @ManyToOne
    private Customer customerCode;
    @Column(name = "DocumentNo")
    private String documentNo;
    /**
     * Only the date part is mapped (TemporalType.DATE), so the time that the constructor's new
     * Date() carries is dropped when the row is stored.
     */
    @Basic(optional = false)
    @Column(name = "CounterDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date counterDate;
    /**
     * Defaults to "ALL" in the constructor. getSaveError still rejects it if a caller sets it to
     * null.
     */
    @Basic(optional = false)
    @Column(name = "VehicleGroupNo", nullable = false)
    private String vehicleGroupNo;
    @Basic(optional = false)
    @Column(name = "Tat", nullable = false)
    private boolean tat;
    /**
     * The four audit fields override BaseEntity accessors, and their setters fire no change
     * events.
     */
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
    @JoinColumn(name = "SiteCode", referencedColumnName = "SiteCode")
    @ManyToOne
    private Site siteCode;
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User preparedBy;
    /**
     * The money fields are primitive doubles and so start at 0.0 even when not set. paidAmount is
     * overwritten by recomputePayments.
     */
    @Column(name = "Amount")
    private double amount;
    @Column(name = "PaidAmount")
    private double paidAmount;  
	@Column(name = "UpdateAmount")
	private double updateAmount;
    @Column(name = "Remarks")
    private String remarks;
    @Column(name = "ControlNo")
    private String controlNo;
    /**
     * Inverse side of the relation, owned by the counterNo field of Bookingsummary. Under JPA,
     * adding to this list alone does not store the link; the Bookingsummary side must point back.
     */
    @OneToMany(mappedBy = "counterNo")
    private List<Bookingsummary> bookingsummaryList;
    /**
     * Not initialised by the constructor, unlike bookingsummaryList. recomputePayments and
     * reassignPayments iterate it, so it must be set through setPaymentList or loaded before
     * either is called.
     */
    @OneToMany(mappedBy = "counterNo")
    private List<Payment> paymentList;
    @Column(name = "SupermarketAmount")
    private double supermarketAmount;
    @Column(name = "HardlineAmount")
    private double hardlineAmount;
    @Column(name = "SoftlineAmount")
    private double softlineAmount;
    @Column(name = "DSRNo")
    private String dsrNo;
    /**
     * Non-null char column that starts as 'N' on new instances.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @JoinColumn(name = "ApprovedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User approvedBy;
    @Column(name = "ApprovedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;
	/**
	 * verifiedBy and confirmedBy are stored as plain strings, while approvedBy and preparedBy are
	 * joins to User.
	 */
	@Column(name = "VerifiedBy")
    private String verifiedBy;
	@Column(name = "ConfirmedBy")
    private String confirmedBy;

    /**
     * create() runs first, then the defaults below. Whatever LoginInfo returns at the moment of
     * construction is captured, and later logins do not change it.
     */
    public Counter() {
        create();
        preparedBy = LoginInfo.getUser();
        counterDate = new Date();
        siteCode = LoginInfo.getSite();
        bookingsummaryList = new ArrayList<Bookingsummary>();
        vehicleGroupNo = "ALL";
        supermarketAmount = 0.00;
        hardlineAmount = 0.00;
        softlineAmount = 0.00;
        status = 'N';
    }

    public String getCounterNo() {
        return counterNo;
    }

    public void setCounterNo(String counterNo) {
        String oldCounterNo = this.counterNo;
        this.counterNo = counterNo;
        // PropertyChangeSupport fires no event when the old and new values are equal and non-null,
        // so setting the same number again notifies nobody.
        changeSupport.firePropertyChange("counterNo", oldCounterNo, counterNo);
    }

    public Customer getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(Customer customerCode) {
        Customer oldCustomer = this.customerCode;
        this.customerCode = customerCode;
        changeSupport.firePropertyChange("customerCode", oldCustomer, customerCode);
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        String oldDocumentNo = this.documentNo;
        this.documentNo = documentNo;
        changeSupport.firePropertyChange("documentNo", oldDocumentNo, documentNo);
    }

    public Date getCounterDate() {
        return counterDate;
    }

    public void setCounterDate(Date counterDate) {
        Date oldCounterDate = this.counterDate;
        this.counterDate = counterDate;
        changeSupport.firePropertyChange("counterDate", oldCounterDate, counterDate);
    }

    public String getVehicleGroupNo() {
        return vehicleGroupNo;
    }

    public void setVehicleGroupNo(String vehicleGroupNo) {
        String oldVehicleGroupNo = this.vehicleGroupNo;
        this.vehicleGroupNo = vehicleGroupNo;
        changeSupport.firePropertyChange("vehicleGroupNo", oldVehicleGroupNo, vehicleGroupNo);
    }

    public boolean getTat() {
        return tat;
    }

    public void setTat(boolean tat) {
        boolean oldTat = this.tat;
        this.tat = tat;
        // The booleans are boxed for the event, and the event fires only when the flag actually
        // flips.
        changeSupport.firePropertyChange("tat", oldTat, tat);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public String getControlNo() {
        return controlNo;
    }

    public void setControlNo(String controlNo) {
        String oldControlNo = this.controlNo;
        this.controlNo = controlNo;
        changeSupport.firePropertyChange("controlNo", oldControlNo, controlNo);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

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

    public Site getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(Site siteCode) {
        Site oldSiteCode = this.siteCode;
        this.siteCode = siteCode;
        changeSupport.firePropertyChange("siteCode", oldSiteCode, siteCode);
    }

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy) {
        // Plain assignment with no change event, unlike setApprovedBy.
        this.preparedBy = preparedBy;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        // The doubles are boxed and compared with equals, so 5.0 replaced by 5.0 fires nothing,
        // while 0.0 replaced by -0.0 does fire.
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        double oldPaidAmount = this.paidAmount;
        this.paidAmount = paidAmount;
        changeSupport.firePropertyChange("paidAmount", oldPaidAmount, paidAmount);
    }
    
	public double getUpdateAmount() {
		return updateAmount;
	}
	
	public void setUpdateAmount(double updateAmount) {
        double oldUpdateAmount = this.updateAmount;
        this.updateAmount = updateAmount;
        changeSupport.firePropertyChange("updateAmount", oldUpdateAmount, updateAmount);		
	}
	
    public List<Bookingsummary> getBookingsummaryList() {
        return bookingsummaryList;
    }

    public void setBookingsummaryList(List<Bookingsummary> bookingsummaryList) {
        // Stores the caller's list itself, so later edits to that list show up here.
        this.bookingsummaryList = bookingsummaryList;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    public double getSupermarketAmount() {
        return supermarketAmount;
    }

    public void setSupermarketAmount(double supermarketAmount) {
        double oldSupermarketAmount = this.supermarketAmount;
        this.supermarketAmount = supermarketAmount;
        changeSupport.firePropertyChange("supermarketAmount", oldSupermarketAmount, supermarketAmount);
    }

    public double getHardlineAmount() {
        return hardlineAmount;
    }

    public void setHardlineAmount(double hardlineAmount) {
        double oldHardlineAmount = this.hardlineAmount;
        this.hardlineAmount = hardlineAmount;
        changeSupport.firePropertyChange("hardlineAmount", oldHardlineAmount, hardlineAmount);
    }

    public double getSoftlineAmount() {
        return softlineAmount;
    }

    public void setSoftlineAmount(double softlineAmount) {
        double oldSoftlineAmount = this.softlineAmount;
        this.softlineAmount = softlineAmount;
        changeSupport.firePropertyChange("softlineAmount", oldSoftlineAmount, softlineAmount);
    }

    public String getDSRNo() {
        return dsrNo;
    }

    public void setDSRNo(String dsrNo) {
        String oldDSRNo = this.dsrNo;
        this.dsrNo = dsrNo;
        changeSupport.firePropertyChange("dsrNo", oldDSRNo, dsrNo);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Equals the hash of counterNo, or 0 while the key is null.
        hash += (counterNo != null ? counterNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Counter)) {
            return false;
        }
        Counter other = (Counter) object;
        // Two instances whose counterNo is null both pass these checks and compare equal. Two
        // fresh unsaved Counters are therefore equal to each other.
        if ((this.counterNo == null && other.counterNo != null)
                || (this.counterNo != null && !this.counterNo.equals(other.counterNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns null before a key is assigned.
        return counterNo;
    }

    @Override
    public Object getPrimarykey() {
        return counterNo;
    }

    @Override
    public String getSaveError() {
        // The checks run in order and return the message for the first missing value. With a date
        // set but no customer, the result is the "Customer" message.
        if (counterDate == null) {
            return msgValueRequired("Statement Date");
        }
        if (customerCode == null) {
            return msgValueRequired("Customer");
        }
        if (vehicleGroupNo == null) {
            return msgValueRequired("Vehicle Group");
        }
        return msgNoError();
    }

    public void recomputePayments() {
        double totalPaid = 0.00;
        // Each payment adds its paid amount plus its adjustment. Payments of 100 with adjustment
        // -5 and 50 with 0 give 145. An empty list gives 0.
        for (Payment payment : paymentList) {
            totalPaid += payment.getPaidAmount() + payment.getAdjustment();
        }
        // Goes through the setter so that listeners on "paidAmount" are told of the new total.
        setPaidAmount(totalPaid);
    }

    public void reassignPayments() {
        // Only paid amounts are summed here; adjustments, which recomputePayments includes, are
        // left out of the amount to distribute.
        double paymentLeft = 0.00;

        // Calculate total payment
        for (int i = 0; i < paymentList.size(); i++) {
            paymentLeft += paymentList.get(i).getPaidAmount();
        }

        // Reassign payment per booking
        for (int i = 0; i < bookingsummaryList.size(); i++) {
            bookingsummaryList.get(i).setPaidAmount(0.00);
            // Once the payment left reaches 0, every later booking takes the else branch and is
            // set to 0. A booking that cannot be fully covered gets whatever is left over.
            if (paymentLeft >= bookingsummaryList.get(i).getTotalAmount() && paymentLeft > 0.00) {
                bookingsummaryList.get(i).setPaidAmount(bookingsummaryList.get(i).getTotalAmount());
                paymentLeft -= bookingsummaryList.get(i).getTotalAmount();
            } else {
                bookingsummaryList.get(i).setPaidAmount(paymentLeft);
                paymentLeft = 0.00;
            }
        }
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        // The char is boxed to a Character for the event, which fires only when the status code
        // changes.
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public User getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(User approvedBy) {
        // The old and new User values are compared with equals, so which User instances count as a
        // change depends on User's own equals method.
        User oldApprovedBy = this.approvedBy;
        this.approvedBy = approvedBy;
        changeSupport.firePropertyChange("approvedBy", oldApprovedBy, approvedBy);
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        Date oldApprovedDate = this.approvedDate;
        this.approvedDate = approvedDate;
        changeSupport.firePropertyChange("approvedDate", oldApprovedDate, approvedDate);
    }
    
	public String getVerifiedBy() {
        return verifiedBy;
    }

    public void setVerifiedBy(String verifiedBy) {
        String oldVerifiedBy = this.verifiedBy;
        this.verifiedBy = verifiedBy;
        changeSupport.firePropertyChange("verifiedBy", oldVerifiedBy, verifiedBy);
    }

	public String getConfirmedBy() {
        return confirmedBy;
    }

    public void setConfirmedBy(String confirmedBy) {
        String oldConfirmedBy = this.confirmedBy;
        this.confirmedBy = confirmedBy;
        changeSupport.firePropertyChange("confirmedBy", oldConfirmedBy, confirmedBy);
    }
}
