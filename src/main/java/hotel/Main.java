/*
 * Hotel front-desk window. It shows a grid of room buttons for the current view, the reservation
 * and client lists, and two calendars that pick a period. From it the operator changes reservation
 * statuses, creates reservations, checks guests out and shows consumption reports. main reads
 * connection settings from log.txt, checks the operator's ID and card, then builds the frame. The
 * constructor opens two AutoOut connections, db and ikaze, and builds the panes before attaching
 * the listeners. Every refresh depends on the shared state: the calendar dates, currentView and
 * db.lesRooms, with reservation statuses read at the same index as the rooms.
 */
package hotel;

import com.toedter.calendar.JCalendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class Main extends JFrame  {
    
    private  JLabel LESRESERVATIONS,LESCLIENTS;
    private  LinkedList<UneReservation> lesReservations;
    /**
     * Three buckets rebuilt by fillRoomLists on each category-button click; a room whose category
     * is neither MEETING nor STANDARD lands in lesVipRooms.
     */
    private  LinkedList<Rooms> lesStandardRooms=new LinkedList<>();
    private  LinkedList<Rooms> lesVipRooms=new LinkedList<>();
    private  LinkedList<Rooms> lesMeetingRooms=new LinkedList<>();
    /**
     * The client selection decides whom a room click reserves for and, in actualizeInterface,
     * narrows the reservation list to that client.
     */
    private  JList les_reservations= new JList<>(),lesClients=new JList<>();
    private  JPanel roomsPane=new JPanel();
    private  JPanel vipRoomsPane=new JPanel(); 
    private  JPanel meetingsRoomsPane=new JPanel();   
    private  JPanel timeCheckPanel=new JPanel();
    /**
     * dateIn and dateOut bound the period of every query, widened by akiraDateSql to 00:00:00 of
     * the first day and 23:59:00 of the last.
     */
    private JCalendar dateIn,dateOut;
   static Font police ;
   private JScrollPane scrollPaneReservationList,scrollPaneClientList;
   private JButton buttonRoomVIP=new JButton("VIP ROOMS"),buttonRoomStandard=new JButton("STANDARD ROOMS"),
           buttonAllRooms=new JButton("ALL ROOMS"),buttonMeetingRooms=new JButton(" MEETING ROOMS"),
           newClient = new JButton("CLIENT"),newReservation=new JButton("RESERVATION"),
           Rapport=new JButton("RAPPORT"), checkAvailable =new JButton("CHECK"); 
   JButton prev=new JButton("PREV."),  next=new JButton("NEXT");
   /**
    * currentView selects which group of rooms db.getRooms loads; NEXT and PREV keep it within
    * minView to maxView, which manageViews reads from db.
    */
   int minView= 1,currentView=1,maxView=5;
   /**
    * One button per entry of db.lesRooms, at the same index; built in centerPane and relabelled by
    * actualizeInterface and the radio filters.
    */
   JButton arrayButton[];
    /**
     * Static so the static getIn can use the window as a dialog parent; it is null until a Main is
     * constructed, so during the login prompts in main it has no window.
     */
    private static JFrame frame;
    private String stock;Employe umukozi=null;
    String date="";
    /**
     * db serves rooms, clients and reservations; ikaze is a second connection used for consumption
     * reports and checkout totals.
     */
    AutoOut db,ikaze;
    String nom;
    /**
     * Filled by main from log.txt before the constructor runs; the constructor builds ikaze from
     * servIkaze and dbIkaze, so creating Main any other way leaves them empty.
     */
    static String bac="",dbIkaze="",servIkaze="";
    /**
     * Replaced by the constructor argument; each room button passes it to img when its label is
     * drawn.
     */
    String path="file:///C:/Usedrs/Owner/Google Drive/Hotel New/";
     
    public Main(String server, String dbName, Employe umukozi,String datesT,String path) {
       
        setTitle("ISHYIGA HOTEL "+umukozi.NOM_EMPLOYE+" SESSION");   
        this.path=path;
        setDefaultCloseOperation(EXIT_ON_CLOSE); 
        frame=this;
        this.umukozi=umukozi;
        nom=umukozi.NOM_EMPLOYE;
        dateIn=new JCalendar();
        dateIn.putClientProperty("JCalendar.footerStyle","Today");
        dateOut=new JCalendar();
        this.date=date;  
        // read() is called on both connections before any other query goes through them.
        db= new AutoOut(server,dbName);
        ikaze= new AutoOut(servIkaze,dbIkaze);
        db.read();ikaze.read();        
        // Rooms of the first view must be loaded before draw, because centerPane sizes arrayButton
        // from db.lesRooms; manageViews sets the navigation bounds once here.
        db.getRooms(currentView);manageViews();draw();
        // Listeners are attached only after draw, since their handlers use arrayButton and
        // scrollPaneClientList, which draw creates.
        showClients();showVip();
        showStandard();showAllRooms();
        showMeeting();client();
        rapport();
        actionSurListe();
        actualize();
        NEXT(); PREV();         
        
    }
    
    public void draw(){
        Container content=getContentPane();
        // centerPane runs first and queries reservation statuses for the calendars' initial dates.
        centerPane(content);
        westPane(content);
        eastPane(content);
        enableEvents(WindowEvent.WINDOW_CLOSING);
        setSize( 1200, 750 );                        
        setVisible(true);  
    }  
   
    /**
     * Called only from the constructor, so the bounds stay as they were read then.
     */
    void manageViews(){
        minView=db.getMinView();
        maxView=db.getMaxView();
    }
    /**
 * Opens the client form: edits the selected client
 * or creates a new one when none is selected.
 */
   
public void client(){
        newClient.addActionListener(
new ActionListener(){
    public void actionPerformed(ActionEvent ae) {
      if(ae.getSource()==newClient){
          if (lesClients.getSelectedValue()!=null) {
              Client cc=(Client)lesClients.getSelectedValue();
              // PersonInterface receives db and, when a client is selected, that Client to edit.
              new PersonInterface(db,cc);
          }else new  PersonInterface(db);
      }     
    }            
});                   
   }
/**
 * Moves to the next view, up to maxView.
 */
public void NEXT(){
next.addActionListener(
new ActionListener(){
    public void actionPerformed(ActionEvent ae) {  
 if(ae.getSource()==next){
     // With minView 1 and maxView 5, clicking at view 5 shows the message with 5 and currentView
     // stays 5; from view 4 it becomes 5 and the grid is redrawn.
     if(currentView+1<=maxView){
currentView++;
actualizeInterface();
     }else{
           JOptionPane.showMessageDialog(null,"TU DEPASSE LES BORNES! "+maxView);
     }
 }    }         
});
    }

/**
 * Moves to the previous view, down to minView.
 */
public void PREV(){
prev.addActionListener(
new ActionListener(){
    public void actionPerformed(ActionEvent ae) {  
 if(ae.getSource()==prev){
     // Mirror of NEXT: from view 2 with minView 1 it becomes 1, and at view 1 only the message
     // shows.
     if(currentView-1>=minView){
currentView--;
actualizeInterface();
     }else{
           JOptionPane.showMessageDialog(null,"TU DEPASSES LES BORNES! "+minView);
     }
 }
    }               
});
    } 
    
    /**
 * Refreshes the interface when CHECK is pressed.
 */    
    public void actualize(){
        checkAvailable.addActionListener(
new ActionListener(){
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource()==checkAvailable) {
            actualizeInterface();
        }               
    }                         
}
 );   
    }
    
    
    
    /**
 * 
 * elle reactualise l'interface general
 */   
  
        
    
    void actualizeInterface(){
        // A period whose start is after its end is refused with a message and nothing is reloaded;
        // equal dates are allowed and cover that single day.
        if (dateIn.getDate().after(dateOut.getDate())) {
          JOptionPane.showMessageDialog(null, " DATE IN IS AFTER DATE OUT ", " ERROR ",JOptionPane.PLAIN_MESSAGE);
        } else{            
    // Reloads db.lesRooms for currentView; the buttons keep the count set in centerPane and are
    // relabelled in place by index.
    db.getRooms(currentView);
    // statusArray is read at the same index as db.lesRooms; a null entry means no reservation in
    // the period and is drawn as FREE.
    UneReservation statusArray[]=db.getReservationsTime(akiraDateSql(dateIn.getDate(),"00:00:00"),akiraDateSql(dateOut.getDate(),"23:59:00"),currentView,db.s,db.conn);    
    les_reservations.setListData(db.allReservations.toArray());
    lesClients.setListData(db.allClients().toArray());
    scrollPaneClientList.updateUI();
      for(int i=0;i<arrayButton.length;i++){   
    // Renames each button to its position, which the click listener from centerPane parses as an
    // index into db.lesRooms.
    arrayButton[i].setName(""+i);
    // Cleared first so UNAVAILABLE rooms stay blank.
    arrayButton[i].setText("<html>   </html>");
    if (!db.lesRooms[i].categorie.equals("UNAVAILABLE")) {
     if (statusArray[i]!=null)  
    arrayButton[i].setText("<html>  " +db.lesRooms[i].img(path,statusArray[i].statut)+ "   </html>" );
     else   arrayButton[i].setText("<html>  " +db.lesRooms[i].img(path,"FREE")+ "   </html>" );       
    }  
      }     
    // With a client selected, the reservation list is narrowed to that client's reservations and
    // the selection cleared, so the next refresh shows all reservations again.
    Client c=(Client)lesClients.getSelectedValue();
    if(c!=null){  les_reservations.setListData(db.getReservationDunClient(c.NUM_AFFILIATION,db.s,db.conn).toArray());
    lesClients.clearSelection();
   lesClients.setListData(db.allClients().toArray());
    scrollPaneClientList.updateUI(); }
        
  }
         // Runs after both branches, even when the dates were refused; isValid takes its timeout
         // in seconds, and a connection that fails the check is reopened with read.
         try {
             if(!ikaze.conn.isValid(1000))ikaze.read();
         } catch (SQLException ex) {
             Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
         }
    }
    /**
 * Shows the client list.
 */     
    public void showClients(){
        lesClients.setListData(db.allClients().toArray()); 
    }
    
        
    /**
 * Builds the west panel holding the room category buttons.
 */
    
    public void westPane(Container content){
        // Three stacked rows: an empty header panel, the four category buttons, and the standard,
        // VIP and meeting panels that the category listeners refill.
        JPanel CommonWestPane=new JPanel();
        CommonWestPane.setLayout(new GridLayout(3, 1));
        JPanel headWest=new JPanel();
        JPanel westPane=new JPanel();
        westPane.setPreferredSize(new Dimension(400, 100));
        westPane.setLayout(new GridLayout(4, 1));
        westPane.add(buttonRoomVIP);
        westPane.add(buttonRoomStandard);
        westPane.add(buttonAllRooms);
        westPane.add(buttonMeetingRooms); 
        CommonWestPane.add(headWest);
        CommonWestPane.add(westPane);
        JPanel roomLists=new JPanel(new GridLayout(3, 1));
        roomLists.add(roomsPane);roomLists.add(vipRoomsPane);roomLists.add(meetingsRoomsPane);
        CommonWestPane.add(roomLists);
        content.add(CommonWestPane,BorderLayout.WEST);        
    }
   
    
    
    /**
 * Builds the east panel: the reservation and client lists,
 * the check-in and check-out calendars and the navigation buttons.
 */
    
    public void eastPane( Container content){
        JPanel CommonEastPane=new JPanel();
        JPanel ReservationPane=new JPanel();
        JPanel clientPane=new JPanel(); 
        JPanel panelSouth=new JPanel();         
        CommonEastPane.setPreferredSize(new Dimension(400, 600));
       
        CommonEastPane.setLayout(new GridLayout(3, 1));
       LESRESERVATIONS=new JLabel(); LESCLIENTS=new JLabel();
       police = new Font( "GungsuhChe", Font.BOLD, 26 );
       LESRESERVATIONS.setFont( police );
       LESRESERVATIONS.setText(" LISTE DES RESERVATIONS");
       police = new Font( "GungsuhChe", Font.BOLD, 26 );
       LESCLIENTS.setFont( police );
       LESCLIENTS.setText(" LISTE DES CLIENTS");
        // The scroll panes wrap the list fields created at declaration, so setListData elsewhere
        // changes what is shown here.
        scrollPaneClientList= new JScrollPane(lesClients);
        scrollPaneClientList.setPreferredSize( new Dimension( 350, 170) );
        lesClients.setBackground(Color.PINK); 
        scrollPaneReservationList= new JScrollPane(les_reservations);
        scrollPaneReservationList.setPreferredSize( new Dimension( 350, 170) );
        les_reservations.setBackground(new Color(0xFF,0xFF,180));        
        ReservationPane.add(LESRESERVATIONS, BorderLayout.NORTH);
        ReservationPane.add(scrollPaneReservationList,BorderLayout.CENTER);  
        clientPane.add(LESCLIENTS, BorderLayout.NORTH);
        clientPane.add(scrollPaneClientList,BorderLayout.CENTER);
        panelSouth=new JPanel(); 
        JPanel paneNew=new JPanel();
        paneNew.setPreferredSize(new Dimension(300, 30));
        paneNew.setLayout(new GridLayout(1, 2));
        paneNew.add(newClient);
        paneNew.add(Rapport);
        timeCheckPanel.setPreferredSize(new Dimension(350, 150));
        timeCheckPanel.setLayout(new GridLayout(1, 2));
        // Check-in calendar on the left, check-out on the right; their dates feed every query.
        timeCheckPanel.add(dateIn);
        timeCheckPanel.add(dateOut);
        panelSouth.add(timeCheckPanel,BorderLayout.NORTH); 
        JPanel paneNewM=new JPanel();
        paneNewM.setPreferredSize(new Dimension(350, 50));
        paneNewM.setLayout(new GridLayout(1, 2));
        JPanel nextPrev= new JPanel();nextPrev.setLayout(new GridLayout(1, 2));
        JPanel check=new JPanel();check.setLayout(new GridLayout(2, 1));
        nextPrev.add(prev);nextPrev.add(next);
        // RadioButton builds a new panel whose listeners filter the room grid by category.
        check.add(checkAvailable);check.add(RadioButton());
        paneNewM.add(nextPrev);paneNewM.add(check);    
        panelSouth.add(paneNewM,BorderLayout.CENTER);
        panelSouth.add(paneNew,BorderLayout.SOUTH);
        CommonEastPane.add(ReservationPane);
        CommonEastPane.add(clientPane);
        CommonEastPane.add(panelSouth);
        content.add(CommonEastPane,BorderLayout.EAST);        
    }
  
    /**
 * Transforms a date into the "yyyy-MM-dd" form the SQL server
 * understands, followed by the given time.
 */
     String akiraDateSql(Date d,String heure){
        String day="",mm="",year="";
        // Uses the deprecated Date getters: getDate is the day of the month, getMonth is
        // zero-based and getYear counts from 1900.
        if(d.getDate()<10){day="0"+d.getDate();}else{day=""+d.getDate();}
        if(d.getMonth()+1<10){mm="0"+(d.getMonth()+1);}else{mm=""+(d.getMonth()+1);}
        // Subtracting 100 gives the year after 2000, prefixed again with "20"; for 5 March 2024
        // the pieces are 05, 03 and 24, giving "2024-03-05 00:00:00" when heure is "00:00:00".
        if((d.getYear()-100)<10){year="0"+(d.getYear()-100);}else{year=""+(d.getYear()-100);}
        return "20"+year+"-"+mm+"-"+day+" "+heure;
    }
