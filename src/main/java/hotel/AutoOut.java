/*
 * The data layer: one connection over Derby's network client to jdbc:derby://server:1527/dbName
 * (read creates it and the statement s), with the queries and updates the windows run on the
 * tables of schema.sql. lesRooms is the grid of the view last read by getRooms, index = room ID;
 * allReservations holds the reservations found by the last getReservationsTime. A failure is
 * written to APP.ERROR through insertError, and the method then gives an empty or false result.
 */
package hotel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.temporal.ChronoUnit;
import java.util.LinkedList;

public class AutoOut {

    /**
     * The columns of APP.CLIENT, in the order of the Client constructor.
     */
    static final String CLIENT_COLUMNS[] = {"REDUCTION", "NUM_AFFILIATION", "NOM_CLIENT", "PRENOM_CLIENT", "ASSURANCE", "EMPLOYEUR", "SECTEUR", "CODE", "STATUS", "DATE_EXP", "SEXE", "LANGUE", "PROFESSION", "MOTIF_VOYAGE", "NATIONALITE", "DATE_LIVRAISON_ID", "LIEU_NAISSANCE", "DATE_NAISSANCE", "TEL"};
    /**
     * The columns of APP.ROOMS but ROOM_NUMBER, in the order of roomValues.
     */
    static final String ROOM_COLUMNS = "LITS, STATUT, PRICE, TV, PHONE, DOUCHE, BAIGNOIR, FRIGO, CATEGORIE, VUE, ID_ROOM, ID_VIEW";
    /**
     * The reservations in force with their room and client; the reservation's own status and
     * price are renamed so that the room's columns keep their names.
     */
    static final String RESERVATIONS = "select R.NUM_RESERVATION, R.STATUT as RES_STATUT, R.DATE_RESERVATION, R.DATE_ARRIVE, R.DATE_DEPART, R.PRIX, R.DEPOSIT, M.*, C.* from APP.RESERVATION R join APP.ROOMS M on R.ROOM_NUMBER = M.ROOM_NUMBER join APP.CLIENT C on R.NUM_AFFILIATION = C.NUM_AFFILIATION where R.ETAT = 'ACTIF' ";
    /**
     * A reservation overlaps the period when it arrives before the period's end and leaves after
     * its start.
     */
    static final String IN_PERIOD = " and R.DATE_ARRIVE <= ? and R.DATE_DEPART >= ? ";

    String server, dbName;
    Connection conn;
    Statement s;
    ResultSet outResult;
    Rooms lesRooms[] = new Rooms[36];
    LinkedList<UneReservation> allReservations = new LinkedList<>();

    public AutoOut(String server, String dbName) {
        this.server = server;
        this.dbName = dbName;
    }

