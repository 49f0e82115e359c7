package converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ComboBoxModel;

import org.junit.jupiter.api.Test;

/**
 * Tests the converter rules the forms rest on: numbers bound as Doubles both ways, the status
 * names the booking status filter compares with, and a label for every booking type code.
 */
public class ConverterTest {

    @Test
    void doubleConverterGivesDoublesBothWays() {
        DoubleConverter converter = new DoubleConverter();
        // An EL sum yields a Long, and so does the field's number formatter.
        assertEquals(Double.valueOf(250d), converter.convertForward(250L));
        assertEquals(Double.valueOf(75d), converter.convertReverse(75L));
        assertNull(converter.convertForward(null));
        assertNull(converter.convertReverse(null));
    }

    @Test
    void labelConvertersCoverTheCodesTheFormsUse() {
        ComboBoxModel<?> model = new TransactionStatusConverter().getModel();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            names.add(model.getElementAt(i));
        }
        assertEquals(Arrays.asList("New", "Pre-Approved", "Approved", "Cancelled"), names);

        PickupDeliveryConverter types = new PickupDeliveryConverter();
        for (int code = 1; code <= 9; code++) {
            String label = types.convertForward(String.valueOf(code));
            assertNotEquals(String.valueOf(code), label);
            assertEquals(String.valueOf(code), types.convertReverse(label));
        }
    }
}
