package form.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.clickLater;
import static support.TestSupport.closeMessage;
import static support.TestSupport.closeReport;
import static support.TestSupport.field;
import static support.TestSupport.onEdt;
import static support.TestSupport.pick;
import static support.TestSupport.sql;

import org.junit.jupiter.api.Test;

import support.TestSupport;

/**
 * The Aging report as a user prints it: a customer picked through the lookup (Print asks for one
 * first), the dates the form offers (last month), and the counters of that customer and period in
 * the report.
 */
public class AgingTest {

    @Test
    public void printShowsTheCustomersCountersOfLastMonth() {
        sql("INSERT IGNORE INTO customer (CustomerCode, CustomerName, Type, Status) VALUES ('T-AG', 'Aging Customer', 'C', 'A')");
        String insert = "INSERT INTO counter (CounterNo, CustomerCode, CounterDate, VehicleGroupNo, CreatedID, CreatedDate, Amount, PaidAmount)"
                + " VALUES (?, 'T-AG', ?, 'ALL', 'tester', NOW(), 300, 100)";
        sql(insert.replace("?, 'T-AG', ?", "'T-AG1', 'T-AG', DATE_SUB(DATE_FORMAT(NOW(), '%Y-%m-01'), INTERVAL 10 DAY)"));
        sql(insert.replace("?, 'T-AG', ?", "'T-AG2', 'T-AG', DATE_FORMAT(NOW(), '%Y-%m-01')"));
        Aging form = TestSupport.openForm("Aging");
        clickLater(field(form, "printButton"));
        assertEquals("Customer is required.", closeMessage());
        pick(field(form, "customerField"), "T-AG");
        clickLater(field(form, "printButton"));
        String report = closeReport();
        assertTrue(report.contains("T-AG1") && report.contains("200.00"), report);
        assertFalse(report.contains("T-AG2"), report);
        onEdt(form::dispose);
    }
}
