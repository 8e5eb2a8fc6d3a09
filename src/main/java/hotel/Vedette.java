/*
 * Holds one record of ids, number, category, type, product id and quantity.
 */
package hotel;

public class Vedette {

    int id, num, cat, ID_PRODUCT, qte;
    String type;

    /**
     * The parameter pro is stored as ID_PRODUCT.
     */
    public Vedette(int id, int num, int cat, String type, int pro, int qte) {
        this.cat = cat;
        this.id = id;
        this.num = num;
        this.type = type;
        this.ID_PRODUCT = pro;
        this.qte = qte;

    }
}
