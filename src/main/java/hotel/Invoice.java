/*
 * Holds one invoice's header: client, date, employee, time, reference, accounting flag, integer
 * totals and tax, and double reduction, balance and paid amounts. The constructor sets every field
 * except client and footer, which stay null until assigned elsewhere.
 */
package hotel;

class Invoice {

    String NUM_CLIENT;
    String DATE;
    String EMPLOYE;
    String HEURE;
    String REFERENCE;
    String COMPTABILISE;
    int TOTAL;
    int ID_INVOICE;
    int TVA;
    int NUM_CMD;
    double REDUCTION;
    double SOLDE;
    double PAYED;
    Client client;
    String footer[];

    /**
     * Invoice Constructor
     */
    Invoice(String NUM_CLIENT, String DATE, String EMPLOYE, String HEURE, String REFERENCE, String COMPTABILISE, int TOTAL, int ID_INVOICE, int TVA, int NUM_CMD, double REDUCTION, double SOLDE, double PAYED) {
        this.NUM_CLIENT = NUM_CLIENT;
        this.DATE = DATE;
        this.EMPLOYE = EMPLOYE;
        this.HEURE = HEURE;
        this.REFERENCE = REFERENCE;
        this.COMPTABILISE = COMPTABILISE;
        this.TOTAL = TOTAL;
        this.ID_INVOICE = ID_INVOICE;
        this.TVA = TVA;
        this.NUM_CMD = NUM_CMD;
        this.REDUCTION = REDUCTION;
        this.SOLDE = SOLDE;
        this.PAYED = PAYED;
    }

    /**
     * Joins id, client number, total, employee and date with spaces, for example "5 C1 2000 EMP
     * D".
     */
    public String toString() {
        return "" + ID_INVOICE + " " + NUM_CLIENT + " " + TOTAL + " " + EMPLOYE + " " + DATE;
    }
}
