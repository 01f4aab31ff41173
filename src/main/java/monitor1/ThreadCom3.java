package monitor1;

/**
 * The thread of serial port 3 keeps the port's name current, once a second.
 */
class ThreadCom3 extends Thread {
    static String sPortName = "";

    public void run() {
        do
            sPortName = new util().utilGetPortName(2);
        while (util.waitASecond());
    }
}
