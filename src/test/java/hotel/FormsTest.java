/*
 * Drives three stand-alone windows against the Derby database that Desk.start brings up once for
 * the class. The room form's ADD button is expected to insert a room and then update it, and to
 * write nothing when the price is empty. The Login and Error windows are expected to list the rows
 * of their tables. Each test opens a window through its main method or a constructor and fills its
 * named fields. It presses buttons with click and reads the database back with one.
 */
package hotel;

import static hotel.Desk.*;
import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The windows started on their own: the room form and the LOGIN and ERROR lists.
 */
public class FormsTest {

    /**
     * Runs once before any test, so all three tests share the same started database.
     */
    @BeforeClass
    public static void startDerby() throws Throwable {
        start();
    }

    @Test
    public void roomFormAddsARoomThenUpdatesIt() throws Exception {
        RoomInterface.main(new String[0]);
        RoomInterface form = window(RoomInterface.class);
        // The values give room 301, price 70000, category SUITE, ID 5 and VIEW 1, which the select
        // below reads back in that order.
        String names[] = {"room_number", "price", "cat", "ID", "VIEW"}, values[] = {"301", "70000", "SUITE", "5", "1"};
        for (int i = 0; i < names.length; i++) {
            ((JTextField) field(form, names[i])).setText(values[i]);
        }
        JButton send = find(form, JButton.class, "ADD");
        click(send);
        // The first press inserts a row whose status is FREE and whose price reads back as a
        // double, 70000.0.
        assertEquals("301 FREE 70000.0 SUITE 5 1", one(hotel, "select ROOM_NUMBER, STATUT, PRICE, CATEGORIE, ID_ROOM, ID_VIEW from APP.ROOMS where ROOM_NUMBER = 301"));
        ((JTextField) field(form, "price")).setText("75000");
        // Pressing ADD again for the same room number with a new price is expected to update the
        // existing row: the button turns green and the price reads 75000.0.
        click(send);
        assertEquals(Color.green, send.getBackground());
        assertEquals("75000.0", one(hotel, "select PRICE from APP.ROOMS where ROOM_NUMBER = 301"));
        form.dispose();
    }

    @Test
    public void roomFormRefusesAnEmptyPrice() throws Exception {
        RoomInterface.main(new String[0]);
        RoomInterface form = window(RoomInterface.class);
        String names[] = {"room_number", "ID", "VIEW"}, values[] = {"302", "6", "1"};
        for (int i = 0; i < names.length; i++) {
            ((JTextField) field(form, names[i])).setText(values[i]);
        }
        // No price is typed, and the empty string answers whatever the click brings up; a null
        // from the select means no row for 302 was written.
        click(find(form, JButton.class, "ADD"), "");
        assertEquals(null, one(hotel, "select PRICE from APP.ROOMS where ROOM_NUMBER = 302"));
        form.dispose();
    }

    /**
     * Takes the first JTable in the window and then disposes of the window; callers still read the
     * returned table's rows afterwards.
     */
    static JTable list(JFrame window) {
        JTable table = find(window, JTable.class, null);
        window.dispose();
        return table;
    }

    @Test
    public void loginAndErrorWindowsListTheirTables() throws Exception {
        // Writes one login and one error through AutoOut, after read, so the windows opened next
        // have a known first row to show.
        AutoOut db = new AutoOut("localhost", "ishyiga");
        db.read();
        db.insertLogin("ALICE", "in", 2000);
        db.insertError("java.sql.SQLException: broken", "ALICE");
        Login.main(new String[0]);
        JTable logins = list(window(Login.class));
        assertEquals("ALICE in 2000.0", logins.getValueAt(0, 1) + " " + logins.getValueAt(0, 2) + " " + logins.getValueAt(0, 3));
        Error.main(new String[0]);
        JTable errors = list(window(Error.class));
        assertEquals("java.sql.SQLException: broken ALICE", errors.getValueAt(0, 1) + " " + errors.getValueAt(0, 3));
        // Joining SYS.SYSCOLUMNS with itself yields enough rows to add 10001 more to each table,
        // so the next checks compare each window's row count with count(*) beyond ten thousand
        // rows.
        sql(hotel, "insert into APP.LOGIN (ID_EMPLOYE) select 'BOB' from SYS.SYSCOLUMNS a, SYS.SYSCOLUMNS b fetch first 10001 rows only",
                "insert into APP.ERROR (DESI) select 'x' from SYS.SYSCOLUMNS a, SYS.SYSCOLUMNS b fetch first 10001 rows only");
        assertEquals(one(hotel, "select count(*) from APP.LOGIN"), "" + list(new Login("localhost", "ishyiga")).getRowCount());
        assertEquals(one(hotel, "select count(*) from APP.ERROR"), "" + list(new Error("localhost", "ishyiga")).getRowCount());
        // Opening both windows against a database name that does not exist must not throw; they
        // are only disposed.
        new Login("localhost", "nowhere").dispose();
        new Error("localhost", "nowhere").dispose();
    }
}
