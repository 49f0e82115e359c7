/*
 * Holds at most one Customer, one Bookingsummary and one Vehicle for data binding. Each setter
 * fires a property change named after its property, so fields bound to paths such as
 * ${vehicle.plateNo} re-read when the entity is replaced.
 */
package panel;

import entity.Bookingsummary;
import entity.Customer;
import entity.Vehicle;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The bean a panel binds its fields through (${customer.tin}, ${bookingsummary.sop}, ...). Putting
 * another entity in fires a change, so the bound fields follow it.
 */
public class EntityContainer {

    /**
     * Events carry the container as their source. Beans Binding finds addPropertyChangeListener
     * and removePropertyChangeListener by reflection to observe the container.
     */
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Customer customer;
    private Bookingsummary bookingsummary;
    private Vehicle vehicle;

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        Customer oldCustomer = this.customer;
        this.customer = customer;
        // PropertyChangeSupport sends no event when old and new are equal and non-null, so setting
        // the same customer again does not refresh the bound fields.
        changeSupport.firePropertyChange("customer", oldCustomer, customer);
    }

    public Bookingsummary getBookingsummary() {
        return bookingsummary;
    }

    public void setBookingsummary(Bookingsummary bookingsummary) {
        Bookingsummary oldBookingsummary = this.bookingsummary;
        this.bookingsummary = bookingsummary;
        changeSupport.firePropertyChange("bookingsummary", oldBookingsummary, bookingsummary);
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        Vehicle oldVehicle = this.vehicle;
        this.vehicle = vehicle;
        changeSupport.firePropertyChange("vehicle", oldVehicle, vehicle);
    }
}
