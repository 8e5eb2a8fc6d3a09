/*
 * Holds one client's insurance affiliation and personal details as a plain record. The constructor
 * copies its arguments into the fields and does no checks or conversions. The only behaviour is
 * toString, which builds a short line from the affiliation number, surname and insurer.
 */
package hotel;

public class Client {

    /**
     * Stored as a whole number here, while Invoice keeps its own REDUCTION as a double.
     */
    int REDUCTION;
    /**
     * L'affiliation num
     */
    String NUM_AFFILIATION;
    /**
     * Client name be he employee
     */
    String NOM_CLIENT;
    /**
     * Client first Name
     */
    String PRENOM_CLIENT;
    /**
     * Client Assurance Coverage
     */
    String ASSURANCE;
    /**
     * employeur of the employee
     */
    String EMPLOYEUR;
    /**
     * Le secteur
     */
    String SECTEUR;
    /**
     * Client Coverage Code
     */
    String CODE;
    /**
     * Client Assurance Status
     */
    String STATUS;
    /**
     * Client Assurance Expire Date
     */
    String DATE_EXP;
    /**
     * Dates such as DATE_EXP and DATE_NAISSANCE, and the phone number, are kept as raw strings and
     * never parsed in this class.
     */
    String SEXE;
    String LANGUE;
    String PROFESSION;
    String MOTIF_VOYAGE;
    String NATIONALITE;
    String DATE_LIVRAISON_ID;
    String LIEU_NAISSANCE;
    String DATE_NAISSANCE;
    String TEL;

    /**
     * Constructor
     *
     * @param NUM_AFFILIATION
     * @param NOM_CLIENT
     * @param PRENOM_CLIENT
     * @param ASSURANCE
     * @param EMPLOYEUR
     * @param SECTEUR
     * @param CODE
     * @param STATUS
     * @param DATE_EXP
     * @param SEXE
     * @param LANGUE
     * @param PROFESSION
     * @param MOTIF_VOYAGE
     * @param NATIONALITE
     * @param DATE_LIVRAISON_ID
     * @param LIEU_NAISSANCE
     * @param DATE_NAISSANCE
     * @param TEL
     * @param REDUCTION
     */
    public Client(int REDUCTION, String NUM_AFFILIATION, String NOM_CLIENT, String PRENOM_CLIENT, String ASSURANCE, String EMPLOYEUR, String SECTEUR, String CODE, String STATUS, String DATE_EXP, String SEXE, String LANGUE, String PROFESSION, String MOTIF_VOYAGE, String NATIONALITE, String DATE_LIVRAISON_ID, String LIEU_NAISSANCE, String DATE_NAISSANCE, String TEL) {
        this.REDUCTION = REDUCTION;
        this.NUM_AFFILIATION = NUM_AFFILIATION;
        this.NOM_CLIENT = NOM_CLIENT;
        this.PRENOM_CLIENT = PRENOM_CLIENT;
        this.ASSURANCE = ASSURANCE;
        this.EMPLOYEUR = EMPLOYEUR;
        this.SECTEUR = SECTEUR;
        this.CODE = CODE;
        this.STATUS = STATUS;
        this.DATE_EXP = DATE_EXP;
        this.SEXE = SEXE;
        this.LANGUE = LANGUE;
        this.PROFESSION = PROFESSION;
        this.MOTIF_VOYAGE = MOTIF_VOYAGE;
        this.NATIONALITE = NATIONALITE;
        this.DATE_LIVRAISON_ID = DATE_LIVRAISON_ID;
        this.LIEU_NAISSANCE = LIEU_NAISSANCE;
        this.DATE_NAISSANCE = DATE_NAISSANCE;
        this.TEL = TEL;
    }

    /**
     * The leading empty string makes the + chain string concatenation, and null fields print as
     * "null"; for example affiliation 123, surname NAME and insurer INS give "123 NAME INS".
     */
    public String toString() {
        return "" + NUM_AFFILIATION + " " + NOM_CLIENT + " " + ASSURANCE;
    }
}
