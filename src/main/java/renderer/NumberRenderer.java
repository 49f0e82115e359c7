/*
 * Right-aligns table cells and formats Number values with the DecimalFormat pattern given to the
 * constructor; the renderers in this package that extend it only pass their own pattern.
 */
package renderer;

import java.text.DecimalFormat;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Right-aligned table cell renderer that formats numbers with a decimal pattern.
 */
public class NumberRenderer extends DefaultTableCellRenderer {

    private final DecimalFormat format;

    public NumberRenderer(String pattern) {
        format = new DecimalFormat(pattern);
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        if (value == null) {
            setText("");
        } else if (value instanceof Number) {
            // For example, pattern #,##0.00 turns 1234.5 into 1,234.50 in an English locale.
            setText(format.format(value));
        } else {
            setText(value.toString());
        }
    }
}
