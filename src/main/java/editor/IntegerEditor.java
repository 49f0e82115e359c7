/*
 * Table cell editor over a right-aligned text field that lets an edit finish only on blank or
 * whole-number text; otherwise editing goes on, the field gets a red outline and a tooltip naming
 * the column. Once finished, getCellEditorValue gives an Integer, or null for blank.
 */
package editor;

import java.awt.Color;
import java.awt.Component;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Table cell editor that accepts whole numbers only.
 */
public class IntegerEditor extends DefaultCellEditor {

    private final String columnName;
    /**
     * The field's own border, put back once the text is valid again.
     */
    private final Border normalBorder;

    public IntegerEditor(String columnName) {
        super(new JTextField());
        this.columnName = columnName;
        JTextField field = (JTextField) getComponent();
        field.setHorizontalAlignment(SwingConstants.RIGHT);
        normalBorder = field.getBorder();
    }

    @Override
    public Object getCellEditorValue() {
        String text = ((JTextField) getComponent()).getText().trim();
        // Blank text clears the cell to null.
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean stopCellEditing() {
        JTextField field = (JTextField) getComponent();
        String text = field.getText().trim();
        if (!text.isEmpty()) {
            try {
                // Anything an int cannot hold fails here too, e.g. "12.5", "abc" or "3000000000".
                Integer.parseInt(text);
            } catch (NumberFormatException e) {
                field.setBorder(new LineBorder(Color.RED));
                field.setToolTipText(columnName + " must be a whole number.");
                return false;
            }
        }
        // Reset before finishing, so a corrected edit loses the red mark.
        field.setBorder(normalBorder);
        field.setToolTipText(null);
        return super.stopCellEditing();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        JTextField field = (JTextField) super.getTableCellEditorComponent(
                table, value, isSelected, row, column);
        // One field serves every cell, so a red mark left by a cancelled bad edit is cleared here.
        field.setBorder(normalBorder);
        field.setToolTipText(null);
        return field;
    }
}
