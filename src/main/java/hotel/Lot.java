/*
 * Holds one invoice line charged to a room, as the report tables show it: u0 the date and time
 * ("yyyy-MM-dd HH:mm:ss", the time from index 11), u1 the invoice id, u2 the date, u3 the product
 * code, u4 its description, u6 the quantity, u8 the unit price, u9 the employee and u11 the client
 * billed.
 */
package hotel;

public class Lot {

    String u0, u1, u2, u3, u4, u6, u8, u9, u11;

    Lot(String u0, String u1, String u2, String u3, String u4, String u6, String u8, String u9, String u11) {
        this.u0 = u0;
        this.u1 = u1;
        this.u2 = u2;
        this.u3 = u3;
        this.u4 = u4;
        this.u6 = u6;
        this.u8 = u8;
        this.u9 = u9;
        this.u11 = u11;
    }
}
