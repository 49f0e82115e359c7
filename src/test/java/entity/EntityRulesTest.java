/*
 * Checks entity rules against a mix of seeded rows and fresh unsaved entities. One class-wide
 * setup logs in, rewrites a booking summary with one detail row and a counter with two payments,
 * and opens a single EntityManager that every test which loads rows shares. The site rows TS and
 * SC are read from the database, not seeded here. The total-amount, save-error and bill-to tests
 * need no database rows, while the rate-event and payment tests load the seeded keys.
 */
package entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import support.TestSupport;

/**
 * Tests the entity rules the jobs rest on: the booking total, the booking and counter save
 * checks, the bill-to rule, the rate re-announcing the booking values, and the spreading of a
 * counter's payments over its bookings.
 */
public class EntityRulesTest {

    /**
     * Opened once in setUp and used by every test that finds seeded rows.
     */
    private static EntityManager em;

    @BeforeAll
    static void setUp() {
        TestSupport.login();
        // Child rows are deleted before their parents and parents inserted before children, so
        // each run starts from the same booking and counter rows.
        TestSupport.sqlBatch(
                "INSERT IGNORE INTO vehicle (VehicleNo) VALUES ('T-V1')",
                "INSERT IGNORE INTO employee (EmployeeCode, EmployeeName) VALUES ('T-E1', 'Test Driver')",
                "DELETE FROM booking WHERE BookingNo = 'T-ER1'",
                "DELETE FROM bookingsummary WHERE BookingNo = 'T-ER1'",
                "INSERT INTO bookingsummary (BookingNo, Site, WaybillNo, BookingDate, Type, Stripping, CreatedID, CreatedDate)"
                        + " VALUES ('T-ER1', 'TS', 'W-1', CURDATE(), 1, 200, 'tester', NOW())",
                "INSERT INTO booking (BookingNo, Seq, LocationFrom, LocationTo, Supermarket)"
                        + " VALUES ('T-ER1', 1, 'A', 'B', 300)",
                "DELETE FROM payment WHERE CounterNo = 'T-ER1'",
                "DELETE FROM counter WHERE CounterNo = 'T-ER1'",
                "INSERT INTO counter (CounterNo, CounterDate, VehicleGroupNo, CreatedID, CreatedDate)"
                        + " VALUES ('T-ER1', CURDATE(), 'ALL', 'tester', NOW())",
                "INSERT INTO payment (CounterNo, PaidAmount, Adjustment) VALUES ('T-ER1', 100, -5), ('T-ER1', 50, 0)");
        em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Clears the shared cache so that finds read the rows just written by SQL rather than
        // entities cached earlier.
        em.getEntityManagerFactory().getCache().evictAll();
    }

    @Test
    void chargeSettersKeepTotalTheSumOfTheCharges() {
        // The key-only constructor leaves every charge null, so nulls must count as 0.
        Bookingsummary summary = new Bookingsummary("T-X");
        // The kilometre value counts toward the total: 1000 + 200 + 50 = 1250.
        summary.setRate(1000d);
        summary.setStripping(200d);
        summary.setTotalKilometers(50d);
        assertEquals(1250d, summary.getTotalAmount());
        summary.setSpecialChargesAmount(500d);
        summary.setDemurrage(null);
        // Special charges of 500 leave the total at 1250, so they are not part of the sum, and a
        // null demurrage changes nothing.
        assertEquals(1250d, summary.getTotalAmount());
        summary.setWarehouseCharges(500d);
        // Warehouse charges do count: 1250 + 500 = 1750.
        assertEquals(1750d, summary.getTotalAmount());
    }

