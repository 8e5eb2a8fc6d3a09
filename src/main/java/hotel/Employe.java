/*
 * Holds the name of one employee, read from APP.EMPLOYE.
 */
package hotel;

public class Employe {

    String NOM_EMPLOYE;

    Employe(String NOM_EMPLOYE) {
        this.NOM_EMPLOYE = NOM_EMPLOYE;
    }
}
