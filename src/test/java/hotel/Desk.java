/*
 * Gives the tests a fresh Derby system, seeded databases and a way to drive the Swing windows from
 * the test thread. start must run first, because it fills the shared hotel and bar connections
 * that sql and one then use. act runs a window action on the event thread while the test thread
 * answers each option pane it opens. find, window and showing locate components and windows, and
 * field reads a private field by reflection.
 */
package hotel;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program's Derby server on this machine (each test class runs in its own
 * JVM), creates the hotel and bar databases that log.txt names from schema.sql with a few rows,
 * and answers the option panes that the windows open.
 */
class Desk {

    static Connection hotel, bar;

    static void start() throws Throwable {
        // The process id gives each test JVM its own Derby home, so the databases are created new
        // on every run.
        File home = new File("target/derby-" + ProcessHandle.current().pid());
        System.setProperty("derby.system.home", home.getAbsolutePath());
        new StartServer();
        // Text from "--" to the end of a line is removed first, so a semicolon inside a comment
        // cannot split a statement.
        String schema = new String(Files.readAllBytes(Paths.get("src/main/resources/schema.sql"))).replaceAll("--.*", "");
        hotel = create("ishyiga", schema);
        bar = create("bar", schema);
        // Employee 1 has card 11. Rooms 101 to 103 fill places 0 to 2 of view 1, and room 201 is
        // place 0 of view 2.
        sql(hotel, "insert into APP.EMPLOYE values (1, 'ALICE', 11)",
                "insert into APP.ROOMS values (101, 'DOUBLE', 'FREE', 50000, 1, 1, 1, 1, 0, 'STANDARD', 'JARDIN', 0, 1)",
                "insert into APP.ROOMS values (102, 'KING', 'FREE', 90000, 1, 1, 1, 1, 1, 'SUITE', 'LAC', 1, 1)",
                "insert into APP.ROOMS values (103, '-', 'FREE', 150000, 0, 1, 0, 0, 0, 'MEETING', '-', 2, 1)",
                "insert into APP.ROOMS values (201, 'DOUBLE', 'FREE', 60000, 1, 1, 1, 1, 0, 'EXECUTIVE', 'LAC', 0, 2)",
                "insert into APP.CLIENT (REDUCTION, NUM_AFFILIATION, NOM_CLIENT, ASSURANCE) values (0, 'C1', 'KAMANZI', 'RAMA')");
        // IDENTITY_VAL_LOCAL() gives the key of the invoice just inserted on this connection, so
        // the line attaches to it.
        sql(bar, "insert into APP.INVOICE (NUM_CLIENT, DATE, EMPLOYE, HEURE, REFERENCE, TOTAL) values ('C1', CURRENT_DATE, 'BOB', CURRENT_TIMESTAMP, '101', 3000)",
                "insert into APP.LIST values (IDENTITY_VAL_LOCAL(), 'BEER', 'PRIMUS', 2, 1500)");
    }

    static Connection create(String name, String schema) throws Exception {
        // create=true makes Derby create the database when it does not exist yet.
        Connection c = DriverManager.getConnection("jdbc:derby://localhost:1527/" + name + ";create=true");
        sql(c, schema.split(";\\s*"));
        return c;
    }

    static void sql(Connection c, String... statements) throws Exception {
        try (Statement s = c.createStatement()) {
            for (String statement : statements) {
                // Splitting on ";" leaves a blank piece after the last statement, and that piece
                // is skipped here.
                if (!statement.isBlank()) {
                    s.executeUpdate(statement);
                }
            }
        }
    }

    /**
     * The columns of the first row joined by spaces, or null.
     */
    static String one(Connection c, String query) throws Exception {
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(query)) {
            if (!rs.next()) {
                return null;
            }
            // A null column turns into the text "null" through concatenation. For example, columns
            // 3 and 50000.0 give "3 50000.0".
            String row = rs.getString(1);
            for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
                row += " " + rs.getString(i);
            }
            return row;
        }
    }

    static void waitUntil(BooleanSupplier condition) throws Exception {
        // This polls at most 200 times at 100 ms, about 20 seconds, and then the assert fails the
        // test if the condition still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    static JOptionPane showingPane() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                // The whole component tree is searched, so a pane nested inside any showing window
                // is found.
                JOptionPane pane = find(w, JOptionPane.class, null);
                if (pane != null) {
                    return pane;
                }
            }
        }
        return null;
    }

    /**
     * Runs the action on the event thread and answers each option pane it opens in turn: a
     * choice by the first value whose text holds the answer, a typed answer as it is, a message
     * by OK; a null answer cancels. Returns the messages of the panes.
     */
    static List<Object> act(Runnable action, String... answers) throws Exception {
        List<Object> messages = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // The action runs later on the event thread because a modal pane blocks it there. The
        // latch is released in finally, even when the action throws.
        SwingUtilities.invokeLater(() -> {
            try {
                action.run();
            } finally {
                done.countDown();
            }
        });
        for (String answer : answers) {
            waitUntil(() -> showingPane() != null);
            JOptionPane pane = showingPane();
            messages.add(pane.getMessage());
            SwingUtilities.invokeAndWait(() -> {
                if (pane.getWantsInput()) {
                    Object value = answer;
                    // Typed input has no selection values, and a null answer cannot be passed to
                    // contains, so both cases skip the search.
                    for (Object o : pane.getSelectionValues() == null || answer == null ? new Object[0] : pane.getSelectionValues()) {
                        if (o.toString().contains(answer)) {
                            value = o;
                            break;
                        }
                    }
                    pane.setInputValue(value);
                }
                // Setting the value closes the pane, which lets the blocked action go on.
                pane.setValue(JOptionPane.OK_OPTION);
            });
            // Waiting for the pane to close keeps the next answer from finding this same pane
            // again.
            waitUntil(() -> !pane.isShowing());
        }
        // If the action opens more panes than there are answers, it stays blocked and this wait
        // fails after 30 seconds.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return messages;
    }

    static List<Object> click(AbstractButton b, String... answers) throws Exception {
        return act(b::doClick, answers);
    }

    /**
     * The first component of the type below c, whose text is text when text is not null.
     */
    static <T extends Component> T find(Component c, Class<T> type, String text) {
        // Text is compared only on buttons, so a non-null text never matches any other component.
        // The search is depth-first and checks c before its children.
        if (type.isInstance(c) && (text == null || c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends Window> T window(Class<T> type) throws Exception {
        waitUntil(() -> showing(type) != null);
        return showing(type);
    }

    static <T extends Window> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) {
            // The first matching window in the order of Window.getWindows is returned.
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField looks only in o's own class, not its superclasses. A wrong T shows up
        // as a ClassCastException where the caller assigns the result.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
