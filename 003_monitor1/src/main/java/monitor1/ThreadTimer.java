package monitor1;

import privozo.sutil;

/**
 * Background thread that drives all timed monitor work from a one-second loop. All of its state is
 * static, so every instance shares it.
 */
public class ThreadTimer extends Thread {
    long  minPrime;
    ThreadTimer(long p) { minPrime = p; }

    /**
     * Guard around reDraw. While it is 1, a loop pass skips reDraw instead of running it a second
     * time at once.
     */
    static int cclredraw = 0;
    static int messageQueueWrite = 0;
    static int messageQueueRead = 0;
    static String[] messageQueueBuffer = new String[32];
    
    static int cclSec = 0;
    static int ccl10Sec = 0;
    static int ccl120Sec = 0;
    static int cclMin = 0;
    static int AlarmIntervalCounter = -1; // Alarm interval
    static int AlarmFlag = 0;		// 0: No, 1: Yes
    static int AlarmDelayCounter = 0;	
    static int AlarmDelayFlag = 0;	// 0: No, 1: Yes

    /**
     * Wall-clock time of the last tick in milliseconds. decTime holds the leftover under one
     * second, so a late tick still counts every elapsed second.
     */
    static long oldTime = System.currentTimeMillis();
    static long decTime = 0;

    /**
     * -1 means the interval has not been loaded yet. The first per-second pass reads it from
     * setting 302.
     */
    static int DataLogRecordInterval = -1;
    
    /**
     * offNumber and testNumber are -1 while no shutdown or test schedule is armed. schOffTime and
     * schTestTime are compared with System.currentTimeMillis(), so they are epoch milliseconds.
     */
    static int offNumber = -1;
    static long schOffTime = -1;
    static int onNumber = -1;
    static long schOnTime = -1;
    static String schOffUPSList = "";
    static String OffUPSList = "";
    
    static int testNumber = -1;
    static long schTestTime = -1;

    static int ClientDelayCounter = -100;
    static int shutdownNowFlag = 0; 	// Timer will check below flags.
    static int startClientDelay = 0;
    static int scheduleShutdown = 0;
    static StringBuffer[][] sRemoteDownAgents = new StringBuffer[5][129];	// Send command to remote shut down
    static int remoteShutdownFlag = 0;	// If this flag is on, timer will check remote till all the client down.
    static int startRemoteDownDelay = 0;
    static int remoteDownDelayCounter = 0;
    static int remoteDownAlarmIntervalCounter = -1;
    static String sRemoteDownIP = "";

    /**
     * Never returns. An interrupt only cuts one sleep short, and the loop goes on.
     */
    public void run() {
        while (true) {
            if (cclredraw == 0) {
                cclredraw = 1;
                reDraw();
                cclredraw = 0;
            }

            // reDraw measures the real elapsed time, so a sleep that runs long or short does not
            // skew the counters.
            try {
                sleep(1000);
            } catch(InterruptedException e) {
            }
        }
    }

