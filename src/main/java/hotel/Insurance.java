/*
 * Holds an insurance's name, value, family and second value as strings, and prints as its name.
 */
package hotel;

/** Objects **/

public class Insurance {

    /**
     * Attributes of the Assurance Coverage
     */
    String nomAssurance;

    String valeurAssurance;

    String familleAssurance;

    String valeur2Assurance;

    /**
     * Assurance Constructor
     */
    Insurance(String nom_assurance, String valeur_assurance, String famille_assurance, String valeur2_assurance) {

        nomAssurance = nom_assurance;

        valeurAssurance = valeur_assurance;

        familleAssurance = famille_assurance;

        valeur2Assurance = valeur2_assurance;

    }

    /**
     * Only the name is returned, so any string conversion shows nomAssurance alone.
     */
    public String toString() {
        return nomAssurance;
    }
}
