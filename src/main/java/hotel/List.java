/*
 * Represents one invoice line: product code, lot, quantity and unit price, plus optionally a name
 * and cost price. Inside package hotel, the simple name List refers to this class unless
 * java.util.List is imported by name.
 */
package hotel;

/**
 * List of services or products is represented by List objects
 */
public class List {

    int id_invoice;
    /**
     * The quantity of product or to doect
     */
    int qty;
    /**
     * The price for each product or services
     */
    double price;
    double prix_revient;
    String lot;
    String code;
    /**
     * Name of the product or the services
     */
    String name;

    /**
     * List Constructor
     */
    List(int id_invoice, double price, int qty, String lot, String code) {

        this.lot = lot;

        this.code = code;

        this.qty = qty;

        this.id_invoice = id_invoice;

        this.price = price;

    }

    /**
     * Same as the short form, plus a name and the last argument pr, which is stored as
     * prix_revient.
     */
    List(int id_invoice, double price, int qty, String lot, String code, String name, double pr) {

        this.lot = lot;

        this.code = code;

        this.qty = qty;

        this.id_invoice = id_invoice;

        this.price = price;

        this.name = name;

        this.prix_revient = pr;
    }
}
