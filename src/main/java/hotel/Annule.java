/*
 * Holds one record with invoice id, affiliate number, employee, client number, quantity code, date
 * and a reason, all stored by the constructor exactly as passed.
 */
package hotel;

/**Objects **/
public class Annule {

    String NUMERO_AFFILIE;

    String EMPLOYE;

    String NUM_CLIENT;

    String CODE_QTE;

    String DATE;

     int ID_INVOICE;
     
      String  RAIS;
    /**
     * The invoice id comes first in the argument list even though its field is declared near the
     * end.
     */
    Annule(int ID_INVOICE, String NUMERO_AFFILIE, String EMPLOYE, String NUM_CLIENT, String CODE_QTE, String DATE, String RAIS) {
        this.NUMERO_AFFILIE = NUMERO_AFFILIE;
        this.EMPLOYE = EMPLOYE;
        this.NUM_CLIENT = NUM_CLIENT;
        this.CODE_QTE = CODE_QTE;
        this.DATE = DATE;
        this.ID_INVOICE = ID_INVOICE;
        this.RAIS=RAIS;

    }

}
