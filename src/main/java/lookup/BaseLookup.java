package lookup;

import form.BaseForm;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A field that shows an entity and, through its button, opens the list of its lookup type to pick
 * another. The picked entity becomes the bound "entity" property. The list reads through the
 * EntityManager of the form the field sits in, so the entity belongs to that form.
 */
public class BaseLookup extends JPanel {

    public enum LookupType {
        Customer, Salesman, Terms, Vehicle, Driver, Helper, User
    }

    private LookupType lookupType;
    private String filter;
    private Object entity;
    // The list, made at the first lookup and opened again after.
    private LookupDialog dialog;
    private final JTextField textField = new JTextField();
    private final JButton lookupButton = new JButton("...");

    public BaseLookup() {
        super(new BorderLayout());
        textField.setEditable(false);
        lookupButton.addActionListener(evt -> lookup());
        add(textField, BorderLayout.CENTER);
        add(lookupButton, BorderLayout.EAST);
    }

    public void setLookupType(LookupType lookupType) {
        this.lookupType = lookupType;
    }

    /**
     * A fragment appended to the list's WHERE clause, such as "AND customer.Type = 'C'".
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        Object oldEntity = this.entity;
        this.entity = entity;
        textField.setText(entity == null ? "" : entity.toString());
        firePropertyChange("entity", oldEntity, entity);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        lookupButton.setEnabled(enabled);
    }

    /**
     * Opens the list of the lookup type. Salesman, Terms and User fields only show their entity.
     */
    private void lookup() {
        if (dialog == null) {
            Frame frame = JOptionPane.getFrameForComponent(this);
            EntityManager entityManager = ((BaseForm) SwingUtilities.getAncestorOfClass(BaseForm.class, this)).getBaseEntityManager();
            switch (lookupType) {
                case Customer:
                    dialog = new CustomerDialog(frame, filter, entityManager);
                    break;
                case Vehicle:
                    dialog = new VehicleDialog(frame, filter, entityManager);
                    break;
                case Driver:
                case Helper:
                    dialog = new EmployeeDialog(frame, filter, entityManager);
                    break;
                default:
                    return;
            }
        }
        dialog.setVisible(true);
        if (dialog.getEntity() != null) {
            setEntity(dialog.getEntity());
        }
    }
}
