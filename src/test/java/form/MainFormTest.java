package form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.onEdt;

import common.LoginInfo;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import support.TestSupport;

/**
 * The start: an unknown user or site is refused, and the main window of the signed-in user and
 * site opens every form of its menu under the form's own title.
 */
public class MainFormTest {

    @Test
    public void startSignsInAndTheMenuOpensEveryForm() {
        assertFalse(LoginInfo.login("nobody", "TS"));
        assertFalse(LoginInfo.login("tester", "XX"));
        for (String title : new String[] {"Vehicle Master", "Customer Master", "Booking Entry", "Aging"}) {
            BaseForm form = TestSupport.openForm(title);
            assertEquals(title, form.getTitle());
            assertTrue(onEdt(form::isShowing));
            onEdt(form::dispose);
        }
        JFrame main = (JFrame) javax.swing.SwingUtilities.getWindowAncestor(TestSupport.openForm("Aging"));
        assertEquals("Trucking - tester @ TS", main.getTitle());
    }
}
