/*
 * Shows the extra charges of a booking summary as amount fields, with eleven VAT check boxes among
 * them, and writes edits back to that summary. initComponents builds every widget and binds each
 * amount field and the special-charge name to a property path under bookingsummary in an
 * EntityContainer. It starts all of those bindings together at its end. The check boxes are not
 * bound: getSelectedBoxes ticks them from the summary's string flags, and each box's action
 * handler writes "true" or "false" back to the container's summary. With an EntityManager the OK
 * button is shown; pressing it commits a transaction for status 'A' and closes the dialog given
 * through setDialog.
 */
package panel;

import converter.DoubleConverter;

import entity.Bookingsummary;
import entity.Item;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;

import javax.persistence.EntityManager;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Both families of constructor build the same widgets and bindings. The summary passed to a
 * summary constructor only sets the check boxes. The bound fields and the check box handlers work
 * on whatever summary entityContainer holds, and setEntity changes that summary.
 */
public class ChargesPanel extends BasePanel {

    private Item item;
    /**
     * Package-private and null until setDialog runs; the OK handler disposes it.
     */
    BaseDialog dialog;
    /**
     * Each amount field below is created disabled in initComponents and bound there to a numeric
     * property of the container's summary. A field's name and the property it is bound to do not
     * always match, so check the EL path in initComponents before changing one.
     */
    private JFormattedTextField aycopField;
    private JFormattedTextField controlFeeField;
    private JFormattedTextField deaField;
    private JFormattedTextField emptyPulloutField;
    /**
     * Holds the summary being edited. Every binding uses it as source and reads through its
     * bookingsummary property, and the check box handlers and the OK handler read the same summary
     * from it.
     */
    private EntityContainer entityContainer;
    /**
     * Filled from getBaseEntityManager while initComponents runs; the OK handler calls
     * getBaseEntityManager directly and does not read this field.
     */
    private EntityManager entityManager;
    private JFormattedTextField escortField;
    private JFormattedTextField etraccField;
    private JFormattedTextField foulTripField;
    /**
     * Each panel has its own VAT check boxes. None of the boxes is bound; their state reaches the
     * summary only through the ActionListeners, which write "true" or "false".
     */
    public JCheckBox isControlFeeVATable;
    public JCheckBox isEmptyPulloutVATable;
    public JCheckBox isEmptyReturnVATable;
    public JCheckBox isEscortVATable;
    public JCheckBox isFoulTripVATable;
    public JCheckBox isManoVATable;
    public JCheckBox isMobilizationVATable;
    public JCheckBox isStorageFeeVATable;
    public JCheckBox isTabsVATable;
    public JCheckBox isWharfageVATable;
    public JCheckBox isWhseVATable;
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
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel3;
    private JLabel jLabel36;
    private JLabel jLabel4;
    private JLabel jLabel8;
    /**
     * jSeparator6 sits above the special-charge row and jSeparator5 above the OK button;
     * jSeparator2 is placed beside the top of the main rows.
     */
    private JSeparator jSeparator2;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    /**
     * rerouting, secondDrop and secondPickup have amount fields but no VAT box and no flag in the
     * summary.
     */
    private JFormattedTextField reroutingField;
    private JButton saveButton;
    private JFormattedTextField secondDropField;
    private JFormattedTextField secondPickupField;
    /**
     * The amount and the name of one free-form charge; like the three fields above, they have no
     * VAT box.
     */
    private JFormattedTextField specialChargesAmountField;
    private JTextField specialChargesNameField;
    private JFormattedTextField storageFeeField;
    private JFormattedTextField strippingField;
    private JFormattedTextField tabsField;
    private JFormattedTextField wharfageField;
    /**
     * Collects every field binding so that all of them start with the single bind() call at the
     * end of initComponents.
     */
    private BindingGroup bindingGroup;

