package standin;

import java.io.File;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

/**
 * Stand-in for the FTP server of the offline Eutelsat update (Fonksiyonlar/DownloadFileLink),
 * which can't be reached here: Apache FtpServer on a free local port, one user whose home is
 * stubs/standin/ftp/ (the TV and radio tables, eutelsat.csv and eutelsat_radio.csv). A run or test
 * points MoveData.hostname/port/username/password at it.
 */
public final class FtpStandIn {

    public static final String HOST = "127.0.0.1";
    public static final String USER = "eutelsat";
    public static final String PASSWORD = "standin";
    private static FtpServer server;
    private static int port;

    private FtpStandIn() {
    }

    /** Starts the server (once) and returns its port. */
    public static synchronized int start() throws Exception {
        if (server != null) {
            return port;
        }
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(HOST);
        listener.setPort(0);
        factory.addListener("default", listener.createListener());

        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(new File(System.getProperty("standin.ftp", "stubs/standin/ftp")).getCanonicalPath());
        user.setAuthorities(Collections.<Authority>emptyList());
        users.save(user);
        factory.setUserManager(users);

        server = factory.createServer();
        server.start();
        port = factory.getListener("default").getPort();
        return port;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the server by itself: java -cp target/classes:<ftpserver jars> standin.FtpStandIn */
    public static void main(String[] args) throws Exception {
        System.out.println("FtpStandIn: ftp://" + USER + ":" + PASSWORD + "@" + HOST + ":" + start() + "/");
        Thread.currentThread().join();
    }
}
