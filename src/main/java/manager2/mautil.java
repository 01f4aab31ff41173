/*
 * Starts, reaches and stops a local RMI server, and wraps each remote get or set call so that any
 * exception leaves a fixed default (1, 0, -1 or an empty string) instead of propagating. Most
 * other methods build on those wrappers: they turn status masks and event IDs into localized text
 * from the bundle in Manager2.resManager, parse event-log and data-log lines into this class's
 * static fields, gather local and broadcast addresses from ifconfig or ipconfig output, and resize
 * the per-entry network arrays held in Manager2. startRMIClient must have set
 * Manager2.myServerObject before the wrappers return live data, and magetResourceMsg needs
 * Manager2.resManager, which masetLanguage loads. Parse results sit in static fields, so every new
 * mautil() sees the last parse.
 */
package manager2;

import java.awt.Font;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.rmi.Naming;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.comm.CommPortIdentifier;
import javax.swing.JOptionPane;

import sclass.SPreferenceClass;

import privozo.sutil;

import jalnono.SimpleRMIInterface;

/**
 * All fields are static, so the many throwaway instances created with new mautil() inside this
 * class share one set of parse results with every other caller.
 */
public class mautil {

	static int cclX = 0;
	static int cclY = 0;
	static int cclXadd = 2;
	static int cclYadd = 2;
	static int cclTimer = 0;

	/**
	 * schType receives the text built by getEventLogText, and timeString the raw time field of the
	 * last parsed line whose time was accepted; both keep their old values when a later parse
	 * fails.
	 */
	static String schType;
	static String timeString;
	static String tmpString1;
	static String tmpString2;
	static String tmpString3;
	static String tmpString4;
	static String tmpString5;

	/**
	 * Date, time and number results of the last parsed log line. Both parsers reset day, month,
	 * year, hour, minute and second to -1 before parsing, so -1 marks a part that failed. schWeek
	 * holds the event ID after magetEventLogData but the LOAD column after magetDataLogData, and
	 * schFreq receives the TEMP column.
	 */
	static int schWeek;
	static int schYear;
	static int schMonth; 
	static int schDay;
	static int schHour;
	static int schMin;
	static int schSec;
	static int schFreq;
	static int schOutletNo;

	/* data log variables */
	static int IN_VR;
	static int IN_VT;
	static int IN_VS; 
	static int OUT_VR;
	static int OUT_VT;
	static int OUT_VS;
	static int PROTOCOL;
	/**
	 * magetDataLogData stores 999 in whichever of IN_F and OUT_F the record's protocol does not
	 * fill; for example, protocol 4 gets IN_F = 999 and the frequency column in OUT_F.
	 */
	static float BATT_V;
	static float IN_F;
	static float OUT_F;
	/**
	 * BATT2_V is written only for protocols 8 and 17 when the record has a sixteenth comma;
	 * otherwise it keeps the value from an earlier record.
	 */
	static float BATT2_V;
	/**
	 * PORTNAME and UPSNAME take the port and UPS columns as raw text, with no check of their
	 * content.
	 */
	static String PORTNAME;
	static String UPSNAME;
    
    /**
     * Starts the jalnoNo server for the given osName. Any failure to launch prints the exception and
     * ends the JVM with status -1.
     */
    void startRMIServer(int osName){
            // The array keeps this default for the codes in the first case group; every other code
            // replaces both entries or, for code 21, the whole array.
            String[] cmdArray = {"jalnoNo.exe", "  "};
            switch(osName) { 
	    case 29:
	    case 23:
	    case 12:
	    case 11:
    	    case 10:
    	    case 2:
            case 1:
            
		break;
	    case 6:
		// Runtime.exec runs no shell, so "&" reaches the started process as a literal argument
		// rather than sending it to the background.
		cmdArray[0]="./jalnoNo.app/Contents/MacOS/jalnoNo";
		cmdArray[1]="&";
		break;
	    case 21:
	    	// For osName 21 this builds the argument list "java", "-cp", "<getPath
	    	// result>winpower.jar", "jalnono.jalnoNo". getPath ends in a slash, so the jar name is
	    	// appended directly; a folder name with spaces stays one argument.
	    	cmdArray=new String[] {"java", "-cp", getPath(Manager2.osName)+"winpower.jar", "jalnono.jalnoNo"};
		break;
	    default:
	    	// Any code not listed runs the executable from the current working directory, again
	    	// with a literal "&" argument.
	    	cmdArray[0]="./jalnoNo";
		cmdArray[1]="&";
	    } // switch
	    try {   
              Runtime rt = Runtime.getRuntime();    
              // These five codes start the server as a service instead of launching an executable.
              // Codes 2 and 10 fall through to run "jalnoNo.exe" directly with the array.
              if((osName==11)||(osName==23)||(osName==1)||(osName==29)||(osName==12)){
               // exec returns as soon as the process is launched; nothing here waits for it or
               // reads its exit status or output.
               rt.exec("Net Start WinpowerRMI");
              }
              else{
               rt.exec(cmdArray);
              }
            } // try
	    catch (Exception e) {
	      // System.exit ends the whole client, so a caller never sees a failed launch return.
	      System.out.println(e);
	      System.exit(-1);
	    } // catch (Exception e)
            
    } // startRMIServer()
	
    /**
     * Asks the remote object to stop the server. Any exception, including the NullPointerException
     * from a null Manager2.myServerObject before startRMIClient has connected, is swallowed, so
     * the caller gets no failure signal.
     */
    void stopRMIServer(int platform){
        try{ 
 		    	
            Manager2.myServerObject.RMIServerStop(platform);
        }
        catch(Exception ee){}
        return;

    } // stopRMIServer()	

    /**
     * Same pattern as stopRMIServer with RMIServerExit; failures are silent.
     */
    void exitRMIServer(int platform){
        try{ 
 		    	
            Manager2.myServerObject.RMIServerExit(platform);
        }
        catch(Exception ee){}
        return;

    } // exitRMIServer()	
    	
    
    
    void startRMIClient(){
    	String serverName = "";
    	serverName="127.0.0.1";
    	if(serverName.equals(""))
	   	serverName="127.0.0.1";

    	String filePath = "";
    	String urlPath = "";
    	String cclReturn = "";
    	// Port 2099 stays in effect when the file is missing, unreadable, empty, or its first line
    	// lacks a '=' or a '.'.
    	String port="2099";
    	int portInt=2099;
    	try{
           // decoded, so that a folder name with spaces is the folder's real name
           urlPath = Manager2.class.getResource("Manager2.class").toURI().getSchemeSpecificPart();
        }   	
  	catch(Exception e) {
            // Without the class location no path can be built, so the client exits with status -1
            // here.
            System.exit(-1);
     	} 
        int osName=new sutil().getosName();
  	switch (osName) {
	case 12:
	case 11:
	case 10:
	case 2:
	case 1:
	case 29:
	case 23:

	// For these codes the file is looked up in the working directory with a backslash appended,
	// not next to the jar.
	filePath = System.getProperty("user.dir");
	filePath = filePath +"\\";
        break;
	
	default: 
	// A jar's location starts with "file:" and holds "!/..." after the jar name. For example,
	// "file:/opt/wp/manager2.jar!/manager2/Manager2.class" becomes "/opt/wp/" after these steps.
	if (urlPath.startsWith("file:"))
	    urlPath = urlPath.substring(5, urlPath.length());
	int tmpInt1 = urlPath.indexOf("!", 0);
        
	if(tmpInt1 != -1) {
		urlPath = urlPath.substring(0, tmpInt1);
	    }
	    // Cutting after the last slash keeps the directory and its trailing slash. Without a "!"
	    // (classes run from a folder) the cut gives the package folder, e.g.
	    // "/opt/classes/manager2/Manager2.class" becomes "/opt/classes/manager2/".
	    tmpInt1 = urlPath.lastIndexOf("/");
	    if(tmpInt1 != -1) {
		urlPath = urlPath.substring(0, tmpInt1 + 1);
	    }
	    filePath = urlPath;
        } // switch(osName)
 	// The file name is appended to whichever directory the switch chose.
 	filePath +="portConfig.rmi"; 
  	try {
        
	    FileInputStream fis = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fis);
	    LineNumberReader lnr = new LineNumberReader(isr);
	    try {
                    
	      // Only the first line is read. In a line such as "port = 3000." the text between the
	      // first '=' and the first '.' is trimmed to "3000" and parsed to 3000.
	      cclReturn = lnr.readLine();
	      // Get port value
	      int first = (cclReturn == null) ? -1 : cclReturn.indexOf("=");
	      int second = (cclReturn == null) ? -1 : cclReturn.indexOf(".");
	      if ((first != -1) && (second != -1)) {
		first++;
		try {
		  // If the '.' comes before the '=', substring throws, the catch keeps port at "2099", and
		  // portInt is then parsed from that default.
		  port = cclReturn.substring(first, second).trim();
		} // try
		catch (Exception e) {

		} // catch (Exception e)		    
		try {
		  portInt = Integer.parseInt(port);
		} // try
		catch (NumberFormatException e) {
	    
		}
		// text that is no number leaves the default
		port = Integer.toString(portInt);
	
	      } // if

	    } // try
	    catch (IOException io) {
	    } // catch (IOException io)
	    // The readers are closed only when opening and reading reach this point; an IOException
	    // from a close is caught by the outer handler.
	    lnr.close();
	    isr.close();
	    fis.close();
	  } // try
	  catch (FileNotFoundException f) {
	  } // catch (FileNotFoundException f)
	  catch (IOException io) {
	  } // catch (IOException io)

