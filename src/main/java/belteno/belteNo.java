package belteno;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import privozo.sutil;

import jalnono.SimpleRMIInterface;

public class belteNo {

	public static void main(final String args[]) {
        SimpleRMIInterface beltenoServerObject=null;
        String serverName="";
        int osName = new sutil().getosName();

            // localhost
	serverName = "127.0.0.1";

		if (serverName == "") {
			serverName = "127.0.0.1";
		}
		 String filePath = "";
		 String urlPath = "";
		String cclReturn = "";
		 String port = "2099";
		 int portInt = 2099;

		try {
			// decoded, so that a folder name with spaces is the folder's real name
			urlPath = belteNo.class.getResource("belteNo.class")
		    .toURI().getSchemeSpecificPart();
		} 	catch (final Exception exp) {
			System.exit(-1);
		}

		// For these OS codes the config is read from the working directory with a backslash
		// separator; every other code uses the folder holding the class or jar.
		switch (osName) {
		case 1:
		case 2:
		case 10:
		case 11:
		case 12:
		case 23:
		case 29:
			filePath = System.getProperty("user.dir");
			filePath = filePath + "\\";
			break;
		default:
			// directory of the class location (jar or class file)
			int tmpInt1 = 0;
			// Strips the five-character "file:" prefix, then the "!" entry suffix, then the class
			// name: "file:/opt/app/wp.jar!/belteno/belteNo.class" becomes "/opt/app/wp.jar" and then
			// "/opt/app/". A class folder's location has no "file:" prefix.
			if (urlPath.startsWith("file:"))
				urlPath = urlPath.substring(5, urlPath.length());
			tmpInt1 = urlPath.indexOf("!", 0);
			if (tmpInt1 != -1) {
				urlPath = urlPath.substring(0, tmpInt1);
			}
			tmpInt1 = urlPath.lastIndexOf("/");
			if (tmpInt1 != -1) {
				urlPath = urlPath.substring(0, tmpInt1 + 1);
			}
			filePath = urlPath;
			break;
		}
		filePath = filePath + "portConfig.rmi";

		try {
			final FileInputStream fis = new FileInputStream(filePath);
			final InputStreamReader isr = new InputStreamReader(fis);
			final LineNumberReader lnr = new LineNumberReader(isr);
			try {
				cclReturn = lnr.readLine();
				if (cclReturn == null) {
					cclReturn = "";
				}
				// The port is the text between the first "=" and the first ".", spaces aside;
				// "port=2099." gives "2099". If either character is absent or the text is no
				// number, the default 2099 stays.
				int first=cclReturn.indexOf("=");
				final int second=cclReturn.indexOf(".");
			if (first != -1 && second!=-1) {
			   first++;
				try {
					// If "." comes before "=", as in ".x=5", then substring(4, 0) throws and port
					// keeps "2099".
					port = cclReturn.substring(first, second).trim();
			    } catch (final Exception e){}
			  try {
				  portInt = Integer.parseInt(port);
			  } catch (final NumberFormatException nfe) {
			  }
			  // Rewrites port from the parsed number, so "0099" becomes "99" and text that does
			  // not parse, such as "abc", falls back to "2099".
			  port = Integer.toString(portInt);
			}
		  } catch (final IOException io) {

		  }
		  lnr.close();

		  isr.close();

		  fis.close();

		} catch (final FileNotFoundException f) {

		} catch (final IOException io) {

		}
	   String tmpStr = "rmi://" + serverName;
		tmpStr = tmpStr + ":" + port;
		tmpStr = tmpStr + "/" + "SimpleRMIImpl";
		try {
			// Up to six lookups are made, with 5 s pauses between them (25 s of sleeping at most);
			// if all of them fail, the process exits with status 0 and nothing is sent.
			beltenoServerObject = (SimpleRMIInterface) java.rmi.Naming
				    .lookup(tmpStr);
		}  catch (final Exception ee) {
			try {
				Thread.sleep(5000L);
			} catch (final Exception ej){}
			try {
			   beltenoServerObject = (SimpleRMIInterface) java.rmi.Naming
				.lookup(tmpStr);
		    }  catch (final Exception eee) {
				try {
					Thread.sleep(5000L);
				} catch (final Exception ey){}
				try {
					beltenoServerObject = (SimpleRMIInterface) java.rmi.Naming
						.lookup(tmpStr);
				}  catch (final Exception eeee) {
					try {
						Thread.sleep(5000L);
					} catch (final Exception ei){}
					try {
					   beltenoServerObject =(SimpleRMIInterface) java.rmi.Naming
						.lookup(tmpStr);
					} catch (final Exception eeeee){
						try {
							Thread.sleep(5000L);
						} catch (final Exception eu){}
						try {
						   beltenoServerObject =(SimpleRMIInterface) java.rmi.Naming
							.lookup(tmpStr);
						} catch (final Exception eeeeee){
							try {
								Thread.sleep(5000L);
							} catch (final Exception ep){}
							try {
							   beltenoServerObject =(SimpleRMIInterface) java.rmi.Naming
								.lookup(tmpStr);
							} catch (final Exception e2){
							System.exit(0);
								}

							}
					}
				}
			}

		}

		// Starts at 1 so the loop runs at least once; a failing call leaves it at 1, so polling
		// goes on until the 10 s window closes.
		int tmpInt = 1;
		final long nowTime = System.currentTimeMillis();
		while ((System.currentTimeMillis() - nowTime) < 10000
				&& tmpInt == 1) {
			try {
				tmpInt = beltenoServerObject.getDataInt(1, 122, -1, 0);
			} catch (final Exception e3){}
			// A 0 leaves at once and skips the 1 s sleep; any value other than 0 or 1 ends the
			// loop after that sleep.
			if (tmpInt == 0) {

				break;
			}
			try {
				Thread.sleep(1000L);
			} catch (final Exception e4){}
		}

		try {
			// These are the same OS codes as the working-directory case above, and they send 1 as
			// the third argument; all others send 2. Any failure here is ignored and main simply
			// returns.
			if (osName == 11 || osName == 23 || osName == 1 || osName == 12 || osName == 29 || osName == 2 || osName == 10){
				beltenoServerObject.setData(1, 115, 1, "", -1L, 0);
			}
			else
				beltenoServerObject.setData(1, 115, 2, "", -1L, 0);
		} catch (final Exception e5){}


	}
}
