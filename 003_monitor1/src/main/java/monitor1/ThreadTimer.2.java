package monitor1;

/**
 * A Thread subclass whose EventHandle reads one event record per call and passes it on to the
 * event log and to the e-mail, on-screen, SMS and pager alerts.
 */
public class ThreadTimer extends Thread{

   // Reads the pending event from the driver and sends its log entry, e-mail,
   // on-screen message, SMS and pager notifications.
   void EventHandle() {

      // Message parts: S1 is the full message text, S2 the device-in-port prefix, S3 the port name
      // and S4 the device display name. S5 is the name written to the log in the TPS branch and
      // the localized device phrase in the generic branch. All start empty, so a path that sets
      // none of them yields empty text rather than null.
      String S1="";
      String S2="";
      String S3="";
      String S4="";
      String S5="";
      // Passed as the first argument of every sendEMail2 call.
      String title="Winpower";
      int iF;

      //UPS event
      //communication returns event status value
      //<event code>,<communication port>,<ups index>,<module index>
      String str = new util().cclgetDataString(Monitor1.osName, 138, -1, 0);
      // A null record ends the call with nothing logged or sent.
      if (str == null)
         return;
      //index
      int index1 = str.indexOf(',', 0);
      // Only three commas are searched for. Everything after the third, including any further
      // commas, is the module field, so "2,0,1,3,4" fails at the module parse and nothing is sent.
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
      // Example: "61,4,3,-1" gives event 61 on port 4 (shown as USB), unit 3 and no module.
      // Integer.parseInt accepts a leading sign but no spaces, so " 61" makes the method return
      // without sending anything.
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
        // A module value of -1 means no module; only event 2 checks for it.
        sTmp = str.substring(index3 + 1, str.length());
        module = Integer.parseInt(sTmp);
     }
     catch (Exception e1) {
        module = -1;
        return;
     }
      // The protocol is read for the port with unit 0, before the range check, so the choice
      // between TPS and generic handling depends on the port alone. Only 14 selects TPS handling.
      int iProtocol = new util().cclgetDataIntExt(Monitor1.osName, 2205, iport, 0, 0);
      if (iProtocol == 14) { //TPS event status
         // TPS units are 0 to 51. Outside that range, or for a port above 4, S2 stays empty and
         // every TPS message below starts with a bare space and carries no device name.
         if (iport >= 0 && iport < 5 && j >= 0 && j <= 51) {
            // The range check above guarantees that one of these five cases matches.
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
            // The name is read for unit 0 of the port, i.e. for the TPS as a whole. An absent or
            // empty name becomes "TPS", so S4 is non-empty from here on.
            if (sTmp == null || sTmp.equals("")) {
               sTmp = "TPS";
            }
            // S4 carries the display name used in messages, and S5 the fixed "TPS" name that goes
            // into the log. Both get the same unit suffix below.
            S4 = sTmp;
            S5 = "TPS";
            // Unit index bands: 1 to 24 are inverters, 25 to 27 STS and 28 to 51 rectifiers; unit
            // 0 adds no suffix. Example: j = 3 and 2212 returning "3" make S4 "name(Inverter3)"
            // and S5 "TPS(Inverter3)". A null or empty number leaves both names without a suffix.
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
               // S2 is the localized device-in-port phrase that begins every TPS message: S4, then
               // the EVENT_UPSINPORT text, then the port name.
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
            // Every TPS case follows the same steps. S1 is S2, a space and the localized event
            // text, and the same S1 goes to e-mail, screen and SMS. The log write, SMS and pager
            // each run only when the per-event setting read with 312, 319 or 320 equals 1. E-mail
            // and the on-screen message are called for every handled event. The log and pager get
            // the same number as tps_alarm.
            case 61: //Inverter Failure
               S1 = S2 + " ";
               S1 += new util().mgetResourceMsg("EVENT_INVERTER_FAILURE");
               /**write into log file**/
               iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
               if (iF == 1) {
                  // The log gets the port name and S5, the fixed "TPS" name with the unit suffix,
                  // not the display name S4.
                  new util().writeEventLog(61, S3, S5, "", -1);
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
            // TPS event codes not listed here produce no message, log entry or alert.
            default:
               break;
         }
      }
      else {

         // Unlike the TPS branch, any unit index up to 255 is accepted here. When the port or
         // index is out of range, nothing in this block runs, so S3 and S4 stay empty and the
         // check after the block falls back to the generic name.
         if (iport >= 0 && iport < 5 && j >= 0 && j < 256) {
            // As in the TPS branch, port 4 is reported as "USB".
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
            // Unlike the TPS branch, the name is read for this unit index. An absent or empty name
            // becomes "UPS" before the hex suffix is added.
            if (sTmp == null || sTmp.equals("")) {
               sTmp="UPS";
            }
            /**append the device number in hex to the name**/
            iF = new util().cclgetDataIntExt(Monitor1.osName, 2204, iport, 0, j);
            // The device number comes from 2204 for this unit, not from j.
            String sHex = "";
            try {
               sHex = Integer.toHexString(iF).toUpperCase();
            }
            catch (Exception e) {
               sHex = "";
            }
            // Example: device number 10 gives "A", padded to "(0A)", while 200 gives "(C8)".
            // Values below 0 or above 255 add no suffix, so the name stays bare.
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
                     // For protocol 9 these events replace the name built above with the plain
                     // name from 502. The hex suffix is dropped and there is no "UPS" fallback, so
                     // a null or empty result makes the check below use the generic "UPS" text.
                     S4 = new util().cclgetUPSInfoString(Monitor1.osName, 502, iport, j, -1, 0);
                     break;
                  default:
                     break;
               }
            }
         }
         // The device phrase is used only when both a port name and a device name exist. S2 joins
         // them with the English " in " for e-mail and SMS text, and S5 uses the localized
         // EVENT_UPSINPORT text for the on-screen message. Example: S4 "UPS(0A)" and S3 "COM1"
         // give S2 "UPS(0A) in COM1".
         if (!S3.equals("") && S4 != null && !S4.equals("")) {
            S2 = S4 + " in " + S3;
            S5 = S4 + new util().mgetResourceMsg(
                "EVENT_UPSINPORT");
            S5 += S3;
         }
         else {
            // This fallback covers an out-of-range port or index as well as an empty name. The
            // English text says just "UPS" and the localized text uses UPS_NAME.
            S2 = "UPS";
            S5 = new util().mgetResourceMsg("UPS_NAME");
         }

