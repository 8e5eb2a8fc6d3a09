/*
 * Holds one invoice line charged to a room, as the report tables show it: HEURE the date and time
 * ("yyyy-MM-dd HH:mm:ss", the time from index 11), the invoice id, its DATE, the product CODE and
 * NAME, the quantity, the unit price, the employee and the client billed.
 */
package hotel;

public class Lot {

    String HEURE, ID_INVOICE, DATE, CODE, NAME, QTY, PRICE, EMPLOYE, NUM_CLIENT;

    Lot(String HEURE, String ID_INVOICE, String DATE, String CODE, String NAME, String QTY, String PRICE, String EMPLOYE, String NUM_CLIENT) {
        this.HEURE = HEURE;
        this.ID_INVOICE = ID_INVOICE;
        this.DATE = DATE;
        this.CODE = CODE;
        this.NAME = NAME;
        this.QTY = QTY;
        this.PRICE = PRICE;
        this.EMPLOYE = EMPLOYE;
        this.NUM_CLIENT = NUM_CLIENT;
    }
}
