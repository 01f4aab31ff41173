package monitor1;

import privozo.sutil;

/**
 * Turns one queued "message,port,ups" entry per call into an alert. The alert is a popup, or when
 * Monitor1.osName is 29 a record stored as item 140 through cclsetUPSInfoData, plus a broadcast.
 * Some messages also play a sound or start a shutdown sequence.
 */
public class ThreadTimer extends Thread
{
    /**
     * Write and read positions of the message queue. While they are equal the queue counts as
     * empty, and MessagesHandle does nothing beyond computing the date string.
     */
    static int messageQueueWrite = 0;
    static int messageQueueRead = 0;

    /**
     * Address placed in the message 9 text. It is read as it stands when that message is handled,
     * so it has to be set before message 9 is queued.
     */
    static String sRemoteDownIP = "";

    /**
     * Handles at most one queue entry per call. The entry must be three decimal integers separated
     * by commas, e.g. "2,1,0" for message 2 on port 1, UPS 0. A missing comma or any field that
     * fails to parse drops the entry without any alert.
     */
    void MessagesHandle()
    {
	int messageIndex = -1;
	int portIndex = -1;
	int upsIndex = -1;
	String sUPS = "UPS";
	String sUPS2 = "UPS";
	int eventDescr = 0;

	// The time is taken once per call and appended to every stored record, so all records written
	// for one entry carry the same time.
	long tmpLong = System.currentTimeMillis();
	String dateString = null;
	dateString = (new sutil()).dateLongToString((new util())
		.cclgetDataInt(Monitor1.osName, 1102, -1, 0),
		tmpLong, 3, 0);

	String tmpString;

	// Only decides whether to read at all. ReadMessageQueue itself decides which entry comes back.
	if (messageQueueWrite != messageQueueRead)
	{
	    tmpString = (new util()).ReadMessageQueue();

	    // Only the first two commas split the fields. Everything after the second comma is parsed
	    // as upsIndex, so "2,1,0,5" leaves "0,5", which fails to parse and drops the entry.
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

	    // A parse failure here or in the two fields below returns at once. The -1 set in each
	    // catch is never read afterwards.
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

	    // upsIndex runs to the end of the string. Integer.parseInt does not trim, so a trailing
	    // space or line end makes the entry fail and be dropped.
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
		// Names are looked up only for port 0..4 and UPS 0..255. Outside that range sUPS stays
		// "UPS" and sUPS2 becomes "UPS " with no port name, yet the message is still shown.
		sUPS = (new util()).cclgetUPSInfoString(Monitor1.osName,
			502, portIndex, upsIndex, -1, 0);

		// Codes of 60 and above are alarms from a multi-unit system. The name comes from unit 0 of
		// the port, and upsIndex is used as a sub-unit number that picks the suffix below.
		if (messageIndex >= 60) // UPS Alarm Message
		{
		    sUPS = (new util()).cclgetUPSInfoString(Monitor1.osName,
			    502, portIndex, 0, -1, 0);

		    // A null or empty name falls back to "TPS", so the alarm text still starts with a
		    // label.
		    if ((sUPS == null) || sUPS.equals(""))
		    {
			sUPS = "TPS";
		    }

		    // Sub-unit ranges: 1..24 inverters, 25..27 STS units, 28..51 rectifiers. With an empty
		    // name, upsIndex 30 and item 2212 returning "3", the label becomes "TPS(Rectifier3) ".
		    // Any other value leaves the bare name.
		    int backupSystem = upsIndex;

		    if ((backupSystem >= 1) && (backupSystem <= 24))
		    {
			// 查询第几台逆变
			tmpString = (new util()).cclgetUPSInfoString(
				Monitor1.osName, 2212,
				portIndex, backupSystem, -1, 0);

			// The suffix is added only when item 2212 returns text. A null or empty answer leaves
			// the name unchanged.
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
			    sUPS = sUPS + ") ";
			}
		    }

		}
		else // UPS ID for multi UPS
		{
		    // For codes below 60, item 2204 is written as a two-digit uppercase hex ID: 10 gives
		    // "(0A)" and 171 gives "(AB)". Values below 0 or above 255 add nothing.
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

		    // The leading "0" pads a single hex digit, so every ID shows two digits.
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

		    // When item 2205 is 9, messages 0 to 3 take the plain item 502 name again, which drops
		    // the hex ID just added. Other messages keep the ID.
		    protocol = (new util()).cclgetDataIntExt(Monitor1.osName,
			    2205, portIndex, 0, upsIndex);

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

		// Two labels come from the same name. sUPS is name + " in " + port and goes into the
		// English broadcast template. sUPS2 is name + the EVENT_UPSINPORT resource text + " " +
		// port and goes into the popup or record. sUPS2 must be built before " in " is added to
		// sUPS.
		sUPS2 = sUPS
			+ (new util()).mgetResourceMsg("EVENT_UPSINPORT");

		sUPS2 = sUPS2 + " ";
		sUPS = sUPS + " in ";

		// Ports 0..3 take whatever name the four com threads hold at this moment. Port 4 is always
		// shown as "USB".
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

	    // The trailing space keeps the alarm text appended in cases 61 and up from running into
	    // the port name.
	    sUPS2 = sUPS2 + " ";

	    // Parse failures have already returned, so this only drops an entry whose message field is
	    // literally -1.
	    if (messageIndex == -1)
	    {
		return;
	    }

	    String tmpString2;

	    // Every branch follows the same pattern. When Monitor1.osName is 29, the localized text
	    // gets "[a,b,c]" plus the date and is stored as item 140. Otherwise it goes to mPopupWarn
	    // with the same a, b, c, and the warning frame is raised. The bracket triple and the popup
	    // arguments must stay in step, e.g. "[1,0,5]" pairs with mPopupWarn(text, 1, 0, 5).
	    switch (messageIndex)
	    {
	    // Messages 0 to 9 broadcast a fixed English template with #UPS# and #TIME# filled in,
	    // while the popup shows a localized resource text. The two are built separately, so
	    // editing one wording leaves the other as it was.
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

		// The frame is raised only on the popup path and only if one exists. With osName 29 no
		// popup was made.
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
		// Item 812 only selects the wording: 1 says the system will be shut down, any other value
		// says "it". This message starts no shutdown itself.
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

		// The per-UPS timeout from item 702 goes into the record, the popup and the broadcast. A
		// value of 5 gives "[1,0,5]" and "... in 5 min!".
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

		// #TIME# is replaced only in the broadcast text. The popup received the timeout as its own
		// argument above.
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
		// A configured path of two characters or fewer counts as no sound.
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
		// Same rule for the low battery sound from item 225. The alert and the broadcast have
		// already gone out before the sound plays.
		if (soundFile.length() > 2)
		{
		    (new util()).PlaySound(soundFile);
		}

		if ((Monitor1.osName != 29)
			&& (util.warnFrame != null))
		{
		    util.warnFrame.toFront();
		}

		// The shutdown below runs only when item 811 is 1 and sCheckUPSStatus returns 1 for the
		// item 701 value with argument 32. Otherwise low battery only alerts.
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

		    // The order is remote hosts first, then this host, then the UPS with argument 0.
		    // Moving the UPS call ahead would command the UPS before the hosts have been handled.
		    checkShutdownSystem(portIndex, upsIndex);

		    ShutdownUPS(portIndex, upsIndex, 0);
		}

		break;

	    case 5: // Alarm: Shutdown Host
		// Message 5 warns of a pending host shutdown using the per-UPS timeout from item 702. It
		// starts nothing itself.
		tmpString = "ALARM, HOST #HOST# will be down in #TIME# min!";
		tmpString = (new sutil()).sutilTransferHOST(tmpString);
		tmpString = (new sutil()).sutilTransferUPS(tmpString, sUPS);

		tmpString2 = (new util()).mgetResourceMsg("ALARM");
		tmpString2 = (new sutil()).sutilTransferHOST(tmpString2);
		tmpString2 = (new sutil()).sutilTransferUPS(tmpString2, sUPS2);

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
		// Messages 7 and 8 use the text from item 117 instead of a resource message, so popup,
		// record and broadcast show the same text. The popup and record get it before #TIME# is
		// replaced.
		tmpString = (new util()).cclgetDataString(Monitor1.osName,
			117, -1, 0);

		tmpString = (new sutil()).sutilTransferHOST(tmpString);
		tmpString = (new sutil()).sutilTransferUPS(tmpString, sUPS);

		if (Monitor1.osName == 29)
		{
		    // The record copies the popup text, so it shows the item 117 wording rather than a
		    // localized one.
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
		// Unlike messages 2 and 5, this timeout is the single item 134, not the per-UPS item 702.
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

		// Message 9 does not use the port or UPS in its text and gets no #HOST# or #UPS#
		// substitution. Its timeout is also item 134.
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

	    // For alarm codes the whole text is sUPS2 plus one resource message, e.g. "TPS(Inverter2)"
	    // + in-port text + " " + port name + " " + EVENT_INVERTER_FAILURE. This localized text is
	    // also what gets broadcast, unlike messages 0 to 9.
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

	    // Codes without a case produce no alert, even though the name lookups above already ran.
	    // These are codes below -1, 10..60, 67, 81..92, 94, 101, 111, 113..124, 130..156, 166..171
	    // and anything above 176.
	    default:
		break;
	    }

	}

    }
}
