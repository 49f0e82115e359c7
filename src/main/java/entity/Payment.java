/*
 * Maps a row of the payment table: a database-generated key, the counter it is paid against, a
 * paid amount and an adjustment, of which only the two amounts are read out. Identity, hash and
 * text come from the key alone.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A payment made against a counter (statement). The counter's paid amount is rebuilt from these.
 */
@Entity
@Table(name = "payment")
public class Payment implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The database sets the key on insert, so a payment not yet written has a null key.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PaymentID", nullable = false)
    private Integer paymentID;
    @JoinColumn(name = "CounterNo", referencedColumnName = "CounterNo")
    @ManyToOne
    private Counter counterNo;
    @Column(name = "PaidAmount")
    private double paidAmount;
    @Column(name = "Adjustment")
    private double adjustment;

    public double getPaidAmount() {
        return paidAmount;
    }

    public double getAdjustment() {
        return adjustment;
    }

    @Override
    public int hashCode() {
        // Unsaved payments all hash to 0 and, by equals, all equal each other.
        return paymentID != null ? paymentID.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Payment)) {
            return false;
        }
        Payment other = (Payment) object;
        return paymentID == null ? other.paymentID == null : paymentID.equals(other.paymentID);
    }

    @Override
    public String toString() {
        // Gives "null" for an unsaved payment.
        return String.valueOf(paymentID);
    }
}
