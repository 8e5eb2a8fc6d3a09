package hotel;

import static hotel.Desk.*;
import static org.junit.Assert.assertFalse;

import java.net.InetAddress;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.Test;

public class ServerTest {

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
        System.setProperty("derby.system.home", "target");
        Server window = new Server();
        // START may report a server that is not listening yet: its message is closed if shown.
        SwingUtilities.invokeLater(find(window, JButton.class, "START SERVER")::doClick);
        waitUntil(ServerTest::answers);
        Thread.sleep(500);
        JOptionPane pane = showingPane();
        if (pane != null) {
            SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        }
        click(find(window, JButton.class, "SHUTDOWN SERVER"), "");
        assertFalse(answers());
        window.dispose();
    }
}
