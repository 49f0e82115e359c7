package form;

import common.LoginInfo;

import entity.BaseEntity;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.FlushModeType;
import javax.persistence.LockModeType;
import javax.persistence.PersistenceException;
import javax.swing.AbstractButton;
import javax.swing.DefaultRowSorter;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.jdesktop.swingbinding.JTableBinding;

import com.toedter.calendar.JDateChooser;

import renderer.AmountRenderer;
import renderer.DateRenderer;
import renderer.StatusRenderer;

/**
 * The record-keeping cycle of a form: a table of entities bound to an observable list, and the
 * Add, Edit, Save, Cancel, Delete and Filter buttons that run it inside one transaction of the
 * form's EntityManager. The title is the class name in words ("BookingEntry" is "Booking Entry"),
 * and the user's rights are named after it.
 */
public abstract class BaseForm extends JInternalFrame {

    public enum FormState {
        NORMAL, ADD, EDIT
    }

    protected FormState formState = FormState.NORMAL;
    protected String baseTitle;
    protected String dateFormat = DateRenderer.FORMAT;
    protected AmountRenderer amountRenderer = new AmountRenderer();
    protected StatusRenderer statusRenderer = new StatusRenderer();
    protected DateRenderer dateRenderer = new DateRenderer();

    private JTable baseTable;
    private List baseList;
    private Class<?> baseClass;
    private EntityManager baseEntityManager;
    private BindingGroup baseBindingGroup;
    private AbstractButton addButton;
    private AbstractButton editButton;
    private AbstractButton saveButton;
    private AbstractButton cancelButton;
    private AbstractButton deleteButton;
    private AbstractButton filterButton;
    private AbstractButton printButton;
    private JComboBox filterCombo;
    private JTextField filterField;
    private final List<Component> editableAlways = new ArrayList<Component>();
    private final List<Component> editableOnAdd = new ArrayList<Component>();
    // The record being added or edited; the table's selection stays on it until the form is
    // back to NORMAL.
    private Object editingEntity;

    public BaseForm() {
        baseTitle = getClass().getSimpleName().replaceAll("([a-z])([A-Z])", "$1 $2");
        setTitle(baseTitle);
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent evt) {
                formLoad();
            }

