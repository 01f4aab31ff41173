/*
 * Appends timestamped messages to text log files and keeps one log from growing without bound.
 * WriteErrorLog takes the static writeFlag, calls cutErrorLog when the file is longer than
 * fileLength bytes, appends one line, and clears the flag again on both the success and the
 * failure path. WriteFile appends the same kind of line with neither the flag nor the size check.
 * cutErrorLog copies the newer half into tmpfile, then deletes the log and renames the copy onto
 * its name.
 */
package privozo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;

public class ErrorLog{

    /** 1 while a writer appends; volatile, so the waiting loop sees it cleared. */
    public static volatile int writeFlag = 0;

    public void WriteErrorLog(String fileName, String tmpfile, int fileLength, String message){
        long tmpLong = 0;

        // Messages of 256 characters or more are dropped silently, before the flag is ever taken.
        if (message.length() >= 256)
            return;

        long nowTime = System.currentTimeMillis();
        // Waits while another writer holds writeFlag, polling every 100 ms for at most 100 s;
        // after that it writes anyway. The class lock makes the check and the set one step, so
        // two threads cannot both take the flag.
        synchronized (ErrorLog.class) {
            while ((writeFlag == 1) && (System.currentTimeMillis() - nowTime <= 100000)){
                try{
                    Thread.sleep(100);
                } catch (InterruptedException s){}

            }

            writeFlag = 1;
        }
        File errorLog = new File(fileName);

        // A missing file has length 0, so the first write never triggers a cut.
        if (errorLog.length() > fileLength)
            cutErrorLog(fileName, tmpfile, fileLength);

        try{
            FileOutputStream fos = new FileOutputStream(fileName, true);
            PrintWriter pw = new PrintWriter(fos);
            String dateString = "";
            tmpLong = System.currentTimeMillis();
            dateString = new sutil().dateLongToString(0, tmpLong, 1, 0);
            dateString = dateString + " ";
            dateString = dateString + message;
            pw.println(dateString);

            pw.close();
            fos.close();
            writeFlag = 0;

        }
        catch(Exception e){
            // Clearing here too keeps a failed open or write from making later writers wait the
            // full 100 s.
            writeFlag = 0;
        }
    }

    /**
     * Ignores writeFlag and never trims the file; only the 256-character limit and the line format
     * match WriteErrorLog.
     */
    public void WriteFile(String fileName, String message){
        long tmpLong = 0;

        if (message.length() >= 256)
            return;

        try{
            FileOutputStream fos = new FileOutputStream(fileName, true);
            PrintWriter pw = new PrintWriter(fos);
            String dateString = "";
            tmpLong = System.currentTimeMillis();
            dateString = new sutil().dateLongToString(0, tmpLong, 1, 0);
            dateString = dateString + " ";
            dateString = dateString + message;
            pw.println(dateString);

            pw.close();
            fos.close();

        }
        catch(Exception e){}
    }

    void cutErrorLog(String fileName, String tmpFile, int fileLength){

        boolean iseof = false;
        String line = new String();
        long total = 0;

        try (FileInputStream fis = new FileInputStream(fileName);
             FileOutputStream fos = new FileOutputStream(tmpFile, true)) {
            InputStreamReader isr = new InputStreamReader(fis);
            LineNumberReader lnr = new LineNumberReader(isr);

            PrintWriter pw = new PrintWriter(fos);

            while (!iseof)
            {
                try
                {
                    line = lnr.readLine();
                    if (line == null)
                    {
                        iseof = true;
                    }
                    else{
                        // Each line counts its length plus 2 for a line ending. With fileLength
                        // 1000 and lines of 98 characters, each line adds 100, so the fifth line
                        // brings the total to 500; lines five onward are kept and the first four
                        // are dropped.
                        total = total + line.length() + 2;
                        if (total >= fileLength / 2)
                            pw.println(line);
                    }
                }
                catch(IOException io)
                {
                    iseof = true;
                }
            }

            lnr.close();
            isr.close();
            fis.close();
            pw.close();
            fos.close();

            // Replacement happens only after every stream is closed.
            File file1 = new File(fileName);
            file1.delete();

            File file2 = new File(tmpFile);
            file2.renameTo(file1);
        }
        catch (FileNotFoundException f)
        {
        }
        catch (IOException io)
        {
        }

    }
}
