/*
 * Builds the SQL for a lookup of active items, with an Available stock column when a site is
 * given, and sets the column widths. The three-argument constructor passes a null site, so that
 * query has seven columns and no receiving joins. With a site it has eight, and format() uses that
 * count to tell the two variants apart.
 */
package lookup;

import entity.Item;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.QuantityRenderer;

public class ItemDialog extends LookupDialog {

   public ItemDialog(Frame parent, String filter, EntityManager entityManager) {

      this(parent, null, filter, entityManager);
   }

   public ItemDialog(Frame parent, String site, String filter, EntityManager entityManager) {

      super(parent, entityManager);

      this.bCache = false;

      setTitle("Item List");

      this.query.append("SELECT item.ItemCode 'Code' ");
      this.query.append(",Brand 'Brand' ");
        this.query.append(",ItemGroupDesc 'Category' ");
      this.query.append(",ItemDesc 'Description' ");
        this.query.append(",ItemSpecs 'Specs' ");
      this.query.append(",item.Size");
        this.query.append(",PartNo 'Part No.' ");
        if(site != null)
         this.query.append(",SUM(ReceivedQuantity - IssuedQuantity) 'Available' ");
      this.query.append("FROM item ");
      this.query.append("JOIN unitofmeasure ");
      this.query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
      this.query.append("JOIN itemgroup ");
      this.query.append("ON itemgroup.ItemGroupCode = item.ItemGroupCode ");
      this.query.append("JOIN brand ");
      this.query.append("ON brand.BrandCode = item.Type ");
        if(site != null) {
         this.query.append("LEFT JOIN receiving ");
         this.query.append("ON receiving.ItemCode = item.ItemCode ");
         this.query.append("LEFT JOIN receivingsummary ");
         this.query.append("ON receivingsummary.ReceivingNo = receiving.ReceivingNo ");
            this.query.append("LEFT JOIN vehicle ");
            this.query.append("ON vehicle.VehicleNo = receiving.VehicleNo ");
        }
      this.query.append("WHERE item.Status = 'A' ");
      // The filter must start with AND and end with a space, since the next text may be an AND or
      // ORDER BY with no leading space.
      if(filter != null)
         this.query.append(filter);
      if(site != null) {
         // These conditions on the left-joined receivingsummary sit in WHERE, so items with no
         // active receiving at the site are dropped rather than shown with zero stock.
         this.query.append("AND receivingsummary.Status = 'A' ");
         this.query.append(" AND receivingsummary.SiteCode = '").append(site.replace("'", "''")).append("' ");
            // Grouping by item code is needed for the SUM, so each item becomes one row.
            this.query.append("GROUP BY item.ItemCode ");
      }
      this.query.append("ORDER BY ItemDesc, ItemSpecs ");

      this.entityClass = Item.class;
   }

   @Override
   protected void format() {

      // A maximum width of 5 keeps the code column all but hidden.
      this.table.getColumnModel().getColumn(0).setMaxWidth(5);
      this.table.getColumnModel().getColumn(1).setPreferredWidth(30);
      this.table.getColumnModel().getColumn(3).setPreferredWidth(200);
      // Only the site query has an eighth column, Available, at index 7.
      if(this.table.getColumnModel().getColumnCount() == 8) {
         this.table.getColumnModel().getColumn(7).setCellRenderer(new QuantityRenderer());
         this.table.getColumnModel().getColumn(7).setMaxWidth(80);
      }
   }
}
