/*
 * Provides a master form for vehicles: it loads every Vehicle through a JPA query into an
 * observable list, shows that list in a sortable table and binds the selected row to a
 * VehiclePanel for viewing and editing. The constructor builds the widgets first, then hands the
 * filter controls, table, list, entity class, entity manager and action buttons to the inherited
 * BaseMaster setters, together with the panel's editable component groups. In customSave a newly
 * added vehicle gets a generated "V-" number, and a Customer keyed by that number is created or
 * refreshed from the vehicle's description and plate number. Print sends the selected vehicle's
 * number to ReportLoader.
 */
package form.master;

import common.ReportLoader;

import entity.Customer;
import entity.Vehicle;

import form.BaseForm;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.VehiclePanel;

import renderer.KmRunRenderer;

public class VehicleMaster extends BaseMaster {

    /**
     * initComponents must run first: every setter below receives a field it creates, and calling
     * them earlier would pass null.
     */
    public VehicleMaster() {
        initComponents();

        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(vehicleTable);
        setBaseList(vehicleList);
        setBaseClass(Vehicle.class);
        setBaseEntityManager(entityManager);

        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);

        // Registers the panel's two groups of components with the base class, the first through
        // the on-add setter and the second through the always setter.
        addBaseEditableOnAdd(vehiclePanel.getBaseEditableOnAdd());
        addBaseEditableAlways(vehiclePanel.getBaseEditableAlways());
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();

        // Under a GUI builder (Beans.isDesignTime) no persistence unit is opened, so the entity
        // manager and query stay null and the table gets an empty list. At run time each form
        // creates its own factory and entity manager from the "PU" unit.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        vehicleQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT v FROM Vehicle v");
        // The whole result set is loaded once, with no filter or order. It is wrapped in an
        // observable list so that later additions and removals show up in the bound table.
        vehicleList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(vehicleQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        vehicleTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        vehiclePanel = new VehiclePanel();
        printButton = new JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(724, 600));

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton");

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton");

        jScrollPane1.setName("jScrollPane1");

        vehicleTable.setAutoCreateRowSorter(true);
        vehicleTable.setName("vehicleTable");

        // Columns are added in a fixed order, and their positions matter further down: 0 Vehicle
        // No, 1 Description, 2 Vehicle Group No, 3 Price Level, 4 Trips/Day, 5 Trips/Month, 6 KM
        // Run, 7 Plate No, 8 Size, 9 Change Oil, 10 Category, 11 Status. Only the two trip columns
        // and KM Run are left without setEditable(false), so they are the only columns not marked
        // read-only.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, vehicleList, vehicleTable, "vehicleTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${vehicleNo}"));
        columnBinding.setColumnName("Vehicle No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${vehicleGroupNo}"));
        columnBinding.setColumnName("Vehicle Group No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${priceLevel}"));
        columnBinding.setColumnName("Price Level");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${tripsPerDay}"));
        columnBinding.setColumnName("Desired Trips/Day");
        columnBinding.setColumnClass(Integer.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${tripsPerMonth}"));
        columnBinding.setColumnName("Desired Trips/Month");
        columnBinding.setColumnClass(Integer.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${kmRun}"));
        columnBinding.setColumnName("KM Run");
        columnBinding.setColumnClass(Double.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${plateNo}"));
        columnBinding.setColumnName("Plate No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${size}"));
        columnBinding.setColumnName("Size");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${changeOil}"));
        columnBinding.setColumnName("Change Oil");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${category}"));
        columnBinding.setColumnName("Category");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(vehicleTable);
        // Renderers are attached by column index, so indices 6, 9 and 11 must keep pointing at KM
        // Run, Change Oil and Status. Inserting or reordering a column binding above shifts them.
        // The count check skips this step when the binding produced no columns. amountRenderer and
        // statusRenderer are not declared in this class.
        if (vehicleTable.getColumnModel().getColumnCount() > 0) {
            vehicleTable.getColumnModel().getColumn(6).setCellRenderer(new KmRunRenderer());
            vehicleTable.getColumnModel().getColumn(9).setCellRenderer(amountRenderer);
            vehicleTable.getColumnModel().getColumn(11).setCellRenderer(statusRenderer);
        }

        filterField.setName("filterField");

        filterComboBox.setName("filterComboBox");

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton");

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton");

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton");

        vehiclePanel.setName("vehiclePanel");

        // Whenever the table selection changes, the selected Vehicle becomes the panel's entity.
        // This binding only takes effect when bindingGroup.bind() runs after the layout is built.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vehicleTable, ELProperty.create("${selectedElement}"), vehiclePanel, BeanProperty.create("entity"), "vehiclePanelEntity");
        bindingGroup.addBinding(binding);

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        // Print is the only button given a listener in this form.
        printButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        // The top row holds the filter combo, field and button. Below it come the table, the
        // vehicle panel and the button row, where a stretchable gap keeps Print on the left and
        // pushes Add, Edit, Delete, Save and Cancel to the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterField)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(filterButton))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(vehiclePanel, GroupLayout.DEFAULT_SIZE, 736, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterButton)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(vehiclePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton)
                    .addComponent(printButton))
                .addContainerGap())
        );

        bindingGroup.bind();

        pack();
    }

    /**
     * Prints for the single vehicle returned by fetchEntityFromList, passing its vehicle number
     * together with this form's entity manager.
     */
    private void printButtonActionPerformed(ActionEvent evt) {
        final Vehicle vehicle = (Vehicle) fetchEntityFromList();
        ReportLoader.showVehicleList(vehicle.getVehicleNo(), entityManager);
    }

    /**
     * No delete check is made for vehicles; this always allows it.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    /**
     * Likewise, no validation is done here before saving.
     */
    @Override
    protected boolean canSave() {
        return true;
    }

    /**
     * Adds nothing to the inherited behaviour and returns its result unchanged.
     */
    @Override
    protected Object performAdd(ActionEvent evt) {
        return super.performAdd(evt);
    }

    /**
     * Works on the Vehicle returned by fetchEntityFromList. On add, the vehicle number is set
     * first because the Customer lookup below uses it as the key; in edit mode the existing number
     * is kept.
     */
    @Override
    protected void customSave() {
        Vehicle vehicle = (Vehicle) fetchEntityFromList();

        if (formState == BaseForm.FormState.ADD) {
            vehicle.setVehicleNo(generateSeries("V-"));
        }

        //find customer
        Customer customer=entityManager.find(Customer.class, vehicle.getVehicleNo());
        // The customer whose primary key equals the vehicle number is looked up. If none exists,
        // one is created with that code and type 'V' and persisted, so each vehicle has at most
        // one such customer. Name and phoneNo4 are then overwritten on every save. For example, a
        // vehicle described as "Truck 1" with plate "ABC 123" gives customer name "Truck 1" and
        // phoneNo4 "ABC 123", replacing anything entered there directly.
        if(customer==null){
            customer=new Customer();
            customer.setCustomerCode(vehicle.getVehicleNo());
            customer.setType('V');
            entityManager.persist(customer);
        }
        customer.setCustomerName(vehicle.getDescription());
        customer.setPhoneNo4(vehicle.getPlateNo());
    }
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * One entity manager per form, shared by the vehicle query, customSave, printing and the base
     * class.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton printButton;
    private JButton saveButton;
    /**
     * Observable list backing the table; it is also handed to the base class as its list.
     */
    private List<Vehicle> vehicleList;
    private VehiclePanel vehiclePanel;
    /**
     * Selects all vehicles with no ordering; it is run once while the components are built.
     */
    private Query vehicleQuery;
    private JTable vehicleTable;
    private BindingGroup bindingGroup;
}