/**
 * Builds the category radio buttons that filter the rooms shown.
 */
    public JPanel RadioButton(){
         JRadioButton EXECUTIVE = new JRadioButton("EXECUTIVE");
        EXECUTIVE.setMnemonic(KeyEvent.VK_P);
        EXECUTIVE.setActionCommand("EXECUTIVE");
        JRadioButton SUITE = new JRadioButton("SUITE");
        SUITE.setMnemonic(KeyEvent.VK_P);
        SUITE.setActionCommand("SUITE");
        JRadioButton VIP = new JRadioButton("DOUBLE");
        VIP.setMnemonic(KeyEvent.VK_L);
        VIP.setActionCommand("DOUBLE");
        JRadioButton STAND = new JRadioButton("STANDARD");
        STAND.setMnemonic(KeyEvent.VK_F);
        STAND.setActionCommand("STANDARD");
        // STANDARD starts selected, but no filter runs until a button is clicked.
        STAND.setSelected(true);
        ButtonGroup group = new ButtonGroup();
        group.add(EXECUTIVE);
        group.add(STAND);
        group.add(SUITE);
        group.add(VIP);     
        // Each name must equal a room category string, because fataAction compares the clicked
        // button's getName with getCategorie.
        SUITE.setName("SUITE");
        VIP.setName("DOUBLE");
        STAND.setName("STANDARD");
        EXECUTIVE.setName("EXECUTIVE");
        // Each button gets its own listener instance; all four behave the same.
        SUITE.addActionListener(fataAction());
        VIP.addActionListener(fataAction());
        STAND.addActionListener(fataAction());
        EXECUTIVE.addActionListener(fataAction());        
        JPanel radioPanel = new JPanel(new GridLayout(2, 2));
        radioPanel.add(SUITE); radioPanel.add(VIP); radioPanel.add(EXECUTIVE); radioPanel.add(STAND);
        return radioPanel;
    }
    /**
     * Returns a listener that relabels the grid so only rooms of the clicked button's category
     * show their status, while the rest show "--". It queries statuses for the current dates and
     * view but does not reload db.lesRooms, so it filters the rooms last loaded.
     */
    ActionListener fataAction(){
       return new ActionListener(){
    public void actionPerformed(ActionEvent ae) {           
    UneReservation statusArray[]=db.getReservationsTime(akiraDateSql(dateIn.getDate(),"00:00:00"),akiraDateSql(dateOut.getDate(),"23:59:00"),currentView,db.s,db.conn);    
    les_reservations.setListData(db.allReservations.toArray());
    for(int i=0;i<arrayButton.length;i++){ 
 arrayButton[i].setText("<html>   --  </html>"); 
   // The category comes from the button's name, not its label.
   String categorie=((JRadioButton)ae.getSource()).getName();
   if(db.lesRooms[i].getCategorie().equals(categorie)) {
       if(statusArray[i]!=null)arrayButton[i].setText("<html>  " +db.lesRooms[i].img(path,statusArray[i].statut)+ "   </html>" );
       else arrayButton[i].setText("<html>  " +db.lesRooms[i].img(path,"FREE")+ "   </html>" );
   }   
    }
        }         
};
    }
    
    
    
    /**
 * Handles a selection in the reservation list: asks for
 * the new status of the selected reservation and saves it.
 */
    public void actionSurListe(){
      les_reservations.addListSelectionListener(
new ListSelectionListener(){
    @Override
 public void valueChanged(ListSelectionEvent e) { 
    // getValueIsAdjusting filters the intermediate events of a mouse drag, so the dialog opens
    // once per selection.
    if (e.getSource() == les_reservations && !e.getValueIsAdjusting()) {
       UneReservation res= (UneReservation)les_reservations.getSelectedValue(); 
       // setListData and clearSelection elsewhere also fire this listener with no selection;
       // returning here keeps those from opening dialogs.
       if(res==null)return;
       LinkedList<UneReservation> liste=db.getReservations(res.chambre.room_number,res.date_depart,res.date_arrive,db.s,db.conn);
       String choix="";
        // The options offered depend on the current status: RESERVED can go to OCCUPIED, NON DISPO
        // or FREE; OCCUPIED only to CHECK OUT; FREE to RESERVED, NON DISPO or OCCUPIED; NON DISPO
        // only to FREE.
        if(res.statut.matches("RESERVED")){choix= (String)JOptionPane.showInputDialog(null, "RES "+res.toString2(), " ", JOptionPane.QUESTION_MESSAGE, null,new String[]{"OCCUPIED", "NON DISPO","FREE"},"FREE");}          
        if(res.statut.matches("OCCUPIED")){choix= (String)JOptionPane.showInputDialog(null, "RES "+res.toString2(), " ", JOptionPane.QUESTION_MESSAGE, null,new String[]{"CHECK OUT"},"CHECK OUT");}
        if(res.statut.matches("FREE")){choix= (String)JOptionPane.showInputDialog(null, "RES "+res.toString2(), " ", JOptionPane.QUESTION_MESSAGE, null,new String[]{"RESERVED","NON DISPO","OCCUPIED"},"FREE");}
        if(res.statut.matches("NON DISPO")){choix= (String)JOptionPane.showInputDialog(null, "RES "+res.toString2(), " ", JOptionPane.QUESTION_MESSAGE, null,new String[]{"FREE"},"FREE");}
        if (res.statut==null) JOptionPane.showMessageDialog(null," REBA NEZA"," IKIBAZO ",JOptionPane.PLAIN_MESSAGE);
        // A cancelled dialog gives null, and a status outside those four leaves choix empty; both
        // end here without writing anything.
        if(choix==null || choix.isEmpty())return;
        // The status is written only when db.getReservations returned at least one row. After a
        // successful write, the room's other reservations in the calendar period are cancelled
        // through annuleAutreReservations.
        if(liste.size()>0 && choix!=null){
       boolean doit=db.updateReservation("",res.num_reservation,"STATUT='"+choix+"'",db.s,db.conn);
        if(doit){annuleAutreReservations(res.num_reservation,res.chambre.room_number,akiraDateSql(dateIn.getDate(),"00:00:00"),akiraDateSql(dateOut.getDate(),"23:59:00"));                                   
        }else JOptionPane.showMessageDialog(null, " OPERATION UNSUCCESSFUL \n SELECT A CLIENT " , " SORRY", JOptionPane.PLAIN_MESSAGE);
            }
        // Independently of that write, a reservation matching the room, client and both dates gets
        // its status rewritten by upDateStatus; with no match, a reservation numbered 0 is
        // inserted by addReservation.
        if(reservationExiste(res.chambre.room_number, res.client.NUM_AFFILIATION, res.date_arrive, res.date_depart)) db.upDateStatus(res.chambre.room_number, res.client.NUM_AFFILIATION,choix,res.date_arrive,res.date_depart);
        else if(res.num_reservation==0) db.addReservation(res,db.conn);
    }
 }        
});  
}
    

      /**
       * Builds the center view of the hotel: one button per room.
     * @param content
       * 
       */
         public void centerPane( Container content){
        JPanel CommonCenterPane=new JPanel();
        // GridLayout keeps six rows and derives the number of columns from the number of buttons.
        CommonCenterPane.setLayout(new GridLayout(6, 6)); 
        JPanel centeUpPane=new JPanel();
        centeUpPane.setPreferredSize(new Dimension(600, 400));
        UneReservation statusArray[]=db.getReservationsTime(akiraDateSql(dateIn.getDate(),"00:00:00"),akiraDateSql(dateOut.getDate(),"23:59:00"),currentView,db.s,db.conn);
        // One button per room of the current view; the array length stays fixed after this.
        arrayButton=new JButton[db.lesRooms.length];
      for(int i=0;i<arrayButton.length;i++){   
    JButton b=new JButton("");
    // The name is the room ID here, while the click handler reads it as an index into db.lesRooms,
    // and actualizeInterface later replaces it with the position.
    b.setName(""+db.lesRooms[i].ID);
    // Click handler: it first lets the operator act on an existing reservation of the room in the
    // period, then, unless that set creeUneNouvelle, offers to create a reservation, open SET UP
    // or show consumption.
    b.addActionListener( new ActionListener(){ 
public void actionPerformed(ActionEvent ae) {
 // The client is read at click time, before any dialog, and is the one a new reservation is made
 // for.
 Client c=(Client)lesClients.getSelectedValue();   
int room_number=Integer.parseInt( ((JButton)ae.getSource()).getName() );
String choix="";   boolean creeUneNouvelle=false; 
// Reservations of this room for the selected period, from 00:00:00 of dateIn to 23:59:00 of
// dateOut.
LinkedList<UneReservation> liste=db.getReservations(db.lesRooms[room_number].room_number,akiraDateSql(dateIn.getDate(),"00:00:00"),akiraDateSql(dateOut.getDate(),"23:59:00"),db.s,db.conn); 
    System.out.println("UP KOO "+liste.size());
if(liste.size()>0){
    // The reservations themselves are the choices, so the dialog returns a UneReservation, or null
    // when cancelled.
    UneReservation reservationexistante=  (UneReservation)JOptionPane.showInputDialog(null, "Fait votre choix", "les reservations", JOptionPane.QUESTION_MESSAGE, 
        null, liste.toArray(),"");    
if(reservationexistante!=null){     
 // Note the leading space in " CONSOMMATION"; no branch below handles it, so picking it leads on
 // to the second dialog.
 if(reservationexistante.statut.matches("RESERVED")){choix= (String)JOptionPane.showInputDialog(null, "RES "+reservationexistante.toString2(), " ", JOptionPane.QUESTION_MESSAGE, null,new String[]{"OCCUPIED", "NON DISPO","FREE","SET UP"," CONSOMMATION"},"OCCUPIED");}          
        if(reservationexistante.statut.matches("OCCUPIED")){choix= (String)JOptionPane.showInputDialog(null, "RES "+reservationexistante.toString2(), " ", JOptionPane.QUESTION_MESSAGE, null,new String[]{"CHECK OUT"},"CHECK OUT");}
        if(reservationexistante.statut.matches("FREE")){choix= (String)JOptionPane.showInputDialog(null, "RES "+reservationexistante.toString2(), " ", JOptionPane.QUESTION_MESSAGE, null,new String[]{"RESERVED","NON DISPO","OCCUPIED","SET UP"," CONSOMMATION"},"FREE");}
        if(reservationexistante.statut.matches("NON DISPO")){choix= (String)JOptionPane.showInputDialog(null, "RES "+reservationexistante.toString2(), " ", JOptionPane.QUESTION_MESSAGE, null,new String[]{"RESERVED","FREE","OCCUPIED","SET UP"," CONSOMMATION"},"FREE");}
        System.out.println("UPI "+choix);             
        // A cancelled dialog gives null; mapping it to empty makes every branch below false, so
        // creeUneNouvelle stays false and the new-reservation dialog follows.
        if(choix==null)choix="";
        // SET UP opens the room editor but leaves creeUneNouvelle false, so the new-reservation
        // dialog still appears after it.
        if(choix.matches("SET UP")){
           new RoomInterface(db,db.lesRooms[room_number]);
        }else if(choix.matches("OCCUPIED")){
        // Cancelling gives null, which Double.parseDouble rejects with NullPointerException, and
        // text such as "abc" raises NumberFormatException; both show the deposit message and write
        // nothing.
        String pay=JOptionPane.showInputDialog("DEPOSIT   ", "0");
        try {
            double DEPOSIT=Double.parseDouble(pay);
            // Status and deposit are written together; for a deposit of 50 the set clause is
            // "STATUT='OCCUPIED', deposit =50.0".
            creeUneNouvelle=db.updateReservation("",reservationexistante.num_reservation,"STATUT='"+choix+"', deposit ="+DEPOSIT,db.s,db.conn);                   
            // The room's other reservations in the period are cancelled only after a successful
            // write.
            if(creeUneNouvelle){  annuleAutreReservations(reservationexistante.num_reservation,db.lesRooms[room_number].room_number,akiraDateSql(dateIn.getDate(),"00:00:00"),akiraDateSql(dateOut.getDate(),"23:59:00"));
             JOptionPane.showMessageDialog(null, " OPERATION SUCCESSFUL " , " THANK YOU", JOptionPane.PLAIN_MESSAGE); }
        } catch (NumberFormatException | NullPointerException e) {
       JOptionPane.showMessageDialog(null, " OPERATION UNSUCCESSFUL \n WRITE WELL THE DEPOSIT " , " SORRY", JOptionPane.PLAIN_MESSAGE);        
        }    
     }else if(choix.equals("FREE")){
     // FREE leaves STATUT alone; it passes "ETAT='PASSIF'" as the first argument with an empty set
     // clause.
     creeUneNouvelle=db.updateReservation("ETAT='PASSIF'",reservationexistante.num_reservation,"",db.s,db.conn);        
        }else if(choix.equals("NON DISPO")){
     creeUneNouvelle=db.updateReservation("",reservationexistante.num_reservation,"STATUT='"+choix+"'",db.s,db.conn);
     if(creeUneNouvelle){  annuleAutreReservations(reservationexistante.num_reservation,db.lesRooms[room_number].room_number,akiraDateSql(dateIn.getDate(),"00:00:00"),akiraDateSql(dateOut.getDate(),"23:59:00"));
     JOptionPane.showMessageDialog(null, " OPERATION SUCCESSFUL " , " THANK YOU", JOptionPane.PLAIN_MESSAGE);        
         }else JOptionPane.showMessageDialog(null, " OPERATION UNSUCCESSFUL \n SELECT A CLIENT " , " SORRY", JOptionPane.PLAIN_MESSAGE);      
     }else if(choix.matches("CHECK OUT")){
      // The checkout goes through readRoom and docheckout; creeUneNouvelle is set true whatever
      // their outcome, so no new-reservation dialog follows.
      readRoom(reservationexistante);
     JOptionPane.showMessageDialog(null, " CHECK OUT "," ", JOptionPane.PLAIN_MESSAGE);   
     creeUneNouvelle=true;  
     }
        } } 
// Reached when the room had no reservation in the period, when a dialog was cancelled, or when the
// chosen action failed or did not set the flag.
if(!creeUneNouvelle ){
   choix= (String)JOptionPane.showInputDialog(null, "RESERVATION ", " ", JOptionPane.QUESTION_MESSAGE, null,
        new String[]{"RESERVED","OCCUPIED","NON DISPO","SET UP"," CONSOMMATION"},"RESERVED");
    // The text must match " CONSOMMATION" exactly, including its leading space.
    if(choix!=null && choix.matches(" CONSOMMATION")){
      // Consumption comes only from ikaze here, while the RAPPORT button also adds rows from db.
      LinkedList<Lot> getRapport=ikaze.getRaport(akiraDateSql(dateIn.getDate(),"00:00:00"), akiraDateSql(dateOut.getDate(),"23:59:00"), db.lesRooms[room_number].room_number);
        showRapport(getRapport, db.lesRooms[room_number].room_number);
    }else if(choix!=null && choix.matches("SET UP")){
  new RoomInterface(db,db.lesRooms[room_number]);
    } else {System.out.println(" nshya ");
       if(c!=null && choix!=null){        
        // The new reservation gets number 0, the chosen status, the current time as text, the
        // calendar period and the room's price.
        UneReservation reservationNouveau=new  UneReservation(0, db.lesRooms[room_number], c , choix,""+new Date(), akiraDateSql(dateIn.getDate(),"00:00:00") , akiraDateSql(dateOut.getDate(),"23:59:00"), db.lesRooms[room_number].getPrice(),0D) ;
       db.addReservation(reservationNouveau,db.conn);
       JOptionPane.showMessageDialog(null, db.lesRooms[room_number].room_number+" IS "+choix+" BY  "+c.NOM_CLIENT, " SAVED ",JOptionPane.PLAIN_MESSAGE);                  
        }else{if(c==null){    JOptionPane.showMessageDialog(null, " OPERATION ABORTED \n SELECT A CLIENT " , " ", JOptionPane.PLAIN_MESSAGE); }
        if(choix==null){                JOptionPane.showMessageDialog(null, " OPERATION ABORTED \n MAKE A CHOICE " , " ", JOptionPane.PLAIN_MESSAGE);  
        }}
       }       lesClients.clearSelection();
        }}
  });
        // Same labelling as in actualizeInterface: UNAVAILABLE rooms stay blank, and others show
        // their status or FREE.
        if (!db.lesRooms[i].categorie.equals("UNAVAILABLE")) {
     if (statusArray[i]!=null)  
    b.setText("<html>  " +db.lesRooms[i].img(path,statusArray[i].statut)+ "   </html>" );
     else   b.setText("<html>  " +db.lesRooms[i].img(path,"FREE")+ "   </html>" );       
    }  
    arrayButton[i]=b;
      }
        CommonCenterPane.setBorder (BorderFactory.createLineBorder(Color.black));
  for(int i=0;i<arrayButton.length;i++) CommonCenterPane.add(arrayButton[i]);
        content.add(CommonCenterPane,BorderLayout.CENTER);
    }   
     
     
       /**
       * Checks whether a reservation exists for the room number,
       * the client number and the check-in and check-out dates.
     * @param numchambre
     * @param numclient
     * @param checkin
     * @param checkout
 * @return true if the reservation exists, false otherwise
       */
    public boolean reservationExiste(int numchambre,String numclient, String checkin,String checkout){
        // Loads every reservation and drains the list from its head, returning at the first match;
        // an empty result gives false.
        LinkedList<UneReservation> list=db.getReservations(db.s,db.conn);
        while(!list.isEmpty()){
        UneReservation re=  list.remove();
        // The client number and dates are compared with String.matches, so the arguments are
        // treated as regular expressions.
        if(re.chambre.room_number==numchambre && re.client.NUM_AFFILIATION.matches(numclient)
        && re.date_arrive.matches(checkin) && re.date_depart.matches(checkout)) {return true;} 
        }        
        
        return false;
    }
    
    /**
       * Cancels the other reservations of the room in the chosen period.
     * @param ntukoreho
     * @param numchambre
     * @param checkin
     * @param checkout
       */
         public void annuleAutreReservations(int ntukoreho,int numchambre, String checkin,String checkout){
        // ntukoreho is the number of the reservation just updated; db.annuleReservations receives
        // it with the room and the period.
        db.annuleReservations(ntukoreho,numchambre,checkin,checkout,db.s,db.conn);
    } 

 /**
       * Puts the VIP rooms on view.
       */
  public void showVip(){ 
        buttonRoomVIP.addActionListener(
new ActionListener(){
    public void actionPerformed(ActionEvent ae) {  
        if (ae.getSource()==buttonRoomVIP) {       
   // The lists are refilled on each click so the colours follow the current dates.
   fillRoomLists();addVIPRoomsOnPane(lesVipRooms.size(),vipRoomsPane);
        }   }                           
});
       }
    
    
