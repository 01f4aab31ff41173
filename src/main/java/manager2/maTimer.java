/*
 * Polls UPS readings through mautil on a background thread about once a second, stores them in
 * static Variables fields as raw values, display strings, status codes and warning text, and asks
 * Manager2 to refresh the tree, menus and toolbar. The constructor runs first and resets the 52
 * per-module slots that the protocol 14 pass fills. Each reDraw pass snapshots the selected port,
 * UPS and protocol, then takes one of two routes. Protocol 14 reads every module slot on each
 * pass, while other protocols read most values only when the 723 or 724 trigger is set, and clear
 * that trigger afterwards. Passes pass signals to other code through numbered mautil keys: 135
 * marks a status change and rebuilds the tree on the next pass, 723 can be re-armed to force
 * another low read, and 132, 101, 116 and 133 are exchanged on the per-pass and ten-pass steps.
 */
package manager2;

import java.util.Date;

import privozo.sutil;

/**
 * Background thread that, once per pass, pulls UPS values through mautil into static Variables
 * fields and asks Manager2 to refresh menus, tree and toolbar.
 */
class maTimer extends Thread {

		long minPrime;
		/**
		 * Set to 1 while reDraw runs; run calls reDraw only while it is 0. Volatile, as
		 * Manager2.selectUPS waits on it from the event thread.
		 */
		static volatile int cclredraw=0;
		/**
		 * Counts reDraw passes. The block at the end of reDraw runs when it reaches 10, that is on
		 * every tenth pass.
		 */
		static int CountPasses=0;
		
		/**
		 * Resets all 52 per-module slots before the first pass. Strings become "", moduleStatus
		 * and isThreePhase become 0, and every other reading becomes -1. minPrime is only stored.
		 */
		maTimer(long minPrime) {
			
			//init static 
			int cclLocal;

			// 52 matches the module loops of reDraw. Every array here must hold at least 52
			// entries, or the loop throws ArrayIndexOutOfBoundsException.
			for (cclLocal=0;cclLocal<52;cclLocal++) {
				// These five text slots start as empty strings rather than null, and in this class
				// only the protocol 14 loop of reDraw writes them afterwards, so under any other
				// protocol this class leaves them empty.
				Variables.upsStatusArray[cclLocal]="";
				Variables.runTime[cclLocal]="";
				Variables.serialNumber[cclLocal]="";
				Variables.hardwareVersion[cclLocal]="";
				Variables.softwareVersion[cclLocal]="";

				// moduleStatus starts at 0, and reDraw compares each new 701 value with the stored
				// one. A module whose first reading is, say, 0x21 differs from 0, so it sets the
				// 135 change flag on the first pass, and the tree is rebuilt at the start of the
				// second pass.
				Variables.moduleStatus[cclLocal]=0x00;
				Variables.isThreePhase[cclLocal]=0x00;
				
				// Numeric readings start at -1. The protocol 14 loop replaces them only for slot 0
				// and for slots whose 730 value is 1, so every other slot keeps -1 until it first
				// reports as present.
				Variables.mainsInputVolt[cclLocal]=-1;
				// Starting at -1 makes the slot 25 test in reDraw fail until a 730 value of 1 has
				// actually been stored for that slot.
				Variables.isModuleExist[cclLocal]=-1;
				Variables.temperature[cclLocal]=-1;
				Variables.mainsInputFreq[cclLocal]=-1;
				Variables.ratingOutputVolt[cclLocal]=-1;
				Variables.outputHighLossVolt[cclLocal]=-1;
				Variables.outputLowLossVolt[cclLocal]=-1;
				Variables.ratingOutputPower[cclLocal]=-1;
				Variables.ratingOutputFreq[cclLocal]=-1;
				Variables.outputVolt[cclLocal]=-1;
				Variables.outputCurrent[cclLocal]=-1;
				Variables.batteryVolt[cclLocal]=-1;
				Variables.outputFreq[cclLocal]=-1;
				Variables.outputPower[cclLocal]=-1;
				Variables.maxOutputPower[cclLocal]=-1;
				Variables.ratingInputVolt[cclLocal]=-1;
			}		

			this.minPrime = minPrime;

		}
		/**
		 * The loop never ends. An interrupt is caught and ignored, so interrupting the thread does
		 * not stop it.
		 */
		public void run() {
			//redraw once a second, skipping while a redraw is still running
			while (true) {
				if (cclredraw==0) {
					// The flag is raised before reDraw and lowered after it, so cclredraw is 1 for
					// exactly the span of one pass. If other code sets it to 1, this loop skips
					// reDraw, sleeping one period at a time, until the flag returns to 0.
					cclredraw=1;
					reDraw();
					cclredraw=0;
				}
				try {
					// The sleep follows the redraw, so one period is 1000 ms plus the time reDraw
					// takes.
					Thread.sleep(1000);
				}
				catch (InterruptedException ie) {
				}
			}
		}

