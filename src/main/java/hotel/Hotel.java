/*
 * Holds an empty main method, so running this class does nothing.
 */
package hotel;

public class Hotel {

    public static void main(String args[]) {
    }
}
