/*
 * Centers each table cell and shows its value as plain text, with null shown as an empty cell.
 */
package renderer;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centered table cell renderer for one-letter status codes.
 */
public class StatusRenderer extends DefaultTableCellRenderer {

    public StatusRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }
}
