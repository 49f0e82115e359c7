/*
 * Configures the employee pick list. Its SQL selects the code and name of employees whose Status
 * is 'A', puts the caller's filter before ORDER BY, and maps a picked code to an Employee.
 */
package lookup;

import entity.Employee;

import java.awt.Frame;

import javax.persistence.EntityManager;

/**
 * The list of active employees, for a booking's driver and helper.
 */
public class EmployeeDialog extends LookupDialog {

   public EmployeeDialog(Frame parent, String filter, EntityManager entityManager) {

      super(parent, entityManager);

      setTitle("Employee List");

      // EmployeeCode must remain column 0, since LookupDialog uses that column as the find key.
      this.query.append("SELECT EmployeeCode 'Code' ");
      this.query.append(",EmployeeName 'Name' ");
      this.query.append("FROM employee ");
      this.query.append("WHERE Status = 'A' ");
      if(filter != null)
         this.query.append(filter);
      this.query.append(" ORDER BY EmployeeName ");

      this.entityClass = Employee.class;
   }

   @Override
   protected void format() {

      // Column 1 is Name.
      this.table.getColumnModel().getColumn(1).setPreferredWidth(200);
   }
}
