/*
 * Provides a form for creating or editing one client, with a field per Client attribute. The
 * constructor builds the fields and the button, fills them from a given Client if there is one,
 * attaches the button listener and then lays out and shows the frame. With no client, a click
 * adds one through AutoOut.addClient; with a client, it goes through updateClient, and the button
 * turns green or red depending on the returned result.
 */
package hotel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PersonInterface extends JFrame {

    private JTextField fields[];
    private JButton send;
    private AutoOut db;
    Client cl;

    /**
     * Add mode: the form starts empty.
     */
    PersonInterface(AutoOut db) {
        this(db, null);
    }

    /**
     * cl may be null, which selects add mode; a non-null cl selects update mode.
     */
    PersonInterface(AutoOut db, Client cl) {
        super();
        this.cl = cl;
        this.db = db;
        makeFrame();
        if (cl != null) {
            setClient();
        }
        send();
        draw();
    }

    public void makeFrame() {
        fields = new JTextField[AutoOut.CLIENT_COLUMNS.length];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new JTextField();
        }
        send = new JButton("ADD");
    }

    public void setClient() {
        String values[] = AutoOut.clientValues(cl);
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
        }
        send.setText("UPDATE");
    }

    public void draw() {
        setTitle("SET CLIENT INFO");
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        Container content = getContentPane();

        westPane(content);

        setSize(500, 700);
        setVisible(true);
    }

    public void westPane(Container content) {
        JPanel Pane = new JPanel();
        Pane.setPreferredSize(new Dimension(600, 700));

        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(fields.length, 2));
        panel.setPreferredSize(new Dimension(400, 600));
        for (int i = 0; i < fields.length; i++) {
            panel.add(new JLabel(AutoOut.CLIENT_COLUMNS[i]));
            panel.add(fields[i]);
        }

        Pane.add(panel, BorderLayout.CENTER);
        Pane.add(send, BorderLayout.SOUTH);

        content.add(Pane, BorderLayout.WEST);
    }

    public void send() {

        send.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                if (ae.getSource() == send) {
                    String values[] = new String[fields.length];
                    for (int i = 0; i < fields.length; i++) {
                        values[i] = fields[i].getText();
                    }
                    // The first click with no client adds one and keeps it in cl, so later clicks
                    // take the update branch.
                    if (cl == null) {
                        cl = AutoOut.client(values);
                        db.addClient(cl);
                    } else {
                        String num = cl.NUM_AFFILIATION;
                        cl = AutoOut.client(values);
                        if (db.updateClient(num, cl)) {
                            send.setBackground(Color.green);
                        } else {
                            send.setBackground(Color.red);
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void processWindowEvent(WindowEvent evt) {
        if (java.awt.event.WindowEvent.WINDOW_CLOSING == evt.getID()) {
            this.dispose();
        }
    }
}
