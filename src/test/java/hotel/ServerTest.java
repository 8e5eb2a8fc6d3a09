/*
 * Starts and stops the Derby network server from the Server window, checking each step by pinging
 * localhost on port 1527.
 */
package hotel;

import static hotel.Desk.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import javax.swing.JButton;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.Test;

public class ServerTest {

    /**
     * Any failure to reach the server, including a refused connection, counts as not answering.
     */
    static boolean answers() {
        try {
            new NetworkServerControl(InetAddress.getByName("localhost"), 1527).ping();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void startsAndShutsDownTheDerbyServer() throws Exception {
        // Derby's system home is set to target before the window starts the server.
        System.setProperty("derby.system.home", "target");
        Server window = new Server();
        click(find(window, JButton.class, "START SERVER"));
        assertTrue(answers());
        // The empty string answers the shutdown dialog, whose first message must start with Etat
        // :.
        assertTrue(click(find(window, JButton.class, "SHUTDOWN SERVER"), "").get(0).toString().startsWith("Etat :"));
        assertFalse(answers());
        window.dispose();
    }
}
