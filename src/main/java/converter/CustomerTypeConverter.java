package converter;

/**
 * Converter between customer type codes and their labels.
 */
public class CustomerTypeConverter extends LabelConverter<Character> {

    public CustomerTypeConverter() {
        labels.put('C', "Customer");
        labels.put('V', "Vehicle");
    }
}
