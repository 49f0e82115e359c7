package converter;

/**
 * Converter between active/inactive status codes and their labels.
 */
public class StatusConverter extends LabelConverter<Character> {

    public StatusConverter() {
        labels.put('A', "Active");
        labels.put('I', "Inactive");
    }
}
