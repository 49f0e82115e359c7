/*
 * Configures the vehicle pick list. Its SQL selects the number, plate and description of vehicles
 * whose Status is 'A', puts the caller's filter before ORDER BY PlateNo, and maps a picked number
 * to a Vehicle.
 */
package lookup;

import entity.Vehicle;

import java.awt.Frame;

import javax.persistence.EntityManager;

/**
 * The list of active vehicles, for a booking's truck.
 */
public class VehicleDialog extends LookupDialog {

   public VehicleDialog(Frame parent, String filter, EntityManager entityManager) {

      super(parent, entityManager);

      setTitle("Vehicle List");

      // VehicleNo must remain column 0, since LookupDialog uses it as the find key.
      this.query.append("SELECT VehicleNo 'Vehicle No' ");
      this.query.append(",PlateNo 'Plate No' ");
      this.query.append(",Description 'Description' ");
      this.query.append("FROM vehicle ");
      this.query.append("WHERE Status = 'A' ");
      if(filter != null)
         this.query.append(filter);
      this.query.append(" ORDER BY PlateNo ");

      this.entityClass = Vehicle.class;
   }

   @Override
   protected void format() {

      // Column 2 is Description.
      this.table.getColumnModel().getColumn(2).setPreferredWidth(200);
   }
}
