package lookup;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The plain dialog that forms fill with a panel or a list. It is disposed when closed, and opens
 * centred on its parent.
 */
public class BaseDialog extends JDialog {

    public BaseDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            setLocationRelativeTo(getParent());
        }
        super.setVisible(visible);
    }
}