    public void read() {
        try {
            conn = DriverManager.getConnection("jdbc:derby://" + server + ":1527/" + dbName);
            s = conn.createStatement();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void insertError(String desi, String user) {
        try {
            PreparedStatement ps = conn.prepareStatement("insert into APP.ERROR (DESI, USERNAME) values (?, ?)");
            ps.setString(1, desi);
            ps.setString(2, user);
            ps.executeUpdate();
            ps.close();
        } catch (Throwable e) {
            System.out.println(desi + " " + e);
        }
    }

    PreparedStatement prepare(Connection c, String sql, Object... values) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, values[i]);
        }
        return ps;
    }

    ResultSet query(Connection c, String sql, Object... values) throws SQLException {
        PreparedStatement ps = prepare(c, sql, values);
        ps.closeOnCompletion();
        return ps.executeQuery();
    }

    /**
     * Runs an insert, update or delete; false when it fails or changes no row.
     */
    boolean update(Connection c, String sql, Object... values) {
        try (PreparedStatement ps = prepare(c, sql, values)) {
            return ps.executeUpdate() > 0;
        } catch (SQLException e) {
            insertError(e + "", dbName);
            return false;
        }
    }

    public void insertLogin(String name, String inOut, double money) {
        update(conn, "insert into APP.LOGIN (ID_EMPLOYE, IN_OUT, ARGENT) values (?, ?, ?)", name, inOut, money);
    }

    /**
     * True when employee id has the card number card.
     */
    public boolean check_db(int id, int card) {
        try (ResultSet rs = query(conn, "select NOM_EMPLOYE from APP.EMPLOYE where ID_EMPLOYE = ? and CARTE = ?", id, card)) {
            return rs.next();
        } catch (SQLException e) {
            insertError(e + "", dbName);
            return false;
        }
    }

    public Employe getName(int id) {
        try (ResultSet rs = query(conn, "select NOM_EMPLOYE from APP.EMPLOYE where ID_EMPLOYE = ?", id)) {
            return rs.next() ? new Employe(rs.getString(1)) : null;
        } catch (SQLException e) {
            insertError(e + "", dbName);
            return null;
        }
    }

    int view(String sql) {
        try (ResultSet rs = query(conn, sql)) {
            rs.next();
            return rs.getInt(1);
        } catch (SQLException e) {
            insertError(e + "", dbName);
            return 0;
        }
    }

    public int getMinView() {
        return view("select min(ID_VIEW) from APP.ROOMS");
    }

    public int getMaxView() {
        return view("select max(ID_VIEW) from APP.ROOMS");
    }

    static Rooms room(ResultSet rs) throws SQLException {
        return new Rooms(rs.getInt("ROOM_NUMBER"), rs.getString("LITS"), rs.getString("STATUT"), rs.getDouble("PRICE"), rs.getInt("TV"), rs.getInt("PHONE"), rs.getInt("DOUCHE"), rs.getInt("BAIGNOIR"), rs.getInt("FRIGO"), rs.getString("CATEGORIE"), rs.getString("VUE"), rs.getInt("ID_ROOM"), rs.getInt("ID_VIEW"));
    }

    /**
     * Fills lesRooms with the rooms of the view; the places with no room get an "UNAVAILABLE"
     * one.
     */
    public void getRooms(int view) {
        for (int i = 0; i < lesRooms.length; i++) {
            lesRooms[i] = new Rooms(0, "", "", 0, 0, 0, 0, 0, 0, "UNAVAILABLE", "", i, view);
        }
        try (ResultSet rs = query(conn, "select * from APP.ROOMS where ID_VIEW = ?", view)) {
            while (rs.next()) {
                Rooms r = room(rs);
                lesRooms[r.ID] = r;
            }
        } catch (SQLException e) {
            insertError(e + "", dbName);
        }
    }

    Object[] roomValues(Rooms r) {
        return new Object[]{r.lits, r.statut, r.price, r.tv, r.phone, r.douche, r.baignoir, r.frigo, r.categorie, r.view, r.ID, r.VIEW, r.room_number};
    }

    public void addRoom(Rooms r) {
        update(conn, "insert into APP.ROOMS (" + ROOM_COLUMNS + ", ROOM_NUMBER) values (?,?,?,?,?,?,?,?,?,?,?,?,?)", roomValues(r));
    }

    public boolean updateRoom(Rooms r) {
        return update(conn, "update APP.ROOMS set " + ROOM_COLUMNS.replace(",", " = ?,") + " = ? where ROOM_NUMBER = ?", roomValues(r));
    }

    /**
     * Builds a client from its values, in the order of CLIENT_COLUMNS.
     */
    static Client client(String v[]) {
        return new Client((int) RoomInterface.getIn(v[0]), v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18]);
    }

    static String[] clientValues(Client c) {
        return new String[]{"" + c.REDUCTION, c.NUM_AFFILIATION, c.NOM_CLIENT, c.PRENOM_CLIENT, c.ASSURANCE, c.EMPLOYEUR, c.SECTEUR, c.CODE, c.STATUS, c.DATE_EXP, c.SEXE, c.LANGUE, c.PROFESSION, c.MOTIF_VOYAGE, c.NATIONALITE, c.DATE_LIVRAISON_ID, c.LIEU_NAISSANCE, c.DATE_NAISSANCE, c.TEL};
    }

    static Client client(ResultSet rs) throws SQLException {
        String v[] = new String[CLIENT_COLUMNS.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = rs.getString(CLIENT_COLUMNS[i]);
        }
        return client(v);
    }

    public LinkedList<Client> allClients() {
        LinkedList<Client> clients = new LinkedList<>();
        try (ResultSet rs = query(conn, "select * from APP.CLIENT order by NOM_CLIENT")) {
            while (rs.next()) {
                clients.add(client(rs));
            }
        } catch (SQLException e) {
            insertError(e + "", dbName);
        }
        return clients;
    }

    public boolean addClient(Client c) {
        return update(conn, "insert into APP.CLIENT (" + String.join(", ", CLIENT_COLUMNS) + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", (Object[]) clientValues(c));
    }

    /**
     * Saves client c over the client numbered numAffiliation.
     */
    public boolean updateClient(String numAffiliation, Client c) {
        Object values[] = new Object[CLIENT_COLUMNS.length + 1];
        System.arraycopy(clientValues(c), 0, values, 0, CLIENT_COLUMNS.length);
        values[CLIENT_COLUMNS.length] = numAffiliation;
        return update(conn, "update APP.CLIENT set " + String.join(" = ?, ", CLIENT_COLUMNS) + " = ? where NUM_AFFILIATION = ?", values);
    }

    LinkedList<UneReservation> reservations(Connection c, String where, Object... values) {
        LinkedList<UneReservation> list = new LinkedList<>();
        try (ResultSet rs = query(c, RESERVATIONS + where + " order by R.NUM_RESERVATION", values)) {
            while (rs.next()) {
                list.add(new UneReservation(rs.getInt("NUM_RESERVATION"), room(rs), client(rs), rs.getString("RES_STATUT"), rs.getString("DATE_RESERVATION"), rs.getString("DATE_ARRIVE"), rs.getString("DATE_DEPART"), rs.getDouble("PRIX"), rs.getDouble("DEPOSIT")));
            }
        } catch (SQLException e) {
            insertError(e + "", dbName);
        }
        return list;
    }

    /**
     * The reservations of the view's rooms in the period, by room ID; a room with several keeps
     * the last one made.
     */
    public UneReservation[] getReservationsTime(String in, String out, int view, Statement s, Connection conn) {
        UneReservation byRoom[] = new UneReservation[lesRooms.length];
        allReservations = reservations(conn, "and M.ID_VIEW = ?" + IN_PERIOD, view, out, in);
        for (UneReservation r : allReservations) {
            byRoom[r.chambre.ID] = r;
        }
        return byRoom;
    }

    public LinkedList<UneReservation> getReservationDunClient(String numAffiliation, Statement s, Connection conn) {
        return reservations(conn, "and R.NUM_AFFILIATION = ?", numAffiliation);
    }

    public LinkedList<UneReservation> getReservations(int room, String in, String out, Statement s, Connection conn) {
        return reservations(conn, "and R.ROOM_NUMBER = ?" + IN_PERIOD, room, out, in);
    }

    public LinkedList<UneReservation> getReservations(Statement s, Connection conn) {
        return reservations(conn, "");
    }

    /**
     * Sets the given SQL fragments (etatSet, statutSet, either may be empty) on reservation num.
     */
    public boolean updateReservation(String etatSet, int num, String statutSet, Statement s, Connection conn) {
        String set = etatSet.isEmpty() ? statutSet : statutSet.isEmpty() ? etatSet : etatSet + ", " + statutSet;
        return update(conn, "update APP.RESERVATION set " + set + " where NUM_RESERVATION = ?", num);
    }

    /**
     * Cancels the reservations of the room in the period other than num.
     */
    public void annuleReservations(int num, int room, String in, String out, Statement s, Connection conn) {
        update(conn, "update APP.RESERVATION R set ETAT = 'PASSIF' where R.ETAT = 'ACTIF' and R.NUM_RESERVATION <> ? and R.ROOM_NUMBER = ?" + IN_PERIOD, num, room, out, in);
    }

    public void addReservation(UneReservation r, Connection conn) {
        update(conn, "insert into APP.RESERVATION (ROOM_NUMBER, NUM_AFFILIATION, STATUT, DATE_RESERVATION, DATE_ARRIVE, DATE_DEPART, PRIX, DEPOSIT) values (?,?,?,?,?,?,?,?)", r.chambre.room_number, r.client.NUM_AFFILIATION, r.statut, r.date_reservation, r.date_arrive, r.date_depart, r.price, r.deposit);
    }

    public void upDateStatus(int room, String numClient, String statut, String in, String out) {
        update(conn, "update APP.RESERVATION set STATUT = ? where ETAT = 'ACTIF' and ROOM_NUMBER = ? and NUM_AFFILIATION = ? and DATE_ARRIVE = ? and DATE_DEPART = ?", statut, room, numClient, in, out);
    }

    /**
     * The invoice lines charged to the room in the period.
     */
    public LinkedList<Lot> getRaport(String in, String out, int room) {
        LinkedList<Lot> lots = new LinkedList<>();
        try (ResultSet rs = query(conn, "select I.HEURE, I.ID_INVOICE, I.DATE, L.CODE, L.NAME, L.QTY, L.PRICE, I.EMPLOYE, I.NUM_CLIENT from APP.INVOICE I join APP.LIST L on I.ID_INVOICE = L.ID_INVOICE where I.REFERENCE = ? and I.HEURE between ? and ? order by I.HEURE", "" + room, in, out)) {
            while (rs.next()) {
                lots.add(new Lot(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5), rs.getString(6), rs.getString(7), rs.getString(8), rs.getString(9)));
            }
        } catch (SQLException e) {
            insertError(e + "", dbName);
        }
        return lots;
    }

    public LinkedList<Lot> getRaportSerena(String in, String out, int room) {
        return getRaport(in, out, room);
    }

    /**
     * The stay's amount, nights between the arrival and departure days (one at least) times the
     * reservation's price: recorded as an invoice charged to the room, and the reservation
     * ended. -1 when it fails.
     */
    public double getMontantRoomSejour(UneReservation r, String employeeName, AutoOut bar, Statement s, Connection conn) {
        long nights = Math.max(1, ChronoUnit.DAYS.between(Timestamp.valueOf(r.date_arrive).toLocalDateTime().toLocalDate(), Timestamp.valueOf(r.date_depart).toLocalDateTime().toLocalDate()));
        double montant = nights * r.price;
        try (PreparedStatement ps = prepare(conn, "insert into APP.INVOICE (NUM_CLIENT, DATE, EMPLOYE, HEURE, REFERENCE, TOTAL) values (?, CURRENT_DATE, ?, CURRENT_TIMESTAMP, ?, ?)", r.client.NUM_AFFILIATION, employeeName, "" + r.chambre.room_number, (int) montant)) {
            ps.executeUpdate();
            ResultSet keys = ps.getGeneratedKeys();
            keys.next();
            if (update(conn, "insert into APP.LIST (ID_INVOICE, CODE, NAME, QTY, PRICE) values (?, 'ROOM', ?, ?, ?)", keys.getInt(1), "ROOM " + r.chambre.room_number, nights, r.price)
                    && updateReservation("ETAT='PASSIF'", r.num_reservation, "STATUT='CHECK OUT'", s, conn)) {
                return montant;
            }
        } catch (SQLException e) {
            insertError(e + "", dbName);
        }
        return -1;
    }
}
