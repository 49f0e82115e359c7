package renderer;

/**
 * Table cell renderer for monetary amounts with two decimals.
 */
public class AmountRenderer extends NumberRenderer {

    public AmountRenderer() {
        super("#,##0.00");
    }
}