public void readRoom(UneReservation r){
   
    // Only reports the outcome of docheckout; nothing here changes state.
    if(docheckout(r))JOptionPane.showMessageDialog(null, " CHECKOUT DONE "+r.chambre.room_number," IKIBAZO ",JOptionPane.PLAIN_MESSAGE);
    else JOptionPane.showMessageDialog(null, " CHECKOUT NTIYARANGIYE"," IKIBAZO ",JOptionPane.PLAIN_MESSAGE);
}

 /**
       * Builds the consumption report of a room for the chosen period.
       */ 
    public void rapport(){
        Rapport.addActionListener( 
new ActionListener(){
    public void actionPerformed(ActionEvent ae) {  
    if (ae.getSource()==Rapport){
        // A failed check shows the SQL error, but the report is still attempted.
        try { if(!ikaze.conn.isValid(1000))ikaze.read();
        } catch (SQLException ex) {
    JOptionPane.showMessageDialog(null, "  "+ex," CONNECTION ERROR ",JOptionPane.PLAIN_MESSAGE);
        }         
        // getIn returns -1 when the operator cancels or fails three times, and that value is
        // passed on unchanged.
        int room_number=getIn("ROOM NUMBER", "", 0);       
        LinkedList<Lot> getRapport=ikaze.getRaportSerena(akiraDateSql(dateIn.getDate(),"00:00:00"), akiraDateSql(dateOut.getDate(),"23:59:00"), room_number);
        // ikaze rows come first, then db rows for the same room and period.
        getRapport.addAll(db.getRaport(akiraDateSql(dateIn.getDate(),"00:00:00"),akiraDateSql(dateOut.getDate(),"23:59:00"), room_number));
        showRapport(getRapport, room_number);
    }
    }      
  });  
}

    /**
       * Shows the invoice lines of a room in a table.
       */
    void showRapport(LinkedList<Lot> getRapport, int room_number){
        // One row per Lot with nine text cells; an empty list gives a table with headers only.
        String s[][]=new String[getRapport.size()][9];
   for(int j=0;j<getRapport.size();j++){
     Lot li=getRapport.get(j);
       
       // HEURE keeps only the characters from index 11 on, so "2024-03-05 14:30:00" shows as
       // 14:30:00.
       s[j][0]=li.ID_INVOICE;s[j][1]=li.DATE;s[j][2]=li.CODE;s[j][3]=li.NAME;s[j][4]=li.QTY;s[j][5]=li.PRICE;s[j][6]=li.EMPLOYE;s[j][7]=li.HEURE.substring(11, li.HEURE.length());s[j][8]=li.NUM_CLIENT;            
        }
    JTable jTable = new JTable();
            jTable.setModel(new DefaultTableModel(s, new String[]{"ID","DATE","CODE"," DES", "QTE", "PU", "EMPL","HEURE","SOCIETE"}));  
            jTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS); 
           // Column 3 holds the description and gets the widest share.
           jTable.getColumnModel().getColumn(3).setPreferredWidth(300);
            jTable.doLayout(); jTable.setRowHeight(20);  jTable.validate();
            JScrollPane js=new JScrollPane(jTable); js.setPreferredSize(new Dimension(540, 330));
      // Shown in a modal dialog, so the handler waits until it is closed.
      JOptionPane.showMessageDialog(null,js ,"Consommation room "+room_number, JOptionPane.INFORMATION_MESSAGE);
}
    
      
    /**
     * Returns true only when the ikaze connection passes isValid and db.getMontantRoomSejour
     * returns anything other than -1. A connection that fails the check or an SQLException shows a
     * message and gives false.
     */
    public boolean docheckout(UneReservation r){
        
        try {
            if (ikaze.conn.isValid(1000)) {
                double montant=db.getMontantRoomSejour(r,nom,ikaze, db.s, db.conn);
               return montant!=-1;   
            } else JOptionPane.showMessageDialog(null, "CHECK BAR CONNEXION"); 
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "NET WORK PROBLEM"); 
        }
        return false;   
    }
    /**
       * Puts the standard rooms on view.
       */
    public void showStandard(){
          buttonRoomStandard.addActionListener(
new ActionListener(){
    public void actionPerformed(ActionEvent ae) {  
        if (ae.getSource()==buttonRoomStandard) { 
            fillRoomLists();addRoomsOnPane(lesStandardRooms.size(),roomsPane);   
        }               
        }                
});
    } 
   /**
       * Puts all the rooms on view.
       */
