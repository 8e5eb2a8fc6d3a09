/*
 * Opens a small window with buttons to start and shut down an Apache Derby network server on
 * localhost port 1527. makeFrame creates the NetworkServerControl and all buttons and prints the
 * server's runtime information. send, westPane, start and stop then wire and place those buttons,
 * so makeFrame must run first. Start and stop failures are shown as a dialog with the text " Fail
 * to Open ".
 */
package hotel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.derby.drda.NetworkServerControl;

public class Server extends JFrame {

    private JTextField DATE;
    private JButton send;
    private JButton startServer;
    private JButton stopServer;

    NetworkServerControl serverControl;

    /**
     * The call order matters: every later step uses the buttons and the control object created in
     * makeFrame.
     */
    Server() {
        makeFrame();

        send();

        westPane(getContentPane());

        start();
        stop();

        setSize(600, 200);

        setVisible(true);
    }

    public void makeFrame() {
        try {
            // The control targets the loopback host name and Derby's standard port 1527.
            serverControl = new NetworkServerControl(InetAddress.getByName("localhost"), NetworkServerControl.DEFAULT_PORTNUMBER);
            DATE = new JTextField();

            send = new JButton("ADD");
            startServer = new JButton("START SERVER");
            stopServer = new JButton("SHUTDOWN SERVER");
            System.out.println(serverControl.getRuntimeInfo() + "\n propaties  =" + serverControl.getCurrentProperties() + "\n Sys Info  =" + serverControl.getSysinfo());
        } catch (Exception ex) {
            // Any failure here is logged at SEVERE, such as the runtime information of a server
            // that is not running yet; the buttons are created before it.
            Logger.getLogger(Server.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public void westPane(Container content) {
        JPanel Pane = new JPanel();
        Pane.setPreferredSize(new Dimension(200, 500));

        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(2, 1));
        panel.setPreferredSize(new Dimension(200, 500));

        // Only the start and shutdown buttons are placed; DATE and send are created but never
        // added to the frame.
        panel.add(startServer);
        panel.add(stopServer);

        content.add(panel, BorderLayout.WEST);
    }

    public void send() {

        // The ADD button's listener has an empty body.
        send.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                if (ae.getSource() == send) {

                }

            }
        });

    }

    public void start() {

        startServer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                if (ae.getSource() == startServer) {
                    try {

                        // Once the server answers, its runtime information, properties and system
                        // info are printed to standard output.
                        serverControl.start(null);
                        StartServer.waitFor(serverControl);
                        serverControl.setTraceDirectory("");
                        System.out.println(serverControl.getRuntimeInfo() + "\n propaties  =" + serverControl.getCurrentProperties() + "\n Sys Info  =" + serverControl.getSysinfo());

                    } catch (Throwable t) {
                        // The same message is shown for any throwable raised while starting or
                        // printing.
                        JOptionPane.showMessageDialog(null, " Fail to Open ", " ERROR ", JOptionPane.PLAIN_MESSAGE);
                    }

                }

            }
        });

    }

    public void stop() {

        stopServer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                if (ae.getSource() == stopServer) {
                    try {

                        // The server's properties, read while it still runs, are shown in a dialog
                        // once it has shut down.
                        java.util.Properties etat = serverControl.getCurrentProperties();
                        serverControl.shutdown();
                        JOptionPane.showMessageDialog(null, "Etat :" + etat, " MSG ", JOptionPane.PLAIN_MESSAGE);

                    } catch (Throwable t) {
                        // A failed shutdown shows the same " Fail to Open " text as a failed
                        // start.
                        JOptionPane.showMessageDialog(null, " Fail to Open ", " ERROR ", JOptionPane.PLAIN_MESSAGE);
                    }

                }

            }
        });

    }

    /**
     * Creating the frame is enough, because the constructor makes it visible.
     */
    public static void main(String arghs[]) {
        new Server();

    }
}
