package panel;

import converter.StatusConverter;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JPanel;

/**
 * A panel of one entity's fields. The fields it registers are enabled by the form or dialog that
 * hosts it: those in getBaseEditableAlways() while adding or editing, those in
 * getBaseEditableOnAdd() only while adding.
 */
public abstract class BasePanel extends JPanel {

    // Set before a subclass's initComponents runs, which reads its model.
    protected StatusConverter statusConverter = new StatusConverter();
    protected final List<Component> baseEditableOnAdd = new ArrayList<Component>();
    private final List<Component> baseEditableAlways = new ArrayList<Component>();
    private EntityManager baseEntityManager;

    public void addBaseEditableAlways(Component component) {
        baseEditableAlways.add(component);
    }

    public List<Component> getBaseEditableAlways() {
        return baseEditableAlways;
    }

    public List<Component> getBaseEditableOnAdd() {
        return baseEditableOnAdd;
    }

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    public void setBaseEntityManager(EntityManager entityManager) {
        baseEntityManager = entityManager;
    }

    public abstract Object getEntity();

    public abstract void setEntity(Object entity);
}
