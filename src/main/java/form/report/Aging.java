/*
 * Offers a report form that prints a monthly aging report for one customer between a start date
 * and an end date. The constructor builds the widgets, gives the entity manager to BaseReport and
 * presets the dates to the whole previous calendar month. Print reads the customer chosen in the
 * lookup and, if there is one, passes both dates, the customer code and the entity manager to
 * ReportLoader.showAgingMonthlyReport.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import common.ReportLoader;

import entity.BaseEntity;
import entity.Customer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

public class Aging extends BaseReport {

    /**
     * initComponents must come first, since the entity manager and date fields it creates are used
     * straight after.
     */
    public Aging() {
        initComponents();

        setBaseEntityManager(entityManager);

        //get date at 00:00:00
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        // Day 1 of the current month is the anchor from which both dates are derived.
        date.set(Calendar.DATE, 1);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        //get last day of last month
        date.add(Calendar.DATE, -1);
        // Worked example: on 15 March at 10:30 the calendar becomes 1 March 00:00:00.000. Stepping
        // back one day then gives 28 or 29 February at midnight as the end date. Calendar rolls
        // the month and year as needed, so in January the end date is 31 December of the year
        // before.
        endDateField.setDate(date.getTime());
        // Reusing the same calendar keeps the start date in the end date's month and year, e.g. 1
        // February in the example above. Both dates carry a midnight time.
        date.set(Calendar.DATE, 1);
        fromDateField.setDate(date.getTime());

        agingSummaryButton.setVisible(false);
        agingDetailsButton.setVisible(false);
    }

    private void initComponents() {

        // At design time no persistence unit is opened and the field stays null.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        customerField = new BaseLookup();
        jLabel3 = new JLabel();
        agingDetailsButton = new JButton();
        agingSummaryButton = new JButton();
        fromDateField = new JDateChooser();
        endDateField = new JDateChooser();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        printButton = new JButton();

        customerField.setFilter(" ");
        // printButtonActionPerformed casts the lookup's entity to Customer, so this lookup type
        // and that cast must stay in step.
        customerField.setLookupType(BaseLookup.LookupType.Customer);
        customerField.setName("customerField");

        jLabel3.setText("Customer:");
        jLabel3.setName("jLabel3");

        agingDetailsButton.setText("Aging Details");
        agingDetailsButton.setName("agingDetailsButton");
        agingDetailsButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                agingDetailsButtonActionPerformed(evt);
            }
        });

        agingSummaryButton.setText("Aging Summary");
        agingSummaryButton.setName("agingSummaryButton");
        agingSummaryButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                agingSummaryButtonActionPerformed(evt);
            }
        });

        // Both choosers use the inherited dateFormat pattern, so the displayed format follows
        // BaseReport.
        fromDateField.setDateFormatString(dateFormat);
        fromDateField.setName("fromDateField");

        endDateField.setDateFormatString(dateFormat);
        endDateField.setName("endDateField");

        jLabel5.setText("Start Date:");
        jLabel5.setName("jLabel5");

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("End Date:");
        jLabel6.setName("jLabel6");

        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        // Labels sit in a right-aligned column beside the customer lookup and the date row. The
        // buttons share a trailing row, with Print last.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(17, 17, 17).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel3).addComponent(jLabel5)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(customerField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(fromDateField, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(endDateField, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)))).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(agingSummaryButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(agingDetailsButton).addGap(5, 5, 5).addComponent(printButton))).addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(customerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel3)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(fromDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(endDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(agingDetailsButton).addComponent(agingSummaryButton).addComponent(printButton)).addContainerGap())
        );

        pack();
    }
    private void agingSummaryButtonActionPerformed(ActionEvent evt) {
    }

    private void agingDetailsButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * Passes the chosen start and end dates and the selected customer's code to the report as they
     * stand; with no customer chosen, the user is told and nothing is printed.
     */
    private void printButtonActionPerformed(ActionEvent evt) {
        Customer customer = (Customer) customerField.getEntity();
        if (customer == null) {
            JOptionPane.showMessageDialog(this, BaseEntity.msgValueRequired("Customer"));
            return;
        }
        ReportLoader.showAgingMonthlyReport(fromDateField.getDate(), endDateField.getDate(), 
                customer.getCustomerCode(), entityManager);

    }
    private JButton agingDetailsButton;
    private JButton agingSummaryButton;
    private BaseLookup customerField;
    private JDateChooser endDateField;
    /**
     * Created in initComponents and shared by BaseReport and the report call.
     */
    private EntityManager entityManager;
    private JDateChooser fromDateField;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JButton printButton;
}