    /**
     * Builds the panel with the OK button hidden and every check box unticked, since a new
     * JCheckBox starts unselected and nothing here reads a summary.
     */
    public ChargesPanel() {        
        initComponents();
        
        // The same registration list appears in the ChargesPanel(Bookingsummary) constructor; a field
        // added here must be added there too.
        addBaseEditableAlways(controlFeeField);
        addBaseEditableAlways(emptyPulloutField);
        addBaseEditableAlways(tabsField);
        addBaseEditableAlways(aycopField);
        addBaseEditableAlways(etraccField);
        addBaseEditableAlways(deaField);
        addBaseEditableAlways(wharfageField);
        addBaseEditableAlways(foulTripField);
        addBaseEditableAlways(strippingField);
        addBaseEditableAlways(storageFeeField);
        addBaseEditableAlways(escortField);

        // The fields without a VAT box are passed to addBaseEditableAlways the same way as the
        // others.
        addBaseEditableAlways(secondPickupField);
        addBaseEditableAlways(secondDropField);
        addBaseEditableAlways(reroutingField);
        addBaseEditableAlways(specialChargesNameField);
        addBaseEditableAlways(specialChargesAmountField);
        // Hidden here because this constructor takes no EntityManager; only the two EntityManager
        // constructors show it again.
        saveButton.setVisible(false);
    }

    /**
     * Builds the same panel and sets the VAT boxes from the given summary, which must not be null
     * because its getters are called at once. The summary is not stored in entityContainer here,
     * so the bound fields still need setEntity.
     */
    public ChargesPanel(Bookingsummary bookingsummary) {
        initComponents();
        
        addBaseEditableAlways(controlFeeField);
        addBaseEditableAlways(emptyPulloutField);
        addBaseEditableAlways(tabsField);
        addBaseEditableAlways(aycopField);
        addBaseEditableAlways(etraccField);
        addBaseEditableAlways(deaField);
        addBaseEditableAlways(wharfageField);
        addBaseEditableAlways(foulTripField);
        addBaseEditableAlways(strippingField);
        addBaseEditableAlways(storageFeeField);
        addBaseEditableAlways(escortField);
        

        addBaseEditableAlways(secondPickupField);
        addBaseEditableAlways(secondDropField);
        addBaseEditableAlways(reroutingField);
        addBaseEditableAlways(specialChargesNameField);
        addBaseEditableAlways(specialChargesAmountField);
        // Prints the raw tabs flag to standard output; a null flag prints as the word null.
        System.out.println(bookingsummary.getIsTabsSelected());
        // Runs after initComponents so the boxes exist. setSelected fires no ActionEvent, so
        // loading the boxes does not run the handlers and does not write any flag back to the
        // summary.
        getSelectedBoxes(bookingsummary);        
        saveButton.setVisible(false);
        
    }

