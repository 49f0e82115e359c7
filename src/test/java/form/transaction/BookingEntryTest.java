/*
 * Drives Booking Entry at site TS, with bookings written straight into the database by a helper
 * and checked back with SQL after each action. A class-wide setup logs in and seeds a truck, a
 * driver, a helper and a shipper. Each test opens its own form, and after it the form is disposed
 * and the login redone, because one test signs in as another user. Filtering and row selection go
 * through load, and the selected booking is read from the form's bound list. Actions that open
 * blocking dialogs are started with clickLater, and the TestSupport helpers answer or close those
 * dialogs.
 */
package form.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.answer;
import static support.TestSupport.clickLater;
import static support.TestSupport.closeMessage;
import static support.TestSupport.closeReport;
import static support.TestSupport.field;
import static support.TestSupport.onEdt;
import static support.TestSupport.pick;
import static support.TestSupport.sql;
import static support.TestSupport.value;

import common.LoginInfo;

import entity.Bookingsummary;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import lookup.BaseDialog;

import panel.ChargesPanel;
import panel.TrackingPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import support.TestSupport;

/**
 * Booking Entry as a user runs it from the menu at the test site: the listing and its filters,
 * add and save with their numbers and refusals, the detail rows, the status cycle and the rights
 * behind its buttons, the waybill print.
 */
public class BookingEntryTest {

    /**
     * Set by open or directly by a test, and disposed after each test.
     */
    private BookingEntry form;

    @BeforeAll
    public static void data() {
        TestSupport.login();
        // INSERT IGNORE lets the seed rows survive reruns without duplicate-key failures.
        sql("INSERT IGNORE INTO vehicle (VehicleNo, PlateNo, Description, Status) VALUES ('T-V1', 'TPLATE1', 'Test truck', 'A')");
        sql("INSERT IGNORE INTO employee (EmployeeCode, EmployeeName) VALUES ('T-D1', 'Tess Driver'), ('T-H1', 'Hal Helper')");
        sql("INSERT IGNORE INTO customer (CustomerCode, CustomerName, ClientName, Type, Status) VALUES ('T-C1', 'Test Shipper', 'Test Client', 'C', 'A')");
    }

    /**
     * A booking at the test site with one detail row per container given ("" for none).
     */
    private static void booking(String bookingNo, char status, String date, Double rate, String... containers) {
        // Each booking's waybill is W plus its number, so T-S1 gets WT-S1, which later tests match
        // on.
        sql("INSERT INTO bookingsummary (BookingNo, Site, WaybillNo, Truck, Driver, Shipper, BookingDate, Type, Status, Rate, CreatedID, CreatedDate)"
                + " VALUES (?, 'TS', ?, 'T-V1', 'T-D1', 'T-C1', ?, 1, ?, ?, 'tester', NOW())", bookingNo, "W" + bookingNo, date, String.valueOf(status), rate);
        for (int i = 0; i < containers.length; i++) {
            // Seq counts from 1 in the order the containers are given; an empty string still adds
            // a row, with an empty container.
            sql("INSERT INTO booking (BookingNo, Seq, LocationFrom, LocationTo, Container) VALUES (?, ?, 'Port', 'Warehouse', ?)", bookingNo, i + 1, containers[i]);
        }
    }

    private void open() {
        form = TestSupport.openForm("Booking Entry");
    }

    @AfterEach
    public void close() {
        onEdt(form::dispose);
        // Login is redone because buttonsFollowTheUsersRights signs in as viewer, and the next
        // test needs the usual user again.
        TestSupport.login();
    }

    private <T> T get(String name) {
        return field(form, name);
    }

    private void click(String button) {
        onEdt(() -> ((AbstractButton) get(button)).doClick());
    }

