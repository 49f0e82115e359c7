/*
 * JPA entity for the customer table, which also holds the records kept for vehicles under type
 * 'V'. Its bound setters fire property changes for Beans Binding, and the constructor stamps
 * creation and fills the two non-null char columns. Identity, hashing and toString all rest on the
 * customer code, the key, which no generator assigns, and getSaveError asks only for a name.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A customer (shipper, billed account) or, with type 'V', the customer record kept for a vehicle.
 * A new customer is an active ('A') customer of type 'C'.
 */
@Entity
@Table(name = "customer")
public class Customer extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * No generator is declared, so this code must be set before the row is persisted.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "CustomerCode", nullable = false, length = 15)
    private String customerCode;
    @Column(name = "CustomerName")
    private String customerName;
    @Column(name = "ContactPerson")
    private String contactPerson;
    @Column(name = "Address")
    private String address;
    @Column(name = "PhoneNo1")
    private String phoneNo1;
    @Column(name = "PhoneNo2")
    private String phoneNo2;
    @Column(name = "PhoneNo3")
    private String phoneNo3;
    @Column(name = "PhoneNo4")
    private String phoneNo4;
    @Column(name = "Email")
    private String email;
    @Column(name = "Tin")
    private String tin;
    /**
     * Primitive char, so never null; CustomerTypeConverter labels 'C' and 'V'.
     */
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private char type;
    /**
     * Primitive char; StatusConverter labels 'A' and 'I'.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Column(name = "StatementCode")
    private String statementCode;
    @Column(name = "ClientName")
    private String clientName;
    @Column(name = "ConsigneeAddress")
    private String consigneeAddress;
    /**
     * Points at another customer row whose CustomerCode sits in the MotherCustomer column.
     */
    @JoinColumn(name = "MotherCustomer", referencedColumnName = "CustomerCode")
    @ManyToOne
    private Customer motherCustomer;
    /**
     * Audit stamps: create() fills the created pair, while the updated pair changes only through
     * its setters.
     */
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    /**
     * create() runs first, then the defaults, so a new customer already holds values for the
     * non-null Type and Status columns before any field is bound.
     */
    public Customer() {
        create();
        type = 'C';
        status = 'A';
    }

    public String getCustomerCode() {
        return customerCode;
    }

    /**
     * Each bound setter stores the value, then fires with the old one; equal non-null old and new
     * values send no event.
     */
    public void setCustomerCode(String customerCode) {
        String oldCustomerCode = this.customerCode;
        this.customerCode = customerCode;
        changeSupport.firePropertyChange("customerCode", oldCustomerCode, customerCode);
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        String oldCustomerName = this.customerName;
        this.customerName = customerName;
        changeSupport.firePropertyChange("customerName", oldCustomerName, customerName);
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        String oldContactPerson = this.contactPerson;
        this.contactPerson = contactPerson;
        changeSupport.firePropertyChange("contactPerson", oldContactPerson, contactPerson);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        String oldAddress = this.address;
        this.address = address;
        changeSupport.firePropertyChange("address", oldAddress, address);
    }

    public String getPhoneNo1() {
        return phoneNo1;
    }

    public void setPhoneNo1(String phoneNo1) {
        String oldPhoneNo1 = this.phoneNo1;
        this.phoneNo1 = phoneNo1;
        changeSupport.firePropertyChange("phoneNo1", oldPhoneNo1, phoneNo1);
    }

    public String getPhoneNo2() {
        return phoneNo2;
    }

    public void setPhoneNo2(String phoneNo2) {
        String oldPhoneNo2 = this.phoneNo2;
        this.phoneNo2 = phoneNo2;
        changeSupport.firePropertyChange("phoneNo2", oldPhoneNo2, phoneNo2);
    }

    public String getPhoneNo3() {
        return phoneNo3;
    }

    public void setPhoneNo3(String phoneNo3) {
        String oldPhoneNo3 = this.phoneNo3;
        this.phoneNo3 = phoneNo3;
        changeSupport.firePropertyChange("phoneNo3", oldPhoneNo3, phoneNo3);
    }

    public String getPhoneNo4() {
        return phoneNo4;
    }

    public void setPhoneNo4(String phoneNo4) {
        String oldPhoneNo4 = this.phoneNo4;
        this.phoneNo4 = phoneNo4;
        changeSupport.firePropertyChange("phoneNo4", oldPhoneNo4, phoneNo4);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        String oldEmail = this.email;
        this.email = email;
        changeSupport.firePropertyChange("email", oldEmail, email);
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        String oldTin = this.tin;
        this.tin = tin;
        changeSupport.firePropertyChange("tin", oldTin, tin);
    }

    public char getType() {
        return type;
    }

    /**
     * The chars are boxed to Character for the event, so setting 'C' over 'C' fires nothing, while
     * setting 'V' over 'C' fires "type".
     */
    public void setType(char type) {
        char oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public char getStatus() {
        return status;
    }

    /**
     * setStatus('I') on a new customer fires "status" from 'A' to 'I'.
     */
    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public String getStatementCode() {
        return statementCode;
    }

    public void setStatementCode(String statementCode) {
        String oldStatementCode = this.statementCode;
        this.statementCode = statementCode;
        changeSupport.firePropertyChange("statementCode", oldStatementCode, statementCode);
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        String oldClientName = this.clientName;
        this.clientName = clientName;
        changeSupport.firePropertyChange("clientName", oldClientName, clientName);
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        String oldConsigneeAddress = this.consigneeAddress;
        this.consigneeAddress = consigneeAddress;
        changeSupport.firePropertyChange("consigneeAddress", oldConsigneeAddress, consigneeAddress);
    }

    public Customer getMotherCustomer() {
        return motherCustomer;
    }

    /**
     * PropertyChangeSupport compares with Customer.equals, so swapping in a different object with
     * the same code fires nothing.
     */
    public void setMotherCustomer(Customer motherCustomer) {
        Customer oldMotherCustomer = this.motherCustomer;
        this.motherCustomer = motherCustomer;
        changeSupport.firePropertyChange("motherCustomer", oldMotherCustomer, motherCustomer);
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

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash uses the code only; 0 for a customer with no code.
        hash += (customerCode != null ? customerCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof rejects null and other types, so a Customer never equals a plain code string.
        if (!(object instanceof Customer)) {
            return false;
        }
        Customer other = (Customer) object;
        // Traced: null against null codes gives equal, "C1" against null gives not equal, null
        // against "C1" gives not equal; the other fields are ignored.
        if ((this.customerCode == null && other.customerCode != null)
                || (this.customerCode != null && !this.customerCode.equals(other.customerCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The code alone, null while unset.
        return customerCode;
    }

    @Override
    public Object getPrimarykey() {
        // The same value as the key field.
        return customerCode;
    }

    /**
     * The code is given at save, from the series, so only the name is asked for.
     */
    @Override
    public String getSaveError() {
        // A null or empty name stops the save; a name of only spaces passes.
        if (customerName == null || customerName.isEmpty()) {
            return msgValueRequired("Name");
        }
        return msgNoError();
    }
}
