package monitor1;

/**
 * The thread of serial port 3 on the Windows platforms: it keeps the port's name.
 */
class ThreadCom3 extends Thread {
    static String sPortName = "";

    public void run() {
        sPortName = new util().utilGetPortName(2);
    }
}
