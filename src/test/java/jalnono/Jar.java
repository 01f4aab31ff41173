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
        File jar = new File(System.getProperty("winpower.jar", "target/winpower.jar"));
        Files.copy(jar.toPath(), new File(dir, "winpower.jar").toPath());
        Files.copy(new File(jar.getParentFile(), "shutdown").toPath(), new File(dir, "shutdown").toPath(),
                   StandardCopyOption.COPY_ATTRIBUTES);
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

    /** What the stand-ins of stubs/bin recorded, "" before any call. */
    public String stubLog() throws Exception {
        File log = new File(dir, "stubs.log");
        return log.exists() ? Files.readString(log.toPath()) : "";
    }

    /** Waits up to seconds for the output of mainClass to hold text. */
    public boolean waitForOutput(String mainClass, String text, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            File log = new File(dir, mainClass + ".log");
            if (log.exists() && Files.readString(log.toPath()).contains(text))
                return true;
            Thread.sleep(100);
        }
        return false;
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
        // the host's commands are the stand-ins of stubs/bin; they record their calls in stubs.log
        pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + ":" + System.getenv("PATH"));
        pb.environment().put("STUB_LOG", new File(dir, "stubs.log").getPath());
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