    // Ticks each VAT check box whose stored flag reads "true"; missing flags leave it unticked.
    void getSelectedBoxes(Bookingsummary bookingsummary) {
        // This needs a non-null summary. Only a case-insensitive "true" ticks a box:
        // "TRUE" does, but "yes" or "1" does not.
        if(bookingsummary.getIsTabsSelected() == null){
            isTabsVATable.setSelected(false);
            
        }else if(bookingsummary.getIsTabsSelected().equalsIgnoreCase("True")){
            isTabsVATable.setSelected(true);
        }else{
            isTabsVATable.setSelected(false);
        }
       
       
        // Every block here repeats the same three-way test for one flag. A new VAT flag needs its
        // own block here and a matching action handler below, or it will not survive a save and
        // reload.
        if(bookingsummary.getIsEscortSelected() == null){
            isEscortVATable.setSelected(false);
        }else if(bookingsummary.getIsEscortSelected().equalsIgnoreCase("True")){
            isEscortVATable.setSelected(true);
            
        }else{
            isEscortVATable.setSelected(false);
        }
        
        
        // isWhseVATable reads the WhseCharges flag; in the layout it sits in the AYCOP row.
        if(bookingsummary.getIsWhseChargesSelected()== null){
            isWhseVATable.setSelected(false);
        } else if(bookingsummary.getIsWhseChargesSelected().equalsIgnoreCase("True")){
            isWhseVATable.setSelected(true);
           
        }else{
           isWhseVATable.setSelected(false);
        }
        
        
        // isWharfageVATable sits in the top row beside the ARRASTRE / WHARFAGE field.
        if(bookingsummary.getIsWharfageSelected()== null){
            isWharfageVATable.setSelected(false);
        }else if(bookingsummary.getIsWharfageSelected().equalsIgnoreCase("True")){
            isWharfageVATable.setSelected(true);
           
        }else{
           isWharfageVATable.setSelected(false);
        }
        
        
        if(bookingsummary.getIsEmptyPulloutSelected()== null){
            isEmptyPulloutVATable.setSelected(false);
        }else if(bookingsummary.getIsEmptyPulloutSelected().equalsIgnoreCase("True")){
            isEmptyPulloutVATable.setSelected(true);
           
        }else{
            isEmptyPulloutVATable.setSelected(false);
        }
        
        
        if(bookingsummary.getIsFoulTripSelected()== null){
            isFoulTripVATable.setSelected(false);
        }else if(bookingsummary.getIsFoulTripSelected().equalsIgnoreCase("True")){
            isFoulTripVATable.setSelected(true);
           
        }else{
            isFoulTripVATable.setSelected(false);
        }
        
        // isMobilizationVATable reads the Mobilization flag and sits in the STRIPPING/ MANO row of
        // the layout.
        if(bookingsummary.getIsMobilizationSelected()==null){
            isMobilizationVATable.setSelected(false);
        }else if(bookingsummary.getIsMobilizationSelected().equalsIgnoreCase("True")){
            isMobilizationVATable.setSelected(true);
           
        }else{
            isMobilizationVATable.setSelected(false);
        }
        
       
        if(bookingsummary.getIsStorageFeeSelected() == null){
            isStorageFeeVATable.setSelected(false);
        }else if(bookingsummary.getIsStorageFeeSelected().equalsIgnoreCase("True")){
            isStorageFeeVATable.setSelected(true);
           
        }else{
            isStorageFeeVATable.setSelected(false);
        }
        
        
        // isControlFeeVATable reads the Fumigation flag, which is the same flag its action handler
        // writes, so ticking it, saving and reloading ticks it again.
        if(bookingsummary.getIsFumigationSelected()==null){
            isControlFeeVATable.setSelected(false);
        }else if(bookingsummary.getIsFumigationSelected().equalsIgnoreCase("True")){
            isControlFeeVATable.setSelected(true);
           
        }else{
            isControlFeeVATable.setSelected(false);
        }
        
        
        // isManoVATable reads the Mano flag but sits in the DEA/ XRAY row of the layout.
        if(bookingsummary.getIsManoSelected()==null){
            isManoVATable.setSelected(false);
        }else if(bookingsummary.getIsManoSelected().equalsIgnoreCase("True")){
            isManoVATable.setSelected(true);
           
        }else{
            isManoVATable.setSelected(false);
        }
        
        
        // isEmptyReturnVATable sits in the E-TRACC row of the layout.
        if(bookingsummary.getIsEmptyReturnSelected()==null){
            isEmptyReturnVATable.setSelected(false);
        }else if(bookingsummary.getIsEmptyReturnSelected().equalsIgnoreCase("True")){
            isEmptyReturnVATable.setSelected(true);
           
        }else{
            isEmptyReturnVATable.setSelected(false);
        }
        
    }

    /**
     * Adds an EntityManager to the plain constructor and shows the OK button, whose handler uses
     * that manager for its transaction.
     */
    public ChargesPanel(EntityManager entityManager) {
        this();
        // Runs after initComponents has already read getBaseEntityManager into the entityManager
        // field, so that field does not see the manager passed here.
        setBaseEntityManager(entityManager);
        saveButton.setVisible(true);
    }

    /**
     * Same as the summary constructor plus an EntityManager and a visible OK button; the summary
     * still sets only the check boxes.
     */
    public ChargesPanel(EntityManager entityManager, Bookingsummary bookingsummary) {
        this(bookingsummary);
        setBaseEntityManager(entityManager);
        saveButton.setVisible(true);
        
    }