    @Test
    void bookingSaveErrorChecksInOrder() {
        Site testSite = em.find(Site.class, "TS");
        Bookingsummary summary = new Bookingsummary();
        // Each fix exposes the next missing value, showing the check order Site, Truck, Driver,
        // Waybill No, Type, then the detail locations.
        assertEquals(BaseEntity.msgValueRequired("Site"), summary.getSaveError());
        summary.setSite(testSite);
        assertEquals(BaseEntity.msgValueRequired("Truck"), summary.getSaveError());
        summary.setTruck(em.find(Vehicle.class, "T-V1"));
        assertEquals(BaseEntity.msgValueRequired("Driver"), summary.getSaveError());
        // With site SC the missing driver is not reported, so the driver check depends on the
        // site, and TS requires one.
        summary.setSite(em.find(Site.class, "SC"));
        assertEquals(BaseEntity.msgValueRequired("Waybill No"), summary.getSaveError());
        summary.setSite(testSite);
        summary.setDriver(em.find(Employee.class, "T-E1"));
        assertEquals(BaseEntity.msgValueRequired("Waybill No"), summary.getSaveError());
        summary.setWaybillNo("W-1");
        assertEquals(BaseEntity.msgValueRequired("Type"), summary.getSaveError());
        summary.setType(1);
        Booking booking = new Booking();
        summary.getBookingList().add(booking);
        // A detail row without locations fails once the header is complete.
        assertEquals(BaseEntity.msgValueRequired("Location From"), summary.getSaveError());
        booking.setLocationFrom("A");
        booking.setLocationTo("B");
        assertEquals(BaseEntity.msgNoError(), summary.getSaveError());
    }

    @Test
    void billToIsTheShipperOnceOneIsSet() {
        Customer shipper = customer("T-C1");
        Customer other = customer("T-C2");
        Bookingsummary summary = new Bookingsummary();
        // With no shipper set, any bill-to is kept as given.
        summary.setBillTo(other);
        assertSame(other, summary.getBillTo());
        summary.setShipper(shipper);
        // Once a shipper is set, setBillTo keeps the shipper instead of the customer passed in.
        summary.setBillTo(other);
        assertSame(shipper, summary.getBillTo());
    }

    @Test
    void setRateReannouncesBookingValuesAndRecomputes() {
        // The seeded summary has Stripping 200 and one detail row with Supermarket 300.
        Bookingsummary summary = em.find(Bookingsummary.class, "T-ER1");
        Booking booking = summary.getBookingList().get(0);
        List<PropertyChangeEvent> events = new ArrayList<>();
        booking.addPropertyChangeListener(events::add);
        // Setting the rate fires exactly one event on the detail, named super and carrying 300,
        // and the total becomes 1000 + 200 = 1200, so the 300 stays out of it.
        summary.setRate(1000d);
        assertEquals(1, events.size());
        assertEquals("super", events.get(0).getPropertyName());
        assertEquals(300d, events.get(0).getNewValue());
        assertEquals(1200d, summary.getTotalAmount());
    }

    @Test
    void counterPaymentsAddUpAndSpreadOverBookings() {
        Counter counter = em.find(Counter.class, "T-ER1");
        // Payments of 100 with -5 and 50 with 0 give 145, so adjustments are added to the paid
        // amounts.
        counter.recomputePayments();
        assertEquals(145d, counter.getPaidAmount());
        List<Bookingsummary> bookings = Arrays.asList(total(100d), total(80d), total(50d));
        counter.setBookingsummaryList(bookings);
        // The bookings receive 100, 50 and 0 in list order; those add up to 150, the paid amounts
        // without the -5 adjustment, and the third booking gets nothing.
        counter.reassignPayments();
        assertEquals(100d, bookings.get(0).getPaidAmount());
        assertEquals(50d, bookings.get(1).getPaidAmount());
        assertEquals(0d, bookings.get(2).getPaidAmount());
    }

    @Test
    void counterSaveErrorNeedsACustomer() {
        // A new counter starts with a date and vehicle group ALL, so only the customer is missing.
        Counter counter = new Counter();
        assertNotNull(counter.getCounterDate());
        assertEquals("ALL", counter.getVehicleGroupNo());
        assertEquals(BaseEntity.msgValueRequired("Customer"), counter.getSaveError());
        counter.setCustomerCode(customer("T-C1"));
        assertEquals(BaseEntity.msgNoError(), counter.getSaveError());
    }

    /**
     * An unsaved customer with only a code, enough for the bill-to and save-error checks.
     */
    private static Customer customer(String code) {
        Customer customer = new Customer();
        customer.setCustomerCode(code);
        return customer;
    }

    /**
     * An unsaved summary with only a total, used as input to the payment spreading.
     */
    private static Bookingsummary total(double amount) {
        Bookingsummary summary = new Bookingsummary();
        summary.setTotalAmount(amount);
        return summary;
    }
}
