package panel;

import com.toedter.calendar.JDateChooser;

import entity.Bookingsummary;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import lookup.BaseDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

import renderer.DateRenderer;

/**
 * The IN/OUT (tracking) details of a booking summary: its booking, pullout, arrival and departure
 * times and dates, its from and to dates and remarks, bound READ_WRITE through entityContainer.
 * OK saves as ChargesPanel's does and closes the dialog.
 */
public class TrackingPanel extends BasePanel {

    private BaseDialog dialog;
    private EntityContainer entityContainer;
    private BindingGroup bindingGroup;
    private JPanel fieldPanel;

    public TrackingPanel(EntityManager entityManager) {
        setBaseEntityManager(entityManager);
        bindingGroup = new BindingGroup();
        entityContainer = new EntityContainer();
        fieldPanel = new JPanel(new GridLayout(0, 4, 5, 5));

        addField("Booking Time:", new JTextField(10), "${bookingsummary.bookingTime}", "text");
        addField("Pullout Time:", new JTextField(10), "${bookingsummary.pulloutTime}", "text");
        addField("Arrival Date:", new JDateChooser(), "${bookingsummary.arrivalDate}", "date");
        addField("Arrival Time:", new JTextField(10), "${bookingsummary.arrivalTime}", "text");
        addField("Departure Date:", new JDateChooser(), "${bookingsummary.departureDate}", "date");
        addField("Departure Time:", new JTextField(10), "${bookingsummary.departureTime}", "text");
        addField("From Date:", new JDateChooser(), "${bookingsummary.fromDate}", "date");
        addField("To Date:", new JDateChooser(), "${bookingsummary.toDate}", "date");
        addField("Remarks:", new JTextField(20), "${bookingsummary.remarks1}", "text");
        bindingGroup.bind();

        JButton okButton = new JButton("OK");
        okButton.addActionListener(evt -> okButtonActionPerformed());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);

        setLayout(new BorderLayout(5, 5));
        add(fieldPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Adds a labelled field, disabled until the host opens it, bound to the booking's property.
     */
    private void addField(String label, JComponent field, String property, String fieldProperty) {
        JLabel jLabel = new JLabel(label);
        jLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fieldPanel.add(jLabel);
        fieldPanel.add(field);
        if (field instanceof JDateChooser) {
            ((JDateChooser) field).setDateFormatString(DateRenderer.FORMAT);
        }
        field.setEnabled(false);
        addBaseEditableAlways(field);
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create(property), field, BeanProperty.create(fieldProperty)));
    }

    @Override
    public Object getEntity() {
        return entityContainer.getBookingsummary();
    }

    @Override
    public void setEntity(Object entity) {
        entityContainer.setBookingsummary((Bookingsummary) entity);
    }

    public void setDialog(BaseDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * An approved booking is committed at once, unless a transaction is open (the form's save
     * then writes it); other bookings keep the values for the form's next save. The dialog closes.
     */
    private void okButtonActionPerformed() {
        if (entityContainer.getBookingsummary().getStatus() == 'A' && !getBaseEntityManager().getTransaction().isActive()) {
            getBaseEntityManager().getTransaction().begin();
            getBaseEntityManager().getTransaction().commit();
        }
        dialog.dispose();
    }
}
