/*
 * JPA entity for the item table that holds only its code, on which equality, hash and toString
 * rest.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A stock item, picked from ItemDialog's list by its code.
 */
@Entity
@Table(name = "item")
public class Item implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ItemCode", nullable = false, length = 15)
    private String itemCode;

    public String getItemCode() {
        return itemCode;
    }

    @Override
    public int hashCode() {
        // 0 for an item with no code.
        return itemCode != null ? itemCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Item)) {
            return false;
        }
        Item other = (Item) object;
        // Null codes match each other, and a set code never matches null; instanceof rejects null
        // and non-items.
        return itemCode == null ? other.itemCode == null : itemCode.equals(other.itemCode);
    }

    @Override
    public String toString() {
        // null while the code is unset.
        return itemCode;
    }
}
