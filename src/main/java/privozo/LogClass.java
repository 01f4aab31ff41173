/*
 * Reads and trims line-based log files, each method opening its file afresh and closing it before
 * returning. getLogLines2 counts lines, getLogRecord fetches one line by its 1-based position,
 * cutLogFile2 keeps the second half of a file by line count through a temporary file, and purgeAll
 * deletes the file. A missing or unreadable file is not reported: the reading methods fall back to
 * 0 or null.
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

public class LogClass{
    /**
     * Counts every line until readLine returns null; returns 0 when the file cannot be opened, and
     * a read error stops the count at the lines read so far.
     */
    public int getLogLines2(int platform, String fileName){

        boolean iseof = false;
        String line = new String();
        int returnInt = 0;

        try{
            FileInputStream fis = new FileInputStream(fileName);
            InputStreamReader isr = new InputStreamReader(fis);
            LineNumberReader lnr = new LineNumberReader(isr);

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
                        returnInt += 1;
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
        }
        catch (FileNotFoundException f)
        {
        }
        catch (IOException io)
        {
        }
        return returnInt;
    }

    /**
     * Reads lineNumber lines and returns the last one read, so lineNumber 3 yields the third line.
     * Returns null when lineNumber is 0 or negative, the file is missing, or the file has fewer
     * lines than asked.
     */
    public String getLogRecord(int platform, String filename, int lineNumber){

        String cclReturn = null;
        boolean iseof = false;

        try{
            FileInputStream fis = new FileInputStream(filename);
            InputStreamReader isr = new InputStreamReader(fis);
            LineNumberReader lnr = new LineNumberReader(isr);

            for (int i=0; i<lineNumber; i++)
            {
                try
                {
                    cclReturn = lnr.readLine();
                    if (cclReturn == null)
                    {
                        iseof = true;
                        break;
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
        }
        catch (FileNotFoundException f)
        {
        }
        catch (IOException io)
        {
        }
        return cclReturn;
    }

    /**
     * Here length counts lines, not bytes as in ErrorLog.cutErrorLog.
     */
    public void cutLogFile2(int platform, String filename, String tmpfile, int length){

        String line = null;
        File errorFile = new File(filename);
        File tmpFileObj = new File(tmpfile);

        boolean iseof = false;
        // Integer halving: length 7 becomes 3, so the first three lines are dropped and line four
        // onward is copied; length 0 or 1 keeps every line.
        length = length / 2;

        int i = 0;

        try (FileOutputStream fos = new FileOutputStream(tmpfile, true);
             FileInputStream fis = new FileInputStream(filename)) {
            PrintWriter pw = new PrintWriter(fos);
            InputStreamReader isr = new InputStreamReader(fis);
            LineNumberReader lnr = new LineNumberReader(isr);

            while(!iseof)
            {
                try
                {
                    line = lnr.readLine();
                    if (line == null)
                        iseof = true;
                    else
                    {
                        i++;
                        if (i > length)
                        {
                            pw.println(line);
                        }
                    }
                }
                catch(IOException io)
                {
                    iseof = true;
                }
            }
            pw.flush();
            pw.close();
            fos.close();
            lnr.close();
            isr.close();
            fis.close();

            // Runs after all streams are closed, and only when both files opened.
            errorFile.delete();
            tmpFileObj.renameTo(errorFile);
        }
        catch (FileNotFoundException f)
        {
        }
        catch (IOException io)
        {
        }
    }

    /**
     * Deletes the file when it exists; nothing is returned or reported, whether or not the delete
     * succeeds.
     */
    public void purgeAll(int platform, String filename){

        File errorFile = new File(filename);
        if (errorFile.exists())
            errorFile.delete();
    }
}