    /**
     * Lists the bookings of this status (and text) and selects the one of this number.
     */
    private void load(String status, String text, String bookingNo) {
        // Sets the status and text filters, applies them, then selects the row whose first column
        // equals bookingNo; with an empty bookingNo no row matches and the selection is left as
        // the filter set it.
        onEdt(() -> {
            ((JComboBox) get("statusFilter")).setSelectedItem(status);
            ((JTextField) get("documentNoFilter")).setText(text);
            ((AbstractButton) get("filterButton")).doClick();
            JTable table = get("summaryTable");
            for (int row = 0; row < table.getRowCount(); row++) {
                // setRowSelectionInterval replaces the selection, so if more than one row matched,
                // the last match would stay selected.
                if (table.getValueAt(row, 0).equals(bookingNo)) {
                    table.setRowSelectionInterval(row, row);
                }
            }
        });
    }

    private Bookingsummary selected() {
        return onEdt(() -> {
            JTable table = get("summaryTable");
            // The view row is converted to a model index, so sorting in the table still picks the
            // matching list entry.
            return ((java.util.List<Bookingsummary>) get("bookingsummaryList")).get(table.convertRowIndexToModel(table.getSelectedRow()));
        });
    }

    private int rows(String table) {
        return onEdt(() -> ((JTable) get(table)).getRowCount());
    }

    private Object status(String bookingNo) {
        return value("SELECT Status FROM bookingsummary WHERE BookingNo = ?", bookingNo);
    }

    @Test
    public void listingFollowsTextDatesAndStatus() {
        // T-L1 is New and dated 2026, T-L2 is Approved and dated 2025; TCONT-L matches both
        // containers and WT-L matches both waybills.
        booking("T-L1", 'N', "2026-01-10", 0d, "TCONT-L1");
        booking("T-L2", 'A', "2025-06-01", 0d, "TCONT-L2");
        open();
        // The text filter reaches container numbers: New lists only T-L1, Approved only T-L2, and
        // All with the waybill prefix lists both.
        load("New", "TCONT-L", "");
        assertEquals(1, rows("summaryTable"));
        load("Approved", "TCONT-L", "");
        assertEquals(1, rows("summaryTable"));
        load("All", "WT-L", "");
        assertEquals(2, rows("summaryTable"));
        // A from date of 2026-01-01 leaves out T-L2, dated 2025-06-01, so one booking remains,
        // with its single detail row shown.
        onEdt(() -> ((com.toedter.calendar.JDateChooser) get("fromDateFilter")).setDate(java.sql.Date.valueOf("2026-01-01")));
        load("All", "TCONT-L", "T-L1");
        assertEquals(1, rows("summaryTable"));
        assertEquals(1, rows("bookingTable"));
    }

    @Test
    public void addPicksThenSavesWithNumbersAndRefusesErrorsAndUsedWaybills() {
        booking("T-S1", 'N', "2026-02-01", 0d, "C1");
        booking("T-S2", 'C', "2026-02-01", 0d, "C1");
        open();
        click("addButton");
        // Add puts a new booking into the list and selects it, already holding a W- waybill with
        // six digits before any save.
        Bookingsummary added = selected();
        assertTrue(added.getWaybillNo().matches("W-\\d{6}"), added.getWaybillNo());

        clickLater(get("saveButton"));
        assertEquals("Truck is required.", closeMessage());

        pick(get("truckField"), "T-V1");
        // Picking the same truck a second time still leaves T-V1 set.
        pick(get("truckField"), "T-V1");
        pick(get("driverField"), "T-D1");
        pick(get("shipperField"), "T-C1");
        assertEquals("T-V1", added.getTruck().getVehicleNo());
        assertEquals("Tess Driver", added.getDriver().getEmployeeName());
        // Choosing the shipper fills Bill To with its client name, Test Client, not its customer
        // name.
        assertEquals("Test Client", onEdt(() -> ((JTextField) get("billToField")).getText()));

        clickLater(get("addItemButton"));
        // The add-item prompt takes a row count, and 2 adds two detail rows.
        answer(JOptionPane.OK_OPTION, "2");
        assertEquals(2, rows("bookingTable"));
        // Type 2 is set here and checked in the saved row below.
        onEdt(() -> {
            ((JComboBox) get("typeField")).setSelectedItem(2);
            JTable table = get("bookingTable");
            for (int row = 0; row < 2; row++) {
                table.setValueAt("Port " + row, row, 1);
                table.setValueAt("Yard " + row, row, 2);
            }
        });

        // WT-S1 belongs to the New booking T-S1, so the save is refused; WT-S2 is then accepted
        // even though the Cancelled T-S2 holds it, so a cancelled booking's waybill does not block
        // reuse.
        onEdt(() -> added.setWaybillNo("WT-S1"));
        clickLater(get("saveButton"));
        assertEquals("Waybill # WT-S1 already exist.", closeMessage());
        onEdt(() -> added.setWaybillNo("WT-S2"));
        click("saveButton");

        // The saved booking number is the site code TS plus a six-digit series.
        assertTrue(added.getBookingNo().matches("TS-\\d{6}"), added.getBookingNo());
        assertEquals("WT-S2", value("SELECT WaybillNo FROM bookingsummary WHERE BookingNo = ?", added.getBookingNo()));
        // Both detail rows were saved with the Yard locations typed into column 2.
        assertEquals(2L, value("SELECT COUNT(*) FROM booking WHERE BookingNo = ? AND LocationTo LIKE 'Yard%'", added.getBookingNo()));
        assertEquals(2, value("SELECT Type FROM bookingsummary WHERE BookingNo = ?", added.getBookingNo()));
    }