public void showAllRooms(){
        buttonAllRooms.addActionListener(
new ActionListener(){
    public void actionPerformed(ActionEvent ae) {  
        if (ae.getSource()==buttonAllRooms) { 
          showAll();
        }               
        }                
});
    }

    /**
     * Refills the lists once, then draws all three panels.
     */
    public void showAll(){
      fillRoomLists();addRoomsOnPane(lesStandardRooms.size(),roomsPane);
    addVIPRoomsOnPane(lesVipRooms.size(),vipRoomsPane);
    addMeetingOnPane(lesMeetingRooms.size(),meetingsRoomsPane);
    }    
    /**
       * Sorts the rooms of the current view into the meeting, standard and VIP (every other
       * category) lists, each with its status in the chosen period.
       */
    void fillRoomLists(){
    UneReservation statusArray[]=db.getReservationsTime(akiraDateSql(dateIn.getDate(),"00:00:00"),akiraDateSql(dateOut.getDate(),"23:59:00"),currentView,db.s,db.conn);
    lesStandardRooms.clear();lesVipRooms.clear();lesMeetingRooms.clear();
    for(int i=0;i<db.lesRooms.length;i++){
        Rooms rm=db.lesRooms[i];
        // UNAVAILABLE rooms go into no list.
        if(rm.categorie.equals("UNAVAILABLE"))continue;
        // Writes the status onto the shared Rooms object, which the add...OnPane methods then read
        // through isReserved and isOccuped; a null entry counts as FREE.
        rm.statut=statusArray[i]!=null?statusArray[i].statut:"FREE";
        if(rm.categorie.equals("MEETING"))lesMeetingRooms.add(rm);
        else if(rm.categorie.equals("STANDARD"))lesStandardRooms.add(rm);
        else lesVipRooms.add(rm);
    }
    }
    /**
       * Puts the meeting rooms on view.
       */
    public void showMeeting(){
          buttonMeetingRooms.addActionListener(
new ActionListener(){
    public void actionPerformed(ActionEvent ae) {  
        if (ae.getSource()==buttonMeetingRooms) { 
    fillRoomLists();addMeetingOnPane(lesMeetingRooms.size(),meetingsRoomsPane);
        }               
        }                
});
    }    
    /**
       * Shows the meeting rooms on the panel, colored
       * green when reserved and yellow when occupied.
       */
