package monitor1;

/**
 * The thread of serial port 2 keeps the port's name current, once a second.
 */
class ThreadCom2 extends Thread {
    static String sPortName = "";

    public void run() {
        do
            sPortName = new util().utilGetPortName(1);
        while (util.waitASecond());
    }
}