    @Test
    public void editCancelAndRemoveLocationNeverTheLast() {
        booking("T-R1", 'N', "2026-03-01", 0d, "C1", "C2");
        open();
        load("New", "", "T-R1");
        click("editButton");
        // Deleting both selected rows removes one and then refuses the last one with a message;
        // Cancel brings back the two stored rows.
        onEdt(() -> ((JTable) get("bookingTable")).setRowSelectionInterval(0, 1));
        clickLater(get("deleteDetailButton"));
        assertEquals("Cannot delete the last remaining detail. You may delete the header instead.", closeMessage());
        assertEquals(1, rows("bookingTable"));
        click("cancelButton");
        assertEquals(2, rows("bookingTable"));

        click("editButton");
        onEdt(() -> ((JTable) get("bookingTable")).setRowSelectionInterval(1, 1));
        // Deleting only the second row and saving leaves one detail row in the database.
        click("deleteDetailButton");
        click("saveButton");
        assertEquals(1L, value("SELECT COUNT(*) FROM booking WHERE BookingNo = 'T-R1'"));
    }

    @Test
    public void preApproveEndsTheTransactionOnceWhateverTheRows() {
        // T-P1 has both containers, while the second row of T-P2 has none.
        booking("T-P1", 'N', "2026-04-01", 0d, "C1", "C2");
        booking("T-P2", 'N', "2026-04-01", 0d, "C1", "");
        open();
        load("New", "", "T-P1");
        clickLater(get("preapproveButton"));
        assertEquals("T-P1 has been pre-approved.", closeMessage());
        assertEquals("P", status("T-P1"));

        load("New", "", "T-P2");
        clickLater(get("preapproveButton"));
        // A missing container refuses pre-approval and leaves the status at N.
        assertEquals("Please input container number first.", closeMessage());
        assertEquals("N", status("T-P2"));
        // The refusal must not leave the form's transaction active, so the later pre-approval can
        // begin its own.
        assertFalse(onEdt(() -> form.getBaseEntityManager().getTransaction().isActive()));

        // Filling column 4 of the second row with C2 lets the next pre-approval pass, and that
        // container is saved with it.
        onEdt(() -> ((JTable) get("bookingTable")).setValueAt("C2", 1, 4));
        clickLater(get("preapproveButton"));
        assertEquals("T-P2 has been pre-approved.", closeMessage());
        assertEquals("P", status("T-P2"));
        assertEquals("C2", value("SELECT Container FROM booking WHERE BookingNo = 'T-P2' AND Seq = 2"));
    }

