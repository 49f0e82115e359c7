/*
 * Maps a row of the vehicle table and reports each change of its business fields to listeners
 * through the inherited changeSupport, so bound form fields and table cells follow edits. The
 * audit fields, who created or updated it and when, are set without any event. A new instance
 * passes through the inherited create() in its constructor and is made active. The form cycle
 * reads getSaveError before writing, and getPrimarykey to read the record again when an edit is
 * cancelled.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A truck. Its number comes from the "V-" series when it is first saved, and a Customer of type
 * 'V' with the same code is kept beside it.
 */
@Entity
@Table(name = "vehicle")
public class Vehicle extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The database does not generate this key. It stays null until a number is assigned, and
     * equals, hashCode and toString rest on it alone.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "VehicleNo", nullable = false, length = 15)
    private String vehicleNo;
    @Column(name = "Description")
    private String description;
    @Column(name = "VehicleGroupNo")
    private String vehicleGroupNo;
    @Column(name = "PriceLevel")
    private Double priceLevel;
    @Column(name = "TripsPerDay")
    private Integer tripsPerDay;
    @Column(name = "TripsPerMonth")
    private Integer tripsPerMonth;
    @Column(name = "KmRun")
    private Double kmRun;
    @Column(name = "PlateNo")
    private String plateNo;
    @Column(name = "Size")
    private String size;
    @Column(name = "ChangeOil")
    private Double changeOil;
    @Column(name = "Category")
    private Character category;
    /**
     * This is a primitive char on a not-null column, so a status is always present; the
     * constructor starts it at 'A'.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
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
     * Runs the inherited create() first, then sets status 'A'. JPA also builds loaded vehicles
     * through this no-argument constructor, and the stored column values then overwrite these
     * fields.
     */
    public Vehicle() {
        create();
        status = 'A';
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        // The old value is kept before the assignment, so listeners receive both the old and the
        // new number.
        String oldVehicleNo = this.vehicleNo;
        this.vehicleNo = vehicleNo;
        changeSupport.firePropertyChange("vehicleNo", oldVehicleNo, vehicleNo);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public String getVehicleGroupNo() {
        return vehicleGroupNo;
    }

    public void setVehicleGroupNo(String vehicleGroupNo) {
        String oldVehicleGroupNo = this.vehicleGroupNo;
        this.vehicleGroupNo = vehicleGroupNo;
        changeSupport.firePropertyChange("vehicleGroupNo", oldVehicleGroupNo, vehicleGroupNo);
    }

    public Double getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Double priceLevel) {
        Double oldPriceLevel = this.priceLevel;
        this.priceLevel = priceLevel;
        changeSupport.firePropertyChange("priceLevel", oldPriceLevel, priceLevel);
    }

    public Integer getTripsPerDay() {
        return tripsPerDay;
    }

    public void setTripsPerDay(Integer tripsPerDay) {
        Integer oldTripsPerDay = this.tripsPerDay;
        this.tripsPerDay = tripsPerDay;
        changeSupport.firePropertyChange("tripsPerDay", oldTripsPerDay, tripsPerDay);
    }

    public Integer getTripsPerMonth() {
        return tripsPerMonth;
    }

    public void setTripsPerMonth(Integer tripsPerMonth) {
        Integer oldTripsPerMonth = this.tripsPerMonth;
        this.tripsPerMonth = tripsPerMonth;
        changeSupport.firePropertyChange("tripsPerMonth", oldTripsPerMonth, tripsPerMonth);
    }

    public Double getKmRun() {
        return kmRun;
    }

    public void setKmRun(Double kmRun) {
        Double oldKmRun = this.kmRun;
        this.kmRun = kmRun;
        changeSupport.firePropertyChange("kmRun", oldKmRun, kmRun);
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        String oldPlateNo = this.plateNo;
        this.plateNo = plateNo;
        changeSupport.firePropertyChange("plateNo", oldPlateNo, plateNo);
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        String oldSize = this.size;
        this.size = size;
        changeSupport.firePropertyChange("size", oldSize, size);
    }

    public Double getChangeOil() {
        return changeOil;
    }

    public void setChangeOil(Double changeOil) {
        Double oldChangeOil = this.changeOil;
        this.changeOil = changeOil;
        changeSupport.firePropertyChange("changeOil", oldChangeOil, changeOil);
    }

    public Character getCategory() {
        return category;
    }

    public void setCategory(Character category) {
        Character oldCategory = this.category;
        this.category = category;
        changeSupport.firePropertyChange("category", oldCategory, category);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    /**
     * The audit setters fire no change event, so stamping them at save does not notify bound
     * fields.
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

    /**
     * BaseForm sets this, together with the updated date, only when an edited record is saved,
     * taking the signed-in user's code.
     */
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
        // The hash follows the number, so a new vehicle's hash changes once its number is set. A
        // new vehicle kept in a hash-based collection before that would no longer be found by it.
        int hash = 0;
        hash += (vehicleNo != null ? vehicleNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Vehicle)) {
            return false;
        }
        Vehicle other = (Vehicle) object;
        // The two are unequal when exactly one number is null or the numbers differ. So two
        // vehicles that both lack a number are equal, whatever their other fields.
        if ((this.vehicleNo == null && other.vehicleNo != null)
                || (this.vehicleNo != null && !this.vehicleNo.equals(other.vehicleNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns null until the number is assigned.
        return vehicleNo;
    }

    @Override
    public Object getPrimarykey() {
        return vehicleNo;
    }

    /**
     * The number is given at save, from the series. The description names the vehicle's customer
     * record, so it is asked for.
     */
    @Override
    public String getSaveError() {
        // Only null or zero-length descriptions are refused; a description of spaces passes, since
        // isEmpty does not trim.
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        // BaseForm compares the result with msgNoError() and goes on to save only when the two are
        // equal.
        return msgNoError();
    }
}
