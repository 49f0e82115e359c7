package common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;

import javax.persistence.EntityManager;

/**
 * Opens a plain JDBC connection to the database of an EntityManager's persistence unit, for the
 * SQL that needs column labels (lookup lists) or a connection of its own (reports).
 */
public class Database {

    public static Connection connect(EntityManager entityManager) throws SQLException {
        Map<String, Object> properties = entityManager.getEntityManagerFactory().getProperties();
        return DriverManager.getConnection((String) properties.get("javax.persistence.jdbc.url"),
                (String) properties.get("javax.persistence.jdbc.user"),
                (String) properties.get("javax.persistence.jdbc.password"));
    }
}