public void addMeetingOnPane(int numberOfRooms,JPanel panel) {   
// removeAll comes first so repeated clicks replace the buttons instead of stacking them.
panel.removeAll();
   for (int i = 0; i < numberOfRooms; i++) {
        Rooms rm = lesMeetingRooms.get(i);
        JButton tmp = new JButton("MEETING" + rm.getRoomNumber());
       if(rm.isReserved()) tmp.setBackground(Color.green);
       // Checked after isReserved, so yellow wins when both hold.
       if(rm.isOccuped()) tmp.setBackground(Color.yellow);
        tmp.setPreferredSize(new Dimension(140, 30));
            panel.add(tmp);}
        panel.updateUI();
}
   
    /**
     * Same drawing as addMeetingOnPane, for lesStandardRooms; numberOfRooms must not exceed that
     * list's size, which callers meet by passing its size.
     */
    public void addRoomsOnPane(int numberOfRooms,JPanel panel) {   
        panel.removeAll();
        for (int i = 0; i < numberOfRooms; i++) {  
            Rooms rm = lesStandardRooms.get(i);
         System.out.println("hello");
         System.out.println(rm.getStatut());
        JButton tmp = new JButton("ROOM " + rm.getRoomNumber());
       if (rm.isReserved()) {
           tmp.setBackground(Color.green);
       }
        if (rm.isOccuped()) {
           tmp.setBackground(Color.yellow);
       }
            tmp.setPreferredSize(new Dimension(140, 30));
            panel.add(tmp);
        }
        panel.updateUI();
    }
    
    /**
     * Same as addRoomsOnPane, but reads lesVipRooms and labels the buttons VIP.
     */
    public void addVIPRoomsOnPane(int numberOfRooms,JPanel panel) { 
        panel.removeAll();
        for (int i = 0; i < numberOfRooms; i++) {
             Rooms rm =lesVipRooms.get(i);
JButton tmp = new JButton("VIP " +rm.getRoomNumber());
System.out.println(rm.getStatut());
       if(rm.isReserved()) { tmp.setBackground(Color.green);}
       if(rm.isOccuped()) { tmp.setBackground(Color.yellow);}
            tmp.setPreferredSize(new Dimension(140, 30));
            panel.add(tmp);
        }
        panel.updateUI();
    }
    
   
    
 