         String tmpStr = "rmi://"+serverName;
         tmpStr +=":"; 
         tmpStr +=port;
         
         
	 tmpStr += "/SimpleRMIImpl";
         try{ 
 		    	
            Manager2.myServerObject = 
		        (SimpleRMIInterface)Naming.lookup(tmpStr);
        }
        catch(Exception ee){
        try{
            // The second lookup runs after a five-second pause; a failure there is ignored, so
            // callers must cope with myServerObject staying null or unchanged.
            Thread.sleep(5000);
        }
        catch(Exception e){
        
        } // catch   
        try{
            Manager2.myServerObject = 
		        (SimpleRMIInterface)Naming.lookup(tmpStr);     		    	
        }
        catch(Exception eee){
        } // catch
        
        } // catch    
    	return;
    } // startRMIClient
    
    
    /**
     * Forwards a write to the remote object. The result starts at 1 and stays 1 when the call
     * throws, including when Manager2.myServerObject is still null, so a return of 1 can come
     * either from the server or from a caught exception.
     */
    int masetData(int platform, int index, int dataInt,
					  String dataString, long dataLong,
					  int bufferIndex){
       int cclReturn = 1;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.setData(platform,
               index, dataInt, dataString, dataLong, 
               bufferIndex);
       }
      catch(Exception ee){}
      return cclReturn;
    } 
    
    /**
     * Same as masetData, with a second int in place of the string; failure also yields 1.
     */
    int masetDataIntExt(int platform, int index, int dataInt,
					  int dataIntExt, long dataLong,
					  int bufferIndex){
       int cclReturn = 1;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.setDataIntExt(platform,
               index, dataInt, dataIntExt, dataLong, 
               bufferIndex);
       }
      catch(Exception ee){}
      return cclReturn;
    } 
    
    /**
     * Writes one value addressed by port, UPS and extra indices. Callers such as mawriteLastEvent
     * fill only the argument that carries the value and pass -1 or "" in the others. Failure
     * yields 1.
     */
    int masetUPSInfoData(int platform, int index, int dataInt,
					  String dataString, long dataLong,
					  int portIndex, int upsIndex,
					  int extIndex, int bufferIndex){
       int cclReturn = 1;
       try{ 
 		    	
            cclReturn =
               Manager2.myServerObject.setUPSInfoData(platform,
                  index, dataInt, dataString, 
                  dataLong, portIndex, upsIndex,
                  extIndex, bufferIndex);
       }
      catch(Exception ee){}
      return cclReturn;
    } 
    
    /**
     * Reads a long; any exception gives 1.
     */
    long magetDataLong(int platform, int index, int bufferIndex){
       long cclReturn = 1;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.getDataLong(platform,
               index, bufferIndex);
       }
      catch(Exception ee){}
      return cclReturn;
    } // magetDataLong()
    
    /**
     * Reads an int; any exception gives 1, so a loop bound read this way, as in mawriteLastEvent,
     * still runs once when the server can't be reached.
     */
    int magetDataInt(int platform, int index, int arrayIndex, int bufferIndex){
       int cclReturn = 1;
       try{ 
            cclReturn = Manager2.myServerObject.getDataInt(platform,
               index, arrayIndex, bufferIndex);
       }
      catch(Exception ee){}
      return cclReturn;
    } // magetDataInt()
    
    /**
     * Both an exception and a null remote result come back as "", so callers can call equals on
     * the result without a null check.
     */
    String magetDataString(int platform, int index, int arrayIndex, int bufferIndex){
       String cclReturn = "";
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.getDataString(platform,
               index, arrayIndex, bufferIndex);
       }
      catch(Exception ee){}
      if(cclReturn==null)
         return "";
      return cclReturn;
    } // magetDataString()
    
    /**
     * Same null-to-empty rule as magetDataString, with the extra ext index passed through to the
     * server.
     */
    String magetDataStringExt(int platform, int index, int arrayIndex, int bufferIndex,int ext){
       String cclReturn = "";
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.getDataStringExt(platform,
               index, arrayIndex, bufferIndex,ext);
       }
      catch(Exception ee){}
      if(cclReturn==null)
         return "";
      return cclReturn;
    } // magetDataStringExt()
    
    /**
     * Unlike the other int readers, a failed call here returns -1.
     */
    int magetDataIntExt(int platform, int index, int arrayIndex, int bufferIndex,int portIndex){
       int cclReturn = -1;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.getDataIntExt(platform,
               index, arrayIndex, bufferIndex,portIndex);
       }
      catch(Exception ee){}
      return cclReturn;
    } // magetDataIntExt()
    
    /**
     * Reads an int addressed by port, UPS and array index; failure gives 1.
     */
    int magetUPSInfoInt(int platform, int index, int portIndex, int UPSIndex,
    	int arrayIndex, int bufferIndex){
       int cclReturn = 1;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.getUPSInfoInt(platform,
               index, portIndex, UPSIndex, arrayIndex, bufferIndex);
       }
      catch(Exception ee){}
      return cclReturn;
    } // magetUPSInfoInt()
    
    /**
     * Reads a long addressed by port and UPS; failure gives 1.
     */
    long magetUPSInfoLong(int platform, int index, int portIndex, int UPSIndex,
    	int bufferIndex){
       long cclReturn = 1;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.getUPSInfoLong(platform,
               index, portIndex, UPSIndex, bufferIndex);
       }
      catch(Exception ee){}
      return cclReturn;
    } // magetUPSInfoLong()
    
    /**
     * A null result or a failed call gives "".
     */
    String magetUPSInfoString(int platform, int index, int portIndex, int UPSIndex,
    	int arrayIndex, int bufferIndex){
       String cclReturn = "";
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.getUPSInfoString(platform,
               index, portIndex, UPSIndex, arrayIndex, bufferIndex);
       }
      catch(Exception ee){}
      if(cclReturn==null)
         return "";
      return cclReturn;
    } // magetUPSInfoString() 
    
    
    // SMR-1000 status
    String magetStatusStringSMR(int iStatus) {

	// Builds a comma-joined list of messages from iStatus. When the check for mask 1 reports 1,
	// only the communication-lost text is returned and no other mask is examined; otherwise each
	// remaining single-bit mask appends its message in this fixed order. For example, a status
	// with masks 536870912 and 4 set gives the battery-high text, a comma, then the STS text. With
	// no checked mask set the result is "", unlike magetStatusString.
	String tmpString = "";
	
	if (new sutil().sCheckUPSStatus(iStatus, 1) == 1) {
	    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST");;
	}
	else {
	    if (new sutil().sCheckUPSStatus(iStatus, Integer.MIN_VALUE) == 1) {
		tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_LOW");
	    }
	    if (new sutil().sCheckUPSStatus(iStatus, 536870912) == 1) {
		if (tmpString.equals("")) {
		    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH");
		}
		else {
		    tmpString += ",";
		    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH");
		}
	    }
	    if (new sutil().sCheckUPSStatus(iStatus, 268435456) == 1) {
		if (tmpString.equals("")) {
		    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE");
		}
		else {
		    tmpString += ",";
		    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE");
		}
	    }
	    if (new sutil().sCheckUPSStatus(iStatus, 134217728) == 1) {
		if (tmpString.equals("")) {
		    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_EPROM_FAIL");
		}
		else {
		    tmpString += ",";
		    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_EPROM_FAIL");
		}
	    }
	    if (new sutil().sCheckUPSStatus(iStatus, 33554432) == 1) {
		if (tmpString.equals("")) {
		    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_CANBUS_OFF");
		}
		else {
		    tmpString += ",";
		    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_CANBUS_OFF");
		}
	    }
	    if (new sutil().sCheckUPSStatus(iStatus, 8) == 1) {
		if (tmpString.equals("")) {
		    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_INVERTER_WARNFAULT");
		}
		else {
		    tmpString += ",";
		    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_INVERTER_WARNFAULT");
		}
	    }
	    if (new sutil().sCheckUPSStatus(iStatus, 4) == 1) {
		if (tmpString.equals("")) {
		    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_STS_WARNFAULT");
		}
		else {
		    tmpString += ",";
		    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_STS_WARNFAULT");
		}
	    }
	    if (new sutil().sCheckUPSStatus(iStatus, 2) == 1) {
		if (tmpString.equals("")) {
		    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_RECTIFIER_WARNFAULT");
		}
		else {
		    tmpString += ",";
		    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_RECTIFIER_WARNFAULT");
		}
	    }
	}
	
	return tmpString;
    }
    
    String magetStatusString(int iStatus) {

	// Joins the messages for every set status mask with commas, starting from the UPS-fail text
	// for mask 1. The masks 65536, 32768, 64 and 8 form an else-if chain, so at most one of them
	// adds text and the first in that order wins; a status with both 64 and 8 set shows only the
	// bypass text.
	String tmpString = "";

	if (new sutil().sCheckUPSStatus(iStatus, 1) == 1) {
	    tmpString = new mautil().magetResourceMsg("Dialog_Status_UPSFail");;
	}
	if (new sutil().sCheckUPSStatus(iStatus, 128) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("EP_RC_COVER_OPEN");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("EP_RC_COVER_OPEN");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, Integer.MIN_VALUE) == 1) {
	
		if(tmpString.equals("")){
		  // Some branches call magetResourceMsg on this instance and others on a new instance;
		  // both read the same static Manager2.resManager, so the text is the same either way.
		  tmpString = magetResourceMsg("UPSStatusNoModule");
		}
		else {
		   tmpString += ",";
		   tmpString += magetResourceMsg("UPSStatusNoModule");
		  }
            }
	if (new sutil().sCheckUPSStatus(iStatus, 32) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("Dialog_Status_ACFail");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("Dialog_Status_ACFail");
		}
            }
	if (new sutil().sCheckUPSStatus(iStatus, 2) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("Dialog_Status_BatLow");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("Dialog_Status_BatLow");
		}
            }
	if (new sutil().sCheckUPSStatus(iStatus, 4) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("Dialog_Status_Overload");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("Dialog_Status_Overload");
		  
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 2048) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("EP_BatNotEngaged");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("EP_BatNotEngaged");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 4096) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("EP_LoadTooHigh");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("EP_LoadTooHigh");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 8192) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("EP_LoadUnbalance");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("EP_LoadUnbalance");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 1024) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("EP_PhaseWrong");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("EP_PhaseWrong");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 16384) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("EP_InternalWarn");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("EP_InternalWarn");
		  
		}
            }
       if (new sutil().sCheckUPSStatus(iStatus, 65536) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("EP_BypassAbnormal");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("EP_BypassAbnormal");
		  
		}
            }
       else
       if (new sutil().sCheckUPSStatus(iStatus, 32768) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT");
		  
		}
            }
       else
       if (new sutil().sCheckUPSStatus(iStatus, 64) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("Dialog_Status_Bypass");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("Dialog_Status_Bypass");
		  
		}
            }
       else
       if (new sutil().sCheckUPSStatus(iStatus, 8) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("StatusUpsOutputOff");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("StatusUpsOutputOff");
		  
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 256) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("MainLayout2AVRMode");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("MainLayout2AVRMode");
		  
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 512) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("MainLayout5UPSStatus5");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("MainLayout5UPSStatus5");
		  
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 2097152) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("Warning_EpoActive");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("Warning_EpoActive");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 4194304) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("Warning_ModuleUnLock");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("Warning_ModuleUnLock");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 8388608) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("Warning_IPNLoss");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("Warning_IPNLoss");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 16777216) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("Warning_LinePhaseErr");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("Warning_LinePhaseErr");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 33554432) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("Warning_OverChg");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("Warning_OverChg");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 67108864) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("Warning_BatReverse");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("Warning_BatReverse");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 134217728) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("Warning_FanLock");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("Warning_FanLock");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 268435456) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("Warning_ChgFail");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("Warning_ChgFail");
		}
            }
        if (new sutil().sCheckUPSStatus(iStatus, 262144) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("EP_Contrary");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("EP_Contrary");
		}
            }
            if (new sutil().sCheckUPSStatus(iStatus, 536870912) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("Warning_ErrorLocation");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("Warning_ErrorLocation");
		}
            }
            if (new sutil().sCheckUPSStatus(iStatus, 1073741824) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("Warning_TurnOnAbnormal");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("Warning_TurnOnAbnormal");
		}
            }
            if (new sutil().sCheckUPSStatus(iStatus, 1048576) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = magetResourceMsg("Warning_RedundantLoss");
		}
		else {
		   tmpString += ",";
		   tmpString += 
		     magetResourceMsg("Warning_RedundantLoss");
		}
            }
      
        if (new sutil().sCheckUPSStatus(iStatus, 131072) == 1) {
	
		if(tmpString.equals("")){
		  tmpString = new mautil().magetResourceMsg("MainLayout5UPSStatus6");
		}
		else {
		   tmpString += ",";
		   tmpString += new mautil().magetResourceMsg("MainLayout5UPSStatus6");
		  
		}
            }
                
	// Mask 16 overrides everything gathered above: the result becomes only the communication-lost
	// text and earlier messages are dropped.
	if (new sutil().sCheckUPSStatus(iStatus, 16) == 1) {
	
	    tmpString = new mautil().magetResourceMsg("Dialog_Status_CommLost");
	}		
	
	// When nothing matched, the normal-status text stands in for the empty list.
	if(tmpString.equals("")){
	    	tmpString = new mautil().magetResourceMsg("Dialog_Status_Normal");
        } 
	
	return tmpString;
    }
        
    /* masetLanguage */
    void masetLanguage(int language) {
	// language indexes SPreferenceClass.locales directly, so a value outside that array throws
	// before any bundle is loaded.
	Manager2.currentLocale=SPreferenceClass.locales[language];
	try {
	    // On success the new bundle replaces Manager2.resManager, which every magetResourceMsg
	    // call reads. When the bundle is missing, the old resManager is kept and an error dialog
	    // appears, while currentLocale already holds the new locale.
	    Manager2.resManager  = 
		ResourceBundle.getBundle("pelrenex.ExMessage", 
					 Manager2.currentLocale);
	} // try
	catch(MissingResourceException mre) {
	    JOptionPane.showMessageDialog(Manager2.f, 
					  mre.toString(),
					  "Winpower", 
					  JOptionPane.ERROR_MESSAGE);
	} // catch(MissingResourceException mre)	
    }
    
    
    /**
     * Records nEventID as the latest event for one UPS or, with portIndex -1, for every UPS on
     * every port. For each UPS it first copies the value at index 706 to 705 and the long at 710
     * to 709, then writes the new ID to 706 and the current time to 710; reversing the order would
     * overwrite the previous pair before it was saved.
     */
    public void mawriteLastEvent(int nEventID, int portIndex, int upsIndex) {
       // Action last event log of all UPS. 
	if (portIndex==-1) {
	    // The value at index 2201 of buffer 0 bounds the port loop and must be 1 to 5; any other
	    // value skips the update entirely. setGeneralLastEvent does the same with a buffer passed
	    // in.
	    int portNo=magetDataInt(Manager2.osName,2201,-1, 0);
	    if((portNo>0)&&(portNo<=5)) {
	   	int i,j,iPortIndex;
		int tmpInt,upsNo;
		for (i=0;i<portNo;i++) {
		    // Index 2209 maps loop position i to a port index; -1 marks a position to skip.
		    iPortIndex=magetDataInt(Manager2.osName,2209,i, 0);
		    if (iPortIndex==-1)
		        continue;
		    upsNo=
			magetDataInt(Manager2.osName,2203, iPortIndex, 0);
		    for (j=0;j<upsNo;j++) {
			tmpInt=magetUPSInfoInt(Manager2.osName, 706,iPortIndex, j, -1, 0);
		       masetUPSInfoData(Manager2.osName, 705,tmpInt, "", -1, iPortIndex, j, -1, 0);
			long tmpLong=magetUPSInfoLong(Manager2.osName, 710,iPortIndex, j, 0);
		       masetUPSInfoData(Manager2.osName, 709,-1, "", tmpLong, iPortIndex, j, -1, 0); 
		       masetUPSInfoData(Manager2.osName, 706,nEventID, "", -1,iPortIndex, j, -1, 0);
       		       // Each UPS gets its own currentTimeMillis reading, so times can differ slightly
       		       // between units, whereas setGeneralLastEvent reads the time once for all.
       		       masetUPSInfoData(Manager2.osName, 710,-1, "", System.currentTimeMillis(), iPortIndex, j, -1, 0);
            	    }// for (j=0;j<upsNo;j++)
		}// for 	(i=0;i<portNo;i++)
	    }// if((portNo>0)&&(portNo<=5))
	}
	else {
       	    // A single UPS gets the same four-step shift as in the loop above, using the given
       	    // port and UPS indices.
       	    int tmpInt=magetUPSInfoInt(Manager2.osName, 706,portIndex, upsIndex, -1, 0);
       	    masetUPSInfoData(Manager2.osName, 705,tmpInt, "", -1, portIndex, upsIndex, -1, 0);
	    long tmpLong=magetUPSInfoLong(Manager2.osName, 710,portIndex, upsIndex, 0);
       	    masetUPSInfoData(Manager2.osName, 709,-1, "", tmpLong, portIndex, upsIndex, -1, 0); 
	    masetUPSInfoData(Manager2.osName, 706,nEventID, "", -1,portIndex, upsIndex, -1, 0);
       	    masetUPSInfoData(Manager2.osName, 710,-1, "", System.currentTimeMillis(), portIndex, upsIndex, -1, 0);
	}// else
        return;     
    } // mawriteLastEvent
    
    /**
     * Returns the bundle text for a key, or null for a missing key instead of throwing; string
     * concatenation turns that null into the text "null". Only MissingResourceException is caught,
     * so Manager2.resManager must already be set.
     */
    public String magetResourceMsg(String string) {
	
	String cclReturn = null;
	
	try{
	    cclReturn = Manager2.resManager.getString(string);
	}
	catch(MissingResourceException mre){
	    cclReturn = null;
	}
	return cclReturn;
    
    } // magetResourceMsg()


    /**
     * Parses one event-log line into schWeek, the date and time fields, timeString and schType,
     * returning 1 on success and -1 when any part fails. The line holds an ID, a date, a time and
     * a text; each field ends at a space and the next begins two characters later, so the
     * separator is two characters wide, such as two spaces. Parsing continues after a failed
     * field, so later static fields are still overwritten.
     */
    public int magetEventLogData(String string) {
	int cclReturn = 1;
	
	if(string == null)
	    return -1;	
	if(string.equals(""))
	    return -1;
	int first = string.indexOf(" ");
	int second = string.indexOf(" ", first + 2);
	int three = string.indexOf(" ", second + 2);
	if((first == -1)||(second == -1)||(three == -1)) {
	    cclReturn = -1;							    
	}
            
	if(cclReturn != -1) {
	    String strID = string.substring(0, first);
	    String strDate = string.substring(first + 2, second);
	    String strTime = string.substring(second + 2, three);
	    String strText = string.substring(three + 2, string.length());

	    try{ 
		schWeek = Integer.parseInt(strID);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    // Accepted event IDs are 0 to 176; a failed parse has already set the result to -1, and
	    // schWeek then still holds the previous line's value.
	    if((schWeek < 0)||(schWeek >= 177)) {cclReturn = -1;}
	    // Get date
	    schDay = -1;	
	    schMonth = -1;  
	    schYear = -1;
	    // getDateData reports success with 1 and leaves the parts in sutil's static fields, which
	    // are copied here at once, before another sutil call can change them.
	    if(new sutil().getDateData(1, strDate) == 1) {
		schYear = sutil.sutilYear;
		schMonth = sutil.sutilMonth;
		schDay = sutil.sutilDay;   
		}
	    else
		cclReturn = -1;	
	    // Get time
	    schSec = -1;
	    schMin = -1;
	    schHour = -1;
	    // getTimeData works the same way through sutil's static hour, minute and second fields.
	    if(new sutil().getTimeData(strTime) == 1) {
		schHour = sutil.sutilHour;
		schMin = sutil.sutilMin;
		schSec = sutil.sutilSec;
		timeString = strTime;
	    }
	    else
		cclReturn = -1;
            // Get text
	    int tmpInt = strText.indexOf("]", 1);
	    first = strText.indexOf("[", tmpInt + 1);
	    second = strText.indexOf(",", first + 1);
	    three = strText.indexOf(",", second + 1);
	    int four = strText.indexOf(",", three + 1);
	    int five = strText.indexOf("]", four + 1);
	    if((first == -1)||(second == -1)||(three == -1)||(four == -1)||(five == -1))
		cclReturn = -1;
	    else {
		String strPort = strText.substring(first + 1, second);
		String strUPS = strText.substring(second + 1, three);
		try{ 
		    // Module index
		    tmpInt = Integer.parseInt(strText.substring(three + 1, four));
		}
		catch(Exception e){tmpInt = -1;} 
		String strFaultCode = strText.substring(four + 1, five);
		// The event ID read above selects the message, and the port, UPS, fault and module parts
		// fill it in.
		schType = getEventLogText(schWeek, strPort, strUPS, strFaultCode,tmpInt);
 	    }
        } // if
        return cclReturn;
    } // magetEventLogData()
     

    
    /**
     * Builds the display text for one event. A subject is formed from sUPS, the EVENT_UPSINPORT
     * text and sPort; a message is chosen by nID; then the subject replaces the UPS_NAME
     * placeholder inside the message or, without a placeholder, is put in front of it. IDs not in
     * the tables leave the message empty and return "".
     */
    String getEventLogText(int nID, String sPort, String sUPS, String sFaultCode,int moduleIndex) {
	String s1 = "";
	String strReturn = "";
	
	String tmpString = "";

	// An empty port or UPS name leaves the subject empty, so the placeholder is replaced by
	// nothing.
	if(((sPort.equals(""))||(sUPS.equals(""))))
	    tmpString = "";
	else{
	    // Only ID 16 with a module from 1 to 6 inserts the ModuleName text and the number between
	    // sUPS and the in-port text.
	    if((nID == 16)&&(moduleIndex>0)&&(moduleIndex<=6))
	    {
		tmpString = sUPS;
	    	tmpString += magetResourceMsg("ModuleName");
		tmpString += String.valueOf(moduleIndex);
		tmpString += magetResourceMsg("EVENT_UPSINPORT");
	        tmpString += sPort;
	    }
	    else {
	        tmpString = sUPS;
	        tmpString += magetResourceMsg("EVENT_UPSINPORT");
	        tmpString += sPort;
	   }	
	}
       
	// A UPS name containing TPS or MATRIX switches to the second table, where IDs are shifted by
	// 60 before matching; raw ID 1 matches case 61 and raw ID 65 matches case 125.
	if(((sUPS.indexOf("TPS",0)==-1))&&(sUPS.indexOf("MATRIX",0)==-1)) {
       	switch(nID){
	case 0:
	    s1 = magetResourceMsg("EVENT_POWER_FAILURE");
	    break;
	case 1:
	    s1 = magetResourceMsg("EVENT_BATTERY_LOW");
	    break;
	case 2:
	    s1 = magetResourceMsg("EVENT_SHUTDOWN");
	    break;
	case 3:
	    s1 = magetResourceMsg("EVENT_POWER_RESTORE");
	    break;
	case 4:
	    s1 = magetResourceMsg("EVENT_COMM_LOST");
	    break;
	case 5:
	    s1 = magetResourceMsg("EVENT_COMM_NORMAL");
	    break;
	case 6:
	    s1 = magetResourceMsg("EVENT_OVERLOAD");
	    break;
	case 7:
	    s1 = magetResourceMsg("EVENT_OUTPUT_NORMAL");
	    break;
	case 19:
	    s1 = magetResourceMsg("EVENT_DAYCLOSE");
	    break;
	case 20:
	    s1 = magetResourceMsg("EVENT_WEEKCLOSE");
	    break;
	case 21:
	    s1 = magetResourceMsg("EVENT_TESTSTART");
	    break;
	case 22:
	    s1 = magetResourceMsg("EVENT_TESTCANCEL");
	    break;
	case 23:
	    s1 = magetResourceMsg("EVENT_DAYTESTSTART");
	    break;
	case 24:
	    s1 = magetResourceMsg("EVENT_DAYTESTCANCEL");
	    break;
	case 25:
	    s1 = magetResourceMsg("EVENT_DAYTESTEND");
	    break;
	case 26:
	    s1 = magetResourceMsg("EVENT_MONTHTESTBEGIN");
	    break;
	case 27:
	    s1 = magetResourceMsg("EVENT_MONTHTESTCANCEL");
	    break;
	case 28:
	    s1 = magetResourceMsg("EVENT_MONTHTESTEND");
	    break;
	case 18:
	    s1 = magetResourceMsg("EVENT_SHUTDOWNBYOTHER");
	    break;
	case 11:
	    s1 = magetResourceMsg("EVENT_ON_BATTERY");
	    break;
	case 10:
	    s1 = magetResourceMsg("EVENT_BYPASS");
	    break;
	case 8:
	    s1 = magetResourceMsg("EVENT_BATTERY_EXHAUST");
	    break;
	case 9:
	    s1 = magetResourceMsg("EVENT_BATTERY_RETURN_NORMAL");
	    break;
	case 15:
	    s1 = magetResourceMsg("EVENT_MONITOR_BOOT");
	    break;
	case 12:
	    s1 = magetResourceMsg("EVENT_TEST_PASSED");
	    break;
	case 13:
	    s1 = magetResourceMsg("EVENT_TEST_FAILED");
	    break;
	case 14:
	    s1 = magetResourceMsg("EVENT_TEST_ABORTED");
	    break;	
	// Only ID 16 appends a fault code, in parentheses after the Warning_faultcode text, when the
	// line supplied one.
	case 16:
	    s1 =magetResourceMsg("EP_UPSFail");
	    if(!(sFaultCode==null)&&(!sFaultCode.equals(""))) {
		s1 += "(";
		s1 += magetResourceMsg("Warning_faultcode");
		s1 += sFaultCode;
		s1 += ")";
	    }
	    break;
	case 17:
	    s1 = magetResourceMsg("EVENT_AGENTSTOP");
	    break;	
	case 29:
	    s1 = magetResourceMsg("EVENT_LOADHIGH");
	    break;	
	case 30:
	    s1 = magetResourceMsg("EVENT_LOADUNBANLANCE");
	    break;	
	case 31:
	    s1 = magetResourceMsg("EVENT_PHASEWRONG");		    
	    break;	
	case 32:
	    s1 = magetResourceMsg("EVENT_BATNOTENGAGED");
	    break;	
	case 33:
	    s1 = magetResourceMsg("EVENT_INTERNALWARN");
	    break;		    
	case 34:
	    s1 = magetResourceMsg("EVENT_BYPASS_NO_OUTPUT");		    
	    break;	
	case 35:
	    s1 = magetResourceMsg("EVENT_COVER_OPEN");		    
	    break;
	case 36:
	    s1 = magetResourceMsg("EVENT_BYPASS_ABNORMAL");		    
	    break;
	case 37:
	    s1 = magetResourceMsg("Warning_EpoActive");		    
	    break;
	case 38:
	    s1 = magetResourceMsg("Warning_ModuleUnLock");		    
	    break;
	case 39:
	    s1 = magetResourceMsg("Warning_IPNLoss");		    
	    break;
	case 40:
	    s1 = magetResourceMsg("Warning_LinePhaseErr");		    
	    break;
	case 41:
	    s1 = magetResourceMsg("Warning_OverChg");		    
	    break;
	case 42:
	    s1 = magetResourceMsg("Warning_BatReverse");		    
	    break;
	case 43:
	    s1 = magetResourceMsg("Warning_FanLock");		    
	    break;
	case 44:
	    s1 = magetResourceMsg("Warning_ChgFail");		    
	    break;
	case 45:
	    s1 = magetResourceMsg("Warning_ErrorLocation");		    
	    break;
	case 46:
	    s1 = magetResourceMsg("Warning_TurnOnAbnormal");		    
	    break;
	case 47:
	    s1 = magetResourceMsg("Warning_RedundantLoss");		    
	    break;		   
	case 48:
	    s1 = magetResourceMsg("EP_Contrary");		    
	    break;	
	default:
	    break;
	}
       }
       else {
          // After the shift the raw IDs in use are 1 to 20, 33 to 52, 65 to 69, 97 to 105 and 112
          // to 116, each range with gaps; getLastEventStringSMR uses the same raw numbers 65 to
          // 69, 112 and 116 for the same keys.
          nID += 60;
       	  switch(nID){
	  case 61: 
	      s1 = magetResourceMsg("EVENT_INVERTER_FAILURE");
	      break;
	  case 62:
	      s1 = magetResourceMsg("EVENT_INVERTER_OVERLOADING");
	      break;
	  case 63:
	      s1 = magetResourceMsg("EVENT_INVERTER_FANFAILURE");
	      break;
	  case 64:
	      s1 = magetResourceMsg("EVENT_INVERTER_POWERLIMITTEMP");
	      break;
	  case 65:
	      s1 = magetResourceMsg("EVENT_INVERTER_INPUTABNORMAL");
	      break;
	  case 66:
	      s1 = magetResourceMsg("EVENT_INVERTER_LOWVOLTOFF");		 
	      break;
	  case 68:
	      s1 = magetResourceMsg("EVENT_INVERTER_BUSOVER");		 
	      break;
	  case 69:
	      s1 = magetResourceMsg("EVENT_INVERTER_BUSUNDER");		 
	      break;
	  case 70:
	      s1 = magetResourceMsg("EVENT_INVERTER_BUSSOFTFAIL");
	      break;
	  case 71:
	      s1 = magetResourceMsg("EVENT_INVERTER_OUTPUTSHORT");
	      break;
          case 72:
	      s1 = magetResourceMsg("EVENT_INVERTER_VOLTLOW");
	      break;
	  case 73:
	      s1 = magetResourceMsg("EVENT_INVERTER_VOLTHIGH");
	      break;
	  case 74:
	      s1 = magetResourceMsg("EVENT_INVERTER_OVERTEMPERATURE");
	      break;
	  case 75:
	      s1 = magetResourceMsg("EVENT_INVERTER_NEGPOWERPROTECT");
	      break;               
	  case 76: 
	      s1 = magetResourceMsg("EVENT_INVERTER_SYNPULSEFAULT");
	      break;
	  case 77: 
	      s1 = magetResourceMsg("EVENT_INVERTER_EPO");
	      break;
	  case 78: 
	      s1 = magetResourceMsg("EVENT_INVERTER_POWERICOVERTEMP");
	      break;
	  case 79: 
	      s1 = magetResourceMsg("EVENT_INVERTER_SOFTFAIL");
	      break;
	  case 80: 
	      s1 = magetResourceMsg("EVENT_INVERTER_EPROMFAILURE");
	      break;
           
	  case 93:
	      s1 = magetResourceMsg("EVENT_STS_BYPASSNOUSE");  
	      break;
	  case 95:
	      s1 = magetResourceMsg("EVENT_STS_RELAYOPEN");  
	      break;
	  case 96:
	      s1 = magetResourceMsg("EVENT_STS_SR1SHORT");  
	      break;
	  case 97:
	      s1 = magetResourceMsg("EVENT_STS_SR2SHORT");  
	      break;
	  case 98:
	      s1 = magetResourceMsg("EVENT_STS_FAULTMODE");  
	      break;
	  case 99:
	      s1 = magetResourceMsg("EVENT_STS_FANFAILURE");  
	      break;
	  case 100:
	      s1 = magetResourceMsg("EVENT_STS_EPROMFAILURE");  
	      break;
	  case 102:
	      s1 = magetResourceMsg("EVENT_STS_INVERTERNOTUSE");  
	      break;
	  case 103:
	      s1 = magetResourceMsg("EVENT_STS_MAINSNOTUSE");  
	      break;
	  case 104:
	      s1 = magetResourceMsg("EVENT_STS_OUTPUTOVERLOAD");  
	      break;
	  case 105:
	      s1 = magetResourceMsg("EVENT_STS_OUTPUTSHORTCIRCUIT");  
	      break;
	  case 106:
	      s1 = magetResourceMsg("EVENT_STS_INVCAPABLIMIT");  
	      break;
	  case 107:
	      s1 = magetResourceMsg("EVENT_STS_INVERTERBYPASS");  
	      break;
	  case 108:
	      s1 = magetResourceMsg("EVENT_STS_OVERTEMPERATURE");  
	      break;
	  case 109:
	      s1 = magetResourceMsg("EVENT_STS_MBSABNORMAL");  
	      break;
	  case 110:
	      s1 = magetResourceMsg("EVENT_STS_CONTROLPOWERFAIL");  
	      break;
          case 112:
	      s1 = magetResourceMsg("EVENT_STS_OUTPUTABNORMAL");  
	      break;

          case 157:
	      s1 = magetResourceMsg("EVENT_RECTIFIER_OVERVOLT");          
	      break;
	  case 158:
	      s1 = magetResourceMsg("EVENT_RECTIFIER_OVERTEMPERATURE");          
	      break;
	  case 159:
	      s1 = magetResourceMsg("EVENT_RECTIFIER_FUSEBROKEN");         
	      break;
	  case 160:
	      s1 = magetResourceMsg("EVENT_RECTIFIER_PROTECTION");          
	      break;
          case 161:
  	      s1 = magetResourceMsg("EVENT_RECTIFIER_FANFAILURE");          
	      break;
	  case 162:
	      s1 = magetResourceMsg("EVENT_RECTIFIER_EPROMFAILURE");          
	      break;
	  case 163:
	      s1 = magetResourceMsg("EVENT_RECTIFIER_ACPOWERLIMIT");          
	      break;
          case 164:
    	      s1 = magetResourceMsg("EVENT_RECTIFIER_POWERLIMITTEMP");          
	      break;
          case 165:
	      s1 = magetResourceMsg("EVENT_RECTIFIER_ACFAULT");          
	      break;

          case 125:
	      s1 = magetResourceMsg("EVENT_SYSTEM_BATTERY_LOW");          
	      break;
	  case 126:
	      s1 = magetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE");          
	      break;
	  case 127:
	      s1 = magetResourceMsg("EVENT_SYSTEM_EPROM_FAIL");          
	      break;
	  case 128:
	      s1 = magetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH");          
	      break;
	  case 129:
	      s1 = magetResourceMsg("EVENT_SYSTEM_CANBUS_OFF");          
	      break;
	  
          case 172:
	      s1 = magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST");          
	      break;
          case 173:
	      s1 = magetResourceMsg("EVENT_INVERTER_LOST");          
	      break;
          case 174:
	      s1 = magetResourceMsg("EVENT_STS_LOST");          
	      break;
          case 175:
	      s1 = magetResourceMsg("EVENT_RECTIFIER_LOST");          
	      break;
          case 176:
	      s1 = magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_RESTORE");          
	      break;
	  default:
	      break;
       	  }// switch(nID)
       }// else
       
	    
       // A null or empty message yields "". Otherwise the first occurrence of the UPS_NAME text in
       // the message is replaced by the subject; with placeholder "X" and message "X has failed",
       // the result is the subject followed by " has failed".
       if((s1!=null)&&(!s1.equals(""))){
            String tmpStr = magetResourceMsg("UPS_NAME");
            int len = tmpStr.length();
	    int i = s1.indexOf(tmpStr, 0);
	    if(i != -1) {
		 s1 = s1.substring(0, i) + tmpString + s1.substring(i + len, s1.length());
		strReturn = s1;
            }
            else {
               // Without a placeholder the result is the subject, a space, then the message; with
               // an empty subject it starts with that space.
               tmpString += " ";
               tmpString += s1;
               strReturn = tmpString;
            }
            
        }
	return strReturn;
    }

    /**
     * Parses one comma-separated data-log record into the static fields. At least fifteen fields
     * (fourteen commas) are required: date, time, port, UPS, PROTOCOL, IN_VR, IN_VS, IN_VT,
     * OUT_VR, OUT_VS, OUT_VT, BATT_V, a frequency, LOAD and TEMP, with optional extra fields for
     * some protocols. Any unparsable number sets the result to -1 but parsing carries on, so the
     * statics may mix this record's and earlier records' values.
     */
    public int magetDataLogData(String string) {
	int cclReturn = 1;

	if(string == null)
	    return -1;	
	if(string.equals(""))
	    return -1;
	int three, four, five, six, seven, eight, nine, ten;
	int eleven, twelve, thirteen, fourteen, fifteen, sixteen;
	int first = string.indexOf(",");
	int second = string.indexOf(",", first + 1);
	three = string.indexOf(",", second + 1);
	four = string.indexOf(",", three + 1);
	five = string.indexOf(",", four + 1);
	six = string.indexOf(",", five + 1);
	seven = string.indexOf(",", six + 1);
	eight = string.indexOf(",", seven + 1);
	nine = string.indexOf(",", eight + 1);
	ten = string.indexOf(",", nine + 1);
	eleven = string.indexOf(",", ten + 1);
	twelve = string.indexOf(",", eleven + 1);
	thirteen = string.indexOf(",", twelve + 1);
	fourteen = string.indexOf(",", thirteen + 1);
	fifteen = string.indexOf(",", fourteen + 1);
	sixteen = string.indexOf(",", fifteen + 1);
	// The fifteenth and sixteenth commas are left out of this check because the fields after them
	// are optional.
	if((first == -1)||(second == -1)||(three == -1)||(four == -1)||(five == -1)||(six == -1)||
	   (seven == -1)||(eight == -1)||(nine == -1)||(ten == -1)||(eleven == -1)||(twelve == -1)||
	   (thirteen == -1)||(fourteen == -1)) {
	    cclReturn = -1;
	}

	if(cclReturn != -1) {
	    String strDate = string.substring(0, first);
	    String strTime = string.substring(first + 1, second);
	    String strPort = string.substring(second + 1, three);
	    String strUPS = string.substring(three + 1, four);
	    String strProtocol = string.substring(four + 1, five);
	    // The columns come as R, S, T while the fields are declared R, T, S; each value still goes
	    // to the field of the same name.
	    String strIN_VR = string.substring(five + 1, six);
	    String strIN_VS = string.substring(six + 1, seven);
	    String strIN_VT = string.substring(seven + 1, eight);
	    String strOUT_VR = string.substring(eight + 1, nine);
	    String strOUT_VS = string.substring(nine + 1, ten);
	    String strOUT_VT = string.substring(ten + 1, eleven);
	    String strBATT_V = string.substring(eleven + 1, twelve);
	    String strIN_F = string.substring(twelve + 1, thirteen);
	    String strLOAD = string.substring(thirteen + 1, fourteen);
	    String strTEMP = "";

	    // Without a fifteenth comma TEMP runs to the end of the line.
	    if(fifteen == -1) {
		strTEMP = string.substring(fourteen + 1, string.length());
	    }
	    else {
		strTEMP = string.substring(fourteen + 1, fifteen);
	    }
	    // Get date
	    schDay = -1;
	    schMonth = -1;
	    schYear = -1;
	    if(new sutil().getDateData(1, strDate) == 1) {
		schYear = sutil.sutilYear;
		schMonth = sutil.sutilMonth;
		schDay = sutil.sutilDay;   
	    }
	    else
		cclReturn = -1;	
	    // Get time	
	    schSec = -1;
	    schMin = -1;
	    schHour = -1;
	    if(new sutil().getTimeData(strTime) == 1) {
		schHour = sutil.sutilHour;
		schMin = sutil.sutilMin;
		schSec = sutil.sutilSec;
		timeString = strTime;
	    }
	    else
		cclReturn = -1;
	    PORTNAME = strPort;
	    UPSNAME = strUPS;

	    try{ 
		// PROTOCOL
		PROTOCOL = Integer.parseInt(strProtocol);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    try{ 
		// IN_VR
		IN_VR = Integer.parseInt(strIN_VR);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    try{ 
		// IN_VT
		IN_VT = Integer.parseInt(strIN_VT);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    try{ 
		// IN_VS
		IN_VS = Integer.parseInt(strIN_VS);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    try{ 
		// OUT_VR
		OUT_VR = Integer.parseInt(strOUT_VR);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    try{ 
		// OUT_VT
		OUT_VT = Integer.parseInt(strOUT_VT);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    try{ 
		// OUT_VS
		OUT_VS = Integer.parseInt(strOUT_VS);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    try{ 
		// BATT_V
		BATT_V = Float.parseFloat(strBATT_V);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}

	    String strOUT_F;
	    // For protocols 4, 104, 12 and 16 the frequency column goes to OUT_F and IN_F gets 999;
	    // all others put it in IN_F and set OUT_F to 999. With protocol 12 and a column of 50.0,
	    // IN_F = 999 and OUT_F = 50.0.
	    if ((PROTOCOL==4)||(PROTOCOL==104)||(PROTOCOL==12)||(PROTOCOL==16)) {
		strOUT_F = strIN_F;
		strIN_F = "999";
	    }
	    else {
	        strOUT_F = "999";
	    }	    
		
	    try{ 
		// IN_F
		IN_F = Float.parseFloat(strIN_F);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    try{ 
		// OUT_F
		OUT_F = Float.parseFloat(strOUT_F);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    try{ 
		// schWeek -> LOAD
		schWeek = Integer.parseInt(strLOAD);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    try{ 
		// schFreq -> TEMP
		schFreq = Integer.parseInt(strTEMP);
	    }
	    catch(NumberFormatException nfe){cclReturn = -1;}
	    // Protocol 1 takes OUT_F from everything after the fifteenth comma, replacing the 999 set
	    // above.
	    if((PROTOCOL == 1)&&(!(fifteen == -1))) {
		try{ 
		    // OUT_F from the last field
		    strOUT_F = string.substring(fifteen + 1, string.length());
		    OUT_F = Float.parseFloat(strOUT_F);
		}
		catch(Exception nfe){cclReturn = -1;}
	    }
	    // Protocols 8 and 17 take OUT_F from the field between the fifteenth and sixteenth commas
	    // and BATT2_V from the rest of the line; with "...,TEMP,49.9,27.1" they get 49.9 and 27.1,
	    // and with only fifteen commas neither is set.
	    if(((PROTOCOL == 8)||(PROTOCOL == 17))&&(!(fifteen == -1))&&(!(sixteen == -1))) {
		try{ 
		    // OUT_F
		    strOUT_F = string.substring(fifteen + 1, sixteen);
		    OUT_F = Float.parseFloat(strOUT_F);
		}
		catch(Exception nfe){cclReturn = -1;}
	    }
	    if(((PROTOCOL == 8)||(PROTOCOL == 17))) {
		if(!(sixteen == -1)) {
		    try{ 
			// BATT2_V
			String strBATT2_V = string.substring(sixteen + 1, string.length());
		      	BATT2_V = Float.parseFloat(strBATT2_V);
		    }
		    catch(Exception nfe){cclReturn = -1;}
		}
	    }
	}
	return cclReturn;

    }
    
    /**
     * Sets the main frame title to the localized title, " -- ", the PC name, an optional read-only
     * note and " --". For a user who isn't an administrator the note is " (" plus the
     * MainLayout_ReadOnly text plus ")".
     */
    public void maSetTitle(String sPC) {
    	String tmpString ="";
        String tmpString2 ="";
     
        if(!Manager2.administrator) {
         
           tmpString2=" (";
           tmpString2+=magetResourceMsg("MainLayout_ReadOnly");
           tmpString2+=")";
        }
       
        tmpString=magetResourceMsg("MainLayout_Manager_Title");
        tmpString+=" -- ";
  	tmpString+=sPC;
        tmpString+=tmpString2;
        tmpString+=" --";
        int osName=0;
        int first;
  	switch (osName) {
        case 1:
          first=tmpString.indexOf("Winpower", 0);
          if(first!=-1){
            tmpString2=tmpString.substring(0, first);
            tmpString2+="Winpower";
            tmpString2+=tmpString.substring(first+8, tmpString.length());           
            tmpString=tmpString2; 
          }    
          break;
        case 2:
          tmpString="Winpower Ver2.1 -- ";
          tmpString+=sPC;
          tmpString+=tmpString2;
          tmpString+=" --";
          break;
        case 7:
          first=tmpString.indexOf("Winpower", 0);
          if(first!=-1){
            tmpString2=tmpString.substring(0, first);
            tmpString2+=tmpString.substring(first+8, tmpString.length());           
            tmpString=tmpString2; 
          }    
          break;
	}
        // The first "1.d" in the title, if present, is replaced by a fixed version string; the
        // rest of the title is kept around it.
        first=tmpString.indexOf("1.d", 0);
        if(first!=-1){
           tmpString2=tmpString.substring(0, first);
           tmpString2+="2.7.0.4";
           tmpString2+=tmpString.substring(first+3, tmpString.length());           
           tmpString=tmpString2; 
        }      
        
        Manager2.f.setTitle(tmpString);
        return;
    }    // maSetTitle()


    /**
     * This and the following configuration and log wrappers return the server's result, or 0 when
     * the remote call throws or Manager2.myServerObject is null.
     */
    int maInitMemoryWithoutCFG(int platform){
       int cclReturn = 0;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.InitMemoryWithoutCFG(platform);
       }
      catch(Exception ee){}
     
      return cclReturn;
    } // maInitMemoryWithoutCFG()
    
    /**
     * Returns the server's result for ReadCFG; 0 on any failure.
     */
    int maReadCFG(int platform){
       int cclReturn = 0;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.ReadCFG(platform);
       }
      catch(Exception ee){}
     
      return cclReturn;
    } // maReadCFG()
    
    /**
     * Returns the server's result for WriteCFG; checkWanAgentLost relies on it to save after
     * removing entries.
     */
    int maWriteCFG(int platform){
       int cclReturn = 0;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.WriteCFG(platform);
       }
      catch(Exception ee){}
     
      return cclReturn;
    } // maWriteCFG()


    /**
     * Returns the server's result for WriteEventLog; 0 on failure.
     */
    int maWriteEventLog(int platform){
       int cclReturn = 0;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.WriteEventLog(platform);
       }
      catch(Exception ee){}
     
      return cclReturn;
    } // maWriteEventLog()

    
    /**
     * Returns the server's result for WriteDataLog; 0 on failure.
     */
    int maWriteDataLog(int platform){
       int cclReturn = 0;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.WriteDataLog(platform);
       }
      catch(Exception ee){}
     
      return cclReturn;
    } // maWriteDataLog()
    
    /**
     * Returns the server's result for InitMemoryWithCFG; 0 on failure.
     */
    int maInitMemoryWithCFG(int platform){
       int cclReturn = 0;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.InitMemoryWithCFG(platform);
       }
      catch(Exception ee){}
     
      return cclReturn;
    } // maInitMemoryWithCFG()
    
    
    /**
     * Removes one trailing CR LF. Null or empty input gives "", a string whose CR LF isn't at the
     * end comes back unchanged, and the exact two-character CR LF gives "" because the length
     * check fails and the initial empty value is returned.
     */
    String cutRN(String string){
    
      String cclReturn = "";
      if(string == null)
	  return cclReturn;	
      if(string.equals(""))
	  return cclReturn;
      if(string.indexOf("\r\n")!=-1){
         if(string.length()>2){
            if((string.charAt(string.length()-2)=='\r')&&(string.charAt(string.length()-1)=='\n'))
               cclReturn=string.substring(0, string.length()-2);
            else
               cclReturn=string;
         }
      }
      else {
         cclReturn=string;
      }
      return cclReturn;
    } // cutRN
       
    /* This procedure obtains all existing COM ports on the server. */
    
    public void InitComPort(int osName) {
      // Lists every serial port the comm library reports, writing each name to index 2208 with its
      // position as the long argument, then writes the total to index 2207. Codes outside the
      // listed group write nothing.
      Enumeration ports;		
    
      // On code 6 with an i386 architecture the method returns before touching the comm library.
      if((osName==6) && (System.getProperty("os.arch").equalsIgnoreCase("i386")))
         return;
	
      int i=0;	
     
		ports = CommPortIdentifier.getPortIdentifiers();
      switch(osName){
	    case 1:
	      case 2:
	      case 6:
	      case 10:
	      case 11:
	      case 12:
		case 21:	
	      case 23:
	      case 29:
		
		while(ports.hasMoreElements()) {		
		    CommPortIdentifier portId = (CommPortIdentifier)ports.nextElement();
		        masetData(Manager2.osName, 2208,-1, portId.getName(), i, 0);
		        i++;
		}
                break;
	default:
        break;
	}// switch        
      
        switch(osName){
	      case 1:
	      case 2:
	      case 6:
	      case 10:
	      case 11:
	      case 12:
		case 21:	
	      case 23:
	      case 29:
                // i equals the number of ports listed, 0 when the library reports none.
                masetData(Manager2.osName, 2207,i, "", -1, 0);
                break;
	default:
        break;
	}// switch
    	return;	
	
    } // InitComPort

    /**
     * Same per-UPS shift as the all-ports branch of mawriteLastEvent, but it reads and writes the
     * given viewBuffer and stamps every UPS with the one time taken at the start.
     */
    void setGeneralLastEvent(int eventID, int viewBuffer) {
    
            
            int portNo,portIndex,tmpInt,upsNo;
            long currentTime = System.currentTimeMillis();
            long tmpLong;
            portNo=magetDataInt(Manager2.osName,2201,-1, viewBuffer);
	    
	    if((portNo>0)&&(portNo<=5)) {
	   	int i=0;
                int j=0;
		for (i=0;i<portNo;i++) {
		    portIndex=magetDataInt(Manager2.osName,2209,i, viewBuffer);
		    if (portIndex==-1)
		        continue;
		    upsNo=
			magetDataInt(Manager2.osName,2203, portIndex, viewBuffer);
		    for (j=0;j<upsNo;j++) {
			tmpInt=magetUPSInfoInt(Manager2.osName, 706,portIndex, j, -1, viewBuffer);
		       masetUPSInfoData(Manager2.osName, 705,tmpInt, "", -1, portIndex, j, -1, viewBuffer);
			tmpLong=magetUPSInfoLong(Manager2.osName, 710,portIndex, j, viewBuffer);
		       masetUPSInfoData(Manager2.osName, 709,-1, "", tmpLong, portIndex, j, -1, viewBuffer); 
		       masetUPSInfoData(Manager2.osName, 706,eventID, "", -1,portIndex, j, -1, viewBuffer);
       		       masetUPSInfoData(Manager2.osName, 710,-1, "", currentTime, portIndex, j, -1, viewBuffer);
            	    }// for (j=0;j<upsNo;j++)
		}// for 	(i=0;i<portNo;i++)
	    }// if((portNo>0)&&(portNo<=5))
       
        return;
    } // setGeneralLastEvent
    
    /**
     * Mode 0 builds the font from the family at index 256 and the size at index 257 of the current
     * view buffer, ignoring the size argument; mode 1 uses Serif with the given style and size;
     * any other mode returns null.
     */
    Font cclSetFont(int mode, int attrib, int size) {
	Font cclReturn=null;
	switch(mode){
	case 0:
	    magetDataInt(Manager2.osName,258,-1, Manager2.ViewBuffer);
	    String fontfamily = 
	      magetDataString(Manager2.osName,256, -1, Manager2.ViewBuffer);
	    size = 
	      magetDataInt(Manager2.osName,257,-1, Manager2.ViewBuffer);
	    cclReturn = new Font(fontfamily, attrib, size);
	    return cclReturn;
	case 1:
	    // Use default Serif font.
	    cclReturn = new Font("Serif", attrib, size);
	    break;
	default:
	    break;
	}
	return cclReturn;
    }

    
    /**
     * Sends an event record with empty strings for the three extra text arguments and -1 for the
     * last; 0 on failure.
     */
    int maEventLogRecord(int platform,int event_id, String string){
       int cclReturn=0;
       try{ 
 		    	
            cclReturn = Manager2.myServerObject.EventLogRecord(platform,event_id, string,"","","",-1);
       }
       catch(Exception ee){}
       return cclReturn;   
    } // maEventLogRecord
    
    /**
     * Maps a last-event ID to text; anything not listed gives the EVENT_NONE text.
     */
    String getLastEventStringSMR(int Last_Event_ID){
    
        String s1=" ";
	switch(Last_Event_ID){
	case 21:
	    s1 = new mautil().magetResourceMsg("EVENT_MONITOR_BOOT");
	    break;
        case 26:
	    s1 = new mautil().magetResourceMsg("EVENT_MONITOR_STOP");
	    break;
        case 65:
	    s1 = new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_LOW");
	    break;
	case 66:
	    s1 = new mautil().magetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE");
	    break;
	case 67:
	    s1 = new mautil().magetResourceMsg("EVENT_SYSTEM_EPROM_FAIL");
	    break;
	case 68:
	    s1 = new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH");
	    break;
	case 69:
	    s1 = new mautil().magetResourceMsg("EVENT_SYSTEM_CANBUS_OFF");
	    break;
	case 112:
	    s1 = new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST");
	    break;
        case 116:
	    s1 = new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_RESTORE");
            break;
	default:
	    s1 = new mautil().magetResourceMsg("EVENT_NONE");
	    break;
	}
        
	return s1;  
    
    } // getLastEventStringSMR
    
    /**
     * Maps a last-event ID to text with its own numbering; 6 gives the on-battery text, which
     * getEventLogText reaches through ID 11. IDs 10, 16, 22 to 25, and any value below 1 or above
     * 54 give the EVENT_NONE text.
     */
    String getLastEventString(int Last_Event_ID){
    
        String s1=" ";
	String tmpString,s2;
        int len;
	int i;
	switch(Last_Event_ID){
	case 1:
	    s1 = new mautil().magetResourceMsg("EVENT_POWER_FAILURE");
	    break;
	case 2:
	    s1 = new mautil().magetResourceMsg("EVENT_POWER_RESTORE");	
	    break;
	case 3:
	    s1 = new mautil().magetResourceMsg("EVENT_COMM_LOST");	
	    break;
	case 4:
	    s1 = new mautil().magetResourceMsg("EVENT_COMM_NORMAL");	
	    break;  
	case 5:	
	    s1 = new mautil().magetResourceMsg("EVENT_OUTPUT_NORMAL");	
	    break;
	case 6:
	    s1 = new mautil().magetResourceMsg("EVENT_ON_BATTERY");
	    break;
	case 7:
	    s1 = new mautil().magetResourceMsg("EVENT_OVERLOAD");
	    break;
	case 8:
	    s1 = new mautil().magetResourceMsg("EVENT_LOAD_NORMAL");	
	    break;
	case 9:
	    s1 = new mautil().magetResourceMsg("EVENT_AVR");
	    break;
	case 11:
	    s1 = new mautil().magetResourceMsg("EVENT_BATTERY_EXHAUST");	
	    break;
	case 12:
	    s1 = new mautil().magetResourceMsg("EVENT_BATTERY_RETURN_NORMAL");
	    break;
	case 13:
	    s1 = new mautil().magetResourceMsg("EVENT_BATTERY_LOW");
	    break;
	case 14:
	    s1 = new mautil().magetResourceMsg("EVENT_SHUTDOWN");
	    break;
	case 15:
	    s1 = new mautil().magetResourceMsg("EVENT_TEST_PASSED");
	    break;
	case 17: 
	    s1 = new mautil().magetResourceMsg("EVENT_TEST_FAILED");
	    break;
	case 18: 
	    s1 = new mautil().magetResourceMsg("EVENT_TEST_ABORTED");
	    break;
	case 19: 
	    s1 = new mautil().magetResourceMsg("EVENT_TESTING");
	    break;
        case 20: 
	    s1 = new mautil().magetResourceMsg("EVENT_BYPASS");
	    break;        
	case 21:
	    s1 = new mautil().magetResourceMsg("EVENT_MONITOR_BOOT");
	    break;
        case 26:
	    s1 = new mautil().magetResourceMsg("EVENT_MONITOR_STOP");
	    break;	
	case 27:
	    s1 = new mautil().magetResourceMsg("EVENT_OUTPUT_OFF");
	    break;	
	case 28:
	    s1 = new mautil().magetResourceMsg("UPS_FAIL");
	    break;    
	case 29:
	    s1 = new mautil().magetResourceMsg("EVENT_PHASEWRONG");
	    break;
	case 30:
	    s1 = new mautil().magetResourceMsg("EVENT_LOADHIGH");
	    break;	    
	case 31:		
	    s1 = new mautil().magetResourceMsg("EVENT_BATNOTENGAGED");
	    break;
	case 32:
	    s1 = new mautil().magetResourceMsg("EVENT_INTERNALWARN");
	    break;
	case 33:	
	    s1 = new mautil().magetResourceMsg("EVENT_LOADUNBANLANCE");
	    break;
        case 34:
            s1 = new mautil().magetResourceMsg("EVENT_COVER_OPEN");    
            break; 
	case 35:
            s1 = new mautil().magetResourceMsg("EVENT_BYPASS_NO_OUTPUT");    
            break;  
        // IDs 36 to 41 reuse the UPS_FAIL text with its UPS_NAME placeholder replaced by Module1
        // to Module6 in turn, so 38 gives that text with Module3; without the placeholder the text
        // is unchanged.
        case 36:
            s1 = new mautil().magetResourceMsg("UPS_FAIL");
            tmpString = magetResourceMsg("UPS_NAME");
            len = tmpString.length();
            i = s1.indexOf(tmpString, 0);
            if(i != -1) {
              s2 = s1.substring(0, i);	
              s2 += "Module1"; 
              s2 += s1.substring(i + len, s1.length());
              s1 = s2;
            }
            break;
        case 37:    
            s1 = new mautil().magetResourceMsg("UPS_FAIL");
            tmpString = magetResourceMsg("UPS_NAME");
            len = tmpString.length();
            i = s1.indexOf(tmpString, 0);
            if(i != -1) {
              s2 = s1.substring(0, i);	
              s2 += "Module2"; 
              s2 += s1.substring(i + len, s1.length());
              s1 = s2;
            }
            break;      
        case 38:    
            s1 = new mautil().magetResourceMsg("UPS_FAIL");
            tmpString = magetResourceMsg("UPS_NAME");
            len = tmpString.length();
            i = s1.indexOf(tmpString, 0);
            if(i != -1) {
              s2 = s1.substring(0, i);	
              s2 += "Module3"; 
              s2 += s1.substring(i + len, s1.length());
              s1 = s2;
            }
            
            break;
        case 39:    
            s1 = new mautil().magetResourceMsg("UPS_FAIL");
            tmpString = magetResourceMsg("UPS_NAME");
            len = tmpString.length();
            i = s1.indexOf(tmpString, 0);
            if(i != -1) {
              s2 = s1.substring(0, i);	
              s2 += "Module4";
              s2 += s1.substring(i + len, s1.length());
              s1 = s2;
            }
            break;    
        case 40:    
            s1 = new mautil().magetResourceMsg("UPS_FAIL");
            tmpString = magetResourceMsg("UPS_NAME");
            len = tmpString.length();
            i = s1.indexOf(tmpString, 0);
            if(i != -1) {
              s2 = s1.substring(0, i);	
              s2 += "Module5";
              s2 += s1.substring(i + len, s1.length());
              s1 = s2;
            }
            break;  
        case 41:    
            s1 = new mautil().magetResourceMsg("UPS_FAIL");
            tmpString = magetResourceMsg("UPS_NAME");
            len = tmpString.length();
            i = s1.indexOf(tmpString, 0);
            if(i != -1) {
              s2 = s1.substring(0, i);	
              s2 += "Module6";
              s2 += s1.substring(i + len, s1.length());
              s1 = s2;
            }
            break;                                                    
        case 42:    
            s1 = new mautil().magetResourceMsg("EVENT_BYPASS_ABNORMAL");
            break;
        case 43:
	    s1 = magetResourceMsg("Warning_EpoActive");		    
	    break;
        case 44:
	    s1 = magetResourceMsg("Warning_ModuleUnLock");		    
	    break;
        case 45:
	    s1 = magetResourceMsg("Warning_IPNLoss");		    
	    break;
        case 46:
	    s1 = magetResourceMsg("Warning_LinePhaseErr");		    
	    break;
        case 47:
	    s1 = magetResourceMsg("Warning_OverChg");		    
	    break;
        case 48:
	    s1 = magetResourceMsg("Warning_BatReverse");		    
	    break;
        case 49:
	    s1 = magetResourceMsg("Warning_FanLock");		    
	    break;
        case 50:
	    s1 = magetResourceMsg("Warning_ChgFail");		    
	    break;
        case 51:
	    s1 = magetResourceMsg("Warning_ErrorLocation");		    
	    break;
        case 52:
	    s1 = magetResourceMsg("Warning_TurnOnAbnormal");		    
	    break;
        case 53:
	    s1 = magetResourceMsg("Warning_RedundantLoss");		    
	    break;		   
	case 54:
	    s1 = magetResourceMsg("EP_Contrary");		    
	    break;	
	default:
	    s1 = new mautil().magetResourceMsg("EVENT_NONE");
	    break;
	}
        
	return s1;  
    
    } // getLastEventString

    /**
     * Runs ipconfig and reads its output one character at a time, handling each complete line. A
     * line containing "IP" and a ':' gives an address stored at index 1925; the next line without
     * "IP" is taken as that address's mask, combined by getBcastIP and stored at index 1927. At
     * most four pairs are recorded, and the count goes to index 1926.
     */
    void masetWinBCastIP() {
      String sIP = "";
      String ccltmp = "";
      String[] cmdArray = {"ipconfig"};
      int c;
      int first, second;
      int bcastNo = 0;
      int readMask = 0;
      try {
	Runtime rt = Runtime.getRuntime();
	Process child = rt.exec(cmdArray);
          
	// Get the input stream 
	InputStream in = child.getInputStream();

	while ((c = in.read()) != -1)
	{
          ccltmp = ccltmp + ((char)c);
          if(c == '\n') {
            first = ccltmp.indexOf("IP", 0);
            if(first != -1) {
              second = ccltmp.indexOf(":", first);
              if(second != -1) {
                 String strtmp;
                 if (Manager2.osName == 29) {
                    strtmp = ccltmp.substring(second + 2, 
                     ccltmp.length() - 2);
                 }
                 else {
                    strtmp = ccltmp.substring(second + 2, 
                     ccltmp.length() - 3);
                 }
                 if(new sutil().sutilCheckIPAddress(strtmp)==1) {
                    masetData(Manager2.osName, 1925, -1,
                     strtmp, bcastNo, 0);
                    // readMask marks that the next non-IP line should be read as the mask for the
                    // address just stored; it is cleared as soon as such a line arrives, even if
                    // that line holds no valid value.
                    readMask = 1; 
                 }
              }    
            }
            else {
              if (readMask == 1) {
                readMask = 0;
                // Here first is -1, which indexOf treats as 0, so the search for the colon covers
                // the whole line.
                second = ccltmp.indexOf(":", first);
                if(second != -1) {
                  String strtmp;
                  if (Manager2.osName == 29) {
                    strtmp = ccltmp.substring(second + 2, 
                     ccltmp.length() - 2);
                  }
                  else {
                    strtmp = ccltmp.substring(second + 2, 
                     ccltmp.length() - 3);
                  }
                  if(new sutil().sutilCheckIPAddress(strtmp)==1) {
                    String tmpString = 
                     magetDataString(Manager2.osName, 1925,
                      bcastNo, 0);
                    // The mask is combined with the address stored under the same bcastNo slot.
                    tmpString = getBcastIP(tmpString, strtmp);    
                    masetData(Manager2.osName, 1927, -1,
                     tmpString, bcastNo, 0);
                    bcastNo++;
                    if (bcastNo >= 4) {
        	      break;
		    }
                  }
                }    
              } 
            }     
            // The buffer is cleared after each newline, so each test sees exactly one line with
            // its terminator.
            ccltmp = "";
          }
        }
      	// Reached after the stream ends or after the fourth pair; an exception earlier skips this
      	// write and the stored count keeps its old value.
      	masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
	// Close the input stream
	in.close();
      }
      catch (Exception e){
      }    
    
    } // masetWinBCastIP()
    
    String getBcastIP(String sIP, String sNetMask) {
      StringBuffer sBcastIP = new StringBuffer("");
      String s1, s2;
      int k1, k2, k3;
      int i;
      int first, second;
      int three, four;
      first = 0;
      three = 0;
      if((new sutil().sutilCheckIPAddress(sIP)==1)&&(new sutil().sutilCheckIPAddress(sNetMask)==1)) {
          // The first three octets end at a '.'; the fourth runs to the end of each string.
          for(i = 0; i < 3; i++) {
              second = sIP.indexOf('.', first);
              four = sNetMask.indexOf('.', three);
              if((second==-1)||(four==-1)) {
		 return "255.255.255.255";
	      }
              s1=sIP.substring(first, second);
              s2=sNetMask.substring(three, four);
              try{
                k1 = Integer.parseInt(s1);
              }
	      catch(Exception e) {
                return "255.255.255.255";
	      }		
	      try{
		k2 = Integer.parseInt(s2);
	      }
	      catch(Exception e) {
                return "255.255.255.255";
	      }		
              // ~k2 on an int also sets the upper 24 bits, so the AND with 0xff keeps the inverted
              // mask inside one octet.
              k3 = (k1 | ((0xff) & (~k2)));
              sBcastIP.append(String.valueOf(k3) + ".");
              first = second + 1;
              three = four + 1;
           }
           s1=sIP.substring(first, sIP.length());
           s2=sNetMask.substring(three, sNetMask.length());
	   try {
             k1 = Integer.parseInt(s1);
	   }
	   catch(Exception e) {
               return "255.255.255.255";
	   }		
	   try {
	     k2 = Integer.parseInt(s2);
	   }
	   catch(Exception e) {
               return "255.255.255.255";
	   }		
           k3 = (k1 | ((0xff) & (~k2)));
           sBcastIP.append(String.valueOf(k3));
           
      }
      if(new sutil().sutilCheckIPAddress(sBcastIP.toString())==1)
        return sBcastIP.toString();
      return "255.255.255.255";  
    
    } // getBcastIP
    
    public void masetLinuxBCastIP() {
      String sBcastIP = "";
      String ccltmp = "";
      String[] cmdArray = {"ifconfig"};
      int c;
      int first, second;
      int bcastNo = 0;
      try {
	Runtime rt = Runtime.getRuntime();
	Process child = rt.exec(cmdArray);
          
	// Get the input stream 
	InputStream in = child.getInputStream();

	while ((c = in.read()) != -1)
	{
          ccltmp = ccltmp + ((char)c);
	
          if(c == '\n') {
            first = ccltmp.indexOf("inet addr:", 0);
	    if(first != -1) {
              second = ccltmp.indexOf(" ", first + 10);
              if(second != -1) {
                 String strtmp = ccltmp.substring(first + 10, second);
                 if(new sutil().sutilCheckIPAddress(strtmp)==1)
                    masetData(Manager2.osName, 1925, -1,
                       strtmp, bcastNo, 0);
              }    
            }
	    first = ccltmp.indexOf("Bcast:", 0);
	    if(first != -1) {
              second = ccltmp.indexOf(" ", first);
              if(second != -1) {
                 // The six characters of "Bcast:" are skipped and the value ends at the next
                 // space.
                 String strtmp = ccltmp.substring(first + 6, second);
                 if(new sutil().sutilCheckIPAddress(strtmp)==1) {
                    masetData(Manager2.osName, 1927, -1,
                       strtmp, bcastNo, 0);
                    bcastNo++;
                    if (bcastNo >= 4) {
        	      break;
		    }
                 }
              }    
            }
	    else {
              String strtmp = new mautil().magetDataString(Manager2.osName, 1925,
               bcastNo, 0);
              if(new sutil().sutilCheckIPAddress(strtmp)==1) {
                strtmp = getBcastIP(strtmp, "255.255.255.0");
                new mautil().masetData(Manager2.osName, 1927, -1,
                   strtmp, bcastNo, 0);
                bcastNo++;
                if (bcastNo >= 4) {
        	  break;
		}
              } 
            }     
            ccltmp = "";
          }
        }
      	masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
	// Close the input stream
	in.close();
      }
      catch (Exception e){
      }    
    
    } // masetLinuxBCastIP()

    /**
     * Uses ifconfig -a: an "inet " line gives the address up to the next space, and a "broadcast "
     * value runs to the end of the line minus its final character. Each valid broadcast is stored
     * at 1927 and advances the slot, up to four.
     */
    public void masetAIXBCastIP() {
      String sBcastIP = "";
      String ccltmp = "";
      String[] cmdArray = {"ifconfig", "-a"};
      int c;
      int first, second;
      int bcastNo = 0;
      try {
	Runtime rt = Runtime.getRuntime();
	Process child = rt.exec(cmdArray);
          
	// Get the input stream 
	InputStream in = child.getInputStream();

	while ((c = in.read()) != -1)
	{
          ccltmp = ccltmp + ((char)c);
          if(c == '\n') {
            first = ccltmp.indexOf("inet ", 0);
	    if(first != -1) {
              second = ccltmp.indexOf(" ", first + 5);
              if(second != -1) {
                 String strtmp = ccltmp.substring(first + 5, second);
                 if(new sutil().sutilCheckIPAddress(strtmp)==1)
                    masetData(Manager2.osName, 1925, -1,
                       strtmp, bcastNo, 0);
              }    
            }
	    first = ccltmp.indexOf("broadcast ", 0);
	    if(first != -1) {
                 // Only the final character, the newline, is dropped from the broadcast value.
                 String strtmp = ccltmp.substring(first + 10, 
                     ccltmp.length() - 1);
                 if(new sutil().sutilCheckIPAddress(strtmp)==1) {
                    masetData(Manager2.osName, 1927, -1,
                       strtmp, bcastNo, 0);
                    bcastNo++;
                    if (bcastNo >= 4) {
        	      break;
		    }
                 }
              }    
            ccltmp = "";
          }
        }
      	masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
	// Close the input stream
	in.close();
      }
      catch (Exception e){
      }    
    
    } // masetAIXBCastIP() 
    
    
    /**
     * Like the AIX parser, but the broadcast value ends at the next space when one follows it, and
     * otherwise runs to the end of the line minus the newline.
     */
    public void masetTRU64BCastIP() {
      String sBcastIP = "";
      String ccltmp = "";
      String[] cmdArray = {"ifconfig", "-a"};
      int c;
      int first, second;
      int bcastNo = 0;
      try {
	Runtime rt = Runtime.getRuntime();
	Process child = rt.exec(cmdArray);
          
	// Get the input stream 
	InputStream in = child.getInputStream();

	while ((c = in.read()) != -1)
	{
          ccltmp = ccltmp + ((char)c);
          if(c == '\n') {
            first = ccltmp.indexOf("inet ", 0);
	    if(first != -1) {
              second = ccltmp.indexOf(" ", first + 5);
              if(second != -1) {
                 String strtmp = ccltmp.substring(first + 5, second);
                 if(new sutil().sutilCheckIPAddress(strtmp)==1)
                    masetData(Manager2.osName, 1925, -1,
                       strtmp, bcastNo, 0);
              }    
            }
	    first = ccltmp.indexOf("broadcast ", 0);
	    if(first != -1) {
              second = ccltmp.indexOf(" ", first + 10);
              if(second != -1) {
                 String strtmp = ccltmp.substring(first + 10, second);
                 if(new sutil().sutilCheckIPAddress(strtmp)==1) {
                    masetData(Manager2.osName, 1927, -1,
                       strtmp, bcastNo, 0);
                    bcastNo++;
                    if (bcastNo >= 4) {
        	      break;
		    }
                 }
              }    
	      else {
                String strtmp = ccltmp.substring(first + 10, 
                     ccltmp.length() - 1);
                 if(new sutil().sutilCheckIPAddress(strtmp)==1) {
                    masetData(Manager2.osName, 1927, -1,
                       strtmp, bcastNo, 0);
                    bcastNo++;
                    if (bcastNo >= 4) {
        	      break;
		    }
                 }
              }
            }
            ccltmp = "";
          }
        }
      	masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
	// Close the input stream
	in.close();
      }
      catch (Exception e){
      }    
    
    } // masetTRU64BCastIP()
    
    /**
     * Queries ifconfig for lan0 and then lan1 with the same parsing. bcastNo and the line buffer
     * carry over, so lan1's entries continue after lan0's and the count written after lan1 covers
     * both.
     */
    public void masetHpUxBCastIP() {
      String sBcastIP = "";
      String ccltmp = "";
      String[] cmdArray = {"ifconfig", "lan0"};
      int c;
      int first, second;
      int bcastNo = 0;
      try {
	Runtime rt = Runtime.getRuntime();
	Process child = rt.exec(cmdArray);
          
	// Get the input stream 
	InputStream in = child.getInputStream();

	while ((c = in.read()) != -1)
	{
          ccltmp = ccltmp + ((char)c);
          if(c == '\n') {
            first = ccltmp.indexOf("inet ", 0);
	    if(first != -1) {
              second = ccltmp.indexOf(" ", first + 5);
              if(second != -1) {
                 String strtmp = ccltmp.substring(first + 5, second);
                 if(new sutil().sutilCheckIPAddress(strtmp)==1)
                    masetData(Manager2.osName, 1925, -1,
                       strtmp, bcastNo, 0);
              }    
            }
	    first = ccltmp.indexOf("broadcast ", 0);
	    if(first != -1) {
                 String strtmp = ccltmp.substring(first + 10, 
                     ccltmp.length() - 1);
                 if(new sutil().sutilCheckIPAddress(strtmp)==1) {
                    masetData(Manager2.osName, 1927, -1,
                       strtmp, bcastNo, 0);
                    bcastNo++;
                    if (bcastNo >= 4) {
        	      break;
		    }
                 }
            }
            ccltmp = "";
          }
        }
      	// The count is written after each interface, so a failure while running lan1 still leaves
      	// lan0's count stored.
      	masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
	// Close the input stream
	in.close();
      }
      catch (Exception e){
      }    
      cmdArray[1] = "lan1";
      try {
	Runtime rt = Runtime.getRuntime();
	Process child = rt.exec(cmdArray);
          
	// Get the input stream 
	InputStream in = child.getInputStream();

	while ((c = in.read()) != -1)
	{
          ccltmp = ccltmp + ((char)c);
          if(c == '\n') {
            first = ccltmp.indexOf("inet ", 0);
	    if(first != -1) {
              second = ccltmp.indexOf(" ", first + 5);
              if(second != -1) {
                 String strtmp = ccltmp.substring(first + 5, second);
                 if(new sutil().sutilCheckIPAddress(strtmp)==1)
                    masetData(Manager2.osName, 1925, -1,
                       strtmp, bcastNo, 0);
              }    
            }
	    first = ccltmp.indexOf("broadcast ", 0);
	    if(first != -1) {
                 String strtmp = ccltmp.substring(first + 10, 
                     ccltmp.length() - 1);
                 if(new sutil().sutilCheckIPAddress(strtmp)==1) {
                    masetData(Manager2.osName, 1927, -1,
                       strtmp, bcastNo, 0);
                    bcastNo++;
                    if (bcastNo >= 4) {
        	      break;
		    }
                 }
            }
            ccltmp = "";
          }
        }
      	masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
	// Close the input stream
	in.close();
      }
      catch (Exception e){
      }        
      
    } // masetHpUxBCastIP()
    
    public void masetNetWareBCastIP() {
      int bcastNo = 0;
      try {
        String strtmp = InetAddress.getLocalHost().getHostAddress();
        if(new sutil().sutilCheckIPAddress(strtmp)==1) {
        masetData(Manager2.osName, 1925, -1,
         strtmp, bcastNo, 0);
        } 
        int indexofDot = strtmp.lastIndexOf(".");
        String tmpString = strtmp.substring(0, indexofDot + 1) + "255";
        if(new sutil().sutilCheckIPAddress(tmpString)==1)
          masetData(Manager2.osName, 1927, -1,
           tmpString, bcastNo, 0);
        bcastNo ++;
      	masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
      }
      catch (Exception e){
      }   
      return; 
    } // masetNetWareBCastIP()
    
    /**
     * Grows every per-entry array in Manager2 by one. It copies the first Manager2.iNetworkEntry
     * entries into new arrays one larger, fills the new last entry with defaults, then swaps every
     * array reference in. Each entry holds 5 ports of 129 slots. iNetworkEntry itself isn't
     * changed here, so the caller must keep it in step.
     */
    public void maAddOneNetworkItem() {
       int tmpInt;
       tmpInt = Manager2.iNetworkEntry;
       String[] tmpHostName = new String[tmpInt + 1];
       String[] tmpIpAddress = new String[tmpInt + 1];
       int[] tmpPortNo = new int[tmpInt + 1];
       String[][] tmpComPort = new String[tmpInt + 1][5];
       int[][] tmplanPortIndex = new int[tmpInt + 1][5];
       int[][] tmpUPSNumber = new int[tmpInt + 1][5];
       int[][][] tmpUPSAddress = 
            new int[tmpInt + 1][5][129];
       int[][][] tmpupsProtocol =
            new int[tmpInt + 1][5][129];
       int[][][] tmpupsStatus =
            new int[tmpInt + 1][5][129];
       String[][][] tmpUPSModel =
            new String[tmpInt + 1][5][129];
       String[] tmpLocalIpAddress = new String[tmpInt + 1];
       int[][][] tmpupsLoadPercent =
            new int[tmpInt + 1][5][129];
       int[][] tmpcabinetStatus =
            new int[tmpInt + 1][5];
       int[][][] tmpmoduleStatus =
            new int[tmpInt + 1][5][129];
       int[][] tmpcabinetShow =
            new int[tmpInt + 1][5];
           
       int i, j, k; 
       for(i = 0; i < tmpInt; i++) {
          tmpHostName[i] = Manager2.sHostName[i];
	  tmpIpAddress[i] = Manager2.sIpAddress[i];
          tmpPortNo[i] = Manager2.agentPortNo[i];
          tmpLocalIpAddress[i] = Manager2.sLocalIpAddress[i];
          for(j = 0; j < 5; j++) {
            tmpComPort[i][j] = Manager2.sComPort[i][j];
            tmpUPSNumber[i][j] = Manager2.UPSNumber[i][j];
            tmplanPortIndex[i][j] = Manager2.lanPortIndex[i][j];
            tmpcabinetStatus[i][j] = Manager2.cabinetStatus[i][j];
	    tmpcabinetShow[i][j] = Manager2.cabinetShow[i][j];
            for(k = 0; k < 129; k++) {
               tmpUPSAddress[i][j][k] = Manager2.UPSAddress[i][j][k];
               tmpupsProtocol[i][j][k] = Manager2.upsProtocol[i][j][k];
               tmpupsStatus[i][j][k] = Manager2.upsStatus[i][j][k];
               tmpUPSModel[i][j][k] = Manager2.sUPSModel[i][j][k];
               tmpupsLoadPercent[i][j][k] = Manager2.upsLoadPercent[i][j][k];
               tmpmoduleStatus[i][j][k] = Manager2.moduleStatus[i][j][k];
            }
          }
       }
       // The new entry starts with empty strings and zeros, and 999 in each of its address slots.
       tmpHostName[tmpInt] = "";
       tmpIpAddress[tmpInt] = "";
       tmpPortNo[tmpInt] = 0;
       tmpLocalIpAddress[tmpInt] = "";
       
       for(j = 0; j < 5; j++) {
            tmpComPort[tmpInt][j] = "";
            tmpUPSNumber[tmpInt][j] = 0;
            tmplanPortIndex[tmpInt][j] = 0;
            tmpcabinetStatus[tmpInt][j] = 0;
	    tmpcabinetShow[tmpInt][j] = 0;
            for(k = 0; k < 129; k++) {
               tmpUPSAddress[tmpInt][j][k] = 999;
               tmpupsProtocol[tmpInt][j][k] = 0;
               tmpupsStatus[tmpInt][j][k] = 0;
               tmpUPSModel[tmpInt][j][k] = "";
               tmpupsLoadPercent[tmpInt][j][k] = 0;
               tmpmoduleStatus[tmpInt][j][k] = 0;
            }
          }
       Manager2.sHostName = tmpHostName;
       Manager2.sIpAddress = tmpIpAddress; 
       Manager2.agentPortNo = tmpPortNo;   
       Manager2.sLocalIpAddress = tmpLocalIpAddress;  
       Manager2.sComPort = tmpComPort;
       Manager2.lanPortIndex = tmplanPortIndex;
       Manager2.UPSNumber = tmpUPSNumber;
       Manager2.UPSAddress = tmpUPSAddress;
       Manager2.upsProtocol = tmpupsProtocol;
       Manager2.upsStatus = tmpupsStatus;
       Manager2.sUPSModel = tmpUPSModel;
       Manager2.upsLoadPercent = tmpupsLoadPercent;
       Manager2.cabinetStatus = tmpcabinetStatus;
       Manager2.moduleStatus = tmpmoduleStatus;
       Manager2.cabinetShow = tmpcabinetShow;
    } // maAddOneNetworkItem()
    
    /**
     * Shrinks every per-entry array by one, removing entry Index: entries before it are copied in
     * place and later ones move down by one. The size comes from Manager2.sHostName.length, and
     * Index must be 0 to length-1; with 3 entries and Index 1, old entries 0 and 2 become new 0
     * and 1.
     */
    public void maDeleteOneNetworkItem(int Index) {
       int tmpInt = Manager2.sHostName.length;
       String[] tmpHostName = new String[tmpInt - 1];
       String[] tmpIpAddress = new String[tmpInt - 1];
       int[] tmpPortNo = new int[tmpInt - 1];
       String[][] tmpComPort = new String[tmpInt - 1][5];
       int[][] tmpUPSNumber = new int[tmpInt - 1][5];
       int[][] tmplanPortIndex = new int[tmpInt - 1][5];
       int[][][] tmpUPSAddress = 
            new int[tmpInt - 1][5][129];
       int[][][] tmpupsProtocol =
            new int[tmpInt - 1][5][129];
       int[][][] tmpupsStatus =
            new int[tmpInt - 1][5][129];
       String[][][] tmpUPSModel =
            new String[tmpInt - 1][5][129];
       int[][][] tmpupsLoadPercent =
            new int[tmpInt - 1][5][129];
       String[] tmpLocalIpAddress = new String[tmpInt - 1];
       int[][] tmpcabinetStatus =
            new int[tmpInt - 1][5];
       int[][][] tmpmoduleStatus =
            new int[tmpInt - 1][5][129];           			       
       int[][] tmpcabinetShow =
            new int[tmpInt - 1][5];
       int i, j, k;          
       for(i = 0; i < Index; i ++) {
          tmpHostName[i] = Manager2.sHostName[i];
          tmpIpAddress[i] = Manager2.sIpAddress[i];          
          tmpPortNo[i] = Manager2.agentPortNo[i];
          tmpLocalIpAddress[i] = Manager2.sLocalIpAddress[i];
          for(j = 0; j < 5; j ++) {
    	     tmpComPort[i][j] = Manager2.sComPort[i][j];
             tmplanPortIndex[i][j] = Manager2.lanPortIndex[i][j]; 
             tmpUPSNumber[i][j] = Manager2.UPSNumber[i][j];
             tmpcabinetStatus[i][j] = Manager2.cabinetStatus[i][j];
	     tmpcabinetShow[i][j] = Manager2.cabinetShow[i][j];
             for(k = 0; k < 129; k ++) {
                   tmpUPSAddress[i][j][k] = Manager2.UPSAddress[i][j][k];
    	           tmpupsProtocol[i][j][k] = Manager2.upsProtocol[i][j][k];
    	           tmpupsStatus[i][j][k] = Manager2.upsStatus[i][j][k];
    	           tmpUPSModel[i][j][k] = Manager2.sUPSModel[i][j][k];
                   tmpupsLoadPercent[i][j][k] = Manager2.upsLoadPercent[i][j][k];
                   tmpmoduleStatus[i][j][k] = Manager2.moduleStatus[i][j][k];
            }
          }
       }
       
       for(i = Index; i < tmpInt - 1; i++) {
          tmpHostName[i] = Manager2.sHostName[i + 1];
	  tmpIpAddress[i] = Manager2.sIpAddress[i + 1];
          tmpPortNo[i] = Manager2.agentPortNo[i + 1];   
          tmpLocalIpAddress[i] = Manager2.sLocalIpAddress[i + 1];
          for(j = 0; j < 5; j++) {
            tmpComPort[i][j] = Manager2.sComPort[i + 1][j];
            tmplanPortIndex[i][j] = Manager2.lanPortIndex[i + 1][j];
            tmpUPSNumber[i][j] = Manager2.UPSNumber[i + 1][j]; 
            tmpcabinetStatus[i][j] = Manager2.cabinetStatus[i + 1][j];
            tmpcabinetShow[i][j] = Manager2.cabinetShow[i + 1][j];
            for(k = 0; k < 129; k++) {
               tmpUPSAddress[i][j][k] = Manager2.UPSAddress[i + 1][j][k];
               tmpupsProtocol[i][j][k] = Manager2.upsProtocol[i + 1][j][k];
               tmpupsStatus[i][j][k] = Manager2.upsStatus[i + 1][j][k];
               tmpUPSModel[i][j][k] = Manager2.sUPSModel[i + 1][j][k];
               tmpupsLoadPercent[i][j][k] = Manager2.upsLoadPercent[i + 1][j][k];
               tmpmoduleStatus[i][j][k] = Manager2.moduleStatus[i + 1][j][k];
            }
          }
       }
       
       Manager2.sHostName = tmpHostName;
       Manager2.sIpAddress = tmpIpAddress; 
       Manager2.agentPortNo = tmpPortNo;  
       Manager2.sLocalIpAddress = tmpLocalIpAddress; 
       Manager2.sComPort = tmpComPort;
       Manager2.lanPortIndex = tmplanPortIndex;
       Manager2.UPSNumber = tmpUPSNumber;
       Manager2.UPSAddress = tmpUPSAddress;
       Manager2.upsProtocol = tmpupsProtocol;
       Manager2.upsStatus = tmpupsStatus;
       Manager2.sUPSModel = tmpUPSModel;
       Manager2.upsLoadPercent = tmpupsLoadPercent;
       Manager2.cabinetStatus = tmpcabinetStatus;
       Manager2.moduleStatus = tmpmoduleStatus;
       Manager2.cabinetShow = tmpcabinetShow;
    } // maDeleteOneNetworkItem()
    
    /* magetNetEntryIndex */
    public int magetNetEntryIndex(int viewbuffer, String viewIP) {
   	// Finds the entry whose IP equals Manager2.ViewBufferIP, in the local list for viewbuffer 1 or
   	// in the server list at index 1930 for viewbuffer 2. The loop doesn't stop at a match, so the
   	// last match wins, and 0 is returned both for no match and for a match at position 0.
   	int entryIndex = 0;
   	int j, i;
    	if(viewbuffer == 1) {
    	    j = Manager2.iNetworkEntry;
    	    for(i = 0; i < j ; i++) {
    	    	String tmpString = Manager2.sIpAddress[i];
   	    	if(tmpString.equals(Manager2.ViewBufferIP)) {
	    	    entryIndex = i;
	        }
            }
        }
       else
       if(viewbuffer == 2) {
 
     	    j = new mautil().magetDataInt(Manager2.osName, 1928, -1, 0);
    	    for(i = 0; i < j ; i++) {
               String tmpString = new mautil().magetDataString(Manager2.osName, 1930,i, 0);
	       if(tmpString.equals(Manager2.ViewBufferIP)) {
	    	   entryIndex = i;
	       }
            }
       }
       return entryIndex;     	
    } // magetNetEntryIndex()
    
    /**
     * Returns 1 when any listed status mask is set and 0 otherwise; the || chain stops at the
     * first hit. The masks are those magetStatusString reports except Integer.MIN_VALUE, 256, 512
     * and 131072, which never change the color.
     */
    public int magetColorIndex(int iStatus) {
        int colorIndex = 0;	   
            
	if((new sutil().sCheckUPSStatus(iStatus, 16) == 1)||
	   (new sutil().sCheckUPSStatus(iStatus, 1) == 1)||
	   (new sutil().sCheckUPSStatus(iStatus, 128) == 1)||
	   (new sutil().sCheckUPSStatus(iStatus, 32) == 1)||
	   (new sutil().sCheckUPSStatus(iStatus, 64) == 1)||	   
	   (new sutil().sCheckUPSStatus(iStatus, 2) == 1)||	   
           (new sutil().sCheckUPSStatus(iStatus, 4) == 1)||
           (new sutil().sCheckUPSStatus(iStatus, 4096) == 1) ||
	   (new sutil().sCheckUPSStatus(iStatus, 2048) == 1) ||
	   (new sutil().sCheckUPSStatus(iStatus, 8192) == 1)||
	   (new sutil().sCheckUPSStatus(iStatus, 1024) == 1)||
	   (new sutil().sCheckUPSStatus(iStatus, 16384) == 1)||
	   (new sutil().sCheckUPSStatus(iStatus, 32768) == 1) ||
	   (new sutil().sCheckUPSStatus(iStatus, 65536) == 1) ||
           (new sutil().sCheckUPSStatus(iStatus, 8) == 1) ||
           (new sutil().sCheckUPSStatus(iStatus, 1048576) == 1) ||
           (new sutil().sCheckUPSStatus(iStatus, 2097152) == 1) ||
           (new sutil().sCheckUPSStatus(iStatus, 4194304) == 1) ||
           (new sutil().sCheckUPSStatus(iStatus, 8388608) == 1) ||
           (new sutil().sCheckUPSStatus(iStatus, 16777216) == 1) ||
           (new sutil().sCheckUPSStatus(iStatus, 33554432) == 1) ||
           (new sutil().sCheckUPSStatus(iStatus, 67108864) == 1) ||
           (new sutil().sCheckUPSStatus(iStatus, 134217728) == 1) ||
           (new sutil().sCheckUPSStatus(iStatus, 268435456) == 1) ||
           (new sutil().sCheckUPSStatus(iStatus, 536870912) == 1) ||
	   (new sutil().sCheckUPSStatus(iStatus, 1073741824) == 1) ||
	   (new sutil().sCheckUPSStatus(iStatus, 262144) == 1)) {
	   
	   colorIndex = 1;
        }   
	return colorIndex;
     
    } // magetColorIndex()

    /**
     * True when sPort equals one of the names at index 2202 of the current view buffer; the count
     * at index 2201 bounds the search, and a failed count read gives 1, so one slot is still
     * checked.
     */
    public boolean portIsUsing(String sPort) {
     int portNo=magetDataInt(Manager2.osName,2201,-1, Manager2.ViewBuffer);
     for(int i=0;i<portNo;i++) {
         String sPortUse = magetDataString(Manager2.osName,2202, i, Manager2.ViewBuffer);
         if(sPort.equals(sPortUse)) {
             return true;
         }   
      }
      return false;     
    } // portIsUsing();
    
    /**
     * Removes every entry whose address at index 1938 matches none of the local addresses at index
     * 1925. It walks from last to first so deleteWanAgent's shifting only moves entries already
     * checked; oldEntry tracks the shrinking count passed as the old size. If anything was removed
     * it writes 1 to index 135 and saves the configuration.
     */
    public void checkWanAgentLost() {
       int entryNumber = new mautil().magetDataInt(Manager2.osName, 1928, -1, 0);
       int oldEntry = entryNumber;
       int bcastNo = new mautil().magetDataInt(Manager2.osName, 1926, -1, 0);
       int i, j;
       String ethIP, bcastIP;
       for(i = entryNumber - 1; i >= 0; i --) {
          ethIP = new mautil().magetDataString(Manager2.osName, 1938, i, 0);
          // Check if found
          for(j = 0; j < bcastNo; j++) {
    	     bcastIP = new mautil().magetDataString(Manager2.osName, 
    	      1925, j, 0);
	     if(bcastIP.equals(ethIP))
	        break;
          }
          // j equals bcastNo only when the inner loop ran to the end without a break; with bcastNo
          // 0 every entry is removed.
          if(j == bcastNo) { 
                deleteWanAgent(i, oldEntry);
                oldEntry--;
            }               
         }
         if(!(oldEntry == entryNumber)){
    	    new mautil().masetData(Manager2.osName, 135, 1, "", -1, 0);
            maWriteCFG(Manager2.osName);     		   
    	 }
         
    } // checkWanAgentLost()
    
    /**
     * Removes entry i from server-side lists holding j entries by copying each later entry's
     * values at indices 1929 to 1938, 1941 and 1946 down one place, over 5 ports and 129 slots
     * each, along with SNMPMgr.INFORM_INTERNET_COUNT. It then writes j-1 as the new count at index
     * 1928; the old last slot keeps its values.
     */
    public void deleteWanAgent(int i, int j) {
	int k, p, q;
	int tmpInt;
	String tmpString;

	for(k = i; k < j - 1; k++) {
	    tmpString = new mautil().magetDataString(Manager2.osName, 1929, k + 1, 0);
	    new mautil().masetData(Manager2.osName, 1929, 
	     -1, tmpString, k, 0);
	    tmpString = new mautil().magetDataString(Manager2.osName, 1930, k + 1, 0);
	    new mautil().masetData(Manager2.osName, 1930, 
	     -1, tmpString, k, 0);
	    tmpString = new mautil().magetDataString(Manager2.osName, 1938, k + 1, 0);
	    new mautil().masetData(Manager2.osName, 1938, 
	     -1, tmpString, k, 0);
	    tmpInt = new mautil().magetDataInt(Manager2.osName, 1931, 
	    	k + 1, 0);
	    new mautil().masetData(Manager2.osName, 1931, tmpInt, "", k, 0);
	    for(p = 0; p < 5; p ++) {
	        // The reader takes the entry in arrayIndex and the port in ext, but masetData takes
	        // the entry as dataInt and the port as the long argument, so the positions differ
	        // between reading and writing.
	        tmpString = new mautil().magetDataStringExt(Manager2.osName, 1932, 
                                                            k + 1, 0, p);
                new mautil().masetData(Manager2.osName, 1932, k, tmpString, p, 0);
		tmpInt = new mautil().magetDataIntExt(Manager2.osName, 1933, 
			k + 1, 0, p);
                new mautil().masetDataIntExt(Manager2.osName, 1933, k, tmpInt, p, 0);
		tmpInt = new mautil().magetDataIntExt(Manager2.osName, 1946, 
	                                              k + 1, 0, p);
                new mautil().masetDataIntExt(Manager2.osName, 1946, k, tmpInt, p, 0);
                for(q = 0; q < 129; q ++) {		
		    // Reads pass the entry in arrayIndex, while masetUPSInfoData takes it in extIndex;
		    // port p and slot q go in the same positions both ways.
		    tmpInt = new mautil().magetUPSInfoInt(Manager2.osName, 1934, 
				                         p, q, k + 1, 0);
                    new mautil().masetUPSInfoData(Manager2.osName, 1934, 
				                         tmpInt, "", -1, p, q, k, 0);
		    tmpInt = new mautil().magetUPSInfoInt(Manager2.osName, 1935, 
				                         p, q, k + 1, 0);                                     
                    new mautil().masetUPSInfoData(Manager2.osName, 1935, 
				                         tmpInt, "", -1, p, q, k, 0); 
		    tmpInt = new mautil().magetUPSInfoInt(Manager2.osName, 1936, 
				                         p, q, k + 1, 0);                                     
                    new mautil().masetUPSInfoData(Manager2.osName, 1936, 
				                        tmpInt, "", -1, p, q, k, 0); 			
		    tmpString = new mautil().magetUPSInfoString(Manager2.osName, 1937, 
				                         p, q, k + 1, 0);                                     
                    new mautil().masetUPSInfoData(Manager2.osName, 1937, 
				                        -1, tmpString, -1, p, q, k, 0); 
				
				tmpInt = new mautil().magetUPSInfoInt(Manager2.osName, 1941, 
				                         p, q, k + 1, 0);                                     
                    new mautil().masetUPSInfoData(Manager2.osName, 1941, 
				                        tmpInt, "", -1, p, q, k, 0); 				                                
	    	}				                                
	    } // for(p = 0; p < 5; p ++) {
	    SNMPMgr.INFORM_INTERNET_COUNT[k] = SNMPMgr.INFORM_INTERNET_COUNT[k + 1];		         
        } // for(k = i; k < j - 1; k++)
        
        new mautil().masetData(Manager2.osName, 1928, j - 1, "", -1, 0);
    } // deleteWanAgent()
    
    /**
     * Returns the directory of the jar holding Manager2, ending in a separator. Codes 23, 11, 12,
     * 10, 2 and 1 strip six leading characters, so
     * "file:/C:/app/manager2.jar!/manager2/Manager2.class" gives "C:/app/"; code 21 and all others
     * strip five, so "file:/opt/app/manager2.jar!/..." gives "/opt/app/". Code 21 searches for a
     * differently named jar.
     */
    String getPath(int osName) {
    	String urlPath = "";
    	String filePath = "";
    	try{
           // decoded, so that a folder name with spaces is the folder's real name
           urlPath = Manager2.class.getResource("Manager2.class").toURI().getSchemeSpecificPart();
        }   	
  	catch(Exception e) {
     	}
	int tmpInt;
        switch(osName) {
	case 23:
	case 11:
	case 12:
    	case 10:
    	case 2:
	case 1:
	    urlPath = urlPath.substring(6, urlPath.length());
	    tmpInt = urlPath.indexOf("manager2.jar!/manager2/Manager2.class", 0);
	    if(tmpInt != -1) {
		urlPath = urlPath.substring(0, tmpInt);
	    }
            filePath = urlPath;
	    break;
            
        case 21:
            urlPath = urlPath.substring(5, urlPath.length());
	    tmpInt = urlPath.indexOf("winpower.jar!/manager2/Manager2.class", 0);
	    if(tmpInt != -1) {
		urlPath = urlPath.substring(0, tmpInt);
	    }
            filePath = urlPath;
	    break;
	default:
	    urlPath = urlPath.substring(5, urlPath.length());
	    tmpInt = urlPath.indexOf("manager2.jar!/manager2/Manager2.class", 0);
	    if(tmpInt != -1) {
		urlPath = urlPath.substring(0, tmpInt);
	    }
            filePath = urlPath;
	    break;
	} // switch
        return filePath;
    } // getPath

    /**
     * Fills Variables.upsStatusArray for slots 0 to 51 of the selected port. Slot 0 is read like
     * magetStatusStringSMR, slots 1 to 24 with EVENT_INVERTER texts, 25 to 27 with EVENT_STS texts
     * and 28 to 51 with EVENT_RECTIFIER texts; in each group one "lost" mask replaces all others.
     * A slot above 0 whose value at index 730 isn't 1 is skipped.
     */
    void maGetStatusArrayString() {
    	int i = 0;
    	int j = 0;	
	String tmpString = "";
    	// Clearing all 52 entries first makes skipped slots show "" rather than text from an
    	// earlier call.
    	for(i = 0; i < 52; i ++) {
		Variables.upsStatusArray[i] = "";
	}
	for (i=0;i<52;i++) {
		tmpString = "";
		// SMR-1000
		if ((i>0) && (new mautil().magetUPSInfoInt(Manager2.osName, 730,
               		    Manager2.selPortIndex, i, -1, Manager2.ViewBuffer)!=1))
                	continue; 
		// The status word for slot i comes from index 701 of the selected port in the current view
		// buffer.
		int tmpInt = new mautil().magetUPSInfoInt(Manager2.osName, 701,
                    Manager2.selPortIndex, i, -1, Manager2.ViewBuffer);

		if(i==0) {
			 if (new sutil().sCheckUPSStatus(tmpInt, 1) == 1) {
				tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST");
			}
			else {
					// Integer.MIN_VALUE tests bit 31, the sign bit, as in magetStatusStringSMR.
					if (new sutil().sCheckUPSStatus(tmpInt, Integer.MIN_VALUE) == 1) {
						tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_LOW");
				    }
	   				if (new sutil().sCheckUPSStatus(tmpInt, 536870912) == 1) {
						if (tmpString.equals("")) {
						    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH");
						}
						else {
						    tmpString += ",";
						    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH");
						}
				    }
					if (new sutil().sCheckUPSStatus(tmpInt, 268435456) == 1) {
						if (tmpString.equals("")) {
						    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE");
						}
						else {
						    tmpString += ",";
						    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE");
						}
				    }
					if (new sutil().sCheckUPSStatus(tmpInt, 134217728) == 1) {
						if (tmpString.equals("")) {
						    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_EPROM_FAIL");
						}
						else {
						    tmpString += ",";
						    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_EPROM_FAIL");
						}
				    }
					if (new sutil().sCheckUPSStatus(tmpInt, 33554432) == 1) {
						if (tmpString.equals("")) {
						    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_CANBUS_OFF");
						}
						else {
						    tmpString += ",";
						    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_CANBUS_OFF");
						}
				    }				    
					if (new sutil().sCheckUPSStatus(tmpInt, 8) == 1) {
						if (tmpString.equals("")) {
						    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_INVERTER_WARNFAULT");
						}
						else {
						    tmpString += ",";
						    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_INVERTER_WARNFAULT");
						}
				    }					    
					if (new sutil().sCheckUPSStatus(tmpInt, 4) == 1) {
						if (tmpString.equals("")) {
						    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_STS_WARNFAULT");
						}
						else {
						    tmpString += ",";
						    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_STS_WARNFAULT");
						}
				    }					   
					if (new sutil().sCheckUPSStatus(tmpInt, 2) == 1) {
						if (tmpString.equals("")) {
						    tmpString = new mautil().magetResourceMsg("EVENT_SYSTEM_RECTIFIER_WARNFAULT");
						}
						else {
						    tmpString += ",";
						    tmpString += new mautil().magetResourceMsg("EVENT_SYSTEM_RECTIFIER_WARNFAULT");
						}
				    }					    
		    }								
		}			
		else if(i>=1&&i<=24) {
			// In slots 1 to 24, mask 268435456 alone yields the lost text; the same mask means
			// other messages elsewhere, such as EVENT_STS_OUTPUTABNORMAL for slots 25 to 27 and
			// EVENT_RECTIFIER_PROTECTION for 28 to 51.
			if (new sutil().sCheckUPSStatus(tmpInt, 268435456) == 1) {
				tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_LOST");
	   		}
			else {					
				if (new sutil().sCheckUPSStatus(tmpInt, Integer.MIN_VALUE) == 1) {
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_FAILURE");
				} 		
				if (new sutil().sCheckUPSStatus(tmpInt, 536870912) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_OVERLOADING");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 134217728) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_FANFAILURE");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 67108864) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_EPROMFAILURE");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 8388608) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_POWERLIMITTEMP");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 1048576) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_INPUTABNORMAL");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 2048) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_BUSOVER");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 1024) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_BUSUNDER");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 512) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_BUSSOFTFAIL");
				}		
				if (new sutil().sCheckUPSStatus(tmpInt, 256) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_OUTPUTSHORT");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 128) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_VOLTLOW");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 64) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_VOLTHIGH");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 32) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_OVERTEMPERATURE");
				}
                                if (new sutil().sCheckUPSStatus(tmpInt, 16) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_NEGPOWERPROTECT");
				}
                                if (new sutil().sCheckUPSStatus(tmpInt, 8) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_SYNPULSEFAULT");
				}
                                if (new sutil().sCheckUPSStatus(tmpInt, 524288) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_LOWVOLTOFF");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 4) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_EPO");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 2) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_POWERICOVERTEMP");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 1) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_INVERTER_SOFTFAIL");
				}                               					
			}						
		}	
	   	else if(i>=25 && i<=27) {
				// For slots 25 to 27 the lost mask is 134217728; when it is set no other STS
				// message is added.
				if (new sutil().sCheckUPSStatus(tmpInt, 134217728) == 1) {
					tmpString += new mautil().magetResourceMsg("EVENT_STS_LOST");
		   		}
				else {
		   			if (new sutil().sCheckUPSStatus(tmpInt, 1073741824) == 1) {
						tmpString += new mautil().magetResourceMsg("EVENT_STS_BYPASSNOUSE");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 268435456) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_OUTPUTABNORMAL");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 67108864) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_RELAYOPEN");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 33554432) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_SR1SHORT");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 16777216) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_SR2SHORT");
					}		
					if (new sutil().sCheckUPSStatus(tmpInt, 2097152) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_FAULTMODE");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 262144) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_FANFAILURE");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 131072) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_EPROMFAILURE");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 32768) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_INVERTERNOTUSE");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 16384) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_MAINSNOTUSE");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 8192) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_OUTPUTOVERLOAD");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 4096) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_OUTPUTSHORTCIRCUIT");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 2048) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_INVCAPABLIMIT");
					}		
					if (new sutil().sCheckUPSStatus(tmpInt, 1024) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_INVERTERBYPASS");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 512) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_OVERTEMPERATURE");
					}
					if (new sutil().sCheckUPSStatus(tmpInt, 256) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_MBSABNORMAL");
					}					
                                        if (new sutil().sCheckUPSStatus(tmpInt, 128) == 1) {
						if(!tmpString.equals("")) {
							tmpString += ",";
						}
						tmpString += new mautil().magetResourceMsg("EVENT_STS_CONTROLPOWERFAIL");
					}					
				}		
		  }	
		  else if(i>=28 && i<=51) {
	  		 // For slots 28 to 51 the lost mask is 8192; when it is set no other rectifier message
	  		 // is added.
	  		 if (new sutil().sCheckUPSStatus(tmpInt, 8192) == 1) {
				 tmpString += new mautil().magetResourceMsg("EVENT_RECTIFIER_LOST");
	             }
			else {		
				if (new sutil().sCheckUPSStatus(tmpInt, Integer.MIN_VALUE) == 1) {
					tmpString += new mautil().magetResourceMsg("EVENT_RECTIFIER_OVERVOLT");
				}
                                if (new sutil().sCheckUPSStatus(tmpInt, 1073741824) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_RECTIFIER_OVERTEMPERATURE");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 536870912) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_RECTIFIER_FUSEBROKEN");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 268435456) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_RECTIFIER_PROTECTION");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 134217728) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_RECTIFIER_FANFAILURE");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 67108864) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_RECTIFIER_EPROMFAILURE");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 33554432) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_RECTIFIER_ACPOWERLIMIT");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 16777216) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_RECTIFIER_POWERLIMITTEMP");
				}
				if (new sutil().sCheckUPSStatus(tmpInt, 16384) == 1) {
					if(!tmpString.equals("")) {
						tmpString += ",";
					}
					tmpString += new mautil().magetResourceMsg("EVENT_RECTIFIER_ACFAULT");
				}				
			}		
		}
		// A slot that was read but has no mask set shows the normal-status text instead of "".
		if(tmpString.equals("")) {
	    		tmpString = new mautil().magetResourceMsg("Dialog_Status_Normal");
        	}			
		Variables.upsStatusArray[i] = tmpString;
        }

   } // maGetStatusArrayString()
}
