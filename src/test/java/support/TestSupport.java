package support;

import common.LoginInfo;

import form.BaseForm;
import form.MainForm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import lookup.BaseLookup;
import lookup.LookupDialog;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

/**
 * What the tests share: the test user "tester" signed in at the test site "TS" (both added here,
 * with every Booking Entry right), SQL against the test database, the removal of the rows the
 * tests made (CreatedID 'tester', codes starting with "T-"), and the driving of modal message
 * boxes and report viewers, which the tests close themselves.
 */
public final class TestSupport {

    public static final String URL = "jdbc:mariadb://localhost:3306/trucking";

    static {
        sql("INSERT IGNORE INTO site (SiteCode) VALUES ('TS')");
        sql("INSERT IGNORE INTO user (UserCode) VALUES ('tester'), ('viewer')");
        for (String right : new String[] {"Approve", "Edit", "Preapproved", "Edit Approved", "Edit Prepproved", "Print", "Delete"}) {
            sql("INSERT IGNORE INTO userrights (UserCode, RightName) VALUES ('tester', ?)", "Booking Entry - " + right);
        }
        sql("DELETE FROM booking WHERE BookingNo IN (SELECT BookingNo FROM bookingsummary WHERE Site = 'TS')");
        sql("DELETE FROM bookingsummary WHERE Site = 'TS'");
        sql("DELETE FROM payment WHERE CounterNo LIKE 'T-%'");
        sql("DELETE FROM counter WHERE CounterNo LIKE 'T-%'");
        sql("DELETE FROM customer WHERE CreatedID = 'tester' OR CustomerCode LIKE 'T-%'");
        sql("DELETE FROM vehicle WHERE CreatedID = 'tester' OR VehicleNo LIKE 'T-%'");
        sql("DELETE FROM employee WHERE EmployeeCode LIKE 'T-%'");
        sql("DELETE FROM receiving WHERE ItemCode LIKE 'T-%'");
        sql("DELETE FROM receivingsummary WHERE ReceivingNo LIKE 'T-%'");
        sql("DELETE FROM item WHERE ItemCode LIKE 'T-%'");
        sql("DELETE FROM brand WHERE BrandCode LIKE 'T-%'");
        sql("DELETE FROM itemgroup WHERE ItemGroupCode LIKE 'T-%'");
        sql("DELETE FROM unitofmeasure WHERE UnitOfMeasureCode LIKE 'T-%'");
    }

    private static MainForm mainForm;

    private TestSupport() {
    }

