/*
 * Holds one tariff: id, variant, description, coefficient, font name and an RGB colour split into
 * r, g and b, and prints as its description.
 */
package hotel;

/** Objects **/
public class Tarif {

    /**
     * Attributes of the Tarifs
     */
    String ID_TARIF;
    String VAR_TARIF;
    String DES_TARIF;
    String FONT_TARIF;
    double COEF_TARIF;
    int r, g, b;

    /**
     * Tarif Constructor
     */
    Tarif(String ID_TARIF, String VAR_TARIF, String DES_TARIF, double COEF_TARIF, String FONT_TARIF, int r, int g, int b) {

        this.DES_TARIF = DES_TARIF;

        this.ID_TARIF = ID_TARIF;

        this.VAR_TARIF = VAR_TARIF;

        this.FONT_TARIF = FONT_TARIF;

        this.COEF_TARIF = COEF_TARIF;

        this.b = b;
        this.g = g;
        this.r = r;
    }

    /**
     * Returns DES_TARIF, so any string conversion shows the description.
     */
    public String toString() {
        return DES_TARIF;
    }
}
