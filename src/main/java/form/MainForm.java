package form;

import common.LoginInfo;

import form.master.CustomerMaster;
import form.master.VehicleMaster;
import form.report.Aging;
import form.transaction.BookingEntry;

import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The main window: a desktop of the forms, opened from its menu, for the user and site signed in
 * on the command line.
 */
public class MainForm extends JFrame {

    private final JDesktopPane desktopPane = new JDesktopPane();

    public MainForm() {
        setTitle("Trucking - " + LoginInfo.getUser() + " @ " + LoginInfo.getSite());
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setContentPane(desktopPane);
        setPreferredSize(new Dimension(1200, 800));

        JMenu masterMenu = new JMenu("Master");
        masterMenu.add(menuItem("Vehicle Master", VehicleMaster::new));
        masterMenu.add(menuItem("Customer Master", CustomerMaster::new));
        JMenu transactionMenu = new JMenu("Transaction");
        transactionMenu.add(menuItem("Booking Entry", () -> new BookingEntry(LoginInfo.getSite())));
        JMenu reportMenu = new JMenu("Report");
        reportMenu.add(menuItem("Aging", Aging::new));
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(masterMenu);
        menuBar.add(transactionMenu);
        menuBar.add(reportMenu);
        setJMenuBar(menuBar);
        pack();
        setExtendedState(MAXIMIZED_BOTH);
    }

    /**
     * A menu item, named as its form's title, that opens a new form of that kind.
     */
    private JMenuItem menuItem(String title, Supplier<BaseForm> form) {
        JMenuItem item = new JMenuItem(title);
        item.addActionListener(evt -> openForm(form.get()));
        return item;
    }

    private void openForm(BaseForm form) {
        desktopPane.add(form);
        form.setVisible(true);
        try {
            form.setSelected(true);
        } catch (PropertyVetoException e) {
            // the form stays open, only not in front
        }
    }

    /**
     * Starts the program for the user and site given as the two arguments.
     */
    public static void main(String[] args) {
        if (args.length != 2 || !LoginInfo.login(args[0], args[1])) {
            JOptionPane.showMessageDialog(null, "Unknown user or site. Start with: <user> <site>");
            System.exit(1);
        }
        SwingUtilities.invokeLater(() -> new MainForm().setVisible(true));
    }
}
