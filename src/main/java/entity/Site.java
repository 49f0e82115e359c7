/*
 * Maps a row of the site table, keyed by a code of at most 8 characters; equals, hashCode and
 * toString all rest on that code alone.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A site (branch) of the business. Bookings, counters and stock are kept per site.
 */
@Entity
@Table(name = "site")
public class Site implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "SiteCode", nullable = false, length = 8)
    private String siteCode;

    public String getSiteCode() {
        return siteCode;
    }

    @Override
    public int hashCode() {
        return siteCode != null ? siteCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Site)) {
            return false;
        }
        Site other = (Site) object;
        // Two sites without a code are equal, and a site with a code never equals one without.
        return siteCode == null ? other.siteCode == null : siteCode.equals(other.siteCode);
    }

    @Override
    public String toString() {
        // Returns null while the code is unset.
        return siteCode;
    }
}
