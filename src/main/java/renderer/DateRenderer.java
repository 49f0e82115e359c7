/*
 * Shows table cells centered, writing a Date as month/day/year, null as an empty cell and any
 * other value through its toString.
 */
package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centered table cell renderer that shows dates as MM/dd/yyyy.
 */
public class DateRenderer extends DefaultTableCellRenderer {

    public static final String FORMAT = "MM/dd/yyyy";

    public DateRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    protected void setValue(Object value) {
        if (value == null) {
            setText("");
        } else if (value instanceof Date) {
            // A new formatter is built for each cell, so no SimpleDateFormat instance is shared
            // between cells.
            setText(new SimpleDateFormat(FORMAT).format((Date) value));
        } else {
            setText(value.toString());
        }
    }
}
