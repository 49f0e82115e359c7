package renderer;

/**
 * Table cell renderer for kilometres run with one decimal.
 */
public class KmRunRenderer extends NumberRenderer {

    public KmRunRenderer() {
        super("#,##0.0");
    }
}
