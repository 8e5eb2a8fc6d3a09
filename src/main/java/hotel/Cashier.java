/*
 * The operator's session: opens and reads an AutoOut on the given server and database, through
 * which Main checks the operator's card. yose holds the money the operator starts with.
 */
package hotel;

public class Cashier {

    static int yose;
    AutoOut db;

    /**
     * id is the operator whose card Main then checks through db.
     */
    Cashier(int id, String server, String dataBase) {
        db = new AutoOut(server, dataBase);
        db.read();
    }
}
