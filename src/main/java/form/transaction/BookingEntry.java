/*
 * A Swing screen for entering and approving bookings: summary headers (Bookingsummary) and their
 * numbered detail rows (Booking). The left panel holds search fields and a table of summaries that
 * performFilter loads. The right panel's fields are bound to whichever summary is selected, and
 * rowSelectionChanged refills the detail table from that summary's own list. Every query and every
 * transaction runs through the single shared EntityManager. Approve, pre-approve and delete open
 * an edit through the base class, move the status code (N new, P pre-approved, A approved, C
 * cancelled), then commit or roll back.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import common.LoginInfo;
import common.ReportLoader;

import converter.DoubleConverter;
import converter.PickupDeliveryConverter;
import converter.TransactionStatusConverter;

import editor.IntegerEditor;
import editor.LocationEditor;

import entity.BaseEntity;
import entity.Booking;
import entity.Bookingsummary;
import entity.Site;

import form.BaseForm;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.TableRowSorter;

import lookup.BaseDialog;
import lookup.BaseLookup;

import net.sf.jasperreports.engine.JRException;

import org.jdesktop.beansbinding.BindingGroup;

import panel.ChargesPanel;
import panel.TrackingPanel;

/**
 * Supplies the BaseTransaction hooks (canSave, canDelete, customSave, performAdd, performEdit,
 * performDelete, performFilter, rowSelectionChanged, setFormState) for booking summaries, and adds
 * the detail-row, status and dialog buttons that only this form has.
 */
public class BookingEntry extends BaseTransaction {
    
