package editor;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Table cell editor for locations that trims the typed text.
 */
public class LocationEditor extends DefaultCellEditor {

    public LocationEditor() {
        super(new JTextField());
    }

    @Override
    public Object getCellEditorValue() {
        String text = ((JTextField) getComponent()).getText().trim();
        return text.isEmpty() ? null : text;
    }
}