		/**
		 * One refresh pass. Protocol 14 reads the per-module tables on every pass. Other protocols
		 * read values only when the 723 or 724 trigger is set, then build the warning text. All
		 * protocols then update the clock text and toolbar, run the ten-pass sync, and finally
		 * write 1 to key 133.
		 */
		void reDraw () {
			// cclLow takes several roles in turn: the 723 low trigger, then the 701 status bits,
			// then the 812 and 702 values read for the warning text. cclHigh holds only the 724
			// high trigger. Both stay 0 on the protocol 14 route, which never reads them.
			int cclLow=0;
			int cclHigh=0,cclRemoteHigh=0;
			int cclModuleSelIndex=0;
			int cclCabinetIndex=0;
			int cclCabinetSelect=0;

			// Data key 135 acts as a change flag. Later steps in this method set it to 1 when a
			// module or cabinet status changes, and it is read and cleared here at the start of
			// the next pass. A change found on one pass therefore rebuilds the tree on the
			// following pass.
			if (new mautil().magetDataInt(Manager2.osName,135,-1,0)==1) {
				// The flag is cleared before the tree is rebuilt. A status change stored later in
				// this same pass therefore sets it to 1 again and is kept for the next pass
				// instead of being wiped out.
				new mautil().masetData(Manager2.osName,135,0,"",-1,0);
				new Manager2().updateTreeBar(0);
			}

			// Only the osName values listed here get a menu refresh on every pass.
			if (Manager2.osName==24 ||
			    Manager2.osName==8 ||
				Manager2.osName==21 ||
				Manager2.osName==6 ||
				Manager2.osName==11 ||
				Manager2.osName==23 ||
				Manager2.osName==3 ||
				Manager2.osName==2 ||
				Manager2.osName==10 ||
				Manager2.osName==29 ||
				Manager2.osName==12) {
				new Manager2().updateMenuItem();
			}

			// Port, UPS and protocol are read once, so the whole pass uses one selection even if
			// the UI changes it meanwhile.
			int cclportIndex=Manager2.selPortIndex;
			int cclupsIndex=Manager2.selUPSIndex;
			int cclProtocol=Manager2.Protocol;
			// The module chosen in Layout5 is used only by protocol 6, both in the high block
			// reads and in the protocol 6 warning text. Every other protocol ignores it.
			cclModuleSelIndex=Layout5.aups_sel_index;

			// Protocol 14 path. Nothing here is gated on the 723 or 724 triggers.
			if(cclProtocol==14)
			{
				// On this route the event codes 705 and 706 and their times 709 and 710 are read
				// for the selected UPS on every pass. The other route reads them only when the 724
				// high trigger is set.
				Variables.LastEvent1Data =new mautil().magetUPSInfoInt(Manager2.osName,705,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
				// Protocol 14 uses the SMR variant of the event text; the other protocols use
				// getLastEventString.
				Variables.LastEvent1String=new mautil().getLastEventStringSMR(Variables.LastEvent1Data);
				Variables.LastEvent2Data =new mautil().magetUPSInfoInt(Manager2.osName,706,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
				Variables.LastEvent2String=new mautil().getLastEventStringSMR(Variables.LastEvent2Data);
				// The _1 fields copy the event codes, so each code sits next to its time. The
				// dated text below is built from that pair.
				Variables.LastEvent1_1Data=Variables.LastEvent1Data;
				Variables.LastEvent1_1Time=new mautil().magetUPSInfoLong(Manager2.osName,709,cclportIndex,cclupsIndex,Manager2.ViewBuffer);
				Variables.LastEvent2_1Data=Variables.LastEvent2Data;
				Variables.LastEvent2_1Time=new mautil().magetUPSInfoLong(Manager2.osName,710,cclportIndex,cclupsIndex,Manager2.ViewBuffer);
				
				// An event code of 0 means no event. The text is then a single space, not "".
				if (Variables.LastEvent1_1Data!=0) {
					// Format is the date, two spaces, then the event text.
					Variables.LastEvent1_1String=new sutil().dateLongToString(Manager2.DateFormat,Variables.LastEvent1_1Time,4,Manager2.Language)+"  ";
					Variables.LastEvent1_1String=Variables.LastEvent1_1String+Variables.LastEvent1String;
				}
				else {
					Variables.LastEvent1_1String=" ";
				}
				if (Variables.LastEvent2_1Data!=0) {
					Variables.LastEvent2_1String=new sutil().dateLongToString(Manager2.DateFormat,Variables.LastEvent2_1Time,4,Manager2.Language)+"  ";
					Variables.LastEvent2_1String=Variables.LastEvent2_1String+Variables.LastEvent2String;
				}
				else {
					Variables.LastEvent2_1String=" ";
				}
				
				// Manager2.sPortName must not be null here, because lastIndexOf is called on it
				// directly.
				String cclTmpString=Manager2.sPortName;
				// Only the part after the last '/' is kept, so "/dev/ttyS0" gives "ttyS0". A name
				// without '/' is kept whole.
				int cclLocalIndex=cclTmpString.lastIndexOf("/");
				// lastIndexOf returns either -1 or an index below the length, so the second test
				// holds whenever the first does. A name ending in '/', such as "/dev/", trims to
				// an empty string.
				if (cclLocalIndex!=-1 && cclLocalIndex<cclTmpString.length()) {
					cclTmpString=cclTmpString.substring(cclLocalIndex+1,cclTmpString.length());
				}
				// ComPortDataString is refreshed on every protocol 14 pass. On the other route it
				// changes only when the high trigger fires.
				Variables.ComPortDataString=cclTmpString;

			   int ii=0;
							for (ii=0;ii<52;ii++) {

								// isModuleExist is stored for all 52 slots on every pass, whatever
								// value it holds, so the slot 25 test after the loop sees this
								// pass's value. For slots other than 0, the test below reads 730 a
								// second time instead of reusing this stored value. On slot 0 the
								// || short-circuits, so that second read is skipped.
								Variables.isModuleExist[ii]=new mautil().magetUPSInfoInt(Manager2.osName,730,cclportIndex,ii,-1,Manager2.ViewBuffer);
								// Slot 0 is always read. Other slots are read only while 730
								// reports 1. Slots that stop reporting keep their last values;
								// they are set to -1 only in the constructor.
								if (ii==0 || 
										 new mautil().magetUPSInfoInt(Manager2.osName,730,cclportIndex,ii,-1,Manager2.ViewBuffer)==1) {

									// This compare must come before the store below. A changed
									// module status sets the 135 flag, which rebuilds the tree at
									// the start of the next pass.
									if (Variables.moduleStatus[ii]!=new mautil().magetUPSInfoInt(Manager2.osName,701,cclportIndex,ii,-1,Manager2.ViewBuffer)) {
										new mautil().masetData(Manager2.osName,135,1,"",-1,0);
									}
									// The store reads 701 again instead of reusing the value
									// compared above. Only slots that pass the existence test get
									// here, so a slot that stops reporting keeps its last status
									// and cannot raise the change flag.
									Variables.moduleStatus[ii]=new mautil().magetUPSInfoInt(Manager2.osName,701,cclportIndex,ii,-1,Manager2.ViewBuffer);
									// These readings are stored raw, with no scaling into tenths
									// and no display strings. The other route, by contrast,
									// formats each reading as it reads it. Each read here uses the
									// loop slot as the unit index, not the selected UPS.
									Variables.mainsInputVolt[ii]=new mautil().magetUPSInfoInt(Manager2.osName,902,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.temperature[ii]=new mautil().magetUPSInfoInt(Manager2.osName,803,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.mainsInputFreq[ii]=new mautil().magetUPSInfoInt(Manager2.osName,901,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.ratingOutputVolt[ii]=new mautil().magetUPSInfoInt(Manager2.osName,1003,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.outputHighLossVolt[ii]=new mautil().magetUPSInfoInt(Manager2.osName,1007,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.outputLowLossVolt[ii]=new mautil().magetUPSInfoInt(Manager2.osName,1008,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.ratingOutputPower[ii]=new mautil().magetUPSInfoInt(Manager2.osName,1012,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.ratingOutputFreq[ii]=new mautil().magetUPSInfoInt(Manager2.osName,1004,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.isThreePhase[ii]=new mautil().magetUPSInfoInt(Manager2.osName,1020,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.outputVolt[ii]=new mautil().magetUPSInfoInt(Manager2.osName,1006,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.outputCurrent[ii]=new mautil().magetUPSInfoInt(Manager2.osName,1005,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.batteryVolt[ii]=new mautil().magetUPSInfoInt(Manager2.osName,802,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.outputFreq[ii]=new mautil().magetUPSInfoInt(Manager2.osName,1002,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.outputPower[ii]=new mautil().magetUPSInfoInt(Manager2.osName,1018,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.maxOutputPower[ii]=new mautil().magetUPSInfoInt(Manager2.osName,1019,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.ratingInputVolt[ii]=new mautil().magetUPSInfoInt(Manager2.osName,904,cclportIndex,ii,-1,Manager2.ViewBuffer);
									// The four text readings are stored exactly as
									// magetUPSInfoString returns them, with no cutRN trimming,
									// unlike the model text on the other route.
									Variables.runTime[ii]=new mautil().magetUPSInfoString(Manager2.osName,503,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.serialNumber[ii]=new mautil().magetUPSInfoString(Manager2.osName,2212,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.softwareVersion[ii]=new mautil().magetUPSInfoString(Manager2.osName,2210,cclportIndex,ii,-1,Manager2.ViewBuffer);
									Variables.hardwareVersion[ii]=new mautil().magetUPSInfoString(Manager2.osName,2211,cclportIndex,ii,-1,Manager2.ViewBuffer);

								}

							}
							// systemName is read from slot 0 on every pass, outside the loop and
							// with no existence test. Code 502 is the same code the other
							// protocols read for the model text.
							Variables.systemName=new mautil().magetUPSInfoString(Manager2.osName,502,cclportIndex,0,-1,Manager2.ViewBuffer);
							// Slot 25 readings are refreshed only while slot 25 exists; otherwise
							// the old values stay.
							if (Variables.isModuleExist[25]==1) {//mbs
								// These are single fields, not arrays, and all of them read slot
								// 25. Code 904 fills mainsHighLossVolt here, while in the loop the
								// same code fills ratingInputVolt for each slot. Likewise, 906 and
								// 907 fill INVHighLossVolt and INVLowLossVolt here but the bus
								// voltages on the other route.
								Variables.stsType=new mautil().magetUPSInfoInt(Manager2.osName,728,cclportIndex,25,-1,Manager2.ViewBuffer);
								Variables.isOffline=new mautil().magetUPSInfoInt(Manager2.osName,712,cclportIndex,25,-1,Manager2.ViewBuffer);
								Variables.MBSStatus=new mautil().magetUPSInfoString(Manager2.osName,725,cclportIndex,25,-1,Manager2.ViewBuffer);
								Variables.INVInputVolt=new mautil().magetUPSInfoInt(Manager2.osName,908,cclportIndex,25,-1,Manager2.ViewBuffer);
								Variables.INVOutputFreq=new mautil().magetUPSInfoInt(Manager2.osName,1009,cclportIndex,25,-1,Manager2.ViewBuffer);
								Variables.moduleType=new mautil().magetUPSInfoInt(Manager2.osName,1010,cclportIndex,25,-1,Manager2.ViewBuffer);
								Variables.mainsLowLossVolt=new mautil().magetUPSInfoInt(Manager2.osName,905,cclportIndex,25,-1,Manager2.ViewBuffer);
								Variables.mainsHighLossVolt=new mautil().magetUPSInfoInt(Manager2.osName,904,cclportIndex,25,-1,Manager2.ViewBuffer);
								Variables.INVHighLossVolt=new mautil().magetUPSInfoInt(Manager2.osName,906,cclportIndex,25,-1,Manager2.ViewBuffer);
								Variables.INVLowLossVolt=new mautil().magetUPSInfoInt(Manager2.osName,907,cclportIndex,25,-1,Manager2.ViewBuffer);
							}
							// The return value of maGetStatusArrayString is dropped, so only its
							// side effects count. It runs after every slot reading for this pass
							// is stored and before updateData.
							new mautil().maGetStatusArrayString();
							// updateData is called only on this protocol 14 route. The other route
							// does not call it anywhere in this method.
							new Manager2().updateData();

							// Cycles 0..9, one step per pass.
							Layout6.cclarrow2++; 
							// Layout6.cclarrow2 is stepped only on the protocol 14 route. The
							// other route steps Layout5.cclarrow2 instead.
							if (Layout6.cclarrow2>9) {
								Layout6.cclarrow2=0;
							}
							
							// The other route sets Layout_Low to 1 only after it consumes the low
							// trigger. This route copies the raw 723 value on every pass, and it
							// never clears the 723 trigger.
							DemoSurface.Layout_Low=new mautil().magetUPSInfoInt(Manager2.osName,723,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
							DemoSurface.Layout_High=1;

			}
			else {
				//check low
				cclLow=new mautil().magetUPSInfoInt(Manager2.osName,723,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
				//check high
				cclHigh=new mautil().magetUPSInfoInt(Manager2.osName,724,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
				// For protocols 8 and 17, a trigger on unit 0 is ORed in, so a change on unit 0
				// also refreshes the selected unit.
				if (cclProtocol==8 ||cclProtocol==17) {
					//Low
					cclLow|=new mautil().magetUPSInfoInt(Manager2.osName,723,cclportIndex,0,-1,Manager2.ViewBuffer);
					//High
					cclHigh|=new mautil().magetUPSInfoInt(Manager2.osName,724,cclportIndex,0,-1,Manager2.ViewBuffer);
				}
				//check low status
				if (cclLow!=0) {
					// This cclTmpString is declared inside the low block, so it is a separate
					// variable from the one declared later in the high block.
					String cclTmpString;
					// Protocols 8 and 17 take the line type and model text from unit 0, and every
					// other protocol uses the selected UPS. For 8 and 17 the low block runs when
					// either unit 0 or the selected unit has 723 set, and in both cases the data
					// read here is unit 0's.
					if (cclProtocol==8 ||cclProtocol==17) {
						Variables.iLineType=new mautil().magetUPSInfoInt(Manager2.osName,712,cclportIndex,0,-1,Manager2.ViewBuffer);
						cclTmpString=new mautil().magetUPSInfoString(Manager2.osName,502,cclportIndex,0,-1,Manager2.ViewBuffer);
					}
					else {
						Variables.iLineType=new mautil().magetUPSInfoInt(Manager2.osName,712,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						cclTmpString=new mautil().magetUPSInfoString(Manager2.osName,502,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					}
					// A null or empty model string is shown as "NA".
					Variables.IdentModelData=new mautil().cutRN(cclTmpString);
					// A null result and an empty result from cutRN are both mapped to "NA", so
					// IdentModelData is not null once this block has run.
					if (Variables.IdentModelData==null) {
						Variables.IdentModelData="NA";
					}
					else
					if (Variables.IdentModelData.equals("")) {
						Variables.IdentModelData="NA";
					}
						
					// DateFormat and BatteryCFData are refreshed only when the low trigger fires.
					// The high block and the temperature text rely on these values.
					Manager2.DateFormat=new mautil().magetDataInt(Manager2.osName,1102,-1,Manager2.ViewBuffer); 
					Variables.BatteryCFData=new mautil().magetDataInt(Manager2.osName,1103,-1,Manager2.ViewBuffer);
					
					// 0 selects the Celsius label; any other value selects the Fahrenheit label.
					if (Variables.BatteryCFData==0) {
						Variables.BatteryCF=new mautil().magetResourceMsg("MainBatteryC");
					}
					else {
						Variables.BatteryCF=new mautil().magetResourceMsg("MainBatteryF");
					}
					// The low trigger is cleared only after all reads above, so it is consumed
					// once.
					new mautil().masetUPSInfoData(Manager2.osName,723,0,"",-1,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer); 
					// Layout_Low becomes 1 only on passes where the low trigger fired. On other
					// passes of this route it keeps whatever value it already had.
					DemoSurface.Layout_Low=1;
				}
				//check high status
				if (cclHigh!=0) {
					// The 702 value is formatted by convertCountdownTimer, so a negative countdown
					// shows as "00:00:00" and a very large one has its hours capped at 99.
					Variables.CountdownTimerData=new mautil().magetUPSInfoInt(Manager2.osName,702,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					Variables.CountdownTimerString=convertCountdownTimer(Variables.CountdownTimerData);
					//LastEvent1
					Variables.LastEvent1Data=new mautil().magetUPSInfoInt(Manager2.osName,705,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					Variables.LastEvent1String=new mautil().getLastEventString(Variables.LastEvent1Data);
					//LastEvent2
					Variables.LastEvent2Data=new mautil().magetUPSInfoInt(Manager2.osName,706,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					Variables.LastEvent2String=new mautil().getLastEventString(Variables.LastEvent2Data);
					// The code is copied beside its 709 time, as on the protocol 14 route. The
					// dated text below then joins the date, two spaces and the event text, or
					// becomes a single space when the code is 0.
					Variables.LastEvent1_1Data=Variables.LastEvent1Data;
					Variables.LastEvent1_1Time=new mautil().magetUPSInfoLong(Manager2.osName,709,cclportIndex,cclupsIndex,Manager2.ViewBuffer);
					Variables.LastEvent2_1Data=Variables.LastEvent2Data;
					Variables.LastEvent2_1Time=new mautil().magetUPSInfoLong(Manager2.osName,710,cclportIndex,cclupsIndex,Manager2.ViewBuffer);

					if (Variables.LastEvent1_1Data!=0) {
						Variables.LastEvent1_1String=new sutil().dateLongToString(Manager2.DateFormat,Variables.LastEvent1_1Time,4,Manager2.Language)+"  ";
						Variables.LastEvent1_1String=Variables.LastEvent1_1String+Variables.LastEvent1String;
					}
					else {
						Variables.LastEvent1_1String=" ";
					}
					if (Variables.LastEvent2_1Data!=0) {
						Variables.LastEvent2_1String=new sutil().dateLongToString(Manager2.DateFormat,Variables.LastEvent2_1Time,4,Manager2.Language)+"  ";
						Variables.LastEvent2_1String=Variables.LastEvent2_1String+Variables.LastEvent2String;
					}
					else {
						Variables.LastEvent2_1String=" ";
					}
					
					//InputPhaseType
					if (cclProtocol==8 ||cclProtocol==17) {
						// Protocols 8 and 17 always use input phase type 1, without reading 911.
						Variables.InputPhaseType=1;
					}
					else {
						Variables.InputPhaseType=new mautil().magetUPSInfoInt(Manager2.osName,911,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					}
					//Voltage
					Variables.MaxVoltData=new mautil().magetUPSInfoInt(Manager2.osName,904,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					// Appending an int to "" gives its decimal text, so 230 becomes "230".
					Variables.MaxVoltDataString=new String();
					Variables.MaxVoltDataString+=Variables.MaxVoltData;
				
					//Voltage
					Variables.MinVoltData=new mautil().magetUPSInfoInt(Manager2.osName,905,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					Variables.MinVoltDataString=new String();
					Variables.MinVoltDataString+=Variables.MinVoltData;
					//COM
					String cclTmpString=Manager2.sPortName;
					// This cclTmpString is declared in the high block and lives to its end. It
					// holds the trimmed port name here, and the status text reuses it further
					// down. The trimming matches the protocol 14 route, and it also needs
					// sPortName to be non-null.
					int cclLocalIndex=cclTmpString.lastIndexOf("/");
					if (cclLocalIndex!=-1&& cclLocalIndex<cclTmpString.length()) {
						cclTmpString=cclTmpString.substring(cclLocalIndex+1,cclTmpString.length());
					}
					// For protocols other than 14, ComPortDataString therefore changes only on
					// passes where the high trigger fires.
					Variables.ComPortDataString=cclTmpString;

					//ExternBUSV
					Variables.PositiveBUSVoltData=new mautil().magetUPSInfoInt(Manager2.osName,906,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					// Codes 906 and 907 are read as the positive and negative bus voltages of the
					// selected UPS. Each is stored both as an int and as its plain decimal text,
					// with no tenths scaling.
					Variables.PositiveBUSVoltDataString=new String();
					Variables.PositiveBUSVoltDataString+=Variables.PositiveBUSVoltData;

					Variables.NegativeBUSVoltData=new mautil().magetUPSInfoInt(Manager2.osName,907,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					Variables.NegativeBUSVoltDataString=new String();
					Variables.NegativeBUSVoltDataString+=Variables.NegativeBUSVoltData;
				
					// Protocol 6 reads from the module chosen in Layout5 (cclModuleSelIndex).
					// Battery runtime (804) is the exception: it still uses cclupsIndex.
					if (cclProtocol==6) {

						Variables.InputVoltData=new mautil().magetUPSInfoInt(Manager2.osName,902,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.InputVoltString=new String();
						Variables.InputVoltString+=Variables.InputVoltData;

						Variables.InputFreqData=new mautil().magetUPSInfoInt(Manager2.osName,901,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.InputFreqString=new String();
						// Frequency comes in tenths: 500 is shown as "50.0".
						Variables.InputFreqString+=Variables.InputFreqData/10.0;

						// The R, S and T input voltages come from 908, 909 and 910 for the chosen
						// module. They are kept as whole numbers, without the tenths scaling used
						// for frequency.
						Variables.InputVoltDataR=new mautil().magetUPSInfoInt(Manager2.osName,908,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.InputVoltStringR=new String();
						Variables.InputVoltStringR+=Variables.InputVoltDataR;

						Variables.InputVoltDataS=new mautil().magetUPSInfoInt(Manager2.osName,909,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.InputVoltStringS=new String();
						Variables.InputVoltStringS+=Variables.InputVoltDataS;

						Variables.InputVoltDataT=new mautil().magetUPSInfoInt(Manager2.osName,910,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.InputVoltStringT=new String();
						Variables.InputVoltStringT+=Variables.InputVoltDataT;

						// Battery voltage arrives in tenths and is divided by 10.0, so 545 is
						// shown as "54.5" and 540 as "54.0".
						Variables.BatteryVData=new mautil().magetUPSInfoInt(Manager2.osName,802,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.BatteryVString=new String();
						Variables.BatteryVString+=Variables.BatteryVData/10.0;

						// The battery temperature is only stored at this point. Its text is built
						// after the status decoding, where the Celsius or Fahrenheit setting from
						// the low block is applied.
						Variables.BatteryTempData=new mautil().magetUPSInfoInt(Manager2.osName,803,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);

						Variables.OutputVoltDataR=new mautil().magetUPSInfoInt(Manager2.osName,1006,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.OutputVoltStringR=new String();
						Variables.OutputVoltStringR+=Variables.OutputVoltDataR;

						Variables.OutputFreqData=new mautil().magetUPSInfoInt(Manager2.osName,1002,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.OutputFreqString=new String();
						Variables.OutputFreqString+=Variables.OutputFreqData/10.0;

						// OutputLoadString adds "%" to the whole-number load, so 45 becomes "45%".
						Variables.OutputLoadData=new mautil().magetUPSInfoInt(Manager2.osName,1004,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.OutputLoadString=new String();
						Variables.OutputLoadString+=Variables.OutputLoadData;
						Variables.OutputLoadString+="%";

						//bat runtime
						Variables.OnBatteryData=new mautil().magetUPSInfoInt(Manager2.osName,804,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.OnBatteryString=convertCountdownTimer(Variables.OnBatteryData);
			
						Variables.LoadW=new mautil().magetUPSInfoInt(Manager2.osName,1018,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.LoadWDataString=new String();
						// Tenths are split by integer division: 1234 becomes "123.4", and 50
						// becomes "5.0".
						Variables.LoadWDataString+=Variables.LoadW/10;
						Variables.LoadWDataString+=".";
						Variables.LoadWDataString+=Variables.LoadW%10;

						// The VA load is split into whole and tenth parts the same way as the watt
						// load above, so 2005 becomes "200.5".
						Variables.LoadVA=new mautil().magetUPSInfoInt(Manager2.osName,1019,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.LoadVADataString=new String();
						Variables.LoadVADataString+=Variables.LoadVA/10;
						Variables.LoadVADataString+=".";
						Variables.LoadVADataString+=Variables.LoadVA%10;

						// On this route, 1009 fills CurrentDataR for the chosen module, and no S
						// or T currents are read for protocol 6.
						Variables.CurrentDataR=new mautil().magetUPSInfoInt(Manager2.osName,1009,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.CurrentDataStringR=new String();
						Variables.CurrentDataStringR+=Variables.CurrentDataR;

						// 1004 is read a second time and overwrites OutputLoadData.
						// OutputLoadString2 keeps that load without the "%" sign.
						Variables.OutputLoadData=new mautil().magetUPSInfoInt(Manager2.osName,1004,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.OutputLoadString2=new String();
						Variables.OutputLoadString2+=Variables.OutputLoadData;
						
						Variables.cfgPowerKVA=new mautil().magetUPSInfoInt(Manager2.osName,507,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						Variables.cfgPowerKVADataString=new String();
						// Integer division drops the tenth, so 105 is shown as "10".
						Variables.cfgPowerKVADataString+=Variables.cfgPowerKVA/10;
						
						Variables.BatteryCapacityPData=new mautil().magetUPSInfoInt(Manager2.osName,806,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						// Values under 100 get a leading space, so 85 becomes " 85%" and 100
						// becomes "100%".
						if (Variables.BatteryCapacityPData<100) {
							// The StringBuffer steps only join text, and each step produces a new
							// String. The result is a leading space, the number, then "%".
							Variables.BatteryCapacityPString=new StringBuffer().append(" ").toString();
							Variables.BatteryCapacityPString+=Variables.BatteryCapacityPData;
							Variables.BatteryCapacityPString=new StringBuffer().append(Variables.BatteryCapacityPString).append("%").toString();
						}
						else {
							Variables.BatteryCapacityPString=new StringBuffer().toString();
							Variables.BatteryCapacityPString+=Variables.BatteryCapacityPData;
							Variables.BatteryCapacityPString=new StringBuffer().append(Variables.BatteryCapacityPString).append("%").toString();
						}

						// BatteryCapacityPString2 holds the bare number, with no leading space and
						// no "%", so 85 stays "85".
						Variables.BatteryCapacityPString2=new String();
						Variables.BatteryCapacityPString2+=Variables.BatteryCapacityPData;
												
						// cclLow is reused from here on: it no longer holds the 723 trigger but
						// the 701 status bits of the selected module. Every status decode below
						// reads these bits.
						cclLow=new mautil().magetUPSInfoInt(Manager2.osName,701,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
					} else {
						//InputV
						Variables.InputVoltData=new mautil().magetUPSInfoInt(Manager2.osName,902,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						// From here on, protocols other than 6 read each value for the selected
						// UPS. The exceptions are the reads where protocols 8 and 17 switch to
						// unit 0.
						Variables.InputVoltString=new String();
						Variables.InputVoltString+=Variables.InputVoltData;
						//InputFreq
						Variables.InputFreqData=new mautil().magetUPSInfoInt(Manager2.osName,901,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.InputFreqString=new String();
						Variables.InputFreqString+=Variables.InputFreqData/10.0;
						//InputVoltR
						Variables.InputVoltDataR=new mautil().magetUPSInfoInt(Manager2.osName,908,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.InputVoltStringR=new String();
						Variables.InputVoltStringR+=Variables.InputVoltDataR;
						//InputVoltS
						Variables.InputVoltDataS=new mautil().magetUPSInfoInt(Manager2.osName,909,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.InputVoltStringS=new String();
						Variables.InputVoltStringS+=Variables.InputVoltDataS;
						//InputVoltT
						Variables.InputVoltDataT=new mautil().magetUPSInfoInt(Manager2.osName,910,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.InputVoltStringT=new String();
						Variables.InputVoltStringT+=Variables.InputVoltDataT;
						//BatteryV
						Variables.BatteryVData=new mautil().magetUPSInfoInt(Manager2.osName,802,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.BatteryVString=new String();
						Variables.BatteryVString+=Variables.BatteryVData/10.0;

						if (cclProtocol==8 ||cclProtocol==17) {
							// For protocols 8 and 17, the positive battery reading is the same
							// value as BatteryV.
							Variables.BatteryPosVoltData=Variables.BatteryVData;
							Variables.BatteryPosVoltDataString=Variables.BatteryVString;
							//BatteryNegVolt
							Variables.BatteryNegVoltData=new mautil().magetUPSInfoInt(Manager2.osName,801,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
							// The negative battery voltage from 801 is also in tenths: 2720
							// becomes "272.0".
							Variables.BatteryNegVoltDataString=new String();
							Variables.BatteryNegVoltDataString+=Variables.BatteryNegVoltData/10.0;

							//check Cabinet select
							if (cclCabinetSelect!=0) {
								Variables.cfgPowerKVA=new mautil().magetUPSInfoInt(Manager2.osName,507,cclportIndex,cclCabinetIndex,-1,Manager2.ViewBuffer);
							}
							else {
								Variables.cfgPowerKVA=new mautil().magetUPSInfoInt(Manager2.osName,507,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
							}
							Variables.cfgPowerKVADataString=new String();
							Variables.cfgPowerKVADataString+=Variables.cfgPowerKVA/10;

						}

						//BatteryTemp
						Variables.BatteryTempData=new mautil().magetUPSInfoInt(Manager2.osName,803,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.BatteryCapacityPData=new mautil().magetUPSInfoInt(Manager2.osName,806,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);

						// For protocol 104, -100 means no reading and is shown as "_ _".
						if (cclProtocol==104								&&
								Variables.BatteryCapacityPData==-100) {
								Variables.BatteryCapacityPString="_ _";
                        }
						else if (Variables.BatteryCapacityPData<100) {
							// Negative values other than the protocol 104 placeholder also take
							// this branch, so -5 becomes " -5%".
							Variables.BatteryCapacityPString=new StringBuffer().append(" ").toString();
							Variables.BatteryCapacityPString+=Variables.BatteryCapacityPData;
							Variables.BatteryCapacityPString=new StringBuffer().append(Variables.BatteryCapacityPString).append("%").toString();
						}
						else {
							Variables.BatteryCapacityPString=new StringBuffer().toString();
							Variables.BatteryCapacityPString+=Variables.BatteryCapacityPData;
							Variables.BatteryCapacityPString=new StringBuffer().append(Variables.BatteryCapacityPString).append("%").toString();
						}

						//OutputV
						Variables.OutputVoltData=new mautil().magetUPSInfoInt(Manager2.osName,1003,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						// OutputVoltString, from 1003, is built only on this route. Protocol 6
						// fills only the R output voltage.
						Variables.OutputVoltString=new String();
						Variables.OutputVoltString+=Variables.OutputVoltData;
						//OutputVoltR
						Variables.OutputVoltDataR=new mautil().magetUPSInfoInt(Manager2.osName,1006,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.OutputVoltStringR=new String();
						Variables.OutputVoltStringR+=Variables.OutputVoltDataR;
						//OutputVoltS
						Variables.OutputVoltDataS=new mautil().magetUPSInfoInt(Manager2.osName,1007,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.OutputVoltStringS=new String();
						Variables.OutputVoltStringS+=Variables.OutputVoltDataS;
						//OutputVoltT
						Variables.OutputVoltDataT=new mautil().magetUPSInfoInt(Manager2.osName,1008,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.OutputVoltStringT=new String();
						Variables.OutputVoltStringT+=Variables.OutputVoltDataT;
						//OutputFreq
						if (cclProtocol==8) {
							// Only protocol 8 takes the output frequency from unit 0. Protocol 17
							// reads the selected UPS here, unlike the nearby runtime and
							// phase-type reads, which treat 8 and 17 alike.
							Variables.OutputFreqData=new mautil().magetUPSInfoInt(Manager2.osName,1002,cclportIndex,0,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.OutputFreqData=new mautil().magetUPSInfoInt(Manager2.osName,1002,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						Variables.OutputFreqString=new String();
						Variables.OutputFreqString+=Variables.OutputFreqData/10.0;
						//OutputLoad
						Variables.OutputLoadData=new mautil().magetUPSInfoInt(Manager2.osName,1004,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.OutputLoadString=new String();
						Variables.OutputLoadString+=Variables.OutputLoadData;
						Variables.OutputLoadString+="%";
						//bat runtime
						if (cclProtocol==8 ||cclProtocol==17) {
							// Protocols 8 and 17 read the battery runtime from unit 0. It is
							// formatted as "HH:MM:SS" just below, like the countdown.
							Variables.OnBatteryData=new mautil().magetUPSInfoInt(Manager2.osName,804,cclportIndex,0,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.OnBatteryData=new mautil().magetUPSInfoInt(Manager2.osName,804,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						Variables.OnBatteryString=convertCountdownTimer(Variables.OnBatteryData);

						// SecsBatteryDataString is set only for protocol 104. For every other
						// protocol it keeps the value it already had.
						if(cclProtocol==104)
						{
							Variables.SecsBatteryData=new mautil().magetUPSInfoInt(Manager2.osName,814,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
							// -100 means no reading and gets a placeholder instead of a time.
							if (Variables.SecsBatteryData==-100) {
								Variables.SecsBatteryDataString="_ _:_ _:_ _";
							}else{
								Variables.SecsBatteryDataString=convertCountdownTimer(Variables.SecsBatteryData);
							}
						}
						//Current
						Variables.CurrentData=new mautil().magetUPSInfoInt(Manager2.osName,1005,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						// CurrentData comes from 1005 and is kept as a whole number. Codes 1009,
						// 1010 and 1011 fill the R, S and T values below.
						Variables.CurrentDataString=new String();
						Variables.CurrentDataString+=Variables.CurrentData;
						//CurrentR
						if ((cclProtocol==8 ||cclProtocol==17) && cclCabinetSelect!=0) {
							Variables.CurrentDataR=new mautil().magetUPSInfoInt(Manager2.osName,1009,cclportIndex,cclCabinetIndex,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.CurrentDataR=new mautil().magetUPSInfoInt(Manager2.osName,1009,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						Variables.CurrentDataStringR=new String();
						Variables.CurrentDataStringR+=Variables.CurrentDataR;
						//CurrentS
						if ((cclProtocol==8 ||cclProtocol==17) && cclCabinetSelect!=0) {
							Variables.CurrentDataS=new mautil().magetUPSInfoInt(Manager2.osName,1010,cclportIndex,cclCabinetIndex,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.CurrentDataS=new mautil().magetUPSInfoInt(Manager2.osName,1010,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						Variables.CurrentDataStringS=new String();
						Variables.CurrentDataStringS+=Variables.CurrentDataS;
						//CurrentT
						if ((cclProtocol==8 ||cclProtocol==17) && cclCabinetSelect!=0) {
							Variables.CurrentDataT=new mautil().magetUPSInfoInt(Manager2.osName,1011,cclportIndex,cclCabinetIndex,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.CurrentDataT=new mautil().magetUPSInfoInt(Manager2.osName,1011,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						Variables.CurrentDataStringT=new String();
						Variables.CurrentDataStringT+=Variables.CurrentDataT;
						//LoadWR
						if ((cclProtocol==8 ||cclProtocol==17) && cclCabinetSelect!=0) {
							Variables.LoadWR=new mautil().magetUPSInfoInt(Manager2.osName,1012,cclportIndex,cclCabinetIndex,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.LoadWR=new mautil().magetUPSInfoInt(Manager2.osName,1012,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						// Each per-phase watt and VA value is split into whole and tenth parts by
						// integer division and remainder, so 987 gives "98.7".
						Variables.LoadWDataStringR=new String();
						Variables.LoadWDataStringR+=Variables.LoadWR/10;
						Variables.LoadWDataStringR+=".";
						Variables.LoadWDataStringR+=Variables.LoadWR%10;
						//LoadWS
						if ((cclProtocol==8 ||cclProtocol==17) && cclCabinetSelect!=0) {
							Variables.LoadWS=new mautil().magetUPSInfoInt(Manager2.osName,1013,cclportIndex,cclCabinetIndex,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.LoadWS=new mautil().magetUPSInfoInt(Manager2.osName,1013,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						Variables.LoadWDataStringS=new String();
						Variables.LoadWDataStringS+=Variables.LoadWS/10;
						Variables.LoadWDataStringS+=".";
						Variables.LoadWDataStringS+=Variables.LoadWS%10;
						//LoadWT
						if ((cclProtocol==8 ||cclProtocol==17) && cclCabinetSelect!=0) {
							Variables.LoadWT=new mautil().magetUPSInfoInt(Manager2.osName,1014,cclportIndex,cclCabinetIndex,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.LoadWT=new mautil().magetUPSInfoInt(Manager2.osName,1014,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						Variables.LoadWDataStringT=new String();
						Variables.LoadWDataStringT+=Variables.LoadWT/10;
						Variables.LoadWDataStringT+=".";
						Variables.LoadWDataStringT+=Variables.LoadWT%10;
						//LoadVAR
						if ((cclProtocol==8 ||cclProtocol==17) && cclCabinetSelect!=0) {
							Variables.LoadVAR=new mautil().magetUPSInfoInt(Manager2.osName,1015,cclportIndex,cclCabinetIndex,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.LoadVAR=new mautil().magetUPSInfoInt(Manager2.osName,1015,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						Variables.LoadVADataStringR=new String();
						Variables.LoadVADataStringR+=Variables.LoadVAR/10;
						Variables.LoadVADataStringR+=".";
						Variables.LoadVADataStringR+=Variables.LoadVAR%10;
						//LoadVAS
						if ((cclProtocol==8 ||cclProtocol==17) && cclCabinetSelect!=0) {
							Variables.LoadVAS=new mautil().magetUPSInfoInt(Manager2.osName,1016,cclportIndex,cclCabinetIndex,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.LoadVAS=new mautil().magetUPSInfoInt(Manager2.osName,1016,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						Variables.LoadVADataStringS=new String();
						Variables.LoadVADataStringS+=Variables.LoadVAS/10;
						Variables.LoadVADataStringS+=".";
						Variables.LoadVADataStringS+=Variables.LoadVAS%10;
						//LoadVAT
						if ((cclProtocol==8 ||cclProtocol==17) && cclCabinetSelect!=0) {
							Variables.LoadVAT=new mautil().magetUPSInfoInt(Manager2.osName,1017,cclportIndex,cclCabinetIndex,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.LoadVAT=new mautil().magetUPSInfoInt(Manager2.osName,1017,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						Variables.LoadVADataStringT=new String();
						Variables.LoadVADataStringT+=Variables.LoadVAT/10;
						Variables.LoadVADataStringT+=".";
						Variables.LoadVADataStringT+=Variables.LoadVAT%10;

						// On this route, LoadW and LoadVA from 1018 and 1019 are read for the
						// selected UPS unconditionally, including for protocols 8 and 17.
						Variables.LoadW=new mautil().magetUPSInfoInt(Manager2.osName,1018,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.LoadWDataString=new String();
						Variables.LoadWDataString+=Variables.LoadW/10;
						Variables.LoadWDataString+=".";
						Variables.LoadWDataString+=Variables.LoadW%10;
						//LoadVA
						Variables.LoadVA=new mautil().magetUPSInfoInt(Manager2.osName,1019,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.LoadVADataString=new String();
						Variables.LoadVADataString+=Variables.LoadVA/10;
						Variables.LoadVADataString+=".";
						Variables.LoadVADataString+=Variables.LoadVA%10;

						if (cclProtocol==8 ||cclProtocol==17) {
							// Protocols 8 and 17 take the output phase type from unit 0, while
							// their input phase type is fixed at 1 above.
							Variables.OutputPhaseType=new mautil().magetUPSInfoInt(Manager2.osName,1020,cclportIndex,0,-1,Manager2.ViewBuffer);
						}
						else {
							Variables.OutputPhaseType=new mautil().magetUPSInfoInt(Manager2.osName,1020,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						}
						// The standard battery voltage from 808 is in tenths, so 480 gives "48.0".
						Variables.BatteryStandardVoltData=new mautil().magetUPSInfoInt(Manager2.osName,808,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						Variables.BatteryStandardVoltDataString=new String();
						Variables.BatteryStandardVoltDataString+=Variables.BatteryStandardVoltData/10.0;

						// Same load value as OutputLoadString, without the "%".
						Variables.OutputLoadString2=new String();
						Variables.OutputLoadString2+=Variables.OutputLoadData;

						if (cclProtocol==104 &&
								Variables.BatteryCapacityPData==-100) 
						{
							// This follows the same placeholder rule as BatteryCapacityPString:
							// for protocol 104, -100 shows as "_ _", and any other value shows as
							// its plain number.
							Variables.BatteryCapacityPString2="_ _";
						}
						else {
							Variables.BatteryCapacityPString2=new String();
							Variables.BatteryCapacityPString2+=Variables.BatteryCapacityPData;
						}
						
						// cclLow now holds the 701 status bits of the selected UPS. The input,
						// output, load, battery and status-text decoding below all tests bits of
						// this value.
						cclLow=new mautil().magetUPSInfoInt(Manager2.osName,701,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					}

					// For protocol 16, bit 0x00020000 selects working mode 8; otherwise the mode
					// is 3.
					if (cclProtocol==16) {
						// Results of sCheckUPSStatus are compared with 1 throughout, and any other
						// result counts as the bit being clear. For protocols other than 16, this
						// method does not touch iWorkingMode.
						if (new sutil().sCheckUPSStatus(cclLow,0x00020000)==1) {
							Variables.iWorkingMode=8;
						}
						else {
							Variables.iWorkingMode=3;
						}
					}


					// Bit 0x10 wins over every other input and output state.
					if (new sutil().sCheckUPSStatus(cclLow,0x00000010)==1) {
						// Example: status 0x30 has both 0x10 and 0x20 set and gives input state
						// 0x02, because 0x10 is tested first. 0x20 alone gives 0x04, and neither
						// bit gives 0x03.
						Variables.InputStatusData=0x02;
					}
					else {
						// Protocol 9 with an input of 30 or less, read earlier in this pass, is
						// treated the same as bit 0x20.
						if (cclProtocol==9 && Variables.InputVoltData<=30) {
							Variables.InputStatusData=0x04;
						}
						else {
							if (new sutil().sCheckUPSStatus(cclLow,0x00000020)==1) {
								Variables.InputStatusData=0x04;
							}
							else {
								Variables.InputStatusData=0x03;
							}
						}
					}

					if (new sutil().sCheckUPSStatus(cclLow,0x00000010)==1) {
						Variables.OutputStatusData=0x02;
					}
					else {
						// The checks run in priority order, and the first set bit decides the
						// output state.
						if (new sutil().sCheckUPSStatus(cclLow,0x00008000)==1) {
							// Example: with 0x40 and 0x20 both set, the output state is 0x0d,
							// because 0x40 comes earlier in the chain. With none of 0x8000, 0x40,
							// 0x08 or 0x20 set, it is 0x00.
							Variables.OutputStatusData=0x10;
						}
						else if (new sutil().sCheckUPSStatus(cclLow,0x00000040)==1) {
							Variables.OutputStatusData=0x0d;
						}
						else if (new sutil().sCheckUPSStatus(cclLow,0x00000008)==1) {
							Variables.OutputStatusData=0x0e;
						}
						else if (new sutil().sCheckUPSStatus(cclLow,0x00000020)==1) {
							Variables.OutputStatusData=0x08;
						}
						else {
							Variables.OutputStatusData=0x00;
						}
					}


					// For the load state, bit 0x04 or bit 0x1000 gives 0x09 and takes precedence
					// over 0x2000, which gives 0x0c. For example, 0x3000 gives 0x09.
					if (new sutil().sCheckUPSStatus(cclLow,0x00000004)==1 || new sutil().sCheckUPSStatus(cclLow,0x00001000)==1 ) {
						Variables.loadStatusData=0x09;
					}
					else if (new sutil().sCheckUPSStatus(cclLow,0x00002000)==1) {
						Variables.loadStatusData=0x0c;
					}
					else {
						Variables.loadStatusData=0x00;
					}

					// For the battery state, 0x02 gives 0x06 and takes precedence over 0x800,
					// which gives 0x07. So 0x802 gives 0x06.
					if (new sutil().sCheckUPSStatus(cclLow,0x00000002)==1 ) {
						Variables.batteryStatusData=0x06;
					}
					else if (new sutil().sCheckUPSStatus(cclLow,0x00000800)==1) {
						Variables.batteryStatusData=0x07;
					}
					else {
						Variables.batteryStatusData=0x00;
					}

					// UPSStatusData, spelled with upper-case PS, is this numeric code. The status
					// text goes to the separate field UpsStatusData at the end of the block.
					if (new sutil().sCheckUPSStatus(cclLow,0x00000001)==1 ) {
						Variables.UPSStatusData=0x0f;
					}
					else {
						Variables.UPSStatusData=0x00;
					}

					// The bypass state depends on bit 0x00010000 alone: set gives 0x11, and clear
					// gives 0x00.
					if (new sutil().sCheckUPSStatus(cclLow,0x00010000)==1 ) {
						Variables.bypassStatusData=0x11;
					}
					else {
						Variables.bypassStatusData=0x00;
					}
					
					// For protocol 104, a temperature of 0 is shown as a placeholder. Only
					// BatteryCFData equal to 1 converts to Fahrenheit, using integer math: 25
					// gives 77, and 26 gives 78 because 46.8 is truncated to 46.
					if (cclProtocol==104 && Variables.BatteryTempData==0)
					{
						Variables.BatteryTempString="_ _._";
					}
					else if (Variables.BatteryCFData==1) {
						Variables.BatteryTempString=new String();
						Variables.BatteryTempString+=Variables.BatteryTempData*9/5+32;
					}
					else {
						Variables.BatteryTempString=new String();
						Variables.BatteryTempString+=Variables.BatteryTempData;
					}
					//ups status
					cclTmpString="";
					// Protocol 104 takes its status text from code 743. Bit 0x10 overrides that
					// code with the comm-lost text.
					int nrApolloStatus = -1;
					// cclTmpString is the variable that held the trimmed port name. Having just
					// been reset to "", it now collects the status text.
					if(cclProtocol==104)
					{
						// nrApolloStatus stays -1 for other protocols and is read from 743 only on
						// this branch. The comm-lost check uses the 701 bits in cclLow, not the
						// 743 code.
						nrApolloStatus = new mautil().magetUPSInfoInt(Manager2.osName,743,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						if (new sutil().sCheckUPSStatus(cclLow,0x00000010)==1 ) {
							cclTmpString=new mautil().magetResourceMsg("EVENT_COMM_LOST");
						}
						else {
							// Codes 0 and 1 set the text directly, and the later codes also
							// require the text to be empty. Only one code can match, so the result
							// is that code's message. Any code not listed, such as 2, 7 or 8,
							// leaves the text empty, and the default message is used below.
							if (nrApolloStatus==0) 
								cclTmpString=new mautil().magetResourceMsg("MainLayout5Power");
							if(nrApolloStatus==1)
								cclTmpString=new mautil().magetResourceMsg("MainLayout5Standby");
							if(nrApolloStatus==3 && cclTmpString.equals(""))
								cclTmpString=new mautil().magetResourceMsg("MainLayout5OnLine");
							if(nrApolloStatus==4 && cclTmpString.equals(""))
								cclTmpString=new mautil().magetResourceMsg("StatusOutputOnBattery");
							if(nrApolloStatus==5 && cclTmpString.equals(""))
								cclTmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus5");
							if(nrApolloStatus==6 && cclTmpString.equals(""))
								cclTmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus4");
							if(nrApolloStatus==9 && cclTmpString.equals(""))
								cclTmpString=new mautil().magetResourceMsg("DialogEventLogClose");
							if(nrApolloStatus==10 && cclTmpString.equals(""))
								cclTmpString=new mautil().magetResourceMsg("StatusOutputBoost");
							if(nrApolloStatus==11 && cclTmpString.equals(""))
								cclTmpString=new mautil().magetResourceMsg("StatusOutputBuck");
						}
					}
					else
					{
						// Other protocols join one message per set bit, with commas, in the fixed
						// order below. For example, bits 0x02 and 0x04 give battery low, then
						// overload.
						if (new sutil().sCheckUPSStatus(cclLow,0x00000001)==1 ) {
							// The first message can be assigned directly, because the text is
							// still empty at this point.
							cclTmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus4");
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00000080)==1 ) {
							// Each later bit appends a comma and its message when text already
							// exists. For example, 0x01 with 0x80 gives the MainLayout5UPSStatus4
							// message, a comma, then the EP_RC_COVER_OPEN message.
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("EP_RC_COVER_OPEN");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("EP_RC_COVER_OPEN")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00000002)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("EP_BatteryLow");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("EP_BatteryLow")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00000004)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("StatusOutputOverload");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("StatusOutputOverload")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00000800)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("EP_BatNotEngaged");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("EP_BatNotEngaged")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00001000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("EP_LoadTooHigh");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("EP_LoadTooHigh")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00002000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("EP_LoadUnbalance");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("EP_LoadUnbalance")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00000400)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("EP_PhaseWrong");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("EP_PhaseWrong")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00004000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("EP_InternalWarn");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("EP_InternalWarn")).toString();
							}
						}
						// Bit 0x08 also chose output state 0x0e above, when 0x8000 and 0x40 were
						// clear. Here it only adds its text to the list.
						if (new sutil().sCheckUPSStatus(cclLow,0x00000008)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("StatusUpsOutputOff");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("StatusUpsOutputOff")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00010000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("EP_BypassAbnormal");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("EP_BypassAbnormal")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00008000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00000040)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus3");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("MainLayout5UPSStatus3")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00020000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus6");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("MainLayout5UPSStatus6")).toString();
							}
						}
						// The list is not in numeric bit order: 0x00400000 comes before 0x00200000
						// and 0x00800000, and 0x00100000 follows 0x40000000. The order of the
						// joined text therefore follows this list, not bit value.
						if (new sutil().sCheckUPSStatus(cclLow,0x00400000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("Warning_ModuleUnLock");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("Warning_ModuleUnLock")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00200000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("Warning_EpoActive");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("Warning_EpoActive")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00800000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("Warning_IPNLoss");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("Warning_IPNLoss")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x01000000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("Warning_LinePhaseErr");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("Warning_LinePhaseErr")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x02000000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("Warning_OverChg");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("Warning_OverChg")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x04000000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("Warning_BatReverse");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("Warning_BatReverse")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x08000000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("Warning_FanLock");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("Warning_FanLock")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x10000000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("Warning_ChgFail");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("Warning_ChgFail")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x20000000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("Warning_ErrorLocation");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("Warning_ErrorLocation")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x40000000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("Warning_TurnOnAbnormal");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("Warning_TurnOnAbnormal")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00100000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("Warning_RedundantLoss");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("Warning_RedundantLoss")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00040000)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("EP_Contrary");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("EP_Contrary")).toString();
							}
						}
						// Bit 0x20 sits near the end of the list. With 0x02 also set, the text
						// reads the EP_BatteryLow message, a comma, then the MainLayout5UPSStatus2
						// message.
						if (new sutil().sCheckUPSStatus(cclLow,0x00000020)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus2");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("MainLayout5UPSStatus2")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00000100)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("MainLayout2AVRMode");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("MainLayout2AVRMode")).toString();
							}
						}
						if (new sutil().sCheckUPSStatus(cclLow,0x00000200)==1 ) {
							if (cclTmpString.equals("")) {
								cclTmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus5");
							}
							else {
								cclTmpString=new StringBuffer().append(cclTmpString).append(",").toString();
								cclTmpString=new StringBuffer().append(cclTmpString).append(new mautil().magetResourceMsg("MainLayout5UPSStatus5")).toString();
							}
						}
						// Bit 0x10 replaces the whole list with the comm-lost text.
						if (new sutil().sCheckUPSStatus(cclLow,0x00000010)==1 ) {
							// Plain assignment replaces everything built above, so the comm-lost
							// text stands alone whatever other bits are set.
							cclTmpString=new mautil().magetResourceMsg("EVENT_COMM_LOST");
							if (Variables.NoModule==1) {
								Variables.NoModule=0;
								// Writing 1 to 723 re-arms the low block so it runs again on the
								// next pass. Each NoModule transition does this exactly once,
								// because the flag is flipped before the write.
								new mautil().masetUPSInfoData(Manager2.osName,723,1,"",-1,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
							}
						}
						else {
							// Protocols 6, 8 and 17 check module presence through the 726 value,
							// and every other protocol only clears NoModule here. None of these
							// branches runs while bit 0x10 is set.
							if (cclProtocol==6) {
								// cclLocalIndex now holds the 726 value, not a string index.
								cclLocalIndex = new mautil().magetDataInt(Manager2.osName,726,cclportIndex,Manager2.ViewBuffer);
								// Protocol 6 looks only at the low six bits of the 726 value. When
								// none are set, the text "no module" replaces the status text; for
								// example 0x40 masks to 0.
								cclLocalIndex = cclLocalIndex & 0x003f;
								if (cclLocalIndex==0) {
									// Both directions of the NoModule change re-arm 723: this
									// branch handles 0 to 1, and the else branch handles 1 to 0.
									// While the state holds steady, no write is made.
									if (Variables.NoModule==0) {
										Variables.NoModule=1;
										new mautil().masetUPSInfoData(Manager2.osName,723,1,"",-1,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
									}
									// The no-module text replaces any bit text built above, just
									// as the comm-lost text does.
									cclTmpString=new mautil().magetResourceMsg("UPSStatusNoModule");
								} 
								else {
									if (Variables.NoModule==1) {
										Variables.NoModule=0;
										new mautil().masetUPSInfoData(Manager2.osName,723,1,"",-1,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
									}
								}  
							} 
							else if (cclProtocol==8 ||cclProtocol==17) 
							{
								cclLocalIndex = new mautil().magetDataInt(Manager2.osName,726,cclportIndex,Manager2.ViewBuffer);
								// Protocols 8 and 17 use the low eight bits of the 726 value, one
								// bit per unit 0..7. A unit whose 731 value is 0 has its bit
								// cleared, so 0x05 with unit 2 reporting 0 becomes 0x01. Only when
								// no bit is left is "no module" shown.
								cclLocalIndex = cclLocalIndex & 0x00ff;
								//drop modules that do not answer
								for(int ii=0;ii<8;ii++)
								{
									// Any nonzero 731 value, including -1, keeps the unit's bit.
									// Only an exact 0 clears it.
									int cclLocalQnum=new mautil().magetUPSInfoInt(Manager2.osName,731,cclportIndex,ii,-1,Manager2.ViewBuffer);
									if(cclLocalQnum==0)
										cclLocalIndex &= ~(1 << ii);
								}
								if (cclLocalIndex==0) {
									if (Variables.NoModule==0) {
										Variables.NoModule=1;
										new mautil().masetUPSInfoData(Manager2.osName,723,1,"",-1,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
									}
									cclTmpString=new mautil().magetResourceMsg("UPSStatusNoModule");
								} 
								else {
									if (Variables.NoModule==1) {
										Variables.NoModule=0;
										new mautil().masetUPSInfoData(Manager2.osName,723,1,"",-1,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
									}
								}
							} else {
								// For a protocol without module checks, a NoModule value of 1 is
								// cleared and 723 is re-armed once, so the low block rereads the
								// unit on the next pass.
								if (Variables.NoModule==1) {
									Variables.NoModule=0;
									new mautil().masetUPSInfoData(Manager2.osName,723,1,"",-1,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
								}
							}
						}
					}
					// When no bit produced any text, the default status message is used.
					if (cclTmpString.equals("")) {
						cclTmpString=new mautil().magetResourceMsg("MainLayout5UPSStatus1");
					}
					// UpsStatusData receives one of these: the protocol 104 code text, the joined
					// bit list, the comm-lost text, the no-module text, or the default message.
					Variables.UpsStatusData=cclTmpString;

					// Clears the high trigger after its block has run.
					new mautil().masetUPSInfoData(Manager2.osName,724,0,"",-1,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);

				}
							
				// Steps by 3 and wraps after 24, since 27 is greater than 25. Values are 0, 3, ...
				// 24.
				Layout5.cclarrow2+=3; 
				// This stepping runs on every pass of the non-14 route, whether or not a trigger
				// fired.
				if (Layout5.cclarrow2>25) {
					Layout5.cclarrow2=0;
				}
				
				//build warning here

				if (cclProtocol==6) {
					
					// Protocol 6 tests bit 0x20 on slot 0 before looking at the selected module.
					cclLow=new mautil().magetUPSInfoInt(Manager2.osName,701,cclportIndex,0,-1,Manager2.ViewBuffer);
					// WarningString is rebuilt on every pass of this route, independent of the 723
					// and 724 triggers. When slot 0 has bit 0x20, the text is a countdown: an 812
					// value of 1 picks MainLayout5Warning, and any other value picks
					// MainLayout5Warning2. sutilTransferTIME then combines that message with the
					// 702 seconds.
					if (new sutil().sCheckUPSStatus(cclLow,0x00000020)==1 ) {
						//check warning
						String cclTmpString;
						// cclLow is reused again here: first for the 701 bits of slot 0, then for
						// the 812 value that picks the message, then for the 702 countdown in
						// seconds.
						cclLow=new mautil().magetUPSInfoInt(Manager2.osName,812,cclportIndex,0,-1,Manager2.ViewBuffer);
						if (cclLow==1) {
							cclTmpString=new mautil().magetResourceMsg("MainLayout5Warning");
						}
						else {
							cclTmpString=new mautil().magetResourceMsg("MainLayout5Warning2");
						}
						// For protocol 6, the message choice comes from slot 0 but the countdown
						// comes from the selected UPS.
						cclLow=new mautil().magetUPSInfoInt(Manager2.osName,702,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						// A negative countdown is shown as zero time.
						if (cclLow<0) {
							cclLow=0;
						}
						// The message and the clamped seconds go to sutilTransferTIME. For
						// example, a 702 value of -5 is passed as 0.
						Variables.WarningString=new sutil().sutilTransferTIME(cclTmpString,cclLow);
					}
					else {
						// Without bit 0x20 on slot 0, protocol 6 checks bit 0x01 of the chosen
						// module and, when it is set, shows that module's 725 fault code.
						cclLow=new mautil().magetUPSInfoInt(Manager2.osName,701,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
						if (new sutil().sCheckUPSStatus(cclLow,0x00000001)==1 ) {
							//check warning
							String cclTmpString=new mautil().magetUPSInfoString(Manager2.osName,725,cclportIndex,cclModuleSelIndex,-1,Manager2.ViewBuffer);
							// A null or empty fault code gives a single space.
							if (cclTmpString==null) {
								Variables.WarningString=" ";
							}
							else if (cclTmpString.equals("")) {
								Variables.WarningString=" ";
							}
							else {
								// Example: a 725 text of "07" gives the Warning_faultcode message
								// followed directly by "(07)", with no space before the bracket.
								Variables.WarningString=new StringBuffer().append(new mautil().magetResourceMsg("Warning_faultcode")).append("(").toString();
								Variables.WarningString=new StringBuffer().append(Variables.WarningString).append(cclTmpString).toString();
								Variables.WarningString=new StringBuffer().append(Variables.WarningString).append(")").toString();
							}
						}
						else {
							Variables.WarningString=" ";
						}
					}
				}
				else if (cclProtocol!=8 && cclProtocol!=17) {

					// Other protocols test the selected UPS: bit 0x20 gives the countdown warning,
					// and otherwise bit 0x01 gives the fault code. For example, 0x21 shows the
					// countdown, because 0x20 is tested first.
					cclLow=new mautil().magetUPSInfoInt(Manager2.osName,701,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					if (new sutil().sCheckUPSStatus(cclLow,0x00000020)==1 ) 
                    {
						// Protocol 9 shows the countdown only when unit 0 also has bit 0x00080000
						// set.
						if(cclProtocol==9)
						{
							// For protocol 9, the 812 message choice and the 702 countdown both
							// come from unit 0, not the selected UPS. Bit 0x00080000 on unit 0
							// must also be set, or the warning is a single space.
							cclLow=new mautil().magetUPSInfoInt(Manager2.osName,701,cclportIndex,0,-1,Manager2.ViewBuffer);
							if(new sutil().sCheckUPSStatus(cclLow, 0x00080000)==1)
							{
								String cclTmpString;
								cclLow=new mautil().magetUPSInfoInt(Manager2.osName,812,cclportIndex,0,-1,Manager2.ViewBuffer);
								if (cclLow==1) {
									cclTmpString=new mautil().magetResourceMsg("MainLayout5Warning");
								}
								else {
									cclTmpString=new mautil().magetResourceMsg("MainLayout5Warning2");
								}
								cclLow=new mautil().magetUPSInfoInt(Manager2.osName,702,cclportIndex,0,-1,Manager2.ViewBuffer);
								if (cclLow<0) {
									cclLow=0;
								}
								Variables.WarningString=new sutil().sutilTransferTIME(cclTmpString,cclLow);
							}
							else
							{
								Variables.WarningString=" ";
							}
						}
						else
						{
                        	String cclTmpString;
                        	// Here 812 and 702 both come from the selected UPS. Protocols 6 and 9
                        	// take at least part of the countdown from slot or unit 0.
                        	cclLow=new mautil().magetUPSInfoInt(Manager2.osName,812,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
    						if (cclLow==1) {
    							cclTmpString=new mautil().magetResourceMsg("MainLayout5Warning");
    						}
    						else {
    							cclTmpString=new mautil().magetResourceMsg("MainLayout5Warning2");
    						}
    						cclLow=new mautil().magetUPSInfoInt(Manager2.osName,702,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
    						if (cclLow<0) {
    							cclLow=0;
    						}
    						Variables.WarningString=new sutil().sutilTransferTIME(cclTmpString,cclLow);
						}
							
					}
					else {
						// This reuses the selected UPS's 701 value read above, since cclLow has
						// not been replaced on this branch.
						if (new sutil().sCheckUPSStatus(cclLow,0x00000001)==1 ) {
							//check warning
							String cclTmpString=new mautil().magetUPSInfoString(Manager2.osName,725,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
							if (cclTmpString==null) {
								Variables.WarningString=" ";
							}
							else if (cclTmpString.equals("")) {
								Variables.WarningString=" ";
							}
							else {
								Variables.WarningString=new StringBuffer().append(new mautil().magetResourceMsg("Warning_faultcode")).append("(").toString();
								Variables.WarningString=new StringBuffer().append(Variables.WarningString).append(cclTmpString).toString();
								Variables.WarningString=new StringBuffer().append(Variables.WarningString).append(")").toString();
							}
						}
						else {
							Variables.WarningString=" ";
						}
					}
				}
				else {

					// Protocols 8 and 17 check the selected UPS fault first and fall back to bit
					// 0x20 on unit 0.
					cclLow=new mautil().magetUPSInfoInt(Manager2.osName,701,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
					// The fault code is checked first here, so 0x21 shows the fault code, the
					// reverse of the order used for other protocols. The 0x20 fallback reads unit
					// 0 and takes 812 and 702 from unit 0 as well.
					if (new sutil().sCheckUPSStatus(cclLow,0x00000001)==1 ) {
						//check warning
						String cclTmpString=new mautil().magetUPSInfoString(Manager2.osName,725,cclportIndex,cclupsIndex,-1,Manager2.ViewBuffer);
						if (cclTmpString==null) {
							Variables.WarningString=" ";
						}
						else if (cclTmpString.equals("")) {
							Variables.WarningString=" ";
						}
						else {
							Variables.WarningString=new StringBuffer().append(new mautil().magetResourceMsg("Warning_faultcode")).append("(").toString();
							Variables.WarningString=new StringBuffer().append(Variables.WarningString).append(cclTmpString).toString();
							Variables.WarningString=new StringBuffer().append(Variables.WarningString).append(")").toString();
						}
					}
					else {
						// Only unit 0's 0x20 bit is tested here. The selected UPS's 0x20 bit plays
						// no part for protocols 8 and 17.
						cclLow=new mautil().magetUPSInfoInt(Manager2.osName,701,cclportIndex,0,-1,Manager2.ViewBuffer);
						if (new sutil().sCheckUPSStatus(cclLow,0x00000020)==1 ) {
							String cclTmpString;
							cclLow=new mautil().magetUPSInfoInt(Manager2.osName,812,cclportIndex,0,-1,Manager2.ViewBuffer);
							if (cclLow==1) {
								cclTmpString=new mautil().magetResourceMsg("MainLayout5Warning");
							}
							else {
								cclTmpString=new mautil().magetResourceMsg("MainLayout5Warning2");
							}
							cclLow=new mautil().magetUPSInfoInt(Manager2.osName,702,cclportIndex,0,-1,Manager2.ViewBuffer);
							if (cclLow<0) {
								cclLow=0;
							}
							Variables.WarningString=new sutil().sutilTransferTIME(cclTmpString,cclLow);
						}
						else {
							Variables.WarningString=" ";
						}
					}
				}

			}
		    // timeData counts passes. After 60 passes, HH:MM is rebuilt and timeData is set to the
		    // current second. At 12:05:42 it becomes 42, so the next rebuild comes about 18 passes
		    // later, near the minute boundary.
		    Variables.timeData++;
			if (Variables.timeData>59) {
				Variables.timeData=0;
				
				long cclLocalnow=System.currentTimeMillis();
				// getHours, getMinutes and getSeconds on java.util.Date give the time in the
				// default time zone.
				Date lDate=new Date(cclLocalnow);

				// Single digits are zero-padded, so 9 becomes "09".
				if (lDate.getHours()<=9) {
					Variables.timeString=new StringBuffer().append("0").toString();
					Variables.timeString=new StringBuffer().append(Variables.timeString).append(String.valueOf(lDate.getHours())).toString();
				}
				else {
					Variables.timeString=new StringBuffer().append(String.valueOf(lDate.getHours())).toString();
				}
				if (lDate.getMinutes()<=9) {
					Variables.timeString=new StringBuffer().append(Variables.timeString).append(":").toString();
					Variables.timeString=new StringBuffer().append(Variables.timeString).append("0").toString();
					Variables.timeString=new StringBuffer().append(Variables.timeString).append(String.valueOf(lDate.getMinutes())).toString();
				}
				else {
					Variables.timeString=new StringBuffer().append(Variables.timeString).append(":").toString();
					Variables.timeString=new StringBuffer().append(Variables.timeString).append(String.valueOf(lDate.getMinutes())).toString();
				}
				Variables.timeData=lDate.getSeconds();
			}
			
			//Update States
			DemoSurface.Layout_High=1;
			// The toolbar is refreshed unless the label already shows the matching search or
			// readdressing text.
			if (new mautil().magetDataInt(Manager2.osName,114,-1,0)==1) {
				// With key 114 at 1, the toolbar refreshes unless the label already reads the
				// MainLayout_SearchingUPS message. A null or empty label also refreshes it.
				String cclTmpString=Manager2.labelSearching.getText();
				if (cclTmpString!=null && !cclTmpString.equals("")) {
					if (!cclTmpString.equals(new mautil().magetResourceMsg("MainLayout_SearchingUPS"))) {
						new Manager2().updateToolBar(0);
					}
				}
				else {
					new Manager2().updateToolBar(0);
				}
			} 
			else if (Manager2.Protocol==14 && new mautil().magetUPSInfoInt(Manager2.osName,712,Manager2.selPortIndex,0,-1,0)==1)
			{
				// The test above reads 712 using Manager2.selPortIndex and buffer 0 at that
				// moment, not the cclportIndex snapshot or the ViewBuffer used elsewhere in the
				// pass.
				String cclTmpString=Manager2.labelSearching.getText();
				if (cclTmpString!=null && !cclTmpString.equals("")) {
					if (!cclTmpString.equals(new mautil().magetResourceMsg("MainLayout_ReAddressing"))) {
						new Manager2().updateToolBar(0);
					}
				}
				else {
					new Manager2().updateToolBar(0);
				}
			}
			else {
				// In the remaining case, the toolbar refreshes whenever the label holds any text
				// at all, and is left alone when the text is null or empty.
				if (Manager2.labelSearching.getText()!=null && !Manager2.labelSearching.getText().equals("") ) {
					new Manager2().updateToolBar(0);
				}
				if (Manager2.ViewBuffer==0&&Manager2.Protocol==14 && new mautil().magetUPSInfoInt(Manager2.osName,712,Manager2.selPortIndex,0,-1,0)==1)
				{
					new Manager2().updateToolBar(0);
				}
			}

				CountPasses++;
				// The >= test followed by the reset makes the block below run once per ten reDraw
				// passes. Passes that run skips while cclredraw is 1 do not count.
				if (CountPasses>=10 ) {
				CountPasses=0;
				// Data 132 is copied into 101 and iMonitorRunning, but only when they differ. 132
				// is then cleared below, so it must be set to 1 again within the next ten passes
				// for the monitor to stay marked running.
				if (new mautil().magetDataInt(Manager2.osName,132,-1,0)==1) {
					// 101 and iMonitorRunning change only on a transition, so a steady state makes
					// no write.
					if (new mautil().magetDataInt(Manager2.osName,101,-1,0)!=1) {
						new mautil().masetData(Manager2.osName,101,1,"",-1,0);
						Manager2.iMonitorRunning=1;
					}
				}
				else {
					if (new mautil().magetDataInt(Manager2.osName,101,-1,0)==1) {
						new mautil().masetData(Manager2.osName,101,0,"",-1,0);
						Manager2.iMonitorRunning=0;
					}
				}
		
				new mautil().masetData(Manager2.osName,132,0,"",-1,0);
				// Writes 11 to key 116 on every tenth pass.
				new mautil().masetData(Manager2.osName,116,11,"",-1,0);
		
				// On every tenth pass the cabinet and module states are compared with the stored
				// copy. ViewBuffer 1 compares against Manager2 arrays in memory; ViewBuffer 2
				// compares through keys 1942 and 1943. Any difference is stored and sets the 135
				// flag. Other ViewBuffer values skip this step.
				if (cclProtocol==6) 
				{
					if (Manager2.ViewBuffer==1) {
						// cclLocalIndex is the viewed network entry's row in
						// Manager2.cabinetStatus and moduleStatus. Those arrays must be large
						// enough for this row and for cclportIndex.
						int cclLocalIndex=new mautil().magetNetEntryIndex(Manager2.ViewBuffer,Manager2.ViewBufferIP);
						cclLow=new mautil().magetDataInt(Manager2.osName,726,cclportIndex,Manager2.ViewBuffer);
						if (cclLow!=Manager2.cabinetStatus[cclLocalIndex][cclportIndex]) {
							// The stored copy is updated in place, so the next tenth pass compares
							// against this value. The 135 flag then rebuilds the tree on the
							// following pass.
							Manager2.cabinetStatus[cclLocalIndex][cclportIndex]=cclLow;
							new mautil().masetData(Manager2.osName,135,1,"",-1,0);
						}
					}
					else if (Manager2.ViewBuffer==2) {
						int cclLocalIndex=new mautil().magetNetEntryIndex(Manager2.ViewBuffer,Manager2.ViewBufferIP);
						cclLow=new mautil().magetDataInt(Manager2.osName,726,cclportIndex,Manager2.ViewBuffer);
						// The getter takes the entry index, 0 and the port, while the setter takes
						// the entry index, the value, the port and 0. Keep these argument orders
						// when editing.
						if (cclLow!=new mautil().magetDataIntExt(Manager2.osName,1942,cclLocalIndex,0,cclportIndex)) {
							new mautil().masetDataIntExt(Manager2.osName,1942,cclLocalIndex,cclLow,cclportIndex,0);
							new mautil().masetData(Manager2.osName,135,1,"",-1,0);
						}

					}
				} 
				else if (cclProtocol==8 ||cclProtocol==17) 
				{
					if (Manager2.ViewBuffer==1) {
						int cclLocalIndex=new mautil().magetNetEntryIndex(Manager2.ViewBuffer,Manager2.ViewBufferIP);
						cclLow=new mautil().magetDataInt(Manager2.osName,726,cclportIndex,Manager2.ViewBuffer);
						if (cclLow!=Manager2.cabinetStatus[cclLocalIndex][cclportIndex]) {
							Manager2.cabinetStatus[cclLocalIndex][cclportIndex]=cclLow;
							new mautil().masetData(Manager2.osName,135,1,"",-1,0);
						}
						// Manager2.moduleStatus is a separate three-level array indexed by entry,
						// port and unit, distinct from Variables.moduleStatus, which the protocol
						// 14 loop fills. Here units 0 to 7 are compared using 731 values.
						for (int ii=0;ii<8;ii++) {
							int cclstsData;
							cclstsData=new mautil().magetUPSInfoInt(Manager2.osName,731,cclportIndex,ii,-1,Manager2.ViewBuffer);
							if (cclstsData!=Manager2.moduleStatus[cclLocalIndex][cclportIndex][ii]) {
								Manager2.moduleStatus[cclLocalIndex][cclportIndex][ii]=cclstsData;
								new mautil().masetData(Manager2.osName,135,1,"",-1,0);
							}
						}
					}
					else if (Manager2.ViewBuffer==2) {
						int cclLocalIndex=new mautil().magetNetEntryIndex(Manager2.ViewBuffer,Manager2.ViewBufferIP);
						cclLow=new mautil().magetDataInt(Manager2.osName,726,cclportIndex,Manager2.ViewBuffer);
						if (cclLow!=new mautil().magetDataIntExt(Manager2.osName,1942,cclLocalIndex,0,cclportIndex)) {
							new mautil().masetDataIntExt(Manager2.osName,1942,cclLocalIndex,cclLow,cclportIndex,0);
							new mautil().masetData(Manager2.osName,135,1,"",-1,0);
						}
						for (int ii=0;ii<8;ii++) {
							int cclstsData;
							cclstsData=new mautil().magetUPSInfoInt(Manager2.osName,731,cclportIndex,ii,-1,Manager2.ViewBuffer);
							// The stored 1943 copy is addressed with the port, the unit and the
							// entry index, and buffer 0 instead of the current ViewBuffer.
							if (cclstsData!=new mautil().magetUPSInfoInt(Manager2.osName,1943,cclportIndex,ii,cclLocalIndex,0)) {
								new mautil().masetUPSInfoData(Manager2.osName,1943,cclstsData,"",-1,cclportIndex,ii,cclLocalIndex,0);
								new mautil().masetData(Manager2.osName,135,1,"",-1,0);
							}
						}
					}
				}
				else if(cclProtocol==14)
				{
					if (Manager2.ViewBuffer==1) {
						int cclLocalIndex=new mautil().magetNetEntryIndex(Manager2.ViewBuffer,Manager2.ViewBufferIP);
						// Slot 0 is not compared here; only slots 1 to 51 are checked.
						for (int ii=1;ii<52;ii++) {
							int cclstsData;
							// Protocol 14 compares the 730 presence values here, not the 701
							// status bits. A module appearing or disappearing therefore raises the
							// 135 flag.
							cclstsData=new mautil().magetUPSInfoInt(Manager2.osName,730,cclportIndex,ii,-1,Manager2.ViewBuffer);
							if (cclstsData!=Manager2.moduleStatus[cclLocalIndex][cclportIndex][ii]) {
								Manager2.moduleStatus[cclLocalIndex][cclportIndex][ii]=cclstsData;
								new mautil().masetData(Manager2.osName,135,1,"",-1,0);
							}
						}
					}
					else if (Manager2.ViewBuffer==2) {
						int cclLocalIndex=new mautil().magetNetEntryIndex(Manager2.ViewBuffer,Manager2.ViewBufferIP);
						for (int ii=1;ii<52;ii++) {
							int cclstsData;
							cclstsData=new mautil().magetUPSInfoInt(Manager2.osName,730,cclportIndex,ii,-1,Manager2.ViewBuffer);
							if (cclstsData!=new mautil().magetUPSInfoInt(Manager2.osName,1943,cclportIndex,ii,cclLocalIndex,0)) {
								new mautil().masetUPSInfoData(Manager2.osName,1943,cclstsData,"",-1,cclportIndex,ii,cclLocalIndex,0);
								new mautil().masetData(Manager2.osName,135,1,"",-1,0);
							}

						}
					}
				}
			}

			// Set to 1 at the end of every pass.
			new mautil().masetData(Manager2.osName,133,1,"",-1,0);
		
		}

		/**
		 * Converts seconds to "HH:MM:SS". Negative input counts as 0. Hours are capped at 99 while
		 * minutes and seconds are kept: 3725 gives "01:02:05", and 400000 gives "99:06:40".
		 */
		public String convertCountdownTimer(int cclData) {
			
			String cclReturn="";
			String cclLocal;
			int hour,min,sec;
	
			if (cclData<0) {
				cclData=0;
			}
			// Example: 59 gives 0 hours, 0 minutes and 59 seconds, so "00:00:59". 3600 gives 1
			// hour with 0 minutes and 0 seconds, so "01:00:00".
			hour=cclData/3600;
			min=(cclData%3600)/60;
			sec=cclData%60;
			// Capping before the padding keeps the hour field at two digits, since every value
			// from 10 to 99 takes the branch below without a leading zero.
			if (hour>99) {
				hour=99;
			}
			if (hour>=10) {
				cclLocal=new String();
				cclLocal+=hour;
			}
			else {
				// Hours from 0 to 9 get a leading "0". Minutes and seconds follow the same rule
				// and are below 60, so each of the three fields is exactly two characters.
				cclLocal=new StringBuffer().append("0").toString();
				cclLocal=new StringBuffer().append(cclLocal).append(String.valueOf(hour)).toString();
			}
			String minLocal="";
			if (min>=10) {
				minLocal=new String();
				minLocal+=min;
			}
			else {
				minLocal=new StringBuffer().append("0").toString();
				minLocal=new StringBuffer().append(minLocal).append(String.valueOf(min)).toString();
			}
			String secLocal="";
			if (sec>=10) {
				secLocal=new String();
				secLocal+=sec;
			}
			else {
				secLocal=new StringBuffer().append("0").toString();
				secLocal=new StringBuffer().append(secLocal).append(String.valueOf(sec)).toString();
			}
			cclReturn=new StringBuffer().append(cclLocal).append(":").toString();
			cclReturn=new StringBuffer().append(cclReturn).append(minLocal).toString();
			cclReturn=new StringBuffer().append(cclReturn).append(":").toString();
			cclReturn=new StringBuffer().append(cclReturn).append(secLocal).toString();
	
			return cclReturn;
		}
		
	}
