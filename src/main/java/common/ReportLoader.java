package common;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Compiles the report designs under /report on the classpath, fills them over a JDBC connection
 * to the EntityManager's database and shows them in the JasperReports viewer.
 */
public class ReportLoader {

    private static final Logger LOGGER = Logger.getLogger(ReportLoader.class.getName());

    private static final Map<String, JasperReport> REPORTS = new ConcurrentHashMap<>();

    public static void showWaybill(String bookingNo, EntityManager entityManager) throws JRException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("BookingNo", bookingNo);
        show("waybill", parameters, entityManager);
    }

    public static void showVehicleList(String vehicleNo, EntityManager entityManager) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("VehicleNo", vehicleNo);
        showOrTell("vehicleList", parameters, entityManager);
    }

    public static void showAgingMonthlyReport(Date startDate, Date endDate, String customerCode,
            EntityManager entityManager) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("StartDate", startDate);
        parameters.put("EndDate", endDate);
        parameters.put("CustomerCode", customerCode);
        showOrTell("agingMonthly", parameters, entityManager);
    }

    /**
     * Shows the report; a failure is logged and its message shown to the user.
     */
    private static void showOrTell(String name, Map<String, Object> parameters, EntityManager entityManager) {
        try {
            show(name, parameters, entityManager);
        } catch (JRException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Report", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Fills the report over a connection of its own, closed after filling, and opens the viewer;
     * closing the viewer leaves the program running.
     */
    private static void show(String name, Map<String, Object> parameters, EntityManager entityManager)
            throws JRException {
        JasperPrint print;
        try (Connection connection = Database.connect(entityManager)) {
            print = fill(name, parameters, connection);
        } catch (SQLException ex) {
            throw new JRException(ex.getMessage(), ex);
        }
        JasperViewer.viewReport(print, false);
    }

    /**
     * Fills the report /report/{name}.jrxml, compiled once and kept, with the given parameters.
     */
    private static JasperPrint fill(String name, Map<String, Object> parameters, Connection connection)
            throws JRException {
        JasperReport report = REPORTS.get(name);
        if (report == null) {
            String path = "/report/" + name + ".jrxml";
            try (InputStream design = ReportLoader.class.getResourceAsStream(path)) {
                if (design == null) {
                    throw new JRException("Report design not found: " + path);
                }
                report = JasperCompileManager.compileReport(design);
            } catch (IOException ex) {
                throw new JRException(ex.getMessage(), ex);
            }
            REPORTS.put(name, report);
        }
        return JasperFillManager.fillReport(report, parameters, connection);
    }
}
