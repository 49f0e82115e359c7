/*
 * Fills the labels with the nine trucking booking types under the string codes "1" to "9", so a
 * combo lists them from Pickup first to Others last.
 */
package converter;

/**
 * Converter between trucking booking type codes and their labels.
 */
public class PickupDeliveryConverter extends LabelConverter<String> {

    public PickupDeliveryConverter() {
        labels.put("1", "Pickup");
        labels.put("2", "Delivery");
        labels.put("3", "Pickup and Delivery");
        labels.put("4", "Port to Warehouse");
        labels.put("5", "Warehouse to Port");
        labels.put("6", "Empty Pullout");
        labels.put("7", "Empty Return");
        labels.put("8", "Transfer");
        labels.put("9", "Others");
    }
}