         //localized message text
         String sLocalMsg;
         /**UPS status value change**/
         switch (tps_alarm) {
            // In this switch S1 is the English text sent by e-mail and, for most events, by SMS,
            // and sLocalMsg is the localized text shown on screen. The log and pager use their own
            // numbering, not the event code. For example, event 0 is logged as 1 and paged as 1.
            case 0: //battery low
               S1 = S2 + " Battery Low.";
               sLocalMsg =
                   new util().mgetResourceMsg("EVENT_BATTERY_LOW");
               sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);

               // The log is written only when the setting read with 312 for this event is 1. SMS
               // uses 319 and the pager uses 320 in the same way.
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
            // Logged as 8. Only the log, e-mail and screen message are sent for this event; no SMS
            // or pager setting is read.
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
            // Logged as 16 together with the fault code and module index, and paged as 2.
            case 2: //UPS fail
               {
                  String sCode;
                  String sCodeText;
                  // With a module index, the device phrase is rebuilt to name the module, and the
                  // fault code is read for the module instead of the unit. Example: S4 "UPS(01)",
                  // module 2 and S3 "COM1" give S2 "UPS(01) Module2 in COM1". S4 itself stays
                  // unchanged for the log.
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
                  // A null code is turned into an empty string, so the log call below gets ""
                  // rather than null. Null and empty give the same messages, with no fault code.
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
                     sCodeText = "(Fault Code:" + sCode;
                     sCodeText = sCodeText + ")";
                     sLocalMsg = new util().mgetResourceMsg("UPS_FAIL");
                     sLocalMsg = new util().utilTransferUPS(sLocalMsg, S5) + "(";
                     sLocalMsg = sLocalMsg + new util().mgetResourceMsg("Warning_faultcode");
                     sLocalMsg = sLocalMsg + sCode;
                     sLocalMsg = sLocalMsg + ").";
                     //protocol 104 also pops up the fault window
                     iProtocol = new util().cclgetDataIntExt(Monitor1.osName, 2205, iport, 0, j);
                     if (iProtocol == 104) {
                        new util().mPopupfault(sCodeText, 1, 1, 0);
                        // The window is brought to the front only when the OS value is not 29 and
                        // the frame exists.
                        if (Monitor1.osName != 29 && util.faultFrame != null) {
                           util.faultFrame.toFront();
                        }
                     }
                  }
                  // S1 is built after the branches so that it carries the fault code text when one
                  // was read. Example: code "12" gives S1 ending in " Fail(Fault Code:12).".
                  S1 = S2 + " Fail";
                  S1 = S1 + sCodeText;
                  S1 = S1 + ".";
                  iF = new util().cclgetDataInt(Monitor1.osName, 312, tps_alarm, 0);
                  if (iF == 1) {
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
            // Logged as 6 and paged as 4.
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
            // Logged as 4, with no SMS or pager.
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
            // Logged as 0 and paged as 3.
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
            // Cases 6 to 17 send only the log, e-mail and screen message. Their log codes are: 6
            // as 10, 7 as 34, 8 as 13, 9 as 31, 10 as 32, 11 as 33, 12 as 30, 13 as 29, 14 as 35,
            // 15 as 36, 16 as 3 and 17 as 5.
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
            // Cases 18 to 21 concern the agent or the host rather than a device. The log gets an
            // empty port and name, S1 has no device prefix, and the localized text is not passed
            // through utilTransferUPS.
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
            case 22: //special date shutdown
               sLocalMsg = new util().mgetResourceMsg("EP_DayClose");
              sLocalMsg = new util().utilTransferUPS(sLocalMsg,S5);
               // Here S2 sits in the middle of the English sentence rather than at its start.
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
            case 24: //self test startup
               // Cases 24 to 32 and 44 prefix the localized text with S5 and a space instead of
               // calling utilTransferUPS. Log codes: 24 as 21, 25 as 22, 26 as 12, and 27 to 32 as
               // 23 to 28.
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
            // Cases 33 to 43 are logged as the event code plus 4, so 33 is logged as 37 and 43 as
            // 47. They send the localized sLocalMsg, not S1, by SMS, and none of them pages.
            case 33: //epo active
               S1 = S2 + " EPO Active.";
               // The literal "UPS " prefix is passed to utilTransferUPS together with S5.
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
            // Logged as 48; no SMS or pager setting is read. The literal e-mail title here has the
            // same value as title.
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

            // Event codes not listed here produce no message, log entry or alert.
            default:
               break;
         } //end switch
      }

   }

 }