    /**
     * One tick. It turns elapsed wall time into whole seconds (cclQuotient) and advances every
     * countdown by that amount, so a late tick catches up instead of losing seconds.
     */
    void reDraw() {
        int cclQuotient;
        long newTime = System.currentTimeMillis();
        long tmpLong;
        int i, j;
        int portNo;
        int upsNo;
        int tmpCounter, tmpInt, tmpInt2, tmpProtocol, min, sec;
        int portIndex, upsIndex;
        int alarmPortIndex, alarmUPSIndex;
        String dateString;
        
        // A clock set back resets the accumulated time and skips this tick.
        if (newTime >= oldTime) {
            decTime += newTime - oldTime;
        	oldTime = newTime;
        } else {
            oldTime = newTime;
            decTime = 0;
        	return;
        }

        // Whole seconds go to cclQuotient and the remainder stays in decTime. Example: decTime
        // 2350 gives cclQuotient 2 and leaves 350.
        cclQuotient = (int)(decTime / 1000);
        decTime %= 1000;
        
        // decTime is not negative here, but the int cast wraps when a forward clock jump exceeds
        // Integer.MAX_VALUE seconds. Such a tick is dropped.
        if (cclQuotient < 0) {
            decTime = 0;
            return;
        }

        cclSec += cclQuotient;
        // With cclQuotient 0 (under one second gathered) the whole per-second block is skipped.
        // The counter is reset, not reduced.
        if (cclSec >= 1) {
            cclSec = 0;

            // Set the alive flag before any other action.
            if (new util().cclgetDataInt(Monitor1.osName, 132, -1, 0) == 0) { 
                new util().cclsetData(Monitor1.osName, 132, 1, 
                             "", -1, 0);
            }
           	
            if (shutdownNowFlag == 1) {		// Now is your time, shut down.
	            ShutdownNow(cclQuotient);
            }

            // The counter starts at -1, so the first pass reloads it from setting 211 and raises
            // AlarmFlag at once. AlarmFlag stays set for the whole port sweep so every qualifying
            // UPS queues message 2, and it is cleared after the sweep.
            AlarmIntervalCounter -= cclQuotient;
            if (AlarmIntervalCounter <= 0) {
                AlarmIntervalCounter = new util().cclgetDataInt(Monitor1.osName, 
                		211, -1, 0);
                AlarmFlag = 1;
            }
            
            portNo = new util().cclgetDataInt(Monitor1.osName, 2201, -1, 0);
            alarmPortIndex = -1;
            alarmUPSIndex = -1;

            for (i = 0; i < portNo; i ++) {
		        new util().cclgetDataString(
		        	Monitor1.osName, 2202, i, 0);

		        portIndex = new util().cclgetDataInt(Monitor1.osName, 2209, i, 0);
		        if (portIndex == -1) continue;

		        upsNo = new util().cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);

		        // Ports reporting no UPS, or more than 129, are skipped. 129 matches the second
		        // size of sRemoteDownAgents.
		        if (upsNo <= 0 || upsNo > 129) continue;

		        // j is ups index
		        for (j = 0; j < upsNo; j ++) {
		            tmpProtocol = new util().cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, j);

		            tmpInt = new util().cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, j, -1, 0);
		            // The counting and shutdown steps below run only for UPSs where
		            // sCheckUPSStatus returns 1 for 32.
		            if (new sutil().sCheckUPSStatus(tmpInt, 32) == 1) {
		                tmpCounter = new util().cclgetUPSInfoInt(Monitor1.osName, 804, 
		                		portIndex, j, -1, 0);

		                // inc counter anyhow.
	                	tmpCounter += cclQuotient;
                		// Counter 804 is stored before the protocol-9 skip, so every UPS on a port
                		// with protocol 9 keeps counting even though only UPS 0 can act.
                		new util().cclsetUPSInfoData(Monitor1.osName, 804, tmpCounter, 
	                                  "", -1,
			                          portIndex, j, -1, 0);
			
		                // If serial just keep counter unless the first ups is on battery.
		                if ((tmpProtocol == 9) && ((j != 0) || (new sutil().sCheckUPSStatus(tmpInt, 524288) != 1))) {
		                    continue;	// Skip 
		                }

		                // The counter is passed as whole minutes. Example: 125 seconds gives 2.
		                new util().checkShutdownOnBattery(portIndex, j, (tmpCounter / 60));
		                
		                // Counter 702 counts down by cclQuotient. Once it reaches 0 or less it is
		                // latched at -100, so the actions below fire only once. Example: 3 becomes
		                // 1, then -1, which fires and stores -100.
		                tmpCounter = new util().cclgetUPSInfoInt(Monitor1.osName, 702, portIndex, j, -1, 0);
		                if (tmpCounter <= 0) {
		                    if (tmpCounter > -100) {
		                        new util().cclsetUPSInfoData(Monitor1.osName, 702, -100, "", -1, portIndex, j, -1, 0);
		                    
		                        // Under protocol 9 only UPS 0 reaches this point, so the event is
		                        // written for every UPS on the port.
		                        if (tmpProtocol == 9) {
	                                for (int k = 0; k < upsNo; k ++) {
	                                    new util().cclwriteLastEvent(11, portIndex, k);
	                                }
		                        }
		                        else {
	                                new util().cclwriteLastEvent(11, portIndex, j);
		                        }
		                        
		                        new util().cclsetUPSInfoData(Monitor1.osName, 138, 1, 
                                        "", -1,
                                        portIndex, j, -1, 0);

		                        new util().checkRemoteShutdownByUPS(portIndex, j);

		                        checkShutdownSystem(portIndex, j);

		                        // Third argument 0 marks this countdown-driven shutdown. The
		                        // scheduled path passes 1.
		                        ShutdownUPS(portIndex, j, 0);
		                    }
		                }
		                else {
		                    tmpCounter -= cclQuotient;
		                    new util().cclsetUPSInfoData(Monitor1.osName, 702, tmpCounter, "", -1, portIndex, j, -1, 0);
		                }
		                
		                if (AlarmFlag == 1) {
		            		new util().WriteMessageQueue(
		            			2, 
		            			portIndex, j);
		                }
		            }
		        }	// For single port with all UPSs
		    }	// For i
		
		    if (AlarmFlag == 1) {
		        AlarmFlag = 0;
		    }

		    // Reloading with the setting minus one accounts for the tick that records. Example:
		    // setting 5 records at T, holds 3, 2, 1, 0 over the next four ticks, and records again
		    // at T+5. A setting of 0 or less records on every tick.
		    if (DataLogRecordInterval == -1) {
		        DataLogRecordInterval = new util().cclgetDataInt(Monitor1.osName, 302, -1, 0);
		    }            
		    if (DataLogRecordInterval <= 0) {
                DataLogRecordInterval = new util().cclgetDataInt(Monitor1.osName, 302, -1, 0) - 1;
                new util().mDataLogRecord(Monitor1.osName);
            } else {
		        DataLogRecordInterval -= cclQuotient;
		    }

            if (offNumber >= 0) {	// -1 means disabled
		        // Setting 212 is in seconds and is turned into milliseconds. The block below
		        // starts that long before schOffTime. Example: 300 starts it five minutes early.
		        tmpLong = new util().cclgetDataInt(Monitor1.osName, 212, -1, 0);
		        tmpLong *= 1000;

			    // The candidate list is rebuilt on every tick in this window. A UPS whose status
			    // changes before the due time drops out of it.
			    if ((schOffTime - newTime) <= tmpLong) {
			    
	                int freq = new util().cclgetDataInt(Monitor1.osName, 1510, offNumber, 0);
    			
	                // schOffUPSList holds entries "model,port;". An entry with no ',' before its
	                // ';', an unknown port, or an unmatched model is skipped.
	                int posIndex = schOffUPSList.indexOf(';', 0);
	                i = 0;
	                int iUPSFound = 0;
	                String sDownUPSList = "";
        		
	                while (posIndex != -1 && posIndex < schOffUPSList.length()) {
	                    int indexCom = schOffUPSList.indexOf(',', i);
	                    if (indexCom != -1 && indexCom < posIndex) {
		                    String sModel = schOffUPSList.substring(i, indexCom);
		                    String sPort = schOffUPSList.substring(indexCom + 1, posIndex);
		                    portIndex = new util().utilGetPortIndex(sPort);
		                    if (portIndex == -1){
				                i = posIndex + 1;
				                posIndex = schOffUPSList.indexOf(';', i);
				                continue;
	                        }
		
		                    upsIndex = -1;
		                    tmpProtocol = new util().cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
		                    // On ports without protocol 9, the stored model name carries the UPS
		                    // address as two upper-case hex digits. Example: address 5 gives
		                    // "(05)" and 0x1A gives "(1A)". Addresses below 0 or from 0x100 up get
		                    // no suffix and match only a bare name.
		                    if (tmpProtocol != 9) {
	                            upsNo = new util().cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
				                for (j = 0; j < upsNo; j ++) {
				                    String tmpString = new util().cclgetUPSInfoString(Monitor1.osName, 502, portIndex, j, -1, 0);
				                    int address = new util().cclgetDataIntExt(Monitor1.osName, 2204, portIndex, 0, j);
			                        String hexAddress;
								    try {
								        hexAddress = Integer.toHexString(address).
			                                   toUpperCase();
									}
								    catch (Exception e) {
		                                hexAddress = "";
								    }
						
	                                if (address >= 0 && address < 0x10) {
					                    tmpString += "(0";
					                    tmpString += hexAddress;
					                    tmpString += ")";
	                                }
							        else if (address >= 0x10 && address < 0x100) {
					                    tmpString += "(";
					                    tmpString += hexAddress;
					                    tmpString += ")";
							        }
						
	       			                if (tmpString.equals(sModel)) {
				        	            upsIndex = j;
					                    break;
					                }
				                }
						
	                        }
	                        else {
	                            // Under protocol 9 only UPS 0 is compared, with no address suffix.
	                            String tmpString = new util().cclgetUPSInfoString(Monitor1.osName, 502, portIndex, 0, -1, 0);
			                    if (tmpString.equals(sModel)) {
	 				                upsIndex = 0;
	         			        }
	                        }
				
            			    if (upsIndex == -1) {
    				            i = posIndex + 1;
	                            posIndex = schOffUPSList.indexOf(';', i);
			                    continue;
        			        }
			
	                        tmpInt = new util().cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, upsIndex, -1, 0);
			                // UPSs where sCheckUPSStatus returns 0 for 16 go into sDownUPSList as
			                // "portIndex,upsIndex;" entries. iUPSFound counts them for the
			                // countdown notice.
			                if (new sutil().sCheckUPSStatus(tmpInt, 16) == 0) {
			                    iUPSFound ++;
		                        sDownUPSList += String.valueOf(portIndex);
		                        sDownUPSList += ",";		// , is split
		                        sDownUPSList += String.valueOf(upsIndex);
		                	    sDownUPSList += ";";		// ; is end
	                        }
                		}

			            i = posIndex + 1;
	                    posIndex = schOffUPSList.indexOf(';', i);
                    }
		
	                // Due time reached. Only the UPSs gathered on this same tick are shut down.
	                if (schOffTime <= newTime) {	// Starting shutdown
	                
		                posIndex = sDownUPSList.indexOf(';', 0);
		                i = 0;
		                // The smallest entry "0,0;" puts its ';' at index 3, so a position of 0
		                // cannot start a valid entry. Entries that do not parse are skipped.
		                while (posIndex > 0 && posIndex < sDownUPSList.length()) {
		                    int indexCom = sDownUPSList.indexOf(',', i);
		                    if (indexCom != -1 && indexCom < posIndex) {
			                    String sPort = sDownUPSList.substring(i, indexCom);
			                    try {
			                        portIndex = Integer.parseInt(sPort);
			                    }
			                    catch (Exception e) {
		    	    	            portIndex = -1;
				                    i = posIndex + 1;
		                            posIndex = sDownUPSList.indexOf(';', i);
			                        continue;
				                }
			
				
			                    sPort = sDownUPSList.substring(indexCom + 1, posIndex);
			                    try {
			                        upsIndex = Integer.parseInt(sPort);
			                    }
			                    catch (Exception e) {
			            	        upsIndex = -1;
			                	    i = posIndex + 1;
			                        posIndex = sDownUPSList.indexOf(';', i);
			                        continue;
			                    }
							    
		    	                // Frequency 1 sets 138 to 22 and frequency 3 sets it to 23. Any
		    	                // other frequency sets neither, but the shutdown steps still run.
		    	                if (freq == 1) {
			                        new util().cclsetUPSInfoData(Monitor1.osName, 138, 22, 
			                                  "", -1,
			                                  portIndex, upsIndex, -1, 0);
		                        }
			                    else if (freq == 3) {
			                        new util().cclsetUPSInfoData(Monitor1.osName, 138, 23, 
	                                          "", -1,
							                  portIndex, upsIndex, -1, 0);
	                            }
					
		                        new util().checkRemoteShutdownByUPS(portIndex, upsIndex);
					
		                        checkShutdownSystem(portIndex, upsIndex);
					
		                        ShutdownUPS(portIndex, upsIndex, 1);   // scheduled shutdown
				            }	

		                    i = posIndex + 1;
	                        posIndex = sDownUPSList.indexOf(';', i);
	                    }

		                // A one-time schedule (1510 equal to 1) is removed. Later entries move
		                // down one slot over offNumber, the count in 1501 drops by one, and the
		                // configuration is written. Example: count 4 and offNumber 1 move slots 2
		                // and 3 into 1 and 2, and the count becomes 3.
		                tmpInt = new util().cclgetDataInt(Monitor1.osName, 1510, offNumber, 0);
				
                        // Executed only one time
			            if (tmpInt == 1) {	// Remove schedule data once times task.
			                tmpInt = new util().cclgetDataInt(Monitor1.osName, 1501, -1, 0);
                                
			                for (i = offNumber+1; i < tmpInt; i++) {
				                tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1502, i, 0);
				                new util().cclsetData(Monitor1.osName, 1502, tmpInt2, "", i - 1, 0);
				                tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1503, i, 0);
				                new util().cclsetData(Monitor1.osName, 1503, tmpInt2, "", i - 1, 0);
				                tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1504, i, 0);
				                new util().cclsetData(Monitor1.osName, 1504, tmpInt2, "", i - 1, 0);
				                tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1505, i, 0);
				                new util().cclsetData(Monitor1.osName, 1505, tmpInt2, "", i - 1, 0);
				                tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1506, i, 0);
				                new util().cclsetData(Monitor1.osName, 1506, tmpInt2, "", i - 1, 0);
				                tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1507, i, 0);
				                new util().cclsetData(Monitor1.osName, 1507, tmpInt2, "", i - 1, 0);

				                tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1508, i, 0);
				                new util().cclsetData(Monitor1.osName, 1508, tmpInt2, "", i - 1, 0);
				                tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1509, i, 0);
				                new util().cclsetData(Monitor1.osName, 1509, tmpInt2, "", i - 1, 0);
				                tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1510, i, 0);
				                new util().cclsetData(Monitor1.osName, 1510, tmpInt2, "", i - 1, 0);
				                tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1511, i, 0);
				                new util().cclsetData(Monitor1.osName, 1511, tmpInt2, "", i - 1, 0);
				                String tmpString = new util().cclgetDataString(Monitor1.osName, 1512, i, 0);
				                new util().cclsetData(Monitor1.osName, 1512, -1, tmpString, i - 1, 0);
				            }

		        	        new util().cclsetData(Monitor1.osName, 1501, tmpInt - 1, "", -1, 0);

                            new util().mWriteCFG(Monitor1.osName);

                        }	// execute only once	

		                // Disarmed for every frequency, not only one-time ones.
		                offNumber = -1;
		                new util().cclsetData(Monitor1.osName, 116, 3, "", -1, 0);
                    }	// (schOffTime <= current Time)
	                else {		// Countdown and broadcast
	                    // Remaining whole seconds. Example: 125 gives min 2, sec 5, and strTime
	                    // "02:05". Minutes are padded to at least two digits, so 6000 seconds
	                    // shows "100:00".
	                    tmpLong = (schOffTime - newTime) / 1000;
	                    
                    	int newTimeInt = (int)tmpLong;
                        
		                min = newTimeInt / 60;
	                    sec = newTimeInt % 60;

		                tmpInt = new util().cclgetDataInt(Monitor1.osName, 
		                		211, -1, 0);
                    	
		                // A notice goes out only when the remaining seconds are an exact multiple
		                // of setting 211. Example: with 60, notices go out at 120 and 60 seconds
		                // left, but not at 119.
		                if ((newTimeInt % tmpInt) == 0) {
    		                String strTime;
    			            if (min == 0) {
	    			            strTime = String.valueOf("00");
    			            }
				            else {
                                if (min < 10) {
	        	                    strTime = "0" + String.valueOf(min);
                                }
				                else {
		                	        strTime = String.valueOf(min);
			        	        }
                            }
    			                    
    			            strTime += ":";
			        	    if (sec < 10) {
			                    strTime += "0";
                            }
                            strTime += String.valueOf(sec);

			                // Nothing is announced at 00:00 or when no listed UPS qualified on
			                // this tick.
			                if ((min > 0 || sec > 0) && iUPSFound > 0) {
			                    i = 0;
			                    StringBuffer tmpBuffer = new StringBuffer("");
    			                        
			                    // Builds "port model," for each entry, then turns the last ','
			                    // into a space. Example: "M1,P1;" gives "P1 M1 ". An empty result
			                    // falls back to "UPS ".
			                    posIndex = schOffUPSList.indexOf(';', 0);
			                    while (posIndex != -1) {
			                        int indexCom = schOffUPSList.indexOf(',', i);
				                    if (indexCom != -1 && indexCom < posIndex) {
				                        String sModel = schOffUPSList.substring(i, indexCom);
				                        String sPort = schOffUPSList.substring(indexCom + 1, posIndex);
		    				            tmpBuffer.append(sPort + " ");
		    				            tmpBuffer.append(sModel + ",");
		    			            }
			                   	    i = posIndex + 1;
			                        posIndex = schOffUPSList.indexOf(';', i);
			                    }
			                    
	    			            if (tmpBuffer.length() > 1) {
	    				            tmpBuffer.setCharAt(tmpBuffer.length() - 1, ' ');
	    				        }
			                    else {
	    				            tmpBuffer = new StringBuffer("UPS ");
			                    }
    			                    
			                    String tmpStr = tmpBuffer.toString() + Monitor1.resMonitor.getString("ScheduleText4");
				                tmpStr += "#TIME#";
				                tmpStr += Monitor1.resMonitor.getString("ScheduleText5");

				                // When osName is 29, the notice is stored through 140 with a
				                // "[1,0,seconds]" prefix and a date string instead of opening a
				                // popup. Example: 125 seconds gives "[1,0,125]".
				                if (Monitor1.osName == 29) {
				                    long tmpLong1 = System.currentTimeMillis();
				                    dateString = null;
				                    dateString = new sutil().dateLongToString(
				                            new util().cclgetDataInt(Monitor1.osName, 1102, -1, 0), 
							                                tmpLong1,
							                                3,
							                                0);
		                            tmpStr += "[1,0,";
		                            tmpStr += Integer.toString(newTimeInt);  
		                            tmpStr += "]";
		    		                tmpStr += dateString;
		        		            new util().cclsetUPSInfoData(Monitor1.osName, 140, 0, 
				                                  tmpStr, 0,
		                                          0, 0, 0, 0);
		                        } else {
    		                        new util().mPopupSch(tmpStr, 
    			            		            1,
		            			                0,
		            			                newTimeInt);
		            			}

									
			                    // The network broadcast is sent on both paths and uses a fixed
			                    // English text with strTime.
			                    tmpStr = tmpBuffer.toString() + "will be shut down in ";
				                tmpStr += strTime;
		        		        tmpStr += " on schedule."; 
	    		            	new util().mBroadcastMsg(Monitor1.osName,
	    		            	        tmpStr, 
	    		            	        3000);
                            }
		                }
                    }	// newTime < schOffTime countdown
                }
            }	// offNumber >= 0

            if (testNumber >= 0) {
                String sCommand = "";

                // Tests give no advance notice. They run only once schTestTime has passed.
                if (schTestTime <= newTime) {	// Now test

                    // The stored test type minus one picks the command. 0 gives "T", 1 gives "TL",
                    // and 2 gives "T" plus the delay, padded to two digits. Example: delay 5 gives
                    // "T05" and 12 gives "T12".
                    tmpInt = new util().cclgetDataInt(Monitor1.osName, 
                                   1602, testNumber, 0) - 1;
                    int delay = new util().cclgetDataInt(Monitor1.osName, 1611, testNumber, 0);
                    int freq = new util().cclgetDataInt(Monitor1.osName, 1610, testNumber, 0);

                    String sUPSList = new util().cclgetDataString(Monitor1.osName, 1613, testNumber, 0);

                    int posIndex = sUPSList.indexOf(';', 0);

                    i = 0;
                    while (posIndex > 0 && posIndex < sUPSList.length()) {
                        int indexCom = sUPSList.indexOf(',', i);
                        if (indexCom != -1 && indexCom < posIndex) {

                            String sModel = sUPSList.substring(i, indexCom);
                            int address = 999;
                            String hexAddress = "";
                            
                            // Entries are "model(HH),port;". The hex inside the parentheses is the
                            // UPS address and is cut off the model. Without parentheses, or when
                            // the hex does not parse, address stays 999.
                            int topParam = sModel.indexOf('(', 0);
                            int bottomParam = sModel.indexOf(')', topParam + 1);
                            if (topParam != -1 && bottomParam != -1) {
                                hexAddress = sModel.substring(topParam + 1,
                                                              bottomParam);
                                sModel = sModel.substring(0, topParam);
                                try {
                                    address = Integer.parseInt(hexAddress, 16);
                                }
                                catch (Exception e) {
                                    address = 999;
                                }
                            }

                            String sPort = sUPSList.substring(indexCom + 1, posIndex);
                            portIndex = new util().utilGetPortIndex(sPort);
                            if (portIndex == -1){
                                i = posIndex + 1;
                                posIndex = sUPSList.indexOf(';', i);
                                continue;
                            }

                            upsIndex = -1;
                            upsNo = new util().cclgetDataInt(Monitor1.osName, 
                                            2203, portIndex, 0);
                            tmpProtocol = new util().cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
                            // Ports without protocol 9 need a UPS whose address equals the parsed
                            // one. Protocol 9 always uses UPS 0.
                            if (tmpProtocol != 9) {
                                for (j = 0; j < upsNo; j ++) {
                                    int upsAddress = new util().cclgetDataIntExt(Monitor1.osName, 
                                                    2204, portIndex, 0, j);
                                    if (upsAddress == address) {
                                        upsIndex = j;
                                        break;
                                    }
                                }

                                if (upsIndex == -1) {
                                    i = posIndex + 1;
                                    posIndex = sUPSList.indexOf(';', i);
                                    continue;
                                }
                            } else {
                                upsIndex = 0;
                            }

                            // The bare model must also match, or the entry is skipped.
                            String tmpString = new util().cclgetUPSInfoString(Monitor1.osName, 502, portIndex, upsIndex, -1, 0);
                            if (!sModel.equals(tmpString)) {
                                i = posIndex + 1;
                                posIndex = sUPSList.indexOf(';', i);
                                continue;
                            }

                            try {
                                hexAddress = Integer.toHexString(address).
                                                              toUpperCase();
                            }
                            catch (Exception e) {
                                hexAddress = "";
                                i = posIndex + 1;
                                posIndex = sUPSList.indexOf(';', i);
                                continue;
                            }

                            if (tmpInt == 0) {
                                sCommand = "T";
                            }
                            else if (tmpInt == 1) {
                                sCommand = "TL";
                            }
                            else if (tmpInt == 2) {
                                if (delay < 10) {
                                    sCommand = "T0" + String.valueOf(delay);
                                }
                                else {
                                    sCommand = "T" + String.valueOf(delay);
                                }
                            }

	                	    // The address is added as ",0X" or ",XX". Example: "T05,1A".
	                	    if (tmpProtocol != 9) {
                                if (address >= 0 && address < 0x10) {
                                    sCommand += ",0";
                                    sCommand += hexAddress;
		            	        }
		    	                else if (address >= 0x10 && address < 0x100) {
        	            	        sCommand += ",";
            	                    sCommand += hexAddress; 
		        	            }
    	                    }

                            // Settings 112 and 119 are kept per port. When two listed UPSs share a
                            // port, the later entry overwrites the earlier one.
                            if (tmpInt == 0) {
                                new util().cclsetData(Monitor1.osName, 
                                          112, 8, "", portIndex, 0);
                            }
                            else if (tmpInt == 1) {
                                new util().cclsetData(Monitor1.osName, 
                                          112, 9, "", portIndex, 0);
                            }
                            else if (tmpInt == 2) {
                                new util().cclsetData(Monitor1.osName, 
                                          112, 10, "", portIndex, 0);
                            }
                            new util().cclsetData(Monitor1.osName, 119, -1, 
                                            sCommand, portIndex, 0);

                            // Frequency 4 marks 604 as 3. Every other frequency marks it as 2.
                            if (freq == 4) {
                                new util().cclsetUPSInfoData(Monitor1.osName, 604, 3, "", -1, 
                                                  portIndex, upsIndex, -1, 0);
                            } 
			                else {
			                    new util().cclsetUPSInfoData(Monitor1.osName, 604, 2, "", -1, 
                                                  portIndex, upsIndex, -1, 0);
                            }
                        } // End if
                   		i = posIndex + 1;
	                    posIndex = sUPSList.indexOf(';', i);
                    } // End while

                    tmpInt = new util().cclgetDataInt(Monitor1.osName, 1610, testNumber, 0);
                    // A one-time test is removed the same way as a one-time shutdown, with fields
                    // 1602–1613 and the count in 1601.
                    if (tmpInt == 1) {    // Scheduled only once
                        tmpInt = new util().cclgetDataInt(Monitor1.osName, 1601, -1, 0);
                        for (i = testNumber + 1; i < tmpInt; i ++) {
                            tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1602, i, 0);
                            new util().cclsetData(Monitor1.osName, 1602, tmpInt2, "", i - 1, 0);
                            tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1603, i, 0);
                            new util().cclsetData(Monitor1.osName, 1603, tmpInt2, "", i - 1, 0);
                            tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1604, i, 0);
                            new util().cclsetData(Monitor1.osName, 1604, tmpInt2, "", i - 1, 0);
                            tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1605, i, 0);
                            new util().cclsetData(Monitor1.osName, 1605, tmpInt2, "", i - 1, 0);
                            tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1606, i, 0);
                            new util().cclsetData(Monitor1.osName, 1606, tmpInt2, "", i - 1, 0);
                            tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1607, i, 0);
                            new util().cclsetData(Monitor1.osName, 1607, tmpInt2, "", i - 1, 0);

                            tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1608, i, 0);
                            new util().cclsetData(Monitor1.osName, 1608, tmpInt2, "", i - 1, 0);
                            tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1609, i, 0);
                            new util().cclsetData(Monitor1.osName, 1609, tmpInt2, "", i - 1, 0);
                            tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1610, i, 0);
                            new util().cclsetData(Monitor1.osName, 1610, tmpInt2, "", i - 1, 0);
                            tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1611, i, 0);
                            new util().cclsetData(Monitor1.osName, 1611, tmpInt2, "", i - 1, 0);
                            tmpInt2 = new util().cclgetDataInt(Monitor1.osName, 1612, i, 0);
                            new util().cclsetData(Monitor1.osName, 1612, tmpInt2, "", i - 1, 0);
                            String tmpString = new util().cclgetDataString(Monitor1.osName, 1613, i, 0);
                            new util().cclsetData(Monitor1.osName, 1613, -1, tmpString, i - 1, 0);
                        }

                        new util().cclsetData(Monitor1.osName, 1601, tmpInt - 1, "", -1, 0);
                    }	// testFrequency == 1

                    // Disarmed after the run, whatever the frequency.
                    testNumber = -1;

                    new util().cclsetData(Monitor1.osName, 116, 5, "", -1, 0);
                } // End now test
            }	// End if testNumber >= 0

            // timer to shut down
            if (remoteShutdownFlag == 1) {

                // Remote shut down
                if (startRemoteDownDelay == 0) {
                    // The first pass after remoteShutdownFlag is set loads the delay from 210,
                    // publishes it in 134, and queues message 9.
                    startRemoteDownDelay = 1;
                    remoteDownDelayCounter = new util().cclgetDataInt(Monitor1.osName, 210, -1, 0);
                    if (remoteDownDelayCounter > 0) {
                        remoteDownAlarmIntervalCounter = new util().cclgetDataInt(Monitor1.osName, 
                                               211, -1, 0);
                        new util().cclsetData(Monitor1.osName, 134, 
                        			remoteDownDelayCounter, "", -1, 0);
                        new util().WriteMessageQueue(
                        			9, 
                        			-1, 0);
                    }
	                else {		// = 0, shutdown
				        // A delay of 0 or less means shut down. shutdownNowFlag is checked at the
				        // top of the per-second block, so ShutdownNow runs on the next second.
				        remoteShutdownFlag = 0;
            	        shutdownNowFlag = 1;
	                    startClientDelay = 0;
            			new util().WriteMessageQueue(
            						6, 
            						-1, 0);
	                    new util().cclsetUPSInfoData(Monitor1.osName, 138, 
	                    					21, 
                                    		"", -1,
						                    -1, 0, -1, 0);
                    }
                }
		        else {
                    remoteDownDelayCounter -= cclQuotient;
	                if (remoteDownDelayCounter <= 0) {
	                    // -100 puts the counter well below zero once the countdown has ended.
	                    remoteDownDelayCounter = -100;

			            remoteShutdownFlag = 0;
            	        shutdownNowFlag = 1;
	                    startClientDelay = 0;

	                    new util().WriteMessageQueue(
	                    		6, 
	                    		-1, 0);
						new util().cclsetUPSInfoData(Monitor1.osName, 138, 
											21, 
				                    		"", -1,
						                    -1, 0, -1, 0);
	                }
	                else {
                        // The remaining delay is announced again every 211 seconds. Example: delay
                        // 60 with interval 20 announces at 60, 40 and 20 seconds left, and the
                        // shutdown fires at 0.
                        remoteDownAlarmIntervalCounter -= cclQuotient;
		                if (remoteDownAlarmIntervalCounter <= 0) {
                            remoteDownAlarmIntervalCounter = new util().cclgetDataInt(Monitor1.osName, 
                                	211, -1, 0);
                            new util().cclsetData(Monitor1.osName, 134, 
                            			remoteDownDelayCounter, "", -1, 0);
                			new util().WriteMessageQueue(
                				9, 
                				-1, 0);
		                }
	                }
	            }
            }	// ShutdownFlag == 1
        }

        // The slower counters reset to 0, so seconds beyond the limit are dropped. Example: 9 plus
        // 3 resets, and the next pass comes 10 seconds later.
        ccl10Sec += cclQuotient;
        if (ccl10Sec >= 10) {
            ccl10Sec = 0;
            if ( util.warnFrame != null ) {
                util.warnFrame.toFront();
            }
            if ( util.schframe != null ) {
                util.schframe.toFront();
            }

            // Setting 133 is read and then cleared every 10 seconds. If it was still 0 (not set
            // again during the window), 131 is dropped from 1 to 0.
            tmpInt = new util().cclgetDataInt(Monitor1.osName, 133, -1, 0);
            if (tmpInt == 0) {
                if (new util().cclgetDataInt(Monitor1.osName, 
                                131, -1, 0) == 1) {
                    new util().cclsetData(Monitor1.osName, 
                                131, 0, 
                                "", -1, 0);
                }
            }
            new util().cclsetData(Monitor1.osName, 133, 0, "", -1, 0);
        }

        ccl120Sec += cclQuotient;
        if (ccl120Sec >= 120) {
            ccl120Sec = 0;
            if ( util.faultFrame != null ) {
                util.faultFrame.toFront();
            }
        }

        cclMin += cclQuotient;
        if (cclMin >= 60) {
            cclMin = 0;
        }

        // Loop messages
        MessagesHandle();
    
        // This and MessagesHandle run on every tick, even one that added no whole second, but not
        // after the early returns above.
        EventHandle();
    }
}
