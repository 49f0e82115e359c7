/*
 * Builds the customer master window. It opens its own EntityManager on persistence unit "PU" and
 * loads every Customer into an observable list. That list feeds a read-only table, and the
 * selected row is bound to a CustomerPanel where it is edited. The constructor hands the filter
 * widgets, table, list, entity class, EntityManager, action buttons and the panel's field lists to
 * the BaseForm setters. customSave assigns the code of a row being added.
 */
package form.master;

import entity.Customer;

import form.BaseForm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.Beans;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.CustomerPanel;

/**
 * Master form for Customer rows, in VehicleMaster's pattern: the table lists the customers and
 * CustomerPanel edits the selected one. A new customer gets its code from the "C-" series at save.
 */
public class CustomerMaster extends BaseMaster {

    private EntityManager entityManager;
    private List<Customer> customerList;
    private JTable customerTable;
    private CustomerPanel customerPanel;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JButton filterButton;
    private JButton addButton;
    private JButton editButton;
    private JButton deleteButton;
    private JButton saveButton;
    private JButton cancelButton;
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first, because every setter below receives a field it creates;
     * called earlier, each setter would get null.
     */
    public CustomerMaster() {
        initComponents();

        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(customerTable);
        setBaseList(customerList);
        setBaseClass(Customer.class);
        setBaseEntityManager(entityManager);

        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);

        // The panel's own lists are merged in, so the host enables the panel's fields: the on-add
        // list only while adding, the always list while adding or editing.
        addBaseEditableOnAdd(customerPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(customerPanel.getBaseEditableAlways());
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time there is no EntityManager and the list is empty, so the form can be drawn
        // in a GUI builder without a database.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The JPQL query reads all customers with no filter and no ORDER BY. Wrapping the result
        // in ObservableCollections lets the table binding see rows added to or removed from the
        // list.
        customerList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(entityManager.createQuery("SELECT c FROM Customer c").getResultList());
        customerTable = new JTable();
        customerPanel = new CustomerPanel();
        filterComboBox = new JComboBox();
        filterField = new JTextField();
        filterButton = new JButton("Filter");
        addButton = new JButton("Add");
        editButton = new JButton("Edit");
        deleteButton = new JButton("Delete");
        saveButton = new JButton("Save");
        cancelButton = new JButton("Cancel");

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(724, 600));

        customerTable.setAutoCreateRowSorter(true);
        // READ makes the table only mirror the list; edits reach the Customer through the panel
        // binding, not through the table.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, customerList, customerTable, "customerTableElements");
        jTableBinding.addColumnBinding(ELProperty.create("${customerCode}")).setColumnName("Code").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${customerName}")).setColumnName("Name").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${clientName}")).setColumnName("Client Name").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${contactPerson}")).setColumnName("Contact Person").setColumnClass(String.class);
        jTableBinding.addColumnBinding(ELProperty.create("${status}")).setColumnName("Status").setColumnClass(Character.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        // Index 4 is the fifth column binding, Status, so reordering the bindings above moves the
        // renderer onto the wrong column. This must follow bind(), because the table has no
        // columns until the binding sets its model.
        customerTable.getColumnModel().getColumn(4).setCellRenderer(statusRenderer);

        // Keeps CustomerPanel showing the selected table row.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, customerTable, ELProperty.create("${selectedElement}"), customerPanel, BeanProperty.create("entity"), "customerPanelEntity"));

        JPanel filterPanel = new JPanel(new BorderLayout(5, 5));
        // Fixes the combo at 201 pixels wide while keeping its natural height; BorderLayout.WEST
        // honours only the preferred width.
        filterComboBox.setPreferredSize(new Dimension(201, filterComboBox.getPreferredSize().height));
        filterPanel.add(filterComboBox, BorderLayout.WEST);
        filterPanel.add(filterField, BorderLayout.CENTER);
        filterPanel.add(filterButton, BorderLayout.EAST);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(addButton);
        buttonPanel.add(editButton);
        buttonPanel.add(deleteButton);
        buttonPanel.add(saveButton);
        buttonPanel.add(cancelButton);

        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.add(customerPanel, BorderLayout.CENTER);
        southPanel.add(buttonPanel, BorderLayout.SOUTH);

        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(filterPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(customerTable), BorderLayout.CENTER);
        getContentPane().add(southPanel, BorderLayout.SOUTH);

        // Binds the group bindings that are still unbound, here the selection-to-panel binding;
        // the table binding was already bound above.
        bindingGroup.bind();

        // Sizes the window from its preferred size of 724 by 600.
        pack();
    }

    /**
     * A new customer gets its code from the series; on edit the code is kept.
     */
    @Override
    protected void customSave() {
        // The cast requires the base list to hold Customer objects. The code is drawn only in ADD
        // state with the "C-" prefix, so an edit keeps the stored code.
        Customer customer = (Customer) fetchEntityFromList();
        if (formState == BaseForm.FormState.ADD) {
            customer.setCustomerCode(generateSeries("C-"));
        }
    }
}