    @Test
    public void cancelAfterARefusedRowCountDropsTheNewBookingAndTheNextAddTakesThePicks() {
        open();
        int rows = rows("summaryTable");
        click("addButton");
        clickLater(get("addItemButton"));
        // Entering abc adds no rows; the second prompt, whose text is # of rows, adds the one row
        // checked below.
        answer(JOptionPane.OK_OPTION, "abc");
        clickLater(get("addItemButton"));
        assertEquals("# of rows", answer(JOptionPane.OK_OPTION, "1"));
        assertEquals(1, rows("bookingTable"));
        click("cancelButton");
        // Cancel drops the unsaved booking, so the listing is back to its count before Add.
        assertEquals(rows, rows("summaryTable"));

        click("addButton");
        // The truck picked after the second Add goes to that new booking, so its save gets past
        // Truck and stops at Driver.
        pick(get("truckField"), "T-V1");
        clickLater(get("saveButton"));
        assertEquals("Driver is required.", closeMessage());
        click("cancelButton");
    }

    @Test
    public void twoFormsAddAtOnceWithDifferentWaybillsAndNeitherWaits() {
        open();
        BookingEntry first = form;
        open();
        long start = System.currentTimeMillis();
        // Both Adds run in a single event-thread task, one on each form, and each must draw its
        // own waybill number.
        String[] waybills = onEdt(() -> {
            ((AbstractButton) field(first, "addButton")).doClick();
            ((AbstractButton) get("addButton")).doClick();
            return new String[] {((JTextField) field(first, "waybillNoField")).getText(), ((JTextField) get("waybillNoField")).getText()};
        });
        // Five seconds bounds the two Adds, so neither form may wait on the other.
        assertTrue(System.currentTimeMillis() - start < 5000);
        assertTrue(waybills[0].matches("W-\\d{6}") && !waybills[0].equals(waybills[1]), String.join(" ", waybills));
        // Each added booking is cancelled before the forms are closed.
        onEdt(() -> {
            ((AbstractButton) field(first, "cancelButton")).doClick();
            first.dispose();
            ((AbstractButton) get("cancelButton")).doClick();
        });
    }

    @Test
    public void approveNeedsRateAndDeleteCancelsOnlyNew() {
        // T-A1 has no rate; T-A2 is pre-approved with a rate of 500.
        booking("T-A1", 'N', "2026-05-01", null, "C1");
        booking("T-A2", 'P', "2026-05-01", 500d, "C1");
        open();
        load("New", "", "T-A1");
        // Approving without a rate is refused and the status stays N.
        clickLater(get("approveButton"));
        assertEquals("Rate is required.", closeMessage());
        assertEquals("N", status("T-A1"));

        load("Pre-Approved", "", "T-A2");
        clickLater(get("approveButton"));
        assertEquals("T-A2 has been approved.", closeMessage());
        assertEquals("A", status("T-A2"));

        load("Approved", "", "T-A2");
        clickLater(get("deleteButton"));
        // Delete is refused on an approved booking, while on a New one it sets status C instead of
        // removing the row.
        assertEquals("Cannot delete approved booking.", closeMessage());
        load("New", "", "T-A1");
        clickLater(get("deleteButton"));
        assertEquals("T-A1 has been cancelled.", closeMessage());
        assertEquals("C", status("T-A1"));
    }

