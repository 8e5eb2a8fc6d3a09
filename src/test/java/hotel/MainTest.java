/*
 * Starts the main window once for the class, as a user would, by answering Main.main's prompts
 * with operator ID 1 and card 11. Every test then works on that same window through a static
 * field. Before each test the reservation, invoice and list tables are emptied, so each test makes
 * its own reservations. It makes them either through reserve, which calls the program's own
 * insert, or through the room buttons. Tests press buttons with click, passing the answers each
 * dialog asks for, and check both the returned messages and the rows written.
 */
package hotel;

import static hotel.Desk.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window's jobs, started as a user starts it: Main.main with the repository's log.txt.
 */
public class MainTest {

    /**
     * Set once in startMain after the login; all tests read and change this one window.
     */
    static Main main;

    /**
     * Main.main, answering the operator ID and card code that it asks for.
     */
    static List<Object> login(String id, String card, String... more) throws Exception {
        // Answers are the ID, the card, then any further answers in order; login("1", "12", "")
        // gives three, the last for the dialog that follows the refused card.
        String answers[] = new String[2 + more.length];
        answers[0] = id;
        answers[1] = card;
        System.arraycopy(more, 0, answers, 2, more.length);
        return act(() -> {
            try {
                Main.main(new String[0]);
            } catch (Throwable t) {
                // Any throwable from Main.main is rethrown unchecked because the lambda may not
                // throw checked exceptions.
                throw new RuntimeException(t);
            }
        }, answers);
    }

    @BeforeClass
    public static void startMain() throws Throwable {
        start();
        // Operator 1 with card 11 is the accepted pair; this login writes the single LOGIN row
        // that aWrongCardOpensNoSession later counts.
        login("1", "11");
        main = window(Main.class);
    }

    @Before
    public void noReservations() throws Exception {
        // Emptied before each test so single-row selects such as min(NUM_RESERVATION) see only the
        // rows that test made.
        sql(hotel, "delete from APP.RESERVATION", "delete from APP.INVOICE", "delete from APP.LIST");
    }

    /**
     * A reservation of room 101 for client C1 today, through the program's own insert.
     */
    static void reserve(String statut) {
        Client c = main.db.allClients().getFirst();
        // Takes the first client and the first room, from 00:00:00 to 23:59:00 today; the 50000
        // passed here is the total that the check-out test later finds on the invoice.
        main.db.addReservation(new UneReservation(0, main.db.lesRooms[0], c, statut, "" + new Date(), main.akiraDateSql(new Date(), "00:00:00"), main.akiraDateSql(new Date(), "23:59:00"), 50000, 0), main.db.conn);
    }

    @Test
    public void startsThroughTheCardCheckAndShowsTheRoomsOfTheView() throws Exception {
        assertTrue(main.getTitle().contains("ALICE"));
        assertEquals("in", one(hotel, "select IN_OUT from APP.LOGIN where ID_EMPLOYE = 'ALICE'"));
        assertTrue(main.arrayButton[0].getText().contains("101 STANDARD"));
        assertTrue(main.arrayButton[2].getText().contains("103 MEETING"));
        assertFalse(main.arrayButton[3].getText().contains("<br>"));
    }

    @Test
    public void aWrongCardOpensNoSession() throws Exception {
        // Card 12 does not match operator 1, so the third message carries the refusal, and the
        // LOGIN count stays at the 1 row from startMain.
        assertTrue(login("1", "12", "").get(2).toString().contains("UMUBARE WIBANGA SIWO"));
        assertEquals("1", one(hotel, "select count(*) from APP.LOGIN"));
    }

    @Test
    public void reservesAFreeRoomForTheSelectedClient() throws Exception {
        JList<?> clients = field(main, "lesClients");
        // The client is selected first because the room button reserves for the selected client.
        act(() -> clients.setSelectedIndex(0));
        // RESERVED answers the status choice and the empty string closes the confirmation, whose
        // text names room 101 and the client.
        List<Object> shown = click(main.arrayButton[0], "RESERVED", "");
        assertTrue(shown.get(1).toString().contains("101 IS RESERVED BY  KAMANZI"));
        assertEquals("RESERVED", one(hotel, "select STATUT from APP.RESERVATION where ROOM_NUMBER = 101 and NUM_AFFILIATION = 'C1'"));
    }