    /**
     * Signs in the test user, opens the main window once, and opens the form of this title from
     * its menu, as a user does.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseForm> T openForm(String title) {
        login();
        return onEdt(() -> {
            if (mainForm == null) {
                mainForm = new MainForm();
                mainForm.setVisible(true);
            }
            JMenuBar menuBar = mainForm.getJMenuBar();
            for (int i = 0; i < menuBar.getMenuCount(); i++) {
                for (int j = 0; j < menuBar.getMenu(i).getItemCount(); j++) {
                    JMenuItem item = menuBar.getMenu(i).getItem(j);
                    if (item.getText().equals(title)) {
                        item.doClick();
                        return (T) ((JDesktopPane) mainForm.getContentPane()).getSelectedFrame();
                    }
                }
            }
            throw new IllegalArgumentException(title);
        });
    }

    /**
     * Signs in the test user at the test site.
     */
    public static void login() {
        if (!LoginInfo.login("tester", "TS")) {
            throw new IllegalStateException("test user or site missing");
        }
    }

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection(URL, "trucking", "trucking");
    }

    /**
     * Runs an SQL statement with its parameters.
     */
    public static void sql(String statement, Object... parameters) {
        try (Connection connection = connect(); PreparedStatement prepared = connection.prepareStatement(statement)) {
            for (int i = 0; i < parameters.length; i++) {
                prepared.setObject(i + 1, parameters[i]);
            }
            prepared.execute();
        } catch (SQLException e) {
            throw new IllegalStateException(statement, e);
        }
    }

    /**
     * The first column of the first row of a query, or null when it has no row.
     */
    public static Object value(String query, Object... parameters) {
        try (Connection connection = connect(); PreparedStatement prepared = connection.prepareStatement(query)) {
            for (int i = 0; i < parameters.length; i++) {
                prepared.setObject(i + 1, parameters[i]);
            }
            try (ResultSet resultSet = prepared.executeQuery()) {
                return resultSet.next() ? resultSet.getObject(1) : null;
            }
        } catch (SQLException e) {
            throw new IllegalStateException(query, e);
        }
    }

    /**
     * Runs the code on the event thread and waits for its result.
     */
    public static <T> T onEdt(Callable<T> code) {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(code.call());
                } catch (Exception e) {
                    failure.set(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (failure.get() != null) {
            throw new IllegalStateException(failure.get());
        }
        return result.get();
    }

    public static void onEdt(Runnable code) {
        onEdt(() -> {
            code.run();
            return null;
        });
    }

    /**
     * Clicks the button later on the event thread, so that a modal box it opens does not block
     * the test.
     */
    public static void clickLater(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Waits for a showing window of this class.
     */
    public static <T extends Window> T waitForWindow(Class<T> type) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            pause(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Opens the lookup's list with its button, picks the row whose first column is the key with
     * OK, and waits for the list to close.
     */
    public static void pick(BaseLookup lookup, String key) {
        clickLater(find(lookup, JButton.class).get(0));
        LookupDialog dialog = waitForWindow(LookupDialog.class);
        onEdt(() -> {
            JTable table = field(dialog, "table");
            for (int row = 0; row < table.getRowCount(); row++) {
                if (key.equals(table.getValueAt(row, 0))) {
                    table.setRowSelectionInterval(row, row);
                }
            }
            dialog.getRootPane().getDefaultButton().doClick();
        });
        waitForEdt();
    }

    /**
     * Waits for the message box that is showing, answers it with the value (and, for an input
     * box, the input) and returns its message.
     */
    public static String answer(Object value, Object input) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    List<JOptionPane> panes = find((JDialog) window, JOptionPane.class);
                    if (!panes.isEmpty()) {
                        JOptionPane pane = panes.get(0);
                        onEdt(() -> {
                            if (input != null) {
                                pane.setInputValue(input);
                            }
                            pane.setValue(value);
                        });
                        waitForEdt();
                        return String.valueOf(pane.getMessage());
                    }
                }
            }
            pause(50);
        }
        throw new AssertionError("no message box");
    }

    /**
     * Closes the message box that is showing and returns its message.
     */
    public static String closeMessage() {
        return answer(JOptionPane.OK_OPTION, null);
    }

    public static void waitForEdt() {
        onEdt(() -> {
        });
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The components of this class within the container, in tree order.
     */
    public static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    /**
     * The value of a private field, for the form's own components.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        Class<?> type = owner.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * Waits for the report viewer that is showing, closes it and returns the text of its pages.
     */
    public static String closeReport() {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JasperViewer && window.isShowing()) {
                    JRViewer viewer = field(window, "viewer");
                    JRViewerController controller = field(viewer, "viewerContext");
                    JasperPrint print = controller.getJasperPrint();
                    onEdt(window::dispose);
                    StringBuilder text = new StringBuilder();
                    for (JRPrintPage page : print.getPages()) {
                        collect(page.getElements(), text);
                    }
                    return text.toString();
                }
            }
            pause(100);
        }
        throw new AssertionError("no report viewer");
    }

    private static void collect(List<JRPrintElement> elements, StringBuilder text) {
        for (JRPrintElement element : elements) {
            if (element instanceof JRPrintText) {
                text.append(((JRPrintText) element).getFullText()).append('\n');
            } else if (element instanceof JRPrintFrame) {
                collect(((JRPrintFrame) element).getElements(), text);
            }
        }
    }

    /**
     * Runs statements that take no parameters, such as the rows a test sets up.
     */
    public static void sqlBatch(String... statements) {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            for (String each : statements) {
                statement.execute(each);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