/**
 * Prompts for a non-negative integer, with s plus s1 as the first prompt and i counting failed
 * tries from the caller's value. Empty text or a non-number costs a try and prompts again. A valid
 * number ends the loop, with negatives turned into -1. Cancelling returns -1 at once. From 0,
 * three failed tries show the message and return -1; for "12" the result is 12.
 */
public static int getIn(String s,String s1,int i){
       String in;       int entier=-1;        
        in = JOptionPane.showInputDialog(null,s+s1);
        boolean done = true;        
        while (in!=null && i<3 && done){
            try{  
             if(in.equals("")){
                 i = i+1; 
                 in =
                JOptionPane.showInputDialog(null,s+" Enter a number ","1");
             }else{   
                   entier=Integer.parseInt(in);
                   done = false;
             if(entier<0)entier=-1;
             }
            }catch (NumberFormatException e){
                    i = i+1; 
                    in = JOptionPane.showInputDialog(null,s+" = "+ in + "= Not a number; Enter a number ");
                    done = true;    
        }  
     }
        
   // i reaches 3 only after three failed tries, and the text from the prompt after the third
   // failure is never read.
   if(i==3)JOptionPane.showMessageDialog( frame ,  " Too many try ", " Sorry we have to Exit ", JOptionPane.PLAIN_MESSAGE);     
        return entier;
       
    }      
        
  /**
   * Returns the file's lines in order; FileReader throws FileNotFoundException when the file
   * cannot be opened, and read errors are printed.
   */
  LinkedList<String> getFichier(File productFile) throws FileNotFoundException, IOException{
      LinkedList<String> give=new LinkedList<>();
      String ligne=null;     
      BufferedReader entree = new BufferedReader(new FileReader(productFile));
      try {  ligne=entree.readLine();
      } catch (IOException e){System.out.println(e);}
      while(ligne != null)
      {   give.add(ligne);
          try {ligne=entree.readLine();
          }catch (IOException e){System.out.println(e);}}
        entree.close();
        return give;  
}
    
         
    /**
     * Starts StartServer, asks for the ID and card number, reads settings from log.txt, and opens
     * the main window only after the Cashier's database accepts the pair.
     */
    public static void main(String[] args) throws FileNotFoundException, IOException, Throwable {
    
        new StartServer();
        
// the operator who is using the app in this moment, checked against the card code
            int id=getIn("ID", "", 0),carte=getIn("CARTE", "", 0);    
    // An ID of -1, from a cancel or three failed tries, skips everything below.
    if(id!=-1){  
    LinkedList<String> give=new LinkedList<>();File productFile=new File("log.txt");String ligne=null; 
    BufferedReader entree = new BufferedReader(new FileReader(productFile));
      try {  ligne=entree.readLine();
      } catch (IOException e){System.out.println(e);}
      while(ligne != null)
      {   give.add(ligne);
          try {ligne=entree.readLine();
          }catch (IOException e){ JOptionPane.showMessageDialog(null, "Ikibazo"," reba log ",JOptionPane.PLAIN_MESSAGE);}}
        entree.close();    int frw=0; bac=give.get(0) ;
        String dataBase = give.get(2) ,server = give.get(1) ;
        dbIkaze=give.get(5);servIkaze=give.get(4);
        Cashier c= new Cashier(id,server,dataBase);       
        // The card number is checked together with the ID through c.db.check_db; a failed check
        // shows a message and no window opens.
        if(c!=null && c.db.check_db(id, carte)){ 
            Employe n=c.db.getName(id);  
            // Cashier.yose is set to frw, which is 0, and the login row is written with the
            // employee's name, "in" and that 0.
            Cashier.yose=frw;
            c.db.insertLogin(n.NOM_EMPLOYE, "in", frw);
new Main(server,dataBase,n,"121212",give.get(3));
        }else JOptionPane.showMessageDialog(null, "  UMUBARE WIBANGA SIWO "," IKIBAZO ",JOptionPane.PLAIN_MESSAGE);          
    }
    }   
 
}
