/*
 * Shows one Customer record as a form of text fields, combo boxes and lookups, each tied by a
 * Beans Binding AutoBinding to a property of the customer held in entityContainer. setEntity puts
 * a Customer into that container and getEntity hands it back. The READ_WRITE bindings copy the
 * customer's values into the inputs and copy user edits back into the same Customer object.
 * initComponents must run first in the constructor, because it creates every component and the
 * binding group that the later visibility and addBaseEditableAlways calls work on. Several inputs
 * and their labels are hidden after construction, so the GroupLayout leaves their rows out.
 */
package panel;

import converter.CustomerTypeConverter;

import entity.Customer;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import lookup.BaseLookup;

/**
 * Fills in BasePanel's getEntity/setEntity pair with a Customer kept in entityContainer. The
 * constructor tunes the component fields declared at the bottom, and initComponents creates, binds
 * and lays them out.
 */
public class CustomerPanel extends BasePanel{

    /**
     * Creates new form CustomerPanel
     */
    public CustomerPanel() {
        // Must come first: until it runs, every component field is null, so each call below would
        // throw a NullPointerException.
        initComponents();

        /**
         * set editable with always
         */
        addBaseEditableAlways(typeField);
        // Passes each input to the inherited addBaseEditableAlways. customerCodeField is the only
        // bound input not passed here, so whatever that method sets up reaches every other input
        // but not the code field.
        addBaseEditableAlways(customerNameField);
        addBaseEditableAlways(contactPersonField);
        addBaseEditableAlways(addressField);
        addBaseEditableAlways(phoneNo1Field);
        addBaseEditableAlways(phoneNo2Field);
        addBaseEditableAlways(tinNoField);
        addBaseEditableAlways(emailField);
        addBaseEditableAlways(phoneNo4Field);
        addBaseEditableAlways(salesmanCodeField);
        addBaseEditableAlways(termCodeField);
        addBaseEditableAlways(statusField);
        addBaseEditableAlways(billToField);
        addBaseEditableAlways(statementField);
        addBaseEditableAlways(clientNameField);
        addBaseEditableAlways(tinNoField);
        addBaseEditableAlways(bussStyleField);
        addBaseEditableAlways(consigneeAddressField);
        addBaseEditableAlways(motherCustomerField);

        // Hides the salesman, terms, type and remarks inputs. Hiding does not unbind anything, so
        // typeField keeps reading and writing customer.type while unseen.
        salesmanCodeField.setVisible(false);
        termCodeField.setVisible(false);
        typeField.setVisible(false);
        phoneNo4Field.setVisible(false);

        // Hides the labels of the hidden inputs (Remarks, Salesman, Type, Terms, Bill To) together
        // with billToField. GroupLayout honours visibility by default, so these components take no
        // space and the rows below them move up.
        jLabel1.setVisible(false);
        jLabel9.setVisible(false);
        jLabel8.setVisible(false);
        jLabel10.setVisible(false);
        billToField.setVisible(false);
        jLabel7.setVisible(false);
        typeField.setVisible(false);
        jLabel8.setVisible(false);
    }
    
    /**
     * Returns the Customer that entityContainer holds, which is the object the READ_WRITE bindings
     * write into. After the user edits a bound field, the returned object already carries that
     * change. Nothing here copies the object.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getCustomer();
    }
    
    /**
     * The cast makes any non-Customer argument throw ClassCastException, while null passes the
     * cast and is stored as it is. The inputs refresh only if EntityContainer reports the change
     * of its customer property, since an AutoBinding follows its source through property change
     * events.
     */
    @Override
    public void setEntity(Object entity){
        entityContainer.setCustomer((Customer)entity);
    }
    
    

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Collects every binding made below. None of them takes effect until bindingGroup.bind()
        // at the end of this method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // Source bean for every binding, so it must exist before the first createAutoBinding. Each
        // EL path starts at its customer property, so the form follows whichever Customer
        // setEntity stores here.
        entityContainer = new EntityContainer();
        tinNoField = new JTextField();
        jLabel11 = new JLabel();
        jLabel8 = new JLabel();
        phoneNo1Field = new JTextField();
        jLabel5 = new JLabel();
        salesmanCodeField = new BaseLookup();
        jLabel9 = new JLabel();
        phoneNo2Field = new JTextField();
        jLabel4 = new JLabel();
        emailField = new JTextField();
        jLabel7 = new JLabel();
        jLabel14 = new JLabel();
        typeField = new JComboBox<>();
        customerCodeField = new JTextField();
        statusField = new JComboBox<>();
        jLabel10 = new JLabel();
        customerNameField = new JTextField();
        termCodeField = new BaseLookup();
        jLabel1 = new JLabel();
        phoneNo4Field = new JTextField();
        jLabel13 = new JLabel();
        contactPersonField = new JTextField();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        addressField = new JTextField();
        billToField = new BaseLookup();
        jLabel2 = new JLabel();
        jLabel12 = new JLabel();
        statementField = new JTextField();
        jLabel15 = new JLabel();
        clientNameField = new JTextField();
        jLabel16 = new JLabel();
        bussStyleField = new JTextField();
        jLabel17 = new JLabel();
        consigneeAddressField = new JTextField();
        jLabel18 = new JLabel();
        motherCustomerField = new BaseLookup();
        jLabel19 = new JLabel();

