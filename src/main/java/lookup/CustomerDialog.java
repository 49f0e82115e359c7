/*
 * Builds the SQL for a lookup of active customers, narrowed by an optional filter, and widens the
 * code column once the table exists.
 */
package lookup;

import entity.Customer;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class CustomerDialog extends LookupDialog {

   /** Creates new form CustomerDialog */
   public CustomerDialog(Frame parent, String filter, EntityManager entityManager) {

      super(parent, entityManager);

      setTitle("Customer List");

      this.query.append("SELECT CustomerCode 'Code' ");
        this.query.append(",CustomerName 'Name' ");
      this.query.append(",ClientName 'Client Name' ");
      this.query.append(",ContactPerson 'Contact Person' ");
      // The Plate No column appears only when the filter contains this exact text, so any other
      // spacing or casing leaves it out.
      if(filter != null && filter.contains("AND customer.Type = 'V'"))
         this.query.append(",PhoneNo4 'Plate No'");
      this.query.append("FROM customer ");
      this.query.append("WHERE Status = 'A' ");
      // The filter must start with AND and end with a space, because ORDER BY is appended right
      // after it.
      if(filter != null)
         this.query.append(filter);
      this.query.append("ORDER BY CustomerName ");

      this.entityClass = Customer.class;
   }

   @Override
   protected void format() {

      this.table.getColumnModel().getColumn(0).setPreferredWidth(80);
   }
}
