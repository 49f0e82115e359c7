/*
 * Drives Customer Master through its buttons and fields on the event thread and checks the
 * customer table with SQL after each save. A mother account row is seeded first so the lookup has
 * a row to pick. The new customer must get a C- code with six digits, keep the picked mother
 * account, and on a second save record the contact person and the signed-in user as updater.
 */
package form.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.field;
import static support.TestSupport.onEdt;
import static support.TestSupport.pick;
import static support.TestSupport.sql;
import static support.TestSupport.value;

import entity.Customer;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import panel.CustomerPanel;

import support.TestSupport;

/**
 * Customer Master as a user runs it from the menu: a customer added through CustomerPanel, its
 * main account picked through the lookup, saved with a code from the series, then edited.
 */
public class CustomerMasterTest {

    @Test
    public void addPickMainAccountSaveAndEdit() {
        // INSERT IGNORE lets reruns pass when the row already exists.
        sql("INSERT IGNORE INTO customer (CustomerCode, CustomerName, Type, Status) VALUES ('T-CM', 'Mother Account', 'C', 'A')");
        CustomerMaster form = TestSupport.openForm("Customer Master");
        CustomerPanel panel = field(form, "customerPanel");
        onEdt(() -> ((JButton) field(form, "addButton")).doClick());
        onEdt(() -> ((JTextField) field(panel, "customerNameField")).setText("New Shipper"));
        // pick drives the mother customer lookup and chooses T-CM.
        pick(field(panel, "motherCustomerField"), "T-CM");
        onEdt(() -> ((JButton) field(form, "saveButton")).doClick());

        // The code is read from the panel's entity after the save, which assigned it.
        String code = ((Customer) panel.getEntity()).getCustomerCode();
        assertTrue(code.matches("C-\\d{6}"), code);
        assertEquals("New Shipper", value("SELECT CustomerName FROM customer WHERE CustomerCode = ?", code));
        assertEquals("T-CM", value("SELECT MotherCustomer FROM customer WHERE CustomerCode = ?", code));
        // Type C and status A are never typed in, so the form fills them in on add or save.
        assertEquals("C", value("SELECT Type FROM customer WHERE CustomerCode = ?", code));
        assertEquals("A", value("SELECT Status FROM customer WHERE CustomerCode = ?", code));

        onEdt(() -> ((JButton) field(form, "editButton")).doClick());
        onEdt(() -> ((JTextField) field(panel, "contactPersonField")).setText("Ana Contact"));
        onEdt(() -> ((JButton) field(form, "saveButton")).doClick());
        assertEquals("Ana Contact", value("SELECT ContactPerson FROM customer WHERE CustomerCode = ?", code));
        // The edit stamps the signed-in user, tester, as updater.
        assertEquals("tester", value("SELECT UpdatedID FROM customer WHERE CustomerCode = ?", code));
        onEdt(form::dispose);
    }
}
