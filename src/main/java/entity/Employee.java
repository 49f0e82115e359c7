/*
 * Read-only JPA entity for the employee table, with getters only, and with equality, hash and
 * toString all resting on the employee code.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An employee: the driver or helper of a booking's trip.
 */
@Entity
@Table(name = "employee")
public class Employee implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * No setter or generator exists, so this class never sets the code itself.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "EmployeeCode", nullable = false, length = 15)
    private String employeeCode;
    @Column(name = "EmployeeName")
    private String employeeName;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    @Override
    public int hashCode() {
        return employeeCode != null ? employeeCode.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Employee)) {
            return false;
        }
        Employee other = (Employee) object;
        // Two employees with null codes are equal; otherwise the codes must match, and the name is
        // ignored.
        return employeeCode == null ? other.employeeCode == null : employeeCode.equals(other.employeeCode);
    }

    @Override
    public String toString() {
        // Shows the code, not the name.
        return employeeCode;
    }
}
