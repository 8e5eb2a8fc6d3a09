/*
 * Holds one insurer's initials, full name, address, invoice text and date, and prints as its
 * initials alone.
 */
package hotel;

/**Objects **/
public class Assurance {

    /**
     * Attributes of the Assurance Coverage
     */
    String designation;
    String adresse;
    String sigle;
    String date;
    String facture;

    /**
     * Assurance Constructor
     */
    Assurance(String sigle, String designation, String adresse,String facture,String date) {

        this.designation = designation;

        this.adresse = adresse;

        this.sigle = sigle;
        
        this.facture=facture;
        
        this.date=date;

    }

    /**
     * Only sigle is returned, so any string conversion, such as a list display, shows just the
     * initials.
     */
    public String toString() {
        return sigle;
    }
}
