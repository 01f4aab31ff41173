package jalnono;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;

/**
 * Runs the programs of target/winpower.jar as a user does, from a copy of the jar in a folder of
 * its own with its own portConfig.rmi.
 */
public class Jar {
    public final File dir;
    public final int port;

    public Jar() throws Exception {
        this(freePort());
    }

    public Jar(int port) throws Exception {
        this.port = port;
        dir = Files.createTempDirectory("winpower").toFile();
        Files.copy(new File(System.getProperty("winpower.jar", "target/winpower.jar")).toPath(),
                   new File(dir, "winpower.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
        FileWriter w = new FileWriter(new File(dir, "portConfig.rmi"));
        w.write("port=" + port + ".\n");
        w.close();
    }

    public static String storePath() {
        return jalnoNo.path;
    }

    /** A data server in this process, bound on a free port, saving its settings to a temp folder. */
    public static SimpleRMIImpl store() throws Exception {
        jalnoNo.path = Files.createTempDirectory("store").toString() + "/";
        int port = freePort();
        LocateRegistry.createRegistry(port);
        return new SimpleRMIImpl("//127.0.0.1:" + port + "/SimpleRMIImpl");
    }

    public static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    /** Starts java -cp winpower.jar mainClass args; its output goes to mainClass.log. */
    public Process start(String mainClass, String... args) throws Exception {
        String[] cmd = new String[4 + args.length];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-cp";
        cmd[2] = new File(dir, "winpower.jar").getPath();
        cmd[3] = mainClass;
        System.arraycopy(args, 0, cmd, 4, args.length);
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, mainClass + ".log"));
        pb.environment().put("JDK_JAVA_OPTIONS",
            "--add-exports=java.rmi/sun.rmi.registry=ALL-UNNAMED -Djava.rmi.server.hostname=127.0.0.1");
        return pb.start();
    }

    /** Starts the data server and waits until it answers. */
    public SimpleRMIInterface startServer() throws Exception {
        start("jalnono.jalnoNo");
        return connect();
    }

    public SimpleRMIInterface connect() throws Exception {
        return connect(100);
    }

    /** Looks the data server up, trying every 100 ms. */
    public SimpleRMIInterface connect(int tries) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return (SimpleRMIInterface) Naming.lookup("rmi://127.0.0.1:" + port + "/SimpleRMIImpl");
            } catch (Exception e) {
                if (i > tries)
                    throw e;
                Thread.sleep(100);
            }
        }
    }
}
