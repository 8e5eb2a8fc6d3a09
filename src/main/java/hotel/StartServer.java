/*
 * Starts a Derby network server on the local host's address at port 1527 and turns on connection
 * logging. Any failure propagates from the constructor.
 */
package hotel;

import java.net.InetAddress;

import org.apache.derby.drda.NetworkServerControl;

public class StartServer  {
     
    NetworkServerControl server;
    String ip;
   
    public StartServer()throws Throwable
    {
        super();
        server  = new NetworkServerControl(InetAddress.getLocalHost(), NetworkServerControl.DEFAULT_PORTNUMBER);
        // Holds InetAddress's string form, written as host name, slash, address.
        ip  = InetAddress.getLocalHost()+"";
        server.start(null);
        // start returns before the server listens, and logConnections needs it listening.
        waitFor(server);
        server.logConnections(true);
    
    
    }

    /**
     * Waits until the server answers a ping, for ten seconds at the most.
     */
    static void waitFor(NetworkServerControl server) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            try {
                server.ping();
                break;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
    }
    
}
