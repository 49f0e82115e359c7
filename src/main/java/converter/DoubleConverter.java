package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Binding converter that turns any number into a Double in both directions.
 */
public class DoubleConverter extends Converter<Object, Object> {

    @Override
    public Object convertForward(Object value) {
        return toDouble(value);
    }

    @Override
    public Object convertReverse(Object value) {
        return toDouble(value);
    }

    private static Object toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
