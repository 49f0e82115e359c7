package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The header of a receiving of stock at a site. Its received items count as available stock at
 * that site while its status is 'A'.
 */
@Entity
@Table(name = "receivingsummary")
public class Receivingsummary implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ReceivingNo", nullable = false, length = 15)
    private String receivingNo;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Column(name = "SiteCode")
    private String siteCode;

    @Override
    public int hashCode() {
        return receivingNo != null ? receivingNo.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Receivingsummary)) {
            return false;
        }
        Receivingsummary other = (Receivingsummary) object;
        return receivingNo == null ? other.receivingNo == null : receivingNo.equals(other.receivingNo);
    }

    @Override
    public String toString() {
        return receivingNo;
    }
}