    @Test
    public void buttonsFollowTheUsersRights() {
        booking("T-B1", 'N', "2026-06-01", 0d, "C1");
        booking("T-B2", 'A', "2026-06-01", 0d, "C1");
        open();
        load("All", "", "T-B1");
        // For the usual user, a New booking enables approve, pre-approve, edit and print; an
        // approved one disables approve and print but keeps edit.
        assertTrue(onEdt(() -> ((AbstractButton) get("approveButton")).isEnabled() && ((AbstractButton) get("preapproveButton")).isEnabled()
                && ((AbstractButton) get("editButton")).isEnabled() && ((AbstractButton) get("printButton")).isEnabled()));
        load("All", "", "T-B2");
        assertFalse(onEdt(() -> ((AbstractButton) get("approveButton")).isEnabled() || ((AbstractButton) get("printButton")).isEnabled()));
        assertTrue(onEdt(() -> ((AbstractButton) get("editButton")).isEnabled()));

        onEdt(form::dispose);
        // viewer signs in at TS and the form is built directly for that site; none of approve,
        // edit, delete or print may be enabled for that user.
        LoginInfo.login("viewer", "TS");
        form = onEdt(() -> new BookingEntry(LoginInfo.getSite()));
        load("All", "", "T-B1");
        assertFalse(onEdt(() -> ((AbstractButton) get("approveButton")).isEnabled() || ((AbstractButton) get("editButton")).isEnabled()
                || ((AbstractButton) get("deleteButton")).isEnabled() || ((AbstractButton) get("printButton")).isEnabled()));
    }

    @Test
    public void otherChargesAndInOutReachTheApprovedBooking() {
        booking("T-O1", 'A', "2026-08-01", 1000d, "C1");
        open();
        load("Approved", "", "T-O1");
        clickLater(get("chargesButton"));
        // The charges dialog is found by waiting for a BaseDialog window and then finding the
        // ChargesPanel inside it.
        BaseDialog dialog = TestSupport.waitForWindow(BaseDialog.class);
        ChargesPanel charges = TestSupport.find(dialog.getContentPane(), ChargesPanel.class).get(0);
        // A control fee of 100 is saved along with the check box click, which is then seen as
        // isFumigationSelected true in the row, and the form's Other Charges field shows 100.00.
        onEdt(() -> {
            ((JFormattedTextField) field(charges, "controlFeeField")).setValue(100d);
            ((JCheckBox) field(charges, "isControlFeeVATable")).doClick();
            ((AbstractButton) field(charges, "saveButton")).doClick();
        });
        assertFalse(dialog.isShowing());
        assertEquals(100d, value("SELECT ControlFee FROM bookingsummary WHERE BookingNo = 'T-O1'"));
        assertEquals("true", value("SELECT isFumigationSelected FROM bookingsummary WHERE BookingNo = 'T-O1'"));
        assertEquals("100.00", onEdt(() -> ((JFormattedTextField) get("otherChargesField")).getText()));

        clickLater(get("trackingButton"));
        BaseDialog tracking = TestSupport.waitForWindow(BaseDialog.class);
        TrackingPanel panel = TestSupport.find(tracking.getContentPane(), TrackingPanel.class).get(0);
        onEdt(() -> {
            // Components 1 and 5 of the field panel are used as the time field and the date
            // chooser, matching the BookingTime and ArrivalDate columns checked below.
            Container fields = field(panel, "fieldPanel");
            ((JTextField) fields.getComponent(1)).setText("08:30");
            ((com.toedter.calendar.JDateChooser) fields.getComponent(5)).setDate(java.sql.Date.valueOf("2026-08-02"));
            // The OK button is found by its text among the panel's buttons.
            TestSupport.find(panel, AbstractButton.class).stream().filter(b -> "OK".equals(b.getText())).findFirst().get().doClick();
        });
        assertFalse(tracking.isShowing());
        assertEquals("08:30", value("SELECT BookingTime FROM bookingsummary WHERE BookingNo = 'T-O1'"));
        assertEquals(java.sql.Date.valueOf("2026-08-02"), value("SELECT ArrivalDate FROM bookingsummary WHERE BookingNo = 'T-O1'"));
    }

    @Test
    public void printShowsTheWaybill() {
        booking("T-W1", 'N', "2026-07-01", 0d, "TCONT-W1");
        open();
        load("New", "", "T-W1");
        clickLater(get("printButton"));
        String report = closeReport();
        // The waybill report must show the waybill, the container and the driver's name.
        assertTrue(report.contains("WT-W1") && report.contains("TCONT-W1") && report.contains("Tess Driver"), report);
    }
}