    @Test
    public void occupyingTakesTheDepositAndCancelsTheOtherReservations() throws Exception {
        reserve("RESERVED");
        reserve("RESERVED");
        // With two reservations of room 101, choosing OCCUPIED with a deposit of 25000 is expected
        // to apply to the earliest and make the other PASSIF.
        click(main.arrayButton[0], "ROOM 101", "OCCUPIED", "25000", "");
        String first = one(hotel, "select min(NUM_RESERVATION) from APP.RESERVATION");
        assertEquals("OCCUPIED 25000.0 ACTIF", one(hotel, "select STATUT, DEPOSIT, ETAT from APP.RESERVATION where NUM_RESERVATION = " + first));
        // With two rows, only the later one matches here, so one returns its ETAT alone.
        assertEquals("PASSIF", one(hotel, "select ETAT from APP.RESERVATION where NUM_RESERVATION > " + first));
    }

    @Test
    public void freeingEndsTheReservation() throws Exception {
        reserve("RESERVED");
        click(main.arrayButton[0], "ROOM 101", "FREE");
        assertEquals("PASSIF", one(hotel, "select ETAT from APP.RESERVATION"));
    }

    @Test
    public void checkOutChargesTheStayAndEndsTheReservation() throws Exception {
        reserve("OCCUPIED");
        // The two empty answers close the dialogs; the third message confirms the checkout, and
        // the invoice reference is the room number as text.
        List<Object> shown = click(main.arrayButton[0], "ROOM 101", "CHECK OUT", "", "");
        assertTrue(shown.get(2).toString().contains("CHECKOUT DONE 101"));
        assertEquals("50000", one(hotel, "select TOTAL from APP.INVOICE where REFERENCE = '101'"));
        assertEquals("CHECK OUT PASSIF", one(hotel, "select STATUT, ETAT from APP.RESERVATION"));
    }

    @Test
    public void choosingAStatusInTheReservationListSavesIt() throws Exception {
        reserve("RESERVED");
        // CHECK refreshes the lists read below from the database.
        click(find(main, JButton.class, "CHECK"));
        JList<?> reservations = field(main, "les_reservations");
        assertEquals(1, reservations.getModel().getSize());
        // Selecting the entry alone brings up the status question, answered here with NON DISPO.
        act(() -> reservations.setSelectedIndex(0), "NON DISPO");
        assertEquals("NON DISPO", one(hotel, "select STATUT from APP.RESERVATION"));
    }

    @Test
    public void cancellingTheStatusOrTheDepositKeepsTheReservation() throws Exception {
        reserve("RESERVED");
        // A null answer cancels a dialog: first at the status choice, then at the deposit after
        // OCCUPIED; the single group RESERVED, 0.0 shows that neither cancel changed the row.
        click(main.arrayButton[0], "ROOM 101", null, null, "", "");
        click(main.arrayButton[0], "ROOM 101", "OCCUPIED", null, "", null, "", "");
        assertEquals("RESERVED 0.0 1", one(hotel, "select STATUT, DEPOSIT, count(*) from APP.RESERVATION group by STATUT, DEPOSIT"));
    }

