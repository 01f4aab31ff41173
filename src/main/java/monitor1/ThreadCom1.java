package monitor1;

/**
 * The thread of serial port 1 keeps the port's name current, once a second.
 */
class ThreadCom1 extends Thread {
    static String sPortName = "";

    public void run() {
        do
            sPortName = new util().utilGetPortName(0);
        while (util.waitASecond());
    }
}
