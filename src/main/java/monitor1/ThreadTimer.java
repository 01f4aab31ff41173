/*
 * Runs a timer thread that ticks about once per second and drives UPS monitoring. Each reDraw pass
 * turns elapsed wall-clock time into whole seconds and spends them on battery-time counters, alarm
 * intervals, data logging, scheduled power-off and self-test entries, and remote-shutdown
 * countdowns. All state is in static fields shared by every instance, and settings and per-UPS
 * values are read and written through numbered util cclget/cclset keys. Notices reach the user two
 * ways: messages queued through util.WriteMessageQueue are read back one per tick by
 * MessagesHandle, and events posted under key 138 are read by EventHandle and passed to util's
 * log, e-mail, message, SMS and pager calls. Local shutdown is staged: checkShutdownSystem raises
 * shutdownNowFlag, the next per-second pass calls ShutdownNow to run the client delay, and
 * ShutdownUPS sends the UPS its own off command.
 */
package monitor1;

import privozo.sutil;

public class ThreadTimer extends Thread {
    long  minPrime;
    ThreadTimer(long p) { minPrime = p; }

    /**
     * Re-entry guard: run only calls reDraw while this is 0 and holds it at 1 for the length of
     * the call. Being static, the same flag is seen by every ThreadTimer instance.
     */
    static int cclredraw = 0;
    /**
     * Write and read positions of the message queue. MessagesHandle treats equal values as an
     * empty queue; otherwise it reads exactly one entry per call through util.ReadMessageQueue.
     */
    static int messageQueueWrite = 0;
    static int messageQueueRead = 0;
    /**
     * Fixed store of 32 slots for queued message strings; its size is set here and not changed in
     * this class.
     */
    static String[] messageQueueBuffer = new String[32];
    
    /**
     * Whole-second accumulators for the 1, 10, 120 and 60 second periods. reDraw adds each tick's
     * seconds and resets an accumulator to 0 when it reaches its threshold, dropping any excess: a
     * 12 s jump fires the 10-second block once and leaves 0, not 2.
     */
    static int cclSec = 0;
    static int ccl10Sec = 0;
    static int ccl120Sec = 0;
    static int cclMin = 0;
    /**
     * Starting at -1 makes the first per-second pass find it at or below 0, so AlarmFlag is raised
     * at once and the counter is loaded from setting 211 on that first pass.
     */
    static int AlarmIntervalCounter = -1; // Alarm interval
    /**
     * Set only for the remainder of the per-second pass that raised it: every UPS handled as on
     * battery in that pass queues message 2, and the flag is cleared after all ports were visited.
     */
    static int AlarmFlag = 0;		// 0: No, 1: Yes
    static int AlarmDelayCounter = 0;	
    static int AlarmDelayFlag = 0;	// 0: No, 1: Yes

    /**
     * Millisecond time of the previous tick, first taken when the class loads. decTime carries the
     * sub-second remainder between ticks, so ticks 1300 ms and 900 ms apart count 1 s and then 1 s
     * (300 + 900 = 1200 ms).
     */
    static long oldTime = System.currentTimeMillis();
    static long decTime = 0;

    /**
     * -1 means not yet loaded; reDraw then reads setting 302 and counts it down by whole seconds,
     * recording a data-log entry each time it is at or below 0.
     */
    static int DataLogRecordInterval = -1;
    
    /**
     * Index of the armed power-off schedule entry, used as the index for keys 1510 and 1502 to
     * 1512; schOffTime is its due time in milliseconds and is compared directly with
     * System.currentTimeMillis().
     */
    static int offNumber = -1;
    static long schOffTime = -1;
    /**
     * schOnTime is read in ShutdownUPS, where schOnTime - schOffTime gives the restart delay
     * written into the group power-off command.
     */
    static int onNumber = -1;
    static long schOnTime = -1;
    /**
     * Power-off UPS list made of entries "model,port;", where model may end in a "(XX)" hex
     * address that reDraw rebuilds and compares against.
     */
    static String schOffUPSList = "";
    static String OffUPSList = "";
    
    /**
     * Index of the pending scheduled test, used with keys 1602 to 1613; -1 when no test is armed.
     * schTestTime is its due time in milliseconds.
     */
    static int testNumber = -1;
    static long schTestTime = -1;

    /**
     * -100 marks no client delay running. ShutdownNow sets it to 10 and subtracts elapsed seconds;
     * when setting 139 is 1 it may run down to -60 before shutdown proceeds.
     */
    static int ClientDelayCounter = -100;
    static int shutdownNowFlag = 0; 	// Timer will check below flags.
    /**
     * 0 tells ShutdownNow to start a fresh client delay on its next call; that call sets it to 1.
     * Callers that raise shutdownNowFlag reset it to 0 so an earlier delay does not carry over.
     */
    static int startClientDelay = 0;
    static int scheduleShutdown = 0;
    /**
     * Sized for five port indexes (0 to 4) and up to 129 UPSs per port, the same 129 cap reDraw
     * applies to a port's UPS count.
     */
    static StringBuffer[][] sRemoteDownAgents = new StringBuffer[5][129];	// Send command to remote shut down
    static int remoteShutdownFlag = 0;	// If this flag is on, timer will check remote till all the client down.
    /**
     * Set to 1 on the first remote-shutdown pass so setting 210 is loaded only once; later passes
     * decrement remoteDownDelayCounter instead.
     */
    static int startRemoteDownDelay = 0;
    /**
     * Seconds left before a remote-requested shutdown; parked at -100 once the shutdown has been
     * triggered.
     */
    static int remoteDownDelayCounter = 0;
    /**
     * Seconds until message 9 is queued again during a remote countdown, reloaded from setting 211
     * each time it runs out.
     */
    static int remoteDownAlarmIntervalCounter = -1;
    /**
     * Sender address inserted into the text of message 9 by MessagesHandle.
     */
    static String sRemoteDownIP = "";

    /**
     * Loops forever, calling reDraw and sleeping about one second. reDraw measures real elapsed
     * time itself, so a late or early wake-up changes how many seconds it counts instead of making
     * the counters drift.
     */
    public void run() {
        while (true) {
            // The flag is checked, set and cleared around the call; reDraw is skipped on any tick
            // where it is still 1.
            if (cclredraw == 0) {
                cclredraw = 1;
                reDraw();
                cclredraw = 0;
            }

            try {
                // An interrupt only cuts one sleep short; the loop goes on and the shorter gap
                // simply yields fewer whole seconds on the next reDraw.
                sleep(1000);
            } catch(InterruptedException e) {
            }
        }
    }

    /**
     * Performs one timer tick. Elapsed milliseconds are folded into whole seconds (cclQuotient),
     * which drive a per-second block, a 10-second block and a 120-second block; then one queued
     * message and the current event are handled on every call, even when no whole second passed.
     */
    void reDraw() {
        int cclQuotient;
        // Read once and used for all time comparisons in this pass, including the schedule
        // due-time checks and the countdown arithmetic.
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
            // Normal case: the gap since the previous tick is added to the carried remainder
            // before it is split into whole seconds.
            decTime += newTime - oldTime;
        	oldTime = newTime;
        } else {
            // Taking the earlier clock value as the new reference makes the next tick measure from
            // it, so only time after the jump back is counted.
            oldTime = newTime;
            decTime = 0;
        	return;
        }

        // Whole seconds available this tick: decTime 2300 gives cclQuotient 2 and leaves 300 ms
        // for the next tick; decTime 900 gives 0 and the per-second block is skipped.
        cclQuotient = (int)(decTime / 1000);
        decTime %= 1000;
        
        // The int cast of more than 2^31 seconds wraps negative; such a tick is discarded and the
        // remainder cleared so later ticks start from zero.
        if (cclQuotient < 0) {
            decTime = 0;
            return;
        }

        // Because cclSec is reset to 0 each time, the block runs on every tick that yields at
        // least one second, and every counter inside subtracts the full cclQuotient, so a late 2 s
        // tick counts 2.
        cclSec += cclQuotient;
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

            // Alarm interval countdown: at 0 or below it reloads from setting 211 and raises
            // AlarmFlag, so with 211 = 30 each UPS still on battery has message 2 queued again
            // every 30 s.
            AlarmIntervalCounter -= cclQuotient;
            if (AlarmIntervalCounter <= 0) {
                AlarmIntervalCounter = new util().cclgetDataInt(Monitor1.osName, 
                		211, -1, 0);
                AlarmFlag = 1;
            }
            
            // Setting 2201 gives the number of port slots; 2209 maps slot i to a port index, with
            // -1 marking an empty slot that is skipped.
            portNo = new util().cclgetDataInt(Monitor1.osName, 2201, -1, 0);
            alarmPortIndex = -1;
            alarmUPSIndex = -1;

            for (i = 0; i < portNo; i ++) {
		        new util().cclgetDataString(
		        	Monitor1.osName, 2202, i, 0);

		        portIndex = new util().cclgetDataInt(Monitor1.osName, 2209, i, 0);
		        if (portIndex == -1) continue;

		        // UPS count on this port; values outside 1 to 129 skip the port, which also bounds
		        // j for the per-UPS keys used below.
		        upsNo = new util().cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);

		        if (upsNo <= 0 || upsNo > 129) continue;

		        // j is ups index
		        for (j = 0; j < upsNo; j ++) {
		            // Protocol is read per UPS; protocol 9 is handled specially further down,
		            // where only UPS 0 with a second status check continues.
		            tmpProtocol = new util().cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, j);

