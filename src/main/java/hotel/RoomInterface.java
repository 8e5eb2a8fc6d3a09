/*
 * Provides a form for creating or editing one hotel room. The constructor builds all fields and
 * the button, fills them from a given Rooms object if there is one, attaches the button listener
 * and then lays out and shows the frame. On click, the form text is converted with getIn and
 * passed to a new Rooms, unless a number field holds no number. With no room, it is added
 * through AutoOut.addRoom. With an existing room, it goes through updateRoom, and the button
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RoomInterface extends JFrame {

    private JTextField room_number;
    private JTextField nbLits;
    private JTextField price;
    private JTextField tv;
    private JTextField phone;
    private JTextField douche;
    private JTextField baignoir;
    private JTextField frigo;
    private JTextField cat;
    private JTextField view;
    private JTextField ID;
    private JTextField VIEW;
    private JLabel room_numberL;
    private JLabel nbLitsL;
    private JLabel priceL;
    private JLabel tvL;
    private JLabel phoneL;
    private JLabel doucheL;
    private JLabel baignoirL;
    private JLabel frigoL;
    private JLabel catL;
    private JLabel viewL;
    private JLabel IDL;
    private JLabel VIEWL;
    private JButton send;
    private AutoOut db;
    Rooms rm;

    /**
     * rm may be null, which selects add mode; a non-null rm selects update mode.
     */
    RoomInterface(AutoOut db,Rooms rm) {
        super();
        this.rm=rm;
        this.db = db;
        // makeFrame must run first, because setRoom, send and draw all use the components it
        // creates.
        makeFrame();
        if( rm != null )
        {
        setRoom();
        }
        
        // The listener is attached before draw shows the frame, so the button works from its first
        // display.
        send();
        draw();
        
    }

    public void makeFrame() {
        room_number = new JTextField();
        room_numberL = new JLabel("ROOM NUMBER");
        // Defaults for a new room: bed "STANDARD", TV, phone, shower and bath "1", fridge "0".
        nbLits = new JTextField("STANDARD");
        nbLitsL = new JLabel("BED ");
        price = new JTextField();
        priceL = new JLabel("PRICE");
        tv = new JTextField("1");
        tvL = new JLabel("TV");
        phone = new JTextField("1");
        phoneL = new JLabel("PHONE");
        douche = new JTextField("1");
        doucheL = new JLabel("DOUCHE");
        baignoir = new JTextField("1");
        baignoirL = new JLabel("BAIGNOIR");
        frigo = new JTextField("0");
        frigoL = new JLabel("FRIGO");
        cat = new JTextField();
        catL = new JLabel("CAT");
        view = new JTextField();
        viewL = new JLabel("VUE");
        ID = new JTextField();
        IDL = new JLabel("ROOM ID");
        VIEW = new JTextField();
        VIEWL = new JLabel("VIEW");

        send = new JButton("ADD");

       
    }
    public void setRoom()
    {
    
                            // Numbers are prefixed with an empty string to turn them into text;
                            // cat and view are strings already.
                            room_number.setText(""+rm.getRoomNumber());
                            nbLits.setText(""+rm.lits);
                            price.setText(""+rm.getPrice());
                            tv.setText(""+rm.tv);
                            phone.setText(""+rm.phone);
                            douche.setText(""+rm.douche);
                            baignoir.setText(""+rm.baignoir);
                            frigo.setText(""+rm.frigo);
                            cat.setText(rm.categorie);
                            view.setText(rm.view);
                            ID.setText(""+rm.ID);
                            VIEW.setText(""+rm.VIEW);
                            // The button label marks update mode, matching the branch the listener
                            // takes when rm is not null.
                            send.setText("UPDATE");

    
    }
    public void draw() {

        setTitle("SET ROOM INFO");
        // Hiding is the default close action, but processWindowEvent below disposes the frame on
        // closing.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        Container content = getContentPane();

        westPane(content);

        setSize(500, 600);
        setVisible(true);
    }

    // -3 for empty text, -2 for text that is not a number
    public static double getIn(String in) {
        // Converts a field's text to a number, for example "12.5" gives 12.5, "" gives -3, "abc"
        // gives -2; -1 is only the starting value.
        double number = -1;

        try {

            if (in.equals("")) {
                number = -3;
            } else {
                // Parses with Double rules, so "1e2" gives 100.0 and surrounding spaces are
                // accepted.
                number = Double.parseDouble(in);
            }
        } catch (NumberFormatException e) {
            // -2 for non-numeric text, such as a room number "abc", which the listener refuses.
            number = -2;
        }
        return number;
    }

    public void westPane(Container content) {
        // Pane keeps JPanel's default FlowLayout, so panel and button are placed in the order they
        // are added.
        JPanel Pane = new JPanel();
        Pane.setPreferredSize(new Dimension(600, 700));

        JPanel panel = new JPanel();
        // Thirteen rows hold the twelve label-and-field pairs, leaving one empty row.
        panel.setLayout(new GridLayout(13, 2));
        panel.setPreferredSize(new Dimension(300, 500));

        panel.add(room_numberL);
        panel.add(room_number);
        panel.add(nbLitsL);
        panel.add(nbLits);
        panel.add(priceL);
        panel.add(price);
        panel.add(tvL);
        panel.add(tv);
        panel.add(phoneL);
        panel.add(phone);
        panel.add(doucheL);
        panel.add(douche);
        panel.add(baignoirL);
        panel.add(baignoir);
        panel.add(frigoL);
        panel.add(frigo);
        panel.add(catL);
        panel.add(cat);
        panel.add(viewL);
        panel.add(view);
        panel.add(IDL);
        panel.add(ID);
        panel.add(VIEWL);
        panel.add(VIEW);

      
        Pane.add(panel, BorderLayout.CENTER);
        Pane.add(send, BorderLayout.SOUTH);

        content.add(Pane, BorderLayout.WEST);
    }

    public void send() {

        send.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                if (ae.getSource() == send) {
                // A number field left empty or holding no number stops the click before anything is
                // saved.
                for (JTextField f : new JTextField[]{room_number, price, tv, phone, douche, baignoir, frigo, ID, VIEW}) {
                    if (getIn(f.getText()) < 0) {
                        JOptionPane.showMessageDialog(RoomInterface.this, " WRITE WELL THE NUMBERS ", " SORRY", JOptionPane.PLAIN_MESSAGE);
                        return;
                    }
                }
                // The first click with no room creates one and keeps it in rm, so later clicks
                // take the update branch.
                if(rm==null)
                {
                    
                        // New rooms always start with status "FREE", and every number field goes
                        // through getIn before casting.
                        rm = new Rooms((int) getIn(room_number.getText()), nbLits.getText(), "FREE", getIn(price.getText()), (int) getIn(tv.getText()), (int) getIn(phone.getText()), (int) getIn(douche.getText()), (int) getIn(baignoir.getText()), (int) getIn(frigo.getText()), cat.getText(), view.getText(), (int) getIn(ID.getText()), (int) getIn(VIEW.getText()));

                        db.addRoom(rm);
                     }    
                else
                    {
                         // The update keeps the original room number from rm, ignores the room
                         // number field, and resets the status to "FREE".
                         rm = new Rooms(rm.room_number, nbLits.getText(), "FREE", getIn(price.getText()), (int) getIn(tv.getText()), (int) getIn(phone.getText()), (int) getIn(douche.getText()), (int) getIn(baignoir.getText()), (int) getIn(frigo.getText()), cat.getText(), view.getText(), (int) getIn(ID.getText()), (int) getIn(VIEW.getText()));
                      // The boolean from updateRoom sets the button colour: green when it returns
                      // true, red otherwise.
                      if(  db.updateRoom(rm) )
                      {
                            send.setBackground(Color.green);
                      }    
                        else
                      {
                            send.setBackground(Color.red);
                      }
                    }
                 
                }

            }
        });

    }

    /**
     * Only WINDOW_CLOSING is handled, by disposing the frame; no window event is passed on to
     * super.
     */
    @Override
    protected void processWindowEvent(WindowEvent evt) {
        if (java.awt.event.WindowEvent.WINDOW_CLOSING == evt.getID()) {
            this.dispose();
        }
    }
    
    /**
     * Opens the form in add mode on database ishyiga on localhost.
     */
    public static void main(String arghs[])
    {
        AutoOut db = new AutoOut("localhost", "ishyiga");
        db.read();
        new RoomInterface(db, null);
    }
    
}
