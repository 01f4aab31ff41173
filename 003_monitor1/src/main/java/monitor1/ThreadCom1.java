package monitor1;

/**
 * The thread of serial port 1 on the Windows platforms: it keeps the port's name.
 */
class ThreadCom1 extends Thread {
    static String sPortName = "";

    public void run() {
        sPortName = new util().utilGetPortName(0);
    }
}
