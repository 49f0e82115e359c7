package renderer;

/**
 * Table cell renderer for quantities with up to two decimals.
 */
public class QuantityRenderer extends NumberRenderer {

    public QuantityRenderer() {
        super("#,##0.##");
    }
}
