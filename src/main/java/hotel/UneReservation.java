/*
 * Holds one reservation of a room by a client: its number, status, the day it was made, the
 * arrival and departure date-times, the price a night and the deposit paid.
 */
package hotel;

public class UneReservation {

    int num_reservation;
    Rooms chambre;
    Client client;
    String statut, date_reservation, date_arrive, date_depart;
    double price, deposit;

    UneReservation(int num_reservation, Rooms chambre, Client client, String statut, String date_reservation, String date_arrive, String date_depart, double price, double deposit) {
        this.num_reservation = num_reservation;
        this.chambre = chambre;
        this.client = client;
        this.statut = statut;
        this.date_reservation = date_reservation;
        this.date_arrive = date_arrive;
        this.date_depart = date_depart;
        this.price = price;
        this.deposit = deposit;
    }

    /**
     * One line of the reservation lists, for example "12 ROOM 101 NAME RESERVED".
     */
    public String toString() {
        return num_reservation + " ROOM " + chambre.room_number + " " + client.NOM_CLIENT + " " + statut;
    }

    /**
     * The longer text of the status dialogs, with the client and the dates.
     */
    public String toString2() {
        return toString() + "\n CLIENT " + client + "\n FROM " + date_arrive + " TO " + date_depart + "\n DEPOSIT " + deposit;
    }
}