    /**
     * Site passed to the constructor; performFilter limits the summary list to it, and performAdd
     * stamps it on each new summary.
     */
    Site site;
    private JButton addButton;
    private JButton addItemButton;
    private JButton approveButton;
    private JTextField arrivalTimeInField;
    private JTextField arrivalTimeOutField;
    private JTextField billToField;
    private JFormattedTextField bobtailField;
    private JDateChooser bookingDateField;
    /**
     * Observable list behind bookingTable, holding the detail rows of the selected summary;
     * rowSelectionChanged clears and refills it, and the add/remove location handlers change it in
     * step with the summary's own booking list.
     */
    private List<Booking> bookingList;
    private JTextField bookingNoField;
    /**
     * Query that only seeds bookingList with its empty first result; later contents come from the
     * selected summary, not from this query.
     */
    private Query bookingQuery;
    private JTable bookingTable;
    /**
     * Observable list behind summaryTable and registered with the base class. performFilter clears
     * and refills this same instance, because the table binding and the base class both hold a
     * reference to it; replacing it with a new list would disconnect them.
     */
    private List<Bookingsummary> bookingsummaryList;
    /**
     * Rebuilt from a freshly assembled JPQL string on each performFilter call; the instance
     * created during initialisation only supplies the empty starting list.
     */
    private Query bookingsummaryQuery;
    private JButton cancelButton;
    private JButton chargesButton;
    private JFormattedTextField chassisField;
    private JButton deleteButton;
    private JButton deleteDetailButton;
    private JFormattedTextField demurrageField;
    private JTextField descriptionField;
    private JTextField documentNoFilter;
    private BaseLookup driverField;
    private JButton editButton;
    private JFormattedTextField emptyReturnField;
    /**
     * One EntityManager for the whole form: lookups, filters, waybill checks and all status
     * transactions share it, so a transaction left open by one handler is the one the next handler
     * sees.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JDateChooser fromDateFilter;
    private BaseLookup helperField;
    private JFormattedTextField hustlingField;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel2;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JSplitPane jSplitPane1;
    private JPanel leftPanel;
    private JButton loadTripsButton;
    private LocationEditor locationEditor;
    private JButton preapproveButton;
    private BaseLookup preparedByField;
    private JButton printButton;
    private JFormattedTextField rateField;
    private JTextField remarksField;
    private JPanel rightPanel;
    private JButton saveButton;
    private BaseLookup shipperField;
    private JComboBox statusFilter;
    private JTable summaryTable;
    private JCheckBox tatField;
    private JDateChooser toDateFilter;
    private JFormattedTextField totalAmountField;
    private JButton trackingButton;
    private JFormattedTextField truckDetentionField;
    private BaseLookup truckField;
    /**
     * Holds the Integer type codes 1 to 9 added in the constructor; the Integer itself is bound to
     * the summary's type, and only the renderer turns it into text.
     */
    private JComboBox typeField;
    private JCheckBox vatField;
    private JFormattedTextField otherChargesField;
    private JFormattedTextField waitingField;
    private JFormattedTextField warehouseChargesField;
    private JTextField waybillNoField;
    private JLabel bookingNoLabel;
    /**
     * Collects every field-to-selected-summary binding made in initComponents so they are bound
     * together and can be passed to the base class.
     */
    private BindingGroup bindingGroup;

    
    /**
     * initComponents must run first because every setBase and addBaseEditableAlways call below
     * passes a component or list that it creates. The statusFilter setup then comes before
     * performFilter, so the first load already uses the "New" filter.
     */
    public BookingEntry(Site site) {
        this.site = site;
        initComponents();
        
        // Hands the filter button, summary table, its list, the entity class, the entity manager
        // and the binding group to the base class, which drives selection, adding and editing from
        // them.
        setBaseFilterButton(filterButton);
        setBaseTable(summaryTable);
        setBaseList(bookingsummaryList);
        setBaseClass(Bookingsummary.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
                
        // Registers the standard Add/Save/Cancel/Edit/Delete/Print buttons with the base class;
        // approve, pre-approve, tracking and charges are handled here and enabled in
        // updateButtonState.
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseEditButton(editButton);
        setBaseDeleteButton(deleteButton);
        setBasePrintButton(printButton);
              
        // These components are registered with the base class as always editable. bookingNoField,
        // waybillNoField, totalAmountField and otherChargesField are not in the list.
        addBaseEditableAlways(truckField);
        addBaseEditableAlways(driverField);
        addBaseEditableAlways(helperField);
        addBaseEditableAlways(bookingDateField);
        addBaseEditableAlways(typeField);
        addBaseEditableAlways(rateField);
        addBaseEditableAlways(hustlingField);
        addBaseEditableAlways(warehouseChargesField);
        addBaseEditableAlways(bobtailField);
        addBaseEditableAlways(demurrageField);
        addBaseEditableAlways(chassisField);
        addBaseEditableAlways(emptyReturnField);
        addBaseEditableAlways(truckDetentionField);
        addBaseEditableAlways(waitingField);
        addBaseEditableAlways(tatField);
        addBaseEditableAlways(shipperField);
        addBaseEditableAlways(vatField);
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(loadTripsButton);
        addBaseEditableAlways(deleteDetailButton);
        addBaseEditableAlways(addItemButton);
        addBaseEditableAlways(arrivalTimeInField);
        addBaseEditableAlways(arrivalTimeOutField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(bookingTable);
                
        setFieldProperties(fromDateFilter);
        setFieldProperties(toDateFilter);
        
        // The status model from TransactionStatusConverter gets an extra "All" entry, which
        // performFilter treats as no status condition. Selecting "New" before the first
        // performFilter call means the screen opens with only status N summaries.
        statusFilter.addItem("All");
        statusFilter.setSelectedItem("New");
        
        // Runs the first load with a null event; performFilter never reads its event argument, so
        // null is accepted.
        performFilter(null);
        
        // Fixed type codes 1 to 9. They are added after the first performFilter call, so a summary
        // selected during that load briefly binds against a combo box with no items.
        typeField.addItem(1);
        typeField.addItem(2);
        typeField.addItem(3);
        typeField.addItem(4);
        typeField.addItem(5);
        typeField.addItem(6);
        typeField.addItem(7);
        typeField.addItem(8);
        typeField.addItem(9);
        
        // The renderer changes only what the list shows: PickupDeliveryConverter turns each code
        // into its label, while the combo box keeps the Integer as its selected item for the
        // binding.
        typeField.setRenderer(new DefaultListCellRenderer(){
    
            PickupDeliveryConverter typeConverter = new PickupDeliveryConverter();

            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                             
                    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    // The check lets the renderer fall back to the default text for null (no
                    // selection) or any non-Integer item instead of passing it to the converter.
                    if (value instanceof Integer) {
                        setText(typeConverter.convertForward(value.toString()).toString());
                    }

                    return this;
                }

            });
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Created before any binding below so each binding can be added to it; nothing binds until
        // bindingGroup.bind() near the end of this method.
        bindingGroup = new BindingGroup();

        // Under a GUI builder's design time every persistence object is null and lists are empty,
        // so no persistence unit is opened. At run time the factory named "PU" supplies the form's
        // only EntityManager.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The condition 0 = 1 is never true, so both queries return empty results; the lists start
        // empty and the filter or selection code fills them later.
        bookingsummaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT b FROM Bookingsummary b Where 0 = 1");
        // Wrapping the result in an observable list lets the table binding notice later clear,
        // add, set and remove calls and update the table without rebinding.
        bookingsummaryList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(bookingsummaryQuery.getResultList());
        bookingQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT b FROM Booking b Where 0 = 1");
        bookingList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(bookingQuery.getResultList());
        locationEditor = new LocationEditor();
        jSplitPane1 = new JSplitPane();
        rightPanel = new JPanel();
        jLabel2 = new JLabel();
        saveButton = new JButton();
        bookingNoField = new JTextField();
        editButton = new JButton();
        addButton = new JButton();
        bookingNoLabel = new JLabel();
        jScrollPane2 = new JScrollPane();
        bookingTable = new JTable();
        deleteDetailButton = new JButton();
        approveButton = new JButton();
        jLabel11 = new JLabel();
        jSeparator1 = new JSeparator();
        truckField = new BaseLookup();
        bookingDateField = new JDateChooser();
        cancelButton = new JButton();
        waybillNoField = new JTextField();
        jLabel1 = new JLabel();
        deleteButton = new JButton();
        addItemButton = new JButton();
        driverField = new BaseLookup();
        jLabel8 = new JLabel();
        loadTripsButton = new JButton();
        rateField = new JFormattedTextField();
        jLabel24 = new JLabel();
        jLabel3 = new JLabel();
        tatField = new JCheckBox();
        jLabel4 = new JLabel();
        totalAmountField = new JFormattedTextField();
        jLabel7 = new JLabel();
        jLabel10 = new JLabel();
        helperField = new BaseLookup();
        jLabel25 = new JLabel();
        jLabel26 = new JLabel();
        otherChargesField = new JFormattedTextField();
        printButton = new JButton();
        jLabel27 = new JLabel();
        jLabel28 = new JLabel();
        waitingField = new JFormattedTextField();
        jLabel29 = new JLabel();
        hustlingField = new JFormattedTextField();
        demurrageField = new JFormattedTextField();
        jLabel12 = new JLabel();
        shipperField = new BaseLookup();
        vatField = new JCheckBox();
        truckDetentionField = new JFormattedTextField();
        jLabel33 = new JLabel();
        descriptionField = new JTextField();
        typeField = new JComboBox<Integer>();
        preapproveButton = new JButton();
        bobtailField = new JFormattedTextField();
        jLabel34 = new JLabel();
        chassisField = new JFormattedTextField();
        jLabel35 = new JLabel();
        trackingButton = new JButton();
        chargesButton = new JButton();
        arrivalTimeOutField = new JTextField();
        arrivalTimeInField = new JTextField();
        jLabel37 = new JLabel();
        jLabel38 = new JLabel();
        warehouseChargesField = new JFormattedTextField();
        jLabel13 = new JLabel();
        emptyReturnField = new JFormattedTextField();
        jLabel30 = new JLabel();
        billToField = new JTextField();
        remarksField = new JTextField();
        jLabel36 = new JLabel();
        preparedByField = new BaseLookup();
        jLabel14 = new JLabel();
        leftPanel = new JPanel();
        jPanel2 = new JPanel();
        toDateFilter = new JDateChooser();
        jLabel16 = new JLabel();
        jLabel15 = new JLabel();
        fromDateFilter = new JDateChooser();
        filterButton = new JButton();
        jLabel17 = new JLabel();
        documentNoFilter = new JTextField();
        jLabel18 = new JLabel();
        statusFilter = new JComboBox<String>();
        jScrollPane1 = new JScrollPane();
        summaryTable = new JTable();

        jSplitPane1.setDividerLocation(500);
        jSplitPane1.setName("jSplitPane1"); // NOI18N

        rightPanel.setName("rightPanel"); // NOI18N
        rightPanel.setPreferredSize(new java.awt.Dimension(723, 500));

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("Truck:");
        jLabel2.setName("jLabel2"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        bookingNoField.setEnabled(false);
        bookingNoField.setName("bookingNoField"); // NOI18N

        // Binds the booking number text to the summary currently selected in summaryTable. The
        // empty-string null and unreadable values clear the field when no row is selected, instead
        // of leaving the previous number in it.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.bookingNo}"), bookingNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "bookingNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        bookingNoLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        bookingNoLabel.setText("Booking No:");
        bookingNoLabel.setName("bookingNoLabel"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // bookingTable gets its own row sorter here; rowSelectionChanged swaps in a fresh sorter
        // whenever the summary selection changes, which drops any sort the user applied.
        bookingTable.setAutoCreateRowSorter(true);
        bookingTable.setName("bookingTable"); // NOI18N
        bookingTable.setRowHeight(20);
        // With row selection turned off, clicks select cells. The add and remove handlers later
        // place the focus in column 3 with setColumnSelectionInterval.
        bookingTable.setRowSelectionAllowed(false);

        // Columns in bound order: 0 "#" (seq), 1 Location From, 2 Location To, 3 Quantity, 4
        // Container, 5 Seal No., 6 Description. The handlers below rely on index 3 being Quantity.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, bookingList, bookingTable, "bookingTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${seq}"));
        columnBinding.setColumnName("#");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${locationFrom}"));
        columnBinding.setColumnName("Location From");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${locationTo}"));
        columnBinding.setColumnName("Location To");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // The column headed "Quantity" reads the booking's demurrage2 property; that property is
        // the data behind the header.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${demurrage2}"));
        columnBinding.setColumnName("Quantity");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${container}"));
        columnBinding.setColumnName("Container");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${padlockNo}"));
        columnBinding.setColumnName("Seal No.");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${remarks}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane2.setViewportView(bookingTable);
        // Columns exist only once the binding above has created them; the guard keeps the width
        // and editor calls from failing on an empty column model.
        if (bookingTable.getColumnModel().getColumnCount() > 0) {
            bookingTable.getColumnModel().getColumn(0).setPreferredWidth(20);
            // The "#" column gets an IntegerEditor, although its binding marks it not editable and
            // its class as String.
            bookingTable.getColumnModel().getColumn(0).setCellEditor(new IntegerEditor("#"));
            bookingTable.getColumnModel().getColumn(1).setPreferredWidth(170);
            bookingTable.getColumnModel().getColumn(2).setPreferredWidth(170);
        }

        deleteDetailButton.setMnemonic('R');
        deleteDetailButton.setText("Remove Location");
        deleteDetailButton.setName("deleteDetailButton"); // NOI18N
        deleteDetailButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteDetailButtonActionPerformed(evt);
            }
        });

        approveButton.setMnemonic('v');
        approveButton.setText("Approve");
        approveButton.setName("approveButton"); // NOI18N
        approveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                approveButtonActionPerformed(evt);
            }
        });

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("Prepared By:");
        jLabel11.setName("jLabel11"); // NOI18N

        jSeparator1.setName("jSeparator1"); // NOI18N

        // Each detail field starts disabled; the always-editable registration in the constructor
        // is what lets the base class enable it while a record is being added or edited.
        truckField.setEnabled(false);
        // Vehicle lookups get an empty extra condition, while the shipper lookup below passes a
        // customer-type clause.
        truckField.setFilter("");
        truckField.setLookupType(BaseLookup.LookupType.Vehicle);
        truckField.setName("truckField"); // NOI18N

        // Binds the lookup's entity property, not text, so choosing a vehicle writes the entity
        // itself into the summary's truck; null source values clear the lookup when nothing is
        // selected.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.truck}"), truckField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "truckFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // dateFormat is inherited from the base class, so this chooser and the two filter choosers
        // display dates the same way.
        bookingDateField.setDateFormatString(dateFormat);
        bookingDateField.setEnabled(false);
        bookingDateField.setName("bookingDateField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.bookingDate}"), bookingDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "bookingDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        waybillNoField.setEnabled(false);
        waybillNoField.setName("waybillNoField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.waybillNo}"), waybillNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "waybillNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Waybill No:");
        jLabel1.setName("jLabel1"); // NOI18N

        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        addItemButton.setMnemonic('A');
        addItemButton.setText("Add Location");
        addItemButton.setName("addItemButton"); // NOI18N
        addItemButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addItemButtonActionPerformed(evt);
            }
        });

        driverField.setEnabled(false);
        driverField.setLookupType(BaseLookup.LookupType.Driver);
        driverField.setName("driverField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.driver}"), driverField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "driverFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel8.setText("Driver:");
        jLabel8.setName("jLabel8"); // NOI18N

        loadTripsButton.setMnemonic('A');
        loadTripsButton.setText("Load Trips");
        loadTripsButton.setDisplayedMnemonicIndex(0);
        loadTripsButton.setName("loadTripsButton"); // NOI18N
        loadTripsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadTripsButtonActionPerformed(evt);
            }
        });

        // Amount fields share the pattern "#,##0.00": a value of 1234.5 shows as "1,234.50" and 0
        // as "0.00".
        rateField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        rateField.setHorizontalAlignment(SwingConstants.LEFT);
        rateField.setEnabled(false);
        rateField.setName("rateField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.rate}"), rateField, org.jdesktop.beansbinding.BeanProperty.create("value"), "rateFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // DoubleConverter sits between the summary property and the formatted field's value; the
        // same converter is set on each of the charge fields below.
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel24.setText("Rate:");
        jLabel24.setName("jLabel24"); // NOI18N

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Type:");
        jLabel3.setName("jLabel3"); // NOI18N

        tatField.setText("with VAT Exempt");
        tatField.setName("tatField"); // NOI18N

        // The checkbox captioned "with VAT Exempt" reads and writes the summary's tat property,
        // treating null or unreadable as unchecked.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.tat}"), tatField, org.jdesktop.beansbinding.BeanProperty.create("selected"), "tatFieldSelected");
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Shipper:");
        jLabel4.setName("jLabel4"); // NOI18N

        totalAmountField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        totalAmountField.setHorizontalAlignment(SwingConstants.LEFT);
        totalAmountField.setEnabled(false);
        totalAmountField.setName("totalAmountField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.totalAmount}"), totalAmountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "totalAmountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel7.setText("Total Amount:");
        jLabel7.setName("jLabel7"); // NOI18N

        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("Helper:");
        jLabel10.setName("jLabel10"); // NOI18N

        helperField.setEnabled(false);
        helperField.setLookupType(BaseLookup.LookupType.Helper);
        helperField.setName("helperField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.helper}"), helperField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "helperFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel25.setText("Truck Detention:");
        jLabel25.setName("jLabel25"); // NOI18N

        jLabel26.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel26.setText("Other Charges:");
        jLabel26.setName("jLabel26"); // NOI18N

        otherChargesField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        otherChargesField.setHorizontalAlignment(SwingConstants.LEFT);
        otherChargesField.setEnabled(false);
        otherChargesField.setName("otherChargesField"); // NOI18N

        // Shows the sum of fourteen charge properties of the selected summary. With wharfage 100,
        // mano 50 and the other twelve at 0 it shows 150.00. The field is disabled and not in the
        // always-editable list, so it only displays; the values are edited through the Other
        // Charges dialog.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.controlFee + selectedElement.emptyPullout + selectedElement.totalDuration + selectedElement.vehiclePass + selectedElement.fumigation + selectedElement.totalKilometers + selectedElement.wharfage + selectedElement.foulTrip + selectedElement.mano + selectedElement.redelivery + selectedElement.sop + selectedElement.rerouting + selectedElement.secondDrop + selectedElement.secondPickup}"), otherChargesField, org.jdesktop.beansbinding.BeanProperty.create("value"), "otherChargesFieldValue");
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        printButton.setMnemonic('v');
        printButton.setText("Print Waybill");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel27.setText("Demurrage:");
        jLabel27.setName("jLabel27"); // NOI18N

        jLabel28.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel28.setText("Waiting:");
        jLabel28.setName("jLabel28"); // NOI18N

        waitingField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        waitingField.setHorizontalAlignment(SwingConstants.LEFT);
        waitingField.setEnabled(false);
        waitingField.setName("waitingField"); // NOI18N

        // The field captioned "Waiting" is bound to scaleFee; the binding, not the caption,
        // decides what is stored.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.scaleFee}"), waitingField, org.jdesktop.beansbinding.BeanProperty.create("value"), "scaleFeeField");
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel29.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel29.setText("Hustling Fee:");
        jLabel29.setName("jLabel29"); // NOI18N

        hustlingField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        hustlingField.setHorizontalAlignment(SwingConstants.LEFT);
        hustlingField.setEnabled(false);
        hustlingField.setName("hustlingField"); // NOI18N

        // The field captioned "Hustling Fee" is bound to waitingCharge.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.waitingCharge}"), hustlingField, org.jdesktop.beansbinding.BeanProperty.create("value"), "waitingChargeField");
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        demurrageField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        demurrageField.setHorizontalAlignment(SwingConstants.LEFT);
        demurrageField.setEnabled(false);
        demurrageField.setName("demurrageField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.demurrage}"), demurrageField, org.jdesktop.beansbinding.BeanProperty.create("value"), "demurrageField");
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("Bill To:");
        jLabel12.setName("jLabel12"); // NOI18N

        shipperField.setEnabled(false);
        // Passes an extra query condition so the shipper lookup lists only customers whose Type is
        // 'C'.
        shipperField.setFilter("AND customer.Type = 'C'");
        shipperField.setLookupType(BaseLookup.LookupType.Customer);
        shipperField.setName("shipperField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.shipper}"), shipperField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "shipperFieldEntity");
        bindingGroup.addBinding(binding);

        vatField.setText("VAT");
        vatField.setName("vatField"); // NOI18N

        // Two paths write to the summary when the checkbox is clicked: the binding sets vat, and
        // the action listener also sets the isVatSelected string in vatFieldActionPerformed.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.vat}"), vatField, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);
        vatField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                vatFieldActionPerformed(evt);
            }
        });

        truckDetentionField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        truckDetentionField.setHorizontalAlignment(SwingConstants.LEFT);
        truckDetentionField.setEnabled(false);
        truckDetentionField.setName("truckDetentionField"); // NOI18N

        // The field captioned "Truck Detention" is bound to declaredValue.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.declaredValue}"), truckDetentionField, org.jdesktop.beansbinding.BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("Remarks:");
        jLabel33.setName("jLabel33"); // NOI18N

        descriptionField.setEnabled(false);
        descriptionField.setName("descriptionField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.description}"), descriptionField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        typeField.setEnabled(false);
        typeField.setName("typeField"); // NOI18N

        // Binds the selected Integer code straight to the summary's type; the renderer set in the
        // constructor affects only the text shown.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.type}"), typeField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        preapproveButton.setMnemonic('v');
        preapproveButton.setText("Pre-Approve");
        preapproveButton.setName("preapproveButton"); // NOI18N
        preapproveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                preapproveButtonActionPerformed(evt);
            }
        });

        bobtailField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        bobtailField.setHorizontalAlignment(SwingConstants.LEFT);
        bobtailField.setEnabled(false);
        bobtailField.setName("bobtailField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.bobtail}"), bobtailField, org.jdesktop.beansbinding.BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel34.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel34.setText("Bobtail:");
        jLabel34.setName("jLabel34"); // NOI18N

        chassisField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        chassisField.setHorizontalAlignment(SwingConstants.LEFT);
        chassisField.setEnabled(false);
        chassisField.setName("chassisField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.chassis}"), chassisField, org.jdesktop.beansbinding.BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel35.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel35.setText("Chassis:");
        jLabel35.setName("jLabel35"); // NOI18N

        trackingButton.setMnemonic('r');
        trackingButton.setText("IN/OUT");
        trackingButton.setName("trackingButton"); // NOI18N
        trackingButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                trackingButtonActionPerformed(evt);
            }
        });

        chargesButton.setMnemonic('r');
        chargesButton.setText("Other Charges");
        chargesButton.setName("chargesButton"); // NOI18N
        chargesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chargesButtonActionPerformed(evt);
            }
        });

        arrivalTimeOutField.setEnabled(false);
        arrivalTimeOutField.setName("arrivalTimeOutField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.arrivalTimeOut}"), arrivalTimeOutField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        arrivalTimeInField.setEnabled(false);
        arrivalTimeInField.setName("arrivalTimeInField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.arrivalTimeIn}"), arrivalTimeInField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jLabel37.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel37.setText("Time Out:");
        jLabel37.setName("jLabel37"); // NOI18N

        jLabel38.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel38.setText("Time In:");
        jLabel38.setName("jLabel38"); // NOI18N

        warehouseChargesField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        warehouseChargesField.setHorizontalAlignment(SwingConstants.LEFT);
        warehouseChargesField.setEnabled(false);
        warehouseChargesField.setName("warehouseChargesField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.warehouseCharges}"), warehouseChargesField, org.jdesktop.beansbinding.BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel13.setText("WHSE. Charges:");
        jLabel13.setName("jLabel13"); // NOI18N

        emptyReturnField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        emptyReturnField.setHorizontalAlignment(SwingConstants.LEFT);
        emptyReturnField.setEnabled(false);
        emptyReturnField.setName("emptyReturnField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.emptyReturn}"), emptyReturnField, org.jdesktop.beansbinding.BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel30.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel30.setText("Divert Empty Return:");
        jLabel30.setName("jLabel30"); // NOI18N

        billToField.setEnabled(false);
        billToField.setName("billToField"); // NOI18N

        // Shows the shipper's clientName, following the shipper lookup. It is disabled and not in
        // the always-editable list, so it changes only when the shipper does.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.shipper.clientName}"), billToField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        remarksField.setEnabled(false);
        remarksField.setName("remarksField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.remarks}"), remarksField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jLabel36.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel36.setText("PFI No.: ");
        jLabel36.setName("jLabel36"); // NOI18N

        preparedByField.setEnabled(false);
        preparedByField.setLookupType(BaseLookup.LookupType.User);
        preparedByField.setName("preparedByField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.preparedBy}"), preparedByField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel14.setText("Booking Date:");
        jLabel14.setName("jLabel14"); // NOI18N

        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator1, GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 817, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, rightPanelLayout.createSequentialGroup()
                        .addComponent(jLabel33)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(descriptionField)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel38)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(arrivalTimeInField, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel37)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(arrivalTimeOutField, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                    .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, rightPanelLayout.createSequentialGroup()
                            .addComponent(loadTripsButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(addItemButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(deleteDetailButton))
                        .addGroup(GroupLayout.Alignment.TRAILING, rightPanelLayout.createSequentialGroup()
                            .addComponent(trackingButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(chargesButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(addButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(editButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(deleteButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(saveButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cancelButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(preapproveButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(approveButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(printButton)
                            .addContainerGap()))))
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rightPanelLayout.createSequentialGroup()
                        .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(rightPanelLayout.createSequentialGroup()
                                .addGap(25, 25, 25)
                                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel8, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(bookingNoLabel)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(bookingNoField)
                                    .addComponent(driverField, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                    .addComponent(typeField, GroupLayout.Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(truckField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(helperField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addGroup(GroupLayout.Alignment.LEADING, rightPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel29)
                                    .addComponent(jLabel34)
                                    .addComponent(jLabel27)
                                    .addComponent(jLabel35)
                                    .addComponent(jLabel13)
                                    .addComponent(jLabel36))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(hustlingField)
                                    .addComponent(bobtailField, GroupLayout.Alignment.TRAILING)
                                    .addComponent(demurrageField, GroupLayout.Alignment.TRAILING)
                                    .addComponent(chassisField, GroupLayout.Alignment.TRAILING)
                                    .addComponent(warehouseChargesField)
                                    .addComponent(remarksField))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel24, GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel7, GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel30)
                                .addComponent(jLabel26, GroupLayout.Alignment.TRAILING))
                            .addComponent(jLabel25)
                            .addComponent(jLabel28)
                            .addComponent(jLabel4)
                            .addComponent(jLabel12)
                            .addComponent(jLabel11)
                            .addComponent(jLabel1)
                            .addComponent(jLabel14))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(rateField)
                            .addComponent(bookingDateField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(shipperField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(totalAmountField, GroupLayout.Alignment.TRAILING)
                            .addComponent(waybillNoField)
                            .addComponent(emptyReturnField)
                            .addComponent(waitingField)
                            .addComponent(truckDetentionField)
                            .addComponent(billToField)
                            .addComponent(otherChargesField)
                            .addComponent(preparedByField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, rightPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(vatField)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tatField)))
                .addContainerGap())
        );
        rightPanelLayout.setVerticalGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rightPanelLayout.createSequentialGroup()
                        .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(bookingNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(bookingNoLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                            .addComponent(truckField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(rightPanelLayout.createSequentialGroup()
                        .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(waybillNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(bookingDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel8)
                        .addComponent(driverField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(preparedByField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(shipperField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(helperField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rightPanelLayout.createSequentialGroup()
                        .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(typeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(billToField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(hustlingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel29, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                            .addComponent(rateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel24, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(warehouseChargesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(otherChargesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel26))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bobtailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel34, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(emptyReturnField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel30))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(demurrageField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel27, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(truckDetentionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel25, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(chassisField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel35, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(waitingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel28, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel36, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(tatField)
                    .addComponent(vatField))
                .addGap(18, 18, 18)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(saveButton)
                    .addComponent(cancelButton)
                    .addComponent(editButton)
                    .addComponent(approveButton)
                    .addComponent(deleteButton)
                    .addComponent(printButton)
                    .addComponent(preapproveButton)
                    .addComponent(trackingButton)
                    .addComponent(chargesButton))
                .addGap(0, 0, 0)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel33, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(arrivalTimeOutField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(arrivalTimeInField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel37, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel38, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deleteDetailButton)
                    .addComponent(addItemButton)
                    .addComponent(loadTripsButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the booking number field and its label the same height so the first row lines up
        // with the waybill row beside it.
        rightPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {bookingNoField, bookingNoLabel});

        jSplitPane1.setRightComponent(rightPanel);

        leftPanel.setName("leftPanel"); // NOI18N

        jPanel2.setName("jPanel2"); // NOI18N

        toDateFilter.setDateFormatString(dateFormat);
        toDateFilter.setName("toDateFilter"); // NOI18N

        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("To:");
        jLabel16.setName("jLabel16"); // NOI18N

        jLabel15.setText("Date:");
        jLabel15.setName("jLabel15"); // NOI18N

        fromDateFilter.setDateFormatString(dateFormat);
        fromDateFilter.setName("fromDateFilter"); // NOI18N

        filterButton.setMnemonic('L');
        filterButton.setText("Load");
        filterButton.setName("filterButton"); // NOI18N

        jLabel17.setText("Search:");
        jLabel17.setName("jLabel17"); // NOI18N

        documentNoFilter.setName("documentNoFilter"); // NOI18N

        jLabel18.setText("Status:");
        jLabel18.setName("jLabel18"); // NOI18N

        // Seeds the status choices from the converter's model; the constructor adds "All"
        // afterwards, and performFilter compares the selected item's text with "All", "New",
        // "Approved" and "Pre-Approved".
        statusFilter.setModel(new TransactionStatusConverter().getModel());
        statusFilter.setName("statusFilter"); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(13, 13, 13)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel17)
                            .addComponent(jLabel18))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(statusFilter, 0, 58, Short.MAX_VALUE)
                            .addComponent(documentNoFilter, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE))
                        .addGap(32, 32, 32)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(fromDateFilter, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                            .addComponent(toDateFilter, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addContainerGap(154, Short.MAX_VALUE)
                        .addComponent(filterButton, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // The from and to date choosers share one width, so the two filter rows stay aligned
        // however the panel is resized.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {fromDateFilter, toDateFilter});

        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(documentNoFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel15))
                    .addComponent(fromDateFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(statusFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel18))
                    .addComponent(toDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel16))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(filterButton)
                .addContainerGap())
        );

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {fromDateFilter, jLabel15});

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel16, toDateFilter});

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        summaryTable.setAutoCreateRowSorter(true);
        summaryTable.setName("summaryTable"); // NOI18N

        // Summary table columns in order: 0 Booking No, 1 Waybill No, 2 Truck, 3 Driver, 4 Helper,
        // 5 Booking Date, 6 Status. The renderer setup below uses indexes 5 and 6.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, bookingsummaryList, summaryTable, "summaryTableElements");
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${bookingNo}"));
        columnBinding.setColumnName("Booking No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${waybillNo}"));
        columnBinding.setColumnName("Waybill No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${truck}"));
        columnBinding.setColumnName("Truck");
        columnBinding.setColumnClass(entity.Vehicle.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${driver}"));
        columnBinding.setColumnName("Driver");
        columnBinding.setColumnClass(entity.Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${helper}"));
        columnBinding.setColumnName("Helper");
        columnBinding.setColumnClass(entity.Employee.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${bookingDate}"));
        columnBinding.setColumnName("Booking Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        // Status is shown as its one-character code; statusRenderer, set below on column 6,
        // controls how it is drawn.
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(summaryTable);
        // Column 5 (booking date) gets the inherited dateRenderer and column 6 (status) the
        // inherited statusRenderer; both fields come from the base class.
        if (summaryTable.getColumnModel().getColumnCount() > 0) {
            summaryTable.getColumnModel().getColumn(0).setPreferredWidth(40);
            summaryTable.getColumnModel().getColumn(1).setPreferredWidth(40);
            summaryTable.getColumnModel().getColumn(5).setPreferredWidth(40);
            summaryTable.getColumnModel().getColumn(5).setCellRenderer(dateRenderer);
            summaryTable.getColumnModel().getColumn(6).setPreferredWidth(10);
            summaryTable.getColumnModel().getColumn(6).setCellRenderer(statusRenderer);
        }

        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE)
                .addContainerGap())
        );
        leftPanelLayout.setVerticalGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 635, Short.MAX_VALUE)
                .addContainerGap())
        );

        jSplitPane1.setLeftComponent(leftPanel);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 1151, Short.MAX_VALUE)
                .addGap(6, 6, 6))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1)
        );

        // Binds the field bindings added above in one step, so the right-panel fields follow
        // summaryTable's selection from here on.
        bindingGroup.bind();

        // Sizes the window to the preferred sizes set by the layouts, for example the split
        // divider at 500 and the right panel's 723 by 500 preference.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    
    
    /**
     * A true result from performEdit is taken to leave a transaction open on entityManager, since
     * every path below ends it with commit or rollback. Status N or P with a rate present becomes
     * A and is committed. Any other status, or a missing rate, rolls back.
     */
    private void approveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_approveButtonActionPerformed
        if (performEdit(entityManager, summaryTable, bookingsummaryList)) {
            Bookingsummary bookingsummary = (Bookingsummary) fetchEntityFromList();

            // Only N and P can be approved. A, C or any other code shows the message and rolls
            // back the edit.
            if (bookingsummary.getStatus() != 'N' 
                    && bookingsummary.getStatus() != 'P') {
                JOptionPane.showMessageDialog(this, "This record is already approved.");
                entityManager.getTransaction().rollback();
            } else {
                
                // A missing rate stops the approval. The early return skips the
                // rowSelectionChanged call at the end, so buttons keep the state they had during
                // the edit.
                if (bookingsummary.getRate() == null) {
                     JOptionPane.showMessageDialog(this, BaseEntity.msgValueRequired("Rate"));
                     entityManager.getTransaction().rollback();
                     return;
                }
                
                bookingsummary.setStatus('A');
                entityManager.getTransaction().commit();

                JOptionPane.showMessageDialog(this, bookingsummary.getBookingNo() + " has been approved.");
            }
            // Reloads the detail rows and resets the button states after the status change, so for
            // example Approve is disabled once the status is A.
            rowSelectionChanged();
        }
        
    }//GEN-LAST:event_approveButtonActionPerformed

    /**
     * Removes the selected detail rows from the table list, from the entity manager and from the
     * summary's own booking list, while always keeping at least one row. With three rows all
     * selected, the first two are removed and the third only shows the warning.
     */
    private void deleteDetailButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteDetailButtonActionPerformed
        List<Booking> list = new ArrayList<Booking>();
        // The selected rows are turned into Booking objects through convertRowIndexToModel before
        // anything is removed. Removing first would shift the later indexes and, under a sort,
        // point them at the wrong rows.
        for (int i = 0; i < bookingTable.getSelectedRows().length; i++) {
            list.add(bookingList.get(bookingTable.convertRowIndexToModel(bookingTable.getSelectedRows()[i])));
        }
        for (int i = 0; i < list.size(); i++) {
            
            // The row count is checked again for each pending removal because each removal shrinks
            // the bound table. The warning therefore appears once for every selected row that
            // would have left the table empty.
            if (bookingTable.getRowCount() <= 1) {
                JOptionPane.showMessageDialog(this, "Cannot delete the last remaining detail. You may delete the header instead.");
            } else {
                Booking booking = list.get(i);

                bookingList.remove(booking);


                // Marks the row for deletion in the persistence context; the database delete
                // happens when the base class's save commits the open transaction.
                entityManager.remove(booking);

                // The parent summary's list must lose the row too, or rowSelectionChanged would
                // copy it back into bookingList on the next selection.
                Bookingsummary bookingsummary = (Bookingsummary)fetchEntityFromList();

                bookingsummary.getBookingList().remove(booking);

                // Moves the selection to the last remaining row and puts the focus on column 3
                // (Quantity), as the add handler does.
                selectRow(bookingTable, bookingList.size()-1);
                bookingTable.requestFocusInWindow();

                bookingTable.setColumnSelectionInterval(3, 3);
            }
        }
    }//GEN-LAST:event_deleteDetailButtonActionPerformed

    /**
     * Asks for a row count and appends that many new detail rows to the selected summary. Each row
     * is linked to its parent, numbered after the current last row, and added to both the
     * summary's list and the table list.
     */
    private void addItemButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addItemButtonActionPerformed
        Bookingsummary bookingsummary = (Bookingsummary)fetchEntityFromList();
                
        try {
            String rows = JOptionPane.showInputDialog("# of rows");
            // Integer.valueOf throws NumberFormatException for a blank or non-numeric entry and
            // for a cancelled dialog, which returns null; those add nothing, as a zero or
            // negative count does.
            int count = Integer.valueOf(rows);
            for (int i=0; i<count;i++) {
                
                    Booking booking = new Booking();
                    // Sets the child's reference to the summary; the child is also added to the
                    // summary's own list on the next line, so both sides of the relation agree
                    // before saving.
                    booking.setBookingNo(bookingsummary);

                    bookingsummary.getBookingList().add(booking);

                    // Numbers rows from the current table size. With two existing rows and a count
                    // of 3, the new rows get seq 3, 4 and 5, because each add grows bookingList
                    // before the next row is numbered.
                    booking.setSeq(bookingList.size()+1);

                    bookingList.add(booking);

                    selectRow(bookingTable, bookingList.size()-1);

                    bookingTable.requestFocusInWindow();
                    bookingTable.setColumnSelectionInterval(3, 3);
            }
        } catch (NumberFormatException e) {
            // no count given: nothing to add
        } catch (Exception e) {
                // Any other failure is reported as a conflict with another user. The open
                // transaction is rolled back and a new one begun, so the form stays in an editing
                // transaction.
                JOptionPane.showMessageDialog(this, "Record is currently being used by another user.");
                entityManager.getTransaction().rollback();
                entityManager.getTransaction().begin();

                // After the rollback, the summary and each detail row are merged back, and the
                // instances merge returns replace the old ones in their lists, so later edits act
                // on managed objects.
                bookingsummaryList.set(bookingsummaryList.indexOf(fetchEntityFromList()), (Bookingsummary) entityManager.merge(fetchEntityFromList()));
                
                for (int i=0; i<bookingList.size();i++) {
                    bookingList.set(i, entityManager.merge(bookingList.get(i)));
                    
                }
            }
        
            
    }//GEN-LAST:event_addItemButtonActionPerformed

    private void loadTripsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadTripsButtonActionPerformed
    }//GEN-LAST:event_loadTripsButtonActionPerformed

    /**
     * Prints the waybill for the selected summary by handing its booking number and the shared
     * entity manager to ReportLoader; a JRException is only logged, with no message to the user.
     */
    private void printButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        try {
            Bookingsummary bookingsummary = (Bookingsummary) fetchEntityFromList();
            
            // Passes the booking number, not the entity, so the report works from the stored
            // record; unsaved edits on screen are not part of the lookup key.
            ReportLoader.showWaybill(bookingsummary.getBookingNo(), entityManager);
        } catch (JRException ex) {
            Logger.getLogger(BookingEntry.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_printButtonActionPerformed

    /**
     * Opens the IN/OUT tracking panel for the selected summary in a BaseDialog; nothing happens
     * when no summary is selected.
     */
    private void trackingButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_trackingButtonActionPerformed
        Bookingsummary bookingsummary = (Bookingsummary)fetchEntityFromList();
        if(bookingsummary != null){
            TrackingPanel trackingPanel = new TrackingPanel(entityManager);
            trackingPanel.setEntity(bookingsummary);
            // The panel's always-editable components are enabled directly, since this dialog opens
            // without the base class's add or edit state that would normally enable them.
            for (Component component : trackingPanel.getBaseEditableAlways()) {
                component.setEnabled(true);
            }
            
            BaseDialog dialog = new BaseDialog(null, true);
            dialog.setTitle("Tracking Details");
            dialog.add(trackingPanel);
            trackingPanel.setDialog(dialog);
            dialog.pack();
            dialog.setVisible(true);
        }
    }//GEN-LAST:event_trackingButtonActionPerformed

    /**
     * Pre-approval moves a booking from N to P once every detail row carries a container number;
     * a row with a null or empty container brings up a prompt for one instead. The transaction
     * ends once, however many rows the booking has.
     */
    private void preapproveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_preapproveButtonActionPerformed
        // Runs inside the edit opened by performEdit; the loop below checks every detail row
        // before any status change, so a single blank container blocks pre-approval of the whole
        // booking.
        if (performEdit(entityManager, summaryTable, bookingsummaryList)) {
            Bookingsummary bookingsummary = (Bookingsummary) fetchEntityFromList();
            boolean hasContainers = true;
            // Reads the summary's own booking list rather than bookingList, so the check covers
            // every row of the booking whether or not the table shows it.
            for (Booking booking : bookingsummary.getBookingList()) {
                if(booking.getContainer() == null || booking.getContainer().isEmpty()){
                    hasContainers = false;
                }
            }
            if(hasContainers){
                if (bookingsummary.getStatus() == 'N') {
                    bookingsummary.setStatus('P');
                    entityManager.getTransaction().commit();

                    JOptionPane.showMessageDialog(this, bookingsummary.getBookingNo() + " has been pre-approved.");
                } else {
                    JOptionPane.showMessageDialog(this, "This record is already pre-approved.");
                    entityManager.getTransaction().rollback();
                }
            }else{
                // When a container is missing the status stays as it is, the transaction is still
                // committed, and then the prompt for container numbers is shown.
                entityManager.getTransaction().commit();
                JOptionPane.showMessageDialog(this, "Please input container number first.");
            }
            rowSelectionChanged();
        }
    }//GEN-LAST:event_preapproveButtonActionPerformed

    /**
     * Opens the Other Charges panel for the selected summary. The panel receives the entity
     * manager and the summary both in its constructor and through setEntity, and its editable
     * components are enabled as in the tracking dialog.
     */
    private void chargesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chargesButtonActionPerformed
        Bookingsummary bookingsummary = (Bookingsummary)fetchEntityFromList();
        if(bookingsummary != null){
            ChargesPanel chargesPanel = new ChargesPanel(entityManager,bookingsummary);
            chargesPanel.setEntity(bookingsummary);
            for (Component component : chargesPanel.getBaseEditableAlways()) {
                component.setEnabled(true);
            }
            
            BaseDialog dialog = new BaseDialog(null, true);
            dialog.setTitle("Charges Details");
            dialog.add(chargesPanel);
            chargesPanel.setDialog(dialog);
            dialog.pack();
            dialog.setVisible(true);
        }
    }//GEN-LAST:event_chargesButtonActionPerformed

    /**
     * Keeps the summary's isVatSelected string ("true" or "false") in step with the checkbox. It
     * runs only on user clicks, because action listeners do not fire when the binding sets the
     * checkbox programmatically.
     */
    private void vatFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_vatFieldActionPerformed
        Bookingsummary bookingsummary = (Bookingsummary)fetchEntityFromList();
        if(vatField.isSelected()){
            bookingsummary.setIsVatSelected("true");
        }else{
            bookingsummary.setIsVatSelected("false");
        }
    }//GEN-LAST:event_vatFieldActionPerformed

    /**
     * Always allows the base class's delete; the real rule is in performDelete, which cancels only
     * status N.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }
    
    /**
     * Refuses to save when another summary that is not cancelled already uses the same waybill
     * number. Empty waybill numbers are never treated as duplicates.
     */
    @Override
    protected boolean canSave() {
        Bookingsummary bookingsummary = (Bookingsummary)fetchEntityFromList();
        // The bookingNo IS NULL branch covers a new summary whose number is not yet generated, so
        // every other record is compared. Otherwise the summary's own row is excluded. The '' <>
        // :waybillNo term makes a blank waybill match nothing.
        Query query = entityManager.createQuery("SELECT w FROM Bookingsummary w WHERE w.waybillNo = :waybillNo AND( :bookingNo IS NULL OR w.bookingNo <> :bookingNo) AND '' <> :waybillNo AND w.status <> 'C' "); 
        
        query.setParameter("waybillNo", bookingsummary.getWaybillNo());
        query.setParameter("bookingNo", bookingsummary.getBookingNo());
        List<Bookingsummary> list = query.getResultList();
        // Example: if a saved, non-cancelled summary already has waybill X and the summary being
        // saved also has X, the list has one entry, the message is shown and the save stops.
        if(list.size()>0){
            JOptionPane.showMessageDialog(this, "Waybill # "+ bookingsummary.getWaybillNo() + " already exist.");
            return false;
        }
        
        return true;

    }
    
    
    /**
     * Called on every summary selection change and after each status action. It resets the detail
     * sorter, reloads the detail rows from the selected summary, updates the buttons, and then
     * lets the base class do its own selection handling.
     */
    @Override
    protected void rowSelectionChanged() {
                 
     // A fresh TableRowSorter over the current model replaces any sort left from the previous
     // summary, so rows show in the order set by the sort below.
     if (bookingTable.getRowSorter() != null) {
        bookingTable.setRowSorter(new TableRowSorter<>(bookingTable.getModel()));
     }
                    
        Bookingsummary bookingsummary = (Bookingsummary)fetchEntityFromList();          
        // The list is cleared even when nothing is selected, so the detail table is empty rather
        // than showing the last summary's rows.
        bookingList.clear();   
       
        if(bookingsummary != null){
            bookingList.addAll(bookingsummary.getBookingList());  

            // Orders the copied rows by the natural ordering Booking defines; only bookingList is
            // sorted, and the summary's own list keeps its order.
            Collections.sort(bookingList);
        }
        
        // Runs before super.rowSelectionChanged, so the base class's handling comes after this
        // form's button states are set.
        updateButtonState();
        
        super.rowSelectionChanged();
    }
    
    
    /**
     * Decides which status buttons the selected summary allows under the user's rights, checked
     * through LoginInfo.hasRights with the form title plus a suffix. It first disables those five
     * buttons and enables the detail columns, then, only in NORMAL state with a selection,
     * re-enables per status and disables most columns.
     */
    private void updateButtonState() {
        Bookingsummary bookingsummary = (Bookingsummary)fetchEntityFromList();
        
        // Disabled first, so with no selection or outside NORMAL state none of these five buttons
        // stays on.
        approveButton.setEnabled(false);
        editButton.setEnabled(false);
        deleteButton.setEnabled(false);
        preapproveButton.setEnabled(false);
        printButton.setEnabled(false);
        
        // Each column name is passed to enableColumn with true here; several names, such as Type
        // or Amount, are not among the headers bound in initComponents.
        enableColumn(bookingTable, "#", true);
        enableColumn(bookingTable, "Type", true);
        enableColumn(bookingTable, "Amount", true);
        enableColumn(bookingTable, "Paid Amount", true);
        enableColumn(bookingTable, "Location From", true);
        enableColumn(bookingTable, "Location To", true);
        enableColumn(bookingTable, "Quantity", true);
        enableColumn(bookingTable, "Container", true);
        enableColumn(bookingTable, "Seal No.", true);
        enableColumn(bookingTable, "Description", true);
        
        enableColumn(bookingTable, "Super", true);
        enableColumn(bookingTable, "Soft", true);
        enableColumn(bookingTable, "Hard", true);
        
        enableColumn(bookingTable, "Appointment", true);
        enableColumn(bookingTable, "Arrival 1", true);
        enableColumn(bookingTable, "Departure 1", true);
        enableColumn(bookingTable, "Vehicle Pass 1", true);
        enableColumn(bookingTable, "Arrival 2", true);
        enableColumn(bookingTable, "Departure 2", true);
        enableColumn(bookingTable, "Vehicle Pass 2", true);

        // Outside NORMAL state, for example while adding or editing, the block is skipped, so the
        // status buttons stay off and the columns keep the true setting from above.
        if (bookingsummary != null && formState == BaseForm.FormState.NORMAL) {
            if ((bookingsummary.getStatus() == 'N' || bookingsummary.getStatus() == 'P') && LoginInfo.hasRights(baseTitle + " - Approve")) {
                approveButton.setEnabled(true);
            }

            if ((bookingsummary.getStatus() == 'N' || bookingsummary.getStatus() == 'P') && LoginInfo.hasRights(baseTitle + " - Edit")) {
                editButton.setEnabled(true);
            }

            if (bookingsummary.getStatus() == 'N' && LoginInfo.hasRights(baseTitle + " - Preapproved")) {
                preapproveButton.setEnabled(true);
            }
            
            if (bookingsummary.getStatus() == 'A' && LoginInfo.hasRights(baseTitle + " - Edit Approved")) {
                editButton.setEnabled(true);
            }
            
             if (bookingsummary.getStatus() == 'P' && LoginInfo.hasRights(baseTitle + " - Edit Prepproved")) {
                editButton.setEnabled(true);
            }
             
             // Print is offered for any status other than A, including C, when the user holds the
             // Print right.
             if(bookingsummary.getStatus() != 'A' && LoginInfo.hasRights(baseTitle + " - Print")){
                 printButton.setEnabled(true);
            }
             
            if (bookingsummary.getStatus() != 'C' && LoginInfo.hasRights(baseTitle + " - Delete")) {
                deleteButton.setEnabled(true);
            }

            
            // In NORMAL state most columns are set to false. Container and the appointment,
            // arrival, departure and vehicle-pass names are not in this list, so they keep the
            // true value set above.
            enableColumn(bookingTable, "#", false);
            enableColumn(bookingTable, "Type", false);
            enableColumn(bookingTable, "Amount", false);
            enableColumn(bookingTable, "Paid Amount", false); 
            enableColumn(bookingTable, "Location From", false);
            enableColumn(bookingTable, "Location To", false);
            enableColumn(bookingTable, "Quantity", false);
            enableColumn(bookingTable, "Seal No.", false);
            enableColumn(bookingTable, "Padlock No", false);
            enableColumn(bookingTable, "Description", false);
            
            enableColumn(bookingTable, "Super", false);
            enableColumn(bookingTable, "Soft", false);
            enableColumn(bookingTable, "Hard", false);
            
        }
        
        
    }
    
    /**
     * Takes the new summary from the base class, sets this form's site, and fills the waybill
     * number from generateSeries with the "W-" prefix; the booking number is assigned later, in
     * customSave.
     */
    @Override
    protected Object performAdd(ActionEvent evt) {
        Bookingsummary bookingsummary = (Bookingsummary)super.performAdd(evt);

        bookingsummary.setSite(site);
        bookingsummary.setWaybillNo(generateSeries("W-"));
        
        return bookingsummary;
    }


    /**
     * Remembers the selected detail row before the base class starts the edit and restores it
     * afterwards; then it calls the load-trips handler and recomputes the total on the summary
     * captured before super.performEdit.
     */
    @Override
    protected void performEdit(ActionEvent evt) {
        Bookingsummary bookingsummary = (Bookingsummary)fetchEntityFromList();
        // Captured first because super.performEdit may change the table selection; selectRow puts
        // the cursor back on the same row index.
        int row = bookingTable.getSelectedRow();
        
        super.performEdit(evt);
        
        selectRow(bookingTable, row);
        loadTripsButtonActionPerformed(null);
        
        // Runs on the summary fetched before the edit started, so the recomputed total belongs to
        // the record being edited.
        bookingsummary.recomputeTotalAmount();
                        
    }
    
    /**
     * Deleting never removes a summary: status N becomes C and is committed. Any other status, P
     * included, shows the message and rolls back the edit.
     */
    @Override
    protected void performDelete(ActionEvent evt) {
      
        if (performEdit(entityManager, summaryTable, bookingsummaryList)) {
            Bookingsummary bookingsummary = (Bookingsummary) fetchEntityFromList();
            if (bookingsummary.getStatus() == 'N') {
                bookingsummary.setStatus('C');
                entityManager.getTransaction().commit();

                JOptionPane.showMessageDialog(this, bookingsummary.getBookingNo() + " has been cancelled.");
            } else {
                JOptionPane.showMessageDialog(this, "Cannot delete approved booking.");
                entityManager.getTransaction().rollback();
            }
            rowSelectionChanged();
        }
    }
    
    /**
     * In ADD state the new summary gets its booking number from generateTransactionSeries, keyed
     * by its site's code, and then getTotalRate is called. In any other state nothing is changed
     * here.
     */
    @Override
    protected void customSave() {       
        Bookingsummary bookingsummary = (Bookingsummary)fetchEntityFromList();
       
        if (formState == BaseForm.FormState.ADD){         
            // generate the booking no
            bookingsummary.setBookingNo(generateTransactionSeries(bookingsummary.getSite().getSiteCode()));
            getTotalRate();
            if (bookingsummary.getSite().getSiteCode()=="BM") {
                
            }
        } 
    }
    
     /**
      * Rebuilds the summary list from a JPQL query assembled from the search text, the date range
      * and the status choice. It then recomputes every loaded summary's total inside one
      * transaction and updates the buttons. It is final because the constructor calls it.
      */
     @Override
    protected final void performFilter(ActionEvent evt) {
        bookingsummaryList.clear();
        HashMap param = new HashMap();
                        
        StringBuilder query = new StringBuilder();
        // Selecting from Booking with a join to its summary lets the search match detail container
        // numbers; DISTINCT keeps one row per summary when several details match.
        query.append(" SELECT DISTINCT bookingsummary ");
        query.append("   FROM Booking booking ");
        query.append("   LEFT JOIN booking.bookingNo bookingsummary ");
        query.append("  WHERE bookingsummary.site = :site ");
        // A fixed lower bound on booking date applies to every load, before any user-chosen dates.
        query.append("  AND bookingsummary.bookingDate > '2015-12-31' ");
        
        param.put("site", site);
        
        // Search text is added as a condition only when non-empty. It is matched against booking
        // number, waybill, plate number, driver name, customer name and detail container.
        if (!documentNoFilter.getText().isEmpty()) {
            
            query.append("AND (bookingsummary.bookingNo LIKE :filter OR bookingsummary.waybillNo LIKE :filter OR bookingsummary.truck.plateNo LIKE :filter OR bookingsummary.driver.employeeName LIKE :filter OR bookingsummary.shipper.customerName LIKE :filter OR booking.container LIKE :filter ) ");
           
            // Wraps the text in % for a substring match: "AB" becomes "%AB%", matching any field
            // value that contains AB.
            param.put("filter", "%" + documentNoFilter.getText() + "%");            
        } 
        
        if (fromDateFilter.getDate() != null) {
            query.append("AND bookingsummary.bookingDate >= :fromDate ");
            param.put("fromDate", fromDateFilter.getDate());
        }

        if (toDateFilter.getDate() != null) {
            query.append("AND bookingsummary.bookingDate <= :toDate ");
            param.put("toDate", toDateFilter.getDate());
        }
       
        // "All" adds no status condition. Any item other than New, Approved or Pre-Approved falls
        // to the last branch and filters on C.
        if (!statusFilter.getSelectedItem().toString().equals("All")) {
            query.append("AND bookingsummary.status = :status ");
            if (statusFilter.getSelectedItem().toString().equals("New")) {
                param.put("status", 'N');
            } else if (statusFilter.getSelectedItem().toString().equals("Approved")) {
                param.put("status", 'A');
            } else if (statusFilter.getSelectedItem().toString().equals("Pre-Approved")) {
                 param.put("status", 'P');
            } else{
                param.put("status", 'C');
            }
        }
        
        // Results come back oldest booking date first, so the newest summaries sit at the bottom
        // of the table.
        query.append(" ORDER BY bookingsummary.bookingDate ");

        bookingsummaryQuery = entityManager.createQuery(query.toString());

        // Parameters are bound only after the final query string exists. The map holds exactly the
        // names the appended clauses used, so no parameter is set that the query lacks.
        Iterator<String> keys = param.keySet().iterator();
        
        while(keys.hasNext()) {
            String key = keys.next();
            bookingsummaryQuery.setParameter(key, param.get(key));
        }
                          
        bookingsummaryList.addAll(bookingsummaryQuery.getResultList()); 
        
        // The transaction is opened only when something loaded. Changes made by
        // recomputeTotalAmount on the managed summaries are written when it commits, which is why
        // the loop sits inside it.
        if (bookingsummaryList.size() > 0) {
            entityManager.getTransaction().begin();

            for (Bookingsummary bm : bookingsummaryList) {
                bm.recomputeTotalAmount();
            }
            
            entityManager.getTransaction().commit();
        }


        // Updates the buttons after the reload; the list has just been cleared and refilled, so
        // the button state follows whatever summary is selected now.
        updateButtonState();
    }

    /**
     * Every change of form state also updates the status buttons, so entering ADD or EDIT disables
     * them and returning to NORMAL restores them per status.
     */
    @Override
    protected void setFormState(BaseForm.FormState formState) {
        super.setFormState(formState);
        updateButtonState();
    }
    
    @Override
    protected void formLoad() {
        super.formLoad();
        
    }
    
    public void getTotalRate() {
        
        
    }
}