    /**
     * Returns the summary held by entityContainer. It carries both the edits from the bound fields
     * and the VAT flags written by the check box handlers.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getBookingsummary();
    }

    /**
     * Any object that is not a Bookingsummary throws ClassCastException here. null passes the
     * cast, but the check box handlers and the OK handler call methods on this summary, so they
     * need it non-null.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setBookingsummary((Bookingsummary) entity);
    }

 
    /**
     * Builds every widget and binds the amount fields and the special-charge name to the
     * container's summary. It then wires the button and check box handlers, lays everything out
     * with GroupLayout and starts the bindings last. Both constructors call it first, before
     * anything touches a widget.
     */
    private void initComponents() {

        // Created first so each binding made below has a group to join.
        bindingGroup = new BindingGroup();

        // Created before any binding, because every binding below takes it as its source object.
        entityContainer = new EntityContainer();
        // Read at build time, before the EntityManager constructors call setBaseEntityManager.
        entityManager = getBaseEntityManager();
        jSeparator2 = new JSeparator();
        jSeparator5 = new JSeparator();
        saveButton = new JButton();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jLabel8 = new JLabel();
        jLabel10 = new JLabel();
        tabsField = new JFormattedTextField();
        escortField = new JFormattedTextField();
        strippingField = new JFormattedTextField();
        storageFeeField = new JFormattedTextField();
        aycopField = new JFormattedTextField();
        etraccField = new JFormattedTextField();
        wharfageField = new JFormattedTextField();
        emptyPulloutField = new JFormattedTextField();
        foulTripField = new JFormattedTextField();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        deaField = new JFormattedTextField();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel16 = new JLabel();
        isTabsVATable = new JCheckBox();
        isEscortVATable = new JCheckBox();
        isWhseVATable = new JCheckBox();
        isWharfageVATable = new JCheckBox();
        isEmptyPulloutVATable = new JCheckBox();
        isFoulTripVATable = new JCheckBox();
        isMobilizationVATable = new JCheckBox();
        isStorageFeeVATable = new JCheckBox();
        isControlFeeVATable = new JCheckBox();
        isManoVATable = new JCheckBox();
        isEmptyReturnVATable = new JCheckBox();
        jLabel17 = new JLabel();
        controlFeeField = new JFormattedTextField();
        jLabel36 = new JLabel();
        secondDropField = new JFormattedTextField();
        secondPickupField = new JFormattedTextField();
        reroutingField = new JFormattedTextField();
        jLabel4 = new JLabel();
        jLabel15 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        specialChargesAmountField = new JFormattedTextField();
        jLabel20 = new JLabel();
        specialChargesNameField = new JTextField();
        jSeparator6 = new JSeparator();

        jSeparator2.setName("jSeparator2"); 

        jSeparator5.setName("jSeparator5"); 

        // The OK button. Whether it shows is decided by the constructors after this method
        // returns.
        saveButton.setText("OK"); 
        saveButton.setName("saveButton"); 
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("TABS:"); 
        jLabel1.setName("jLabel1"); 

        jLabel3.setText("ESCORT:"); 
        jLabel3.setName("jLabel3"); 

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("STORAGE FEE:"); 
        jLabel8.setName("jLabel8"); 

        jLabel10.setText("AYCOP:"); 
        jLabel10.setName("jLabel10"); 

        // Every amount field follows this pattern. The pattern shows two decimals with grouping,
        // so 1234.5 displays as 1,234.50, and typed text such as 1,234.5 parses back into a
        // number. Each field starts disabled.
        tabsField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        tabsField.setHorizontalAlignment(JTextField.LEFT);
        tabsField.setEnabled(false);
        tabsField.setName("tabsField"); 
        // READ_WRITE keeps both sides in step: the field shows the summary property, and a
        // committed edit writes back to it. tabsField is bound to the property named
        // totalDuration, and the label in its row reads TABS.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.totalDuration}"), tabsField, BeanProperty.create("value"));
        // DoubleConverter sits between the property and the field's value. A JFormattedTextField
        // changes its value only when an edit is committed, by default on Enter or on focus loss,
        // so the summary is written at that moment; text that does not parse reverts.
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        escortField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        escortField.setHorizontalAlignment(JTextField.LEFT);
        escortField.setEnabled(false);
        escortField.setName("escortField"); 
        // escortField is bound to the property named sop.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.sop}"), escortField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        strippingField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        strippingField.setHorizontalAlignment(JTextField.LEFT);
        strippingField.setEnabled(false);
        strippingField.setName("strippingField"); 
        // strippingField is bound to the property named mano.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.mano}"), strippingField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        storageFeeField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        storageFeeField.setHorizontalAlignment(JTextField.LEFT);
        storageFeeField.setEnabled(false);
        storageFeeField.setName("storageFeeField"); 
        // storageFeeField is bound to the property named redelivery.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.redelivery}"), storageFeeField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        aycopField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        aycopField.setHorizontalAlignment(JTextField.LEFT);
        aycopField.setEnabled(false);
        aycopField.setName("aycopField"); 
        // aycopField is bound to the property named vehiclePass.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.vehiclePass}"), aycopField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        etraccField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        etraccField.setHorizontalAlignment(JTextField.LEFT);
        etraccField.setEnabled(false);
        etraccField.setName("etraccField"); 
        // etraccField is bound to the property named fumigation.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.fumigation}"), etraccField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        wharfageField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        wharfageField.setHorizontalAlignment(JTextField.LEFT);
        wharfageField.setEnabled(false);
        wharfageField.setName("wharfageField"); 
        // wharfageField, emptyPulloutField and foulTripField are bound to properties of the same
        // names.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.wharfage}"), wharfageField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        emptyPulloutField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        emptyPulloutField.setHorizontalAlignment(JTextField.LEFT);
        emptyPulloutField.setEnabled(false);
        emptyPulloutField.setName("emptyPulloutField"); 
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.emptyPullout}"), emptyPulloutField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        foulTripField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        foulTripField.setHorizontalAlignment(JTextField.LEFT);
        foulTripField.setEnabled(false);
        foulTripField.setName("foulTripField"); 
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.foulTrip}"), foulTripField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel11.setText("E-TRACC:"); 
        jLabel11.setName("jLabel11"); 

        jLabel12.setText("ARRASTRE / WHARFAGE:"); 
        jLabel12.setName("jLabel12"); 

        deaField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        deaField.setHorizontalAlignment(JTextField.LEFT);
        deaField.setEnabled(false);
        deaField.setName("deaField"); 
        // deaField is bound to the property named totalKilometers.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.totalKilometers}"), deaField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel13.setText("DEA/ XRAY:"); 
        jLabel13.setName("jLabel13"); 

        jLabel14.setText("EMPTY PULL OUT:"); 
        jLabel14.setName("jLabel14"); 

        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("FOUL TRIP:"); 
        jLabel16.setName("jLabel16"); 

        isTabsVATable.setText("VAT"); 
        isTabsVATable.setName("isTabsVATable"); 
        // Action events come from user clicks or doClick, not from setSelected, so this handler
        // and the others like it run only when the box is toggled that way.
        isTabsVATable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isTabsVATableActionPerformed(evt);
            }
        });
        isTabsVATable.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                isTabsVATablePropertyChange(evt);
            }
        });

        isEscortVATable.setText("VAT"); 
        isEscortVATable.setName("isEscortVATable"); 
        isEscortVATable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isEscortVATableActionPerformed(evt);
            }
        });

        isWhseVATable.setText("VAT"); 
        isWhseVATable.setName("isWhseVATable"); 
        isWhseVATable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isWhseVATableActionPerformed(evt);
            }
        });

        isWharfageVATable.setText("VAT"); 
        isWharfageVATable.setName("isWharfageVATable"); 
        isWharfageVATable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isWharfageVATableActionPerformed(evt);
            }
        });

        isEmptyPulloutVATable.setText("VAT"); 
        isEmptyPulloutVATable.setName("isEmptyPulloutVATable"); 
        isEmptyPulloutVATable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isEmptyPulloutVATableActionPerformed(evt);
            }
        });

        isFoulTripVATable.setText("VAT"); 
        isFoulTripVATable.setName("isFoulTripVATable"); 
        isFoulTripVATable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isFoulTripVATableActionPerformed(evt);
            }
        });

        isMobilizationVATable.setText("VAT"); 
        isMobilizationVATable.setName("isMobilizationVATable"); 
        isMobilizationVATable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isMobilizationVATableActionPerformed(evt);
            }
        });

        isStorageFeeVATable.setText("VAT"); 
        isStorageFeeVATable.setName("isStorageFeeVATable"); 
        isStorageFeeVATable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isStorageFeeVATableActionPerformed(evt);
            }
        });

        isControlFeeVATable.setText("VAT"); 
        isControlFeeVATable.setName("isControlFeeVATable"); 
        isControlFeeVATable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isControlFeeVATableActionPerformed(evt);
            }
        });

        isManoVATable.setText("VAT"); 
        isManoVATable.setName("isManoVATable"); 
        isManoVATable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isManoVATableActionPerformed(evt);
            }
        });

        isEmptyReturnVATable.setText("VAT"); 
        isEmptyReturnVATable.setName("isEmptyReturnVATable"); 
        isEmptyReturnVATable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                isEmptyReturnVATableActionPerformed(evt);
            }
        });

        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("STRIPPING/ MANO:"); 
        jLabel17.setName("jLabel17"); 

        controlFeeField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        controlFeeField.setHorizontalAlignment(JTextField.LEFT);
        controlFeeField.setEnabled(false);
        controlFeeField.setName("controlFeeField"); 
        // controlFeeField is bound to controlFee. The VAT box in its row, isControlFeeVATable,
        // reads and writes the Fumigation flag.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.controlFee}"), controlFeeField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel36.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel36.setText("CONTROL FEE:"); 
        jLabel36.setName("jLabel36"); 

        secondDropField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        secondDropField.setHorizontalAlignment(JTextField.LEFT);
        secondDropField.setEnabled(false);
        secondDropField.setName("secondDropField"); 
        // secondDropField and the two fields after it are bound to properties of their own names.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.secondDrop}"), secondDropField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        secondPickupField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        secondPickupField.setHorizontalAlignment(JTextField.LEFT);
        secondPickupField.setEnabled(false);
        secondPickupField.setName("secondPickupField"); 
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.secondPickup}"), secondPickupField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        reroutingField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        reroutingField.setHorizontalAlignment(JTextField.LEFT);
        reroutingField.setEnabled(false);
        reroutingField.setName("reroutingField"); 
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.rerouting}"), reroutingField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel4.setText("REROUNTING:"); 
        jLabel4.setName("jLabel4"); 

        jLabel15.setText("SECOND DROP:"); 
        jLabel15.setName("jLabel15"); 

        jLabel18.setText("SECOND PICKUP:"); 
        jLabel18.setName("jLabel18"); 

        jLabel19.setText("Charges Name:"); 
        jLabel19.setName("jLabel19"); 

        specialChargesAmountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        specialChargesAmountField.setHorizontalAlignment(JTextField.LEFT);
        specialChargesAmountField.setEnabled(false);
        specialChargesAmountField.setName("specialChargesAmountField"); 
        // This field is wider than the other amount fields, 123 against 80 in the horizontal
        // layout, and shares its row with the charge name.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.specialChargesAmount}"), specialChargesAmountField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel20.setText("Charges Amount:"); 
        jLabel20.setName("jLabel20"); 

        // A plain JTextField without a formatter; whatever text is typed is stored as the charge
        // name.
        specialChargesNameField.setEnabled(false);
        specialChargesNameField.setName("specialChargesNameField"); 
        // Bound through the text property with no converter. The Beans Binding text property
        // reports each document change, so the name is written as it is typed, unlike the
        // formatted fields, which write only on commit.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${bookingsummary.specialChargesName}"), specialChargesNameField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jSeparator6.setName("jSeparator6"); 

        // GroupLayout needs every component placed in both the horizontal and the vertical group.
        // A component left out of either makes layout throw IllegalStateException.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Left to right: a label column, the left amount fields, their VAT boxes, a second label
        // column, the right amount fields and their VAT boxes. The separators, the special-charge
        // row and the OK button span the width below.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jLabel1)
                                        .addComponent(jLabel10)
                                        .addComponent(jLabel14)
                                        .addComponent(jLabel36)
                                        .addComponent(jLabel11)
                                        .addComponent(jLabel13)
                                        .addComponent(jLabel15))
                                    .addComponent(jLabel19, GroupLayout.Alignment.TRAILING))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(secondDropField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel18))
                                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addComponent(specialChargesNameField, GroupLayout.Alignment.LEADING)
                                            .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(controlFeeField)
                                                        .addComponent(tabsField, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                                                        .addComponent(aycopField, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                                                        .addComponent(emptyPulloutField, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
                                                    .addComponent(etraccField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(deaField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                                                .addGap(0, 2, Short.MAX_VALUE)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                    .addComponent(isManoVATable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .addComponent(isEmptyPulloutVATable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .addComponent(isTabsVATable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .addComponent(isControlFeeVATable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .addComponent(isWhseVATable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .addComponent(isEmptyReturnVATable, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(jLabel12, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jLabel3, GroupLayout.Alignment.TRAILING)
                                                .addComponent(jLabel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jLabel8, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                            .addComponent(jLabel4))))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(strippingField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(foulTripField)
                                        .addComponent(wharfageField, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
                                    .addComponent(storageFeeField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(escortField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(reroutingField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(secondPickupField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(isStorageFeeVATable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(isMobilizationVATable, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(isWharfageVATable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(isFoulTripVATable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(isEscortVATable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(saveButton)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jSeparator5)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                        .addComponent(jSeparator2))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jSeparator6)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(jLabel20)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(specialChargesAmountField, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())))
        );
        // Top to bottom: control fee and wharfage, then empty pull out and foul trip, then tabs
        // beside stripping and aycop beside storage fee. Escort and e-tracc come next, then dea
        // and rerouting, then second drop and pickup. A separator, the special-charge row, another
        // separator and the OK button close the panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(controlFeeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel36, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                            .addComponent(wharfageField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(isWharfageVATable)
                            .addComponent(isControlFeeVATable))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(emptyPulloutField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(isEmptyPulloutVATable)
                            .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(foulTripField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(isFoulTripVATable)
                            .addComponent(jLabel16))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(tabsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(isTabsVATable))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(aycopField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(isWhseVATable)))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(strippingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel17)
                                    .addComponent(isMobilizationVATable))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(storageFeeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(isStorageFeeVATable))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(escortField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(isEscortVATable)
                            .addComponent(jLabel3)
                            .addComponent(etraccField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel11)
                            .addComponent(isEmptyReturnVATable))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(deaField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(isManoVATable)
                            .addComponent(jLabel13)
                            .addComponent(reroutingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(secondDropField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel15)
                            .addComponent(secondPickupField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel18))))
                .addGap(4, 4, 4)
                .addComponent(jSeparator6, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel19)
                    .addComponent(specialChargesAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel20)
                    .addComponent(specialChargesNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator5, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveButton))
        );

        // Runs last so every binding created above is in the group when it starts; from here on
        // the fields take their values from the container's summary.
        bindingGroup.bind();
    }

    /**
     * Writes only for a summary with status 'A', and only when no transaction is already open. In
     * that case begin followed at once by commit makes JPA flush pending changes of entities this
     * manager already manages, including this summary if it is one of them. Any other status
     * writes nothing. The dialog closes in every case, and a null summary in the container throws
     * before it does.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        if (entityContainer.getBookingsummary().getStatus() == 'A') {
            // An already active transaction is left alone and not committed here, so its owner
            // decides when the edits are written.
            if (!getBaseEntityManager().getTransaction().isActive()) {
                getBaseEntityManager().getTransaction().begin();
                getBaseEntityManager().getTransaction().commit();
            }
        }
        // dialog must have been set through setDialog before OK is pressed, or this call throws
        // NullPointerException.
        dialog.dispose();
    }

    private void isTabsVATablePropertyChange(PropertyChangeEvent evt) {     
     
    }
    
    
    /**
     * Each handler below writes lowercase "true" or "false", and getSelectedBoxes reads these back
     * case-insensitively. Ticking the box stores "true"; on a later load equalsIgnoreCase("True")
     * matches and the box is ticked again. Each handler needs entityContainer to hold a summary.
     */
    private void isTabsVATableActionPerformed(ActionEvent evt) {
        if(isTabsVATable.isSelected() == true){
           entityContainer.getBookingsummary().setIsTabsSelected("true");
        }else{
           entityContainer.getBookingsummary().setIsTabsSelected("false");
        }
    }

    private void isEscortVATableActionPerformed(ActionEvent evt) {
       if(isEscortVATable.isSelected() == true){
           entityContainer.getBookingsummary().setIsEscortSelected("true"); 
        }else{
           entityContainer.getBookingsummary().setIsEscortSelected("false");
        }
    }

    /**
     * Writes the WhseCharges flag, the same one getSelectedBoxes reads for this box.
     */
    private void isWhseVATableActionPerformed(ActionEvent evt) {
        if(isWhseVATable.isSelected() == true){
           entityContainer.getBookingsummary().setIsWhseChargesSelected("true"); 
        }else{
           entityContainer.getBookingsummary().setIsWhseChargesSelected("false");
        }
    }

    private void isWharfageVATableActionPerformed(ActionEvent evt) {
        if(isWharfageVATable.isSelected() == true){
           entityContainer.getBookingsummary().setIsWharfageSelected("true"); 
        }else{
           entityContainer.getBookingsummary().setIsWharfageSelected("false");
        }
    }

    private void isEmptyPulloutVATableActionPerformed(ActionEvent evt) {
         if(isEmptyPulloutVATable.isSelected() == true){
           entityContainer.getBookingsummary().setIsEmptyPulloutSelected("true"); 
        }else{
           entityContainer.getBookingsummary().setIsEmptyPulloutSelected("false");
        }
    }

    private void isFoulTripVATableActionPerformed(ActionEvent evt) {
        if(isFoulTripVATable.isSelected() == true){
           entityContainer.getBookingsummary().setIsFoulTripSelected("true"); 
        }else{
           entityContainer.getBookingsummary().setIsFoulTripSelected("false");
        }
    }

    /**
     * Writes the Mobilization flag, the same one getSelectedBoxes reads for this box.
     */
    private void isMobilizationVATableActionPerformed(ActionEvent evt) {
        if(isMobilizationVATable.isSelected() == true){
           entityContainer.getBookingsummary().setIsMobilizationSelected("true"); 
        }else{
           entityContainer.getBookingsummary().setIsMobilizationSelected("false");
        }
    }

    private void isStorageFeeVATableActionPerformed(ActionEvent evt) {
        if(isStorageFeeVATable.isSelected() == true){
           entityContainer.getBookingsummary().setIsStorageFeeSelected("true");
        }else{
           entityContainer.getBookingsummary().setIsStorageFeeSelected("false");
        }
    }

    /**
     * Writes the Fumigation flag, the same one getSelectedBoxes reads for this box.
     */
    private void isControlFeeVATableActionPerformed(ActionEvent evt) {
        if(isControlFeeVATable.isSelected() == true){
           entityContainer.getBookingsummary().setIsFumigationSelected("true"); 
        }else{
           entityContainer.getBookingsummary().setIsFumigationSelected("false");
        }
    }

    /**
     * Writes the Mano flag, the same one getSelectedBoxes reads for this box.
     */
    private void isManoVATableActionPerformed(ActionEvent evt) {
       if(isManoVATable.isSelected() == true){
           entityContainer.getBookingsummary().setIsManoSelected("true"); 
        }else{
           entityContainer.getBookingsummary().setIsManoSelected("false");
        }
    }

    private void isEmptyReturnVATableActionPerformed(ActionEvent evt) {
        if(isEmptyReturnVATable.isSelected() == true){
           entityContainer.getBookingsummary().setIsEmptyReturnSelected("true"); 
        }else{
           entityContainer.getBookingsummary().setIsEmptyReturnSelected("false");
        }
    }
    
    /**
     * Returns the dialog the OK button closes; null until setDialog is called.
     */
    public BaseDialog getDialog() {
        return dialog;
    }

    /**
     * Must be called before OK can be pressed without error, since the OK handler disposes this
     * dialog unconditionally.
     */
    public void setDialog(BaseDialog dialog) {
        this.dialog = dialog;
    }
    
}
