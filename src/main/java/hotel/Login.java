/*
 * Opens a window listing every row of the APP.LOGIN table. The constructor builds an AutoOut from
 * the given server and database name and calls read on it. getLogin then runs the query, copies
 * the rows into a String grid and wraps that grid in a scrolling JTable, which the constructor
 * adds to the content pane. Any failure while querying or building the table goes to insertError
 * on the same AutoOut.
 */
package hotel;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class Login extends JFrame {

    AutoOut db;
    String dbName = "ishyiga";
    String server = "localhost";
    String driver = "org.apache.derby.jdbc.ClientDriver";
    JTable jTable;
    JScrollPane jScrollPanel = new JScrollPane();
    String title[];
    String s[][];
    ResultSetMetaData rsmt;

    /**
     * Constructor for objects of class Login
     */
    public Login(String server, String dbName) {

        // The server and dbName parameters shadow the same-named fields, so the fields' values are
        // not what is passed here.
        db = new AutoOut(server, dbName);
        // read runs before getLogin because getLogin works through this object's connection and
        // outResult fields.
        db.read();

        // This call must come before the content pane is filled, because it is what fills
        // jScrollPanel.
        getLogin();
        Container content = getContentPane();
        content.add(jScrollPanel);
        setTitle(" Show Employe Login");
        enableEvents(WindowEvent.WINDOW_CLOSING);
        setSize(1000, 800);
        setVisible(true);
    }

    //****************************************************************************************************
    //   *******************/ Select LOGIN **************************************
    //****************************************************************************************************
    void getLogin() {

        try {
            // Five columns are selected, so numberOfColumns is 5 and matches the five fixed grid
            // indexes set in the loop.
            db.outResult = db.conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY).executeQuery("select ID_LOGIN, ID_EMPLOYE,IN_OUT,ARGENT,LOG from APP.LOGIN");
            rsmt = db.outResult.getMetaData();
            int numberOfColumns = rsmt.getColumnCount();

            title = new String[numberOfColumns];
            for (int i = 0; i < numberOfColumns; i++) {
                title[i] = rsmt.getColumnName(i + 1);
            }

            // The grid has one row for each result row.
            db.outResult.last();
            s = new String[db.outResult.getRow()][numberOfColumns];
            db.outResult.beforeFirst();
            int i = 0;
            while (db.outResult.next()) {
                // Result column n is stored in grid column n-1, because JDBC column indexes start
                // at 1.
                s[i][0] = db.outResult.getString(1);
                s[i][1] = db.outResult.getString(2);
                s[i][2] = db.outResult.getString(3);
                s[i][3] = db.outResult.getString(4);
                s[i][4] = db.outResult.getString(5);
                i++;
            }

            jTable = new JTable();
            jTable.setModel(
                    new DefaultTableModel(s, title));
            // No column gets a custom width here, so all five share the table width.
            jTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS); // use the full width

            jTable.doLayout(); // just after the auto resize mode

            jTable.setRowHeight(40);

            jTable.validate(); // just aftet layout (validation of the layout)

            jScrollPanel = new JScrollPane(jTable);
            jScrollPanel.setPreferredSize(new Dimension(730, 680));
        } catch (Throwable e) {
            // The throwable's string form is recorded with the tag " log".
            db.insertError(e + "", " log");
        }
    }

    /**
     * Opens the login viewer for database ishyiga on localhost.
     */
    public static void main(String arghs[]) {
        Login log = new Login("localhost", "ishyiga");
        log.setVisible(true);

    }
}
