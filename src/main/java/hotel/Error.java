/*
 * Opens a window listing every row of the APP.ERROR table. The constructor builds an AutoOut from
 * the given server and database name and calls read on it. getError then runs the query, copies
 * the rows into a String grid and wraps that grid in a scrolling JTable, which the constructor
 * places in the content pane. Any failure while querying or building the table goes to insertError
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

public class Error extends JFrame {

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
     * Constructor for objects of class Error
     */
    public Error(String server, String dbName) {

        // read runs before getError because getError works through this object's connection and
        // outResult fields.
        db = new AutoOut(server, dbName);
        db.read();

        // This call must come before the content pane is filled, because it is what fills
        // jScrollPanel.
        getError();
        Container content = getContentPane();
        content.add(jScrollPanel);
        setTitle(" Show Error");
        enableEvents(WindowEvent.WINDOW_CLOSING);
        setSize(1000, 800);
        setVisible(true);
    }

    void getError() {

        try {
            // The select names four columns, so numberOfColumns is 4 and matches the four fixed
            // indexes filled in the loop.
            db.outResult = db.conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY).executeQuery("select ID_ERROR,DESI,HEURE,USERNAME from APP.ERROR");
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
                // Result column n goes into grid column n-1, because JDBC column indexes start at
                // 1.
                s[i][0] = db.outResult.getString(1);
                s[i][1] = db.outResult.getString(2);
                s[i][2] = db.outResult.getString(3);
                s[i][3] = db.outResult.getString(4);

                i++;
            }

            jTable = new JTable();
            jTable.setModel(
                    new DefaultTableModel(s, title));
            jTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS); // use the full width
            // Column 1 holds DESI, the second selected column, so the description gets the widest
            // preferred width.
            jTable.getColumnModel().getColumn(1).setPreferredWidth(600); // change width 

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
     * Launches the viewer against database ishyiga on localhost; setVisible repeats the call the
     * constructor already made.
     */
    public static void main(String arghs[]) {
        Error er = new Error("localhost", "ishyiga");
        er.setVisible(true);

    }
}