        // Each input starts disabled. The binding after it is READ_WRITE, so text typed into the
        // field is written to customer.tin and a changed tin is shown in the field.
        tinNoField.setEnabled(false);
        tinNoField.setName("tinNoField"); // NOI18N

        // The EL path is evaluated against entityContainer: it reads the container's customer and
        // then that customer's tin. The same binding variable is reused for each later binding,
        // which is why every binding is added to the group before the variable is reassigned.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.tin}"), tinNoField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jLabel11.setText("TIN:");
        jLabel11.setName("jLabel11"); // NOI18N

        jLabel8.setText("Type:");
        jLabel8.setName("jLabel8"); // NOI18N

        phoneNo1Field.setEnabled(false);
        phoneNo1Field.setName("phoneNo1Field"); // NOI18N

        // A binding given a name, such as phoneNo1FieldText, can be looked up in bindingGroup by
        // that name. The tin, client name, business style, consignee address and main account
        // bindings are created without one.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.phoneNo1}"), phoneNo1Field, org.jdesktop.beansbinding.BeanProperty.create("text"), "phoneNo1FieldText");
        bindingGroup.addBinding(binding);

        jLabel5.setText("Phone 1:");
        jLabel5.setName("jLabel5"); // NOI18N

        // Configured as a Salesman lookup and then hidden by the constructor. This method creates
        // no binding for it.
        salesmanCodeField.setEnabled(false);
        salesmanCodeField.setLookupType(BaseLookup.LookupType.Salesman);
        salesmanCodeField.setName("salesmanCodeField"); // NOI18N

        jLabel9.setText("Salesman:");
        jLabel9.setName("jLabel9"); // NOI18N

        phoneNo2Field.setEnabled(false);
        phoneNo2Field.setName("phoneNo2Field"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.phoneNo2}"), phoneNo2Field, org.jdesktop.beansbinding.BeanProperty.create("text"), "phoneNo2FieldText");
        bindingGroup.addBinding(binding);

        jLabel4.setText("Phone 2:");
        jLabel4.setName("jLabel4"); // NOI18N

