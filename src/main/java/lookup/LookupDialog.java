package lookup;

import common.Database;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * A modal list to pick a record from. A subclass writes its SQL into query and names the
 * entityClass; the SQL runs when the dialog is shown (once, while bCache is true), its column
 * labels head the table, and the picked row's first column is the key of the entity handed back
 * by getEntity().
 */
public abstract class LookupDialog extends BaseDialog {

    protected StringBuilder query = new StringBuilder();
    protected Class<?> entityClass;
    // While true, the rows are read once and shown again each time the list opens.
    protected boolean bCache = true;
    protected JTable table = new JTable();
    private final EntityManager entityManager;
    private Object entity;
    private boolean loaded;
    private final JButton okButton = new JButton("OK");

    public LookupDialog(Frame parent, EntityManager entityManager) {
        super(parent, true);
        this.entityManager = entityManager;

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoCreateRowSorter(true);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    pick();
                }
            }
        });
        okButton.addActionListener(evt -> pick());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(evt -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            entity = null;
            if (!bCache || !loaded) {
                try {
                    load();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(getParent(), e.getMessage());
                    return;
                }
                loaded = true;
            }
            pack();
            // Set on each showing: a dispose takes the default button off the root pane.
            getRootPane().setDefaultButton(okButton);
        }
        super.setVisible(visible);
    }

    private void load() throws SQLException {
        DefaultTableModel model = new DefaultTableModel() {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        try (Connection connection = Database.connect(entityManager);
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(query.toString())) {
            ResultSetMetaData metaData = resultSet.getMetaData();
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                model.addColumn(metaData.getColumnLabel(i));
            }
            while (resultSet.next()) {
                Vector<Object> row = new Vector<Object>();
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    row.add(resultSet.getObject(i));
                }
                model.addRow(row);
            }
        }
        table.setModel(model);
        format();
    }

    /**
     * Sets the column widths and renderers once the rows are in the table.
     */
    protected abstract void format();

    private void pick() {
        if (table.getSelectedRow() >= 0) {
            Object key = table.getModel().getValueAt(table.convertRowIndexToModel(table.getSelectedRow()), 0);
            entity = entityManager.find(entityClass, key);
            dispose();
        }
    }

    /**
     * The entity of the picked row, or null when the list was closed without a pick.
     */
    public Object getEntity() {
        return entity;
    }
}