		            // Status word 701 is read once and used twice: first with 32 to decide whether
		            // this UPS is counted at all, then, for protocol 9, with 524288 on UPS 0.
		            tmpInt = new util().cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, j, -1, 0);
		            // Only UPSs for which sCheckUPSStatus on status 701 with 32 returns 1 enter
		            // the battery bookkeeping; all others are left untouched this tick.
		            if (new sutil().sCheckUPSStatus(tmpInt, 32) == 1) {
		                tmpCounter = new util().cclgetUPSInfoInt(Monitor1.osName, 804, 
		                		portIndex, j, -1, 0);

		                // inc counter anyhow.
	                	tmpCounter += cclQuotient;
                		// Counter 804 accumulates the seconds spent in this state and is written
                		// back before the protocol 9 skip, so it keeps advancing even for UPSs
                		// that skip the rest.
                		new util().cclsetUPSInfoData(Monitor1.osName, 804, tmpCounter, 
	                                  "", -1,
			                          portIndex, j, -1, 0);
			
		                // If serial just keep counter unless the first ups is on battery.
		                if ((tmpProtocol == 9) && ((j != 0) || (new sutil().sCheckUPSStatus(tmpInt, 524288) != 1))) {
		                    continue;	// Skip 
		                }

		                // The accumulated time is passed as whole minutes by integer division,
		                // e.g. 125 s gives 2 and 59 s gives 0.
		                new util().checkShutdownOnBattery(portIndex, j, (tmpCounter / 60));
		                
		                // Countdown 702 is reduced while positive; once at or below 0 it is
		                // latched to -100 so the actions below run once. With 702 = 2 and 1 s
		                // ticks it becomes 1, then 0, and the actions run on the third tick.
		                tmpCounter = new util().cclgetUPSInfoInt(Monitor1.osName, 702, portIndex, j, -1, 0);
		                if (tmpCounter <= 0) {
		                    if (tmpCounter > -100) {
		                        // -100 is written before the actions so later ticks fail the >
		                        // -100 test and do not repeat them.
		                        new util().cclsetUPSInfoData(Monitor1.osName, 702, -100, "", -1, portIndex, j, -1, 0);
		                    
		                        // Protocol 9 writes last-event record 11 for every UPS on the
		                        // port, since only UPS 0 of such a port reaches this point.
		                        if (tmpProtocol == 9) {
	                                for (int k = 0; k < upsNo; k ++) {
	                                    new util().cclwriteLastEvent(11, portIndex, k);
	                                }
		                        }
		                        else {
	                                new util().cclwriteLastEvent(11, portIndex, j);
		                        }
		                        
		                        // Posts 1 for this port and UPS under key 138, the key EventHandle
		                        // reads its event string from; code 1 in EventHandle's UPS branch
		                        // is the battery-exhaust case.
		                        new util().cclsetUPSInfoData(Monitor1.osName, 138, 1, 
                                        "", -1,
                                        portIndex, j, -1, 0);

		                        // Order is remote hosts first, then the local shutdown flag, then
		                        // the UPS off command; groupTurnOff 0 means the command carries no
		                        // schedule-based restart time.
		                        new util().checkRemoteShutdownByUPS(portIndex, j);

		                        checkShutdownSystem(portIndex, j);

		                        ShutdownUPS(portIndex, j, 0);
		                    }
		                }
		                else {
		                    // While positive the countdown loses the elapsed seconds; a 2 s tick
		                    // can take it from 1 to -1, which still triggers on the next tick.
		                    tmpCounter -= cclQuotient;
		                    new util().cclsetUPSInfoData(Monitor1.osName, 702, tmpCounter, "", -1, portIndex, j, -1, 0);
		                }
		                
		                // AlarmFlag is only set during the pass that raised it, so message 2 (the
		                // power-fail notice) is queued once per alarm interval for each UPS in
		                // this state.
		                if (AlarmFlag == 1) {
		            		new util().WriteMessageQueue(
		            			2, 
		            			portIndex, j);
		                }
		            }
		        }	// For single port with all UPSs
		    }	// For i
		
		    // Cleared only after every port and UPS has been visited, so all of them share the
		    // same alarm pass.
		    if (AlarmFlag == 1) {
		        AlarmFlag = 0;
		    }

		    // The interval is loaded on the first pass. Reloading to setting 302 minus 1 counts
		    // the recording tick itself: with 302 = 5 and 1 s ticks a record is made every fifth
		    // tick; with 302 = 0 the counter sits at -1 and a record is made every tick.
		    if (DataLogRecordInterval == -1) {
		        DataLogRecordInterval = new util().cclgetDataInt(Monitor1.osName, 302, -1, 0);
		    }            
		    if (DataLogRecordInterval <= 0) {
                DataLogRecordInterval = new util().cclgetDataInt(Monitor1.osName, 302, -1, 0) - 1;
                // The record is written on the tick where the counter is at or below 0, after it
                // has been reloaded.
                new util().mDataLogRecord(Monitor1.osName);
            } else {
		        DataLogRecordInterval -= cclQuotient;
		    }

            if (offNumber >= 0) {	// -1 means disabled
		        // Setting 212 is a lead time in seconds, turned into milliseconds here; from that
		        // far ahead of schOffTime the UPS list is scanned each tick so countdown notices
		        // can name the UPSs.
		        tmpLong = new util().cclgetDataInt(Monitor1.osName, 212, -1, 0);
		        tmpLong *= 1000;

			    // The difference is negative once the due time has passed, which also satisfies
			    // this test, so a schedule found late still runs.
			    if ((schOffTime - newTime) <= tmpLong) {
			    
	                // Frequency of this entry: 1 and 3 choose the shutdown event posted below, and
	                // 1 also removes the entry once it has run.
	                int freq = new util().cclgetDataInt(Monitor1.osName, 1510, offNumber, 0);
    			
	                // Parses schOffUPSList as "model,port;" entries: i is the entry start and
	                // posIndex its terminating ';'; an entry with no comma before its ';' is
	                // passed over at the bottom of the loop.
	                int posIndex = schOffUPSList.indexOf(';', 0);
	                i = 0;
	                int iUPSFound = 0;
	                String sDownUPSList = "";
        		
	                while (posIndex != -1 && posIndex < schOffUPSList.length()) {
	                    int indexCom = schOffUPSList.indexOf(',', i);
	                    if (indexCom != -1 && indexCom < posIndex) {
		                    String sModel = schOffUPSList.substring(i, indexCom);
		                    String sPort = schOffUPSList.substring(indexCom + 1, posIndex);
		                    // An unknown port name skips the whole entry.
		                    portIndex = new util().utilGetPortIndex(sPort);
		                    if (portIndex == -1){
				                i = posIndex + 1;
				                posIndex = schOffUPSList.indexOf(';', i);
				                continue;
	                        }
		
		                    upsIndex = -1;
		                    // The protocol of UPS 0 decides the matching rule for every UPS on
		                    // this port.
		                    tmpProtocol = new util().cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
		                    if (tmpProtocol != 9) {
	                            upsNo = new util().cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
				                for (j = 0; j < upsNo; j ++) {
				                    // Non-protocol-9 UPSs are identified by name plus address, so
				                    // two UPSs with the same name on one port remain
				                    // distinguishable.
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
						
	                                // Builds "name(XX)" with a two-digit uppercase hex address:
	                                // name "ABC" at address 10 gives "ABC(0A)", at 26 gives
	                                // "ABC(1A)"; addresses outside 0 to 255 add no suffix.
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
						
	       			                // The first UPS whose built name equals the listed model is
	       			                // taken; a later UPS with the same built name is never chosen.
	       			                if (tmpString.equals(sModel)) {
				        	            upsIndex = j;
					                    break;
					                }
				                }
						
	                        }
	                        else {
	                            // For protocol 9 only UPS 0 is compared, by its plain name with no
	                            // address suffix.
	                            String tmpString = new util().cclgetUPSInfoString(Monitor1.osName, 502, portIndex, 0, -1, 0);
			                    if (tmpString.equals(sModel)) {
	 				                upsIndex = 0;
	         			        }
	                        }
				
            			    // An entry that matches no UPS on the port is skipped.
            			    if (upsIndex == -1) {
    				            i = posIndex + 1;
	                            posIndex = schOffUPSList.indexOf(';', i);
			                    continue;
        			        }
			
	                        tmpInt = new util().cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, upsIndex, -1, 0);
			                // UPSs for which sCheckUPSStatus on status 701 with 16 returns 0 are
			                // queued for shutdown, encoded as "port,ups;" in sDownUPSList and
			                // counted in iUPSFound; e.g. port 0, UPS 2 adds "0,2;".
			                if (new sutil().sCheckUPSStatus(tmpInt, 16) == 0) {
			                    iUPSFound ++;
		                        sDownUPSList += String.valueOf(portIndex);
		                        sDownUPSList += ",";		// , is split
		                        sDownUPSList += String.valueOf(upsIndex);
		                	    sDownUPSList += ";";		// ; is end
	                        }
                		}

			            // Moves past this entry's ';' to the next entry.
			            i = posIndex + 1;
	                    posIndex = schOffUPSList.indexOf(';', i);
                    }
		
	                // Due: the collected UPSs are shut down now. Before the due time the else
	                // branch only counts down and announces.
	                if (schOffTime <= newTime) {	// Starting shutdown
	                
		                posIndex = sDownUPSList.indexOf(';', 0);
		                i = 0;
		                // Walks sDownUPSList; the posIndex > 0 test also ends the walk at once for
		                // an empty list, whose indexOf gives -1.
		                while (posIndex > 0 && posIndex < sDownUPSList.length()) {
		                    int indexCom = sDownUPSList.indexOf(',', i);
		                    if (indexCom != -1 && indexCom < posIndex) {
			                    String sPort = sDownUPSList.substring(i, indexCom);
			                    // Port and UPS indexes come back as the decimal text written in
			                    // the scan above; an entry that fails to parse is skipped.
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
							    
		    	                // Frequency 1 posts code 22 and frequency 3 posts code 23, which
		    	                // EventHandle's UPS branch handles as special-date and weekly
		    	                // shutdown; any other frequency posts no event but still shuts
		    	                // down.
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
					
		                        // Same three-step order as the on-battery path, but groupTurnOff 1
		                        // makes ShutdownUPS add the restart delay schOnTime - schOffTime
		                        // to the command.
		                        new util().checkRemoteShutdownByUPS(portIndex, upsIndex);
					
		                        checkShutdownSystem(portIndex, upsIndex);
					
		                        ShutdownUPS(portIndex, upsIndex, 1);   // scheduled shutdown
				            }	

		                    i = posIndex + 1;
	                        posIndex = sDownUPSList.indexOf(';', i);
	                    }

		                // One-time entries (frequency 1) are removed by shifting each later entry
		                // down one slot across keys 1502 to 1512 and lowering count 1501; with
		                // count 4 and offNumber 1, entries 2 and 3 move to 1 and 2 and the count
		                // becomes 3.
		                tmpInt = new util().cclgetDataInt(Monitor1.osName, 1510, offNumber, 0);
				
                        // Executed only one time
			            if (tmpInt == 1) {	// Remove schedule data once times task.
			                // Current number of power-off entries; the shift below runs from the
			                // slot after offNumber up to this count.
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
				                // Key 1512 is copied as a string, unlike the integer keys above
				                // it.
				                String tmpString = new util().cclgetDataString(Monitor1.osName, 1512, i, 0);
				                new util().cclsetData(Monitor1.osName, 1512, -1, tmpString, i - 1, 0);
				            }

		        	        // The count is lowered after the shift so the old last slot, now
		        	        // duplicated one place lower, falls outside the list.
		        	        new util().cclsetData(Monitor1.osName, 1501, tmpInt - 1, "", -1, 0);

                            // The shortened schedule is saved to the configuration right away.
                            new util().mWriteCFG(Monitor1.osName);

                        }	// execute only once	

		                // Clearing offNumber stops this block on later ticks; key 116 is then set
		                // to 3.
		                offNumber = -1;
		                new util().cclsetData(Monitor1.osName, 116, 3, "", -1, 0);
                    }	// (schOffTime <= current Time)
	                else {		// Countdown and broadcast
	                    // Remaining time in whole seconds, split into minutes and seconds: 125 s
	                    // gives min 2 and sec 5, shown below as "02:05".
	                    tmpLong = (schOffTime - newTime) / 1000;
	                    
                    	int newTimeInt = (int)tmpLong;
                        
		                min = newTimeInt / 60;
	                    sec = newTimeInt % 60;

		                // Setting 211 is the announcement period and must be nonzero here, since
		                // it is the divisor of the modulus below.
		                tmpInt = new util().cclgetDataInt(Monitor1.osName, 
		                		211, -1, 0);
                    	
		                // Announces only when the seconds left are a multiple of setting 211; with
		                // 211 = 60 that is at 300, 240, ... s left, and only if a tick lands on
		                // that exact second.
		                if ((newTimeInt % tmpInt) == 0) {
    		                String strTime;
    			            // Minutes are zero-padded to two digits below 10; larger values print
    			            // as they are, so 125 minutes gives "125".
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
			        	    // Seconds always take two digits, e.g. 5 gives "05".
			        	    if (sec < 10) {
			                    strTime += "0";
                            }
                            strTime += String.valueOf(sec);

			                // Nothing is announced at 00:00 or when no listed UPS qualified in the
			                // scan above.
			                if ((min > 0 || sec > 0) && iUPSFound > 0) {
			                    i = 0;
			                    StringBuffer tmpBuffer = new StringBuffer("");
    			                        
			                    // Builds "port model," pairs from the schedule list and then turns
			                    // the final comma into a space: "ABC(01),COM1;" gives "COM1
			                    // ABC(01) ". An empty result falls back to "UPS ".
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
    			                    
			                    // Localized text with a #TIME# placeholder between the two
			                    // resource pieces; the seconds left are passed separately to the
			                    // display call.
			                    String tmpStr = tmpBuffer.toString() + Monitor1.resMonitor.getString("ScheduleText4");
				                tmpStr += "#TIME#";
				                tmpStr += Monitor1.resMonitor.getString("ScheduleText5");

				                // When Monitor1.osName is 29 the text is written to key 140 with
				                // "[1,0,<seconds>]" and the current date formatted using setting
				                // 1102 appended; other systems get mPopupSch with the seconds
				                // left.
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

									
			                    // The broadcast is fixed English text with the MM:SS string built
			                    // above, sent through mBroadcastMsg with 3000.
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

                // Runs once the due time has passed; unlike the power-off schedule there is no
                // lead-time countdown or announcement.
                if (schTestTime <= newTime) {	// Now test

                    // Setting 1602 minus 1 selects the command: 0 gives "T", 1 gives "TL", and 2
                    // gives "T" followed by the delay from setting 1611.
                    tmpInt = new util().cclgetDataInt(Monitor1.osName, 
                                   1602, testNumber, 0) - 1;
                    // The delay and frequency are read once for the entry and apply to every UPS
                    // in its list.
                    int delay = new util().cclgetDataInt(Monitor1.osName, 1611, testNumber, 0);
                    int freq = new util().cclgetDataInt(Monitor1.osName, 1610, testNumber, 0);

                    String sUPSList = new util().cclgetDataString(Monitor1.osName, 1613, testNumber, 0);

                    // Entries are "model(hex),port;"; the parenthesised part, when present, is
                    // parsed as the hex address and stripped from the model, and a missing or bad
                    // address leaves 999.
                    int posIndex = sUPSList.indexOf(';', 0);

                    i = 0;
                    // The posIndex > 0 test also stops at once on an empty list or one whose first
                    // character is ';'.
                    while (posIndex > 0 && posIndex < sUPSList.length()) {
                        int indexCom = sUPSList.indexOf(',', i);
                        if (indexCom != -1 && indexCom < posIndex) {

                            String sModel = sUPSList.substring(i, indexCom);
                            int address = 999;
                            String hexAddress = "";
                            
                            // Only the first '(' and the next ')' are used: "ABC(0A)" gives
                            // address 10 and model "ABC".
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
                            // An unknown port name skips the entry.
                            portIndex = new util().utilGetPortIndex(sPort);
                            if (portIndex == -1){
                                i = posIndex + 1;
                                posIndex = sUPSList.indexOf(';', i);
                                continue;
                            }

                            upsIndex = -1;
                            upsNo = new util().cclgetDataInt(Monitor1.osName, 
                                            2203, portIndex, 0);
                            // Non-protocol-9 ports find the UPS whose address from key 2204 equals
                            // the parsed address; protocol 9 ports always use UPS 0. Either way
                            // the name from key 502 must then equal the model.
                            tmpProtocol = new util().cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
                            if (tmpProtocol != 9) {
                                for (j = 0; j < upsNo; j ++) {
                                    int upsAddress = new util().cclgetDataIntExt(Monitor1.osName, 
                                                    2204, portIndex, 0, j);
                                    if (upsAddress == address) {
                                        upsIndex = j;
                                        break;
                                    }
                                }

                                // No UPS with that address on the port skips the entry.
                                if (upsIndex == -1) {
                                    i = posIndex + 1;
                                    posIndex = sUPSList.indexOf(';', i);
                                    continue;
                                }
                            } else {
                                upsIndex = 0;
                            }

                            // A name mismatch skips the entry, so a renamed UPS is no longer
                            // tested by an old schedule.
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

                            // Kind 2 pads the delay to two digits: delay 5 gives "T05", 12 gives
                            // "T12", and 120 gives "T120".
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

	                	    // Non-protocol-9 commands get the address appended as ",0X" or ",XX":
	                	    // kind 1 on address 10 gives "TL,0A"; protocol 9 commands carry no
	                	    // address.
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

                            // Key 112 gets 8, 9 or 10 for kinds 0, 1 and 2, and key 119 gets the
                            // command text, both stored for this port.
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
                            // Key 119 is per port, so two UPSs on one port in the same list leave
                            // only the last command in it.
                            new util().cclsetData(Monitor1.osName, 119, -1, 
                                            sCommand, portIndex, 0);

                            // Frequency 4 marks the UPS with 3 under key 604; any other frequency
                            // marks it with 2.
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

                    // Same one-time removal as the power-off entries, shifting keys 1602 to 1613
                    // down one slot and lowering count 1601.
                    tmpInt = new util().cclgetDataInt(Monitor1.osName, 1610, testNumber, 0);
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

                    // The test fires once; clearing testNumber stops this block, and key 116 is
                    // set to 5.
                    testNumber = -1;

                    new util().cclsetData(Monitor1.osName, 116, 5, "", -1, 0);
                } // End now test
            }	// End if testNumber >= 0

            // timer to shut down
            if (remoteShutdownFlag == 1) {

                // Remote shut down
                if (startRemoteDownDelay == 0) {
                    // First pass: load the delay from setting 210. A positive delay starts a
                    // countdown with the value stored in key 134 for message 9 to show; 0 or less
                    // shuts down at once.
                    startRemoteDownDelay = 1;
                    remoteDownDelayCounter = new util().cclgetDataInt(Monitor1.osName, 210, -1, 0);
                    if (remoteDownDelayCounter > 0) {
                        // The re-announcement period is loaded from setting 211 when the countdown
                        // starts.
                        remoteDownAlarmIntervalCounter = new util().cclgetDataInt(Monitor1.osName, 
                                               211, -1, 0);
                        new util().cclsetData(Monitor1.osName, 134, 
                        			remoteDownDelayCounter, "", -1, 0);
                        new util().WriteMessageQueue(
                        			9, 
                        			-1, 0);
                    }
	                else {		// = 0, shutdown
				        // Immediate path: shutdownNowFlag makes the next per-second pass call
				        // ShutdownNow, and startClientDelay 0 makes that call start a fresh client
				        // delay.
				        remoteShutdownFlag = 0;
            	        shutdownNowFlag = 1;
	                    startClientDelay = 0;
            			new util().WriteMessageQueue(
            						6, 
            						-1, 0);
	                    // Posts code 21 with port -1 under key 138; EventHandle handles code 21 as
	                    // a shutdown by another agent, and the -1 port makes it use its generic
	                    // "UPS" naming.
	                    new util().cclsetUPSInfoData(Monitor1.osName, 138, 
	                    					21, 
                                    		"", -1,
						                    -1, 0, -1, 0);
                    }
                }
		        else {
                    // Later passes count down by elapsed seconds; at 0 or below the same steps as
                    // the immediate path run.
                    remoteDownDelayCounter -= cclQuotient;
	                if (remoteDownDelayCounter <= 0) {
	                    // Parking the counter at -100 keeps it well below 0 once the shutdown has
	                    // been triggered.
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
                        // Between start and expiry, message 9 is queued again every setting-211
                        // seconds with the seconds left refreshed in key 134, so each notice shows
                        // the current remaining time.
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

        ccl10Sec += cclQuotient;
        // Every 10 s the warning and schedule windows, when they exist, are raised to the front.
        if (ccl10Sec >= 10) {
            ccl10Sec = 0;
            if ( util.warnFrame != null ) {
                util.warnFrame.toFront();
            }
            if ( util.schframe != null ) {
                util.schframe.toFront();
            }

            // Key 133 is cleared on every 10-second pass; if it was already 0, meaning nothing set
            // it in between, key 131 is dropped from 1 to 0.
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
        // Every 120 s the fault window, when it exists, is raised.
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
    
        // Both handlers run on every tick, including ticks with no whole second, so at most one
        // queued message and one event read are handled per call.
        EventHandle();
    }


   // Reads the pending event from the driver and sends its log entry, e-mail,
   // on-screen message, SMS and pager notifications.
   void EventHandle() {

      // S1 is the English text for e-mail and SMS, S2 the name-and-port prefix, S3 the port name,
      // and S4 and S5 the device name forms; which of S4 and S5 goes to the log differs between
      // the TPS and UPS branches.
      String S1="";
      String S2="";
      String S3="";
      String S4="";
      String S5="";
      // Fixed title passed to every sendEMail2 call below.
      String title="Winpower";
      int iF;

      //UPS event
      //communication returns event status value
      //<event code>,<communication port>,<ups index>,<module index>
      String str = new util().cclgetDataString(Monitor1.osName, 138, -1, 0);
      // A null event string means nothing to handle.
      if (str == null)
         return;
      //index
      int index1 = str.indexOf(',', 0);
      // Fewer than three commas means the string lacks a field and is ignored.
      if (index1 == -1)
         return;
      int index2 = str.indexOf(',', index1 + 1);
      if (index2 == -1)
         return;
      int index3 = str.indexOf(',', index2 + 1);
      if (index3 == -1)
         return;

      //Read event code
      int tps_alarm = -1;
      // Every field must parse as an int or the event is dropped: "5,0,1,-1" gives code 5, port 0,
      // UPS 1, module -1, while an empty module field fails the parse.
      String sTmp = str.substring(0, index1);
      try {
         tps_alarm = Integer.parseInt(sTmp);
      }
      catch (Exception e1) {
         tps_alarm = -1;
         return;
      }
      //port(0~4)
      int iport = -1;
      try {
         sTmp = str.substring(index1 + 1, index2);
         iport = Integer.parseInt(sTmp);
      }
      catch (Exception e1) {
         iport = -1;
         return;
      }
      //UPS number(0~)
      int j = -1;
      try {
         sTmp = str.substring(index2 + 1, index3);
         j = Integer.parseInt(sTmp);
      }
      catch (Exception e1) {
         j = -1;
         return;
      }
     //Module number(0~)
     int module = -1;
     try {
        sTmp = str.substring(index3 + 1, str.length());
        module = Integer.parseInt(sTmp);
     }
     catch (Exception e1) {
        module = -1;
        return;
     }
      // The protocol of UPS 0 on the port picks the branch: protocol 14 uses the TPS code set (61
      // and up), any other protocol the UPS code set (0 to 44).
      int iProtocol = new util().cclgetDataIntExt(Monitor1.osName, 2205, iport, 0, 0);
      if (iProtocol == 14) { //TPS event status
         // The TPS branch accepts ports 0 to 4 and device indexes 0 to 51; outside that S2 stays
         // empty and every message starts with a space.
         if (iport >= 0 && iport < 5 && j >= 0 && j <= 51) {
            // Ports 0 to 3 take their names from the four ThreadCom port classes and port 4 is
            // named "USB".
            switch (iport) {
               case 0:
                  S3 = ThreadCom1.sPortName;
                  break;
               case 1:
                  S3 = ThreadCom2.sPortName;
                  break;
               case 2:
                  S3 = ThreadCom3.sPortName;
                  break;
               case 3:
                  S3 = ThreadCom4.sPortName;
                  break;
               case 4:
                  S3 = "USB";
                  break;
            }
            //voiceName
            sTmp = new util().cclgetUPSInfoString(Monitor1.osName, 502, iport, 0, -1, 0);
            if (sTmp == null || sTmp.equals("")) {
               sTmp = "TPS";
            }
            S4 = sTmp;
            S5 = "TPS";
            // Device indexes 1 to 24 add an Inverter suffix with the number from key 2212, e.g.
            // "TPS(Inverter3)", only when that number is non-empty; index 0 keeps the bare name.
            if (j >= 1 && j <= 24) { //Inverter
               sTmp = new util().cclgetUPSInfoString(Monitor1.osName, 2212, iport, j, -1, 0);
               if (sTmp != null && !sTmp.equals("")) {
                  S4 += "(";
                  S4 += "Inverter";
                  S4 += sTmp;
                  S4 += ")";
                  S5 += "(";
                  S5 += "Inverter";
                  S5 += sTmp;
                  S5 += ")";
               }
            }
            else if (j >= 25 && j <= 27) { //STS
               // Indexes 25 to 27 add an STS suffix the same way.
               sTmp = new util().cclgetUPSInfoString(Monitor1.osName, 2212, iport, j, -1, 0);
               if (sTmp != null && !sTmp.equals("")) {
                  S4 += "(";
                  S4 += "STS";
                  S4 += sTmp;
                  S4 += ")";
                  S5 += "(";
                  S5 += "STS";
                  S5 += sTmp;
                  S5 += ")";
               }
            }
            else if (j >= 28 && j <= 51) { //Rectifier
               // Indexes 28 to 51 add a Rectifier suffix the same way.
               sTmp = new util().cclgetUPSInfoString(Monitor1.osName, 2212, iport, j, -1, 0);
               if (sTmp != null && !sTmp.equals("")) {
                  S4 += "(";
                  S4 += "Rectifier";
                  S4 += sTmp;
                  S4 += ")";
                  S5 += "(";
                  S5 += "Rectifier";
                  S5 += sTmp;
                  S5 += ")";
               }
            }
            //error alarm only need display ups name
            if (S4 != null && !S4.equals("")) {
               // S2 is the name followed by the localized "in port" text and the port name.
               S2 = S4 + new util().mgetResourceMsg("EVENT_UPSINPORT");
               S2 += S3;
            }
            else {
               S2 = "TPS" + new util().mgetResourceMsg("EVENT_UPSINPORT");
               S2 += S3;
            }
         }
         /**TPS status value **/
         switch (tps_alarm) {
            // Inverter codes run from 61 to 80, with 67 absent from this switch.
            case 61: //Inverter Failure
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_INVERTER_FAILURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  // The log gets S3 and S5, so it records the port and the "TPS(...)" form rather
                  // than the display name S4.
                  new util().writeEventLog(61, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  // SMS carries the full English S1 text; the pager only the event number.
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(61);
               }
               break;
            case 62: //Inverter Overloading
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_INVERTER_OVERLOADING");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(62, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(62);
               }
               break;
            case 63: //Inverter Fan Failure
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_INVERTER_FANFAILURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(63, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(63);
               }
               break;
            case 64: //Inverter power limited by temperature
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_INVERTER_POWERLIMITTEMP");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(64, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(64);
               }
               break;
            case 65: //Input abnormal
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_INVERTER_INPUTABNORMAL");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(65, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(65);
               }
               break;
            // Code 66, like every TPS case, pages with the same number it logs under.
            case 66: //Low voltage shutdown
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_INVERTER_LOWVOLTOFF");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(66, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(66);
               }
               break;
            // Code 68 follows 66 directly; 67 falls to the default case and is ignored.
            case 68: //DC Bus Over Voltage
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_INVERTER_BUSOVER");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(68, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(68);
               }
               break;
            case 69: //DC bus under voltage
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_INVERTER_BUSUNDER");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(69, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(69);
               }
               break;
            case 70: //DC BUS Soft Start Fail
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_INVERTER_BUSSOFTFAIL");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(70, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(70);
               }
               break;
            case 71: //Inverter Output Short Circuit
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_INVERTER_OUTPUTSHORT");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(71, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(71);
               }
               break;
            case 72: //Inverter Voltage Low
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_INVERTER_VOLTLOW");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(72, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(72);
               }
               break;
            case 73: //Inverter Voltage High
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_INVERTER_VOLTHIGH");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(73, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(73);
               }
               break;
            case 74: //Inverter Over Temperature
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_INVERTER_OVERTEMPERATURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(74, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(74);
               }
               break;
            case 75: //Negative power protection
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_INVERTER_NEGPOWERPROTECT");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(75, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(75);
               }
               break;
            case 76: //Synchronous Pulse Fault
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_INVERTER_SYNPULSEFAULT");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(76, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(76);
               }
               break;
            // Code 77 is the inverter EPO case; the UPS branch reports its own EPO under code 33.
            case 77: //EPO Active
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_INVERTER_EPO");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(77, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(77);
               }
               break;
            case 78: //Power IC Over Temperature
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_INVERTER_POWERICOVERTEMP");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(78, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(78);
               }
               break;
            case 79: //Inverter Soft Start Fail
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_INVERTER_SOFTFAIL");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(79, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(79);
               }
               break;
            case 80: //Inverter EEPROM Failure
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_INVERTER_EPROMFAILURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(80, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(80);
               }
               break;
            // STS codes are 93, 95 to 100, 102 to 110 and 112; 94, 101 and 111 fall to the default
            // case.
            case 93: //Bypass Not Available
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_BYPASSNOUSE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(93, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(93);
               }
               break;
            case 95: //Switch Open
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_RELAYOPEN");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(95, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(95);
               }
               break;
            case 96: //Switch S1 Short Circuit
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_SR1SHORT");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(96, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(96);
               }
               break;
            case 97: //Switch S2 Short Circuit
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_SR2SHORT");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(97, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(97);
               }
               break;
            case 98: //Fault mode
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_FAULTMODE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(98, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(98);
               }
               break;
            case 99: //Fan Fail
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_FANFAILURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(99, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(99);
               }
               break;
            case 100: //EPROM Fail
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_EPROMFAILURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(100, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(100);
               }
               break;
            // Code 102 resumes the STS codes after the gap at 101.
            case 102: //Inverter not available
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_INVERTERNOTUSE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(102, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(102);
               }
               break;
            case 103: //Mains not available
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_MAINSNOTUSE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(103, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(103);
               }
               break;
            case 104: //Output Overload
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_OUTPUTOVERLOAD");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(104, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(104);
               }
               break;
            case 105: //Shortcircuit
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_STS_OUTPUTSHORTCIRCUIT");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(105, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(105);
               }
               break;
            case 106: //Inverter capability limit
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_INVCAPABLIMIT");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(106, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(106);
               }
               break;
            case 107: //inverter bypass
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_INVERTERBYPASS");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(107, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(107);
               }
               break;
            case 108: //Over Temperature
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_OVERTEMPERATURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(108, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(108);
               }
               break;
            case 109: //MBS abnormal
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_MBSABNORMAL");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(109, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(109);
               }
               break;
            case 110: //Control power fail
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_CONTROLPOWERFAIL");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(110, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(110);
               }
               break;
            case 112: //Output abnormal
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_STS_OUTPUTABNORMAL");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(112, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(112);
               }
               break;
            /** System Event **/
            case 125: //battery low
               // System codes run from 125 to 129.
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_SYSTEM_BATTERY_LOW");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(125, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(125);
               }
               break;
            case 126: //over temperature
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_SYSTEM_OVER_TEMPERATURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(126, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(126);
               }
               break;
            case 127: //eprom fail
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_SYSTEM_EPROM_FAIL");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(127, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(127);
               }
               break;
            case 128: //battery high
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_SYSTEM_BATTERY_HIGH");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(128, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(128);
               }
               break;
            case 129: //canbusoff
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_SYSTEM_CANBUS_OFF");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(129, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(129);
               }
               break;
            /** Rectifier **/
            case 157: //overvolt
               // Rectifier codes run from 157 to 165.
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_RECTIFIER_OVERVOLT");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(157, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(157);
               }
               break;
            case 158: //overtemp
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_RECTIFIER_OVERTEMPERATURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(158, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(158);
               }
               break;
            case 159: //fuse broken
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_RECTIFIER_FUSEBROKEN");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(159, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(159);
               }
               break;
            case 160: //rectifier protection
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_RECTIFIER_PROTECTION");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(160, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(160);
               }
               break;
            case 161: //fan fail
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_RECTIFIER_FANFAILURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(161, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(161);
               }
               break;
            case 162: //eeprom fail
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_RECTIFIER_EPROMFAILURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(162, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(162);
               }
               break;
            case 163: //AC power limit
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_RECTIFIER_ACPOWERLIMIT");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(163, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(163);
               }
               break;
            case 164: //power limit by temperature
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_RECTIFIER_POWERLIMITTEMP");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(164, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(164);
               }
               break;
            case 165: //ac fault
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_RECTIFIER_ACFAULT");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(165, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(165);
               }
               break;
            // Codes 172 to 176 report links lost and restored; the restore code 176 goes out
            // through every channel too, SMS and pager included when enabled.
            case 172: //comm lost
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_SYSTEM_COMMUNICATION_LOST");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(172, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(172);
               }
               break;
            case 173: //inverter lost
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_INVERTER_LOST");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(173, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(173);
               }
               break;
            case 174: //STS lost
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_STS_LOST");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(174, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(174);
               }
               break;
            case 175: //rect lost
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_RECTIFIER_LOST");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(175, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(175);
               }
               break;

            case 176: //communication restore
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg(
                   "EVENT_SYSTEM_COMMUNICATION_RESTORE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(176, S3, S5, "", -1);
               }
               /**send E-Mail alarm**/
               new util().sendEMail2(title, S1, tps_alarm);
               /**display the alarm information***/
               new util().sendMessage(Monitor1.osName, S1, tps_alarm);
               /** send SMS alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               /** send paging alarm **/
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(176);
               }
               break;
            // Any other TPS code is ignored without logging.
            default:
               break;
         }
      }
      else {

         // The UPS branch accepts ports 0 to 4 and UPS indexes 0 to 255.
         if (iport >= 0 && iport < 5 && j >= 0 && j < 256) {
            switch (iport) {
               case 0:
                  S3 = ThreadCom1.sPortName;
                  break;
               case 1:
                  S3 = ThreadCom2.sPortName;
                  break;
               case 2:
                  S3 = ThreadCom3.sPortName;
                  break;
               case 3:
                  S3 = ThreadCom4.sPortName;
                  break;
               case 4:
                  S3 = "USB";
                  break;
            }

            //voiceName
            sTmp = new util().cclgetUPSInfoString(Monitor1.osName, 502, iport, j, -1, 0);
            if (sTmp == null || sTmp.equals("")) {
               sTmp="UPS";
            }
            /**append the device number in hex to the name**/
            iF = new util().cclgetDataIntExt(Monitor1.osName, 2204, iport, 0, j);
            // The address from key 2204 is added in hex as "(0X)" or "(XX)", e.g. "UPS(0A)" for
            // address 10; addresses outside 0 to 255 add nothing.
            String sHex = "";
            try {
               sHex = Integer.toHexString(iF).toUpperCase();
            }
            catch (Exception e) {
               sHex = "";
            }
            if (iF >= 0 && iF < 16) {
               sTmp = sTmp + "(0";
               sTmp = sTmp + sHex;
               sTmp = sTmp + ")";
            }
            else if (iF >= 16 && iF < 256) {
               sTmp = sTmp + "(";
               sTmp = sTmp + sHex;
               sTmp = sTmp + ")";
            }
            S4 = sTmp;
            //protocol 9 reports these events under the plain UPS name
            iF = new util().cclgetDataIntExt(Monitor1.osName, 2205, iport, 0, j);
            // The name is re-read here without the "UPS" fallback, so an empty name leaves S4
            // empty and the generic "UPS" text below is used.
            if (iF == 9) {
               switch (tps_alarm) {
                  case 1:
                  case 22:
                  case 23:
                  case 24:
                  case 25:
                  case 26:
                  case 27:
                  case 28:
                  case 29:
                  case 30:
                  case 31:
                  case 32:
                     S4 = new util().cclgetUPSInfoString(Monitor1.osName, 502, iport, j, -1, 0);
                     break;
                  default:
                     break;
               }
            }
         }
         // Without a port name or device name, which includes an out-of-range port or UPS, S2
         // becomes "UPS" and S5 the localized UPS name.
         if (!S3.equals("") && S4 != null && !S4.equals("")) {
            S2 = S4 + " in " + S3;
            S5 = S4 + new util().mgetResourceMsg(
                "EVENT_UPSINPORT");
            S5 += S3;
         }
         else {
            S2 = "UPS";
            S5 = new util().mgetResourceMsg("UPS_NAME");
         }

         //localized message text
         String sLocalMsg;
         /**UPS status value change**/
         switch (tps_alarm) {
            // Each UPS case logs under its own log code, which differs from the event code: code 0
            // logs as 1 and pages as 1. sLocalMsg, with the name put in by utilTransferUPS, is the
            // on-screen text, while S1 stays English for e-mail and SMS.
            case 0: //battery low
               S1 = S2 + " Battery Low.";
               sLocalMsg =
                   new util().mgetResourceMsg("EVENT_BATTERY_LOW");
               sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);

               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(1, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(1);
               }
               break;
            // Code 1 logs as 8 and, unlike code 0, sends neither SMS nor pager.
            case 1: //battery exhaust
               S1 = S2 + " Battery Exhaust.";
               sLocalMsg = new util().mgetResourceMsg("EVENT_BATTERY_EXHAUST");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(8, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 2: //UPS fail
               {
                  String sCode;
                  String sCodeText;
                  // A module index other than -1 names the module in both texts, e.g. "UPS(01)
                  // Module2 in COM1", and reads the fault code from key 725 at the module index
                  // instead of the UPS index.
                  if (module != -1) {
                     S2 = S4 + " Module";
                     S2 = S2 + module;
                     S2 = S2 + " in ";
                     S2 = S2 + S3;
                     S5 = S4 + new util().mgetResourceMsg("ModuleName");
                     S5 = S5 + module;
                     S5 = S5 + new util().mgetResourceMsg("EVENT_UPSINPORT");
                     S5 = S5 + S3;
                     sCode = new util().cclgetUPSInfoString(Monitor1.osName, 725, iport, module, -1, 0);
                  }
                  else {
                     sCode = new util().cclgetUPSInfoString(Monitor1.osName, 725, iport, j, -1, 0);
                  }
                  // A null fault code is turned into "" so the log call gets an empty code; null
                  // and "" both give a message without a code.
                  if (sCode == null) {
                     sCodeText = "";
                     sCode = "";
                     sLocalMsg = new util().mgetResourceMsg("UPS_FAIL");
                     sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5) + ".";
                  }
                  else if (sCode.equals("")) {
                     sCodeText = "";
                     sLocalMsg = new util().mgetResourceMsg("UPS_FAIL");
                     sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5) + ".";
                  }
                  else {
                     // A non-empty code appears as "(Fault Code:X)" in the English text and with
                     // the localized fault-code label in the on-screen text.
                     sCodeText = "(Fault Code:" + sCode;
                     sCodeText = sCodeText + ")";
                     sLocalMsg = new util().mgetResourceMsg("UPS_FAIL");
                     sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5) + "(";
                     sLocalMsg = sLocalMsg + new util().mgetResourceMsg("Warning_faultcode");
                     sLocalMsg = sLocalMsg + sCode;
                     sLocalMsg = sLocalMsg + ").";
                     //protocol 104 also pops up the fault window
                     iProtocol = new util().cclgetDataIntExt(Monitor1.osName, 2205, iport, 0, j);
                     // This protocol is read for UPS j, not UPS 0; the window is raised only when
                     // Monitor1.osName is not 29.
                     if (iProtocol == 104) {
                        new util().mPopupfault(sCodeText, 1, 1, 0);
                        if (Monitor1.osName != 29 && util.faultFrame != null) {
                           util.faultFrame.toFront();
                        }
                     }
                  }
                  S1 = S2 + " Fail";
                  S1 = S1 + sCodeText;
                  S1 = S1 + ".";
                  iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
                  if (iF == 1) {
                     // The log gets the fault code and module index, the only case in either
                     // branch that passes them.
                     new util().writeEventLog(16, S3, S4, sCode, module);
                  }
                  new util().sendEMail2(title, S1, tps_alarm);
                  new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
                  iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
                  if (iF == 1) {
                     new util().SendSMS(S1);
                  }
                  iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
                  if (iF == 1) {
                     new util().SendPager(2);
                  }
                  break;
               }
            // Code 3 logs as 6 and pages as 4.
            case 3: //output over load
               S1 = S2 + " Output over load.";
               sLocalMsg = new util().mgetResourceMsg("EP_OutputOverload");
               sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(6, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(4);
               }
               break;
            // Code 4 logs as 4 and sends neither SMS nor pager.
            case 4: //comm lost
               sLocalMsg = new util().mgetResourceMsg("EVENT_COMM_LOST");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + " Communication lost.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(4, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            // Code 5 logs as 0 and pages as 3.
            case 5: //input power fail
               sLocalMsg = new util().mgetResourceMsg("EVENT_POWER_FAILURE");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + " Input Power Fail.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(0, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(S1);
               }
               iF = new util().cclgetDataInt(Monitor1.osName, 320, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendPager(3);
               }
               break;
            // Codes 6 to 17 log under 10, 34, 13, 31, 32, 33, 30, 29, 35, 36, 3 and 5 in turn, and
            // only log, e-mail and show the message.
            case 6: //working on bypass
               sLocalMsg = new util().mgetResourceMsg("EVENT_BYPASS");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + " working on bypass.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(10, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 7: //working on bypass without output
               sLocalMsg = new util().mgetResourceMsg("EVENT_BYPASS_NO_OUTPUT");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + " working on bypass without output.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(34, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 8: //selftest fail
               sLocalMsg = new util().mgetResourceMsg("EVENT_TEST_FAILED");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + " selftest fail.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(13, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 9: //bypass phase sequence incorrect
               sLocalMsg = new util().mgetResourceMsg("EVENT_PHASEWRONG");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + " Phase sequence incorrect in Bypass.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(31, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 10: //battery switch not engaged
               sLocalMsg = new util().mgetResourceMsg("EVENT_BATNOTENGAGED");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + " Battery switch not engaged.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(32, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 11: //internal warn
               sLocalMsg = new util().mgetResourceMsg("EVENT_INTERNALWARN");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + " Internal warning.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(33, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 12: //output load unbalance
               sLocalMsg = new util().mgetResourceMsg("EVENT_LOADUNBANLANCE");
              sLocalMsg =  new util().utilTransferUPS(sLocalMsg,S5);
              S1 = S2 + " Output load unbalance.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(30, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 13: // load too high
               sLocalMsg = new util().mgetResourceMsg("EVENT_LOADHIGH");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + " Output load too high.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(29, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
              break;

            case 14: //maintain door open
               sLocalMsg = new util().mgetResourceMsg("EVENT_COVER_OPEN");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + "'s maintain cover is open.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(35, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 15: //bypass not available
               sLocalMsg = new util().mgetResourceMsg("EVENT_BYPASS_ABNORMAL");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + "  bypass not available.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(36, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            // Code 16 is the restore counterpart of code 5 but has no SMS or pager step.
            case 16: //input power restore
               sLocalMsg = new util().mgetResourceMsg("EVENT_POWER_RESTORE");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + " AC Restore.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(3, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 17: //comm restore
               sLocalMsg = new util().mgetResourceMsg("EVENT_COMM_NORMAL");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = S2 + " communication establish!";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(5, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            // Codes 18 to 21 concern this agent or host, not a UPS, so they log without port or
            // name and their texts carry no UPS name; they log as 15, 17, 2 and 18.
            case 18: //agent start
               sLocalMsg = new util().mgetResourceMsg("EVENT_MONITOR_BOOT");
               S1 = "Agent start.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(15, "", "", "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 19: //agent stop
              sLocalMsg = new util().mgetResourceMsg("EVENT_MONITOR_STOP");
               S1 = "Agent Stop.";
              iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(17, "", "", "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            // Code 20 is what checkShutdownSystem posts under key 138 when it raises a local
            // shutdown.
            case 20: //system shutdown
               sLocalMsg = new util().mgetResourceMsg("EP_SystemBeShutdown");
               S1 = "System is shutdown.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(2, "", "", "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            // Code 21 is what reDraw posts when a remote shutdown takes effect.
            case 21: //shut by other agent
               sLocalMsg = new util().mgetResourceMsg(
                   "EP_SystemBeShutdownByOtherAgent");
               S1 = "System is shutdown by other agent.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(18, "", "", "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            // Codes 22 and 23 come from reDraw's scheduled power-off for frequencies 1 and 3, and
            // log as 19 and 20.
            case 22: //special date shutdown
               sLocalMsg = new util().mgetResourceMsg("EP_DayClose");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               S1 = "Special date shutdown " + S2;
               S1 = S1 + " happen.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(19, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
              break;
            case 23: //weekly shutdown
              sLocalMsg = new util().mgetResourceMsg("EP_WeekClose");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
              S1 = "Weekly shutdown " + S2;
               S1 = S1 + " happend.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(20, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            // Codes 24 to 32 cover self-test, special-date test and monthly test start, cancel and
            // end; they prefix the localized text with S5 instead of using utilTransferUPS, and
            // log as 21, 22, 12, 23 to 28.
            case 24: //self test startup
               sLocalMsg = S5 + " ";
               sLocalMsg +=new util().mgetResourceMsg("EP_SelfTestStart");
               S1 = S2 + " Self Test Start.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(21, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 25: //self test cancel
               sLocalMsg = S5 + " ";
               sLocalMsg += new util().mgetResourceMsg("EP_SelfTestCancel");
               S1 = S2 + " Self Test is cancel.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(22, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 26: //self test finished
               sLocalMsg = S5 + " ";
               sLocalMsg += new util().mgetResourceMsg("EP_SelfTestEnd");
               S1 = S2 + " Self Test end.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(12, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 27: //special date test startup
                sLocalMsg = S5 + " ";
               sLocalMsg +=new util().mgetResourceMsg("EP_DayTestStart");
               S1 = S2 + " special date test start.";
              iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(23, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 28: //special date test cancel
               sLocalMsg = S5 + " ";
               sLocalMsg += new util().mgetResourceMsg("EP_DayTestCancel");
               S1 = S2 + " special date test is cancel.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(24, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 29: //special date test finished
               sLocalMsg = S5 + " ";
               sLocalMsg += new util().mgetResourceMsg("EP_DayTestEnd");
               S1 = S2 + " special date test end.";
              iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(25, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 30: //month test startup
               sLocalMsg = S5 + " ";
               sLocalMsg += new util().mgetResourceMsg("EP_MonthTestStart");
               S1 = S2 + " monthly test start.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(26, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 31: //month test cancel
               sLocalMsg = S5 + " ";
               sLocalMsg += new util().mgetResourceMsg("EP_MonthTestCancel");
               S1 = S2 + " monthly test is cancel.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
              if (iF == 1) {
                  new util().writeEventLog(27, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            case 32: //month test finished
               sLocalMsg = S5 + " ";
               sLocalMsg += new util().mgetResourceMsg("EP_MonthTestEnd");
               S1 = S2 + " monthly test end.";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(28, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;
            // Codes 33 to 43 send SMS with the localized text sLocalMsg rather than S1, and page
            // no one; they log as 37 to 47.
            case 33: //epo active
               S1 = S2 + " EPO Active.";
               sLocalMsg = "UPS "
                   + new util().mgetResourceMsg("Warning_EpoActive");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(37, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(sLocalMsg);
               }
               break;
            case 34: //module unlock
               S1 = S2 + " Module Unlock.";
              sLocalMsg = "UPS "
                   + new util().mgetResourceMsg(
                       "Warning_ModuleUnLock");
               sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(38, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(sLocalMsg);
               }
               break;
            case 35: //n phase loss
               S1 = S2 + " input N phase loss.";
               sLocalMsg = "UPS "
                   + new util().mgetResourceMsg("Warning_IPNLoss");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(39, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(sLocalMsg);
               }
               break;
            case 36: //phase sequence
               S1 = S2 + " input phase sequence incorrect.";
               sLocalMsg = "UPS "
                   + new util().mgetResourceMsg("Warning_LinePhaseErr");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(40, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(sLocalMsg);
               }
               break;
            case 37: //battery over charged
               S1 = S2 + " battery over charged.";
               sLocalMsg = "UPS "
                   + new util().mgetResourceMsg("Warning_OverChg");
               sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(41, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                 new util().SendSMS(sLocalMsg);
              }
               break;
            case 38: //battery reverse
               S1 = S2 + " battery reverse.";
               sLocalMsg = "UPS "
                   + new util().mgetResourceMsg("Warning_BatReverse");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(42, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
              if (iF == 1) {
                  new util().SendSMS(sLocalMsg);
               }
                break;
            case 39: //fan lock
               S1 = S2 + " fan lock.";
               sLocalMsg = "UPS "
                   + new util().mgetResourceMsg("Warning_FanLock");
               sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
              if (iF == 1) {
                  new util().writeEventLog(43, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(sLocalMsg);
               }
               break;
            case 40: //charger fail
               S1 = S2 + " charger fail.";
               sLocalMsg = "UPS "
                   + new util().mgetResourceMsg("Warning_ChgFail");
               sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(44, S3, S4, "", -1);
              }
              new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
              iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
              if (iF == 1) {
                  new util().SendSMS(sLocalMsg);
               }
              break;
            case 41: //error module location
               S1 = S2 + " module location error.";
               sLocalMsg = "UPS "
                   + new util().mgetResourceMsg(
                       "Warning_ErrorLocation");
               sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(45, S3, S4, "", -1);
               }
               new util().sendEMail2(title, S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
               if (iF == 1) {
                  new util().SendSMS(sLocalMsg);
               }
               break;
            case 42: //turn on abnormal
               S1 = S2 + " turn on abnormal.";
               sLocalMsg = "UPS "
                   + new util().mgetResourceMsg(
                       "Warning_TurnOnAbnormal");
               sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5);
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(46, S3, S4, "", -1);
              }
              new util().sendEMail2(title, S1, tps_alarm);
              new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
              iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
              if (iF == 1) {
                  new util().SendSMS(sLocalMsg);
              }
               break;

           case 43: //redundancy loss
              S1 = S2 + " redundant loss.";
              sLocalMsg = "UPS "
                   + new util().mgetResourceMsg(
                       "Warning_RedundantLoss");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5);
              iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
              if (iF == 1) {
                  new util().writeEventLog(47, S3, S4, "", -1);
               }
              new util().sendEMail2(title, S1, tps_alarm);
              new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
              iF = new util().cclgetDataInt(Monitor1.osName, 319, tps_alarm, 0);
              if (iF == 1) {
                  new util().SendSMS(sLocalMsg);
              }
              break;
            // Code 44 prefixes S5 like the test cases and logs as 48; its English text is S2
            // followed directly by "UPS Site Fault".
            case 44: //site fault
               sLocalMsg = S5 + " ";
               sLocalMsg += new util().mgetResourceMsg("EP_Contrary");
               S1 = S2 + "UPS Site Fault";
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  new util().writeEventLog(48, S3, S4, "", -1);
               }
               new util().sendEMail2("Winpower", S1, tps_alarm);
               new util().sendMessage(Monitor1.osName, sLocalMsg, tps_alarm);
               break;

            // Any other UPS code is ignored.
            default:
               break;
         } //end switch
      }

   }

 

    /**
     * Handles at most one queued message per call: an "index,port,ups" string is read, turned into
     * an English broadcast text and a localized popup text, and delivered. Indexes 0 to 9 are UPS
     * and host shutdown notices; 61 and up are TPS alarms.
     */
    void MessagesHandle()
    {
	int messageIndex = -1;
	int portIndex = -1;
	int upsIndex = -1;
	// sUPS is the English name and sUPS2 the localized one; an out-of-range port or UPS leaves
	// them as "UPS" and "UPS ".
	String sUPS = "UPS";
	String sUPS2 = "UPS";
	int eventDescr = 0;

	long tmpLong = System.currentTimeMillis();
	String dateString = null;
	// The current date, formatted using setting 1102, is computed on every call, even with an
	// empty queue, and is appended to texts stored under key 140 when Monitor1.osName is 29.
	dateString = (new sutil()).dateLongToString((new util())
		.cclgetDataInt(Monitor1.osName, 1102, -1, 0),
		tmpLong, 3, 0);

	String tmpString;

	// Equal positions mean nothing is queued.
	if (messageQueueWrite != messageQueueRead)
	{
	    tmpString = (new util()).ReadMessageQueue();

	    // A malformed entry, missing a comma or holding a non-number, returns early with nothing
	    // shown.
	    int first = tmpString.indexOf(',', 0);

	    if (first == -1)
	    {
		return;
	    }

	    int second = tmpString.indexOf(',', first + 1);

	    if (second == -1)
	    {
		return;
	    }

	    /**** Get messageIndex ****/
	    String tmpCommand = tmpString.substring(0, first);

	    try
	    {
		messageIndex = Integer.parseInt(tmpCommand);
	    }
	    catch (Exception e)
	    {
		messageIndex = -1;
		return;
	    }

	    /**** Get portIndex ****/
	    tmpCommand = tmpString.substring(first + 1, second);

	    try
	    {
		portIndex = Integer.parseInt(tmpCommand);
	    }
	    catch (Exception e)
	    {
		portIndex = -1;
		return;
	    }

	    /**** Get upsIndex ****/
	    tmpCommand = tmpString.substring(second + 1, tmpString.length());

	    try
	    {
		upsIndex = Integer.parseInt(tmpCommand);
	    }
	    catch (Exception e)
	    {
		upsIndex = -1;
		return;
	    }

	    /**** The range is valid ****/
	    if ((portIndex >= 0) && (portIndex < 5) && (upsIndex >= 0) && (upsIndex <= 255))
	    {
		// Port 0 to 4 and UPS 0 to 255 are required before any name is looked up.
		sUPS = (new util()).cclgetUPSInfoString(Monitor1.osName,
			502, portIndex, upsIndex, -1, 0);

		// Indexes 60 and up are TPS alarms: the name comes from UPS 0 of the port, and the
		// upsIndex field is the device index that picks an Inverter, STS or Rectifier suffix from
		// key 2212.
		if (messageIndex >= 60) // UPS Alarm Message
		{
		    sUPS = (new util()).cclgetUPSInfoString(Monitor1.osName,
			    502, portIndex, 0, -1, 0);

		    if ((sUPS == null) || sUPS.equals(""))
		    {
			sUPS = "TPS";
		    }

		    int backupSystem = upsIndex;

		    if ((backupSystem >= 1) && (backupSystem <= 24))
		    {
			// 查询第几台逆变
			tmpString = (new util()).cclgetUPSInfoString(
				Monitor1.osName, 2212,
				portIndex, backupSystem, -1, 0);

			if ((tmpString != null) && (!tmpString.equals("")))
			{
			    sUPS = sUPS + "(";
			    sUPS = sUPS + "Inverter";
			    sUPS = sUPS + tmpString;
			    sUPS = sUPS + ")";
			}
		    }
		    else if ((backupSystem >= 25) && (backupSystem <= 27))
		    {
			// 查询第几台旁路
			tmpString = (new util()).cclgetUPSInfoString(
				Monitor1.osName, 2212,
				portIndex, backupSystem, -1, 0);

			if ((tmpString != null) && (!tmpString.equals("")))
			{
			    sUPS = sUPS + "(";
			    sUPS = sUPS + "STS";
			    sUPS = sUPS + tmpString;
			    sUPS = sUPS + ")";
			}
		    }
		    else if ((backupSystem >= 28) && (backupSystem <= 51))
		    {
			// 查询第几台整流器
			tmpString = (new util()).cclgetUPSInfoString(
				Monitor1.osName, 2212,
				portIndex, backupSystem, -1, 0);

			if ((tmpString != null) && (!tmpString.equals("")))
			{
			    sUPS = sUPS + "(";
			    sUPS = sUPS + "Rectifier";
			    sUPS = sUPS + tmpString;
			    // Unlike the Inverter and STS suffixes, the Rectifier suffix ends with a space.
			    sUPS = sUPS + ") ";
			}
		    }

		}
		else // UPS ID for multi UPS
		{
		    // The value read into protocol here comes from key 2204 and is formatted as the hex
		    // address suffix, as in EventHandle; the variable is reused below for the protocol
		    // from key 2205.
		    int protocol = (new util()).cclgetDataIntExt(
			    Monitor1.osName, 2204, portIndex, 0,
			    upsIndex);

		    String sHex = "";

		    try
		    {
			sHex = Integer.toHexString(protocol).toUpperCase();
		    }
		    catch (Exception e)
		    {
			sHex = "";
		    }

		    if ((protocol >= 0) && (protocol < 16))
		    {
			sUPS = sUPS + "(0";
			sUPS = sUPS + sHex;
			sUPS = sUPS + ")";
		    }
		    else if ((protocol >= 16) && (protocol < 256))
		    {
			sUPS = sUPS + "(";
			sUPS = sUPS + sHex;
			sUPS = sUPS + ")";
		    }

		    protocol = (new util()).cclgetDataIntExt(Monitor1.osName,
			    2205, portIndex, 0, upsIndex);

		    // Protocol 9 replaces the addressed name with the plain name for messages 0 to 3.
		    if ((protocol == 9)
			    && ((messageIndex == 2)
				    || (messageIndex == 3)
				    || (messageIndex == 0)
				    || (messageIndex == 1)))
		    {
			sUPS = (new util()).cclgetUPSInfoString(Monitor1.osName,
				502, portIndex, upsIndex, -1, 0);
		    }
		}

		// sUPS2 gets the localized "in port" text and a space, sUPS the English " in ", and both
		// then get the port name.
		sUPS2 = sUPS
			+ (new util()).mgetResourceMsg("EVENT_UPSINPORT");

		sUPS2 = sUPS2 + " ";
		sUPS = sUPS + " in ";

		switch (portIndex)
		{
		case 0:
		    sUPS = sUPS + ThreadCom1.sPortName;
		    sUPS2 = sUPS2 + ThreadCom1.sPortName;
		    break;
		case 1:
		    sUPS = sUPS + ThreadCom2.sPortName;
		    sUPS2 = sUPS2 + ThreadCom2.sPortName;
		    break;
		case 2:
		    sUPS = sUPS + ThreadCom3.sPortName;
		    sUPS2 = sUPS2 + ThreadCom3.sPortName;
		    break;
		case 3:
		    sUPS = sUPS + ThreadCom4.sPortName;
		    sUPS2 = sUPS2 + ThreadCom4.sPortName;
		    break;
		case 4:
		    sUPS = sUPS + "USB";
		    sUPS2 = sUPS2 + "USB";
		    break;
		default:
		    break;
		}

	    }

	    // The extra space separates the alarm text that cases 61 and up append to sUPS2.
	    sUPS2 = sUPS2 + " ";

	    // An entry whose index field is -1 is dropped here.
	    if (messageIndex == -1)
	    {
		return;
	    }

	    String tmpString2;

	    // Cases 0 to 9 fill the #UPS#, #HOST# and #TIME# placeholders with sutil helpers; the
	    // English text goes to mBroadcastMsg and the localized one to a popup, or, when
	    // Monitor1.osName is 29, to key 140 with "[1,1,0]" (or "[1,0,<timeout>]" for timed
	    // notices) and the date appended.
	    switch (messageIndex)
	    {
	    case 0: // Radio Alarm Msg: UPS Com
		    // Lost
		tmpString = "Communication Lost with #UPS#: Check connection and port setting.";
		tmpString = (new sutil()).sutilTransferHOST(tmpString);
		tmpString = (new sutil()).sutilTransferUPS(tmpString, sUPS);

		tmpString2 = (new util())
			.mgetResourceMsg("MSG_COMMUNICATION_LOST");

		tmpString2 = (new sutil()).sutilTransferUPS(tmpString2, sUPS2);

		if (Monitor1.osName == 29)
		{
		    tmpString2 = tmpString2 + "[1,1,0]";
		    tmpString2 = tmpString2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, tmpString2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(tmpString2, 1, 1, 0);
		}

		tmpString = (new sutil()).sutilTransferTIME(tmpString, 0);

		// The warning window is raised after the popup so it ends in front; this step is skipped
		// for Monitor1.osName 29, which stores the text instead of showing a popup.
		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, tmpString, 3000);
		break;

	    case 1: // Radio Alarm Msg: UPS Com
		    // Restored
		tmpString = "Communication with #UPS# Restored.";
		tmpString = (new sutil()).sutilTransferHOST(tmpString);
		tmpString = (new sutil()).sutilTransferUPS(tmpString, sUPS);

		tmpString2 = (new util()).mgetResourceMsg("MSG_COMM_NORMAL");

		tmpString2 = (new sutil()).sutilTransferUPS(tmpString2, sUPS2);

		if (Monitor1.osName == 29)
		{
		    tmpString2 = tmpString2 + "[1,1,0]";
		    tmpString2 = tmpString2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, tmpString2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(tmpString2, 1, 1, 0);
		}

		tmpString = (new sutil()).sutilTransferTIME(tmpString, 0);

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, tmpString, 3000);
		break;

	    case 2: // UPS Power Failed Alarm
		// Setting 812 picks the text: 1 says the system will be shut down, anything else only the
		// UPS. 812 is the same setting checkShutdownSystem tests.
		int powerfailRespond = (new util()).cclgetUPSInfoInt(
			Monitor1.osName, 812, portIndex,
			upsIndex, -1, 0);

		if (powerfailRespond == 1)
		{
		    tmpString = "#UPS# input power failed, System will be shutdown in #TIME# min!";
		    tmpString2 = (new util()).mgetResourceMsg("MSG_POWER_FAIL2");
		}
		else
		{
		    tmpString = "#UPS# input power failed, it will be shutdown in #TIME# min!";
		    tmpString2 = (new util()).mgetResourceMsg("MSG_POWER_FAIL");
		}

		tmpString = (new sutil()).sutilTransferHOST(tmpString);
		tmpString = (new sutil()).sutilTransferUPS(tmpString, sUPS);

		tmpString2 = (new sutil()).sutilTransferHOST(tmpString2);
		tmpString2 = (new sutil()).sutilTransferUPS(tmpString2, sUPS2);

		// Countdown 702 supplies the #TIME# value and the popup countdown as read now, which may
		// be a tick or more after the message was queued.
		int powerfailTimeout = (new util()).cclgetUPSInfoInt(
			Monitor1.osName, 702, portIndex,
			upsIndex, -1, 0);

		if (Monitor1.osName == 29)
		{
		    tmpString2 = tmpString2 + "[1,0,";
		    tmpString2 = tmpString2 + Integer.toString(powerfailTimeout);
		    tmpString2 = tmpString2 + "]";
		    tmpString2 = tmpString2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, tmpString2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(tmpString2, 1, 0, powerfailTimeout);
		}

		tmpString = (new sutil()).sutilTransferTIME(tmpString,
			powerfailTimeout);

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, tmpString, 3000);
		break;

	    case 3: // UPS Power Restored
		    // from
		    // failure
		tmpString = "#UPS# input power restored.";
		tmpString = (new sutil()).sutilTransferHOST(tmpString);
		tmpString = (new sutil()).sutilTransferUPS(tmpString, sUPS);

		tmpString2 = (new util())
			.mgetResourceMsg("MSG_POWER_RESTORE");
		tmpString2 = (new sutil()).sutilTransferHOST(tmpString2);
		tmpString2 = (new sutil()).sutilTransferUPS(tmpString2, sUPS2);

		if (Monitor1.osName == 29)
		{
		    tmpString2 = tmpString2 + "[1,1,0]";
		    tmpString2 = tmpString2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, tmpString2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(tmpString2, 1, 1, 0);
		}

		tmpString = (new sutil()).sutilTransferTIME(tmpString, 0);
		// Play the configured sound file, if any
		String soundFile = (new util()).cclgetDataString(
			Monitor1.osName, 224, -1, 0);
		// A path of two characters or fewer counts as no sound, so an empty setting plays nothing.
		if (soundFile.length() > 2)
		{
		    (new util()).PlaySound(soundFile);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, tmpString, 3000);
		break;

	    case 4: // UPS Low Battery Alarm
		tmpString = "#UPS# Battery low!";
		tmpString = (new sutil()).sutilTransferHOST(tmpString);
		tmpString = (new sutil()).sutilTransferUPS(tmpString, sUPS);

		tmpString2 = (new util()).mgetResourceMsg("MSG_BATTERY_LOW");

		tmpString2 = (new sutil()).sutilTransferHOST(tmpString2);
		tmpString2 = (new sutil()).sutilTransferUPS(tmpString2, sUPS2);

		if (Monitor1.osName == 29)
		{
		    tmpString2 = tmpString2 + "[1,1,0]";
		    tmpString2 = tmpString2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, tmpString2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(tmpString2, 1, 1, 0);
		}

		tmpString = (new sutil()).sutilTransferTIME(tmpString, 0);

		(new util()).mBroadcastMsg(Monitor1.osName, tmpString, 3000);

		// Low battery sound
		soundFile = (new util()).cclgetDataString(Monitor1.osName,
			225, -1, 0);
		// Setting 225 holds the low-battery sound, with the same two-character rule.
		if (soundFile.length() > 2)
		{
		    (new util()).PlaySound(soundFile);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		// Status 701 and setting 811 are read when the message is handled, not when it was queued,
		// so a UPS that left the checked state in between is not shut down.
		int lowBatStatus = (new util())
			.cclgetUPSInfoInt(Monitor1.osName,
				701, portIndex, upsIndex, -1,
				0);

		int lowBatAutoShutdown = (new util())
			.cclgetUPSInfoInt(Monitor1.osName,
				811, portIndex, upsIndex, -1,
				0);

		// Shut down remote hosts, this system and the UPS on low battery
		if ((lowBatAutoShutdown == 1)
			&& ((new sutil())
				.sCheckUPSStatus(lowBatStatus,
					32) == 1))
		{
		    (new util())
			    .checkRemoteShutdownByUPS(portIndex, upsIndex);

		    // Same three-step order as in reDraw: remote hosts, local system flag, then the UPS
		    // off command without a restart time.
		    checkShutdownSystem(portIndex, upsIndex);

		    ShutdownUPS(portIndex, upsIndex, 0);
		}

		break;

	    case 5: // Alarm: Shutdown Host
		tmpString = "ALARM, HOST #HOST# will be down in #TIME# min!";
		tmpString = (new sutil()).sutilTransferHOST(tmpString);
		tmpString = (new sutil()).sutilTransferUPS(tmpString, sUPS);

		tmpString2 = (new util()).mgetResourceMsg("ALARM");
		tmpString2 = (new sutil()).sutilTransferHOST(tmpString2);
		tmpString2 = (new sutil()).sutilTransferUPS(tmpString2, sUPS2);

		// The #TIME# value and popup countdown again come from countdown 702 for this UPS.
		powerfailTimeout = (new util()).cclgetUPSInfoInt(Monitor1.osName,
			702, portIndex, upsIndex, -1, 0);

		if (Monitor1.osName == 29)
		{
		    tmpString2 = tmpString2 + "[1,0,";
		    tmpString2 = tmpString2 + Integer.toString(powerfailTimeout);
		    tmpString2 = tmpString2 + "]";
		    tmpString2 = tmpString2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, tmpString2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(tmpString2, 1, 0, powerfailTimeout);
		}

		tmpString = (new sutil()).sutilTransferTIME(tmpString,
			powerfailTimeout);

		(new util()).mBroadcastMsg(Monitor1.osName, tmpString, 3000);

		// Alarm sound
		soundFile = (new util()).cclgetDataString(Monitor1.osName,
			226, -1, 0);
		// Setting 226 holds the alarm sound, with the same two-character rule.
		if (soundFile.length() > 2)
		{
		    (new util()).PlaySound(soundFile);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		break;

	    case 6: // Shutdown Host
		tmpString = "HOST #HOST# is being shut down.";
		tmpString = (new sutil()).sutilTransferHOST(tmpString);
		tmpString = (new sutil()).sutilTransferUPS(tmpString, sUPS);

		tmpString2 = (new util()).mgetResourceMsg("SHUTDOWN");
		tmpString2 = (new sutil()).sutilTransferHOST(tmpString2);
		tmpString2 = (new sutil()).sutilTransferUPS(tmpString2, sUPS2);

		if (Monitor1.osName == 29)
		{
		    tmpString2 = tmpString2 + "[1,1,0]";
		    tmpString2 = tmpString2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, tmpString2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(tmpString2, 1, 1, 0);
		}

		tmpString = (new sutil()).sutilTransferTIME(tmpString, 0);

		(new util()).mBroadcastMsg(Monitor1.osName, tmpString, 3000);

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		break;

	    case 7: // Inform: Shutting Down
		// Messages 7 and 8 take their text from key 117, which ShutdownNow fills before it queues
		// message 8.
		tmpString = (new util()).cclgetDataString(Monitor1.osName,
			117, -1, 0);

		tmpString = (new sutil()).sutilTransferHOST(tmpString);
		tmpString = (new sutil()).sutilTransferUPS(tmpString, sUPS);

		if (Monitor1.osName == 29)
		{
		    tmpString2 = tmpString;
		    tmpString2 = tmpString2 + "[1,1,0]";
		    tmpString2 = tmpString2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, tmpString2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(tmpString, 1, 1, 0);
		}

		tmpString = (new sutil()).sutilTransferTIME(tmpString, 0);

		(new util()).mBroadcastMsg(Monitor1.osName, tmpString, 3000);

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		break;

	    case 8: // Shutting Down
		tmpString = (new util()).cclgetDataString(Monitor1.osName,
			117, -1, 0);

		tmpString = (new sutil()).sutilTransferHOST(tmpString);
		tmpString = (new sutil()).sutilTransferUPS(tmpString, sUPS);
		// Key 134 holds the seconds ShutdownNow stored for its client delay, or the remote
		// countdown that reDraw stores before queueing message 9.
		powerfailTimeout = (new util()).cclgetDataInt(
			Monitor1.osName, 134, -1, 0);

		if (Monitor1.osName == 29)
		{
		    tmpString2 = tmpString;
		    tmpString2 = tmpString2 + "[1,0,";
		    tmpString2 = tmpString2 + Integer.toString(powerfailTimeout);
		    tmpString2 = tmpString2 + "]";
		    tmpString2 = tmpString2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, tmpString2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(tmpString, 1, 0, powerfailTimeout);
		}

		tmpString = (new sutil()).sutilTransferTIME(tmpString,
			powerfailTimeout);

		(new util()).mBroadcastMsg(Monitor1.osName, tmpString, 3000);

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		break;

	    case 9: // Shutdown signal from
		    // remote server
		tmpString = "Receive shutdown signal from remote agent "
			+ sRemoteDownIP + ".\nSystem will be shutdown in #TIME# minute!";

		// Message 9 names sRemoteDownIP, and its English text also serves as the popup text since
		// no resource string is used.
		powerfailTimeout = (new util()).cclgetDataInt(
			Monitor1.osName, 134, -1, 0);

		if (Monitor1.osName == 29)
		{
		    tmpString2 = tmpString;
		    tmpString2 = tmpString2 + "[1,0,";
		    tmpString2 = tmpString2 + Integer.toString(powerfailTimeout);
		    tmpString2 = tmpString2 + "]";
		    tmpString2 = tmpString2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, tmpString2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(tmpString, 1, 0, powerfailTimeout);
		}

		tmpString = (new sutil()).sutilTransferTIME(tmpString,
			powerfailTimeout);

		(new util()).mBroadcastMsg(Monitor1.osName, tmpString, 3000);

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}
		break;

	    // Cases 61 and up append a localized alarm text to sUPS2 and use that one string for the
	    // popup (or key 140) and for the broadcast; the indexes match EventHandle's TPS codes.
	    case 61:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_FAILURE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 62:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_OVERLOADING");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 63:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_FANFAILURE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 64:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_POWERLIMITTEMP");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 65:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_INPUTABNORMAL");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 66:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_LOWVOLTOFF");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 68:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_BUSOVER");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 69:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_BUSUNDER");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 70:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_BUSSOFTFAIL");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 71:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_OUTPUTSHORT");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 72:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_VOLTLOW");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 73:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_VOLTHIGH");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 74:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_OVERTEMPERATURE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 75:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_NEGPOWERPROTECT");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 76:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_SYNPULSEFAULT");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    // Code 77 is the inverter EPO alarm; like every case from 61 up it has no sound and no
	    // #TIME# countdown.
	    case 77:
		sUPS2 += (new util()).mgetResourceMsg("EVENT_INVERTER_EPO");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 78:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_POWERICOVERTEMP");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 79:
		sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_SOFTFAIL");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 80:
		/* 0x50 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_EPROMFAILURE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    // STS alarm indexes begin at 93 here, as in EventHandle.
	    case 93:
		/* 0x5d */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_BYPASSNOUSE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 95:
		/* 0x5f */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_RELAYOPEN");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 96:
		/* 0x60 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_SR1SHORT");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 97:
		/* 0x61 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_SR2SHORT");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 98:
		/* 0x62 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_FAULTMODE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 99:
		/* 0x63 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_FANFAILURE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 100:
		/* 0x64 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_EPROMFAILURE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 102:
		/* 0x66 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_INVERTERNOTUSE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 103:
		/* 0x67 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_MAINSNOTUSE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 104:
		/* 0x68 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_OUTPUTOVERLOAD");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 105:
		/* 0x69 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_OUTPUTSHORTCIRCUIT");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 106:
		/* 0x6a */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_INVCAPABLIMIT");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 107:
		/* 0x6b */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_INVERTERBYPASS");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 108:
		/* 0x6c */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_OVERTEMPERATURE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 109:
		/* 0x6d */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_MBSABNORMAL");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 110:
		/* 0x6e */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_CONTROLPOWERFAIL");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 112:
		/* 0x70 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_OUTPUTABNORMAL");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    // System alarm indexes 125 to 129 follow.
	    case 125:
		/* 0x7d */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_SYSTEM_BATTERY_LOW");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 126:
		/* 0x7e */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 127:
		/* 0x7f */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_SYSTEM_EPROM_FAIL");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 128:
		/* 0x80 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 129:
		/* 0x81 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_SYSTEM_CANBUS_OFF");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    // Rectifier alarm indexes 157 to 165 follow.
	    case 157:
		/* 0x9d */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_RECTIFIER_OVERVOLT");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 158:
		/* 0x9e */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_RECTIFIER_OVERTEMPERATURE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 159:
		/* 0x9f */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_RECTIFIER_FUSEBROKEN");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 160:
		/* 0xa0 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_RECTIFIER_PROTECTION");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 161:
		/* 0xa1 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_RECTIFIER_FANFAILURE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 162:
		/* 0xa2 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_RECTIFIER_EPROMFAILURE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 163:
		/* 0xa3 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_RECTIFIER_ACPOWERLIMIT");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 164:
		/* 0xa4 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_RECTIFIER_POWERLIMITTEMP");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 165:
		/* 0xa5 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_RECTIFIER_ACFAULT");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    // Link lost and restored alarms, 172 to 176, close the list.
	    case 172:
		/* 0xac */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 173:
		/* 0xad */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_INVERTER_LOST");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 174:
		/* 0xae */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_STS_LOST");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 175:
		/* 0xaf */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_RECTIFIER_LOST");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    case 176:
		/* 0xb0 */sUPS2 += (new util())
			.mgetResourceMsg("EVENT_SYSTEM_COMMUNICATION_RESTORE");

		if (Monitor1.osName == 29)
		{
		    sUPS2 = sUPS2 + "[1,1,0]";
		    sUPS2 = sUPS2 + dateString;
		    (new util()).cclsetUPSInfoData(Monitor1.osName,
			    140, 0, sUPS2, 0L, 0, 0, 0, 0);
		}
		else
		{
		    (new util()).mPopupWarn(sUPS2, 1, 1, 0);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		(new util()).mBroadcastMsg(Monitor1.osName, sUPS2, 3000);
		break;

	    // Any other index is dropped silently after being read from the queue.
	    default:
		break;
	    }

	}

    }

  /**
   * Replaces every "%d" in stringKind with number and returns the result: "%d of %d" with 3 gives
   * "3 of 3". The search restarts from 0 after each swap, which ends because a decimal number
   * contains no "%d".
   */
  String mTransferNumber(String stringKind, int number) {
    String transString = "%d";
    int start = 0;
    int end = stringKind.length();
    int index = stringKind.indexOf(transString, 0);
    while (index != -1) {
      String tmpString = null;

      tmpString = new StringBuffer().append(stringKind.substring(start, index)).
          append(String.valueOf(number)).toString();
      tmpString = new StringBuffer().append(tmpString).append(stringKind.
          substring(index + transString.length(), end)).toString();
      stringKind = tmpString;
      index = stringKind.indexOf(transString, 0);
      end = stringKind.length();
    }
    return stringKind;
  }

  /**
   * 關閉應用程式
   * @int: saveflag: save:1, nosave:defalut
   */
  public void CloseAP(int saveflag) {
    // Only the listed Monitor1.osName values reach SaveAndQuit with saveflag; for any other value
    // the call does nothing.
    switch (Monitor1.osName) {
      case 1:
      case 2:
      case 3:
      case 10:
      case 11:
      case 12:
      case 23:
      case 29:
        ShareMemFuns smf = new ShareMemFuns();
        smf.SaveAndQuit(saveflag);
        break;
      default:
        break;
    }
  }

  /**
   * 關閉作業系統
   */
  public void ShutdownOS(String shutdownCommand, int forceClean) {
    String runShutdownFile = "";
    // Chooses the shutdown mechanism by Monitor1.osName: ShareMemFuns for some values, a command
    // passed to mRunShutdownFile with 300000L for others, and nothing for values not listed.
    switch (Monitor1.osName) {
      case 1:
      case 11:
      case 12:
      case 23:
      case 29:
        ShareMemFuns smf = new ShareMemFuns();
        // Values 1, 11, 12, 23 and 29 pass 1 as the second ShareMemFuns argument, while 2, 3 and
        // 10 pass 0.
        int boolForce = 1;
        smf.ShutdownOS("shutdown", boolForce);
        break;
      case 2:
      case 3:
      case 10:
        new ShareMemFuns().ShutdownOS("shutdown", 0);
        break;
      case 6:
        new ShareMemFuns().ShutdownOS();
        break;
      case 7:
      case 15:
      case 17:
      case 20:
        new util().mRunShutdownFile(Monitor1.osName, "init 0", 300000L);
        break;
      case 8:
      case 24:
        new util().mRunShutdownFile(Monitor1.osName, "poweroff", 300000L);
        break;
      case 9:
      case 28:
        // For values 9 and 28 the command depends on os.version parsed as a float: SunOS at 5.7
        // and up, or any other OS at 7.0 and up, gets "init 5", else "init 0"; e.g. "5.9" gives
        // "init 5". An unparseable version falls back to 5.9 or 9, both giving "init 5".
        String osVersion = System.getProperty("os.name");
        float version2 = 0;
        if (osVersion.equalsIgnoreCase("SunOS")) {
          //取得版本號碼 SunOS 5.9
          osVersion = System.getProperty("os.version");
          try {
            version2 = new Float(osVersion).floatValue();
          } catch (Exception ex) {
            version2 = 5.9f;
          }
          // 5.7 以上版本要用 init 5 關機
          if (version2 >= 5.7) {
            new util().mRunShutdownFile(Monitor1.osName, "init 5", 300000L);
          }
          else {
            //低於5.7的版本是用 init 0
            new util().mRunShutdownFile(Monitor1.osName, "init 0", 300000L);
          }
        }
        else {
          osVersion = System.getProperty("os.version");
          try {
            version2 = new Float(osVersion).floatValue();
          } catch (Exception ex) {
            version2 = 9f;
          }
          // 7.0 以上版本要用 init 5 關機
          if (version2 >= 7.0f) {
            new util().mRunShutdownFile(Monitor1.osName, "init 5", 300000L);
          }
          else {
            //低於7.0的版本是用 init 0
            new util().mRunShutdownFile(Monitor1.osName, "init 0", 300000L);
          }

        }
        break;
      case 13:
        new util().mRunShutdownFile(Monitor1.osName, "shutdown", 300000L);
        break;
      case 14:
        // Value 14 appends "shutdownOS" to the string from key 124 and runs the result; value 21
        // runs "/shutdown" under getPath.
        runShutdownFile = new util().cclgetDataString(Monitor1.osName, 124, -1, 0);
        runShutdownFile += "shutdownOS";
        new util().mRunShutdownFile(Monitor1.osName, runShutdownFile, 300000L);
        break;
      case 16:
        new util().mRunShutdownFile(Monitor1.osName, "shutdown -h now", 300000L);
        break;
      case 21:
        String strTmp = new util().getPath(Monitor1.osName) + "/shutdown";
        new util().mRunShutdownFile(Monitor1.osName, strTmp, 300000L);
        break;
      default:
        break;
    }
  }

  public void SuspendOS() {
    String strTmp = "";
    // Same dispatch as ShutdownOS, except that the ShareMemFuns values, now including 2, 3 and 10,
    // call SuspendOS; every other value runs the same shutdown command as ShutdownOS.
    switch (Monitor1.osName) {
      case 1:
      case 2:
      case 3:
      case 10:
      case 11:
      case 12:
      case 23:
      case 29:
        ShareMemFuns smf = new ShareMemFuns();
        smf.SuspendOS();
        break;
      case 6:
        new ShareMemFuns().ShutdownOS();
        break;
      case 7:
      case 15:
      case 17:
      case 20:
        new util().mRunShutdownFile(Monitor1.osName, "init 0", 300000L);
        break;
      case 8:
      case 24:
        new util().mRunShutdownFile(Monitor1.osName, "poweroff", 300000L);
        break;
      case 9:
      case 28:
        String osVersion = System.getProperty("os.name");
        float version2 = 0;
        if (osVersion.equalsIgnoreCase("SunOS")) {
          //取得版本號碼 SunOS 5.9
          osVersion = System.getProperty("os.version");
          try {
            version2 = new Float(osVersion).floatValue();
          }
          catch (Exception ex) {
            version2 = 5.9f;
          }
          // 5.7 以上版本要用 init 5 關機
          if (version2 >= 5.7) {
            new util().mRunShutdownFile(Monitor1.osName, "init 5", 300000L);
          }
          else {
            //低於5.7的版本是用 init 0
            new util().mRunShutdownFile(Monitor1.osName, "init 0", 300000L);
          }
        }
        else {
          osVersion = System.getProperty("os.version");
          try {
            version2 = new Float(osVersion).floatValue();
          }
          catch (Exception ex) {
            version2 = 9f;
          }
          // 7.0 以上版本要用 init 5 關機
          if (version2 >= 7.0f) {
            new util().mRunShutdownFile(Monitor1.osName, "init 5", 300000L);
          }
          else {
            //低於7.0的版本是用 init 0
            new util().mRunShutdownFile(Monitor1.osName, "init 0", 300000L);
          }

        }
        break;
      case 13:
        new util().mRunShutdownFile(Monitor1.osName, "shutdown", 300000L);
        break;
      case 14:
        strTmp = new util().cclgetDataString(Monitor1.osName, 124, -1, 0);
        strTmp += "shutdownOS";
        new util().mRunShutdownFile(Monitor1.osName, strTmp, 300000L);
        break;
      case 16:
        new util().mRunShutdownFile(Monitor1.osName, "shutdown -h now", 300000L);
        break;
      case 21:
        strTmp = new util().getPath(Monitor1.osName) + "/shutdown";
        new util().mRunShutdownFile(Monitor1.osName, strTmp, 300000L);
        break;
      default:
        break;
    }
  }

  /**
   * Called by reDraw on each per-second pass while shutdownNowFlag is 1, with the elapsed seconds.
   * The first call starts a 10 s client delay and returns; later calls count it down and, once it
   * is over, run the optional pre-shutdown command and then suspend or shut down.
   */
  public void ShutdownNow(int connectCCL1) {
    int connectCCL = connectCCL1;
    String strTmp = "";
    int shutdownForceClean = 1;

    // The configuration is saved on every call, before the delay logic.
    new util().mWriteCFG(Monitor1.osName);

    // Key 134 gets the 10 s delay and key 117 the notice text, and message 8 is queued so
    // MessagesHandle shows both.
    if (startClientDelay == 0) {
      startClientDelay = 1;
      ClientDelayCounter = 10;
      //透過UPS Client通知連線的使用者準備關機
      new util().cclsetData(Monitor1.osName, 134,
                            ClientDelayCounter, "", -1L, 0);
      strTmp = Monitor1.resMonitor.getString("START_CLIENT_DELAY");
      new util().cclsetData(Monitor1.osName, 117, -1, strTmp,
                            -1L, 0);
      new util().WriteMessageQueue(8, -1, 0);
      return;
    }
    // With 1 s ticks the counter goes 9, 8, ... and reaches 0 on the tenth call after the first;
    // any value above 0 keeps waiting.
    ClientDelayCounter -= connectCCL;
    if (ClientDelayCounter > 0) {
      return;
    }

    // When setting 139 is 1 the wait continues until the counter reaches -60, i.e. 70 s after the
    // delay started.
    connectCCL = new util().cclgetDataInt(Monitor1.osName, 139, -1, 0);
    if ((connectCCL == 1) && (ClientDelayCounter > -60)) { //一分鐘內客戶端要全部關閉
      return;
    }
    // Resets the state so a later shutdown request starts a fresh delay.
    ClientDelayCounter = -100;
    shutdownNowFlag = 0;
    startClientDelay = 0;

    // The command in key 235 runs first if it is non-empty and setting 262 is 1, with setting 236
    // seconds converted to milliseconds.
    strTmp = new util().cclgetDataString(Monitor1.osName, 235, -1, 0);
    if ((strTmp.length() > 0) &&
        (new util().cclgetDataInt(Monitor1.osName, 262, -1, 0) == 1)) {
      new util().mRunShutdownFile(Monitor1.osName,
                                  new util().cclgetDataString(Monitor1.osName, 235, -1, 0),
                                  new util().cclgetDataInt(Monitor1.osName, 236, -1, 0) * 1000L);
    }
    // Setting 204 = 1 suspends; otherwise CloseAP(1) runs before ShutdownOS.
    if (new util().cclgetDataInt(Monitor1.osName, 204, -1, 0) == 1) {
      SuspendOS();
    }
    else {
      CloseAP(1);
      ShutdownOS("shutdown", shutdownForceClean);
    }

  }

  /**
   * Raises the local shutdown, once, for a UPS whose setting 812 is 1: while shutdownNowFlag is
   * already 1 further calls do nothing. Callers pass the port index as upsNumber and the UPS index
   * as mibNumber.
   */
  void checkShutdownSystem(int upsNumber, int mibNumber) {
    int connectCCL = 0;
    connectCCL = new util().cclgetUPSInfoInt(Monitor1.osName, 812,
                                             upsNumber, mibNumber, -1, 0);
    // startClientDelay 0 makes the next ShutdownNow call start a fresh client delay; message 6 is
    // the host-shutdown notice.
    if ((connectCCL == 1) && (shutdownNowFlag != 1)) {
      shutdownNowFlag = 1;
      startClientDelay = 0;
      new util().WriteMessageQueue(6, -1, 0);
      // Posts code 20 with port -1 under key 138, which EventHandle handles as its system-shutdown
      // case.
      new util().cclsetUPSInfoData(Monitor1.osName, 138, 20, "",
                                   -1L, -1, 0, -1, 0);
    }

  }

  /**
   * Builds and sends the UPS off command from setting 810, the off delay in seconds. groupTurnOff
   * 1 adds the restart delay from the schedule fields; otherwise the command form depends on the
   * protocol. Each send is followed by a 3 s sleep on the calling thread, which is the timer
   * thread when reDraw calls it.
   */
  void ShutdownUPS(int upsNumber, int mibNumber, int groupTurnOff) {
    int tempShuttime = new util().cclgetUPSInfoInt(Monitor1.osName, 810,
                                                   upsNumber, mibNumber, -1, 0);
    // Delays below 12 s are raised to 12, so the shortest command value is ".2".
    if (tempShuttime < 12) tempShuttime = 12;

    String tempMinStr = "";
    float shutTimeSecond = tempShuttime;
    shutTimeSecond = (float) (shutTimeSecond / 60.0); //往下接續用變數

    // Delays of 60 s or more are rounded to whole minutes and capped at 99, two digits: 90 s gives
    // 1.5 + 0.5, so "02"; 600 s gives "10"; 7000 s gives "99".
    if (tempShuttime >= 60) {
      int tempMinutes = (int) (shutTimeSecond + 0.5); //往下接續用變數
      if (tempMinutes >= 99) {
        tempMinutes = 99;
        tempMinStr = String.valueOf(tempMinutes);
      }
      else if (tempMinutes >= 10) {
        tempMinStr = String.valueOf(tempMinutes);
      }
      else {
        tempMinStr = new StringBuffer().append("0").append(String.valueOf(tempMinutes)).toString();
      }
    }
    else if (tempShuttime >= 0) {
      // A time under 60 s is sent as tenths of a minute after a dot, e.g. 30 s gives 0.5 min, then
      // 5.5, then 5, then ".5". 58 and 59 s round to ten tenths, sent as the whole minute "01".
      int tempMin = (int) ((shutTimeSecond + 0.05) * 10);
      // The 12 s minimum gives (0.2 + 0.05) × 10 = 2.5, truncated to 2, so ".2"; 45 s gives ".8".
      tempMinStr = (tempMin >= 10) ? "01" : new StringBuffer().append(".").append(String.valueOf(tempMin)).toString();
    }

    String strShutdownUPSTime = tempMinStr;

    if (groupTurnOff == 1) {
      long shutdownUPSSec = System.currentTimeMillis();
      // Restart delay: schOnTime - schOffTime in ms is rounded to seconds, then to minutes, capped
      // at 9999 and zero-padded to four digits; a 90-minute gap (5,400,000 ms) gives 5400 s, 90
      // min, "0090".
      shutdownUPSSec = ( (schOnTime - schOffTime) + 500) / 1000; //往下接續用變數
      tempShuttime = (int) (( (float) shutdownUPSSec / 60.0) + 0.5); //往下接續用變數

      //避免秒數限制,最高為9999分
      tempMinStr = "";
      if (tempShuttime > 9999) {
        tempShuttime = 9999;

      }
      if (tempShuttime >= 1000) {
        tempMinStr = String.valueOf(tempShuttime);
      }
      else if (tempShuttime >= 100) {
        tempMinStr = new StringBuffer().append("0").append(String.valueOf(tempShuttime)).toString();
      }
      else if (tempShuttime >= 10) {
        tempMinStr = new StringBuffer().append("00").append(String.valueOf(tempShuttime)).toString();
      }
      else {
        tempMinStr = new StringBuffer().append("000").append(String.valueOf(tempShuttime)).toString();
      }
      // Protocol 9 takes 999 as the address, outside 0 to 255, so no address is appended; other
      // protocols use the UPS address from key 2204, e.g. 10 becomes ",0A".
      if (new util().cclgetDataIntExt(Monitor1.osName, 2205, upsNumber, 0,
                                      mibNumber) == 9) {
        tempShuttime = 999;
      }
      else {
        tempShuttime = new util().cclgetDataIntExt(Monitor1.osName,
            2204, upsNumber, 0, mibNumber);
      }

      String strUPSDisconnectAddr = "";
      try {
        strUPSDisconnectAddr = Integer.toHexString(tempShuttime).toUpperCase();
      }
      catch (Exception ex) {
      }
      if ( (tempShuttime >= 0) && (tempShuttime < 16)) {
        strUPSDisconnectAddr = new StringBuffer().append(",0").append(strUPSDisconnectAddr).toString();
      }
      else if ( (tempShuttime >= 16) && (tempShuttime < 256)) {
        strUPSDisconnectAddr = new StringBuffer().append(",").append(strUPSDisconnectAddr).toString();

      }
      else {
        strUPSDisconnectAddr = "";
      }

      // 指令格式: S<關機時間>R<開機時間>,<位址>
      String tempCMD = new StringBuffer().append("S").append(strShutdownUPSTime).toString();
      tempCMD = new StringBuffer().append(tempCMD).append("R").toString();
      tempCMD = new StringBuffer().append(tempCMD).append(tempMinStr).toString();
      tempCMD = new StringBuffer().append(tempCMD).append(strUPSDisconnectAddr).toString();
      // Off ".2", restart "0090" and address 10 give "S.2R0090,0A", sent with command number 12 on
      // port upsNumber.
      new util().mSendLongCommand(Monitor1.osName, 12, tempCMD, 0,
                                  upsNumber);

      // Pauses 3 s after sending; an interrupt only ends the pause early.
      try {
        Thread.sleep(3000);
      }
      catch (Exception ex) {
      }

    }
    else {
      // Same address rule as the group branch: protocol 9 appends nothing, others ",0X" or ",XX".
      if (new util().cclgetDataIntExt(Monitor1.osName, 2205, upsNumber, 0,
                                      mibNumber) == 9) {
        tempShuttime = 999;
      }
      else {
        tempShuttime = new util().cclgetDataIntExt(Monitor1.osName,
            2204, upsNumber, 0, mibNumber);
      }

      String strUPSDisconnectAddr = "";
      try {
        strUPSDisconnectAddr = Integer.toHexString(tempShuttime).toUpperCase();
      }
      catch (Exception ex) {
      }
      if ( (tempShuttime >= 0) && (tempShuttime < 16)) {
        strUPSDisconnectAddr = new StringBuffer().append(",0").append(strUPSDisconnectAddr).toString();
      }
      else if ( (tempShuttime >= 16) && (tempShuttime < 256)) {
        strUPSDisconnectAddr = new StringBuffer().append(",").append(strUPSDisconnectAddr).toString();

      }
      else {
        strUPSDisconnectAddr = "";
      }

      int tempCMD = 0;
      tempCMD = new util().cclgetDataIntExt(Monitor1.osName, 2205, upsNumber,
                                            0, mibNumber);
      // Protocols 4, 104, 12 and 16 get a fixed "R0001" restart field, e.g. "S02R0001,0A"; other
      // protocols get only the off delay and address, e.g. "S02,0A". Both go out as command number
      // 11.
      if ( (tempCMD == 4) || (tempCMD == 104) || (tempCMD == 12) ||
         (tempCMD == 16)) {
        String tempStr = new StringBuffer().append("S").append(strShutdownUPSTime).toString();
        tempStr = new StringBuffer().append(tempStr).append("R0001").toString();
        tempStr = new StringBuffer().append(tempStr).append(strUPSDisconnectAddr).toString();
        new util().mSendLongCommand(Monitor1.osName, 11, tempStr, 0, upsNumber);
      }
      else {
        String tempStr = new StringBuffer().append("S").append(strShutdownUPSTime).toString();
        tempStr = new StringBuffer().append(tempStr).append(strUPSDisconnectAddr).toString();
        new util().mSendLongCommand(Monitor1.osName, 11, tempStr, 0, upsNumber);
      }

      // The same 3 s pause follows the single-UPS command.
      try {
        Thread.sleep(3000);
      }
      catch (Exception ex) {
      }
    }
  }
}