        emailField.setEnabled(false);
        emailField.setName("emailField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.email}"), emailField, org.jdesktop.beansbinding.BeanProperty.create("text"), "emailFieldText");
        bindingGroup.addBinding(binding);

        jLabel7.setText("Bill To:");
        jLabel7.setName("jLabel7"); // NOI18N

        jLabel14.setText("Code:");
        jLabel14.setName("jLabel14"); // NOI18N

        // Items come from a new CustomerTypeConverter model. Because the binding works on
        // selectedItem, the chosen item object itself is stored in customer.type. A customer.type
        // value equal to none of the items leaves this uneditable combo's selection unchanged,
        // because JComboBox.setSelectedItem ignores items outside its list in that case.
        typeField.setModel(new CustomerTypeConverter().getModel());
        typeField.setEnabled(false);
        typeField.setName("typeField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.type}"), typeField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "typeFieldSelectedItem");
        bindingGroup.addBinding(binding);

        customerCodeField.setEnabled(false);
        customerCodeField.setName("customerCodeField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.customerCode}"), customerCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "customerCodeFieldText");
        // A null customerCode is shown as an empty string, and the same substitution applies when
        // the path cannot be read at all. These setters have to run before bind(), because Beans
        // Binding refuses them on a binding that is already bound.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // statusConverter is inherited from BasePanel. As with typeField, the binding stores the
        // selected item object in customer.status and shows the item that equals the current
        // value.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        bindingGroup.addBinding(binding);

        jLabel10.setText("Terms:");
        jLabel10.setName("jLabel10"); // NOI18N

        customerNameField.setEnabled(false);
        customerNameField.setName("customerNameField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.customerName}"), customerNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "customerNameFieldText");
        // Same empty-string substitution as the code field, so the name field shows blank rather
        // than failing when no customer is readable.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        termCodeField.setEnabled(false);
        // Configured as a Terms lookup, hidden by the constructor and left without a binding here.
        termCodeField.setLookupType(BaseLookup.LookupType.Terms);
        termCodeField.setName("termCodeField"); // NOI18N

        jLabel1.setText("Remarks:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Sits beside the Remarks: label. This method gives it no binding, and the constructor
        // hides both it and the label.
        phoneNo4Field.setEnabled(false);
        phoneNo4Field.setName("phoneNo4Field"); // NOI18N

        jLabel13.setText("Contact Person:");
        jLabel13.setName("jLabel13"); // NOI18N

        contactPersonField.setEnabled(false);
        contactPersonField.setName("contactPersonField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.contactPerson}"), contactPersonField, org.jdesktop.beansbinding.BeanProperty.create("text"), "contactPersonFieldText");
        bindingGroup.addBinding(binding);

        jLabel3.setText("Address:");
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6"); // NOI18N

        addressField.setEnabled(false);
        addressField.setName("addressField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.address}"), addressField, org.jdesktop.beansbinding.BeanProperty.create("text"), "addressFieldText");
        // The address field gets the empty-string substitution too. Code, name and address are the
        // only bindings given these fallback values.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        billToField.setEnabled(false);
        // The filter text is a condition on customer.Type, the same text that motherCustomerField
        // receives. This lookup gets no binding here, and the constructor hides it together with
        // its Bill To label.
        billToField.setFilter("AND customer.Type = 'C'");
        billToField.setLookupType(BaseLookup.LookupType.Customer);
        billToField.setName("billToField"); // NOI18N

        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel12.setText("Email:");
        jLabel12.setName("jLabel12"); // NOI18N

        statementField.setEnabled(false);
        statementField.setName("statementField"); // NOI18N

        // Shown under the Statement: label, the text maps to customer.statementCode in both
        // directions.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.statementCode}"), statementField, org.jdesktop.beansbinding.BeanProperty.create("text"), "statementFieldText");
        bindingGroup.addBinding(binding);

        jLabel15.setText("Statement:");
        jLabel15.setName("jLabel15"); // NOI18N

        clientNameField.setEnabled(false);
        clientNameField.setName("clientNameField"); // NOI18N

        // Plain text binding with no name and no null fallback.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.clientName}"), clientNameField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jLabel16.setText("Client Name:");
        jLabel16.setName("jLabel16"); // NOI18N

        bussStyleField.setEnabled(false);
        bussStyleField.setName("bussStyleField"); // NOI18N

        // The Buss. Style field reads and writes customer.phoneNo3, so an edit here changes that
        // property of the Customer.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.phoneNo3}"), bussStyleField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jLabel17.setText("Buss. Style:");
        jLabel17.setName("jLabel17"); // NOI18N

        consigneeAddressField.setEnabled(false);
        consigneeAddressField.setName("consigneeAddressField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.consigneeAddress}"), consigneeAddressField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jLabel18.setText("Consignee Address:");
        jLabel18.setName("jLabel18"); // NOI18N

        motherCustomerField.setEnabled(false);
        // Uses the same customer.Type filter text as billToField.
        motherCustomerField.setFilter("AND customer.Type = 'C'");
        motherCustomerField.setLookupType(BaseLookup.LookupType.Customer);
        motherCustomerField.setName("motherCustomerField"); // NOI18N

        // Binds the lookup's entity property instead of its text, so the selected value itself
        // moves between the lookup and customer.motherCustomer. This input appears under the Main
        // Account label.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${customer.motherCustomer}"), motherCustomerField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        jLabel19.setText("Main Account:");
        jLabel19.setName("jLabel19"); // NOI18N

        // Two columns: labels right-aligned in a TRAILING group and inputs left-aligned in a
        // LEADING group, separated by one related gap.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // statusField, with minimum 0 and preferred 341, gives the input column a preferred width
        // of at least 341 pixels. The lookups and combos may stretch to Short.MAX_VALUE. In the
        // phone and email rows, phone 1 and TIN stay at 161 pixels, while phone 2 and email and
        // their labels share the rest of the width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel15)
                    .addComponent(jLabel16)
                    .addComponent(jLabel6)
                    .addComponent(jLabel10)
                    .addComponent(jLabel9)
                    .addComponent(jLabel1)
                    .addComponent(jLabel7)
                    .addComponent(jLabel11)
                    .addComponent(jLabel5)
                    .addComponent(jLabel13)
                    .addComponent(jLabel3)
                    .addComponent(jLabel2)
                    .addComponent(jLabel8)
                    .addComponent(jLabel14)
                    .addComponent(jLabel17)
                    .addComponent(jLabel18)
                    .addComponent(jLabel19))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(statementField)
                    .addComponent(addressField)
                    .addComponent(billToField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(customerCodeField)
                    .addComponent(termCodeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(typeField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(salesmanCodeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(customerNameField)
                    .addComponent(statusField, 0, 341, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(phoneNo1Field, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tinNoField, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel4)
                            .addComponent(jLabel12))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(phoneNo2Field)
                            .addComponent(emailField)))
                    .addComponent(contactPersonField)
                    .addComponent(phoneNo4Field)
                    .addComponent(clientNameField)
                    .addComponent(bussStyleField)
                    .addComponent(consigneeAddressField)
                    .addComponent(motherCustomerField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows from top to bottom: code, type, main account, name, address, contact person, client
        // name, consignee address, phones 1 and 2, email with TIN, bill to, remarks, salesman,
        // terms, statement, business style and status. The closing container gap grows without
        // limit, so spare height gathers below status. The main account lookup is held at 24
        // pixels high, and rows holding a BaseLookup align LEADING instead of on the text
        // baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(customerCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(typeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(motherCustomerField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(customerNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(contactPersonField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(clientNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(consigneeAddressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel18))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(phoneNo1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(phoneNo2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tinNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12)
                    .addComponent(jLabel11))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(billToField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(phoneNo4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(salesmanCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(termCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statementField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bussStyleField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Binds every binding in the group at once, copying the current customer values into the
        // inputs. It comes after all addBinding calls and fallback settings, so each binding is
        // complete when it starts.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration//GEN-BEGIN:variables
    private JTextField addressField;
    /**
     * Lookup restricted by the customer.Type filter, hidden after construction.
     */
    private BaseLookup billToField;
    /**
     * Text field bound to customer.phoneNo3 under the Buss. Style label.
     */
    private JTextField bussStyleField;
    private JTextField clientNameField;
    private JTextField consigneeAddressField;
    private JTextField contactPersonField;
    private JTextField customerCodeField;
    private JTextField customerNameField;
    private JTextField emailField;
    /**
     * Holds the Customer the form shows. All bindings use it as their source, and both entity
     * accessors read or replace its customer.
     */
    private EntityContainer entityContainer;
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
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Lookup bound through its entity property to customer.motherCustomer.
     */
    private BaseLookup motherCustomerField;
    private JTextField phoneNo1Field;
    private JTextField phoneNo2Field;
    /**
     * Input beside the Remarks label, hidden after construction.
     */
    private JTextField phoneNo4Field;
    private BaseLookup salesmanCodeField;
    private JTextField statementField;
    /**
     * Combo whose selected item is written to customer.status.
     */
    private JComboBox statusField;
    private BaseLookup termCodeField;
    private JTextField tinNoField;
    /**
     * Combo whose selected item is written to customer.type, kept active while hidden.
     */
    private JComboBox typeField;
    /**
     * Owns every binding created in initComponents. Named bindings can be fetched from it, and it
     * is the object whose bind() call starts them all.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
