package monitor1;

public class ThreadTimer extends Thread {
  /**
   * The schedule times are shared by all instances. -1 means not set.
   */
  static long schOffTime = -1;
  static long schOnTime = -1;

  /**
   * Replaces every "%d" with the decimal number, e.g. "UPS %d of %d" with 3 gives "UPS 3 of 3".
   * Text without "%d" comes back unchanged, and null input throws.
   */
  String mTransferNumber(String stringKind, int number) {
    String transString = "%d";
    int start = 0;
    int end = stringKind.length();
    int index = stringKind.indexOf(transString, 0);
    while (index != -1) {
      String tmpString = null;

      tmpString = new StringBuffer().append(stringKind.substring(start, index)).
          append(new String().
                 valueOf(number)).toString();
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
    int realSaveFile = 0;
    realSaveFile = saveflag;

    // Platforms not listed here are left running.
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
        smf.SaveAndQuit(realSaveFile);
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
    switch (Monitor1.osName) {
      case 1:
      case 11:
      case 12:
      case 23:
      case 29:
        ShareMemFuns smf = new ShareMemFuns();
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
        String osVersion = System.getProperty("os.name");
        float version2 = 0;
        if (osVersion.equalsIgnoreCase("SunOS")) {
          //取得版本號碼 SunOS 5.9
          osVersion = System.getProperty("os.version");
          try {
            // A version that is not a plain number, such as one with two dots, throws here and
            // uses the fallback, which takes the init 5 branch.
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
        runShutdownFile = new util().cclgetDataString(Monitor1.osName, 124, -1, 0);
        // The value is joined with no separator added, so it must already end with one.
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

  /**
   * Only the first platform group truly suspends. All other platforms power off just as in
   * ShutdownOS.
   */
  public void SuspendOS() {
    String strTmp = "";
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
   * -100 marks that no client delay is running.
   */
  static int ClientDelayCounter = -100;
  static int shutdownNowFlag = 0;
  static int startClientDelay = 0;

  public void ShutdownNow(int connectCCL1) {
    int connectCCL = connectCCL1;
    String strTmp = "";
    int shutdownForceClean = 1;

    new util().mWriteCFG(Monitor1.osName);

    // This is called repeatedly. The first call after a reset only sets the counter to 10,
    // notifies clients and returns.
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
    // Each later call subtracts the argument. With 1 per call, the counter reaches 0 on the tenth
    // call.
    ClientDelayCounter -= connectCCL;
    if (ClientDelayCounter > 0) {
      return;
    }

    connectCCL = new util().cclgetDataInt(Monitor1.osName, 139, -1, 0);
    // While setting 139 reads 1, the wait goes on until the counter is -60 or lower, i.e. 60 more
    // units past zero.
    if ((connectCCL == 1) && (ClientDelayCounter > -60)) { //一分鐘內客戶端要全部關閉
      return;
    }
    // The state is reset before any shutdown step, so the next call after this one starts the
    // client notice again.
    ClientDelayCounter = -100;
    shutdownNowFlag = 0;
    startClientDelay = 0;

    strTmp = new util().cclgetDataString(Monitor1.osName, 235, -1, 0);
    // The user file runs only when its path is non-empty and setting 262 is 1. Its time limit is
    // setting 236 times 1000, e.g. 30 gives 30000.
    if ((strTmp.length() > 0) &&
        (new util().cclgetDataInt(Monitor1.osName, 262, -1, 0) == 1)) {
      new util().mRunShutdownFile(Monitor1.osName,
                                  new util().cclgetDataString(Monitor1.osName, 235, -1, 0),
                                  new util().cclgetDataInt(Monitor1.osName, 236, -1, 0) * 1000L);
    }
    if (new util().cclgetDataInt(Monitor1.osName, 204, -1, 0) == 1) {
      SuspendOS();
    }
    else {
      // The application is closed with save flag 1 before the OS is shut down.
      CloseAP(1);
      ShutdownOS("shutdown", shutdownForceClean);
    }

  }

  void checkShutdownSystem(int upsNumber, int mibNumber) {
    int connectCCL = 0;
    connectCCL = new util().cclgetUPSInfoInt(Monitor1.osName, 812,
                                             upsNumber, mibNumber, -1, 0);
    // shutdownNowFlag makes this fire once until ShutdownNow resets it. Clearing startClientDelay
    // makes the next ShutdownNow begin with the client notice.
    if ((connectCCL == 1) && (shutdownNowFlag != 1)) {
      shutdownNowFlag = 1;
      startClientDelay = 0;
      new util().WriteMessageQueue(6, -1, 0);
      new util().cclsetUPSInfoData(Monitor1.osName, 138, 20, "",
                                   -1L, -1, 0, -1, 0);
    }

  }

  void ShutdownUPS(int upsNumber, int mibNumber, int groupTurnOff) {
    int tempShuttime = new util().cclgetUPSInfoInt(Monitor1.osName, 810,
                                                   upsNumber, mibNumber, -1, 0);
    if (tempShuttime < 12) tempShuttime = 12;

    String tempMinStr = "";
    float shutTimeSecond = (float) tempShuttime;
    // From here the value is in minutes, not seconds; at least 12 s becomes 0.2 min.
    shutTimeSecond = (float) (shutTimeSecond / 60.0); //往下接續用變數

    if (tempShuttime >= 60) {
      // A time of 60 s or more is sent as whole minutes, rounded and capped at 99 with two digits,
      // e.g. 150 s gives 2.5 min, then 3, then "03".
      int tempHour = (int) (shutTimeSecond + 0.5); //往下接續用變數
      if (tempHour >= 99) {
        tempHour = 99;
        tempMinStr = new String().valueOf(tempHour);
      }
      else if (tempHour >= 10) {
        tempMinStr = new String().valueOf(tempHour);
      }
      else {
        tempMinStr = new StringBuffer().append("0").append(new String().
            valueOf(tempHour)).toString();
      }
    }
    else if (tempShuttime >= 0) {
      // A time under 60 s is sent as tenths of a minute after a dot, e.g. 30 s gives 0.5 min, then
      // 5.5, then 5, then ".5".
      int tempMin = (int) ((shutTimeSecond + 0.05) * 10);
      tempMinStr = new StringBuffer().append(".").append(new String().valueOf(tempMin)).toString();
    }

    String strShutdownUPSTime = tempMinStr;

    if (groupTurnOff == 1) {
      long shutdownUPSSec = System.currentTimeMillis();
      // The restart delay is the gap between the scheduled on and off times, rounded to seconds
      // and then to minutes, e.g. 7,200,000 gives 7200 s, then 120 min, then "0120". With both
      // times still at -1 the gap is 0, giving "0000".
      shutdownUPSSec = ( (schOnTime - schOffTime) + 500) / 1000; //往下接續用變數
      tempShuttime = (int) (( (float) shutdownUPSSec / 60.0) + 0.5); //往下接續用變數

      //避免秒數限制,最高為9999分
      tempMinStr = "";
      if (tempShuttime > 9999) {
        tempShuttime = 9999;

      }
      // The restart field is always four digits, zero-padded.
      if (tempShuttime >= 1000) {
        tempMinStr = new String().valueOf(tempShuttime);
      }
      else if (tempShuttime >= 100) {
        tempMinStr = new StringBuffer().append("0").append(new String().
            valueOf(tempShuttime)).toString();
      }
      else if (tempShuttime >= 10) {
        tempMinStr = new StringBuffer().append("00").append(new String().
            valueOf(tempShuttime)).toString();
      }
      else {
        tempMinStr = new StringBuffer().append("000").append(new String().
            valueOf(tempShuttime)).toString();
      }
      // When setting 2205 reads 9, 999 is used. It is 256 or more, so no address part is added.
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
      // Addresses 0 to 15 are sent as ",0" plus one hex digit (10 gives ",0A"). Addresses 16 to
      // 255 are sent as "," plus two hex digits (200 gives ",C8"). Anything else, negatives
      // included, adds no address part.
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
      new util().mSendLongCommand(Monitor1.osName, 12, tempCMD, 0,
                                  upsNumber);

      try {
        // The command gets 3 s before this method returns. An interruption ends the wait early
        // without notice.
        Thread.sleep(3000);
      }
      catch (Exception ex) {
      }

    }
    else {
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
      // Only these 2205 values get a fixed "R0001" restart part. For all others only the shutdown
      // time and address are sent.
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

      try {
        Thread.sleep(3000);
      }
      catch (Exception ex) {
      }
    }
  }

} // class
