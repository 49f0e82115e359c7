/*
 * Lays out labelled fields for one Vehicle in a four-column grid, each bound through
 * entityContainer to a vehicle property. setEntity swaps the vehicle in the container, and every
 * binding follows it. The constructor registers nine fields as always editable and size and
 * category as editable only on add. Vehicle number is in neither list, so it stays disabled. Price
 * level, km run and change oil are formatted amount fields with DoubleConverter.
 */
package panel;

import converter.DoubleConverter;

import entity.Vehicle;

import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * The fields of one Vehicle held in entityContainer, bound READ_WRITE. The vehicle number comes
 * from the series at save, so it is shown and never typed. Size and category describe the truck
 * as bought and open only when it is added; the other fields open on every edit.
 */
public class VehiclePanel extends BasePanel {

    /**
     * Created in initComponents; it is the source object of every binding in the group.
     */
    private EntityContainer entityContainer;
    private BindingGroup bindingGroup;
    private JTextField vehicleNoField;
    private JTextField descriptionField;
    private JTextField vehicleGroupNoField;
    private JFormattedTextField priceLevelField;
    private JTextField tripsPerDayField;
    private JTextField tripsPerMonthField;
    private JFormattedTextField kmRunField;
    private JTextField plateNoField;
    private JTextField sizeField;
    private JFormattedTextField changeOilField;
    private JTextField categoryField;
    private JComboBox statusField;

    public VehiclePanel() {
        // Builds the fields first, since each registration below would otherwise add null.
        initComponents();

        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(vehicleGroupNoField);
        addBaseEditableAlways(priceLevelField);
        addBaseEditableAlways(tripsPerDayField);
        addBaseEditableAlways(tripsPerMonthField);
        addBaseEditableAlways(kmRunField);
        addBaseEditableAlways(plateNoField);
        addBaseEditableAlways(changeOilField);
        addBaseEditableAlways(statusField);
        // BasePanel offers no adder for the on-add list, so its protected list is filled directly.
        baseEditableOnAdd.add(sizeField);
        baseEditableOnAdd.add(categoryField);
    }

    @Override
    public Object getEntity() {
        // Returns null until setEntity has given the container a vehicle.
        return entityContainer.getVehicle();
    }

    @Override
    public void setEntity(Object entity) {
        // Anything other than a Vehicle or null throws ClassCastException at the cast.
        entityContainer.setVehicle((Vehicle) entity);
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityContainer = new EntityContainer();
        vehicleNoField = new JTextField();
        descriptionField = new JTextField();
        vehicleGroupNoField = new JTextField();
        priceLevelField = new JFormattedTextField();
        tripsPerDayField = new JTextField();
        tripsPerMonthField = new JTextField();
        kmRunField = new JFormattedTextField();
        plateNoField = new JTextField();
        sizeField = new JTextField();
        changeOilField = new JFormattedTextField();
        categoryField = new JTextField();
        statusField = new JComboBox();
        // statusConverter comes from BasePanel's field initializer, which runs before this
        // subclass constructor, so it is ready here.
        statusField.setModel(statusConverter.getModel());

        // Zero rows means as many as needed. With four columns each row holds two label-field
        // pairs, so twelve fields make twenty-four cells in six rows.
        setLayout(new GridLayout(0, 4, 5, 5));
        // READ copies the number from the vehicle to the field but never back, so the field cannot
        // change it.
        addField("Vehicle No:", vehicleNoField, "${vehicle.vehicleNo}", AutoBinding.UpdateStrategy.READ, "text");
        addField("Description:", descriptionField, "${vehicle.description}", AutoBinding.UpdateStrategy.READ_WRITE, "text");
        addField("Plate No:", plateNoField, "${vehicle.plateNo}", AutoBinding.UpdateStrategy.READ_WRITE, "text");
        addField("Vehicle Group No:", vehicleGroupNoField, "${vehicle.vehicleGroupNo}", AutoBinding.UpdateStrategy.READ_WRITE, "text");
        // Formatted fields bind "value", plain text fields bind "text", and the combo binds
        // "selectedItem".
        addField("Price Level:", priceLevelField, "${vehicle.priceLevel}", AutoBinding.UpdateStrategy.READ_WRITE, "value");
        addField("Size:", sizeField, "${vehicle.size}", AutoBinding.UpdateStrategy.READ_WRITE, "text");
        addField("Desired Trips/Day:", tripsPerDayField, "${vehicle.tripsPerDay}", AutoBinding.UpdateStrategy.READ_WRITE, "text");
        addField("Desired Trips/Month:", tripsPerMonthField, "${vehicle.tripsPerMonth}", AutoBinding.UpdateStrategy.READ_WRITE, "text");
        addField("KM Run:", kmRunField, "${vehicle.kmRun}", AutoBinding.UpdateStrategy.READ_WRITE, "value");
        addField("Change Oil:", changeOilField, "${vehicle.changeOil}", AutoBinding.UpdateStrategy.READ_WRITE, "value");
        addField("Category:", categoryField, "${vehicle.category}", AutoBinding.UpdateStrategy.READ_WRITE, "text");
        addField("Status:", statusField, "${vehicle.status}", AutoBinding.UpdateStrategy.READ_WRITE, "selectedItem");

        // Binds only after every field is added; until then the fields show nothing.
        bindingGroup.bind();
    }

    /**
     * Adds a labelled field, disabled until the form opens it, bound to the vehicle's property. A
     * formatted field holds an amount, converted by DoubleConverter.
     */
    private void addField(String label, JComponent field, String property, AutoBinding.UpdateStrategy strategy, String fieldProperty) {
        JLabel jLabel = new JLabel(label);
        jLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        add(jLabel);
        add(field);
        // Starts disabled; the host enables the fields through the editable lists.
        field.setEnabled(false);
        Binding binding = Bindings.createAutoBinding(strategy, entityContainer, ELProperty.create(property), field, BeanProperty.create(fieldProperty));
        if (field instanceof JFormattedTextField) {
            ((JFormattedTextField) field).setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
            // Must be set before bindingGroup.bind(), because Beans Binding refuses a converter
            // change on a binding that is already bound.
            binding.setConverter(new DoubleConverter());
        }
        bindingGroup.addBinding(binding);
    }
}
