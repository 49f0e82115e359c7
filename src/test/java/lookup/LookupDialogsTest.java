/*
 * Tests three lookup lists against rows the setup inserts into the test database, checking their
 * column headers, which rows they list and the entity each returns for the picked row. The data
 * method signs in and inserts customers, counters with bookings, items and a receiving record.
 * Each test then drives a dialog through show, which opens it modally, reads the rows whose first
 * column starts with "T-", selects the top one and confirms with the default button.
 */
package lookup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.onEdt;
import static support.TestSupport.sqlBatch;

import entity.Counter;
import entity.Customer;
import entity.Item;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import support.TestSupport;

/**
 * The lookup lists on rows of their own: the active customers (with the plate when the filter
 * asks for vehicles), the counters with an open balance (VAT included), and the active items with
 * their stock at a site. Each hands back the entity of the picked row.
 */
public class LookupDialogsTest {

    /**
     * Shared by all tests and passed to every dialog, so each list reads through the same
     * persistence context.
     */
    private static EntityManager entityManager;

    @BeforeAll
    public static void data() {
        // Touching TestSupport first runs its static block, which deletes leftover "T-" rows, so
        // the inserts below do not collide with an earlier run.
        TestSupport.login();
        entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Counter T-K1 (100, nothing paid) has a VAT booking and stays open; T-K2 is paid in full,
        // and T-K3 with VAT counts as 112 and is paid 112, so both are closed.
        sqlBatch("INSERT INTO customer (CustomerCode, CustomerName, PhoneNo4, Type, Status) VALUES"
                + " ('T-LV', 'T Vehicle Customer', 'TPL-LV', 'V', 'A'), ('T-LI', 'T Inactive', 'TPL-LI', 'V', 'I'), ('T-LC', 'T Counter Customer', NULL, 'C', 'A')",
                "INSERT INTO counter (CounterNo, CustomerCode, CounterDate, VehicleGroupNo, CreatedID, CreatedDate, Amount, PaidAmount) VALUES"
                + " ('T-K1', 'T-LC', '2026-01-05', 'ALL', 'tester', NOW(), 100, 0), ('T-K2', 'T-LC', '2026-01-06', 'ALL', 'tester', NOW(), 50, 50),"
                + " ('T-K3', 'T-LC', '2026-01-07', 'ALL', 'tester', NOW(), 100, 112)",
                "INSERT INTO bookingsummary (BookingNo, Site, WaybillNo, BookingDate, Type, Vat, CounterNo, CreatedID, CreatedDate)"
                + " VALUES ('T-KB1', 'TS', 'WT-KB1', '2026-01-05', 1, 1, 'T-K1', 'tester', NOW()), ('T-KB3', 'TS', 'WT-KB3', '2026-01-07', 1, 1, 'T-K3', 'tester', NOW())",
                "INSERT INTO unitofmeasure VALUES ('T-PC')", "INSERT INTO itemgroup VALUES ('T-G', 'T Group')", "INSERT INTO brand VALUES ('T-B', 'T Brand')",
                "INSERT INTO item (ItemCode, ItemDesc, BuyUnit, ItemGroupCode, Type, Status) VALUES"
                + " ('T-I1', 'T Oil filter', 'T-PC', 'T-G', 'T-B', 'A'), ('T-I2', 'T Old part', 'T-PC', 'T-G', 'T-B', 'I')",
                "INSERT INTO receivingsummary VALUES ('T-RS1', 'A', 'TS')",
                "INSERT INTO receiving (ReceivingNo, ItemCode, ReceivedQuantity, IssuedQuantity) VALUES ('T-RS1', 'T-I1', 10, 3)");
    }