    @Test
    public void aClickInTheReservationListAsksOnce() throws Exception {
        reserve("RESERVED");
        click(find(main, JButton.class, "CHECK"));
        JList<?> reservations = field(main, "les_reservations");
        java.awt.Rectangle cell = reservations.getCellBounds(0, 0);
        act(() -> {
            for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                // A real press and release two pixels inside the first cell checks that one click
                // asks only once, since a single NON DISPO answer is supplied.
                reservations.dispatchEvent(new MouseEvent(reservations, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
            }
        }, "NON DISPO");
        assertEquals("NON DISPO", one(hotel, "select STATUT from APP.RESERVATION"));
    }

    @Test
    public void theReservationListKeepsACancelledChoiceAndAddsNoCopy() throws Exception {
        reserve("RESERVED");
        click(find(main, JButton.class, "CHECK"));
        JList<?> reservations = field(main, "les_reservations");
        String errors = one(hotel, "select count(*) from APP.ERROR");
        // A null answer cancels; the status stays RESERVED and the ERROR count is unchanged.
        act(() -> reservations.setSelectedIndex(0), (String) null);
        assertEquals("RESERVED", one(hotel, "select STATUT from APP.RESERVATION"));
        assertEquals(errors, one(hotel, "select count(*) from APP.ERROR"));
        // Clearing the selection lets index 0 be selected again; with the row made PASSIF,
        // choosing a status must still leave one row rather than add a copy.
        act(reservations::clearSelection);
        sql(hotel, "update APP.RESERVATION set ETAT = 'PASSIF'");
        act(() -> reservations.setSelectedIndex(0), "NON DISPO");
        assertEquals("1", one(hotel, "select count(*) from APP.RESERVATION"));
    }

    static JTable table(Object message) {
        // The dialog message is a scroll pane whose view is the table of lines.
        return (JTable) ((JScrollPane) message).getViewport().getView();
    }

    @Test
    public void consumptionShowsTheBarLinesOfTheRoom() throws Exception {
        // Room 101's bar lines come from rows already in the database; one PRIMUS line is
        // expected.
        List<Object> shown = click(main.arrayButton[0], "CONSOMMATION", "");
        JTable lines = table(shown.get(1));
        assertEquals(1, lines.getRowCount());
        assertEquals("PRIMUS", lines.getValueAt(0, 3));
    }

    @Test
    public void reportShowsTheBarAndHotelLinesOfTheRoom() throws Exception {
        reserve("OCCUPIED");
        click(main.arrayButton[0], "ROOM 101", "CHECK OUT", "", "");
        // After the checkout, the report for 101 holds two lines, the second being the hotel line
        // ROOM 101.
        List<Object> shown = click(find(main, JButton.class, "RAPPORT"), "101", "");
        JTable lines = table(shown.get(1));
        assertEquals(2, lines.getRowCount());
        assertEquals("ROOM 101", lines.getValueAt(1, 3));
    }

    @Test
    public void roomButtonsListTheirRoomsColouredByStatus() throws Exception {
        reserve("RESERVED");
        click(find(main, JButton.class, "ALL ROOMS"));
        JPanel rooms = field(main, "roomsPane"), vip = field(main, "vipRoomsPane"), meetings = field(main, "meetingsRoomsPane");
        // A reserved room's button is green, and the VIP panel holds only the button for room 102.
        assertEquals(Color.green, find(rooms, JButton.class, "ROOM 101").getBackground());
        assertEquals(1, vip.getComponentCount());
        assertTrue(find(vip, JButton.class, "VIP 102").isShowing());
        click(find(main, JButton.class, " MEETING ROOMS"));
        assertTrue(find(meetings, JButton.class, "MEETING103").isShowing());
    }

    @Test
    public void viewsStayWithinTheirBoundsAndTheExecutiveChoiceShowsExecutiveRooms() throws Exception {
        // PREV. on the first view reports bounds with view 1; after NEXT and EXECUTIVE the first
        // button shows 201, and a further NEXT reports bounds with view 2.
        assertTrue(click(find(main, JButton.class, "PREV."), "").get(0).toString().contains("BORNES! 1"));
        click(find(main, JButton.class, "NEXT"));
        click(find(main, JRadioButton.class, "EXECUTIVE"));
        assertTrue(main.arrayButton[0].getText().contains("201 EXECUTIVE"));
        assertTrue(click(find(main, JButton.class, "NEXT"), "").get(0).toString().contains("BORNES! 2"));
        click(find(main, JButton.class, "PREV."));
        assertTrue(main.arrayButton[0].getText().contains("101"));
    }

    /**
     * The client form, from the CLIENT button: added with no client selected, then edited.
     */
    @Test
    public void clientFormAddsAndEditsClientsOfTheList() throws Exception {
        JList<?> clients = field(main, "lesClients");
        click(find(main, JButton.class, "CLIENT"));
        PersonInterface form = window(PersonInterface.class);
        // With no client selected, CLIENT opens an empty form; its fields get reduction 5,
        // affiliation C2 and name UWASE, matched at the end by REDUCTION and NUM_AFFILIATION.
        JTextField fields[] = field(form, "fields");
        act(() -> {
            fields[0].setText("5");
            fields[1].setText("C2");
            fields[2].setText("UWASE");
        });
        click(find(form, JButton.class, "ADD"));
        form.dispose();
        click(find(main, JButton.class, "CHECK"));
        assertTrue(clients.getModel().getElementAt(1).toString().startsWith("C2 UWASE"));
        // With C2 selected, CLIENT opens the form filled with that client, so the name field
        // already reads UWASE.
        act(() -> clients.setSelectedIndex(1));
        click(find(main, JButton.class, "CLIENT"));
        PersonInterface edit = window(PersonInterface.class);
        JTextField edited[] = field(edit, "fields");
        assertEquals("UWASE", edited[2].getText());
        act(() -> edited[2].setText("ZUBA"));
        JButton update = find(edit, JButton.class, "UPDATE");
        click(update);
        // Green marks a successful update, as on the room form.
        assertEquals(Color.green, update.getBackground());
        edit.dispose();
        click(find(main, JButton.class, "CHECK"));
        assertEquals("ZUBA 5", one(hotel, "select NOM_CLIENT, REDUCTION from APP.CLIENT where NUM_AFFILIATION = 'C2'"));
        assertTrue(clients.getModel().getElementAt(1).toString().contains("ZUBA"));
    }
}
