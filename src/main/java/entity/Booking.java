/*
 * JPA entity for one row of the booking table, a trip leg tied to its Bookingsummary through the
 * BookingNo column. The bound setters fire property changes for Beans Binding, the constructor
 * stamps the creating user and time, and compareTo orders legs by seq with a missing seq counted
 * as 0. Identity rests on the database-generated ID, and getSaveError lets a save go on only when
 * both locations are filled.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A detail row (one trip leg) of a Bookingsummary. Rows sort by their sequence number.
 */
@Entity
@Table(name = "booking")
public class Booking extends BaseEntity implements Serializable, Comparable<Booking> {

    private static final long serialVersionUID = 1L;
    /**
     * With IDENTITY the database assigns this on insert, so a new row holds null here until it is
     * written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "BookingID", nullable = false)
    private Integer bookingID;
    /**
     * Links the leg to its summary through the summary's BookingNo.
     */
    @JoinColumn(name = "BookingNo", referencedColumnName = "BookingNo")
    @ManyToOne
    private Bookingsummary bookingNo;
    @Column(name = "Seq")
    private Integer seq;
    @Column(name = "LocationFrom")
    private String locationFrom;
    @Column(name = "LocationTo")
    private String locationTo;
    @Column(name = "Demurrage2")
    private String demurrage2;
    @Column(name = "Container")
    private String container;
    @Column(name = "PadlockNo")
    private String padlockNo;
    @Column(name = "Remarks")
    private String remarks;
    /**
     * The three amounts have getters only, so this class never changes them itself.
     */
    @Column(name = "Supermarket")
    private Double supermarket;
    @Column(name = "SoftLine")
    private Double softLine;
    @Column(name = "HardLine")
    private Double hardLine;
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
     * Stamps createdID with the signed-in user's code, null when nobody is signed in, and
     * createdDate with the current time.
     */
    public Booking() {
        create();
    }

    public Bookingsummary getBookingNo() {
        return bookingNo;
    }

    public void setBookingNo(Bookingsummary bookingNo) {
        Bookingsummary oldBookingNo = this.bookingNo;
        this.bookingNo = bookingNo;
        // Only stores and fires; the summary object itself is not changed by this method.
        changeSupport.firePropertyChange("bookingNo", oldBookingNo, bookingNo);
    }

    public Integer getSeq() {
        return seq;
    }

    /**
     * Each bound setter stores the value, then fires with the old and new values;
     * PropertyChangeSupport sends nothing when both are equal and not null.
     */
    public void setSeq(Integer seq) {
        Integer oldSeq = this.seq;
        this.seq = seq;
        changeSupport.firePropertyChange("seq", oldSeq, seq);
    }

    public String getLocationFrom() {
        return locationFrom;
    }

    public void setLocationFrom(String locationFrom) {
        String oldLocationFrom = this.locationFrom;
        this.locationFrom = locationFrom;
        changeSupport.firePropertyChange("locationFrom", oldLocationFrom, locationFrom);
    }

    public String getLocationTo() {
        return locationTo;
    }

    public void setLocationTo(String locationTo) {
        String oldLocationTo = this.locationTo;
        this.locationTo = locationTo;
        changeSupport.firePropertyChange("locationTo", oldLocationTo, locationTo);
    }

    public String getDemurrage2() {
        return demurrage2;
    }

    public void setDemurrage2(String demurrage2) {
        String oldDemurrage2 = this.demurrage2;
        this.demurrage2 = demurrage2;
        changeSupport.firePropertyChange("demurrage2", oldDemurrage2, demurrage2);
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        String oldContainer = this.container;
        this.container = container;
        changeSupport.firePropertyChange("container", oldContainer, container);
    }

    public String getPadlockNo() {
        return padlockNo;
    }

    public void setPadlockNo(String padlockNo) {
        String oldPadlockNo = this.padlockNo;
        this.padlockNo = padlockNo;
        changeSupport.firePropertyChange("padlockNo", oldPadlockNo, padlockNo);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public Double getSupermarket() {
        return supermarket;
    }

    public Double getSoftLine() {
        return softLine;
    }

    public Double getHardLine() {
        return hardLine;
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    /**
     * The audit setters fire no change event.
     */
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
    public int compareTo(Booking booking) {
        // A null seq sorts as 0: null against 1 gives -1, and null against 0 gives 0, so two legs
        // can compare as 0 without being equal.
        int mine = seq == null ? 0 : seq;
        int theirs = booking.getSeq() == null ? 0 : booking.getSeq();
        return Integer.compare(mine, theirs);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash follows the ID only and is 0 before the row is saved.
        hash += (bookingID != null ? bookingID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Booking)) {
            return false;
        }
        Booking other = (Booking) object;
        // An unsaved row equals only itself; saved rows match on ID.
        if (this.bookingID == null || other.bookingID == null) {
            return this == other;
        }
        return this.bookingID.equals(other.bookingID);
    }

    @Override
    public String toString() {
        // Prints "null" while seq is unset.
        return String.valueOf(seq);
    }

    @Override
    public Object getPrimarykey() {
        // The generated ID, null before insert.
        return bookingID;
    }

    /**
     * A trip leg needs both of its locations.
     */
    @Override
    public String getSaveError() {
        // A null or empty location stops the save, From checked before To; a blank cell edited
        // through LocationEditor becomes null and fails here, while text of only spaces passes
        // isEmpty.
        if (locationFrom == null || locationFrom.isEmpty()) {
            return msgValueRequired("Location From");
        }
        if (locationTo == null || locationTo.isEmpty()) {
            return msgValueRequired("Location To");
        }
        return msgNoError();
    }
}
