/*
 * Drives Vehicle Master through its buttons, fields and table on the event thread, then reads the
 * database to check what each action wrote. A fresh form is opened before each test and disposed
 * after it. The addVehicle helper is the common start: it presses Add, types a description and
 * plate, saves, and returns the panel's entity. Each saved vehicle is also checked in the customer
 * table under the same code, with type V, the description as name and the plate in PhoneNo4.
 * Message boxes and reports are opened with clickLater and read back by the TestSupport helpers.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.answer;
import static support.TestSupport.clickLater;
import static support.TestSupport.closeMessage;
import static support.TestSupport.closeReport;
import static support.TestSupport.field;
import static support.TestSupport.onEdt;
import static support.TestSupport.value;

import entity.Vehicle;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import support.TestSupport;

/**
 * Vehicle Master as a user runs it from the menu: add, edit, save, cancel, delete, filter, the
 * trips and KM Run columns edited in the table, and the vehicle list printed.
 */
public class VehicleMasterTest {

    /**
     * Replaced before each test, so no form state carries over between tests.
     */
    private VehicleMaster form;

    @BeforeEach
    public void open() {
        form = TestSupport.openForm("Vehicle Master");
    }

    @AfterEach
    public void close() {
        onEdt(form::dispose);
    }

    /**
     * Looks up the named button through TestSupport.field and clicks it on the event thread, where
     * Swing components are meant to be used.
     */
    private void click(String button) {
        onEdt(() -> ((JButton) field(form, button)).doClick());
    }

    private Vehicle addVehicle(String description, String plateNo) {
        click("addButton");
        Object panel = field(form, "vehiclePanel");
        onEdt(() -> {
            ((JTextField) field(panel, "descriptionField")).setText(description);
            ((JTextField) field(panel, "plateNoField")).setText(plateNo);
        });
        click("saveButton");
        // The entity is read from the panel after the save, so it carries the number the save
        // assigned.
        return onEdt(() -> (Vehicle) ((panel.VehiclePanel) field(form, "vehiclePanel")).getEntity());
    }

    @Test
    public void addGivesSeriesNumberAndVehicleCustomerKeptOnEverySave() {
        // Fields stay disabled until Add or Edit is pressed.
        assertTrue(onEdt(() -> ((JTextField) field(field(form, "vehiclePanel"), "descriptionField")).isEnabled()) == false);
        Vehicle vehicle = addVehicle("Tractor head", "TPL-100");

        assertTrue(vehicle.getVehicleNo().matches("V-\\d{6}"), vehicle.getVehicleNo());
        assertEquals("Tractor head", value("SELECT Description FROM vehicle WHERE VehicleNo = ?", vehicle.getVehicleNo()));
        // Each vehicle also has a customer row keyed by the vehicle number, with type V and the
        // plate stored in PhoneNo4.
        assertEquals("V", value("SELECT Type FROM customer WHERE CustomerCode = ?", vehicle.getVehicleNo()));
        assertEquals("TPL-100", value("SELECT PhoneNo4 FROM customer WHERE CustomerCode = ?", vehicle.getVehicleNo()));

        click("editButton");
        onEdt(() -> ((JTextField) field(field(form, "vehiclePanel"), "descriptionField")).setText("Tractor head 2"));
        click("saveButton");
        // After an edit, the customer name follows the new description, so the paired customer row
        // is updated on later saves too, not only on add.
        assertEquals("Tractor head 2", value("SELECT CustomerName FROM customer WHERE CustomerCode = ?", vehicle.getVehicleNo()));
        assertEquals(vehicle.getVehicleNo(), onEdt(() -> ((Vehicle) ((panel.VehiclePanel) field(form, "vehiclePanel")).getEntity()).getVehicleNo()));
    }

    @Test
    public void cancelShowsTheSavedVehicleAndTheNextEditReachesTheDatabase() {
        Vehicle vehicle = addVehicle("Saved truck", "TCN-1");
        JTextField description = field(field(form, "vehiclePanel"), "descriptionField");
        click("editButton");
        onEdt(() -> description.setText("Typed truck"));
        // Cancel puts the saved description back in the field, and the edit that follows must
        // still reach the database.
        click("cancelButton");
        assertEquals("Saved truck", onEdt(() -> description.getText()));
        click("editButton");
        onEdt(() -> description.setText("Edited truck"));
        click("saveButton");
        assertEquals("Edited truck", value("SELECT Description FROM vehicle WHERE VehicleNo = ?", vehicle.getVehicleNo()));
    }

    @Test
    public void saveRefusedWithoutDescriptionAndCancelDropsTheNewVehicle() {
        List<?> list = field(form, "vehicleList");
        int rows = list.size();
        click("addButton");
        // The save is clicked with clickLater because it opens a message box that closeMessage
        // then reads and closes.
        clickLater(field(form, "saveButton"));
        assertEquals("Description is required.", closeMessage());
        click("cancelButton");
        // Cancelling a refused add takes the unsaved row back out of the list and enables Add
        // again.
        assertEquals(rows, list.size());
        assertTrue(onEdt(() -> ((JButton) field(form, "addButton")).isEnabled()));
    }

    @Test
    public void filterNarrowsByChosenColumnAndDeleteRemovesTheVehicle() {
        Vehicle vehicle = addVehicle("Filter truck", "TFL-555");
        JTable table = field(form, "vehicleTable");
        // The filter ignores case: lower-case tfl-555 in the Plate No column finds plate TFL-555.
        onEdt(() -> {
            ((JComboBox) field(form, "filterComboBox")).setSelectedItem("Plate No");
            ((JTextField) field(form, "filterField")).setText("tfl-555");
            ((JButton) field(form, "filterButton")).doClick();
        });
        assertEquals(1, (int) onEdt(table::getRowCount));
        assertEquals(vehicle.getVehicleNo(), onEdt(() -> table.getValueAt(0, 0)));

        onEdt(() -> table.setRowSelectionInterval(0, 0));
        clickLater(field(form, "deleteButton"));
        // Answers Yes to the delete prompt; the vehicle must then be gone from both the database
        // and the table.
        answer(JOptionPane.YES_OPTION, null);
        assertNull(value("SELECT VehicleNo FROM vehicle WHERE VehicleNo = ?", vehicle.getVehicleNo()));
        assertEquals(0, (int) onEdt(table::getRowCount));
    }

    @Test
    public void tripsAndKmRunAreEditedInTheTable() {
        Vehicle vehicle = addVehicle("Table truck", "TTB-1");
        JTable table = field(form, "vehicleTable");
        click("editButton");
        onEdt(() -> {
            int row = table.getSelectedRow();
            // Columns 4, 5 and 6 are set on the selected row; the checks below cover trips per day
            // from column 4 and KM Run from column 6, while the 60 in column 5 is not checked.
            table.setValueAt(3, row, 4);
            table.setValueAt(60, row, 5);
            table.setValueAt(1234.5, row, 6);
        });
        click("saveButton");
        assertEquals(3, value("SELECT TripsPerDay FROM vehicle WHERE VehicleNo = ?", vehicle.getVehicleNo()));
        assertEquals(1234.5, value("SELECT KmRun FROM vehicle WHERE VehicleNo = ?", vehicle.getVehicleNo()));
    }

    @Test
    public void printShowsTheVehicleList() {
        Vehicle vehicle = addVehicle("Printed truck", "TPR-9");
        clickLater(field(form, "printButton"));
        // closeReport returns the shown report's text, which must carry the new vehicle's number
        // and plate.
        String report = closeReport();
        assertTrue(report.contains(vehicle.getVehicleNo()) && report.contains("TPR-9"), report);
    }
}
