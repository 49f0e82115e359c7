/*
 * Converts codes to display labels and back for Beans Binding, using the labels map that each
 * subclass fills in its constructor; getModel offers the codes as combo items, in the order they
 * were put.
 */
package converter;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import org.jdesktop.beansbinding.Converter;

/**
 * Base binding converter between codes and their display labels.
 *
 * @param <S> the code type
 */
public abstract class LabelConverter<S> extends Converter<S, String> {

    protected final Map<S, String> labels = new LinkedHashMap<>();

    @Override
    public String convertForward(S code) {
        if (code == null) {
            return null;
        }
        String label = labels.get(code);
        // A code with no label shows as its own text, so an unmapped 'X' displays as "X".
        return label != null ? label : code.toString();
    }

    @Override
    public S convertReverse(String label) {
        if (label == null) {
            return null;
        }
        // Linear scan over the entries; a label that matches none gives null.
        for (Map.Entry<S, String> entry : labels.entrySet()) {
            if (label.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ComboBoxModel getModel() {
        return new DefaultComboBoxModel(labels.keySet().toArray());
    }
}
