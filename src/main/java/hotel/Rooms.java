/*
 * Holds one room: number, bed, status, price, equipment (TV, phone, shower, bath, fridge),
 * category and view text, with its place ID (0 to 35) on the grid of the page VIEW. A place with
 * no room holds a Rooms of category "UNAVAILABLE".
 */
package hotel;

public class Rooms {

    int room_number, tv, phone, douche, baignoir, frigo, ID, VIEW;
    String lits, statut, categorie, view;
    double price;

    Rooms(int room_number, String lits, String statut, double price, int tv, int phone, int douche, int baignoir, int frigo, String categorie, String view, int ID, int VIEW) {
        this.room_number = room_number;
        this.lits = lits;
        this.statut = statut;
        this.price = price;
        this.tv = tv;
        this.phone = phone;
        this.douche = douche;
        this.baignoir = baignoir;
        this.frigo = frigo;
        this.categorie = categorie;
        this.view = view;
        this.ID = ID;
        this.VIEW = VIEW;
    }

    public int getRoomNumber() {
        return room_number;
    }

    public double getPrice() {
        return price;
    }

    public String getCategorie() {
        return categorie;
    }

    public String getStatut() {
        return statut;
    }

    public boolean isReserved() {
        return "RESERVED".equals(statut);
    }

    public boolean isOccuped() {
        return "OCCUPIED".equals(statut);
    }

    /**
     * The HTML a grid button shows: the picture room.png of the folder path (a URL such as
     * "file:images/"), then the number, the category and the given status.
     */
    public String img(String path, String statut) {
        return "<img src='" + path + "room.png'><br>" + room_number + " " + categorie + "<br>" + statut;
    }
}
