/*
 * Builds the SQL for a lookup that lists counters whose unpaid balance is at least one cent, and
 * sets the entity class and the date and amount renderers. The constructor adds to the inherited
 * query buffer in SQL clause order, so the optional customer condition and the caller's filter
 * must come after WHERE and before ORDER BY.
 */
package lookup;

import entity.Counter;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class CounterDialog extends LookupDialog {

   public CounterDialog(Frame parent, String customerCode, String filter, EntityManager entityManager) {

      super(parent, entityManager);

      setTitle("Counter List");

      this.query.append("   SELECT counter.CounterNo 'System #' ");
      this.query.append("         ,DocumentNo 'Transmittal #' ");
      this.query.append("         ,CounterDate 'Date' ");
      // With vat = 1 the amount is grossed up by 1.12 before subtracting what was paid: Amount
      // 100, paid 50 gives 112 - 50 = 62. Counters with no bookingsummary row have a null vat and
      // take the ELSE branch.
      this.query.append("         ,CASE WHEN bookingsummary.vat = 1 THEN ((Amount * 1.12) - counter.PaidAmount) ELSE Amount - counter.PaidAmount END AS 'Amount' ");
      // The Customer column is added only when no customer is fixed, so it becomes column 4;
      // format() touches only columns 2 and 3, which exist either way.
      if(customerCode == null)
         this.query.append("    ,CustomerName 'Customer' ");
      this.query.append("      FROM counter ");
      this.query.append(" LEFT JOIN customer ");
      this.query.append("        ON customer.CustomerCode = counter.CustomerCode ");
      this.query.append(" LEFT JOIN bookingsummary ");
      this.query.append("      ON bookingsummary.CounterNo = counter.CounterNo ");
      this.query.append("    WHERE ABS(CASE WHEN bookingsummary.vat = 1 THEN ((Amount * 1.12) - counter.PaidAmount) ELSE Amount - counter.PaidAmount END) >= 0.01 "); // ignore balances below one cent
      // Single quotes are doubled so the code stays inside the SQL literal: O'Neil becomes
      // O''Neil.
      if(customerCode != null)
         this.query.append("     AND counter.CustomerCode = '").append(customerCode.replace("'", "''")).append("' ");
      // The filter is pasted in unchanged, so it must begin with AND.
      if(filter != null)
         this.query.append(filter);
      this.query.append(" ORDER BY CustomerName, CounterDate ");

      this.entityClass = Counter.class;
   }

   @Override
   protected void format() {

      this.table.getColumnModel().getColumn(2).setCellRenderer(new DateRenderer());
      this.table.getColumnModel().getColumn(3).setCellRenderer(new AmountRenderer());
   }
}
