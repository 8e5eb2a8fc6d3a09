/*
 * Runs the data layer against the hotel database that Desk creates and seeds. One AutoOut is
 * opened for the whole class, with its grid read for view 1. Each test starts with no reservations
 * and no recorded errors. The tests cover card checks, empty grid places, period overlap, the
 * nightly charge and failed writes.
 */
package hotel;

import static hotel.Desk.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the data layer that the main window's jobs rest on.
 */
public class AutoOutTest {

    static AutoOut db;

    @BeforeClass
    public static void startDerby() throws Throwable {
        start();
        db = new AutoOut("localhost", "ishyiga");
        db.read();
        // Places 0 to 2 then hold rooms 101 to 103; room 201 belongs to view 2.
        db.getRooms(1);
    }

    @Before
    public void noReservations() throws Exception {
        // Clearing APP.ERROR lets the last test read the single row its own failure writes.
        sql(hotel, "delete from APP.RESERVATION", "delete from APP.ERROR");
    }

    static UneReservation reserve(String in, String out) {
        // The number 0 is not inserted, so the database sets it; the list is ordered by number, so
        // getLast is taken as the new reservation.
        db.addReservation(new UneReservation(0, db.lesRooms[0], db.allClients().getFirst(), "OCCUPIED", "", in, out, 50000, 0), db.conn);
        return db.getReservations(db.s, db.conn).getLast();
    }

    @Test
    public void theCardMustBeTheEmployeesOwn() {
        assertTrue(db.check_db(1, 11));
        assertFalse(db.check_db(1, 12));
        assertNull(db.getName(2));
    }

    @Test
    public void emptyPlacesOfTheGridAreUnavailable() {
        assertEquals(101, db.lesRooms[0].room_number);
        assertEquals("MEETING", db.lesRooms[2].categorie);
        assertEquals("UNAVAILABLE", db.lesRooms[35].categorie);
        assertEquals(1, db.getMinView());
        assertEquals(2, db.getMaxView());
    }

    @Test
    public void aReservationCountsInEveryPeriodItOverlapsWhileInForce() {
        UneReservation r = reserve("2027-01-10 00:00:00", "2027-01-12 23:59:00");
        // A stay from the 10th to 23:59 on the 12th overlaps a period starting at 00:00 on the
        // 12th, but not one starting on the 13th.
        assertEquals(1, db.getReservations(101, "2027-01-12 00:00:00", "2027-01-14 23:59:00", db.s, db.conn).size());
        assertEquals(0, db.getReservations(101, "2027-01-13 00:00:00", "2027-01-14 23:59:00", db.s, db.conn).size());
        // The ends are inclusive: this period ends at 00:00 on the 10th, exactly the arrival.
        assertEquals(r.num_reservation, db.getReservationsTime("2027-01-01 00:00:00", "2027-01-10 00:00:00", 1, db.s, db.conn)[0].num_reservation);
        assertNull(db.getReservationsTime("2027-01-01 00:00:00", "2027-01-10 00:00:00", 2, db.s, db.conn)[0]);
        assertTrue(db.updateReservation("ETAT='PASSIF'", r.num_reservation, "STATUT='FREE'", db.s, db.conn));
        assertEquals(0, db.getReservationDunClient("C1", db.s, db.conn).size());
    }

    @Test
    public void theStayIsChargedByNightsAndOneNightAtLeast() throws Exception {
        // 1 to 4 February are 3 nights by date, so 3 × 50000; a stay within 5 February is 0
        // nights, raised to 1.
        assertEquals(150000, db.getMontantRoomSejour(reserve("2027-02-01 00:00:00", "2027-02-04 23:59:00"), "ALICE", db, db.s, db.conn), 0);
        assertEquals(50000, db.getMontantRoomSejour(reserve("2027-02-05 00:00:00", "2027-02-05 23:59:00"), "ALICE", db, db.s, db.conn), 0);
        assertEquals("3 50000.0", one(hotel, "select QTY, PRICE from APP.LIST where NAME = 'ROOM 101'"));
        assertEquals(0, db.getReservations(db.s, db.conn).size());
    }

    @Test
    public void aFailedWriteIsRecordedAsAnError() throws Exception {
        db.addRoom(new Rooms(999, "", "FREE", 0, 0, 0, 0, 0, 0, "SUITE", "", 36, 1));
        // No room 998 exists, so no row changes and no error is written.
        assertFalse(db.updateRoom(new Rooms(998, "", "FREE", 0, 0, 0, 0, 0, 0, "SUITE", "", 3, 1)));
        // The only error row comes from the insert, whose place 36 is refused by a check
        // constraint.
        assertTrue(one(hotel, "select DESI from APP.ERROR").contains("check constraint"));
        assertNull(one(hotel, "select * from APP.ROOMS where ROOM_NUMBER = 999"));
    }
}
