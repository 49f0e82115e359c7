/*
 * Maps four status codes to labels and, unlike the base converter, offers the labels rather than
 * the codes as combo items.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Converter between transaction status codes and their labels.
 */
public class TransactionStatusConverter extends LabelConverter<Character> {

    public TransactionStatusConverter() {
        labels.put('N', "New");
        labels.put('P', "Pre-Approved");
        labels.put('A', "Approved");
        labels.put('C', "Cancelled");
    }

    @Override
    @SuppressWarnings("rawtypes")
    public ComboBoxModel getModel() {
        // convertReverse turns each listed label back into its code, e.g. "Approved" into 'A'.
        return new DefaultComboBoxModel<>(labels.values().toArray(new String[0]));
    }
}