    /**
     * Shows the list, reads its rows whose first column starts with "T-", picks the first of them
     * and returns the rows; the picked entity is then the dialog's.
     */
    private static List<List<Object>> show(LookupDialog dialog, List<String> columns) {
        // setVisible on a modal dialog blocks until it closes, so it is queued on the event thread
        // while this thread polls until the dialog is showing.
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        while (!dialog.isShowing()) {
            TestSupport.pause(50);
        }
        return onEdt(() -> {
            JTable table = TestSupport.field(dialog, "table");
            List<List<Object>> rows = new ArrayList<List<Object>>();
            for (int column = 0; column < table.getColumnCount(); column++) {
                columns.add(table.getColumnName(column));
            }
            // Walking from the last row up and inserting each match at the front keeps the rows in
            // table order, and the last selection made is the topmost "T-" row.
            for (int row = table.getRowCount() - 1; row >= 0; row--) {
                // String.valueOf turns a null cell into "null", so empty first columns are skipped
                // rather than failing.
                if (String.valueOf(table.getValueAt(row, 0)).startsWith("T-")) {
                    List<Object> values = new ArrayList<Object>();
                    for (int column = 0; column < table.getColumnCount(); column++) {
                        values.add(table.getValueAt(row, column));
                    }
                    rows.add(0, values);
                    table.setRowSelectionInterval(row, row);
                }
            }
            // The default button confirms the selection, which sets the dialog's entity the tests
            // read after show returns.
            dialog.getRootPane().getDefaultButton().doClick();
            return rows;
        });
    }

    @Test
    public void customerListShowsActiveCustomersAndThePlateForVehicles() {
        List<String> columns = new ArrayList<String>();
        List<List<Object>> rows = show(new CustomerDialog(null, "AND customer.Type = 'V' ", entityManager), columns);
        assertEquals(List.of("Code", "Name", "Client Name", "Contact Person", "Plate No"), columns);
        // T-LI is also a vehicle customer but inactive, and T-LC is not of type 'V', so only T-LV
        // is listed.
        assertEquals(1, rows.size());
        assertEquals("TPL-LV", rows.get(0).get(4));
        // A blank filter adds no condition, so any active "T-" customer may be the topmost row
        // picked.
        CustomerDialog dialog = new CustomerDialog(null, " ", entityManager);
        show(dialog, new ArrayList<String>());
        assertTrue(dialog.getEntity() instanceof Customer);
    }

    @Test
    public void counterListShowsOpenBalancesWithVatForOneCustomerOrAll() {
        List<String> columns = new ArrayList<String>();
        CounterDialog dialog = new CounterDialog(null, "T-LC", null, entityManager);
        List<List<Object>> rows = show(dialog, columns);
        assertEquals(List.of("System #", "Transmittal #", "Date", "Amount"), columns);
        assertEquals(1, rows.size());
        // T-K1's 100 plus VAT is expected to show as 112.
        assertEquals(112.0, ((Number) rows.get(0).get(3)).doubleValue(), 0.001);
        assertEquals("T-K1", ((Counter) dialog.getEntity()).getCounterNo());
        columns.clear();
        // With no customer given, the list adds a fifth column naming each counter's customer.
        show(new CounterDialog(null, null, null, entityManager), columns);
        assertEquals("Customer", columns.get(4));
    }

    @Test
    public void itemListShowsActiveItemsAndTheirStockAtASite() {
        List<String> columns = new ArrayList<String>();
        // T-I2 is inactive, so only T-I1 is listed.
        List<List<Object>> rows = show(new ItemDialog(null, null, entityManager), columns);
        assertEquals(1, rows.size());
        ItemDialog dialog = new ItemDialog(null, "TS", null, entityManager);
        columns.clear();
        rows = show(dialog, columns);
        assertEquals("Available", columns.get(7));
        // At site TS, T-I1 has 10 received less 3 issued, so 7 are available.
        assertEquals(7.0, ((Number) rows.get(0).get(7)).doubleValue(), 0.001);
        assertEquals("T-I1", ((Item) dialog.getEntity()).getItemCode());
    }
}
