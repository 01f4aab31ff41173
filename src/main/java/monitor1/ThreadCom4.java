package monitor1;

/**
 * The thread of serial port 4 keeps the port's name current, once a second.
 */
class ThreadCom4 extends Thread {
    static String sPortName = "";

    public void run() {
        do
            sPortName = new util().utilGetPortName(3);
        while (util.waitASecond());
    }
}