            // A closed form drops what it has not saved and closes its EntityManager and factory.
            @Override
            public void internalFrameClosed(InternalFrameEvent evt) {
                if (baseEntityManager.getTransaction().isActive()) {
                    baseEntityManager.getTransaction().rollback();
                }
                EntityManagerFactory factory = baseEntityManager.getEntityManagerFactory();
                baseEntityManager.close();
                factory.close();
            }
        });
    }

    public void setBaseTable(JTable table) {
        baseTable = table;
        table.getSelectionModel().addListSelectionListener(evt -> {
            if (!evt.getValueIsAdjusting()) {
                selectionChanged();
            }
        });
    }

    /**
     * When the selected record is replaced in the list by another instance of it (read again, or
     * merged after a rollback), its row is selected anew, so that the bound fields and the detail
     * rows follow the instance that the list holds.
     */
    public void setBaseList(List list) {
        baseList = list;
        ((ObservableList) list).addObservableListListener(new ObservableListListener() {
            @Override
            public void listElementReplaced(ObservableList list, int index, Object oldElement) {
                if (list.get(index) != oldElement && baseTable.getSelectedRow() >= 0
                        && baseTable.convertRowIndexToModel(baseTable.getSelectedRow()) == index) {
                    Object entity = editingEntity == oldElement ? list.get(index) : editingEntity;
                    editingEntity = null;
                    baseTable.clearSelection();
                    selectRow(baseTable, index);
                    editingEntity = entity;
                }
            }

            @Override
            public void listElementsAdded(ObservableList list, int index, int length) {
            }

            @Override
            public void listElementsRemoved(ObservableList list, int index, List oldElements) {
            }

            @Override
            public void listElementPropertyChanged(ObservableList list, int index) {
            }
        });
    }

    public void setBaseClass(Class<?> entityClass) {
        baseClass = entityClass;
    }

    /**
     * The form's queries read what the database holds; what is typed is written at Save, when a
     * new record has its number.
     */
    public void setBaseEntityManager(EntityManager entityManager) {
        baseEntityManager = entityManager;
        entityManager.setFlushMode(FlushModeType.COMMIT);
    }

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    public void setBaseBindingGroup(BindingGroup bindingGroup) {
        baseBindingGroup = bindingGroup;
    }

    public void setBaseAddButton(AbstractButton button) {
        addButton = button;
        button.addActionListener(evt -> performAdd(evt));
    }

    public void setBaseEditButton(AbstractButton button) {
        editButton = button;
        button.addActionListener(evt -> performEdit(evt));
    }

    public void setBaseSaveButton(AbstractButton button) {
        saveButton = button;
        button.addActionListener(evt -> performSave(evt));
    }

    public void setBaseCancelButton(AbstractButton button) {
        cancelButton = button;
        button.addActionListener(evt -> performCancel(evt));
    }

    public void setBaseDeleteButton(AbstractButton button) {
        deleteButton = button;
        button.addActionListener(evt -> performDelete(evt));
    }

    public void setBaseFilterButton(AbstractButton button) {
        filterButton = button;
        button.addActionListener(evt -> performFilter(evt));
    }

    /**
     * The form listens to its Print button itself; only its enabled state is kept here.
     */
    public void setBasePrintButton(AbstractButton button) {
        printButton = button;
    }

    public void setBaseFilterCombo(JComboBox comboBox) {
        filterCombo = comboBox;
    }

    public void setBaseFilterField(JTextField textField) {
        filterField = textField;
    }

    public void addBaseEditableAlways(Component component) {
        editableAlways.add(component);
    }

    public void addBaseEditableAlways(List<Component> components) {
        editableAlways.addAll(components);
    }

    public void addBaseEditableOnAdd(List<Component> components) {
        editableOnAdd.addAll(components);
    }

    /**
     * Runs when the form is first shown: the filter combo gets the table's column names, and the
     * buttons and fields take the NORMAL state.
     */
    protected void formLoad() {
        if (filterCombo != null && filterCombo.getItemCount() == 0) {
            for (int i = 0; i < baseTable.getModel().getColumnCount(); i++) {
                filterCombo.addItem(baseTable.getModel().getColumnName(i));
            }
        }
        setFormState(FormState.NORMAL);
    }

    protected void setFormState(FormState formState) {
        this.formState = formState;
        boolean normal = formState == FormState.NORMAL;
        boolean selected = fetchEntityFromList() != null;
        enable(addButton, normal);
        enable(editButton, normal && selected);
        enable(deleteButton, normal && selected);
        enable(printButton, normal && selected);
        enable(filterButton, normal);
        enable(saveButton, !normal);
        enable(cancelButton, !normal);
        for (Component component : editableAlways) {
            component.setEnabled(!normal);
        }
        for (Component component : editableOnAdd) {
            component.setEnabled(formState == FormState.ADD);
        }
        if (normal) {
            editingEntity = null;
        }
    }

    private static void enable(AbstractButton button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    private void selectionChanged() {
        if (formState != FormState.NORMAL && editingEntity != null && fetchEntityFromList() != editingEntity) {
            int index = indexOf(editingEntity);
            if (index >= 0) {
                selectRow(baseTable, index);
                return;
            }
        }
        rowSelectionChanged();
    }

    /**
     * Follows the table's selection: the buttons are set again for the selected row.
     */
    protected void rowSelectionChanged() {
        setFormState(formState);
    }

    private int indexOf(Object entity) {
        for (int i = 0; i < baseList.size(); i++) {
            if (baseList.get(i) == entity) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The entity of the selected row, or null when no row is selected.
     */
    protected Object fetchEntityFromList() {
        if (baseTable == null || baseTable.getSelectedRow() < 0) {
            return null;
        }
        int index = baseTable.convertRowIndexToModel(baseTable.getSelectedRow());
        return index < baseList.size() ? baseList.get(index) : null;
    }

    /**
     * Selects the row of the given model index, or clears the selection for -1.
     */
    protected void selectRow(JTable table, int index) {
        if (index < 0 || index >= table.getModel().getRowCount()) {
            table.clearSelection();
            return;
        }
        int row = table.convertRowIndexToView(index);
        table.setRowSelectionInterval(row, row);
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
    }

    /**
     * Makes the named column of a bound table editable or not. Names the table lacks are passed
     * over.
     */
    protected void enableColumn(JTable table, String columnName, boolean enabled) {
        for (Binding binding : baseBindingGroup.getBindings()) {
            if (binding instanceof JTableBinding && ((JTableBinding) binding).getTargetObject() == table) {
                for (Object column : ((JTableBinding) binding).getColumnBindings()) {
                    JTableBinding.ColumnBinding columnBinding = (JTableBinding.ColumnBinding) column;
                    if (columnName.equals(columnBinding.getColumnName())) {
                        columnBinding.setEditable(enabled);
                    }
                }
            }
        }
    }

    protected void setFieldProperties(JDateChooser dateChooser) {
        dateChooser.setDateFormatString(dateFormat);
    }

    /**
     * Begins a transaction and adds a new record of the form's entity class, selected.
     */
    protected Object performAdd(ActionEvent evt) {
        Object entity;
        try {
            entity = baseClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        baseEntityManager.getTransaction().begin();
        editingEntity = entity;
        baseList.add(entity);
        if (baseTable.getRowSorter() instanceof DefaultRowSorter) {
            ((DefaultRowSorter) baseTable.getRowSorter()).setRowFilter(null);
        }
        setFormState(FormState.ADD);
        selectRow(baseTable, baseList.size() - 1);
        return entity;
    }

    protected void performEdit(ActionEvent evt) {
        if (performEdit(baseEntityManager, baseTable, baseList)) {
            setFormState(FormState.EDIT);
        }
    }

    /**
     * Begins a transaction on the selected record, with what was typed into it written first,
     * read again from the database and locked, and tells whether it may be changed. The caller
     * ends the transaction.
     */
    protected boolean performEdit(EntityManager entityManager, JTable table, List list) {
        if (table.getSelectedRow() < 0) {
            return false;
        }
        int index = table.convertRowIndexToModel(table.getSelectedRow());
        entityManager.getTransaction().begin();
        try {
            Object entity = entityManager.merge(list.get(index));
            entityManager.flush();
            entityManager.refresh(entity, LockModeType.PESSIMISTIC_WRITE);
            list.set(index, entity);
            editingEntity = entity;
            return true;
        } catch (PersistenceException e) {
            entityManager.getTransaction().rollback();
            JOptionPane.showMessageDialog(this, "Record is currently being used by another user.");
            return false;
        }
    }

    protected void performSave(ActionEvent evt) {
        BaseEntity entity = (BaseEntity) fetchEntityFromList();
        String error = entity.getSaveError();
        if (!error.equals(BaseEntity.msgNoError())) {
            JOptionPane.showMessageDialog(this, error);
            return;
        }
        if (!canSave()) {
            return;
        }
        customSave();
        EntityTransaction transaction = baseEntityManager.getTransaction();
        try {
            if (formState == FormState.ADD) {
                baseEntityManager.persist(entity);
            } else {
                entity.setUpdatedID(LoginInfo.getUser() == null ? null : LoginInfo.getUser().getUserCode());
                entity.setUpdatedDate(new Date());
                baseEntityManager.merge(entity);
            }
            transaction.commit();
        } catch (PersistenceException e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
            if (!transaction.isActive()) {
                transaction.begin();
            }
            return;
        }
        setFormState(FormState.NORMAL);
    }

    /**
     * Rolls back; a new record leaves the list, an edited one is read again from the database,
     * and the form shows the selected record again.
     */
    protected void performCancel(ActionEvent evt) {
        if (baseEntityManager.getTransaction().isActive()) {
            baseEntityManager.getTransaction().rollback();
        }
        int index = indexOf(editingEntity);
        if (index >= 0 && formState == FormState.ADD) {
            baseList.remove(index);
        } else if (index >= 0) {
            Object entity = baseEntityManager.find(baseClass, ((BaseEntity) editingEntity).getPrimarykey());
            if (entity != null) {
                baseEntityManager.refresh(entity);
                baseList.set(index, entity);
            }
        }
        setFormState(FormState.NORMAL);
        rowSelectionChanged();
    }

    protected void performDelete(ActionEvent evt) {
        Object entity = fetchEntityFromList();
        if (entity == null || !canDelete()
                || JOptionPane.showConfirmDialog(this, "Delete this record?", baseTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        EntityTransaction transaction = baseEntityManager.getTransaction();
        try {
            transaction.begin();
            baseEntityManager.remove(baseEntityManager.merge(entity));
            transaction.commit();
            baseList.remove(indexOf(entity));
        } catch (PersistenceException e) {
            if (transaction.isActive()) {
                transaction.rollback();
            }
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    /**
     * Shows only the rows whose value in the column chosen in the filter combo contains the text of
     * the filter field, in any case; an empty text shows all rows.
     */
    protected void performFilter(ActionEvent evt) {
        String text = filterField.getText();
        ((DefaultRowSorter) baseTable.getRowSorter()).setRowFilter(text.isEmpty() ? null
                : RowFilter.regexFilter("(?i)" + Pattern.quote(text), filterCombo.getSelectedIndex()));
    }

    protected boolean canSave() {
        return true;
    }

    protected boolean canDelete() {
        return true;
    }

    /**
     * Runs within the save's transaction, before the record is written. A form that numbers or
     * completes its record overrides it; by default there is nothing to add.
     */
    protected void customSave() {
    }

    /**
     * The next number of the series of this prefix, such as "V-000001", counted in the database in
     * a short transaction of its own: the number is taken for good, whatever the form's transaction
     * does afterwards, and no other form waits for it.
     */
    protected String generateSeries(String prefix) {
        EntityManager entityManager = baseEntityManager.getEntityManagerFactory().createEntityManager();
        try {
            entityManager.getTransaction().begin();
            int updated = entityManager.createNativeQuery("UPDATE series SET LastNo = LastNo + 1 WHERE Prefix = ?")
                    .setParameter(1, prefix).executeUpdate();
            if (updated == 0) {
                entityManager.createNativeQuery("INSERT INTO series (Prefix, LastNo) VALUES (?, 1)")
                        .setParameter(1, prefix).executeUpdate();
            }
            Number last = (Number) entityManager.createNativeQuery("SELECT LastNo FROM series WHERE Prefix = ?")
                    .setParameter(1, prefix).getSingleResult();
            entityManager.getTransaction().commit();
            return prefix + String.format("%06d", last.intValue());
        } finally {
            entityManager.close();
        }
    }
}
